/*
 * Builds, in a static initializer, lookup tables for non-block items indexed by id + 200 (ids -200
 * to 599). Each entry holds a type code, a level whose meaning depends on the type, a display name
 * and a cell in a 32-column icon atlas. Public queries read these tables through k(), t() and n().
 * From them they derive durability, damage, fuel time, sale and repair prices, placement rules,
 * and the door, stable, chest and furnace variants. When box is true the id names a block, and the
 * queries return a fixed default or test BlocosTipos constants instead.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

/**
 * Tabela dos itens (os blocos ficam em BlocosTipos). Cada id tem um tipo, um nivel (tier da
 * ferramenta, armadura, pontos de comida...), um nome e uma celula no atlas "itens" (32x32).
 * Metodos com (id, box) respondem o padrao para blocos.
 */
public class OtherTipos {

	/**
	 * Type codes stored in tipo[]. isColocavel relies on DECO through LUZ being consecutive
	 * (11..19). NADA (0) is what every unregistered id in range reads as.
	 */
	private static final byte NADA = 0, MAT = 1, COMIDA = 2, PICARETA = 3, PA = 4, MACHADO = 5, ESPADA = 6,
			ROUPA = 7, FLECHA = 8, ARCO = 9, ATIRA = 10, DECO = 11, PORTA = 12, PLAT = 13, ESCADA = 14,
			CERCA = 15, STABLE = 16, BAU = 17, FORNO = 18, LUZ = 19, PINCEL = 20, UTIL = 21, SPRITE = 22;

	/**
	 * The tables cover ids MIN to MIN + TAM - 1, i.e. -200..599, at index id - MIN.
	 */
	private static final int MIN = -200, TAM = 800;
	private static final byte[] tipo = new byte[TAM];
	private static final byte[] nivel = new byte[TAM];
	/**
	 * Atlas cell as row * 32 + column; getLinha and getColuna split it.
	 */
	private static final short[] cel = new short[TAM];
	private static final String[] nome = new String[TAM];
	private static int prox = 32;//proxima celula livre do atlas (linha 0: vazio, grama e agua)
	private static int proxRD = 31 * 32;//itens com representacao diferente: linha 31 (a 30 e o desenho no mundo)

	private static final String[] COR = {"WHITE", "RED", "ORANGE", "YELLOW", "GREEN", "BLUE", "PURPLE", "BLACK"};
	private static final String[] COR9 = {"PLAIN", "WHITE", "RED", "ORANGE", "YELLOW", "GREEN", "BLUE", "PURPLE", "BLACK"};
	private static final String[] MATERIAL = {"WOODEN", "STONE", "COPPER", "IRON", "GOLDEN", "EMERALD", "RUBY", "DIAMOND"};
	public static final int[] PICARETAS = {100, 101, 102, 103, 104, 535, 536, 105};
	public static final int[] PAS = {106, 107, 108, 109, 110, 537, 538, 111};
	public static final int[] MACHADOS = {112, 113, 114, 115, 116, 539, 540, 117};
	public static final int[] ESPADAS = {118, 119, 120, 121, 122, 541, 542, 123};
	//conjuntos de armadura {capacete, torso, calca} e o "qual" de Armors de cada um
	public static final int[][] ARMADURAS = {{369, 370, 371}, {18, 19, 20}, {37, 38, 39}, {40, 41, 42},
			{545, 546, 547}, {548, 549, 550}, {43, 44, 45}};
	/**
	 * Armors level of each set, in ARMADURAS order. Leather is 14, and emerald and ruby are 16 and
	 * 17, so these values do not follow material order.
	 */
	private static final int[] ARMADURA_N = {14, 1, 2, 3, 16, 17, 4};
	private static final String[] ARMADURA_MAT = {"LEATHER", "COPPER", "IRON", "GOLDEN", "EMERALD", "RUBY", "DIAMOND"};
	private static final String[] PECA = {"HELMET", "CHESTPLATE", "LEGGINGS"};
	private static final int PORTA_INI = 385, PORTA_FIM = 439;

	/**
	 * Registers one id. Cells are handed out in call order, so moving or inserting a d() call in
	 * the static block shifts the icon of every later item. Sprites keep the cell set by sprite(),
	 * and ids 161..163 take the next cell from proxRD instead.
	 */
	private static void d(int id, int t, int n, String name) {
		int k = id - MIN;
		tipo[k] = (byte) t;
		nivel[k] = (byte) n;
		nome[k] = name;
		if (t == SPRITE) return;
		if (representacao_diferente(id)) {
			cel[k] = (short) proxRD++;
			return;
		}
		int larg = (t == FLECHA || id == 566) ? 2 : 1;//flechas e cerca usam tambem a celula seguinte
		// A two-cell item never straddles rows. With prox at 63 (column 31), a width of 2 needs 33
		// > 32, so prox jumps to 64 and the item takes 64 and 65. At 62 it fits as 62 and 63.
		if (prox % 32 + larg > 32) prox += 32 - prox % 32;
		cel[k] = (short) prox;
		prox += larg;
	}

	/**
	 * Calls d first so the type and name are set, then writes a fixed cell, since d skips cell
	 * assignment for SPRITE.
	 */
	private static void sprite(int id, int c) {
		d(id, SPRITE, 0, "");
		cel[id - MIN] = (short) c;
	}

