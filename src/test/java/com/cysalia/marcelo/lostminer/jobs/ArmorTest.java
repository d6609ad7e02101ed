package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.menus.UsualGui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An iron helmet dragged onto the inventory's helmet box raises the defence; a mob's hit wears
 * it. Rule: a helmet is refused by the chestplate box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ArmorTest {
    private static final int CAPACETE_FERRO = 37;

    @Test
    public void aHelmetEquippedRaisesDefenceAndAHitWearsIt() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        UsualGui hud = MRenderer.gui1;
        CraftTable craft = MRenderer.craft;
        Inventory inv = (Inventory) GameHost.staticField(MRenderer.class, "inventory");
        int durab = OtherTipos.maxGastavel(CAPACETE_FERRO, false);
        inv.setItem(0, CAPACETE_FERRO, false, 1, durab, null);
        int defesa = MRenderer.energia.armadura_atual;

        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        assertTrue(MRenderer.exibindo_invent);
        // the chestplate box (3) refuses a helmet: it stays in the inventory
        host.dragItem(GameHost.inventoryXY(0), GameHost.sideBoxXY(3));
        assertEquals(CAPACETE_FERRO, inv.pagina[0]);
        assertEquals(0, craft.pagina[3]);
        assertEquals(defesa, MRenderer.energia.armadura_atual);
        // the helmet box (0) takes it: the defence rises
        host.dragItem(GameHost.inventoryXY(0), GameHost.sideBoxXY(0));
        assertEquals(0, inv.pagina[0]);
        assertEquals(CAPACETE_FERRO, craft.pagina[0]);
        assertTrue(MRenderer.energia.armadura_atual > defesa);
        host.tap((hud.XIniNew + hud.boxX_ini) / 2f, hud.Yfinal_botao3pontos / 2f);
        host.waitMs(500);

        // a mob's hit of 5: the helmet wears by 60% of it (3) and takes part of the damage
        int vida = MRenderer.energia.coracao_atual;
        MRenderer.player.hurt(5, true, true, false);
        host.frame();
        assertEquals(durab - 3, craft.durabilidade[0]);
        int perdeu = vida - MRenderer.energia.coracao_atual;
        assertTrue("the helmet softens the hit: lost " + perdeu, perdeu > 0 && perdeu < 5);
    }
}
