/*
 * Draws a text button from three stretched atlas slices with a centred label, optionally flanked
 * by two star or film icons, and tracks its press state. has_touch marks the button pressed, and
 * soltou reports one completed press. blit chooses the normal, pressed or greyed slices from that
 * state and from setDisponibilidade.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_aux {
	private boolean pressed = false;
	private boolean disponivel = true;
	private boolean star = false;
	private boolean film = false;
	private String s;
	private RGBColor fontColor;
	private RGBColor fontColor_ind;
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	private int destWidth;
	private int destHeight;
	private int sw;
	private int sh;
	private int desls;

	public Button_aux(Texture guibuttons, String string, int x, int y, int w, int h) {
		s = string;
		fontColor = RGBColor.WHITE;
		fontColor_ind = new RGBColor(128, 128, 128);

		// x,y is the centre and w is the middle width. Each end cap adds h*8/32, so the hit box is
		// wider than w. For example, h 32, x 100, y 100 and w 60 give caps of 8, x_ini 62 to x_f
		// 138 and y_ini 84 to y_f 116.
		int difw = (h * 8) / 32;
		x_ini = x - (w / 2) - difw;
		x_f = x + (w / 2) + difw;
		y_ini = y - (h / 2);
		y_f = y_ini + h;

		destWidth = w;
		destHeight = h;

		// Icons are h*10/16 square and inset h*3/16 from the top and outer edges, so h 32 gives a
		// size of 20 and an inset of 6.
		sw = (h * 10) / 16;
		sh = sw;

		desls = (h * 3) / 16;
	}

	public Button_aux(Texture guibuttons, String string, int x, int y, int w, int h, int type) {
		this(guibuttons, string, x, y, w, h);
		// type 1 adds stars and type 2 adds film icons; any other value adds none.
		if (type == 1)
			star = true;
		if (type == 2)
			film = true;
	}

	public void setDisponibilidade(boolean bool) {
		disponivel = bool;
	}

	public boolean soltou() {
		if (disponivel && pressed) {
			ManejaEfeitos.press(false);
			pressed = false;
			return true;
		}
		return false;
	}

	/**
	 * Sliding off a pressed button plays the release effect. Entering plays the press effect only
	 * once.
	 */
	public boolean has_touch(int x, int y) {
		if (disponivel)
			if (x >= x_ini && x <= x_f && y >= y_ini && y <= y_f) {
				if (!pressed)
					ManejaEfeitos.press(true);
				pressed = true;
				return true;
			}else if (pressed){
				ManejaEfeitos.press(false);
				pressed = false;	
			}
		pressed = false;
		return false;
	}

	public void blit(FrameBuffer fb, Rectangle r, Texture tex, AGLFont fontMA, int forcaAlfa) {
		Rectangle rtemp = fontMA.getStringBounds(s, r);
		// The cap width matches difw from the constructor, so the three slices fill exactly x_ini
		// to x_f.
		int wbl = (destHeight * 8) / 32;
		int wbr = (destHeight * 8) / 32;
		if (disponivel) {
			if (!pressed) {
				fb.blit(tex, 88, 48, x_ini + wbl, y_ini, 8, 32, (int) destWidth, (int) destHeight, forcaAlfa, false);
				fb.blit(tex, 80, 48, x_ini, y_ini, 8, 32, wbl, (int) destHeight, forcaAlfa, false);
				fb.blit(tex, 96, 48, x_ini + wbl + destWidth, y_ini, 8, 32, wbr, (int) destHeight, forcaAlfa, false);
			} else {
				fb.blit(tex, 112, 48, x_ini + wbl, y_ini, 8, 32, (int) destWidth, (int) destHeight, forcaAlfa, false);
				fb.blit(tex, 104, 48, x_ini, y_ini, 8, 32, wbl, (int) destHeight, forcaAlfa, false);
				fb.blit(tex, 120, 48, x_ini + wbl + destWidth, y_ini, 8, 32, wbr, (int) destHeight, forcaAlfa, false);
			}
			// The label is centred horizontally over the middle slice, with its baseline a quarter
			// of the text height below the vertical centre.
			fontMA.blitString(fb, s, x_ini + (destWidth / 2) + wbl - rtemp.width / 2,
					y_ini + (destHeight / 2) + rtemp.height / 4, forcaAlfa, fontColor);
		} else {
			fb.blit(tex, 191, 40, x_ini + wbl, y_ini, 8, 32, (int) destWidth, (int) destHeight, forcaAlfa, false);
			fb.blit(tex, 183, 40, x_ini, y_ini, 8, 32, wbl, (int) destHeight, forcaAlfa, false);
			fb.blit(tex, 199, 40, x_ini + wbl + destWidth, y_ini, 8, 32, wbr, (int) destHeight, forcaAlfa, false);
			fontMA.blitString(fb, s, x_ini + (destWidth / 2) + wbl - rtemp.width / 2,
					y_ini + (destHeight / 2) + rtemp.height / 4, forcaAlfa, fontColor_ind);
		}
		// Icons go at both outer ends and are drawn at a fixed alpha of 10, ignoring forcaAlfa.
		if (star) {
			fb.blit(tex, 0, 112, x_ini + desls, y_ini + desls, 15, 15, sw, sh, 10, false);
			fb.blit(tex, 0, 112, x_ini + wbl + destWidth + wbr - desls - sw, y_ini + desls, 15, 15, sw, sh, 10, false);
		}
		if (film) {
			fb.blit(tex, 218, 192, x_ini + desls, y_ini + desls, 13, 13, sw, sh, 10, false);
			fb.blit(tex, 218, 192, x_ini + wbl + destWidth + wbr - desls - sw, y_ini + desls, 13, 13, sw, sh, 10, false);
		}
	}
}
