/*
 * Calls ManageMobs.tentaDomar and capturaSaci directly, without Robolectric. Each call gets an
 * item id, a flag telling a block from an item, the mob type and, for taming, whether the mob is
 * angry.
 */
package com.cysalia.marcelo.lostminer.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;

import org.junit.Test;

/** Which animal the saddle starts taming, and what captures the Saci. */
public class ManageMobsTamingTest {
    /**
     * Raw item and mob ids as the game passes them; the tame mob types are checked to be refused.
     */
    private static final int SELA = 442, BALDE = 291, SACI = 47, AVESTRUZ_MANSO = 43, PORCO_MANSO = 56;

    @Test
    public void theSaddleTamesACalmOstrichOrAnyWildPig() {
        ManageMobs mm = new ManageMobs();
        assertTrue(mm.tentaDomar(SELA, false, MobsValues.AVESTRUZ, false));
        assertFalse("an angry ostrich", mm.tentaDomar(SELA, false, MobsValues.AVESTRUZ, true));
        assertTrue(mm.tentaDomar(SELA, false, MobsValues.PORCO, true));
        assertFalse("already tame", mm.tentaDomar(SELA, false, AVESTRUZ_MANSO, false));
        assertFalse("already tame", mm.tentaDomar(SELA, false, PORCO_MANSO, false));
        assertFalse(mm.tentaDomar(SELA, false, MobsValues.VACA, false));
        // The block flag alone turns the saddle down, even on a calm ostrich.
        assertFalse("a block with the same id", mm.tentaDomar(SELA, true, MobsValues.AVESTRUZ, false));
        assertFalse(mm.tentaDomar(BALDE, false, MobsValues.AVESTRUZ, false));
    }

    @Test
    public void anEmptyBucketCapturesTheSaciOnly() {
        ManageMobs mm = new ManageMobs();
        assertTrue(mm.capturaSaci(BALDE, false, SACI));
        // A block with the bucket's id captures nothing.
        assertFalse(mm.capturaSaci(BALDE, true, SACI));
        assertFalse(mm.capturaSaci(SELA, false, SACI));
        assertFalse(mm.capturaSaci(BALDE, false, MobsValues.PORCO));
    }
}
