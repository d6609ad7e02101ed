/*
 * Loops a three-frame fire sprite at a grid cell for a fixed burn time. showMiniFogo places the
 * sprites, shows frame 0 and sets the burn time to 5000 units of dt. Each anima call then steps
 * the frames every 125 units, cycling 0, 1, 2, 0, and returns true once the elapsed burn time
 * reaches the limit, hiding the current frame.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.threed.jpct.Object3D;

public class MiniFogo
{
    private Object3D[] sprites;

    private float dtaux = 0;

    private int natual = 0;

    /**
     * Elapsed burn time, public so callers can read or change it; anima compares it to
     * tempodequeima.
     */
    public float dtqueimando = 0;

    private float tempodequeima = 0;

    public MiniFogo(Object3D s1, Object3D s2, Object3D s3)
    {
        sprites = new Object3D[3];
        sprites[0] = s1;
        sprites[1] = s2;
        sprites[2] = s3;
    }

    public boolean anima(float dt)
    {
        boolean fim = false;
        dtaux += dt;
        dtqueimando += dt;

        if (dtaux >= 125)
        {
            dtaux = 0;
            sprites[natual].setVisibility(false);
            natual++;

            if (natual >= 3)
            {
                natual = 0;
            }
            sprites[natual].setVisibility(true);
        }

        // At 125 units per frame, a 5000-unit burn plays about 40 frame changes before this fires.
        if (dtqueimando >= tempodequeima)
        {
            // acabou de queimar fim
            fim = true;
            sprites[natual].setVisibility(false);
        }

        return fim;
    }

    public void setInvisibility()
    {
        sprites[0].setVisibility(false);
        sprites[1].setVisibility(false);
        sprites[2].setVisibility(false);
    }

    public void showMiniFogo(int ix, int iy)
    {
        sprites[0].clearTranslation();
        sprites[1].clearTranslation();
        sprites[2].clearTranslation();

        sprites[0].translate(iy * 10.0f, ix * 10.0f, 0.0f);
        sprites[1].translate(iy * 10.0f, ix * 10.0f, 0.0f);
        sprites[2].translate(iy * 10.0f, ix * 10.0f, 0.0f);

        sprites[0].setVisibility(true);
        natual = 0;
        dtaux = 0;
        dtqueimando = 0;
        tempodequeima = 5 * 1000;
    }
}
