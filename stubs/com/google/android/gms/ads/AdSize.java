// Stand-in for the Mobile Ads SDK AdSize: a width x height in dp.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	final int largura, altura;

	public AdSize(int largura, int altura) {
		this.largura = largura;
		this.altura = altura;
	}
}
