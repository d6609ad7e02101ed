package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XWereWolf extends BaseMob {
	public int tipo = 52;

	public XWereWolf() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;
		fujao = false;
		fujao_on_low_energy = false;

		// Fastest walk of any mob here, and its run of 40 ties XSaci for the top run speed.
		maxSpeed_walk = 16f; // aumenta a veloc
		maxSpeed_run = 40f; // aumenta a veloc
		agressivo = true;// se é agressivo
		tem_pulo_longo = true;// se pula por cima a criatura,player em caso
		attack_time =0.2f;
		distataque=15.2f;
	}

}
