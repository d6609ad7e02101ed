/*
 * Runs the tutorial twice from a new world. First it is skipped with back and the confirm button,
 * and the test checks that world time runs again while the tutorialwatched preference stays false.
 * Then it is played through: for each screen the test reads which control the current Tutorial
 * waits for (bloqToqual), performs it in fazOPedido, and waits for the screen index to change. The
 * small helpers read TutorialManager's static state by reflection; the loop is bounded at 80
 * screens and must pass at least 30 before the preference turns true.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.MenuZoomOut;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.menus.tutorial.Tutorial;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new world opens the tutorial over a paused world. Back offers to skip it (YES frees the
 * world but leaves it unwatched, so the next new world opens it again); played through, each screen
 * waits for the action it asks (taps, digging the shown cell, holding the pad, opening and closing
 * the inventory, books and map), and at its end "tutorialwatched" is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TutorialTest {
    private GameHost host;

    /**
     * Index of the current tutorial screen; a change in it is how progress is detected.
     */
    private static int tela() {
        return (Integer) GameHost.staticField(TutorialManager.class, "telaatualn");
    }

    /**
     * The current screen object; its bloqToqual names the control it waits for.
     */
    private static Tutorial atual() {
        return (Tutorial) GameHost.staticField(TutorialManager.class, "tela_atual");
    }

    /**
     * True while the skip question is open.
     */
    private static boolean dialogo() {
        return (Boolean) GameHost.staticField(TutorialManager.class, "showingdialog");
    }

    /**
     * Reflective int read; it throws ClassCastException if the named field is not boxed as
     * Integer.
     */
    private static int i(Object o, String n) {
        return (Integer) GameHost.field(o, n);
    }

    @Test
    public void theTutorialWaitsForTheAskedActionsCanBeSkippedAndIsKeptOnceFinished() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        assertFalse(MRenderer.preferences.getBoolean("tutorialwatched", false));
        host.newWorld(false, true);
        assertTrue(TutorialManager.exibindoTutorial);
        assertEquals(0, tela());
        host.waitMs(1200);
        assertTrue(MRenderer.pause);

        // back asks whether to skip; back again keeps the tutorial; YES ends it and frees the world
        host.back();
        assertTrue(dialogo());
        host.frame();
        assertTrue(host.shows(Textos.getString(R.string.ui8)));
        host.back();
        assertFalse(dialogo());
        assertTrue(TutorialManager.exibindoTutorial);
        host.back();
        host.frame();
        // Confirming the cancel dialog ends the tutorial without marking it watched (checked at
        // 553).
        host.tapButton(GameHost.staticField(TutorialManager.class, "cancelTutorial"), "botao2");
        assertFalse(TutorialManager.exibindoTutorial);
        assertFalse(MRenderer.pause);
        // ingameseconds growing over 2 s proves the world is no longer paused.
        long s = MRenderer.ingameseconds;
        host.waitMs(2000);
        assertTrue(MRenderer.ingameseconds > s);
        assertFalse(MRenderer.preferences.getBoolean("tutorialwatched", false));

        // skipped, not watched: the next new world opens it again; this time it is played through
        host.exitToMainMenu();
        host.newWorld(false, true);
        assertTrue(TutorialManager.exibindoTutorial);
        int telas = 0;
        boolean testouOutroToque = false;
        // The bound of 80 stops a screen that never advances from looping forever; the loop
        // normally ends when exibindoTutorial turns false.
        for (int k = 0; k < 80 && TutorialManager.exibindoTutorial; k++) {
            // Final so the until lambdas can capture it.
            final int n = tela();
            host.waitMs(1100);
            int b = atual().bloqToqual;
            // Only the first dig screen gets the stray-tap check; the flag sends any later placeR
            // screen through fazOPedido.
            if (b == Tutorial.placeR && !testouOutroToque) {
                // the dig screen ignores a tap anywhere but the cell it shows
                testouOutroToque = true;
                // A tap at the top centre, away from the locked cell, must leave the screen index
                // at n.
                host.tap(host.width / 2f, 40);
                host.waitMs(300);
                assertEquals(n, tela());
                int ai = TutorialManager.lockToI, aj = TutorialManager.lockToJ;
                // Records whether layer 1 held a block, so the emptied-cell check at 576 applies
                // only when there was something to dig.
                boolean tinha = AllChunks.getBlockTipo(ai, aj, 1) != 0;
                host.tapCell(ai, aj);
                assertTrue(host.until(() -> tela() != n, 120));
                if (tinha) {
                    assertEquals(0, AllChunks.getBlockTipo(ai, aj, 1));
                }
            } else {
                fazOPedido(b);
                // Also accepts the tutorial ending, since the last screen closes the tutorial
                // rather than moving to a new index; the message names the stuck screen and
                // control.
                assertTrue("tutorial screen " + n + " (" + b + ")", host.until(() -> tela() != n || !TutorialManager.exibindoTutorial, 120));
            }
            telas++;
        }
        assertTrue(testouOutroToque);
        assertTrue(telas >= 30);
        assertFalse(TutorialManager.exibindoTutorial);
        assertTrue(MRenderer.preferences.getBoolean("tutorialwatched", false));
        assertFalse(MRenderer.pause);
        long s2 = MRenderer.ingameseconds;
        host.waitMs(2000);
        assertTrue(MRenderer.ingameseconds > s2);
        assertNull(GameHost.crash);
    }

    /** What the player does for a screen that waits for control b (-1: a tap anywhere). */
    private void fazOPedido(int b) {
        UsualGui g = MRenderer.gui1;
        // Button width and height, used to aim each tap at a button's centre.
        int w = i(g, "mdestTW"), h = i(g, "mdestTH");
        if (b == -1) {
            host.tap(host.width / 2f, host.height / 2f);
        } else if (b == Tutorial.placeR || b == Tutorial.placeL || b == Tutorial.placeC) {
            host.tapCell(TutorialManager.lockToI, TutorialManager.lockToJ);
        } else if (b == Tutorial.hold1 || b == Tutorial.hold2) {
            // Holds the pad at its lower middle for 3 s; hold3 at 606 holds its right middle
            // instead.
            host.holdPad(0.5f, 0.9f, 3000);
        } else if (b == Tutorial.hold3) {
            host.holdPad(0.9f, 0.5f, 3000);
        } else if (b == Tutorial.hold4) {
            host.holdControl("bActX", "bActY", 1500);
        } else if (b == Tutorial.bloqInvent || b == Tutorial.closeInvent) {
            // One point toggles the inventory, so the same tap both opens and closes it.
            host.tap((g.XIniNew + g.boxX_ini) / 2f, g.Yfinal_botao3pontos / 2f);
        } else if (b == Tutorial.bloqRecipe) {
            host.tap(i(g, "Xrb") + w / 2f, i(g, "Yrb") + h / 2f);
        } else if (b == Tutorial.bloqAchs) {
            host.tap(g.Xach + w / 2f, g.Yach + h / 2f);
        } else if (b == Tutorial.closeAchRecipe) {
            // Picks the open book from qual: the achievements list, the smelting recipes, and
            // otherwise the crafting recipes.
            Object d = DialogsCentral.qual == DialogsCentral.ACHIEVEMENTS1 ? GameHost.staticField(DialogsCentral.class, "alist")
                    : DialogsCentral.qual == DialogsCentral.RECIPESMELTBOOK ? DialogsCentral.fornorecipes : DialogsCentral.recipes;
            Object bg = GameHost.field(d, "background");
            int m = i(bg, "destWHmenores");
            // Taps the centre of that book's close square, whose side is destWHmenores.
            host.tap(i(bg, "Xini_Close") + m / 2f, i(bg, "Yini_Close") + m / 2f);
        } else if (b == Tutorial.bloqZoom) {
            host.tap(i(g, "Xz") + w / 2f, i(g, "Yz") + h / 2f);
        } else if (b == Tutorial.closeZoom) {
            MenuZoomOut z = (MenuZoomOut) GameHost.staticField(MRenderer.class, "menuZoomOut");
            host.tap(i(z, "YIni") + i(z, "destWidth") / 2f, i(z, "YIni") + i(z, "destHeight") / 2f);
        }
    }
}
