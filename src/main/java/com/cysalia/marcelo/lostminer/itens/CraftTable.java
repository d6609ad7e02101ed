/*
 * Holds a 3x3 grid where slots 0, 3 and 6 carry the equipped helmet, torso and leg armor and the
 * other slots are crafting input. Every grid change may call verificaReceita, which asks Recipes
 * for up to four results and caches each one's product id, quantity and durability. Taking a
 * result can go through pre_pegou_craftado (a preview that consumes ingredients and keeps a
 * backup), then either roll_back_craftado or pegou_craftado. pegou_craftado consumes ingredients,
 * drops byproducts, grants achievements and recomputes the results. Armor has two pages kept in
 * the pagina1Armor and pagina2Armor arrays and swapped by changeArmorPage, and torso durability
 * also serves as fuel.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import java.util.HashMap;

public class CraftTable {

	/**
	 * Number of results found by the last verificaReceita, from 0 to MAX_RECEITAS.
	 */
	public int n_produtos = 0;
	/**
	 * Must stay declared above the arrays sized with it, because field initializers run in textual
	 * order; declared below them, it would still be 0 and every array would have length 0.
	 */
	private int MAX_RECEITAS = 4;
	public Recipes_resp[] resp = new Recipes_resp[MAX_RECEITAS];
	public int armorPag = 0;
	/**
	 * Quantities of crafting slots 1, 2, 4 and 5, indexed in that order; filled by the consume
	 * passes and restored by roll_back_craftado.
	 */
	public int quantidade_bkp[] = new int[4];
	/**
	 * True between pre_pegou_craftado and the following pegou_craftado or roll_back_craftado.
	 */
	private boolean pre_pegou = false;
	/**
	 * Fuel drain rate in units per second, and the fractional amount built up toward the next
	 * unit.
	 */
	private float perSecond = 4, acc = 0;

	/** indices 0 a 2 servem para definir os equips */
	public int pagina1Armor[] = new int[3],
			durabilidade1Armor[] = new int[3],
			quantidade1Armor[] = new int[3];
	/** indices 0 a 2 servem para definir os equips */
	public int pagina2Armor[] = new int[3],
			durabilidade2Armor[] = new int[3],
			quantidade2Armor[] = new int[3];
	
	public Recipes_uniq[] recipe_aux = new Recipes_uniq[MAX_RECEITAS];
	
	/** saida de itens para saida: */
	public boolean[] has_produto = new boolean[MAX_RECEITAS],
			produto_eh_box = new boolean[MAX_RECEITAS];
	
	/**
	 * Per-result caches filled by verificaReceita; subtract holds the recipe's output count per
	 * craft and is the divisor that turns a taken amount into a number of crafts.
	 */
	public int[] produto_id = new int[MAX_RECEITAS],
			produto_quant = new int[MAX_RECEITAS],
			total_produto_quant = new int[MAX_RECEITAS],
			produto_durab = new int[MAX_RECEITAS],
			subtract = new int[MAX_RECEITAS];
	
	/**
	 * Per masked ingredient id, the amount still owed after earlier slots were drained, so one
	 * ingredient can be taken from several slots.
	 */
	private HashMap<Integer, Integer> subtract_aux = new HashMap<>();

	/**
	 * Durability -1 marks a slot whose item has no durability.
	 */
	public CraftTable() {
		for (int i = 0; i < MAX_RECEITAS; i++) {
			resp[i] = new Recipes_resp();
			has_produto[i] = false;
			produto_eh_box[i] = false;
			produto_id[i] = 0;
			produto_quant[i] = 0;
			total_produto_quant[i] = 0;
			produto_durab[i] = 0;
			subtract[i] = 0;
		}
		
		// These grid arrays are declared further down but must exist before any other method runs,
		// so they are built here.
		book = new Book[9];

		pagina = new int[9];
		pagina_aux = new boolean[9];
		quantidade = new int[9];

		durabilidade = new int[9];

		for (int i = 0; i < 9; i++) {
			pagina[i] = 0;
			pagina_aux[i] = false;
			quantidade[i] = 0;
			durabilidade[i] = -1;
			book[i] = null;
		}
		
	}
	
	/**
	 * Saves grid slots 0, 3 and 6 into the page that is active, switches to page i (any nonzero
	 * value selects page 2), then loads that page into the grid and tells IC. Example: on page 0
	 * with i=1, the helmet in slot 0 goes to pagina1Armor[0] and slot 0 receives pagina2Armor[0].
	 */
	public void changeArmorPage(int i, ManageInventario IC) {
		
		int[] pa, duraba, quanti;
		
		if (armorPag == 0) {
			pa = pagina1Armor;
			duraba = durabilidade1Armor;
			quanti = quantidade1Armor;
		}else {
			pa = pagina2Armor;
			duraba = durabilidade2Armor;
			quanti = quantidade2Armor;
		}
			
		// The save has to happen before armorPag changes, or the live armor would overwrite the
		// wrong page.
		pa[0] = pagina[0];
		duraba[0] = durabilidade[0];
		quanti[0] = quantidade[0];
		pa[1] = pagina[3];
		duraba[1] = durabilidade[3];
		quanti[1] = quantidade[3];
		pa[2] = pagina[6];
		duraba[2] = durabilidade[6];
		quanti[2] = quantidade[6];
		
		armorPag = i;
		
		if (armorPag == 0) {
			pa = pagina1Armor;
			duraba = durabilidade1Armor;
			quanti = quantidade1Armor;
		}else {
			pa = pagina2Armor;
			duraba = durabilidade2Armor;
			quanti = quantidade2Armor;
		}
		
		pagina[0] = pa[0];
		durabilidade[0] = duraba[0];
		quantidade[0] = quanti[0];
		IC.addCapacete(pagina[0]);

		pagina[3] = pa[1];
		durabilidade[3] = duraba[1];
		quantidade[3] = quanti[1];
		IC.addBlusa(pagina[3]);

		pagina[6] = pa[2];
		durabilidade[6] = duraba[2];
		quantidade[6] = quanti[2];
		IC.addCalca(pagina[6]);
	
	}
	
	/**
	 * zera somente os slots de crafting, preservando as armadura equipada
	 */
	public void clearOnlyCraftingTable() {
		for (int i = 0; i < 9; i++) {
			if (i!=0 && i!=3 && i!=6){
				pagina[i] = 0;
				pagina_aux[i] = false;
				quantidade[i] = 0;
				durabilidade[i] = -1;
				book[i] = null;
			}
		}
		verificaReceita();
	}
	
	/**
	 * Also empties the armor slots and tells IC that nothing is worn; the stored page arrays keep
	 * their values.
	 */
	public void clearAll(ManageInventario IC) {
		for (int i=0;i<9;i++){
			pagina[i] = 0;
			pagina_aux[i] = false;
			quantidade[i] = 0;
			durabilidade[i] = -1;
			book[i] = null;
		}
		verificaReceita();
		IC.addCapacete(0);
		IC.addBlusa(0);
		IC.addCalca(0);
	}

	/**
	 * Does nothing when g is true, and a zero count counts as removal (p becomes 0). Slot 0 takes
	 * type 3, slot 3 type 1 and slot 6 type 2. It returns true when the item fits the slot or p is
	 * 0, and clearing sets durability -1.
	 */
	private boolean setEquip(int i, int p, boolean g, int qA, ManageInventario IC
			, int durab) {
		if (!g) {
			if (qA == 0){
				p = 0;
			}

			if (i == 0 || i == 3
					|| i == 6) {
				int tipo = OtherTipos.isRoupa(p);
				book[i] = null;
				pagina_aux[i] = false;
				quantidade[i] = 1;

				if (p == 0){
					quantidade[i] = 0;
				}
				if (tipo != 0 || p == 0) {
					
					// Maps grid slot 0, 3 or 6 to page index 0, 1 or 2.
					int idx = 0;
					
					if (i==3){
						idx = 1;
					}
					if (i==6){
						idx = 2;
					}
					int[] paa, dura, qua;
						
					if (armorPag == 0) {
						paa = pagina1Armor;
						dura = durabilidade1Armor;
						qua = quantidade1Armor;
					}else {
						paa = pagina2Armor;
						dura = durabilidade2Armor;
						qua = quantidade2Armor;
					}
						
					// The active page array is written before the slot match is checked.
					paa[idx] = p;
					dura[idx] = durab;
					qua[idx] = 1;
					
					if (i == 0) {
						if (tipo == 3) {
							pagina[i] = p;
							durabilidade[i] = durab;
							IC.addCapacete(p);
							return true;
						} else {
							if (p == 0) {
								pagina[i] = p;
								durabilidade[i] = -1;
								IC.addCapacete(p);
								return true;
							}
						}
					}

					if (i == 3) {
						if (tipo == 1) {
							pagina[i] = p;
							durabilidade[i] = durab;
							IC.addBlusa(p);
							return true;
						} else {
							if (p == 0) {
								pagina[i] = p;
								durabilidade[i] = -1;
								IC.addBlusa(p);
								return true;
							}
						}
					}

					if (i == 6) {
						if (tipo == 2) {
							pagina[i] = p;
							durabilidade[i] = durab;
							IC.addCalca(p);
							return true;
						} else {
							if (p == 0) {
								pagina[i] = p;
								durabilidade[i] = -1;
								IC.addCalca(p);
								return true;
							}
						}
					}	
				}
			}

		}
		return false;

	}

	/**
	 * Same accept rules as setEquip but with no side effects, so callers can test a placement
	 * first.
	 */
	public boolean podeEquipar(int i, int p, boolean g, int qA) {
		
		if (!g) {

			if (qA == 0){
				p = 0;
			}

			if (i == 0 || i == 3
					|| i == 6) {
				int tipo = OtherTipos.isRoupa(p);

				if (tipo != 0 || p == 0) {
					
					if (i == 0) {
						if (tipo == 3) {
							return true;
						} else {
							if (p == 0){
								return true;
							}
						}
					}

					if (i == 3) {
						if (tipo == 1) {
							return true;
						} else {
							if (p == 0) {
								return true;
							}
						}
					}

					if (i == 6) {
						if (tipo == 2) {
							return true;
						} else {
							if (p == 0) {
								return true;
							}
						}
					}	
				}
			}

		}
		return false;
		
	}

	/**
	 * Nine-slot grid: item id, the flag passed with it to Recipes.getMascaredId, stack size, and
	 * durability (-1 for none).
	 */
	public int[] pagina, quantidade, durabilidade;
	public Book[] book;
	public boolean[] pagina_aux;

	/*
	 * Indices do crafting table:
	 * 
	 * ____________ | 0 | 1 | 2 | | 3 | 4 | 5 | | 6 | 7 | 8 | ------------- ob.: 0,
	 * 3 e 6 -> Serao utilizados para os armors
	 */

	public void setItem(int i, int p, boolean g, int qA, boolean atualizaReceita,
			int durab, Book book1, ManageInventario IC) {

		// A negative index changes nothing, but the recipe is still recomputed when requested.
		if (i >= 0) {
			if (qA > 0) {
				// Armor slots go through setEquip and never trigger a recipe check.
				if (i == 0 || i == 3
						|| i == 6) {
					setEquip(i, p, g, qA, IC, durab);
					atualizaReceita = false;
				} else {
					// Stacks are capped at 64.
					if (qA > 64) {
						qA = 64;
					}
					book[i] = book1;
					pagina[i] = p;
					pagina_aux[i] = g;
					quantidade[i] = qA;
					
					// Durability is kept only for unflagged items whose maxGastavel is not -1.
					if (g) {
						durabilidade[i] = -1;
					}else {
						int dur = OtherTipos.maxGastavel(p, false);
						if (dur == -1) {
							durabilidade[i] = -1;
						} else {
							durabilidade[i] = durab;
						}
					}
					
					if (p == 0) {
						quantidade[i] = 0;
					}
				}
			} else {
				// A count of zero or less clears the slot.
				if (i == 0 || i == 3
						|| i == 6) {
					setEquip(i, 0, false, 0, IC, -1);
					atualizaReceita = false;
				} else {
					zeraItem(i);
				}
			}
				
		}
		if (atualizaReceita) {
			verificaReceita();
		}

	}

	/**
	 * For each filled entry, the quantity is multiplicador times the recipe's output. Example:
	 * multiplicador 20 and quantidade_produto 4 give 80; total_produto_quant keeps 80 while
	 * produto_quant is capped at 64.
	 */
	public void verificaReceita() {
		
		Recipes.getResult(pagina, pagina_aux, quantidade, resp);
		n_produtos = 0;
		
		for (int i = 0; i < MAX_RECEITAS; i++) {
			if (resp[i].receita != null) {
				has_produto[i] = true;
				subtract[i] = resp[i].receita.quantidade_produto;
				
				produto_quant[i] = resp[i].multiplicador
						* subtract[i];
				
				total_produto_quant[i] = produto_quant[i];
				
				if (produto_quant[i] > 64) {
					produto_quant[i] = 64;
				}
				
				produto_eh_box[i] = resp[i].receita.eh_box_produto;

				produto_id[i] = resp[i].receita.id_produto;
				recipe_aux[i] = resp[i].receita;
				
				// Durability is looked up only for non-box products.
				if (!produto_eh_box[i]) {
					
					produto_durab[i] = OtherTipos.maxGastavel(
							produto_id[i], false);
					
				}

				n_produtos ++;
			} else {
				
				recipe_aux[i] = null;
				produto_eh_box[i] = false;
				produto_id[i] = 0;
				has_produto[i] = false;
				produto_quant[i] = 0;
				total_produto_quant[i] = 0;
				produto_durab[i] = -1;
				
			}
		}
		
	}

	public void zeraItem(int i) {
		if (i >= 0) {
			book[i] = null;
			pagina[i] = 0;
			pagina_aux[i] = false;
			quantidade[i] = 0;
			durabilidade[i] = -1;
		}
	}

	/**
	 * Takes n units of result i. The achievement checks for ids 24 and 124 and the byproduct drops
	 * read the grid before the ingredients are consumed below, so moving them after consumption
	 * could miss ingredients that were used up.
	 */
	public void pegou_craftado(int n, int i) {
		if (!Achievements.jaFezO(16) && n > 0 && !produto_eh_box[i] && 79 == produto_id[i]) {
			boolean agua = false;
			for (int j=0;j<pagina.length;j++){
				if (pagina[j] == 24){
					agua = true;
				}
			}
			if (agua) {
				Achievements.fezO(16);
			}
		}

		if (!Achievements.jaFezO(17) && n > 0 && !produto_eh_box[i] && 79 == produto_id[i]) {
			boolean leite = false;
			for (int j=0;j<pagina.length;j++){
				if (pagina[j] == 124){
					leite = true;
				}
			}
			if (leite) {
				Achievements.fezO(17);
			}
		}
		
		// certos ingredientes deixam um item no chao ao serem usados
		if (n > 0 && !produto_eh_box[i]) {
			if (produto_id[i] == 65) {
				for (int j = 0; j < pagina.length; j++) {
					if (pagina[j] == 323) {
						MRenderer.joga_item_no_chao(291, false, 1,
								-1, null, MRenderer.last_pos[0],
								MRenderer.last_pos[1], true, false);
						break;
					} else {
						if (pagina[j] == 326) {
							MRenderer.joga_item_no_chao(324, false, 1,
									-1, null, MRenderer.last_pos[0],
									MRenderer.last_pos[1], true, false);
							break;
						}
					}
				}
			}
			
			if (produto_id[i] == 374) {
				for (int j = 0; j < pagina.length; j++) {
					if (pagina[j] == 323) {
						MRenderer.joga_item_no_chao(291, false, 1,
								-1, null, MRenderer.last_pos[0],
								MRenderer.last_pos[1], true, false);
						break;
					} else {
						if (pagina[j] == 326) {
							MRenderer.joga_item_no_chao(324, false, 1,
									-1, null, MRenderer.last_pos[0],
									MRenderer.last_pos[1], true, false);
							break;
						}
					}
				}
			}
		}
		
		// After a preview, the backed-up map is used and the quantities are first restored, so
		// consumption is applied once to the original amounts.
		HashMap<Integer, Integer> map_used;
		
		if (pre_pegou == false){
			map_used = recipe_aux[i].map;
		}else{
			map_used = map_bkp;
			roll_back_craftado();
		}

		subtract_aux.clear();
		
		// Integer division. Example: n=8 with subtract 4 gives 2 crafts, so an ingredient whose
		// map value is 3 loses 6 units. A subtract of 0 throws ArithmeticException.
		int multiplicador = n / subtract[i];

		// quantidade_bkp : [0]: craft esquerdo superior
		// [1]: craft direito superior
		// [2]: craft esquerdo inferior
		// [3]: craft direito inferior

		for (int m = 0; m < 4; m++) {

			// Maps m = 0, 1, 2, 3 to slots 1, 2, 4, 5.
			int b = 0;

			if (m == 0) {
				b = 1;
			} else {
				if (m == 1) {
					b = 2;
				} else {
					if (m == 2) {
						b = 4;
					} else {
						if (m == 3) {
							b = 5;
						}
					}
				}
			}

			if (quantidade[b] > 0) {
				int id = Recipes.getMascaredId(pagina[b],
						pagina_aux[b]);
				// Example: 6 units are needed and slot 1 holds 4, so slot 1 is emptied and 2 are
				// recorded; a later slot with the same id then loses 2. Every masked id found in
				// these slots must be a key of map_used, or unboxing throws NullPointerException.
				Integer sub_c = subtract_aux.get(id);

				if (sub_c == null) {
					sub_c = map_used.get(id) * multiplicador;
				}

				if (quantidade[b] >= sub_c) {
					subtract_aux.put(id, 0);
				} else {
					subtract_aux.put(id, sub_c - quantidade[b]);
				}

				int remove = quantidade[b] - sub_c;
				if (remove <= 0) {
					zeraItem(b);
				} else {
					quantidade[b] = remove;
				}

			}

			// Records what is left for a later rollback.
			quantidade_bkp[m] = quantidade[b];
		}

		if (!Achievements.jaFezO(8) && n > 0 && !produto_eh_box[i]
				&& OtherTipos.ehPicareta(produto_id[i])) {
			Achievements.fezO(8);
		}

		if (!Achievements.jaFezO(9) && n > 0 && !produto_eh_box[i]
				&& OtherTipos.isEspada(produto_id[i], false)) {
			Achievements.fezO(9);
		}

		if (!Achievements.jaFezO(20) && n > 0 && !produto_eh_box[i] && 13 == produto_id[i]) {
			Achievements.fezO(20);
		}

		if (!Achievements.jaFezO(19) && n > 0 && !produto_eh_box[i] && 12 == produto_id[i]) {
			Achievements.fezO(19);
		}

		if (!Achievements.jaFezO(30) && n > 0 && !produto_eh_box[i]) {

			if (OtherTipos.getToolN(produto_id[i]) >= 3) {
				Achievements.fezO(30);
			}

		}

		if (!Achievements.jaFezO(31) && n > 0 && !produto_eh_box[i]) {

			int ni = OtherTipos
					.getArmorN(produto_id[i]);

			if (ni >= 1 && ni <= 4) {
				Achievements.fezO(31);
			}

		}

		// Granted when exactly 64 are taken, whatever the product.
		if (!Achievements.jaFezO(14) && n == 64) {
			Achievements.fezO(14);
		}

		if (!Achievements.jaFezO(41) && n > 0 && !produto_eh_box[i] && 72 == produto_id[i]) {
			Achievements.fezO(41);
		}

		if (!Achievements.jaFezO(42) && n > 0 && !produto_eh_box[i] && 70 == produto_id[i]) {
			Achievements.fezO(42);
		}

		if (!Achievements.jaFezO(43) && n > 0 && !produto_eh_box[i] && 68 == produto_id[i]) {
			Achievements.fezO(43);
		}
		
		if (!Achievements.jaFezO(63) && n > 0 && !produto_eh_box[i] && OtherTipos.ehVaso(produto_id[i])) {
			Achievements.fezO(63);
		}
		
		boolean c0 = Achievements.jaFezO(44), c1 = Achievements.jaFezO(73);
		if ((!c0 || !c1)
				&& n > 0 && !produto_eh_box[i]
				) {
			
			if (OtherTipos.ehCorMixada(produto_id[i])) {
				
				if (!c0) {
					Achievements.fezO(44);
				}
				
			}else {
				
				if (!c1 && OtherTipos.ehSofaColorido(produto_id[i])) {
					
					Achievements.fezO(73);
					
				}
				
			}

		}
		
		// Unlike its neighbours, this check does not require n > 0.
		if (!Achievements.jaFezO(72) && !produto_eh_box[i]
				&& OtherTipos.ehChapeu(produto_id[i])) {
			Achievements.fezO(72);
		}
		
		boolean c2 = Achievements.jaFezO(94), c3 = Achievements.jaFezO(93);
		if (!c2 && n > 0 && !produto_eh_box[i] && 295 == produto_id[i]) {

			Achievements.fezO(94);

		}
		
		if (!c3 && n > 0 && !produto_eh_box[i]
				&& 293 == produto_id[i]) {

			Achievements.fezO(93);

		}
		
		if (!Achievements.jaFezO(104) && n > 0 && !produto_eh_box[i] && 367 == produto_id[i]) {

			Achievements.fezO(104);

		}

		if (!Achievements.jaFezO(83) && n > 0 && produto_eh_box[i] && 29 == produto_id[i]) {

			// fezO is called once per unit taken.
			for (int i1 = 0; i1 < n; i1++) {
				Achievements.fezO(83);
			}

		}

		if (!Achievements.jaFezO(70) && n > 0 && produto_eh_box[i] && 28 == produto_id[i]) {
			for (int i1 = 0; i1 < n; i1++) {
				Achievements.fezO(70);
			}
		}

		if (!Achievements.jaFezO(62) && n > 0 && !produto_eh_box[i]) {

			int pi = produto_id[i];

			if (pi == 63 || pi == 64 || pi == -81) {
				Achievements.fezO(62);
			}

		}

		if (!Achievements.jaFezO(46) && n > 0
				&& !produto_eh_box[i] && produto_id[i] == 299) {

			Achievements.fezO(46);

		}
		
		if (!Achievements.jaFezO(124) && n > 0
				&& !produto_eh_box[i] && produto_id[i] == 465) {

			Achievements.fezO(124);

		}

		// Clears the cached result before recomputing from the reduced grid.
		produto_eh_box[i] = false;
		produto_id[i] = 0;
		has_produto[i] = false;
		produto_quant[i] = 0;
		total_produto_quant[i] = 0;
		produto_durab[i] = -1;

		verificaReceita();

	}

	/**
	 * Restores only quantities, which is enough because the preview never changes ids or
	 * durability; the backup is zeroed afterwards.
	 */
	public void roll_back_craftado() {
		pre_pegou = false;
		for (int m = 0; m < 4; m++) {

			int b = 0;

			if (m == 0) {
				b = 1;
			} else {
				if (m == 1) {
					b = 2;
				} else {
					if (m == 2) {
						b = 4;
					} else {
						if (m == 3) {
							b = 5;
						}
					}
				}
			}

			quantidade[b] = quantidade_bkp[m];

			quantidade_bkp[m] = 0;
		}

	}
	
	/**
	 * Recipe map saved by the preview so pegou_craftado can consume with it after rollback.
	 */
	HashMap<Integer, Integer> map_bkp;

	/**
	 * Backs up each slot before subtracting, using the same spreading as pegou_craftado. Emptied
	 * slots get count 0 but keep their id, so a rollback restores them; a null map subtracts one
	 * unit per craft.
	 */
	public void pre_pegou_craftado(int n, int i) {
		pre_pegou = true;
		subtract_aux.clear();
		
		int multiplicador = n / subtract[i];
		HashMap<Integer, Integer> map_used = recipe_aux[i].map;
		
		map_bkp = recipe_aux[i].map;
		
		// quantidade_bkp : [0]: craft esquerdo superior
		// [1]: craft direito superior
		// [2]: craft esquerdo inferior
		// [3]: craft direito inferior

		for (int m = 0; m < 4; m++) {

			int b = 0;

			if (m == 0) {
				b = 1;
			} else {
				if (m == 1) {
					b = 2;
				} else {
					if (m == 2) {
						b = 4;
					} else {
						if (m == 3) {
							b = 5;
						}
					}
				}
			}

			quantidade_bkp[m] = quantidade[b];

			if (quantidade[b] > 0) {
				int id = Recipes.getMascaredId(pagina[b],
						pagina_aux[b]);
				Integer sub_c = subtract_aux.get(id);

				if (sub_c == null) {
					if (map_used != null) {
						sub_c = map_used.get(id) * multiplicador;
					} else {
						sub_c = multiplicador;
					}
				}

				if (quantidade[b] >= sub_c) {
					subtract_aux.put(id, 0);
				} else {
					subtract_aux.put(id, sub_c - quantidade[b]);
				}

				int remove = quantidade[b] - sub_c;
				if (remove <= 0) {
					quantidade[b] = 0;
				} else {
					quantidade[b] = remove;
				}

			}

		}

	}
	
	/**
	 * Plays the break effect and clears the id and durability; the count is left as is.
	 */
	private void quebraArmor(int i) {
		ManejaEfeitos.quebra();
		pagina[i] = 0;
		durabilidade[i] = -1;
	}
	
	/**
	 * quanto o tempo está ligado..
	 */
	public int gastaComb(float t) {
		
		if (durabilidade[3] > 0) {
			acc += (perSecond) * t;
			if (acc >= 1) {
				durabilidade[3] -= 1;
				acc = 0;
			}
			return durabilidade[3];
		} else {
			durabilidade[3] = 0;
		}
		
		return -1;
		
	}
	
	/**
	 * adiciona combustivel
	 */
	public void putComb(int qt) {
		
		// The total is capped at the torso item's maxGastavel.
		int max = OtherTipos.maxGastavel(pagina[3], false);
		durabilidade[3] += qt;
		
		if (durabilidade[3] > max) {
			durabilidade[3] = max;
		}
		
	}
	
	/**
	 * Subtracts dmg from each worn piece that has durability; id 295 in the torso is skipped. f
	 * needs at least three entries (helmet, torso, legs), and a flag is only ever set to true,
	 * never cleared.
	 */
	public void gastaArmor(int dmg, boolean[] f) {

		if (pagina[0] != 0 && durabilidade[0] != -1) {
			durabilidade[0] -= dmg;
			if (durabilidade[0] <= 0) {
				quebraArmor(0);
				f[0] = true;
			}
		}

		if (pagina[3] != 0 && pagina[3] != 295 && durabilidade[3] != -1) {
			durabilidade[3] -= dmg;
			if (durabilidade[3] <= 0) {
				quebraArmor(3);
				f[1] = true;
			}
		}

		if (pagina[6] != 0 && durabilidade[6] != -1) {
			durabilidade[6] -= dmg;
			if (durabilidade[6] <= 0) {
				quebraArmor(6);
				f[2] = true;
			}
		}

	}

	/**
	 * Compound assignment truncates 70% to int. Example: 10 becomes 7, and 1 becomes 0, which
	 * breaks the piece.
	 */
	public void penalizaArmor(boolean[] f) {

		if (pagina[0] != 0 && durabilidade[0] != -1) {

			durabilidade[0] *= 0.7f;

			if (durabilidade[0] <= 0) {
				quebraArmor(0);
				f[0] = true;
			}
		}

		if (pagina[3] != 0 && pagina[3] != 295 && durabilidade[3] != -1) {

			durabilidade[3] *= 0.7f;

			if (durabilidade[3] <= 0) {
				quebraArmor(3);
				f[1] = true;
			}
		}

		if (pagina[6] != 0 && durabilidade[6] != -1) {

			durabilidade[6] *= 0.7f;

			if (durabilidade[6] <= 0) {
				quebraArmor(6);
				f[2] = true;
			}
		}

	}

	public int getCapacete() {
		return pagina[0];
	}

	public int getTorso() {
		return pagina[3];
	}

	public int getCalca() {
		return pagina[6];
	}

	public int getDurabCapacete() {
		return durabilidade[0];
	}

	public int getDurabTorso() {
		return durabilidade[3];
	}

	public int getDurabCalca() {
		return durabilidade[6];
	}

	/**
	 * These read the stored page 2; wear from gastaArmor reaches these arrays only when
	 * changeArmorPage saves the grid.
	 */
	public int getCapacete_pag2() {
		return pagina2Armor[0];
	}

	public int getTorso_pag2() {
		return pagina2Armor[1];
	}

	public int getCalca_pag2() {
		return pagina2Armor[2];
	}

	public int getDurabCapacete_pag2() {
		return durabilidade2Armor[0];
	}

	public int getDurabTorso_pag2() {
		return durabilidade2Armor[1];
	}

	public int getDurabCalca_pag2() {
		return durabilidade2Armor[2];
	}
	
	/**
	 * Clears the page 2 ids and sets their durability to 0; counts are left as they are.
	 */
	public void reset_pag2() {
		pagina2Armor[0] = 0;
		pagina2Armor[1] = 0;
		pagina2Armor[2] = 0;
		
		durabilidade2Armor[0] = 0;
		durabilidade2Armor[1] = 0;
		durabilidade2Armor[2] = 0;
	}
	
	/**
	 * True unless OtherTipos.isRoupa returns -1.
	 */
	public boolean isEquip(int i) {
		return OtherTipos.isRoupa(i) != -1;
	}

	/**
	 * True only for the armor slots 0, 3 and 6.
	 */
	public boolean validI(int i) {
		return i == 0
				|| i == 3
				|| i == 6;
	}
	
}
