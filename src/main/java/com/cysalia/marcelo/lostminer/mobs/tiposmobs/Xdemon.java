/*
 * Sets up an aggressive type 7 mob with red blood that never flees and jumps over obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xdemon extends BaseMob {
	public int tipo = 7;

	public Xdemon() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 6.0f;
		maxSpeed_run = 12.0f;
		agressivo = true;
		// attack_time and distataque are not set here, so the base values 0.5 and 7.6 apply.
		tem_pulo_longo = true;
	}

}
