/*
 * Keeps sprite animations keyed by integer name as hidden children of one base 3D object, with one
 * current animation and an optional "equivalent" animation that can be shown in its place at the
 * same frame. Frames advance by time: roda_animacao_atual adds elapsed seconds, scaled by speed
 * for speed-dependent animations, and steps the current animation once the total reaches
 * FPS_ANIMS. set_animacao must run before getKeyFrame, setKeyFrame or setCulling, which use
 * anim_atual without a null check, and showEquivalente needs an equivalent bound by the
 * three-argument set_animacao.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ObjetoAnimado {
	public int nome;
	public Object3D obj_base;
	protected HashMap<Integer,BaseAnim> animacoes;
	protected BaseAnim anim_atual,anim_equivalente;
	
	public boolean vel_dependx = false, vel_dependy = false;
	private float seg_aux_player = 0,FPS_ANIMS = GameConfigs.FPS_ANIMS;
	private boolean mostrando_equivalente = false;
	
	public ObjetoAnimado(int nome,Object3D obj_base) {
		this.nome = nome;
		this.obj_base = obj_base;
		this.obj_base.setVisibility(false);
		animacoes = new HashMap<Integer,BaseAnim>();
		anim_atual = null;
		
	}
	
	/**
	 * Troca a textura de todas as sprites
	 * @param novaTextura nome da nova textura a ser usada pelas sprites
	 */
	public void replaceTexture(final String novaTextura){
		Set<Integer> keys = animacoes.keySet();
	    for (Iterator<Integer> it = keys.iterator(); it.hasNext();) {
	      Integer key = it.next();
	      // Null keys are skipped; every sprite of every other registered animation gets the new
	      // texture.
	      if (key != null){
	    	  Object3D[] sprites = animacoes.get(key).sprites;
	    	  for (int i=0; i<sprites.length; i++){
	    		  sprites[i].setTexture(novaTextura);
	    		  sprites[i].touch();
	    	  }
	      }
	    }
	}
	
	public void addAnim(BaseAnim base_anim){
		// Only the first steps sprites are hidden and attached to obj_base; a second animation
		// with the same nome replaces the earlier map entry.
		for (int i = 0; i < base_anim.steps; i++) {
			base_anim.sprites[i].setVisibility(false);
			obj_base.addChild(base_anim.sprites[i]);
		}
			
		animacoes.put(base_anim.nome,base_anim);
	}

	public void set_animacao(final int nome_anim,boolean reinicia){
		if (anim_atual != null){
			if (anim_atual.nome != nome_anim){
				anim_atual.stop();
				anim_atual = animacoes.get(nome_anim);
				// When switching, the new animation is started only if reinicia is true.
				if (reinicia)
					anim_atual.start();
				// Resetting the accumulator makes the new animation wait a full FPS_ANIMS interval
				// before its next frame.
				seg_aux_player = 0;
				if (mostrando_equivalente){
					anim_equivalente.setVisible(false);
					mostrando_equivalente = false;
				}//Se estiver mostrando a outra anim tira ela e mostra a anim base
			}
			//animacao ja setada nao faz nada
		}else {
			anim_atual = animacoes.get(nome_anim);
			// The first animation ever set is always started, whatever reinicia says.
			anim_atual.start();
			seg_aux_player = 0;
		}
		
		// The speed flags are refreshed on every call, even when the name did not change.
		vel_dependx = AnimNomes.getVelXdep(nome_anim);
		vel_dependy = AnimNomes.getVelYdep(nome_anim);
	}
	
	public void set_animacao(final int nome_anim,final int nome_equivalente,boolean reinicia){
		// A new equivalent name replaces the bound one, which is hidden first if it is showing.
		if (anim_equivalente == null || anim_equivalente.nome != nome_equivalente){
			if (mostrando_equivalente) desshowEquivalente();
			anim_equivalente = animacoes.get(nome_equivalente);
		}
		set_animacao(nome_anim, reinicia);
	}
	
	public void restart(){
		if (anim_atual != null) {
			anim_atual.restart();
			seg_aux_player = 0;
		}
	}
	
	public boolean roda_animacao_atual(float segundos,SimpleVector velocidade,boolean repete){

		if (anim_atual != null){
			if (vel_dependx || vel_dependy){ // Se essa animacao tiver sincronizada com a velocidade, entra aqui
				// -1 marks an axis that does not follow speed; the other axis's absolute value is
				// at least 0, so it always wins the comparison. Example: velocity.x = 44 gives
				// vel_x = 2, so 0.1 s counts as 0.2 s.
				float vel_x = -1,vel_y = -1;
				
				if (vel_dependx)//if x depende da velocidade
					vel_x = Math.abs(velocidade.x/22f);
				if (vel_dependy)//if y depende da velocidade
					vel_y = Math.abs(velocidade.y/22f);
				
				float magico_seg; // usa a maior das velocidades
				if (vel_x >= vel_y)
					magico_seg = segundos*vel_x;
				else
					magico_seg = segundos*vel_y;
				
				seg_aux_player += magico_seg;
			}else {
				seg_aux_player += segundos;
			}
			
			if (seg_aux_player >= FPS_ANIMS){
				
				if (mostrando_equivalente){
					anim_equivalente.setVisible(false);
					mostrando_equivalente = false;
				}
				
				boolean p = anim_atual.anima(repete);
				// Time past FPS_ANIMS is dropped, so at most one frame advances per call.
				seg_aux_player = 0;
				return p;
			}
		}
		
		// True is returned when there is no current animation or no frame was due yet.
		return true;
	}
	
	public int getAnimacaoAtual(){
		// Without a current animation the object's own nome is returned.
		if (anim_atual != null)
			return anim_atual.nome;
		else
			return nome;
	}
	
	public BaseAnim getBaseAnim(int nome){
		return animacoes.get(nome);
	}
	
	public boolean getVisible(){
		if (anim_atual != null)
			return anim_atual.getVisible();
		else 
			return false;
	}

	public void setVisible(boolean ativar){
		if (anim_atual != null)
			anim_atual.setVisible(ativar);
	}
	
	public void showEquivalente(){
		if (anim_atual != null){
			anim_atual.setVisible(false);
			// The equivalent starts at the current frame index, so the swap keeps the same pose.
			anim_equivalente.start(anim_atual.i_atual);
			mostrando_equivalente = true;
		}
	}
	
	public void desshowEquivalente(){
		if (anim_atual != null){
			anim_atual.setVisible(true);
			anim_equivalente.setVisible(false);
			mostrando_equivalente = false;
		}
	}
	
	public byte getKeyFrame(){
		return anim_atual.i_atual;
	}
	
	public void setKeyFrame(byte f){
		anim_atual.setKey(f);
	}
	
	public void setCulling(final boolean estadoNovo){
		Object3D obj = anim_atual.getAtualSprite();
		if (obj.cullingIsInverted() != estadoNovo)
			obj.invertCulling(estadoNovo);
	}
	
}
