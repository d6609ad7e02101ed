package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.mobs.MyMobsNode;
import com.cysalia.marcelo.lostminer.mobs.Spawner;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At night monsters spawn in the dark land the player reaches; a mob left far behind despawns into its chunk and
 * comes back; two animals penned at a stable with fodder give a baby.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MobsSpawnDespawnTest {

    @Test
    public void nightSpawnsMonstersAndFarMobsAreStoredInTheirChunk() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // the spawner on, as the game has it
        Spawner.spawner_ativo = true;
        int i0 = MRenderer.last_pos[0], j0 = MRenderer.last_pos[1];

        // a pig beside the player stays while the player is near
        Mob porco = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, MobsValues.PORCO, i0, j0 + 2, MobsValues.getMaxCoracoes(MobsValues.PORCO),
                DayCycle.tiques, DayCycle.tiques, 0f, 0f, 0, 0, 0, null);
        host.waitMs(500);
        assertTrue(XpLevelTest.visivel(porco));

        // night falls and some hours pass; the player goes to land not seen yet
        DayCycle.setTime(DayCycle.HORA_NOITE * GameConfigs.SEGUNDOS_POR_HORA + 30);
        for (int k = 0; k < 3; k++) {
            DayCycle.tiqueaux = GameConfigs.SEGUNDOS_POR_HORA - 0.01f;
            host.frame();
        }
        assertEquals(1, DayCycle.estado);
        int j1 = j0 + 28;
        vai(host, j1);
        // the pig is now far: it left the visible mobs and waits in its chunk
        assertFalse(perto(MobsValues.PORCO, j0 + 2));
        assertTrue(guardado(MobsValues.PORCO, i0, j0 + 2));
        // monsters came out in the dark around the player
        assertTrue(host.until(() -> monstros(j1) > 0, 200));

        // back home the pig is loaded again, where it was left
        vai(host, j0);
        assertTrue(host.until(() -> perto(MobsValues.PORCO, j0 + 2) , 200));

        // breeding: a stable with fodder in a fenced pen and two pigs in it; as the hours pass a piglet is born
        int i = -1, js = -1;
        for (int d = 2; d <= 11 && js < 0; d++)
            for (int c : new int[] { j0 + d, j0 - d }) {
                int r = chao(c) - 1;
                if (js < 0 && livre(r, c - 1) && livre(r, c) && livre(r, c + 1)) {
                    i = r;
                    js = c;
                }
            }
        assertTrue("no flat ground for a pen", js > 0);
        final int ip = i, jp = js;
        for (int c = js - 1; c >= js - 4 && livre(i, c); c--) ManageChunksMultiplayer.addObjMultiplayer(566, i, c, false);
        for (int c = js + 1; c <= js + 4 && livre(i, c); c++) ManageChunksMultiplayer.addObjMultiplayer(566, i, c, false);
        ManageChunksMultiplayer.addObjMultiplayer(561, i, js, false);
        Bau estabulo = BauManager.getBau(i, js);
        assertNotNull(estabulo);
        BauManager.setItemDirect(estabulo, 0, 467, false, 64, -1, null, 0);
        int filhotes = MRenderer.mm.getQuantMobVis(MobsValues.PORCOBB);
        for (int k = 0; k < 2; k++)
            MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, MobsValues.PORCO, ip, jp, MobsValues.getMaxCoracoes(MobsValues.PORCO), DayCycle.tiques,
                    DayCycle.tiques, 0f, 0f, 0, 0, 0, null);
        // the trough kept full: a pig wandering in lowers the odds a pair breeds before the fodder runs out
        boolean nasceu = host.until(() -> {
            DayCycle.tiqueaux = GameConfigs.SEGUNDOS_POR_HORA - 0.01f;
            if (estabulo.quantidadeb[0] < 16) BauManager.setItemDirect(estabulo, 0, 467, false, 64, -1, null, 0);
            return MRenderer.mm.getQuantMobVis(MobsValues.PORCOBB) > filhotes;
        }, 600);
        int[] naBaia = MRenderer.mm.temMobAnimalRedondeza(ip, jp - 4, jp + 4);
        assertTrue("no piglet; fodder left " + estabulo.quantidadeb[0] + ", pigs in the pen " + naBaia[MobsValues.ArrayAux(MobsValues.PORCO)], nasceu);
    }

    static boolean livre(int i, int j) {
        return AllChunks.getBlockTipo(i, j, 1) == 0 && AllChunks.getItem(i, j) == 0 && AllChunks.getBlockTipo(i + 1, j, 1) != 0;
    }

    /** Moves the player to the surface of column j (the game's own playerToPos) and lets the field follow. */
    static void vai(GameHost host, int j) {
        host.until(() -> chao(j) < 200, 300);
        int i = chao(j);
        assertTrue(i < 200);
        MRenderer.playerToPos(i - 1, j, false);
        host.until(() -> MRenderer.last_pos[1] == j, 100);
        host.waitMs(1500);
        assertEquals(j, MRenderer.last_pos[1], 2);
    }

    /** A mob of tipo kept in the chunk list of a chunk near cell (i,j). */
    static boolean guardado(int tipo, int i, int j) {
        for (int di = -8; di <= 8; di += 4)
            for (int dj = -8; dj <= 8; dj += 4) {
                MatrixChunk mc = AllChunks.getMatrixChunkG(i + di, j + dj);
                if (mc == null || mc.mobs == null) continue;
                mc.mobs.reset();
                for (MyMobsNode n = mc.mobs.getNext(); n != null; n = mc.mobs.getNext()) if (n.tipo == tipo) return true;
            }
        return false;
    }

    static int chao(int j) {
        int i = 1;
        while (i < 200 && AllChunks.getBlockTipo(i, j, 1) == 0) i++;
        return i;
    }

    static int monstros(int j) {
        int n = 0;
        MRenderer.mm.mobs_visiveis.reset();
        for (MobVisNode no = MRenderer.mm.mobs_visiveis.getNext(); no != null; no = MRenderer.mm.mobs_visiveis.getNext()) {
            if (MobsValues.getXP(no.mob.tipo) > 0 && Math.abs(no.mob.j - j) <= 12) n++;
        }
        return n;
    }

    static boolean perto(int tipo, int j) {
        MRenderer.mm.mobs_visiveis.reset();
        for (MobVisNode no = MRenderer.mm.mobs_visiveis.getNext(); no != null; no = MRenderer.mm.mobs_visiveis.getNext()) {
            if (no.mob.tipo == tipo && Math.abs(no.mob.j - j) <= 3) return true;
        }
        return false;
    }
}
