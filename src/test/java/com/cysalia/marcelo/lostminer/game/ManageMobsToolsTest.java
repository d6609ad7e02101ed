/*
 * Calls ManageMobs.tiraLa and tiraLeite with an item id, a flag for a block with that id, and a
 * mob type, and checks which pairs return true.
 */
package com.cysalia.marcelo.lostminer.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.menus.UsualGui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/** Which item on which animal shears it or milks it when the player's hit lands. */
@RunWith(RobolectricTestRunner.class)
public class ManageMobsToolsTest {
    /**
     * Raw item ids, passed as the game stores them.
     */
    private static final int SHEARS = 11, BUCKET = 291, BOTTLE = 324, MILK_BUCKET = 292, SWORD = 121;

    @Test
    public void shearsWorkOnSheepAndLambsOnly() {
        // Sets the static MRenderer.gui1, built from an empty-Paint font, a blank Rectangle and a
        // 1280 width, before shearing; the milking test does not set it.
        MRenderer.gui1 = new UsualGui(new AGLFont(new Paint()), new Rectangle(), RuntimeEnvironment.getApplication().getResources(), 1280);
        ManageMobs mm = new ManageMobs();
        assertTrue(mm.tiraLa(SHEARS, false, MobsValues.OVELHA));
        // The lamb type is accepted like the adult sheep.
        assertTrue(mm.tiraLa(SHEARS, false, MobsValues.OVELHABB));
        assertFalse(mm.tiraLa(SHEARS, false, MobsValues.VACA));
        assertFalse("a block with the same id", mm.tiraLa(SHEARS, true, MobsValues.OVELHA));
        assertFalse(mm.tiraLa(SWORD, false, MobsValues.OVELHA));
    }

    @Test
    public void anEmptyBucketOrBottleMilksCowsOnly() {
        ManageMobs mm = new ManageMobs();
        assertTrue(mm.tiraLeite(BUCKET, false, MobsValues.VACAL));
        assertTrue(mm.tiraLeite(BOTTLE, false, MobsValues.VACAL));
        assertTrue("a cow not ready still takes the path (cowNotReady)", mm.tiraLeite(BUCKET, false, MobsValues.VACA));
        // A calf is refused, and so are a sheep, a bucket already full of milk and a block with
        // the bucket's id.
        assertFalse(mm.tiraLeite(BUCKET, false, MobsValues.VACABB));
        assertFalse(mm.tiraLeite(BUCKET, false, MobsValues.OVELHA));
        assertFalse(mm.tiraLeite(MILK_BUCKET, false, MobsValues.VACAL));
        assertFalse(mm.tiraLeite(BUCKET, true, MobsValues.VACAL));
    }
}
