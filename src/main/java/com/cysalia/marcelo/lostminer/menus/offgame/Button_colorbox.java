/*
 * A square swatch button with a numeric id that chooses its colour tile, plus an ON flag that
 * picks the highlighted version of that tile. Touch works as in Button_color: has_touch records a
 * press only while GameConfigs.showBlood is true, and soltou reports the release once. This class
 * never changes ON, so the caller sets it, typically after soltou returns true. blit does not
 * check showBlood or pressed.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

/**
 * classe de um botão
 */
public class Button_colorbox {
	private boolean pressed = false;
	public boolean ON = false;
	public int id = 0;
	private Texture guis;
	public int destWidth,destHeight;
	int x_ini,x_f;
	int y_ini,y_f;
	
	
	
	/**
	 * Unlike Button_color, y here is the top edge of the square, not its centre.
	 */
	public Button_colorbox(Texture guis,int id,int x,int y)
	{
		this.id = id;
		
		this.guis = guis;
		
		destWidth = GameConfigs.getCorrecterTam(13);
		destHeight = destWidth;
		x_ini = x;
		x_f = x_ini+destHeight;
		y_ini = y;
		y_f = y_ini+destHeight;
		
	}
	

	
	
	public boolean soltou()
	{
		if ((GameConfigs.showBlood) && (pressed))
		{
			ManejaEfeitos.press(false);
			pressed = false;
			return true;
		}
		return false;
	}
	
	public boolean has_touch(int x, int y)
	{
		if (GameConfigs.showBlood)
		{
			if ( (x >= x_ini) && (x <= x_f)
					&& (y >= y_ini) && (y <= y_f) )
			
			{
				if (!pressed)
					ManejaEfeitos.press(true);
				pressed = true;
				return true;
			}
			else
			{
				if (pressed)
				{
					ManejaEfeitos.press(false);
					pressed = false;
				}
			}
		}
		// Every path that does not hit, including showBlood being false, leaves pressed cleared.
		pressed = false;
		return false;
	}
	
	public void blit(FrameBuffer buffer)
	{
		// Each id 0 to 3 maps to a 13x13 tile. The ON tile sits 26 pixels lower in the texture,
		// for example 102,0 becomes 102,26. Ids outside 0 to 3 draw nothing.
		if (id == 0)
		{
			if (!ON)
			buffer.blit(guis, 102, 0, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			else
			buffer.blit(guis, 102, 26, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
		}
		if (id == 1)
		{
			if (!ON)
				buffer.blit(guis, 115, 0, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			else
				buffer.blit(guis, 115, 26, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
		}
		if (id == 2)
		{
			if (!ON)
				buffer.blit(guis, 102, 13, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			else
				buffer.blit(guis, 102, 39, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
		}
		if (id == 3)
		{
			if (!ON)
				buffer.blit(guis, 115, 13, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			else
				buffer.blit(guis, 115, 39, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
		}
	}
		

}
