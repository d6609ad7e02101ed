// Stand-in for glfont's AGLFont (font helper for jPCT-AE): measures strings with the
// android.graphics.Paint (typeface and text size) it was built with; blitString draws nothing but
// records each string and its position on the FrameBuffer (FrameBuffer.getLastFrameTexts()).
package raft.glfont.android;

import android.graphics.Paint;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

public class AGLFont {
	private final Paint paint;
	private final int height;

	public AGLFont(Paint paint) {
		this.paint = new Paint(paint);
		Paint.FontMetricsInt fm = this.paint.getFontMetricsInt();
		height = fm.descent - fm.ascent;
	}

	/** Fills store with the string's width (advance) and the font's line height; returns store. */
	public Rectangle getStringBounds(String s, Rectangle store) {
		store.width = (int) Math.ceil(paint.measureText(s));
		store.height = height;
		return store;
	}

	public void blitString(FrameBuffer fb, String s, int x, int y, int transparency, RGBColor color) {
		fb.addText(s, x, y);
	}

	public void blitString(FrameBuffer fb, String s, int x, int y, int transparency, RGBColor color, boolean additive) {
		fb.addText(s, x, y);
	}
}
