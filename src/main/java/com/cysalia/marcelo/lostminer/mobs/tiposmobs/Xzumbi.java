/*
 * Configures hostile mob type 5 with red blood, walk cap 5.0, run cap 10.0 and attack_time .3;
 * unlike the slimes and spider it leaves distataque at BaseMob's value.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xzumbi extends BaseMob {
    public int tipo = 5;

    public Xzumbi() {
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = false;
        fujao_on_low_energy = false;
        maxSpeed_walk = 5.0f;
        maxSpeed_run = 10.0f;
        agressivo = true;
        tem_pulo_longo = false;
        attack_time = .3f;
    }
}
