package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An achievement reached in play shows its banner; the achievements list opens and shows it done. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class AchievementReachedTest {

    @Test
    public void aDoubleJumpShowsItsBannerAndTheListShowsItDone() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        String nome = Achievements.getName(5);
        assertFalse(Achievements.jaFezO(5));
        assertFalse(host.shows(nome));

        // standing on the ground, jump, and jump again in the air: the double jump
        for (int k = 0; k < 3 && !Achievements.jaFezO(5); k++) {
            host.until(() -> MRenderer.player.no_chao && !(Boolean) GameHost.field(MRenderer.player, "pulando"), 300);
            host.holdControl("bJumpX", "bJumpY", 48);
            host.until(() -> (Boolean) GameHost.field(MRenderer.player, "pulando"), 20);
            host.holdControl("bJumpX", "bJumpY", 48);
        }
        assertTrue(Achievements.jaFezO(5));
        host.frame();
        assertTrue(host.shows(nome));
        // the banner goes away by itself
        assertTrue(host.until(() -> !host.shows(nome), 1000));

        // the achievements button of the HUD opens the list; its first icon is the double jump, done
        Object gui = MRenderer.gui1;
        int x = (Integer) GameHost.field(gui, "Xach"), y = (Integer) GameHost.field(gui, "Yach");
        int w = (Integer) GameHost.field(gui, "mdestTW"), h = (Integer) GameHost.field(gui, "mdestTH");
        host.tap(x + w / 2f, y + h / 2f);
        assertEquals(DialogsCentral.ACHIEVEMENTS1, DialogsCentral.qual);
        assertTrue(host.shows(Textos.getString(R.string.ui74)));
        Object lista = estatico(DialogsCentral.class, "alist");
        assertEquals(5, ((int[]) GameHost.field(lista, "ids"))[0]);
        assertTrue(((boolean[]) GameHost.field(lista, "completou"))[0]);
        assertFalse(((boolean[]) GameHost.field(lista, "completou"))[1]);
        // its details give its name
        int x0 = (Integer) GameHost.field(lista, "XIni"), y0 = (Integer) GameHost.field(lista, "YIni1");
        int d = (Integer) GameHost.field(lista, "destWH");
        host.tap(x0 + d / 2f, y0 + d / 2f);
        assertTrue(host.shows(nome));

        // back closes the list and the game goes on
        host.back();
        host.back();
        assertEquals(0, DialogsCentral.qual);
        assertEquals("game", GameHost.screen());
    }

    static Object estatico(Class<?> c, String nome) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
