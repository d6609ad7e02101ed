/*
 * Gives each mob two static collision boxes from its surroundings: a vertical box for the ground,
 * ceiling or ladder step, and a side box for the neighbour on the side of the cell centre where
 * the mob stands. The constructor creates both boxes, deactivates them and hands them to the mob's
 * body with setTerreno. setRigidBodiesCenter then reads the mob's last_ij cell and posJPCT,
 * queries AllChunks and OtherTipos, and places or deactivates each box. Animals get extra fence
 * rules so a fence border blocks them in both directions, and moveLimbo parks both boxes at once.
 */
package com.cysalia.marcelo.lostminer.physics;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.weldalia.BoxShape;
import com.weldalia.CollisionShape;
import com.weldalia.RigidBody;
import com.weldalia.StaticBody;
import com.weldalia.Transform;

public class IslandAroundForMob {

    /**
     * Boxes per mob: index 0 is the vertical box and index 1 the side box.
     */
    public final static int miniChunkStored_forMobs=2;

    /**
     * Block type meaning empty; any other value counts as solid.
     */
    private int BlocoVazio=0;
    /**
     * Scratch transform reused by every placement; each helper fills it just before
     * setWorldTransform.
     */
    private Transform center_aux=new Transform();
    /**
     * Block side in world units; cell (l, j) sits at x = j*10, y = -l*10.
     */
    private float tam_models = 10;
    /**
     * One third of a block, about 3.33, the width and raise step of a ladder.
     */
    private float esc_aux = tam_models/3.0f;
    /**
     * 3.8, added to the mob's y to compare with a step's upper face.
     */
    private float tamanho_aux = 1.9f*2;
    private float tamanho_aux2 = 5;


    /**
     * Static, so one 10-unit box shape (half extent 5) is shared by the bodies of all mobs.
     */
    private static CollisionShape shape= new BoxShape(5);
    private StaticBody[] mobs_rbs;


    /**
     * Creates this mob's two boxes, starts both deactivated until setRigidBodiesCenter places
     * them, and hands them to the mob's body.
     */
    public IslandAroundForMob(RigidBody mob) {

        int tot= miniChunkStored_forMobs;

        mobs_rbs = new StaticBody[tot];

        for (int j = 0; j < tot; j++) {
            mobs_rbs[j] = new StaticBody(0, shape,0.3f);
        }

        for (int j = 0; j < tot; j++) {
            setRBToLimbo(mobs_rbs[j]);
        }


        mob.setTerreno(mobs_rbs);

    }


    /**
     * Step-mode placement of the vertical box, using the same three-thirds split as the player's
     * code but centred on escj; it also sets mob.escada_degrau to 1, 2 or 3.
     */
    private void escadaMob(Mob mob,int l,int j,float escj, StaticBody _this,float ppos_x,float ppos_y,int temescada,int temescada2) {
        float escada_inicial=escj-(tam_models/2);

        float escada1=escada_inicial+esc_aux;
        float escada2=escada1+esc_aux;

        // Example: j = 3 gives escj = 30 and splits at about 28.33 and 31.67; x = 27 picks step 1,
        // x = 31 picks step 3, and x = 30 picks step 2.
        if(ppos_x-1 < escada1){

            mob.escada_degrau=1;

            /*
            se estiver subindo a escada
            */
            if(temescada != 0){

                if(temescada < 0 ){

                    //o player se encontra na direção descendente L-1
                    setRBToPos(_this,l,j,esc_aux*2,ppos_y,mob);

                }else if(temescada > 0 ){
                    //o player se encontra na direção ascendente L+1
                    setRBToPos(_this,l,j,0,ppos_y,mob);

                }

            }else{
                //verifica a inclinação da outra escada

                if(temescada2 < 0 ){
                    //o player se encontra na direção descendente L-1
                    setRBToPos(_this,l + 1,j,esc_aux*2,ppos_y,mob);

                }else if(temescada2 > 0 ){
                    //o player se encontra na direção ascendente L+1
                    setRBToPos(_this,l + 1,j,0,ppos_y,mob);
                }

            }



        }else if(ppos_x+1 >= escada2){

            // When only the cell above has a ladder, that ladder decides the raise; otherwise the
            // current cell's ladder does, with the raise amounts mirrored from step 1.
            mob.escada_degrau=3;
            /*
            se estiver descendo a escada
            */
            if(temescada2 != 0 && temescada== 0){
                //tem prioridade sobre a escada que está subindo

                if(temescada2 < 0){
                    setRBToPos(_this,l + 1,j,0,ppos_y,mob);

                }else{
                    setRBToPos(_this,l + 1,j,esc_aux*2,ppos_y,mob);

                }
            }else{

                if(temescada < 0 ){
                    //o player se encontra na direção ascendente L-1
                    setRBToPos(_this,l,j,0,ppos_y,mob);

                }else if(temescada > 0){
                    //o player se encontra na direção descendente L+1
                    setRBToPos(_this,l,j,esc_aux*2 + 0.5f,ppos_y,mob);
                }

            }


        }else{

            // Middle step: raised one third, using the current cell's ladder if there is one, else
            // the ladder above.
            mob.escada_degrau=2;

            if(temescada != 0){
                setRBToPos(_this,l,j,esc_aux,ppos_y,mob);

            }else{
                setRBToPos(_this,l + 1,j,esc_aux,ppos_y,mob);

            }
        }

    }

