package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.menus.SpeakTradeBlit;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A villager's speech shows when the player taps beside him; a trader's TRADE swaps the items of his offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class TalkTradeTest {
    private GameHost host;

    @Test
    public void aVillagerSpeaksAndATraderSwapsItems() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(3, 6, BlocosTipos.PEDRA);

        // a talking villager on the player's cell: a tap on the world opens his speech, taps page it to the end
        Mob falante = npc(ActionCreator.idSpeak, p);
        fala(host, falante);
        @SuppressWarnings("unchecked")
        List<String> linhas = (List<String>) GameHost.field(GameHost.staticField(MRenderer.class, "speakBlit"), "linhas");
        assertFalse(linhas.isEmpty());
        assertTrue(host.shows(linhas.get(0)));
        for (int k = 0; k < 10 && (Boolean) GameHost.staticField(MRenderer.class, "exibindoSpeak"); k++) {
            host.tap(host.width / 2f, host.height / 2f);
        }
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoSpeak"));
        assertFalse(host.shows(linhas.get(0)));

        // a trader: his offer shows; without what he asks TRADE swaps nothing
        Mob trader = npc(ActionCreator.idTrade, new int[] {p[0], p[1] + 4});
        assertNotNull(trader.thismob.trader);
        fala(host, trader);
        SpeakTradeBlit t = (SpeakTradeBlit) GameHost.staticField(MRenderer.class, "speakTradeBlit");
        int in = t.idIn, qIn = t.quantIn, out = t.idOut, qOut = t.quantOut;
        boolean boxIn = t.ehBoxIn, boxOut = t.ehBoxOut;
        assertTrue(in != 0 && out != 0 && qIn > 0 && qOut > 0);
        host.tapButton(t, "botao2");
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoSpeak"));
        assertEquals(0, conta(out, boxOut));

        // with the items he asks for, TRADE takes them and gives his goods
        GameHost.give(in, qIn + 1, boxIn);
        fala(host, trader);
        assertEquals(in, t.idIn);
        host.tapButton(t, "botao2");
        assertEquals(1, conta(in, boxIn));
        assertEquals(qOut, conta(out, boxOut));

        // CLOSE leaves everything as it is
        fala(host, trader);
        host.tapButton(t, "botao1");
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "exibindoSpeak"));
        assertEquals(1, conta(in, boxIn));
        assertEquals(qOut, conta(out, boxOut));
        assertNull(GameHost.crash);
    }

    /** A villager with the action ide spawned on the player's cell, as the volatile spawner does. */
    static Mob npc(int ide, int[] p) {
        return MRenderer.mm.addMobVisivel(ManageMobs.MOB_SPAWN, MobsValues.getRandomHuman(), p[0], p[1], 20, DayCycle.tiques, DayCycle.tiques, 0f, 0f,
                ide, 1 + (int) (Math.random() * 1000000), 1 + (int) (Math.random() * 1000000), null);
    }

    /**
     * Goes to the villager's cell (again if he walked off), waits for his balloon, and taps the world. Every 60
     * frames without it the villager is set down on the player's spot (under load one was seen hanging off the ground).
     */
    static void fala(GameHost host, Mob m) {
        int[] n = {0};
        boolean ok = host.until(() -> {
            if (MRenderer.mob_quest_aux == m) return true;
            if (++n[0] % 60 == 0) {
                m.getRigidBody().setLinearVelocity(0, 0, true);
                m.getRigidBody().setPos(MRenderer.player.posJPCT.x, -MRenderer.player.posJPCT.y);
            } else if (MRenderer.last_pos[0] != m.i || MRenderer.last_pos[1] != m.j) MRenderer.playerToPos(m.i, m.j, false);
            return false;
        }, 240);
        assertTrue(ok);
        host.tap(host.width * 0.4f, host.height * 0.4f);
        assertTrue((Boolean) GameHost.staticField(MRenderer.class, "exibindoSpeak"));
    }

    /** How many of the item the player has, hotbar and inventory. */
    static int conta(int id, boolean box) {
        int n = 0;
        for (int k = 0; k < 4; k++) {
            if (MRenderer.gui1.has_item_box[k] && MRenderer.gui1.item_box[k] == id && MRenderer.gui1.is_block_box[k] == box) n += MRenderer.gui1.quant_box[k];
        }
        Inventory inv = (Inventory) GameHost.staticField(MRenderer.class, "inventory");
        for (int k = 0; k < inv.pagina.length; k++) {
            if (inv.pagina[k] == id && inv.pagina_aux[k] == box) n += inv.quantidade[k];
        }
        return n;
    }
}
