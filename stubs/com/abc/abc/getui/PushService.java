// Stand-in for the app's GeTui push service component (declared in the manifest); the stand-in push SDK never starts a connection.
package com.abc.abc.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
	@Override
	public IBinder onBind(Intent i) {
		return null;
	}
}
