/*
 * Exercises the in-game pause menu opened by back: its first button clears the pause flag and
 * returns to the game. Its second button leaves for the main menu with the player gone and the
 * world's data01.dat on disk. Checks at the end that the main menu still opens the world list.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back in a world opens the pause menu; RESUME returns to the game; EXIT saves and returns to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ExitToMenuTest {

    @Test
    public void thePauseMenuResumesOrExitsToTheMainMenu() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // The pause menu is fetched once from a static field and used for both back presses, so
        // both taps go to the same object.
        Object pausa = GameHost.staticField(MRenderer.class, "menusPause");

        // Back while in a world shows the pause texts ui44 and ui40 and sets MRenderer.pause.
        host.back();
        assertTrue(host.shows(Textos.getString(R.string.ui44)));
        assertTrue(host.shows(Textos.getString(R.string.ui40)));
        assertTrue(MRenderer.pause);
        host.tapButton(pausa, "botao1");
        assertFalse(host.shows(Textos.getString(R.string.ui44)));
        assertFalse(MRenderer.pause);
        assertEquals("game", GameHost.screen());

        host.back();
        host.tapButton(pausa, "botao2");
        // Leaving is not done within the tap, so the screen name is polled until it reads main
        // menu.
        assertTrue(host.until(() -> "main menu".equals(GameHost.screen()), 3000));
        // One more frame lets the main menu draw before its text is checked.
        host.frame();
        assertNull(MRenderer.player);
        assertTrue(host.shows(Textos.getString(R.string.ui5)));
        // the world was saved on the way out
        File[] mundos = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory);
        assertEquals(1, mundos.length);
        // data01.dat in the world's folder is taken as proof that exiting saved the world.
        assertTrue(new File(mundos[0], "data01.dat").exists());
        // the menu works again: PLAY lists the world
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        assertEquals("worlds", GameHost.screen());
        assertTrue(host.shows("NEW WORLD"));
        assertNull(GameHost.crash);
    }
}
