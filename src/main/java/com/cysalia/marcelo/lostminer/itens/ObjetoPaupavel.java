package com.cysalia.marcelo.lostminer.itens;

/** Named world object: teleport, sign (placa), latex tap, or a player entry in GodServerBlit. */
public class ObjetoPaupavel implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public int tipo;//id do objeto colocado
	public int i, j;
	public String text;
	public int values_aux;
}
