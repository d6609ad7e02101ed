/*
 * Top-right corner button drawn from 34x15 source pixels. The constructor fixes its bounds against
 * the right edge x8, has_touch and soltou track a press, and blit draws the matching atlas frame.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class Button_join {
	private boolean pressed = false;
	private Texture guisad;
	private int destWidth;
	private int destHeight;
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	public Button_join(Texture guisad,int x8) 
	{
		this.guisad=guisad;
		destWidth=GameConfigs.getCorrecterTam(34);
		// Height keeps the 34:15 source ratio with integer division, so a width of 68 gives 30.
		destHeight=destWidth*15/34;		
		// The right edge sits getCorrecterTam(1) to the left of x8.
		x_ini=x8-destWidth-GameConfigs.getCorrecterTam(1);
		x_f=x_ini+destWidth;
		y_ini=GameConfigs.getCorrecterTam(1);
		y_f=y_ini+destHeight;
	}
	public boolean soltou()
	{
		if(pressed)
		{
			ManejaEfeitos.press(false);
			pressed=false;
			return true;
		}
		else
		return false;		
	}
	public boolean has_touch(int cx, int cy)
	{
		if((cx>=x_ini)&&(cx<=x_f)&&(cy>=y_ini)&&(cy<=y_f))
		{
			if(!pressed)
			ManejaEfeitos.press(true);
			pressed=true;					
			return true;
		}
		else 
		{
			// Moving off the button after a press cancels it and calls press(false), so a later
			// soltou returns false.
			if(pressed)
			{
				ManejaEfeitos.press(false);
				pressed=false;
			}
			pressed=false;
			return false;
		}
	}
	public void blit(FrameBuffer fb)
	{
		if(!pressed)
		fb.blit(guisad,34,208,x_ini,y_ini,34,15,destWidth,destHeight,10,false);
		else 
		fb.blit(guisad,0,208,x_ini,y_ini,34,15,destWidth,destHeight,10,false);		
	}
}
