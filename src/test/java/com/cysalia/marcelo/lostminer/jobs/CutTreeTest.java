package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On plants: holding a tap on a tree hits it a swing at a time; with an axe it falls after
 * Plantas.getNSocos hits, its raw wood reaches the hotbar and the axe wears.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class CutTreeTest {

    @Test
    public void holdingATapOnATreeCutsItIntoRawWood() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(3, 3, BlocosTipos.TERRA1);
        int i = p[0], j = p[1];
        assertTrue(ManageChunksMultiplayer.addPlantaMultiplayer(Plantas.ARV1, i, j + 1));
        int machado = OtherTipos.MACHADOS[0], durabilidade = OtherTipos.maxGastavel(machado, false);
        MRenderer.gui1.setItem(1, false, machado, false, 1, durabilidade, null);
        host.tap(GameHost.hotbarXY(1)[0], GameHost.hotbarXY(1)[1]);

        // a short hold is a few swings: the tree stands
        SimpleVector c = GameHost.cellOnScreen(i, j + 1);
        host.hold(c.x, c.y, 600);
        assertEquals(Plantas.ARV1, MatrixChunkFuncs.getPlant(i, j + 1));

        host.hold(c.x, c.y, 3000);
        assertEquals(0, MatrixChunkFuncs.getPlant(i, j + 1));
        // the wood fell where the tree stood: a step onto it picks it up
        host.holdPad(0.9f, 0.5f, 300);
        host.waitMs(500);
        assertEquals(BlocosTipos.BLOCO_MADEIRA_CRU, MRenderer.gui1.item_box[1]);
        assertTrue(MRenderer.gui1.is_block_box[1]);
        int madeira = MRenderer.gui1.quant_box[1];
        assertTrue("ARV1 gives 2 to 4: " + madeira, madeira >= 2 && madeira <= 4);
        assertEquals(durabilidade - 1, MRenderer.gui1.durab_box[0]);
        assertNull(GameHost.crash);
    }
}