	static {
		// The sprites take fixed cells 0..11 of row 0, which is why prox starts at 32.
		sprite(0, 0);
		sprite(-4, 1);
		for (int i = 6; i <= 13; i++) sprite(-i, i - 4);
		sprite(-2, 10);
		sprite(-3, 11);

		//materiais
		d(6, MAT, 0, "STICK"); d(24, MAT, 0, "COAL"); d(25, MAT, 0, "COPPER INGOT"); d(26, MAT, 0, "GOLD INGOT");
		d(7, MAT, 0, "IRON INGOT"); d(534, MAT, 0, "EMERALD"); d(533, MAT, 0, "RUBY"); d(46, MAT, 0, "DIAMOND");
		d(66, ATIRA, 0, "BONE"); d(320, MAT, 0, "STRING"); d(94, MAT, 0, "WOOL"); d(358, MAT, 0, "FEATHER");
		d(2, MAT, 0, "GLASS"); d(61, MAT, 0, "BRICK"); d(62, MAT, 0, "CLAY"); d(65, MAT, 0, "MUD BALL");
		d(124, MAT, 0, "GEL"); d(445, MAT, 0, "HONEYCOMB"); d(352, MAT, 0, "SULFUR"); d(353, MAT, 0, "LIME");
		d(354, MAT, 0, "LATEX"); d(355, MAT, 0, "RUBBER"); d(515, MAT, 0, "SALTPETER"); d(366, MAT, 0, "FUSE");
		d(301, MAT, 0, "GUNPOWDER"); d(36, MAT, 0, "PAPER"); d(78, MAT, 0, "QUILL"); d(477, MAT, 0, "INK");
		d(8, MAT, 0, "LEATHER"); d(9, MAT, 0, "FUR"); d(75, MAT, 0, "FLINT"); d(76, MAT, 0, "STONE DUST");
		d(-27, MAT, 0, "COPPER NUGGET"); d(32, MAT, 0, "IRON NUGGET"); d(-28, MAT, 0, "GOLD NUGGET");
		d(35, MAT, 0, "COPPER WIRE"); d(34, MAT, 0, "IRON PLATE"); d(464, MAT, 0, "FLOUR"); d(374, MAT, 0, "DOUGH");
		d(67, MAT, 0, "WHITE DYE"); d(68, MAT, 0, "RED DYE"); d(69, MAT, 0, "ORANGE DYE"); d(70, MAT, 0, "YELLOW DYE");
		d(71, MAT, 0, "GREEN DYE"); d(72, MAT, 0, "BLUE DYE"); d(73, MAT, 0, "PURPLE DYE"); d(74, MAT, 0, "BLACK DYE");
		d(291, MAT, 0, "BUCKET"); d(323, MAT, 0, "WATER BUCKET"); d(324, MAT, 0, "BOTTLE"); d(326, MAT, 0, "WATER BOTTLE");
		d(442, MAT, 0, "SADDLE"); d(319, MAT, 0, "FISHING HOOK"); d(342, MAT, 0, "COIN"); d(376, MAT, 0, "BRUSH");
		d(456, MAT, 0, "RABBIT FOOT"); d(457, MAT, 0, "MAGIC DUST"); d(458, MAT, 0, "ZOMBIE BRAIN"); d(462, MAT, 0, "WILD HERB");
		d(556, MAT, 0, "DRAGON SCALE"); d(557, MAT, 0, "DEMON HORN"); d(558, MAT, 0, "WEREWOLF CLAW");
		d(559, MAT, 0, "SLIME CORE"); d(560, MAT, 0, "ANCIENT RELIC");
		String[] sem = {"WHEAT", "CARROT", "POTATO", "LETTUCE", "ONION", "TOMATO", "SUGAR CANE", "CORN", "PEPPER",
				"BLUEBERRY", "CACTUS", "MUSHROOM"};
		for (int i = 0; i < 12; i++) d(567 + i, MAT, 0, sem[i] + " SEEDS");
		int[] ovos = {96, 97, 98, -96, 99, -100, -101, -97, -98, -99, -122, -123, -125, 95};
		String[] bichos = {"SHEEP", "COW", "CHICKEN", "PIG", "ZOMBIE", "SKELETON", "SPIDER", "RABBIT", "OSTRICH",
				"GOBLIN", "SLIME", "SNAKE", "LIZARD", "MYSTERY"};
		for (int i = 0; i < ovos.length; i++) d(ovos[i], MAT, 0, bichos[i] + " EGG");
		d(17, UTIL, 0, "BOOK"); d(11, UTIL, 0, "SHEARS"); d(516, UTIL, 0, "MAP");
		d(287, UTIL, 0, "HEALTH POTION"); d(288, UTIL, 0, "SPEED POTION"); d(289, UTIL, 0, "STRENGTH POTION");
		d(290, UTIL, 0, "NIGHT VISION POTION");

		//comida (nivel = pontos)
		d(23, COMIDA, 2, "RAW BEEF"); d(15, COMIDA, 8, "STEAK"); d(93, COMIDA, 2, "RAW PORK"); d(92, COMIDA, 8, "COOKED PORK");
		d(91, COMIDA, 2, "RAW CHICKEN"); d(90, COMIDA, 6, "COOKED CHICKEN"); d(297, COMIDA, 2, "RAW MUTTON");
		d(296, COMIDA, 6, "COOKED MUTTON"); d(446, COMIDA, 2, "RAW RABBIT"); d(447, COMIDA, 5, "COOKED RABBIT");
		d(450, COMIDA, 3, "RAW OSTRICH"); d(451, COMIDA, 8, "COOKED OSTRICH"); d(321, COMIDA, 2, "RAW FISH");
		d(322, COMIDA, 5, "COOKED FISH"); d(524, COMIDA, 2, "RAW SALMON"); d(525, COMIDA, 6, "COOKED SALMON");
		d(526, COMIDA, 2, "RAW SQUID"); d(527, COMIDA, 5, "COOKED SQUID"); d(528, COMIDA, 1, "PUFFERFISH");
		d(529, COMIDA, 1, "GOLDFISH"); d(83, ATIRA, 0, "EGG"); d(84, COMIDA, 4, "FRIED EGG");
		d(448, ATIRA, 0, "OSTRICH EGG"); d(449, COMIDA, 8, "FRIED OSTRICH EGG"); d(81, COMIDA, 1, "POTATO");
		d(82, COMIDA, 5, "BAKED POTATO"); d(470, COMIDA, 1, "ONION"); d(471, COMIDA, 4, "FRIED ONION");
		d(472, COMIDA, 2, "CORN"); d(473, COMIDA, 5, "ROASTED CORN"); d(372, COMIDA, 1, "MUSHROOM");
		d(373, COMIDA, 4, "GRILLED MUSHROOM"); d(443, COMIDA, 3, "CARROT"); d(444, COMIDA, 2, "LETTUCE");
		d(299, COMIDA, 12, "CAKE"); d(460, MAT, 0, "SUGAR CANE"); d(461, MAT, 0, "SUGAR"); d(465, COMIDA, 9, "SALAD");
		d(466, COMIDA, 2, "TOMATO"); d(467, MAT, 0, "WHEAT"); d(468, COMIDA, 3, "CHEESE"); d(469, COMIDA, 7, "SOUP");
		d(16, COMIDA, 1, "ROTTEN FLESH"); d(77, COMIDA, 3, "APPLE"); d(452, COMIDA, 2, "BLUEBERRY");
		d(453, COMIDA, 2, "CACTUS FRUIT"); d(454, COMIDA, 1, "PEPPER"); d(455, COMIDA, 4, "ROASTED PEPPER");
		d(459, COMIDA, 3, "GLOWBERRY"); d(463, COMIDA, 5, "TRUFFLE"); d(474, COMIDA, 4, "BUTTER");
		d(475, COMIDA, 4, "JAM"); d(476, COMIDA, 6, "PIE"); d(375, COMIDA, 6, "BREAD"); d(292, COMIDA, 4, "MILK BUCKET");
		d(325, COMIDA, 2, "MILK BOTTLE");

		//ferramentas e armas (nivel = tier 1..8)
		for (int i = 0; i < 8; i++) {
			// Level is the tier 1..8 in MATERIAL order. DURAB, valor and getPicaretaEquivalente
			// depend on it, so PICARETAS, PAS, MACHADOS and ESPADAS must keep the same material
			// order.
			d(PICARETAS[i], PICARETA, i + 1, MATERIAL[i] + " PICKAXE");
			d(PAS[i], PA, i + 1, MATERIAL[i] + " SHOVEL");
			d(MACHADOS[i], MACHADO, i + 1, MATERIAL[i] + " AXE");
			d(ESPADAS[i], ESPADA, i + 1, MATERIAL[i] + " SWORD");
		}
		d(356, ARCO, 0, "BOW"); d(318, UTIL, 0, "FISHING ROD"); d(478, UTIL, 0, "COMPASS"); d(79, LUZ, 0, "TORCH");
		int[] flechas = {359, 360, 361, 357, 362, 363, 543, 544, 365};
		String[] fn = {"ARROW", "COPPER ARROW", "IRON ARROW", "DIAMOND ARROW", "FIRE ARROW", "ICE ARROW",
				"EMERALD ARROW", "RUBY ARROW", "EXPLOSIVE ARROW"};
		// Arrow tiers run 1..9 in this array's order, which drives getFlechaExtraForce.
		for (int i = 0; i < flechas.length; i++) d(flechas[i], FLECHA, i + 1, fn[i]);
		d(521, ATIRA, 0, "MAGIC BOTTLE"); d(532, ATIRA, 0, "SLIME CROWN");
		for (int i = 0; i < 8; i++) d(377 + i, PINCEL, i + 1, COR[i] + " BRUSH");

		//roupas (nivel = "qual" de Armors)
		for (int s = 0; s < 7; s++)
			for (int p = 0; p < 3; p++) d(ARMADURAS[s][p], ROUPA, ARMADURA_N[s], ARMADURA_MAT[s] + " " + PECA[p]);
		// The miner helmet's level 15 and the jetpack's level 5 are Armors values, not durability
		// tiers.
		d(440, ROUPA, 15, "MINER HELMET"); d(295, ROUPA, 5, "JETPACK");
		String[] chapeus = {"STRAW HAT", "TOP HAT", "COWBOY HAT", "CROWN", "WIZARD HAT", "PIRATE HAT", "SANTA HAT", "PARTY HAT"};
		// Hats -105..-112 get levels 5..12, which getLinhaColunaCapacete turns into columns 0..7.
		for (int i = 0; i < 8; i++) d(-105 - i, ROUPA, 5 + i, chapeus[i]);

		//objetos que se colocam no mundo
		d(12, BAU, 1, "CHEST"); d(134, BAU, 2, "BIG CHEST"); d(135, BAU, 3, "GREAT CHEST"); d(136, BAU, 4, "HUGE CHEST");
		// Furnaces come in unlit/lit pairs per level: 13/14, then 128/129, 130/131 and 132/133.
		// The level is the upgrade returned by getFornoLevel.
		d(13, FORNO, 0, "FURNACE"); d(14, FORNO, 0, "FURNACE"); d(128, FORNO, 1, "COPPER FURNACE");
		d(129, FORNO, 1, "COPPER FURNACE"); d(130, FORNO, 2, "IRON FURNACE"); d(131, FORNO, 2, "IRON FURNACE");
		d(132, FORNO, 3, "GOLDEN FURNACE"); d(133, FORNO, 3, "GOLDEN FURNACE");
		// 563 and 564 are the with-food variants of 561 and 562, as paired by getStable.
		d(561, STABLE, 0, "STABLE"); d(563, STABLE, 0, "STABLE"); d(562, STABLE, 0, "COOP"); d(564, STABLE, 0, "COOP");
		d(566, CERCA, 0, "FENCE");
		String[] lad = {"WOODEN", "STONE", "COPPER", "IRON", "GOLDEN"};
		for (int i = 0; i < 5; i++) d(137 + i, ESCADA, i + 1, lad[i] + " LADDER");
		for (int i = 0; i < 8; i++) d(-114 - i, PLAT, i + 1, COR[i] + " PLATFORM");
		String[] portas = {"WOODEN", "BIRCH", "STONE", "PINE", "BRAZILWOOD", "COPPER", "IRON", "GOLDEN", "GLASS", "JAIL", "SECRET"};
		// Each door type takes five consecutive ids from 385, one per variant; 11 types fill
		// 385..439, matching PORTA_FIM.
		for (int i = 0; i < 11; i++)
			for (int v = 0; v < 5; v++) d(PORTA_INI + i * 5 + v, PORTA, i + 1, portas[i] + " DOOR");
		d(293, DECO, 0, "TELEPORT"); d(294, DECO, 0, "SIGN"); d(300, DECO, 0, "CLOTHES RACK"); d(441, DECO, 0, "ITEM FRAME");
		d(530, LUZ, 0, "CAMPFIRE"); d(364, DECO, 0, "ANVIL"); d(343, DECO, 0, "TREE TAP"); d(344, DECO, 0, "RUBBER MIXER");
		d(350, DECO, 0, "RUBBER MIXER"); d(351, DECO, 0, "RUBBER MIXER"); d(367, DECO, 0, "TNT");
		// A spawner's level holds a mob type, which getMobSpaner returns.
		d(-14, DECO, MobsValues.ZUMBI, "ZOMBIE SPAWNER"); d(-15, DECO, MobsValues.ESQUELETO, "SKELETON SPAWNER");
		d(-18, DECO, 0, "STALACTITE"); d(-19, DECO, 0, "STALAGMITE");
		d(519, DECO, 0, "GOLEM TROPHY"); d(552, DECO, 0, "WEREWOLF TROPHY"); d(553, DECO, 0, "DRAGON TROPHY");
		d(554, DECO, 0, "SPIDER QUEEN TROPHY"); d(555, DECO, 0, "SLIME KING TROPHY");
		d(27, DECO, 0, "BED"); d(28, DECO, 0, "TABLE"); d(29, DECO, 0, "BOOKSHELF"); d(185, BAU, 1, "CRATE");
		d(186, DECO, 0, "CHAIR"); d(187, DECO, 0, "ARMCHAIR"); d(188, DECO, 0, "STOOL"); d(189, DECO, 0, "THRONE");
		d(183, DECO, 0, "WARDROBE"); d(184, DECO, 0, "CABINET"); d(179, DECO, 0, "CURTAIN");
		d(176, DECO, 0, "AQUARIUM"); d(177, DECO, 0, "FOUNTAIN"); d(178, DECO, 0, "GRANDFATHER CLOCK");
		d(517, DECO, 0, "GLOBE"); d(518, DECO, 0, "TELESCOPE"); d(522, DECO, 0, "SCARECROW");
		// Sofas use every third id from 254: 254 is plain and 257..278 are the eight colors.
		for (int i = 0; i < 9; i++) d(254 + i * 3, DECO, i, (i == 0 ? "" : COR[i - 1] + " ") + "SOFA");
		int[] mov = {142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 281, 282, 283, 284, 285, 286};
		String[] movn = {"SMALL TABLE", "ROUND TABLE", "DESK", "COUNTER", "SHELF", "BENCH", "NIGHTSTAND", "DRAWER",
				"SIDEBOARD", "CUPBOARD", "SINK", "STOVE", "FRIDGE", "BATHTUB", "TOILET", "MIRROR", "CLOCK", "PIANO",
				"BARREL", "CAULDRON"};
		for (int i = 0; i < mov.length; i++) d(mov[i], DECO, 0, movn[i]);
		for (int i = 0; i < 9; i++) {
			d(236 + i * 2, DECO, 0, COR9[i] + " CURTAIN");
			d(237 + i * 2, DECO, 0, COR9[i] + " CARPET");
		}
		int[][] camas = {{195, 201, 207, 213, 219, 224, 218, 232}, {196, 202, 208, 214, 220, 225, 229, 233},
				{198, 204, 210, 216, 222, 226, 230, 234}, {199, 205, 211, 217, 223, 227, 231, 235}};
		String[] caman = {" BED", " HAMMOCK", " CUSHION", " BEANBAG"};
		for (int t = 0; t < 4; t++) for (int i = 0; i < 8; i++) d(camas[t][i], DECO, 0, COR[i] + caman[t]);
		int[] vasos = {191, 345, 194, 348, 349, 347, 346, 193, 192};
		for (int i = 0; i < 9; i++) d(vasos[i], DECO, 0, (i == 0 ? "" : COR[i - 1] + " ") + "VASE");
		d(63, DECO, 0, "LANDSCAPE PAINTING"); d(64, DECO, 0, "PORTRAIT PAINTING");
		for (int i = 81; i <= 91; i++) d(-i, DECO, 0, "PAINTING");
		String[] vaso2 = {"POTTED FLOWER", "POTTED FERN", "POTTED CACTUS", "POTTED TREE", "POTTED MUSHROOM",
				"POTTED ROSE", "STATUE", "BUST"};
		for (int i = 0; i < 8; i++) d(47 + i, DECO, 0, vaso2[i]);
		String[] band = {" FLAG", " BANNER", " RUG", " TAPESTRY"};
		// 36 ids from 479. i / 9 picks flag, banner, rug or tapestry and i % 9 picks the color, so
		// 479 is a plain flag and 488 a plain banner.
		for (int i = 0; i < 36; i++) d(479 + i, DECO, 0, COR9[i % 9] + band[i / 9]);
		String[] luz = {"FLOOR LAMP", "TALL LAMP", "CANDLE", "CANDELABRUM", "LAMP POST", "LANTERN", "IRON LANTERN",
				"PAPER LANTERN", "", "WHITE LAMP", "RED LAMP", "BLUE LAMP", "GREEN LAMP", "CHANDELIER", "WALL TORCH",
				"WALL LAMP", "IRON SCONCE", "GOLDEN SCONCE", "CRYSTAL SCONCE", "ROYAL SCONCE"};
		// Index 8 is skipped, so id 164 stays unregistered. Ids 161..163 are the lanterns that d()
		// places on row 31.
		for (int i = 0; i < luz.length; i++) if (i != 8) d(156 + i, LUZ, 0, luz[i]);
	}

