package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Game events write their message on the terminal (and the print line) and it shows, then fades. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TerminalMessageLogTest {

    @Test
    public void playersJoiningAndLeavingShowOnTheTerminalNewestOnTopAndFade() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        assertFalse(host.shows("ZECA"));

        // the multiplayer thread reports a player joining, then leaving: both lines show, the newest on top
        MRenderer.newPlayer(3, "ZECA");
        host.frame();
        host.frame();
        assertTrue(host.shows("ZECA +"));
        host.waitMs(1000);
        MRenderer.desconectou(3, "ZECA");
        host.frame();
        host.frame();
        String[] sai = host.find("ZECA -"), entra = host.find("ZECA +");
        assertTrue(sai != null && entra != null);
        assertTrue(Float.parseFloat(sai[2]) < Float.parseFloat(entra[2]));
        // each line lasts MS_MSG_TERMINAL: the older goes first
        host.waitMs(GameConfigs.MS_MSG_TERMINAL - 1000 + 100);
        assertFalse(host.shows("ZECA +"));
        assertTrue(host.shows("ZECA -"));
        host.waitMs(1100);
        assertFalse(host.shows("ZECA -"));

        // at most five lines: a sixth pushes the oldest out
        for (int k = 1; k <= 6; k++) MRenderer.newPlayer(10 + k, "P" + k);
        host.frame();
        host.frame();
        assertFalse(host.shows("P1 +"));
        for (int k = 2; k <= 6; k++) assertTrue(host.shows("P" + k + " +"));

        // the host leaving goes to the coloured print line, which clears after 3 s
        MRenderer.leftHost();
        host.frame();
        host.frame();
        assertTrue(host.shows("HOST LEFT"));
        host.waitMs(3100);
        assertFalse(host.shows("HOST LEFT"));
        assertEquals("game", GameHost.screen());
    }
}
