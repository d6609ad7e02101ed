/*
 * Shows a house advertisement over a dimmed screen: a bordered image picked at random from a tile
 * sheet, plus a close mark. The constructor fixes the layout from the screen size. The image is
 * chosen on the first blit and kept afterwards. Any press inside the box clears
 * MRenderer.temHouseAd; a press outside the close corner also sets clicouhousead.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class DialogHA {

	private final int numerodeads = 3;
	private Texture ads;
	private Texture guis = TextureManager.getInstance().getTexture("guis");
	private int qual = -1,srX,srY;
	private int destX,destY,destWidth,destHeight;
	private int closeX,closeY,closet;
	private int destXb,destYb,destWidthb,destHeightb;




	public DialogHA(FrameBuffer fb,Resources res) {

		destWidth = fb.getWidth()/2;
		// Keeps the 256x171 tile ratio; for example, a 1280-wide screen gives a 640x427 image and
		// a 40-pixel close mark.
		destHeight = destWidth*171/256;

		destX = (fb.getWidth()-destWidth)/2;
		destY = (fb.getHeight()-destHeight)/2;
		closet = destWidth*16/256;
		closeX = destX+destWidth-closet;
		closeY = destY;	
		destWidthb = destWidth+GameConfigs.getCorrecterTam(2);
		destHeightb = destHeight+GameConfigs.getCorrecterTam(2);

		destXb = (fb.getWidth()-destWidthb)/2;
		destYb = (fb.getHeight()-destHeightb)/2;




	}



	public void blit(FrameBuffer fb,float cx) {

		// getRandomAd yields 1, 2 or 3, which select the tiles at (0,0), (256,0) and (0,171).
		if(qual==-1){
			qual = getRandomAd();
			srX = 0;
			srY = 0;
			if(qual==2){
				srX = 256;
				srY = 0;
			}
			if(qual==3){
				srX = 0;
				srY = 171;
			}
			if(qual==4){
				srX = 256;
				srY = 171;
			}	
			if(qual==5){
				srX = 0;
				srY = 342;
			}

		}


		//sfundo
		fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);

		if(ads!=null)
		{
			// One texel stretched into a slightly larger frame behind the image, forming its
			// border.
			fb.blit(ads, 510, 510, destXb,destYb, 1, 1, destWidthb,destHeightb, -1, false);
					
			fb.blit(ads, srX, srY,destX,destY, 256, 171, destWidth,destHeight, -1, false);
			fb.blit(ads, 476, 342,closeX,closeY, 36, 36, closet,closet, 10, false);
		}

	}

	private int getRandomAd() {
		// q ranges from 1 to 3; the check keeps the result at 3 at most.
		int q = (int) ((Math.random()*(numerodeads))+1);
		if(q>=3)
			return 3;
		else
			return q;
	}



	public void touch(float x, float y, boolean press) {
		if(press)
		if(x>=destXb&&x<=destXb+destWidthb&&y>=destYb&&y<=destYb+destHeightb)
		{
			// The close corner test checks only that x is past closeX and y is above the mark's
			// bottom.
			if(x>=closeX&&y<=closeY+closet){//close
				MRenderer.temHouseAd = false;
			}else{
				MRenderer.temHouseAd = false;
				MRenderer.clicouhousead = true;
			}
		}	
	}

}
