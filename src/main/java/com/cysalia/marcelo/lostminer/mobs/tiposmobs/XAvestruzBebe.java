/*
 * Sets up a passive type 55 mob with red blood that runs from the player and when hurt, sees less
 * far and stays closer to home.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XAvestruzBebe extends BaseMob {
	public int tipo = 55;

	public XAvestruzBebe() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 2.0f;
		maxSpeed_run = 14.0f;
		agressivo = false;
		tem_pulo_longo = false;
		
		view=4;//visibilidade
		// BaseMob computed longedecasa as 8 / 2 = 4 from the default view, and setting view to 4
		// does not recompute it, so it is set here.
		longedecasa=2;
		
		tempo_fuga=6;
	}

}
