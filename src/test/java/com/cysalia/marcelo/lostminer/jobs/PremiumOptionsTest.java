/*
 * Switches the paid state by writing the static GameConfigs.ehtop directly, then walks the menus
 * through GameHost and reads menu fields and SharedPreferences by reflection. The same premium
 * button leads to the offer screen while unpaid and to the options screen once the flag is set.
 * Because the flag is static and outlives this test, the @After method puts it back to false. The
 * last part opens the worlds list with no saved world and checks that the mode-change dialog
 * closes without a crash.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The premium options are out of reach unpaid; paid, their check boxes apply and are kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class PremiumOptionsTest {

    @After
    public void tiraPremium() {
        // Runs even when an assertion failed, so a later test in the same JVM does not start paid.
        GameConfigs.ehtop = false;
    }

    /** Taps a check box near its lower edge (its top corner lies under the screen's X at this size). */
    private void marca(GameHost host, Object tela, String nome) {
        Object b = GameHost.field(tela, nome);
        int x0 = (Integer) GameHost.field(b, "x_ini"), x1 = (Integer) GameHost.field(b, "x_f");
        // Worked example: x_ini 100, x_f 160 and y_f 400 give a tap at (130, 397), the horizontal
        // middle and 3 pixels above the lower edge.
        host.tap((x0 + x1) / 2f, (Integer) GameHost.field(b, "y_f") - 3);
    }

    @Test
    public void premiumOptionsAreGatedAndKeptWhenPaid() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        Object s1 = GameHost.field(MRenderer.menus0, "screen1");
        host.tapButton(s1, "botao_premium");
        assertEquals("premium", GameHost.screen());
        assertFalse(host.shows(Textos.getString(R.string.ui102)));
        host.back();

        GameConfigs.ehtop = true;
        host.frame();
        host.tapButton(s1, "botao_premium");
        assertEquals("premium options", GameHost.screen());
        assertTrue(host.shows(Textos.getString(R.string.ui101)));
        assertTrue(host.shows(Textos.getString(R.string.ui102)));
        assertTrue(host.shows(Textos.getString(R.string.ui103)));
        // Keep-items starts on; the first box flips it off below while more-coins is left on.
        assertTrue(GameConfigs.PRO_KEEPITENS);
        Object pro = GameHost.field(MRenderer.menus0, "screenPro");

        marca(host, pro, "box1");
        assertFalse(GameConfigs.PRO_KEEPITENS);
        assertTrue(GameConfigs.PRO_MORECOINS);
        host.tapButton(pro, "botaoX");
        assertEquals("main menu", GameHost.screen());
        // Each default is the opposite of the expected value, so the check passes only if the key
        // was really written: pro1 stored false, pro2 stored true.
        assertFalse(MRenderer.preferences.getBoolean("pro1", true));
        assertTrue(MRenderer.preferences.getBoolean("pro2", false));

        // paid but with no world yet: the empty worlds list offers no mode badge, so tapping its place, then CREATIVE and OK, changes nothing
        host.tapButton(s1, "botao1");
        assertEquals("worlds", GameHost.screen());
        Object s2 = GameHost.field(MRenderer.menus0, "screen2");
        int bx = (Integer) GameHost.field(s2, "startX"), by = (Integer) GameHost.field(s2, "startY");
        // Taps the centre of the first list slot: startX + bW/2, startY + bH/2.
        host.tap(bx + (Integer) GameHost.field(s2, "bW") / 2f, by + (Integer) GameHost.field(s2, "bH") / 2f);
        host.tapText(Textos.getString(R.string.ui11));
        host.tapButton(GameHost.field(s2, "dialogchange"), "botao1");
        assertNull(GameHost.crash);
        // The dialog flag must be false again after OK, even though no world existed to change.
        assertFalse((Boolean) GameHost.field(s2, "showingdialgochange"));
        assertEquals("worlds", GameHost.screen());
        // The worlds screen stays up and still shows its ui22 text.
        assertTrue(host.shows(Textos.getString(R.string.ui22)));
    }
}
