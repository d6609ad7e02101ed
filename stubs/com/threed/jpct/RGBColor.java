// Stand-in for jPCT-AE's RGBColor (3D engine): an immutable colour, only handed to draw calls.
package com.threed.jpct;

public class RGBColor {
	public static final RGBColor WHITE = new RGBColor(255, 255, 255);
	public static final RGBColor BLACK = new RGBColor(0, 0, 0);
	public static final RGBColor RED = new RGBColor(255, 0, 0);
	final int r, g, b, a;

	public RGBColor(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public RGBColor(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
