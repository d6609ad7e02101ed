package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.DialogEsp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In creative a free player is shown an interstitial (or the "saving" strip then a video ad)
 * at the ad moments; the stand-in ad opens and closes, and the game goes on. A paid player gets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class InterstitialAdTest {
    private GameHost host;

    @After
    public void tiraPremium() {
        GameConfigs.ehtop = false;
    }

    private static boolean mostrou() {
        int t = AdControl.getLastTipo();
        return t == AdControl.INTERSTIDIAL || t == AdControl.VIDEO;
    }

    @Test
    public void creativeShowsAnInterstitialAtTheAdMomentAndTheGameGoesOn() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(true, false);
        // ads are loaded through the stand-in
        assertTrue(host.until(() -> AdControl.hasDisponibel(AdControl.INTERSTIDIAL) && AdControl.hasDisponibel(AdControl.VIDEO), 100));

        // a paid player: minutes pass and no ad comes
        GameConfigs.ehtop = true;
        MRenderer.ingameseconds = 1000;
        host.waitMs(8000);
        assertFalse(mostrou());
        assertFalse(AdControl.isShowingAd());
        GameConfigs.ehtop = false;

        // a free player: the ad moment comes within seconds
        for (int k = 0; k < 40 && !mostrou(); k++) {
            if (!((DialogEsp) GameHost.staticField(MRenderer.class, "dialogEsp")).mostrandomsg) {
                MRenderer.ingameseconds += 300;
            }
            host.waitMs(1000);
        }
        assertTrue(mostrou());
        assertTrue(AdControl.isShowingAd());
        // the stand-in ad opened and closed; the game comes back to the front
        host.waitMs(200);
        host.controller.pause().resume();
        host.frame();
        assertFalse(AdControl.isShowingAd());
        // back in the game it stands paused, as after any trip out of the app; RESUME goes on
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse(MRenderer.pause);
        long seg = MRenderer.ingameseconds;
        host.waitMs(2000);
        assertTrue(MRenderer.ingameseconds > seg);
        // a new ad was loaded after the close
        assertTrue(host.until(() -> AdControl.hasDisponibel(AdControl.INTERSTIDIAL) && AdControl.hasDisponibel(AdControl.VIDEO), 100));
        assertNull(GameHost.crash);
    }
}
