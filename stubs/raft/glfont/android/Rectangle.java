// Stand-in for glfont's Rectangle (font helper for jPCT-AE): the size of a measured string.
package raft.glfont.android;

public class Rectangle {
	public int width, height;

	public Rectangle() {
	}
}
