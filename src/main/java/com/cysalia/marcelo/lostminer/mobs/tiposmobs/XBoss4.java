package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XBoss4 extends BaseMob {
	public int tipo = 54;

	public XBoss4() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.BLACK;

		fujao = false;
		fujao_on_low_energy = false;

		// Walk and run are equal, so this boss keeps one speed, four times the other bosses' 3.0.
		maxSpeed_walk = 12.0f; // aumenta a veloc
		maxSpeed_run = 12.0f; // aumenta a veloc
		agressivo = true;// se é agressivo
		tem_pulo_longo = true;// se pula por cima a criatura,player em caso

		attack_time =0.2f;
		distataque=7.6f;
	}

}
