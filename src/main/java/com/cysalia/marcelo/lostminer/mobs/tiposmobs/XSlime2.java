/*
 * Sets up an aggressive type 17 mob with black blood that never flees, moves at 3 and jumps over
 * obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XSlime2 extends BaseMob {
	public int tipo = 17;

	public XSlime2() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.BLACK;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 3.0f;
		maxSpeed_run = 3.0f;
		agressivo = true;
		tem_pulo_longo = true;

		// Half the base 0.5 attack time and double the base 7.6 reach.
		attack_time =0.25f;
		distataque=15.2f;
	}

}
