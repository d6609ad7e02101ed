/*
 * Plays a new world and leaves it, which sets MRenderer.chegouajogar, so confirming quit shows the
 * rating dialog instead of exiting at once. RATE NOW must start a view intent whose URI ends in
 * this app's package id, clear MRenderer.showrate and its stored preference, and move to the exit
 * screen. Started intents are read from the Robolectric activity shadow.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Quitting after having played asks for a rating; RATE NOW opens the store page, is remembered, and quits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class RateGameTest {

    @Test
    public void quittingAfterPlayingAsksForARating() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        host.exitToMainMenu();
        // Without this flag the quit would skip the rating dialog.
        assertTrue(MRenderer.chegouajogar);
        Object s1 = GameHost.field(MRenderer.menus0, "screen1");
        host.tapButton(s1, "botaoX");
        // botao2 of the quit dialog confirms quitting.
        host.tapButton(GameHost.field(s1, "dialog"), "botao2");
        assertTrue(MRenderer.menus0.showingrate);
        assertTrue(host.shows(Textos.getString(R.string.ui80a)));
        assertTrue(host.shows(Textos.getString(R.string.ui41b)));
        assertFalse(host.activity().isFinishing());

        host.tapButton(GameHost.field(MRenderer.menus0, "rate"), "botao1");
        host.frame();
        Intent loja = shadowOf(host.activity()).getNextStartedActivity();
        // Other activities may have been started earlier, so started intents are drained until one
        // with ACTION_VIEW appears; if none does, loja ends null and the next assertion fails.
        while (loja != null && !Intent.ACTION_VIEW.equals(loja.getAction())) {
            loja = shadowOf(host.activity()).getNextStartedActivity();
        }
        assertNotNull(loja);
        assertTrue(loja.getData().toString().endsWith("id=" + host.activity().getPackageName()));
        assertFalse(MRenderer.showrate);
        // The default true means this passes only if false was actually stored.
        assertFalse(MRenderer.preferences.getBoolean("showrate", true));
        assertEquals("exit", GameHost.screen());
        assertTrue(host.until(() -> host.activity().isFinishing(), 20));
    }
}
