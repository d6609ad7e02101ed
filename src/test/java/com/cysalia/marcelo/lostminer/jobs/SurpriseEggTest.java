package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.DialogEsp;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.ScreenOvo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Eight minutes into a game a free player gets the surprise egg; after its video the egg is
 * tapped open and its prize ends up with the player. The world waits while the egg is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class SurpriseEggTest {
    private GameHost host;

    private static boolean ovo() {
        return (Boolean) GameHost.staticField(MRenderer.class, "exibindoOvo");
    }

    private static int i(Object o, String n) {
        return (Integer) GameHost.field(o, n);
    }

    @Test
    public void theEggOpensAfterItsVideoAndItsPrizeGoesToThePlayer() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        host.flatGround(4, 4, 7);
        MRenderer.ingameseconds = 8 * 60;
        assertTrue(host.until(SurpriseEggTest::ovo, 200));
        ScreenOvo egg = DialogEsp.screenovo;
        assertTrue(host.until(() -> (Boolean) GameHost.field(egg, "chegou"), 100));

        // the world stands still under the egg
        long seg = MRenderer.ingameseconds;
        host.waitMs(1500);
        assertEquals(seg, MRenderer.ingameseconds);

        // V: the video; back in the game the egg takes taps
        int vx = (Integer) GameHost.staticField(ScreenOvo.class, "vX"), vy = (Integer) GameHost.staticField(ScreenOvo.class, "vY");
        int vw = (Integer) GameHost.staticField(ScreenOvo.class, "vWH");
        host.tap(vx + vw / 2f, vy + vw / 2f);
        assertEquals(AdControl.REWVIDEO, AdControl.getLastTipo());
        host.waitMs(200);
        host.controller.pause().resume();
        host.frame();
        assertTrue(egg.aceitouvideo);

        // ten taps crack it open and show the prize
        float ex = i(egg, "Xini") + i(egg, "W") / 2f, ey = i(egg, "Yini") + i(egg, "H") / 2f;
        for (int k = 0; k < 12 && !(Boolean) GameHost.field(egg, "exibindopremio"); k++) {
            host.tap(ex, ey);
            host.waitMs(200);
        }
        assertTrue((Boolean) GameHost.field(egg, "exibindopremio"));
        int premio = i(egg, "premioid"), quant = i(egg, "premioquant");
        assertTrue(premio != 0 && quant > 0);
        assertTrue(host.shows("+ " + quant));

        // a tap takes it: the egg goes, the prize lands by the player and is picked up
        host.tap(ex, ey);
        host.frame();
        assertFalse(ovo());
        // back in the game it stands paused, as after any trip out of the app; RESUME goes on
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse(MRenderer.pause);
        // the prize lies at the player's feet; as with anything the player throws, it is picked up
        // once the player has stepped away from it and back
        assertEquals(quant, SaveLoadWorldTest.dropped(premio, false, MRenderer.last_pos[1]));
        host.holdPad(0.9f, 0.5f, 900);
        host.holdPad(0.1f, 0.5f, 900);
        assertTrue(host.until(() -> quantos(premio) >= quant, 300));
        host.waitMs(1500);
        assertTrue(MRenderer.ingameseconds > seg);
        assertNull(GameHost.crash);
    }

    /** How many of item id (not a block) the hotbar and inventory hold. */
    static int quantos(int id) {
        int n = 0;
        for (int k = 0; k < 4; k++) {
            if (MRenderer.gui1.has_item_box[k] && MRenderer.gui1.item_box[k] == id && !MRenderer.gui1.is_block_box[k]) n += MRenderer.gui1.quant_box[k];
        }
        Object inv = GameHost.staticField(MRenderer.class, "inventory");
        int[] pag = (int[]) GameHost.field(inv, "pagina"), q = (int[]) GameHost.field(inv, "quantidade");
        boolean[] box = (boolean[]) GameHost.field(inv, "pagina_aux");
        for (int k = 0; k < pag.length; k++) {
            if (pag[k] == id && !box[k]) n += q[k];
        }
        return n;
    }
}
