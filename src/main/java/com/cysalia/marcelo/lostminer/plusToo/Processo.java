/*
 * Runs integrity checks for an activity and sends the user to a store page. posInstan must run
 * before sendToMarket, because it fills pakage with the package name and prepakage with the URI
 * prefix that the two are joined into. isIntegrity sets MRenderer.bloqueiaAfterAWhile when either
 * check reports failure. sendToMarket opens the URI and then kills its own process.
 */
package com.cysalia.marcelo.lostminer.plusToo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;

public class Processo {
	public String pakage;
	private String prepakage;
	private Activity main;
	public Processo(Activity main){
		this.main = main;
	}
	
	public void posInstan() {
		
		pakage = "";
		try {
		// This local shadows the field; the field is set below to the URI prefix instead.
		String prepakage = new String(Base64.decode("Y29tLg=="));
		
		pakage = new String(Base64.decode("ZnNpbHZhLm1hcmNlbG8ubG9zdG1pbmVy"));
		
		pakage = prepakage + pakage;
			this.prepakage = new String(Base64.decode("bWFya2V0Oi8vZGV0YWlscz9pZD0="));
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}
	}

	public void isIntegrity(boolean full) {
		// Short-circuit order: process, and the root thread it starts, runs only when process2
		// returns false.
		if ((Integrity.process2(main) || Integrity.process(main
				.getApplicationContext()))) {
			MRenderer.bloqueiaAfterAWhile = true;

		}
	}

	public void sendToMarket() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(prepakage + pakage));
		main.startActivity(intent);
		System.runFinalization();
		// Kills the app's own process right after starting the view intent, so the store page
		// stays as the only result.
		android.os.Process.killProcess(android.os.Process.myPid());
		main.finish();

	}
}
