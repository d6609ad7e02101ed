/*
 * Configures mob type 1 with agressivo false and both fujao flags true; its run cap, 10.0, is over
 * three times its walk cap, 3.0.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xovelha extends BaseMob {
    public int tipo = 1;

    public Xovelha() {
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = true;
        fujao_on_low_energy = true;
        maxSpeed_walk = 3.0f;
        maxSpeed_run = 10.0f;
        // attack_time and distataque are not set, so they keep BaseMob's values.
        agressivo = false;
        tem_pulo_longo = false;
    }
}
