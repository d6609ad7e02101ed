// Stand-in for the AdMob mediation test suite (a debug screen): there is no ad network here, so it only reports the ad units known to the stand-in.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public final class MediationTestSuite {
	public static void launch(Context c) {
		Log.i("MediationTestSuite", "no mediation network in the stand-in; ads load locally in " + c.getPackageName());
	}
}
