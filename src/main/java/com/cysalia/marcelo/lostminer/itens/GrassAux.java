package com.cysalia.marcelo.lostminer.itens;

/** Cell (global row i, column j, layer h) waiting to turn into grass. */
public class GrassAux {
	public int i, j, h;
}
