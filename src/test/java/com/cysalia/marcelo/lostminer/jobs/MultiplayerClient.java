package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinOld;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The joining copy of MultiplayerTest, run in a JVM of its own (not a test by itself): joins the
 * host on 127.0.0.1 found by discovery and typed into the address dialog, checks the world it
 * got, breaks a block, sees the host's, walks, leaves, then joins again as an older version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class MultiplayerClient {
    private final File dir = new File(System.getProperty("mp.dir", "."));
    private GameHost h;

    @Test
    public void joinPlayLeaveAndBeRefused() throws Exception {
        try {
            joga();
        } catch (Throwable e) {
            MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "failed " + e);
            throw e;
        }
    }

    private String[] espera(String chave) throws Exception {
        return MultiplayerTest.espera(h, dir, MultiplayerTest.HOST, chave, null);
    }

    private void joga() throws Exception {
        h = GameHost.start(1280, 720);
        h.toMainMenu();
        String[] cell = espera("cell");
        int i0 = Integer.parseInt(cell[0]), j0 = Integer.parseInt(cell[1]), t0 = Integer.parseInt(cell[2]);

        // PLAY, then JOIN: the local join screen
        h.tapButton(MRenderer.menus0.screen1, "botao1");
        assertTrue(h.until(() -> "worlds".equals(GameHost.screen()), 300));
        h.frame();
        h.tapButton(MRenderer.menus0.screen2, "bjoin");
        assertTrue(h.until(() -> "join local".equals(GameHost.screen()) && ScreenMultiJoinOld.iniciou, 300));
        ScreenMultiJoinOld tela = MRenderer.menus0.screenjoinold;

        // SEARCH finds the host on this machine
        h.tapButton(tela, "bs");
        assertTrue(h.until(() -> "127.0.0.1".equals(ScreenMultiJoinOld.texto1final), 800));

        // the address typed into the field's dialog
        int y0 = (Integer) GameHost.field(tela, "y_ini1"), y1 = (Integer) GameHost.field(tela, "y_f1");
        h.tap(640, (y0 + y1) / 2f);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("127.0.0.1");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.frame();
        assertEquals("127.0.0.1", ScreenMultiJoinOld.texto1final);

        // JOIN: the host's world is played here
        h.tapButton(tela, "botao1");
        assertTrue("the client did not enter the host's world",
                h.until(() -> "game".equals(GameHost.screen()) && MRenderer.player != null, 4000));
        assertTrue(MultiPlayer.ehCliente());
        assertEquals(String.join(" ", espera("name")), MultiPlayer.getPlayer(0).my_Name);
        assertEquals("MULTIPLAYER_" + cell[3], SDManage.worlddir);
        assertEquals(cell[4], SDManage.currentseed);
        assertNotEquals(new File(cell[5]).getParent(), new File(SDManage.getWorldDir()).getParent());
        assertTrue(MultiPlayer.recebeualldatas && MRenderer.multiplayer_init);
        assertNotEquals(0, t0);
        assertEquals("the host's dug cell is not dug here", 0, AllChunks.getBlockTipo(i0, j0, 1));
        MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "joined " + MultiPlayer.MYID);

        // a walk to the right, as the pad does
        float x0 = MRenderer.player.posJPCT.x;
        for (int k = 0; k < 120; k++) {
            MRenderer.setasHoriz = 1;
            h.frame();
        }
        MRenderer.setasHoriz = 0;
        h.waitMs(800);
        MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "moved " + x0 + " " + MRenderer.player.posJPCT.x);

        // the block under the player, dug as a held touch digs it
        int bi = MRenderer.last_pos[0] + 1, bj = MRenderer.last_pos[1];
        assertNotEquals(0, AllChunks.getBlockTipo(bi, bj, 1));
        chamaCavar(bi, bj);
        assertEquals(0, AllChunks.getBlockTipo(bi, bj, 1));
        MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "broke " + bi + " " + bj);

        // the host's block appears
        String[] pos = espera("placed");
        int pi = Integer.parseInt(pos[0]), pj = Integer.parseInt(pos[1]), t = Integer.parseInt(pos[2]);
        assertTrue("the host's block did not appear", h.until(() -> AllChunks.getBlockTipo(pi, pj, 1) == t, 1500));

        // leave: back to the menus, the connection closed
        MRenderer.exitToMenu();
        assertTrue(h.until(() -> !"game".equals(GameHost.screen()), 600));
        h.waitMs(200);
        assertFalse(MultiPlayer.ehMultiPlayer());
        MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "left");

        // an older copy of the game asks to join (what JOIN does with the address)
        MultiPlayer.MULTIPLAYERVERSION = 2;
        assertTrue(NearbyConnectionsAux.connectTo("127.0.0.1"));
        String motivo = Textos.getString(R.string.mp22);
        assertTrue("no refusal shown", h.until(() -> ShadowToast.showedToast(motivo), 1000));
        assertFalse(MultiPlayer.ehMultiPlayer());
        assertFalse(DialogsCentral.exibindoconecting);
        assertEquals(null, GameHost.crash);
        MultiplayerTest.diz(dir, MultiplayerTest.CLIENT, "refused " + motivo);
    }

    private static void chamaCavar(int i, int j) throws Exception {
        MultiplayerTest.chama("comecaCavar", new Class<?>[] {int.class, int.class}, i, j);
        java.lang.reflect.Field f = MRenderer.class.getDeclaredField("cavTempo");
        f.setAccessible(true);
        f.setFloat(null, 1e9f);
        MultiplayerTest.chama("cavando", new Class<?>[] {float.class}, 0f);
    }
}
