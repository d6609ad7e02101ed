package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu's info button shows the credits; its close button and back dismiss them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class InfoDialogTest {

    @Test
    public void theInfoButtonShowsTheCreditsUntilClosed() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        Object s1 = GameHost.field(MRenderer.menus0, "screen1");
        host.tapButton(s1, "info");
        assertTrue(host.shows("USES JPCT-AE"));
        assertTrue(host.shows("2019"));

        // a tap beside the close button leaves it open, and the menu under it gets nothing
        host.tapButton(s1, "botao2");
        assertTrue(host.shows("2019"));
        assertEquals("main menu", GameHost.screen());

        // the close button of the dialog closes it
        Object d = GameHost.field(s1, "textDialog");
        int x = (Integer) GameHost.field(d, "Xini_Close"), y = (Integer) GameHost.field(d, "Yini_Close");
        int w = (Integer) GameHost.field(d, "destWClose"), h = (Integer) GameHost.field(d, "destHClose");
        host.tap(x + w / 2f, y + h / 2f);
        assertFalse(host.shows("2019"));

        // back closes it too, and does not ask to quit
        host.tapButton(s1, "info");
        assertTrue(host.shows("2019"));
        host.back();
        assertFalse(host.shows("2019"));
        assertFalse((Boolean) GameHost.field(s1, "showingdialog"));
        assertEquals("main menu", GameHost.screen());
    }
}
