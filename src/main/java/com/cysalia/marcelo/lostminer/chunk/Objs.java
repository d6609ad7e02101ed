/*
 * Draws the placed objects and grama of the chunks around a centre chunk using a square,
 * recyclable window of quad×quad envelopes. Each envelope holds four jPCT objects with two
 * triangles per cell of an L×C chunk, plus an optional water mesh and per-cell pooled 3D objects.
 * reset positions the window and restart fills every slot; atualiza then scrolls it one chunk at a
 * time by moving the row or column that leaves the window to the opposite side and refilling it
 * through setPos, with baseRow and baseCol as ring offsets, while atualiza_Objs redraws one slot
 * when its chunk changes. setObjs turns each cell's item code into textures copied from helper
 * sprites, blanking with zero-UV textures only the layers flagged dirty. Water meshes live in a
 * static map keyed by chunk id: leaving the window only hides them, setWater reuses a mesh while
 * its grid is unchanged, and hideWater frees the oldest hidden ones once the map grows past
 * GameConfigs.maxWaterPool.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.itens.StableManager;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.MyObject3D;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.cysalia.marcelo.lostminer.utils.WaterEnvelope;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class Objs {
    /**
     * Side of the square water grid: continaValido compares and setWater copies exactly
     * LARGURA×LARGURA entries, so a chunk's water array must be at least 4 by 4.
     */
    private static int LARGURA = 4;

    /**
     * Scratch vector reused by setWater for every water translation, so no vector is allocated per
     * chunk.
     */
    private static SimpleVector auxv = new SimpleVector();
    /**
     * Static cache of built water meshes keyed by MatrixChunk.id and shared by every Objs
     * instance; it holds both shown and hidden meshes, and hideWater trims the hidden ones once
     * its size passes GameConfigs.maxWaterPool.
     */
    private static HashMap<Integer, WaterEnvelope> mapWater = new HashMap<Integer, WaterEnvelope>();
    /**
     * Cells per chunk in rows (L) and columns (C); every cell is 10 units wide, so one chunk spans
     * 40 units, and incoming cell coordinates are divided by these to get chunk coordinates.
     */
    public int L=4, C=4;
    /**
     * Chunk row and column shown by the window's first row and first column; atualiza and
     * atualiza_Objs measure window positions from here.
     */
    private int i_ini=0, j_ini=0;
    /**
     * Centre chunk seen by the last reset or atualiza call; atualiza compares the new centre
     * against it to decide which edge of the window to recycle.
     */
    private  int i_aux=0, j_aux=0;
    /**
     * Ring offsets: bases[baseRow][baseCol] holds the chunk at (i_ini, j_ini), and window row r,
     * column c sits at bases[(baseRow+r)%quad][(baseCol+c)%quad], so scrolling moves these offsets
     * instead of the array contents.
     */
    private  int baseRow=0, baseCol=0;
    /**
     * Number of water meshes currently attached to envelopes; setWater raises it and each hide or
     * discard of an attached mesh lowers it.
     */
    public  int waters=0;
    /**
     * Upper clamp for chunk columns; reset, restart and atualiza keep the centre column between
     * zero and this value.
     */
    private  int Jmax = ChunkValues.NCHUNKS*4;

    private  World world;
    private  World worldFrente;
    /**
     * Side length of the square window, 2*distancia+1, so distancia 2 gives a 5×5 window of 25
     * envelopes centred on the chunk passed to reset.
     */
    private int quad;

    /**
     * Envelope grid reached through baseRow and baseCol rather than directly by window position.
     */
    public ObjsEnvelope bases[][];


    private int textId;
    /**
     * Scratch texture info overwritten for each drawn cell; it is re-set between the first and
     * second triangle of a cell before being applied.
     */
    private TextureInfo tInf;
    /**
     * Texture pair taken from the tile one column right of item 566's tile, written over
     * obj_frente for cells whose item passes OtherTipos.ehStable.
     */
    private TextureInfo tInf_fence0, tInf_fence1;
    /**
     * Texture infos whose three UV pairs are all zero, one for triangle 0 and one for triangle 1
     * of a cell; the routines here clear a cell's triangles by assigning these.
     */
    private TextureInfo tInfVazio0;
    private TextureInfo tInfVazio1;
    /**
     * Texture pairs for the grama layer, one per triangle; setObjs and showFarObjs choose among
     * them by the cell's terrain value, with grama0 and grama1 as the default.
     */
    private TextureInfo grama0, grama1;
    private TextureInfo grama0_flor1, grama1_flor1;
    private TextureInfo grama0_flor2, grama1_flor2;
    private TextureInfo grama_GRASSLAND0, grama_GRASSLAND1;
    private TextureInfo grama_SHRUBLAND0, grama_SHRUBLAND1;
    private TextureInfo grama_WETLAND0, grama_WETLAND1;
    private TextureInfo grama_RAINFOREST0, grama_RAINFOREST1;
    private TextureInfo grama_ALTASNOW0, grama_ALTASNOW1;
    private TextureInfo grama_FOREST0, grama_FOREST1;


    /**
     * Builds quad×quad envelopes, registers their layers with the two worlds and blanks every
     * triangle, then precomputes the grama and fence texture pairs by re-texturing one temporary
     * sprite and reading back its UVs.
     */
    public Objs(int distancia, World w, World w2){

        this.world=w;
        this.worldFrente=w2;
        // Example: distancia 3 gives quad 7, so 49 envelopes and 196 jPCT layer objects are
        // created here.
        this.quad = 2*distancia+1;

        this.bases = new ObjsEnvelope[quad][quad];


        // Every texture in this class comes from the single "itens" atlas; textId is reused in
        // each TextureInfo built below and in setObjs.
        textId = TextureManager.getInstance().getTextureID("itens");
        tInf = new TextureInfo(textId);
        tInf_fence0 = new TextureInfo(textId);
        tInf_fence1 = new TextureInfo(textId);

        // Throwaway 10×10 sprite used only to compute UVs: SpriteAux.setTexture places a 32×32
        // tile on it, then the UVs of its two triangles are read back through its PolygonManager.
        Object3D tempSprite = SpriteAux.criaSprite(10,10);
        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(0), OtherTipos.getColuna(0), false);

        PolygonManager pm = tempSprite.getPolygonManager();
        SimpleVector vaz00 = pm.getTextureUV(0, 0);
        SimpleVector vaz01 = pm.getTextureUV(0, 1);
        SimpleVector vaz02 = pm.getTextureUV(0, 2);
        // The UVs read for index 0 are overwritten with zeros, so the resulting TextureInfo maps
        // every vertex to the same point and the tile chosen above does not affect it.
        vaz00.x=0f;
        vaz00.y=0f;
        vaz01.x=0f;
        vaz01.y=0f;
        vaz02.x=0f;
        vaz02.y=0f;

        tInfVazio0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        SimpleVector vaz10 = pm.getTextureUV(1, 0);
        SimpleVector vaz11 = pm.getTextureUV(1, 1);
        SimpleVector vaz12 = pm.getTextureUV(1, 2);
        vaz10.x=0f;
        vaz10.y=0f;
        vaz11.x=0f;
        vaz11.y=0f;
        vaz12.x=0f;
        vaz12.y=0f;

        tInfVazio1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        // Cells per chunk, 16 with L = C = 4; cell k owns triangle ids id_polys[2k] and
        // id_polys[2k+1].
        int quadrantes = L*C;

        for(int i=0;i<quad;i++){
            for(int j=0;j<quad;j++){
                // obj_fundo and obj_meio go into world while obj_frente and obj_grama go into
                // worldFrente; the other three become children of obj_fundo, so the single
                // translation that restart and atualiza apply to obj_fundo carries all four
                // layers.
                bases[i][j] = criaEnvelope();

                Object3D temp = bases[i][j].obj_fundo;

                world.addObject(temp);
                SpriteAux.initObject(temp, false);


                temp = bases[i][j].obj_meio;
                world.addObject(temp);
                SpriteAux.initObject(temp, false);
                bases[i][j].obj_fundo.addChild(temp);

                temp = bases[i][j].obj_frente;
                worldFrente.addObject(temp);
                SpriteAux.initObject(temp, false);

                bases[i][j].obj_fundo.addChild(temp);

                temp = bases[i][j].obj_grama;
                worldFrente.addObject(temp);
                SpriteAux.initObject(temp, false);
                bases[i][j].obj_fundo.addChild(temp);


                // id advances by 2 per cell because each cell has two consecutive triangle ids,
                // and all four layers share the same id_polys array.
                for(int k=0,id=0;k<quadrantes;k++,id+=2){
                    temp = bases[i][j].obj_fundo;
                    PolygonManager pt = temp.getPolygonManager();
                    pt.setPolygonTexture(bases[i][j].id_polys[id], tInfVazio0);
                    pt.setPolygonTexture(bases[i][j].id_polys[id+1], tInfVazio1);


                    temp = bases[i][j].obj_meio;
                    pt = temp.getPolygonManager();
                    pt.setPolygonTexture(bases[i][j].id_polys[id], tInfVazio0);
                    pt.setPolygonTexture(bases[i][j].id_polys[id+1], tInfVazio1);

                    temp = bases[i][j].obj_frente;
                    pt = temp.getPolygonManager();
                    pt.setPolygonTexture(bases[i][j].id_polys[id], tInfVazio0);
                    pt.setPolygonTexture(bases[i][j].id_polys[id+1], tInfVazio1);

                    temp = bases[i][j].obj_grama;
                    pt = temp.getPolygonManager();
                    pt.setPolygonTexture(bases[i][j].id_polys[id], tInfVazio0);
                    pt.setPolygonTexture(bases[i][j].id_polys[id + 1], tInfVazio1);

                }


                // touch marks each object as modified so the polygon textures changed above are
                // taken into account.
                temp = bases[i][j].obj_fundo;
                temp.touch();

                temp = bases[i][j].obj_meio;
                temp.touch();

                temp = bases[i][j].obj_frente;
                temp.touch();

                temp = bases[i][j].obj_grama;
                temp.touch();
            }
        }

        // Each following block re-textures the same temporary sprite with another atlas entry and
        // copies its triangle 0 and triangle 1 UVs into a TextureInfo pair; the OtherTipos index
        // passed in decides which tile is read.
        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-4), OtherTipos.getColuna(-4), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);


        // The flor1 pair read from index -11 is chosen for terrain value -13 in setObjs, and the
        // flor2 pair read from index -12 for terrain value -14.
        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-11), OtherTipos.getColuna(-11), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama0_flor1 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama1_flor1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-12), OtherTipos.getColuna(-12), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama0_flor2 = new TextureInfo(textId, vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama1_flor2 = new TextureInfo(textId, vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        // The six named pairs read from indexes -6, -7, -8, -9, -10 and -13 are chosen for terrain
        // values 15 through 20 respectively in the setObjs switch.
        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-6), OtherTipos.getColuna(-6), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_GRASSLAND0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_GRASSLAND1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);


        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-7), OtherTipos.getColuna(-7), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_SHRUBLAND0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_SHRUBLAND1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-8), OtherTipos.getColuna(-8), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_WETLAND0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_WETLAND1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-9), OtherTipos.getColuna(-9), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_RAINFOREST0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_RAINFOREST1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-10), OtherTipos.getColuna(-10), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_ALTASNOW0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_ALTASNOW1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);

        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(-13), OtherTipos.getColuna(-13), false);
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        grama_FOREST0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        grama_FOREST1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);


        //fence
        SpriteAux.setTexture(tempSprite, "itens", 32, 32, OtherTipos.getLinha(566), OtherTipos.getColuna(566)+1, false);
        // The column is shifted by one from item 566's tile, so the fence pair comes from the
        // neighbouring tile in the atlas.
        pm = tempSprite.getPolygonManager();
        vaz00 = pm.getTextureUV(0, 0);
        vaz01 = pm.getTextureUV(0, 1);
        vaz02 = pm.getTextureUV(0, 2);

        tInf_fence0 = new TextureInfo(textId,vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y);

        vaz10 = pm.getTextureUV(1, 0);
        vaz11 = pm.getTextureUV(1, 1);
        vaz12 = pm.getTextureUV(1, 2);

        tInf_fence1 = new TextureInfo(textId,vaz10.x, vaz10.y, vaz11.x, vaz11.y, vaz12.x, vaz12.y);




    }

    /**
     * Re-centres the window on cell (i, j) and refills every envelope. i and j are divided by L
     * and C into chunk coordinates, and only the column is clamped to [0, Jmax]. Example with quad
     * 5 (D 2), i 37, j 10: chunk (9, 2), so i_ini 7 and j_ini 0, covering chunk rows 7 to 11 and
     * columns 0 to 4. baseRow and baseCol return to 0 because restart lays the window out with
     * bases[0][0] at (i_ini, j_ini).
     */
    public void reset(int i, int j, boolean firsttime){
        int D = quad / 2;

        int jc = j/C;
        if(jc<0)jc=0;
        if(jc>Jmax)jc=Jmax;
        i_ini = i/L-D;
        j_ini = jc-D;
        i_aux = i/L;
        j_aux = jc;
        baseRow=0;
        baseCol=0;

        restart(i, j, firsttime);

    }

    /**
     * Recomputes the same window origin as reset and walks every slot in row-major order, filling
     * bases[ii][jj] from chunk (i_ini + ii, j_ini + jj). With firsttime every attached water mesh
     * and the whole cache are dropped before the walk; otherwise existing water is only hidden, so
     * its mesh stays cached for reuse.
     */
    private void restart(int i, int j, boolean firsttime){
        int i2 = i/L;
        int j2 = j/C;
        if(j2<0)j2=0;
        if(j2>Jmax)j2=Jmax;
        int i_ini2 = i2-quad/2;
        int j_ini2 = j2-quad/2;


        if(firsttime){

            // Each water mesh attached to an envelope is removed from MRenderer.WaterWorld and the
            // envelope forgets it; the static cache is then emptied and waters restarts at zero.
            for(int x=0;x<quad;x++){
                for(int y = 0;y<quad;y++){

                    if(bases[x][y].obj_water!=null){
                        MRenderer.WaterWorld.removeObject(bases[x][y].obj_water);
                        bases[x][y].obj_water=null;
                        bases[x][y].keyWater=-1;
                    }


                }


            }
            mapWater.clear();
            waters=0;
        }

        for(int ii=0;ii<quad;ii++){
            for(int jj=0;jj<quad;jj++){

                // Can return null for chunks that are not stored; such a slot is left hidden but
                // is still translated to its position below.
                MatrixChunk temp = AllChunks.getMatrixChunk(i_ini2, j_ini2);


                Object3D bs = bases[ii][jj].obj_fundo;
                bs.setVisibility(false);

                bases[ii][jj].obj_meio.setVisibility(false);
                bases[ii][jj].obj_frente.setVisibility(false);
                bases[ii][jj].obj_grama.setVisibility(false);

                // Water from the slot's previous chunk goes back to the cache as a hidden mesh;
                // setWater can show it again if the same chunk id comes back with an unchanged
                // grid.
                if(bases[ii][jj].obj_water!=null){
                    hideWater(bases[ii][jj]);

                    waters--;
                }


                // setObjs runs even for chunks with no objects, so the grama layer and extra 3D
                // objects are refreshed; water is built or reused only when the chunk has a water
                // grid.
                if(temp!=null){
                    setObjs(temp,bases[ii][jj]);
                    if(temp.water!=null)setWater(temp, bases[ii][jj]);
                }




                // Absolute placement: x from the chunk column and y from the chunk row, 40 units
                // per chunk, so chunk (7, 2) lands at x 80, y 280; clearTranslation first drops
                // whatever offset the slot had before.
                bs.clearTranslation();
                bs.translate(j_ini2* 10f *C ,i_ini2*10f*L,0f);

                // j_ini2 steps across the row and is reset after each row while i_ini2 moves to
                // the next one, matching bases[ii][jj] to chunk (i_ini + ii, j_ini + jj).
                j_ini2++;
            }
            j_ini2=j2-quad/2;
            i_ini2++;
        }


    }


    /**
     * Refreshes one envelope for chunk (i, j) in chunk coordinates, with flags choosing the work:
     * removeObjs hides current water to the cache and re-attaches the chunk's water, setNewWater
     * discards current water outright and rebuilds it, setObjs redraws the layers, and
     * podeTerVaziasComMemoria lets chunks whose o is 0 be redrawn instead of only freeing their
     * extras. atualiza calls it with (true, false, true, false); atualiza_Objs with (false,
     * setNewWater, objs, true).
     */
    private void setPos(ObjsEnvelope bases2, int i, int j, boolean removeObjs, boolean setNewWater, boolean setObjs, boolean podeTerVaziasComMemoria){
        MatrixChunk temp = AllChunks.getMatrixChunk(i, j);


        // Layers are hidden first; setObjs makes visible again only the layers that end up with
        // content.
        if(setObjs||removeObjs) {
            bases2.obj_fundo.setVisibility(false);
            bases2.obj_meio.setVisibility(false);
            bases2.obj_frente.setVisibility(false);
            bases2.obj_grama.setVisibility(false);
        }

        // Discarding, unlike hiding, drops the cache entry, so the setWater call below cannot
        // reuse the old mesh and builds a new one from the current water grid.
        if(setNewWater){
            if(bases2.obj_water!=null){
                discardWater(bases2);
                waters--;
            }
        }

        if(removeObjs){
            if(bases2.obj_water!=null){
                hideWater(bases2);
                waters--;
            }
        }

//        pro caso de sobrepassar para fundo além do limite  do mundo
        if(temp!=null){
            //setando obj fundo, meio, etc.
            if(setObjs&&((temp.o>0)||podeTerVaziasComMemoria)) {
                // Redraw happens when the chunk has objects (o > 0) or the caller allows empty
                // chunks; on the scroll path of atualiza an empty chunk only has its extra 3D
                // objects freed, and its layers, grama included, stay hidden from the step above.
                setObjs(temp,bases2);
            }
            else if(setObjs){
                freeObjs3D(bases2);
            }
            //setando agua debaixo do obj
            if(removeObjs&&(!setNewWater)){
                // Scroll path: the water hidden above is replaced by this chunk's water, reused
                // from the cache when its grid still matches.
                if(temp.water!=null){
                    setWater(temp, bases2);
                }
            }
            //setando nova agua em novas posições
            else{
                // setNewWater path: the previous mesh was discarded above, so the chunk's water is
                // rebuilt here.
                if(setNewWater){
                    if(temp.water!=null){
                        setWater(temp, bases2);
                    }
                }
            }



        }




    }


    /**
     * Returns each extra 3D object of the envelope to PoolObjs and empties its slot; the L×C array
     * itself is kept for reuse, and an envelope that never had one is left alone.
     */
    private void freeObjs3D(ObjsEnvelope bases2){
        if(bases2.objs3D==null)return;
        for(int ii=0;ii<L;ii++){
            for(int jj=0;jj<C;jj++){
                if(bases2.objs3D[ii][jj]!=null){
                    PoolObjs.freeObject3D(bases2.objs3D[ii][jj]);
                    bases2.objs3D[ii][jj]=null;
                }
            }
        }
    }

    /**
     * Allocates the L×C slot array on first use, reflectively, with the same shape as new
     * MyObject3D[L][C], then stores obj in cell (i, j); each caller reaches it only after finding
     * that slot empty, so nothing is overwritten.
     */
    private void addObject3D(ObjsEnvelope bases2, int i, int j, MyObject3D obj){
        if(bases2.objs3D==null){
            bases2.objs3D = (MyObject3D[][]) Array.newInstance(MyObject3D.class, new int[]{L, C});
        }

        bases2.objs3D[i][j]=obj;
    }

    /**
     * Scrolls the window toward cell (inew, jnew) by recycling edge slots: each axis moves by at
     * most one chunk per call, the leaving row or column is translated to the opposite side and
     * refilled through setPos, and the ring offsets advance. Rows and columns are handled
     * independently, so a diagonal step runs a row pass and a column pass in the same call.
     */
    public void atualiza(int inew, int jnew){
        inew = inew/L;
        jnew = jnew/C;
        if(jnew<0)jnew=0;
        if(jnew > Jmax) jnew = Jmax;


        // para frente por i
        if(inew>i_aux){
            // The slot row at baseRow holds the lowest chunk row i_ini; it is moved up by
            // quad*L*10 units and refilled with row i_ini + quad. With quad 5 and i_ini 7 the row
            // at y 280 moves to y 480, chunk row 12.
            for(int y=0;y<quad;y++) {
                // tempCol walks window columns 0 to quad-1 starting at baseCol and wrapping once
                // past the end, so the slot for window column y receives chunk column j_ini + y.
                int tempCol = baseCol + y;
                if (tempCol >= quad) tempCol -= quad;

                bases[baseRow][tempCol].obj_fundo.translate(0, 10f*quad * L, 0);
                setPos(bases[baseRow][tempCol], i_ini + quad, j_ini + y, true, false,true,false);
            }

            // Advancing baseRow, with wrap to 0, makes the refilled slot row the window's last
            // row.
            i_ini+=1;
            baseRow+=1;
            i_aux=inew;
            if(baseRow>=quad){
                baseRow=0;
            }


        }

        // para traz por i
        if(inew<i_aux){
            // The window's last row sits one slot before baseRow, cyclically: with quad 5 it is
            // slot 4 when baseRow is 0 and slot 2 when baseRow is 3. It is moved down one window
            // height and refilled with chunk row i_ini - 1.
            int tempRow = baseRow+quad-1;
            if(tempRow>=quad)tempRow %= quad;
            for(int y=0;y<quad;y++){
                int tempCol = baseCol+y;
                if(tempCol>=quad)tempCol-=quad;

                bases[tempRow][tempCol].obj_fundo.translate(0, -10f*quad * L, 0);
                setPos(bases[tempRow][tempCol], i_ini - 1, j_ini + y, true, false, true,false);
            }
            // baseRow steps back, wrapping to quad - 1, so the refilled row becomes row 0 of the
            // window.
            i_ini-=1;
            baseRow-=1;
            i_aux=inew;
            if(baseRow<0){
                baseRow=quad-1;
            }

        }

        // para frente por j
        if( jnew>j_aux){
            for(int y=0;y<quad;y++){
                int tempRow = baseRow+y;
                if(tempRow>=quad)tempRow-=quad;

                // Column counterpart of the forward row case: the slot column at baseCol, chunk
                // column j_ini, moves right by quad*C*10 units and takes chunk column j_ini +
                // quad.
                bases[tempRow][baseCol].obj_fundo.translate(10f*quad * C, 0, 0);
                setPos(bases[tempRow][baseCol], i_ini + y, j_ini + quad, true, false,true,false);
            }
            j_ini+=1;
            baseCol+=1;
            j_aux=jnew;
            if(baseCol>=quad){
                baseCol=0;
            }

        }

        // para traz por j
        if(jnew<j_aux){
            // Slot column holding the window's last column, j_ini + quad - 1; it moves left one
            // window width and takes chunk column j_ini - 1, after which baseCol steps back with
            // wrap.
            int tempCol = baseCol+quad-1;
            if(tempCol>=quad)tempCol %= quad;
            for(int y=0;y<quad;y++){
                int tempRow = baseRow+y;
                if(tempRow>=quad)tempRow-=quad;

                bases[tempRow][tempCol].obj_fundo.translate(-10f*quad * C, 0, 0);
                setPos(bases[tempRow][tempCol], i_ini + y, j_ini - 1, true, false,true,false);
            }
            j_ini-=1;
            baseCol-=1;
            j_aux=jnew;
            if(baseCol<0){
                baseCol=quad-1;
            }

        }
    }


    /**
     * Redraws the envelope showing chunk (i, j), given in chunk coordinates unlike atualiza, and
     * ignores chunks outside the window. The slot comes from the ring offsets: with quad 5, i_ini
     * 7, baseRow 3 and i 9, posi is (2 + 3) % 5 = 0. Passing true for podeTerVaziasComMemoria
     * sends an emptied chunk through setObjs too, which frees its extra 3D objects, redraws grama
     * and hides the object layers.
     */
    public void atualiza_Objs(int i, int j, boolean setNewWater, boolean objs){
        if(i<i_ini)return;
        if(i>=i_ini+quad)return;
        if(j<j_ini)return;
        if(j>=j_ini+quad)return;


        int posi = (i-i_ini+baseRow)%(quad);
        int posj = (j-j_ini+baseCol)%(quad);


        setPos(bases[posi][posj],i,j,false, setNewWater, objs,true);
    }
