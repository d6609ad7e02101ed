package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.DialogEsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A free player in creative with no network is, once the ad time comes, held on the
 * wait-for-internet screen: a 5 s countdown with the world stopped, then "no internet" that a tap closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class WaitForInternetTest {
    private GameHost host;

    private static boolean espera() {
        DialogEsp d = (DialogEsp) GameHost.staticField(MRenderer.class, "dialogEsp");
        return d.mostrandoscreenwait;
    }

    @Test
    public void withoutNetworkCreativeWaitsOnTheCountdownAndATapAfterItGoesOn() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(true, false);
        ConnectivityManager cm = (ConnectivityManager) host.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdControl.hasnet());

        // some minutes of play: the next ad moment finds no network
        for (int k = 0; k < 40 && !espera(); k++) {
            MRenderer.ingameseconds += 300;
            host.waitMs(1000);
        }
        assertTrue(espera());
        host.frame();
        assertTrue(host.shows("PLEASE CONNECT TO THE INTERNET"));
        long seg = MRenderer.ingameseconds;
        // a tap during the countdown does not close it, and the world waits
        host.waitMs(1200);
        host.tap(host.width / 2f, host.height / 2f);
        assertTrue(espera());
        assertEquals(seg, MRenderer.ingameseconds);
        assertTrue(host.until(() -> host.shows("NO INTERNET :("), 400));
        assertEquals(seg, MRenderer.ingameseconds);
        // after the countdown a tap closes it and the game goes on
        host.tap(host.width / 2f, host.height / 2f);
        host.frame();
        assertFalse(espera());
        host.waitMs(1500);
        assertTrue(MRenderer.ingameseconds > seg);
        assertNull(GameHost.crash);
    }
}
