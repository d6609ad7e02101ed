/*
 * Builds two static tables from compact r(...) calls, once when the class loads and again on each
 * inicializa call: RecipeSimple entries carrying ingredient coordinates for display, and
 * Recipes_uniq maps from masked id to quantity for matching. getResult merges the four grid slots
 * by masked id, keeps the recipes whose ingredient set equals the grid's, and fills the caller's
 * resp array ordered by fewest leftover units. getRecipe and procuraitem read only the book list.
 * Scratch arrays are static, so getResult and pos reuse shared buffers from call to call.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

import java.util.ArrayList;

/**
 * Receitas da mesa de craft (slots 1, 2, 4 e 5, sem forma): a grade precisa ter exatamente os
 * ingredientes da receita, cada um em quantidade suficiente (somando os slots). listaToRecipeBook
 * guarda as receitas do livro; listaToRecipe todas, inclusive as alternativas, e getResult procura nela.
 */
public class Recipes {

	/**
	 * Indexed by book position; tipo 1 alternatives hang off these entries instead of being added
	 * here.
	 */
	public static ArrayList<RecipeSimple> listaToRecipeBook = new ArrayList<RecipeSimple>();
	/**
	 * Holds every r call, including alternatives and tipo 2 entries, in call order; getResult's
	 * ties keep this order.
	 */
	public static ArrayList<Recipes_uniq> listaToRecipe = new ArrayList<Recipes_uniq>();

	/**
	 * Most recent tipo 0 entry; a tipo 1 call needs one to exist before it, or lastrs is still
	 * null.
	 */
	private static RecipeSimple lastrs;

	/**
	 * Out-of-range positions, including -1 from procuraitem, give null rather than throwing.
	 */
	public static RecipeSimple getRecipe(int pos) {
		if (pos < 0 || pos >= listaToRecipeBook.size()) return null;
		return listaToRecipeBook.get(pos);
	}

	/**
	 * Returns the first book index whose product matches, or -1; alternatives and tipo 2 recipes
	 * are not searched.
	 */
	public static int procuraitem(boolean box, int id) {
		for (int c = 0; c < listaToRecipeBook.size(); c++) {
			RecipeSimple temp = listaToRecipeBook.get(c);
			if (temp.ehBoxProduto == box && temp.idProduto == id) return c;
		}
		return -1;
	}

	/** Chave unica para (id, box), inclusive ids negativos. */
	public static int getMascaredId(int id, boolean box) {
		// Parity carries the box flag, so item -105 maps to -210 and box -105 to -209, and no two
		// pairs collide.
		return box ? id * 2 + 1 : id * 2;
	}

	/**
	 * Scratch arrays for getResult: at most one distinct key per slot, so four entries suffice.
	 */
	private static final int[] SLOTS = {1, 2, 4, 5};
	private static final int[] chaves = new int[4];
	private static final int[] quants = new int[4];

	public static void getResult(int[] pagina, boolean[] pagina_aux, int[] quantidade, Recipes_resp[] resp) {
		// sobras runs parallel to resp, holding each accepted recipe's leftover count, so it must
		// be at least as long.
		if (sobras.length < resp.length) sobras = new int[resp.length];
		int n = 0;
		for (int s : SLOTS) {
			// An id of 0 or a non-positive count counts as an empty slot.
			if (pagina[s] == 0 || quantidade[s] <= 0) continue;
			int key = getMascaredId(pagina[s], pagina_aux[s]);
			int c = 0;
			while (c < n && chaves[c] != key) c++;
			if (c == n) {
				chaves[n] = key;
				quants[n] = 0;
				n++;
			}
			quants[c] += quantidade[s];
		}

		//as receitas que a grade satisfaz; as que sobram menos ingredientes vem primeiro
		int achou = 0;
		if (n > 0) {
			for (int r = 0; r < listaToRecipe.size(); r++) {
				Recipes_uniq ru = listaToRecipe.get(r);
				// Together with the check below that every grid key is in the map, an equal size
				// means the two ingredient sets are identical.
				if (ru.map.size() != n) continue;
				int mult = Integer.MAX_VALUE;
				for (int c = 0; c < n; c++) {
					Integer q = ru.map.get(chaves[c]);
					// A missing key or a short count rejects the recipe; otherwise mult becomes
					// the number of whole batches the scarcest ingredient allows.
					if (q == null || quants[c] < q) {
						mult = 0;
						break;
					}
					mult = Math.min(mult, quants[c] / q);
				}
				if (mult == 0) continue;
				int sobra = 0;
				// Example: recipe 79 needs one 6 and one 24; with 5 and 2 in the grid, mult is 2
				// and sobra is (5-2)+(2-2)=3.
				for (int c = 0; c < n; c++) sobra += quants[c] - ru.map.get(chaves[c]) * mult;
				int pos = achou;
				while (pos > 0 && sobras[pos - 1] > sobra) pos--;
				// When resp is full and this recipe ranks after all of them, it is dropped.
				if (pos >= resp.length) continue;
				// Shifts later entries down one place; once resp is full, the last entry falls off
				// the end.
				for (int k = Math.min(achou, resp.length - 1); k > pos; k--) {
					resp[k].receita = resp[k - 1].receita;
					resp[k].multiplicador = resp[k - 1].multiplicador;
					sobras[k] = sobras[k - 1];
				}
				resp[pos].receita = ru;
				resp[pos].multiplicador = mult;
				sobras[pos] = sobra;
				// achou never exceeds resp.length, so it also counts the filled resp slots.
				if (achou < resp.length) achou++;
			}
		}
		// Unfilled slots are cleared, so an empty grid leaves every resp entry with null and 0;
		// resp elements must already exist.
		for (int k = achou; k < resp.length; k++) {
			resp[k].receita = null;
			resp[k].multiplicador = 0;
		}
	}

