/*
 * Checks the unpaid path of the premium offer through two signals, the static GameConfigs.ehtop
 * and Device.getAB(), both of which must stay false. A purchase tap is followed by a short wait,
 * then the restore tap is confirmed by polling the latest toast text with host.until. Finally back
 * and a fresh tap on the main menu's premium button show that the unpaid state still routes to the
 * offer.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.plusToo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The premium screen shows the offer; a purchase attempt and a restore leave the game unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class PremiumScreenTest {

    @Test
    public void buyingAndRestoringWithoutAPurchaseLeaveTheGameUnpaid() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        // The test needs the unpaid start, since a paid state would open the premium options
        // instead.
        assertFalse(GameConfigs.ehtop);
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao_premium");
        assertEquals("premium", GameHost.screen());
        assertTrue(host.shows("NO ADS"));
        // The shown price is whatever GameConfigs.preco holds, not a fixed string.
        assertTrue(host.shows(GameConfigs.preco));
        Object s = GameHost.field(MRenderer.menus0, "screenpremium");

        host.tapButton(s, "botao_premium");
        // Gives the purchase attempt time to settle before the flags are read.
        host.waitMs(300);
        assertFalse(GameConfigs.ehtop);
        assertFalse(Device.getAB());
        assertEquals("premium", GameHost.screen());

        host.tapButton(s, "botao_recupera");
        // Polls until the newest toast reads NO PURCHASE RESTORED, giving up after 300 in
        // host.until's units.
        assertTrue(host.until(() -> "NO PURCHASE RESTORED".equals(ShadowToast.getTextOfLatestToast()), 300));
        assertFalse(GameConfigs.ehtop);
        assertFalse(Device.getAB());

        host.back();
        assertEquals("main menu", GameHost.screen());
        // still unpaid, the premium button opens the offer again, not the premium options
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "botao_premium");
        assertEquals("premium", GameHost.screen());
    }
}
