package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dying shows the death menu; respawn puts the player back at the spawn with the penalties the menu says. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class DeathRespawnTest {

    @Test
    public void dyingShowsTheDeathMenuAndRespawnRestoresThePlayerAtTheSpawn() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int si = MRenderer.spawni, sj = MRenderer.spawnj;
        assertEquals(sj, MRenderer.last_pos[1]);
        int espada = OtherTipos.ESPADAS[2];
        MRenderer.joga_invetario(espada, 1, false, false, false, -1, 0, 0, 0, 0, null, null, false);
        ManejaXP.init(100);
        int cheio = MRenderer.energia.BARRA_CORACAO;

        // walk right on the pad, away from the spawn
        Object r = ShadowGLView.renderer;
        host.holdPad(0.95f, 0.5f, 1200);
        if (MRenderer.last_pos[1] == sj) host.holdPad(0.05f, 0.5f, 1200); // a wall: the other way
        host.waitMs(300);
        int mi = MRenderer.last_pos[0], mj = MRenderer.last_pos[1];
        assertNotEquals(sj, mj);

        // hits: the first leaves one heart unit, the next kills
        mataPlayer(host);
        // free player without coins or a video: the death text and the video / no-thanks choice
        assertTrue(host.shows(Textos.getString(R.string.ui38)));
        assertTrue(host.shows(Textos.getString(R.string.ui41)));
        assertFalse(host.shows("lvl"));
        assertTrue(host.tapText(Textos.getString(R.string.ui41)));
        assertFalse((Boolean) GameHost.field(r, "exibindoMorte"));
        assertFalse(MRenderer.player.morreu);
        // back at the spawn, healed and fed
        assertEquals(si, MRenderer.last_pos[0], 1);
        assertEquals(sj, MRenderer.last_pos[1]);
        assertEquals(cheio, MRenderer.energia.coracao_atual);
        assertEquals(MRenderer.energia.BARRA_FOME, MRenderer.energia.fome_atual);
        host.waitMs(300);
        // the penalties: XP cut to 80% less a level's points, the hotbar left on the ground where the player died
        assertEquals(100 * 8 / 10 - 16, ManejaXP.XPAtual);
        assertFalse(MRenderer.gui1.has_item_box[0]);
        // (holding the pad against a wall digs it, so other drops may lie about too)
        assertEquals(1, espadasNoChao(espada, mj));
        int noChao = MRenderer.getListToSave().length;

        // a rewarded video watched keeps everything
        MRenderer.joga_invetario(espada, 1, false, false, false, -1, 0, 0, 0, 0, null, null, false);
        int xp = ManejaXP.XPAtual;
        mataPlayer(host);
        assertTrue(host.tapText(Textos.getString(R.string.ui6)));
        host.waitMs(300);
        host.controller.pause().resume();
        host.waitMs(300);
        assertFalse(MRenderer.player.morreu);
        assertFalse((Boolean) GameHost.field(r, "exibindoMorte"));
        assertEquals(xp, ManejaXP.XPAtual);
        assertEquals(espada, MRenderer.gui1.item_box[0]);
        assertEquals(noChao, MRenderer.getListToSave().length);
        assertEquals(sj, MRenderer.last_pos[1]);
        assertTrue(MRenderer.energia.coracao_atual > cheio / 2);
    }

    static int espadasNoChao(int id, int j) {
        int n = 0;
        for (com.cysalia.marcelo.lostminer.utils.DPtoSave d : MRenderer.getListToSave())
            if (d.id == id && Math.abs(Math.round(d.x / 10f) - j) <= 1) n++;
        return n;
    }

    static void mataPlayer(GameHost host) {
        for (int k = 0; k < 10 && !MRenderer.player.morreu; k++) {
            MRenderer.player.hurt(99, false, true, false);
            host.waitMs(200);
        }
        assertTrue(MRenderer.player.morreu);
        assertTrue(host.until(() -> (Boolean) GameHost.field(ShadowGLView.renderer, "exibindoMorte"), 100));
        host.frame();
    }
}
