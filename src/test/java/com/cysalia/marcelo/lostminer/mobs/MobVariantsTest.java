/*
 * Checks the three variant types ZUMBI2, FRANGO2 and FRANGO3, using parallel arrays indexed by k.
 * PoolMobs must build each one as its own BaseMob subclass, with its type and full hearts.
 * MobsValues.baseMobFactory must give each variant the same behaviour flags and blood colour as
 * its base kind. The pool test puts a jPCT World into the static MRenderer.world, and @After sets
 * it back to null so no later test inherits it.
 */
package com.cysalia.marcelo.lostminer.mobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.mobs.poolmobs.PoolMobs;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.XZumbi2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xfrango2;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.Xfrango3;
import com.threed.jpct.World;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobVariantsTest {
    /**
     * The classes, hearts and kin arrays in the tests line up with this one by index, so
     * reordering one means reordering all of them.
     */
    private static final int[] TIPOS = {MobsValues.ZUMBI2, MobsValues.FRANGO2, MobsValues.FRANGO3};

    @After
    public void tiraMundo() {
        MRenderer.world = null;
    }

    /** ManageMobs adds a new mob through PoolMobs with the hearts MobsValues gives its type; PoolMobs asks MobsValues for the mob. */
    @Test
    public void aNewMobOfEachVariantIsItsClassWithItsTypeAndFullHearts() {
        MRenderer.world = new World();
        Class<?>[] classes = {XZumbi2.class, Xfrango2.class, Xfrango3.class};
        // The expected maximum is 30 for the zombie variant and 6 for each chicken. Because
        // getMaxCoracoes is also passed as the starting hearts, coracoes must equal MAX_coracoes.
        int[] coracoes = {30, 6, 6};
        for (int k = 0; k < TIPOS.length; k++) {
            int tipo = TIPOS[k];
            Mob m = PoolMobs.getAMob(tipo, 0, 0, MobsValues.getMaxCoracoes(tipo), 0, 0f, 0f, 0, 0, 0, null);
            assertEquals(tipo, m.tipo);
            assertSame(classes[k], m.thismob.getClass());
            assertEquals(tipo, m.thismob.tipo);
            assertEquals(coracoes[k], m.thismob.MAX_coracoes);
            assertEquals(coracoes[k], m.thismob.coracoes);
            // Each mob goes back to the pool once it has been checked.
            PoolMobs.freeAMob(m);
        }
    }

    /** The mob's AI reads the mob's own flags, its sprite and damage read MobsValues: both agree, as for the kin. */
    @Test
    public void variantsFightOrFleeLikeTheirKin() {
        // FRANGO appears twice because both chicken variants share it as their kin.
        int[] parente = {MobsValues.ZUMBI, MobsValues.FRANGO, MobsValues.FRANGO};
        for (int k = 0; k < TIPOS.length; k++) {
            BaseMob m = MobsValues.baseMobFactory(TIPOS[k]);
            BaseMob kin = MobsValues.baseMobFactory(parente[k]);
            String s = "type " + TIPOS[k];
            // Comparing against MobsValues.isAgressivo as well makes the AI's own field and the
            // table agree.
            assertEquals(s, MobsValues.isAgressivo(TIPOS[k]), m.agressivo);
            assertEquals(s, kin.agressivo, m.agressivo);
            assertEquals(s, kin.fujao, m.fujao);
            assertEquals(s, kin.fujao_on_low_energy, m.fujao_on_low_energy);
            assertEquals(s, kin.tem_pulo_longo, m.tem_pulo_longo);
            assertEquals(s, kin.cor_sangue, m.cor_sangue);
        }
    }
}