	private static int k(int id) {
		// Any id outside -200..599 reads the entry of id 0 (index 200), a sprite with an empty
		// name, rather than going out of bounds.
		return (id < MIN || id >= MIN + TAM) ? 0 - MIN : id - MIN;
	}

	private static int t(int id) {
		return tipo[k(id)];
	}

	private static int n(int id) {
		return nivel[k(id)];
	}

	public static String getName(int id) {
		// Ids that are in range but never registered have no name and give an empty string.
		String s = nome[k(id)];
		return s == null ? "" : s;
	}

	public static int getLinha(int id) {
		return cel[k(id)] / 32;
	}

	public static int getColuna(int id) {
		return cel[k(id)] % 32;
	}

	/**
	 * Durability by tool tier; index 0 goes unused because tiers start at 1.
	 */
	private static final int[] DURAB = {0, 60, 130, 250, 400, 600, 900, 1300, 1800};

	public static int maxGastavel(int id, boolean box) {
		// Blocks never wear out.
		if (box) return -1;
		switch (t(id)) {
			case PICARETA: case PA: case MACHADO: case ESPADA:
				// Example: copper tools are tier 3, giving 250 uses.
				return DURAB[n(id)];
			case ROUPA:
				if (id == 295) return 1000;//jetpack: nao gasta (CraftTable), mas a bigorna o distingue
				if (id < 0) return -1;//chapeus
				// Armor durability by Armors level: leather 14, copper 1, iron 2, golden 3,
				// emerald 16, ruby 17, diamond 4. The miner helmet (15) falls to the default.
				switch (n(id)) {
					case 14: return 100;
					case 1: return 180;
					case 2: return 300;
					case 3: return 250;
					case 16: return 450;
					case 17: return 600;
					case 4: return 800;
				}
				return 200;//capacete de mineiro
			case ARCO: return 250;
			case PINCEL: return 64;
		}
		// The fishing rod and shears are UTIL, which the switch does not cover, so they are
		// handled after it.
		if (id == 318) return 64;
		if (id == 11) return 240; // shears: ManageMobs shears with item 11
		return -1;
	}

