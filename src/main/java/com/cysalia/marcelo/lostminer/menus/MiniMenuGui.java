/*
 * Draws one or two small corner buttons and turns touches on them into actions. touch keeps a
 * per-button flag saying whether the current press is over it. blit uses those flags to choose the
 * normal or highlighted sprite. A release over a button passes its code, 1 or 2, to
 * MRenderer.miniMenuAux. The second button is drawn and tested only while exibesave is set.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class MiniMenuGui {

	private boolean iniciou=false;
	private Texture guis=null;
	private int destWidth,destHeight;
	private int tamH,tamW1,tamW2,tamW3;
	private boolean sobre1=false,sobre2=false;
	private boolean exibesave=false;
	private int YIni,pixel;
	public MiniMenuGui(Resources r){
		guis=TextureManager.getInstance().getTexture("guis");
		iniciou=false;
		YIni=5;
		destWidth=GameConfigs.getCorrecterTam(14);
		destHeight=GameConfigs.getCorrecterTam(12);
		pixel=GameConfigs.getCorrecterTam(1);
		// Hit-box edges: the first button spans YIni to tamW1, and the second starts one scaled
		// pixel later at tamW2, is just as wide and ends at tamW3.
		tamH=YIni+destHeight;
		tamW1=YIni+destWidth;
		tamW2=YIni+destWidth+pixel;
		tamW3=YIni+destWidth+pixel+destWidth;
	}
	
	public void blit(FrameBuffer buffer){
		if(iniciou==false){
			iniciou=true;
		}
		if(sobre1==false){
			buffer.blit(guis, 95, 118, YIni, YIni, 14, 12, destWidth, destHeight, -1, false);
		}
		else{
			// The highlighted sprite sits 11 texels below the normal one in the atlas.
			buffer.blit(guis, 95, 129, YIni, YIni, 14, 12, destWidth, destHeight, -1, false);
		}
		
		if(exibesave){
			if(sobre2==false){
				buffer.blit(guis, 82, 118, YIni+destWidth+pixel, YIni, 14, 12, destWidth, destHeight, -1, false);
			}else{
				buffer.blit(guis, 82, 129, YIni+destWidth+pixel, YIni, 14, 12, destWidth, destHeight, -1, false);
			}
		}
	}
	
	private void soltou(int codigo){
		MRenderer.miniMenuAux(codigo);
	}
	
	public void touch(int pointid,boolean pressed,float X,float Y){
		// A pointid of -2 is handled like a press, and the sound plays only when the touch enters
		// a button.
		if(pressed || pointid==-2){
			if(X>=YIni&&X<=tamW1&&Y>=YIni&&Y<=tamH){
				if(!sobre1){
					ManejaEfeitos.pressMini(true);
					sobre1=true;
				}
			}
			else {sobre1=false;}
			if(exibesave){
				if(X>=tamW2&&X<=tamW3&&Y>=YIni&&Y<=tamH){
					if(!sobre2){
						ManejaEfeitos.pressMini(true);
						sobre2=true;
					}
				}
				else {sobre2=false;}
			}
		}else{
			if(pressed==false){
				if(sobre1){soltou(1); 
				ManejaEfeitos.pressMini(false);
				}
				if(exibesave){
					if(sobre2){
						soltou(2); 
						ManejaEfeitos.pressMini(false);
					}
				}
			sobre1=false;
			sobre2=false;
			}
		}
		return;
	}
}
