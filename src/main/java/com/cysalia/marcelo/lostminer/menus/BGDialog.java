/*
 * Builds and draws a centred, scaled dialog frame with an optional close button and optional back
 * and next arrows, and turns touches into button results. The constructor fixes every screen
 * rectangle once from the page height and offsets, scaled through GameConfigs.getCorrecterTam.
 * blit draws from those rectangles, and touch hit-tests against them. Callers drive touch twice
 * per gesture: first with onlyCheck true or id -2 to mark which button is under the finger, then
 * with a release, so touch returns 2, 1 or -1 only for a button marked earlier. The static
 * tutorial fields are shared by every instance.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class BGDialog {
	private Texture tut = null;
	private boolean sobreClose = false;
	/**
	 * Callers set hasNext and hasBack; when one is false its arrow is drawn in a third, inactive
	 * look and is never hit-tested.
	 */
	public boolean hasNext = false;
	public boolean hasBack = false;
	private boolean sobreNext = false;
	private boolean sobreBack = false;
	private boolean showClose = false;
	public boolean showNP = false;
	/**
	 * When true, blit first covers the whole frame buffer with a stretched texture patch and then
	 * draws the dialog over it.
	 */
	public boolean escureceFundo = false;

	private Texture guis2;
	private int TutDedoW;
	private int TutDedoH;
	public int Wpag;
	private int HpagMax;
	private int sombraoffset;
	private int W;
	public int destW;
	private int Hbottom;
	private int destHbottom;
	private int Hmin;
	private int destHmin;
	private int Yini_Close;
	private int destWClose;
	private int destHClose;
	private int destWHmenores;
	private int destWNP;
	private int Xini_NP;
	private int Xini_NP2;
	private int Yini_NP;
	private int destH;
	private int H;
	public int Hpag;
	public int destX;
	public int destY;
	private int destY2;
	private int Xini_Close;
	/**
	 * Frame body height plus bottom strip height in screen pixels, read by callers to lay out
	 * their content.
	 */
	public int destHTotal;
	
	/**
	 * These are static, so the tutorial pointer state and its blink timer are shared by every
	 * dialog. While bloqToX is true, each blit adds dt to dtauxTut and flips tutState whenever the
	 * timer reaches 200.
	 */
	public static boolean bloqToX = false;
	public static boolean tutState = false;
	public static float dtauxTut = 0.0f;

	public BGDialog(int hPag, boolean showClose, boolean hasNP, int destX, int destY) {
		this.showClose = showClose;
		this.showNP = hasNP;
		tut = TextureManager.getInstance().getTexture("guitut");
		guis2 = TextureManager.getInstance().getTexture("guis2");
		TutDedoW = GameConfigs.getCorrecterTam(18);
		TutDedoH = GameConfigs.getCorrecterTam(11);
		
		Wpag = GameConfigs.getCorrecterTam(149);
		HpagMax = GameConfigs.getCorrecterTam(76);
		sombraoffset = GameConfigs.getCorrecterTam(4);
		W = 173;
		destW = GameConfigs.getCorrecterTam(W);
		Hbottom = 24;
		destHbottom = GameConfigs.getCorrecterTam(Hbottom);
		int alturaTrend = GameConfigs.getCorrecterTam(13);
		int offsetTrend = GameConfigs.getCorrecterTam(10);
		Hmin = 26;
		destHmin = GameConfigs.getCorrecterTam(Hmin);
		Yini_Close = GameConfigs.getCorrecterTam(1);
		destWClose = GameConfigs.getCorrecterTam(14);
		destHClose = GameConfigs.getCorrecterTam(12);
		destWHmenores = GameConfigs.getCorrecterTam(14);
		destWNP = GameConfigs.getCorrecterTam(9);
		Xini_NP = GameConfigs.getCorrecterTam(146);
		Xini_NP2 = GameConfigs.getCorrecterTam(163);
		Yini_NP = GameConfigs.getCorrecterTam(89);
		
		// The page height is capped at HpagMax, and the body height destH is the page height minus
		// alturaTrend plus offsetTrend.
		if (hPag > HpagMax)
			hPag = HpagMax;
		destH = hPag - alturaTrend + offsetTrend;
		// Above the minimum, the source height H is destH divided by one scaled unit, so the
		// texture slice matches the drawn size. Otherwise the frame is pinned to the minimum and
		// Hpag is worked back from it, so callers see the page height that actually fits. For
		// example, with alturaTrend 13 and offsetTrend 10, hPag 40 gives destH 37.
		if (destH > destHmin) {
			H = destH / GameConfigs.getCorrecterTam(1);
		} else {
			destH = destHmin;
			H = Hmin;
			hPag = destH - offsetTrend + alturaTrend;
		}
		Hpag = hPag;

		// Centres the frame plus bottom strip on the MRenderer frame size, then shifts it by the
		// constructor offsets. Every button position below is relative to this result.
		this.destX = MRenderer.fbW / 2 - destW / 2 + destX;
		this.destY = MRenderer.fbH / 2 - (destH + destHbottom) / 2 + destY;
		destY2 = this.destY + destH;
		Xini_Close = this.destX + destW - destWClose;
		Yini_Close += this.destY;
		Xini_NP += this.destX;
		Xini_NP2 += this.destX;
		// The arrows sit on the bottom strip, offsetTrend above its lower edge.
		Yini_NP = destY2 + destHbottom - offsetTrend;
		destHTotal = destH + destHbottom;
	}

	/**
	 * Draw order matters: the shadow, body and bottom strip come first so the buttons and tutorial
	 * pointer land on top. The method always returns true.
	 */
	public boolean blit(FrameBuffer buffer, float dt) {
		if(bloqToX){
			dtauxTut += dt;
			if (dtauxTut>=200) {
				tutState = !tutState;
				dtauxTut = 0.0f;
			}
		}
		if (escureceFundo) {
			buffer.blit(guis2, 61, 216, 0, 0, 8, 8, buffer.getWidth(), buffer.getHeight(), 4, false);
		}
		// The shadow is drawn sombraoffset down and to the right of the frame, and covers the body
		// and bottom strip together.
		buffer.blit(guis2, 61, 216, destX + sombraoffset, destY + sombraoffset, 12, 12, destW, destH + destHbottom, 4,
				false);
		buffer.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, 10, false);
		buffer.blit(guis2, 0, 188, destX, destY2, W, Hbottom, destW, destHbottom, 10, false);
		if (showClose) {
			if (sobreClose)
				buffer.blit(guis2, 157, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
			else
				buffer.blit(guis2, 141, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
			// The tutorial pointer sits just left of the close button, centred on it vertically,
			// and alternates between two frames with tutState.
			if(bloqToX){
				if(!tutState)
					buffer.blit(tut, 110, 70, Xini_Close - TutDedoW, Yini_Close + destHClose / 2  - TutDedoH / 2, 18, 11, TutDedoW, TutDedoH, 10, false);
				else
					buffer.blit(tut, 110, 81, Xini_Close - TutDedoW, Yini_Close + destHClose / 2  - TutDedoH / 2, 18, 11, TutDedoW, TutDedoH, 10, false);
			}
		}
		if (showNP) {
			if (hasBack) {
				if (!sobreBack) {
					buffer.blit(guis2, 65, 103, Xini_NP, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
				} else {
					buffer.blit(guis2, 85, 103, Xini_NP, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
				}
			} else {
				buffer.blit(guis2, 105, 103, Xini_NP, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
			}

			if (hasNext) {
				if (!sobreNext) {
					buffer.blit(guis2, 75, 103, Xini_NP2, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
				} else {
					buffer.blit(guis2, 95, 103, Xini_NP2, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
				}
			} else {
				buffer.blit(guis2, 115, 103, Xini_NP2, Yini_NP, 9, 9, destWNP, destWNP, 10, false);
			}
		}
		return true;
	}

	/**
	 * Returns 0 when no action is taken. In check mode it only updates the hover flags, playing
	 * the press effect when a button is entered and the release effect when it is left.
	 */
	public int touch(int id, boolean onlyCheck, float x_ini, float y_ini) {
		if (onlyCheck || id == -2) {
			if (showClose) {
				// Each hit box is a square of side destWHmenores from the button's top-left
				// corner, with inclusive edges.
				if (x_ini >= Xini_Close && x_ini <= Xini_Close + destWHmenores && y_ini >= Yini_Close
						&& y_ini <= Yini_Close + destWHmenores) {
					if (!sobreClose) {
						ManejaEfeitos.pressMini(true);
						sobreClose = true;
					}
				} else if (sobreClose) {
					ManejaEfeitos.pressMini(false);
					sobreClose = false;
				}
			}
			if (showNP) {
				if (hasNext) {
					if (x_ini >= Xini_NP2 && x_ini <= Xini_NP2 + destWHmenores && y_ini >= Yini_NP
							&& y_ini <= Yini_NP + destWHmenores) {
						if (!sobreNext) {
							ManejaEfeitos.pressMini(true);
							sobreNext = true;
						}
					} else if (sobreNext) {
						ManejaEfeitos.pressMini(false);
						sobreNext = false;
					}
				}
				if (hasBack) {
					if (x_ini >= Xini_NP && x_ini <= Xini_NP + destWHmenores && y_ini >= Yini_NP
							&& y_ini <= Yini_NP + destWHmenores) {
						if (!sobreBack) {
							ManejaEfeitos.pressMini(true);
							sobreBack = true;
						}
					} else if (sobreBack) {
						ManejaEfeitos.pressMini(false);
						sobreBack = false;
					}
				}
			}
		} else {
			// A release counts only on a button that the check pass marked and that the finger is
			// still over. That button's flag is cleared and touch returns 2 for close, 1 for next
			// or -1 for back, tested in that order.
			if (!onlyCheck) {
				if (showClose && x_ini >= Xini_Close && x_ini <= Xini_Close + destWHmenores && y_ini >= Yini_Close
						&& y_ini <= Yini_Close + destWHmenores && sobreClose) {
					ManejaEfeitos.pressMini(false);
					sobreClose = false;
					return 2;
				}
				if (showNP) {
					if (hasNext && x_ini >= Xini_NP2 && x_ini <= Xini_NP2 + destWHmenores && y_ini >= Yini_NP
							&& y_ini <= Yini_NP + destWHmenores && sobreNext) {
						ManejaEfeitos.pressMini(false);
						sobreNext = false;
						return 1;
					}
					if (hasBack && x_ini >= Xini_NP && x_ini <= Xini_NP + destWHmenores && y_ini >= Yini_NP
							&& y_ini <= Yini_NP + destWHmenores && sobreBack) {
						ManejaEfeitos.pressMini(false);
						sobreBack = false;
						return -1;
					}
				}
			}
		}
		return 0;
	}

}