	public static int isRoupa(int id) {
		if (t(id) != ROUPA) return -1;
		// Slot codes are 1 torso, 2 legs and 3 head. The jetpack takes the torso slot; the miner
		// helmet and the hats take the head.
		if (id == 295) return 1;
		if (id == 440 || id < 0) return 3;
		for (int[] s : ARMADURAS) {
			if (s[0] == id) return 3;
			if (s[1] == id) return 1;
			if (s[2] == id) return 2;
		}
		return -1;
	}

	/** "qual" de Armors: 1..4, 14 (couro), 16, 17, 15 (capacete de mineiro), 5 (jetpack) e 5..12 (chapeus); -1 sem roupa. */
	public static int getArmorN(int id) {
		return t(id) == ROUPA ? n(id) : -1;
	}

	private static int conjunto(int id) {
		for (int s = 0; s < ARMADURAS.length; s++)
			for (int p = 0; p < 3; p++) if (ARMADURAS[s][p] == id) return s;
		// The miner helmet, the jetpack and any id outside the seven sets share column 7.
		return 7;//extras: mineiro, jetpack
	}

	/**
	 * Shared {row, column} result of the three getLinhaColuna methods; each call overwrites it.
	 */
	private static final int[] lc = new int[2];

	public static int[] getLinhaColunaCapacete(int id) {
		lc[0] = 0;
		// Hats use their level minus 5 as the column, e.g. cowboy hat -107 (level 7) gives column
		// 2. Other pieces use their set index.
		lc[1] = (id < 0 && t(id) == ROUPA) ? n(id) - 5 : conjunto(id);
		return lc;
	}

