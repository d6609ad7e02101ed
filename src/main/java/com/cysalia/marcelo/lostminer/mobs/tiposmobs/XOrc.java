/*
 * Sets up a type 57 mob with red blood that is aggressive yet flees, runs at 16 and jumps over
 * obstacles.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XOrc extends BaseMob {
	public int tipo = 57;

	public XOrc() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = false;

		maxSpeed_walk = 4.0f;
		maxSpeed_run = 16.0f;
		agressivo = true;// se eh agressivo

		tem_pulo_longo = true;

		
		attack_time =0.8f;
		// About eight times the base 7.6 reach, far beyond any other mob here.
		distataque=60f;
	}

}
