package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XfrangoBebe extends BaseMob {
	public int tipo = 31;

	public XfrangoBebe() {
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = true;
		fujao_on_low_energy = true;

		maxSpeed_walk = 2.0f; // aumenta a veloc
		maxSpeed_run = 14.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		tem_pulo_longo = false;// se pula por cima a criatura,player em caso
		
		// Same view, home range and flee time as Xfrango. longedecasa must be set here because the
		// base derives it only once.
		view=4;//visibilidade
		longedecasa=2;
		
		tempo_fuga=6;
	}

}
