package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xcoelho extends BaseMob {
	public int tipo = 44;

	public Xcoelho() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 2.0f; // aumenta a veloc
		maxSpeed_run = 10.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		// attack_time, distataque, view and tempo_fuga are not set, so the BaseMob defaults 0.5,
		// 7.6, 8 and 10 apply.
		tem_pulo_longo = false;// se pula por cima a criatura,player em caso
	}

}
