/*
 * Sets up an aggressive type 58 mob with red blood that flees only once its energy gets low.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XLizard extends BaseMob {
	public int tipo = 58;

	public XLizard() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = true;

		maxSpeed_walk = 3.0f;
		maxSpeed_run = 10.0f;
		agressivo = true;// se eh agressivo
		tem_pulo_longo = false;

		// view keeps the base 8, so this lowers the home distance from the base 8 / 2 = 4 to 3.
		longedecasa=3;
		// Three times the base 0.5, giving the slowest attack in this group.
		attack_time =1.5f;
		distataque=15.2f;
	}

}
