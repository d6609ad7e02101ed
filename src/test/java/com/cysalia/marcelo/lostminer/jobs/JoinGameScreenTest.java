/*
 * Walks the game from the main menu to the worlds list and into the join screen, checking the
 * screen name and shown texts at each step. With the address field left empty, the connect button
 * only raises a toast and the game stays out of multiplayer. The close button and the back key
 * each lead back to the worlds list.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The worlds list's join button opens the join screen; with no host address it connects nowhere; back returns. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class JoinGameScreenTest {

    @Test
    public void theJoinScreenOpensAsksForAnAddressAndGoesBack() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao1");
        assertEquals("worlds", GameHost.screen());
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "bjoin");
        assertEquals("join local", GameHost.screen());
        assertTrue(host.shows(Textos.getString(R.string.mp24)));
        assertTrue(host.shows(Textos.getString(R.string.mp13)));
        Object join = GameHost.field(MRenderer.menus0, "screenjoinold");
        // The address field starts empty; the no-address case below depends on it.
        assertEquals("", GameHost.field(join, "texto1final"));

        host.tapButton(join, "botao1");
        // With no address the connect button answers with a toast and does not leave the join
        // screen.
        assertEquals(Textos.getString(R.string.mp14), ShadowToast.getTextOfLatestToast());
        assertEquals("join local", GameHost.screen());
        assertTrue(!MultiPlayer.ehMultiPlayer());

        host.tapButton(join, "botaoX");
        assertEquals("worlds", GameHost.screen());
        // The join screen is opened again so that back is checked apart from the close button.
        host.tapButton(GameHost.field(MRenderer.menus0, "screen2"), "bjoin");
        host.back();
        assertEquals("worlds", GameHost.screen());
    }
}
