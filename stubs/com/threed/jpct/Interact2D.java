// Stand-in for jPCT-AE's Interact2D (3D engine): world <-> screen projection for a Camera and a
// FrameBuffer. Pinhole model with a fixed horizontal field of view FOV = 1.25 (= 2*tan(angle/2),
// about 64 degrees) used for both axes: screen = cam.xy / cam.z * (width / FOV) + (width/2, height/2).
// Points nearer than NEAR (camera-space z) cannot be projected (null).
package com.threed.jpct;

public final class Interact2D {
	static final float FOV = 1.25f;
	static final float NEAR = 1f;

	private Interact2D() {
	}

	public static SimpleVector project3D2D(Camera cam, FrameBuffer fb, SimpleVector p) {
		return project3D2D(cam, fb, p, new SimpleVector());
	}

	/** Screen pixel (x, y) of a world point, z = its camera-space depth; fills and returns toFill. */
	public static SimpleVector project3D2D(Camera cam, FrameBuffer fb, SimpleVector p, SimpleVector toFill) {
		SimpleVector c = new SimpleVector();
		cam.toCameraSpace(p, c);
		if (c.z < NEAR) return null;
		float s = fb.getWidth() / FOV;
		toFill.set(c.x / c.z * s + fb.getWidth() / 2f, c.y / c.z * s + fb.getHeight() / 2f, c.z);
		return toFill;
	}

	public static SimpleVector reproject2D3D(Camera cam, FrameBuffer fb, int x, int y, float z) {
		return reproject2D3D(cam, fb, x, y, z, new SimpleVector());
	}

	/** Camera-space point at depth z seen at screen pixel (x, y); fills and returns toFill. */
	public static SimpleVector reproject2D3D(Camera cam, FrameBuffer fb, int x, int y, float z, SimpleVector toFill) {
		float s = fb.getWidth() / FOV;
		toFill.set((x - fb.getWidth() / 2f) * z / s, (y - fb.getHeight() / 2f) * z / s, z);
		return toFill;
	}
}
