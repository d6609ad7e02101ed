/*
 * Plays two one-shot smoke animations, a double-jump puff and a ground puff, at a given position.
 * init builds both animations in the World and stores the instance that getInstance returns, which
 * is null until init runs. showSmoke moves the chosen animation, restarts it and sets its flag.
 * anima_smokes must then run every frame to advance each flagged animation and hide it once anima
 * returns false.
 */
package com.cysalia.marcelo.lostminer.objs;

import com.cysalia.marcelo.lostminer.game.BaseAnim;
import com.cysalia.marcelo.lostminer.game.ManejaAnimacoes;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class ActSmoke {
	/**
	 * A tipo matching neither constant leaves tmp null, so showSmoke does nothing.
	 */
	public static int DJUMP=1,CHAO=2;//TIPOS DE SMOKE
	private static ActSmoke instance=null;
	private boolean temdjump=false,temchao=false;
	private BaseAnim djump1,chao1;
	private ActSmoke(World w)
	{
		djump1=ManejaAnimacoes.criaBaseAnim(AnimNomes.smoke1, "anim", 6, 0, 4, w, 0, true);
		ManejaAnimacoes.setAnimTransp(djump1, 6);
		chao1=ManejaAnimacoes.criaBaseAnim(AnimNomes.smoke2, "anim", 7, 0, 3, w, 0, true);
		ManejaAnimacoes.setAnimTransp(chao1, 3);
	}
	public static ActSmoke init(World w)
	{
		instance= new ActSmoke(w);
		return instance;
	}
	public static ActSmoke getInstance(){return instance;}
	public void showSmoke(int tipo, SimpleVector pos)
	{
		BaseAnim tmp=null;
		if(tipo==DJUMP)
		{
			tmp=djump1;
			temdjump=true;			
		}
		if(tipo==CHAO)
		{
			tmp=chao1;
			temchao=true;	
		}
		if(tmp!=null && pos!=null)
		{
			tmp.translate(pos);
			tmp.setVisible(true);	
			tmp.restart();	
		}
	}	
	public void anima_smokes(float timeElapsed)
	{
		
		if (temdjump)
			if(!djump1.anima(timeElapsed))
			{
				djump1.setVisible(false);
				temdjump=false;	
			}
		if(temchao)
			if(!chao1.anima(timeElapsed))
			{
				chao1.setVisible(false);
				temchao=false;
			}
	}
}
