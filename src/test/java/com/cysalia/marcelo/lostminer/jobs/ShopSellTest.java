/*
 * Starts a new world with 7 coins, ten of item 22 given with the flag true, and one item 17. It
 * opens the shop by tapping the coin icon drawn by the energy display, then drags items into the
 * shop's side box 4 and taps its sell button. The book must be refused, must pay nothing and must
 * be dragged back. The ten ore must pay exactly the computed price, empty box 4 and the first
 * hotbar box, and make the counter reach 7 plus that price.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageEnergia;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.ShopManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on the coin counter opens the shop tab; an item sold there pays coins and the counter shows the total. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ShopSellTest {
    /**
     * The test relies on give filling hotbar boxes in call order, so MINERIO is at hotbarXY(1) and
     * LIVRO at hotbarXY(2).
     */
    static final int MINERIO = 22, LIVRO = 17;

    @Test
    public void anItemSoldInTheShopPaysCoins() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        MRenderer.coinsgui.load(7);
        GameHost.give(MINERIO, 10, true);
        GameHost.give(LIVRO, 1, false);
        ManageEnergia e = MRenderer.energia;
        // The tap point is the coin icon's centre: x is destXini plus half the icon size, and y is
        // Ytext plus three pixel units plus half the icon size. For example, a 48 px icon adds 24
        // on each axis.
        host.tap(e.destXini + e.TAMANHO_ICONS_NA_TELA / 2f, e.Ytext + e.pixel * 3 + e.TAMANHO_ICONS_NA_TELA / 2f);
        assertTrue(MRenderer.exibindo_invent && (Boolean) GameHost.field(MRenderer.gui2, "exibindo_shop"));

        // a book can't be sold: the sell button stays off and nothing is paid
        host.dragItem(GameHost.hotbarXY(2), GameHost.sideBoxXY(4));
        assertEquals(LIVRO, ShopManager.getIds()[4]);
        assertFalse(MRenderer.gui2.pode_usar_shop);
        vende(host);
        assertEquals(7, MRenderer.coinsgui.getCoinsInt());
        assertEquals(LIVRO, ShopManager.getIds()[4]);
        // The book is dragged back so box 4 is free for the ore; item_box is 0-based, so hotbar
        // box 2 is index 1.
        host.dragItem(GameHost.sideBoxXY(4), GameHost.hotbarXY(2));
        assertEquals(LIVRO, MRenderer.gui1.item_box[1]);

        // ten iron ore sell for their price
        host.dragItem(GameHost.hotbarXY(1), GameHost.sideBoxXY(4));
        assertTrue(MRenderer.gui2.pode_usar_shop);
        // The expected price comes from the same call with the same flag and quantity, so the test
        // holds whatever the price table says, as long as the price is positive.
        int preco = OtherTipos.precoToSell(MINERIO, true, 10);
        assertTrue(preco > 0);
        assertEquals(preco, ShopManager.calculaPreco());
        vende(host);
        assertEquals(7 + preco, MRenderer.coinsgui.getCoinsInt());
        assertEquals(0, ShopManager.getIds()[4]);
        assertFalse(MRenderer.gui1.has_item_box[0]);
        // the counter counts up to the new total
        String total = String.valueOf(7 + preco);
        // The counter counts up toward the total, so the drawn texts are polled for up to 400 ms.
        assertTrue(host.until(() -> mostra(host, total), 400));
        assertNull(GameHost.crash);
    }

    /**
     * Taps the centre of the sell button. Its position and size are read by reflection from gui2,
     * so the field names must match exactly.
     */
    private static void vende(GameHost host) {
        Object g = MRenderer.gui2;
        int x = (Integer) GameHost.field(g, "xEnvb"), y = (Integer) GameHost.field(g, "yEnvB");
        host.tap(x + (Integer) GameHost.field(g, "destWEnvB") / 2f, y + (Integer) GameHost.field(g, "destHEnvB") / 2f);
    }

    /**
     * Returns true as soon as the first element of any recorded text equals s exactly, and false
     * if none does.
     */
    private static boolean mostra(GameHost host, String s) {
        for (String[] t : host.texts()) {
            if (t[0].equals(s)) {
                return true;
            }
        }
        return false;
    }
}
