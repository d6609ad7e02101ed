// Stand-in for the Mobile Ads SDK RewardItem (legacy rewarded video): the game only receives it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
