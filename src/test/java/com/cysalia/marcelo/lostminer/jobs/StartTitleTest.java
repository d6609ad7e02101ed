/*
 * Starts the app at 1280x720 and follows the title screen through loading. First the splash field
 * is cleared and the version and one text are shown. That text is then replaced by another once
 * menus0 is instanced. Finally, a tap at the centre switches to the main menu, where a third text
 * and the version show.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts, the splash goes, the title shows its texts and a touch leads to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class StartTitleTest {

    @Test
    public void theTitleShowsItsTextsAndATouchOpensTheMainMenu() {
        GameHost host = GameHost.start(1280, 720);
        assertTrue(LostMiner.inicioutudo);
        assertNull(GameHost.field(host.activity(), "splash"));
        assertEquals("title", GameHost.screen());
        // The version is read from the menu itself, so the check holds for whatever version string
        // it carries.
        String versao = MRenderer.menus0.version;
        assertTrue(host.shows(versao));
        assertTrue(host.shows(Textos.getString(R.string.ui27)));

        // "touch to start" comes once everything is loaded; the title stays until then
        assertTrue(host.until(() -> host.shows(Textos.getString(R.string.ui28)), 3000));
        // At the moment ui28 appears, ui27 must already be gone.
        assertFalse(host.shows(Textos.getString(R.string.ui27)));
        assertTrue(MRenderer.menus0.instanciou);
        assertEquals("title", GameHost.screen());

        // The point 640, 360 is the centre of the 1280x720 screen.
        host.tap(640, 360);
        assertTrue(host.until(() -> "main menu".equals(GameHost.screen()), 300));
        // A frame is drawn after the switch so the title's last text is no longer among the drawn
        // texts when it is checked.
        host.frame();
        assertFalse(host.shows(Textos.getString(R.string.ui28)));
        assertTrue(host.shows(Textos.getString(R.string.ui5)));
        assertTrue(host.shows(versao));
        assertNull(GameHost.crash);
    }
}
