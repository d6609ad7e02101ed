package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the house ad decided (maybeshowHouseAd), leaving shows the "thank you" banner over the
 * house ad; it holds the touches until its X closes both. The house ad alone closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class HouseAdTest {

    @After
    public void limpa() {
        AdControlEspecial.maybeshowHouseAd = false;
        AdControlEspecial.showHouseAd = false;
    }

    @Test
    public void theThankYouBannerHoldsTheGameUntilItsCloseButton() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);

        host.flatGround(2, 6, 7);
        // nothing decided: leaving shows nothing
        AdControlEspecial.vaiSair();
        assertFalse(MRenderer.temDialogBanner || MRenderer.temHouseAd);

        AdControlEspecial.maybeshowHouseAd = true;
        AdControlEspecial.vaiSair();
        assertTrue(MRenderer.temDialogBanner && MRenderer.temHouseAd);
        host.frame();
        assertTrue(host.shows("THANK YOU FOR PLAYING!"));

        // the pad under the banner does not move the player
        float x0 = MRenderer.player.posJPCT.x;
        host.holdPad(0.9f, 0.5f, 600);
        assertEquals(x0, MRenderer.player.posJPCT.x, 0.5f);
        assertTrue(MRenderer.temDialogBanner);

        // its X closes the banner and the house ad
        Object banner = GameHost.staticField(MRenderer.class, "dialogBanner");
        int cx = (Integer) GameHost.field(banner, "Xini_Close"), cy = (Integer) GameHost.field(banner, "Yini_Close");
        int cw = (Integer) GameHost.field(banner, "destWClose"), ch = (Integer) GameHost.field(banner, "destHClose");
        host.tap(cx + cw / 2f, cy + ch / 2f);
        assertFalse(MRenderer.temDialogBanner);
        assertFalse(MRenderer.temHouseAd);
        assertTrue(MRenderer.mostroubannerfinal);
        assertFalse(host.shows("THANK YOU FOR PLAYING!"));

        // the house ad alone: a tap on the ad closes it as a click on the ad
        MRenderer.temHouseAd = true;
        host.frame();
        host.tap(host.width / 2f, host.height / 2f);
        assertFalse(MRenderer.temHouseAd);
        assertFalse(MRenderer.clicouhousead);
        // and the pad moves the player again
        host.holdPad(0.9f, 0.5f, 600);
        assertTrue(Math.abs(MRenderer.player.posJPCT.x - x0) > 0.5f);
        assertNull(GameHost.crash);
    }
}
