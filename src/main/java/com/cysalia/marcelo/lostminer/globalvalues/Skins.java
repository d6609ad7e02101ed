/*
 * Lists the numeric skin ids and splits an index into i/8 and i%8 for texture placement. It also
 * keeps a map from skin id to list position, which setPosLista fills and getPosLista reads.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import java.util.HashMap;

public class Skins {
	public static int DEFAULTMALE = 0;
	public static int DEFAULTFEMALE=1;
	public static int DOG=2;
	public static int ATLETA=3;
	public static int LUKE=4;
	public static int STEVE=5;
	public static int ALEX=6;
	public static int DOC1=7;
	public static int LINDA=8;
	public static int VENGETTA=9;
	public static int VENON=10;
	public static int ADTIME=11;
	public static int PANDA=12;
	public static int PATO=13;
	public static int NU=14;
	public static int PALHACO=15;
	public static int OVER=16;
	public static int OLD=17;
	public static int MORTE=18;
	public static int JOHNNY=19;
	public static int TERRARIA=20;
	public static int TERRARIAF=21;
	public static int ALERQUINA=22;
	public static int ONEPIECE=23;
	public static int USER1=24;
	public static int USER2=25;
	public static int USER3=26;
	public static int MASK=27;
	public static int ACTION=28;
	public static int GREY=29;
	public static int ULTRAMAN=30;
	public static int ALDO=31;
	public static int NOTCH=32;
	public static int VIKING=33;
	public static int ZUMBI=34;
	public static int SANIC=35;
	public static int BATMAN=36;
	public static int INDY=37;
	public static int SAPO=38;
	public static int INFRINGIO=39;
	public static int TANATOS=40;
	public static int TERRAPLAY=41;
	public static int ANDROID=42;
	public static int JASON=43;
	public static int LUIGI=44;

	/**
	 * Every getTexturePos call reuses this array, so each call overwrites what an earlier caller
	 * received; copy the values before calling again.
	 */
	private static int[] res=new int[2];
	private static HashMap<Integer, Integer> map=new HashMap<>();

	//divide o numero por 8 e retorna resto e quociente
	public static int[] getTexturePos(int i){
		// Index 0 holds the quotient and index 1 the remainder; for example, 13 gives {1, 5}.
		res[0]=i/8;
		res[1]=i%8;
		return res;
	}

	public static int getPosLista(int id){
		// An unknown id returns 0, which cannot be told apart from an id stored at position 0.
		Integer res=map.get(id);
		if(res!=null)
			return res;
		return 0;
	}

	/**
	 * The arguments come in (pos, id) order, but id is the key; a later call with the same id
	 * replaces its position.
	 */
	public static void setPosLista(int pos, int id){
		map.put(id, pos);
	}
}
