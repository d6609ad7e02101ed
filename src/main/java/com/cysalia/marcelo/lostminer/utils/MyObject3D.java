package com.cysalia.marcelo.lostminer.utils;

import com.threed.jpct.Object3D;

/**
 * A pooled model made of up to three Object3Ds (obj2 and obj3 may be null). tipo tells
 * PoolObjs.freeObject3D which pool it goes back to.
 */
public class MyObject3D {
	public Object3D obj;
	public Object3D obj2;
	public Object3D obj3;
	public int tipo;

	public MyObject3D(Object3D obj, Object3D obj2, Object3D obj3, int tipo) {
		this.obj = obj;
		this.obj2 = obj2;
		this.obj3 = obj3;
		this.tipo = tipo;
	}
}
