/*
 * Square button drawn from a 21x21 source, with its right edge at cx. has_touch and soltou track a
 * press, and blit draws the released or pressed frame from the given texture without transparency.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class Button_search 
{
	private boolean pressed = false;
	public int destWidth;
	public int destHeight;
	private int x1;
	private int y1;
	private int x2;
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	
	public Button_search(int cx, int y, int width, int type) 
	{
		this.destWidth=width;
		this.destHeight=width;
		// x_ini is cx minus the width, so cx is the right edge, not the center.
		this.x_ini=cx-destWidth;
		this.x_f=x_ini+destWidth;
		this.y_ini=y;
		this.y_f=y_ini+destHeight;
		// Type 0 uses row 141 and any other type row 162; column 69 is the released frame and
		// column 90 the pressed one.
		if(type==0)
		{
			x1=69; 
			y1=141;
			x2=90;
		}
		else
		{
			x1=69; 
			y1=162;
			x2=90; 			
		}
		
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
			if(pressed)
			{
				ManejaEfeitos.press(false);
				pressed=false;
			}			
			pressed=false;
			return false;
		}
	}
	
	public void blit(FrameBuffer fb,Texture guibutton)
	{
		// A transValue of -1 makes jPCT draw the frame opaque.
		if(!pressed)
		fb.blit(guibutton,x1,y1,x_ini,y_ini,21,21,destWidth,destHeight,-1,false);
		else 
		fb.blit(guibutton,x2,y1,x_ini,y_ini,21,21,destWidth,destHeight,-1,false);		
	}	
}
