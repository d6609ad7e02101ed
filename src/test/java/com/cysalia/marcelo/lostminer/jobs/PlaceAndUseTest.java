package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tap beside the player puts the held block into the world; the action button eats the
 * food held and hunger rises. Rules: no block goes into the player's own cell or onto a block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class PlaceAndUseTest {
    private static final int MACA = 77;

    private static int sf(String name) {
        return (Integer) GameHost.staticField(MRenderer.class, name);
    }

    private static void toca(GameHost host, int i, int j) {
        SimpleVector p = GameHost.cellOnScreen(i, j);
        host.tap(p.x, p.y);
    }

    @Test
    public void aTapPlacesTheHeldBlockAndTheActionButtonEats() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] pc = host.flatGround(3, 3, BlocosTipos.PEDRA);
        int i = pc[0], j = pc[1];
        UsualGui hud = MRenderer.gui1;
        MRenderer.joga_invetario(BlocosTipos.TERRA1, 5, true, false, false, -1, -1, -1, -1, -1, null, null, true);
        MRenderer.joga_invetario(MACA, 2, false, false, false, -1, -1, -1, -1, -1, null, null, true);
        assertEquals(BlocosTipos.TERRA1, hud.item_box_atual);

        // the dirt held goes into the free cell beside the player's feet
        toca(host, i, j + 1);
        assertEquals(BlocosTipos.TERRA1, AllChunks.getBlockTipo(i, j + 1, 1));
        assertEquals(4, hud.quant_box[0]);
        // not into the player's own cells, nor onto the floor's stone
        toca(host, i, j);
        toca(host, i - 1, j);
        assertEquals(0, AllChunks.getBlockTipo(i, j, 1));
        assertEquals(0, AllChunks.getBlockTipo(i - 1, j, 1));
        toca(host, i + 1, j - 1);
        assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(i + 1, j - 1, 1));

        // the apple in hotbar slot 2: selected, then eaten with the action button
        host.tap(hud.boxX_ini + 10, (hud.Yfinal_botao1 + hud.Yfinal_botao2) / 2f);
        assertEquals(MACA, hud.item_box_atual);
        MRenderer.energia.fome_atual = 10;
        int botS = sf("botS");
        host.hold(sf("bActX") + botS / 2f, sf("bActY") + botS / 2f, 1300);
        host.waitMs(200);
        assertTrue("hunger restored: " + MRenderer.energia.fome_atual, MRenderer.energia.fome_atual > 10);
        assertEquals(1, hud.quant_box[1]);
    }
}
