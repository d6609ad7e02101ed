// Stand-in for the Mobile Ads SDK AdRequest: holds the network extras given to its Builder.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;

public final class AdRequest {
	final HashMap<Class<?>, Bundle> extras;

	private AdRequest(HashMap<Class<?>, Bundle> e) {
		extras = e;
	}

	public static final class Builder {
		private final HashMap<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle b) {
			extras.put(adapter, b);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new HashMap<Class<?>, Bundle>(extras));
		}
	}
}
