/*
 * Decides where mobs spawn in a chunk and which ones. pre_analyse runs first and stores each
 * listed mob id's visible count in pula_mob_spawn, or -1 once that id has reached its cap. analyse
 * scans an L by C block window of a chunk for empty cells above a non-empty one. Each success
 * lowers the chance for the remaining cells. getAMob picks an id from depth, light, biome and day
 * state, and analyse then scales the odds by that id's count against its cap before adding the mob
 * through AllChunks.
 */
package com.cysalia.marcelo.lostminer.mobs;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.MyInt;

public class Spawner
{
    public static int C = 4;//colunas analisadas
    public static int L = 4;//linhas analisadas
    private static float P_MAX = 1.0f;//chance maxima inicial de spawn

    /**
     * Block type value treated as empty in every getBlockTipo comparison in this class.
     */
    private static int VAZIO = 0;

    /**
     * In timed mode dt_aux accumulates deltaT, and spawning waits until it reaches dt_de_spawn.
     * That threshold starts at 0 and is redrawn to 25..274 after a timed spawn.
     */
    private static int dt_aux =0;
    private static int dt_de_spawn = 0;
    /**
     * Read once at class load; pre_analyse and analyse do nothing while it is false.
     */
    public static boolean spawner_ativo = GameConfigs.spawnerAtivo;
    /**
     * Keyed by mob id; the value is the visible count from the last pre_analyse, or -1 for ids at
     * their cap.
     */
    public static SparseArray<MyInt> pula_mob_spawn = new SparseArray<>();

    /**
     * Used as the whole base chance for cells with bi not greater than NIVELMAR, e.g. 0.25 times a
     * chancemax of 1.0 gives a 25% roll.
     */
    private static float mult = 0.25f; //qto maior esse valor, maiores as chances de ter novos nasceres em exterior

    /**
     * Rows greater than this use getAMob's deep table (16, 10, 9).
     */
    private static int iNEWBICHOS2 = ChunkValues.NIVELMAR + (ChunkValues.LASTUNDERGROUNF - ChunkValues.NIVELMAR) / 3;

    /**
     * Copied from ManageChunks.i2 at class load; rows from here up to iNEWBICHOS2 use the table
     * that includes 59.
     */
    private static int iNEWSLIME = ManageChunks.i2;

    /**
     * The ids refreshed here cover every id getAMob can assign, which matters because getAMob
     * reads their entries without a null check.
     */
    public static void pre_analyse(ManageMobs mm)
    {
        if (!spawner_ativo) return;
        pre_analyse_aux(mm,12);
        pre_analyse_aux(mm,5);
        pre_analyse_aux(mm,6);
        pre_analyse_aux(mm,14);
        pre_analyse_aux(mm,10);
        pre_analyse_aux(mm,9);
        pre_analyse_aux(mm,16);
        pre_analyse_aux(mm,15);
        pre_analyse_aux(mm,48);
        pre_analyse_aux(mm,49);
        pre_analyse_aux(mm,50);
        pre_analyse_aux(mm,47);
        pre_analyse_aux(mm,57);
        pre_analyse_aux(mm,58);
        pre_analyse_aux(mm,59);
    }

    private static void pre_analyse_aux(ManageMobs mm, int idMob)
    {
        if (spawner_ativo)
        {
            int cont = mm.getQuantMobVis(idMob);
            MyInt vnt = pula_mob_spawn.get(idMob);
            if (vnt == null)
            {
                vnt = new MyInt();
                pula_mob_spawn.put(idMob,vnt);
            }
            // An id at or over its cap is marked -1, so getAMob returns 0 for it and nothing of
            // that kind spawns.
            if (cont >= MobsValues.getMobCap(idMob))
            {
                vnt.i = -1;//esses nao pode nascer mais
            }
            else
            {
                vnt.i = cont;
            }
        }
    }

