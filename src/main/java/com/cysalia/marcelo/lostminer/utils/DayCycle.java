package com.cysalia.marcelo.lostminer.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.Random;

/**
 * Relogio do jogo: um dia de SEGUNDOS_POR_DIA (480 s), um tique por hora de SEGUNDOS_POR_HORA (20 s).
 * estado: 3 amanhecer, 0 dia, 2 entardecer, 1 noite. Tambem a chuva/trovoes e as noites de lobisomem.
 */
public class DayCycle {
	public static final int DIAS_POR_ANO = 30, HORA_AMANHECER = 0, HORA_DIA = 2, HORA_ENTARDECER = 14, HORA_NOITE = 16;
	public static final int LUA_CHEIA = 8, SEGUNDO_INICIAL = HORA_DIA * GameConfigs.SEGUNDOS_POR_HORA;
	public static long tiques = 0;
	public static float tiqueaux = 0;
	public static boolean ticou = false;
	public static float segundo_atual = SEGUNDO_INICIAL;
	public static long dia_atual = 0, ano_atual = 0;
	public static int estado = 0;

	private static boolean efeitos = true, chovendo = false, uivou = false;
	private static int horasChuva = 0;
	private static float intensidade = 0, proxTrovao = 0, relampago = 0, chuvaY = 0;
	private static final Random rnd = new Random();
	private static Texture texChuva = null, texNoite, texTarde, texCinza;

	public static void load(float segundo, long dia, long ano, long tiq, float tiqaux) {
		segundo_atual = segundo;
		dia_atual = dia;
		ano_atual = ano;
		tiques = tiq;
		tiqueaux = tiqaux;
		ticou = false;
		uivou = false;
		paraChuva();
		calcEstado();
	}

	/** Cliente: acerta o segundo do dia pelo host. */
	public static void setTime(float segundo) {
		segundo_atual = segundo;
		calcEstado();
	}

	public static int getHora() {
		return (int) (segundo_atual / GameConfigs.SEGUNDOS_POR_HORA);
	}

	private static void calcEstado() {
		int h = getHora();
		if (h < HORA_DIA) estado = 3;
		else if (h < HORA_ENTARDECER) estado = 0;
		else if (h < HORA_NOITE) estado = 2;
		else estado = 1;
	}

	/** Avanco por quadro; dt em segundos. ticou fica true so no quadro em que tiques aumentou. */
	public static void processa(float dt) {
		ticou = false;
		if (dt <= 0) return;
		segundo_atual += dt;
		while (segundo_atual >= GameConfigs.SEGUNDOS_POR_DIA) {
			segundo_atual -= GameConfigs.SEGUNDOS_POR_DIA;
			dia_atual++;
			ano_atual = dia_atual / DIAS_POR_ANO;
			uivou = false;
		}
		tiqueaux += dt;
		if (tiqueaux >= GameConfigs.SEGUNDOS_POR_HORA) {
			tiqueaux -= GameConfigs.SEGUNDOS_POR_HORA;
			tiques++;
			ticou = true;
			novaHora();
		}
		int antes = estado;
		calcEstado();
		if (estado == 1 && antes != 1 && CanSpawnWereWolf() && !uivou) {
			uivou = true;
			if (MRenderer.last_pos != null) ManejaEfeitos.startWolf(MRenderer.last_pos[0], MRenderer.last_pos[1]);
		}
		processaChuva(dt);
	}

	// a cada hora de jogo: sorteia o comeco/fim da chuva
	private static void novaHora() {
		if (chovendo) {
			if (--horasChuva <= 0) chovendo = false;
		} else if (rnd.nextFloat() < 0.04f) {
			chovendo = true;
			horasChuva = 2 + rnd.nextInt(5);
			proxTrovao = 5 + rnd.nextFloat() * 15;
			if (efeitos) ManejaEfeitos.startChuva();
		}
	}

	private static void processaChuva(float dt) {
		if (relampago > 0) relampago -= dt;
		if (chovendo) intensidade = Math.min(1, intensidade + dt / 10f);
		else if (intensidade > 0) {
			intensidade -= dt / 10f;
			if (intensidade <= 0) paraChuva();
		}
		if (intensidade <= 0 || !efeitos) return;
		int linha = MRenderer.last_pos != null ? MRenderer.last_pos[0] : 0;
		float altura = linha <= ChunkValues.NIVELMAR ? 1f : Math.max(0, 1f - (linha - ChunkValues.NIVELMAR) / 20f);
		ManejaEfeitos.setChuvaAltura(altura);
		ManejaEfeitos.setChuvaVol(intensidade, true);
		chuvaY += dt * 600;
		if (chovendo && intensidade > 0.6f) {
			proxTrovao -= dt;
			if (proxTrovao <= 0) {
				proxTrovao = 8 + rnd.nextFloat() * 20;
				if (altura > 0.5f) relampago = 0.15f;
				ManejaEfeitos.trovoada();
			}
		}
	}

