package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XBoss3 extends BaseMob {
	public int tipo = 53;

	public XBoss3() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = false;

		maxSpeed_walk = 3.0f; // aumenta a veloc
		maxSpeed_run = 3.0f; // aumenta a veloc
		agressivo = true;// se é agressivo

		tem_pulo_longo = true;// se pula por cima a criatura,player em caso

		attack_time =0.2f;
		// This equals the BaseMob default of 7.6, so this boss has half the range of XBoss1 and
		// XBoss2.
		distataque=7.6f;
	}

}
