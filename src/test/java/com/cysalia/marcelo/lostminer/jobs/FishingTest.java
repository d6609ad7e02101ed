package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.objs.Anzol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rod cast into a pond (action button) gets a bite; won in the press-B game, the fish is the player's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class FishingTest {
    static final int VARA = 318, PEIXE1 = 285, PEIXE2 = 286;

    @Test
    public void theFishingGameGivesAFish() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        GameHost.give(VARA, 1, false);
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        assertEquals(VARA, MRenderer.gui1.item_box_atual);
        lagoa();
        Anzol anzol = ObjetoPlayer.anzol;

        // cast from a jump (a flatter, longer throw): the hook flies and sinks in the pond; a fish bites within seconds
        host.holdControl("bJumpX", "bJumpY", 32);
        host.holdControl("bActX", "bActY", 200);
        assertTrue(MRenderer.player.pescando);
        assertTrue(host.until(() -> anzol.na_agua_boa_pra_peixe, 600));
        assertTrue(host.until(() -> anzol.fisgou, 1000));
        // a press while it bites starts the press-B game; presses faster than it drifts win it
        CombatTest.acao(host);
        assertTrue(MRenderer.player.nicepescando);
        for (int k = 0; k < 40 && MRenderer.player.nicepescando; k++) {
            host.holdControl("bActX", "bActY", 16);
        }
        assertFalse(MRenderer.player.nicepescando);
        assertFalse(MRenderer.player.pescando);
        assertEquals(1, CombatTest.conta(PEIXE1) + CombatTest.conta(PEIXE2));
        assertNull(GameHost.crash);
    }

    /** A pond like the world generator makes (still water 302 over 315), from the next column on, as a remote edit puts it. */
    private static void lagoa() {
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1], d = MRenderer.player.qualdirecao;
        for (int k = 1; k <= 6; k++) {
            int c = j + k * d;
            for (int r = i - 3; r <= i + 2; r++) {
                if (AllChunks.getBlockTipo(r, c, 1) != 0) {
                    ManageChunksMultiplayer.removeBlocoMultiplayer(r, c, 1);
                }
            }
            if (AllChunks.getBlockTipo(i + 3, c, 1) == 0) {
                ManageChunksMultiplayer.addBlocoMultiplayer(AllChunks.getBlockTipo(i + 1, j, 1), i + 3, c, 1);
            }
            ManageChunksMultiplayer.addWaterMultiplayer(302, i + 1, c);
            ManageChunksMultiplayer.addWaterMultiplayer(315, i + 2, c);
        }
        assertEquals(302, AllChunks.getWater(i + 1, j + 3 * d));
    }
}
