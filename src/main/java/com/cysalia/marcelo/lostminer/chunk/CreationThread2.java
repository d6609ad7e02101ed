/*
 * Runs as a background worker that builds chunk meshes. Each pass takes slots 0 to maxVisX4-1 from
 * ManageChunks.alteraFila; an envelope at status 0 that is not in the world gets a mesh built from
 * its chunk data, then is prepared and moved to status 2. After each pass it calls
 * ManageChunks.doAction(true), and it keeps looping until alive clears the volatile flag.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.threed.jpct.Object3D;

public class CreationThread2 implements Runnable {
    private int maxVisX4 = 0;
    private volatile boolean is_alive = true;

    public CreationThread2(int maxVisX) {
        this.maxVisX4 = maxVisX;
    }

    /**
     * Any call clears the flag, so run leaves after finishing its current pass.
     */
    public boolean alive(boolean a) {
        is_alive = false;
        return true;
    }

    public void run() {
        ChunkEnvelope chenv;
        while (is_alive) {
            for (int k = 0; k < maxVisX4; k++) {
                Object3D cc = null;
                chenv = ManageChunks.alteraFila(0, k, null);
                if (chenv != null) {
                    // status 0: envelope waiting for its chunk to be built
                    if (chenv.status(true, -1, null) == 0 && !chenv.inWorld(true, false)) {
                        int chunkI = chenv.i;
                        int chunkJ = chenv.j;
                        MatrixChunk ar = AllChunks.getMatrixChunk(chunkI, chunkJ);
                        if (ar != null)
                            cc = BuildChunk.getObject3DofChunk(ar.chunk, chunkI, chunkJ);
                        else
                            cc = null;
                        // With no chunk data the status still moves to 2, but the null mesh leaves
                        // any mesh already stored in the envelope.
                        if (cc != null) preparaMalha(cc);
                        // status 2: built, not yet added to the world
                        chenv.status(false, 2, cc);
                    }
                }
            }
            if (is_alive)
                ManageChunks.doAction(true);
        }
        try {
            finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Turns lighting and collision off and hides the mesh until it is placed in the world; center,
     * bounding box and normals are computed before build and compile.
     */
    public static void preparaMalha(Object3D cc) {
        cc.setLighting(Object3D.LIGHTING_NO_LIGHTS);
        cc.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
        cc.enableLazyTransformations();
        cc.setVisibility(false);
        cc.calcCenter();
        cc.calcBoundingBox();
        cc.calcNormals();
        cc.build(true);
        cc.compile(false, true);
    }
}
