/*
 * Builds the terrain of one column group from the world seed alone, so a group comes out the same
 * for the same seed. The constructor fixes the salt and the stratum bounds. lat turns lattice
 * coordinates plus a layer number into pseudo-random values, and ruido and ruido2 blend them
 * smoothly; getBioma and getSuperficie use them to pick each column's biome and surface row.
 * coluna fills one column's two layers, plant rows and water rows into buffers, and createTerrain
 * runs it for every column of the group, copying the buffers into new MatrixChunks and computing
 * vertical light as it goes.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.globalvalues.Biomas;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.utils.myRandom;

/**
 * Gera os grupos de chunks a partir da semente do mundo; o mesmo grupo sai sempre igual para a mesma
 * semente (grupos sem arquivo sao refeitos). Linha i cresce para baixo: ar ate a superficie (acima
 * de NIVELMAR), depois terra, os 8 estratos (PERC1..PERC8) com minerios e cavernas, e bedrock.
 */
public class TerrainGenerator {
	private static final int L = ChunkValues.LARGURA;
	/**
	 * TAM_BIOMA is the width in columns of one biome cell before its jitter; PRAIA is how many
	 * columns from either world edge count as beach.
	 */
	private static final int TAM_BIOMA = 72, PRAIA = 12;
	private final myRandom rnd;
	/**
	 * The low 16 bits of the seed folded with its upper half, added to the first coordinate of
	 * every lat call so different seeds sample different lattice points.
	 */
	private final int salt;
	// limites (linhas globais) dos estratos; estrato k vai de estratos[k-1] a estratos[k]-1
	private final int[] estratos = new int[10];

	/**
	 * Each stratum bound is sea level plus the running sum of the PERC fractions times the
	 * underground depth: with a depth of 200, PERC1 0.1 and PERC2 0.15, bounds 1 and 2 fall 20 and
	 * 50 rows below NIVELMAR. Bound 9 is set to LASTUNDERGROUNF directly, so the last stratum ends
	 * at the bottom row whatever the fractions add up to.
	 */
	public TerrainGenerator(long seed) {
		rnd = new myRandom(seed);
		salt = (int) ((seed ^ (seed >>> 32)) & 0xFFFF);
		float[] perc = { ChunkValues.PERC1, ChunkValues.PERC2, ChunkValues.PERC3, ChunkValues.PERC4, ChunkValues.PERC5,
				ChunkValues.PERC6, ChunkValues.PERC7, ChunkValues.PERC8 };
		int prof = ChunkValues.LASTUNDERGROUNF - ChunkValues.NIVELMAR;
		float acum = 0;
		estratos[0] = ChunkValues.NIVELMAR;
		for (int k = 0; k < 8; k++) {
			acum += perc[k];
			estratos[k + 1] = ChunkValues.NIVELMAR + (int) (prof * acum);
		}
		estratos[9] = ChunkValues.LASTUNDERGROUNF;
	}

	// valor 0..1 de uma rede 2D
	private float lat(int a, int b, int s) {
		// Depends only on the seed, the two lattice coordinates and the layer number s, so any
		// column can be regenerated on its own; each s gives a separate noise layer.
		return rnd.random(a * 7349 + s * 131 + salt, b * 3571 + s * 17 + 1);
	}

	private static float suave(float t) {
		// Smoothstep: 0 and 1 map to themselves with zero slope, 0.5 to 0.5 and 0.25 to 0.15625,
		// so the interpolated noise has no corners at lattice points.
		return t * t * (3 - 2 * t);
	}

	// ruido suave 1D de periodo escala
	private float ruido(int j, int escala, int s) {
		// floorDiv keeps the cell right for negative columns: j = -1 with escala 24 gives cell -1
		// and a fraction of 23/24, not cell 0.
		int a = Math.floorDiv(j, escala);
		float t = suave((j - a * escala) / (float) escala);
		float v0 = lat(a, 0, s), v1 = lat(a + 1, 0, s);
		// Blends the two lattice values around j: v0 0.2 and v1 0.6 at a smoothed t of 0.5 give
		// 0.4.
		return v0 + (v1 - v0) * t;
	}

