package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xfrango extends BaseMob {
	public int tipo = 3;

	public Xfrango() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 4.0f; // aumenta a veloc
		maxSpeed_run = 20.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		tem_pulo_longo = true;// se pula por cima a criatura,player em caso
		
		// longedecasa is set alongside view because the base value was derived from the default
		// view of 8.
		view=4;//visibilidade
		longedecasa=2;
		
		tempo_fuga=6;
	}

}