    /**
     * Re-places both boxes from mob.last_ij (row l, column j) and mob.posJPCT; each box ends on a
     * cell or deactivated.
     */
    public void setRigidBodiesCenter(Mob mob) {
        int i=0;

        StaticBody top=mobs_rbs[i];
        i++;
        StaticBody bot=mobs_rbs[i];


        int l =mob.last_ij[0];
        int j =mob.last_ij[1];

        float escl = l * tam_models;
        float escj = j * tam_models;

        int temescada=AllChunks.ehEscada(l,j,1);
        int temescada2=AllChunks.ehEscada(l + 1,j,1);

        // Solid ground under the mob turns ladder mode off, so a mob standing on a block beside a
        // ladder gets a plain vertical box.
        boolean terreno=AllChunks.getBlockTipo(l-1,j,1) != BlocoVazio;

        boolean ehAnimal= MobsValues.ehAnimal(mob.tipo);

        if(( temescada != 0 || temescada2 != 0) && !terreno){

            escadaMob(mob,l,j,escj,top,mob.posJPCT.x,mob.posJPCT.y,temescada,temescada2);

        }else{

            mob.escada_degrau = 0;

            // There is only one vertical box: with posJPCT.y >= l*10 it is a ceiling at l+1,
            // otherwise a floor at l-1, and in both cases only if that cell is solid.
            if(mob.posJPCT.y >= escl){

                if(AllChunks.getBlockTipo(l + 1,j,1) != BlocoVazio){
                    setRBToPos(top,l + 1,j);

                }else{

                    setRBToLimbo(top);
                }

            }else{

                if(AllChunks.getBlockTipo(l-1,j,1) != BlocoVazio){
                    setRBToPos(top,l-1,j);

                }else{

                    setRBToLimbo(top);

                }

            }

        }



        // The side box goes right (j+1) when the mob's x is at or past its cell centre, and left
        // (j-1) otherwise.
        if(mob.posJPCT.x >= escj){

            int l_top=l;
            int j_top=j+1;
            int temescada1=AllChunks.ehEscada(l_top,j_top,1);
            // Ladder values of the next cell and the cell below it; a ladder beside the mob blocks
            // only when it has ground or another ladder beneath.
            int temescada2_bott=AllChunks.ehEscada(l-1,j_top,1);

            int temporta1=AllChunks.getItem(l,j);

            // A closed door in the mob's own cell puts the box at x = (j+1)*10 - 1.
            if(OtherTipos.ehPortaFechada(temporta1,true)){

                setRBToPos(bot,l,j_top,1);

            }else{
                if(AllChunks.getBlockTipo(l_top,j_top,1) != BlocoVazio){
                    setRBToPos(bot,l_top,j_top);

                }else{

                    int temporta2=AllChunks.getItem(l_top,j_top);

                    // Checked in order: leaving a fence cell for a non-fence cell is blocked, then
                    // ladders and closed doors block, then entering a fence cell from outside is
                    // blocked; only after that is the block diagonally above considered.
                    if(ehAnimal){
                        //animais não atravessam a borda do cercado
                        if(OtherTipos.ehCercado(temporta1) && !OtherTipos.ehCercado(temporta2)){
                            setRBToPos(bot,l_top,j_top);

                        }else if((temescada1 != 0 && (AllChunks.getBlockTipo(l-1,j +1,1) != BlocoVazio || temescada2_bott != 0))
                                || OtherTipos.ehPortaFechada(temporta2,false)){

                            setRBToPos(bot,l_top,j_top);

                        }else if(!OtherTipos.ehCercado(temporta1) && OtherTipos.ehCercado(temporta2)){
                            setRBToPos(bot,l_top,j_top);

                        }else{

                            // Nothing blocks the side cell itself, so the box goes to the block
                            // diagonally above if it is solid, and is parked otherwise.
                            if(AllChunks.getBlockTipo(l + 1,j + 1,1) != BlocoVazio){
                                setRBToPos(bot,l + 1,j + 1);

                            }else{
                                setRBToLimbo(bot);
                            }
                        }

                    }else{

                        // Non-animals skip the fence tests but keep the ladder and door rules.
                        if((temescada1 != 0 && (AllChunks.getBlockTipo(l-1,j + 1,1) != BlocoVazio || temescada2_bott != 0))
                                || OtherTipos.ehPortaFechada(temporta2,false)){

                            setRBToPos(bot,l_top,j_top);

                        }else{
                            if(AllChunks.getBlockTipo(l + 1,j + 1,1) != BlocoVazio){
                                setRBToPos(bot,l + 1,j + 1);

                            }else{
                                setRBToLimbo(bot);
                            }

                        }

                    }


                }

            }



        }else{

            int l_top=l;
            int j_top=j - 1;
            int temescada1=AllChunks.ehEscada(l_top,j_top,1);
            int temescada2_bott=AllChunks.ehEscada(l-1,j_top,1);

            int temporta1=AllChunks.getItem(l,j);

            // Mirrors the right side: the door flags swap, and the door case puts the box at
            // (j-1)*10 + 1.
            if(OtherTipos.ehPortaFechada(temporta1,false)){

                setRBToPos(bot,l,j - 1,-1);

            }else{

                if(AllChunks.getBlockTipo(l,j - 1,1) != BlocoVazio){
                    setRBToPos(bot,l,j - 1);

                }else{

                    int temporta2=AllChunks.getItem(l_top,j_top);
                    if(ehAnimal){
                        //animais não atravessam a borda do cercado
                        if(OtherTipos.ehCercado(temporta1) && !OtherTipos.ehCercado(temporta2)){
                            setRBToPos(bot,l_top,j_top);

                        }else if((temescada1 != 0 && (AllChunks.getBlockTipo(l-1,j - 1,1) != BlocoVazio || temescada2_bott != 0))
                                || OtherTipos.ehPortaFechada(temporta2,true)){

                            setRBToPos(bot,l_top,j_top);


                        }else if(!OtherTipos.ehCercado(temporta1) && OtherTipos.ehCercado(temporta2)){
                            setRBToPos(bot,l_top,j_top);

                        }else{
                            if(AllChunks.getBlockTipo(l + 1,j - 1,1) != BlocoVazio){
                                setRBToPos(bot,l + 1,j - 1);

                            }else{
                                setRBToLimbo(bot);

                            }

                        }

                    }else{

                        if((temescada1 != 0 && (AllChunks.getBlockTipo(l-1,j - 1,1) != BlocoVazio || temescada2_bott != 0))
                                || OtherTipos.ehPortaFechada(temporta2,true)){

                            setRBToPos(bot,l_top,j_top);

                        }else{
                            if(AllChunks.getBlockTipo(l + 1,j - 1,1) != BlocoVazio){
                                setRBToPos(bot,l + 1,j - 1);

                            }else{
                                setRBToLimbo(bot);

                            }
                        }


                    }



                }

            }

        }



    }



/*

AUXILIARES
 */

