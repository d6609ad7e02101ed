package com.cysalia.marcelo.lostminer.itens;

/** One craft match: the recipe and how many times the grid can make it. */
public class Recipes_resp {
	public Recipes_uniq receita;
	public int multiplicador;
}
