/*
 * Drives the app through a Robolectric host to the main menu, taps the share button of the first
 * menu screen, and inspects the activity the app starts as a result. It expects a chooser wrapping
 * a plain-text send intent whose text ends with this package's id, and it expects the menu to stay
 * where it was.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu's share button starts a share of the game's store link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ShareGameTest {

    @Test
    public void theShareButtonStartsAShareOfTheStoreLink() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.tapButton(GameHost.field(MRenderer.menus0, "screen1"), "share");
        // A frame runs after the tap and before the started activity is read.
        // getNextStartedActivity returns null when nothing has been started, and the next
        // assertion catches that case.
        host.frame();
        Intent chooser = shadowOf(host.activity()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser intent holds the intent it offers in its EXTRA_INTENT extra.
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // Only the suffix is checked: for a package named a.b, the text must end in id=a.b,
        // whatever comes before it.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + host.activity().getPackageName()));
        // Sharing must not navigate away, so the screen is still the main menu.
        assertEquals("main menu", GameHost.screen());
    }
}
