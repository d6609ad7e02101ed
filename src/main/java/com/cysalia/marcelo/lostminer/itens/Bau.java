/*
 * Serializable holder of a page count, indexes, parallel int arrays, books and block flags, with
 * no behavior.
 */
package com.cysalia.marcelo.lostminer.itens;

import java.io.Serializable;

public class Bau implements Serializable{
	private static final long serialVersionUID = 1L;
	public boolean aceita_up=false;
	public int paginas=1;
	public int i;
	public int[] paginab;
	public int[] quantidadeb;
	public int j;
	public Book[] books;
	public boolean[] is_block;
}
