/*
 * Tracks the player's coin total and draws it as an icon plus a number beside the energy display.
 * COINS changes at once on every call that alters it. The shown string SCOINS changes at once for
 * load, setCoinsDirect, addCoinsDirect and removeCoins. After addCoins it instead counts up frame
 * by frame inside blit until it reaches COINS. addCoins and blit share the animation state: a base
 * value, the amount still to show, and timestamps. The first blit copies layout and font from
 * MRenderer.energia, so that object must exist by then.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class CoinsGui{


	private boolean iniciou = false;
	private Rectangle r = new Rectangle();
	private int destXtext,destX,destYtext,destY;
	private AGLFont glFont;

	private int TAMANHO_ICONS_NA_TELA;
	private int COINS;
	public int getCoinsInt(){return COINS;}
	private String SCOINS = "0";
	public String getCoins(){return SCOINS;}
	/**
	 * True while the count-up started by addCoins runs; blit draws the number yellow during it.
	 */
	private boolean adicionou = false;
	/**
	 * Last value shown by the animation; blit forces each frame's value above it, so the number
	 * climbs by at least one per frame.
	 */
	private int previousq;
	/**
	 * Value the animation counts from, and the amount still to animate from it.
	 */
	private int BaseAntesAddCRISTAIS = 0,quantidade_adicionada = 0;
	/**
	 * dt is when the current animation leg started; dt_aux and dt_aux2 time the coin sound
	 * repeated while counting.
	 */
	private long dt=0,dt_aux = 0,dt_aux2 = 0;
	private RGBColor yellow = new RGBColor(255,229,11);

	private Texture guis = TextureManager.getInstance().getTexture("guis");
	

	public CoinsGui(Resources res) {
	
		COINS = 0;
		SCOINS = "0";
		adicionou = false;
		previousq = 0;
		BaseAntesAddCRISTAIS = 0;
		quantidade_adicionada = 0;
		dt = 0;
		dt_aux = 0;
		dt_aux2 = 0;
	}

	/**
	 * True when coins is at most the current total, which already includes any amount still being
	 * animated.
	 */
	public boolean hasEnough(int coins){
		if(coins<=COINS)
			return true;
		else
			return false;
	}
	
	public void load(int c) {
		COINS=c;
		SCOINS = COINS+"";
		
	}
	
	/**Add coins*/
	public void addCoinsDirect(int q)
	{
		COINS+=q;
		SCOINS = COINS+"";
		fezAch();
	}
	private void fezAch() {
		// Checked after every addition; reports achievement 95 once the total reaches 1000.
		if(COINS>=1000)
			Achievements.fezO(95);
		
	}

	public void addCoins(int q) {
		
		// Mid-animation, the part already shown moves into the base, and the rest plus q restart
		// over a fresh 600 ms. Example: 100 added, then 50 more after 300 ms: 100*300/600 = 50
		// moves to the base, 50 is left, and 100 then animates.
		if(adicionou){
			long deltaTime = System.currentTimeMillis()-dt;
			float qauxf = ((float)quantidade_adicionada)*((float)deltaTime)/600f;
			quantidade_adicionada -= (int)qauxf;
			BaseAntesAddCRISTAIS+=(int)qauxf;
		}else{
			ManejaEfeitos.getCoin(false);
			BaseAntesAddCRISTAIS = COINS;
			dt_aux = System.currentTimeMillis();
			dt_aux2 = 0;
		}
		previousq = BaseAntesAddCRISTAIS;
		adicionou = true;
		dt = System.currentTimeMillis();
		quantidade_adicionada+= q;
		COINS+=q;
		fezAch();
	}

	/**Remove coins, returns false if has no enough coins.*/
	public boolean removeCoins(int q)
	{
		int aux = COINS-q;
		if(aux>=0){
			COINS = aux;
			SCOINS = COINS+"";
			return true;
		}
		return false;
	}

	public void blit(FrameBuffer fb,int l) {
		if(!iniciou)
		{
			TAMANHO_ICONS_NA_TELA = MRenderer.energia.TAMANHO_ICONS_NA_TELA;
			destX = MRenderer.energia.destXini;
			destY = MRenderer.energia.Ytext+MRenderer.energia.pixel*3;
			glFont = MRenderer.energia.glFont;
			glFont.getStringBounds(SCOINS, r);
			destYtext = destY+(TAMANHO_ICONS_NA_TELA+r.height-MRenderer.energia.pixel)/2;
			destXtext = destX+TAMANHO_ICONS_NA_TELA+MRenderer.energia.pixel/2;
			iniciou = true;
		}
		if(adicionou)
		{
			long deltaTime = System.currentTimeMillis()-dt;
			long deltaTime2 = System.currentTimeMillis()-dt_aux;
			dt_aux = System.currentTimeMillis();
			dt_aux2+=deltaTime2;
			// Plays the coin sound about every 260 ms of counting.
			if(dt_aux2>=260){
				dt_aux2 = 0;
				ManejaEfeitos.getCoin(false);
			}
			// Linear progress over 600 ms: 300 ms into a 200-coin leg shows base + 100; past 600
			// ms it overshoots COINS and the end branch fires.
			float qauxf = ((float)quantidade_adicionada)*((float)deltaTime)/600f;

			int promp=(int) (BaseAntesAddCRISTAIS+(qauxf));

			if(promp<=previousq)
				promp = previousq+1;
			previousq = promp;
			SCOINS = promp+"";
			// Ends the animation, snaps to the exact total and plays the final coin sound.
			if(promp>=COINS){
				adicionou = false;
				SCOINS = COINS+"";
				quantidade_adicionada = 0;
				ManejaEfeitos.getCoin(true);
			}

		}

		fb.blit(guis, 12, 93, destX,destY, 11, 11, TAMANHO_ICONS_NA_TELA,TAMANHO_ICONS_NA_TELA, l, false);
		glFont.getStringBounds(SCOINS, r);
		if(adicionou)
		glFont.blitString(fb, SCOINS, destXtext, destYtext, l, yellow);
		else
		glFont.blitString(fb, SCOINS, destXtext, destYtext, l, RGBColor.WHITE);
	}

	public void touch(int pointer, boolean press, float x, float y) {
		
	}

	public void setCoinsDirect(int i) {
		COINS = i;
		SCOINS = COINS+"";
	}



	


}