	private static void paraChuva() {
		chovendo = false;
		intensidade = 0;
		horasChuva = 0;
		relampago = 0;
		ManejaEfeitos.stopChuva();
	}

	/** Efeitos do tempo ligados/desligados (preferencia "weather"); desligar para a chuva. */
	public static void enableEffects(boolean on) {
		efeitos = on;
		GameConfigs.showWeatherEffects = on;
		if (!on) {
			chovendo = false;
			intensidade = 0;
			ManejaEfeitos.stopChuva();
		} else if (chovendo) ManejaEfeitos.startChuva();
	}

	/** Noite de lua cheia (a cada LUA_CHEIA dias). */
	public static boolean CanSpawnWereWolf() {
		return estado == 1 && dia_atual % LUA_CHEIA == LUA_CHEIA - 1;
	}

	// 0 noite .. 1 dia, com transicao no amanhecer e no entardecer
	private static float fatorDia() {
		float h = segundo_atual / GameConfigs.SEGUNDOS_POR_HORA;
		if (h < HORA_DIA) return h / HORA_DIA;
		if (h < HORA_ENTARDECER) return 1;
		if (h < HORA_NOITE) return 1 - (h - HORA_ENTARDECER) / (HORA_NOITE - HORA_ENTARDECER);
		return 0;
	}

	/** Luz do ceu, 0.25 (noite) a 1 (dia); menos com chuva, 1 no relampago. */
	public static float getLuz() {
		if (relampago > 0) return 1;
		float l = 0.25f + 0.75f * fatorDia();
		return l * (1 - 0.2f * intensidade);
	}

	private static Texture cor(int argb) {
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(argb);
		return new Texture(bmp, true);
	}

	/** Texturas do ceu (noite, entardecer) e das gotas de chuva, feitas em tempo de execucao. */
	public static void initTextures(Resources res) {
		if (texChuva != null) return;
		Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		Random r = new Random(7);
		for (int n = 0; n < 14; n++) {
			int x = r.nextInt(64), y = r.nextInt(64), tam = 6 + r.nextInt(8);
			for (int k = 0; k < tam; k++)
				bmp.setPixel((x + k / 4) % 64, (y + k) % 64, 0xFF9FB8D8);
		}
		TextureManager tm = TextureManager.getInstance();
		texChuva = new Texture(bmp, true);
		texNoite = cor(0xFF080C22);
		texTarde = cor(0xFFE07838);
		texCinza = cor(0xFF707880);
		tm.addTexture("dc_chuva", texChuva);
		tm.addTexture("dc_noite", texNoite);
		tm.addTexture("dc_tarde", texTarde);
		tm.addTexture("dc_cinza", texCinza);
	}

	/**
	 * Fundo do ceu, desenhado logo depois de limpar o FrameBuffer com a cor do ceu de dia e antes dos
	 * mundos: escurece a noite, avermelha no amanhecer/entardecer, acinzenta e mostra gotas com chuva.
	 */
	public static void blit(FrameBuffer fb) {
		if (texChuva == null) return;
		int w = fb.getWidth(), h = fb.getHeight();
		float d = fatorDia();
		if (relampago <= 0) {
			int tn = Math.round((1 - d) * 13);
			if (tn > 0) fb.blit(texNoite, 0, 0, 0, 0, 8, 8, w, h, tn, false);
			if (estado == 2 || estado == 3) {
				int tt = Math.round((1 - Math.abs(d - 0.5f) * 2) * 6);
				if (tt > 0) fb.blit(texTarde, 0, 0, 0, 0, 8, 8, w, h, tt, false);
			}
		}
		if (intensidade <= 0 || !efeitos) return;
		fb.blit(texCinza, 0, 0, 0, 0, 8, 8, w, h, Math.round(intensidade * 6), false);
		int linha = MRenderer.last_pos != null ? MRenderer.last_pos[0] : 0;
		if (linha > ChunkValues.NIVELMAR + 4) return;
		int lado = Math.max(64, h / 4);
		int off = ((int) chuvaY) % lado;
		int trans = (int) (4 + 8 * intensidade);
		for (int y = -lado + off; y < h; y += lado)
			for (int x = 0; x < w; x += lado)
				fb.blit(texChuva, 0, 0, x, y, 64, 64, lado, lado, trans, true);
	}
}
