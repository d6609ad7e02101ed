package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Seeds held, a tap plants their crop; one on farmland grows a stage every ten game hours
 * through the frame's world ticks, one on plain ground does not, and the ripe crop is harvested by
 * a held tap into the hotbar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class FarmingTest {
    private static final int SEMENTES_CENOURA = 568, CENOURA = 443;
    private GameHost host;

    @Test
    public void aCropOnFarmlandGrowsOverTheHoursAndIsHarvested() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 8, BlocosTipos.TERRA1);
        int i = p[0], j = p[1];
        // farmland under one cell, plain dirt under the other
        ManageChunksMultiplayer.removeBlocoMultiplayer(i + 1, j + 2, 0);
        ManageChunksMultiplayer.addBlocoMultiplayer(BlocosTipos.FARMLANDH, i + 1, j + 2, 0);
        assertEquals(BlocosTipos.FARMLANDH, AllChunks.getBlockTipo(i + 1, j + 2, 0));
        assertTrue(AllChunks.getBlockTipo(i + 1, j - 2, 0) != BlocosTipos.FARMLANDH);
        // carrot seeds held, a tap on each cell plants one
        GameHost.give(SEMENTES_CENOURA, 2, false);
        host.tap(GameHost.hotbarXY(1)[0], GameHost.hotbarXY(1)[1]);
        // stone takes no plant: a tap above it keeps the seeds
        for (int camada = 0; camada <= 1; camada++) {
            ManageChunksMultiplayer.removeBlocoMultiplayer(i + 1, j + 1, camada);
            ManageChunksMultiplayer.addBlocoMultiplayer(BlocosTipos.PEDRA, i + 1, j + 1, camada);
        }
        host.tapCell(i, j + 1);
        assertEquals(0, MatrixChunkFuncs.getPlant(i, j + 1));
        assertEquals(2, MRenderer.gui1.quant_box[0]);
        host.tapCell(i, j + 2);
        host.tapCell(i, j - 2);
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j - 2));
        assertFalse("planting uses the seeds", MRenderer.gui1.has_item_box[0]);
        host.frame();
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 2));

        // five hours: too soon
        horas(5);
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j + 2));
        // ten hours from planting: a stage on farmland only; ten more: ripe
        horas(5);
        assertEquals(Plantas.CENOURA1, MatrixChunkFuncs.getPlant(i, j + 2));
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j - 2));
        horas(10);
        assertEquals(Plantas.CENOURA2, MatrixChunkFuncs.getPlant(i, j + 2));
        assertEquals(Plantas.CENOURA0, MatrixChunkFuncs.getPlant(i, j - 2));
        // ripe is the last stage
        horas(10);
        assertEquals(Plantas.CENOURA2, MatrixChunkFuncs.getPlant(i, j + 2));

        // harvested by a held tap: the ripe crop leaves the cell and its carrots reach the hotbar
        SimpleVector c = GameHost.cellOnScreen(i, j + 2);
        host.hold(c.x, c.y, 1500);
        assertEquals(0, MatrixChunkFuncs.getPlant(i, j + 2));
        host.holdPad(0.9f, 0.5f, 500);
        host.waitMs(500);
        assertEquals(CENOURA, MRenderer.gui1.item_box[0]);
        assertTrue("a ripe carrot gives 3 to 6", MRenderer.gui1.quant_box[0] >= 3 && MRenderer.gui1.quant_box[0] <= 6);
        assertNull(GameHost.crash);
    }

    /** Lets n game hours pass on the world's clock: the ticks counted, the next hour's tick played by the frame. */
    private void horas(int n) {
        DayCycle.tiques += n - 1;
        DayCycle.tiqueaux = GameConfigs.SEGUNDOS_POR_HORA - 0.01f;
        host.waitMs(100);
    }
}
