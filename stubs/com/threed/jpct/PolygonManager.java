// Stand-in for jPCT-AE's PolygonManager (3D engine): reads and writes the triangles of one Object3D.
package com.threed.jpct;

public class PolygonManager {
	private final Object3D obj;

	PolygonManager(Object3D obj) {
		this.obj = obj;
	}

	public int getMaxPolygonID() {
		return obj.mesh.count;
	}

	/** A new vector (u, v, 0) of vertex 0..2 of the polygon. */
	public SimpleVector getTextureUV(int poly, int vert) {
		float[] uv = obj.mesh.uvs;
		return new SimpleVector(uv[poly * 6 + vert * 2], uv[poly * 6 + vert * 2 + 1], 0);
	}

	public void setPolygonTexture(int poly, TextureInfo ti) {
		obj.mesh.tex[poly] = ti.texID;
		System.arraycopy(ti.uv, 0, obj.mesh.uvs, poly * 6, 6);
	}

	/** A vertex in world space: the object's transform and its parents' applied. */
	public SimpleVector getTransformedVertex(int poly, int vert) {
		float[] v = obj.mesh.verts;
		int o = poly * 9 + vert * 3;
		SimpleVector r = new SimpleVector();
		obj.worldMatrix().transform(v[o], v[o + 1], v[o + 2], true, r);
		return r;
	}

	/** Unit normal (v1 - v0) x (v2 - v0) of the polygon in world space. */
	public SimpleVector getTransformedNormal(int poly) {
		SimpleVector a = getTransformedVertex(poly, 0), b = getTransformedVertex(poly, 1), c = getTransformedVertex(poly, 2);
		b.sub(a);
		c.sub(a);
		SimpleVector n = new SimpleVector(b.y * c.z - b.z * c.y, b.z * c.x - b.x * c.z, b.x * c.y - b.y * c.x);
		return n.normalize(n);
	}
}
