// Part of the Mobile Ads SDK stand-in: the rewarded video; loading succeeds at once, show() reports opened, started, completed, the reward, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Unlike the real SDK, which fetches an ad over the network and can report a failed load, loading
 * here always succeeds. show() also grants a reward item that carries no data.
 */
final class RewardedLocal implements RewardedVideoAd {
	private final Context context;
	private RewardedVideoAdListener listener;
	private volatile boolean carregado;

	RewardedLocal(Context c) {
		context = c;
	}

	public boolean isLoaded() {
		return carregado;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
		listener = l;
	}

	public void loadAd(String unitId, AdRequest r) {
		AdsAux.posta(new Runnable() {
			public void run() {
				carregado = true;
				if (listener != null) listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public void show() {
		if (!carregado) return;
		carregado = false;
		final RewardedVideoAdListener l = listener;
		if (l == null) return;
		AdsAux.mostra(context, new Runnable() {
			public void run() {
				l.onRewardedVideoAdOpened();
				l.onRewardedVideoStarted();
			}
		}, new Runnable() {
			public void run() {
				l.onRewardedVideoCompleted();
				l.onRewarded(new RewardItem() {});
			}
		}, new Runnable() {
			public void run() {
				l.onRewardedVideoAdClosed();
			}
		});
	}
}
