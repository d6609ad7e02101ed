/*
 * Spreads grass over time to blocks for which BlocosTipos.podecrescergrama holds, using one static
 * list of candidate cells (row i, column j, layer h) held as pooled GrassAux nodes. The list is
 * filled by addBlocoTerra, by procuraPotenciaisBlocosGrama when a chunk is scanned, and by
 * processaTique itself after each change. processaTique handles at most one entry per call and
 * retests it with blocoAceitaGrama. On success the cell becomes the type of a neighbouring block
 * for which temObjGrama holds, and the surface blocks in the columns on either side are queued, so
 * grass creeps outward tick by tick. Row i-1 is treated as the cell above row i, and init must run
 * before anything else.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.GrassAux;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;

public class TesteGrama
{

    /**
     * Pending cells; each node comes from PoolObjs.getGrama and must go back through
     * PoolObjs.freeGrama once removed. New entries go to the front and processaTique walks the
     * list with its cursor. Nothing checks for an existing entry, so one cell can be queued more
     * than once; each entry is retested when it is reached.
     */
    private static MyLinkedList visible_blocos_terra;


    public static void init()
    {
        // Must run before any other method here, since until then the field is null and every use
        // of the list would throw NullPointerException.
        visible_blocos_terra=new MyLinkedList();
    }


    /*
        se aI,aJ é um bloco terra que aceita grama, coloca para virar grama
     */
    public static void addBlocoTerra(final int bloco,int aI,int aJ)
    {

        int h;
        // The block is tested on layer 0 only; the layer actually queued is chosen below.
        if (BlocosTipos.podecrescergrama(bloco,aI,aJ,0))
        {
            // Layer 1 is queued unless layer 1 holds type 0 (air). Example: air on layer 1 gives
            // h=0, so blocoAceitaGrama then checks the layer-0 block.
            h=1;

            if (AllChunks.getBlockTipo(aI, aJ, 1)==0)//bloco na camada 1 é ar
                h=0;

            // Queued only if a neighbour already carries grass; processaTique repeats this test,
            // since the world can change before the entry is reached.
            int blococheck=blocoAceitaGrama(aI,aJ,h);
            if (blococheck!=0)
            {
                MyLinkedListNode nodo=PoolObjs.getGrama();
                GrassAux gd=(GrassAux)nodo.value;
                gd.i=aI;
                gd.j=aJ;
                gd.h=h;
                visible_blocos_terra.insert_Nodebeginning(nodo);
            }
        }
    }



    /*
        verifica se algum bloco terra vai virar grama
        retorno:
        true-alterou um bloco
        false-nenhum
     */
    public static boolean processaTique()
    {
        // At most one entry is handled per call, which spreads the work over many ticks.
        boolean alterou=false;
        if (visible_blocos_terra.size>0)
        {
            // getNextNode advances the list cursor. Null means the cursor passed the end, and
            // reset makes a later call start from the front again, so a call at the end only
            // rewinds.
            MyLinkedListNode nodo=visible_blocos_terra.getNextNode();
            if (nodo!=null)
            {
                GrassAux gd=(GrassAux)nodo.value;
                int i=gd.i;
                int j=gd.j;
                // Cells whose chunk is not available are dropped rather than kept for later.
                if (AllChunks.isDisponivel(i,j))
                {
                    float rand = (float)Math.random();
                    // When the roll fails, the entry stays in the list and is tried again on a
                    // later pass of the cursor. An entry that stays valid therefore converts after
                    // about 1/0.6 ≈ 1.7 visits on average.
                    if (rand <= 0.6f)//60% CHANCE DE A GRAMA CRESCER
                    {
                        int h = gd.h;
                        // Retested because the block, the cell above or the neighbours may have
                        // changed since queuing. The value returned is the neighbour's type that
                        // this cell becomes.
                        int bloco = blocoAceitaGrama(i, j, h);

                        if (bloco != 0)
                        {
                            // umoudois asks mudaBloco to change both layers, and in that case h
                            // always ends as 1. Example: an entry with h=0 whose layer 1 also
                            // accepts ends as mudaBloco(bloco,i,j,1,true,true), the same call
                            // procuraPotenciaisBlocosGrama makes when both layers accept.
                            boolean umoudois = false;

                            if (h == 1)
                            {
                            //se tiver disponivel na layer 0, muda ela tb
                                if (blocoAceitaGrama(i, j, 0) != 0)
                                    umoudois = true;
                            }
                            else// layer=0
                            {
                            //se tiver disponivel na layer 1, muda ela tb
                                if (blocoAceitaGrama(i, j, 1) != 0)
                                {
                                    umoudois = true;
                                    h = 1;
                                }
                            }

                            AllChunks.mudaBloco(bloco, i, j, h, umoudois, true);
                            // Removes the entry just taken from getNextNode before
                            // verifica_blocos_adjacentes inserts new nodes, then returns the node
                            // to the pool.
                            visible_blocos_terra.remove_atual();
                            PoolObjs.freeGrama(nodo);
                            // Both layers are searched for new candidates whichever layer changed,
                            // since grass spreads from this cell to the columns on each side.
                            verifica_blocos_adjacentes(i, j, 0);
                            verifica_blocos_adjacentes(i, j, 1);
                            alterou = true;
                        }
                        else
                        {
                            // The cell no longer accepts grass, so the entry is dropped for good.
                            visible_blocos_terra.remove_atual();
                            PoolObjs.freeGrama(nodo);
                        }
                    }
                }
                else
                {
                    visible_blocos_terra.remove_atual();
                    PoolObjs.freeGrama(nodo);
                }
            }
            else
                visible_blocos_terra.reset();
        }

        // True only when a block was changed in this call.
        return alterou;
    }




    /**
     * For each side column, j-1 and then j+1, finds the surface block on layer heigth near row i
     * and queues it if podecrescergrama holds. If the side cell at row i is empty, the block one
     * row lower (i+1) is used; else, if the cell above it (i-1) is empty, the side cell itself is
     * used; else, if row i-2 is empty, the block at i-1 is used. Example: (i,j-1) solid with
     * (i-1,j-1) empty queues (i,j-1). Neighbour and water tests wait for processaTique.
     */
    private static void verifica_blocos_adjacentes(final int i,final int j,final int heigth)
    {
        //(i+1,j-1)
        int c1 = AllChunks.getBlockTipo(i + 1, j - 1,heigth);
        //(i,j-1)
        int c2 = AllChunks.getBlockTipo(i, j - 1, heigth);

        // Once the side cell is empty, the search for this side ends here, even if the block below
        // fails podecrescergrama.
        if (c2 ==0)
        {
            // se podecrescergrama , poe na fila
            if (BlocosTipos.podecrescergrama(c1, i + 1, j - 1, heigth))
            {
                MyLinkedListNode nodo=PoolObjs.getGrama();
                GrassAux gd=(GrassAux)nodo.value;
                gd.i=i+1;
                gd.j=j-1;
                gd.h=heigth;
                visible_blocos_terra.insert_Nodebeginning(nodo);
            }
        }
        else
        {
            //(i-1,j-1)
            int c3 = AllChunks.getBlockTipo(i - 1, j - 1, heigth);
            if (c3 == 0)
            {
                //se podecrescergrama , poe na fila
                if (BlocosTipos.podecrescergrama(c2, i, j - 1, heigth))
                {
                    MyLinkedListNode nodo=PoolObjs.getGrama();
                    GrassAux gd=(GrassAux)nodo.value;
                    gd.i=i;
                    gd.j=j-1;
                    gd.h=heigth;
                    visible_blocos_terra.insert_Nodebeginning(nodo);
                }
            }
            else
            {
                //(i-2,j-1)
                int c4 = AllChunks.getBlockTipo(i-2,j-1,heigth);
                // If rows i, i-1 and i-2 of the side column are all filled, nothing is queued on
                // this side.
                if (c4 == 0)
                {
                    //se podecrescergrama, poe na fila
                    if (BlocosTipos.podecrescergrama(c3, i - 1, j - 1, heigth))
                    {
                        MyLinkedListNode nodo=PoolObjs.getGrama();
                        GrassAux gd=(GrassAux)nodo.value;
                        gd.i=i-1;
                        gd.j=j-1;
                        gd.h=heigth;
                        visible_blocos_terra.insert_Nodebeginning(nodo);
                    }
                }
            }
        }

        //(i+1,j+1)
        c1 = AllChunks.getBlockTipo(i + 1, j + 1, heigth);
        //(i,j+1)
        c2 = AllChunks.getBlockTipo(i, j + 1, heigth);

        // The same three-step search for the right column j+1, reusing c1 and c2.
        if (c2 == 0)
        {
            //se podecrescergrama , poe na fila
            if (BlocosTipos.podecrescergrama(c1, i + 1, j + 1, heigth))
            {
                MyLinkedListNode nodo=PoolObjs.getGrama();
                GrassAux gd=(GrassAux)nodo.value;
                gd.i=i+1;
                gd.j=j+1;
                gd.h=heigth;
                visible_blocos_terra.insert_Nodebeginning(nodo);
            }
        }
        else
        {
            //(i-1,j+1)
            int c3 = AllChunks.getBlockTipo(i - 1, j + 1, heigth);
            if (c3 == 0)
            {
                //se podecrescergrama , poe na fila
                if (BlocosTipos.podecrescergrama(c2, i, j + 1, heigth))
                {
                    MyLinkedListNode nodo=PoolObjs.getGrama();
                    GrassAux gd=(GrassAux)nodo.value;
                    gd.i=i;
                    gd.j=j+1;
                    gd.h=heigth;
                    visible_blocos_terra.insert_Nodebeginning(nodo);
                }
            }
            else
            {
                //(i-2,j+1)
                int c4 = AllChunks.getBlockTipo(i - 2, j + 1, heigth);

                if (c4 == 0)
                {  //se podecrescergrama , poe na fila
                    if (BlocosTipos.podecrescergrama(c3, i - 1, j + 1, heigth))
                    {
                        MyLinkedListNode nodo=PoolObjs.getGrama();
                        GrassAux gd=(GrassAux)nodo.value;
                        gd.i=i-1;
                        gd.j=j+1;
                        gd.h=heigth;
                        visible_blocos_terra.insert_Nodebeginning(nodo);
                    }
                }
            }
        }
    }




    /**
     * Returns the type of the first neighbour for which temObjGrama holds, or 0 when (i,j,h)
     * cannot take grass. The cell needs podecrescergrama, no block at (i-1,j) on the same layer
     * (read with getBlockTipoSEMPRECONCEITO) and no water there; the water test has no layer. The
     * first match wins, so its type is what the cell turns into.
     */
    private static int blocoAceitaGrama(final int i,final int j,final int h)
    {
        int bloco = AllChunks.getBlockTipo(i, j, h);
        if (BlocosTipos.podecrescergrama(bloco, i, j, h))
        {
            int acima = AllChunks.getBlockTipoSEMPRECONCEITO(i - 1, j, h);
            //verifica se tem agua acima deste bloco
            int agua = AllChunks.getWater(i - 1, j);
            if (acima == 0 && agua == 0) {
                    // Scan order is columns j-1 then j+1, rows i-1 to i+1, all of layer 0 before
                    // layer 1; the cell's own column is not searched.
                    int tipo = AllChunks.getBlockTipo(i - 1, j - 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i, j - 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i + 1, j - 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i - 1, j + 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i, j + 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i + 1, j + 1, 0);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i - 1, j - 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i, j - 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i + 1, j - 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i - 1, j + 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i, j + 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;

                    tipo = AllChunks.getBlockTipo(i + 1, j + 1, 1);
                    if (BlocosTipos.temObjGrama(tipo))
                        return tipo;
                }
        }
        return 0;
    }











    /*
        preenche os blocos que podem ter objetos na grama visiveis
     */
    public static void procuraPotenciaisBlocosGrama(final MatrixChunk chun)
    {
        // Chunks are 4x4 blocks and chun.I, chun.J are chunk coordinates, so chunk (2,3) covers
        // rows 8..11 and columns 12..15.
        int limiteh=4;
        int linicial=chun.I*4;
        int cinicial=chun.J*4;

        // For the chunk row equal to ChunkValues.AIRCHUNKS, only its first block row (h=0) is
        // scanned.
        if (chun.I==ChunkValues.AIRCHUNKS)
            limiteh=1;

        long ultimotiquevisto=chun.ultimotiquevisto;
        // Number of DayCycle ticks since this chunk was last seen.
        long dife=DayCycle.tiques-ultimotiquevisto;

        // Grows with the gap as 1-0.7^dife: dife=1 gives 0.3, dife=2 gives 0.51, dife=5 about
        // 0.83. dife=0 gives 0, a case the dife>=1 test below also rules out.
        float chance=1.0f- (float)Math.pow(0.7f,dife);

        for (int h=0;h<limiteh;h++)
        {
            for (int v=0;v<4;v++)
            {
                // The chunk array is indexed by row, column, then layer.
                int bloco0 = chun.chunk[h][v][0];
                int bloco1 = chun.chunk[h][v][1];

                int i=h+linicial;
                int j=v+cinicial;

                boolean pode0 = BlocosTipos.podecrescergrama(bloco0, i, j, 0);
                boolean pode1 = BlocosTipos.podecrescergrama(bloco1, i, j, 1);

                /// se o bloco tem algo e se voce mesmo pode crescer, nao esta embaixo d'agua
                if (pode0||pode1)
                {
                    int acima0=AllChunks.getBlockTipoSEMPRECONCEITO(i-1,j,0);
                    int acima1=AllChunks.getBlockTipoSEMPRECONCEITO(i-1,j,1);

                    // Water has no layer, so both reads return the same value for cell (i-1,j).
                    int acimaw1=AllChunks.getWater(i - 1, j);
                    int acimaw2=AllChunks.getWater(i - 1, j);

                    boolean aceita0,aceita1;
                    aceita0=false;
                    aceita1=false;

                    if (pode0&&(acima0==0)&&(acimaw1==0))// tem o bloco, pode crescer e nao tem nada ou agua acima dele
                        aceita0=true;

                    if (pode1&&(acima1==0)&&(acimaw2==0))// tem o bloco, pode crescer e nao tem nada ou agua acima dele
                            aceita1=true;

                    if (aceita0||aceita1)
                    {
                        boolean setoutrofalse=false;
                        //escalonamento randomico de crescimento de grama
                        if ((dife>=1)&&(((float)Math.random()<=chance)))
                        {
                            // Set as soon as the roll succeeds, even if modbloco ends as 0 and
                            // nothing changes, so the cell is then not queued either.
                            setoutrofalse = true;
                            // The id is chosen by the chunk's first column cinicial, so every
                            // block of the chunk uses the same id.
                            int modbloco = MRenderer.cv.getIdGramaBioma(cinicial);

                            // Ids 4 and 55 become 0, so no direct change is made for them.
                            if ((modbloco == 4)||(modbloco == 55))
                                modbloco = 0;

                            if (modbloco != 0)
                            {
                                // When both layers accept, layer 1 is changed with the both-layers
                                // flag, as processaTique does.
                                if (aceita1&&aceita0)
                                    AllChunks.mudaBloco(modbloco, i, j, 1, true, true);
                                else if (aceita0)
                                    AllChunks.mudaBloco(modbloco, i, j, 0, false, true);
                                else if (aceita1)
                                    AllChunks.mudaBloco(modbloco, i, j, 1, false, true);
                            }
                        }

                        // Without catch-up growth, the cell is queued only when one of its twelve
                        // side neighbours already carries grass. These are columns j-1 and j+1,
                        // rows i-1 to i+1, on both layers: the same cells blocoAceitaGrama scans.
                        if (!setoutrofalse)
                        {
                            int c1 = AllChunks.getBlockTipo(i - 1, j - 1, 0);
                            int c2 = AllChunks.getBlockTipo(i, j - 1, 0);
                            int c3 = AllChunks.getBlockTipo(i + 1, j - 1, 0);

                            int c4 = AllChunks.getBlockTipo(i - 1, j + 1, 0);
                            int c5 = AllChunks.getBlockTipo(i, j + 1, 0);
                            int c6 = AllChunks.getBlockTipo(i + 1, j + 1, 0);

                            int d1 = AllChunks.getBlockTipo(i - 1, j - 1, 1);
                            int d2 = AllChunks.getBlockTipo(i, j - 1, 1);
                            int d3 = AllChunks.getBlockTipo(i + 1, j - 1, 1);

                            int d4 = AllChunks.getBlockTipo(i - 1, j + 1, 1);
                            int d5 = AllChunks.getBlockTipo(i, j + 1, 1);
                            int d6 = AllChunks.getBlockTipo(i + 1, j + 1, 1);

                            // algum vizinho nas duas camadas tem objeto de grama
                            if (BlocosTipos.temObjGrama(c1) || BlocosTipos.temObjGrama(c2) || BlocosTipos.temObjGrama(c3)
                                    || BlocosTipos.temObjGrama(c4) || BlocosTipos.temObjGrama(c5) || BlocosTipos.temObjGrama(c6)
                                    || BlocosTipos.temObjGrama(d1) || BlocosTipos.temObjGrama(d2) || BlocosTipos.temObjGrama(d3)
                                    || BlocosTipos.temObjGrama(d4) || BlocosTipos.temObjGrama(d5) || BlocosTipos.temObjGrama(d6))
                            {
                                // Each accepting layer gets its own entry; processaTique may still
                                // change both layers from either one.
                                if (aceita0)
                                {
                                    MyLinkedListNode nodo = PoolObjs.getGrama();
                                    GrassAux gd = (GrassAux) nodo.value;
                                    gd.i = i;
                                    gd.j = j;
                                    gd.h = 0;
                                    visible_blocos_terra.insert_Nodebeginning(nodo);
                                }

                                if (aceita1)
                                {
                                    MyLinkedListNode nodo = PoolObjs.getGrama();
                                    GrassAux gd = (GrassAux) nodo.value;
                                    gd.i = i;
                                    gd.j = j;
                                    gd.h = 1;
                                    visible_blocos_terra.insert_Nodebeginning(nodo);
                                }
                            }
                        }
                    }
                }
            }
        }
    }







    /*
        verifica se o  Objeto deve ter grama em volta dele
     */
    public static int getNearGrama(final int i,final int j,final int h)
    {
        // Returns the first type for which temObjGrama holds in the 3x3 block around (i,j), the
        // cell itself included, or 0 when none does. The order is column j, then j-1, then j+1, on
        // layer 0 and then the same nine cells on layer 1, whatever h is.
        int bloco=AllChunks.getBlockTipo(i - 1, j,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i, j,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i + 1, j,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i - 1, j - 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i, j - 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i + 1, j - 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i - 1, j + 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i , j + 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;


        bloco=AllChunks.getBlockTipo(i + 1, j + 1,0);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i - 1, j,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i, j,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i + 1, j,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i - 1, j - 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i, j - 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i + 1, j - 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i - 1, j + 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i , j + 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        bloco=AllChunks.getBlockTipo(i + 1, j + 1,1);
        if (BlocosTipos.temObjGrama(bloco))
            return bloco;

        return 0;
    }
}
