// Stand-in for jPCT-AE's SimpleVector (3D engine): a plain mutable 3-float vector with the maths the game calls.
package com.threed.jpct;

public class SimpleVector {
	public float x, y, z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public float distance(SimpleVector v) {
		float dx = x - v.x, dy = y - v.y, dz = z - v.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Angle in radians between this vector and v (0 when either has no length). */
	public float calcAngle(SimpleVector v) {
		float l = length() * v.length();
		if (l == 0) return 0;
		float c = (x * v.x + y * v.y + z * v.z) / l;
		return (float) Math.acos(Math.max(-1f, Math.min(1f, c)));
	}

	/** Writes the unit vector of this into toFill and returns it; a zero vector gives (0,0,0). */
	public SimpleVector normalize(SimpleVector toFill) {
		float l = length();
		if (l == 0) toFill.set(0, 0, 0);
		else toFill.set(x / l, y / l, z / l);
		return toFill;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
