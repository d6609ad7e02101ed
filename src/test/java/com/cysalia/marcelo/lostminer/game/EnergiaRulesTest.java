package com.cysalia.marcelo.lostminer.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raft.glfont.android.AGLFont;

/** The defence the armour slots give (ManageEnergia.add_armadura / tira_armadura) and what food restores. */
@RunWith(RobolectricTestRunner.class)
public class EnergiaRulesTest {
    private ManageEnergia e;

    @Before
    public void setUp() {
        // a full armour bar shows an achievement banner, which reads the texts and the small font
        Textos.init(RuntimeEnvironment.getApplication().getResources());
        MRenderer.glFont3 = new AGLFont(new Paint());
        ManejaEfeitos.playSound = false;
        Achievements.loadAchievements(null);
        e = new ManageEnergia();
    }

    @Test
    public void eachArmourSlotCountsOncePiecesSwapAndTheBarCapsAt20() {
        e.add_armadura(3, 3);   // a helmet
        e.add_armadura(6, 1);   // a chestplate
        assertEquals(9, e.armadura_atual);
        // a better helmet replaces the old one's defence instead of adding to it
        e.add_armadura(5, 3);
        assertEquals(11, e.armadura_atual);
        // taking the chestplate off takes its own defence away
        e.tira_armadura(-1, 1);
        assertEquals(5, e.armadura_atual);
        e.tira_armadura(-1, 1);
        assertEquals(5, e.armadura_atual);
        // the bar stops at 20, and reaching it completes achievement 82
        e.add_armadura(10, 1);
        e.add_armadura(9, 2);
        assertEquals(e.BARRA_ARMADURA, e.armadura_atual);
        assertTrue(Achievements.jaFezO(82));
        // taking one off leaves what the other two pieces give (5 + 10), not the capped bar less 9
        e.tira_armadura(-1, 2);
        assertEquals(15, e.armadura_atual);
    }

    @Test
    public void foodFillsTheHungerBarUpToItsTopAndSetsTheSaturation() {
        e.fome_atual = 10;
        e.comeu(4);
        assertEquals(14, e.fome_atual);
        assertEquals(e.SAT_FOME * 14 / e.BARRA_FOME, e.sat_fomeatual, 0.01f);
        e.comeu(12);
        assertEquals(e.BARRA_FOME, e.fome_atual);
        assertEquals(e.SAT_FOME, e.sat_fomeatual, 0.01f);
    }
}
