/*
 * Merges terrain cells into one mesh. addNewTerrainCell appends the two transformed triangles of a
 * cell, shifted by x and y, with their UVs to static lists. get3D turns everything collected into
 * a single Object3D and clears the lists. Because all of this state is static, one merge must
 * finish with get3D before another starts.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

public class Object3DAux {

	private static ArrayList<Float> coordinates = new ArrayList<Float>();
	private static ArrayList<Float> uvs = new ArrayList<Float>();
	private static int[] indices;
	private static int textureId;

	public static void reset() {
		coordinates.clear();
		uvs.clear();
		indices = null;
	}

	public static Object3D get3D() {
		Object3D obj = null;
		int size = coordinates.size();

		if (size != 0) {
			float[] vertices = new float[size];
			int c = 0;
			for (Float value : coordinates) {
				vertices[c++] = value;
			}

			float[] texturePositions = new float[uvs.size()];
			c = 0;
			for (Float value : uvs) {
				texturePositions[c++] = value;
			}

			// Vertices are never shared, so each one gets its own index; two cells give 12
			// vertices, 36 floats and indices 0 to 11.
			indices = new int[coordinates.size() / 3];
			for (int i = 0; i < indices.length; i++) {
				indices[i] = i;
			}

			obj = new Object3D(vertices, texturePositions, indices, textureId);
		}
		// Lists are cleared on both paths; with nothing collected, the result is null.
		reset();
		return obj;
	}

	private static void addTriangle(SimpleVector vec0, float u0, float v0,
			SimpleVector vec1, float u1, float v1, SimpleVector vec2, float u2,
			float v2) {

		coordinates.add(vec0.x);
		coordinates.add(vec0.y);
		coordinates.add(vec0.z);

		coordinates.add(vec1.x);
		coordinates.add(vec1.y);
		coordinates.add(vec1.z);

		coordinates.add(vec2.x);
		coordinates.add(vec2.y);
		coordinates.add(vec2.z);

		uvs.add(u0);
		uvs.add(v0);
		uvs.add(u1);
		uvs.add(v1);
		uvs.add(u2);
		uvs.add(v2);

	}

	public static void addNewTerrainCell(Object3D cell, float x, float y) {
		PolygonManager pM = cell.getPolygonManager();
		// Reads only polygons 0 and 1, the two triangles of a cell quad.
		for (int i = 0; i < 2; i++) {
			SimpleVector vec0 = pM.getTransformedVertex(i, 0);
			SimpleVector vec1 = pM.getTransformedVertex(i, 1);
			SimpleVector vec2 = pM.getTransformedVertex(i, 2);

			SimpleVector uv0 = pM.getTextureUV(i, 0);
			SimpleVector uv1 = pM.getTextureUV(i, 1);
			SimpleVector uv2 = pM.getTextureUV(i, 2);

			// The transformed vertex is already in world space, and x and y shift it to the cell's
			// place in the merged mesh.
			vec0.set(vec0.x + x, vec0.y + y, vec0.z);
			vec1.set(vec1.x + x, vec1.y + y, vec1.z);
			vec2.set(vec2.x + x, vec2.y + y, vec2.z);

			addTriangle(vec0, uv0.x, uv0.y, vec1, uv1.x, uv1.y, vec2, uv2.x,
					uv2.y);
		}
	}

}
