/*
 * Configures a hostile mob of type 13 with the same speed, attack and blood values as XmaxSlime2;
 * only the MobsValues lookup key differs.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XminiSlime extends BaseMob {
    public int tipo = 13;

    public XminiSlime() {
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        // Starts coracoes equal to MAX_coracoes, at full.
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
