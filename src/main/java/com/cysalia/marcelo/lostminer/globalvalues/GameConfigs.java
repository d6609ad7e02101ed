/*
 * Holds the game's global tuning constants and public mutable settings as static fields, plus a
 * few helpers. initEvento reads the current date and sets evento, calling isEasterSundayDate to
 * detect the Easter window. getCorrecterTam and getCorrecterTamControls scale sizes by the shared
 * density field. daysBetween counts calendar days between two dates, using getDatePart to drop the
 * time of day. Non-final fields such as evento, density and thisSkin can be reassigned by any
 * caller and are read on each use.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.threed.jpct.RGBColor;

import java.util.Calendar;
import java.util.Date;

public class GameConfigs {

	public static final boolean podeWereWolf = true;// pode licantropo?
	public static final float WORLD_SCALE = 1.0f;
	public static final String clothing_a = "_helmet";
	public static final String clothing_b = "_chest";
	public static final String clothing_c = "_legging";
	public static final String clothing_d = "_helmet_extras1";
	public static final String tiposkin = "_skin";

	public static final String textID_blocos = "terrain";
	public static final String textID_itens = "itens";
	public static final String textID_anim = "anim";
	public static final String textID_npcs = "npc1";
	public static final String textID_clothing1 = "clothing1";
	public static final String textID_fluidos = "fluids";
	public static final String textID_plantas = "plants";
	public static final String textID_plantas2 = "plants2";
	public static final int SpriteEmPixels = 16;

	public static final float DIST = 1e6f;

	public static final int PASCOA = 3;
	public static final int HELOWEEN = 2;
	public static final int NATAL = 1;

	public static final int NORMAL = 0;

	/**
	 * Stays NORMAL until initEvento runs, which then sets it to NORMAL, NATAL, HELOWEEN or PASCOA.
	 */
	public static int evento = NORMAL;

	/**
	 * Resets evento first, so a value from an earlier call is never kept. Calendar.MONTH is
	 * zero-based, so 11 is December and 9 is October; days 1 to 25 of December give NATAL and days
	 * 28 to 31 of October give HELOWEEN.
	 */
	public static void initEvento() {
		evento = NORMAL;
		Calendar cal = Calendar.getInstance();

		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DAY_OF_MONTH);

		if (m == 11) {// se dezembro
			if (d <= 25)
				evento = NATAL;
		}
		if (m == 9) {// se outubro
			if (d >= 28 && d <= 31)
				evento = HELOWEEN;
		}

		// Runs last so the Easter window replaces any event set above; the zero-based month from
		// Calendar matches the month convention isEasterSundayDate expects.
		if (isEasterSundayDate(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)))
			evento = PASCOA; // overrides other events
	}

	// true on easter sunday and the five days before it
	public static boolean isEasterSundayDate(int Y, int MO, int D) {
		// month counts from 0

		int a = Y % 19;
		// These steps compute the Gregorian Easter date from the year: a is the year's place in
		// the 19-year cycle, b and c split it into century and year-in-century, and the remaining
		// terms feed L, the offset that fixes month and day.
		int b = Y / 100;
		int c = Y % 100;
		int d = b / 4;
		int e = b % 4;
		int f = (b * 8 + 13) / 25;
		int g = (19 * a + b - d - f + 15) % 30;
		int h = c / 4;
		int k = c % 4;
		int m = (a + 11 * g) / 319;
		int L = g - m + (32 + 2 * e + 2 * h - k - g + m) % 7;
		// monthFromOne comes out 3 or 4, March or April, and day is taken modulo 32; for example L
		// of 9 gives monthFromOne 99/25 = 3 and day (9+3+19)%32 = 31.
		int monthFromOne = (L + 90) / 25;
		int day = (L + monthFromOne + 19) % 32;
		int month = monthFromOne - 1;

		// The window starts five days before Easter Sunday; a day of 3 would give -2, so it is
		// clamped to 1 and the window becomes days 1 to 3 of that month.
		int MINDAY = day - 5;

		if (MINDAY <= 0) {
			MINDAY = 1;
		}

		System.out.println(month + ", " + MINDAY + " -> " + day);

		// MO must be zero-based to match month, and both bounds are inclusive, so six days pass
		// when day is 6 or more.
		return (MO == month && D <= day && D >= MINDAY);
	}

	public static volatile String preco = "$0.99";
	public static boolean multiplayerhab = true;

	public static final String ITEM_SKU = "lostminer.premiumac";
	public static boolean showpremiumbutton = true;

	public static boolean ENABLE_REMOTE_HOSTS = false;
	public static boolean SERVER_GODMOD = false;

	public static boolean ehtop = false;
	public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	public static final float SENSIBILIDADE = 15f;
	public static int FOCOLADO = 1;

	// animation 15FPS
	public static float FPS_ANIMS = 1 / 15.0f;// 0_06...

	public static final int TIQUES_P_SUMIR_MOBS_VOLATEIS = 24 * 2;
	public static final int TIQUES_P_CRESCIMENTO_F = 24;
	public static final int TIQUES_CRESCIMENTO_ARV = 24;
	public static final int TIQUES_P_LEITE = 6;
	public static final int TIQUES_CRESCIMENTO_COGU = 8;
	public static final int TIQUES_CRESCIMENTO_CANA = 10;
	public static final int TIQUES_CRESCIMENTO_ARB = 12;
	public static final int TIQUES_CRESCIMENTO_AGRI = 10;
	public static final int ALTURA_IMAGEM_EXPL = 4, LARGURA_IMAGEM_EXPL = 4;
	public static final float PLAYER_TAMAMNHO = 7.6f;
	public static final float TAMANHO_AUX = 9.8f;
	public static final float GRAVITY = -20.0f;
	public static final float GRAVITY_FLY = -10.0f;
	public static final float FATOR_AUMENTO_GUI = 3.1f;
	public static final float tam_models = 10.0f;
	public static final float tiles_wh = 10.0f;
	public static final int MaxRecurDeph = 80;
	public static final int RACHADURAS = 9; // imagens rachas quebrar bloco
	public static int LARGURA_IMAGEM_TERRENO = 16; // cada quadrante, logo ver
													// o total
	public static final int ALTURA_IMAGEM_TERRENO = 16;
	public static final int ALTURA_PLAYER_INI = -10;

	public static final int ALTURA_IMAGEM_ANIMS = 32;
	public static final int ALTURA_IMAGEM_SKINS = 8;
	public static final int ALTURA_IMAGEM_PLAYERANIMS = (SpriteEmPixels) / 2;
	public static final int ALTURA_IMAGEM_ITENS = 32;
	public static final int LARGURA_IMAGEM_ANIMS = ALTURA_IMAGEM_ANIMS;
	public static final int LARGURA_IMAGEM_SKINS = ALTURA_IMAGEM_SKINS;
	public static final int LARGURA_IMAGEM_PLAYERANIMS = 4;
	public static final int LARGURA_IMAGEM_ITENS = ALTURA_IMAGEM_ITENS;

	public static final int ALTURA_IMAGEM_ANIMS_PIXELS = 16;
	public static final int LARGURA_IMAGEM_ANIMS_PIXELS = ALTURA_IMAGEM_ANIMS_PIXELS;

	public static final int TAMANHO_BASE_TEXTURAS = 32;

	public static final int BORDAS = 5;// numero de blocos que
										// represeta bordas do terreno x,z

	// multiplayer
	public static final int GRUPO_PLAYER = 1;
	public static final int GRUPO_PLAYERTERRENO = 2;

	public static final int SKINTAMANHOPIXELS = SpriteEmPixels * 2;

	public static final int QUANTIDADE_ITEM_MAX_POR_SLOT = 64;

	public static final int TEMPO_PARA_TER_SONO_OBRIGATORIO = 16 * 240;
	/**
	 * 480 seconds per day divided by 20 per hour gives 24 in-game hours in a day.
	 */
	public static final int SEGUNDOS_POR_DIA = 480, SEGUNDOS_POR_HORA = 20;
	public static int quantasmoedaspordia = 100;
	public static final float DURACAO_ENERGIA = 6f;
	public static final float DURACAO_ESCUDO = 30;
	public static final float TEMPO_BEBER = 500;
	/**
	 * Not final, and set once from TEMPO_BEBER when the class loads, giving 1000.
	 */
	public static float TEMPO_COMER = TEMPO_BEBER * 2;
	public static int SOCOS_PADRAO_QUEBRA = 5;
	public static final float DURACAO_MSG_TELA = 1.6f;
	public static int TEMPO_TO_DECAY_ITENS = 120;
	public static int MS_SLEEP = 5000;// main loop
	public static int MS_MSG_TERMINAL = 3000, MS_MSG_TERMINAL_FADE = 2500;
	public static int TEMPO_PARA_ATIVAR_TELEPORTES = 10 * 60;

	public static final float MASSA_MOBS = 0.3f;
	public static final float N_MOBS_VOLATEIS_ALEATORIOS = tam_models;
	public static final float PROX = 10.0f;
	public static final float prob_arv = 1.0f;
	public static float offsetplayer = -100000.0f;
	public static int thisSkin;

	/**
	 * With SERVER_GODMOD set this returns -1 whatever thisSkin holds.
	 */
	public static int getThisSkin() {
		if (SERVER_GODMOD)
			return -1;
		return thisSkin;
	}

	// mine coordinates values
	public static int ALTURA_CAM = -88;

	public static float objfrente = -1e8f;
	public static float objgrama = -1e9f;
	/**
	 * N_MOBS_VOLATEIS_ALEATORIOS equals tam_models, 10, so objmeio starts at -10000.
	 */
	public static float objmeio = -1000.0f * N_MOBS_VOLATEIS_ALEATORIOS;
	public static float objfundo = -1000.0f;
	public static float frenteall = -1.1e9f;
	public static final float tamanho_porta = 1.0f;

	public static boolean PRO_KEEPITENS = true;
	public static boolean PRO_MORECOINS = true;
	// tela de batalha
	public static final float GRAU = (float) (Math.PI / 360.0f);
	public static float NEW_RANGE_ATTACKPLAYER = 7.6f;
	public static final int TAM_FONT1 = 26, TAM_FONTm1 = 20, TAM_FONTG = 46,
			TAM_FONTp1 = 16;
	public static int LEVEL_TO_CARRY_MOB = 0;
	public static int LEVEL_TO_CRITICAL = 3;
	public static int BUBBLES = 5;
	public static int SEGS_TO_POPA_BUBBLE = 4;
	public static int maxHearts = 8;
	// fim configs batalhar

	public static final RGBColor RGB_YELLOW = new RGBColor(232, 238, 22);
	public static final RGBColor RGB_GET = new RGBColor(229, 246, 148);
	public static final RGBColor RGB_WARN = new RGBColor(249, 132, 105);
	public static final RGBColor RGB_MONEY = RGBColor.RED;

	// CUSTOM MUSIC #####################################################
	public static String getMusicDirAssets() {
		return "musics";
	}

	// CUSTOM MUSIC #####################################################
	public static boolean showWeatherEffects = true;
	public static boolean spawnerAtivo = true;

	public static boolean showBlood = true;
	public static int BLOODCOLOR;
	public static int BLOODOPTION = 0;
	

	// DEBUG VALUES
	public static boolean debugFREEFLY = false;
	public static boolean debugVIEWFROMFAR = false;
	public static float debugMultFactor = 2.0f;

	//EXECUTION
	public static int actualExecutVersion;
	public static int lastExecutVersion = 0;

	public static int maxWaterPool = 50;
	/**
	 * Computed once when the class loads: 50 * 0.3 truncates to 15, and later changes to
	 * maxWaterPool do not update it.
	 */
	public static int discardWaterPool = (int) (maxWaterPool * 0.3);

	public static float density=1;
	public static int DANO_FOGO = 2;

	/**
	 * Rounds up after scaling by density and FATOR_AUMENTO_GUI; with density 1.5 and tm 10, 1.5 *
	 * 3.1 * 10 = 46.5 becomes 47.
	 */
	public static int getCorrecterTam(int tm) {
		return (int) Math.ceil(density * FATOR_AUMENTO_GUI * tm);
	}

	/**
	 * Same rounding but with a fixed factor of 3 instead of FATOR_AUMENTO_GUI, so density 1 and tm
	 * 10 give 30.
	 */
	public static int getCorrecterTamControls(int tm) {
		return (int) Math.ceil(density * 3.0f * tm);
	}

	/**
	 * Truncates a date to midnight in the default time zone; for a null date the calendar keeps
	 * the current moment without truncation.
	 */
	private static Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();       // get calendar instance
        if (cal!=null && date!=null) {
        	cal.setTime(date);

        	cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        	cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        	cal.set(Calendar.SECOND, 0);                 // set second in minute
        	cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second
        }
        return cal;                                  // return the date part
    }

	/**
	 * Counts by advancing date1 one day at a time until it is no longer before date2, so the cost
	 * grows with the gap and the result is 0 whenever d1 falls on or after d2's day. Because times
	 * are dropped first, 23:00 on one day to 01:00 the next counts as 1.
	 */
	public static long daysBetween(Date d1, Date d2) {
        Calendar date1= getDatePart(d1);
        Calendar date2= getDatePart(d2);
        long daysBetween=0;
        if(date1!=null && date2!=null)
        	while (date1.before(date2)) {
        		date1.add(Calendar.DAY_OF_MONTH, 1);
        		daysBetween++;
        	}
        return daysBetween;
    }

	//variaves globais
	public static int fbW=1,fbH=1;

}
