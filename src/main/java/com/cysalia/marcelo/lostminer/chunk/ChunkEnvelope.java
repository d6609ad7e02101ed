/*
 * Holds one chunk's grid position together with its jPCT mesh, a build status and an in-world
 * flag, which are read and written from more than one thread. status and inWorld act as getter or
 * setter depending on their get flag and are synchronized on the envelope. A visibility value is
 * kept so that a mesh attached later takes it on when fetched through getObj.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.threed.jpct.Object3D;

public class ChunkEnvelope {

    public int i = -1;
    public int j = -1;
    public Object3D obj = null;
    public Object3D prev_obj = null;
    // 0: waiting to be built, 2: built but not yet in the world
    public byte status = 0;
    public boolean inWorld = false;
    public int plants_id[][] = null;
    public boolean visibility = true;

    public ChunkEnvelope(int[] pos) {
        obj = null;
        i = pos[0];
        j = pos[1];
    }

    public Object3D getObj() {
        if (obj != null)
            obj.setVisibility(visibility);
        return obj;
    }

    public void setVisibility(boolean ee) {
        this.visibility = ee;
        if (obj != null)
            obj.setVisibility(ee);
    }

    public void release() {
        obj = null;
    }

    /**
     * Envelopes are equal when their grid position matches; the mesh and flags are ignored.
     */
    public boolean equal(ChunkEnvelope cc) {
        if (cc == null) return false;
        return this.i == cc.i && this.j == cc.j;
    }

    public boolean equal(int i2, int j2) {
        return this.i == i2 && this.j == j2;
    }

    /**
     * With get true the other arguments are ignored. Otherwise the mesh is replaced only by a
     * non-null object, so passing null keeps the current one; the status is stored as a byte and 1
     * is returned.
     */
    public synchronized int status(boolean get, int status, Object3D obj) {
        if (get) return this.status;
        else {
            if (obj != null) {
                this.obj = null;
                this.obj = obj;
            }
            this.status = (byte) status;
            return 1;
        }
    }

    public synchronized boolean inWorld(boolean get, boolean status) {
        if (get) return this.inWorld;
        else {
            this.inWorld = status;
            return true;
        }
    }

}
