/*
 * A character key of the on-screen keyboard. The constructor takes the key's center and converts
 * it to a top-left corner and bounds. touch runs while a finger is down and release is handled by
 * soltou. Each method plays the press or release effect only when the state changes.
 */
package com.cysalia.marcelo.lostminer.menus.mykeyboard;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class KeyB {
	
	private boolean apertado = false;
	
	private int tamW, tamH;
	private Texture tex;
	private AGLFont fonte;
	public String ch;
	private int x, y, xf, yf;
	private int xs, ys;
	private RGBColor green = new RGBColor(66, 67, 40);

	/**
	 * rs is filled by getStringBounds to center the label; its baseline sits a quarter of the text
	 * height below the key center.
	 */
	public KeyB(int tamW, int tamH, int x, int y, String ch, AGLFont fonte, Rectangle rs){
		this.tamW = tamW;
		this.tamH = tamH;
		this.x = x - this.tamW/2;
		this.y = y - this.tamH/2;
		this.ch = ch;
		tex = TextureManager.getInstance().getTexture("guis3");
		this.fonte = fonte;
		Rectangle r = this.fonte.getStringBounds(ch, rs);
		xs = x - r.width / 2;
		ys = y + r.height / 4;
		xf = this.x + this.tamW;
		yf = this.y + this.tamH;
	}
	
	public void blit(FrameBuffer fb){
		if(!apertado){
			// A 16x16 source region at x 0, or at x 16 when pressed, is stretched to the key size.
			fb.blit(tex, 0, 0, x, y, 16, 16, tamW, tamH, -1, false);
		}else{
			fb.blit(tex, 16, 0, x, y, 16, 16, tamW, tamH, -1, false);
		}
		fonte.blitString(fb, ch, xs, ys, 10, green, false);
	}
	
	public boolean touch(float x, float y){
		// Edges count as inside. Sliding off clears the pressed state silently, so a later soltou
		// returns false.
		if (x >= this.x && x <= this.xf && y >= this.y && y <= this.yf) {
			if(!apertado)
				ManejaEfeitos.pressMini(true);
			apertado = true;
			return true;
		} else {
			apertado = false;
			return false;
		}
	}
	
	/**
	 * Call on finger lift; returns true only if this key was held at that moment.
	 */
	public boolean soltou() {
		if(apertado){
			ManejaEfeitos.pressMini(false);
			apertado = false;
			return true;
		}
		return false;
	}

}
