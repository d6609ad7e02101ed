package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageEnergia;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hunger falls over game time and food restores it; under water breath falls, then health. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class HealthHungerBreathTest {

    @Test
    public void hungerFallsWithTimeAndUnderWaterBreathThenHealthFall() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        ManageEnergia e = MRenderer.energia;
        int cheia = e.BARRA_FOME;
        assertEquals(cheia, e.fome_atual);
        // saturation runs down with game time first
        float sat = e.sat_fomeatual;
        host.waitMs(2000);
        assertEquals(sat - 2f, e.sat_fomeatual, 0.2f);
        assertEquals(cheia, e.fome_atual);
        // once it is gone, a hunger point goes every 36 s of play (1.5 x a day / 20 points)
        e.sat_fomeatual = 0.1f;
        e.segF = 36f - 1f;
        host.waitMs(600);
        assertEquals(cheia, e.fome_atual);
        host.waitMs(600);
        assertEquals(cheia - 1, e.fome_atual);
        host.waitMs(2000);
        assertEquals(cheia - 1, e.fome_atual);

        // eating an apple held in the hand (action button) fills it again
        MRenderer.joga_invetario(77, 1, false, false, false, -1, 0, 0, 0, 0, null, null, false);
        assertEquals(77, MRenderer.gui1.item_box_atual);
        host.holdControl("bActX", "bActY", 100);
        host.waitMs((long) GameConfigs.TEMPO_COMER + 300);
        assertTrue(e.fome_atual > cheia - 1);
        assertEquals(0, MRenderer.gui1.item_box_atual);

        // under water: a bubble goes every SEGS_TO_POPA_BUBBLE s, then the hearts go
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        int hp = e.coracao_atual;
        // walled in on both sides, so no current or mob moves the player out of it
        for (int k = -1; k <= 0; k++) {
            ManageChunksMultiplayer.addBlocoMultiplayer(BlocosTipos.PEDRA, i + k, j - 1, 1);
            ManageChunksMultiplayer.addBlocoMultiplayer(BlocosTipos.PEDRA, i + k, j + 1, 1);
            AllChunks.addWater(MRenderer.cv.objs, i + k, j, 315, true, true);
        }
        assertTrue(host.until(() -> e.naAgua, 60));
        assertEquals(GameConfigs.BUBBLES, e.bolha_atual);
        host.waitMs(GameConfigs.SEGS_TO_POPA_BUBBLE * 1000 + 200);
        assertEquals(GameConfigs.BUBBLES - 1, e.bolha_atual);
        assertTrue(e.coracao_atual >= hp);
        host.until(() -> e.bolha_atual == 0, 2000);
        int semAr = e.coracao_atual;
        assertTrue(semAr >= hp);
        host.waitMs(2500);
        assertTrue(e.coracao_atual < semAr);
        // out of the water the breath comes back at once
        for (int k = -1; k <= 0; k++) AllChunks.addWater(MRenderer.cv.objs, i + k, j, 0, true, true);
        host.waitMs(500);
        assertFalse(e.naAgua);
        assertEquals(GameConfigs.BUBBLES, e.bolha_atual);
    }
}
