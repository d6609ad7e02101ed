package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A free player who dies with a rewarded video loaded is offered to keep the items; watching
 * the stand-in video respawns the player with the hotbar kept, refusing drops it where the player died.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class RewardedVideoTest {
    private GameHost host;

    @Test
    public void aVideoOnDeathKeepsTheItemsAndRefusingDropsThem() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        GameHost.give(16, 20, true);
        int tem = quantos(16);
        assertTrue(tem >= 20);

        morre();
        Object dead = GameHost.staticField(MRenderer.class, "menusDead");
        assertEquals(1, GameHost.field(dead, "tipo"));
        assertTrue(host.shows(Textos.getString(R.string.ui81)));
        // the video button: the video is asked for and the player is back, items kept
        host.tapButton(dead, "botao1_b");
        assertFalse(MRenderer.player.morreu);
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoMorte"));
        host.frame();
        assertEquals(AdControl.REWVIDEO, AdControl.getLastTipo());
        host.waitMs(200);
        host.controller.pause().resume();
        host.waitMs(500);
        // back in the game it stands paused, as after any trip out of the app; RESUME goes on
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse(MRenderer.pause);
        assertFalse(MRenderer.player.morreu);
        assertEquals(tem, quantos(16));

        // the next death, the other button: respawn without the video, the hotbar is dropped
        MRenderer.playerToPos(MRenderer.last_pos[0] - 8, MRenderer.last_pos[1] + 14, false);
        host.waitMs(1500);
        morre();
        assertEquals(1, GameHost.field(dead, "tipo"));
        host.tapButton(dead, "botao2_b");
        assertFalse(MRenderer.player.morreu);
        host.waitMs(300);
        assertEquals(0, quantos(16));
        assertNull(GameHost.crash);
    }

    private void morre() {
        for (int k = 0; k < 40 && !MRenderer.player.morreu; k++) {
            MRenderer.player.hurt(100, false, false, false);
            host.waitMs(200);
        }
        assertTrue("dead", MRenderer.player.morreu);
        assertTrue(host.until(() -> (Boolean) GameHost.staticField(MRenderer.class, "exibindoMorte"), 100));
        host.waitMs(300);
    }

    /** How many of block id the hotbar and inventory hold. */
    private static int quantos(int id) {
        int n = 0;
        for (int k = 0; k < 4; k++) {
            if (MRenderer.gui1.has_item_box[k] && MRenderer.gui1.item_box[k] == id && MRenderer.gui1.is_block_box[k]) n += MRenderer.gui1.quant_box[k];
        }
        Object inv = GameHost.staticField(MRenderer.class, "inventory");
        int[] pag = (int[]) GameHost.field(inv, "pagina"), q = (int[]) GameHost.field(inv, "quantidade");
        boolean[] box = (boolean[]) GameHost.field(inv, "pagina_aux");
        for (int k = 0; k < pag.length; k++) {
            if (pag[k] == id && box[k]) n += q[k];
        }
        return n;
    }
}
