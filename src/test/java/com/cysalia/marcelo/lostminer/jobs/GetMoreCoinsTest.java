package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Precos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Short of coins for a furnace upgrade, the game offers more coins; its rewarded-video choice,
 * watched through the ad stand-in, pays them, and the upgrade is then bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class GetMoreCoinsTest {
    static final int FORNO = 13;

    @Test
    public void aRewardedVideoPaysCoins() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        MRenderer.coinsgui.load(0);
        GameHost.give(FORNO, 1, false);
        int[] c = FurnaceTest.celulaLivre();
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        host.tapCell(c[0], c[1]);
        Forno f = FornoManager.getForno(c[0], c[1]);
        assertEquals(0, f.upgrade);
        host.tapCell(c[0], c[1]);
        assertTrue(MRenderer.exibindo_forno);

        // the upgrade costs more than the player has: nothing bought, the coin offer opens
        assertTrue(AdControlEspecial.QuantosCoinsPorVideo >= Precos.FORNO1);
        compraUpgrade(host);
        assertEquals(0, f.upgrade);
        assertEquals(0, MRenderer.coinsgui.getCoinsInt());
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "temDialogSpc"));
        assertTrue("a rewarded video is on offer", (Boolean) GameHost.staticField(MRenderer.class, "ganhovideoSpc"));

        // its video button: the video is watched to the end, back in the game the coins are paid
        Object d = GameHost.staticField(MRenderer.class, "dialogEsp");
        assertTrue(host.until(() -> (Boolean) GameHost.field(d, "chegoufim"), 300));
        host.tapButton(d, "botao");
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "temDialogSpc"));
        host.waitMs(300);
        host.controller.pause().resume();
        host.frame();
        assertEquals(AdControlEspecial.QuantosCoinsPorVideo, MRenderer.coinsgui.getCoinsInt());
        // back from the video the game is paused; RESUME, and the furnace is still open
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        assertTrue(MRenderer.exibindo_forno);

        // now the upgrade is paid for
        compraUpgrade(host);
        assertEquals(1, f.upgrade);
        assertEquals(AdControlEspecial.QuantosCoinsPorVideo - Precos.FORNO1, MRenderer.coinsgui.getCoinsInt());
        assertNull(GameHost.crash);
    }

    /** The furnace tab's upgrade button, then the price dialog's pay button. */
    private static void compraUpgrade(GameHost host) {
        Object g = MRenderer.gui2;
        int x = (Integer) GameHost.field(g, "Faux31"), y = (Integer) GameHost.field(g, "Faux32");
        host.tap(x + (Integer) GameHost.field(g, "destWFaux3") / 2f, y + (Integer) GameHost.field(g, "destHFaux3") / 2f);
        assertEquals(DialogsCentral.UPGRADE, DialogsCentral.qual);
        Object up = GameHost.staticField(DialogsCentral.class, "upDialog");
        assertEquals(String.valueOf(Precos.FORNO1), GameHost.field(GameHost.field(up, "botao1"), "prize"));
        host.tapButton(up, "botao1");
        host.frame();
        assertEquals(0, DialogsCentral.qual);
    }
}