	private static int[] sobras = new int[4];

	/**
	 * ing: trincas {id, box (1 ou 0), quantidade}, ate 4. tipo 0 poe a receita no livro; 1 a junta
	 * como alternativa da ultima do livro; 2 so a deixa procuravel por getResult.
	 */
	private static void r(int idp, boolean boxp, int quantp, int tipo, int... ing) {
		// ru is the matching form and rs the book form of the same recipe; both are always built,
		// but rs is kept only for tipo 0 or 1.
		Recipes_uniq ru = new Recipes_uniq();
		ru.id_produto = idp;
		ru.eh_box_produto = boxp;
		ru.quantidade_produto = quantp;

		RecipeSimple rs = new RecipeSimple();
		rs.idProduto = idp;
		rs.ehBoxProduto = boxp;
		rs.quantProduto = quantp;
		// pos returns the shared xyAux buffer, so its two values are copied out before the next
		// call overwrites them.
		int[] xy = pos(idp, boxp);
		rs.X = xy[0];
		rs.Y = xy[1];
		rs.ehEscada = boxp && BlocosTipos.ehEscada(idp) != 0;

		// Every triple goes into the map, but only four ingredient slots exist on rs, and any
		// triple past the third writes to slot 4.
		for (int i = 0; i * 3 < ing.length; i++) {
			int id = ing[i * 3];
			boolean b = ing[i * 3 + 1] == 1;
			int q = ing[i * 3 + 2];
			ru.map.put(getMascaredId(id, b), q);
			xy = pos(id, b);
			boolean esc = b && BlocosTipos.ehEscada(id) != 0;
			switch (i) {
				case 0: rs.idIngrediente1 = id; rs.ehBox1 = b; rs.quant1 = q; rs.ehEscada1 = esc; rs.X1 = xy[0]; rs.Y1 = xy[1]; break;
				case 1: rs.idIngrediente2 = id; rs.ehBox2 = b; rs.quant2 = q; rs.ehEscada2 = esc; rs.X2 = xy[0]; rs.Y2 = xy[1]; break;
				case 2: rs.idIngrediente3 = id; rs.ehBox3 = b; rs.quant3 = q; rs.ehEscada3 = esc; rs.X3 = xy[0]; rs.Y3 = xy[1]; break;
				default: rs.idIngrediente4 = id; rs.ehBox4 = b; rs.quant4 = q; rs.ehEscada4 = esc; rs.X4 = xy[0]; rs.Y4 = xy[1]; break;
			}
		}

		// A tipo 2 recipe is neither a book entry nor an alternative, and it leaves lastrs
		// unchanged.
		if (tipo == 0) {
			listaToRecipeBook.add(rs);
			lastrs = rs;
		} else if (tipo == 1) {
			if (lastrs.alternatives == null) lastrs.alternatives = new ArrayList<RecipeSimple>();
			lastrs.alternatives.add(rs);
		}
		listaToRecipe.add(ru);
	}

	private static final int[] xyAux = new int[2];

