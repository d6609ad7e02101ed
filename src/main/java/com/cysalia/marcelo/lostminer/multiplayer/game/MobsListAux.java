/*
 * Accumulates fixed 25-byte mob records in a buffer sized for MultiPlayer.maxMobs of them, then
 * packs them into one message and starts over.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;

public class MobsListAux {
    public int quantos = 0;  
    public byte[] lista_aux;
	
	public MobsListAux() {
		lista_aux = new byte[MultiPlayer.maxMobs * 25];
	}
	

    /**
     * Layout: byte 0 is 47, bytes 1 to 4 hold the timestamp, and records start at offset 5, so two
     * records give 1+50+4 = 55 bytes. Returns null when nothing was added.
     */
    public byte[] getArray_n_reset() {
    	byte[] dp;
    	if (quantos > 0) {
    		dp = MultiPlayer.getarraybyte(1 + (quantos * 25) + 4);
    		dp[0] = 47;
    		MultiPlayer.convertIntToByteArray(MultiPlayer.timestamp, dp, 1);
    		System.arraycopy(lista_aux, 0, dp, 5, (quantos*25));
    		quantos = 0;
    		
    		return dp;
    	}
    	return null;
    }

	/**
	 * Each call advances by one 25-byte slot regardless of temp's length.
	 */
	public void addBytes(byte[] temp) {
    	System.arraycopy(temp, 0, lista_aux, quantos*25, temp.length);
    	quantos++;
		
	}
    
}
