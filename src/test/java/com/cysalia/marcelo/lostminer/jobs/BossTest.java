package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.utils.DPtoSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A summoned boss appears and fights the player; sword blows from a jump take its hearts, and its death
 * pays coins, XP and its trophy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BossTest {

    @Test
    public void aSummonedZombieBossFightsAndItsDefeatPays() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // open flat ground to fight on
        int[] p = host.flatGround(6, 6, BlocosTipos.PEDRA);
        int i = p[0], j = p[1];
        assertEquals(0, MRenderer.mm.getQuantMobVis(MobsValues.BOSS2));
        assertTrue(MRenderer.coinsgui.hasEnough(0) && !MRenderer.coinsgui.hasEnough(1));

        // the summon (what item 521 thrown at a zombie asks for) puts the boss in the world
        MRenderer.summonBossZombie(i, j + 3);
        host.frame();
        assertEquals(1, MRenderer.mm.getQuantMobVis(MobsValues.BOSS2));
        // it comes for the player and hurts
        int hp = MRenderer.energia.coracao_atual;
        assertTrue(host.until(() -> MRenderer.energia.coracao_atual < hp, 1500));
        if (MRenderer.player.morreu) {
            // a blow that took the whole bar: back at the spawn, beside the boss, through the death menu
            assertTrue(host.until(() -> host.shows(Textos.getString(R.string.ui41)), 200));
            assertTrue(host.tapText(Textos.getString(R.string.ui41)));
            assertFalse(MRenderer.player.morreu);
        }

        // a sword blow at the top of a jump reaches it (its body stands higher than the player's blows on the ground)
        MRenderer.joga_invetario(CombatTest.ESPADA_DIAMANTE, 1, false, false, false,
                OtherTipos.maxGastavel(CombatTest.ESPADA_DIAMANTE, false), -1, -1, -1, -1, null, null, false);
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        com.cysalia.marcelo.lostminer.mobs.Mob boss = chefe();
        BaseMob b = (BaseMob) boss.thismob;
        int cheio = b.coracoes;
        for (int k = 0; k < 20 && b.coracoes == cheio; k++) golpeNoAlto(host, boss);
        assertTrue("a blow took hearts", b.coracoes < cheio);
        // its last heart: the next blow kills it
        b.coracoes = 1;
        for (int k = 0; k < 20 && CombatTest.vivo(boss, b); k++) golpeNoAlto(host, boss);
        assertFalse("the boss is dead", CombatTest.vivo(boss, b));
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

    /** Faces the boss, jumps, and strikes near the top of the jump; health topped up and a fresh shield, so the fight goes on. */
    static void golpeNoAlto(GameHost host, com.cysalia.marcelo.lostminer.mobs.Mob boss) {
        MRenderer.energia.coracao_atual = MRenderer.energia.BARRA_CORACAO;
        MRenderer.player.startProtecao();
        float lado = boss.posJPCT.x > MRenderer.player.posJPCT.x ? 0.8f : 0.2f;
        host.holdPad(lado, 0.5f, 32);
        host.holdControl("bJumpX", "bJumpY", 100);
        host.waitMs(100);
        host.holdControl("bActX", "bActY", 48);
        host.waitMs(600);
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
