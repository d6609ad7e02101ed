// Stand-in for jPCT-AE's Texture (3D engine): remembers the pixel size of the image it was built
// from (decoded with android.graphics.BitmapFactory); nothing is uploaded to a GPU.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class Texture {
	private final int width, height;
	private boolean mipmap = true, filtering = true, clamping, compression, fourBpp;

	public Texture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Texture(Bitmap image) {
		this(image.getWidth(), image.getHeight());
	}

	public Texture(Bitmap image, boolean useAlpha) {
		this(image.getWidth(), image.getHeight());
	}

	public Texture(InputStream image) {
		this(image, false);
	}

	public Texture(InputStream image, boolean useAlpha) {
		Bitmap b = BitmapFactory.decodeStream(image);
		try {
			image.close();
		} catch (IOException e) {
		}
		if (b == null) throw new RuntimeException("Texture: the image cannot be decoded");
		width = b.getWidth();
		height = b.getHeight();
		b.recycle();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Replaces the pixels; the stand-in keeps none, so only the size matters. */
	public void overrideTexelData(ByteBuffer texels) {
		// the engine uploads the texels from the buffer's start and hands it back rewound
		texels.rewind();
	}

	public void compress() {
	}

	public void enable4bpp(boolean on) {
		fourBpp = on;
	}

	public void setClamping(boolean on) {
		clamping = on;
	}

	public void setFiltering(boolean on) {
		filtering = on;
	}

	public void setMipmap(boolean on) {
		mipmap = on;
	}

	public void setTextureCompression(boolean on) {
		compression = on;
	}
}
