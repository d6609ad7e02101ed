/*
 * Centered modal box that shows two fixed localized lines and one line from the caller, with a
 * close button. The constructor fixes panel and button positions from the frame buffer size.
 * setTime fills in the texts and centers them. blit draws a dimming backdrop, a shadow, two
 * stacked panels, the button and the texts. touch tracks whether the pointer is over the button
 * and closes through MRenderer.closeCompletouAchs when it is released there. Until setTime runs,
 * the texts are placeholders drawn at 0,0.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class DialogAchsReached {

	private String text1 = "THANK YOU FOR PLAYING!",
			text2 = "THANK YOU FOR PLAYING!",text3 = "THANK YOU FOR PLAYING!";
	
	
	private int destY;

	/**
	 * These start as design offsets; the constructor replaces the X value and adds the Y offset to
	 * the dialog top.
	 */
	private int searchCloseXini = GameConfigs.getCorrecterTam(152),searchCloseYini = GameConfigs.getCorrecterTam(1);
	private int destWClose = GameConfigs.getCorrecterTam(14),destHClose = GameConfigs.getCorrecterTam(12);
	private int textx1,texty1,textx2,texty2,textx3,texty3;


	private boolean sobreClose = false;

	private int pixel = GameConfigs.getCorrecterTam(4);
	/**
	 * The shadow is offset by one scaled pixel unit.
	 */
	private int sombrao = pixel,destX;

	private AGLFont glfont = MRenderer.glFont2;
	private Texture guis = TextureManager.getInstance().getTexture("guis");
	private Texture guis2 = TextureManager.getInstance().getTexture("guis2");



	/**
	 * Source size of the top panel in guis2; the bottom panel's source is 25 texels tall.
	 */
	private int H = 42,W = 173;
	private int destH_NA_TELA = GameConfigs.getCorrecterTam(H);
	private int destW_NA_TELA = GameConfigs.getCorrecterTam(W);
	private int destY2,destH2_NA_TELA = GameConfigs.getCorrecterTam(25);



	public DialogAchsReached(FrameBuffer fb) {
		destX = (fb.getWidth()/2)-(destW_NA_TELA/2);

		// Centers the combined height of both panels; destY2 is where the lower panel begins.
		destY = (fb.getHeight()/2)-(destH2_NA_TELA+destH_NA_TELA)/2;
		destY2 = destY+destH_NA_TELA;

		searchCloseXini = destX+destW_NA_TELA-destWClose;
		searchCloseYini = destY+searchCloseYini;

	}



	public void blit(FrameBuffer fb) {

		//sfundo
		fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);

		// The shadow spans both panels, shifted right and down by sombrao.
		fb.blit(guis2, 61, 216,destX+sombrao,destY+sombrao, 12, 12, destW_NA_TELA,destH_NA_TELA+destH2_NA_TELA, 4, false);


		fb.blit(guis2, 0, 113, destX,destY, W, H, destW_NA_TELA,destH_NA_TELA, 10, false);
		fb.blit(guis2, 0, 188, destX,destY2, W, 25, destW_NA_TELA,destH2_NA_TELA, 10, false);


		if(sobreClose){
			fb.blit(guis2, 157, 100, searchCloseXini,searchCloseYini, 14, 12, destWClose,destHClose, 10, false);
		}else{
			fb.blit(guis2, 141, 100, searchCloseXini,searchCloseYini, 14, 12, destWClose,destHClose, 10, false);
		}

		glfont.blitString(fb, text1, textx1, texty1, 10, RGBColor.BLACK,false);
		glfont.blitString(fb, text2, textx2, texty2, 10, RGBColor.BLACK,false);
		glfont.blitString(fb, text3, textx3, texty3, 10, RGBColor.BLACK,false);

	}


	public void touch(boolean press,boolean up, float x, float y) {
		// While pressing or moving, only the highlight changes, with a sound on entering or
		// leaving the button; the bounds are inclusive.
		if(press||up)
		{
			if(x>=searchCloseXini&&x<=searchCloseXini+destWClose
					&&y>=searchCloseYini&&y<=searchCloseYini+destHClose){
				if(!sobreClose){
					ManejaEfeitos.pressMini(true);
					sobreClose = true;
				}
				return;
			}
			else{
				if(sobreClose){
					ManejaEfeitos.pressMini(false);
					sobreClose = false;
				}
			}
		}else{
			// A release closes the dialog only if the pointer was last over the button.
			if(sobreClose){
				sobreClose = false;
				MRenderer.closeCompletouAchs();	
			}
		}	
	}	








	public void onBack() {
		MRenderer.closeCompletouAchs();			
	}


	public void setTime(String s, FrameBuffer fb) {
		Rectangle r = new Rectangle();

		text1 = Textos.getString(R.string.ui97);
		text2 = Textos.getString(R.string.ui98);
		text3 = s;

		glfont.getStringBounds(text1, r);
	
		// Each line is centered horizontally; lines step by their measured height around the
		// screen middle, all raised by a quarter height.
		textx1 =  (fb.getWidth()-r.width)/2;
		texty1 =  (fb.getHeight()/2)-(r.height/4)   -r.height;

		glfont.getStringBounds(text2, r);	
		textx2 =  (fb.getWidth()-r.width)/2;
		texty2 =  (fb.getHeight()/2)-(r.height/4)  ;
		
		glfont.getStringBounds(text3, r);	
		textx3 =  (fb.getWidth()-r.width)/2;
		texty3 =  (fb.getHeight()/2)-(r.height/4)  +r.height;
		
	}
	
	
	

	

}
