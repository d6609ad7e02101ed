/*
 * Sets up an aggressive type 51 mob with black blood that never flees and jumps over obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XBoss2 extends BaseMob {
	/**
	 * This initializer runs before the constructor body, so getMaxCoracoes receives 51.
	 */
	public int tipo = 51;

	public XBoss2() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.BLACK;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 3.0f;
		maxSpeed_run = 3.0f;
		agressivo = true;
		tem_pulo_longo =true;

		// Faster attacks than the base 0.5, with double the base 7.6 reach.
		attack_time =0.2f;
		distataque=15.2f;
	}

}
