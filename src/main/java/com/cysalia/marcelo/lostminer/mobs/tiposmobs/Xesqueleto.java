/*
 * Sets up an aggressive type 6 mob with black blood that never flees and jumps over obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xesqueleto extends BaseMob {
	public int tipo = 6;

	public Xesqueleto() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.BLACK;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 7.0f;
		maxSpeed_run = 14.0f;
		agressivo = true;
		tem_pulo_longo = true;

		// Faster than the base 0.5 attack, with double the base 7.6 reach.
		attack_time =0.3f;
		distataque=15.2f;

	}

}
