package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.cysalia.marcelo.lostminer.menus.offgame.Screen3;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new world's name typed on the game's own keyboard names the world. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class OnScreenKeyboardTest {
    private GameHost host;

    @Test
    public void aNameTypedOnTheKeyboardNamesTheNewWorld() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        MRenderer.preferences.edit().putBoolean("tutorialwatched", true).commit();
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        host.until(() -> host.shows("NEW WORLD"), 300);
        host.tapText("NEW WORLD");
        assertTrue(host.until(() -> "new world".equals(GameHost.screen()), 300));
        host.frame();
        Screen3 s3 = MRenderer.menus0.screen3;
        MyKeyBoard kb = MRenderer.keyboard;
        int y1 = (Integer) GameHost.field(s3, "y_ini1"), y2 = (Integer) GameHost.field(s3, "y_f1");

        // the name field opens the keyboard; its keys are drawn
        host.tap(host.width / 2f, (y1 + y2) / 2f);
        assertTrue(kb.exibindokeyboard);
        assertTrue(host.shows("Q") && host.shows("@"));

        // M I N A, back over the A, E, a trailing space, enter: the keyboard closes and the name is kept trimmed
        for (String k : new String[] {"M", "I", "N", "A"}) {
            tecla(kb, k);
        }
        tecla(GameHost.field(kb, "keyback"));
        tecla(kb, "E");
        tecla(GameHost.field(kb, "keyspace"));
        assertEquals("MINE ", GameHost.field(s3, "texto1final"));
        tecla(GameHost.field(kb, "keyenter"));
        assertFalse(kb.exibindokeyboard);
        assertEquals("MINE", GameHost.field(s3, "texto1final"));
        assertTrue(host.shows("MINE"));

        // a field left empty gets the default name back; Android back closes the keyboard too
        host.tap(host.width / 2f, (y1 + y2) / 2f);
        assertTrue(kb.exibindokeyboard);
        for (int i = 0; i < 5; i++) {
            tecla(GameHost.field(kb, "keyback"));
        }
        host.back();
        assertFalse(kb.exibindokeyboard);
        assertEquals("NEW WORLD", GameHost.field(s3, "texto1final"));

        // typed again, then PLAY: the world carries the typed name
        host.tap(host.width / 2f, (y1 + y2) / 2f);
        for (int i = 0; i < 9; i++) {
            tecla(GameHost.field(kb, "keyback"));
        }
        for (String k : new String[] {"C", "A", "V", "E", "1"}) {
            tecla(kb, k);
        }
        tecla(GameHost.field(kb, "keyenter"));
        assertEquals("CAVE1", GameHost.field(s3, "texto1final"));
        // a seed typed and then deleted with back leaves the seed field empty
        host.tap(host.width / 2f, ((Integer) GameHost.field(s3, "y_ini2") + (Integer) GameHost.field(s3, "y_f2")) / 2f);
        tecla(kb, "A");
        tecla(GameHost.field(kb, "keyback"));
        tecla(GameHost.field(kb, "keyenter"));
        host.tapText("PLAY");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 6000));
        assertEquals("CAVE1", SDManage.currentnomefase);
        assertNull(GameHost.crash);
        // so the world got a random seed
        File[] mundos = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory);
        assertEquals(1, mundos.length);
        assertFalse(SDManage.getWorldData(mundos[0].getName()).seed.isEmpty());
    }

    /** Taps the key labelled ch in the keyboard's rows. */
    private void tecla(MyKeyBoard kb, String ch) {
        for (String linha : new String[] {"linha1", "linha2", "linha3", "linha4", "linha5"}) {
            for (Object k : (Object[]) GameHost.field(kb, linha)) {
                if (ch.equals(GameHost.field(k, "ch"))) {
                    tecla(k);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no key " + ch);
    }

    private void tecla(Object k) {
        int x = (Integer) GameHost.field(k, "x"), y = (Integer) GameHost.field(k, "y");
        int xf = (Integer) GameHost.field(k, "xf"), yf = (Integer) GameHost.field(k, "yf");
        host.tap((x + xf) / 2f, (y + yf) / 2f);
    }
}