	// ruido suave 2D
	private float ruido2(int i, int j, int ei, int ej, int s) {
		int a = Math.floorDiv(i, ei), b = Math.floorDiv(j, ej);
		float ti = suave((i - a * ei) / (float) ei), tj = suave((j - b * ej) / (float) ej);
		float v00 = lat(a, b, s), v01 = lat(a, b + 1, s), v10 = lat(a + 1, b, s), v11 = lat(a + 1, b + 1, s);
		float c0 = v00 + (v01 - v00) * tj, c1 = v10 + (v11 - v10) * tj;
		// Interpolates along j in both lattice rows first, then between the two results along i.
		return c0 + (c1 - c0) * ti;
	}

	/** Bioma (constante de Biomas) da coluna global j. */
	public int getBioma(int j) {
		// Biome cells are TAM_BIOMA columns wide, but each cell's lat value shifts its columns by
		// up to 16 before the division, so borders wobble: j 140 is in cell 1, and a shift of 8
		// gives 148, which is cell 2.
		int r = Math.floorDiv(j + (int) (lat(Math.floorDiv(j, TAM_BIOMA), 3, 9) * 16), TAM_BIOMA);
		// The modulo keeps the index below QUANTOS even if the scaled value reaches it.
		return Biomas.getBioma((int) (lat(r, 5, 11) * Biomas.QUANTOS) % Biomas.QUANTOS);
	}

	/** Bloco da superficie (grama) de cada bioma; 4 (pedra) e 55 (areia) nao viram grama. */
	public static int getIdGrama(int bioma) {
		switch (bioma) {
		case Biomas.TUNDRA: return BlocosTipos.GRAMA_ALTASNOW;
		case Biomas.WETLAND: return BlocosTipos.GRAMA_WETLAND;
		case Biomas.MOUNTAINS:
		case Biomas.ROCKCLIFFS: return BlocosTipos.PEDRA;
		case Biomas.GRASSLAND: return BlocosTipos.GRAMA_GRASSLAND;
		case Biomas.SHRUBLAND: return BlocosTipos.GRAMA_SHRUBLAND;
		case Biomas.FOREST: return BlocosTipos.GRAMA_FOREST;
		case Biomas.RAINFOREST_A:
		case Biomas.RAINFOREST_B: return BlocosTipos.GRAMA_ALTA;
		case Biomas.DESERT: return BlocosTipos.SAND;
		default: return BlocosTipos.GRAMA;
		}
	}

	private static boolean montanhoso(int bioma) {
		return bioma == Biomas.MOUNTAINS || bioma == Biomas.ROCKCLIFFS;
	}

	/** Linha da superficie (primeiro bloco) da coluna global j. */
	private int getSuperficie(int j) {
		// Rows grow downward, so subtracting from h raises the ground. The base is four rows above
		// sea level, two noise octaves lift it by up to 5 more rows, and wetland stays flat at the
		// base.
		int base = ChunkValues.NIVELMAR - 4;
		int bioma = getBioma(j);
		float h = base - 3 * ruido(j, 24, 1) - 2 * ruido(j, 7, 2);
		if (bioma == Biomas.WETLAND) h = base;
		int mont = 0;
		// Counts mountainous biomes among the nine samples j-8..j+8 in steps of 2, so relief
		// builds up gradually across a mountain border: 9 of 9 adds the full 6 + 14*noise rows, 3
		// of 9 a third of it.
		for (int k = -8; k <= 8; k += 2)
			if (montanhoso(getBioma(j + k))) mont++;
		h -= (mont / 9f) * (6 + 14 * ruido(j, 12, 3));
		int borda = Math.min(j, ChunkValues.LADOCHUNKS - 1 - j);
		// Within PRAIA columns of an edge the height is pulled linearly toward NIVELMAR-1: fully
		// at the edge column, halfway at 6 columns in.
		if (borda < PRAIA) h += (ChunkValues.NIVELMAR - 1 - h) * (PRAIA - borda) / (float) PRAIA;
		int r = Math.round(h);
		// Clamped so the surface stays between row 4 and the row just above sea level.
		return Math.max(4, Math.min(ChunkValues.NIVELMAR - 1, r));
	}

