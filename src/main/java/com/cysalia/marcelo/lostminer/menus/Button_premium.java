/*
 * Top-right button drawn from 31x15 source pixels, with bounds fixed against the right edge x8.
 * has_touch and soltou track a press, and blit reads GameConfigs.ehtop on every frame to choose
 * between two atlas regions.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_premium 
{
	private boolean pressed=false;
	private int x=225; 
	private int y1=145;
	private int y2=130;
	private int xp=152; 
	private int y1p=49;
	private int y2p=34;
	private Texture guisad;
	private int destWidth;
	private int destHeight;	
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	public Button_premium(Texture guisad,int x8) 
	{
		this.guisad=guisad;
		destWidth=GameConfigs.getCorrecterTam(31);
		// Height keeps the 31:15 ratio with integer division, so a width of 62 gives 30.
		destHeight=destWidth*15/31;		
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
			// Dragging off a pressed button cancels it with press(false).
			if(pressed)
			{
				ManejaEfeitos.press(false);
				pressed=false;
			}			
			pressed=false;
			return false;
		}
	}
	
	public void blit(FrameBuffer fb, Rectangle r,Texture guibutton, AGLFont f, int id_f)
	{
		int xx=x;
		int ya=y1;
		int ya1=y2;
		// When ehtop is set, the frames come from column 152, rows 49 and 34, instead of column
		// 225, rows 145 and 130; ya holds the released frame and ya1 the pressed one.
		if(GameConfigs.ehtop)
		{
			xx=xp;
			ya=y1p;
			ya1=y2p;
		}
		if(!pressed)
		fb.blit(guisad,xx,ya,x_ini,y_ini,31,15,destWidth,destHeight,10,false);
		else 
		fb.blit(guisad,xx,ya1,x_ini,y_ini,31,15,destWidth,destHeight,10,false);		
	}
}
