/*
 * Shows a centred block made of an image strip from the "guiad" texture, three text lines and two
 * stacked buttons, and acts on whichever button's soltou reports true. blit measures the text each
 * frame, creates both buttons on its first call, then draws the strip, the text and the buttons.
 * touch either passes coordinates to both buttons or, when acordou is false and id is not -2,
 * checks soltou on each. The first button sets AdControlEspecial.clicouRate, calls
 * MRenderer.rateou, exits menus0 and calls OtherStuff.rate; the second only exits menus0.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.playservices.OtherStuff;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class MenuRate
{
	private boolean iniciou = false;
	private Texture guis = null;
	private Texture guis2 = null;
	
	private String tamanho = "You are alive!";
	
	private AGLFont glFont;
	private Rectangle r;
	Button_aux botao1;
	Button_aux botao2;
	private int destWidthS;
	private int destHeightS;

	public MenuRate(AGLFont f, Rectangle rect, Resources res)
	{
		glFont = f;
		r = rect;
		guis = TextureManager.getInstance().getTexture("guis");
		guis2 = TextureManager.getInstance().getTexture("guiad");
		iniciou = false;
		
		destWidthS=GameConfigs.getCorrecterTam(79);
	    destHeightS=GameConfigs.getCorrecterTam(14);
	}

	public void blit(FrameBuffer buffer)
	{
		r = glFont.getStringBounds(tamanho, r);
		int wauni = r.width;
		// The two button heights differ: 2.2 and 1.8 times the line height, so a 20-pixel line
		// gives 44 and 36.
		int wauni2 = (int) (r.height * 2.2f);
		int wauni3 = (int) (r.height * 1.8f);

		if (!iniciou)
		{	
			r = glFont.getStringBounds(Textos.getString(R.string.ui41), r);
			
			// tam starts from the block top, which is half the buffer height minus half the total
			// block height, just as comeco does below but measured with ui41's bounds. It then
			// moves down past the image strip and four and a half lines, so the first button lands
			// under the three text lines drawn at comeco + destHeightS + one, two and three lines.
			int tam = buffer.getHeight() / 2 - ((wauni2 + wauni3 + r.height * 3 + r.height / 4 + r.height / 2 + r.height / 2+destHeightS) / 2) + destHeightS + r.height * 3 + r.height / 2 + r.height;
			// The first button is as wide as whichever is larger, the ui41 text or the reference
			// string.
			botao1 = new Button_aux(guis, Textos.getString(R.string.ui41b), (buffer.getWidth() / 2), tam, Math.max(r.width, wauni), wauni2);
			// The second button's y is the first's plus half of both heights plus a quarter line,
			// so the two stack with a small gap. For example, heights 44 and 36 with a 20-pixel
			// line give tam + 40 + 5.
			botao2 = new Button_aux(guis, Textos.getString(R.string.ui41), (buffer.getWidth() / 2), tam + (wauni2 + wauni3) / 2 + r.height / 4, r.width, wauni3);
			iniciou = true;
		}
		
		r = glFont.getStringBounds(Textos.getString(R.string.ui80a), r);
		int comeco = buffer.getHeight() / 2 - ((wauni2 + wauni3 + r.height * 3 + r.height / 4 + r.height / 2 + r.height / 2+destHeightS) / 2);
		
		// Copies the 79x14 region at (176,166) of guiad, scaled to destWidthS by destHeightS,
		// centred horizontally at the block top.
		buffer.blit(guis2,176, 166,(buffer.getWidth() - destWidthS)/2,comeco,79, 14,destWidthS ,destHeightS, 10, false);
		
		
		// The text starts one line below the image strip; each following line is drawn one line
		// height lower.
		int YLocal = comeco + destHeightS + r.height;
		
		r = glFont.getStringBounds(Textos.getString(R.string.ui80a), r);
		glFont.blitString(buffer, Textos.getString(R.string.ui80a), (buffer.getWidth() - r.width) / 2, YLocal, 10, RGBColor.WHITE);
		r = glFont.getStringBounds(Textos.getString(R.string.ui80b), r);
		glFont.blitString(buffer, Textos.getString(R.string.ui80b), (buffer.getWidth() - r.width) / 2, YLocal + r.height, 10, RGBColor.WHITE);
		r = glFont.getStringBounds(Textos.getString(R.string.ui80c), r);
		glFont.blitString(buffer, Textos.getString(R.string.ui80c), (buffer.getWidth() - r.width) / 2, YLocal + r.height * 2, 10, RGBColor.WHITE);

		botao1.blit(buffer, r, guis, glFont, 10);
		botao2.blit(buffer, r, guis, glFont, 10);

	}

	public void touch(int id, boolean acordou, float x, float y)
	{
		// Both buttons exist only after the first blit, so touches that arrive earlier are
		// dropped.
		if ((botao1 != null) && (botao2 != null))
		{
			if (!acordou && id != -2)
			{
				
				if (botao1.soltou())
				{
				       System.out.println("RATE");
					
				    AdControlEspecial.clicouRate=true;
				    MRenderer.rateou();
					release_menus();
					MRenderer.menus0.exit();
					OtherStuff.rate(MRenderer.main);
					
				}

				

				if (botao2.soltou())
				{
					System.out.println("CANCEL");
					
					release_menus();
					MRenderer.menus0.exit();
				
				}
			} else {
				botao1.has_touch((int) x, (int) y);
				botao2.has_touch((int) x, (int) y);
			}
		}
	}

	private void release_menus()
	{
		
	}
}