	private boolean lagoa(int j, int bioma) {
		// A pond needs wetland here and two columns to each side, plus low noise.
		if (bioma != Biomas.WETLAND || getBioma(j - 2) != bioma || getBioma(j + 2) != bioma) return false;
		return ruido(j, 9, 4) < 0.4f;
	}

	private int estrato(int i) {
		// Returns the first stratum whose bound is past i; rows at or below the last bound count
		// as stratum 9.
		for (int k = 1; k <= 9; k++)
			if (i < estratos[k]) return k;
		return 9;
	}

	private static final int[] TERRAS = { BlocosTipos.TERRA1, BlocosTipos.TERRA1, BlocosTipos.TERRA2, BlocosTipos.TERRA3,
			BlocosTipos.TERRA4, BlocosTipos.TERRA5, BlocosTipos.TERRA6, BlocosTipos.TERRA7, BlocosTipos.TERRA8, BlocosTipos.PEDRA };

	// preenche [i][layer] da coluna j
	private void coluna(int j, int[][] col, byte[] planta, int[] agua) {
		// The order of the if chain sets priority: air above the surface, sea in the two edge
		// columns, bedrock in the last two rows, the surface block, soil down to fimTerra or sea
		// level, then the stratum block with stone and bedrock patches.
		int bioma = getBioma(j);
		int sup = getSuperficie(j);
		boolean borda = j == 0 || j == ChunkValues.LADOCHUNKS - 1;
		boolean praia = Math.min(j, ChunkValues.LADOCHUNKS - 1 - j) < PRAIA;
		boolean poca = !praia && lagoa(j, bioma);
		int grama = praia ? BlocosTipos.SAND : getIdGrama(bioma);
		int terra = (bioma == Biomas.DESERT) ? BlocosTipos.SAND : (montanhoso(bioma) ? BlocosTipos.PEDRA : BlocosTipos.TERRA1);
		if (praia) terra = BlocosTipos.SAND;
		// Soil reaches 3 to 6 rows below the surface, depending on noise.
		int fimTerra = sup + 3 + (int) (3 * ruido(j, 5, 5));
		int H = ChunkValues.LASTUNDERGROUNF;
		for (int i = 0; i < H; i++) {
			int t;
			if (i < sup) t = 0;
			else if (borda) t = BlocosTipos.MAR;
			else if (i >= H - 2) t = BlocosTipos.BEDROCK;
			else if (i == sup) t = grama;
			else if (i <= fimTerra || i < ChunkValues.NIVELMAR) t = terra;
			else {
				int e = estrato(i);
				t = TERRAS[e];
				// pedra em manchas, mais frequente em profundidade
				if (ruido2(i, j, 5, 7, 20 + e) < 0.12f + 0.05f * e) t = BlocosTipos.PEDRA;
				if (e == 9 && ruido2(i, j, 3, 3, 40) < 0.15f) t = BlocosTipos.BEDROCK;
			}
			// Both layers start as the same block; caves and ores below change one or both.
			col[i][0] = t;
			col[i][1] = t;
			// Caves and ores are cut only below the soil, away from the edge columns and the
			// bedrock rows.
			if (t == 0 || i <= fimTerra || borda || i >= H - 2) continue;
			// prof runs from 0 at sea level to 1 at the bottom row.
			float prof = (i - ChunkValues.NIVELMAR) / (float) (H - ChunkValues.NIVELMAR);
			// cavernas: tuneis onde o ruido passa perto de 0.5, mais largos em profundidade
			float c = ruido2(i, j, 6, 11, 30);
			// Tunnels are cells whose noise lies within larg of 0.5, 0.025 at sea level and 0.075
			// at the bottom; the second test opens round pockets, with a threshold that drops from
			// 0.93 to 0.83 with depth.
			float larg = 0.025f + 0.05f * prof;
			if (Math.abs(c - 0.5f) < larg || ruido2(i, j, 9, 9, 31) > 0.93f - 0.1f * prof) {
				col[i][1] = 0;
				// A cave clears the front and gets a cave wall chosen by which third of the depth
				// the row is in.
				col[i][0] = prof < 0.33f ? BlocosTipos.CAVE1 : (prof < 0.66f ? BlocosTipos.CAVE2 : BlocosTipos.CAVE3);
				continue;
			}
			// Ores replace only the front block; the wall keeps the stratum block.
			col[i][1] = minerio(i, j, prof, t);
		}
		if (borda) return;
		// The early return below means a pond column never gets a tree.
		if (poca) {
			// lagoa: duas linhas de agua sobre a terra; parede de terra atras
			col[sup][1] = 0; col[sup][0] = terra;
			col[sup + 1][1] = 0; col[sup + 1][0] = terra;
			col[sup + 2][0] = col[sup + 2][1] = BlocosTipos.TERRA1;
			agua[sup] = 302;
			agua[sup + 1] = 315;
			return;
		}
		// Trees go only on even columns, so two never stand side by side, never on beaches, and
		// only on a surface block that takes plants, at the biome's chance. The tree sits in the
		// air row just above the surface, which exists because the surface is at least row 4.
		if (!praia && (j & 1) == 0 && BlocosTipos.aceitaPlantaEmCima(col[sup][1]) && lat(j, 7, 50) < chanceArvore(bioma))
			planta[sup - 1] = (byte) arvore(bioma, lat(j, 9, 51));
	}

