/*
 * Plays a three-frame smoke animation once at a grid cell. showFumaca places all three sprites at
 * the cell, shows frame 0 and resets the counters, so it must run before anima. Each anima call
 * then adds dt; every 125 units it hides the current frame and shows the next, and it returns true
 * when the last frame is hidden.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.threed.jpct.Object3D;

public class Fumaca
{
    private Object3D[] sprites;

    private float dtaux = 0;
    
    private int natual=0;

    
    public Fumaca(Object3D s1,Object3D s2,Object3D s3)
    {
        sprites = new Object3D[3];
        sprites[0]=s1;
        sprites[1]=s2;
        sprites[2]=s3;
    }
    
    public boolean anima(float dt)
    {
        boolean fim=false;
        dtaux+=dt;
        
        if (dtaux>=125)
        {
            dtaux=0;
            sprites[natual].setVisibility(false);
            natual++;

            if (natual>=3)
            {
                natual=0;
                fim=true;
            }
            else
            {
                sprites[natual].setVisibility(true);                
            }
        }
            
        
        return fim;
    }
    public void setInvisibility()
    {
        sprites[0].setVisibility(false);
        sprites[1].setVisibility(false);
        sprites[2].setVisibility(false);    
    }
    public void showFumaca(int ix, int iy)
    {
        sprites[0].clearTranslation();
        sprites[1].clearTranslation();
        sprites[2].clearTranslation();
        
        // Column iy maps to x and row ix to y, at 10 units per cell, so ix=2, iy=3 gives (30, 20).
        sprites[0].translate(iy*10.0f,ix*10.0f,0.0f);
        sprites[1].translate(iy*10.0f,ix*10.0f,0.0f);
        sprites[2].translate(iy*10.0f,ix*10.0f,0.0f);
        
        sprites[0].setVisibility(true);
        natual=0;
        dtaux=0;
    }
}
