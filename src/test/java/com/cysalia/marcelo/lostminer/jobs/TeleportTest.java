/*
 * Runs a new world through the teleporter flow: it places two teleporters from the hotbar, names
 * the first on the on-screen keyboard, pays coins to activate the second, and then, with the
 * premium flag on, uses GO to return to the first. All the state it checks is static:
 * DialogsCentral.qual is the open dialog (0 when none), MRenderer.teleportesToActivate holds
 * placed but inactive teleporters, and MRenderer.teleportes holds the active ones. Each step
 * depends on the one before it, so the order of the sections matters.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Two named teleporters; once active, GO at one moves the player to the other. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TeleportTest {
    /**
     * Item id given twice at 259, so each of the two placements uses one.
     */
    static final int TELEPORTE = 293;
    private GameHost host;

    /**
     * Runs even when an assertion fails, so the static premium flag set at 309 never carries over
     * into later tests in the same JVM.
     */
    @After
    public void tiraPremium() {
        GameConfigs.ehtop = false;
    }

    @Test
    public void goAtOneTeleporterTakesThePlayerToTheOther() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(2, 4, BlocosTipos.PEDRA);
        GameHost.give(TELEPORTE, 2, false);
        float[] slot = GameHost.hotbarXY(1);
        // Selecting hotbar slot 1 makes the later tapCell calls place a teleporter instead of
        // digging.
        host.tap(slot[0], slot[1]);
        // Fetched once; its layout fields and buttons are read again for both placements.
        Object nome = GameHost.staticField(DialogsCentral.class, "teleportnameblit");

        // the first, placed beside the player, named HOME on the keyboard; it starts inactive
        host.tapCell(p[0], p[1] + 1);
        assertEquals(DialogsCentral.TELEPORTNEW, DialogsCentral.qual);
        int wp = (Integer) GameHost.field(nome, "Wpndest"), xp = (Integer) GameHost.field(nome, "posXprev"), xn = (Integer) GameHost.field(nome, "posXnext");
        int yp = (Integer) GameHost.field(nome, "posYpn"), hp = (Integer) GameHost.field(nome, "Hpndest");
        // Taps the gap between the end of the prev arrow and the start of the next arrow, which is
        // the name field: with xp=100, wp=50, xn=300 the x is (100+50+300)/2=225, and yp+hp/2 is
        // the vertical middle.
        host.tap((xp + wp + xn) / 2f, yp + hp / 2f);
        assertTrue(MRenderer.keyboard.exibindokeyboard);
        // The trailing '*' is enter, which is why the keyboard is gone at 272.
        host.type("HOME*");
        assertFalse(MRenderer.keyboard.exibindokeyboard);
        host.tapButton(nome, "botao1");
        // A frame lets the dialog close before qual is checked.
        host.frame();
        assertEquals(0, DialogsCentral.qual);
        // The lookup is by cell, and the teleporter is found in teleportesToActivate because it is
        // not active yet.
        ObjetoPaupavel home = MRenderer.teleportesToActivate.get(MRenderer.getObjetoPaupavelIndex(MRenderer.teleportesToActivate, p[0], p[1] + 1));
        assertEquals("HOME", home.text);

        // the second, far away, keeps its default name
        MRenderer.playerToPos(p[0], p[1] + 40, false);
        host.waitMs(500);
        int[] q = host.flatGround(2, 4, BlocosTipos.PEDRA);
        host.tapCell(q[0], q[1] + 1);
        assertEquals(DialogsCentral.TELEPORTNEW, DialogsCentral.qual);
        host.tapButton(nome, "botao1");
        host.frame();
        ObjetoPaupavel longe = MRenderer.teleportesToActivate.get(MRenderer.getObjetoPaupavelIndex(MRenderer.teleportesToActivate, q[0], q[1] + 1));
        assertTrue(longe.text.startsWith("TELEPORT "));
        // Neither teleporter has been activated, so the active list is still empty.
        assertEquals(0, MRenderer.teleportes.size());

        // unlocking it costs coins: without them it stays inactive, with them it turns active
        Object tel = GameHost.staticField(DialogsCentral.class, "teleportblit");
        // Emptying the coins makes the first cost tap fail, and the dialog closes with nothing
        // activated.
        MRenderer.coinsgui.removeCoins(MRenderer.coinsgui.getCoinsInt());
        host.tapCell(q[0], q[1] + 1);
        assertEquals(DialogsCentral.TELEPORT, DialogsCentral.qual);
        host.tapButton(tel, "botao2_custo");
        host.frame();
        assertEquals(0, DialogsCentral.qual);
        assertEquals(0, MRenderer.teleportes.size());
        // The price is read from the cost button, so it is not hard-coded: with a price of 50 the
        // player gets 55 coins, and paying leaves exactly 5.
        int preco = (Integer) GameHost.field(GameHost.field(tel, "botao2_custo"), "p");
        MRenderer.coinsgui.addCoins(preco + 5);
        host.tapCell(q[0], q[1] + 1);
        host.tapButton(tel, "botao2_custo");
        assertEquals(5, MRenderer.coinsgui.getCoinsInt());
        assertEquals(1, MRenderer.teleportes.size());
        host.back();

        // premium unlocks every teleporter when one is opened; the previous one is HOME: GO takes the player there
        GameConfigs.ehtop = true;
        host.tapCell(q[0], q[1] + 1);
        // With ehtop on, opening one teleporter moves both into the active list at once.
        assertEquals(2, MRenderer.teleportes.size());
        assertEquals(0, MRenderer.teleportesToActivate.size());
        int wp2 = (Integer) GameHost.field(tel, "Wpndest"), xp2 = (Integer) GameHost.field(tel, "posXprev"), yp2 = (Integer) GameHost.field(tel, "posYpn");
        // Taps the centre of the square prev selector to pick the previous destination, which the
        // assertion at 315 expects to be HOME.
        host.tap(xp2 + wp2 / 2f, yp2 + wp2 / 2f);
        assertTrue(host.shows("HOME"));
        host.tapButton(tel, "botao2");
        // The row is waited on for up to 300 frames, and the column is checked after it.
        assertTrue(host.until(() -> MRenderer.last_pos[1] == p[1] + 1, 300));
        assertEquals(p[0], MRenderer.last_pos[0]);
        // The extra wait shows the player stays on the destination and the dialog stays closed.
        host.waitMs(500);
        assertEquals(0, DialogsCentral.qual);
        assertEquals(p[1] + 1, MRenderer.last_pos[1]);
        assertNull(GameHost.crash);
    }
}
