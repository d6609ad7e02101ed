// Stand-in for jPCT-AE's Mesh (3D engine): the triangles of an Object3D (9 coordinates, 6 UVs and
// a texture id each) and the extra vertex attributes handed to shaders (kept, never drawn).
package com.threed.jpct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Mesh {
	float[] verts = new float[0];
	float[] uvs = new float[0];
	int[] tex = new int[0];
	int count;
	boolean sharing = true;
	final List<VertexAttributes> attributes = new ArrayList<>();

	Mesh(int capacity) {
		grow(Math.max(capacity, 1));
	}

	private void grow(int n) {
		if (n <= tex.length) return;
		n = Math.max(n, tex.length * 2);
		verts = java.util.Arrays.copyOf(verts, n * 9);
		uvs = java.util.Arrays.copyOf(uvs, n * 6);
		tex = java.util.Arrays.copyOf(tex, n);
	}

	int add(float[] v, float[] uv, int texID) {
		grow(count + 1);
		System.arraycopy(v, 0, verts, count * 9, 9);
		System.arraycopy(uv, 0, uvs, count * 6, 6);
		tex[count] = texID;
		return count++;
	}

	Mesh copy() {
		Mesh c = new Mesh(count);
		System.arraycopy(verts, 0, c.verts, 0, count * 9);
		System.arraycopy(uvs, 0, c.uvs, 0, count * 6);
		System.arraycopy(tex, 0, c.tex, 0, count);
		c.count = count;
		c.sharing = sharing;
		c.attributes.addAll(attributes);
		return c;
	}

	public void addVertexAttributes(VertexAttributes va) {
		attributes.add(va);
	}

	/** Distinct vertex positions (every corner counts once when vertex sharing is disabled). */
	public int getUniqueVertexCount() {
		if (!sharing) return count * 3;
		HashSet<List<Float>> set = new HashSet<>();
		for (int i = 0; i < count * 3; i++) set.add(List.of(verts[i * 3], verts[i * 3 + 1], verts[i * 3 + 2]));
		return set.size();
	}
}
