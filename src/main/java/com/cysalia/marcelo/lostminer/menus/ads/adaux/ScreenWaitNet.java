/*
 * Shows a wait screen with a spinning icon and a five-second countdown asking for a connection.
 * Its layout is fixed from the framebuffer size given to the constructor. blit adds the frame time
 * dt to two accumulators: one drives the spinner and the other the countdown. When the count
 * reaches zero, the text switches to a no-internet message. After 2000 more units, or on any
 * touch, the screen resets itself, hides through MRenderer.showWaitScreen(false) and returns true.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenWaitNet {

	private Texture guis = null;

	private int qual = 0;
	private int wX, wY;
	private int WH;
	private float dtaux = 0;
	
	/**
	 * Starting value of the countdown; reset() restores it.
	 */
	private final int secondsMax = 5;
	private boolean podesair = false;
	private int seconds = secondsMax;
	private float dtaux2 = 0;
	private boolean vaisair = false;
	
	private int xr, yr;
	private int xr2, yr2;
	private int xr3, yr3;
	
	private String text = "PLEASE CONNECT TO THE INTERNET";
	private String text2 = "NO INTERNET :(";
	
	private RGBColor yellow = new RGBColor(251, 252, 0);
	
	private AGLFont font1;
	private AGLFont font2;
	
	public ScreenWaitNet(FrameBuffer fb) {
		
		guis = TextureManager.getInstance().getTexture("guis");
		
		// The spinner is a WH-sized square centered on screen, with the prompt above it and the
		// counter below it.
		WH = GameConfigs.getCorrecterTam(13);
		wX = (fb.getWidth() - WH)/2;
		wY = (fb.getHeight() - WH)/2;
		
		font1 = MRenderer.glFont;
		font2 = MRenderer.glFont2;
		
		Rectangle r = new Rectangle();
		
		// The width of one digit centers the counter, which only ever shows single digits from 5
		// down.
		font2.getStringBounds("0", r);
		xr = (fb.getWidth() - r.width)/2;
		yr = wY+WH+r.height;
		
		font1.getStringBounds(text, r);
		xr2 = (fb.getWidth() - r.width)/2;
		yr2 = wY-r.height;

		font1.getStringBounds(text2, r);
		xr3 = (fb.getWidth() - r.width)/2;
		yr3 = yr2;
	}

	public boolean blit(FrameBuffer fb, float dt) {
		
		dtaux += dt;
		// A new spinner frame every 100 units of accumulated dt, cycling through eight frames.
		if(dtaux>=100){
			dtaux = 0;
			qual++;
			if(qual>=8)
				qual = 0;
		}
		
		if(!podesair){
			dtaux2 += dt;
			// One second is taken off per 1000 accumulated units; at zero, podesair switches to
			// the message phase.
			if(dtaux2>=1000){
				dtaux2 = 0;
				seconds--;
				if(seconds<=0){
					podesair = true;
				}
			}
			font1.blitString(fb, text, xr2, yr2, 10, RGBColor.WHITE, false);
		}else{
			font1.blitString(fb, text2, xr3, yr3, 10, RGBColor.WHITE, false);
		}
		
		if(!podesair){
			// Frames 0-3 read row 184 and frames 4-7 read row 197, both at x 0, 13, 26, 39.
			int posicx = qual==1?13:0;
			posicx = qual==2?26:posicx;
			posicx = qual==3?39:posicx;
			
			int posicy = 184;
			
			posicx = qual==4?0:posicx;
			posicx = qual==5?13:posicx;
			posicx = qual==6?26:posicx;
			posicx = qual==7?39:posicx;
			
			posicy = qual==4?197:posicy;
			posicy = qual==5?197:posicy;
			posicy = qual==6?197:posicy;
			posicy = qual==7?197:posicy;
			
			fb.blit(guis, posicx, posicy, wX, wY, 13, 13, WH, WH, 10, false);
			
			font2.blitString(fb, ""+seconds, xr, yr, 10, yellow, false);
		}else{
			// dtaux2 was zeroed on the last tick, so the message stays 2000 units unless a touch
			// ends it first.
			dtaux2 += dt;
			if(dtaux2>=2000){
				vaisair = true;
			}
		}
		
		if(vaisair){
			// Resets before hiding, so the next show starts a full countdown.
			reset();
			MRenderer.showWaitScreen(false);
			return true;
		}else
			return false;

	}

	public void touch(boolean b2, boolean b3, float x, float y) {
		// Touches count only after the countdown has ended.
		if(podesair){
			if (b3 || b2) {
				vaisair = true;
			}
		}
	}
	
	private void reset(){
		vaisair = false;
		qual = 0;
		dtaux = 0;
		podesair = false;
		seconds = secondsMax;
		dtaux2 = 0;
	}

}
