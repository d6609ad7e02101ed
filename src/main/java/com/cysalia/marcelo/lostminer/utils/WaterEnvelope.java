package com.cysalia.marcelo.lostminer.utils;

import com.threed.jpct.Object3D;

/**
 * One water grid, its mesh, and the tick when it was last seen.
 */
public class WaterEnvelope {

    public int[][] water = null; // comprimento e altura
    public Object3D waterobj; // Refencia a mesh
    public int key;
    public long ultimotiquevisto = -24; // Guardar a ultima vez que foi visto

}
