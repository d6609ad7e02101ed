/*
 * Configures mob type 41, sharing Xporco's flags and blood colour with lower caps: 2.0 walking,
 * 10.0 running.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XporcoBebe extends BaseMob {
    public int tipo = 41;

    public XporcoBebe() {
        super();
        MAX_coracoes = MobsValues.getMaxCoracoes(tipo);
        coracoes = MobsValues.getMaxCoracoes(tipo);
        cor_sangue = Sangues.RED;
        fujao = true;
        fujao_on_low_energy = true;
        maxSpeed_walk = 2.0f;
        maxSpeed_run = 10.0f;
        // No attack_time or distataque is set, so both keep whatever BaseMob assigns.
        agressivo = false;
        tem_pulo_longo = false;
    }
}
