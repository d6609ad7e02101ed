package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.DPtoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J52: a summoned boss appears and fights the player; its death pays coins, XP and its trophy.
 * (Sword blows do not reach it yet: see the report; the death is given as Mob.acerta gives it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BossTest {

    @Test
    public void aSummonedZombieBossFightsAndItsDefeatPays() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        assertEquals(0, MRenderer.mm.getQuantMobVis(MobsValues.BOSS2));
        assertTrue(MRenderer.coinsgui.hasEnough(0) && !MRenderer.coinsgui.hasEnough(1));

        // the summon (what item 521 thrown at a zombie asks for) puts the boss in the world
        MRenderer.summonBossZombie(i, j + 3);
        host.frame();
        assertEquals(1, MRenderer.mm.getQuantMobVis(MobsValues.BOSS2));
        // it comes for the player and hurts
        int hp = MRenderer.energia.coracao_atual;
        assertTrue(host.until(() -> MRenderer.energia.coracao_atual < hp, 1500));

        // its death (what Mob.acerta reports when a blow takes its last heart) pays out
        com.cysalia.marcelo.lostminer.mobs.Mob boss = chefe();
        MRenderer.mataMob(boss.i, boss.j, boss.posJPCT.x, boss.posJPCT.y, MobsValues.BOSS2, 0, false, false, true);
        // the pay: its coins, its XP (a few levels at once) and its trophy on the ground
        host.waitMs(1000);
        int moedas = MobsValues.getDinero(MobsValues.BOSS2);
        assertTrue(MRenderer.coinsgui.hasEnough(moedas));
        assertEquals(MobsValues.getXP(MobsValues.BOSS2), ManejaXP.XPAtual);
        assertEquals(4, ManejaXP.levelAtual);
        boolean trofeu = MRenderer.gui1.item_box_atual == 553;
        for (DPtoSave d : MRenderer.getListToSave()) trofeu |= d.id == 553;
        for (int k = 0; k < 4; k++) trofeu |= MRenderer.gui1.item_box[k] == 553;
        assertTrue(trofeu);
    }

    static com.cysalia.marcelo.lostminer.mobs.Mob chefe() {
        MRenderer.mm.mobs_visiveis.reset();
        for (com.cysalia.marcelo.lostminer.mobs.MobVisNode n = MRenderer.mm.mobs_visiveis.getNext(); n != null;
                n = MRenderer.mm.mobs_visiveis.getNext()) {
            if (n.mob.tipo == MobsValues.BOSS2) return n.mob;
        }
        throw new AssertionError("no boss");
    }
}
