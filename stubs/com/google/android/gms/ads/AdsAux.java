// Part of the Mobile Ads SDK stand-in: main-looper delivery, and the blank full-screen ad (AdActivity when the manifest declares it).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

final class AdsAux {
	private static Handler handler;

	private AdsAux() {}

	static synchronized void posta(Runnable r) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		handler.post(r);
	}

	/** Shows the blank ad: the callbacks go in order on the main looper; AdActivity, if declared, pauses and resumes the caller like a real ad. */
	static void mostra(Context c, Runnable... callbacks) {
		for (Runnable r : callbacks) posta(r);
		Intent i = new Intent(c, AdActivity.class);
		if (c.getPackageManager().resolveActivity(i, 0) == null) return;
		if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}
}
