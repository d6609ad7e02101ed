package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xavestruz extends BaseMob {
	public int tipo = 42;

	public Xavestruz() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		// Flees only through the low-energy flag, unlike the mount and chick variants, which set
		// both.
		fujao_on_low_energy = true;

		maxSpeed_walk = 4.0f; // aumenta a veloc
		maxSpeed_run = 20.0f; // aumenta a veloc
		agressivo = false;// se é agressivo

		tem_pulo_longo = true;// se pula por cima a criatura,player em caso
		attack_time =0.2f;
		distataque=15.2f;
	}

}
