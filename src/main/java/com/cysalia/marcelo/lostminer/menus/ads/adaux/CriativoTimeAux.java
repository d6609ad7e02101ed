/*
 * Limits block placement in creative mode. A static counter starts at 80, or 100 with premiumship
 * via liberaTempo, and each putBloco spends one. Going below zero locks placement for 120 seconds.
 * While locked, blit draws a countdown and a button, count runs the timer from frame time in
 * milliseconds, and releasing a touch on the button requests a reward video. All counter and lock
 * state is static and shared by every instance.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class CriativoTimeAux {
	private static Texture guis5;
	
	private static final int BLOCOMAX=80;
	private static int blocos =BLOCOMAX;
	
	private static boolean locked=false;
	
	private static int poxX,poxY,Xb,W,H,WHb;
	
	public static boolean tocandob=false;
	
	private Rectangle r = new Rectangle();
	private RGBColor color= new RGBColor(44,44,26);

	private AGLFont glFont;
	private int texty,textx,textxf;

	private int lastbS=-10;
	private String lastb=null;
	
	private static final int SEGSMAX=120;
	private static int segundos;
	private float frameElapsed = 0;
	
	public CriativoTimeAux(FrameBuffer fb){
		guis5=TextureManager.getInstance().getTexture("guis5");
		WHb=GameConfigs.getCorrecterTam(15);
		H = WHb;
		W = GameConfigs.getCorrecterTam(38);
		
		
		int offSetY=GameConfigs.getCorrecterTam(2);
				
		poxY=GameConfigs.getCorrecterTam(1);
		poxX=MRenderer.gui1.Xach-W;
		
		
		Xb=poxX-WHb-offSetY;
		
		glFont=MRenderer.glFont3;
		glFont.getStringBounds("0:00", r);
		
		texty=poxY+(WHb/2)+(r.height/4);
		textx=poxX+GameConfigs.getCorrecterTam(3);
		textxf=textx+r.width;
	}
	public void liberaTempo(boolean premiumship){
		locked=false;
		if(!premiumship){
			blocos=BLOCOMAX;
		}else{
			// 80 × 1.25 = 100 blocks.
			blocos=(int) (BLOCOMAX*1.25f);
		}
	}
	/**
	 * From 80, calls 1-80 take the counter down to 0 and return true. Call 81 makes it -1, starts
	 * the 120 s lock and returns false. Later calls stay at -1 and are refused until liberaTempo.
	 */
	public boolean putBloco(){
		 
		if(blocos>=0){
			blocos--;
		
			if(blocos==-1){
				frameElapsed=0;
				segundos=SEGSMAX;
				locked=true;
			}
		}
		
		if(locked){
			ManejaEfeitos.toobad();
			MRenderer.lockTimeCreative();			
		}
		return !locked;
	}
	
	public void blit(FrameBuffer fb,float dt){
		
		if(!locked){
			fb.blit(guis5, 0, 175, poxX, poxY, 38, 15, W, H, 10, false);
						
			// Rebuilds the label string only when the count changes.
			if(lastbS!=blocos||lastb==null){
				lastbS=blocos;
				lastb=""+blocos;
			}
			
			
			glFont.getStringBounds(lastb, r);
			// Right-aligns the count to textxf, the right edge of a "0:00" label.
			glFont.blitString(fb, lastb,textxf-r.width,texty, 10,color , false);
			
		}else{
			fb.blit(guis5, 0, 191, poxX, poxY, 38, 15, W, H, 10, false);
			if(!tocandob){
				fb.blit(guis5, 40, 191, Xb, poxY, 15, 15, WHb, WHb, 10, false);
			}else{
				fb.blit(guis5, 55, 191, Xb, poxY, 15, 15, WHb, WHb, 10, false);
			}
			
			// Formats m:ss, for example 120 → "2:00", 75 → "1:15", 9 → "0:09".
			int mi = 0;
			int sg=segundos;
			if(sg>=60){
				mi=(int) Math.floor((float)((float)segundos/(float)60));
				sg=segundos%60;
			}
			
			String texto1=mi+":";
			
			if(sg>=10)texto1+=""+sg;
			else texto1+="0"+sg;
			
			glFont.blitString(fb, texto1,textx,texty, 10,color , false);
		}
	}
	
	public void count(float dt){
		if(locked){
			frameElapsed += dt;
			// dt is summed as milliseconds; any excess over 1000 is discarded when a second is
			// counted.
			if (frameElapsed >= 1000){
				frameElapsed = 0;
				segundos--;
				if(segundos<=0){
					MRenderer.liberaCreativoTime(false);
				}
			}
		}
	}
	
	public void touch(int pt, boolean tirar, float x,float y){
		if(!locked)return;
		// Press or move (tirar, or pt of -2) only tracks whether the touch is over the button; a
		// release while over it triggers the video request.
		if(tirar||pt==-2){
			if(x>=Xb&&x<=Xb+WHb){
				if(y>=poxY&&y<=poxY+WHb){
					tocandob=true;
				}else tocandob=false;
			}else tocandob=false;
		}else{
			if(tocandob){
				tocandob=false;
				if(AdControl.hasDisponibel(AdControl.REWVIDEO)){
					MRenderer.showRewarderVideo(0,0,0,MRenderer.VIDEOPERTIME);
				}else{
					MRenderer.noRewarderVideo();
				}
			}
		}
	}
}
