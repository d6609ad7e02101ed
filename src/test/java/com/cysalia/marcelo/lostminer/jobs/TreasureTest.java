package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A treasure opened (64 coins, or a rewarded video when one is loaded) becomes a crate full of loot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TreasureTest {
    static final int CAIXOTE = 185;

    @Test
    public void anOpenedTreasureGivesItsLoot() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 4, BlocosTipos.PEDRA);
        int i = p[0], j = p[1] + 1;
        Object up = GameHost.staticField(DialogsCentral.class, "upDialog");
        MRenderer.coinsgui.removeCoins(MRenderer.coinsgui.getCoinsInt());

        // the treasure's offer (no game path opens it yet: see the report)
        DialogsCentral.setVas(DialogsCentral.TESOURO, i, j);
        DialogsCentral.showDialog(DialogsCentral.TESOURO);
        host.frame();
        assertTrue(host.shows("OPEN THIS TREASURE?"));
        if ((Boolean) GameHost.field(up, "botaovideo")) {
            // a rewarded video watched to the end opens it
            host.tapButton(up, "botaov");
            host.waitMs(300);
            host.controller.pause().resume();
            host.frame();
            // back from the video's screen the game shows its pause menu
            assertTrue(host.tapText("RESUME"));
        } else {
            // 64 coins open it; without them nothing opens
            host.tapButton(up, "botao1");
            host.frame();
            assertEquals(0, AllChunks.getItem(i, j));
            MRenderer.coinsgui.addCoins(70);
            DialogsCentral.setVas(DialogsCentral.TESOURO, i, j);
            DialogsCentral.showDialog(DialogsCentral.TESOURO);
            host.frame();
            host.tapButton(up, "botao1");
            assertEquals(6, MRenderer.coinsgui.getCoinsInt());
        }
        host.frame();
        assertEquals(0, DialogsCentral.qual);
        assertEquals(CAIXOTE, AllChunks.getItem(i, j));
        Bau b = BauManager.getBau(i, j);
        assertNotNull(b);
        int k = 0;
        while (k < 12 && b.paginab[k] == 0) k++;
        assertTrue(k < 12);
        assertTrue(b.quantidadeb[k] > 0);

        // tapped, the crate opens like a chest, with the loot in it
        host.tapCell(i, j);
        assertTrue(MRenderer.exibindo_bau);
        // (taking items out of a chest is ChestTest's job)
        assertTrue(GameHost.field(MRenderer.gui2, "bau") == b);
        host.back();
        assertFalse(MRenderer.exibindo_bau);
        assertNull(GameHost.crash);
    }
}
