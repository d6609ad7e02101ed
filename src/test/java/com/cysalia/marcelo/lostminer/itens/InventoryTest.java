package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** What a pickup puts into the 16-slot inventory (MRenderer.joga_invetario, after the hotbar). */
public class InventoryTest {
    private static final int TERRA = 7, PICARETA = 100;

    @Test
    public void stacksFillTo64ThenSpillIntoFreeSlotsAndAFullInventoryReturnsTheRest() {
        Inventory inv = new Inventory();
        inv.setItem(3, TERRA, true, 50, -1, null);
        // 20 more dirt: slot 3 is topped to 64, the 6 left go to the first free slot
        assertArrayEquals(new int[] {1, 20}, inv.joga_inventario(20, TERRA, true, true, -1, null).clone());
        assertEquals(64, inv.quantidade[3]);
        assertEquals(TERRA, inv.pagina[0]);
        assertEquals(6, inv.quantidade[0]);
        // a dirt item (not the block) does not stack on the blocks
        inv.joga_inventario(1, TERRA, false, true, -1, null);
        assertEquals(TERRA, inv.pagina[1]);
        assertEquals(false, inv.pagina_aux[1]);
        // a tool takes a slot of its own, keeping its durability
        inv.joga_inventario(1, PICARETA, false, false, 59, null);
        assertEquals(PICARETA, inv.pagina[2]);
        assertEquals(59, inv.durabilidade[2]);

        // every slot full: nothing is taken and the whole amount comes back
        for (int i = 0; i < 16; i++) inv.setItem(i, 24, false, 64, -1, null);
        int[] r = inv.joga_inventario(5, TERRA, true, true, -1, null);
        assertEquals(0, r[0]);
        assertEquals(5, r[1]);
        // 100 coal on slots that hold 60 each in 2 slots only: 4 + 4 stacked, 92 come back
        inv.setItem(0, 24, false, 60, -1, null);
        inv.setItem(1, 24, false, 60, -1, null);
        r = inv.joga_inventario(100, 24, false, true, -1, null);
        assertEquals(0, r[0]);
        assertEquals(92, r[1]);
        assertEquals(64, inv.quantidade[0]);
        assertEquals(64, inv.quantidade[1]);
    }
}
