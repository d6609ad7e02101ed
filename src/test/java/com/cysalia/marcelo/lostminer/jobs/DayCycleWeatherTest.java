package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day's hours run in play; night comes and the sky darkens; rain comes through DayCycle's hourly roll. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class DayCycleWeatherTest {
    private static final int H = GameConfigs.SEGUNDOS_POR_HORA;

    @Test
    public void nightFollowsTheDayAndRainComesAndGoes() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // a new world starts in the morning, and the clock runs with the game
        assertEquals(0, DayCycle.estado);
        float s0 = DayCycle.segundo_atual;
        host.waitMs(1000);
        assertEquals(s0 + 1f, DayCycle.segundo_atual, 0.1f);
        assertEquals(1f, DayCycle.getLuz(), 0.001f);

        // the evening, then the night at its hour: the sky darkens
        DayCycle.setTime(DayCycle.HORA_ENTARDECER * H - 0.5f);
        host.waitMs(600);
        assertEquals(2, DayCycle.estado);
        DayCycle.setTime(DayCycle.HORA_NOITE * H - 0.5f);
        host.waitMs(600);
        assertEquals(1, DayCycle.estado);
        assertEquals(0.25f, DayCycle.getLuz(), 0.001f);
        // the day ends at midnight: the next day begins at dawn
        long dia = DayCycle.dia_atual;
        DayCycle.setTime(GameConfigs.SEGUNDOS_POR_DIA - 0.5f);
        host.waitMs(600);
        assertEquals(dia + 1, DayCycle.dia_atual);
        assertEquals(3, DayCycle.estado);

        // each game hour is a tick; rain starts on some hour's roll
        DayCycle.setTime(DayCycle.HORA_DIA * H + 1);
        long tiques = DayCycle.tiques;
        int horas = 0;
        while (!chove() && horas < 600) {
            DayCycle.tiqueaux = H - 0.01f;
            host.frame();
            horas++;
            assertEquals(tiques + horas, DayCycle.tiques);
        }
        assertTrue("no rain in " + horas + " hours", chove());
        assertTrue((Boolean) AchievementReachedTest.estatico(ManejaEfeitos.class, "chuvendo"));
        // it grows over ten seconds and greys the sky (a fifth less light at full rain): 3 s in, 6 % less
        host.waitMs(3000);
        assertEquals(0.94f, DayCycle.getLuz(), 0.01f);
        // switching weather effects off in the options stops it
        DayCycle.enableEffects(false);
        assertFalse(chove());
        assertFalse((Boolean) AchievementReachedTest.estatico(ManejaEfeitos.class, "chuvendo"));
        assertFalse(GameConfigs.showWeatherEffects);
        DayCycle.enableEffects(true);
    }

    private static boolean chove() {
        return (Boolean) AchievementReachedTest.estatico(DayCycle.class, "chovendo");
    }
}
