/*
 * Serializable record of world-level values: grid size counts, a seed, calendar and tick counters,
 * spawn and position, and two Date values with a millisecond count.
 */
package com.cysalia.marcelo.lostminer.utils;

import java.io.Serializable;
import java.util.Date;

public class BasicInfoToSave0 implements Serializable {
	/**
	 * Kept at 1L so existing saves still match; Date is Serializable, so both dates are written
	 * too.
	 */
	private static final long serialVersionUID = 1L;
	public int CHUNKPERGRUPO;
	public int idGen;
	public long dia_atual;
	public long ano_atual;
	public float segundo_atual;
	public int qualdirecao;
	public int spawni;
	public int spawnj;
	public float y;
	public float x;
	
	public int AIRCHUNKS;
	public int HCHUNKS;
	public int MCHUNKS;
	public int NCHUNKS;
	public int LADOCHUNKS;
	public int NIVELMAR;
	public int JMAX;
	public int J_PER_GRUPOCHUNK;
	public long mySeed;
	public int QUANTOSCHUNKDISK;
	public String v;
	
	public Date startdate;
	public long startmilis;
	public Date lastdate;
	public long tiques;
	public long ingameseconds;
	public float tiqueaux;
	
	
	
}
