package com.cysalia.marcelo.lostminer.multiplayer.game;

/**
 * An explosion already applied (random id ks, cell l,c and power h), kept for a few seconds so that
 * the same broadcast arriving again is not applied twice.
 */
public class ExplosoesAux {
	
	public static final long MS_VALIDO = 5000;
	
	public int id;
	public int l;
	public int c;
	public int h;
	public long criado;
	
	public ExplosoesAux(int id, int l, int c, int h) {
		this.id = id;
		this.l = l;
		this.c = c;
		this.h = h;
		criado = System.currentTimeMillis();
	}
	
	/**
	 * 1 = the same explosion (skip it), -1 = this record is old and must leave the list, 0 = another one.
	 */
	public int equal(int id, int l, int c, int h) {
		if (System.currentTimeMillis() - criado > MS_VALIDO)
			return -1;
		if (this.id == id && this.l == l && this.c == c && this.h == h)
			return 1;
		return 0;
	}
	
}
