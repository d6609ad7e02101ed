/*
 * Holds one chunk's state as public fields for the loader and chunk functions; the constructor
 * leaves mobs and every array null.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.mobs.MyMobsList;

public class MatrixChunk {
	
	/**
	 * Indexed [row][column][layer]; the loader fills layers 0 and 1 for each of the 4x4 cells.
	 */
	public int[][][] chunk;

    public int I, J;
	

	public byte[][] chunk_luminosity;

	public int[][] objs;
	
	public boolean[][] sujeira;
	
	public byte[][] plants;

	public int[][] water;
	
	public long[][] time_aux;
	
	public int id;
	
	public boolean ativo = false;
	

	public byte o = 0;
	public byte fornos = 0;
	
	public boolean temSpawnerEsp = false;
	public int temSpawnMob = 0;
	
	public long ultimotiquevisto = -24L;

	
	public MyMobsList mobs = null;
	
	
	
	
	public MatrixChunk(){

		
		chunk = null;
		
		chunk_luminosity = null;

		 objs = null;
		
		sujeira = null;
		
		 plants = null;
		
		time_aux = null;
		
		o = 0;
		fornos = 0;
		temSpawnerEsp = false;
		
		temSpawnMob = 0;
		
		ultimotiquevisto = -24L;

		
		mobs = null;
		
		water = null;
		
	}

	
}
