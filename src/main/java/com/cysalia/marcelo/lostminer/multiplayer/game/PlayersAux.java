package com.cysalia.marcelo.lostminer.multiplayer.game;

/**
 * Id and name of one connected player, as MultiPlayer.getIds lists them.
 */
public class PlayersAux {
	
	public int id;
	public String nome;
	
	public PlayersAux(int id, String nome) {
		this.id = id;
		this.nome = nome;
	}
	
}
