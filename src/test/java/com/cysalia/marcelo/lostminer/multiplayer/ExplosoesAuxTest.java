package com.cysalia.marcelo.lostminer.multiplayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.TerrainGenerator;
import com.cysalia.marcelo.lostminer.chunk.ThreadToLoadFree;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.multiplayer.game.ExplosoesAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.objs.ParticulasBreak;
import com.cysalia.marcelo.lostminer.plusToo.Processo;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.threed.jpct.World;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * An explosion another player sends (MultiPlayer.explode) arrives as a toExplo message; MultiPlayer
 * applies it on the next frame (processa) and keeps an ExplosoesAux of it, so that the same
 * broadcast arriving again is skipped until the record is old.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplosoesAuxTest {
    private static final int L = ChunkValues.LARGURA;
    private static final int G = ChunkValues.NCHUNKS * L / 2 / (ChunkValues.CHUNKPERGRUPO * L);
    private static final int I = 20, J = G * ChunkValues.CHUNKPERGRUPO * L + 5;

    @After
    public void sai() {
        MultiPlayer.desconectou(1);
        AllChunks.release();
        ManejaEfeitos.playSound = true;
        ManejaEfeitos.playVibrate = true;
    }

    /** A world with the group around J loaded, and player 1 connected to this host. */
    private void mundoComUmJogador() throws Exception {
        Activity atv = Robolectric.buildActivity(LostMiner.class).get();
        MRenderer.preferences = PreferenceManager.getDefaultSharedPreferences(atv);
        int v = atv.getPackageManager().getPackageInfo(atv.getPackageName(), 0).versionCode;
        SDManage.init(atv, atv.getApplicationContext(), -1, v, new Processo(atv));
        long seed = SDManage.createAndSetUniqueDir("mundo", "pedra lascada", false);
        AllChunks.set();
        TerrainGenerator gn = new TerrainGenerator(seed);
        ManageChunks cv = new ManageChunks(null, null, gn);
        new ThreadToLoadFree(cv, gn, G).run();
        ParticulasBreak.init(new World());
        ManageChunksMultiplayer.initMultiplayer(cv);
        // sound and vibration off, as in the settings: there is no sound pool here
        ManejaEfeitos.playSound = false;
        ManejaEfeitos.playVibrate = false;
        MultiPlayer.conectou(1, 0, "P1");
        // the renderer builds the other player's sprites; there is none here
        MultiPlayer.getPlayer(1).mandouiniciar = true;
        AllChunks.removeBlock(I, J, 1);
        poePedra();
    }

    private static void poePedra() {
        assertEquals(AllChunks.OK, AllChunks.addBlock(BlocosTipos.PEDRA, I, J, 1, false, null));
    }

    /** The message MultiPlayer.explode sends: cell, power, four flags, the explosion's random id. */
    private static byte[] explosao(int id) {
        byte[] b = new byte[15];
        b[0] = MultiPlayer.toExplo;
        MultiPlayer.convertIntToByteArray(I, b, 1);
        MultiPlayer.convertIntToByteArray(J, b, 5);
        MultiPlayer.convertIntToByteArray(id, b, 11);
        return b;
    }

    /** Player 1's message comes in, then a frame of the game. */
    private static void recebe(byte[] b) {
        MultiPlayer.tratamsg(b.clone(), 1);
        MultiPlayer.processa(null, 0, 0, 0f);
    }

    @Test
    public void anExplosionBroadcastReceivedTwiceIsAppliedOnce() throws Exception {
        mundoComUmJogador();
        byte[] b = explosao(777);
        recebe(b);
        assertEquals(0, AllChunks.getBlockTipo(I, J, 1));
        poePedra();
        recebe(b);
        assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(I, J, 1));
    }

    @Test
    public void anotherExplosionOrTheSameOnceItsRecordIsOldIsApplied() throws Exception {
        mundoComUmJogador();
        // MultiPlayer's records outlive a test: ids of their own
        byte[] b = explosao(888);
        recebe(b);
        poePedra();
        recebe(explosao(889));
        assertEquals(0, AllChunks.getBlockTipo(I, J, 1));
        poePedra();
        ShadowSystemClock.advanceBy(Duration.ofMillis(ExplosoesAux.MS_VALIDO / 2));
        recebe(b);
        assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(I, J, 1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(ExplosoesAux.MS_VALIDO));
        recebe(b);
        assertEquals(0, AllChunks.getBlockTipo(I, J, 1));
    }

    @Test
    public void aRecordTellsAnotherCellOrPowerApartAndAsksToLeaveWhenOld() {
        ExplosoesAux ea = new ExplosoesAux(777, I, J, 2);
        assertEquals(1, ea.equal(777, I, J, 2));
        assertEquals(0, ea.equal(777, I + 1, J, 2));
        assertEquals(0, ea.equal(777, I, J + 1, 2));
        assertEquals(0, ea.equal(777, I, J, 1));
        // -1: MultiPlayer removes the record from its list
        ShadowSystemClock.advanceBy(Duration.ofMillis(ExplosoesAux.MS_VALIDO + 1));
        assertEquals(-1, ea.equal(777, I, J, 2));
        assertEquals(-1, ea.equal(1, 2, 3, 4));
    }
}
