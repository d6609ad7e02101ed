/*
 * Shop item button made of a scaled 44x24 background, an overlay chosen by id, a white quantity
 * and a yellow price. The constructor fixes the size, and setXY places the button and precomputes
 * both text positions from the current strings. refresh re-runs that layout at the stored
 * position. has_touch and soltou track a press, which blit shows with the pressed frame.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_loja 
{
	private boolean pressed=false;
	public int id =1;
	private Texture guis;
	private AGLFont glFont;
	private String preco;
	private String quant;
	private RGBColor yellow=new RGBColor(224,216,0);
	public int destWidth;
	public int destHeight;
	private int x;
	private int y;
	private int xt; 
	private int xt0;
	private int yt; 
	private int yt0;
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	public Button_loja(int id, float f,AGLFont f1) 
	{
		this.id=id;
		guis=TextureManager.getInstance().getTexture("guiad");
		glFont=f1;
		destWidth=GameConfigs.getCorrecterTam(44);		
		destHeight=GameConfigs.getCorrecterTam(24);
		// Only factors above 1 enlarge the button, so f of 1 or less keeps the base size; f 1.5
		// turns 44x24 into 66x36.
		if(f>1)
		{
			destWidth=(int) (destWidth*f);
			destHeight=(int) (destHeight*f);
		}
	}
	/**
	 * The text offsets depend on the measured strings, so any change to preco or quant needs this
	 * call or refresh before the next blit.
	 */
	public synchronized void setXY(int x, int y)
	{
		this.x=x;
		this.y=y;
		this.x_ini=x;
		this.x_f=x_ini+destWidth;
		this.y_ini=y;
		this.y_f=y_ini+destHeight;	
		Rectangle r =new Rectangle();
		glFont.getStringBounds(preco, r);
		xt = x_ini+(destWidth-r.width)/2; ;
		// The price baseline sits just past the vertical middle: with destHeight 24 it is y_ini+13
		// plus five sixths of the text height, using integer division.
		yt = y_ini+13*destHeight/24+r.height-r.height/6; 
		glFont.getStringBounds(quant, r);
		// The quantity is right-aligned to a point 14/44 of the width in from the right edge,
		// minus one scaled pixel.
		xt0= x_f-destWidth*14/44-r.width-GameConfigs.getCorrecterTam(1);
		yt0= y_ini+11*destHeight/24-GameConfigs.getCorrecterTam(1); 
	}
	public void refresh()
	{
		int a =id;
		setXY(x,y);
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
			if(pressed){pressed=false;}
			pressed=false;
			return false;
		}
	}
	public void blit(FrameBuffer fb)
	{
		if(!pressed)
		{
			fb.blit(guis,212,208,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
		}
		else
		{
			fb.blit(guis,212,232,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
		}
		// id 1 takes the overlay at (22,100); every other id uses (22,78).
		if(id==1)
		{
			fb.blit(guis,22,100,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
		}
		else
		fb.blit(guis,22,78,x_ini,y_ini,44,24,destWidth,destHeight,10,false);
		glFont.blitString(fb, quant, xt0, yt0, 10, RGBColor.WHITE);
		glFont.blitString(fb, preco, xt, yt, 10, yellow);
	}
}
