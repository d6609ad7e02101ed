// Stand-in for jPCT-AE's ExtendedPrimitives (3D engine utilities): builds a box mesh.
package com.threed.jpct.util;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class ExtendedPrimitives {
	/** A box of size.x by size.y by size.z centred on (0,0,0): 12 triangles, each face mapped to UV 0..1. */
	public static Object3D createBox(SimpleVector size) {
		float hx = size.x / 2, hy = size.y / 2, hz = size.z / 2;
		Object3D box = new Object3D(12);
		// Each face: an axis, its sign, and the in-plane u and v axes (u x v points outwards).
		int[][] faces = { { 0, 1, 1, 2 }, { 0, -1, 2, 1 }, { 1, 1, 2, 0 }, { 1, -1, 0, 2 }, { 2, 1, 0, 1 }, { 2, -1, 1, 0 } };
		float[] h = { hx, hy, hz };
		for (int[] f : faces) {
			SimpleVector[] c = new SimpleVector[4];
			for (int k = 0; k < 4; k++) {
				float[] p = new float[3];
				p[f[0]] = f[1] * h[f[0]];
				p[f[2]] = ((k == 1 || k == 2) ? 1 : -1) * h[f[2]];
				p[f[3]] = (k >= 2 ? 1 : -1) * h[f[3]];
				c[k] = new SimpleVector(p[0], p[1], p[2]);
			}
			box.addTriangle(c[0], 0, 0, c[1], 1, 0, c[2], 1, 1);
			box.addTriangle(c[0], 0, 0, c[2], 1, 1, c[3], 0, 1);
		}
		box.build();
		return box;
	}
}
