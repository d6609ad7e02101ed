package com.cysalia.marcelo.lostminer.itens;

/** Furnace state: slot 0 input, 1 fuel, 2 output. Times in ms, closeddt in game seconds. */
public class Forno implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int i, j;
	public int upgrade = 0;
	public int[] pagina = new int[3];
	public int[] quantidade = new int[3];
	public boolean[] is_block = new boolean[3];
	public Book[] books = null;
	public boolean aceso = false;
	public int dt = 0;//progresso do item derretendo
	public float dt_comb = 0;//combustivel gasto
	public int TEMPO_COMB = 0;//duracao do combustivel atual
	public long closeddt = 0;
}
