/*
 * Keeps two static collision bodies around one entity, so that it collides with the blocks next to
 * it instead of with the whole map. The constructor hands both bodies to the entity's rigid body
 * through setTerreno. Each call to setRigidBodiesCenter reads neighbouring blocks, stairs and
 * closed doors from AllChunks and moves rbs[0] along the blockX axis and rbs[1] along the blockZ
 * axis. A body with nothing to block is deactivated ("limbo"). Block (x, z) maps to world point
 * (z*10, -x*10), and every placement reuses the shared center_aux transform.
 */
package com.cysalia.marcelo.lostminer.physics;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.ObjetoBase;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.weldalia.BoxShape;
import com.weldalia.CollisionShape;
import com.weldalia.RigidBody;
import com.weldalia.StaticBody;
import com.weldalia.Transform;

/*
 * modulo responsavel por plotar as BoxShapes que envolvem as entidades
 * as BoxShapes são objetos estaticos de colisão
 * este modulo envolve jogadores e mobs
 * as plotagens são feitas se existir bloco ao redor da entidade, segundo o AllChunks
 */

public class IslandAroundObjs {
    public static final int miniChunkStored = 2 ;

    /**
     * One BoxShape shared by the bodies of every instance.
     */
    private static CollisionShape shape = new BoxShape(5) ;
    /**
     * getBlockTipo returning this value means the cell holds no block.
     */
    private int BlocoVazio = 0 ;
    /**
     * Scratch transform that each setRBToPos overload fills and then passes to setWorldTransform.
     */
    private Transform  center_aux = new Transform() ;
    /**
     * Side of one block in world units, so block index n sits at n*10.
     */
    private float tam_models = 10.0F;
    /**
     * One third of a block (10/3 ≈ 3.333), the width of one stair step.
     */
    private float esc_aux = tam_models/3.0F ;
    /**
     * Added to the entity's position when deciding whether to push it onto a step.
     */
    private float tamanho_aux = 3.8F;
    /**
     * Subtracted from the step height in the same push test.
     */
    private float tamanho_aux2 = 5.0F;

    /**
     * rbs[0] is the body along the blockX axis and rbs[1] the body along the blockZ axis.
     */
    private StaticBody [] rbs;

    /**
     * Both bodies start deactivated, so they block nothing until the first setRigidBodiesCenter
     * places them.
     */
    public IslandAroundObjs(RigidBody body )
    {

        CollisionShape shape = IslandAroundObjs.shape ;
        int num = 2 ;

        rbs = new StaticBody[num ];

        for (int i = 0 ; i< num ;i++)
            rbs[i] = new StaticBody(0 , shape , (float) 0.3)   ;

        for (int i = 0 ; i < num ;i++)
            setRBToLimbo(rbs[i]);

        body.setTerreno(rbs);

    }

    /**
     * Splits the stair cell into thirds around centro (blockZ*10): with blockZ=4 the edges are
     * 38.333 and 41.667. Left of these the entity is on step 1, right of them on step 3, otherwise
     * on step 2. The lift passed on (0, 3.333 or 6.667) then depends on whether the stair is in
     * this cell (escal1) or the next one (escal2) and on the sign of its value.
     */
    private void escadaMob(ObjetoBase entity , int blockX , int blockZ , float centro , StaticBody rb  ,
                           float posX , float posZ, int escal1 , int escal2)
    {

        float esquerdaEscada = centro - (tam_models/2) + esc_aux,
                direitaEscada = esquerdaEscada+esc_aux ;

        if (posX -1 < esquerdaEscada)
        {

            entity.escada_degrau =  1  ;

            if (escal1 != 0)
            {
                if (escal1 < 0)
                    setRBToPos(rb, blockX,blockZ, esc_aux *2 , posZ , entity);
                else if (escal1 > 0)
                    setRBToPos(rb, blockX  +1,blockZ, esc_aux *2 , posZ , entity);
            }
            else
            {
                if (escal2 < 0)
                    setRBToPos(rb, blockX  +1,blockZ, esc_aux *2 , posZ , entity);
                else if (escal2 > 0)
                    setRBToPos(rb, blockX  +1,blockZ, 0 , posZ , entity);
            }

        }
        else if (posX+1 >= direitaEscada )
        {

            entity.escada_degrau = 3 ;

            if (escal2 != 0 && escal1 ==0)
            {
                if (escal2 < 0)
                    setRBToPos(rb, blockX  +1,blockZ, 0 , posZ , entity);
                else
                    setRBToPos(rb, blockX  +1,blockZ, esc_aux *2 , posZ , entity);
            }
            else
            {
                if (escal1 < 0)
                    setRBToPos(rb, blockX,blockZ, 0 , posZ , entity);
                else if (escal1 > 0)
                    setRBToPos(rb, blockX,blockZ, esc_aux *2 +0.5f, posZ , entity);
            }

        }
        else
        {

            entity.escada_degrau =  2  ;
            if (escal1 != 0)
                setRBToPos(rb, blockX,blockZ, esc_aux , posZ  , entity);
            else
                setRBToPos(rb, blockX  +1,blockZ, esc_aux , posZ  , entity);
        }


    }

