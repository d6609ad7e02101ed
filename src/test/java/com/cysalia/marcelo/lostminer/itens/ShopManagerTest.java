/*
 * Checks the shop tab's sell flow under Robolectric. setUp builds the HUD and inventory GUIs on a
 * 1280x720 frame buffer, loads 100 coins, turns sound and vibration off and switches the inventory
 * GUI to the shop. Each test then puts an item in shop slot 4 through ShopManager.setItem and
 * reads the sell-button flag pode_usar_shop and ShopManager.calculaPreco. The first test also
 * presses sell through MRenderer.vendeuItem and checks the coins and the slot. The GUIs and coins
 * live in static MRenderer fields, so setUp reassigns them before each test and one test's sale
 * does not carry into the next.
 */
package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.menus.CoinsGui;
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

/**
 * The shop tab: an item dropped on slot 4 (ShopManager.setItem, as InventoryGui does) enables the
 * sell button, whose release is MRenderer.vendeuItem.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {
    /**
     * Item ids handed to the shop: the gold ingot must have a positive sell price, while the book
     * is shown to price 0.
     */
    private static final int GOLD_INGOT = 26, BOOK = 17;

    @Before
    public void setUp() {
        // the guis as MRenderer.criaGuis makes them
        Resources res = RuntimeEnvironment.getApplication().getResources();
        AGLFont font = new AGLFont(new Paint());
        MRenderer.glFont3 = font;
        FrameBuffer fb = new FrameBuffer(1280, 720);
        UsualGui gui1 = new UsualGui(font, new Rectangle(), res, 1280);
        MRenderer.gui2 = new InventoryGui(font, new Rectangle(), res, gui1, fb);
        MRenderer.coinsgui = new CoinsGui(res);
        // Both tests measure against this base of 100, so after a sale worth P the expected total
        // is 100 + P.
        MRenderer.coinsgui.load(100);
        // sound and vibration off, as the options can set them
        ManejaEfeitos.playSound = false;
        ManejaEfeitos.playVibrate = false;
        // The tests read pode_usar_shop on this same gui2 object, so this is the instance that
        // must be in shop mode.
        MRenderer.gui2.setToShop();
    }

    @Test
    public void sellingPaysWhatPrecoToSellGivesAndEmptiesTheSlot() {
        // Priced with the same id, flag and count (10) that setItem receives below, so
        // calculaPreco must give exactly this value.
        int preco = OtherTipos.precoToSell(GOLD_INGOT, false, 10);
        assertTrue(preco > 0);

        ShopManager.setItem(4, GOLD_INGOT, false, 10, -1, null);
        assertTrue("a sellable item enables the button", MRenderer.gui2.pode_usar_shop);
        assertEquals(preco, ShopManager.calculaPreco());

        // Pays for slot 4 and clears it: with price P the coins go from 100 to 100 + P, and both
        // id and count drop to 0.
        MRenderer.vendeuItem();
        assertEquals(100 + preco, MRenderer.coinsgui.getCoinsInt());
        assertEquals(0, ShopManager.getIds()[4]);
        assertEquals(0, ShopManager.getQuantidade()[4]);
        assertFalse(MRenderer.gui2.pode_usar_shop);

        // the slot is empty now, so the button pays nothing more
        MRenderer.vendeuItem();
        // The slot is empty now, so a second press leaves the total at 100 + P.
        assertEquals(100 + preco, MRenderer.coinsgui.getCoinsInt());
    }

    @Test
    public void anItemThatCannotBeSoldLeavesTheButtonOffAndPaysNothing() {
        // A book of count 1 keeps the button off, prices at 0 and leaves the coins at 100.
        ShopManager.setItem(4, BOOK, false, 1, -1, null);
        assertFalse(MRenderer.gui2.pode_usar_shop);
        assertEquals(0, ShopManager.calculaPreco());
        assertEquals(100, MRenderer.coinsgui.getCoinsInt());
    }
}