    /**
     * filtroi limits the scan to the column cj equal to it, or to all columns when it is -1.
     */
    public static void analyse(MatrixChunk chunk,int filtroi,float deltaT,boolean modoTemporizado)
    {
        if (!spawner_ativo || chunk == null) return;
        int estado = DayCycle.estado;
        if (modoTemporizado) dt_aux += (int)deltaT;
        // The stamp is updated before the check, so a chunk analysed again within one tick (dif of
        // 0 or 1) gets no spawns.
        long dif = DayCycle.tiques - chunk.ultimotiquevisto;
        chunk.ultimotiquevisto = DayCycle.tiques;
        // Chunks already holding 4 or more mobs are skipped.
        boolean pular = chunk.mobs != null && chunk.mobs.size >= 4;
        if (dif > 1 && !pular && (!modoTemporizado || dt_aux >= dt_de_spawn))
        {
            //i,j no sistema do mundo real
            int i = MatrixChunkFuncs.getIGlobal(chunk,0);
            int j = MatrixChunkFuncs.getJGlobal(chunk,0);

            int ci,cj;

            // Each successful roll multiplies chancemax by 0.9, so later cells in the same window
            // are less likely: after two hits it is 0.81.
            float chancemax = P_MAX;

            for (ci = 0; ci < L; ci++)
            {
                for (cj = 0; cj < C; cj++)
                {
                    if (chancemax > 0 && (filtroi == -1 || cj == filtroi))
                    {
                        int bi = i + ci;
                        int bj = j + cj;
                        //bloco vazio com um bloco solido logo abaixo
                        if (AllChunks.getBlockTipo(bi,bj,1) == VAZIO && AllChunks.getBlockTipo(bi+1,bj,1) != VAZIO)
                        {
                            float chance;
                            if (bi > ChunkValues.NIVELMAR)
                            {
                                // buscaCave returns at least 1 here because the cell itself is
                                // empty, so the chance ranges from 0 (only the cell) to 1.25 (six
                                // empty blocks); three empty blocks give 0.5.
                                chance = (buscaCave(bi,bj) - 1) / 4.0f;//proporcional a quantidade de espacos vazios a volta
                            }
                            else chance = mult;
                            float chancefinal = chance*chancemax;
                            float rand = (float)Math.random();
                            // Light is read before the roll because getAMob and the light limit
                            // below both use it.
                            int lumi = MatrixChunkFuncs.getLumiLocal(chunk,ci,cj);

                            if (rand < chancefinal)
                            {
                                chancemax = chancemax*0.9f;

                                int blocoDebaixo = AllChunks.getBlockTipo(bi,bj,0);

                                int idMob = getAMob(bi,bj,estado == 1,lumi,blocoDebaixo,AllChunks.getBlockTipo(bi+1,bj,1));
                                if (idMob !=  0)
                                {
                                    int quantMob = 0;
                                    MyInt vnt = pula_mob_spawn.get(idMob);
                                    if (vnt != null) quantMob = vnt.i;

                                    // This branch only draws a new random number, so no mob is
                                    // added.
                                    if (idMob == 12 && estado != 1 && quantMob >= 1)
                                    {
                                        //fora do estado 1, este mob nao nasce se ja houver algum
                                        rand = (float) Math.random();
                                    }
                                    else
                                    {
                                        float factor = 1.0f - quantMob / MobsValues.getMobCap(idMob);
                                        if ((float) Math.random() < factor)
                                        {
                                            // Mobs spawn only where light is at most the id's
                                            // maximum; the exception is lumi 20 with estado 1 and
                                            // an empty layer-0 block at the cell.
                                            if (lumi <= MobsValues.getMaxLuz(idMob))
                                            {
                                                AllChunks.addMob(bi,bj,idMob,true,true,-1,-1,-1,0,0,0,null);
                                            }
                                            else if (lumi == 20 && estado == 1 && blocoDebaixo == VAZIO)
                                            {
                                                AllChunks.addMob(bi,bj,idMob,true,true,-1,-1,-1,0,0,0,null);
                                            }

                                            // The timer resets once a mob passes the factor roll,
                                            // whether or not the light check let it be added.
                                            if (modoTemporizado && dt_aux >= dt_de_spawn)
                                            {
                                                dt_aux = 0;
                                                dt_de_spawn = (int)((Math.random()+0.1f)*250);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from 5 and overrides it by depth band, sela and further rolls. At light 20 on rows up
     * to NIVELMAR it may also spawn a werewolf or bosses as side effects. Returns 0 when
     * pre_analyse marked the chosen id -1.
     */
    private static int getAMob(int i,int j,boolean noite,int lumi,int blocoDebaixo, int blocoEncima)
    {
        int idBichoEscolhido = 5;
        int quantMob;
        float sela = (float) Math.random();
        float randomi;

        //gera um lobisomem aleatorio
        if (lumi==20 && i <= ChunkValues.NIVELMAR && sela <= 0.5f  && !MRenderer.temWereWolf && DayCycle.CanSpawnWereWolf())
            MRenderer.spawnWereWolf(i,j);
        if (lumi == 20 && i <= ChunkValues.NIVELMAR)
        {
            if ((float) Math.random()<=0.25f) MRenderer.spawnBossSkeletonAleatorio(i,j);
            // sela is drawn again here, so the table below uses the new value whenever this branch
            // ran.
            if ((sela =((float) Math.random()))<=0.25f) MRenderer.spawnBossZombieAleatorio(i,j);
        }

        if (i <= iNEWBICHOS2)
        {
            if (i >= iNEWSLIME)
            {
                // In this band each sela bracket gives a 10% chance of 59, otherwise 5 (sela up to
                // 0.2), 6 (up to 0.4) or 16.
                if (sela <= 0.2)
                {
                    if ((float) Math.random() <= 0.1) idBichoEscolhido = 59; else idBichoEscolhido = 5;
                }
                else if (sela <= 0.4)
                {
                    if ((float) Math.random() <= 0.1) idBichoEscolhido = 59; else idBichoEscolhido = 6;
                }
                else
                {
                    if ((float) Math.random() <= 0.1) idBichoEscolhido = 59; else idBichoEscolhido = 16;
                }
            }
            else if (lumi == 20)
            {
                // Later checks can override earlier ones: a 58 picked for biomes 4 or 5 can still
                // become 47 or 57 through grass biomes 18 and 20.
                if (sela <= 0.5)
                {
                    int biomafloresta = MRenderer.cv.getBiomaG(j);
                    int biomaAtual = MRenderer.cv.getIdGramaBioma(j);
                    if ((biomafloresta == 4 || biomafloresta == 5) && (float) Math.random() <= 0.04)
                        idBichoEscolhido = 58;
                    if (biomaAtual == 18 || biomaAtual == 20)
                    {
                        randomi = (float) Math.random();
                        if (randomi <= 0.1) idBichoEscolhido = 47;
                        else if (randomi <= 0.15) idBichoEscolhido = 57;
                    }
                    if (idBichoEscolhido != 47 && biomafloresta == 3 && (float) Math.random() <= 0.15)
                        idBichoEscolhido = 57;
                }
                else if (sela > 0.7)
                {
                    // With an empty layer-0 block and a plant-accepting block below, 25% of cells
                    // on rows up to NIVELMAR go to a 40% roll among 48 (50%), 49 (30%) and 50
                    // (20%). Otherwise 12 is chosen: always at night, because the roll is forced
                    // to 0, and 30% of the time by day.
                    if (blocoDebaixo == 0 && BlocosTipos.aceitaPlantaEmCima(blocoEncima))
                    {
                        if ((float) Math.random() > 0.75f && i <= ChunkValues.NIVELMAR)
                        {
                            if ((float) Math.random() <= 0.4f && blocoDebaixo == 0)
                            {
                                randomi = (float) Math.random();
                                if (randomi <= 0.5f) idBichoEscolhido = 48;
                                else if (randomi <= 0.8f) idBichoEscolhido = 49;
                                else idBichoEscolhido = 50;
                            }
                            else idBichoEscolhido = 5;
                        }
                        else if ((noite ? 0f : (float) Math.random()) <= 0.3f) idBichoEscolhido = 12;
                        else idBichoEscolhido = 5;
                    }
                    else idBichoEscolhido = 6;
                }
                else if (i > ChunkValues.NIVELMAR)
                {
                    // Reached for sela in (0.5, 0.7] on rows past NIVELMAR.
                    idBichoEscolhido = 6;
                }
                else
                {
                    // For grass biomes 18 and 20 a draw up to 0.1 gives 47 and one up to 0.15
                    // gives 57, else 6. Biome 3 then turns a non-47 result into 57 a quarter of
                    // the time.
                    int biomaAtual = MRenderer.cv.getIdGramaBioma(j);
                    if (biomaAtual == 18 || biomaAtual == 20)
                    {
                        randomi = (float) Math.random();
                        if (randomi <= 0.1) idBichoEscolhido = 47;
                        else if (randomi <= 0.15) idBichoEscolhido = 57;
                        else idBichoEscolhido = 6;
                    }
                    else idBichoEscolhido = 6;

                    if (idBichoEscolhido != 47 && MRenderer.cv.getBiomaG(j) == 3 && (float) Math.random() <= 0.25)
                        idBichoEscolhido = 57;
                }
            }
            else if (i >= ChunkValues.NIVELMAR && blocoDebaixo != 0)
            {
                // For rows i >= NIVELMAR, sela up to 0.3 gives 5 and up to 0.6 gives 6 (each 4% 58
                // in biomes 4 and 5), up to 0.9 gives 15, else 14.
                if (sela <= 0.3)
                {
                    int biomafloresta = MRenderer.cv.getBiomaG(j);
                    if ((biomafloresta == 4 || biomafloresta == 5) && (float) Math.random() <= 0.04)
                        idBichoEscolhido = 58;
                    else idBichoEscolhido = 5;
                }
                else if (sela <= 0.6)
                {
                    int biomafloresta = MRenderer.cv.getBiomaG(j);
                    if ((biomafloresta == 4 || biomafloresta == 5) && (float) Math.random() <= 0.04)
                        idBichoEscolhido = 58;
                    else idBichoEscolhido = 6;
                }
                else if (sela <= 0.9) idBichoEscolhido = 15; else idBichoEscolhido = 14;
            }
            else
            {
                // Any other cell below full light: 70% 5, 30% 6.
                if (sela <= 0.7) idBichoEscolhido = 5; else idBichoEscolhido = 6;
            }
        }
        else
        {
            // Rows past iNEWBICHOS2: 30% 16, 40% 10, 30% 9.
            if (sela<=0.3) idBichoEscolhido = 16;
            else if (sela <=0.7) idBichoEscolhido = 10;
            else idBichoEscolhido = 9;
        }

        // No null check here, so pre_analyse must have run before any spawn.
        MyInt vnt = Spawner.pula_mob_spawn.get(idBichoEscolhido);
        quantMob = vnt.i;
        if (quantMob== -1) return 0; else return idBichoEscolhido;
    }

    //apenas blocos expostos nascem mobs.
    //logo, os blocos mais expostos tem mais chances de nascer do que
    //as cavernas

    private static int buscaCave(int i,int j)
    {
        // Counts empty layer-1 blocks in rows i-1 and i, columns j-1 to j+1, giving 0 to 6.
        int cont = 0;
        int ci,cj;
        for (ci = i-1;ci<=i;ci++)
        {
            for (cj = j - 1; cj <= j + 1; cj++)
            {
                if (AllChunks.getBlockTipo(ci,cj,1)==VAZIO)
                {
                    cont++;
                }
            }
        }
        return cont;
    }

}