    /**
     * Call with the entity's current block. rbs[0] and rbs[1] are recomputed independently from
     * the cells around that block.
     */
    public void setRigidBodiesCenter( ObjetoBase entity  , int blockX , int blockZ)
    {



        int Z_cima = 0;
        float zi , x2 ;
        int xi ;

        StaticBody rbDown = rbs[0] , rbX = rbs[1]  ;

        zi = blockX * tam_models ;
        // escal1 is a stair in the entity's own cell and escal2 a stair in the cell at blockX+1.
        int escal1 = AllChunks.ehEscada(blockX ,blockZ , 1) , escal2 = 0 ;
        int bloco = 0 ;
        escal2 = AllChunks.ehEscada(blockX +1 , blockZ , 1);
        // A solid block at blockX-1 cancels stair handling below.
        Z_cima = (AllChunks.getBlockTipo(blockX-1, blockZ, 1) != BlocoVazio)  ? 1 : 0 ;

        if ((escal1 == 0 && escal2 == 0) || Z_cima != 0)
        {
            if (entity .escada_degrau !=  0 )
                entity.escada_degrau =  0  ;

            // Picks the side the entity leans toward: blockX=3 gives zi=30, so posJPCT.y=32 checks
            // row 4 and posJPCT.y=28 checks row 2.
            if (entity.posJPCT.y >= zi)
            {
                bloco = AllChunks.getBlockTipo(blockX+1 , blockZ , 1);
                if (bloco != BlocoVazio)
                    setRBToPos(rbDown, blockX+1,blockZ);
                else
                    setRBToLimbo(rbDown);
            }
            else
            {
                bloco = AllChunks.getBlockTipo(blockX -1 , blockZ , 1);
                if (bloco!= BlocoVazio)
                    setRBToPos(rbDown,blockX -1 ,blockZ);
                else
                    setRBToLimbo(rbDown);
            }



        }
        else
        {
            escadaMob(entity, blockX , blockZ , blockZ * tam_models, rbDown , entity.posJPCT.x ,
                    entity.posJPCT.y ,escal1 , escal2  );
        }

        // posJPCT.x against blockZ*10 chooses whether rbX guards blockZ+1 or blockZ-1.
        x2 =  blockZ * tam_models ;
        if (entity.posJPCT.x >= x2)
        {
            xi = blockZ + 1 ;
            escal1 = AllChunks.ehEscada(blockX , blockZ+1 , 1) ;
            escal2= AllChunks.ehEscada(blockX -1 , blockZ+1 , 1) ;
            // Z_cima is reused here as the row index blockX-1, no longer as a 0/1 flag.
            Z_cima = blockX - 1 ;

            // A closed door in the entity's own cell places rbX one unit short of the neighbour
            // centre, at (blockZ+1)*10-1.
            if (OtherTipos.ehPortaFechada(AllChunks.getItem(blockX , blockZ), true))
                setRBToPos(rbX , blockX,blockZ+1, 1 );

            else if (AllChunks.getBlockTipo(blockX , blockZ+1 , 1) == BlocoVazio)
            {
                int item    =   AllChunks.getItem(blockX , blockZ+1) ;

                // && binds tighter than ||, so a closed door in the neighbour cell alone is enough
                // to place the body there.
                if (escal1 != 0 && (AllChunks.getBlockTipo(Z_cima , blockZ+1 , 1) != BlocoVazio || escal2 !=0 )  ||
                        OtherTipos.ehPortaFechada(item , false))
                    setRBToPos(rbX , blockX,blockZ+1 );
                else
                {
                    // With the neighbour empty and no stair or door to block, rbX falls back to
                    // the diagonal cell at row blockX+1. It is deactivated if that cell is empty
                    // too.
                    int tipo = AllChunks.getBlockTipo( blockX+1, xi, 1);
                    if (tipo != BlocoVazio)
                        setRBToPos(rbX , blockX+1,blockZ+1 );
                    else
                        setRBToLimbo(rbX);
                }

            }
            else
                setRBToPos(rbX , blockX,blockZ+1 );
        }
        else
        {
            xi = blockZ - 1 ;
            escal1 = AllChunks.ehEscada(blockX , blockZ-1 , 1) ;
            escal2= AllChunks.ehEscada(blockX -1 , blockZ-1 , 1) ;
            Z_cima = blockX - 1 ;

            // The door flag is the opposite of the one used for blockZ+1, both here and for the
            // neighbour item below.
            if (OtherTipos.ehPortaFechada(AllChunks.getItem(blockX , blockZ), false))
                setRBToPos(rbX , blockX,blockZ-1, -1 );
            else if (AllChunks.getBlockTipo(blockX , blockZ-1 , 1) == BlocoVazio)
            {
                int item    =   AllChunks.getItem(blockX , blockZ-1) ;

                if (escal1 != 0 && (AllChunks.getBlockTipo(Z_cima , blockZ-1 , 1) != BlocoVazio || escal2 != 0)  ||
                        OtherTipos.ehPortaFechada(item , true))
                    setRBToPos(rbX , blockX,blockZ-1 );
                else
                {
                    int tipo = AllChunks.getBlockTipo( blockX+1, xi, 1);
                    if (tipo  != BlocoVazio)
                        setRBToPos(rbX , blockX+1,blockZ-1 );
                    else
                        setRBToLimbo(rbX);
                }

            }
            else
                setRBToPos(rbX , blockX,blockZ-1 );
        }




    }


