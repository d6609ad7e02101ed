/*
 * Plain holder for the three ints i, j and tipo passed to the constructor.
 */
package com.cysalia.marcelo.lostminer.utils;

public class ObjSpawnerAux {
	
	public int i = 0;
	public int j = 0;
	public int tipo = 0;

	public ObjSpawnerAux(int ii,int jj,int tipoo) {
		i = ii;
		j = jj;
		tipo = tipoo;
	}
}
