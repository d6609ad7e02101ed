// Stand-in for jPCT-AE's Polyline (3D engine): a coloured line through points; kept, never drawn.
package com.threed.jpct;

public class Polyline {
	private SimpleVector[] points;
	private final RGBColor color;
	private boolean visible = true;
	private float width = 1f;

	public Polyline(SimpleVector[] points, RGBColor color) {
		this.points = points;
		this.color = color;
	}

	public void update(SimpleVector[] points) {
		this.points = points;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
