/*
 * Gives the player shears in a new world, selects them in the first hotbar box, and uses them on a
 * sheep placed through the CombatTest helpers. It checks the mob counts, the wool gathered and the
 * shears' wear. It then uses the shears on a shorn sheep, which must add no wool.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shears on a sheep give its wool and leave a shorn sheep; a shorn one gives none. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ShearingTest {
    /** The item ManageMobs.tiraLa shears with. */
    static final int TESOURA = 11, LA = 94;

    @Test
    public void shearingASheepGivesWool() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // The durability passed is the shears' full maximum, and the wear check below compares
        // against this value.
        MRenderer.joga_invetario(TESOURA, 1, false, false, false, OtherTipos.maxGastavel(TESOURA, false), -1, -1, -1, -1, null, null, false);
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        assertEquals(TESOURA, MRenderer.gui1.item_box_atual);
        // These are baselines: the new world may already have sheep in view, so the later counts
        // are checked as differences from them.
        int ovelhas = MRenderer.mm.getQuantMobVis(MobsValues.OVELHA);
        int tosquiadas = MRenderer.mm.getQuantMobVis(MobsValues.OVELHABB);

        CombatTest.poeMob(MobsValues.OVELHA);
        assertEquals(ovelhas + 1, MRenderer.mm.getQuantMobVis(MobsValues.OVELHA));
        CombatTest.acao(host);
        // the sheep is replaced by a shorn one
        assertEquals(ovelhas, MRenderer.mm.getQuantMobVis(MobsValues.OVELHA));
        assertEquals(tosquiadas + 1, MRenderer.mm.getQuantMobVis(MobsValues.OVELHABB));
        // The wool reaches the player over several frames, so the test polls until exactly 8 are
        // counted.
        assertTrue(host.until(() -> CombatTest.conta(LA) == 8, 100));
        assertEquals("the shears are kept", TESOURA, MRenderer.gui1.item_box_atual);
        // selected is 1-based, so the held box's durability sits at index selected - 1.
        assertTrue("the shears wear", MRenderer.gui1.durab_box[MRenderer.gui1.selected - 1] < OtherTipos.maxGastavel(TESOURA, false));

        // a shorn sheep has no wool: it is only pushed away
        CombatTest.poeMob(MobsValues.OVELHABB);
        CombatTest.acao(host);
        // The count rises by one only from the placement, because the shears do not remove or
        // replace a shorn sheep.
        assertEquals(tosquiadas + 2, MRenderer.mm.getQuantMobVis(MobsValues.OVELHABB));
        host.waitMs(300);
        // The wait gives any drop time to land, and the wool total must still be 8.
        assertEquals(8, CombatTest.conta(LA));
        assertNull(GameHost.crash);
    }
}
