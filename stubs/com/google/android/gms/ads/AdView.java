// Stand-in for the Mobile Ads SDK banner AdView: a blank View of the ad size; loadAd succeeds at once (onAdLoaded on the main looper).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
	private AdSize tamanho;
	private String unitId;
	private AdListener listener;

	public AdView(Context c) {
		super(c);
	}

	public void setAdSize(AdSize s) {
		tamanho = s;
		requestLayout();
	}

	public void setAdUnitId(String id) {
		unitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest r) {
		AdsAux.posta(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		if (tamanho == null) {
			super.onMeasure(wSpec, hSpec);
			return;
		}
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (tamanho.largura * d), wSpec), resolveSize((int) (tamanho.altura * d), hSpec));
	}
}
