package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.QuestBlit;
import com.cysalia.marcelo.lostminer.menus.SpeakTradeBlit;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.actions.QuestBase;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A villager's kill quest: NO refuses it, CANCEL drops it, YES and the last kill pay its prize. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class QuestTest {
    private GameHost host;

    @Test
    public void aKillQuestAcceptedAndCompletedPaysItsPrize() {
        host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        int[] p = host.flatGround(3, 3, BlocosTipos.PEDRA);
        Mob velho = TalkTradeTest.npc(ActionCreator.idKillQuest, p);
        SpeakTradeBlit t = (SpeakTradeBlit) GameHost.staticField(MRenderer.class, "speakTradeBlit");
        QuestBlit qb = MRenderer.questblit;

        // the quest offer shows; NO refuses it
        fala(velho);
        assertTrue(t.ehQuest);
        host.tapButton(t, "botao1");
        assertFalse(MRenderer.em_alguma_quest);

        // YES takes it: the quest icon opens its status with the task, CANCEL drops it
        fala(velho);
        host.tapButton(t, "botao2");
        assertTrue(MRenderer.em_alguma_quest);
        QuestBase q = qb.quest;
        assertNotNull(q);
        MRenderer.playerToPos(p[0], p[1] - 2, false);
        host.waitMs(100);
        int icone = (Integer) GameHost.field(qb, "destWHicon"), xi = (Integer) GameHost.field(qb, "XIniNew"), yi = (Integer) GameHost.field(qb, "YIni");
        host.tap(xi + icone / 2f, yi + icone / 2f);
        assertTrue(MRenderer.exibindoMenuAvancadoQuest);
        @SuppressWarnings("unchecked")
        java.util.List<String> linhas = (java.util.List<String>) GameHost.field(qb, "linhas");
        assertTrue(host.shows(linhas.get(0)));
        host.tapButton(qb, "botao1");
        assertFalse(MRenderer.em_alguma_quest);
        assertFalse(MRenderer.exibindoMenuAvancadoQuest);

        // taken again with all but one kill done (as a saved quest loads): the last kill pays the prize
        fala(velho);
        host.tapButton(t, "botao2");
        q = qb.quest;
        int antes = TalkTradeTest.conta(q.prize, q.ehBlocoPrize);
        q.load(q.q1 - 1);
        assertFalse(q.completouQuest());
        for (int k = 0; k < 12 && MRenderer.em_alguma_quest; k++) {
            Mob alvo = MRenderer.mm.addMobVisivel(ManageMobs.MOB_SPAWN, q.id1, MRenderer.last_pos[0], MRenderer.last_pos[1], 1, DayCycle.tiques,
                    DayCycle.tiques, 0f, 0f, 0, 0, 0, null);
            assertNotNull(alvo);
            host.holdControl("bActX", "bActY", 100);
            host.waitMs(300);
        }
        assertFalse(MRenderer.em_alguma_quest);
        assertTrue(q.completouQuest());
        assertEquals(antes + q.quant, TalkTradeTest.conta(q.prize, q.ehBlocoPrize));
        assertNull(GameHost.crash);
    }

    /** Talks to the quest giver until he offers his quest itself (a quarter of the times, with a video loaded, he offers a video instead). */
    void fala(Mob m) {
        SpeakTradeBlit t = (SpeakTradeBlit) GameHost.staticField(MRenderer.class, "speakTradeBlit");
        for (int k = 0; k < 20; k++) {
            TalkTradeTest.fala(host, m);
            if (!t.ehVideo) return;
            host.tapButton(t, "botao1");
        }
        throw new AssertionError("only video offers");
    }
}
