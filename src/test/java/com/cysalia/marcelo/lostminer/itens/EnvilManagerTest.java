/*
 * Drives EnvilManager's static slots with the inventory's anvil tab open, and reads
 * MRenderer.gui2.pode_usar_envil after each setItem to see whether a repair is offered. A tool's
 * wear value is the durability it has left: maxGastavel means new and less means more worn.
 * calculaPreco prices the tool in slot 4, and usaEnvil moves it, repaired, into slot 11.
 */
package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.menus.InventoryGui;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/** The anvil tab: a worn tool dropped on slot 4 (as InventoryGui does) can be repaired into slot 11 for its price. */
@RunWith(RobolectricTestRunner.class)
public class EnvilManagerTest {
    private static final int IRON_PICKAXE = 103, IRON_SWORD = 121, JETPACK = 295, STONE = 1, BOOK = 17;

    /**
     * Builds a 1280-wide UsualGui and an InventoryGui over a 1280x720 FrameBuffer, so that
     * MRenderer.gui2, whose flag these tests read, exists; sound and vibration are turned off.
     */
    @Before
    public void setUp() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        AGLFont font = new AGLFont(new Paint());
        UsualGui gui1 = new UsualGui(font, new Rectangle(), res, 1280);
        MRenderer.gui2 = new InventoryGui(font, new Rectangle(), res, gui1, new FrameBuffer(1280, 720));
        ManejaEfeitos.playSound = false;
        ManejaEfeitos.playVibrate = false;
        MRenderer.gui2.setEnvil();
        // The slots are static, so clear empties what an earlier test left in them.
        EnvilManager.clear();
    }

    @Test
    public void aWornToolComesOutAsNewAndMoreWearCostsMore() {
        int max = OtherTipos.maxGastavel(IRON_PICKAXE, false);
        EnvilManager.setItem(4, IRON_PICKAXE, false, 1, max / 2, null);
        assertTrue(MRenderer.gui2.pode_usar_envil);
        // The half-worn price is the baseline that the next, more worn pickaxe must exceed.
        int metade = EnvilManager.calculaPreco();
        assertTrue(metade > 0);
        EnvilManager.setItem(4, IRON_PICKAXE, false, 1, max / 10, null);
        assertTrue(EnvilManager.calculaPreco() > metade);
        EnvilManager.setItem(4, IRON_PICKAXE, false, 1, max - 1, null);
        assertEquals("almost new still costs a coin", 1, EnvilManager.calculaPreco());

        // The repair empties slot 4 and fills slot 11 with one pickaxe at full durability; with
        // slot 4 empty, no further repair is offered.
        EnvilManager.usaEnvil();
        assertEquals(0, EnvilManager.getIds()[4]);
        assertEquals(IRON_PICKAXE, EnvilManager.getIds()[11]);
        assertEquals(max, EnvilManager.getDur()[11]);
        assertEquals(1, EnvilManager.getQuantidade()[11]);
        assertFalse(MRenderer.gui2.pode_usar_envil);
    }

    @Test
    public void onlyAWornWearableToolWithTheOutputFreeCanBeRepaired() {
        int max = OtherTipos.maxGastavel(IRON_SWORD, false);
        // Durability equal to max means new: no repair and a price of 0.
        EnvilManager.setItem(4, IRON_SWORD, false, 1, max, null);
        assertFalse("a new tool", MRenderer.gui2.pode_usar_envil);
        assertEquals(0, EnvilManager.calculaPreco());
        EnvilManager.setItem(4, STONE, true, 10, -1, null);
        assertFalse("a block", MRenderer.gui2.pode_usar_envil);
        // -1 is passed where an item has no wear value, as for the block above and this book.
        EnvilManager.setItem(4, BOOK, false, 1, -1, null);
        assertFalse("no wear", MRenderer.gui2.pode_usar_envil);
        EnvilManager.setItem(4, JETPACK, false, 1, 10, null);
        assertFalse("the jetpack is refuelled, not repaired", MRenderer.gui2.pode_usar_envil);
        // a repaired tool still in the output blocks the next repair
        EnvilManager.setItem(11, IRON_PICKAXE, false, 1, OtherTipos.maxGastavel(IRON_PICKAXE, false), null);
        // This half-worn sword would qualify, but slot 11 is taken.
        EnvilManager.setItem(4, IRON_SWORD, false, 1, max / 2, null);
        assertFalse(MRenderer.gui2.pode_usar_envil);
        EnvilManager.setItem(11, 0, false, 0, -1, null);
        assertTrue(MRenderer.gui2.pode_usar_envil);
        // emptying the output with a new tool in slot 4 still allows no repair
        EnvilManager.setItem(11, IRON_PICKAXE, false, 1, OtherTipos.maxGastavel(IRON_PICKAXE, false), null);
        EnvilManager.setItem(4, IRON_SWORD, false, 1, max, null);
        EnvilManager.setItem(11, 0, false, 0, -1, null);
        assertFalse(MRenderer.gui2.pode_usar_envil);
    }
}
