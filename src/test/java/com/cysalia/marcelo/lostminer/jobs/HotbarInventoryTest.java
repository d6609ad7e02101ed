package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.menus.UsualGui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inventory button opens the inventory, an item is dragged to another slot, a hotbar slot is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class HotbarInventoryTest {
    private static final int MADEIRA = 38, CARVAO = 24;

    static void pega(int id, int quant, boolean ehBloco) {
        MRenderer.joga_invetario(id, quant, ehBloco, false, false, -1, -1, -1, -1, -1, null, null, true);
    }

    @Test
    public void inventoryOpensAnItemMovesAndAHotbarSlotIsSelected() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        UsualGui hud = MRenderer.gui1;
        // what a player picks up fills the 4 hotbar slots, then the inventory
        pega(BlocosTipos.TERRA1, 10, true);
        pega(BlocosTipos.PEDRA, 3, true);
        pega(BlocosTipos.AREIA, 2, true);
        pega(CARVAO, 5, false);
        pega(MADEIRA, 6, true);
        Inventory inv = (Inventory) GameHost.staticField(MRenderer.class, "inventory");
        assertArrayEquals(new int[] {BlocosTipos.TERRA1, BlocosTipos.PEDRA, BlocosTipos.AREIA, CARVAO}, hud.item_box);
        assertEquals(MADEIRA, inv.pagina[0]);
        assertEquals(6, inv.quantidade[0]);

        // the inventory button (left of the hotbar, at the top) opens the inventory
        float bx = (hud.XIniNew + hud.boxX_ini) / 2f, by = hud.Yfinal_botao3pontos / 2f;
        host.tap(bx, by);
        assertTrue(MRenderer.exibindo_invent);

        // the wood dragged from slot 0 to slot 5
        float[] a = GameHost.inventoryXY(0), b = GameHost.inventoryXY(5);
        host.drag(a[0], a[1], b[0], b[1], 200);
        assertEquals(0, inv.pagina[0]);
        assertEquals(0, inv.quantidade[0]);
        assertEquals(MADEIRA, inv.pagina[5]);
        assertEquals(6, inv.quantidade[5]);

        // the button again closes it; then a tap on the third hotbar slot holds the sand
        host.tap(bx, by);
        host.waitMs(500);
        assertFalse(MRenderer.exibindo_invent);
        host.tap(hud.boxX_ini + 10, (hud.Yfinal_botao2 + hud.Yfinal_botao3) / 2f);
        assertEquals(3, hud.selected);
        assertEquals(BlocosTipos.AREIA, hud.item_box_atual);
        assertTrue(hud.is_block_box_atual);
    }
}
