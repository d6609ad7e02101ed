package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XhumanQuest1 extends BaseMob {

	/**
	 * The type comes from the caller and is written to BaseMob.tipo, since this class declares no
	 * tipo field of its own.
	 */
	public XhumanQuest1(int tipo) {
		super();
		
		this.tipo=tipo;
		MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
		coracoes = MobsValues.getMaxCoracoes(tipo);
		cor_sangue = Sangues.RED;

		fujao = false;
		fujao_on_low_energy = true;

		maxSpeed_walk = 2.0f; // aumenta a veloc
		maxSpeed_run = 10.0f; // aumenta a veloc
		agressivo = false;// se é agressivo
		tem_pulo_longo = false;// se pula por cima a criatura,player em caso
		view=2;//visibilidade
		longedecasa=1;
		
		tempo_fuga=6;
	}

}
