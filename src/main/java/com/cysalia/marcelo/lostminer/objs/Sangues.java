/*
 * Keeps one shared list of blood splash animations, red or black, in a world. init creates the
 * single instance, and getInstance returns null until init has run. Later calls to init ignore
 * their world argument. criaSangue starts a splash at a point, and anima_sangues, called once per
 * frame, advances every splash and releases the ones that have finished.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.game.BaseAnim;
import com.cysalia.marcelo.lostminer.game.ManejaAnimacoes;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;

public class Sangues {

	public static int BLACK = 2;
	public static int RED = 1;
	private static Sangues instance;
	
	private ArrayList<BaseAnim> sangues;
	private ArrayList<BaseAnim> sangues_to_remove;

	private World world;
	
	private Sangues(World world) {
		sangues = new ArrayList<BaseAnim>();
		sangues_to_remove = new ArrayList<BaseAnim>();
		this.world = world;
	}
	
	public static Sangues init(World world) {
		if(instance == null) instance = new Sangues(world);
		return instance;
	}
	
	public static Sangues getInstance() {
		return instance;
	}
	
	public void criaSangue(int tipo, SimpleVector sp) {

		BaseAnim v = null;
		
		// Only the RED and BLACK types create an animation. Any other value leaves v null, so
		// nothing is added.
		if (tipo==RED)  v = ManejaAnimacoes.criaBaseAnim(AnimNomes.blood, "anim", 7, 4, 4, world, 0, true);
		if (tipo==BLACK) v = ManejaAnimacoes.criaBaseAnim(AnimNomes.blood, "anim", 8, 4, 4, world, 0, true);
		
		// The splash is positioned, shown and tracked only when sp is also non-null.
		if (v!=null && sp!=null)
		{
			ManejaAnimacoes.setAnimTransp(v, 7);
			v.translate(sp);
			v.setVisible(true);
			sangues.add(v);
		}
	}
	
	public void anima_sangues(float normElapsedTime){
		if (!sangues.isEmpty()) {
			// Finished splashes are collected first and removed after the loop, because removing
			// from sangues while iterating over it would throw ConcurrentModificationException.
			for (BaseAnim v : sangues)
				if (!v.anima(normElapsedTime)) sangues_to_remove.add(v);

			if (!sangues_to_remove.isEmpty()) {
				for (BaseAnim v : sangues_to_remove) {
					sangues.remove(v);
					v.release(world);
				}
				sangues_to_remove.clear();

			}
		}

		
	}
}
