package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XZumbi2 extends BaseMob {
    public int tipo = MobsValues.ZUMBI2;

    public XZumbi2() {
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = false;
        fujao_on_low_energy = false;
        // zumbi mais forte: anda um pouco mais rapido e ataca mais vezes que o Xzumbi
        maxSpeed_walk = 6.0f;
        maxSpeed_run = 10.0f;
        agressivo = true;
        tem_pulo_longo = false;
        attack_time = .25f;
    }
}
