// Stand-in for the Mobile Ads SDK AdListener (legacy API): callbacks delivered on the main looper by AdView and InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
}
