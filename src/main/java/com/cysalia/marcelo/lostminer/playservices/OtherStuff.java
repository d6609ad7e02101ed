package com.cysalia.marcelo.lostminer.playservices;

import java.io.File;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Share and rate, each through a plain Intent. The store page is the one of this package
 * (context.getPackageName()).
 */
public class OtherStuff {
	
	private static final String MARKET = "market://details?id=";
	private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";
	
	/**
	 * Shares the screenshot PNG that SDManage wrote. The image goes through the MediaStore so other
	 * apps get a content Uri; the file Uri is used only if that fails.
	 */
	public static void share(final Activity a, final File imagem) {
		if (a == null || imagem == null)
			return;
		a.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Uri uri = null;
					try {
						String s = MediaStore.Images.Media.insertImage(a.getContentResolver(), imagem.getAbsolutePath(), imagem.getName(), null);
						if (s != null)
							uri = Uri.parse(s);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (uri == null)
						uri = Uri.fromFile(imagem);
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/png");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					a.startActivity(Intent.createChooser(intent, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Shares the game's store link as text.
	 */
	public static void share(final Activity a) {
		if (a == null)
			return;
		a.runOnUiThread(new Runnable() {
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB + a.getPackageName());
					a.startActivity(Intent.createChooser(intent, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Opens the game's store page (the store app, or the web page when there is none). Unlike
	 * Processo.sendToMarket the game keeps running.
	 */
	public static void rate(final Activity a) {
		if (a == null)
			return;
		a.runOnUiThread(new Runnable() {
			public void run() {
				String pkg = a.getPackageName();
				try {
					a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + pkg)));
				} catch (ActivityNotFoundException e) {
					try {
						a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + pkg)));
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		});
	}
}
