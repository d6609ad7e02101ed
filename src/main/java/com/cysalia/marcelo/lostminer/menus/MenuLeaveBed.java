/*
 * Draws a single button near the bottom of the screen and calls MRenderer.dorme(false,true,0) when
 * the button's soltou reports true. The button is created on the first blit, because its position
 * depends on the buffer size and the font's measured text size. Until blit has run, touch does
 * nothing.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class MenuLeaveBed
{
	private boolean iniciou=false;
    private Texture guis=null;
	
    private String tamanho="You are alive!";
	private AGLFont glFont;
	private Rectangle r;
	
	Button_aux botao1;
	private int YIni;

	public MenuLeaveBed( AGLFont f ,Rectangle rect,Resources res)
	{
		glFont=f;
		r=rect;
		guis=TextureManager.getInstance().getTexture("guis");
		YIni=GameConfigs.getCorrecterTam(5);
		iniciou=false;
	}
	
	public void blit(FrameBuffer buffer)
	{
		r=glFont.getStringBounds(tamanho, r);
	    int wauni=r.width;
	    int wauni2=r.height*2;
		
		if(!iniciou)
		{
			// The button is twice as tall as the reference string's bounds, and y is the buffer
			// height minus half that height minus YIni. For example, a 20-pixel line on a
			// 480-pixel buffer with YIni 10 gives height 40 and y = 480 - 20 - 10 = 450.
			botao1=new Button_aux(guis,Textos.getString(R.string.ui47),(buffer.getWidth()/2), buffer.getHeight()-(wauni2/2)-YIni,wauni,wauni2);
		    iniciou=true;
		}
		botao1.blit(buffer, r, guis, glFont,10);
	}

	public void touch(int id,boolean acordou,float x,float y)
	{
		if (botao1 != null)
		{
			if (!acordou && id != -2)
			{			
				if (botao1.soltou())
					MRenderer.dorme(false,true,0);
			} else {							
				botao1.has_touch((int) x, (int) y);			
		
			}
		}
	}
}
