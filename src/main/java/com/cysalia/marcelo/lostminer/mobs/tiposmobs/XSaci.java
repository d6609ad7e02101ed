/*
 * Sets up a fast, passive type 47 mob with red blood that flees on sight and when hurt.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XSaci extends BaseMob {
	public int tipo = 47;

	public XSaci() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		// Starts at one heart, not the maximum, so any positive damage in provoca_dano brings it
		// to zero and spawns blood; resetBaseMob later restores MAX_coracoes.
		coracoes = 1;
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 10.0f;
		maxSpeed_run = 40.0f;
		agressivo = false;
		tem_pulo_longo = true;

		attack_time =0.2f;
		distataque=15.2f;
		// Flees for 2 instead of the base 10.
		tempo_fuga=2;
	}

}