// ╧ Verifica se os desenhos abaixo do objeto ainda eram os mesmos

    private static boolean continuaValido(WaterEnvelope waterEnv, int[][] water_OObj){
        // Decides whether a cached water mesh can be shown again: any null input or any differing
        // entry in the LARGURA×LARGURA grid means the chunk's water changed since the mesh was
        // built, and setWater then rebuilds it.
        if(waterEnv==null)return false;
        if(water_OObj==null)return false;
        if(waterEnv.water==null)return false;

        for(int k=0;k<LARGURA;k++){
            for(int l=0;l<LARGURA;l++){
                if(water_OObj[k][l]!=waterEnv.water[k][l]) return false;
            }
        }

        return true;
    }
// ╧ Remover da memória a água
    private void discardWater(ObjsEnvelope bases2){
        // With a cache entry the whole entry is freed, its mesh leaving the water world and its
        // key leaving the map; without one only the attached mesh is removed from the water world.
        WaterEnvelope we = mapWater.get(bases2.keyWater);
        if(we!=null){
            freeWaterEnvelope(we);
        }
        else{
            MRenderer.WaterWorld.removeObject(bases2.obj_water);
        }
        // The envelope forgets its water in both cases; keyWater -1 marks a slot with no cached
        // mesh.
        bases2.obj_water=null;
        bases2.keyWater=-1;
    }
