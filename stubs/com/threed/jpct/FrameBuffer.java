// Stand-in for jPCT-AE's FrameBuffer (3D engine): a screen of a given size that draws nothing.
// It keeps the texts blitted onto it (by AGLFont) since the last display(); display() makes them
// the "last frame" texts, readable with getLastFrameTexts() as {text, x, y}.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class FrameBuffer {
	private final int width, height;
	private int clearColor = 0xff000000;
	private List<String[]> texts = new ArrayList<>();
	private List<String[]> lastFrameTexts = new ArrayList<>();

	/** GLES 2.0 frame buffer of w x h pixels. */
	public FrameBuffer(int w, int h) {
		width = w;
		height = h;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear() {
		clearColor = 0xff000000;
	}

	public void clear(RGBColor color) {
		clearColor = color.a << 24 | color.r << 16 | color.g << 8 | color.b;
	}

	/** ARGB pixels, row by row: only the clear colour, as nothing else is drawn. */
	public int[] getPixels() {
		int[] px = new int[width * height];
		java.util.Arrays.fill(px, clearColor);
		return px;
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int srcW, int srcH, int destW, int destH, int transValue, boolean additive) {
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int w, int h, boolean transparent) {
	}

	/** Records a text drawn at (x, y) in the current frame. */
	public synchronized void addText(String text, int x, int y) {
		texts.add(new String[] { text, String.valueOf(x), String.valueOf(y) });
	}

	/** Ends the frame: its texts become the last frame's texts. */
	public synchronized void display() {
		lastFrameTexts = texts;
		texts = new ArrayList<>();
	}

	/** The texts of the last displayed frame, each {text, x, y}, in blit order. */
	public synchronized List<String[]> getLastFrameTexts() {
		return new ArrayList<>(lastFrameTexts);
	}

	public void dispose() {
	}
}
