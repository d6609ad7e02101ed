// Stand-in for jPCT-AE's BitmapHelper (3D engine utilities): decodes an image stream into a Bitmap.
package com.threed.jpct.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;

public class BitmapHelper {
	public static Bitmap loadImage(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}
}
