/*
 * Configures mob type 4, with agressivo false and both fujao flags set, walking at up to 4.0 and
 * running at up to 12.0.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xporco extends BaseMob {
    public int tipo = 4;

    public Xporco() {
        super();
        // Looked up twice with the same key, so the mob starts at its maximum.
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = true;
        fujao_on_low_energy = true;
        maxSpeed_walk = 4.0f;
        maxSpeed_run = 12.0f;
        agressivo = false;
        tem_pulo_longo = false;
    }
}
