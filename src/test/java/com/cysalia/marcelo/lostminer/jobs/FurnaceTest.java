package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.FornoRecipes;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A furnace placed and opened by taps smelts ore with fuel over game time; the smelt book opens beside it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class FurnaceTest {
    static final int FORNO3 = 132, MINERIO = 22, CARVAO = 24;

    @Test
    public void aPlacedFurnaceSmeltsOreWithFuel() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // a level-3 furnace in the hotbar, selected by a tap on its box, put down by a tap beside the player
        GameHost.give(FORNO3, 1, false);
        int[] c = celulaLivre();
        tap(host, GameHost.hotbarXY(1));
        assertEquals(FORNO3, MRenderer.gui1.item_box_atual);
        host.tapCell(c[0], c[1]);
        assertTrue(OtherTipos.ehForno(AllChunks.getItem(c[0], c[1])));
        Forno f = FornoManager.getForno(c[0], c[1]);
        assertNotNull(f);
        assertEquals(3, f.upgrade);
        assertFalse("placing uses the furnace up", MRenderer.gui1.has_item_box[0]);
        // another tap opens it
        host.tapCell(c[0], c[1]);
        assertTrue(MRenderer.exibindo_invent && MRenderer.exibindo_forno);
        // ore dragged from the hotbar to the input box (1), coal to the fuel box (7): it lights
        GameHost.give(MINERIO, 3, true);
        GameHost.give(CARVAO, 1, false);
        host.dragItem(GameHost.hotbarXY(1), GameHost.sideBoxXY(1));
        assertFalse("no fuel, no fire", f.aceso);
        host.dragItem(GameHost.hotbarXY(2), GameHost.sideBoxXY(7));
        assertEquals(MINERIO, f.pagina[0]);
        assertEquals(3, f.quantidade[0]);
        assertTrue(f.aceso);
        assertEquals("one coal burns", 0, f.pagina[1]);
        int[] r = new int[3];
        FornoRecipes.getResult(MINERIO, true, r);
        // level 3 smelts one item each 4 s of game time, while the furnace is in view
        host.waitMs(3800);
        assertEquals(0, f.pagina[2]);
        host.waitMs(400);
        assertEquals(r[0], f.pagina[2]);
        assertEquals(r[2], f.quantidade[2]);
        assertEquals(2, f.quantidade[0]);
        // the output dragged to the hotbar is the player's
        host.dragItem(GameHost.sideBoxXY(11), GameHost.hotbarXY(1));
        assertEquals(r[0], MRenderer.gui1.item_box[0]);
        assertEquals(r[2], MRenderer.gui1.quant_box[0]);
        assertEquals(0, f.pagina[2]);
        // closed: the smelt book opens from the book button beside a furnace
        host.back();
        assertFalse(MRenderer.exibindo_invent || MRenderer.exibindo_forno);
        UsualGui g = MRenderer.gui1;
        int tw = (Integer) GameHost.field(g, "mdestTW"), th = (Integer) GameHost.field(g, "mdestTH");
        host.tap((Integer) GameHost.field(g, "Xrb") + tw / 2f, (Integer) GameHost.field(g, "Yrb") + th / 2f);
        assertEquals(DialogsCentral.RECIPESMELTBOOK, DialogsCentral.qual);
        assertNull(GameHost.crash);
    }

    static void tap(GameHost host, float[] p) {
        host.tap(p[0], p[1]);
    }

    /** An empty cell beside the player with ground below. */
    static int[] celulaLivre() {
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        for (int d : new int[] {1, -1, 2, -2}) {
            for (int di = -1; di <= 1; di++) {
                int ii = i + di, jj = j + d;
                if (AllChunks.getBlockTipo(ii, jj, 1) == 0 && AllChunks.getItem(ii, jj) == 0 && AllChunks.getBlockTipo(ii + 1, jj, 1) != 0) {
                    return new int[] {ii, jj};
                }
            }
        }
        throw new IllegalStateException("no free cell next to the player");
    }
}
