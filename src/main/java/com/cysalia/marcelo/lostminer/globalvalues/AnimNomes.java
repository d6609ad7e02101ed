/*
 * Assigns integer codes to animation states and converts between the two mounted-animation
 * families, 20 to 24 and 27 to 31, which pair up in the same order; it also tells which states are
 * driven by horizontal or vertical velocity.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

public class AnimNomes {
	public static int nulo = 0,
	comendo = 1,
	walk = 2,
	double_jump = 3,
	fall = 4,
	fall_p = 5,
	fall_bat = 6,
	dormindo = 7,
	escada = 8,
	blood = 9,
	botando = 10,
	stand = 11,
	fly = 12,
	quebra_lado = 13,
	stop = 14,
	bloq = 15,
	walk_bat = 16,
	quebra_baixo = 17,
	ataque = 18,
	player = 19,
	mount_stand = 20,
	mount_walk = 21,
	mount_stop = 22,
	mount_fly1 = 23,
	mount_fly2 = 24,
	smoke1 = 25,
	smoke2 = 26,
	mount_stand_pig = 27,
	mount_walk_pig = 28,
	mount_stop_pig = 29,
	mount_fly1_pig = 30,
	mount_fly2_pig = 31
	;
	
	/**
	 * For ntipo 43 the 27–31 codes map down to 20–24, otherwise 20–24 map up to 27–31; e.g.
	 * mount_walk 21 becomes 28 for any other ntipo, and any code outside the family being
	 * converted returns unchanged.
	 */
	public static int getAnimMontaria(int anim, int ntipo){
		if(ntipo==43){//pig
			if(anim==mount_stand_pig)
				return mount_stand;
			if(anim==mount_walk_pig)
				return mount_walk;
			if(anim==mount_stop_pig)
				return mount_stop;
			if(anim==mount_fly1_pig)
				return mount_fly1;
			if(anim==mount_fly2_pig)
				return mount_fly2;
		}else{//else do pig
			if(anim==mount_stand)
				return mount_stand_pig;
			if(anim==mount_walk)
				return mount_walk_pig;
			if(anim==mount_stop)
				return mount_stop_pig;
			if(anim==mount_fly1)
				return mount_fly1_pig;
			if(anim==mount_fly2)
				return mount_fly2_pig;
		}
		return anim;
	}
	
	public static boolean getVelXdep(int anim){
		return anim == AnimNomes.walk || anim == AnimNomes.mount_walk || anim == AnimNomes.escada
				|| anim == AnimNomes.walk_bat;
	}
	
	public static boolean getVelYdep(int anim){
		return anim == AnimNomes.escada;
	}
}
