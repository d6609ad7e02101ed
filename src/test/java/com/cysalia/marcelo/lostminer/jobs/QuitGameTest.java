package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The main menu's X asks to quit; NO stays; back asks, back again quits through the exit screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class QuitGameTest {

    @Test
    public void quittingAsksThenFinishesTheActivity() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        Object s1 = GameHost.field(MRenderer.menus0, "screen1");
        String pergunta = Textos.getString(R.string.ui33);

        host.tapButton(s1, "botaoX");
        assertTrue(host.shows(pergunta));
        host.tapButton(GameHost.field(s1, "dialog"), "botao1");
        assertFalse(host.shows(pergunta));
        assertEquals("main menu", GameHost.screen());
        assertFalse(host.activity().isFinishing());

        // back asks too, and back on the question quits (no world played: no rate prompt)
        host.back();
        assertTrue(host.shows(pergunta));
        host.back();
        assertFalse(MRenderer.menus0.showingrate);
        assertEquals("exit", GameHost.screen());
        assertTrue(host.until(() -> host.activity().isFinishing(), 20));
        assertTrue(host.texts().isEmpty());
        assertTrue((Boolean) GameHost.field(host.activity(), "finished"));
    }
}
