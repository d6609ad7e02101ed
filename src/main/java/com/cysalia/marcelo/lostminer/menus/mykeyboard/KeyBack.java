/*
 * A backspace key for the on-screen keyboard. It draws a stretched background, switched by pressed
 * state, with a smaller icon centered on it. Hit-testing and press/release follow the same
 * touch-then-soltou pattern as the other keys.
 */
package com.cysalia.marcelo.lostminer.menus.mykeyboard;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class KeyBack {

	private boolean apertado = false;

	private int tamW, tamH;
	private int tamWH2;
	private int x2, y2;
	private Texture tex;
	public String ch;
	private int x, y, xf, yf;

	public KeyBack(int tamW, int tamH, int x, int y, String ch) {
		this.tamW = tamW;
		this.tamH = tamH;
		// The icon side is tamH/1.6: tamH 48 gives 30, drawn 15 pixels up and left of the key
		// center.
		tamWH2 = (int) (this.tamH / 1.6f);
		this.x2 = x - tamWH2 / 2;
		this.y2 = y - tamWH2 / 2;
		this.x = x - this.tamW / 2;
		this.y = y - this.tamH / 2;
		this.ch = ch;
		tex = TextureManager.getInstance().getTexture("guis3");
		xf = this.x + this.tamW;
		yf = this.y + this.tamH;
	}

	public void blit(FrameBuffer fb) {
		if (!apertado) {
			fb.blit(tex, 32, 0, x, y, 16, 16, tamW, tamH, -1, false);
		} else {
			fb.blit(tex, 48, 0, x, y, 16, 16, tamW, tamH, -1, false);
		}
		// The icon comes from a 10x10 source region and is drawn on top of either background.
		fb.blit(tex, 64, 0, x2, y2, 10, 10, tamWH2, tamWH2, 10, false);
	}

	public boolean touch(float x, float y) {
		// Inclusive bounds test. Leaving the key clears the pressed state, so soltou reports only
		// releases made on the key.
		if (x >= this.x && x <= this.xf && y >= this.y && y <= this.yf) {
			if (!apertado)
				ManejaEfeitos.pressMini(true);
			apertado = true;
			return true;
		} else {
			apertado = false;
			return false;
		}
	}

	/**
	 * Returns true once per press and plays the release effect.
	 */
	public boolean soltou() {
		if (apertado) {
			ManejaEfeitos.pressMini(false);
			apertado = false;
			return true;
		}
		return false;
	}

}
