/*
 * Configures mob type 11 with the same flags as Xovelha but lower speed caps, 2.0 walking and 8.0
 * running.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XovelhaBebe extends BaseMob {
    public int tipo = 11;

    public XovelhaBebe() {
        super();
        // Heart totals come from MobsValues keyed by tipo, so they are tuned there, not here.
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = true;
        fujao_on_low_energy = true;
        maxSpeed_walk = 2.0f;
        maxSpeed_run = 8.0f;
        agressivo = false;
        tem_pulo_longo = false;
    }
}
