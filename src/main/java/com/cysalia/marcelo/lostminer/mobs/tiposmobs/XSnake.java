/*
 * Sets up an aggressive type 48 mob with red blood that never flees and does not jump over
 * obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XSnake extends BaseMob {
	public int tipo = 48;

	public XSnake() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 3.0f;
		maxSpeed_run = 5.0f;
		agressivo = true;
		tem_pulo_longo = false;
		attack_time =0.2f;
		// Matches the base default reach of 7.6, while the attack is faster than the base 0.5.
		distataque=7.6f;
	}

}
