/*
 * Square icon button with a caption centered below it. The constructor computes the bounds, the
 * caption position and the atlas cells for the chosen type once. has_touch and soltou then track a
 * press, and blit draws the normal or pressed 20x20 cell plus the caption.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Button_leaderboard 
{
	private boolean pressed=false;
	private AGLFont glFont1;
	private String texto;
	private int destWidth;
	private int destHeight;	
	int x_ini;
	int x_f;
	int y_ini;
	int y_f;
	private int texto_x;
	private int texto_y;
	private int tex_inix;
	private int tex_iniy;
	private int tex_inixP;
	private int tex_iniyP;
	public Button_leaderboard(Texture guibutton, int type, int x9,int y9, int width, String texto, AGLFont f) 
	{
		this.texto=texto;
		this.glFont1=f;
		Rectangle r =new Rectangle();
		f.getStringBounds(this.texto, r);
		this.destWidth=width;
		this.destHeight=width;
		this.x_ini=x9;
		this.x_f=x_ini+destWidth;
		this.y_ini=y9;
		this.y_f=y_ini+destHeight;
		// The caption is centered on the button, with its baseline one text height below the
		// bottom edge; the bounds are measured only here, so a later change to texto would not
		// move it.
		this.texto_x=x_ini+destWidth/2-(r.width/2);
		this.texto_y=y_ini+destHeight+r.height;
		// Types 0, 1 and 2 pick columns 88, 108 and 68, with normal row 88 and pressed row 108;
		// any other type leaves all four values at 0.
		if(type==0)
		{
			tex_inix=88; 
			tex_iniy=88;
			tex_inixP=88;
			tex_iniyP=108;
		}
		if(type==1)
		{
			tex_inix=108; 
			tex_iniy=88; 
			tex_inixP=108;
			tex_iniyP=108;
		}
		if(type==2)
		{
			tex_inix=68; 
			tex_iniy=88; 
			tex_inixP=68;
			tex_iniyP=108;
		}
	}
	/**
	 * Uses pressMini rather than press, both here and in has_touch.
	 */
	public boolean soltou()
	{
		if(pressed)
		{
			ManejaEfeitos.pressMini(false);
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
			ManejaEfeitos.pressMini(true);
			pressed=true;					
			return true;
		}
		else 
		{
			// Leaving the box clears pressed without calling pressMini(false).
			pressed=false;
			return false;
		}
	}
	public void blit(FrameBuffer fb,Rectangle r,Texture guibutton, AGLFont f, int id_f)
	{
		if(!pressed)
		fb.blit(guibutton,tex_inix,tex_iniy,x_ini,y_ini,20,20,destWidth,destHeight,id_f,false);
		else 
		fb.blit(guibutton,tex_inixP,tex_iniyP,x_ini,y_ini,20,20,destWidth,destHeight,id_f,false);
		glFont1.blitString(fb, texto, texto_x, texto_y, 10, RGBColor.WHITE);
	}
}
