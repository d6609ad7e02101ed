/*
 * A space bar for the on-screen keyboard, drawn as one stretched image that changes when pressed.
 * It uses the same touch-then-soltou press handling as the other keys.
 */
package com.cysalia.marcelo.lostminer.menus.mykeyboard;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class KeySpace {
	
	private boolean apertado = false;
	
	private int tamH, tamW;
	private Texture tex;
	public String ch;
	private int x, y, xf, yf;

	public KeySpace(int tamH, float tammult, int x, int y, String ch){
		this.tamH = tamH;
		// Five key-heights times tammult wide: with tammult 1 it matches the 5:1 shape of the
		// 80x16 source region.
		this.tamW = (int)(this.tamH*5*tammult);
		this.x = x - this.tamW/2;
		this.y = y - this.tamH/2;
		this.ch = ch;
		tex = TextureManager.getInstance().getTexture("guis3");
		xf = this.x + this.tamW;
		yf = this.y + this.tamH;
	}
	
	public void blit(FrameBuffer fb){
		if(!apertado){
			// The released image is at source row 16 and the pressed image at row 32.
			fb.blit(tex, 0, 16, x, y, 80, 16, tamW, tamH, -1, false);
		}else{
			fb.blit(tex, 0, 32, x, y, 80, 16, tamW, tamH, -1, false);
		}
	}
	
	public boolean touch(float x, float y){
		// Inclusive bounds test. Moving off the bar clears the pressed state without the release
		// effect.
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
	 * Returns true once per press that ends on the bar.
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
