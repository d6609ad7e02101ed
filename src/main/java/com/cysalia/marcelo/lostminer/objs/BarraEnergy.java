/*
 * Draws a floating energy bar under a given position from three stacked sprites: border,
 * background and a front fill. A caller claims it with getToUse, sets the fill ratio with
 * provocaDano and calls processa each frame. processa returns true after 6 seconds without new
 * damage, which is the caller's signal to call free. free hides and resets the bar and returns
 * false if it was not in use.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class BarraEnergy {
	public boolean vis=false;
	/**
	 * percent is the fill fraction that scales the front sprite horizontally, with 1 meaning full;
	 * tamH and tamV are the bar's width and height.
	 */
	private float percent=1,tamH=5,tamV=0.7f,bordaT=0.2f;
	private boolean emUso=false;
	private float timeToFadeOff=6;
	/**
	 * Increasing offsets stack border, base and front in that order so the front fill draws over
	 * the background.
	 */
	private int sortOffsetBase=1079000;
	private Object3D borda,base,frente;
	 
	public BarraEnergy()
	{
		borda = SpriteAux.criaSprite(tamH+2*bordaT, tamV+2*bordaT);
		base = SpriteAux.criaSprite(tamH,tamV);
		frente = SpriteAux.criaSprite(tamH,tamV);
		SpriteAux.setTexture(borda, "anim",32,32,3,4,false);
		SpriteAux.setTexture(frente,"anim",32,32,0,5,false);	
		SpriteAux.setTexture(base,"anim",32,32,1,5,false);	
		borda.setSortOffset(sortOffsetBase);
		base.setSortOffset(sortOffsetBase+100);
		frente.setSortOffset(sortOffsetBase+200);		
		MRenderer.world.addObject(borda);
		MRenderer.world.addObject(base);
		MRenderer.world.addObject(frente);
		borda.setVisibility(false);
		base.setVisibility(false);
		frente.setVisibility(false);
		vis=false;
	}
	public void provocaDano(float tamanho1,float tamanho2)
	{
		percent=tamanho1/tamanho2;
		SpriteAux.scale(frente, percent, 1); 
		// Each hit restarts the 6-second countdown, so the bar stays up while damage keeps coming.
		timeToFadeOff=6;
	}
	public boolean processa(float timeElapsed,SimpleVector pos)//energia restante, normal...
	{
		timeToFadeOff-=timeElapsed;
		if(timeToFadeOff<=0)
			return true;
		else
		{
			//coloca a barra no playr...
			borda.clearTranslation();borda.translate(pos);borda.translate(0, -4.5f, 0);
			base.clearTranslation();base.translate(pos);base.translate(0, -4.5f, 0);
			frente.clearTranslation();frente.translate(pos);
			frente.translate(0, -4.5f, 0);//baixo do player
			// The fill is scaled about its centre, so it is shifted left to keep its left edge on
			// the base's edge; with tamH=5 and percent=0.6 it moves by -1, and its 3-wide span
			// then runs from -2.5 to 0.5.
			frente.translate((tamH*(1-percent))*(-1)/2, 0, 0);//posiciona certinho a barra de energia vermelha...
		}
		return false;
	}
	public boolean free()
	{
		if(emUso)
		{
			SpriteAux.scale(frente, 1, 1); 
			borda.clearTranslation();
			base.clearTranslation();
			frente.clearTranslation();
			borda.setVisibility(false);
			base.setVisibility(false);
			frente.setVisibility(false);
			percent=1;
			vis=false;
			timeToFadeOff=6;
			emUso=false;
			return true;
		}
		else
			return false;
	}
	public void getToUse()
	{
		emUso=true;
		borda.setVisibility(true);
		base.setVisibility(true);
		frente.setVisibility(true);
		vis=true;
	}
}
