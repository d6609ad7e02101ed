package com.cysalia.marcelo.lostminer.itens;

import java.util.HashMap;

/** A compiled recipe: product and map from Recipes.getMascaredId of each ingredient to its quantity. */
public class Recipes_uniq {
	public int id_produto;
	public boolean eh_box_produto;
	public int quantidade_produto;
	public HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
}
