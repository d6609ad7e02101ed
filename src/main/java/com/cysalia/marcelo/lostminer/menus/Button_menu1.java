/*
 * Main menu tile for play, options or leaderboard. The constructor sizes and centers it and picks
 * the atlas column by kind, and setDisponibilidade toggles availability. has_touch and soltou
 * report a press only while the tile is available, and blit draws the normal, pressed or disabled
 * row.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_menu1 
{
	public static int PLAY=0;
	public static int OP=1;
	public static int LEADERBOARD=2;
	private boolean pressed=false;
	private boolean disponivel=true;
	public int destWidth;
	public int destHeight;	
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	private int x1;
	private int y1; 
	private int y2;
	private int y3;
	public Button_menu1(int cx,int y_ini, int a, float f, int bool) 
	{
		// The base size of 42x40 is scaled by f and then by a further 1.2.
		this.destWidth=(int)(GameConfigs.getCorrecterTam(42)*f*1.2f);
		this.destHeight=(int)(GameConfigs.getCorrecterTam(40)*f*1.2f);
		// With bool 0 the tile is centered on cx; with bool 1 it shifts half a width right, so its
		// left edge is at cx.
		this.x_ini=cx-destWidth/2+bool*destWidth/2;
		this.x_f=x_ini+destWidth;
		// Here y_ini is the parameter, so the box is centered on it: a height of 41 spans y-20 to
		// y+21.
		this.y_ini=y_ini-destHeight/2;
		this.y_f=y_ini+destHeight-destHeight/2;
		// Any other value of a leaves x1 at 0, the same column as OP.
		if(a==PLAY)
		{
			x1=42; 
		}
		if(a==OP)
		{
			x1=0;
		}
		if(a==LEADERBOARD)
		{
			x1=84;
		}
		// These are the rows for the normal, pressed and disabled frames.
		y1=135;
		y2=175;
		y3=215;
	}
		
	public void setDisponibilidade(boolean d) 
	{
		disponivel=d;		
	}
	public boolean soltou()
	{
		// Availability is checked again so that a press left over from before disabling is not
		// reported.
		if((pressed)&&(disponivel))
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
		if(disponivel)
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
			}
		}
		pressed=false;
		return false;
	}
	public void blit(FrameBuffer fb, Rectangle r,Texture guibutton, AGLFont f, int id_f)
	{
		if(disponivel)
		{
			if(!pressed)
			fb.blit(guibutton,x1,y1,x_ini,y_ini,42,40,destWidth,destHeight,id_f,false);
			else 
			fb.blit(guibutton,x1,y2,x_ini,y_ini,42,40,destWidth,destHeight,id_f,false);
		}
		else
		{
			fb.blit(guibutton,x1,y3,x_ini,y_ini,42,40,destWidth,destHeight,id_f,false);			
		}
	}
}
