package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.MiniGameDomar;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A saddle on a wild ostrich starts the taming game; 12 hits tame it, two misses in a row lose it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TamingTest {
    static final int SELA = 442, AVESTRUZ = 42, AVESTRUZ_MANSO = 43;
    private GameHost host;

    @Test
    public void aSaddledOstrichIsTamedByTheMiniGameAndRidden() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(3, 3, BlocosTipos.PEDRA);
        GameHost.give(SELA, 1, false);
        float[] slot = GameHost.hotbarXY(1);
        host.tap(slot[0], slot[1]);
        assertEquals(SELA, MRenderer.gui1.item_box_atual);

        // a wild ostrich spawned on the player's cell; the action button with the saddle starts taming
        Mob m = spawn(AVESTRUZ, p[0], p[1]);
        assertNotNull(m);
        int selvagens = MRenderer.mm.getQuantMobVis(AVESTRUZ);
        acao(m);
        assertTrue(MRenderer.domando);

        // two taps off the target in a row: the game is lost, the ostrich stays wild in the world
        host.tap(5, 5);
        host.waitMs(350);
        host.tap(5, 5);
        host.waitMs(400);
        assertFalse(MRenderer.domando);
        assertFalse(MRenderer.player.montado);
        assertEquals(selvagens, MRenderer.mm.getQuantMobVis(AVESTRUZ));

        // again: 12 taps on the moving target tame it, the player rides it and the wild one leaves the world
        acao(m);
        assertTrue(MRenderer.domando);
        int toques = 0;
        while (MRenderer.domando && toques++ < 20) {
            int w = sf("destWH");
            host.tap(sf("destX") + w / 2f, sf("destY") + w / 2f);
            host.waitMs(320);
        }
        assertEquals(12, toques);
        assertFalse(MRenderer.domando);
        assertTrue(MRenderer.player.montado);
        assertEquals(AVESTRUZ_MANSO, MRenderer.player.montaria_qual);
        host.frame();
        assertEquals(selvagens - 1, MRenderer.mm.getQuantMobVis(AVESTRUZ));
        assertTrue(host.until(() -> host.shows("OSTRICH RIDER"), 60));
        assertNull(GameHost.crash);
    }

    static Mob spawn(int tipo, int i, int j) {
        return MRenderer.mm.addMobVisivel(ManageMobs.MOB_SPAWN, tipo, i, j, MobsValues.getMaxCoracoes(tipo), DayCycle.tiques, DayCycle.tiques,
                0f, 0f, 0, 0, 0, null);
    }

    /** The player steps onto the mob's cell and presses the action button (again if the swing missed the wandering animal). */
    private void acao(Mob m) {
        for (int k = 0; k < 6 && !MRenderer.domando; k++) {
            MRenderer.playerToPos(m.i, m.j, false);
            host.waitMs(100);
            MRenderer.player.changeStaticDir(m.posJPCT.x >= MRenderer.player.posJPCT.x ? 1 : -1);
            host.holdControl("bActX", "bActY", 150);
            host.waitMs(100);
        }
    }

    static int sf(String name) {
        return (Integer) GameHost.staticField(MiniGameDomar.class, name);
    }
}
