package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.DroppedItem;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mini-menu save writes the world; after leaving and continuing, changed blocks and dropped items are back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class SaveLoadWorldTest {
    static final int PEDRA = BlocosTipos.PEDRA, TABUA = 16; // stone: bare dirt would turn to grass

    @Test
    public void changedBlocksAndDroppedItemsSurviveASaveAndAContinue() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 12, PEDRA);
        int i = p[0], j = p[1];
        // a block placed on the floor, a hole dug in it, an item dropped away from the player
        ManageChunksMultiplayer.addBlocoMultiplayer(PEDRA, i, j + 3, 1);
        ManageChunksMultiplayer.removeBlocoMultiplayer(i + 1, j + 6, 1);
        MRenderer.joga_item_no_chao(TABUA, true, 7, 0, null, i, j + 10, false, false);
        host.waitMs(2000);
        assertEquals(PEDRA, AllChunks.getBlockTipo(i, j + 3, 1));
        assertEquals(0, AllChunks.getBlockTipo(i + 1, j + 6, 1));
        assertEquals(7, dropped(TABUA, j + 10));

        // the mini menu's save: the world's files are written
        File dados = new File(SDManage.getDir("data01.dat")), mundo = new File(SDManage.getDir("world.dat"));
        long antes = dados.lastModified();
        MRenderer.miniMenuAux(2);
        assertTrue(dados.length() > 0 && mundo.length() > 0);
        assertTrue(dados.lastModified() >= antes);
        String dir = SDManage.worlddir;

        // leave to the menu and continue the world from the worlds list
        host.exitToMainMenu();
        assertEquals(0, dropped(TABUA, j + 10));
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "botao2");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 6000));
        host.waitMs(1000);
        assertEquals(dir, SDManage.worlddir);
        assertEquals(PEDRA, AllChunks.getBlockTipo(i, j + 3, 1));
        assertEquals(0, AllChunks.getBlockTipo(i + 1, j + 6, 1));
        assertEquals(PEDRA, AllChunks.getBlockTipo(i + 1, j + 5, 1));
        assertEquals(7, dropped(TABUA, j + 10));
        assertNull(GameHost.crash);
    }

    /** How many of block id lie dropped in the world around column j (a dropped item keeps its chunk). */
    static int dropped(int id, int j) {
        return dropped(id, true, j);
    }

    static int dropped(int id, boolean box, int j) {
        int n = 0;
        if (MRenderer.visible_dps == null) return 0;
        MRenderer.visible_dps.reset();
        Object o;
        while ((o = MRenderer.visible_dps.getNext()) != null) {
            DroppedItem d = (DroppedItem) o;
            if (d.id_item == id && d.eh_box == box && Math.abs(d.J - j / 4) <= 1) n += d.quantidade;
        }
        return n;
    }
}
