/*
 * Schedules spawns of random human mobs by chunk index. locais maps an index to its pending spawn
 * count, and carregaNovosLocais fills it with 10 random draws. newJVis, called with an index that
 * has a count, removes the entry and tries that many spawns in columns i*4 to i*4+3. Each failed
 * attempt draws a fresh index, so the pending total is kept.
 */
package com.cysalia.marcelo.lostminer.mobs;

import android.util.SparseIntArray;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

public class SpawnerMobsVolatil
{
    /**
     * Repeated draws of one index accumulate, e.g. two draws of 7 give 7 -> 2.
     */
    public static SparseIntArray locais = new SparseIntArray();

    public static void carregaNovosLocais()
    {
        locais.clear();
        for (int i=0;i<10;i++) SorteiaNovaPosicao();
    }


    public static void loadLocais(SparseIntArray source)
    {
        // Adopts the given map object itself; a null source keeps the current map.
        if (source!=null) locais = source;
    }

    public static void print()
    {
        for (int i=0;i<locais.size();i++)
        {
            int key = locais.keyAt(i);
            int valor = locais.get(key,0);
            System.out.println(key+" -> "+valor);
        }
        System.out.println("-------------------------");
    }

    public static void SorteiaNovaPosicao()
    {
        int inew;
        // The truncating cast yields 0 to NCHUNKS-2 inclusive.
        inew = (int) (Math.random()*(ChunkValues.NCHUNKS-1));
        int cont = locais.get(inew,0);
        locais.put(inew,cont+1);
    }

    public static void newJVis(int i)
    {
        int quant = locais.get(i,0);
        if (quant!=0)
        {
            locais.delete(i);
            int z,ay,k;
            int cube;
            boolean spawnou;
            for (k=0;k<quant;k++)
            {
                spawnou = false;
                // Picks one of the four columns belonging to index i.
                z = (int) (Math.random()*4);
                if (z>=4) z = 3;
                z = i*4 + z;
                ay = ChunkValues.NIVELMAR;
                cube = AllChunks.getBlockTipo(ay,z,1);
                // An empty block at NIVELMAR means there is no ground to stand on, so the attempt
                // fails and is rescheduled.
                if (cube!=0)
                {
                    //sobe ate o primeiro espaco vazio; cube guarda o bloco logo abaixo dele
                    for (ay = ChunkValues.NIVELMAR-1;ay>0;ay--)
                    {
                        if (AllChunks.getBlockTipo(ay,z,1)==0)
                        {
                            // Spawns only when the block under the first empty cell is natural;
                            // any other block ends the search without a spawn.
                            if (BlocosTipos.blocosNaturais(cube))
                            {
                                MRenderer.mm.addMobVisivel(ManageMobs.MOB_SPAWN, MobsValues.getRandomHuman(), ay, z, 20, DayCycle.tiques, DayCycle.tiques, 0f, 0f, ActionCreator.getRandomIdVOLATIL(), (int) (Math.random() * Integer.MAX_VALUE), (int) (Math.random() * Integer.MAX_VALUE), null);
                                spawnou = true;
                            }
                            break;
                        }
                        else
                        {
                            cube = AllChunks.getBlockTipo(ay, z,1);
                        }
                    }
                }
                // This includes searches that reach row 1 without finding an empty cell, since row
                // 0 is never checked.
                if (!spawnou) SorteiaNovaPosicao();
            }
        }
    }
}
