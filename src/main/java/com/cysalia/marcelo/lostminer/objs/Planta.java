/*
 * Groups two sprites for one plant, exactly one of which is shown according to the plant type's
 * texture number, and forwards each transform, sort, transparency and texture-matrix call to both
 * so they stay in the same pose; the remaining public fields hold a slot index, a type and the
 * last chunk and local cell, with -1 marking no cell yet.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

public class Planta {
    public int posvetor;
    public int tipo = -1;
    public MatrixChunk lastm = null;
    public int last_locali,last_localj;
    public Object3D obj1,obj2;
    public float offset = 0;
    private Matrix base;
    public Planta(Object3D obj1,Object3D obj2){
        last_locali = -1;
        last_localj = -1;

        this.obj1 = obj1;
        this.obj2 = obj2;
    }
    public void setInvisibility(){
        obj1.setVisibility(false);
        obj2.setVisibility(false);
    }

    /**
     * obj1 is shown only when the type's texture number is 1; any other number shows obj2.
     */
    public void setVisibility(boolean t,int tipo){
        if(Plantas.getTextureNumber(tipo)==1){
            obj1.setVisibility(true);
            obj2.setVisibility(false);
        } else {
            obj1.setVisibility(false);
            obj2.setVisibility(true);
        }
        
    }

    public void clearRotation() {
        obj1.clearRotation();
        obj2.clearRotation();
    }

    public void rotateZ(float f) {
        obj1.rotateZ(f);
        obj2.rotateZ(f);
    }
    public void rotateX(float f) {
        obj1.rotateX(f);
        obj2.rotateX(f);
    }

    public void setSortOffset(float f) {
        obj1.setSortOffset(f);
        obj2.setSortOffset(f);
    }

    public void clearTranslation() {
        obj1.clearTranslation();
        obj2.clearTranslation();
    }

    public void translate(float x, float y, int z) {
        obj1.translate(x, y, z);
        obj2.translate(x, y, z);
    }

    public void touch() {
        obj1.touch();
        obj2.touch();
    }

    public void setTransparency(int trans) {
        obj1.setTransparency(trans);
        obj2.setTransparency(trans);
    }

    /**
     * Both sprites get the same Matrix instance and it is kept for getTextureMatrix, so changing
     * it affects both.
     */
    public void setTextureMatrix(Matrix base) {
        this.base = base;
        obj2.setTextureMatrix(base);
        obj1.setTextureMatrix(base);
    }

    public Matrix getTextureMatrix() {
        return this.base;
    }
}
