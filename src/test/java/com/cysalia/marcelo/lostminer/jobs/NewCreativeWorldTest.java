/*
 * Drives the game from its main menu through PLAY and NEW WORLD, switches the mode badge to
 * creative through its dialog, and starts the world. It then checks three things: the running game
 * is in creative mode, the only world saved on disk is marked creative, and the world list labels
 * it creative.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** The mode chosen on the new-world screen makes a creative world, entered in creative mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class NewCreativeWorldTest {

    @Test
    public void aNewCreativeWorldIsEnteredInCreativeMode() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        // Marks the tutorial as watched in the game's preferences before any world is made; commit
        // writes the change at once rather than in the background.
        MRenderer.preferences.edit().putBoolean("tutorialwatched", true).commit();
        // PLAY, NEW WORLD, the mode badge, CREATIVE in its dialog, OK, PLAY
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "botao1");
        assertEquals("new world", GameHost.screen());
        Object s3 = GameHost.field(MRenderer.menus0, "screen3");
        // The badge shows the current mode, SURVIVAL, and tapping it opens the mode dialog whose
        // title is checked next.
        assertTrue(host.tapText("SURVIVAL"));
        assertTrue(host.shows("CHOOSE THE GAME MODE"));
        assertTrue(host.tapText("CREATIVE"));
        // OK is botao1 of the screen's dialogchange object; only after it does the screen's
        // novojogoehcriativo flag have to be true.
        host.tapButton(GameHost.field(s3, "dialogchange"), "botao1");
        assertTrue((Boolean) GameHost.field(s3, "novojogoehcriativo"));
        assertTrue(host.shows("CREATIVE"));
        host.tapText("PLAY");
        assertTrue(host.until(() -> "game".equals(GameHost.screen()), 3000));
        // Extra frames after entering the game, so a failure in the first moments of play is
        // caught by the crash check below.
        host.waitMs(500);
        assertNull(GameHost.crash);
        assertEquals("game", GameHost.screen());
        assertTrue(MRenderer.CRIATIVO);
        assertNotNull(MRenderer.player);

        File[] mundos = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory);
        // mundos[0] is only the new world if exactly one world directory exists, so the count is
        // checked first.
        assertEquals(1, mundos.length);
        worldDesc wd = SDManage.getWorldData(mundos[0].getName());
        // The stored ehcriativo value is interpreted through SDManage.isCreativo rather than
        // compared to a literal.
        assertTrue(SDManage.isCreativo(wd.ehcriativo));

        // back in the list, the world is labelled creative
        host.exitToMainMenu();
        // From the main menu, PLAY opens the world list again, where the saved world's entry must
        // show CREATIVE.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        assertEquals("worlds", GameHost.screen());
        assertTrue(host.shows("CREATIVE"));
    }
}
