package com.cysalia.marcelo.lostminer.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raft.glfont.android.AGLFont;

/** The XP rules: levels from points, the bar, level-ups, the death penalty, creative. */
@RunWith(RobolectricTestRunner.class)
public class ManejaXPTest {

    @Before
    public void setUp() {
        // a level-up shows the achievement banner, which reads the texts and the small font
        Textos.init(RuntimeEnvironment.getApplication().getResources());
        MRenderer.glFont3 = new AGLFont(new Paint());
        ManejaEfeitos.playSound = false;
        Achievements.loadAchievements(null);
        MRenderer.CRIATIVO = false;
    }

    @After
    public void tearDown() {
        MRenderer.CRIATIVO = false;
    }

    @Test
    public void levelsFollowThePointsAndALevelUpIsReportedOnce() {
        ManejaXP.init(-5);
        assertEquals(0, ManejaXP.XPAtual);
        assertEquals(1, ManejaXP.levelAtual);
        assertEquals(16, ManejaXP.PointsToNextLevel());
        assertFalse(ManejaXP.addPoints(15));
        assertFalse(ManejaXP.addPoints(0));
        assertFalse(ManejaXP.addPoints(-3));
        assertEquals(15, ManejaXP.XPAtual);
        assertEquals(1, ManejaXP.PointsToNextLevel());
        assertFalse(Achievements.jaFezO(18));
        // the point that fills the bar raises the level and is the level-up achievement
        assertTrue(ManejaXP.addPoints(1));
        assertEquals(2, ManejaXP.levelAtual);
        assertTrue(Achievements.jaFezO(18));
        assertEquals(32, ManejaXP.PointsToNextLevel());
        // many points at once jump several levels (8n^2 - 8n points for level n)
        assertTrue(ManejaXP.addPoints(128 - 16));
        assertEquals(4, ManejaXP.levelAtual);
        ManejaXP.init(96);
        assertEquals(4, ManejaXP.levelAtual);
        ManejaXP.init(95);
        assertEquals(3, ManejaXP.levelAtual);
    }

    @Test
    public void deathTakesAFifthAndALevelsPointsNeverBelowZeroAndCreativeKeepsAll() {
        ManejaXP.init(100);
        assertEquals(4, ManejaXP.levelAtual);
        assertTrue(ManejaXP.applyDeathPenality());
        assertEquals(64, ManejaXP.XPAtual);
        assertEquals(3, ManejaXP.levelAtual);
        // the level may stay: 95 (level 3) -> 76 - 16
        ManejaXP.init(95);
        assertFalse(ManejaXP.applyDeathPenality());
        assertEquals(60, ManejaXP.XPAtual);
        assertEquals(3, ManejaXP.levelAtual);
        // from level 8 on, the points of a higher level are taken: 1000 (level 11) -> 800 - 48
        ManejaXP.init(1000);
        assertEquals(11, ManejaXP.levelAtual);
        assertTrue(ManejaXP.applyDeathPenality());
        assertEquals(752, ManejaXP.XPAtual);
        assertEquals(10, ManejaXP.levelAtual);
        ManejaXP.init(10);
        ManejaXP.applyDeathPenality();
        assertEquals(0, ManejaXP.XPAtual);
        assertEquals(1, ManejaXP.levelAtual);
        // creative: no points are earned or lost
        ManejaXP.init(100);
        MRenderer.CRIATIVO = true;
        assertFalse(ManejaXP.addPoints(500));
        assertFalse(ManejaXP.applyDeathPenality());
        assertEquals(100, ManejaXP.XPAtual);
    }
}
