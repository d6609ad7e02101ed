package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.InventoryCriativoGui;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.CriativoTimeAux;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * In a creative world the creative-inventory button opens it and a block dragged from it to
 * the hotbar comes as a stack of 64; the inventory button still opens the ordinary inventory. A free
 * player's block budget counts down per block placed, locks at its end, and comes back when the
 * lock's time has run out. A premium player places blocks without a budget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class CreativeInventoryTest {

    private static int f(Object o, String n) {
        return (Integer) GameHost.field(o, n);
    }

    private static boolean criativoAberto() {
        return (Boolean) GameHost.staticField(MRenderer.class, "exibindoCriativo");
    }

    /** CriativoTimeAux keeps its count and lock time in private statics; a test sets them as time would. */
    private static void poe(String campo, int valor) throws Exception {
        Field c = CriativoTimeAux.class.getDeclaredField(campo);
        c.setAccessible(true);
        c.setInt(null, valor);
    }

    @Test
    public void creativeInventoryGivesABlockAndTheBlockBudgetLocks() throws Exception {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(true, false);
        int[] pc = host.flatGround(3, 3, BlocosTipos.PEDRA);
        int i = pc[0], j = pc[1];
        UsualGui hud = MRenderer.gui1;

        // the inventory button opens the ordinary inventory in creative too
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        assertTrue(MRenderer.exibindo_invent);
        assertFalse(criativoAberto());
        host.back();
        host.waitMs(300);
        assertFalse(MRenderer.exibindo_invent);

        // the creative chest (where survival has the achievements) opens the creative inventory
        host.tap(f(hud, "Xach") + f(hud, "mdestTW") / 2f, f(hud, "Yach") + f(hud, "mdestTH") / 2f);
        host.waitMs(500);
        assertTrue(criativoAberto());
        InventoryCriativoGui g = (InventoryCriativoGui) GameHost.staticField(MRenderer.class, "inventoryCriativoGui");
        int[] pagina = (int[]) GameHost.field(g, "pagina");
        boolean[] ehbox = (boolean[]) GameHost.field(g, "ehbox");
        int bloco = pagina[0];
        assertTrue(ehbox[0]);
        // its first block dragged onto hotbar slot 1
        float x = f(g, "XIni") + f(g, "destWinvent") / 12f, y = f(g, "YIni") + (f(g, "destHinvent") / 4) / 2f;
        host.drag(x, y, hud.boxX_ini + 10, hud.Yfinal_botao1 / 2f, 150);
        assertEquals(bloco, hud.item_box[0]);
        assertTrue(hud.is_block_box[0]);
        assertEquals(64, hud.quant_box[0]);
        host.back();
        assertTrue(host.until(() -> !criativoAberto(), 100));
        assertEquals(bloco, hud.item_box_atual);

        // placing it: the budget on screen goes from 80 to 79, the stack stays 64
        assertTrue(host.shows("80"));
        host.tapCell(i, j + 1);
        assertEquals(bloco, AllChunks.getBlockTipo(i, j + 1, 1));
        assertEquals(64, hud.quant_box[0]);
        host.frame();
        assertTrue(host.shows("79"));

        // the budget used up: the next block is refused and the lock counts 2:00 down
        poe("blocos", 0);
        host.tapCell(i, j + 2);
        assertEquals(0, AllChunks.getBlockTipo(i, j + 2, 1));
        host.frame();
        assertTrue(host.shows("2:00") || host.shows("1:59"));
        // the lock's last second runs out: 80 blocks again, and placing works
        poe("segundos", 1);
        host.waitMs(1200);
        assertTrue(host.shows("80"));
        host.tapCell(i, j + 2);
        assertEquals(bloco, AllChunks.getBlockTipo(i, j + 2, 1));

        // premium has no budget: no counter, and a block goes down with the count used up
        GameConfigs.ehtop = true;
        poe("blocos", 0);
        host.tapCell(i - 1, j + 1);
        assertEquals(bloco, AllChunks.getBlockTipo(i - 1, j + 1, 1));
        host.frame();
        assertFalse(host.shows("80") || host.shows("2:00") || host.shows("1:59"));
    }

    @After
    public void gratis() {
        GameConfigs.ehtop = false;
    }
}