    /**
     * Moves the body only if its position differs or it is inactive, so a body in limbo is placed
     * again even when its coordinates already match. Example: blockX=2, blockZ=5 gives (50, -20).
     */
    private void setRBToPos(StaticBody rb , int posX , int posZ )
    {
        if (rb.worldt.x != posZ * tam_models || rb.worldt.y != -posX * tam_models || !rb.ativo)
        {
            center_aux.set( posZ * tam_models , -posX * tam_models );
            rb.setWorldTransform(center_aux, true);
        }
    }

    /**
     * Always moves the body, shifted by esc along the second axis. It then compares posZ2+3.8 with
     * posX*10+esc-5: posX=3 and esc=6.667 give 31.667, so an entity at 30 (33.8) is moved by
     * 2.133.
     */
    private void setRBToPos(StaticBody rb , int posX , int posZ , float esc , float posZ2 , ObjetoBase entidade)
    {
        center_aux.set( posZ * tam_models , (-posX) *tam_models -esc );
        rb.setWorldTransform(center_aux, true);

        if (entidade != null)
        {
            float y = posX * tam_models +esc -tamanho_aux2;
            float y2 = posZ2 +tamanho_aux;

            // empurra a entidade para cima do degrau
            if (y2  >= y  )
                entidade.getRigidBody().translate(0  ,y2-y );

        }

    }

    /**
     * desl moves the body off the cell centre along the first axis, +1 for the blockZ+1 door case
     * and -1 for the blockZ-1 case.
     */
    private void setRBToPos(StaticBody rb , int posX , int posZ , float desl)
    {
        center_aux.set( posZ * tam_models - desl , -posX * tam_models );
        rb.setWorldTransform(center_aux, true);
    }

    private void setRBToLimbo(StaticBody rb)
    {
        rb.desativa();
    }


    /**
     * Deactivates both bodies, leaving the entity with no terrain collision until the next
     * setRigidBodiesCenter.
     */
    public void moveLimbo()
    {
        StaticBody rbDown = rbs[0] ,  rbX = rbs[1];

        setRBToLimbo(rbDown);
        setRBToLimbo(rbX) ;
    }


}
