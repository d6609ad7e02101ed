/*
 * Builds the distant scenery shown past the normally visible chunk rectangle, ring by ring
 * outward. For ring distance i, the first pass covers the two columns i beyond each side over rows
 * widened by i, and the second pass covers the two rows i beyond top and bottom over the columns
 * strictly between, so no corner cell is visited twice. For each cell it loads the cell's group
 * from storage if esta_carregado says it is missing. It then adds the chunk mesh, far objects and
 * plants to MRenderer.farobjs and any water mesh to MRenderer.farWaterWorldAux. The group indices
 * it loaded are finally appended to MRenderer.loaded.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.threed.jpct.Object3D;

import java.util.ArrayList;

public class ThreadToZoom implements Runnable {


    /**
     * Scratch list reused for far objects and then plant objects, emptied after each batch is
     * copied into farobjs.
     */
    private ArrayList<Object3D> lista = new ArrayList<>();
    /**
     * Groups loaded in this run, so each missing group is loaded at most once per run.
     */
    private ArrayList<Integer> loaded = new ArrayList<>();

    public void run() {

        // Number of rings to build, the far range minus the normal range cut to an int; for
        // example 10.5 minus 6 gives 4, and 0 or less builds nothing.
        int maxEnd = (int) (MRenderer.maxVisFar-(MRenderer.cv.maxVis));

        // Clearing lets the same instance run again without stale entries.
        lista.clear();
        loaded.clear();

        for(int i=1; i <= maxEnd; i++)
        {

            for(int j = 0; j<=1; j++)
            {
                int curJ = MRenderer.cv.colunafinal_ant+i;

                if (j==1) curJ = MRenderer.cv.colunaIni_ant-i;

                // Rows are widened by i on each side so the columns reach the ring's corners.
                for(int k=MRenderer.cv.linhaIni_ant-i; k<=MRenderer.cv.linhafinal_ant+i; k++)
                {
                    // The chunk column times 4 gives the cell column, and dividing by cells per
                    // group gives the group; with 32 per group, column 10 gives 40/32 = 1, and
                    // column -1 gives -4/32 = 0 because Java division truncates toward zero.
                    int grupo_j = curJ*4;
                    int grupo_i_global = grupo_j / ChunkValues.J_PER_GRUPOCHUNK;

                    if(!MRenderer.cv.esta_carregado(grupo_i_global)) { //se nao esta disponivel
                        if(!loaded.contains(grupo_i_global))
                        {
                            System.out.println("indisponivel, carregando! "+grupo_i_global);
                            SDManage.loadGrupoChunk(grupo_i_global, MRenderer.cv.gn);
                            loaded.add(grupo_i_global);
                        }
                    }

                    // A null chunk adds nothing for this cell, including no mesh.
                    MatrixChunk mc = AllChunks.getMatrixChunk(k,curJ);
                    Object3D obj = null;

                    if( mc  != null) {

                        obj = BuildChunk.getObject3DofChunk(mc.chunk,k,curJ);

                        // showFarObjs fills lista, which is copied into farobjs only if non-empty.
                        MRenderer.objetos.showFarObjs( mc,lista);

                        if(lista.size()>0)
                        {

                            MRenderer.farobjs.addAll(lista); //adiciona somente se nao esta vazio

                            lista.clear();
                        }

                        if(mc.plants != null)
                        {
                            for(int xx = 0; xx < 4; xx++)
                            {

                                for(int zz = 0; zz < 4; zz++)
                                {
                                    if(mc.plants[xx][zz]>0)
                                    {

                                        // A pooled plant is placed at global cell coordinates, row
                                        // k*4+xx and column curJ*4+zz.
                                        Planta plantadoObj = PoolPlants.getFreePlant(mc.plants[xx][zz], k * 4 + xx, curJ * 4 + zz);
                                        Object3D plantObjAux = plantadoObj.obj1;

                                        // Plants of tipo 2 are drawn with obj2 in place of obj1.
                                        if(plantadoObj.tipo == 2)
                                        {

                                            plantObjAux = plantadoObj.obj2;
                                        }

                                        lista.add(plantObjAux);

                                    }
                                }
                            }

                            if(lista.size()>0)
                            {
                                MRenderer.farobjs.addAll(lista);
                                lista.clear();
                            }
                        }

                        if(mc.water != null)
                        {
                            Object3D water = BuildWater.get3DWater(mc.water,mc.chunk);
                            if(water!=null)
                            {
                                // The water mesh is shifted by 40 units per chunk, 4 cells of 10
                                // units, along x for the column and y for the row.
                                water.translate(mc.J*4*10f,mc.I*4*10f,0f);
                                water.setTransparency(8);
                                MRenderer.farWaterWorldAux.addObject(water);
                            }
                        }


                    }

                    if(obj != null)
                    {
                        // Far meshes skip lighting and collision checks.
                        obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
                        obj.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
                        MRenderer.farobjs.add(obj);
                    }

                }
            }
        }


        for(int i=1; i <= maxEnd; i++)
        {

            for(int j = 0; j<=1; j++)
            {

                // In this pass curJ holds a row index: the row i above the rectangle, then the row
                // i below.
                int curJ = MRenderer.cv.linhaIni_ant-i;

                if (j==1) curJ = MRenderer.cv.linhafinal_ant+i;

                // The exclusive bounds skip the corner cells that the first pass already built.
                for(int k=MRenderer.cv.colunaIni_ant-i+1; k<MRenderer.cv.colunafinal_ant+i; k++)
                {

                    int grupo_j = k*4;
                    // The group is still found from the column, here k.
                    int grupo_i_global = grupo_j / ChunkValues.J_PER_GRUPOCHUNK;

                    if(!MRenderer.cv.esta_carregado(grupo_i_global)) { //se nao esta disponivel
                        if(!loaded.contains(grupo_i_global))
                        {
                            System.out.println("indisponivel, carregando! "+grupo_i_global);
                            SDManage.loadGrupoChunk(grupo_i_global, MRenderer.cv.gn);
                            loaded.add(grupo_i_global);
                        }
                    }

                    // Arguments are row then column, matching the first pass.
                    MatrixChunk mc = AllChunks.getMatrixChunk(curJ,k);

                    Object3D obj = null;
                    if( mc  != null) {
                        obj = BuildChunk.getObject3DofChunk(mc.chunk,curJ,k);
                        MRenderer.objetos.showFarObjs( mc,lista);

                        if(lista.size()>0)
                        {
                            MRenderer.farobjs.addAll(lista);//adiciona somente se nao esta vazio
                            lista.clear();
                        }

                        if(mc.plants != null)
                        {
                            for(int xx = 0; xx < 4; xx++)
                            {

                                for(int zz = 0; zz < 4; zz++)
                                {
                                    if(mc.plants[xx][zz] > 0)
                                    {

                                        Planta plantadoObj = PoolPlants.getFreePlant(mc.plants[xx][zz],
                                                curJ * 4 + xx, k * 4 + zz);

                                        Object3D plantObjAux = plantadoObj.obj1;

                                        if(plantadoObj.tipo == 2)
                                        {
                                            plantObjAux = plantadoObj.obj2;
                                        }

                                        lista.add(plantObjAux);

                                    }
                                }
                            }

                            if(lista.size()>0)
                            {
                                MRenderer.farobjs.addAll(lista);
                                lista.clear();
                            }
                        }

                        if(mc.water != null)
                        {
                            Object3D water = BuildWater.get3DWater(mc.water,mc.chunk);
                            if(water!=null)
                            {
                                water.translate(mc.J*4*10f,mc.I*4*10f,0f);
                                water.setTransparency(8);
                                MRenderer.farWaterWorldAux.addObject(water);
                            }
                        }

                    }

                    if(obj != null)
                    {
                        obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
                        obj.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
                        MRenderer.farobjs.add(obj);
                    }

                }
            }
        }

        try{
            this.finalize();
        }catch(Throwable ee)
        {
            ee.printStackTrace();
        }

        // The batch is appended under the list's own lock, so other code that synchronizes on
        // MRenderer.loaded never sees it half added.
        synchronized (MRenderer.loaded)
        {
            MRenderer.loaded.addAll(loaded);
        }

    }
}
