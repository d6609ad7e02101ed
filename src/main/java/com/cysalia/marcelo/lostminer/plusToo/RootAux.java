package com.cysalia.marcelo.lostminer.plusToo;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Root check from plain platform facts: a test-keys build or an su binary in the usual places.
 * Never throws; any failure counts as not rooted.
 */
public class RootAux {

	private static final String[] caminhosSu = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/su", "/system/bin/.ext/su", "/system/sd/xbin/su", "/system/xbin/daemonsu",
			"/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
			"/system/app/Superuser.apk" };

	public static boolean isRooted(Context c) {
		try {
			String tags = Build.TAGS;
			if (tags != null && tags.contains("test-keys"))
				return true;
		} catch (Throwable t) {
		}
		for (String s : caminhosSu) {
			try {
				if (new File(s).exists())
					return true;
			} catch (Throwable t) {
			}
		}
		return false;
	}
}
