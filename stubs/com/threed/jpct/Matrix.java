// Stand-in for jPCT-AE's Matrix (3D engine): a 4x4 float matrix for row vectors (v' = v * M,
// translation in row 3), used for object rotations and texture matrices.
package com.threed.jpct;

public class Matrix {
	final float[] m = new float[16];

	public Matrix() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) m[i] = (i % 5 == 0) ? 1f : 0f;
	}

	public void set(int row, int col, float value) {
		m[row * 4 + col] = value;
	}

	float get(int row, int col) {
		return m[row * 4 + col];
	}

	public void translate(float x, float y, float z) {
		m[12] += x;
		m[13] += y;
		m[14] += z;
	}

	void setTo(Matrix o) {
		System.arraycopy(o.m, 0, m, 0, 16);
	}

	/** this = this * o */
	void matMul(Matrix o) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				float s = 0;
				for (int k = 0; k < 4; k++) s += m[i * 4 + k] * o.m[k * 4 + j];
				r[i * 4 + j] = s;
			}
		System.arraycopy(r, 0, m, 0, 16);
	}

	/** this = this * rotation about axis 0 (x), 1 (y) or 2 (z) by a radians. */
	void rotate(int axis, float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		Matrix r = new Matrix();
		int p = (axis + 1) % 3, q = (axis + 2) % 3;
		r.set(p, p, c);
		r.set(p, q, s);
		r.set(q, p, -s);
		r.set(q, q, c);
		matMul(r);
	}

	/** Writes v * this (as a point when point is true, else as a direction) into out. */
	void transform(float x, float y, float z, boolean point, SimpleVector out) {
		float w = point ? 1f : 0f;
		out.set(x * m[0] + y * m[4] + z * m[8] + w * m[12],
				x * m[1] + y * m[5] + z * m[9] + w * m[13],
				x * m[2] + y * m[6] + z * m[10] + w * m[14]);
	}

	/** Inverse of an affine matrix (3x3 part plus translation); identity when singular. */
	Matrix invertAffine() {
		float a = m[0], b = m[1], c = m[2], d = m[4], e = m[5], f = m[6], g = m[8], h = m[9], i = m[10];
		float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
		Matrix r = new Matrix();
		if (det == 0) return r;
		float k = 1f / det;
		r.m[0] = (e * i - f * h) * k; r.m[1] = (c * h - b * i) * k; r.m[2] = (b * f - c * e) * k;
		r.m[4] = (f * g - d * i) * k; r.m[5] = (a * i - c * g) * k; r.m[6] = (c * d - a * f) * k;
		r.m[8] = (d * h - e * g) * k; r.m[9] = (b * g - a * h) * k; r.m[10] = (a * e - b * d) * k;
		SimpleVector t = new SimpleVector();
		r.transform(-m[12], -m[13], -m[14], false, t);
		r.m[12] = t.x;
		r.m[13] = t.y;
		r.m[14] = t.z;
		return r;
	}
}
