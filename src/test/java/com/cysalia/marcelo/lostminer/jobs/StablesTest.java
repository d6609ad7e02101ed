package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.StableManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A coop placed and filled with feed shows fed; ostriches penned there eat it on the world's ticks; emptied, it shows empty again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class StablesTest {
    static final int COOP = 562, COOP_CHEIO = 564, SEMENTE = 567;

    @Test
    public void pennedOstrichesEatTheCoopsFeed() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 4, BlocosTipos.PEDRA);
        int i = p[0], j = p[1] + 2;
        GameHost.give(COOP, 1, false);
        GameHost.give(SEMENTE, 1, false);
        float[] slot = GameHost.hotbarXY(1);
        host.tap(slot[0], slot[1]);

        // placed, the coop is a one-page store the world keeps in view
        host.tapCell(i, j);
        assertEquals(COOP, AllChunks.getItem(i, j));
        Bau b = BauManager.getBau(i, j);
        assertNotNull(b);
        assertTrue(StableManager.stables_visiveis.size > 0);

        // opened like a chest, a seed dragged into its trough; closed, it shows fed
        host.tapCell(i, j);
        assertTrue(MRenderer.exibindo_bau);
        host.dragItem(GameHost.hotbarXY(2), GameHost.sideBoxXY(0));
        assertEquals(SEMENTE, b.paginab[0]);
        host.back();
        assertFalse(MRenderer.exibindo_bau);
        assertEquals(COOP_CHEIO, AllChunks.getItem(i, j));

        // two ostriches penned at it: on the world's ticks they eat the feed, and the empty coop shows empty
        TamingTest.spawn(TamingTest.AVESTRUZ, i, j);
        TamingTest.spawn(TamingTest.AVESTRUZ, i, j);
        for (int k = 0; k < 200 && b.quantidadeb[0] > 0; k++) {
            StableManager.verificaStables();
        }
        assertEquals(0, b.quantidadeb[0]);
        assertEquals(0, b.paginab[0]);
        host.frame();
        assertEquals(COOP, AllChunks.getItem(i, j));
        StableManager.checkaAchievements();
        assertTrue(Achievements.jaFezO(131));
        assertNull(GameHost.crash);
    }
}
