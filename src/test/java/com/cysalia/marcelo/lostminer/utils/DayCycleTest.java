package com.cysalia.marcelo.lostminer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The clock as MRenderer drives it: DayCycle.load on a new game (hour 6), then DayCycle.processa(dt)
 * once a frame. Frames of 1/16 s keep the game seconds exact.
 */
@RunWith(RobolectricTestRunner.class)
public class DayCycleTest {
	private static final float DT = 1 / 16f;
	private static final int HORA = GameConfigs.SEGUNDOS_POR_HORA;

	@Before
	public void novoJogo() {
		ManejaEfeitos.playSound = false; // sound off in the settings: the rain it may start plays nothing
		DayCycle.load(HORA * 6, 0, 0, 0, 0);
	}

	@After
	public void somDeVolta() {
		ManejaEfeitos.playSound = true;
	}

	// game seconds until estado becomes e
	private static float ate(int e) {
		float t = 0;
		for (int f = 0; f < GameConfigs.SEGUNDOS_POR_DIA * 16; f++) {
			DayCycle.processa(DT);
			t += DT;
			if (DayCycle.estado == e) return t;
		}
		fail("estado " + e + " nunca chegou");
		return t;
	}

	@Test
	public void nightFallsAfterTheHoursOfTheDayAndTheNextDayDawns() {
		assertEquals(0, DayCycle.estado);
		assertEquals((DayCycle.HORA_ENTARDECER - 6) * HORA, ate(2), 0);
		assertEquals((DayCycle.HORA_NOITE - DayCycle.HORA_ENTARDECER) * HORA, ate(1), 0);
		assertEquals(DayCycle.HORA_NOITE, DayCycle.getHora());
		assertEquals(0, DayCycle.dia_atual);
		assertEquals(GameConfigs.SEGUNDOS_POR_DIA - DayCycle.HORA_NOITE * HORA, ate(3), 0);
		assertEquals(1, DayCycle.dia_atual);
		assertEquals(DayCycle.HORA_DIA * HORA, ate(0), 0);
		// sleeping through the night: MRenderer.dorme sets the clock to the morning
		ate(1);
		DayCycle.setTime(DayCycle.SEGUNDO_INICIAL);
		assertEquals(0, DayCycle.estado);
		// the last day of a year
		DayCycle.load(GameConfigs.SEGUNDOS_POR_DIA - 1, DayCycle.DIAS_POR_ANO - 1, 0, 0, 0);
		assertEquals(1, DayCycle.estado);
		DayCycle.processa(2);
		assertEquals(DayCycle.DIAS_POR_ANO, DayCycle.dia_atual);
		assertEquals(1, DayCycle.ano_atual);
		assertEquals(3, DayCycle.estado);
	}

	@Test
	public void ticksOncePerTwentyGameSeconds() {
		int frames = 2 * GameConfigs.SEGUNDOS_POR_DIA * 16, ultimo = 0;
		for (int f = 1; f <= frames; f++) {
			long antes = DayCycle.tiques;
			DayCycle.processa(DT);
			assertEquals(DayCycle.ticou, DayCycle.tiques == antes + 1);
			assertTrue(DayCycle.tiques - antes <= 1);
			if (DayCycle.ticou) {
				assertEquals(HORA * 16, f - ultimo);
				ultimo = f;
			}
		}
		assertEquals(2 * GameConfigs.SEGUNDOS_POR_DIA / HORA, DayCycle.tiques);
		// a paused frame ends the tick
		DayCycle.processa(0);
		assertFalse(DayCycle.ticou);
		// a saved game goes on counting from its tiques and the part of the hour already gone
		DayCycle.load(HORA * 6, 3, 0, 100, HORA - 0.5f);
		DayCycle.processa(0.25f);
		assertEquals(100, DayCycle.tiques);
		DayCycle.processa(0.25f);
		assertTrue(DayCycle.ticou);
		assertEquals(101, DayCycle.tiques);
	}
}
