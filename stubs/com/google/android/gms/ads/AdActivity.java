// Stand-in for the Mobile Ads SDK AdActivity: the blank full-screen ad, closed as soon as it opens.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		finish();
	}
}
