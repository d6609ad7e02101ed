/*
 * Configures a hostile mob of type 18 whose values differ from XminiSlime only in speed, 4.0
 * rather than 3.0, and attack_time, .15 rather than .2.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XminiSlime2 extends BaseMob {
    public int tipo = 18;

    public XminiSlime2() {
        // Runs first, so the assignments below replace any value BaseMob set.
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.BLACK;
        fujao = false;
        fujao_on_low_energy = false;
        maxSpeed_walk = 4.0f;
        maxSpeed_run = 4.0f;
        agressivo = true;
        tem_pulo_longo = true;
        attack_time = .15f;
        distataque = 15.2f;
    }
}