	private int minerio(int i, int j, float prof, int t) {
		// Ore appears only where this fine noise is low; elsewhere the stratum block stays.
		if (ruido2(i, j, 2, 3, 60) > 0.16f) return t;
		float r = lat(i, j, 61);
		// Depth gates are tested deepest first. At prof 0.5, an r of 0.15 fails diamond and ruby
		// on depth and yields gold, an r of 0.3 yields iron, and an r of 0.9 leaves the stratum
		// block.
		if (prof > 0.7f && r < 0.05f) return BlocosTipos.DIAMANTE;
		if (prof > 0.6f && r < 0.08f) return r < 0.065f ? BlocosTipos.RUBY : BlocosTipos.EMERALD;
		if (prof > 0.45f && r < 0.2f) return BlocosTipos.GOLD;
		if (prof > 0.25f && r < 0.4f) return BlocosTipos.IRON;
		if (prof > 0.08f && r < 0.6f) return BlocosTipos.BRONZE;
		if (r < 0.85f) return BlocosTipos.CARVAO;
		return t;
	}

	private static float chanceArvore(int bioma) {
		switch (bioma) {
		case Biomas.FOREST: case Biomas.RAINFOREST_A: case Biomas.RAINFOREST_B: return 0.35f;
		case Biomas.SHRUBLAND: case Biomas.TUNDRA: return 0.2f;
		case Biomas.GRASSLAND: case Biomas.WETLAND: return 0.15f;
		case Biomas.DESERT: return 0.07f;
		case Biomas.MOUNTAINS: case Biomas.ROCKCLIFFS: return 0.03f;
		default: return 0.1f;
		}
	}

