package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed in to Play Games the leaderboard button opens the leaderboard; signed out it
 * says so. The leaderboards screen (no code of the game opens it) asks to sign in and signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class LeaderBoardsTest {

    @Test
    public void theLeaderboardOpensSignedInAndAsksToSignInOtherwise() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        assertTrue(host.until(PlayServicesAux::conectadoGS, 300));
        Object s1 = GameHost.field(MRenderer.menus0, "screen1");
        ShadowActivity a = shadowOf(host.activity());
        while (a.getNextStartedActivityForResult() != null) {
            // what the start asked for (permissions) is not the leaderboard's
        }
        host.tapButton(s1, "botao_leaderborad");
        ShadowActivity.IntentForResult lb = a.getNextStartedActivityForResult();
        assertNotNull(lb);
        assertEquals(123, lb.requestCode);

        // signing out through the Play Games button, after its question
        host.tapButton(s1, "gps");
        assertTrue(host.shows(Textos.getString(R.string.ui86)));
        host.tapButton(GameHost.field(s1, "gpsdialog1"), "botao2");
        assertFalse(PlayServicesAux.conectadoGS());
        host.tapButton(s1, "botao_leaderborad");
        assertNull(a.getNextStartedActivityForResult());
        assertEquals("ERROR! CONNECT TO PLAY SERVICES", ShadowToast.getTextOfLatestToast());

        // the leaderboards screen: a board asks to sign in; yes signs in; back to the main menu
        MRenderer.menus0.setScreen(ManagerMenusOffGame.leaderboars);
        host.frame();
        assertTrue(host.shows(Textos.getString(R.string.ui87)));
        assertTrue(host.shows(Textos.getString(R.string.ui88)));
        Object lbs = GameHost.field(MRenderer.menus0, "screenlb");
        host.tapButton(lbs, "botao1");
        assertTrue(host.shows(Textos.getString(R.string.mp3)));
        host.tapButton(GameHost.field(lbs, "gpsdialog1"), "botao2");
        assertTrue(host.until(PlayServicesAux::conectadoGS, 300));
        host.back();
        assertEquals("main menu", GameHost.screen());
    }
}
