/*
 * Configures mob type 56 with the same speeds and flags as Xporco, plus an explicit reset of the
 * inherited idAcao to 0.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xpigmount extends BaseMob {
    public int tipo = 56;

    public Xpigmount() {
        super();
        // Set after super(), so it replaces whatever BaseMob's constructor left in idAcao.
        idAcao = 0;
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
