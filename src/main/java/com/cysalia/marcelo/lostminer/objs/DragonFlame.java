/*
 * Animates a dragon's flame sprite and tests it against the player. processa advances a four-frame
 * strip in sheet column 20 every tempomin, shows the sprite from the third step on while
 * setVisibility(true) is in force, and returns false once chegouFim was called or 5000 time units
 * have passed since reset. setPosDir places the sprite ahead of the given point and rebuilds the
 * hit box that acertouPlayer checks.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;

public class DragonFlame {

    public Object3D obj;
    private float x_min, x_max, y_min, y_max;
    public float dt_aux = 0.0f;
    public float dt_aux2 = 0.0f;
    public int animatual = 0;
    public float tempomin = 100.0f; //0.05f * 2000
    public boolean chegoufim = false;
    private int dir = 1;
    public boolean acertou = false;
    /**
     * Set only by setVisibility; it gates showing and hits, while the jPCT object itself is shown
     * by processa.
     */
    private boolean ativo = false;
    private boolean visivel = false;

    public DragonFlame() {
        obj = SpriteAux.criaSprite(9.0f, 4.2f);
        SpriteAux.setTexture(obj, "anim", 64, 32, 0, 20, false);
        obj.setTransparency(10);
        obj.build(false);
        obj.clearTranslation();
        obj.clearRotation();
        obj.setVisibility(false);
        visivel = false;
        reset();
    }

    public void reset() {
        this.dt_aux2 = 0.0f;
        this.dt_aux = 0.0f;
        this.animatual = 0;
        this.chegoufim = false;
        acertou = false;
        visivel = false;
    }

    public boolean processa(float dt) {
        dt_aux += dt;
        dt_aux2 += dt;
        if (dt_aux >= tempomin) {
            dt_aux = 0.0f;
            animatual++;
            // Clearing acertou every fourth step lets the flame hit again once per animation
            // cycle.
            if (animatual % 4 == 0) {
                acertou = false;
            }
            if (animatual >= 3 && ativo && (chegoufim == false) && (visivel == false)) {
                obj.setVisibility(true);
                visivel = true;
            }
            if (chegoufim || dt_aux2 >= 1000 * 5) return false;
            int ang = animatual % 4;
            SpriteAux.setTexture(obj, "anim", 64, 32, ang, 20, false);
            obj.touch();
        }
        return true;
    }

    public void setPosDir(float nx, float ny, int dir) {

        // The flip happens only on a change of direction, since rotateY adds to the current
        // rotation; culling is inverted so the mirrored sprite is still drawn.
        if (this.dir != dir) {
            if (dir == -1) {
                obj.rotateY((float) (Math.PI));
                obj.invertCulling(true);
            } else {
                obj.clearRotation();
                obj.invertCulling(false);
            }
            this.dir = dir;
        }

        obj.clearTranslation();
        // E.g. dir 1 and nx 0: xini 7.8, box x from 5.8 - 10 = -4.2 to 9.8, so it also covers the
        // gap back toward nx; with dir -1 it runs from -9.8 to 4.2.
        float xini = nx + dir * (3.6f * 2.0f + 0.6f);
        float yini = ny + 0.7f * 2.0f;
        obj.translate(xini, yini, -10);
        float largura = 4.0f;
        float altura = 5.0f;
        x_min = xini - largura / 2.0f;
        x_max = x_min + largura;
        if (dir == -1) x_max += 10;
        if (dir == 1) x_min -= 10;


        y_min = yini - altura / 2.0f;
        y_max = y_min + altura;
    }

    public void chegouFim() {
        chegoufim = true;
    }

    public boolean acertouPlayer(float nx, float ny) {
        // The player box is 7 wide and 8 tall around (nx, ny).
        if (ativo && visivel && (acertou == false) && (nx + 3.5f) >= x_min && (nx - 3.5f) <= x_max && (ny + 4.0f) >= y_min && (ny - 4.0f) <= y_max) {
            acertou = true;
            return true;
        }
        return false;
    }

    public void setVisibility(boolean v) {
        ativo = v;
    }

}