	public static int[] getLinhaColunaTorso(int id) {
		lc[0] = 0;
		lc[1] = conjunto(id);
		return lc;
	}

	public static int[] getLinhaColunaCalca(int id) {
		lc[0] = 0;
		lc[1] = conjunto(id);
		return lc;
	}

	/** 1 picareta, 2 pa, 3 machado; -1 quando nao e ferramenta. */
	public static int getToolTipo(int id) {
		switch (t(id)) {
			case PICARETA: return 1;
			case PA: return 2;
			case MACHADO: return 3;
		}
		return -1;
	}

	public static int getToolN(int id) {
		int tp = t(id);
		return (tp == PICARETA || tp == PA || tp == MACHADO || tp == ESPADA) ? n(id) : 0;
	}

	public static int getPicaretaEquivalente(int id) {
		int tier = getToolN(id);
		// Maps any tool or sword to the pickaxe of the same tier, e.g. axe 114 (tier 3) gives 102.
		// Other ids come back unchanged.
		return tier > 0 ? PICARETAS[tier - 1] : id;
	}

	public static boolean ehPicareta(int id) {
		return t(id) == PICARETA;
	}

	public static boolean ehMachado(int id) {
		return t(id) == MACHADO;
	}

	public static boolean isEspada(int id, boolean box) {
		return !box && t(id) == ESPADA;
	}

	public static int getEspadaNivel(int id, boolean box) {
		return isEspada(id, box) ? n(id) : 0;
	}

	public static int getDanoMaterial(int id, boolean box) {
		if (box) return 1;
		switch (t(id)) {
			// Examples: a tier 8 sword gives 2 + 8 + 2 = 12 and a tier 1 sword gives 3; a tier 5
			// axe gives 4; a tier 4 pickaxe or shovel gives 3.
			case ESPADA: return 2 + n(id) + n(id) / 3;
			case MACHADO: return 2 + n(id) / 2;
			case PICARETA: case PA: return 1 + n(id) / 2;
		}
		return 1;
	}

	public static boolean ehFlecha(int id) {
		return t(id) == FLECHA;
	}

	public static float getFlechaExtraForce(int id) {
		// Adds 5% per tier above 1: arrow 359 stays at 1.0, diamond arrow 357 (tier 4) gives 1.15,
		// and explosive 365 (tier 9) gives 1.4.
		return ehFlecha(id) ? 1f + (n(id) - 1) * 0.05f : 1f;
	}

