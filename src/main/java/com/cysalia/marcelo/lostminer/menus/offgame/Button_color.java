/*
 * Draws a square button whose look follows GameConfigs.BLOODOPTION and which reacts to touch only
 * while GameConfigs.showBlood is true. has_touch records a press, with a press effect, and soltou
 * reports the release once and clears it. When showBlood is false, a greyed tile is drawn and
 * touches are ignored.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class Button_color {
	private boolean pressed = false;
	private Texture guis;
	private int destWidth,destHeight;
	int x_ini,x_f;
	int y_ini,y_f;
	
	
	public Button_color(Texture guis,int x,int y)
	{
		
		this.guis = guis;
		
		// Size is the 13-pixel source tile scaled by getCorrecterTam; the box is square.
		destWidth = GameConfigs.getCorrecterTam(13);
		destHeight = destWidth;
		x_ini = x;
		x_f = x_ini+destHeight;
		// y is the vertical centre, so the hit box spans half a size above and below it, while x
		// is the left edge.
		y_ini = y-destHeight/2;
		y_f = y_ini+destHeight;
		
	}
	

	
	
	public boolean soltou()
	{
		// Reports true once per press and resets pressed, so a second call returns false.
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
		// Reached on a miss or when showBlood is false. In the second case pressed is cleared
		// without calling ManejaEfeitos.press(false).
		pressed = false;
		return false;
	}
	
	public void blit(FrameBuffer buffer)
	{
		
		if (GameConfigs.showBlood)
		{
			// Options 0 to 3 each pick a 13x13 tile from the guis texture; any other value draws
			// no base tile.
			if (GameConfigs.BLOODOPTION == 0)
			buffer.blit(guis, 102, 0, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			if (GameConfigs.BLOODOPTION == 1)
				buffer.blit(guis, 115, 0, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			if (GameConfigs.BLOODOPTION == 2)
				buffer.blit(guis, 102, 13, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			if (GameConfigs.BLOODOPTION == 3)
				buffer.blit(guis, 115, 13, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
		}
		else
		{
			buffer.blit(guis, 115, 52, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
			
		}
		// The pressed overlay is drawn on top of whichever base tile was drawn.
		if (pressed)
			buffer.blit(guis, 102, 52, x_ini, y_ini, 13, 13, destWidth, destHeight, 10, false);
	}
		

}
