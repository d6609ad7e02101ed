/*
 * Exercises BauManager's static chest store: addBau makes a chest at a cell, and getBau finds it
 * by that exact cell; setItem writes a slot of a page, upgradeBau adds a page, and removeBau frees
 * the cell. Slot s of page p is index p*12+s of the flat paginab, quantidadeb and is_block arrays,
 * which getBauIds and getBauDur read back page by page.
 */
package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chests: one per cell, 12 slots a page, pages by chest type, and an upgrade that adds a page and keeps the items. */
@RunWith(RobolectricTestRunner.class)
public class BauManagerTest {
    private static final int CHEST = 12, BIG_CHEST = 136, ORE = 22, COAL = 24, IRON_PICKAXE = 103;

    @Test
    public void itemsGoByPageAndSurviveAnUpgrade() {
        Bau b = BauManager.addBau(CHEST, 700, 30);
        assertSame(b, BauManager.getBau(700, 30));
        assertNull(BauManager.getBau(700, 31));
        assertEquals(1, b.paginas);
        assertEquals(12, b.paginab.length);
        assertTrue(b.aceita_up);

        // 80 ore asked for, 64 kept: the slot caps the count.
        BauManager.setItem(b, 3, ORE, true, 80, -1, null, 0);
        assertEquals("a slot holds at most 64", 64, b.quantidadeb[3]);
        // For a tool the count stored is its wear, 33, not the quantity 1.
        BauManager.setItem(b, 4, IRON_PICKAXE, false, 1, 33, null, 0);
        assertEquals("a tool keeps its wear in the count", 33, b.quantidadeb[4]);
        assertEquals(33, BauManager.getBauDur(b, 0)[4]);

        // Growing from 12 to 24 slots keeps each item at its index, so the ore stays at 3.
        BauManager.upgradeBau(b);
        assertEquals(2, b.paginas);
        assertEquals(24, b.paginab.length);
        assertEquals(ORE, b.paginab[3]);
        assertTrue(b.is_block[3]);
        // The last argument is the page: slot 0 of page 1 is index 1*12+0 = 12.
        BauManager.setItem(b, 0, COAL, false, 5, -1, null, 1);
        assertEquals(COAL, b.paginab[12]);
        assertEquals(COAL, BauManager.getBauIds(b, 1)[0]);
        assertEquals(ORE, BauManager.getBauIds(b, 0)[3]);

        // emptying a slot
        BauManager.setItem(b, 3, 0, false, 0, -1, null, 0);
        assertEquals(0, b.paginab[3]);
        assertEquals(0, b.quantidadeb[3]);
    }

    @Test
    public void theChestTypeSetsItsPagesAndTheLastCannotGrow() {
        Bau b = BauManager.addBau(BIG_CHEST, 701, 30);
        assertEquals(4, b.paginas);
        assertEquals(48, b.paginab.length);
        assertFalse(b.aceita_up);
        assertEquals(BIG_CHEST, OtherTipos.getBauTipo(4));
        assertEquals(CHEST, OtherTipos.getBauTipo(1));
        BauManager.removeBau(701, 30);
        assertNull(BauManager.getBau(701, 30));
    }
}