	public static int getDanoAtiravel(int id, boolean doMob) {
		// The listed ids take precedence over the axe rule below, so wooden axe 112 deals 3
		// instead of the 2 from getDanoMaterial.
		switch (id) {
			case 359: return 2;
			case 360: return 3;
			case 361: return 4;
			case 357: return 6;
			case 362: return 5;
			case 363: return 5;
			case 543: return 7;
			case 544: return 8;
			case 365: return 4;
			case 66: return 2;
			case 112: return 3;
			case 521: return 1;
		}
		if (t(id) == MACHADO) return getDanoMaterial(id, false);
		return 0;
	}

	/** Pode ser arremessado (nao vale no modo de quebrar, como o arco em Foco). */
	public static boolean atiravel(int id, boolean quebrar) {
		return !quebrar && (t(id) == ATIRA || t(id) == FLECHA);
	}

	public static int getDanoExpl(int iExp, int jExp, int iTarget, int jTarget, int forca) {
		// Damage falls off linearly from the blast out to radius 2 + forca. Example: forca 3 at
		// distance 3 gives ceil((5 - 3) * 2 * 3) = 12. With forca 0 the factor is 0, so nothing
		// takes damage.
		float di = iExp - iTarget, dj = jExp - jTarget;
		float dist = (float) Math.sqrt(di * di + dj * dj);
		float raio = 2f + forca;
		if (dist >= raio) return 0;
		return (int) Math.ceil((raio - dist) * 2f * forca);
	}

	public static boolean isPincel(int id) {
		return t(id) == PINCEL;
	}

	public static boolean isColocavel(int id) {
		int tp = t(id);
		// The DECO..LUZ range covers doors, platforms, ladders, fences, stables, chests, furnaces
		// and lights as well as decorations.
		return tp >= DECO && tp <= LUZ;
	}

	/** 1 precisa de parede atras, 2 nao pode ter parede, 0 livre. */
	public static int condicoes(int id) {
		// Ids that need a wall: the torch, the item frame, paintings 63, 64 and -81..-91, wall
		// lights 170..175 (wall torch through royal sconce), and the flags, banners, rugs and
		// tapestries 479..514.
		if (id == 79 || id == 441 || id == 63 || id == 64 || (id <= -81 && id >= -91) || (id >= 170 && id <= 175)
				|| (id >= 479 && id <= 514)) return 1;
		if (id == 530 || id == 367) return 2;
		return 0;
	}

	public static boolean retira(int id, int temParede) {
		// Id 0 is never removable. Otherwise placeable objects always are, and anything else only
		// when temParede is 1.
		return id != 0 && (isColocavel(id) || temParede == 1);
	}

	public static int getNSocos(int id) {
		switch (t(id)) {
			// Hits needed to break: containers and doors take 4, the listed heavy decorations 4
			// and spawners 6. Other DECO ids fall out of the switch to 1.
			case BAU: case FORNO: case STABLE: case PORTA:
				return 4;
			case DECO:
				if (id == 293 || id == 364 || id == 350 || id == 344 || id == 351 || id == 27 || id == 29) return 4;
				if (id == -14 || id == -15) return 6;
		}
		return 1;
	}

	public static boolean ehEscada(int id) {
		return t(id) == ESCADA;
	}

	public static boolean ehPlat(int id) {
		return t(id) == PLAT;
	}

	/*
	 * Portas: cada tipo ocupa 5 ids a partir de 385. base e base+1 fechada (lado true), base+2 fechada
	 * (lado false), base+3 aberta (lado true), base+4 aberta (lado false).
	 */
	public static boolean ehPorta(int id) {
		return id >= PORTA_INI && id <= PORTA_FIM;
	}

	private static int variante(int id) {
		// Variant 0..4 within a door's five ids. Example: 397 gives (397 - 385) % 5 = 2, closed on
		// the false side, and getPortaOriginal(397) is 395.
		return (id - PORTA_INI) % 5;
	}

	public static int getPortaOriginal(int id) {
		return ehPorta(id) ? id - variante(id) : id;
	}

	public static boolean ehPorta1(int id, boolean dir) {
		if (!ehPorta(id)) return false;
		int v = variante(id);
		// Side true covers variants 0, 1 and 3; side false covers 2 and 4.
		return dir ? (v <= 1 || v == 3) : (v == 2 || v == 4);
	}

	public static boolean ehPortaAberta(int id, boolean dir) {
		return ehPorta(id) && variante(id) == (dir ? 3 : 4);
	}

	public static boolean ehPortaFechada(int id, boolean dir) {
		if (!ehPorta(id)) return false;
		int v = variante(id);
		return dir ? v <= 1 : v == 2;
	}

	public static boolean inverte(int id) {
		// Only the closed false-side variant 2 counts as inverted.
		return ehPorta(id) && variante(id) == 2;
	}

	public static boolean ehCercado(int id) {
		return t(id) == CERCA || t(id) == STABLE;
	}

	public static boolean ehStable(int id) {
		return t(id) == STABLE;
	}

	public static int getStableOriginal(int id) {
		if (id == 563) return 561;
		if (id == 564) return 562;
		return id;
	}

	/** variante true: a versao com comida no cocho; false: a original. */
	public static int getStable(int original, boolean comComida) {
		int o = getStableOriginal(original);
		if (!comComida) return o;
		// Maps a plain stable or coop to its with-food id; other ids pass through unchanged.
		return o == 561 ? 563 : o == 562 ? 564 : o;
	}

