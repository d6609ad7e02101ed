/*
 * Opens the sound options from the main menu, turns off two check boxes and picks a blood colour
 * in its dialog. It checks that the game settings change at once, while SharedPreferences stay
 * unwritten until back leaves the screen. After back, the stored keys hold both the changes and
 * the untouched settings. Reopening the screen shows the kept box states. Private fields of the
 * menus and boxes are read by reflection through GameHost.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings changed on the sound screen apply at once and are kept in the preferences on back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class SoundOptionsTest {

    /** Taps a check box near its lower edge (its top corner lies under the screen's X at this size). */
    private void marca(GameHost host, Object tela, String nome) {
        // For example, a box spanning x 100 to 160 with y_f 400 is tapped at (130, 397), which is
        // the horizontal centre and 3 px above the bottom.
        Object b = GameHost.field(tela, nome);
        int x0 = (Integer) GameHost.field(b, "x_ini"), x1 = (Integer) GameHost.field(b, "x_f");
        host.tap((x0 + x1) / 2f, (Integer) GameHost.field(b, "y_f") - 3);
    }

    @Test
    public void settingsApplyAtOnceAndAreKeptOnBack() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao2");
        host.tapButton(GameHost.field(MRenderer.menus0, "screenOptions"), "botao2");
        assertEquals("sound", GameHost.screen());
        Object s = GameHost.field(MRenderer.menus0, "screenSoundOptions");
        SharedPreferences p = MRenderer.preferences;
        // Both settings start on, so each tap below turns one of them off.
        assertTrue((Boolean) GameHost.field(GameHost.field(s, "box1"), "ON"));
        assertTrue(GameConfigs.showWeatherEffects);

        marca(host, s, "box1");
        marca(host, s, "boxW");
        assertFalse((Boolean) GameHost.field(GameHost.field(s, "box1"), "ON"));
        assertFalse(GameConfigs.showWeatherEffects);
        // the blood colour, chosen in its dialog
        host.tapButton(s, "bcolor");
        assertTrue((Boolean) GameHost.field(s, "showing_dialog"));
        host.tapButton(GameHost.field(s, "dialogchange"), "cor3");
        // Tapping cor3 sets BLOODOPTION to 2 right away, before the dialog's button 1 closes it.
        assertEquals(2, GameConfigs.BLOODOPTION);
        host.tapButton(GameHost.field(s, "dialogchange"), "botao1");
        assertFalse((Boolean) GameHost.field(s, "showing_dialog"));
        // nothing is written before the screen is left
        assertTrue(p.getBoolean("soundhab", true));
        assertTrue(p.getBoolean("weather", true));

        host.back();
        assertEquals("options", GameHost.screen());
        assertFalse(p.getBoolean("soundhab", true));
        assertFalse(p.getBoolean("weather", true));
        // musichab and vibhab were never touched, yet they read true even though false is passed
        // as the default, which shows that leaving the screen stored them.
        assertTrue(p.getBoolean("musichab", false));
        assertTrue(p.getBoolean("vibhab", false));
        assertEquals(2, p.getInt("bloodtipo", -1));

        // opened again, the screen shows the kept state
        host.tapButton(GameHost.field(MRenderer.menus0, "screenOptions"), "botao2");
        assertFalse((Boolean) GameHost.field(GameHost.field(s, "box1"), "ON"));
        assertFalse((Boolean) GameHost.field(GameHost.field(s, "boxW"), "ON"));
        assertTrue((Boolean) GameHost.field(GameHost.field(s, "box2"), "ON"));
    }
}
