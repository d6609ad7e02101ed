// Stand-in for the support library LocalBroadcastManager: an in-process registry of receivers and filters; broadcasts are delivered on the main looper.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public final class LocalBroadcastManager {
	private static LocalBroadcastManager instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private final ArrayList<IntentFilter> filtros = new ArrayList<IntentFilter>();

	private LocalBroadcastManager(Context c) {
		context = c;
	}

	public static synchronized LocalBroadcastManager getInstance(Context c) {
		if (instance == null) instance = new LocalBroadcastManager(c.getApplicationContext() != null ? c.getApplicationContext() : c);
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver r, IntentFilter f) {
		receivers.add(r);
		filtros.add(f);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver r) {
		for (int k = receivers.size() - 1; k >= 0; k--) {
			if (receivers.get(k) != r) continue;
			receivers.remove(k);
			filtros.remove(k);
		}
	}

	/** Returns whether any registered receiver matched. */
	public synchronized boolean sendBroadcast(final Intent i) {
		boolean algum = false;
		for (int k = 0; k < receivers.size(); k++) {
			if (filtros.get(k).match(i.getAction(), i.resolveTypeIfNeeded(context.getContentResolver()), i.getScheme(), i.getData(), i.getCategories(), "LocalBroadcastManager") < 0) continue;
			final BroadcastReceiver r = receivers.get(k);
			algum = true;
			// A receiver unregistered after this post still receives the intent here, unlike the
			// support library, which skips receivers unregistered before delivery.
			handler.post(new Runnable() {
				public void run() {
					r.onReceive(context, i);
				}
			});
		}
		return algum;
	}
}