	public static boolean isAnimalStable(int stableId, int mobTipo) {
		int o = getStableOriginal(stableId);
		if (o == 561) {
			// 561 accepts the VACA, OVELHA and PORCO types with their variants; 562 accepts the
			// FRANGO, AVESTRUZ and COELHO types.
			return mobTipo == MobsValues.VACA || mobTipo == MobsValues.VACAL || mobTipo == MobsValues.VACABB
					|| mobTipo == MobsValues.OVELHA || mobTipo == MobsValues.OVELHABB
					|| mobTipo == MobsValues.PORCO || mobTipo == MobsValues.PORCOBB;
		}
		if (o == 562) {
			return mobTipo == MobsValues.FRANGO || mobTipo == MobsValues.FRANGO2 || mobTipo == MobsValues.FRANGO3
					|| mobTipo == MobsValues.FRANGOBB || mobTipo == MobsValues.AVESTRUZ || mobTipo == MobsValues.AVESTRUZBB
					|| mobTipo == MobsValues.COELHO || mobTipo == MobsValues.COELHOBB;
		}
		return false;
	}

	public static boolean ehBau(int id) {
		return t(id) == BAU;
	}

	public static int getBauPags(int id) {
		// Non-chest ids count as one page.
		return ehBau(id) ? n(id) : 1;
	}

	public static int getBauTipo(int paginas) {
		switch (paginas) {
			// Inverse of the chest levels. Any other page count, 1 included, gives the basic chest
			// 12.
			case 2: return 134;
			case 3: return 135;
			case 4: return 136;
		}
		return 12;
	}

	public static boolean bauAceitaUp(int id) {
		return ehBau(id) && n(id) < 4;
	}

	public static boolean ehForno(int id) {
		return t(id) == FORNO;
	}

	public static int getFornoLevel(int id) {
		return ehForno(id) ? n(id) : 0;
	}

	public static int getFornoAceso(int upgrade) {
		// Upgrade 0 is the basic pair 13/14. Upgrade u maps to 127 + 2u lit and 126 + 2u unlit, so
		// 2 gives 131 and 130.
		return upgrade <= 0 ? 14 : 127 + upgrade * 2;
	}

	public static int getFornoApagado(int upgrade) {
		return upgrade <= 0 ? 13 : 126 + upgrade * 2;
	}

	/** Segundos que o combustivel queima; 0 = nao e combustivel. */
	public static int getBurningTime(int id, boolean box) {
		if (box) {
			switch (id) {
				case BlocosTipos.BLOCAO_CARVAO: return 720;
				case BlocosTipos.WOODPLANKS: return 15;
				case BlocosTipos.BLOCO_MADEIRA_CRU:
				case BlocosTipos.BLOCO_MADEIRA_PAUBRAZIL: return 20;
				case BlocosTipos.BLOCO_PALHA: return 5;
				case BlocosTipos.BLOCO_FOLHA: return 3;
			}
			// Colored planks lie between WOODPLANKS_COR8 and WOODPLANKS_COR1, with COR1 as the
			// upper bound.
			if (id <= BlocosTipos.WOODPLANKS_COR1 && id >= BlocosTipos.WOODPLANKS_COR8) return 15;
			// Ladder blocks burn only when their real type is the wooden-plank ladder.
			if (BlocosTipos.ehEscada(id) != 0 && BlocosTipos.getRealEscada(id) == BlocosTipos.ESCADA_WOODPLANKS) return 10;
			return 0;
		}
		switch (id) {
			case 24: return 80;
			case 6: return 5;
			case 185: case 28: case 29: case 186: case 188: return 15;
			case 137: return 8;
			case 36: case 78: return 2;
		}
		int tp = t(id);
		// Tier 1 tools and type 1 doors are the wooden ones: tools burn 10 seconds and doors 15.
		if ((tp == PICARETA || tp == PA || tp == MACHADO || tp == ESPADA) && n(id) == 1) return 10;
		if (tp == PORTA && n(id) == 1) return 15;
		return 0;
	}

	public static boolean emiteLuz(int id) {
		// Among furnaces, the lit one is even below 100 (14) and odd from 128 up (129, 131, 133).
		if (ehForno(id)) return (id & 1) == (id < 100 ? 0 : 1);//14, 129, 131, 133 acesos
		return t(id) == LUZ;
	}

	public static boolean ehEstalaquitite(int id) {
		return id == -18 || id == -19;
	}

	public static boolean afetaShape(int id) {
		return ehPorta(id) || ehPlat(id) || ehCercado(id) || ehEscada(id);
	}

	public static int getMobSpaner(int id) {
		// Only the two spawners carry a mob type in their level; every other id gives 0.
		return (id == -14 || id == -15) ? n(id) : 0;
	}

	/** Camada do desenho do objeto: 0 fundo, 1 meio, 2 frente, 3 frente e fundo. */
	public static int temOffset(int id) {
		int tp = t(id);
		if (tp == ESCADA) return 2;
		if (tp == CERCA || tp == STABLE) return 3;
		// DECO objects that need a wall (condicoes 1) stay in the back layer.
		if (tp == BAU || tp == FORNO || (tp == DECO && condicoes(id) != 1)) return 1;
		return 0;
	}

	/** Lanternas penduradas: no mundo o desenho fica uma linha acima do icone. */
	public static boolean representacao_diferente(int id) {
		// In d(), these three lanterns received cells 992..994 (row 31) in registration order.
		return id >= 161 && id <= 163;
	}

	/** Na mao usa o proprio icone. */
	public static boolean representacao_diferenteAux(int id) {
		return representacao_diferente(id);
	}

	public static boolean isNotDiagonal(int id) {
		int tp = t(id);
		// True for the torch, the fishing rod, bows, light sources, potions and buckets 287..292,
		// and the bucket and bottle items 323..326.
		return id == 79 || id == 318 || tp == ARCO || tp == LUZ || (id >= 287 && id <= 292) || (id >= 323 && id <= 326);
	}

	public static boolean isColecionavel(int id) {
		int tp = t(id);
		// False for id 0, UTIL items, anything maxGastavel gives durability to, and every ROUPA.
		return id != 0 && tp != UTIL && maxGastavel(id, false) == -1 && tp != ROUPA;
	}

	public static int isAlimento(int id) {
		// Food points for COMIDA items, -1 otherwise.
		return t(id) == COMIDA ? n(id) : -1;
	}

