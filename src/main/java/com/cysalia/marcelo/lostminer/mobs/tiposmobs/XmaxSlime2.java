/*
 * Configures a hostile mob of type 16 by overwriting inherited BaseMob fields with its own values.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XmaxSlime2 extends BaseMob {
    public int tipo = 16;

    public XmaxSlime2() {
        super();
        // tipo already holds 16 here, since field initializers run after super() and before this
        // body.
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.BLACK;
        fujao = false;
        fujao_on_low_energy = false;
        maxSpeed_walk = 3.0f;
        maxSpeed_run = 3.0f;
        agressivo = true;
        tem_pulo_longo = true;
        attack_time = .2f;
        distataque = 15.2f;
    }
}
