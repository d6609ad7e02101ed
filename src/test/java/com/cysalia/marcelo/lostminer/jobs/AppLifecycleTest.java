/*
 * Drives the activity controller through pause, resume and user-leaving, first at the main menu
 * and then inside a new world. At the menu, a pause and resume must leave the main menu showing
 * and the activity not finishing. In the world, data01.dat in the world folder does not exist
 * until userLeaving, after which the pause menu shows and the file exists. After RESUME, the
 * file's time is pushed back a minute so that a later pause and resume proves a fresh write. The
 * player must then not move for 300 ms while the pause menu waits.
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

/** Pausing the app keeps the menus as they were; in a world, home or a pause saves it and leaves it paused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class AppLifecycleTest {

    @Test
    public void leavingTheAppPausesAndSavesTheWorld() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.controller.pause();
        host.frame();
        host.controller.resume();
        host.frame();
        assertEquals("main menu", GameHost.screen());
        assertFalse(host.activity().isFinishing());

        host.newWorld(false, false);
        // The first folder under the global dir is taken as the world just created; its data file
        // must not be written at creation, as the next assert requires.
        File dir = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory)[0];
        File dados = new File(dir, "data01.dat");
        assertFalse(dados.exists());
        String retoma = Textos.getString(R.string.ui44);

        // home: the pause menu, and the world saved
        host.controller.userLeaving();
        host.frame();
        host.frame();
        assertTrue(host.shows(retoma));
        assertTrue(MRenderer.pause);
        assertTrue(dados.exists());
        // Tapping RESUME (botao1) clears pause, so the second part starts from a running game.
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse(MRenderer.pause);

        // the app paused and resumed: saved again, and the game waits under the pause menu
        long antes = dados.lastModified();
        // After backdating by 60000 ms, any new write makes lastModified exceed antes - 60000.
        dados.setLastModified(antes - 60000);
        host.controller.pause();
        host.frame();
        host.controller.resume();
        host.frame();
        host.frame();
        assertTrue(dados.lastModified() > antes - 60000);
        assertTrue(host.shows(retoma));
        assertEquals("game", GameHost.screen());
        // The position is compared within 0.01 after 300 ms, so a paused game must apply no
        // movement or falling.
        float y = MRenderer.player.posJPCT.y, x = MRenderer.player.posJPCT.x;
        host.waitMs(300);
        assertEquals(x, MRenderer.player.posJPCT.x, 0.01f);
        assertEquals(y, MRenderer.player.posJPCT.y, 0.01f);
        assertNull(GameHost.crash);
    }
}
