/*
 * Plays queued vibrations one at a time on a background thread. Durations in milliseconds are
 * appended to vibrateToAdd, and each pass of the loop moves them into vibrate. It then vibrates
 * for each one and sleeps for the same length. When nothing is queued it waits on its own monitor,
 * so only a notify on this object wakes it. Setting rodando to false ends the loop after the
 * current pass.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.content.Context;
import android.os.Vibrator;

import java.util.Vector;

public class ThreadToVibrate extends Thread {
	private static Vibrator myVibratorService = null;
	public volatile boolean rodando = true;
    private Vector<Integer> vibrate = null;
    public Vector<Integer> vibrateToAdd = null;

	public ThreadToVibrate(Context ctx) {
		myVibratorService = (Vibrator) ctx
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrate = new Vector<Integer>();
		vibrateToAdd = new Vector<Integer>();
	}

	public void run() {
		while (rodando) {
		    // Copy to the main vector
            while (vibrateToAdd.size() > 0) {
                vibrate.add(vibrateToAdd.remove(0));
            }

		    // Main loop of vibrations
			int ntovibrate = vibrate.size();
			for (int i=0; i<ntovibrate; i++) {
                Integer v = vibrate.remove(0);
				myVibratorService.vibrate(v.intValue());
				try {
					// Sleeping for the pulse's own length stops the next vibrate call from cutting
					// it short.
					Thread.sleep(v.intValue());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			vibrate.clear();
			// vibrate has been consumed, so we will sleep
			synchronized (this) {
				try {
					// Checking under the lock skips the wait when items arrived during the pass.
					if (vibrateToAdd.isEmpty()) {
						this.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
