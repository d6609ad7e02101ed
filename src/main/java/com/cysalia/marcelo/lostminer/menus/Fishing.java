/*
 * Static fishing minigame in which a marker moves across a bar of TOTAL steps. It slips back one
 * step each time dtminus of delta builds up and moves forward one step per pressButton. blit runs
 * the timing and returns 1 when the marker reaches TOTAL, -1 when it reaches 0, and otherwise 0
 * after drawing. init must run first to set the layout and font. Each finished round sets newfish,
 * so the next blit starts a fresh fish.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Fishing {
	
	
	private static int TOTAL = 10;
	private static AGLFont glFont;
	private static int destX,destY,destWidth,destHeight,destWidthb,x,y,passo;
	private static int atual = TOTAL/2;
	private static boolean newfish = true;
	private static float dtminus = 300, dtaux = 0;
	private static String texto = "PRESS B!";
	private static Texture text;


	
	
	private static void resetValues() {
		dtaux = 0;
		// The start step is 3 or 4, and the slip interval falls in [200, 300).
		atual = (int) ((Math.random()*2)+3);//3 ou 4
		dtminus = ((float)Math.random()*100f)+200f;
	}

	public static void init(int w,int h) {
	
		text = TextureManager.getInstance().getTexture("guis3");
		destWidth = GameConfigs.getCorrecterTam(80);
		destHeight = destWidth*11/31;
		
		int w_middle = w/2;
		destX = w_middle-(destWidth/2);
		destY = (h/2)-(destHeight/2);
		// The marker is 4/31 of the bar wide; passo splits the bar into TOTAL steps, so a 240-wide
		// bar gives steps of 24.
		destWidthb = destWidth*4/31;
		passo = destWidth/TOTAL;
		newfish = true;
		dtaux = 0;	
		glFont = MRenderer.glFont;
		Rectangle r = new Rectangle();
		glFont.getStringBounds(texto, r);
		
		x = w_middle-(r.width/2);
		y = destY-r.height;
	}

	/**1=sucess -1=GameOver 0=normal*/
	public static int blit(FrameBuffer fb,float delta) {
		//0 a 10
		//newfish
		if(newfish){
			resetValues();
			newfish = false;
		}
	
		dtaux+=delta;
		// The slip is applied before the win check, so a press to TOTAL in the same frame as a
		// slip is undone.
		if(dtaux>=dtminus){
			atual--;
			dtaux = 0;
			ManejaEfeitos.frod(false);
		}
	
		if(atual>=TOTAL){
			//caught
			newfish = true;
			atual = TOTAL;
			ManejaEfeitos.newOffer();
			return 1;
		}
		if(atual<=0){
			//gameover
			newfish = true;
			atual = 0;
			return -1;
		}

		fb.blit(text, 97, 117, destX,destY, 31, 11, destWidth,destHeight, 10, false);
		fb.blit(text, 93, 117, destX+(passo*atual),destY, 4, 11, destWidthb,destHeight, 10, false);
		glFont.blitString(fb, texto, x,y, 10, GameConfigs.RGB_YELLOW);
			

		return 0;
	}

	public static void pressButton() {
		// Presses between the end of a round and the next blit are ignored.
		if(!newfish){
			atual++;
			ManejaEfeitos.frod(true);
		}
		
	}



}
