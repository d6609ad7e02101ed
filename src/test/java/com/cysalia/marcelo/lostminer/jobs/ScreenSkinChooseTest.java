package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenSkinChoose;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ScreenSkinChooseTest {
    private static final int W = 1280, H = 720, MEIO_Y = 350;
    // one skin of the row: 22 units of the 3-D row, H/60 px a unit at the screen's depth
    private static final int PASSO = 22 * H / 60;

    private GameHost host;
    private SharedPreferences prefs;

    @After
    public void tiraPremium() {
        GameConfigs.ehtop = false;
    }

    @Test
    public void aFreeSkinIsChosenAtATapAndALockedOneOnlyOnceUnlocked() {
        abreSkins();
        // skin 0 (the default) is in the middle, free skins 1 and 2 to its right
        host.tap(W / 2 + PASSO, MEIO_Y);
        assertEquals(1, GameConfigs.thisSkin);
        assertEquals(1, prefs.getInt(ScreenSkinChoose.KEY_SKIN, -1));

        // drag the row until skin 8, the first locked one, is in the middle
        for (int i = 0; i < 4; i++) {
            host.drag(W / 2 + PASSO, MEIO_Y, W / 2 - PASSO, MEIO_Y, 200);
        }
        host.tap(W / 2, MEIO_Y);
        assertTrue(host.shows("LOCKED SKIN"));
        assertEquals(1, GameConfigs.thisSkin);
        assertEquals(1, prefs.getInt(ScreenSkinChoose.KEY_SKIN, -1));
        assertFalse(prefs.getBoolean(ScreenSkinChoose.KEY_LIBERADA + 8, false));

        // a rewarded video watched to the end, then back in the game, unlocks and chooses it
        assertTrue(host.tapText("VIDEO"));
        host.waitMs(300);
        host.controller.pause().resume();
        host.frame();
        assertEquals(8, GameConfigs.thisSkin);
        assertEquals(8, prefs.getInt(ScreenSkinChoose.KEY_SKIN, -1));
        assertTrue(prefs.getBoolean(ScreenSkinChoose.KEY_LIBERADA + 8, false));
        assertFalse(host.shows("LOCKED SKIN"));

        // skin 9 stays locked, until premium unlocks every skin
        host.tap(W / 2 + PASSO, MEIO_Y);
        assertTrue(host.shows("LOCKED SKIN"));
        assertEquals(8, GameConfigs.thisSkin);
        GameConfigs.ehtop = true;
        host.tap(W / 2 + PASSO, MEIO_Y);
        assertEquals(9, GameConfigs.thisSkin);
        assertEquals(9, prefs.getInt(ScreenSkinChoose.KEY_SKIN, -1));
    }

    /** Starts the game, leaves the title, and goes to options -> skins. */
    private void abreSkins() {
        host = GameHost.start(W, H);
        assertTrue(host.until(() -> host.shows("TOUCH TO START"), 3000));
        host.tap(W / 2, H / 2);
        assertTrue(host.until(() -> "main menu".equals(GameHost.screen()) && MRenderer.menus0.instanciou, 3000));
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao2");
        assertEquals("options", GameHost.screen());
        assertTrue(host.tapText(Textos.getString(R.string.ui59)));
        assertEquals("skins", GameHost.screen());
        prefs = PreferenceManager.getDefaultSharedPreferences(host.activity());
        assertEquals(0, GameConfigs.thisSkin);
    }
}
