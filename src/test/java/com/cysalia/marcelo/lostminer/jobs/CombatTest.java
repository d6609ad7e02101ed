package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.mobs.Spawner;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.objs.Projetil;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.MyProjetilList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sword's hits (action button) take a cow's hearts until it dies, and its meat drops to the player; a bow aimed by a drag shoots an arrow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class CombatTest {
    static final int ESPADA_DIAMANTE = 123, CARNE = 23, ARCO = 356, FLECHA = 359;

    @Test
    public void swordHitsKillAMobThatDropsItsLoot() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int max = OtherTipos.maxGastavel(ESPADA_DIAMANTE, false);
        MRenderer.joga_invetario(ESPADA_DIAMANTE, 1, false, false, false, max, -1, -1, -1, -1, null, null, false);
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        assertEquals(ESPADA_DIAMANTE, MRenderer.gui1.item_box_atual);
        int carne = conta(CARNE);

        Mob m = poeMob(MobsValues.VACA);
        BaseMob b = (BaseMob) m.thismob;
        int cheio = b.coracoes;
        assertEquals(MobsValues.getMaxCoracoes(MobsValues.VACA), cheio);
        // the first hit takes hearts (the cow lives on), the next ones kill it
        acao(host);
        assertTrue(visivel(m));
        assertTrue(b.coracoes < cheio);
        for (int k = 0; k < 12 && vivo(m, b); k++) {
            if (Math.abs(m.posJPCT.x - MRenderer.player.posJPCT.x) > 4) {
                // knocked away: another cow beside the player
                m = poeMob(MobsValues.VACA);
                b = (BaseMob) m.thismob;
            }
            acao(host);
        }
        assertFalse("the cow is dead", vivo(m, b));
        // its meat falls where it died and the player, standing there, picks it up
        assertTrue(host.until(() -> conta(CARNE) > carne, 200));

        // the bow: a drag in the world aims against the drag, the release shoots an arrow that hurts a cow further off
        int arco = OtherTipos.maxGastavel(ARCO, false);
        MRenderer.joga_invetario(ARCO, 1, false, false, false, arco, -1, -1, -1, -1, null, null, false);
        GameHost.give(FLECHA, 5, false);
        for (int k = 1; k <= 4; k++) {
            if (MRenderer.gui1.item_box[k - 1] == ARCO) {
                FurnaceTest.tap(host, GameHost.hotbarXY(k));
            }
        }
        assertEquals(ARCO, MRenderer.gui1.item_box_atual);
        // free air on both sides of the player, and no mob in the arrow's first stretch (a cow left from the fight or a
        // slime come close takes it at once, hit radius 6) nor one in shooting range (its shot would head the list):
        // the spawner stops, the mobs near leave as a freed mount does
        host.flatGround(3, 3, BlocosTipos.PEDRA);
        Spawner.spawner_ativo = false;
        assertTrue(host.until(() -> !perto(64), 100));
        // one shot: an arrow is used up, the bow wears once, and the arrow flies off the way the player faces
        int d = MRenderer.player.qualdirecao;
        float x0 = MRenderer.player.posJPCT.x;
        host.drag(640, 360, 640 - 400 * d, 340, 200);
        assertEquals(4, conta(FLECHA));
        assertEquals(arco - 1, MRenderer.gui1.durab_box[MRenderer.gui1.selected - 1]);
        MyProjetilList voando = PoolObjs.projs_usados;
        assertTrue(voando.size > 0);
        voando.reset();
        Projetil p = voando.getNext();
        assertEquals(FLECHA, p.id);
        assertTrue(p.fere_mob);
        assertTrue((p.posx - x0) * d > 0);
        assertNull(GameHost.crash);
        Spawner.spawner_ativo = GameConfigs.spawnerAtivo;
    }

    /** Whether a mob is within dist world units of the player; each such mob is freed (removed on the next mob pass, as a freed mount). */
    static boolean perto(float dist) {
        boolean algum = false;
        MRenderer.mm.mobs_visiveis.reset();
        for (MobVisNode n = MRenderer.mm.mobs_visiveis.getNext(); n != null; n = MRenderer.mm.mobs_visiveis.getNext()) {
            if (Math.abs(n.mob.posJPCT.x - MRenderer.player.posJPCT.x) < dist) {
                n.mob.freemontaria = algum = true;
            }
        }
        return algum;
    }

    /** A mob of type tipo beside the player, facing it, as the game adds one (ManageMobs.addMobVisivel). */
    static Mob poeMob(int tipo) {
        return poeMob(tipo, 3);
    }

    /** The same, dist world units (a cell is 10) ahead of the player. */
    static Mob poeMob(int tipo, float dist) {
        float x = MRenderer.player.posJPCT.x + dist * MRenderer.player.qualdirecao, y = MRenderer.player.posJPCT.y;
        Mob m = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, tipo, -1, -1, MobsValues.getMaxCoracoes(tipo), DayCycle.tiques, DayCycle.tiques,
                x, y, 0, 0, 0, null);
        assertTrue(visivel(m));
        return m;
    }

    /** One press of the action button. */
    static void acao(GameHost host) {
        host.holdControl("bActX", "bActY", 48);
        host.waitMs(150);
    }

    /** m still the same live mob (the pool hands a dead mob's object to the next spawn). */
    static boolean vivo(Mob m, BaseMob b) {
        return visivel(m) && m.thismob == b && b.coracoes > 0;
    }

    static boolean visivel(Mob m) {
        MRenderer.mm.mobs_visiveis.reset();
        for (MobVisNode n = MRenderer.mm.mobs_visiveis.getNext(); n != null; n = MRenderer.mm.mobs_visiveis.getNext()) {
            if (n.mob == m) {
                return true;
            }
        }
        return false;
    }

    /** How many of item id (not a block) the player has in the hotbar and inventory. */
    static int conta(int id) {
        int n = 0;
        for (int k = 0; k < 4; k++) {
            if (MRenderer.gui1.has_item_box[k] && MRenderer.gui1.item_box[k] == id && !MRenderer.gui1.is_block_box[k]) {
                n += MRenderer.gui1.quant_box[k];
            }
        }
        Object inv = GameHost.staticField(MRenderer.class, "inventory");
        int[] p = (int[]) GameHost.field(inv, "pagina"), q = (int[]) GameHost.field(inv, "quantidade");
        boolean[] b = (boolean[]) GameHost.field(inv, "pagina_aux");
        for (int k = 0; k < p.length; k++) {
            if (p[k] == id && !b[k]) {
                n += q[k];
            }
        }
        return n;
    }
}
