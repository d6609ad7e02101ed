package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J59: a crop planted on farmland grows a stage every ten game hours through the frame's world
 * ticks, one on plain ground does not, and the ripe crop comes out when harvested.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class FarmingTest {
    private GameHost host;

    @Test
    public void aCropOnFarmlandGrowsOverTheHoursAndIsHarvested() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 8, 7);
        int i = p[0], j = p[1];
        // farmland under one cell, plain stone under the other
        ManageChunksMultiplayer.removeBlocoMultiplayer(i + 1, j + 3, 0);
        ManageChunksMultiplayer.addBlocoMultiplayer(BlocosTipos.FARMLANDH, i + 1, j + 3, 0);
        assertEquals(BlocosTipos.FARMLANDH, AllChunks.getBlockTipo(i + 1, j + 3, 0));
        assertTrue(AllChunks.getBlockTipo(i + 1, j + 5, 0) != BlocosTipos.FARMLANDH);
        assertTrue(ManageChunksMultiplayer.addPlantaMultiplayer(Plantas.CENOURA0, i, j + 3));
        assertTrue(ManageChunksMultiplayer.addPlantaMultiplayer(Plantas.CENOURA0, i, j + 5));
        host.frame();
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 3));

        // five hours: too soon
        horas(5);
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 3));
        // ten hours from planting: a stage on farmland only; ten more: ripe
        horas(5);
        assertEquals(Plantas.CENOURA1, MatrixChunkFuncs.getPlant(i, j + 3));
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 5));
        horas(10);
        assertEquals(Plantas.CENOURA2, MatrixChunkFuncs.getPlant(i, j + 3));
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 5));
        // ripe is the last stage
        horas(10);
        assertEquals(Plantas.CENOURA2, MatrixChunkFuncs.getPlant(i, j + 3));

        // harvested: the ripe crop leaves the cell
        ManageChunksMultiplayer.removePlantaMultiplayer(i, j + 3);
        host.waitMs(500);
        assertEquals(0, MatrixChunkFuncs.getPlant(i, j + 3));
        assertNull(GameHost.crash);
    }

    /** Lets n game hours pass on the world's clock: the ticks counted, the next hour's tick played by the frame. */
    private void horas(int n) {
        DayCycle.tiques += n - 1;
        DayCycle.tiqueaux = GameConfigs.SEGUNDOS_POR_HORA - 0.01f;
        host.waitMs(100);
    }
}
