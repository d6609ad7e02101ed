package com.weldalia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The landing level that ObjetoPlayer.efeitosVelocidade turns into fall damage (5..19 costs
 * level/2 - 1, 20 a whole bar): read from the speed the body had when it hit the ground.
 */
public class LandingTest {

    private static int nivel(RigidBody b, float vy, boolean protegido) {
        b.bateu_chao = true;
        b.vanty = vy;
        return b.bateuChao(protegido);
    }

    @Test
    public void theLandingLevelGrowsWithTheSpeedAndOnlyALandingCounts() {
        RigidBody b = new RigidBody(1f, null, new SphereShape(0.5f), 1f);
        // in the air (no landing this step) nothing counts, however fast
        b.vanty = -200;
        b.bateu_chao = false;
        assertEquals(0, b.bateuChao(true));
        // a hop (below 33) is harmless; the steps of the table: 33, 43, 51, 57, 61 (level 5, the first that hurts)
        assertEquals(0, nivel(b, -32.9f, true));
        assertEquals(1, nivel(b, -33f, true));
        assertEquals(2, nivel(b, 43f, true));
        assertEquals(4, nivel(b, -60f, true));
        assertEquals(5, nivel(b, -61f, true));
        // the whole table (88) gives 20, a deadly fall; faster stays 20 when protected
        assertEquals(19, nivel(b, -87f, true));
        assertEquals(20, nivel(b, -88f, true));
        assertEquals(20, nivel(b, -92f, true));
        // unprotected, the speed past 88 adds more: 92 gives 20 + 6
        assertEquals(26, nivel(b, -92f, false));
        assertEquals(20, nivel(b, -88f, false));
    }
}
