/*
 * Holds one furnace recipe: a single ingredient with its box and ladder flags, the product and its
 * count, their X/Y coordinates, and optional alternative recipes.
 */
package com.cysalia.marcelo.lostminer.itens;

import java.util.ArrayList;

/** Furnace recipe: one ingredient gives quantidade products. */
public class RecipeSimpleForno {
	public int pos = -1;
	public int idProduto = 0;
	public boolean ehBoxProduto = false;
	public int quantidade = 0;
	public boolean ehEscada = false;

	public int idIngrediente1 = 0;
	public boolean ehBox1 = false;
	public boolean ehEscada1 = false;

	public int X, Y;
	public int X1, Y1;

	public ArrayList<RecipeSimpleForno> alternatives = null;
}
