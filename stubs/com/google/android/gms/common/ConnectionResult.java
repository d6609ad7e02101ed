// Stand-in for Google Play services ConnectionResult: an error code and, when the error can be fixed by the user, the PendingIntent that fixes it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
	private final int errorCode;
	private final PendingIntent resolution;

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity a, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) a.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
