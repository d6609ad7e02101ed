/*
 * Clears each freed object and stores it in a static array of 100 slots; on the 100th store the
 * whole array is emptied and filling starts again from slot 0.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.threed.jpct.Object3D;

public class PoolObject3D {

	private static Object3D[] lixo = new Object3D[100];
	private static int posAtual = 0;

	public static void freeObj(Object3D obj) {
		obj.clearObject();
		lixo[posAtual] = obj;
		posAtual++;
		if (posAtual >= 100) {
			for (int i = 0; i < 100; i++)
				lixo[i] = null;	
			posAtual = 0;
		}
	}

}
