/*
 * A toggle box with a text label to its right. ON starts true, has_touch records whether the box
 * is pressed, and soltou flips ON when a recorded press is released. The label position and
 * widthTotal are computed once from the font's bounds for the text, so later font or text changes
 * do not move the label.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * classe de um botão
 */
public class CheckBox {
	private boolean pressed = false;
	private int texto_X = 0;
	private String text;
	public  int texto_Y = 0;
	public boolean ON = true;
	public int destWidth,destHeight;
	int x_ini,x_f;
	int y_ini,y_f;
	private AGLFont glFont;
	public int widthTotal = 0;
	
	private int tex_inix,tex_iniy,tex_inixP,tex_iniyP;

	
	
	public CheckBox(Texture guis,String text,AGLFont font,int x,int y,int sourceTam)
	{
		this.text = text;
		
		destWidth = sourceTam;
		destHeight = destWidth;
		x_ini = x;
		x_f = x_ini+destWidth;
		y_ini = y;
		y_f = y_ini+destHeight;
		
		// Source tiles are 14x14: the ON tile is at 46,99 and the off tile at 46,81.
		tex_inix = 46;
		tex_iniy = 245-164;
		tex_inixP = 46;
		tex_iniyP = 263-164;
		
		Rectangle r = new Rectangle();
		r = font.getStringBounds(text, r);

		// The gap between box and label is half the text height, and the label y is placed a
		// quarter text height below the box's middle. With a 40-pixel box and text 100 wide by 20
		// high, widthTotal is 40+10+100 = 150.
		texto_X = x_ini+destWidth+(r.height/2);
		texto_Y = y_ini+destHeight/2+(r.height/4);
		this.glFont = font;
		
		widthTotal = destWidth+(r.height/2)+r.width;
		
		
	}
	

	
	
	
	public boolean soltou()
	{	
		if (pressed)
		{
			ON = ! ON;
			pressed = false;
			return true;
		}
		return false;	
	}
	
	/**
	 * Lets a caller consume the release without toggling, by passing false.
	 */
	public boolean soltou(boolean trocar)
	{	
		if (pressed)
		{
			if (trocar)
				ON = ! ON;
			pressed = false;
			return true;
		}
		return false;	
	}
	
	
	
	/**
	 * A press and a move off the box clear pressed, so releasing elsewhere does not toggle. No
	 * press effect is played here.
	 */
	public boolean has_touch(int x, int y)
	{
		if ( (x >= x_ini) && (x <= x_f)
				&& (y >= y_ini) && (y <= y_f) )
		
		{
			pressed = true;
			return true;
		}
		pressed = false;
		return false;
	}
	
	
	public void blit(FrameBuffer buffer,Texture guis,int itemDistance)
	{
		
		// itemDistance is passed as the blit's transparency value for the box, while the label
		// always uses 10.
		if (ON)
			buffer.blit(guis, tex_inixP, tex_iniyP, x_ini, y_ini, 14, 14, destWidth, destHeight,itemDistance, false);
		else
			buffer.blit(guis, tex_inix, tex_iniy, x_ini, y_ini, 14, 14, destWidth, destHeight, itemDistance, false);
		
		glFont.blitString(buffer, text, texto_X, texto_Y, 10, RGBColor.WHITE);
		
		
	}
		

}
