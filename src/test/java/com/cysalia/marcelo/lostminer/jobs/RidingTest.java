package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.mobs.Mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tamed pig is ridden with the pad, the action button gets off it and leaves it tame in the world, and gets back on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class RidingTest {
    static final int PORCO = 4, PORCO_MANSO = 56;

    @Test
    public void aTamedPigIsRiddenAndLeftTameWhereThePlayerGetsOff() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 8, BlocosTipos.PEDRA);

        // a wild pig next to the player, tamed (the taming game's end, as its 12th hit calls it)
        Mob porco = TamingTest.spawn(PORCO, p[0], p[1]);
        int selvagens = MRenderer.mm.getQuantMobVis(PORCO), mansos = MRenderer.mm.getQuantMobVis(PORCO_MANSO);
        MRenderer.entraEmDomacao(porco);
        MRenderer.saiDeDomacao(true);
        assertTrue(MRenderer.player.montado);
        assertEquals(PORCO_MANSO, MRenderer.player.montaria_qual);
        host.frame();
        assertEquals(selvagens - 1, MRenderer.mm.getQuantMobVis(PORCO));

        // the pad's right arrow rides it along the flat ground
        float x0 = MRenderer.player.posJPCT.x;
        host.holdPad(0.9f, 0.5f, 600);
        assertTrue(MRenderer.player.posJPCT.x - x0 > 10);
        assertTrue(MRenderer.player.montado);

        // the action button gets off: the pig is back in the world, tame, on the player's cell
        host.waitMs(300);
        host.holdControl("bActX", "bActY", 100);
        assertFalse(MRenderer.player.montado);
        assertEquals(0, MRenderer.player.montaria_qual);
        assertEquals(mansos + 1, MRenderer.mm.getQuantMobVis(PORCO_MANSO));
        assertEquals(selvagens - 1, MRenderer.mm.getQuantMobVis(PORCO));
        // and with an empty hand the action button gets back on it
        host.waitMs(300);
        host.holdControl("bActX", "bActY", 100);
        assertTrue(MRenderer.player.montado);
        assertEquals(PORCO_MANSO, MRenderer.player.montaria_qual);
        host.frame();
        assertEquals(mansos, MRenderer.mm.getQuantMobVis(PORCO_MANSO));
        host.waitMs(300);
        host.holdControl("bActX", "bActY", 100);
        assertFalse(MRenderer.player.montado);

        // a mount that fled (ridden wild) keeps its rider: the action button does not get off it
        MRenderer.player.monta_animal(true, false, true, TamingTest.AVESTRUZ_MANSO, 0);
        host.waitMs(100);
        host.holdControl("bActX", "bActY", 100);
        assertTrue(MRenderer.player.montado);
        assertNull(GameHost.crash);
    }
}
