/*
 * Keeps a pool of five static collision boxes beside the player, so the physics only tests the few
 * blocks around the player's current row l and column j. The constructor builds the pool and hands
 * it to the player's rigid body with setTerreno. After that, setRigidBodiesCenter is called with
 * the player's cell: it reads block types, ladders and door items from AllChunks and, for each
 * box, either places it on a neighbouring cell or deactivates it. Cells map to world space as x =
 * j*10 and y = -l*10. Ladder cells also set the player's escada_degrau and can push the player's
 * body up out of a step.
 */
package com.cysalia.marcelo.lostminer.physics;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.weldalia.BoxShape;
import com.weldalia.RigidBody;
import com.weldalia.StaticBody;
import com.weldalia.Transform;
import com.threed.jpct.SimpleVector;

public class IslandAround {
/**
 * Row of the sea level, copied from ChunkValues in the constructor; it becomes the floor row when
 * the player's column is outside the terrain.
 */
private static int NIVELMAR;


/**
 * Columns per chunk: N and the visible margins multiply by it, and the pool holds
 * miniChunkStored+1 = 5 boxes.
 */
public final static int miniChunkStored=4;
public final static int miniChunkStored_forMobs=2;

/**
 * Last row and column passed to setRigidBodiesCenter; the ladder lookups and the out-of-range
 * branch read these.
 */
private int Lcenter=0;
private int Ccenter=0;
/**
 * Outer column limits on each side; when the player's column is below 0 or at least N, rbs[1]
 * becomes a wall at one of them.
 */
private int JMaxVis=0;
private int JMinVis=0;
/**
 * Block type meaning empty; any other getBlockTipo result counts as solid.
 */
private int BlocoVazio=0;
/**
 * Scratch transform reused by every placement helper; each call overwrites it before
 * setWorldTransform.
 */
private Transform center_aux=new Transform();
/**
 * Side of one block in world units; cell (l, j) is centred at x = j*10, y = -l*10.
 */
private float tam_models = 10;
/**
 * One third of a block, about 3.33: a ladder cell is split into three steps of this width, and
 * step boxes are raised by multiples of it.
 */
private float esc_aux = tam_models/3.0f;
/**
 * 3.8, added to the player's y to get the point compared with a step's upper face.
 */
private float tamanho_aux = 1.9f*2;
/**
 * Half a block, subtracted from a step's raised row to get its upper face.
 */
private float tamanho_aux2 = 5;

/**
 * Number of terrain columns; only j in [0, N) gets the neighbour boxes.
 */
private int N= ChunkValues.NCHUNKS*miniChunkStored;



/**
 * Indexed by role: 0 above, 1 below, 2 beside, 3 diagonal below, 4 diagonal above; outside the
 * terrain, 0 to 2 act as floor, wall and edge instead.
 */
private StaticBody[] rbs;


public IslandAround(int raioNChunk, RigidBody player) {

NIVELMAR= ChunkValues.NIVELMAR;

// One 10-unit box shape, half extent 5, shared by every body in the pool.
final BoxShape shape= new BoxShape(tam_models / 2);

int tot= miniChunkStored+1;

rbs = new StaticBody[tot];

for (int j = 0; j < tot; j++) {

    rbs[j] = new StaticBody(0, shape, 1);

}



// Example: radius 2 gives a margin of 8 columns, so JMinVis = -8 and JMaxVis = N + 7.
int margemMin= raioNChunk*miniChunkStored;

JMinVis=0-margemMin;
JMaxVis=ChunkValues.NCHUNKS*miniChunkStored+margemMin - 1;



// Hands the pool to the player's body; later calls only move or deactivate these same boxes and
// never replace the array.
player.setTerreno(rbs);

}


/**
 * Repositions the pool around cell (l, j), with ppos as the player's position in world units. A
 * non-zero escJPl forces box 0 onto the row above, and a player.jPlat other than -1 forces it onto
 * that row. Both overrides run last, so jPlat beats escJPl and both beat the earlier ladder and
 * block choices.
 */
public void setRigidBodiesCenter(SimpleVector ppos,int l,int j,int escJPl,ObjetoPlayer player) {


    Lcenter=l;
    Ccenter=j;

    if(j>=0 && j<N){

        int i=0;

        StaticBody top=rbs[i];
        i++;
        StaticBody bot=rbs[i];
        i++;
        StaticBody _this=rbs[i];
        i++;
        StaticBody boom_bot=rbs[i];
        i++;
        StaticBody boom_top=rbs[i];

        // Centre x of column j; the ladder thirds start half a block to its left.
        float offsety=(j)*tam_models;

        // A ladder in this cell or the one above switches the top box to step mode; the sign of
        // ehEscada picks how far the box is raised.
        int temescada=AllChunks.ehEscada(Lcenter,Ccenter,1);
        int temescada2=AllChunks.ehEscada(Lcenter + 1,Ccenter,1);

        if( temescada!=0 || temescada2 != 0){

            float escada_inicial=offsety-(tam_models/2);

            float escada1=escada_inicial+esc_aux;
            float escada2=escada1+esc_aux;

            // Picks the third the player stands in, with 1 unit of slack, testing the first third
            // first. Example: j = 3 splits at about 28.33 and 31.67, so x = 27 is step 1, x = 31
            // is step 3 (32 >= 31.67), and x = 29.5 is step 2.
            if(ppos.x-1 < escada1){

                player.escada_degrau=1;

                /*
                se estiver subindo a escada
                */
                if(temescada != 0){

                    if(temescada < 0 ){

                        //o player se encontra na direção descendente L-1
                        setRBToPos(top,Lcenter,Ccenter,esc_aux*2 + 0.5f,ppos.y,player);

                    }else if(temescada > 0 ){
                        //o player se encontra na direção ascendente L+1
                        setRBToPos(top,Lcenter,Ccenter,0,ppos.y,player);

                    }

                }else{
                    //verifica a inclinação da outra escada

                    if(temescada2 < 0 ){
                        //o player se encontra na direção descendente L-1
                        setRBToPos(top,Lcenter + 1,Ccenter,esc_aux*2,ppos.y,player);

                    }else if(temescada2 > 0 ){
                        //o player se encontra na direção ascendente L+1
                        setRBToPos(top,Lcenter + 1,Ccenter,0,ppos.y,player);
                    }

                }



            }else if(ppos.x+1 >= escada2){
                // In the last third the raise amounts mirror the first third's. The ladder above
                // is used only when the current cell has none.
                player.escada_degrau=3;

                /*
                se estiver descendo a escada
                */
                    if(temescada2 != 0 && temescada== 0){
                        //tem prioridade sobre a escada que está subindo

                        if(temescada2 < 0){
                            setRBToPos(top,Lcenter + 1,Ccenter,0,ppos.y,player);

                        }else{
                            setRBToPos(top,Lcenter + 1,Ccenter,esc_aux*2,ppos.y,player);
                        }
                    }else{

                        if(temescada < 0 ){
                        //o player se encontra na direção ascendente L-1
                        setRBToPos(top,Lcenter,Ccenter,0,ppos.y,player);

                        }else if(temescada > 0){
                            //o player se encontra na direção descendente L+1
                            setRBToPos(top,Lcenter,Ccenter,esc_aux*2 + 0.5f,ppos.y,player);
                        }

                    }


            }else{

                // Middle third: the box is raised one third whichever way the ladder slopes.
                player.escada_degrau=2;

                if(temescada != 0){
                    setRBToPos(top,Lcenter,Ccenter,esc_aux,ppos.y,player);

                }else{
                    setRBToPos(top,Lcenter + 1,Ccenter,esc_aux,ppos.y,player);

                }
            }

        }else{

            // No ladder: the top box is a plain block on the row above, or it is parked.
            player.escada_degrau=0;

            if(AllChunks.getBlockTipo(Lcenter + 1,Ccenter,1) != BlocoVazio){
                setRBToPos(top,Lcenter + 1,Ccenter);

            }else{
                setRBToLimbo(top);
            }

        }

        // A ladder below also counts as ground, so the player can stand on top of it.
        if(AllChunks.getBlockTipo(Lcenter-1,Ccenter,1) != BlocoVazio){
            setRBToPos(bot,Lcenter-1,Ccenter);

        }else{
            if(AllChunks.ehEscada(Lcenter-1,Ccenter,1) != 0){
                setRBToPos(bot,Lcenter-1,Ccenter);

            }else{
                setRBToLimbo(bot);

            }

        }


        // Centre x of the current cell; the player's side of it decides whether the right (j+1) or
        // left (j-1) neighbours are checked.
        float escj = Ccenter* tam_models;

        //fica 0 quando o bloco lateral já está ocupado
        float uso=1;

        if(ppos.x >= escj){

            int temporta1=AllChunks.getItem(Lcenter,Ccenter);
            // With no closed door in this cell, the side box goes on a solid block, on a ladder
            // with positive ehEscada, or on a door item that passes ehPortaFechada with flag
            // false.
            if(! OtherTipos.ehPortaFechada(temporta1,true)){
                if(AllChunks.getBlockTipo(Lcenter,Ccenter + 1,1) != BlocoVazio){
                    setRBToPos(_this,Lcenter,Ccenter + 1);
                    uso=0;

                }else{

                    temporta1=AllChunks.getItem(Lcenter,Ccenter + 1);
                    if(AllChunks.ehEscada(Lcenter,Ccenter + 1,1) > 0 || OtherTipos.ehPortaFechada(temporta1,false)){
                        setRBToPos(_this,Lcenter,Ccenter + 1);
                        uso=0;

                    }else{
                        setRBToLimbo(_this);

                    }

                }

            }else{
                // A closed door in the player's own cell puts the side box at (j+1)*10 - 1 and
                // leaves uso at 1, so the diagonal boxes are still placed.
                setRBToPos(_this,Lcenter,Ccenter + 1,1f);

            }

            // Diagonals are only placed while the side cell is open; once the side box blocks,
            // both are parked.
            if(uso!=0){

                if(AllChunks.getBlockTipo(Lcenter+1,Ccenter + 1,1) != BlocoVazio){
                    setRBToPos(boom_top,Lcenter + 1,Ccenter + 1);

                }else{
                    // The upper diagonal accepts only a ladder value of exactly 1, while the lower
                    // one accepts any non-zero value.
                    if(AllChunks.ehEscada(Lcenter + 1,Ccenter + 1,1) == 1){
                        setRBToPos(boom_top,Lcenter + 1,Ccenter + 1);

                    }else{
                        setRBToLimbo(boom_top);
                    }
                }
                if(AllChunks.getBlockTipo(Lcenter - 1,Ccenter + 1,1) != BlocoVazio){
                    setRBToPos(boom_bot,Lcenter - 1,Ccenter + 1);

                }else{
                    if(AllChunks.ehEscada(Lcenter - 1,Ccenter + 1,1) != 0){
                        setRBToPos(boom_bot,Lcenter - 1,Ccenter + 1);

                    }else{
                        setRBToLimbo(boom_bot);
                    }
                }


            }else{
                setRBToLimbo(boom_top);
                setRBToLimbo(boom_bot);

            }

        }else{

            // Mirrors the right side: the door flags swap, the ladder tests become < 0 and == -1,
            // and the door case puts the box at (j-1)*10 + 1.
            int temporta1=AllChunks.getItem(Lcenter,Ccenter);

            if(! OtherTipos.ehPortaFechada(temporta1,false)){
                if(AllChunks.getBlockTipo(Lcenter,Ccenter - 1,1) != BlocoVazio){
                    setRBToPos(_this,Lcenter,Ccenter - 1);
                    uso=0;
                }else{

                    temporta1=AllChunks.getItem(Lcenter,Ccenter - 1);

                    if(AllChunks.ehEscada(Lcenter,Ccenter - 1,1) < 0  || OtherTipos.ehPortaFechada(temporta1,true)){
                        setRBToPos(_this,Lcenter,Ccenter - 1);
                        uso=0;

                    }else{
                        setRBToLimbo(_this);
                    }

                }

            }else{
                setRBToPos(_this,Lcenter,Ccenter - 1,-1f);

            }

            if(uso!=0){

                if(AllChunks.getBlockTipo(Lcenter+1,Ccenter - 1,1) != BlocoVazio){
                    setRBToPos(boom_top,Lcenter + 1,Ccenter - 1);

                }else{
                    if(AllChunks.ehEscada(Lcenter + 1,Ccenter - 1,1) == -1){
                        setRBToPos(boom_top,Lcenter + 1,Ccenter - 1);

                    }else{
                        setRBToLimbo(boom_top);

                    }
                }


                if(AllChunks.getBlockTipo(Lcenter - 1,Ccenter - 1,1) != BlocoVazio){
                    setRBToPos(boom_bot,Lcenter - 1,Ccenter - 1);

                }else{
                    if(AllChunks.ehEscada(Lcenter - 1,Ccenter - 1,1) != 0){
                        setRBToPos(boom_bot,Lcenter - 1,Ccenter - 1);

                    }else{
                        setRBToLimbo(boom_bot);

                    }

                }

            }else{
                setRBToLimbo(boom_top);
                setRBToLimbo(boom_bot);

            }

        }


    }else{




        // Outside the terrain columns, box 0 becomes a floor at the sea-level row under the
        // player.
        center_aux.set(Ccenter * tam_models,-NIVELMAR * tam_models);
        rbs[0].setWorldTransform(center_aux,true);

        // Wall column: the left limit when off the left end, the right limit otherwise.
        int Jmov = 0;

        if(Ccenter < 0){
            Jmov = JMinVis;

        }else{
            Jmov = JMaxVis;

        }

        center_aux.set(Jmov * tam_models,-Lcenter * tam_models);
        rbs[1].setWorldTransform(center_aux,true);


    /*
    colisao com a Borda
     */

        if(Ccenter < 0){

            // Box 2 stands on the nearest terrain column of the player's row (0 or N - 1) if that
            // cell is solid; boxes 3 and 4 are not moved in this branch and keep their last
            // placement.
            if(AllChunks.getBlockTipo(Lcenter,0,1) != BlocoVazio){
                setRBToPos(rbs[2],Lcenter,0);
            }else{
                setRBToLimbo(rbs[2]);
            }

        }

        if(Ccenter >= N ){

            if(AllChunks.getBlockTipo(Lcenter,N - 1,1) != BlocoVazio){
                setRBToPos(rbs[2],Lcenter,N - 1);
            }else{
                setRBToLimbo(rbs[2]);
            }

        }

    }

    if(escJPl != 0){

        setRBToPos(rbs[0],Lcenter + 1,Ccenter);
    }
    if(player.jPlat != -1){

        setRBToPos(rbs[0],player.jPlat,Ccenter);
    }

}




/*

AUXILIARES
 */
private void setRBToPos(StaticBody mob,int l,int j,float deslocamento,float deslocamentoY,ObjetoPlayer player){


    // Places a step box at cell (l, j), raised by deslocamento along the row direction. It then
    // translates the player's body by the amount that ppos.y + 3.8 reaches past the face at l*10 +
    // deslocamento - 5.
    center_aux.set(j * tam_models,-l * tam_models - deslocamento);
    mob.setWorldTransform(center_aux,true);


    // Example: l = 2 and deslocamento = 6.67 put the box at y = -26.67 and the face at 21.67; with
    // ppos.y = 18 the bottom is 21.8, so the body moves 0.13.
    float PlatSuperPos=(l)* tam_models + deslocamento - tamanho_aux2;
    float PlayerBottom=deslocamentoY + tamanho_aux;

    //desloca o jogador para cima, porque o player entrou dentro da plataforma
    if(PlayerBottom >= PlatSuperPos){
        player.getRigidBody().translate(0,PlayerBottom - PlatSuperPos);
    }




}


private void setRBToPos(StaticBody mob,int l,int j,float deslocamento){


    // Deslocamento 1 gives x = j*10 - 1 and -1 gives x = j*10 + 1, pulling the box 1 unit toward
    // the player's cell from either side.
    center_aux.set( j * tam_models - deslocamento,-l * tam_models);

    mob.setWorldTransform(center_aux,true);

}


private void setRBToPos(StaticBody mob,int l,int j){
    float posx = j * tam_models;
    float posy = -l * tam_models;
    // Skips setWorldTransform when the box is already there and active; an inactive box is always
    // re-placed, even if its stored position matches.
    if(mob.worldt.x != posx || mob.worldt.y != posy || !mob.ativo){
        center_aux.set(posx,posy);
        mob.setWorldTransform(center_aux,true);
    }
}


private void setRBToLimbo(StaticBody mob){

    // Parking only clears the active state, which the three-argument setRBToPos checks through
    // ativo.
    mob.desativa();
}


}
