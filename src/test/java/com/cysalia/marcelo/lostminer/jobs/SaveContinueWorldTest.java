/*
 * Plays a new world, moves the player and picks up five cobblestone, records his position, leaves
 * through the pause path, then continues the world from the worlds list. The player object
 * becoming null after leaving shows the world was unloaded, so the later position and items have
 * to come from the saved data. Position is compared within 2 units on each axis.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A world left through the pause menu and continued from the worlds list puts the player back, with his items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class SaveContinueWorldTest {

    /**
     * Adds quant_box over the four hotbar slots that are filled and hold the id; the inventory
     * pages are not counted. Slots holding 3 and 2 cobblestone give 5.
     */
    private static int quantos(int id) {
        int n = 0;
        for (int k = 0; k < 4; k++) {
            if (MRenderer.gui1.has_item_box[k] && MRenderer.gui1.item_box[k] == id) {
                n += MRenderer.gui1.quant_box[k];
            }
        }
        return n;
    }

    @Test
    public void aSavedWorldContinuesWhereThePlayerLeftIt() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        ObjetoPlayer p = MRenderer.player;
        int j0 = MRenderer.last_pos[1];

        // he walks right, holding the pad's right side
        host.holdPad(0.9f, 0.5f, 1000);
        host.waitMs(600);
        // The player's cell column must have changed, proving the pad hold moved him.
        assertNotEquals(j0, MRenderer.last_pos[1]);
        // cobblestone dropped at his feet is picked up
        MRenderer.joga_item_no_chao(BlocosTipos.COBLESTONE, true, 5, 0, null, MRenderer.last_pos[0], MRenderer.last_pos[1], false, false);
        // Waits until the dropped stack reaches the hotbar; the count matches the exact 5 dropped.
        assertTrue(host.until(() -> quantos(BlocosTipos.COBLESTONE) == 5, 300));
        float x = p.posJPCT.x, y = p.posJPCT.y;

        host.exitToMainMenu();
        // No player after leaving, so nothing from the first session can carry over except through
        // the save.
        assertNull(MRenderer.player);
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        assertEquals("worlds", GameHost.screen());
        assertTrue(host.shows("NEW WORLD"));
        // botao2 of the worlds screen continues the saved world; loading can take long, hence the
        // large wait.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "botao2");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 6000));
        host.waitMs(300);

        // A tolerance of 2 allows for small settling of the body after load.
        assertEquals(x, MRenderer.player.posJPCT.x, 2f);
        assertEquals(y, MRenderer.player.posJPCT.y, 2f);
        assertEquals(5, quantos(BlocosTipos.COBLESTONE));
        assertNull(GameHost.crash);
    }
}
