// Stand-in for the Mobile Ads SDK entry point (legacy API): initialize never blocks; one rewarded-video ad per process.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
	private static Context context;
	private static RewardedVideoAd rewarded;

	public static synchronized void initialize(Context c) {
		context = c;
	}

	public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context c) {
		if (rewarded == null) rewarded = new RewardedLocal(c != null ? c : context);
		return rewarded;
	}
}
