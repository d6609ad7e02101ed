/*
 * Provides a 44x24 touch button drawn from the "guiad" texture, with n (0-3) choosing its normal
 * and pressed source images; each pressed image sits 24 px below its normal one. setXY must be
 * called before has_touch or blit because it sets the hit box. has_touch marks the button pressed
 * while a touch is inside it, and soltou reports and clears that press on release.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class Button_video {
	private Texture guis;
	private boolean pressed=false;
	int x_ini,x_f,y_f,y_ini;
	/**
	 * Sizes come from getCorrecterTam; a scale above 1 enlarges them, while smaller scales are
	 * ignored.
	 */
	public int destWidth=GameConfigs.getCorrecterTam(44),destHeight=GameConfigs.getCorrecterTam(24);
	private int xim,yim,ximp,yimp;
	public Button_video(float scale,int n){
		guis=TextureManager.getInstance().getTexture("guiad");
		if(scale>1){
			destWidth*=scale;
			destHeight*=scale;
		}
		// Any n outside 0-3 leaves every source offset at 0.
		if(n==0){
			xim=90;
			yim=112;
			ximp=90;
			yimp=136;
		}
		if(n==1){
			xim=152;
			yim=112;
			ximp=152;
			yimp=136;
		}
		if(n==2){
			xim=139;
			yim=64;
			ximp=139;
			yimp=88;
		}
		if(n==3){
			xim=1;
			yim=124;
			ximp=1;
			yimp=148;
		}
	}
	public void setXY(int x,int y){
		x_ini=x;x_f=x+destWidth;
		y_ini=y;y_f=y+destHeight;
	}
	public boolean soltou(){
		if(pressed){
			ManejaEfeitos.press(false);
			pressed=false;
			return true;
		}else return false;
	}
	
	public boolean has_touch(int x, int y) {
		if(x>=x_ini&&x<=x_f){
			if(y>=y_ini&&y<=y_f){
				if(!pressed)ManejaEfeitos.press(true);
				pressed=true;
				return true;
			}
		}
		if(pressed)pressed=false;
		pressed=false;
		return false;
	}
	public void blit(FrameBuffer fb){
		if(!pressed){
			fb.blit(guis, xim, yim, x_ini, y_ini, 44, 24, destWidth, destHeight, 10, false);
		}else{
			fb.blit(guis, ximp, yimp, x_ini, y_ini, 44, 24, destWidth, destHeight, 10, false);
		}
	}
}
