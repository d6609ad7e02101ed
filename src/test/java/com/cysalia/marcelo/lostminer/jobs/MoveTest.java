package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The on-screen pad walks the player and runs at its rim, the jump button leaves the ground and lands, a long fall hurts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MoveTest {

    private static int sf(String name) {
        return (Integer) GameHost.staticField(MRenderer.class, name);
    }

    /** The view keeps up with the player: its cell is drawn in the middle half of the screen's width. */
    private static void assertOnScreenMiddle(String when) {
        float x = GameHost.cellOnScreen(MRenderer.last_pos[0], MRenderer.last_pos[1]).x, w = MRenderer.fb.getWidth();
        assertTrue("player drawn at x " + x + " " + when, x > w / 4 && x < w * 3 / 4);
    }

    @Test
    public void padWalksRunsJumpLandsAndALongFallHurts() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] pc = host.flatGround(3, 16, BlocosTipos.PEDRA);
        float x0 = MRenderer.player.posJPCT.x, y0 = MRenderer.player.posJPCT.y;
        int botS = sf("botS");

        // the pad's right arrow held walks right along the floor, the left one back
        host.holdPad(0.9f, 0.5f, 2000);
        float x1 = MRenderer.player.posJPCT.x;
        assertTrue("walked right: " + x0 + " -> " + x1, x1 > x0 + 30);
        assertOnScreenMiddle("after a walk");
        assertEquals(y0, MRenderer.player.posJPCT.y, 0.5f);
        assertEquals(0, MRenderer.setasHoriz);
        host.holdPad(0.1f, 0.5f, 600);
        float x2 = MRenderer.player.posJPCT.x;
        assertTrue("walked left", x2 < x1 - 5);
        // the pad pushed to its rim runs: farther in the same time, and the running achievement
        host.waitMs(500);
        x2 = MRenderer.player.posJPCT.x;
        assertFalse(Achievements.jaFezO(6));
        host.holdPad(1.05f, 0.5f, 2000);
        float corrido = MRenderer.player.posJPCT.x - x2;
        assertTrue("ran " + corrido + " where it walked " + (x1 - x0), corrido > (x1 - x0) * 1.15f);
        assertOnScreenMiddle("after a run");
        assertTrue(Achievements.jaFezO(6));

        // the jump button: up into the air, then back on the floor, and a jump costs no health
        // (health full, so no regeneration hides a loss)
        MRenderer.energia.coracao_atual = MRenderer.energia.BARRA_CORACAO;
        int vida = MRenderer.energia.coracao_atual;
        float yAntes = MRenderer.player.posJPCT.y, alto = yAntes;
        host.hold(sf("bJumpX") + botS / 2f, sf("bJumpY") + botS / 2f, 100);
        for (int k = 0; k < 60; k++) {
            host.frame();
            alto = Math.min(alto, MRenderer.player.posJPCT.y);
        }
        assertTrue("left the ground: " + yAntes + " -> " + alto, alto < yAntes - 8);
        assertEquals("landed", yAntes, MRenderer.player.posJPCT.y, 0.5f);
        assertEquals(vida, MRenderer.energia.coracao_atual);

        // falling 8 rows costs some health, 20 rows a whole bar
        MRenderer.playerToPos(pc[0] - 8, pc[1], false);
        host.waitMs(1500);
        int depois = MRenderer.energia.coracao_atual;
        assertTrue("a fall of 8 rows hurts: " + vida + " -> " + depois, depois < vida && depois > 0);
        assertFalse(MRenderer.player.morreu);
        MRenderer.playerToPos(pc[0] - 20, pc[1], false);
        host.waitMs(2500);
        assertEquals(0, MRenderer.energia.coracao_atual);
        assertTrue(MRenderer.player.morreu);
    }
}
