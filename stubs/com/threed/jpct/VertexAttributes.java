// Stand-in for jPCT-AE's VertexAttributes (3D engine): named per-vertex shader data, kept but never drawn.
package com.threed.jpct;

public class VertexAttributes {
	final String name;
	final float[] data;
	final int type;
	boolean dynamic = true;

	public VertexAttributes(String name, float[] data, int type) {
		this.name = name;
		this.data = data;
		this.type = type;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}
}
