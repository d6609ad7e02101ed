package com.cysalia.marcelo.lostminer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tamper check helpers (not a logging facility): isDebugging tells whether the app runs debuggable
 * or under a debugger, quit ends the app like Processo.sendToMarket does.
 */
public class Logger {

	public static boolean isDebugging(Context c) {
		if (android.os.Debug.isDebuggerConnected())
			return true;
		if (c == null)
			return false;
		ApplicationInfo ai = c.getApplicationInfo();
		return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void quit(Context c) {
		if (c instanceof Activity)
			((Activity) c).finish();
		System.runFinalization();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
