package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bed placed and used at night skips the night and becomes the spawn point. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BedSleepTest {
    private static final int CAMA = 27;

    @Test
    public void sleepingInABedAtNightSkipsItAndSetsTheSpawn() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        int si = MRenderer.spawni, sj = MRenderer.spawnj;
        // the bed, held, is placed on the cell beside the player
        MRenderer.joga_invetario(CAMA, 1, false, false, false, -1, 0, 0, 0, 0, null, null, false);
        assertEquals(CAMA, MRenderer.gui1.item_box_atual);
        int bi = -1, bj = -1;
        for (int[] c : celulasLivres(i, j)) {
            host.tapCell(c[0], c[1]);
            if (AllChunks.getItem(c[0], c[1]) == CAMA) {
                bi = c[0];
                bj = c[1];
                break;
            }
        }
        assertEquals(CAMA, AllChunks.getItem(bi, bj));
        assertEquals(0, MRenderer.gui1.item_box_atual);

        // by day the bed is not for sleeping
        host.tapCell(bi, bj);
        assertFalse((Boolean) GameHost.field(ShadowGLView.renderer, "dormindoCama"));
        assertEquals(sj, MRenderer.spawnj);
        assertEquals(0, DayCycle.estado);

        // at night: the night passes at once, it is morning of the next day, the bed is the spawn
        DayCycle.setTime(DayCycle.HORA_NOITE * GameConfigs.SEGUNDOS_POR_HORA + 60);
        host.waitMs(100);
        assertEquals(1, DayCycle.estado);
        long dia = DayCycle.dia_atual, tiques = DayCycle.tiques;
        host.tapCell(bi, bj);
        assertEquals(0, DayCycle.estado);
        assertEquals(DayCycle.SEGUNDO_INICIAL, DayCycle.segundo_atual, 1f);
        assertEquals(dia + 1, DayCycle.dia_atual);
        host.waitMs(500);
        assertTrue(DayCycle.tiques > tiques + 5);
        assertEquals(bi, MRenderer.spawni);
        assertEquals(bj, MRenderer.spawnj);
        assertFalse(MRenderer.player.dormindo);
        assertFalse((Boolean) GameHost.field(ShadowGLView.renderer, "dormindoCama"));

        // walk off, die, and respawn: the player comes back at the bed, not the world's spawn
        int lado = bj > j ? -1 : 1;
        host.holdPad(lado > 0 ? 0.95f : 0.05f, 0.5f, 1000);
        if (Math.abs(MRenderer.last_pos[1] - bj) <= 1) host.holdPad(lado > 0 ? 0.05f : 0.95f, 0.5f, 1000);
        assertTrue(Math.abs(MRenderer.last_pos[1] - bj) > 1);
        DeathRespawnTest.mataPlayer(host);
        assertTrue(host.tapText(Textos.getString(R.string.ui41)));
        host.waitMs(300);
        assertFalse(MRenderer.player.morreu);
        assertEquals(bj, MRenderer.last_pos[1]);
        assertEquals(bi, MRenderer.last_pos[0], 1);
        assertTrue(sj != bj || si != bi);
    }

    /** Empty cells beside the player, on solid ground, where a bed may stand (nearest first). */
    static java.util.List<int[]> celulasLivres(int i, int j) {
        java.util.List<int[]> l = new java.util.ArrayList<>();
        for (int d : new int[] { 1, -1, 2, -2 })
            for (int di : new int[] { 0, -1, 1 })
                if (AllChunks.getBlockTipo(i + di, j + d, 1) == 0 && AllChunks.getItem(i + di, j + d) == 0
                        && AllChunks.getBlockTipo(i + di + 1, j + d, 1) != 0) l.add(new int[] { i + di, j + d });
        return l;
    }
}
