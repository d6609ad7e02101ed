// Stand-in for jPCT-AE's TextureInfo (3D engine): a texture id plus the UVs of a triangle's three vertices.
package com.threed.jpct;

public class TextureInfo {
	int texID;
	final float[] uv = new float[6];

	public TextureInfo(int texID) {
		this.texID = texID;
	}

	public TextureInfo(int texID, float u0, float v0, float u1, float v1, float u2, float v2) {
		set(texID, 0, u0, v0, u1, v1, u2, v2, 0);
	}

	/** Only stage 0 exists here; the mode (blending of further stages) is not kept. */
	public void set(int texID, int stage, float u0, float v0, float u1, float v1, float u2, float v2, int mode) {
		this.texID = texID;
		uv[0] = u0; uv[1] = v0; uv[2] = u1; uv[3] = v1; uv[4] = u2; uv[5] = v2;
	}
}
