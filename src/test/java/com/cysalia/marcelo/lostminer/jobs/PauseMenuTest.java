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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back opens the pause menu and freezes the world, options open over the game, resume goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class PauseMenuTest {

    private static boolean pausado() {
        return (Boolean) GameHost.staticField(MRenderer.class, "exibindoPause");
    }

    @Test
    public void backPausesOptionsOpenOverTheGameAndResumeGoesOn() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        host.back();
        assertTrue(pausado());
        assertTrue(host.shows(Textos.getString(R.string.ui43)));
        assertTrue(host.shows(Textos.getString(R.string.ui44)));
        assertTrue(host.shows(Textos.getString(R.string.ui40)));

        // the world stands still while paused
        long seg = MRenderer.ingameseconds;
        host.waitMs(2500);
        assertEquals(seg, MRenderer.ingameseconds);

        // options over the game; back closes them into the pause menu again
        Object menu = GameHost.staticField(MRenderer.class, "menusPause");
        host.tapButton(menu, "botao3");
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoOptions"));
        assertEquals("game", GameHost.screen());
        assertEquals(4, MRenderer.menus0.tela_atual);
        assertTrue(host.shows(Textos.getString(R.string.ui59)));
        host.back();
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoOptions"));
        assertTrue(pausado());
        host.frame();
        assertTrue(host.shows(Textos.getString(R.string.ui44)));

        // resume: the menu goes and the game's clock runs again
        host.tapButton(menu, "botao1");
        assertFalse(pausado());
        host.waitMs(2500);
        assertTrue(MRenderer.ingameseconds >= seg + 2);
        assertFalse(host.shows(Textos.getString(R.string.ui43)));

        // back twice: pause, then resume
        host.back();
        assertTrue(pausado());
        host.back();
        assertFalse(pausado());
        assertNull(GameHost.crash);
    }
}
