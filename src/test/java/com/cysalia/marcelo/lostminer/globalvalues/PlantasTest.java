/*
 * Checks Plantas' tables: podeCrescer holds exactly when crescida gives a nonzero stage, and
 * getDownTipo gives what a harvest leaves, or 0 when nothing is left.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Farming's rules in the plant tables: which types grow, what they grow into, what a harvest leaves. */
public class PlantasTest {

    @Test
    public void exactlyTheGrowingTypesHaveAGrownStage() {
        // Covers the whole signed byte range, so crescida must also give 0 for every unnamed type
        // that cannot grow.
        for (int t = -128; t < 128; t++) {
            assertEquals("type " + t, Plantas.podeCrescer(t), Plantas.crescida(t) != 0);
        }
        assertEquals(Plantas.CENOURA2, Plantas.crescida(Plantas.CENOURA0));
        assertEquals(Plantas.TRIGO3, Plantas.crescida(Plantas.TRIGO1));
        // A last stage grows no further.
        assertEquals(0, Plantas.crescida(Plantas.CENOURA2));
    }

    @Test
    public void harvestingABushLeavesItsYoungerStageAndACropLeavesNothing() {
        assertEquals(Plantas.BLUEBERRYSAPLING, Plantas.getDownTipo(Plantas.BLUEBERRY));
        assertEquals(Plantas.TOMATE2, Plantas.getDownTipo(Plantas.TOMATE3));
        assertEquals(Plantas.ARB1, Plantas.getDownTipo(Plantas.ARB2));
        assertEquals(0, Plantas.getDownTipo(Plantas.CENOURA2));
        assertEquals(0, Plantas.getDownTipo(Plantas.ARV1));
    }
}
