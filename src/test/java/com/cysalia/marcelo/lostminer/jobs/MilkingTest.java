package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.Milking;
import com.cysalia.marcelo.lostminer.mobs.Mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bucket on a cow ready for milking starts the milking game; ten pulls fill it with milk. A cow not ready gives none. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MilkingTest {
    static final int BALDE = 291, BALDE_LEITE = 292;

    @Test
    public void milkingACowFillsTheBucket() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        GameHost.give(BALDE, 1, false);
        FurnaceTest.tap(host, GameHost.hotbarXY(1));
        assertEquals(BALDE, MRenderer.gui1.item_box_atual);

        // a plain cow is not ready: no milking, the bucket stays empty
        Mob vaca = CombatTest.poeMob(MobsValues.VACA);
        CombatTest.acao(host);
        assertFalse(MRenderer.milking);
        assertTrue(CombatTest.visivel(vaca));
        assertEquals(BALDE, MRenderer.gui1.item_box[0]);

        // a cow with milk starts the milking game
        Mob pronta = CombatTest.poeMob(MobsValues.VACAL);
        int vacas = MRenderer.mm.getQuantMobVis(MobsValues.VACA);
        CombatTest.acao(host);
        assertTrue(MRenderer.milking);
        assertFalse(CombatTest.visivel(pronta));
        // the milked cow stays in the world as a plain cow
        assertEquals(vacas + 1, MRenderer.mm.getQuantMobVis(MobsValues.VACA));
        // pulling the same teat twice running counts once; ten counted pulls of two teats fill the bucket
        puxa(host, 1);
        puxa(host, 1);
        assertEquals(1, (int) (Integer) GameHost.staticField(Milking.class, "quant"));
        for (int k = 0; k < 9; k++) {
            assertTrue(MRenderer.milking);
            puxa(host, k % 2 == 0 ? 2 : 1);
        }
        assertFalse(MRenderer.milking);
        assertEquals(1, CombatTest.conta(BALDE_LEITE));
        assertEquals(0, CombatTest.conta(BALDE));
        assertNull(GameHost.crash);
    }

    /** Drags teat k of the milking screen down past its pull length. */
    private static void puxa(GameHost host, int k) {
        int x = (Integer) GameHost.staticField(Milking.class, "destXp" + k), y = (Integer) GameHost.staticField(Milking.class, "destYp" + k);
        int w = (Integer) GameHost.staticField(Milking.class, "destWp"), h = (Integer) GameHost.staticField(Milking.class, "destHp");
        int puxo = (Integer) GameHost.staticField(Milking.class, "tampest");
        host.drag(x + w / 2f, y + h / 2f, x + w / 2f, y + h / 2f + puxo + h, 80);
    }
}
