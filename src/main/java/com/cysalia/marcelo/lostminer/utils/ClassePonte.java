/*
 * Static bridge that lets game code ask the LostMiner activity to act on the thread of a stored
 * Handler. init stores the Handler and the activity. Every other method posts a Runnable that
 * calls the matching activity method. Calls made before init, or after init was given null, are
 * dropped without notice. Posting returns at once, so the activity call runs later, in the order
 * the posts were made.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.os.Handler;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.multiplayer.ServerInfo;


public class ClassePonte {
	private static Handler hdlr;
	private static LostMiner ativ;

	/**
	 * Must run before any other method here. Each Runnable reads ativ only when it runs, so
	 * calling init again also redirects posts still waiting.
	 */
	public static void init(Handler hdlr, LostMiner ativ) {
		ClassePonte.hdlr = hdlr;
		ClassePonte.ativ = ativ;
	}

	public static void initPS() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.initPS();
				}
			});
		}
	}
	
	public static void touchSplash() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.touchSplash();
				}
			});
		}
	}
	
	public static void setGameView() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.setView();
				}
			});
		}
	}

	public static void removeSplash() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.removeSplash();
				}
			});
		}
	}

	public static void initAd() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.initAd();
				}
			});
		}
	}
	
	public static void showLeaderBoardList() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.showLeaderBoardList();
				}
			});
		}
	}
	
	/**
	 * s is final so the anonymous Runnable can capture it.
	 */
	public static void showLeaderBoard(final String s) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.showLeaderBoard(s);
				}
			});
		}
	}

	public static void showtoast(final String oldtext) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.showToastLong(oldtext);
				}
			});
		}
	}
	
	/**
	 * The float is captured at post time, so later calls don't change a pending update.
	 */
	public static void comunicapercent(final float progresso) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.percent(progresso);
				}
			});
		}
	}
	
	public static void desistiu() {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.desistiu();
				}
			});
		}
	}
	
	/**
	 * The purchase runs later, and nothing is returned to the caller.
	 */
	public static void buyItem(final String id) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.purchase(id);
				}
			});
		}
	}
	
	public static void restoreItem(final String id) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.restore(id);
				}
			});
		}
	}
	
	public static void showalert(final String s) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.showalert(s);
				}
			});
		}
	}
	
	public static void showAlertabeta(final ServerInfo si) {
		if (hdlr != null && ativ != null) {
			hdlr.post(new Runnable() {
				@Override
				public void run() {
					ativ.showalert_beta(si);
				}
			});
		}
	}
	

}
