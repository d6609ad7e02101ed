/*
 * One animated explosion sprite whose obj is assigned from outside; reset re-seats it with a
 * random spin and a transparency of 3 to 7, then processa steps through a 4 by 4 "explosao" sheet.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;

public class Explosion {

    public Object3D obj;
    public float dt_aux = 0.0f;
    public int animatual = 0;
    public float tempomin = 25.0f;//0.05f * 500
    public int i = 0, j = 0;
    public int forca = 1;

    public void reset() {
        obj.clearTranslation();
        obj.clearRotation();
        obj.rotateZ((float) (Math.random() * Math.PI));
        int tr = (int) (3 + Math.random() * 5);
        obj.setTransparency(tr);
        this.dt_aux = 0.0f;
        this.animatual = 0;
    }

    public boolean processa(float dt) {
        dt_aux += dt;
        // One step per tempomin: frame 5 is row 1, column 1; reaching 16 returns false to end the
        // effect.
        if (dt_aux >= tempomin) {
            dt_aux = 0.0f;
            animatual++;
            if (animatual >= 16) return false;
            int y = animatual / 4;
            int x = animatual % 4;
            SpriteAux.setTexture(obj, "explosao", 4, 4, y, x, false);
            obj.touch();
        }
        return true;
    }

}
