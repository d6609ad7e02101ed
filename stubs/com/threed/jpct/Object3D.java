// Stand-in for jPCT-AE's Object3D (3D engine): a triangle mesh with its transform, parents and
// children. Nothing is drawn; geometry, transforms, centre and bounding box are computed for real.
// World transform of a mesh point v (row vectors, y down, radians):
//   ((v - pivot) * rotation) * scale + pivot + translation + origin, then each parent's transform.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a triangle mesh and the transform state that worldMatrix combines: pivot offset, rotation,
 * uniform scale, translation and origin, then each parent's matrix in turn. getTransformedCenter,
 * rayIntersectsAABB and sphereIntersectsAABB all go through that matrix. The latter two invert it
 * and test against the object-space box that calcBoundingBox fills. The setters for drawing state
 * only store their values, and compile, calcNormals and touch do nothing.
 */
public class Object3D {
	public static final int COLLISION_CHECK_NONE = 0;
	public static final int LIGHTING_NO_LIGHTS = 1;
	static final float RAY_MISSES_BOX = 1.0E12f;

	Mesh mesh;
	private PolygonManager polyManager;
	private final Matrix rotation = new Matrix();
	private Matrix textureMatrix;
	private float scale = 1f;
	private final SimpleVector translation = new SimpleVector(), origin = new SimpleVector();
	private final SimpleVector pivot = new SimpleVector(), center = new SimpleVector();
	private float[] box; // object space: minX, maxX, minY, maxY, minZ, maxZ
	private final List<Object3D> parents = new ArrayList<>(), children = new ArrayList<>();
	private boolean visible = true, culling = true, cullingInverted;
	private int transparency = -1, transparencyMode, lighting, collisionMode;
	private int textureID;
	private float sortOffset;
	private GLSLShader shader;

	public Object3D(int maxTriangles) {
		mesh = new Mesh(maxTriangles);
	}

	/** Triangles from coordinates (x,y,z per vertex) and uvs (u,v per vertex); indices null = non-indexed. */
	public Object3D(float[] coordinates, float[] uvs, int[] indices, int textureID) {
		int n = (indices != null ? indices.length : coordinates.length / 3) / 3;
		mesh = new Mesh(n);
		this.textureID = textureID;
		float[] v = new float[9], uv = new float[6];
		for (int p = 0; p < n; p++) {
			for (int k = 0; k < 3; k++) {
				int idx = indices != null ? indices[p * 3 + k] : p * 3 + k;
				System.arraycopy(coordinates, idx * 3, v, k * 3, 3);
				uv[k * 2] = uvs != null ? uvs[idx * 2] : 0;
				uv[k * 2 + 1] = uvs != null ? uvs[idx * 2 + 1] : 0;
			}
			mesh.add(v, uv, textureID);
		}
	}

	public static Object3D createDummyObj() {
		return new Object3D(1);
	}

	/** A copy with its own mesh data and the same transform, texture and states; no parents or children. */
	public Object3D cloneObject() {
		Object3D c = new Object3D(1);
		c.mesh = mesh.copy();
		c.rotation.setTo(rotation);
		if (textureMatrix != null) {
			c.textureMatrix = new Matrix();
			c.textureMatrix.setTo(textureMatrix);
		}
		c.scale = scale;
		c.translation.set(translation);
		c.origin.set(origin);
		c.pivot.set(pivot);
		c.center.set(center);
		c.box = box == null ? null : box.clone();
		c.visible = visible;
		c.culling = culling;
		c.cullingInverted = cullingInverted;
		c.transparency = transparency;
		c.transparencyMode = transparencyMode;
		c.lighting = lighting;
		c.collisionMode = collisionMode;
		c.textureID = textureID;
		c.sortOffset = sortOffset;
		c.shader = shader;
		return c;
	}

