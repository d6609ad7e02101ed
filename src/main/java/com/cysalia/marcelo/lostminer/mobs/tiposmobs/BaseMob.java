package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.game.ObjetoAnimado;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.objs.Sangues;
import com.threed.jpct.SimpleVector;

/**
 * Shared stats for every mob type. Subclass constructors overwrite them, and the defaults below
 * stay in effect wherever a subclass leaves them alone.
 */
public abstract class BaseMob {

	public float maxSpeed_walk; // aumenta a veloc
	public float maxSpeed_run; // aumenta a veloc
	public boolean agressivo;// se é agressivo
	public int MAX_coracoes;
	public int coracoes; // coracoes atual iniciado de maxcoracoes
	public boolean fujao;// se foge do player
	public boolean fujao_on_low_energy;// se quando der dano de acordo ele sai
										// fugindo
	public boolean tem_pulo_longo;// se pula por cima a criatura,player
	public float attack_time = 0.5f;
	public float distataque = 7.6f;
	public int view = 8;
	/**
	 * Computed once from the initial view (8 / 2 = 4). A subclass that changes view must also set
	 * this, or it stays 4.
	 */
	public int longedecasa = view / 2;
	public byte posVetor;

	public int desloc = 0;
	public float tempo_fuga = 10;
	public int idAcao = 0;
	public int seedAcao = 0;
	public int randomAux = 0;
	public byte dir;
	// codigo do sangue se existe
	public int cor_sangue;
	public TraderInvent trader = null;

	public int tipo;
	
	public ObjetoAnimado esse = null;
	public SimpleVector posJPCT = null;

	public long tique_aux;

	public void set_energia(int ener) {
		this.coracoes = ener;
	}

	public void resetBaseMob() {
		coracoes = MAX_coracoes;
		desloc = 0;
	}

	/**
	 * Returns -1 unless this hit kills. On a kill it returns the hearts actually removed, capped
	 * at those left: 3 hearts and 5 damage returns 3. Zero or negative damage changes nothing.
	 */
	public int provoca_dano(int dano) {
		if (dano > 0) {
			int tempvida = 0;

			if (coracoes > (dano)) {
				tempvida = dano;
				coracoes -= dano;
			} else {
				tempvida=coracoes;
				// Hearts can go below zero here; 3 hearts and 5 damage leaves -2.
				coracoes -= dano;
			}

			if (coracoes <= 0) {
				// cria o sangue do mob quando morre,usa sua cor
				Sangues.getInstance().criaSangue(cor_sangue, posJPCT);
				return tempvida;
			}
		}

		return -1;
	}

}
