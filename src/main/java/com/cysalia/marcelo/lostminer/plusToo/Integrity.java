/*
 * Runs tamper checks for the app. process starts a background thread that clears two GameConfigs
 * flags when RootAux reports the device as rooted. It then compares the hash of the first signing
 * certificate of an expected package with a fixed value, and returns true, which means failure,
 * when that package is missing or differs, or when a second package name is installed with the
 * matching hash. process2 returns true when a method declared on the activity's class has an
 * unexpected signature hash, or when the activity's package name differs from a fixed name.
 */
package com.cysalia.marcelo.lostminer.plusToo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;

import java.lang.reflect.Method;

public class Integrity {

	public static int[] vals2 = { 1, 11, 0, 16, 18, 2, 0, 20, 2, 1, 20 };
	public static int[] vals3 = { 3, 1, 18, 22, 0, 2, 3, 0, 4, 0, 1, 10, 3, 2,
			31, 0, 4, 2 };
	public static int[] vals5 = { 1, 0, 0, 2, 0, 2, 18, 5, 1, 3, 2 };
	public static int[] vals6 = { 3, 3, 1, 20, 0, 0, 7, 0, 2, 4, 28, 4, 0, 2,
			11, 0, 15, 5, 6, 20, 22, 23, 24 };

	public static String vals = "abcdefghijklmnopqrstuvxyz.@ABCDEFGHIJKLMNOPQRSTUVXYZ";

	// returns true when the signature check fails
	public static boolean process(Context context) {
		// The thread runs on its own; process returns without waiting, so the flags may change
		// after it returns.
		ThreadInt t = new ThreadInt(context);
		t.start();
		PackageManager manager = context.getPackageManager();
		String pakage;
		PackageInfo info;
		try {
			pakage = new String(Base64.decode("ZnNpbHZhLm1hcmNlbG8ubG9zdG1pbmVy"));
		} catch (Base64DecoderException e) {
			e.printStackTrace();
			pakage = "";
		}
		try {
			info = manager.getPackageInfo("com." + pakage, PackageManager.GET_SIGNATURES);
			// The certificate hash is halved with integer division before the comparison.
			int sig = info.signatures[0].hashCode() / 2;
			if (sig != -465869983) {
				return true;
			}

		} catch (NameNotFoundException e1) {
			return true;
		}
		try {
			// The same decoded name without the "com." prefix; when it is not installed, the check
			// passes.
			info = manager.getPackageInfo(pakage, PackageManager.GET_SIGNATURES);
			int sig = info.signatures[0].hashCode() / 2;
			if (sig == -465869983) {
				return true;
			} else {
				return false;
			}
		} catch (NameNotFoundException e) {
			System.out.println("signature is OK");
			return false;
		}
	}

	public static boolean process2(Activity actv) {
		boolean wrong = false;

		try {
			Method m;
			try {
				m = actv.getClass().getDeclaredMethod(
						new String(Base64.decode("b25EZXN0cm95")));
				// Hashes toGenericString, so any change to that method's modifiers, return type or
				// parameters changes the result. A method that is not declared on the activity's
				// own class leaves wrong unchanged.
				int sha1 = m.toGenericString().hashCode();
				if (sha1 == 419788703) {

				} else {
					wrong = true;
				}
			} catch (Base64DecoderException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();

		}

		String pk = actv.getPackageName();
		try {
			if (new String(Base64
					.decode("Y29tLmZzaWx2YS5tYXJjZWxvLmxvc3RtaW5lcg==")).equals(pk)) {

			} else {
				wrong = true;
			}
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}

		return wrong;
	}

	/**
	 * Runs the root check off the calling thread and changes only the two static flags.
	 */
	static class ThreadInt extends Thread {
		private Context context;

		public ThreadInt(Context context) {
			this.context = context;
		}

		public void run() {
			if (RootAux.isRooted(context)) {
				GameConfigs.ehtop = false;
				GameConfigs.showpremiumbutton = false;
			}
		}
	}
}
