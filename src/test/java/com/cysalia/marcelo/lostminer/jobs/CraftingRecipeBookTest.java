package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.itens.Recipes;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Planks and sticks dragged into the inventory's crafting grid make a wooden pickaxe, taken
 * out into the inventory; the recipe book button opens the book with its recipes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class CraftingRecipeBookTest {
    private static final int GRAVETO = 6, PICARETA_MADEIRA = 100;

    private static int f(Object o, String n) {
        return (Integer) GameHost.field(o, n);
    }

    static void arrasta(GameHost host, float[] a, float[] b) {
        host.drag(a[0], a[1], b[0], b[1], 150);
    }

    /** One touch event (a finger down, moved or lifted) without the frame the host adds. */
    private static void toque(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        ShadowGLView.view.onTouchEvent(ev);
        ev.recycle();
    }

    /** Planks in the inventory, the crafting grid and the hotbar. */
    private static int tabuas(Inventory inv, CraftTable craft, UsualGui hud) {
        int n = 0;
        for (int k = 0; k < inv.pagina.length; k++) if (inv.pagina[k] == BlocosTipos.WOODPLANKS) n += inv.quantidade[k];
        for (int k = 0; k < craft.pagina.length; k++) if (craft.pagina[k] == BlocosTipos.WOODPLANKS) n += craft.quantidade[k];
        for (int k = 0; k < 4; k++) if (hud.item_box[k] == BlocosTipos.WOODPLANKS) n += hud.quant_box[k];
        return n;
    }

    @Test
    public void planksAndSticksMakeAPickaxeAndTheRecipeBookOpens() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        UsualGui hud = MRenderer.gui1;
        CraftTable craft = MRenderer.craft;
        Inventory inv = (Inventory) GameHost.staticField(MRenderer.class, "inventory");
        inv.setItem(0, BlocosTipos.WOODPLANKS, true, 3, -1, null);
        inv.setItem(1, GRAVETO, false, 2, -1, null);

        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        assertTrue(MRenderer.exibindo_invent);
        // the planks alone make no pickaxe; with the sticks beside them it is offered as product 0
        arrasta(host, GameHost.inventoryXY(0), GameHost.sideBoxXY(1));
        assertEquals(BlocosTipos.WOODPLANKS, craft.pagina[1]);
        assertEquals(0, inv.pagina[0]);
        assertFalse(craft.has_produto[0] && craft.produto_id[0] == PICARETA_MADEIRA);
        arrasta(host, GameHost.inventoryXY(1), GameHost.sideBoxXY(2));
        assertTrue(craft.has_produto[0]);
        assertEquals(PICARETA_MADEIRA, craft.produto_id[0]);
        // the product dragged to inventory slot 8: the pickaxe is there, the planks and sticks are spent
        arrasta(host, GameHost.sideBoxXY(7), GameHost.inventoryXY(8));
        assertEquals(PICARETA_MADEIRA, inv.pagina[8]);
        assertEquals(1, inv.quantidade[8]);
        assertEquals(OtherTipos.maxGastavel(PICARETA_MADEIRA, false), inv.durabilidade[8]);
        assertEquals(0, craft.quantidade[1]);
        assertEquals(0, craft.quantidade[2]);
        assertFalse(craft.has_produto[0]);
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        host.waitMs(500);
        assertFalse(MRenderer.exibindo_invent);

        // planks picked up from the grid and still held when back closes the inventory are not lost
        inv.setItem(0, BlocosTipos.WOODPLANKS, true, 3, -1, null);
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        arrasta(host, GameHost.inventoryXY(0), GameHost.sideBoxXY(1));
        assertEquals(BlocosTipos.WOODPLANKS, craft.pagina[1]);
        float[] s = GameHost.sideBoxXY(1);
        toque(MotionEvent.ACTION_DOWN, s[0], s[1]);
        host.frame();
        toque(MotionEvent.ACTION_MOVE, s[0] + 30, s[1] + 30);
        host.frame();
        host.back();
        toque(MotionEvent.ACTION_UP, s[0] + 30, s[1] + 30);
        host.waitMs(300);
        assertFalse(MRenderer.exibindo_invent);
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        assertTrue(MRenderer.exibindo_invent);
        assertEquals(3, tabuas(inv, craft, hud));
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        host.waitMs(500);
        assertFalse(MRenderer.exibindo_invent);

        // the recipe book button (under the inventory button) opens the book on its first page of recipes
        int xrb = f(hud, "Xrb"), yrb = f(hud, "Yrb"), tw = f(hud, "mdestTW"), th = f(hud, "mdestTH");
        host.tap(xrb + tw / 2f, yrb + th / 2f);
        host.waitMs(300);
        assertEquals(DialogsCentral.RECIPEBOOK, DialogsCentral.qual);
        assertTrue(host.shows(Textos.getString(R.string.ui37)));
        for (int k = 0; k < 14; k++) {
            assertSame(Recipes.getRecipe(k), DialogsCentral.recipes.pageitens[k]);
        }
        host.back();
        assertEquals(0, DialogsCentral.qual);
    }
}
