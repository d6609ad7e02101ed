/*
 * Draws the pause menu and turns button releases into renderer actions. The menu is a centred
 * title above four stacked buttons, with the last in-game time in the bottom-right corner. The
 * first blit sizes and places the buttons once, and touch ignores input until then. Events with
 * actionType -2 or the multi flag only feed the touch position to the buttons, and a later event
 * checks which one was released.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class MenusPause {
	
	Button_aux botao1,botao2,botao3,botao4;
	
	private boolean iniciou = false;
	
	private Texture guis = null;
	/**
	 * Only measured, never drawn: its bounds give every button its width and, times 1.6, its
	 * height.
	 */
	private String tamanho = "You are alive!";//LongestString normal
	private int textiniy = 0;
	
	private Rectangle r;
	private AGLFont glFont;
	
	public MenusPause(AGLFont gl, Rectangle re, Resources res)
	{
		glFont = gl;
		r = re;

		guis = TextureManager.getInstance().getTexture("guis");

		iniciou = false;
	}
	
	public void blit(FrameBuffer buffer)
	{	
		r = glFont.getStringBounds(tamanho, r);
		
		int destWm = r.width;
		int destHm = (int) (r.height * 1.6f);

		// Runs on the first blit of this instance only, so the layout keeps the buffer size seen
		// then.
		if (!iniciou)
		{
			int corrt = GameConfigs.getCorrecterTam(2);
			float inimen = buffer.getHeight()/2;
			
			inimen -= (destHm+corrt) * 2f;//centraliza em 4
			textiniy = (int) (inimen - (r.height*2)+r.height/2);
			
			inimen -= destHm/2;//metade do menu
			inimen -= textiniy;
			
			// Total block height: four buttons, three gaps, the title-to-button offset and the
			// title. With buffer height 720, text height 20, button height 32 and correction 4,
			// the offset is 14 and the total is 174. The title then lands at 360-87+10 = 283 and
			// the first button's y argument at 297+16 = 313.
			int metade = destHm*4+corrt*3+(int)inimen+r.height;

			textiniy = (buffer.getHeight()/2)-(metade/2)+r.height/2;//o minimo
			
			inimen += textiniy;
			
			botao1 = new Button_aux(guis,  Textos.getString(R.string.ui44), buffer.getWidth()/2,(int)inimen+(destHm/2),destWm, destHm);
			
			inimen += destHm+corrt;
			
			botao3 = new Button_aux(guis, Textos.getString(R.string.ui15), buffer.getWidth()/2,(int)inimen+(destHm/2),destWm, destHm);
		
			inimen += (destHm+corrt);

			botao4 = new Button_aux(guis,  Textos.getString(R.string.mp0b), buffer.getWidth()/2,(int)inimen+(destHm/2),destWm, destHm);

			inimen+=(destHm+corrt);
			
			botao2 = new Button_aux(guis, Textos.getString(R.string.ui40), buffer.getWidth()/2,(int)inimen+(destHm/2),destWm, destHm);
			
			iniciou = true;
		}

		r = glFont.getStringBounds(Textos.getString(R.string.ui43), r);//reescalona em paridade
		glFont.blitString(buffer, Textos.getString(R.string.ui43), (buffer.getWidth()-r.width)/2,
				(int)textiniy, 10, RGBColor.WHITE);
		
		botao1.blit(buffer, r, guis,glFont,10);
		botao2.blit(buffer, r, guis,glFont,10);
		botao3.blit(buffer, r, guis,glFont,10);
		
		// Re-evaluated every frame, so the multiplayer button follows MultiPlayer.HostOrSolo()
		// while paused.
		if (MultiPlayer.HostOrSolo())
			botao4.setDisponibilidade(true);
		else
			botao4.setDisponibilidade(false);
		
		botao4.blit(buffer, r, guis,glFont,10);
		
		r = glFont.getStringBounds(MRenderer.lastInGameTime, r);//reescalona em paridade

		// The x value puts the text's right edge on the buffer's right edge.
		glFont.blitString(buffer, MRenderer.lastInGameTime, (buffer.getWidth()-r.width),
				(int) buffer.getHeight(), 10, RGBColor.WHITE);
	}

	
	public void touch(int actionType,boolean multi,float x, float y)
	{
		//se nao tiver ouviu chamada ainda
		if (botao1 == null || botao2 == null)
			return;

		// Press and move events only update each button's touch state; the actions below fire on a
		// later event, once soltou reports a release.
		if (actionType == -2 || multi)
		{
			//ta bloqueando com um botao multi...
			botao1.has_touch((int)x, (int)y);
			botao2.has_touch((int)x, (int)y);
			botao3.has_touch((int)x, (int)y);
			botao4.has_touch((int)x, (int)y);
			
			return;
		}
		
		if (botao1.soltou())
			MRenderer.despausa();
		
		if (botao3.soltou())
			MRenderer.showOptionsInGame(true);
		
		if (botao4.soltou()){
			
			// Without a connection a toast is shown, but the multiplayer screen still opens.
			if (!AdControl.hasnet())
				ClassePonte.showtoast("NO INTERNET");
			
			MRenderer.mostraMultiPlayerDats(true);
		}
		
		if (botao2.soltou()){
			MRenderer.exitToMenu();
		}
	}
}
