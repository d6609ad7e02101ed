package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Killing monsters gives XP; when the bar fills the level on the HUD rises. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class XpLevelTest {

    @Test
    public void killingZombiesFillsTheBarAndTheHudLevelRises() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // a known place: a stone floor with free rows to the right, dry (a wetland spawn stands in a pond, where the zombie floats off)
        int[] p = host.flatGround(2, 4, com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos.PEDRA);
        for (int c = p[1] - 12; c <= p[1] + 14; c++)
            for (int r = p[0] - 3; r <= p[0]; r++)
                if (AllChunks.getWater(r, c) != 0) AllChunks.addWater(MRenderer.cv.objs, r, c, 0, true, true);
        assertEquals(0, ManejaXP.XPAtual);
        assertTrue(host.shows("lvl 1"));
        assertEquals(16, ManejaXP.PointsToNextLevel());
        // a sword picked up goes to the hotbar and is held
        int espada = OtherTipos.ESPADAS[7];
        MRenderer.joga_invetario(espada, 1, false, false, false, -1, 0, 0, 0, 0, null, null, false);
        assertEquals(espada, MRenderer.gui1.item_box_atual);

        int xp = MobsValues.getXP(MobsValues.ZUMBI);
        int antes = ManejaXP.XPAtual;
        mata(host, MobsValues.ZUMBI, 1);
        assertTrue(ManejaXP.XPAtual >= antes + xp);
        assertEquals(1, ManejaXP.levelAtual);
        for (int k = 0; ManejaXP.levelAtual == 1; k++) {
            assertTrue("still level 1 after " + ManejaXP.XPAtual + " XP", k < 5);
            mata(host, MobsValues.ZUMBI, 1);
        }
        assertEquals(2, ManejaXP.levelAtual);
        host.frame();
        assertTrue(host.shows("lvl 2"));
        assertFalse(host.shows("lvl 1"));
        // levelling up is an achievement
        assertTrue(com.cysalia.marcelo.lostminer.globalvalues.Achievements.jaFezO(18));
    }

    /** A mob of tipo with the given hearts 3 units right of the player (where the sword reaches), hit with the action button until it dies. */
    static Mob mata(GameHost host, int tipo, int coracoes) {
        Mob m = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, tipo, -1, -1, coracoes, DayCycle.tiques, DayCycle.tiques,
                MRenderer.player.posJPCT.x + 3, MRenderer.player.posJPCT.y, 0, 0, 0, null);
        host.frame();
        assertTrue(visivel(m));
        for (int n = 0; n < 60 && visivel(m); n++) {
            // the night's other monsters may bite too: the player is kept standing
            if (MRenderer.energia.coracao_atual < 4) MRenderer.energia.reset_coracao();
            MRenderer.player.changeStaticDir(m.posJPCT.x >= MRenderer.player.posJPCT.x ? 1 : -1);
            host.holdControl("bActX", "bActY", 250);
            host.waitMs(50);
        }
        assertFalse("the " + tipo + " did not die", visivel(m));
        return m;
    }

    static boolean visivel(Mob m) {
        MRenderer.mm.mobs_visiveis.reset();
        for (MobVisNode n = MRenderer.mm.mobs_visiveis.getNext(); n != null; n = MRenderer.mm.mobs_visiveis.getNext()) {
            if (n.mob == m) return true;
        }
        return false;
    }
}
