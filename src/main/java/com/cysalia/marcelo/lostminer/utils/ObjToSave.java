/*
 * A serializable pair of ints with an attached object; obj must itself be serializable for the
 * whole thing to be written.
 */
package com.cysalia.marcelo.lostminer.utils;

import java.io.Serializable;

public class ObjToSave implements Serializable {
	private static final long serialVersionUID = 1L;

	public int i;

	public int j;

	public Object obj;

	public ObjToSave(int ii,int jj, Object o) {
		i = ii;
		j = jj;
		obj = o;
	}
}
