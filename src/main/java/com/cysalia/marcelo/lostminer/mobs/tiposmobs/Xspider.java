/*
 * Configures hostile mob type 15; apart from tipo its values match XminiSlime2 except attack_time,
 * which stays at .2 instead of .15.
 */
package com.cysalia.marcelo.lostminer.mobs.tiposmobs;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.objs.Sangues;

public class Xspider extends BaseMob {
    public int tipo = 15;

    public Xspider() {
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
        // Same attack_time and distataque as the type 13 and 16 slimes.
        attack_time = .2f;
        distataque = 15.2f;
    }
}
