/*
 * Sets up an aggressive type 14 mob with red blood that flees only once its energy gets low.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xgoblin extends BaseMob {
	public int tipo = 14;

	public Xgoblin() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = true;

		maxSpeed_walk = 7.0f;
		maxSpeed_run = 14.0f;
		agressivo = true;
		tem_pulo_longo = true;

		// Faster than the base 0.5 attack, with double the base 7.6 reach.
		attack_time =0.3f;
		distataque=15.2f;
	}

}