	public int addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb, SimpleVector c, float uc, float vc) {
		return addTriangle(a, ua, va, b, ub, vb, c, uc, vc, textureID);
	}

	public int addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb, SimpleVector c, float uc, float vc, int texID) {
		return mesh.add(new float[] { a.x, a.y, a.z, b.x, b.y, b.z, c.x, c.y, c.z }, new float[] { ua, va, ub, vb, uc, vc }, texID);
	}

	/**
	 * Only the bounding box is computed here, unlike jPCT-AE, whose build also calculates the
	 * normals.
	 */
	public void build() {
		calcBoundingBox();
	}

	public void build(boolean staticUV) {
		calcBoundingBox();
	}

	/**
	 * Empty in this stub, whereas jPCT-AE prepares the object for rendering here.
	 */
	public void compile(boolean dynamic, boolean staticUV) {
	}

	/**
	 * Does nothing in this stub, unlike jPCT-AE, which calculates the vertex normals here, so the
	 * stub keeps no normals at all.
	 */
	public void calcNormals() {
	}

	public void touch() {
	}

	public void clearObject() {
		mesh = new Mesh(1);
		box = null;
	}

	public void disableVertexSharing() {
		mesh.sharing = false;
	}

	public void enableLazyTransformations() {
	}

	public void forceGeometryIndices(boolean force) {
	}

	public Mesh getMesh() {
		return mesh;
	}

	public PolygonManager getPolygonManager() {
		if (polyManager == null) polyManager = new PolygonManager(this);
		return polyManager;
	}

	/** Centre = mean of all triangle corners; it also becomes the rotation pivot. */
	public void calcCenter() {
		float x = 0, y = 0, z = 0;
		int n = mesh.count * 3;
		for (int i = 0; i < n; i++) {
			x += mesh.verts[i * 3];
			y += mesh.verts[i * 3 + 1];
			z += mesh.verts[i * 3 + 2];
		}
		if (n > 0) center.set(x / n, y / n, z / n);
		else center.set(0, 0, 0);
		pivot.set(center);
	}

	public void calcBoundingBox() {
		if (mesh.count == 0) {
			box = null;
			return;
		}
		box = new float[] { Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < mesh.count * 9; i++) {
			int a = i % 3;
			box[a * 2] = Math.min(box[a * 2], mesh.verts[i]);
			box[a * 2 + 1] = Math.max(box[a * 2 + 1], mesh.verts[i]);
		}
	}

	/** The object's transform including all parents (row-vector matrix). */
	Matrix worldMatrix() {
		Matrix m = new Matrix();
		m.translate(-pivot.x, -pivot.y, -pivot.z);
		m.matMul(rotation);
		Matrix s = new Matrix();
		s.set(0, 0, scale);
		s.set(1, 1, scale);
		s.set(2, 2, scale);
		m.matMul(s);
		m.translate(pivot.x + translation.x + origin.x, pivot.y + translation.y + origin.y, pivot.z + translation.z + origin.z);
		for (Object3D p : parents) m.matMul(p.worldMatrix());
		return m;
	}

	public SimpleVector getTransformedCenter() {
		return getTransformedCenter(new SimpleVector());
	}

	public SimpleVector getTransformedCenter(SimpleVector toFill) {
		worldMatrix().transform(center.x, center.y, center.z, true, toFill);
		return toFill;
	}

	public SimpleVector getTranslation(SimpleVector toFill) {
		toFill.set(translation);
		return toFill;
	}

	/** Distance along the world-space ray to the object-space bounding box, or 1E12f on a miss. */
	public float rayIntersectsAABB(SimpleVector org, SimpleVector dir) {
		if (box == null) calcBoundingBox();
		if (box == null) return RAY_MISSES_BOX;
		Matrix inv = worldMatrix().invertAffine();
		SimpleVector o = new SimpleVector(), d = new SimpleVector();
		inv.transform(org.x, org.y, org.z, true, o);
		inv.transform(dir.x, dir.y, dir.z, false, d);
		float[] os = { o.x, o.y, o.z }, ds = { d.x, d.y, d.z };
		float tmin = -Float.MAX_VALUE, tmax = Float.MAX_VALUE;
		for (int a = 0; a < 3; a++) {
			float lo = box[a * 2], hi = box[a * 2 + 1];
			if (Math.abs(ds[a]) < 1e-9f) {
				if (os[a] < lo || os[a] > hi) return RAY_MISSES_BOX;
				continue;
			}
			float t1 = (lo - os[a]) / ds[a], t2 = (hi - os[a]) / ds[a];
			tmin = Math.max(tmin, Math.min(t1, t2));
			tmax = Math.min(tmax, Math.max(t1, t2));
		}
		if (tmax < tmin || tmax < 0) return RAY_MISSES_BOX;
		return Math.max(tmin, 0) * dir.length();
	}

	/** True when the world-space sphere touches the object-space bounding box. */
	public boolean sphereIntersectsAABB(SimpleVector c, float radius) {
		if (box == null) calcBoundingBox();
		if (box == null) return false;
		Matrix inv = worldMatrix().invertAffine();
		SimpleVector o = new SimpleVector(), r = new SimpleVector();
		inv.transform(c.x, c.y, c.z, true, o);
		inv.transform(radius, 0, 0, false, r);
		float rad = r.length();
		float dx = Math.max(box[0] - o.x, Math.max(0, o.x - box[1]));
		float dy = Math.max(box[2] - o.y, Math.max(0, o.y - box[3]));
		float dz = Math.max(box[4] - o.z, Math.max(0, o.z - box[5]));
		return dx * dx + dy * dy + dz * dz <= rad * rad;
	}

	public void addParent(Object3D p) {
		if (!parents.contains(p)) parents.add(p);
		if (!p.children.contains(this)) p.children.add(this);
	}

	public void addChild(Object3D c) {
		c.addParent(this);
	}

	public void removeParent(Object3D p) {
		parents.remove(p);
		p.children.remove(this);
	}

	public void removeChild(Object3D c) {
		c.removeParent(this);
	}

	public void translate(float x, float y, float z) {
		translation.x += x;
		translation.y += y;
		translation.z += z;
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public void clearTranslation() {
		translation.set(0, 0, 0);
	}

	public void setOrigin(SimpleVector v) {
		origin.set(v);
	}

	public void setRotationPivot(SimpleVector v) {
		pivot.set(v);
	}

	public void rotateX(float a) {
		rotation.rotate(0, a);
	}

	public void rotateY(float a) {
		rotation.rotate(1, a);
	}

	public void rotateZ(float a) {
		rotation.rotate(2, a);
	}

	public void clearRotation() {
		rotation.setIdentity();
	}

	public Matrix getRotationMatrix() {
		return rotation;
	}

	/** Bakes the rotation (about the pivot) into the mesh vertices; the rotation itself stays. */
	public void rotateMesh() {
		SimpleVector r = new SimpleVector();
		for (int i = 0; i < mesh.count * 3; i++) {
			int o = i * 3;
			rotation.transform(mesh.verts[o] - pivot.x, mesh.verts[o + 1] - pivot.y, mesh.verts[o + 2] - pivot.z, false, r);
			mesh.verts[o] = r.x + pivot.x;
			mesh.verts[o + 1] = r.y + pivot.y;
			mesh.verts[o + 2] = r.z + pivot.z;
		}
	}

	public void setScale(float s) {
		scale = s;
	}

	public Matrix getTextureMatrix() {
		if (textureMatrix == null) textureMatrix = new Matrix();
		return textureMatrix;
	}

	public void setTextureMatrix(Matrix m) {
		textureMatrix = m;
	}

	/** Gives every polygon the texture registered under that name. */
	public void setTexture(String name) {
		textureID = TextureManager.getInstance().getTextureID(name);
		for (int i = 0; i < mesh.count; i++) mesh.tex[i] = textureID;
	}

	public void setVisibility(boolean v) {
		visible = v;
	}

	public boolean getVisibility() {
		return visible;
	}

	public void setTransparency(int t) {
		transparency = t;
	}

	public int getTransparency() {
		return transparency;
	}

	public void invertCulling(boolean inv) {
		cullingInverted = inv;
	}

	public boolean cullingIsInverted() {
		return cullingInverted;
	}

	public void setCulling(boolean c) {
		culling = c;
	}

	public void setTransparencyMode(int mode) {
		transparencyMode = mode;
	}

	public void setLighting(int mode) {
		lighting = mode;
	}

	public void setCollisionMode(int mode) {
		collisionMode = mode;
	}

	public void setSortOffset(float offset) {
		sortOffset = offset;
	}

	public void setShader(GLSLShader s) {
		shader = s;
	}
}
