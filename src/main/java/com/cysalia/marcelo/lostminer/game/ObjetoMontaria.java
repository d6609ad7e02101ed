/*
 * Builds two sets of mount sprite animations, each frame parented to pai and hidden: one set for
 * mount type 43 and one, placed by the sheet position MobsValues gives for 56, used by every other
 * type. setTipo picks the type and drops the current animation. setAnim turns a generic animation
 * id into a type-specific one through AnimNomes.getAnimMontaria, hides the previous animation and
 * shows the match. anima then steps the chosen animation.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class ObjetoMontaria {
	private BaseAnim stand_az,walk_az,stopp_az,fly1_az,fly2_az;
	private BaseAnim stand_pig,walk_pig,stopp_pig,fall_pig;
	private BaseAnim animatual;
	public int qual_montaria = 0;
	
	public ObjetoMontaria(Object3D pai,World mundo){
		// Ten units above offsetplayer, shared by all nine animations.
		int loverY = (int) GameConfigs.offsetplayer+10;
		int linha_inicial = 0;
		int coluna_inicial = 0;
		
		stand_az = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_stand, "anim", linha_inicial+2,coluna_inicial+0,1,mundo,loverY,false,16,18,7.6f,9.6f);
		stand_az.setVisible(false);
		stand_az.sprites[0].addParent(pai);
		// Stand and walk share the start cell (row +2, column 0); walk takes four frames from
		// there, stand one.
		walk_az = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_walk, "anim", linha_inicial+2, coluna_inicial+0, 4,mundo,loverY,false,16,18,7.6f,9.6f);
		walk_az.setVisible(false);
		// Multi-frame animations parent every sprite; single-frame ones parent only sprites[0].
		for(int i=0; i<walk_az.sprites.length; i++)
			walk_az.sprites[i].addParent(pai);
		stopp_az = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_stop, "anim", linha_inicial+3, coluna_inicial+0, 1,mundo,loverY,false,16,18,7.6f,9.6f);
		stopp_az.setVisible(false);
		stopp_az.sprites[0].addParent(pai);
		fly1_az= ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_fly1, "anim", linha_inicial+3, coluna_inicial+1, 1,mundo,loverY,false,16,18,7.6f,9.6f);
		fly1_az.setVisible(false);
		fly1_az.sprites[0].addParent(pai);
		fly2_az = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_fly2, "anim", linha_inicial+3, coluna_inicial+2, 1,mundo,loverY,false,16,18,7.6f,9.6f);
		fly2_az.setVisible(false);
		fly2_az.sprites[0].addParent(pai);
		
		// 56: montaria porco
		linha_inicial = MobsValues.getLinhaInicial(56);
		coluna_inicial = MobsValues.getColunaInicial(56);
		
		stand_pig = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_stand_pig, "anim", linha_inicial+0, coluna_inicial+0, 1,mundo,loverY,false,16,16,7.6f,7.6f);
		stand_pig.setVisible(false);
		stand_pig.sprites[0].addParent(pai);
		walk_pig = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_walk_pig, "anim", linha_inicial+1, coluna_inicial+0, 2,mundo,loverY,false,16,16,7.6f,7.6f);
		walk_pig.setVisible(false);
		for(int i=0; i<walk_pig.sprites.length; i++)
			walk_pig.sprites[i].addParent(pai);
		stopp_pig = ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_stop_pig, "anim", linha_inicial+0, coluna_inicial+2, 1,mundo,loverY,false,16,16,7.6f,7.6f);
		stopp_pig.setVisible(false);
		stopp_pig.sprites[0].addParent(pai);
		// Built under the mount_fly1_pig id, but setAnim shows it for both pig fly ids.
		fall_pig= ManejaAnimacoes.criaBaseAnim(AnimNomes.mount_fly1_pig, "anim", linha_inicial+0, coluna_inicial+1, 1,mundo,loverY,false,16,16,7.6f,7.6f);
		fall_pig.setVisible(false);
		fall_pig.sprites[0].addParent(pai);
	}
	
	public void setAnim(int anim,boolean reinicia){
		// The incoming id is mapped for the current type before it is matched below.
		anim = AnimNomes.getAnimMontaria(anim,qual_montaria);
		
		if (animatual != null){
			// The previous animation is hidden first, so at most one mount animation is visible
			// after the switch.
			animatual.setVisible(false);
		}
		
		boolean hadAnim = false;
		
		// 43: montaria dragao; qualquer outra usa as animacoes do porco
		if (qual_montaria == 43){
			if (anim == AnimNomes.mount_stand || 
				anim == AnimNomes.mount_walk ||
				anim == AnimNomes.mount_stop || 
				anim == AnimNomes.mount_fly1 || 
				anim == AnimNomes.mount_fly2){
				hadAnim = true;
			}
		}else {
			if (anim == AnimNomes.mount_stand_pig || 
				anim == AnimNomes.mount_walk_pig ||
				anim == AnimNomes.mount_stop_pig || 
				anim == AnimNomes.mount_fly1_pig || 
				anim == AnimNomes.mount_fly2_pig){
				hadAnim = true;
			}
		}
		
		if (hadAnim){
			if (qual_montaria == 43){
				if (anim == AnimNomes.mount_stand) animatual = stand_az;
				if (anim == AnimNomes.mount_walk) animatual = walk_az;
				if (anim == AnimNomes.mount_stop) animatual = stopp_az;
				if (anim == AnimNomes.mount_fly1) animatual = fly1_az;
				if (anim == AnimNomes.mount_fly2) animatual = fly2_az;
			}else {
				if (anim == AnimNomes.mount_stand_pig) animatual = stand_pig;
				if (anim == AnimNomes.mount_walk_pig) animatual = walk_pig;
				if (anim == AnimNomes.mount_stop_pig) animatual = stopp_pig;
				if (anim == AnimNomes.mount_fly1_pig) animatual = fall_pig;
				if (anim == AnimNomes.mount_fly2_pig) animatual = fall_pig;// igual mesmo
			}
		}else {
			animatual = null;
		}
		
		if (animatual != null){
			animatual.setVisible(true);
			// With reinicia the animation is stopped before start; without it start runs on the
			// animation as it stands.
			if (reinicia)
				animatual.stop();
			animatual.start();
		}
	}
	
	public void restart(){
		if (animatual != null)
			animatual.restart();
	}
	
	public void setVisible(boolean visible){
		// Showing re-selects and restarts the standing animation only for types 43 and 56; for any
		// other type the current animation, null after setTipo, is left as is.
		if (visible){
			if (qual_montaria == 43)
				setAnim(AnimNomes.mount_stand,true);
			else if (qual_montaria == 56)
				setAnim(AnimNomes.mount_stand_pig,true);
		}
		
		if (animatual != null)
			animatual.setVisible(visible);
	}
	
	public void anima(boolean repete){
		if (animatual != null)
			animatual.anima(repete);
	}
	
	public byte getKeyFrame(){
		if (animatual != null)
			return animatual.i_atual;
		
		// Zero stands in when no animation is current.
		return 0;
	}
	
	public void setTipo(int qual){
		qual_montaria = qual;
		if (animatual != null)
			animatual.setVisible(false);
		
		// Clearing the current animation makes the next setAnim or setVisible(true) choose from
		// the new type's set.
		animatual = null;
		
		System.out.println("montando "+qual);
	}
}
