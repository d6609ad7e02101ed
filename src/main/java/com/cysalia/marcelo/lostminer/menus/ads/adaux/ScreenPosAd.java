/*
 * Draws a pause screen and handles its touches. The first blit after construction or after
 * release() sizes and places everything from the framebuffer and the font bounds, then builds the
 * two buttons. Each frame draws, in order, a stretched backdrop, the title, a footer line, a
 * four-frame character sprite and the two buttons. touch passes finger positions to the buttons
 * while a finger is down, and acts on lift. CONTINUE is only flagged there, and the next blit
 * hides the screen; EXIT calls MRenderer.sair() at once.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenPosAd {

	/**
	 * Cleared by release(); while it is false, the next blit recomputes the layout and rebuilds
	 * both buttons from the current framebuffer size.
	 */
	private boolean iniciou = false;
	private Texture guis = null;
	private Texture guis2 = null;
	private Texture guisad = null;
	/**
	 * Set by each drawing blit and cleared when CONTINUE is released, so touch does nothing until
	 * a frame with the buttons has been drawn.
	 */
	private boolean ready = false;

	/**
	 * Never drawn; only the bounds of this text size the buttons and set the vertical spacing.
	 */
	private String tamanho = "You are alive!";

	private int iniy;
	private int posX;

	int fbH; // altura da tela do jogo
	int fbW; // largura da tela do jogo
	int tamBoneco;
	int largBoneco;
	private long dt = 0;
	private int anm = 0;
	private String c = "CONTINUE";
	private String e = "EXIT";
	Button_aux botao1;
	Button_aux botao2;
	/**
	 * Set by touch on a CONTINUE release. The next blit consumes it, hides the screen and returns
	 * false without drawing.
	 */
	private boolean saifora = false;
	
	private AGLFont glFont = MRenderer.glFont;
	private AGLFont glFont2 = MRenderer.glFont2;

	private Rectangle r = new Rectangle();
	
	public ScreenPosAd() {
		
		guis = TextureManager.getInstance().getTexture("guis");
		guis2 = TextureManager.getInstance().getTexture("guis2");
		guisad = TextureManager.getInstance().getTexture("guiad");

	}

	public boolean blit(FrameBuffer fb) {
		
		if(saifora){
			saifora = false;
			MRenderer.showPosScreen(false);
			return false;
		}
		
		r = glFont.getStringBounds(tamanho, r);
		// With text height h, acima is h/4 and each button is 2h tall and as wide as the text.
		final int acima = r.height/4;
		
		r = glFont.getStringBounds(tamanho, r);
		final int canch = r.width;
		final int altura = r.height*2;
		
		if (!iniciou) {
			// Gives iniy = h/2 + 2h, and the title is drawn at half of that plus a quarter of its
			// own height.
			iniy = acima*2 + r.height*2;

			fbW = fb.getWidth();
			fbH = fb.getHeight();
			tamBoneco = fbH * 2 / 5;
			// Keeps the 49x60 source frame's ratio: fbH 600 gives tamBoneco 240 and largBoneco
			// 240*49/60 = 196.
			largBoneco = tamBoneco * 49 / 60;

			iniciou = true;
			ready = false;

			// Puts the sprite left of the centered text width, with a gap of a quarter sprite
			// width.
			posX = fb.getWidth() / 2 - r.width/2 - largBoneco - (largBoneco / 4);
			
			botao1	= new Button_aux(guis, c, fb.getWidth()/2, fb.getHeight()/2-altura/2, canch, altura);

			// Stacks the second button below the first, with an extra h/4 between them.
			botao2	= new Button_aux(guis, e, fb.getWidth()/2, fb.getHeight()/2+altura/2+r.height/4, canch, altura);
		}
		// Stretches one small region of guis2 over the whole framebuffer as the backdrop for
		// everything drawn after it.
		fb.blit(guis2, 53, 96, 0, 0, 10, 5, fb.getWidth(), fb.getHeight(), -1,
				false);
		ready = true;

		r = glFont.getStringBounds("GAME PAUSED!", r);
		glFont.blitString(fb, "GAME PAUSED!", fb.getWidth()/2 - r.width/2, iniy/2+r.height/4, 10, RGBColor.WHITE);
		
		r = glFont2.getStringBounds("THANK YOU FOR ENJOYING LOSTMINER :)", r);
		glFont2.blitString(fb, "THANK YOU FOR ENJOYING LOSTMINER :)", fb.getWidth()/2 - r.width/2, fb.getHeight()-r.height, 10, RGBColor.WHITE);

		// Advances at most once per 78 ms of wall-clock time, so the speed does not depend on
		// frame rate.
		if (System.currentTimeMillis() - dt >= 78) {
			dt = System.currentTimeMillis();
			anm++;
			if (anm == 4)
				anm = 0;
		}

		// anm 0, 1, 2, 3 selects source x 0, 49, 98, 49, so the sprite plays forward and then
		// back.
		int quais = anm == 1 ? 49 : 0;
		int qual2 = anm == 2 ? 98 : quais;
		int qual = anm == 3 ? 49 : qual2;

		fb.blit(guisad, qual, 196, posX, tamBoneco / 2, 49, 60,
				largBoneco, tamBoneco, 10, false);
		
		botao1.blit(fb, r, guis, glFont, 10);
		botao2.blit(fb, r, guis, glFont, 10);

		return true;
	}

	public void release() {
		iniciou = false;
	}

	public void touch(boolean b2, boolean b3, float x, float y) {

		if (iniciou && ready) {
			// A finger down only updates the buttons' pressed state; soltou on a lift reports
			// which one was let go.
			if (b2 || b3) {
				botao1.has_touch((int) x, (int) y);
				botao2.has_touch((int) x, (int) y);
			} else {
				if (botao1.soltou()) {
					saifora = true;
					ready = false;
				}
				if(botao2.soltou()){
					MRenderer.sair();
				}
			}
		}
	}
}
