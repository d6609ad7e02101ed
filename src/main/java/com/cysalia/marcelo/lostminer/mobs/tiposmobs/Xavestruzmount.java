package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xavestruzmount extends BaseMob {
	public int tipo = 43;

	public Xavestruzmount() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 4.0f; // aumenta a veloc
		maxSpeed_run = 28.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		// No attack_time or distataque is set, so the BaseMob defaults of 0.5 and 7.6 stay in
		// effect.
		tem_pulo_longo = false;// se pula por cima a criatura,player em caso
	}

}
