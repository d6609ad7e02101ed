/*
 * Holds one pending action as a flat set of public fields: an action code, an id and type, a cell
 * triple l/c/h, and spare ints, booleans, floats, longs, bytes and strings whose meaning varies
 * with acao. iddodono carries an owner id, and invent an optional trader inventory that defaults
 * to null.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;

public class SomeToProcess {
	public int acao = 0;
	
	public int ID = 0;
	public int tipo = 0;
	
	public int l = 0;
	public int c = 0;
	public int h = 0;
	
	public int extra = 0;
	public int extraint1 = 0;
	public int extraint2 = 0;
	//boolean de baixo é pra poder mudar o que quiser pra qualquer um
	public boolean extra1 = false;
	public boolean extra2 = false;
	public boolean extra3 = false;
	public boolean extra4 = false;
	public boolean extra5 = false;
	public boolean extra6 = false;
	public boolean extra7 = false;
	public boolean extra8 = false;
	public boolean extra9 = false;
	public boolean extra10 = false;
	public boolean extra11 = false;
	public boolean extra12 = false;
	
	public float float1;
	public float float2;
	public float float3;
	public float float4;

	public long l1 = 0;
	public long l2 = 0;
	public long l3 = 0;

	public byte b1 = 0;
	public byte b2 = 0;

	
	public String texto;
	public String texto2;
	
	public int iddodono;
	public TraderInvent invent = null;
	

}
