// Stand-in for jPCT-AE's Camera (3D engine): position and orientation of the view. The position
// lives in the public fields backBx/backBy/backBz (MCamera reads and writes them directly).
// Default view: looking along +z with y pointing down (up vector (0,-1,0)).
package com.threed.jpct;

public class Camera {
	public float backBx, backBy, backBz;
	// Columns 0..2 are the camera's x (right), y (down) and z (view direction) axes in world space.
	private final Matrix back = new Matrix();

	public Camera() {
	}

	public void setPosition(float x, float y, float z) {
		backBx = x;
		backBy = y;
		backBz = z;
	}

	public SimpleVector getPosition() {
		return new SimpleVector(backBx, backBy, backBz);
	}

	/** dir = view direction, up = the world's up as seen on screen (jPCT's y axis points down). */
	public void setOrientation(SimpleVector dir, SimpleVector up) {
		SimpleVector z = dir.normalize(new SimpleVector());
		float d = up.x * z.x + up.y * z.y + z.z * up.z;
		SimpleVector y = new SimpleVector(-(up.x - d * z.x), -(up.y - d * z.y), -(up.z - d * z.z));
		y.normalize(y);
		SimpleVector x = new SimpleVector(y.y * z.z - y.z * z.y, y.z * z.x - y.x * z.z, y.x * z.y - y.y * z.x);
		back.setIdentity();
		float[][] axes = { { x.x, x.y, x.z }, { y.x, y.y, y.z }, { z.x, z.y, z.z } };
		for (int c = 0; c < 3; c++)
			for (int r = 0; r < 3; r++) back.set(r, c, axes[c][r]);
	}

	void copyFrom(Camera c) {
		setPosition(c.backBx, c.backBy, c.backBz);
		back.setTo(c.back);
	}

	/** World point -> camera space (x right, y down, z depth along the view direction). */
	void toCameraSpace(SimpleVector p, SimpleVector out) {
		back.transform(p.x - backBx, p.y - backBy, p.z - backBz, false, out);
	}
}
