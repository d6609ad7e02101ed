/*
 * Exercises QuestBase on its own, using quests built for ZUMBI with a total of 3. killedAMob
 * counts only that mob and stops at the total. load restores a saved count, and completouQuest is
 * true only when the count equals the total. ActionCreator is also checked for which action ids
 * give a quest. ZUMBI and ESQUELETO are local numbers passed as mob types and only need to differ.
 */
package com.cysalia.marcelo.lostminer.mobs.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.game.MRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A kill quest counts only its own mob, completes on the exact count, and a saved count restores it. */
@RunWith(RobolectricTestRunner.class)
public class QuestBaseTest {
    private static final int ZUMBI = 5, ESQUELETO = 6;

    @Test
    public void onlyKillsOfTheQuestsMobCountUpToItsTotal() {
        QuestBase q = new QuestBase("KILL 3", 125, false, 10, ZUMBI, 2, 3, false, 0);
        // The ESQUELETO kill leaves q1_aux at 0, so after two zombie kills it reads 2, not 3.
        q.killedAMob(ESQUELETO);
        q.killedAMob(ZUMBI);
        q.killedAMob(ZUMBI);
        assertEquals(2, q.q1_aux);
        assertFalse(q.completouQuest());
        q.killedAMob(ZUMBI);
        assertTrue(q.completouQuest());
        // A fourth zombie kill after completion leaves the count at 3.
        q.killedAMob(ZUMBI);
        assertEquals("no count past completion", 3, q.q1_aux);
    }

    @Test
    public void aSavedCountRestoresProgressAndOnlyTheExactTotalCompletes() {
        QuestBase q = new QuestBase("KILL 3", 125, false, 10, ZUMBI, 2, 3, false, 0);
        q.load(2);
        assertFalse(q.completouQuest());
        q.killedAMob(ZUMBI);
        assertTrue(q.completouQuest());
        QuestBase feita = new QuestBase("KILL 3", 125, false, 10, ZUMBI, 2, 3, false, 0);
        // load(3) completes at once. load(4) overshoots, and since completion needs equality it
        // never completes.
        feita.load(3);
        assertTrue(feita.completouQuest());
        QuestBase alem = new QuestBase("KILL 3", 125, false, 10, ZUMBI, 2, 3, false, 0);
        alem.load(4);
        assertFalse(alem.completouQuest());
        assertTrue("no objective counts as done", new QuestBase("", 125, false, 1, 0, 2, 0, false, 0).completouQuest());
    }

    @Test
    public void onlyKillQuestsGiveAQuest() {
        assertNull(ActionCreator.getQuest(ActionCreator.idTrade, 1));
        assertNull(ActionCreator.getQuest(ActionCreator.idSpeak, 1));
        assertTrue(ActionCreator.ehQuest(ActionCreator.idKillQuestVOLATIL));
        // The static quest flag is still false after these lookups.
        assertFalse(MRenderer.em_alguma_quest);
    }
}
