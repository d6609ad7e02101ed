/*
 * Configures mob type 22 with the same speed, flag and blood values as Xvaca, so any difference in
 * hearts comes from MobsValues.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class XvacaL extends BaseMob {
    /**
     * Field initializer, evaluated before the constructor body reads it.
     */
    public int tipo = 22;

    public XvacaL() {
        super();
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
