// Stand-in for the Google Play services GoogleApiClient (legacy Play Games sign-in): connecting always succeeds as one local player; callbacks on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

/**
 * Unlike Play services, connecting here never fails and never shows a sign-in screen. The failure
 * listeners, APIs and scopes given to the Builder are stored but never used, and
 * onConnectionSuspended is never called.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
	}

	public final Context context;
	private final ArrayList<ConnectionCallbacks> callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean conectado;
	private int pedido;

	private GoogleApiClient(Builder b) {
		context = b.context;
		callbacks = new ArrayList<ConnectionCallbacks>(b.callbacks);
	}

	public boolean isConnected() {
		return conectado;
	}

	public synchronized void connect() {
		final int meu = ++pedido;
		handler.post(new Runnable() {
			public void run() {
				synchronized (GoogleApiClient.this) {
					if (meu != pedido || conectado) return;
					conectado = true;
				}
				for (ConnectionCallbacks c : callbacks) c.onConnected(null);
			}
		});
	}

	public synchronized void disconnect() {
		pedido++;
		conectado = false;
	}

	public void clearDefaultAccountAndReconnect() {
		disconnect();
		connect();
	}

	public static final class Builder {
		private final Context context;
		private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final ArrayList<OnConnectionFailedListener> falhas = new ArrayList<OnConnectionFailedListener>();
		private final ArrayList<Object> apis = new ArrayList<Object>();

		public Builder(Context c) {
			context = c;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks c) {
			callbacks.add(c);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
			falhas.add(l);
			return this;
		}

		public Builder addApi(Api<?> api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(Scope s) {
			apis.add(s);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