	private static int arvore(int bioma, float r) {
		switch (bioma) {
		case Biomas.FOREST: return r < 0.25f ? Plantas.FOREST1 : r < 0.5f ? Plantas.FOREST2 : r < 0.75f ? Plantas.FOREST3 : Plantas.FOREST4;
		case Biomas.RAINFOREST_A: case Biomas.RAINFOREST_B: return r < 0.5f ? Plantas.BRAZILWOOD : Plantas.BRAZILWOOD2;
		case Biomas.TUNDRA: case Biomas.MOUNTAINS: case Biomas.ROCKCLIFFS:
			return r < 0.33f ? Plantas.TUNDRA1 : r < 0.66f ? Plantas.TUNDRA2 : Plantas.TUNDRA3;
		case Biomas.SHRUBLAND: return r < 0.4f ? Plantas.ARB1 : r < 0.8f ? Plantas.ARB2 : Plantas.BLUEBERRY;
		case Biomas.WETLAND: return Plantas.ARVWET;
		case Biomas.DESERT: return Plantas.CACTUS;
		default: return r < 0.3f ? Plantas.ARV1 : r < 0.6f ? Plantas.ARV2 : r < 0.8f ? Plantas.ARB1 : Plantas.DAFODILS;
		}
	}

	/**
	 * Gera o grupo: [linha de chunk I][x], x sendo a coluna de chunk grupo*CHUNKPERGRUPO+x. simples =
	 * so o terreno (sem plantas nem agua). progresso, se for um float[], recebe em [0] a fracao pronta.
	 */
	public MatrixChunk[][] createTerrain(int grupo, boolean simples, Object progresso) {
		// H here is the group's height in rows. col, planta and agua are reused for every column,
		// and planta and agua are cleared first because coluna writes only their non-empty rows.
		int M = ChunkValues.MCHUNKS, C = ChunkValues.CHUNKPERGRUPO, H = M * L;
		MatrixChunk[][] out = new MatrixChunk[M][C];
		for (int I = 0; I < M; I++)
			for (int x = 0; x < C; x++)
				out[I][x] = MatrixChunkFuncs.criaMatrixChunk(I, grupo * C + x);
		int[][] col = new int[H][2];
		byte[] planta = new byte[H];
		int[] agua = new int[H];
		int colunas = C * L;
		for (int c = 0; c < colunas; c++) {
			int j = grupo * C * L + c;
			for (int i = 0; i < H; i++) { planta[i] = 0; agua[i] = 0; }
			coluna(j, col, planta, agua);
			// ch is the chunk column inside the group and y the column inside that chunk; with L =
			// 4, c = 13 gives chunk 3, column 1.
			int ch = c / L, y = c % L;
			// luz vertical: 20 sob o ceu aberto, 14 no primeiro bloco, depois cai 6 por bloco e 2 por vazio
			int luz = ChunkValues.MAXLUMINOSITY;
			boolean ceu = true;
			for (int i = 0; i < H; i++) {
				MatrixChunk mc = out[i / L][ch];
				int x = i % L;
				mc.chunk[x][y][0] = col[i][0];
				mc.chunk[x][y][1] = col[i][1];
				if (ceu) {
					if (col[i][1] != 0) { ceu = false; luz = ChunkValues.MAXLUMINOSITY - 6; }
				} else luz -= (col[i][1] != 0) ? 6 : 2;
				if (luz < 0) luz = 0;
				mc.chunk_luminosity[x][y] = (byte) luz;
				// o counts the front blocks that carry a grass object; addBlock and removeBlock
				// keep the same counter.
				if (BlocosTipos.temObjGrama(col[i][1])) mc.o++;
				// simples still sets blocks, light and o; it skips only plants and water.
				if (simples) continue;
				if (planta[i] != 0) {
					if (mc.plants == null) MatrixChunkFuncs.inicializaPlants(mc);
					if (mc.time_aux == null) MatrixChunkFuncs.inicializaTimes(mc);
					mc.plants[x][y] = planta[i];
				}
				if (agua[i] != 0) {
					if (mc.water == null) MatrixChunkFuncs.inicializaWater(mc);
					mc.water[x][y] = agua[i];
				}
			}
			// Progress is written after every column: with 64 columns the first writes 1/64 and
			// the last writes 1.
			if (progresso instanceof float[] && ((float[]) progresso).length > 0)
				((float[]) progresso)[0] = (c + 1) / (float) colunas;
		}
		return out;
	}
}
