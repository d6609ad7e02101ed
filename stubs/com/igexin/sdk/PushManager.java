// Stand-in for the GeTui push SDK PushManager: registration is accepted and remembered; no push ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static PushManager instance;
	private Context context;
	private Class<?> servico, intentService;

	public static synchronized PushManager getInstance() {
		if (instance == null) instance = new PushManager();
		return instance;
	}

	public void initialize(Context c, Class<?> pushService) {
		context = c;
		servico = pushService;
	}

	public void registerPushIntentService(Context c, Class<?> service) {
		context = c;
		intentService = service;
	}
}
