// Stand-in for the Mobile Ads SDK InterstitialAd (legacy API): loadAd succeeds at once with a blank ad; show() reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private final Context context;
	private String unitId;
	private AdListener listener;
	private volatile boolean carregado;

	public InterstitialAd(Context c) {
		context = c;
	}

	public void setAdUnitId(String id) {
		unitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public boolean isLoaded() {
		return carregado;
	}

	public void loadAd(AdRequest r) {
		AdsAux.posta(new Runnable() {
			public void run() {
				carregado = true;
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!carregado) return;
		carregado = false;
		final AdListener l = listener;
		if (l == null) return;
		AdsAux.mostra(context, new Runnable() {
			public void run() {
				l.onAdOpened();
			}
		}, new Runnable() {
			public void run() {
				l.onAdClosed();
			}
		});
	}
}
