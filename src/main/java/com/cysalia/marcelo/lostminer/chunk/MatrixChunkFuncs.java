package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageMobs;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.mobs.MyMobsNode;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.utils.DayCycle;

/**
 * Operacoes estaticas sobre um MatrixChunk 4x4: x e a linha local, y a coluna local, camada 0 parede
 * (fundo) e camada 1 frente (solida).
 */
public final class MatrixChunkFuncs {
	private static final int L = ChunkValues.LARGURA;

	private MatrixChunkFuncs() {}

	private static boolean dentro(int x, int y) {
		return x >= 0 && y >= 0 && x < L && y < L;
	}

	public static MatrixChunk criaMatrixChunk(int I, int J) {
		MatrixChunk mc = new MatrixChunk();
		mc.I = I;
		mc.J = J;
		mc.id = I * ChunkValues.NCHUNKS + J;
		mc.chunk = new int[L][L][ChunkValues.PROFUNDIDADE];
		mc.chunk_luminosity = new byte[L][L];
		return mc;
	}

	public static void freeMatrixChunk(MatrixChunk mc) {
		if (mc == null) return;
		mc.ativo = false;
		if (mc.mobs != null) mc.mobs.clear();
		mc.mobs = null;
		mc.objs = null;
		mc.water = null;
		mc.plants = null;
		mc.sujeira = null;
		mc.time_aux = null;
	}

	public static void inicializaObjs(MatrixChunk mc) { mc.objs = new int[L][L]; }
	public static void inicializaWater(MatrixChunk mc) { mc.water = new int[L][L]; }
	public static void inicializaPlants(MatrixChunk mc) { mc.plants = new byte[L][L]; }
	public static void inicializaSujeira(MatrixChunk mc) { mc.sujeira = new boolean[L][L]; }
	public static void inicializaTimes(MatrixChunk mc) { mc.time_aux = new long[L][L]; }

	public static int getBlockTipo(MatrixChunk mc, int x, int y, int layer) {
		// BuildChunk asks the layer above the front one (2) for its bevels: nothing is there.
		if (mc == null || mc.chunk == null || !dentro(x, y) || layer < 0 || layer >= mc.chunk[x][y].length) return 0;
		return mc.chunk[x][y][layer];
	}

	/**
	 * Poe o bloco numa celula vazia. Na frente (camada 1) um objeto na celula impede, a nao ser com
	 * ignora; o bloco da frente desloca a agua da celula.
	 */
	public static boolean addBlock(MatrixChunk mc, int tipo, int x, int y, int layer, boolean ignora, Objs objs, int I, int J, boolean atualiza) {
		if (mc == null || mc.chunk == null || !dentro(x, y) || tipo == 0) return false;
		if (mc.chunk[x][y][layer] != 0) return false;
		if (layer == 1 && !ignora && mc.objs != null && mc.objs[x][y] != 0) return false;
		mc.chunk[x][y][layer] = tipo;
		if (layer == 1) {
			if (BlocosTipos.temObjGrama(tipo)) mc.o++;
			if (mc.water != null) mc.water[x][y] = 0;
		}
		if (atualiza && mc.ativo) LoadObjs(mc, objs, I, J, true, true);
		return true;
	}

	public static boolean removeBlock(MatrixChunk mc, int x, int y, int layer) {
		if (mc == null || mc.chunk == null || !dentro(x, y)) return false;
		int old = mc.chunk[x][y][layer];
		if (old == 0) return false;
		mc.chunk[x][y][layer] = 0;
		if (layer == 1 && BlocosTipos.temObjGrama(old)) {
			mc.o--;
			if (mc.o < 0) mc.o = 0;
		}
		return true;
	}

	public static int getObj(MatrixChunk mc, int x, int y) {
		if (mc == null || mc.objs == null || !dentro(x, y)) return 0;
		return mc.objs[x][y];
	}

	public static boolean addObj(MatrixChunk mc, int x, int y, int id, boolean force) {
		if (mc == null || !dentro(x, y)) return false;
		if (mc.objs == null) inicializaObjs(mc);
		int old = mc.objs[x][y];
		if (old != 0 && !force) return false;
		mc.objs[x][y] = id;
		if (old == 0 && id != 0) mc.o++;
		if (old != 0 && id == 0 && mc.o > 0) mc.o--;
		return true;
	}

	public static boolean addObjSimple(MatrixChunk mc, int x, int y, int id) {
		return addObj(mc, x, y, id, true);
	}

	public static int freeObj(MatrixChunk mc, int x, int y) {
		if (mc == null || mc.objs == null || !dentro(x, y)) return 0;
		int old = mc.objs[x][y];
		mc.objs[x][y] = 0;
		if (old != 0 && mc.o > 0) mc.o--;
		return old;
	}

	/**
	 * nivel e o tipo de agua/lava (302 superficie, 315 cheia, ... como BuildWater); 0 tira a agua.
	 * Sem force nao entra numa celula com bloco solido na frente. fonte (agua de fonte) nao muda o que
	 * se guarda: o tipo ja diz o nivel.
	 */
	public static boolean addWater(MatrixChunk mc, int x, int y, int nivel, boolean force, boolean fonte) {
		if (mc == null || mc.chunk == null || !dentro(x, y)) return false;
		int frente = mc.chunk[x][y][1];
		if (!force && nivel != 0 && frente != 0 && BlocosTipos.ehEscada(frente) == 0) return false;
		if (mc.water == null) {
			if (nivel == 0) return false;
			inicializaWater(mc);
		}
		mc.water[x][y] = nivel;
		return true;
	}

