/*
 * Shows one shared hit-marker sprite for a short time. inicializa must run first to create the
 * sprite and add it to the world. Each makeHit moves the marker and shows it, and anima, fed
 * elapsed time, hides it once TEMPO_DE_HIT has passed. All state is static, so a new hit moves the
 * single marker and restarts its timer.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class ObjHitAux
{
    public static Object3D obj_aux;

    private static float TEMPO_DE_HIT = GameConfigs.FPS_ANIMS;

    private static float tempo_aux = 0;

    public static boolean tem_hit=false;
    
    public static void inicializa(World gameworld)
    {
        // criando o sprite
        obj_aux = SpriteAux.criaSprite(10, 10);
        int index = 16;

        SpriteAux.setTexture(obj_aux , "terrain" , index , GameConfigs.LARGURA_IMAGEM_TERRENO , 0 ,
                14 , false);

        obj_aux.setTransparency(10);
        obj_aux.setSortOffset(-100000.0f);

        obj_aux.setVisibility(false);
        gameworld.addObject(obj_aux);

    }
    
    
    public static void anima(float timeelapsed)
    {
        if (tem_hit)
        {
            tempo_aux+=timeelapsed;            
            if (tempo_aux>=TEMPO_DE_HIT)
            {
                tempo_aux=0;
                tem_hit=false;
                obj_aux.setVisibility(false);
            }
        }
        
    }

    public static void makeHit(int tipoobj, int ix, int iy, float yc)
    {
        tem_hit=true;
        tempo_aux=0;
        
        obj_aux.clearTranslation();
        // Column iy maps to x plus the offset yc, and row ix maps to y, at 10 units per cell;
        // ix=2, iy=3, yc=4 gives (34, 20).
        obj_aux.translate((iy * 10.0f) + yc,
                ((ix) * 10.0f), -10.0f);

        obj_aux.setVisibility(true);

    }
    
    public static void makeHit(int tipoobj, float screenox, float screenoy)
    {
        tem_hit=true;
        tempo_aux=0;
        
        obj_aux.clearTranslation();
        obj_aux.translate(screenox,screenoy, -10.0f);

        obj_aux.setVisibility(true);

    }

}
