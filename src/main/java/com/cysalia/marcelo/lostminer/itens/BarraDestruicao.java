/*
 * Draws an hp bar from three world sprites: a border, a base and a front whose width shows the hp
 * ratio. provocaDano sizes and places all three above a position and shows them, and free hides
 * and resets them.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class BarraDestruicao {
	private float percent=1;
	private float tamH=5f;
	private float tamV=.7f;
	private float bordaT=.2f;
	private Object3D borda;
	private Object3D base;
	private Object3D frente;
	
	public BarraDestruicao(){
		borda=SpriteAux.criaSprite(tamH+bordaT*2f,tamV+bordaT*2f);
		base=SpriteAux.criaSprite(tamH,tamV);
		frente=SpriteAux.criaSprite(tamH,tamV);
		
		SpriteAux.setTexture(borda, "anim", 32, 32,3, 4, false);
		SpriteAux.setTexture(frente, "anim", 32, 32,10, 4, false);
		SpriteAux.setTexture(base, "anim", 32, 32,11, 4, false);

		// Distinct, increasing sort offsets fix the order of the three overlapping sprites
		// relative to one another.
		borda.setSortOffset(100000f);
		base.setSortOffset(100100f);
		frente.setSortOffset(100200f);
		
		MRenderer.world.addObject(borda);
		MRenderer.world.addObject(base);
		MRenderer.world.addObject(frente);
		
		borda.setVisibility(false);
		base.setVisibility(false);
		frente.setVisibility(false);
	}
	
	public void provocaDano(int hp, int maxhp, SimpleVector position){
		// Float division; expects maxhp above zero, giving a fraction such as 30/60 = 0.5.
		percent=(float)hp/(float)maxhp;
		SpriteAux.scale(frente, percent,1f);
		
		borda.clearTranslation();
		// Translations are cleared first so repeated calls place the bar at the new position
		// instead of adding up offsets.
		borda.translate(position);
		borda.translate(0,-4.5f,0);
		
		base.clearTranslation();
		base.translate(position);
		base.translate(0,-4.5f,0);
		
		frente.clearTranslation();
		frente.translate(position);
		frente.translate(0,-4.5f,0);
		// Shifts the front left by half the width it lost: at percent 0.5 that is -(5*0.5)/2 =
		// -1.25.
		frente.translate((tamH*(1-percent)*-1)/2f, 0, 0);
		
		borda.setVisibility(true);
		base.setVisibility(true);
		frente.setVisibility(true);
		
	}
	
	public void free(){
		// Restores the full front width so the next provocaDano starts from an unscaled sprite.
		SpriteAux.scale(frente, 1f,1f);
		borda.clearTranslation();
		base.clearTranslation();
		frente.clearTranslation();
		
		borda.setVisibility(false);
		base.setVisibility(false);
		frente.setVisibility(false);
		
		percent=1f;
	}
}