	/**
	 * Box ids use BlocosTipos and item ids OtherTipos, and both column and row are scaled by 16.
	 */
	private static int[] pos(int id, boolean box) {
		if (box) {
			xyAux[0] = BlocosTipos.getColuna(id, 1) * 16;
			xyAux[1] = BlocosTipos.getLinha(id, 1) * 16;
		} else {
			xyAux[0] = OtherTipos.getColuna(id) * 16;
			xyAux[1] = OtherTipos.getLinha(id) * 16;
		}
		return xyAux;
	}

	/**
	 * Box and item flags for the ing triples; r treats only 1 as a box.
	 */
	private static final int B = 1, I = 0;

	/** Recria as tabelas (pode ser chamado de novo sem duplicar). */
	public static void inicializa() {
		// Clearing both lists and lastrs lets a repeat call rebuild the tables without duplicates.
		listaToRecipeBook.clear();
		listaToRecipe.clear();
		lastrs = null;

		//madeira e basicos
		r(BlocosTipos.WOODPLANKS, true, 4, 0, BlocosTipos.BLOCO_MADEIRA_CRU, B, 1);
		// A tipo 1 call attaches to the nearest tipo 0 call above it, so reordering these lines
		// moves alternatives to other recipes.
		r(BlocosTipos.WOODPLANKS, true, 4, 1, BlocosTipos.BLOCO_MADEIRA_PAUBRAZIL, B, 1);
		r(6, false, 4, 0, BlocosTipos.WOODPLANKS, B, 2);
		r(79, false, 4, 0, 6, I, 1, 24, I, 1);
		r(79, false, 4, 1, 6, I, 1, 124, I, 1);
		r(12, false, 1, 0, BlocosTipos.WOODPLANKS, B, 8);
		int[] pedras = {BlocosTipos.COBLESTONE, BlocosTipos.BLOCO_COBLESTONE, BlocosTipos.BLOCO_PEDRA, BlocosTipos.PEDRA};
		// Only the first stone makes the book entry; the other three become its alternatives.
		for (int i = 0; i < pedras.length; i++) r(13, false, 1, i == 0 ? 0 : 1, pedras[i], B, 8);

		//minerios
		r(24, false, 2, 0, BlocosTipos.CARVAO, B, 1);
		r(24, false, 2, 1, BlocosTipos.CARVAO_SB, B, 1);
		r(46, false, 1, 0, BlocosTipos.DIAMANTE, B, 1);
		r(46, false, 1, 1, BlocosTipos.DIAMANTE_SB, B, 1);
		r(534, false, 1, 0, BlocosTipos.EMERALD, B, 1);
		r(534, false, 1, 1, BlocosTipos.EMERALD_SB, B, 1);
		r(533, false, 1, 0, BlocosTipos.RUBY, B, 1);
		r(533, false, 1, 1, BlocosTipos.RUBY_SB, B, 1);
		int[] barras = {24, 25, 7, 26, 46, 534, 533};
		int[] blocoes = {BlocosTipos.BLOCAO_CARVAO, BlocosTipos.BLOCAO_BRONZE, BlocosTipos.BLOCAO_IRON,
				BlocosTipos.BLOCAO_GOLD, BlocosTipos.BLOCAO_DIAMANTE, BlocosTipos.BLOCAO_EMERALD, BlocosTipos.BLOCAO_RUBY};
		for (int i = 0; i < barras.length; i++) {
			r(blocoes[i], true, 1, 0, barras[i], I, 9);
			// The unpacking recipe, one block into nine bars, is tipo 2, so the book shows only
			// the packing direction.
			r(barras[i], false, 9, 2, blocoes[i], B, 1);
		}

		//ferramentas: tier 1 madeira, 2 pedra, 3.. cobre, ferro, ouro, esmeralda, rubi, diamante
		int[] mats = {BlocosTipos.WOODPLANKS, BlocosTipos.COBLESTONE, 25, 7, 26, 534, 533, 46};
		for (int t = 0; t < 8; t++) {
			// The first two materials, planks and cobblestone, are boxes and the rest are items.
			int m = mats[t], mb = t < 2 ? B : I;
			r(OtherTipos.PICARETAS[t], false, 1, 0, m, mb, 3, 6, I, 2);
			// These alternatives must follow the pickaxe's own tipo 0 call directly, since lastrs
			// is still that recipe.
			if (t == 1) for (int p = 1; p < pedras.length; p++) r(OtherTipos.PICARETAS[t], false, 1, 1, pedras[p], B, 3, 6, I, 2);
			r(OtherTipos.PAS[t], false, 1, 0, m, mb, 1, 6, I, 2);
			if (t == 1) for (int p = 1; p < pedras.length; p++) r(OtherTipos.PAS[t], false, 1, 1, pedras[p], B, 1, 6, I, 2);
			r(OtherTipos.MACHADOS[t], false, 1, 0, m, mb, 3, 6, I, 1);
			if (t == 1) for (int p = 1; p < pedras.length; p++) r(OtherTipos.MACHADOS[t], false, 1, 1, pedras[p], B, 3, 6, I, 1);
			r(OtherTipos.ESPADAS[t], false, 1, 0, m, mb, 2, 6, I, 1);
			if (t == 1) for (int p = 1; p < pedras.length; p++) r(OtherTipos.ESPADAS[t], false, 1, 1, pedras[p], B, 2, 6, I, 1);
		}

		//armaduras: couro de la, depois cobre, ferro, ouro, esmeralda, rubi, diamante
		int[] matsArm = {94, 25, 7, 26, 534, 533, 46};
		// Quantity depends only on the piece index p, the same for all seven materials, giving 21
		// book entries.
		int[] qArm = {5, 8, 7};
		for (int s = 0; s < 7; s++)
			for (int p = 0; p < 3; p++) r(OtherTipos.ARMADURAS[s][p], false, 1, 0, matsArm[s], I, qArm[p]);
		r(440, false, 1, 0, 7, I, 5, 79, I, 1);
		r(295, false, 1, 0, 7, I, 8, 355, I, 4, 24, I, 8);

		//armas de tiro
		r(356, false, 1, 0, 6, I, 3, 320, I, 3);
		r(359, false, 4, 0, 6, I, 1, 75, I, 1, 358, I, 1);
		r(75, false, 1, 0, BlocosTipos.COBLESTONE, B, 2);
		int[] flechas = {360, 361, 357, 543, 544};
		int[] flechasMat = {25, 7, 46, 534, 533};
		for (int i = 0; i < flechas.length; i++) r(flechas[i], false, 8, 0, 359, I, 8, flechasMat[i], I, 1);
		r(362, false, 4, 0, 359, I, 4, 24, I, 1);
		r(363, false, 4, 0, 359, I, 4, 2, I, 1);
		r(365, false, 4, 0, 359, I, 4, 301, I, 1);
		r(301, false, 4, 0, 515, I, 1, 24, I, 1);
		r(367, false, 1, 0, 301, I, 4, 320, I, 1);

		//utilidades
		r(291, false, 1, 0, 7, I, 3);
		r(324, false, 2, 0, 2, I, 1);
		r(318, false, 1, 0, 6, I, 3, 320, I, 2, 319, I, 1);
		r(319, false, 4, 0, 7, I, 1);
		r(11, false, 1, 0, 7, I, 2);
		r(442, false, 1, 0, 94, I, 3, 7, I, 1);
		r(478, false, 1, 0, 7, I, 4, 2, I, 1);
		r(36, false, 3, 0, 460, I, 3);
		r(65, false, 4, 0, BlocosTipos.BLOCO_TERRA, B, 1, 323, I, 1);
		r(65, false, 2, 1, BlocosTipos.BLOCO_TERRA, B, 1, 326, I, 1);
		r(62, false, 4, 0, BlocosTipos.BLOCO_ARGILA, B, 1);
		r(62, false, 4, 1, BlocosTipos.BLOCO_ARGILA_SB, B, 1);
		r(293, false, 1, 0, 46, I, 2, 534, I, 2, 533, I, 2, 7, I, 4);
		r(364, false, 1, 0, 7, I, 12);
		r(343, false, 1, 0, 6, I, 2, 7, I, 1);
		r(350, false, 1, 0, BlocosTipos.WOODPLANKS, B, 4, 7, I, 2);
		r(294, false, 1, 0, BlocosTipos.WOODPLANKS, B, 2, 6, I, 1);
		r(300, false, 1, 0, 6, I, 6);
		r(441, false, 1, 0, 6, I, 4, 94, I, 1);
		r(530, false, 1, 0, 6, I, 4, 24, I, 1);
		r(566, false, 4, 0, 6, I, 6);
		r(561, false, 1, 0, 566, I, 4, 467, I, 4);
		r(562, false, 1, 0, 566, I, 4, 567, I, 4);
		r(137, false, 4, 0, 6, I, 7);
		r(138, false, 4, 0, 6, I, 4, BlocosTipos.COBLESTONE, B, 2);
		r(139, false, 4, 0, 6, I, 4, 25, I, 2);
		r(140, false, 4, 0, 6, I, 4, 7, I, 2);
		r(141, false, 4, 0, 6, I, 4, 26, I, 2);
		r(PORTA_BASE, false, 1, 0, BlocosTipos.WOODPLANKS, B, 6);
		// PORTA_BASE is 385, so this product is 415.
		r(PORTA_BASE + 30, false, 1, 0, 7, I, 6);

		//cores: primarias de plantas e bichos, misturas somando duas
		r(68, false, 2, 0, 466, I, 1);
		r(70, false, 2, 0, 472, I, 1);
		r(72, false, 2, 0, 452, I, 1);
		r(67, false, 2, 0, 66, I, 1);
		r(74, false, 2, 0, 24, I, 1);
		r(69, false, 2, 0, 68, I, 1, 70, I, 1);
		r(71, false, 2, 0, 70, I, 1, 72, I, 1);
		r(73, false, 2, 0, 68, I, 1, 72, I, 1);
		r(376, false, 1, 0, 6, I, 1, 94, I, 1);
		for (int i = 0; i < 8; i++) r(377 + i, false, 1, 0, 376, I, 1, 67 + i, I, 1);
		// Negative product ids are allowed; here they run from -114 down to -121.
		for (int i = 0; i < 8; i++) r(-114 - i, false, 4, 0, BlocosTipos.WOODPLANKS, B, 2, 67 + i, I, 1);

		//decoracao
		r(27, false, 1, 0, BlocosTipos.WOODPLANKS, B, 3, 94, I, 3);
		r(28, false, 1, 0, BlocosTipos.WOODPLANKS, B, 4, 6, I, 2);
		r(186, false, 1, 0, BlocosTipos.WOODPLANKS, B, 2, 6, I, 2);
		r(254, false, 1, 0, BlocosTipos.WOODPLANKS, B, 3, 94, I, 4);
		// Products are spaced three apart: 257, 260 and so on, up to 278.
		for (int i = 0; i < 8; i++) r(257 + i * 3, false, 1, 0, 254, I, 1, 67 + i, I, 1);
		r(191, false, 1, 0, 61, I, 3);
		int[] vasos = {345, 194, 348, 349, 347, 346, 193, 192};
		for (int i = 0; i < 8; i++) r(vasos[i], false, 1, 0, 191, I, 1, 67 + i, I, 1);
		r(63, false, 1, 0, 6, I, 4, 36, I, 1, 71, I, 1);
		r(64, false, 1, 0, 6, I, 4, 36, I, 1, 68, I, 1);
		r(-81, false, 1, 0, 6, I, 4, 36, I, 1, 72, I, 1);
		r(156, false, 1, 0, 7, I, 2, 79, I, 1);

		//chapeus
		r(-105, false, 1, 0, 467, I, 4);
		r(-106, false, 1, 0, 94, I, 3, 74, I, 1);
		r(-107, false, 1, 0, 94, I, 3, 70, I, 1);
		r(-108, false, 1, 0, 26, I, 4, 533, I, 1);
		r(-109, false, 1, 0, 94, I, 3, 73, I, 1);
		r(-110, false, 1, 0, 94, I, 2, 74, I, 1, 6, I, 1);
		r(-111, false, 1, 0, 94, I, 3, 68, I, 1);
		r(-112, false, 1, 0, 36, I, 2, 70, I, 1);

		//comida
		r(464, false, 1, 0, 467, I, 2);
		r(374, false, 2, 0, 464, I, 2, 323, I, 1);
		r(374, false, 1, 1, 464, I, 2, 326, I, 1);
		r(461, false, 1, 0, 460, I, 1);
		r(299, false, 1, 0, 464, I, 3, 292, I, 1, 461, I, 2, 83, I, 1);
		r(465, false, 1, 0, 444, I, 1, 466, I, 1, 443, I, 1, 470, I, 1);
		r(469, false, 1, 0, 372, I, 2, 324, I, 1);
		r(468, false, 1, 0, 292, I, 1);
		r(474, false, 1, 0, 325, I, 2);
		r(475, false, 1, 0, 452, I, 2, 461, I, 1);
		r(476, false, 1, 0, 374, I, 1, 452, I, 3);
	}

	/**
	 * Being a compile-time constant, it reads as 385 in inicializa even though the static block
	 * runs before this line.
	 */
	private static final int PORTA_BASE = 385;

	static {
		// Static initializers run in textual order, so this block must stay after the list and
		// sobras initializers or inicializa would find them null.
		inicializa();
	}
}
