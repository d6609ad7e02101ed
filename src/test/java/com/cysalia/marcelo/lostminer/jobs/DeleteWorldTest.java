/*
 * Builds a world, leaves it, then drives the world list's delete button twice: the first answer to
 * the confirmation dialog keeps the world's folder, the second removes it. The folder is found on
 * disk, and the list's texts are checked to show that the question closes after each answer.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Deleting a world from the list asks first; NO keeps it, YES removes it and its files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class DeleteWorldTest {

    @Test
    public void aWorldIsDeletedAfterConfirmation() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        host.exitToMainMenu();
        // After the exit, this world's folder is the only one under the global dir, so index 0 is
        // it; the count check further down relies on this.
        File dir = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory)[0];
        // PLAY on the main menu opens the world list, which is screen2.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        Object s2 = GameHost.field(MRenderer.menus0, "screen2");
        assertTrue(host.shows("NEW WORLD"));
        String pergunta = Textos.getString(R.string.ui18);

        host.tapButton(s2, "botaoL");
        assertTrue(host.shows(pergunta));
        // The dialog's botao1 only closes the question: the folder and the list stay as they were.
        host.tapButton(GameHost.field(s2, "dialog"), "botao1");
        assertFalse(host.shows(pergunta));
        assertTrue(dir.exists());
        // ui22 stays hidden while a world is listed; it appears after the deletion below.
        assertFalse(host.shows(Textos.getString(R.string.ui22)));

        host.tapButton(s2, "botaoL");
        // botao2 deletes the world and its folder from disk.
        host.tapButton(GameHost.field(s2, "dialog"), "botao2");
        assertFalse(host.shows(pergunta));
        assertFalse(dir.exists());
        assertTrue(host.shows(Textos.getString(R.string.ui22)));
        assertEquals(0, new File(SDManage.getGlobalDir()).listFiles(File::isDirectory).length);
        // with no world left, PLAY starts nothing
        host.tapButton(s2, "botao2");
        assertEquals("worlds", GameHost.screen());
    }
}
