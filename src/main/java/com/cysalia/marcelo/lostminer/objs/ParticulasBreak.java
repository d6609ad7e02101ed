/*
 * Simulates block-break debris: a pool of 60 small sprites, each showing a random patch of the
 * broken block's atlas cell, thrown out with random velocity, pulled by gravity and stopped
 * against solid tiles. init builds the pool and adds it to the world; destruiu hands the next
 * 16–21 slots in rotation to a break; processa moves active fragments each frame and hides them
 * after their lifetime. particulaon is raised by destruiu and lowered by processa.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.Random;

public class ParticulasBreak {
    /**
     * One debris fragment: its sprite, its size, a position mirrored outside the engine, a
     * velocity whose z field carries the layer, the last tile it was in, and flags for whether
     * horizontal and vertical motion still run.
     */
    private static class ParticulasBreakAux {

        private int last_i,last_j;

        private Object3D obj;
        private SimpleVector pos = new SimpleVector();
        private SimpleVector p1f = new SimpleVector();
        public float tamx;
        public float tamy;
        private boolean proc_y,proc_x;
        private float dtaux;
        private boolean ativo;

        public ParticulasBreakAux() {
            last_j = -1;
            proc_y = true;
            proc_x = true;
            dtaux = 0;
            ativo = false;
        }
        public void start(int t,int i,int j,int camada){
            ativo = true;
            // Start age in [0, 0.5), so with the 1.2 cutoff a fragment lives 0.7 to 1.2 s.
            dtaux = (float) (Math.random()*0.5f);

            
            Matrix m = obj.getTextureMatrix();
            m.setIdentity();
            // The sprite shows tamx/10 of one cell's width; o_x is the leftover width, so the
            // random shift keeps the patch inside the block's cell. The row uses a 16-row atlas.
            float o_x = (1-tamx/10f)/GameConfigs.LARGURA_IMAGEM_TERRENO;
            float o_y = (1-tamy/10f)/16f;
            m.translate((float)BlocosTipos.getColuna(t, 1)/GameConfigs.LARGURA_IMAGEM_TERRENO+(float)(o_x*Math.random()), (float)BlocosTipos.getLinha(t, 1)/16f+(float)(o_y*Math.random()), 0);
            obj.touch();


            // Velocity: x in (-20, 20], y in (-30, -10]; gravity later adds to y.
            p1f.z = camada;
            p1f.x = (float) (0.5f-Math.random())*40;
            p1f.y = (float) (-10-(Math.random()*20));
            last_i = i;
            last_j = j;
            obj.clearTranslation();
            obj.setOrigin(new SimpleVector(tamx/2f,-tamy/2f,0));
            obj.setVisibility(true);
            float dist_x=(float) ((0.5f-Math.random())*10);
            float dist_y=(float) ((0.5f-Math.random())*10);
            float dist_z=(float) ((0.5f-Math.random())*10);
            dist_z /= 2f;

            // Scatters the start up to ±5 units around tile (i, j) and ±2.5 in depth around the
            // layer's plane.
            pos.set(dist_x+j*10f, dist_y+i*10f, camada*(-10)+5+dist_z);
            obj.translate(pos);
            proc_y = true;
            proc_x = true;
        }

        /**
         * Moves the pivot down by 1.2 or 0.55 of the height; processa picks it from the kind of
         * block the fragment lands on.
         */
        public void atualizaorigim(boolean t) {
            if(t){
                obj.setOrigin(new SimpleVector(tamx/2f,-tamy*1.2f,0));
            } else {
                obj.setOrigin(new SimpleVector(tamx/2f,-tamy*0.55,0));
            }
        }
    }

    private static int numpart = 60;

    private static ParticulasBreakAux particula[];
    private static int lastini = 0;
    
    public static boolean particulaon=false;

    private static float tileswhp2 = 5;

    public static void init(World world) {
        particula = new ParticulasBreakAux[numpart];
        // Fixed seeds give the same fragment sizes every run; sizes are in [0.7, 2.2).
        Random r = new Random(63525906866585L);
        Random r2 = new Random(33542665L);

        for(int i=0;i<numpart;i++){
            particula[i] = new ParticulasBreakAux();
            float tamx = r.nextFloat()*1.5f+.7f;
            float tamy = r2.nextFloat()*1.5f+0.7f;

            particula[i].tamx = tamx;
            particula[i].tamy = tamy;
            particula[i].obj = SpriteAux.criaSprite(tamx,tamy);
            if(tamy>tamx){
                // Taller-than-wide sprites are turned a quarter turn.
                particula[i].obj.rotateZ((float) (.5*Math.PI));
            }
            SpriteAux.setSpriteTexture(particula[i].obj, "terrain", 0, 0, (1f/GameConfigs.LARGURA_IMAGEM_TERRENO)*tamx/10f,0, 0, 0.0625f*tamy/10f, (1f/GameConfigs.LARGURA_IMAGEM_TERRENO)*tamx/10f, 0.0625f*tamy/10f);

            particula[i].obj.setOrigin(new SimpleVector(tamx/2f,-tamy/2f,0));

            particula[i].obj.setVisibility(false);
            particula[i].obj.setTexture("terrain");
            particula[i].obj.setTextureMatrix(new Matrix());

            world.addObject(particula[i].obj);
        }


    }

    /**
     * Spawns 16 to 21 fragments starting one past the last slot used, wrapping at 60; a fragment
     * still flying in a reused slot is restarted.
     */
    public static void destruiu(int tile,int i,int j,int camada){
        int num_part = (int) (16+(Math.random()*6));

        int numpartx = lastini;

        for(int a=0;a<num_part;a++){
            numpartx++;
            if(numpartx>=numpart){
                numpartx = 0;
            }
            particula[numpartx].start(tile,i,j,camada);
        }
        
        lastini = numpartx;
        particulaon = true;
    }
    public static void processa(float dt){
        boolean algum = false;
        for(int i=0;i<numpart;i++){
            ParticulasBreakAux pba = particula[i];
            if(pba.ativo){

                // Tile index of the fragment: positions are offset by half a tile before dividing
                // by 10, e.g. y=14 gives floor(19/10)=1.
                int _i = (int) Math.floor((pba.pos.y+tileswhp2)/10f);
                int _j = (int) Math.floor((pba.pos.x+tileswhp2)/10f);

                // Entering a solid tile from another column undoes this frame's horizontal step,
                // freezes x motion and counts the fragment as still in the column it came from.
                if(AllChunks.getBlockTipo(_i,_j, (int) pba.p1f.z)!=0){
                    if(pba.last_j!=(_j)){
                        if(pba.p1f.x!=0){
                            pba.proc_x = false;

                            float dx =-(pba.p1f.x*dt);
                            pba.obj.translate(dx, 0, 0);
                            pba.pos.x += dx;

                            _j += (pba.p1f.x<0) ? 1 : -1;
                        }
                    }
                }

                int bloco = AllChunks.getBlockTipo(_i,_j, (int) pba.p1f.z);
                if(bloco!=0){
                    // A solid tile reached by moving to a higher row stops the fragment and sets
                    // its pivot for the kind of block beneath.
                    if(_i>pba.last_i){
                        pba.proc_y = false;
                        pba.proc_x = false;

                        if(BlocosTipos.semBorda(bloco)){
                             pba.atualizaorigim(false);

                        } else {
                            pba.atualizaorigim(true);
                        }
                    }
                } else {
                    // When the tile below empties, falling resumes from zero vertical speed.
                    if(!pba.proc_y){
                        pba.proc_y = true;
                        pba.p1f.y = 0;
                    }
                }

                pba.last_j = _j;
                pba.last_i = _i;

                // proc_x is only set back to true by start, so once frozen, horizontal speed stays
                // 0 for the rest of this fragment's life.
                if(!pba.proc_x){
                    pba.p1f.x = 0;
                }

                if(pba.proc_y){
                    float dx =  (float) (pba.p1f.x*dt);
                    pba.p1f.y += 200*dt;
                    // Speed gains 200 per second each frame, and the step adds a further 200*dt²
                    // term.
                    float dy = (float) ((pba.p1f.y*dt)+(200f*dt*dt));
                    pba.pos.x += dx;
                    pba.pos.y += dy;
                    pba.obj.translate(dx,dy,0);
                }
                pba.dtaux += dt;
                if(pba.dtaux>1.2f){
                    pba.ativo = false;
                    pba.obj.setVisibility(false);
                }
                algum = true;
            }
        }

        // The flag drops only on a pass with no active fragments, so it stays up on the pass that
        // retires the last one.
        if(!algum){
            particulaon = false;
        }
    }
}
