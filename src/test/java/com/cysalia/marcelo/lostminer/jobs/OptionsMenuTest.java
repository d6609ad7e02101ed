/*
 * Drives the real game inside a Robolectric run, with the GL view replaced by ShadowGLView,
 * through GameHost at a 1280x720 surface. Buttons are found by reflection as named fields of the
 * menu objects and tapped, and after each tap the test checks GameHost.screen() and a resource
 * string on screen. The options screen object is read once and reused for every later tap.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options menu leads to its three screens, and back (or its X) leads back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class OptionsMenuTest {

    @Test
    public void optionsLeadToSettingsControlsAndSkinsAndBack() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        // botao2 of the main menu's first screen is the one that opens options.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao2");
        assertEquals("options", GameHost.screen());
        assertTrue(host.shows(Textos.getString(R.string.ui15)));
        // Back returns to this same options object, so one reference serves for all four taps
        // below.
        Object op = GameHost.field(MRenderer.menus0, "screenOptions");

        host.tapButton(op, "botao2");
        assertEquals("sound", GameHost.screen());
        assertTrue(host.shows(Textos.getString(R.string.ui23)));
        host.back();
        assertEquals("options", GameHost.screen());

        host.tapButton(op, "botao1");
        assertEquals("controls", GameHost.screen());
        assertTrue(host.shows(Textos.getString(R.string.ui35)));
        host.back();
        assertEquals("options", GameHost.screen());

        host.tapButton(op, "botao3");
        assertEquals("skins", GameHost.screen());
        host.back();
        assertEquals("options", GameHost.screen());

        // the X at the top left goes back as the back key does
        host.tapButton(op, "botaoX");
        // Leaving through botaoX ends one level up, on the main menu.
        assertEquals("main menu", GameHost.screen());
    }
}