// ╧ Apenas esconder a água
    private void hideWater(ObjsEnvelope bases2){
        // Hides the envelope's cached mesh and stamps it with the current DayCycle.tiques, the age
        // the eviction below sorts by; the mesh stays in mapWater and in the water world.
        int key = bases2.keyWater;
        WaterEnvelope we = mapWater.get(key);
        if(we!=null){
            we.waterobj.setVisibility(false);
            we.ultimotiquevisto=DayCycle.tiques;
        }


        // Eviction starts only once the cache holds more than GameConfigs.maxWaterPool entries;
        // visible meshes are skipped, so only hidden ones can be freed.
        if(mapWater.size()>GameConfigs.maxWaterPool){
            MyLinkedList lista = new MyLinkedList();

            // Hidden entries are collected into a list in ascending ultimotiquevisto order: each
            // is inserted before the first list element whose tick is not smaller, or where
            // getNext returns null. Collecting first keeps freeWaterEnvelope's map removals out of
            // this keySet loop, whose HashMap iterator would otherwise fail with
            // ConcurrentModificationException.
            for(Integer chave: mapWater.keySet()){
                WaterEnvelope waterenv = mapWater.get(chave);
                if(waterenv.waterobj.getVisibility())continue;
                long tiques = waterenv.ultimotiquevisto;

                lista.reset();
                Object o;

                while(true){
                    o=lista.getNext();
                    if(o==null){
                        lista.insert_beforeThisNode(waterenv);
                        break;
                    }
                    WaterEnvelope we2 = (WaterEnvelope)o;

                    if(tiques<=we2.ultimotiquevisto){
                        lista.insert_beforeThisNode(waterenv);
                        break;
                    }

                }

            }

            // Frees from the oldest end; j is checked after each free, so up to discardWaterPool +
            // 1 meshes go, for example 3 when discardWaterPool is 2. The mesh just hidden can be
            // among them.
            lista.reset();
            Object o;
            int j=0;
            o=lista.getNext();
            while(o!=null){
                freeWaterEnvelope((WaterEnvelope)o);

                o=lista.getNext();
                j++;
                if(j>GameConfigs.discardWaterPool)break;
            }

            lista.clear();


        }//maxpool

        // The envelope drops its reference whether or not the mesh survived eviction; setWater
        // finds a surviving one again through mapWater by chunk id.
        bases2.obj_water=null;
        bases2.keyWater=-1;
    }

    /**
     * Fully releases a cache entry: removes its mesh from MRenderer.WaterWorld and the map entry
     * under its stored key, then nulls its fields so the envelope no longer points at the mesh.
     */
    private void freeWaterEnvelope(WaterEnvelope we){
        MRenderer.WaterWorld.removeObject(we.waterobj);
        we.waterobj=null;
        we.water=null;
        mapWater.remove(we.key);
        we.key=-1;
    }
