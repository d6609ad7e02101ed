/*
 * Plain data for one sound request: pool id, left and right volume, looping, stream slots.
 */
package com.cysalia.marcelo.lostminer.utils;

public class SomAux
{
    public int id=-1;
    public float volEsq=0.0f;
    public float volDir=0.0f;
    public boolean loop=false;

    public int saveslot=-1;
    public int stopslot=-1;
}
