/*
 * Sets up an aggressive type 59 mob with red blood that never flees and runs at 10 but walks at 4.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XLizard2 extends BaseMob {
	public int tipo = 59;

	public XLizard2() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 4.0f;
		maxSpeed_run = 10.0f;
		agressivo = true;// se eh agressivo
		tem_pulo_longo = false;

		// view keeps the base 8, so this lowers the home distance from the base 4 to 3.
		longedecasa=3;
		// Twice the base 0.5, with double the base 7.6 reach.
		attack_time =1.0f;
		distataque=15.2f;
	}

}
