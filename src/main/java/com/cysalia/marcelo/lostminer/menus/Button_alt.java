/*
 * Draws a square icon button from a texture atlas and tracks its press state through touch calls.
 * has_touch marks the button pressed while a touch lies inside it, and soltou then reports one
 * completed press. blit picks the normal, pressed or inactive atlas cell from that state and from
 * setDisponibilidade.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_alt {
	private boolean pressed = false;
	private int tex_inixI = 0;
	private int tex_iniyI = 0;
	private boolean gps = false;
	private int tex_inix2 = 0;
	private int tex_iniy2 = 0;
	private int tex_inixB = -1;
	private int tex_iniyB = -1;
	private boolean disponivel = true;
	private int destWidth;
	private int destHeight;
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	private int tex_inix;
	private int tex_iniy;
	private int tex_inixP;
	private int tex_iniyP;

	public Button_alt(Texture guibuttons, int num, int x, int y, int w) {

		// A -1 for either coordinate places the button at a fixed scaled offset from the top-left
		// corner.
		if (x == -1 || y == -1) {
			x = GameConfigs.getCorrecterTam(2);
			y = GameConfigs.getCorrecterTam(2);
		}

		destWidth = w;
		destHeight = w;

		x_ini = x;
		x_f = x_ini + destWidth;
		y_ini = y;
		y_f = y_ini + destHeight;

		// num selects the atlas cells for the normal and pressed looks. Only 2 and 3 set a
		// separate inactive cell; other values leave it at 0,0, and unknown values leave every
		// cell at 0,0.
		if (num == 0) {
			// botao fechar
			tex_inix = 149;
			tex_iniy = 41;
			tex_inixP = 167;
			tex_iniyP = 41;
		} else if (num == 1) {
			// setinha ir
			tex_inix = 149;
			tex_iniy = 59;
			tex_inixP = 167;
			tex_iniyP = 59;
		} else if (num == 2) {
			// botao close dev black
			tex_inix = 82;
			tex_iniy = 82;
			tex_inixP = 100;
			tex_iniyP = 82;
			tex_inixI = 118;
			tex_iniyI = 82;
		} else if (num == 3) {
			// botao close dev white
			tex_inix = 82;
			tex_iniy = 100;
			tex_inixP = 100;
			tex_iniyP = 100;
			tex_inixI = 118;
			tex_iniyI = 100;
		} else if (num == 4) {
			// xis botao close dev black
			tex_inix = 136;
			tex_iniy = 82;
			tex_inixP = 136;
			tex_iniyP = 100;
		} else if (num == 5) {
			// menos botao close dev black
			tex_inix = 64;
			tex_iniy = 82;
			tex_inixP = 64;
			tex_iniyP = 100;
		} else if (num == 6) {
			// setinha play
			tex_inix = 81;
			tex_iniy = 16;
			tex_inixP = 81;
			tex_iniyP = 34;
		} else if (num == 7) {
			// setinha back
			tex_inix = 203;
			tex_iniy = 192;
			tex_inixP = 203;
			tex_iniyP = 207;
		} else if (num == 8) {
			// botao play services
			gps = true;
			tex_inix = 77;
			tex_iniy = 159;
			tex_inixP = 77;
			tex_iniyP = 173;
			tex_inix2 = 63;
			tex_iniy2 = 173;
			tex_inixB = 91;
			tex_iniyB = 151;
		}

	}

	public void setDisponibilidade(boolean bool) {
		disponivel = bool;
	}

	/**
	 * Returns true once per press: it clears pressed, so a second call without a new touch returns
	 * false.
	 */
	public boolean soltou() {
		if (disponivel && pressed) {
			ManejaEfeitos.pressMini(false);
			pressed = false;
			return true;
		}
		return false;
	}

	/**
	 * The bounds are inclusive, and the press effect plays only on the first touch inside. A touch
	 * outside, or any touch while unavailable, clears pressed without a release effect.
	 */
	public boolean has_touch(int x, int y) {
		if (disponivel)
			if (x >= x_ini && x <= x_f && y >= y_ini && y <= y_f) {
				if (!pressed)
					ManejaEfeitos.pressMini(true);
				pressed = true;
				return true;
			}
		pressed = false;
		return false;
	}

	public void blit(FrameBuffer fb, Rectangle r, Texture tex, AGLFont fontMA, int forcaAlfa) {
		if (disponivel) {
			if (!pressed) {
				if (!gps)
					fb.blit(tex, tex_inix, tex_iniy, x_ini, y_ini, 14, 14, destWidth, destHeight, forcaAlfa, false);
				else {
					if (PlayServicesAux.conectadoGS())
						fb.blit(tex, tex_inix2, tex_iniy2, x_ini, y_ini, 14, 14, destWidth, destHeight, forcaAlfa, false);
					else
						fb.blit(tex, tex_inix, tex_iniy, x_ini, y_ini, 14, 14, destWidth, destHeight, forcaAlfa, false);
				}
			} else
				fb.blit(tex, tex_inixP, tex_iniyP, x_ini, y_ini, 14, 14, destWidth, destHeight, forcaAlfa, false);
		} else
			fb.blit(tex, tex_inixI, tex_iniyI, x_ini, y_ini, 14, 14, destWidth, destHeight, forcaAlfa, false);

		// The overlay comes from a 56x56 region and is drawn after the button so it stays on top.
		if (gps)
			fb.blit(tex, tex_inixB, tex_iniyB, x_ini, y_ini, 56, 56, destWidth, destHeight, forcaAlfa, false);
	}
}
