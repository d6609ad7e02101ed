/*
 * An enter key for the on-screen keyboard. It is tamH tall and tamH*2*tammult wide, and a square
 * icon is drawn flush with its right edge. It uses the same touch-then-soltou press handling as
 * the other keys.
 */
package com.cysalia.marcelo.lostminer.menus.mykeyboard;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class KeyEnter {
	
	private boolean apertado = false;
	
	private int tamH, tamW;
	private Texture tex;
	public String ch;
	private int x, y, xf, yf;
	private int x2, y2, tam;

	public KeyEnter(int tamH, float tammult, int x, int y, String ch){
		this.tamH = tamH;
		// tamH 40 with tammult 1 gives width 80, the 2:1 shape of its 32x16 source region.
		this.tamW = (int)(this.tamH*2*tammult);
		this.x = x - this.tamW/2;
		this.y = y - this.tamH/2;
		this.ch = ch;
		tex = TextureManager.getInstance().getTexture("guis3");
		xf = this.x + this.tamW;
		yf = this.y + this.tamH;
		tam = tamH;
		// The icon is tamH square, aligned to the key's top-right corner.
		x2 = xf - tam;
		y2 = this.y;
	}
	
	public void blit(FrameBuffer fb){
		if(!apertado){
			fb.blit(tex, 0, 48, x, y, 32, 16, tamW, tamH, -1, false);
		}else{
			fb.blit(tex, 32, 48, x, y, 32, 16, tamW, tamH, -1, false);
		}
		fb.blit(tex, 64, 48, x2, y2, 16, 16, tam, tam, 10, false);

	}
	
	public boolean touch(float x, float y){
		// Edges are inclusive. The press effect plays only on the change from released to pressed.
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
	 * Call when the finger lifts; true means the key was held, and it is reset to released.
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
