/*
 * Shows a modal "THANK YOU FOR PLAYING!" panel centered on screen, with a close button. The
 * constructor computes the whole layout once from the framebuffer size. touch tracks whether the
 * close button is under a press or move, and on release over it clears MRenderer.temDialogBanner
 * and temHouseAd and sets mostroubannerfinal. blit draws a full-screen backdrop, a shadow, the two
 * panel parts, the close button and the text.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.ads.BannerAux;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class DialogBanner {
	
	private boolean sobreClose=false;
	private String text="THANK YOU FOR PLAYING!";
	private AGLFont glfont=MRenderer.glFont2;
	private Texture guis;
	private Texture guis2;

	private int H,W,destH,destW,destH2,Xini_Close,Yini_Close,destWClose,destHClose,sombraoffset;
	
	private int destX,destY,destY2;
	private int textx,texty;
	
	public DialogBanner(FrameBuffer fb){
		guis=TextureManager.getInstance().getTexture("guis");
		guis2=TextureManager.getInstance().getTexture("guis2");
		H=42;
		W=173;
		destH=GameConfigs.getCorrecterTam(H);
		destW=GameConfigs.getCorrecterTam(W);
		destH2=GameConfigs.getCorrecterTam(25);

		Xini_Close=GameConfigs.getCorrecterTam(152);
		Yini_Close=GameConfigs.getCorrecterTam(1);
		destWClose=GameConfigs.getCorrecterTam(14);
		destHClose=GameConfigs.getCorrecterTam(12);
		sombraoffset=GameConfigs.getCorrecterTam(4);
		
		destX=fb.getWidth()/2-destW/2;
		// Centers the combined height destH+destH2 vertically; the lower part starts at destY2.
		destY=fb.getHeight()/2-(destH2+destH)/2;
		destY2=destY+destH;

		
		// Puts the close button flush with the panel's right edge, one scaled pixel below its top.
		Xini_Close=destX+destW-destWClose;
		Yini_Close+=destY;

		Rectangle r = new Rectangle();
		glfont.getStringBounds(text, r);
		textx=(fb.getWidth()-r.width)/2;
		// Centers the text horizontally; vertically it is placed from the screen height minus
		// BannerAux.bannerH, raised by a quarter of the font height.
		texty=(fb.getHeight()-BannerAux.bannerH)/2-(r.height/4);
	}
	
	
	public void touch(boolean pt, boolean tirar, float x,float y){
		if(tirar||pt==true){
			if(x>=Xini_Close&&x<=Xini_Close+destWClose){
				if(y>=Yini_Close&&y<=Yini_Close+destHClose){
					// Plays the press sound only when the touch enters the button, and the release
					// sound when it leaves.
					if(!sobreClose){
						ManejaEfeitos.pressMini(true);
						sobreClose=true;
					}
					return;
				}
			}
				
			if(sobreClose){
				ManejaEfeitos.pressMini(false);
				sobreClose=false;
			}		
		}else{
			if(sobreClose){
				MRenderer.temDialogBanner=false;
				MRenderer.temHouseAd=false;
				sobreClose=false;
				MRenderer.mostroubannerfinal=true;
			}
		}
	}
	public void blit(FrameBuffer fb){	
		
		// Stretches an 8x8 patch over the whole screen as the backdrop behind the dialog.
		fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);
		fb.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH+destH2, 4, false);
		fb.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, 10, false);
		fb.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2, 10, false);
		// Uses the source image at x=157 while hovered and the one at x=141 otherwise.
		if(sobreClose)fb.blit(guis2, 157, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
		else fb.blit(guis2, 141, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);

		glfont.blitString(fb, text,textx,texty, 10,RGBColor.BLACK ,false);

	}
	
}