    private void setRBToPos(StaticBody mob,int l,int j,float deslocamento){

        // Moves on x only: 1 with column j+1 and -1 with column j-1 both land 1 unit toward the
        // mob's cell.
        center_aux.set( j * tam_models - deslocamento,-l * tam_models);

        mob.setWorldTransform(center_aux,true);

    }

    /**
     * Places a step box raised by deslocamento. Only when paramob and its thismob are both
     * non-null does it push the mob's body by the amount its y + 3.8 reaches past the face at l*10
     * + deslocamento - 5.
     */
    private void setRBToPos(StaticBody mob,int l,int j,float deslocamento,float deslocamentoY,Mob paramob){

        center_aux.set(j * tam_models,-l * tam_models - deslocamento);
        mob.setWorldTransform(center_aux,true);

        if(paramob != null){

            if(paramob.thismob != null){

                // Example: l = 1 and deslocamento = 0 give a face at 5; a mob at y = 2 reaches
                // 5.8, so it is moved 0.8.
                float PlatSuperPos=(l)* tam_models + deslocamento - tamanho_aux2;

                float PlayerBottom=deslocamentoY + tamanho_aux;

                if(PlayerBottom >= PlatSuperPos){
                    paramob.getRigidBody().translate(0,PlayerBottom - PlatSuperPos);

                }

            }

        }


    }


    private void setRBToPos(StaticBody mob,int l,int j){
        // Skips the transform when the box is already at this cell and active; an inactive box is
        // always re-placed.
        if(mob.worldt.x != j * tam_models || mob.worldt.y !=  -l * tam_models || !mob.ativo){
            center_aux.set( j * tam_models,-l * tam_models);
            mob.setWorldTransform(center_aux,true);
        }

    }

    private void setRBToLimbo(StaticBody mob){


        // Parking only clears the active state, which the three-argument setRBToPos checks through
        // ativo.
        mob.desativa();

    }


    /**
     * Deactivates both of this mob's boxes in one call, the same as calling setRBToLimbo on each.
     */
    public void moveLimbo() {
        int i=0;

        StaticBody top=mobs_rbs[i];
        i++;
        StaticBody bot=mobs_rbs[i];

        top.desativa();
        bot.desativa();

    }
}
