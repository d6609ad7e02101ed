// Stand-in for the app's GeTui broadcast receiver ("com.abc.abc.getui.BROADCAST" on the LocalBroadcastManager): logs what arrives.
package com.abc.abc.getui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
	private final Activity activity;

	public MyReceiver(Activity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context c, Intent i) {
		Log.i("GeTui", "push for " + activity.getLocalClassName() + ": " + i.getAction() + " " + i.getExtras());
	}
}