// ╧ seta nova agua
    private void setWater( MatrixChunk temp, ObjsEnvelope bases2){
        // Attaches the water of chunk temp to the envelope, reusing the cached mesh for temp.id
        // when its grid still matches and otherwise building one with BuildWater.get3DWater.
        // putNewWater is true here when a cache entry exists and is set false when that entry is
        // stale, so the build branch runs.
        bases2.obj_water=null;
        bases2.keyWater=-1;

        boolean putNewWater=false;
        int key = temp.id;

        WaterEnvelope wenv = mapWater.get(key);
        if(wenv!=null){
            putNewWater=true;
        }

        if(putNewWater){
            // Reuse path: the cached mesh kept its world translation from when it was built, so it
            // only needs to be made visible.
            if(continuaValido(wenv, temp.water)){
                wenv.waterobj.setVisibility(true);
                bases2.obj_water=wenv.waterobj;
                bases2.keyWater=key;
                waters++;
            }
            else{// não é mais valido, apagar
                // Stale entry: its mesh is removed so the chunk's current water gets a new one
                // below.
                bases2.obj_water=null;
                bases2.keyWater=-1;
                freeWaterEnvelope(wenv);
                putNewWater=false;
            }

        }


        if(!putNewWater){
            // A null result means the grid yields no mesh; temp.water is then set to null, which
            // makes restart and setPos skip water for this chunk until it gets a new grid.
            bases2.obj_water= BuildWater.get3DWater(temp.water, temp.chunk);

            if(bases2.obj_water==null){//	nada nessa modificação
                temp.water=null;

            }

            else{//	adicionando agua
                MRenderer.WaterWorld.addObject(bases2.obj_water);
                // Meshes are positioned absolutely by chunk: chunk (I 7, J 2) gives x 80, y 280,
                // matching the envelope placement in restart.
                auxv.set(C*temp.J*10f,L*temp.I*10f,0f);
                bases2.obj_water.translate(auxv);
                waters++;

                bases2.keyWater=key;
                wenv = new WaterEnvelope();
                wenv.waterobj=bases2.obj_water;
                // The grid is copied entry by entry so continuaValido later compares against the
                // water as it was when this mesh was built, not against the live array.
                wenv.water  = new int[LARGURA][LARGURA];
                for(int k=0;k<LARGURA;k++){
                    for(int l=0;l<LARGURA;l++){
                        wenv.water[k][l]=temp.water[k][l];
                    }
                }
                wenv.key=key;
                mapWater.put(key, wenv);

            }

        }

    }

    /**
     * Rewrites the textures of one envelope from chunk temp cell by cell, then sets each layer's
     * visibility and dirty flag from what was used. Each cell's item code chooses a layer through
     * OtherTipos.temOffset, certain codes get a pooled MyObject3D in objs3D, and layers holding
     * leftovers from an earlier fill, flagged by the *_sujo fields, are blanked only where needed.
     * Also records on the chunk whether any cell's OtherTipos.getMobSpaner value is nonzero.
     */
    private void setObjs(MatrixChunk temp, ObjsEnvelope bases2){
        int objs[][] = temp.objs;
        // path1: meio; path2: frente; path2+path3: frente e fundo; path3: fundo
        boolean path1=false;
        boolean path2=false;
        boolean path3=false;
        Object3D objfrente = bases2.obj_frente;
        Object3D objmeio = bases2.obj_meio;
        Object3D objfundo = bases2.obj_fundo;
        Object3D objGrama = bases2.obj_grama;
        // Dirty flags from the previous fill: a true flag means the layer may still carry textures
        // at some cells, so cells this fill leaves empty must be blanked on it.
        boolean lixof = bases2.obj_frente_sujo;
        boolean lixom = bases2.obj_meio_sujo;
        boolean lixol = bases2.obj_fundo_sujo;
        boolean lixoGrama = bases2.obj_grama_sujo;



        boolean tem_objs3D = false;

        if(bases2.objs3D!=null) tem_objs3D = true;

        boolean inicio = true;

        // inicio is false when the chunk has no object grid or o is 0; then only grama and the
        // extra 3D objects are handled, object layers are not blanked, and their dirty flags are
        // left as they were so a later fill still clears them.
        if(objs==null || temp.o==0) inicio= false;
        PolygonManager pfts=null;
        PolygonManager pmeio=null;
        PolygonManager pfundo=null;
        PolygonManager pGrama=null;

        boolean usouGrama = false;
        boolean usouFrente = false;
        boolean usouMeio = false;
        boolean usouFundo = false;
        boolean temSpawnerEsp = false;

        // pos is the id_polys index of the cell's first triangle, 2*(ii*C + jj): cell (1, 2) uses
        // triangles 12 and 13.
        int pos=0;

        for(int ii=0;ii<L;ii++){
            for(int jj=0;jj<C;jj++,pos+=2){

                // The grama layer is drawn from the second entry of the cell's terrain data
                // whenever BlocosTipos.temObjGrama accepts it; the switch maps that value to one
                // of the precomputed pairs.
                int terrGrama = temp.chunk[ii][jj][1];
                if(BlocosTipos.temObjGrama(terrGrama)){
                    if(pGrama==null)pGrama = objGrama.getPolygonManager();
                    switch(terrGrama){
                        case 15:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_GRASSLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_GRASSLAND1);
                            break;
                        }
                        case 16:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_SHRUBLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_SHRUBLAND1);
                            break;
                        }
                        case 17:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_WETLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_WETLAND1);
                            break;
                        }
                        case 18:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_RAINFOREST0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_RAINFOREST1);
                            break;
                        }
                        case 19:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_ALTASNOW0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_ALTASNOW1);
                            break;
                        }
                        case 20:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_FOREST0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_FOREST1);
                            break;
                        }
                        case -13:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0_flor1);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1_flor1);
                            break;
                        }
                        case -14:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0_flor2);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1_flor2);
                            break;
                        }
                        default:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1);
                        }


                    }
                    usouGrama=true;
                }
                else{
                    // Without grama the cell is blanked only if the layer was dirty; a clean layer
                    // already shows nothing at this cell.
                    if(lixoGrama){
                        if(pGrama==null)pGrama = objGrama.getPolygonManager();
                        pGrama.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                        pGrama.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                    }

                }
                // Any extra 3D object from the previous fill is returned to the pool before the
                // cell is examined. Because the slot is empty afterwards, the later lookups of
                // objs3D[ii][jj] in this iteration find only an object placed by an earlier check
                // in the same iteration.
                if(tem_objs3D){
                    MyObject3D old = bases2.objs3D[ii][jj];
                    if(old!=null){
                        PoolObjs.freeObject3D(old);
                        bases2.objs3D[ii][jj]=null;
                    }

                }

                if(inicio){
                    int temp0=0;
                    if(objs!=null)temp0 = objs[ii][jj];
                    int temp1 = temp0;

                    // Sets the chunk-level flag written to temp.temSpawnerEsp after the loop.
                    if(OtherTipos.getMobSpaner(temp0)!=0){
                        temSpawnerEsp = true;
                    }

                    if(temp0!=0){

                        if(pfts==null)pfts = objfrente.getPolygonManager();
                        if(pmeio==null)pmeio = objmeio.getPolygonManager();
                        if(pfundo==null)pfundo = objfundo.getPolygonManager();
                        // Offset 1 selects obj_meio (path1), 2 obj_frente (path2), 3 both
                        // obj_frente and obj_fundo (path2 and path3), and any other value
                        // obj_fundo (path3); the usou flags record which layers end up with
                        // content.
                        int offset = OtherTipos.temOffset(temp1);

                        if(offset==1){
                            path1=true;
                            path2=false;
                            path3=false;
                            usouMeio = true;
                        }
                        else{
                            if(offset==2){
                                path1=false;
                                path2=true;
                                path3=false;
                                usouFrente = true;
                            }
                            else{
                                if(offset==3){
                                    path1=false;
                                    path2=true;
                                    path3=true;
                                    usouFrente = true;
                                    usouFundo = true;
                                }
                                else{
                                    path3=true;
                                    path1=false;
                                    path2=false;
                                    usouFundo = true;
                                }
                            }
                        }



                        // Item 300 gets a pooled object from PoolObjs.getRoupaCabide at the cell's
                        // world position, ((J*C + jj)*10, (I*L + ii)*10); with J 2, jj 1, I 7, ii
                        // 0 that is (90, 280). Its texture comes from the Bau stored at that world
                        // cell, if one exists.
                        if(temp1==300){

                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getRoupaCabide(world);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setRoupaCabideTexture(bau, tempObj);
                        }


                        // Item 441 follows the same pattern with PoolObjs.getItemMoldura, textured
                        // from the first paginab entry of the cell's Bau.
                        if(temp1==441){
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getItemMoldura(world);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setItemMolduraTexture(bau, tempObj);
                        }


                        // Items 530 and 531 get a pooled object from PoolObjs.getItemCampFire,
                        // textured through setItemMolduraTexture from the same cell's Bau.
                        if(temp1==530||(temp1==531)){
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getItemCampFire(world);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setItemMolduraTexture(bau, tempObj);
                        }



                        // Platform items get a pooled object unless this iteration already placed
                        // one; no Bau is read for them.
                        if(OtherTipos.ehPlat(temp1)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D platform= PoolObjs.getPlatform(temp1, world);
                                platform.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, platform);
                            }
                        }

                        // Closed door items are placed 4 units to either side of the cell's x
                        // coordinate, toward +x for ehPortaFechada(…, true) and toward -x for
                        // false, so world column 10 gives x 104 or 96; PoolObjs.getPorta receives
                        // the code from OtherTipos.getPortaOriginal.
                        if(OtherTipos.ehPortaFechada(temp1, true)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D porta= PoolObjs.getPorta(OtherTipos.getPortaOriginal(temp1), world);
                                float tempX1 = (temp.J * C + jj) * 10f+5f-1f;
                                float tempY1 = (temp.I * L + ii) * 10f;
                                porta.obj.translate(tempX1, tempY1, 0f);
                                addObject3D(bases2, ii, jj, porta);
                            }
                        }


                        if(OtherTipos.ehPortaFechada(temp1, false)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D porta= PoolObjs.getPorta(OtherTipos.getPortaOriginal(temp1), world);
                                float tempX1 = (temp.J * C + jj) * 10f-5f+1f;
                                float tempY1 = (temp.I * L + ii) * 10f;
                                porta.obj.translate(tempX1, tempY1, 0f);
                                addObject3D(bases2, ii, jj, porta);
                            }
                        }

                        // framesDireita is passed to PoolObjs.getObj_aux to choose which frames
                        // are read; it is true for ehPortaAberta(…, true) items and for items
                        // flagged by OtherTipos.inverte.
                        boolean framesDireita = OtherTipos.ehPortaAberta(temp1, true);
                        if(OtherTipos.inverte(temp1))framesDireita=true;






                        // Item 344 is checked against MRenderer.latex: if no ObjetoPaupavel in
                        // that list sits at this world cell, the chunk's own object grid is
                        // rewritten to 351, so the change persists beyond this fill. Item 350 is
                        // rewritten to 344 after that check, so it is not tested against the list
                        // until a later fill.
                        if(temp1 ==344){
                            ArrayList<ObjetoPaupavel> listaLatex = MRenderer.latex;
                            int latexSize=listaLatex.size();
                            boolean achou=false;
                            if(latexSize>0){
                                int latexI=temp.I*L+ii;
                                int latexJ=temp.J*C+jj;

                                for(int v=0;v<latexSize;v++){
                                    ObjetoPaupavel obp = listaLatex.get(v);
                                    if(obp!=null){
                                        System.out.println(obp.i);
                                        System.out.println(obp.j);

                                        if(obp.i==latexI&&obp.j==latexJ){
                                            achou=true;
                                            break;
                                        }
                                    }

                                }

                            }
                            if(!achou){
                                System.out.println("transformou rubber de fora");
                                objs[ii][jj] = 351;
                                temp1 = 351;

                            }
                        }


                        if(temp1 == 350){
                            objs[ii][jj] = 344;
                            temp1 = 344;
                        }


                        // Each stable item reports its code, world cell and the chunk's
                        // ultimotiquevisto to StableManager on every setObjs fill that reaches it.
                        if(OtherTipos.ehStable(temp1)){

                            StableManager.addCampoVisao(temp1, temp.I*L+ii,temp.J*C+jj, temp.ultimotiquevisto);

                        }



                        // Items 344 and 351 are not drawn on the layers: all three are blanked at
                        // this cell and a pooled getRubberEquip object at z 10 shows the atlas
                        // tile instead, one row higher when OtherTipos.representacao_diferente is
                        // true.
                        if((temp1 == 344)||(temp1 == 351)){
                            pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pfundo.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                            pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pmeio.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                            pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pfts.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getRubberEquip(world);
                                tempObj.obj.clearTranslation();
                                tempObj.obj.translate((jj+temp.J*C)*10f, (temp.I*L+ii)*10f, 10f);
                                addObject3D(bases2, ii, jj, tempObj);
                            }
                            int linha = OtherTipos.getLinha(temp1);
                            int coluna = OtherTipos.getColuna(temp1);
                            if(OtherTipos.representacao_diferente(temp1))linha--;

                            SpriteAux.setTexture(tempObj.obj, "itens", 32, 32, linha, coluna, false);
                        }
                        else{
                            // Every other item copies its UVs from the helper object returned by
                            // PoolObjs.getObj_aux: triangle 0's UVs go into tInf and onto the
                            // chosen layer first, then tInf is reset with triangle 1's UVs for the
                            // second polygon.
                            Object3D auxS=PoolObjs.getObj_aux(temp1, framesDireita);
                            PolygonManager pAux = auxS.getPolygonManager();

                            SimpleVector vaz00 = pAux.getTextureUV(0, 0);
                            SimpleVector vaz01 = pAux.getTextureUV(0, 1);
                            SimpleVector vaz02 = pAux.getTextureUV(0, 2);

                            tInf.set(textId,0, vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y, 3);

                            // Only the chosen layer gets the item texture; the other layers are
                            // blanked at this triangle only when their dirty flag says they may
                            // hold leftovers.
                            if(path1){
                                if(lixof){

                                    pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                }
                                if(lixol){
                                    pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                }
                                pmeio.setPolygonTexture(bases2.id_polys[pos], tInf);
                            }
                            else{
                                if(path2&&(!path3)){
                                    if(lixom){
                                        pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                    }
                                    if(lixol){
                                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                    }
                                    pfts.setPolygonTexture(bases2.id_polys[pos], tInf);
                                }
                                else{
                                    // Offset 3 draws the same tile on obj_fundo and obj_frente, so
                                    // neither needs blanking; stable items then replace the
                                    // obj_frente triangle with the fence tile.
                                    if(path2&&path3){
                                        if(lixom){
                                            pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        }


                                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInf);
                                        pfts.setPolygonTexture(bases2.id_polys[pos], tInf);

                                        if(OtherTipos.ehStable(temp1)){
                                            pfts.setPolygonTexture(bases2.id_polys[pos], tInf_fence0);
                                        }
                                    }
                                    else{
                                        if(lixof){
                                            pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        }
                                        if(lixom){
                                            pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        }
                                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInf);
                                    }

                                }
                            }

                            // Second triangle: the same layer choice as above, using the triangle
                            // 1 blank texture and the fence1 tile.
                            vaz00 = pAux.getTextureUV(1, 0);
                            vaz01 = pAux.getTextureUV(1, 1);
                            vaz02 = pAux.getTextureUV(1, 2);
                            tInf.set(textId,0, vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y, 3);

                            if(path1){
                                if(lixof){
                                    pfts.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                }
                                if(lixol){
                                    pfundo.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                }

                                pmeio.setPolygonTexture(bases2.id_polys[pos+1], tInf);
                            }
                            else{
                                if(path2&&!path3){

                                    if(lixom){
                                        pmeio.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                    }

                                    if(lixol){
                                        pfundo.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                    }
                                    pfts.setPolygonTexture(bases2.id_polys[pos+1], tInf);
                                }
                                else{
                                    if(path2&&path3){
                                        if(lixom){
                                            pmeio.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                        }
                                        pfundo.setPolygonTexture(bases2.id_polys[pos+1], tInf);
                                        pfts.setPolygonTexture(bases2.id_polys[pos+1], tInf);
                                        if(OtherTipos.ehStable(temp1)){
                                            pfts.setPolygonTexture(bases2.id_polys[pos+1], tInf_fence1);
                                        }

                                    }
                                    else{
                                        if(lixof){
                                            pfts.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                        }
                                        if(lixom){
                                            pmeio.setPolygonTexture(bases2.id_polys[pos+1], tInfVazio1);
                                        }

                                        pfundo.setPolygonTexture(bases2.id_polys[pos+1], tInf);
                                    }
                                }
                            }
                        }






                    }

                    else{
                        // Empty cell in a chunk that has objects: each dirty layer is blanked at
                        // both triangles, clean layers are skipped.
                        if(lixol){
                            if(pfundo==null)pfundo = objfundo.getPolygonManager();

                            pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                        }
                        if(lixom){
                            if(pmeio==null)pmeio = objmeio.getPolygonManager();
                            pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                        }

                        if(lixof){
                            if(pfts==null)pfts = objfrente.getPolygonManager();

                            pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                            pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                        }



                    }

                }

            }
        }

        // Written after the loop so it reflects every cell; it stays false for chunks where inicio
        // is false.
        temp.temSpawnerEsp=temSpawnerEsp;


        // A used layer is marked dirty, shown and touched so the new textures take effect; an
        // unused one is hidden and, when the loop visited objects, marked clean, since no cell
        // chose it and each dirty cell on it was blanked above.
        if(usouFrente){
            bases2.obj_frente_sujo=true;
            objfrente.setVisibility(true);
            objfrente.touch();
        }
        else{
            if(inicio)bases2.obj_frente_sujo=false;
            objfrente.setVisibility(false);
        }

        if(usouMeio){
            bases2.obj_meio_sujo=true;
            objmeio.setVisibility(true);
            objmeio.touch();
        }
        else{
            if(inicio)bases2.obj_meio_sujo=false;
            objmeio.setVisibility(false);
        }

        if(usouFundo){
            bases2.obj_fundo_sujo=true;
            objfundo.setVisibility(true);
            objfundo.touch();
        }
        else{
            if(inicio)bases2.obj_fundo_sujo=false;
            objfundo.setVisibility(false);
        }

        // Grama's flag follows usouGrama in every case because each cell's grama slot is either
        // drawn or, when dirty, blanked in each fill.
        if(usouGrama){
            bases2.obj_grama_sujo=true;
            objGrama.setVisibility(true);
            objGrama.touch();
        }
        else{
            bases2.obj_grama_sujo=false;
            objGrama.setVisibility(false);
        }

    }

    /**
     * Passes the first three paginab entries of the Bau to SpriteAux.setTextureRoupaCabide for the
     * object's three parts; with no Bau at the cell the object keeps its current texture.
     */
    private void setRoupaCabideTexture(Bau bau, MyObject3D roupaCabide){
        if(bau!=null){
            System.out.println("setando textura da roupa");
            int a = bau.paginab[0];
            int b = bau.paginab[1];
            int c = bau.paginab[2];

            SpriteAux.setTextureRoupaCabide(roupaCabide.obj, roupaCabide.obj2, roupaCabide.obj3, a,b,c);
        }
    }

    /**
     * Textures a single-part object from the Bau's first paginab entry; used for items 441, 530
     * and 531, and a missing Bau leaves the texture unchanged.
     */
    private void setItemMolduraTexture(Bau bau, MyObject3D roupaCabide){
        if(bau!=null){
            System.out.println("setando textura do item");
            int a = bau.paginab[0];
            SpriteAux.setTextureItemMoldura(roupaCabide.obj, a);
        }

    }



    /**
     * Stores a cell's two triangle ids; pos is the 1-based odd counter from criaEnvelope, so pos 1
     * fills id_polys[0] and [1] and pos 3 fills [2] and [3], matching the even index setObjs
     * computes.
     */
    public void setId(ObjsEnvelope bases2, int pos, int[] temp){
        bases2.id_polys[pos-1]=temp[0];
        bases2.id_polys[pos]=temp[1];
    }

    /**
     * Builds one envelope: four objects with room for L*C*2 triangles each, filled cell by cell
     * from a new 10×10 sprite. Only obj_fundo's triangle ids are recorded; the other layers
     * receive their triangles in the same order, which lets setObjs address the same cell on every
     * layer with one id_polys array.
     */
    public ObjsEnvelope criaEnvelope(){

        int tamanho = L*C*2;
        ObjsEnvelope bases2 = new ObjsEnvelope();

        bases2.id_polys = new int[tamanho];


        Object3D fundo = new Object3D(tamanho);
        Object3D meio = new Object3D(tamanho);
        Object3D frente = new Object3D(tamanho);
        Object3D Grama = new Object3D(tamanho);
        Object3D temp2 = new Object3D(tamanho);

        int pos = 1;

        for(int ii=0;ii<L;ii++){
            for(int jj=0;jj<C;jj++,pos+=2){
                Object3D temp = SpriteAux.criaSprite(10, 10);
                // Cells are offset by (jj - C/2)*10 and (ii - L/2)*10, from -20 to +10 in x and y
                // for L = C = 4; the origin (20, 20, 0) set on each layer below offsets that
                // shift.
                temp.translate((jj-C/2)*10f, (ii-L/2)*10f, 0f);
                int[] temp3 = addNewTerrainCell(fundo, temp, 0, 0);
                setId(bases2, pos, temp3);

                // The sprite's translation accumulates: obj_meio is copied at z -5, obj_frente at
                // z -10, and obj_grama at z -10 shifted by -10 in y, so each layer sits at its own
                // depth over the same cell grid.
                temp.translate(0, 0, -5f);
                temp3 = addNewTerrainCell(meio, temp, 0, 0);


                temp.translate(0, 0, -5f);
                temp3 = addNewTerrainCell(frente, temp, 0, 0);
                temp3 = addNewTerrainCell(temp2, temp, 0, 0);

                temp.translate(0, -10f, 0f);
                temp3 = addNewTerrainCell(Grama, temp, 0, 0);
            }
        }

        bases2.obj_fundo=fundo;

        // Each layer gets its own transparency value from GameConfigs and the same origin, so the
        // children line up with obj_fundo.
        SpriteAux.setTransparency(fundo ,10,GameConfigs.objfundo);
        fundo.setOrigin(new SimpleVector(20,20,0));

        bases2.obj_meio=meio;

        SpriteAux.setTransparency(meio,10, GameConfigs.objmeio);
        meio.setOrigin(new SimpleVector(20,20,0));

        bases2.obj_frente=frente;
        SpriteAux.setTransparency(frente,10, GameConfigs.objfrente);
        frente.setOrigin(new SimpleVector(20,20,0));

        bases2.obj_grama=Grama;


        SpriteAux.setTransparency(Grama,10, GameConfigs.objgrama);
        Grama.setOrigin(new SimpleVector(20, 20, 0));


        // The shared objects shader is applied to the four layers only if MRenderer created one.
        if(MRenderer.objsShader!=null){

            bases2.obj_fundo.setShader(MRenderer.objsShader);
            bases2.obj_meio.setShader(MRenderer.objsShader);
            bases2.obj_frente.setShader(MRenderer.objsShader);
            bases2.obj_grama.setShader(MRenderer.objsShader);

        }


        return bases2;
    }


    /**
     * Copies the two triangles of source into obj in world space, since transformed vertices
     * include source's current translation, keeping their UVs and adding (tx, ty) to x and y;
     * returns the two new triangle ids, triangle 0 first. Callers here pass 0 for both offsets.
     */
    public int[] addNewTerrainCell(Object3D obj, Object3D source, float tx, float ty){

        PolygonManager tex = source.getPolygonManager();

        int array[] = new int[2];

        for (int id=0; id<2; id++) {
            SimpleVector s1, s2, s3;

            s1 = tex.getTransformedVertex(id, 0);
            s2 = tex.getTransformedVertex(id, 1);
            s3 = tex.getTransformedVertex(id, 2);

            SimpleVector v1,v2,v3;

            v1 =tex.getTextureUV(id, 0);
            v2 =tex.getTextureUV(id, 1);
            v3 =tex.getTextureUV(id, 2);


            s1.set(s1.x + tx, s1.y+ty, s1.z);
            s2.set(s2.x + tx, s2.y+ty, s2.z);
            s3.set(s3.x + tx, s3.y+ty, s3.z);

            int pos = obj.addTriangle(s1, v1.x, v1.y, s2, v2.x, v2.y, s3, v3.x, v3.y);

            array[id]=pos;
        }

        return array;
    }



    /**
     * Builds a standalone envelope for one chunk outside the ring window and hands every created
     * jPCT object to list instead of adding it to a world; the pool getters receive null for the
     * world. The fill mirrors setObjs but blanks unused layers without checking dirty flags and
     * skips the spawner, latex and stable bookkeeping; at the end obj_fundo is moved to the
     * chunk's absolute position, carrying the three child layers.
     */
    public void showFarObjs(MatrixChunk temp, ArrayList<Object3D> list){
        ObjsEnvelope bases2=criaEnvelope();


        Object3D temp5 = bases2.obj_fundo;
        list.add(temp5);
        SpriteAux.initObject(temp5, false);


        temp5 = bases2.obj_meio;
        list.add(temp5);
        SpriteAux.initObject(temp5, false);
        // Same parenting as in the constructor, so the final translation of obj_fundo places all
        // four layers.
        bases2.obj_fundo.addChild(temp5);

        temp5 = bases2.obj_frente;
        list.add(temp5);
        SpriteAux.initObject(temp5, false);
        bases2.obj_fundo.addChild(temp5);

        temp5 = bases2.obj_grama;
        list.add(temp5);
        SpriteAux.initObject(temp5, false);
        bases2.obj_fundo.addChild(temp5);



        int objs[][] = temp.objs;
        // path1: meio; path2: frente; path2+path3: frente e fundo; path3: fundo
        boolean path1=false;
        boolean path2=false;
        boolean path3=false;
        Object3D objfrente = bases2.obj_frente;
        Object3D objmeio = bases2.obj_meio;
        Object3D objfundo = bases2.obj_fundo;
        Object3D objGrama = bases2.obj_grama;

        boolean inicio = true;

        if(objs==null || temp.o==0) inicio= false;
        PolygonManager pfts=null;
        PolygonManager pmeio=null;
        PolygonManager pfundo=null;
        PolygonManager pGrama=null;
        int pos=0;

        boolean ufrente=false;
        boolean umeio=false;
        boolean ufundo = false;
        boolean uGrama = false;

        for(int ii=0;ii<L;ii++){
            for(int jj=0;jj<C;jj++,pos+=2){

                int terrGrama = temp.chunk[ii][jj][1];

                if(BlocosTipos.temObjGrama(terrGrama)){
                    if(pGrama==null)pGrama = objGrama.getPolygonManager();
                    switch(terrGrama){

                        case 15:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_GRASSLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_GRASSLAND1);
                            break;
                        }
                        case 16:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_SHRUBLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_SHRUBLAND1);
                            break;
                        }
                        case 17:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_WETLAND0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_WETLAND1);
                            break;
                        }
                        case 18:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_RAINFOREST0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_RAINFOREST1);
                            break;
                        }
                        case 19:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_ALTASNOW0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_ALTASNOW1);
                            break;
                        }
                        case 20:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama_FOREST0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama_FOREST1);
                            break;
                        }
                        case -13:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0_flor1);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1_flor1);
                            break;
                        }
                        case -14:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0_flor2);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1_flor2);
                            break;
                        }

                        default:{
                            pGrama.setPolygonTexture(bases2.id_polys[pos], grama0);
                            pGrama.setPolygonTexture(bases2.id_polys[pos+1], grama1);
                        }

                    }
                    uGrama=true;
                }
                else{
                    // The new envelope's triangles still carry the UVs copied from the sprite in
                    // criaEnvelope, so cells without grama are blanked every time rather than only
                    // when dirty.
                    if(pGrama==null)pGrama = objGrama.getPolygonManager();
                    pGrama.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                    pGrama.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                }

                if(inicio){
                    int temp0=0;
                    if(objs!=null)temp0 = objs[ii][jj];
                    int temp1 = temp0;


                    if(temp0!=0){

                        if(pfts==null)pfts = objfrente.getPolygonManager();
                        if(pmeio==null)pmeio = objmeio.getPolygonManager();
                        if(pfundo==null)pfundo = objfundo.getPolygonManager();
                        int offset = OtherTipos.temOffset(temp1);
                        if(offset==1){
                            path1=true;
                            path2=false;
                            path3=false;
                            umeio=true;
                        }
                        else{
                            if(offset==2){
                                path1=false;
                                path2=true;
                                path3=false;
                                ufrente=true;
                            }
                            else{
                                if(offset==3){
                                    path1=false;
                                    path2=true;
                                    path3=true;
                                    ufundo=true;
                                    ufrente=true;
                                }
                                else{
                                    path3=true;
                                    path1=false;
                                    path2=false;
                                    ufundo=true;
                                }
                            }
                        }



                        if(temp1==300){
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                // Extra objects are created without a world, and each of their
                                // jPCT objects is appended to list: three for the getRoupaCabide
                                // object, one for each of the others.
                                tempObj = PoolObjs.getRoupaCabide(null);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                                list.add(tempObj.obj);
                                list.add(tempObj.obj2);
                                list.add(tempObj.obj3);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setRoupaCabideTexture(bau, tempObj);
                        }


                        if(temp1==441){
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getItemMoldura(null);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                                list.add(tempObj.obj);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setItemMolduraTexture(bau, tempObj);
                        }


                        if(temp1==530||(temp1==531)){
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getItemCampFire(null);
                                tempObj.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, tempObj);
                                list.add(tempObj.obj);
                            }
                            Bau bau = BauManager.getBau(temp.I*L+ii, temp.J*C+jj);
                            setItemMolduraTexture(bau, tempObj);
                        }




                        if(OtherTipos.ehPlat(temp1)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D platform= PoolObjs.getPlatform(temp1, null);
                                platform.obj.translate((temp.J*C+jj)*10f, (temp.I*L+ii)*10f, 0f);
                                addObject3D(bases2, ii, jj, platform);
                                list.add(platform.obj);
                            }
                        }


                        if(OtherTipos.ehPortaFechada(temp1, true)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D porta= PoolObjs.getPorta(OtherTipos.getPortaOriginal(temp1), null);
                                float tempX1 = (temp.J * C + jj) * 10f+5f-1f;
                                float tempY1 = (temp.I * L + ii) * 10f;
                                porta.obj.translate(tempX1, tempY1, 0f);
                                addObject3D(bases2, ii, jj, porta);
                                list.add(porta.obj);
                            }
                        }


                        if(OtherTipos.ehPortaFechada(temp1, false)){
                            boolean novo=true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    novo=false;
                                }
                            }
                            if(novo){
                                MyObject3D porta= PoolObjs.getPorta(OtherTipos.getPortaOriginal(temp1), null);
                                float tempX1 = (temp.J * C + jj) * 10f-5f+1f;
                                float tempY1 = (temp.I * L + ii) * 10f;
                                porta.obj.translate(tempX1, tempY1, 0f);
                                addObject3D(bases2, ii, jj, porta);
                                list.add(porta.obj);
                            }
                        }

                        // framesDireita is chosen exactly as in setObjs before getObj_aux is asked
                        // for the helper object.
                        boolean framesDireita = OtherTipos.ehPortaAberta(temp1, true);
                        if(OtherTipos.inverte(temp1))framesDireita=true;



                        // Items other than 344 and 351 are drawn on the chosen layer with the
                        // other two blanked at that triangle; those two codes are not written on
                        // the layers here and get a getRubberEquip object instead.
                        if(temp1 != 344 && temp1 != 351) {
                            Object3D auxS = PoolObjs.getObj_aux(temp1, framesDireita);
                            PolygonManager pAux = auxS.getPolygonManager();

                            SimpleVector vaz00 = pAux.getTextureUV(0, 0);
                            SimpleVector vaz01 = pAux.getTextureUV(0, 1);
                            SimpleVector vaz02 = pAux.getTextureUV(0, 2);

                            tInf.set(textId, 0, vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y, 3);

                            if (path1) {
                                pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                pmeio.setPolygonTexture(bases2.id_polys[pos], tInf);
                            } else {
                                if (path2 && (!path3)) {
                                    pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                    pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                    pfts.setPolygonTexture(bases2.id_polys[pos], tInf);
                                } else {
                                    if (path2 && path3) {
                                        pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInf);
                                        pfts.setPolygonTexture(bases2.id_polys[pos], tInf);
                                        if (OtherTipos.ehStable(temp1)) {
                                            pfts.setPolygonTexture(bases2.id_polys[pos], tInf_fence0);
                                        }
                                    } else {
                                        pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInf);
                                    }

                                }
                            }

                            vaz00 = pAux.getTextureUV(1, 0);
                            vaz01 = pAux.getTextureUV(1, 1);
                            vaz02 = pAux.getTextureUV(1, 2);
                            tInf.set(textId, 0, vaz00.x, vaz00.y, vaz01.x, vaz01.y, vaz02.x, vaz02.y, 3);

                            if (path1) {
                                pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInf);
                            } else {
                                if (path2 && !path3) {
                                    pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                    pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                    pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInf);
                                } else {
                                    if (path2 && path3) {
                                        pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                        pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInf);
                                        pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInf);
                                        if (OtherTipos.ehStable(temp1)) {
                                            pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInf_fence1);
                                        }
                                    } else {
                                        pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                        pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);
                                        pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInf);
                                    }
                                }
                            }
                        }
                        else{
                            MyObject3D tempObj=null;
                            boolean novo= true;
                            if(bases2.objs3D!=null){
                                if(bases2.objs3D[ii][jj]!=null){
                                    tempObj = bases2.objs3D[ii][jj];
                                    novo=false;
                                }
                            }
                            if(novo){
                                tempObj = PoolObjs.getRubberEquip(null);
                                tempObj.obj.clearTranslation();
                                tempObj.obj.translate((jj+temp.J*C)*10f, (ii+temp.I*L)*10f, 10f);
                                addObject3D(bases2, ii, jj, tempObj);
                                list.add(tempObj.obj);
                            }
                            int linha = OtherTipos.getLinha(temp1);
                            int coluna = OtherTipos.getColuna(temp1);
                            if(OtherTipos.representacao_diferente(temp1))linha--;

                            SpriteAux.setTexture(tempObj.obj, "itens", 32, 32, linha, coluna, false);

                        }






                    }

                    else{
                        // Empty cell: all three object layers are blanked, because the new
                        // triangles would otherwise show the UVs copied from the sprite.
                        if(pfundo==null)pfundo = objfundo.getPolygonManager();
                        pfundo.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                        pfundo.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);

                        if(pmeio==null)pmeio = objmeio.getPolygonManager();

                        pmeio.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                        pmeio.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);


                        if(pfts==null)pfts = objfrente.getPolygonManager();
                        pfts.setPolygonTexture(bases2.id_polys[pos], tInfVazio0);
                        pfts.setPolygonTexture(bases2.id_polys[pos + 1], tInfVazio1);



                    }

                }

            }
        }





        // Visibility and dirty flags are set by the same rules as at the end of setObjs.
        if(ufrente){

            bases2.obj_frente_sujo=true;
            objfrente.setVisibility(true);
            objfrente.touch();
        }
        else{
            if(inicio)bases2.obj_frente_sujo=false;
            objfrente.setVisibility(false);
        }

        if(umeio){
            bases2.obj_meio_sujo=true;
            objmeio.setVisibility(true);
            objmeio.touch();

        }
        else{
            if(inicio)bases2.obj_meio_sujo=false;
            objmeio.setVisibility(false);
        }

        if(ufundo){
            bases2.obj_fundo_sujo=true;
            objfundo.setVisibility(true);
            objfundo.touch();

        }
        else{
            if(inicio)bases2.obj_fundo_sujo=false;
            objfundo.setVisibility(false);
        }

        if(uGrama){
            bases2.obj_grama_sujo=true;
            objGrama.setVisibility(true);
            objGrama.touch();

        }
        else{
            bases2.obj_grama_sujo=false;
            objGrama.setVisibility(false);
        }


        // Unlike setObjs, this places the envelope itself: chunk (I 7, J 2) puts obj_fundo, and
        // with it its children, at x 80, y 280.
        bases2.obj_fundo.clearTranslation();
        bases2.obj_fundo.translate(temp.J * 10f*C, temp.I * 10f*L, 0f);


    }


}
