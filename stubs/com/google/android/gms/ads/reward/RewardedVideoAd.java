// Stand-in for the Mobile Ads SDK RewardedVideoAd interface (legacy API); the instance comes from MobileAds.getRewardedVideoAdInstance.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
	boolean isLoaded();

	void loadAd(String adUnitId, AdRequest request);

	void setRewardedVideoAdListener(RewardedVideoAdListener l);

	void show();
}
