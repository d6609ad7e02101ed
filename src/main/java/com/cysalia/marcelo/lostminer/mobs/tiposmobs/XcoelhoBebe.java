package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XcoelhoBebe extends BaseMob {
	/**
	 * Same stats as Xcoelho; only the type, and so the heart count from the table, differs.
	 */
	public int tipo = 45;

	public XcoelhoBebe() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 2.0f; // aumenta a veloc
		maxSpeed_run = 10.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		tem_pulo_longo = false;// se pula por cima a criatura,player em caso
	}

}
