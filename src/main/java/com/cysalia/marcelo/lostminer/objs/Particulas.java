/*
 * Runs a fixed pool of small block-textured sprites that burst from a block next to a given tile
 * and then fade out. The four-argument atualiza spawns at most one particle per spawn interval
 * into the next slot in rotation, and the one-argument atualiza moves, shrinks and retires every
 * visible particle. Both share the parallel per-slot arrays, the particulas_on counter and the
 * slot cursor, so init must run before either. setTexture maps a cell of the terrain atlas onto a
 * sprite through per-polygon UVs.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;

public class Particulas {
    /**
     * Pool size; every per-slot array is sized from this and indexed by the same slot number.
     */
    private static int num_part = 10;
    public static Object3D particulas[];
    public static int particulas_on = 0;
    public static float forcax[];//aplica forca para frente ou para tras
    public static float forcay[];//aplica forca para cima ou para baixo
    
    private static SimpleVector uv1 = new SimpleVector();
    private static SimpleVector uv2 = new SimpleVector();
    private static SimpleVector uv3 = new SimpleVector();
    private static double text_offX;
    private static double text_offY;
    private static double larguraX;
    private static double larguraY;
    
    private static int texID;
    
    private static int lastBloco[];
    /**
     * Sign of the last random offset, flipped on each spawn so consecutive particles alternate
     * sides.
     */
    private static int lastSig = 1;
    /**
     * Next slot to fill; advances cyclically 0..num_part-1 whatever that slot's state.
     */
    private static int livreatual = 0;
    /**
     * Time since the last spawn window opened; a spawn is tried only while this is exactly 0.
     */
    private static float lastcriado;
    
    /**
     * Per-slot fade counter: starts at 12, falls to 0 over the lifetime, and drives transparency
     * and scale once it reaches 8.
     */
    private static float transp[];
    
    private static float tempo_de_duracao = 0.6f;
    /**
     * Spawn interval; recomputed in init, so this initial value is replaced.
     */
    private static float tempo_de_duracao2 = tempo_de_duracao/num_part;
    
    public static void init(){
        particulas = new Object3D[num_part];
        forcax = new float[num_part];
        forcay = new float[num_part];
        lastBloco = new int[num_part];
        transp = new float[num_part];
        for(int i=0;i<num_part;i++){
            particulas[i] = criaParticula();
            particulas[i].setTransparency(10);
            particulas[i].setVisibility(false);
            forcax[i] = 0;
            forcay[i] = 0;
            lastBloco[i] = 0;
            transp[i] = 12;
        }
        
        // With 10 particles and a 0.6 s lifetime, 0.12*10 = 1.2 is not below 0.6, so the interval
        // becomes 0.12 s; the division branch applies only when 0.12 per particle would exceed the
        // lifetime.
        if((.12f*num_part)<tempo_de_duracao){
            tempo_de_duracao2 = tempo_de_duracao/num_part;
        } else {
            tempo_de_duracao2 = .12f;
        }
    }
    
    private static Object3D criaParticula(){
        Object3D sd = SpriteAux.criaSprite(2.4f, 2.4f);
        // Gives the fresh sprite the atlas cell of block type -15; the first call also fixes
        // setTexture's cached atlas metrics.
        setTexture(sd, "terrain", 16, GameConfigs.LARGURA_IMAGEM_TERRENO, BlocosTipos.getLinha(-15, 1), BlocosTipos.getColuna(-15, 1), false);
        
        return sd;
    }
    
    public static void atualiza(float dt,int direcao,int posi,int posj){
        // Spawning and the interval timer both pause while every slot is in use.
        if(particulas_on<num_part){
            if(lastcriado==0){
                // Random offset in [0, 2.5) along the face, negated on every other spawn.
                float npy = (float) (Math.random()*10.f)/4.f;
                if(lastSig==1){
                    lastSig = -1;
                    npy*=-1;
                } else {
                    lastSig = 1;
                }
                
                int deslocax = 0,deslocay = 0;
                
                int pi=0;
                int pj=0;
                int camada=0;
                
                // Directions ±1 look at the neighbouring column (pj = ±1) in layer 1 and spread
                // particles vertically; ±2 look at the neighbouring row (pi = ±1) in layer 1 and
                // spread horizontally; 3 looks at the tile itself in layer 0; any other value also
                // reads the tile itself in layer 0 with no spread.
                if(direcao==1||direcao==-1){
                    deslocay=1;
                    pj = direcao;
                    camada=1;
                }
                if(direcao==2||direcao==-2){
                    deslocax=1;
                    pi=direcao/2;
                    camada=1;
                }
                
                if(direcao==3){
                    deslocax=1;
                    camada=0;
                }
                
                // Particles spawn only when that cell is non-empty; an empty cell skips the slot
                // and leaves the cursor unchanged.
                int bloco = AllChunks.getBlockTipoSEMPRECONCEITO(posi+pi, posj+pj, camada);
                if(bloco!=0){
                    particulas[livreatual].clearTranslation();
                    particulas[livreatual].clearRotation();
                    // Places the sprite on the shared face, half a tile (5 units) toward the
                    // neighbour, shifted by the random offset. Example: posi=2, posj=3, direcao=1,
                    // npy=-1.5 gives x=30+5+0=35, y=20+0-1.5=18.5.
                    particulas[livreatual].translate(posj*10f+(pj*10f/2f)+deslocax*npy, posi*10f+(pi*10f/2f)+npy*deslocay, -10);
                    particulas[livreatual].rotateZ((float) (Math.random()*Math.PI));
                    particulas[livreatual].setVisibility(true);
                    particulas_on++;
                    // Initial push away from the neighbour: direcao=1 gives forcax=-8, forcay=-6;
                    // direcao=2 gives forcay=-10 and forcax=±4 following lastSig.
                    forcax[livreatual] = (pj*-8)+(lastSig*deslocax*4);
                    forcay[livreatual] = (pi*-10)+(-deslocay*6);
                    
                    // Only re-uploads UVs when the block type in this slot changes; lastBloco
                    // starts at 0 and bloco is non-zero here, so each slot's first use always
                    // retextures.
                    if(bloco!=lastBloco[livreatual]){
                        lastBloco[livreatual] = bloco;
                        setTexture(particulas[livreatual], "terrain", 16, GameConfigs.LARGURA_IMAGEM_TERRENO, BlocosTipos.getLinha(bloco, 1), BlocosTipos.getColuna(bloco, 1), false);
                        particulas[livreatual].touch();
                    }
                    
                    livreatual++;
                    if(livreatual>=num_part){
                        livreatual = 0;
                    }
                }
            }
        
            // Accumulates only while spawning is allowed; once it reaches the interval it resets
            // to 0, so the next call spawns again.
            lastcriado += dt;

        
        
            if(lastcriado>=tempo_de_duracao2){
                lastcriado = 0;
            }
        }
    }
    public static void atualiza(float dt){
        for(int i=0;i<num_part;i++){
            if(particulas[i].getVisibility()){
                
                // Falls by 10 per 0.6 s, so a particle goes from 12 to 0 in 0.72 s.
                transp[i]-=(dt/tempo_de_duracao)*10;
                // Constant 20 units per second along +y, plus the decaying push from forcax and
                // forcay.
                particulas[i].translate(0, 20*dt, 0);
                particulas[i].translate(4*forcax[i]*dt, 4*forcay[i]*dt, 0);
                
                
                // Each force decays toward zero by 8 per second; it is not clamped, so near zero
                // it can flip sign by up to 8*dt.
                if(forcax[i]>0){
                    forcax[i]-=8*dt;
                } else if(forcax[i]<0){
                    forcax[i]+=8*dt;
                }
                
                if(forcay[i]>0){
                    forcay[i]-=8*dt;
                } else if(forcay[i]<0){
                    forcay[i]+=8*dt;
                }
                
                // The last two thirds of the life (transp from 8 down to 0, about 0.48 s) set
                // transparency, shrink and spin the sprite.
                if(transp[i]<=8){
                    particulas[i].setTransparency((int) transp[i]);
                    // Scale runs from 8/12 ≈ 0.67 down; a scale at or below zero is replaced by
                    // 0.1.
                    float scal = (transp[i])/12;
                    if(scal<=0){
                        scal = 0.1f;
                    }
                    
                    particulas[i].setScale(scal);
                    
                    // Spins 0.2 rad per frame, clockwise when the horizontal push is positive.
                    float rotfaux = 0.2f;
                    if(forcax[i]>0){
                        rotfaux = -0.2f;
                    }
                    particulas[i].rotateZ(rotfaux);
                }
                // Retiring restores the values init set so the slot is ready for reuse and frees
                // one count for spawning.
                if(transp[i]<=0){
                    particulas[i].setScale(1);
                
                    particulas[i].setVisibility(false);
                    particulas[i].setTransparency(10);
                    particulas_on--;
                    transp[i] = 12;
                }
                
            }
        }
    }

    /**
     * Set once setTexture has cached texID and the atlas metrics from its first call.
     */
    private static boolean iniciou = false;
    
    /**
     * Fills uv1..uv3 with three corners of atlas cell (column i, row j), each inset by
     * text_offX/text_offY from the cell border; t picks which triangle of the quad, and t1 swaps
     * left and right edges to mirror the image.
     */
    private static void uvSet(int i,int j,boolean t,boolean t1){
        if(t1==false){
            if(t==false){
                uv1.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
                uv2.set((float) (((double)(i))*larguraX+text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
                uv3.set((float) (((double)(i))*larguraX+text_offX),(float) (((double)(j))*larguraY+text_offY),0);
            } else {
                uv1.set((float) (((double)(i))*larguraX+text_offX),(float) (((double)(j))*larguraY+text_offY),0);
                uv2.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (((double)(j))*larguraY+text_offY),0);
                uv3.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
            }                    
        } else {
            if(t==false){
                uv1.set((float) (((double)(i))*larguraX+text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
                uv2.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
                uv3.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (((double)(j))*larguraY+text_offY),0);
            } else {
                uv1.set((float) (larguraX+((double)i)*larguraX-text_offX),(float) (((double)(j))*larguraY+text_offY),0);
                uv2.set((float) (((double)(i))*larguraX+text_offX),(float) (((double)(j))*larguraY+text_offY),0);
                uv3.set((float) (((double)(i))*larguraX+text_offX),(float) (larguraY+((double)j)*larguraY-text_offY),0);
            }                    
        }
    }
    
    public static void setTexture(Object3D obj,String textura,int h_img,int l_img,int i,int j, boolean t1){
            
            
            // Only the first call reads the texture and sizes; later calls reuse these cached
            // values even with a different texture name or atlas size. Example: h_img=16 gives
            // larguraY=0.0625, and a 256-pixel-wide texture gives text_offX=6/256≈0.023.
            if(!iniciou){
                texID = TextureManager.getInstance().getTextureID(textura);
                Texture tx = TextureManager.getInstance().getTexture(textura);
                text_offX = 6/(double)(tx.getWidth());
                text_offY = 6/(double)(tx.getHeight());

                larguraX = 1/(double)l_img;
                larguraY = 1/(double)h_img;

                iniciou = true;
            }
                              
            obj.setTexture(textura);
            PolygonManager pm = obj.getPolygonManager();
            int maxPolys = pm.getMaxPolygonID();
            TextureInfo ti;
            boolean t_xbool = true;
            
            
            // The orientation flag starts true, so polygons 0 and 2 use the t=true corners and 1
            // and 3 the t=false corners.
            for (int k = 0; k < maxPolys; k++) {
                
                uvSet(j, i, t_xbool, t1);

                ti = null;
                // Polygons 0 and 1 take the corners in uv1,uv2,uv3 order.
                if(k==0||k==1){
                    ti = new TextureInfo(texID, uv1.x, uv1.y,
                                uv2.x, uv2.y,
                                uv3.x, uv3.y);
                }
                // Polygons 2 and 3 take them reversed; any polygon ID above 3 is passed a null
                // TextureInfo.
                if(k==2||k==3){
                    ti = new TextureInfo(texID, uv3.x, uv3.y,
                                uv2.x, uv2.y,
                                uv1.x, uv1.y);
                }
                
                pm.setPolygonTexture(k, ti);

                //alterna a orientacao a cada poligono
                t_xbool = !t_xbool;
            }    
    }
    
}
