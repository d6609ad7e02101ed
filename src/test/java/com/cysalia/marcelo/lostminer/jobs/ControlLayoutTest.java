/*
 * Goes from the main menu to the control options screen, taps its size slots and layout boxes, and
 * checks MRenderer.tam1 and tambot and the values stored in SharedPreferences. The pad starts at
 * 64 and each slotX2 tap adds 6 and raises controlt by one: 64, 70, 76. It stops at 94 with
 * controlt 5. The steps build on each other, so they must run in this order.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pad and the buttons grow within their limits, the layout is chosen, reset restores; each press is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ControlLayoutTest {
    private GameHost host;
    /**
     * The control options screen object; slot reads its fields, so this must be set before slot is
     * called.
     */
    private Object tela;

    /**
     * Taps the middle of a slot. Wide slots use wideIconSize for their width, but the height
     * always comes from iconSize.
     */
    private void slot(String campo, boolean largo) {
        int x = (Integer) GameHost.field(tela, campo);
        int w = (Integer) GameHost.field(tela, largo ? "wideIconSize" : "iconSize");
        int y = (Integer) GameHost.field(tela, "rowY") + (Integer) GameHost.field(tela, "iconSize") / 2;
        host.tap(x + w / 2f, y);
    }

    @Test
    public void controlsGrowWithinLimitsChangeLayoutAndReset() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao2");
        host.tapButton(GameHost.field(MRenderer.menus0, "screenOptions"), "botao1");
        assertEquals("controls", GameHost.screen());
        tela = GameHost.field(MRenderer.menus0, "screenControlOptions");
        SharedPreferences p = MRenderer.preferences;
        assertEquals(64, MRenderer.tam1);

        slot("slotX2", false);
        slot("slotX2", false);
        assertEquals(76, MRenderer.tam1);
        assertEquals(2, p.getInt("controlt", 0));
        slot("slotX4", false);
        // One slotX4 tap takes the buttons from 32 to 26 and controltb to -1.
        assertEquals(26, MRenderer.tambot);
        assertEquals(-1, p.getInt("controltb", 0));

        // the pad stops growing at its largest size
        for (int k = 0; k < 5; k++) {
            slot("slotX2", false);
        }
        assertEquals(94, MRenderer.tam1);
        assertEquals(5, p.getInt("controlt", 0));

        host.tapButton(tela, "box2");
        assertEquals(1, p.getInt("controlqual", 0));
        assertTrue((Boolean) GameHost.field(GameHost.field(tela, "box2"), "ON"));
        assertFalse((Boolean) GameHost.field(GameHost.field(tela, "box1"), "ON"));

        slot("slotX3", true);
        assertEquals(64, MRenderer.tam1);
        assertEquals(32, MRenderer.tambot);
        // Reading with a default of 9 makes a missing key fail, so reset must write 0.
        assertEquals(0, p.getInt("controlt", 9));
        assertEquals(0, p.getInt("controltb", 9));
        assertEquals(0, p.getInt("controlqual", 9));
        assertTrue((Boolean) GameHost.field(GameHost.field(tela, "box1"), "ON"));

        host.tapButton(tela, "botaoX");
        assertEquals("options", GameHost.screen());
    }
}
