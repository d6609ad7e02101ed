package com.cysalia.marcelo.lostminer.itens;

/** A written book carried as an item; only its text is kept. */
public class Book implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public String texto;

	public Book(String texto) {
		this.texto = texto;
	}
}