	/** Grupo de sons ao bater no objeto (0 pedra, 1 terra, 2 madeira, 3 metal); -1 nenhum. */
	public static int categoria(int id) {
		switch (t(id)) {
			case BAU: case PORTA: case ESCADA: case CERCA: case STABLE: case PLAT:
				return 2;
			case FORNO: return 0;
			case DECO: return (id == 364 || id == 293) ? 3 : 2;
		}
		return -1;
	}

	public static boolean ehVaso(int id) {
		return id == 191 || id == 192 || id == 193 || id == 194 || (id >= 345 && id <= 349);
	}

	public static boolean ehChapeu(int id) {
		return id <= -105 && id >= -112;
	}

	/** Cores feitas misturando duas outras (laranja, verde, roxo). */
	public static boolean ehCorMixada(int id) {
		return id == 69 || id == 71 || id == 73;
	}

	public static boolean ehSofaColorido(int id) {
		// Every third id from 257 to 278: the eight colored sofas, excluding the plain 254.
		return id >= 257 && id <= 278 && (id - 254) % 3 == 0;
	}

	public static boolean podeVender(int id, boolean box) {
		if (id == 0) return false;
		// Any nonzero block can be sold. Items need a registered type other than SPRITE, and the
		// book 17 is excluded.
		return box || (t(id) != NADA && t(id) != SPRITE && id != 17);
	}

	/** Valor de uma unidade em oitavos de moeda. */
	private static int valor(int id, boolean box) {
		if (box) {
			switch (id) {
				case BlocosTipos.DIAMANTE: case BlocosTipos.DIAMANTE_SB: return 40;
				case BlocosTipos.EMERALD: case BlocosTipos.EMERALD_SB: case BlocosTipos.RUBY: case BlocosTipos.RUBY_SB: return 32;
				case BlocosTipos.GOLD: case BlocosTipos.GOLD_SB: return 16;
				case BlocosTipos.IRON: case BlocosTipos.IRON_SB: return 10;
				case BlocosTipos.BRONZE: case BlocosTipos.BRONZE_SB: case BlocosTipos.CARVAO: case BlocosTipos.CARVAO_SB: return 6;
				case BlocosTipos.BLOCAO_DIAMANTE: return 400;
				case BlocosTipos.BLOCAO_EMERALD: case BlocosTipos.BLOCAO_RUBY: return 320;
				case BlocosTipos.BLOCAO_GOLD: return 180;
				case BlocosTipos.BLOCAO_IRON: return 110;
				case BlocosTipos.BLOCAO_BRONZE: case BlocosTipos.BLOCAO_CARVAO: return 70;
			}
			// Blocks not listed are worth 1/8 coin.
			return 1;
		}
		switch (id) {
			case 46: return 48;
			case 533: case 534: return 40;
			case 26: return 20;
			case 7: return 12;
			case 25: return 8;
			case 24: return 3;
			case 293: return 200;
			case 295: return 400;
			case 556: case 557: case 558: case 559: case 560: return 80;
		}
		int tp = t(id);
		int tier = n(id);
		switch (tp) {
			case PICARETA: case PA: case MACHADO: case ESPADA:
				// The squared tier dominates: wooden tier 1 is 20 eighths, while diamond tier 8 is
				// 8 + 64 * 12 = 776 eighths (97 coins).
				return 8 + tier * tier * 12;
			case ROUPA:
				// Leather (14) is 24. Levels 1..4 and 16, 17 are 60 + 20 * level, so diamond is
				// 140 and ruby 400. The miner helmet and the hats fall to 48.
				return tier == 14 ? 24 : (tier >= 1 && tier <= 4) || tier >= 16 ? 60 + tier * 20 : 48;
			case COMIDA: return 2 + tier;
			case FLECHA: return 2 + tier;
			case ARCO: case UTIL: case PINCEL: return 24;
			// Chests and furnaces scale with level, e.g. a level 2 chest is 96 eighths and a basic
			// furnace 32.
			case BAU: case FORNO: return 32 + tier * 32;
			case DECO: case LUZ: case PORTA: case STABLE: return 24;
			case NADA: case SPRITE: return 0;
		}
		// Types with no case here (MAT, ATIRA, PLAT, ESCADA, CERCA) are worth 2 eighths.
		return 2;
	}

	/** Moedas pagas por quant unidades (minimo 1 quando o item vale algo). */
	public static int precoToSell(int id, boolean box, int quant) {
		if (!podeVender(id, box) || quant <= 0) return 0;
		int v = valor(id, box) * quant;
		// The price is floored to whole coins but never drops below 1 once the total is positive.
		// Five coal are 15 eighths and pay 1 coin; ten coal pay 30 / 8 = 3.
		return v <= 0 ? 0 : Math.max(1, v / 8);
	}

	/** Moedas para a bigorna (envil) devolver a durabilidade maxima: metade do valor do item na proporcao gasta. */
	public static int precoToFix(int id, boolean box, int durab) {
		int max = maxGastavel(id, box);
		// Items without durability, and items already at full durability, cost nothing to fix.
		if (max <= 0 || durab >= max) return 0;
		if (durab < 0) durab = 0;
		// Half the unit value (valor / 8 / 2), scaled by the missing fraction and rounded up.
		// Example: a copper pickaxe is 116 eighths with max 250; at 125 left, 7.25 * 125 / 250 =
		// 3.625 gives 4 coins.
		int p = (int) Math.ceil(valor(id, box) / 16f * (max - durab) / max);
		return Math.max(1, p);
	}

	/** Nivel da agua (0 ou 300..427, ver BuildWater) em um byte para a rede. */
	public static byte MapWaterMultiPlayer(int tipo) {
		// Levels 301..427 fit a signed byte as 1..127. 300 and anything outside that range encode
		// as 0, which decodes to 0.
		if (tipo <= 300 || tipo > 427) return 0;
		return (byte) (tipo - 300);
	}

	public static int InvMapWaterMultiPlayer(byte b) {
		// Inverse of MapWaterMultiPlayer; zero and negative bytes decode to 0.
		return b <= 0 ? 0 : 300 + b;
	}
}
