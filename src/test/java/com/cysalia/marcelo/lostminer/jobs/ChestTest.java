/*
 * Plays a new survival world through GameHost: the chest from hotbar slot 1 goes onto a cell, a
 * second tap on that cell opens it, and ore and coal are dragged into two of its slots. The world
 * is then left to the main menu and continued, and the Bau found at the same cell must still hold
 * both stacks. Game state lives in static MRenderer and BauManager fields, so the steps only work
 * in this order.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chest placed and opened by taps stores items, and keeps them across a save and continue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ChestTest {
    static final int BAU = 12, MINERIO = 22, CARVAO = 24;

    @Test
    public void aChestKeepsItsItemsAcrossASave() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        GameHost.give(BAU, 1, false);
        // The ore is given with the third argument true, and its chest slot is later checked to be
        // a block.
        GameHost.give(MINERIO, 5, true);
        GameHost.give(CARVAO, 3, false);
        int[] c = FurnaceTest.celulaLivre();
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        host.tapCell(c[0], c[1]);
        assertEquals(BAU, AllChunks.getItem(c[0], c[1]));
        Bau b = BauManager.getBau(c[0], c[1]);
        assertNotNull(b);
        // The single chest was used up by placing it, so hotbar slot 0 is empty.
        assertFalse(MRenderer.gui1.has_item_box[0]);
        // The first tap on the cell placed the chest; this one opens it with the inventory beside
        // it.
        host.tapCell(c[0], c[1]);
        assertTrue(MRenderer.exibindo_invent && MRenderer.exibindo_bau);
        host.dragItem(GameHost.hotbarXY(2), GameHost.sideBoxXY(0));
        host.dragItem(GameHost.hotbarXY(3), GameHost.sideBoxXY(5));
        assertEquals(MINERIO, b.paginab[0]);
        assertEquals(5, b.quantidadeb[0]);
        assertTrue(b.is_block[0]);
        assertEquals(CARVAO, b.paginab[5]);
        assertEquals(3, b.quantidadeb[5]);
        // Each drag moved the whole stack, leaving hotbar slots 2 and 3 empty.
        assertFalse(MRenderer.gui1.has_item_box[1] || MRenderer.gui1.has_item_box[2]);
        host.back();
        assertFalse(MRenderer.exibindo_invent || MRenderer.exibindo_bau);

        // saved on exit; continued from the worlds list, the chest has the same items
        host.exitToMainMenu();
        // Tapping botao1 on screen1 and then botao2 on screen2 reloads the world, which may take
        // up to 6000 ms to reach the game screen.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "botao2");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 6000));
        host.waitMs(500);
        // The chest is looked up again instead of reusing b, so the checks read what BauManager
        // holds after the reload.
        Bau b2 = BauManager.getBau(c[0], c[1]);
        assertNotNull(b2);
        assertEquals(MINERIO, b2.paginab[0]);
        assertEquals(5, b2.quantidadeb[0]);
        assertEquals(CARVAO, b2.paginab[5]);
        assertEquals(3, b2.quantidadeb[5]);
        // opened again, the ore comes back to the hotbar
        host.tapCell(c[0], c[1]);
        assertTrue(MRenderer.exibindo_bau);
        host.dragItem(GameHost.sideBoxXY(0), GameHost.hotbarXY(1));
        assertEquals(MINERIO, MRenderer.gui1.item_box[0]);
        assertEquals(5, MRenderer.gui1.quant_box[0]);
        // Dragging the stack out leaves id 0 in chest slot 0.
        assertEquals(0, b2.paginab[0]);
        assertNull(GameHost.crash);
    }
}
