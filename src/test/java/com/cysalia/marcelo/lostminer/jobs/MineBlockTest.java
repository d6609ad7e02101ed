package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Holding a tap on a block digs it: the cell empties and its drop lands in the hotbar.
 * Rules: bedrock does not break; with hotbar and inventory full the drop stays on the ground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MineBlockTest {
    private static final int CARVAO = 24;

    private static void poe(int tipo, int i, int j) {
        ManageChunksMultiplayer.removeBlocoMultiplayer(i, j, 1);
        ManageChunksMultiplayer.addBlocoMultiplayer(tipo, i, j, 1);
    }

    private static void seguraNaCelula(GameHost host, int i, int j) {
        SimpleVector p = GameHost.cellOnScreen(i, j);
        host.hold(p.x, p.y, 2500);
    }

    @Test
    public void holdingATapOnABlockDigsItIntoTheHotbar() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] pc = host.flatGround(3, 3, BlocosTipos.TERRA1);
        int i = pc[0] + 1, j = pc[1];
        poe(BlocosTipos.BEDROCK, i, j + 1);
        poe(BlocosTipos.TERRA1, i + 1, j);

        // bedrock: the held tap does not break it
        seguraNaCelula(host, i, j + 1);
        assertEquals(BlocosTipos.BEDROCK, AllChunks.getBlockTipo(i, j + 1, 1));
        assertEquals(0, MRenderer.visible_dps.size);

        // the dirt under the player: the cell empties, the player drops into it and takes the dirt
        seguraNaCelula(host, i, j);
        assertEquals(0, AllChunks.getBlockTipo(i, j, 1));
        host.waitMs(1000);
        assertEquals(BlocosTipos.TERRA1, MRenderer.gui1.item_box[0]);
        assertTrue(MRenderer.gui1.is_block_box[0]);
        assertEquals(1, MRenderer.gui1.quant_box[0]);
        assertEquals(0, MRenderer.visible_dps.size);

        // hotbar and inventory full of coal (held, it digs): the next dirt dug stays on the ground
        for (int k = 0; k < 4; k++) {
            MRenderer.gui1.setItem(k + 1, false, CARVAO, false, 64, -1, null);
        }
        Inventory inv = (Inventory) GameHost.staticField(MRenderer.class, "inventory");
        for (int k = 0; k < 16; k++) {
            inv.setItem(k, CARVAO, false, 64, -1, null);
        }
        seguraNaCelula(host, i + 1, j);
        host.waitMs(1000);
        assertEquals(0, AllChunks.getBlockTipo(i + 1, j, 1));
        assertEquals(1, MRenderer.visible_dps.size);
        assertArrayEquals(new int[] {CARVAO, CARVAO, CARVAO, CARVAO}, MRenderer.gui1.item_box);
        assertEquals(64, inv.quantidade[15]);
    }
}
