// Stand-in for the app's GeTui message-receiving service (declared in the manifest); the stand-in push SDK delivers no message to it.
package com.abc.abc.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IntentService extends Service {
	@Override
	public IBinder onBind(Intent i) {
		return null;
	}
}
