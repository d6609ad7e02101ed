/*
 * Sets up an aggressive type 46 mob with red blood that never flees and jumps over obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XBoss1 extends BaseMob {
	/**
	 * This initializer runs after BaseMob's constructor but before the body below, so
	 * getMaxCoracoes receives 46.
	 */
	public int tipo = 46;

	public XBoss1() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 3.0f;
		maxSpeed_run = 3.0f;
		agressivo = true;
		tem_pulo_longo = true;

		// Attacks twice as often as the base 0.5 and reaches twice the base 7.6.
		attack_time =0.25f;
		distataque=15.2f;
	}

}
