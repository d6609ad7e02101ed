/*
 * Builds the furnace recipe table once through inicializa and answers lookups from it. Every
 * recipe goes into listaToRecipe, which getResult scans by ingredient. Primary recipes also go
 * into listaToRecipeBook, which getRecipe and procuraitem index, while alternatives hang off the
 * preceding primary recipe.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

import java.util.ArrayList;

public class FornoRecipes {
	
	/**
	 * Primary recipes only, in insertion order; alternatives live in each entry's alternatives
	 * list.
	 */
	public static ArrayList<RecipeSimpleForno> listaToRecipeBook = new ArrayList<RecipeSimpleForno>();
    /**
     * All recipes, alternatives included, searched in order by getResult.
     */
    public static ArrayList<RecipeSimpleForno> listaToRecipe = new ArrayList<RecipeSimpleForno>();

	
	public static RecipeSimpleForno getRecipe (int ind) {
		// Returns null for an index past the end; a negative index reaches ArrayList.get and
		// throws.
		if (ind >= listaToRecipeBook.size()) return null;
		
		return listaToRecipeBook.get(ind);
	}
	
	/**
	 * Searches only primary recipes and returns the index of the first whose product matches both
	 * id and block flag, or -1.
	 */
	public static int procuraitem (boolean mk_blk, int id) {
		for (int c = 0; c < listaToRecipeBook.size(); c++) {
			RecipeSimpleForno temp = listaToRecipeBook.get(c);
			if (temp.ehBoxProduto == mk_blk && temp.idProduto == id) {
				return c;
			}
		}
		
		return -1;
	}
	
	/**
	 * Most recent primary recipe, which becomes the parent of the next alternative.
	 */
	public static RecipeSimpleForno lastrs;
	
	private static void addRecipe (int idp, boolean mk_blkp, int idi1, boolean mk_blk1, 
			int quantidadep, boolean inserir_tb) {
		addRecipe(idp, mk_blkp, idi1, mk_blk1, quantidadep, inserir_tb, 0);
	}
	
	/**
	 * X and Y hold the product's column and row times 16, and X1 and Y1 the ingredient's. These
	 * come from BlocosTipos for blocks and from OtherTipos otherwise; an ingredient id of 0 leaves
	 * X1 and Y1 unset. A nonzero tipo attaches the recipe to lastrs, so a primary recipe must be
	 * added first. With inserir_tb false, the recipe goes only into listaToRecipe.
	 */
	private static void addRecipe (int idp, boolean mk_blkp, int idi1, boolean mk_blk1, 
			int quantidadep, boolean inserir_tb, int tipo) {

		RecipeSimpleForno rs = new RecipeSimpleForno();
        rs.idProduto = idp;
        rs.ehBoxProduto = mk_blkp;
        rs.quantidade = quantidadep;

        if (mk_blkp) {
            rs.X = BlocosTipos.getColuna(idp, 1) * 16;
            rs.Y = BlocosTipos.getLinha(idp, 1) * 16;

            if (BlocosTipos.ehEscada(idp) != 0)
                rs.ehEscada = true;
        } else {
            rs.X = OtherTipos.getColuna(idp) * 16;
            rs.Y = OtherTipos.getLinha(idp) * 16;
        }

        rs.idIngrediente1 = idi1;

        rs.ehBox1 = mk_blk1;

        if (idi1 != 0) {
            if (mk_blk1) {
                rs.X1 = BlocosTipos.getColuna(idi1, 1) * 16;
                rs.Y1 = BlocosTipos.getLinha(idi1, 1) * 16;

                if (BlocosTipos.ehEscada(idi1) != 0)
                    rs.ehEscada1 = true;
            } else {
                rs.X1 = OtherTipos.getColuna(idi1) * 16;
                rs.Y1 = OtherTipos.getLinha(idi1) * 16;
            }

        }

        if (inserir_tb) {
        	if (tipo != 0) {
        		if (lastrs.alternatives == null) {
        			lastrs.alternatives = new ArrayList<RecipeSimpleForno>();
        		}
        		
        		lastrs.alternatives.add(rs);

        		
        	} else {
		        listaToRecipeBook.add(rs);
		        lastrs = rs;
        	}
        }

        listaToRecipe.add(rs);
	}
	
	public static void inicializa () {

		addRecipe(15, false, 23, false, 1, true);
		addRecipe(90, false, 91, false, 1, true);
		addRecipe(92, false, 93, false, 1, true);
		addRecipe(296, false, 297, false, 1, true);
		addRecipe(447, false, 446, false, 1, true);
		addRecipe(451, false, 450, false, 1, true);
		addRecipe(322, false, 321, false, 1, true);
		addRecipe(525, false, 524, false, 1, true);
		addRecipe(527, false, 526, false, 1, true);
		addRecipe(84, false, 83, false, 1, true);
		addRecipe(449, false, 448, false, 1, true);
		addRecipe(455, false, 454, false, 1, true);
		addRecipe(82, false, 81, false, 1, true);
		addRecipe(471, false, 470, false, 1, true);
		addRecipe(473, false, 472, false, 1, true);
		addRecipe(24, false, 32, true, 2, true);
		addRecipe(66, false, 296, false, 2, true);
		addRecipe(375, false, 374, false, 1, true);
		addRecipe(373, false, 372, false, 1, true);

		addRecipe(25, false, 21, true, 2, true);
		addRecipe(7, false, 22, true, 2, true);
		addRecipe(26, false, 23, true, 2, true);
		// Ingredients 65 and 62 both yield 4 of item 61, but only the first becomes a book entry.
		addRecipe(61, false, 65, false, 4, true);
		// alternativa da receita anterior
		addRecipe(61, false, 62, false, 4, true, 1);
		addRecipe(2, false, -76, true, 1, true);
		addRecipe(37, true, 36, true, 1, true);
		addRecipe(353, false, 37, true, 1, true);
		addRecipe(355, false, 354, false, 1, true);
	}
	
	/**
	 * Fills data for the first recipe whose ingredient matches both id and block flag. With no
	 * match it leaves 0, 0, 1, so callers test data[0] == 0. For example, ingredient 65 (not a
	 * block) gives 61, 0, 4.
	 */
	public static void getResult (int id, boolean mk_blk, int[] data) {
		data[0] = 0; //id
		data[1] = 0; //mk_blk (0 => false, 1 => true)
		data[2] = 1; //quantidade
		
		int tam = listaToRecipe.size();
		RecipeSimpleForno rs;
		
		for (int c = 0; c < tam; c++) {
			rs = listaToRecipe.get(c);
			
			if (rs.ehBox1 == mk_blk && rs.idIngrediente1 == id) {
				data[0] = rs.idProduto;
				
				if (rs.ehBoxProduto)
					data[1] = 1;
				else
					data[1] = 0;
				
				data[2] = rs.quantidade;
				
				return;
			}
		}
	}

    /**
     * Burning time comes from OtherTipos; alocaCombustivel scales it by 1000.
     */
    public static int getBurningTime (int id, boolean mk_blk) {
        return OtherTipos.getBurningTime(id, mk_blk);
    }

}
