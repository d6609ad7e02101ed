package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.mobs.MyMobsNode;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class ThreadToSaveToMemory implements Runnable {

    private volatile int grupo_i = -1;
    private ManageChunks cv_aux;
    /**
     * Retries used for the current save; saveGrupoChunkInterno raises it before each retry and
     * resets it to 0 after a good write.
     */
    private volatile int tentou=0;


    /**
     * p must be a valid index into SDManage.locks, or run fails before anything is saved.
     */
    public ThreadToSaveToMemory(ManageChunks cv, int p){
        this.cv_aux = cv;
        this.grupo_i = p;
    }

    public void run()
    {

        // Other code that synchronizes on the same lock object cannot run while this group's
        // chunks are detached and written.
        synchronized(SDManage.locks[grupo_i])
        {
            saveGrupoChunk();
        }

        // Called after the lock is released, including when saveGrupoChunk returned without
        // saving.
        cv_aux.jahLiberou(grupo_i);


        try{
            this.finalize();
        } catch(Throwable r)
        {
            r.printStackTrace();
        }
    }


    private void saveGrupoChunk()
    {
        // A client whose multiplayer setup has not finished neither detaches nor writes anything.
        if(MultiPlayer.ehCliente() && !MRenderer.multiplayer_init)
        {
            System.out.println("tentou salvar aqui");
            return;
        }

        System.out.println("SALVANDO "+grupo_i);

        // First global column of the group; for example, with 8 chunks per group, group 3 starts
        // at column 24.
        int xi = grupo_i*ChunkValues.CHUNKPERGRUPO;

        MatrixChunk[][] Amatrix = new MatrixChunk[ChunkValues.MCHUNKS][ChunkValues.CHUNKPERGRUPO];

        synchronized (AllChunks.todoschunks) {
            Vector<Vector<MatrixChunk>> haha = AllChunks.todoschunks;

            for(int i=0;i<ChunkValues.MCHUNKS;i++)
            {
                for(int j=0;j<ChunkValues.CHUNKPERGRUPO;j++)
                {
                    if(i<haha.size())
                    {
                        Vector<MatrixChunk> haha2 = haha.get(i);
                        if(j+xi<haha2.size())
                        {
                            MatrixChunk cnk = haha2.get(j+xi);

                            Amatrix[i][j] = cnk;
                            AllChunks.todoschunks.get(i).set(j+xi,null);
                        }

                    }
                }
            }
        }


        saveGrupoChunkInterno(grupo_i,Amatrix,true);

        System.out.println("TERMINOU DE SALVAR "+grupo_i);
    }


    private void saveGrupoChunkInterno(int grupo,MatrixChunk[][] Amatrix,boolean libera)
    {

        try {

            File file = new File(SDManage.getDir(grupo+".dat"));

            // A client only rewrites group files that already exist.
            if(MultiPlayer.ehCliente())
            {
                if(!file.exists())
                {
                    System.out.println("cancelando salvamento de aquivo! "+grupo);

                    return;
                }
            }



            FileWriter arq = new FileWriter(file);
            // PrintWriter does not throw on write errors, so checkError below is the only place
            // such errors surface.
            PrintWriter gravarArq = new PrintWriter(new BufferedWriter(arq),false);
            try {



            for(int i=0;i<ChunkValues.MCHUNKS;i++)
            {

                for(int j=0;j<ChunkValues.CHUNKPERGRUPO;j++)
                {
                    MatrixChunk cnk = Amatrix[i][j];
                    // Null slots are written as a new default chunk, so every slot has a record
                    // and a reader can find chunks by position.
                    if(cnk==null) cnk = new MatrixChunk();

                    gravarArq.println(cnk.id);
                    gravarArq.println(cnk.I);
                    gravarArq.println(cnk.J);
                    gravarArq.println(cnk.o);
                    gravarArq.println(cnk.fornos);
                    gravarArq.println(cnk.ultimotiquevisto);
                    gravarArq.println(cnk.temSpawnMob);


                    // These flags tell the reader which optional per-cell arrays follow the fixed
                    // cell data.
                    int hasObjs = ( cnk.objs != null) ? 1 : 0;
                    int hasWater = ( cnk.water != null) ? 1 : 0;
                    int hasPlants = ( cnk.plants != null) ? 1 : 0;
                    int hasSujeira = ( cnk.sujeira != null) ? 1 : 0;
                    int hasTimeAux = ( cnk.time_aux != null) ? 1 : 0;

                    // Mobs are written only for a non-empty list, and never by a client.
                    boolean contem = ((cnk.mobs != null && cnk.mobs.size>0) )? true : false;

                    if(MultiPlayer.ehCliente())
                    {
                        contem = false;
                    }

                    gravarArq.println(hasObjs);
                    gravarArq.println(hasWater);
                    gravarArq.println(hasPlants);
                    gravarArq.println(hasSujeira);
                    gravarArq.println(hasTimeAux);
                    gravarArq.println(contem?1:0);

                    if(contem) //contem = nao vazio
                    {
                        // The count is written before the nodes; reset then getNext is called once
                        // per node.
                        int tam = cnk.mobs.size;
                        gravarArq.println(tam);
                        cnk.mobs.reset();
                        for(int k=0;k<tam;k++)
                        {
                            MyMobsNode mmn = cnk.mobs.getNext();
                            if(mmn!=null)
                            {
                                gravarArq.println(mmn.tipo);
                                gravarArq.println(mmn.i_global);
                                gravarArq.println(mmn.j_global);
                                gravarArq.println(mmn.coracoes);
                                gravarArq.println(mmn.primeirotiquevisto);
                                gravarArq.println(mmn.ultimotiquevisto);
                                gravarArq.println(mmn.idAcao);
                                gravarArq.println(mmn.seedAcao);
                                gravarArq.println(mmn.randomAux);

                                // The flag is written as the text true or false, while the other
                                // flags use 1 and 0.
                                if(mmn.trader==null) {
                                    gravarArq.println(false);
                                }else {
                                    gravarArq.println(true);

                                    //salva o inventario do trader

                                    TraderInvent tr = mmn.trader;

                                    gravarArq.println(tr.seed);
                                    gravarArq.println(tr.types);
                                    gravarArq.println(tr.Xtotal);
                                    gravarArq.println(tr.S1);
                                    gravarArq.println(tr.Stotal);
                                    gravarArq.println(tr.itens_n);

                                    // The item count comes from compra, so packq, qInterna, id,
                                    // ehBox and preco must each be at least that long.
                                    int tam_aux = tr.compra.length;

                                    for(int ii=0;ii<tam_aux;ii++)
                                    {
                                        gravarArq.println(tr.compra[ii]);
                                        gravarArq.println(tr.packq[ii]);
                                        gravarArq.println(tr.qInterna[ii]);
                                        gravarArq.println(tr.id[ii]);
                                        gravarArq.println(tr.ehBox[ii]);
                                        gravarArq.println(tr.preco[ii]);
                                    }

                                    //fim salvar inventario do trader
                                }

                            }
                        }
                    }


                    // Each of the 4x4 cells writes both chunk layers and the luminosity, then the
                    // present optional arrays in the order objs, water, plants, sujeira (as 1 or
                    // 0), time_aux.
                    for(int x = 0; x < 4; x++)
                    {
                        for(int z = 0; z < 4; z++)
                        {
                            for(int y = 0; y <= 1; y++)
                            {
                                gravarArq.println(cnk.chunk[x][z][y]);
                            }
                            gravarArq.println(cnk.chunk_luminosity[x][z]);

                            if(hasObjs==1)
                            {
                                gravarArq.println(cnk.objs[x][z]);
                            }
                            if(hasWater==1)
                            {
                                gravarArq.println(cnk.water[x][z]);
                            }
                            if(hasPlants==1)
                            {
                                gravarArq.println(cnk.plants[x][z]);
                            }
                            if(hasSujeira==1)
                            {
                                gravarArq.println((cnk.sujeira[x][z])?1:0);
                            }
                            if(hasTimeAux==1)
                            {
                                gravarArq.println(cnk.time_aux[x][z]);
                            }
                        }
                    }

                }
            }


            gravarArq.flush();
            // Throwing here sends a failed write into the retry path below.
            if(gravarArq.checkError()) throw new IOException("erro ao gravar "+grupo);
            } finally {
            // Both writers are closed on success and on failure before any retry opens the file
            // again.
            gravarArq.close();
            arq.close();
            }


            // The counter is cleared so a later save by this instance starts with its full
            // retries.
            tentou = 0;
            // Freed only after a good write, so a retry still writes the whole chunks.
            if(libera)
                for(int i=0;i<ChunkValues.MCHUNKS;i++)
                    for(int j=0;j<ChunkValues.CHUNKPERGRUPO;j++)
                        MatrixChunkFuncs.freeMatrixChunk(Amatrix[i][j]);

        } catch(IOException e) {

            // FileWriter truncates the file, so a retry rewrites it from the start using the same
            // detached matrix.
            e.printStackTrace();

            // tentou goes 0, 1, 2, so a save gets at most three attempts; after the third failure
            // the chunks are neither written nor freed.
            if(tentou<2)
            {
                tentou++;
                saveGrupoChunkInterno(grupo,Amatrix,libera);
            }
        }catch(Exception e) {

            // Other exceptions, such as a runtime error from a chunk field, take the same retry
            // path.
            e.printStackTrace();

            if(tentou<2)
            {
                tentou++;
                saveGrupoChunkInterno(grupo,Amatrix,libera);
            }
        }
    }



}
