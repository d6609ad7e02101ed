/*
 * Translates between enumeration indices 0 to QUANTOS-1 and biome constants: getBioma maps an
 * index to a biome, and getValor inverts it by scanning the indices.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

public class Biomas {
	public static final int TUNDRA = 1, WETLAND = 2, MOUNTAINS = 3, BIOMA_TESTE = 11, DESERT = 10,
	GRASSLAND = 4, SHRUBLAND = 5, FOREST = 6,
	 RAINFOREST_B = 7, RAINFOREST_A = 8, ROCKCLIFFS = 9
	;
	public static int QUANTOS = 16;
	/**
	 * Several indices share a biome, so the lowest wins: TUNDRA gives 0, not 10; -1 comes back
	 * only if no index below QUANTOS maps to the value.
	 */
	public static int getValor(int bioma) {
		//retorna o valor numerico do bioma
		for (int i = 0; i < QUANTOS; i++)
			if (getBioma(i) == bioma)
				return i;
		return -1;
	}

	public static int getBioma(int valor) {
		//retorna o valor do bioma a partir da sua enumeracao
		int tmp = FOREST;
		switch (valor) {
		case 0:
		case 10:
			tmp = TUNDRA;
			break;
		case 1:
		case 11:
			tmp = WETLAND;
			break;
		case 2:
			tmp = MOUNTAINS;
			break;
		case 3:
		case 12:
			tmp = GRASSLAND;
			break;
		case 4:
		case 13:
			tmp = SHRUBLAND;
			break;
		case 5:
		case 14:
			tmp = FOREST;
			break;
		case 7:
			tmp = RAINFOREST_A;
			break;
		case 8:
			tmp = ROCKCLIFFS;
			break;
		case 9:
			tmp = DESERT;
			break;
		case 15:
			tmp = BIOMA_TESTE;
			break;
		// Index 6 and every index outside 0 to 15 land here.
		default:
			tmp = RAINFOREST_B;
			break;
		}
		return tmp;
	}
}
