/*
 * Configures a timid mob of type FRANGO2: it never attacks, flees even when low on energy, has a
 * long jump, and its run speed is five times its walk speed (20 vs 4).
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xfrango2 extends BaseMob {
	public int tipo = MobsValues.FRANGO2;

	public Xfrango2() {
		// tipo is already set here, because field initializers run before the constructor body.
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 4.0f;
		maxSpeed_run = 20.0f;
		agressivo = false;
		tem_pulo_longo = true;
		
		view=4;
		longedecasa=2;
		
		tempo_fuga=6;
	}

}
