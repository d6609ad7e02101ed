// Stand-in for jPCT-AE's World (3D engine): holds objects, polylines and a camera; rendering is a no-op.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
	private final List<Object3D> objects = new ArrayList<>();
	private final List<Polyline> polylines = new ArrayList<>();
	private final Camera camera = new Camera();
	private int ambientR, ambientG, ambientB;

	public World() {
	}

	/** Adds the object and returns its index in this world. */
	public synchronized int addObject(Object3D o) {
		objects.add(o);
		return objects.size() - 1;
	}

	public synchronized void addObjects(Object3D[] os) {
		for (Object3D o : os) addObject(o);
	}

	public synchronized void removeObject(Object3D o) {
		objects.remove(o);
	}

	public synchronized void removeAll() {
		objects.clear();
		polylines.clear();
	}

	public synchronized void addPolyline(Polyline p) {
		polylines.add(p);
	}

	public Camera getCamera() {
		return camera;
	}

	/** Copies position and orientation of c into this world's camera. */
	public void setCameraTo(Camera c) {
		camera.copyFrom(c);
	}

	public void setAmbientLight(int r, int g, int b) {
		ambientR = r;
		ambientG = g;
		ambientB = b;
	}

	public void renderScene(FrameBuffer fb) {
	}

	public void draw(FrameBuffer fb) {
	}

	public void dispose() {
		removeAll();
	}
}
