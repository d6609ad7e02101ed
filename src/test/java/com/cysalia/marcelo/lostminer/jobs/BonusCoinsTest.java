package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After a minute of play a free player is offered bonus coins (DialogEsp); its button plays a
 * rewarded video that pays 16 coins, its X closes it for nothing, and it waits while the player is busy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BonusCoinsTest {
    private GameHost host;

    private static boolean oferta() {
        return (Boolean) GameHost.staticField(MRenderer.class, "temDialogSpc");
    }

    @Test
    public void theBonusPromptPaysSixteenCoinsAfterTheVideoAndWaitsWhileThePlayerIsBusy() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        assertTrue(host.until(AdControlEspecial::temVideoRecompensaDisp, 300));
        Object esp = GameHost.staticField(MRenderer.class, "dialogEsp");

        // five minutes into the game, but busy breaking something: the offer waits
        MRenderer.quebrando = true;
        MRenderer.ingameseconds = 300;
        host.waitMs(6000);
        assertFalse(oferta());
        // free again: the prompt comes within a few seconds
        MRenderer.quebrando = false;
        assertTrue(host.until(BonusCoinsTest::oferta, 2000));
        assertTrue(host.until(() -> host.shows("BONUS COINS") || host.shows("FREE COINS"), 200));
        int antes = MRenderer.coinsgui.getCoinsInt();
        host.tapButton(esp, "botao");
        assertFalse(oferta());
        assertEquals(AdControl.REWVIDEO, AdControl.getLastTipo());
        // the stand-in video plays to its reward; the game comes back to the front
        host.waitMs(200);
        host.controller.pause().resume();
        host.frame();
        assertEquals(antes + AdControlEspecial.QuantosCoinsPorVideo, MRenderer.coinsgui.getCoinsInt());
        assertFalse(AdControl.isShowingAd());
        // back in the game it stands paused, as after any trip out of the app; RESUME goes on
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoPause"));
        host.tapButton(GameHost.staticField(MRenderer.class, "menusPause"), "botao1");
        assertFalse(MRenderer.pause);

        // not enough coins in a shop brings the offer too; its X closes it and pays nothing
        AdControlEspecial.notEnoughMoney(1000, false);
        assertTrue(host.until(() -> host.shows("BONUS COINS") || host.shows("FREE COINS"), 200));
        int xc = (Integer) GameHost.field(esp, "xclose"), yc = (Integer) GameHost.field(esp, "yclose"), wc = (Integer) GameHost.field(esp, "whclose");
        host.tap(xc + wc / 2f, yc + wc / 2f);
        assertFalse(oferta());
        host.waitMs(200);
        assertEquals(antes + AdControlEspecial.QuantosCoinsPorVideo, MRenderer.coinsgui.getCoinsInt());
        assertNull(GameHost.crash);
    }
}
