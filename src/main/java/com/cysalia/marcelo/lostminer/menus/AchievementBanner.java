/*
 * Draws one sliding achievement notification and animates it through three states: 0 slides down
 * into place, 1 rests, 2 slides back up above the screen. Banners form a chain through pai and
 * filho. A banner with no pai rests at the top edge and counts down its hold time, while one with
 * a pai settles just under it and waits. When the top banner has fully left, blit returns false
 * and moves its filho to y 0; the caller then clears that filho's pai so its own countdown starts.
 * Each blit advances the animation at most once per 25 ms and then draws the frame.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class AchievementBanner {
	/**
	 * Hold time in milliseconds for the top banner before it slides away; milisPARADO is reset to
	 * this after each exit.
	 */
	private long milisPARADOTOTAL = 3000;
	

	private int destX = 0;
	public int destY = 0;
	private int destWidth = 0;
	private int destHeight = 0;
	
	private int tileWidth = 0;
	private int destWidth1 = 0;
	
	private int destWidthPlus = 0;
	private int destWidthF = 0;
	
	private int posTextX = 22;
	private int posTextY = 17;
	
	private int destWidthAux = 89;
	
	private int destWidthICON = 0;
	private int destHeightICON = 0;
	
	/**
	 * 0 sliding in, 1 resting, 2 sliding out; a pai reads this in blit and setY to decide whether
	 * to drag this banner along.
	 */
	public int state = 0;
	private String texto;
	private String texto2;
	private Texture txt;
	
	public int posVinicial = 0;
	
	public AchievementBanner pai = null;
	public AchievementBanner filho = null;
	
	private AGLFont glfont;
	private int fontHeight = 1;
	
	private RGBColor YELLOW = new RGBColor(255,255,0);
	
	/**
	 * Time of the last animation step; -1 means the next blit starts timing from now.
	 */
	private long dt = -1;
	private long milisPARADO = milisPARADOTOTAL;
	
	private int iconOffset;
	private int xIcon;
	private int yIcon;
	
	public AchievementBanner(String texto, int iy, int ix,AchievementBanner pai) {
		super();
		this.texto2 = Textos.getString(R.string.ui75);
		
		this.pai = pai;
		if(this.pai != null){
			this.pai.filho = this;
		}
		
		
		this.texto = texto;
		txt = TextureManager.getInstance().getTexture("achievements");

		this.destWidth = GameConfigs.getCorrecterTam(111);
		this.destHeight = GameConfigs.getCorrecterTam(22);
		
		
		this.glfont = MRenderer.glFont3;
		
		Rectangle r = new Rectangle();
		
		glfont.getStringBounds(texto, r);
		int fontWidth = r.width;
		this.fontHeight = r.height;
		
	
		tileWidth = 1;
		
		destWidth1 = GameConfigs.getCorrecterTam(1);
		destWidthF = GameConfigs.getCorrecterTam(7);
		
		posTextX = GameConfigs.getCorrecterTam(22);
		posTextY = GameConfigs.getCorrecterTam(17);
		
		destWidthAux = GameConfigs.getCorrecterTam(89);
		
		destWidthICON = GameConfigs.getCorrecterTam(16);
		destHeightICON = GameConfigs.getCorrecterTam(16);
		
		iconOffset = GameConfigs.getCorrecterTam(3);
		
		
		// Icon cells in the atlas sit on an 18-pixel grid starting 1 pixel in and 23 pixels down;
		// e.g. ix 2, iy 1 gives source (37, 41).
		xIcon = ix*18+1;
		yIcon = iy*18+23;
		
		
		// A name wider than the body area extends the middle strip by the excess; e.g. fontWidth
		// 120 against destWidthAux 89 gives 31, otherwise the strip is destWidth1 wide.
		if(fontWidth > this.destWidthAux){
			this.destWidthPlus = fontWidth-this.destWidthAux;
		}else{
			this.destWidthPlus = destWidth1;
		}
		
		// The first banner starts fully above the screen; a later one starts hidden behind its pai
		// and slides down out from under it.
		if(this.pai == null){
			this.posVinicial = -this.destHeight;
		}else{
			this.posVinicial = this.pai.destY;
		}
		this.destY = this.posVinicial;
		
		
	}
	
	public boolean blit(FrameBuffer buffer) {
		
		if(dt == -1){
			dt = System.currentTimeMillis();
		}
		
		long tempoGasto = (System.currentTimeMillis()-dt);
		
		// Steps are taken only once 25 ms have passed, so a slow frame gives one larger step
		// instead of many small ones.
		if(tempoGasto >= 25){
			switch (state) {
			case 0:
				// Speed is 4 × destWidth1 per 25 ms; with destWidth1 1 and 60 ms elapsed this
				// moves (int)(4 × 2.4) = 9 pixels, and never less than 1.
				int mudarTempoCentSegundos = (int) (this.destWidth1*4*((tempoGasto/25f))); 
				if(mudarTempoCentSegundos <= 1){
					mudarTempoCentSegundos = 1;
				}
				
				
				this.destY += mudarTempoCentSegundos;
				if(this.pai == null){
					if(this.destY >= 0){
						this.destY = 0;
						state = 1;
					}
				}else{
					// A banner with a pai stops one banner height below it rather than at the top.
					if(this.destY >= (this.pai.destY+this.destHeight)){
						this.destY = this.pai.destY+this.destHeight;
						this.state = 1;
					}
				}
				
				break;
			case 1:{
				
				this.milisPARADO -= tempoGasto;
				
				// Only the top banner counts down; a queued banner keeps at least 200 ms so it
				// still rests briefly once it becomes the top one.
				if(this.pai == null){
					if(milisPARADO <= 0){
						state = 2;
					}
				}else{
					if(milisPARADO <= 200){
						milisPARADO = 200;
					}
				}
				break;
			}
			case 2:
				int mudarTempoCentSegundos2 = (int) (this.destWidth1*4*((tempoGasto/25f))); 
				if(mudarTempoCentSegundos2 <= 1){
					mudarTempoCentSegundos2 = 1;
				}
				this.destY -= mudarTempoCentSegundos2;
				// Fully hidden: reset to the initial state, move the filho up to the top and
				// report that this banner is finished.
				if(this.destY <= -this.destHeight){
					this.destY = -this.destHeight;
					
					state = 0;
					milisPARADO = milisPARADOTOTAL;
					dt = -1;
					if(this.filho != null){
						this.filho.setY(0);
					}
					return false;
				}else{
					// While rising, a resting filho is dragged along so it stays attached beneath.
					if(this.filho != null){
						if(this.filho.state == 1){
							this.filho.setY(this.destY+this.destHeight);
						}
					}
					
				}
			break;
			}
			
			
			
			
			// The timer restarts only after a step, so elapsed time accumulates across frames
			// shorter than 25 ms.
			dt = System.currentTimeMillis();
		}
		// The frame is built from three atlas slices: the 111-pixel body, a 1-pixel column
		// stretched to destWidthPlus, and the 7-pixel right cap placed after it.
		buffer.blit(this.txt, 0, 0, this.destX, this.destY, 111, 22,this.destWidth, this.destHeight, 10, false);
		buffer.blit(this.txt, 112, 0, this.destX+this.destWidth, this.destY, this.tileWidth, 22,this.destWidthPlus, this.destHeight, 10, false);
		
		buffer.blit(this.txt, 114, 0, this.destX+this.destWidth+this.destWidthPlus, this.destY, 7, 22,this.destWidthF, this.destHeight, 10, false);
		
		buffer.blit(this.txt, xIcon, yIcon, this.destX+this.iconOffset, this.destY+this.iconOffset, 16, 16,this.destWidthICON, this.destHeightICON, 10, false);
		
		
		// The yellow header sits one font height above the name line.
		this.glfont.blitString(buffer, texto2, this.destX+posTextX, posTextY+this.destY-fontHeight, 10, YELLOW,false);
		this.glfont.blitString(buffer, texto, this.destX+posTextX, posTextY+this.destY, 10, RGBColor.WHITE,false);
		return true;
	}
	
	/**
	 * Moves this banner and, when its filho is resting, keeps the filho directly below; only one
	 * level of the chain is adjusted here.
	 */
	public void setY(int y){
		this.destY = y;
		if(this.filho != null){
			if(this.filho.state == 1){
				this.filho.destY = y+this.destHeight;
			}
		}
	}


}
