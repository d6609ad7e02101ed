/*
 * Creates a world from the new-world screen while typing slips on the on-screen keyboard. Each
 * character is typed by tapping the centre of its key, found by reflection, and the name field
 * texto1final is checked after each edit. The test then presses PLAY and reads the saved world
 * description from disk to confirm the cleaned name and the lower-case seed. The tutorial is
 * marked watched first, so creating the world leads straight into the game.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.worldDesc;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Slips typing a world's name are met as the new-world screen intends: a leading space
 * is refused, trailing spaces are cut, an emptied name becomes the default; the seed is taken in
 * lower case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class WorldNameMistakeTest {
    private GameHost host;

    /**
     * Taps the centre of a key's bounds: x=100 and xf=180 give 140.
     */
    private void toca(Object tecla) {
        int x = (Integer) GameHost.field(tecla, "x"), xf = (Integer) GameHost.field(tecla, "xf");
        int y = (Integer) GameHost.field(tecla, "y"), yf = (Integer) GameHost.field(tecla, "yf");
        host.tap((x + xf) / 2f, (y + yf) / 2f);
    }

    /** Types s on the on-screen keyboard: letters, ' ' the space bar, '<' back, '*' enter. */
    private void digita(String s) {
        Object kb = MRenderer.keyboard;
        for (char c : s.toCharArray()) {
            if (c == ' ') {
                toca(GameHost.field(kb, "keyspace"));
            } else if (c == '<') {
                toca(GameHost.field(kb, "keyback"));
            } else if (c == '*') {
                toca(GameHost.field(kb, "keyenter"));
            } else {
                toca(tecla(kb, String.valueOf(c)));
            }
        }
    }

    /**
     * Searches the five rows in order, ignoring case, so lower-case letters in the typed text
     * still find their keys; an unknown character throws instead of being skipped.
     */
    private static Object tecla(Object kb, String ch) {
        for (String linha : new String[] { "linha1", "linha2", "linha3", "linha4", "linha5" }) {
            for (Object k : (Object[]) GameHost.field(kb, linha)) {
                if (ch.equalsIgnoreCase((String) GameHost.field(k, "ch"))) {
                    return k;
                }
            }
        }
        throw new IllegalArgumentException("no key " + ch);
    }

    /**
     * Field n spans y_ini n to y_f n; the tap is at its vertical middle, at x 640, the middle of
     * the 1280-wide screen.
     */
    private void campo(Object s3, int n) {
        int y0 = (Integer) GameHost.field(s3, "y_ini" + n), y1 = (Integer) GameHost.field(s3, "y_f" + n);
        host.tap(640, (y0 + y1) / 2f);
    }

    @Test
    public void nameSlipsAreCorrectedAndTheWorldKeepsTheCleanName() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        MRenderer.preferences.edit().putBoolean("tutorialwatched", true).commit();
        // Two botao1 taps lead from the main menu screens to the new-world screen.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "botao1");
        assertEquals("new world", GameHost.screen());
        Object s3 = GameHost.field(MRenderer.menus0, "screen3");

        // the default name gives way to what is typed; a leading space is refused
        campo(s3, 1);
        assertTrue(MRenderer.keyboard.exibindokeyboard);
        digita(" BASE  ");
        // The leading space was refused, but the trailing ones stay until enter trims them at 785.
        assertEquals("BASE  ", GameHost.field(s3, "texto1final"));
        digita("*");
        assertFalse(MRenderer.keyboard.exibindokeyboard);
        assertEquals("BASE", GameHost.field(s3, "texto1final"));
        assertTrue(host.shows("BASE"));

        // a name erased to nothing comes back as the default
        campo(s3, 1);
        // Five backspaces more than clear BASE's four letters; enter on the empty field gives the
        // default NEW WORLD.
        digita("<<<<<*");
        assertEquals("NEW WORLD", GameHost.field(s3, "texto1final"));
        campo(s3, 1);
        // Ten backspaces clear the nine characters of NEW WORLD before CAVE is typed.
        digita("<<<<<<<<<<CAVE*");
        assertEquals("CAVE", GameHost.field(s3, "texto1final"));

        campo(s3, 2);
        // Typed in upper case; 804 expects it stored as seed7.
        digita("SEED7*");
        host.tapText("PLAY");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 6000));
        // Expects the global directory to hold exactly one world folder, the one just created.
        File[] mundos = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory);
        assertEquals(1, mundos.length);
        worldDesc wd = SDManage.getWorldData(mundos[0].getName());
        assertEquals("CAVE", wd.levelname);
        assertEquals("seed7", wd.seed);
    }
}
