/*
 * Plays the anvil flow end to end through GameHost in a survival world. It places an anvil from
 * the hotbar using the FurnaceTest helpers and taps it to open it. It then drags an iron pickaxe,
 * worn to a quarter of its maximum durability, into input box 4 and pays through the price dialog
 * twice. pagar taps the anvil button, checks that the dialog shows the price EnvilManager
 * computes, and taps its pay button. One coin short leaves the input in place and raises the
 * bonus-coins offer flag. With enough coins the price is taken and the tool moves to output box 11
 * at full durability, and from there it is dragged back to the hotbar.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The anvil repairs a worn tool for the coins the code asks; without them it repairs nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class AnvilTest {
    /**
     * Item ids: the anvil block and the iron pickaxe.
     */
    static final int BIGORNA = 364, PICARETA_FERRO = 103;

    @Test
    public void theAnvilRepairsAWornToolForItsPrice() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // The anvil is given first and the pickaxe second, so they take hotbar slots 1 and 2; the
        // later taps and drags rely on that order.
        GameHost.give(BIGORNA, 1, false);
        int max = OtherTipos.maxGastavel(PICARETA_FERRO, false);
        // The durability is set to a quarter of the maximum; for a maximum of 200 the pickaxe
        // would carry 50, which is what precoToFix is asked to price below.
        MRenderer.joga_invetario(PICARETA_FERRO, 1, false, false, false, max / 4, -1, -1, -1, -1, null, null, false);
        int[] c = FurnaceTest.celulaLivre();
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        // The first tap on the free cell places the held anvil and the second opens it, which the
        // assert after it checks.
        host.tapCell(c[0], c[1]);
        assertEquals(BIGORNA, AllChunks.getItem(c[0], c[1]));
        host.tapCell(c[0], c[1]);
        assertTrue(MRenderer.exibindo_invent && (Boolean) GameHost.field(MRenderer.gui2, "exibindo_envil"));
        // the worn pickaxe in the anvil's input box (4)
        host.dragItem(GameHost.hotbarXY(2), GameHost.sideBoxXY(4));
        assertEquals(PICARETA_FERRO, EnvilManager.getIds()[4]);
        assertTrue(MRenderer.gui2.pode_usar_envil);
        // The fix price depends on the tool's current durability (max / 4), and the anvil's own
        // calculaPreco must match it.
        int preco = OtherTipos.precoToFix(PICARETA_FERRO, false, max / 4);
        assertTrue(preco > 0);
        assertEquals(preco, EnvilManager.calculaPreco());

        // too few coins: the price dialog's pay button repairs nothing and offers bonus coins
        MRenderer.coinsgui.load(preco - 1);
        pagar(host, preco);
        assertEquals(preco - 1, MRenderer.coinsgui.getCoinsInt());
        assertEquals(PICARETA_FERRO, EnvilManager.getIds()[4]);
        assertEquals(0, EnvilManager.getIds()[11]);
        // temDialogSpc is the same flag BonusCoinsTest reads for the bonus-coins offer.
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "temDialogSpc"));

        // enough coins: paid, and the pickaxe is in the output box (11) as new
        MRenderer.coinsgui.load(preco + 10);
        pagar(host, preco);
        assertEquals(10, MRenderer.coinsgui.getCoinsInt());
        assertEquals(0, EnvilManager.getIds()[4]);
        assertEquals(PICARETA_FERRO, EnvilManager.getIds()[11]);
        // The repaired tool comes out at the full maximum durability, not at the worn max / 4.
        assertEquals(max, EnvilManager.getDur()[11]);
        assertFalse(MRenderer.gui2.pode_usar_envil);
        // Hotbar slot 1 is free again because the anvil was placed from it.
        host.dragItem(GameHost.sideBoxXY(11), GameHost.hotbarXY(1));
        assertEquals(PICARETA_FERRO, MRenderer.gui1.item_box[0]);
        assertEquals(max, MRenderer.gui1.durab_box[0]);
        assertNull(GameHost.crash);
    }

    /** The anvil's button opens the price dialog, which asks the code's price; its pay button pays. */
    private static void pagar(GameHost host, int preco) {
        Object g = MRenderer.gui2;
        int x = (Integer) GameHost.field(g, "xEnvb"), y = (Integer) GameHost.field(g, "yEnvB");
        host.tap(x + (Integer) GameHost.field(g, "destWEnvB") / 2f, y + (Integer) GameHost.field(g, "destHEnvB") / 2f);
        assertEquals(DialogsCentral.ENVIL, DialogsCentral.qual);
        Object up = GameHost.staticField(DialogsCentral.class, "upDialog");
        // The dialog's pay button is stored in botao1_envil when botaovideo is set and in botao1
        // otherwise; the price text is checked on whichever one is in use.
        String botao = (Boolean) GameHost.field(up, "botaovideo") ? "botao1_envil" : "botao1";
        assertEquals(String.valueOf(preco), GameHost.field(GameHost.field(up, botao), "prize"));
        host.tapButton(up, botao);
        // One frame is run after the tap so the dialog can close before qual is checked for 0.
        host.frame();
        assertEquals(0, DialogsCentral.qual);
    }
}
