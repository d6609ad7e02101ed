/*
 * Draws and hit-tests a fixed-size cost button placed by setXY. Its label is either the prize
 * number beside a small icon or, in video mode, a single centered icon. A touch runs through
 * has_touch, which marks the button pressed while the point is inside and the button is available,
 * and soltou, which reports and clears that press on release. blit uses the same state to pick the
 * disabled, normal or pressed background.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_cost1 
{
	private boolean pressed=false;
	private String prize="";
	private int p=0;
	private boolean disponivel=true;
	boolean video;
	private Texture guisad=TextureManager.getInstance().getTexture("guiad");
	private Texture guis=TextureManager.getInstance().getTexture("guis");
	public int destWidth =GameConfigs.getCorrecterTam(44);
	public int destHeight=GameConfigs.getCorrecterTam(24);
	private int destWH   =GameConfigs.getCorrecterTam(10);
	private int destWv   =GameConfigs.getCorrecterTam(15);
	private int destHv   =GameConfigs.getCorrecterTam(16);
	private int pixel=GameConfigs.getCorrecterTam(2);
	private AGLFont glFont=MRenderer.glFont;
	private Rectangle r =new Rectangle();
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	public Button_cost1()
	{		
	}
	/**
	 * x_f and y_f are inclusive edges used by has_touch, so call this before any touch test; until
	 * then all four bounds are 0.
	 */
	public void setXY(int x, int y)
	{
		this.x_ini=x;
		this.x_f=x_ini+destWidth;
		this.y_ini=y;
		this.y_f=y_ini+destHeight;		
	}
	/**
	 * Returns true once per press: the flag is cleared, so a second call without a new has_touch
	 * hit returns false.
	 */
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
	
	/**
	 * ManejaEfeitos.press(true) fires only on the change into pressed, not on every move inside
	 * the box.
	 */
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
				if(pressed){pressed=false;}
				pressed=false;
				return false;
			}
		}
		else
		{
			pressed=false;
			return false;
		}
	}
	

	public int getPrize() 
	{
		return p;
	}
	/**
	 * prize caches the decimal text so blit does not rebuild it every frame.
	 */
	public void setPrize(int p) 
	{
		this.p=p;
		prize=""+p;
	}
	public void setDisponibilidade(boolean d) 
	{
		disponivel=d;
	}
	public void setvideo(boolean d) 
	{
		video=d;
	}
	public void blit(FrameBuffer fb)
	{
		if(!disponivel)
		{
			fb.blit(guisad,129,0,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
		}
		else
		{
			if(!pressed)
			{
				fb.blit(guisad,212,208,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
			}
			else
			{
				fb.blit(guisad,212,232,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
			}
		}
		// Icon and text are centered as one group: destWidth 44, destWH 10, pixel 2 and a text
		// width of 20 give lenght 32 and move 6, so the icon starts at x_ini+6 and the text at
		// x_ini+18.
		glFont.getStringBounds(prize, r);
		int lenght=destWH+pixel+r.width;
		int move =(destWidth-lenght)/2;
		if(!video)
		{
			glFont.blitString(fb, prize, x_ini+destWH+pixel+move, y_ini+destHeight/2+r.height/4, 10, RGBColor.WHITE);
			fb.blit(guis,24,94,x_ini+move,y_ini+destHeight/2-destWH/2,10,10,destWH,destWH,10,false);
		}
		else
		{
			fb.blit(guisad,0,97,x_ini+(destWidth-destWv)/2,y_ini+destHeight/2-destHv/2,15,16,destWv,destHv,10,false);
		}
	}
}