	public static int getIGlobal(MatrixChunk mc, int x) { return mc.I * L + x; }
	public static int getJGlobal(MatrixChunk mc, int y) { return mc.J * L + y; }

	public static int getLumi(MatrixChunk mc, int iGlobal, int jGlobal) {
		if (mc == null || mc.chunk_luminosity == null || iGlobal < 0 || jGlobal < 0) return 0;
		return mc.chunk_luminosity[iGlobal % L][jGlobal % L];
	}

	public static int getLumiLocal(MatrixChunk mc, int x, int y) {
		if (mc == null || mc.chunk_luminosity == null || !dentro(x, y)) return 0;
		return mc.chunk_luminosity[x][y];
	}

	/**
	 * Recebe luz do ceu quando nenhuma celula acima dela (mesma coluna) tem bloco na frente.
	 */
	public static boolean hasMaxLight(MatrixChunk mc, int x, int y) {
		if (mc == null || mc.chunk == null) return false;
		for (int k = x - 1; k >= 0; k--)
			if (mc.chunk[k][y][1] != 0) return false;
		for (int I = mc.I - 1; I >= 0; I--) {
			MatrixChunk cima = AllChunks.getMatrixChunk(I, mc.J);
			if (cima == null || cima.chunk == null) continue;
			for (int k = L - 1; k >= 0; k--)
				if (cima.chunk[k][y][1] != 0) return false;
		}
		return true;
	}

	public static void LoadObjs(MatrixChunk mc, Objs objs, int I, int J, boolean setNewWater, boolean setObjs) {
		if (mc == null || objs == null) return;
		objs.atualiza_Objs(I, J, setNewWater, setObjs);
	}

	/**
	 * Passa os mobs guardados no chunk para a lista de mobs visiveis. Sem force so o faz com o chunk
	 * ativo (no campo visivel).
	 */
	public static void LoadMobs(MatrixChunk mc, boolean force) {
		if (mc == null || mc.mobs == null || mc.mobs.size == 0 || MRenderer.mm == null) return;
		if (!force && !mc.ativo) return;
		mc.mobs.reset();
		MyMobsNode n = mc.mobs.getNext();
		while (n != null) {
			MRenderer.mm.addMobVisivel(ManageMobs.MOB_LOADED, n.tipo, n.i_global, n.j_global, n.coracoes, n.primeirotiquevisto,
					n.ultimotiquevisto, 0, 0, n.idAcao, n.seedAcao, n.randomAux, n.trader);
			n = mc.mobs.getNext();
		}
		mc.mobs.clear();
	}

	public static void addPlant(int iGlobal, int jGlobal, int plantId) {
		MatrixChunk mc = AllChunks.getMatrixChunkG(iGlobal, jGlobal);
		if (mc == null || iGlobal < 0 || jGlobal < 0) return;
		if (mc.plants == null) inicializaPlants(mc);
		if (mc.time_aux == null) inicializaTimes(mc);
		mc.plants[iGlobal % L][jGlobal % L] = (byte) plantId;
		mc.time_aux[iGlobal % L][jGlobal % L] = DayCycle.tiques;
	}

	public static int getPlant(int iGlobal, int jGlobal) {
		MatrixChunk mc = AllChunks.getMatrixChunkG(iGlobal, jGlobal);
		if (mc == null || mc.plants == null || iGlobal < 0 || jGlobal < 0) return 0;
		return mc.plants[iGlobal % L][jGlobal % L];
	}

	public static void removePlant(int iGlobal, int jGlobal) {
		MatrixChunk mc = AllChunks.getMatrixChunkG(iGlobal, jGlobal);
		if (mc == null || mc.plants == null || iGlobal < 0 || jGlobal < 0) return;
		mc.plants[iGlobal % L][jGlobal % L] = 0;
	}

	/**
	 * Devolve ao pool as plantas mostradas pelo envelope e mostra de novo as do chunk, menos a da
	 * celula global (i,j), que o chamador mostra ele mesmo (i ou j negativos: mostra todas).
	 */
	public static void resetPlants(ChunkEnvelope env, MatrixChunk mc, PoolPlants plants, int i, int j) {
		if (env == null) return;
		if (env.plants_id == null) {
			env.plants_id = new int[L][L];
		} else if (plants != null) {
			for (int x = 0; x < L; x++)
				for (int y = 0; y < L; y++) {
					int idx = env.plants_id[x][y];
					if (idx != -1) {
						Planta p = plants.getPlant(idx);
						if (p != null) plants.freePlant(p);
					}
				}
		}
		for (int x = 0; x < L; x++)
			for (int y = 0; y < L; y++)
				env.plants_id[x][y] = -1;
		if (mc == null || mc.plants == null || plants == null) return;
		if (mc.time_aux == null) inicializaTimes(mc);
		for (int x = 0; x < L; x++)
			for (int y = 0; y < L; y++) {
				int gi = getIGlobal(mc, x), gj = getJGlobal(mc, y);
				if (mc.plants[x][y] == 0 || (gi == i && gj == j)) continue;
				env.plants_id[x][y] = plants.showFreePlant(mc.plants[x][y], gi, gj, mc.time_aux[x][y], mc, x, y);
			}
	}
}
