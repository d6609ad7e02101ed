/*
 * Keeps achievement progress in static arrays that run parallel to a fixed table of ids, required
 * counts, names and descriptions. Every lookup finds an entry's position with a linear search on
 * its id. fezO advances progress and shows the banner once the required count is reached. getCopy
 * and loadAchievements move the state to and from AchievementItem records for saving. An entry's
 * position also sets its icon cell, eight per atlas row, and both icon getters return one shared
 * array that the next call overwrites.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.menus.AchievementBlit1;

/**
 * Registro das conquistas. IDS esta na ordem de exibicao; QUANT e quantas vezes fezO precisa ser
 * chamado; a posicao na ordem da o icone no atlas "achivements" (8 por linha).
 */
public class Achievements {

	/**
	 * Display order. QUANT, NOMES and DESCRI are indexed by the same position and hold the same 61
	 * entries, because ordem() searches only IDS.
	 */
	private static final int[] IDS = {5, 6, 8, 9, 19, 20, 21, 24, 22, 14, 18, 30, 31, 16, 17, 41, 42, 43, 44, 62, 63,
			72, 73, 46, 124, 122, 123, 92, 28, 66, 32, 45, 25, 97, 98, 102, 104, 106, 93, 79, 94, 80, 110, 111, 127,
			115, 129, 131, 70, 83, 48, 82, 88, 95, 74, 87, 49, 50, 51, 60, 85};
	private static final int[] QUANT = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 10, 10, 1, 1, 1, 1, 1, 50, 1, 1, 1, 1, 3};
	private static final String[] NOMES = {"JUMPER", "RUNNER", "MINER", "WARRIOR", "STORAGE", "HOT STUFF", "CHEF",
			"GLASSBLOWER", "BLACKSMITH", "FULL STACK", "LEVEL UP", "SERIOUS TOOLS", "ARMORED", "TORCHBEARER",
			"GOOEY LIGHT", "FEELING BLUE", "MELLOW YELLOW", "SEEING RED", "COLOR MIXER", "ARTIST", "POTTER",
			"HAT TRICK", "COZY COUCH", "SWEET TOOTH", "HEALTHY", "BAKED", "CORNY", "RUBBER", "STRONGER FIRE",
			"MASTER FURNACE", "SHEARER", "MILKMAN", "FIRST BLOOD", "SHARPSHOOTER", "ARCHER", "EGG THROWER",
			"DEMOLITION", "KABOOM", "PORTAL MAKER", "TRAVELER", "ROCKETEER", "FLYER", "LIGHT MY WAY", "OSTRICH RIDER",
			"PIG RIDER", "BOTTLED", "RANCHER", "FARMER", "GOLD HOARDER", "DIAMOND HOARDER", "SURVIVOR",
			"FULL ARMOR", "BIG HEART", "RICH", "LUCKY", "BLOODTHIRSTY", "GOBLIN SLAYER", "SNAKE SLAYER",
			"WEREWOLF SLAYER", "DRAGON SLAYER", "DRAGON HUNTER"};
	private static final String[] DESCRI = {"JUMP FOR THE FIRST TIME.", "RUN FOR THE FIRST TIME.", "CRAFT A PICKAXE.",
			"CRAFT A SWORD.", "CRAFT A CHEST.", "CRAFT A FURNACE.", "COOK SOME FOOD IN A FURNACE.",
			"SMELT SAND INTO GLASS.", "SMELT AN ORE INTO AN INGOT.", "TAKE A FULL STACK OF 64/nFROM THE CRAFTING AREA.",
			"REACH A NEW LEVEL.", "CRAFT A COPPER TOOL/nOR BETTER.", "CRAFT A PIECE OF/nMETAL ARMOR.",
			"CRAFT A TORCH WITH COAL.", "CRAFT A TORCH WITH GEL.", "CRAFT BLUE DYE.", "CRAFT YELLOW DYE.",
			"CRAFT RED DYE.", "MIX TWO DYES INTO/nA NEW COLOR.", "CRAFT A PAINTING.", "CRAFT A VASE.", "CRAFT A HAT.",
			"CRAFT A COLORED SOFA.", "CRAFT A CAKE.", "CRAFT A SALAD.", "BAKE A POTATO.", "ROAST SOME CORN.",
			"TURN LATEX INTO RUBBER.", "UPGRADE A FURNACE/nTO THE TOP LEVEL.", "HAVE A FURNACE/nAT THE TOP LEVEL.",
			"SHEAR A SHEEP.", "MILK A COW.", "HIT A MONSTER.", "HIT A MONSTER/nWITH AN ARROW.", "SHOOT AN ARROW.",
			"THROW AN EGG.", "CRAFT TNT.", "BLOW UP TNT.", "CRAFT A TELEPORT.", "TRAVEL BY TELEPORT.",
			"CRAFT A JETPACK.", "FLY WITH A JETPACK.", "WEAR A MINER HELMET.", "RIDE AN OSTRICH.", "RIDE A PIG.",
			"CATCH A SACI/nIN A MAGIC BOTTLE.", "KEEP AN ANIMAL/nIN A STABLE.", "KEEP A BIRD IN A COOP.",
			"CRAFT 10 GOLD BLOCKS.", "CRAFT 10 DIAMOND BLOCKS.", "STAY ALIVE FOR A LONG TIME.",
			"FILL THE ARMOR BAR.", "REACH THE MAXIMUM/nNUMBER OF HEARTS.", "HAVE 1000 COINS.",
			"FIND SOMETHING RARE/nIN A SURPRISE EGG.", "DEFEAT 50 MONSTERS.", "DEFEAT THE GOBLIN BOSS.",
			"DEFEAT THE SNAKE BOSS.", "DEFEAT THE WEREWOLF.", "DEFEAT A DRAGON.", "DEFEAT 3 DRAGONS."};

	/**
	 * Live progress and done flags, one slot per IDS position; loadAchievements clears and refills
	 * them.
	 */
	private static final int[] quant = new int[IDS.length];
	private static final boolean[] feito = new boolean[IDS.length];
	/**
	 * Shared {row, column} result of getIconPos and getIconPosOrdem; read it before calling either
	 * method again.
	 */
	private static final int[] icon = new int[2];

	/**
	 * Maps an id to its table position, or -1 when the id is not registered; the public methods
	 * turn -1 into a no-op or a default.
	 */
	private static int ordem(int id) {
		for (int i = 0; i < IDS.length; i++) if (IDS[i] == id) return i;
		return -1;
	}

	public static boolean jaFezO(int id) {
		// Unknown ids count as not done.
		int o = ordem(id);
		return o != -1 && feito[o];
	}

	/** Conta uma vez; ao chegar na quantidade a conquista fica feita e o banner aparece. */
	public static void fezO(int id) {
		int o = ordem(id);
		// A done achievement stops counting, so the banner is shown only once. Example: id 85
		// needs 3, so the third call sets feito and shows the banner, and a fourth call returns
		// here.
		if (o == -1 || feito[o]) return;
		quant[o]++;
		if (quant[o] >= QUANT[o]) {
			// Clamp so stored progress never exceeds the requirement.
			quant[o] = QUANT[o];
			feito[o] = true;
			AchievementBlit1.exibeAchievement(id);
		}
	}

	/** out[0] = quantidade exigida, out[1] = progresso. */
	public static int[] getQ(int[] out, int id) {
		int o = ordem(id);
		// Unknown ids report 1 required and 0 progress, i.e. not started.
		out[0] = o == -1 ? 1 : QUANT[o];
		out[1] = o == -1 ? 0 : quant[o];
		return out;
	}

	public static String getName(int id) {
		int o = ordem(id);
		// Names and descriptions are keys passed to Textos.getString; unknown ids give an empty
		// string without a lookup.
		return o == -1 ? "" : Textos.getString(NOMES[o]);
	}

	public static String getDescri(int id) {
		int o = ordem(id);
		return o == -1 ? "" : Textos.getString(DESCRI[o]);
	}

	public static int[] getIconPos(int id) {
		int o = ordem(id);
		// Unknown ids fall back to position 0's icon. Example: id 22 sits at position 8, giving
		// row 1, column 0.
		if (o == -1) o = 0;
		icon[0] = o / 8;
		icon[1] = o % 8;
		return icon;
	}

	public static int[] getIconPosOrdem(int ordem, int slot, boolean[] completou, boolean[] temItem, int[] ids) {
		// An out-of-range position marks the caller's slot empty and returns {-1, -1}. With slot
		// -1 only the icon is computed, and the caller's arrays are left untouched.
		if (ordem < 0 || ordem >= IDS.length) {
			if (slot != -1) temItem[slot] = false;
			icon[0] = -1;
			icon[1] = -1;
			return icon;
		}
		if (slot != -1) {
			completou[slot] = feito[ordem];
			temItem[slot] = true;
			ids[slot] = IDS[ordem];
		}
		icon[0] = ordem / 8;
		icon[1] = ordem % 8;
		return icon;
	}

	public static int getPercentCompleted() {
		int n = 0;
		for (boolean f : feito) if (f) n++;
		// Integer division rounds down, so 30 of 61 done gives 3000 / 61 = 49.
		return n * 100 / IDS.length;
	}

	public static AchievementItem[] getCopy() {
		AchievementItem[] a = new AchievementItem[IDS.length];
		// Each record carries its id because loadAchievements matches entries by id, not by
		// position.
		for (int i = 0; i < IDS.length; i++) a[i] = new AchievementItem(IDS[i], quant[i], feito[i]);
		return a;
	}

	/** Ids desconhecidos sao ignorados; os que faltam no arquivo ficam zerados. */
	public static void loadAchievements(AchievementItem[] items) {
		// Clearing first means achievements missing from the save start at zero; the clearing also
		// happens when items is null.
		for (int i = 0; i < IDS.length; i++) {
			quant[i] = 0;
			feito[i] = false;
		}
		if (items == null) return;
		for (AchievementItem it : items) {
			if (it == null) continue;
			int o = ordem(it.id);
			if (o == -1) continue;
			// Saved progress is clamped to 0..required. An entry counts as done if it was saved
			// done or if its progress already reaches the requirement. With duplicate ids the
			// later entry wins, and no banner is shown while loading.
			quant[o] = Math.min(Math.max(it.quant, 0), QUANT[o]);
			feito[o] = it.feito || quant[o] >= QUANT[o];
		}
	}
}
