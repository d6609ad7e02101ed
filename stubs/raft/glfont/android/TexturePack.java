// Stand-in for glfont's TexturePack (font helper for jPCT-AE): packs Bitmaps side by side into one
// Texture whose sides are the next powers of two.
package raft.glfont.android;

import android.graphics.Bitmap;
import com.threed.jpct.Texture;
import java.util.ArrayList;
import java.util.List;

public class TexturePack {
	// Vertical offset the game subtracts (halved) from one tutorial label; no offset is applied here.
	public static int t1 = 0;
	private final List<Bitmap> images = new ArrayList<>();

	public TexturePack() {
	}

	/** Adds an image and returns its index. */
	public int addImage(Bitmap image) {
		images.add(image);
		return images.size() - 1;
	}

	/** One texture holding all images left to right (the flags only affect drawing). */
	public Texture pack(boolean filtering, boolean mipmap) {
		int w = 0, h = 0;
		for (Bitmap b : images) {
			w += b.getWidth();
			h = Math.max(h, b.getHeight());
		}
		int tw = Integer.highestOneBit(Math.max(w, 1) * 2 - 1), th = Integer.highestOneBit(Math.max(h, 1) * 2 - 1);
		Bitmap packed = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
		int x = 0;
		for (Bitmap b : images) {
			int[] px = new int[b.getWidth() * b.getHeight()];
			b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
			packed.setPixels(px, 0, b.getWidth(), x, 0, b.getWidth(), b.getHeight());
			x += b.getWidth();
		}
		return new Texture(packed);
	}
}
