package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sign placed opens its editor, the text typed on the on-screen keyboard is kept and shows when the sign is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class SignTest {
    static final int PLACA = 294;

    @Test
    public void aSignNamedOnTheKeyboardShowsItsText() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 4, BlocosTipos.PEDRA);
        GameHost.give(PLACA, 2, false);
        float[] slot = GameHost.hotbarXY(1);
        host.tap(slot[0], slot[1]);

        // placed beside the player: the editor opens with the keyboard
        host.tapCell(p[0], p[1] + 1);
        assertEquals(PLACA, AllChunks.getItem(p[0], p[1] + 1));
        assertEquals(DialogsCentral.PLACATEXT, DialogsCentral.qual);
        host.frame();
        assertTrue(MRenderer.keyboard.exibindokeyboard);

        // two lines typed (enter goes to the next line), back puts the keyboard away, OK keeps the text
        host.type("HELO<LO*MINE");
        assertTrue(host.shows("HELLO"));
        host.back();
        assertFalse(MRenderer.keyboard.exibindokeyboard);
        host.tapButton(GameHost.staticField(DialogsCentral.class, "placatextblit"), "botao1");
        host.frame();
        assertEquals(0, DialogsCentral.qual);
        int k = MRenderer.getObjetoPaupavelIndex(MRenderer.placas, p[0], p[1] + 1);
        assertTrue(k >= 0);
        assertEquals("HELLO\nMINE\n\n", MRenderer.placas.get(k).text);
        assertEquals(1, TalkTradeTest.conta(PLACA, false));

        // tapping the sign shows its lines
        host.tapCell(p[0], p[1] + 1);
        assertEquals(DialogsCentral.PLACA, DialogsCentral.qual);
        host.frame();
        assertTrue(host.shows("HELLO"));
        assertTrue(host.shows("MINE"));
        host.back();
        assertEquals(0, DialogsCentral.qual);
        assertFalse(host.shows("HELLO"));

        // a second sign left without OK keeps no text: tapped, it comes off as an item
        host.tapCell(p[0], p[1] - 2);
        assertEquals(PLACA, AllChunks.getItem(p[0], p[1] - 2));
        host.frame();
        host.back();
        host.back();
        assertEquals(0, DialogsCentral.qual);
        assertEquals(-1, MRenderer.getObjetoPaupavelIndex(MRenderer.placas, p[0], p[1] - 2));
        assertEquals(0, TalkTradeTest.conta(PLACA, false));
        host.tapCell(p[0], p[1] - 2);
        host.frame();
        assertEquals(0, AllChunks.getItem(p[0], p[1] - 2));
        MRenderer.playerToPos(p[0], p[1] - 2, false);
        assertTrue(host.until(() -> TalkTradeTest.conta(PLACA, false) == 1, 300));
        assertNull(GameHost.crash);
    }
}
