package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.BuildChunk;
import com.cysalia.marcelo.lostminer.chunk.ChunkEnvelope;
import com.cysalia.marcelo.lostminer.chunk.CreationThread2;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.chunk.Objs;
import com.cysalia.marcelo.lostminer.chunk.TerrainGenerator;
import com.cysalia.marcelo.lostminer.chunk.ThreadToLoadFree;
import com.cysalia.marcelo.lostminer.chunk.ThreadToSaveToMemory;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.mobs.Spawner;
import com.cysalia.marcelo.lostminer.mobs.SpawnerMobsVolatil;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.ParticulasBreak;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.utils.AnimPlants;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.TesteGrama;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Campo visivel em volta do jogador: grupos de chunks em memoria (4 em volta dele, carregados e
 * liberados em segundo plano), a fila de envelopes cujas malhas o CreationThread2 constroi e que
 * entram/saem do mundo na thread GL, objetos, plantas, grama, fornos, cavar/destruir blocos e a
 * contagem de jogadores (multiplayer) por grupo carregado.
 */
public class ManageChunks {
	public static boolean showUpB = true, showUpBBau = true, showUpBForno = true, showUpBCama = true, showUpBCabide = true,
			showUpBMoldura = true;
	/** Linha onde comeca o 2o estrato subterraneo. */
	public static int i2 = ChunkValues.NIVELMAR + (int) ((ChunkValues.LASTUNDERGROUNF - ChunkValues.NIVELMAR) * ChunkValues.PERC1);

	private static final int L = ChunkValues.LARGURA;
	private static ChunkEnvelope[] fila = new ChunkEnvelope[0];
	private static volatile boolean construiu = false;

	public TerrainGenerator gn;
	public Objs objs;
	public PoolPlants plants;
	public int[] last_grupochunk = { -1, -1, -1, -1 };
	public int linhaIni_ant, linhafinal_ant, colunaIni_ant, colunafinal_ant;
	public int maxVis;
	public boolean cabecaesta_cavando = false;
	public int cavando_dir = 0;
	public boolean mostrandobarraplanta = false;

	private final World world;
	private final int lado, n;
	private int centroI = -999, centroJ = -999;
	private CreationThread2 construtor;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final boolean[] carregado = new boolean[ChunkValues.QUANTOSCHUNKDISK];
	private final boolean[] meu = new boolean[ChunkValues.QUANTOSCHUNKDISK];
	private final ArrayList<Integer> listaLoad = new ArrayList<Integer>(), listaFree = new ArrayList<Integer>();
	private final HashMap<Integer, ArrayList<Integer>> donos = new HashMap<Integer, ArrayList<Integer>>();
	private final ArrayList<Forno> fornosVisiveis = new ArrayList<Forno>();
	private int myID = MultiPlayer.MYID;
	private final int[] somaux = new int[2];

	/**
	 * Depois de AllChunks.set(); o raio do campo e ChunkValues.maxVis (o mesmo das Objs). objs e plants
	 * sao postos por quem cria (MRenderer) antes de inicia.
	 */
	public ManageChunks(World world, World waterWorld, TerrainGenerator gn) {
		this.maxVis = ChunkValues.maxVis;
		this.world = world;
		this.gn = gn;
		lado = 2 * maxVis + 1;
		n = lado * lado;
	}

	// ---------------- fila de envelopes (compartilhada com o CreationThread2)

	/** op 0: le o elemento k; 1: poe env em k; 2: tira o de k. Devolve o elemento que estava em k. */
	public static synchronized ChunkEnvelope alteraFila(int op, int k, ChunkEnvelope env) {
		if (k < 0 || k >= fila.length) return null;
		ChunkEnvelope old = fila[k];
		if (op == 1) fila[k] = env;
		else if (op == 2) fila[k] = null;
		return old;
	}

	private static synchronized void novaFila(int tam) {
		fila = new ChunkEnvelope[tam];
	}

	/** Chamado pelo construtor depois de cada passada: avisa a thread GL e da uma pausa curta. */
	public static void doAction(boolean b) {
		construiu = true;
		try {
			Thread.sleep(b ? 8 : 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private int slot(int I, int J) {
		return Math.floorMod(I, lado) * lado + Math.floorMod(J, lado);
	}

	private ChunkEnvelope getEnv(int I, int J) {
		ChunkEnvelope env = alteraFila(0, slot(I, J), null);
		return (env != null && env.equal(I, J)) ? env : null;
	}

	/** Envelope visivel que contem a celula (i,j); pos recebe (linha, coluna) do chunk. */
	public ChunkEnvelope achaEnv(int[] pos, int i, int j) {
		if (i < 0 || j < 0) return null;
		ChunkEnvelope env = getEnv(i / L, j / L);
		if (env != null && pos != null) {
			pos[0] = i / L;
			pos[1] = j / L;
		}
		return env;
	}

	// ---------------- inicio, quadro a quadro, fim

	/** Carrega (ou gera) os grupos em volta da celula (i,j), monta o campo visivel e liga o construtor. */
	public void inicia(int i, int j) {
		int[] g = gruposDesejados(j);
		for (int k = 0; k < 4; k++) {
			last_grupochunk[k] = g[k];
			if (g[k] < 0) continue;
			meu[g[k]] = true;
			mapChunk(0, g[k], false, myID);
			if (!carregado[g[k]]) {
				SDManage.loadGrupoChunk(g[k], gn);
				carregado[g[k]] = true;
			}
		}
		novaFila(n);
		centroI = clampI(i / L);
		centroJ = clampJ(j / L);
		janela(centroI, centroJ);
		for (int k = 0; k < n; k++) {
			ChunkEnvelope env = alteraFila(0, k, null);
			if (env != null) env.status(false, 2, constroi(env.i, env.j));
		}
		objs.reset(i, j, true);
		construtor = new CreationThread2(n);
		Thread t = new Thread(construtor, "CreationThread2");
		t.setDaemon(true);
		t.start();
	}

	private static Object3D constroi(int I, int J) {
		MatrixChunk mc = AllChunks.getMatrixChunk(I, J);
		if (mc == null || mc.chunk == null) return null;
		Object3D cc = BuildChunk.getObject3DofChunk(mc.chunk, I, J);
		if (cc != null) CreationThread2.preparaMalha(cc);
		return cc;
	}

	private static int clampI(int I) {
		return Math.max(0, Math.min(ChunkValues.MCHUNKS - 1, I));
	}

	private static int clampJ(int J) {
		return Math.max(0, Math.min(ChunkValues.NCHUNKS - 1, J));
	}

	/**
	 * Por quadro, na thread GL; (i,j) e a celula do jogador e dt em segundos. Devolve true quando o
	 * campo visivel mudou (o chamador refaz a luminosidade).
	 */
	public boolean processa(int i, int j, float dt) {
		boolean mudou = false, salto = false;
		int cI = clampI(i / L), cJ = clampJ(j / L);
		if (cI != centroI || cJ != centroJ) {
			salto = Math.abs(cI - centroI) > 1 || Math.abs(cJ - centroJ) > 1;
			centroI = cI;
			centroJ = cJ;
			janela(cI, cJ);
			mudou = true;
		}
		if (salto) objs.reset(i, j, false);
		else objs.atualiza(i, j);
		processaGrupos(j);
		if (construiu) {
			construiu = false;
			mudou |= processaFila();
		}
		float ms = dt * 1000f;
		for (int k = fornosVisiveis.size() - 1; k >= 0; k--)
			FornoManager.atualizaValores(fornosVisiveis.get(k), ms);
		return mudou;
	}

	// poe na fila os chunks da janela centrada em (cI,cJ) e tira os que sairam
	private void janela(int cI, int cJ) {
		int li = clampI(cI - maxVis), lf = clampI(cI + maxVis), ci = clampJ(cJ - maxVis), cf = clampJ(cJ + maxVis);
		for (int k = 0; k < n; k++) {
			ChunkEnvelope env = alteraFila(0, k, null);
			if (env != null && (env.i < li || env.i > lf || env.j < ci || env.j > cf)) {
				sai(env);
				alteraFila(2, k, null);
			}
		}
		for (int I = li; I <= lf; I++)
			for (int J = ci; J <= cf; J++) {
				int s = slot(I, J);
				ChunkEnvelope env = alteraFila(0, s, null);
				if (env != null && env.equal(I, J)) continue;
				if (env != null) sai(env);
				alteraFila(1, s, new ChunkEnvelope(new int[] { I, J }));
			}
		linhaIni_ant = li;
		linhafinal_ant = lf;
		colunaIni_ant = ci;
		colunafinal_ant = cf;
		construiu = true;
	}

	// malhas prontas (status 2) entram no mundo; chunk sem grupo carregado volta a esperar
	private boolean processaFila() {
		boolean entrou = false;
		for (int k = 0; k < n; k++) {
			ChunkEnvelope env = alteraFila(0, k, null);
			if (env == null || env.status(true, -1, null) != 2 || env.inWorld(true, false)) continue;
			MatrixChunk mc = AllChunks.getMatrixChunk(env.i, env.j);
			if (mc == null || mc.chunk == null) {
				env.status(false, 0, null);
				continue;
			}
			if (env.prev_obj != null) {
				world.removeObject(env.prev_obj);
				env.prev_obj = null;
			}
			Object3D obj = env.getObj();
			if (obj != null) {
				world.addObject(obj);
				obj.setVisibility(env.visibility);
			}
			env.inWorld(false, true);
			if (!mc.ativo) ativa(env, mc);
			entrou = true;
		}
		return entrou;
	}

	private void ativa(ChunkEnvelope env, MatrixChunk mc) {
		mc.ativo = true;
		MatrixChunkFuncs.LoadObjs(mc, objs, mc.I, mc.J, true, true);
		MatrixChunkFuncs.resetPlants(env, mc, plants, -1, -1);
		Spawner.analyse(mc, -1, 0, false);
		SpawnerMobsVolatil.newJVis(mc.J);
		MatrixChunkFuncs.LoadMobs(mc, false);
		TesteGrama.procuraPotenciaisBlocosGrama(mc);
		if (mc.fornos > 0)
			for (int x = 0; x < L; x++)
				for (int y = 0; y < L; y++) {
					Forno f = FornoManager.getForno(mc.I * L + x, mc.J * L + y);
					if (f != null && !fornosVisiveis.contains(f)) {
						FornoManager.carregaForno(f, MRenderer.ingameseconds);
						fornosVisiveis.add(f);
					}
				}
	}

	// o envelope sai do campo visivel
	private void sai(ChunkEnvelope env) {
		if (env.prev_obj != null) world.removeObject(env.prev_obj);
		if (env.obj != null && env.inWorld(true, false)) world.removeObject(env.obj);
		env.prev_obj = null;
		env.inWorld(false, false);
		if (env.plants_id != null) plants.freePlants(env.plants_id);
		env.plants_id = null;
		env.release();
		MatrixChunk mc = AllChunks.getMatrixChunk(env.i, env.j);
		if (mc == null) return;
		mc.ativo = false;
		for (int k = fornosVisiveis.size() - 1; k >= 0; k--) {
			Forno f = fornosVisiveis.get(k);
			if (f.i / L == env.i && f.j / L == env.j) {
				FornoManager.closeForno(f, MRenderer.ingameseconds);
				fornosVisiveis.remove(k);
			}
		}
	}

	/**
	 * Salva agora todos os grupos carregados. liberar (saindo do mundo): para antes o construtor e as
	 * threads de carga e tira os grupos da memoria depois de salvos.
	 */
	public void saveAll(boolean liberar) {
		if (liberar) paraThreads();
		for (int g = 0; g < carregado.length; g++) {
			if (mexeList(1, g, false, true) || !carregado[g]) continue;
			if (!liberar) SDManage.saveGrupoChunk(g, false);
			else {
				if (MRenderer.mm != null) SDManage.saveGrupoChunk(g, true);
				else {
					SDManage.saveGrupoChunk(g, false);
					SDManage.freeGrupoChunk(g);
				}
				carregado[g] = false;
				meu[g] = false;
			}
		}
	}

	private void paraThreads() {
		if (construtor != null) construtor.alive(false);
		executor.shutdown();
		try {
			executor.awaitTermination(15, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Fim do mundo: tira as malhas e plantas do mundo; grupos ainda carregados sao salvos e liberados. */
	public void release() {
		for (int k = 0; k < n; k++) {
			ChunkEnvelope env = alteraFila(2, k, null);
			if (env != null) sai(env);
		}
		saveAll(true);
		fornosVisiveis.clear();
		novaFila(0);
	}

	// ---------------- grupos em memoria

	private static int[] gruposDesejados(int j) {
		int G = ChunkValues.J_PER_GRUPOCHUNK;
		int g = Math.max(0, j) / G;
		int ini = (Math.max(0, j) % G) < G / 2 ? g - 2 : g - 1;
		int[] out = new int[4];
		for (int k = 0; k < 4; k++) {
			int v = ini + k;
			out[k] = (v >= 0 && v < ChunkValues.QUANTOSCHUNKDISK) ? v : -1;
		}
		return out;
	}

	private static boolean contem(int[] v, int g) {
		for (int x : v) if (x == g) return true;
		return false;
	}

	/*
	 * As threads mudam carregado[x] antes de tirar x da lista (jahAdd, jahLiberou): lendo a lista antes
	 * de carregado, um grupo que acabou de carregar ou liberar nunca e carregado ou liberado de novo.
	 */
	private void processaGrupos(int j) {
		int[] g = gruposDesejados(j);
		if (g[0] != last_grupochunk[0] || g[3] != last_grupochunk[3]) {
			for (int k = 0; k < 4; k++)
				if (g[k] >= 0 && !meu[g[k]]) {
					meu[g[k]] = true;
					mapChunk(0, g[k], false, myID);
				}
			for (int x = 0; x < meu.length; x++)
				if (meu[x] && !contem(g, x)) {
					meu[x] = false;
					mapChunk(1, x, false, myID);
				}
			if (MultiPlayer.ehMultiPlayer())
				MultiPlayer.retartChunks(last_grupochunk[0], last_grupochunk[1], last_grupochunk[2], last_grupochunk[3], g[0], g[1], g[2], g[3]);
			System.arraycopy(g, 0, last_grupochunk, 0, 4);
		}
		for (int k = 0; k < 4; k++) {
			int x = g[k];
			if (x >= 0 && !mexeList(0, x, false, true) && !mexeList(1, x, false, true) && !carregado[x]) {
				mexeList(0, x, true, false);
				executor.submit(new ThreadToLoadFree(this, gn, x));
			}
		}
		for (int x = 0; x < carregado.length; x++) {
			if (!carregado[x] || meu[x] || mapChunk(-1, x, true, -1) > 0) continue;
			int c0 = x * ChunkValues.CHUNKPERGRUPO, c1 = c0 + ChunkValues.CHUNKPERGRUPO - 1;
			if (c1 >= colunaIni_ant && c0 <= colunafinal_ant) continue;
			if (mexeList(0, x, false, true) || mexeList(1, x, false, true) || !carregado[x]) continue;
			if (MRenderer.mm != null) MRenderer.mm.vaiLimparGrupoChunk(x);
			mexeList(1, x, true, false);
			executor.submit(new ThreadToSaveToMemory(this, x));
		}
	}

	public boolean esta_carregado(int grupo) {
		return grupo >= 0 && grupo < carregado.length && carregado[grupo];
	}

	/** ThreadToLoadFree terminou de carregar o grupo. */
	public void jahAdd(int grupo) {
		if (grupo < 0 || grupo >= carregado.length) return;
		carregado[grupo] = true;
		mexeList(0, grupo, false, false);
		construiu = true;
	}

	/** ThreadToSaveToMemory salvou e liberou o grupo. */
	public void jahLiberou(int grupo) {
		if (grupo < 0 || grupo >= carregado.length) return;
		carregado[grupo] = false;
		mexeList(1, grupo, false, false);
	}

	/**
	 * Jogadores que seguram cada grupo. consulta: devolve quantos; senao acao 0 registra e 1 tira
	 * playerId do grupo, devolvendo a nova contagem.
	 */
	public synchronized int mapChunk(int acao, int grupo, boolean consulta, int playerId) {
		ArrayList<Integer> l = donos.get(grupo);
		if (consulta) return l == null ? 0 : l.size();
		if (l == null) {
			l = new ArrayList<Integer>();
			donos.put(grupo, l);
		}
		if (acao == 0 && !l.contains(playerId)) l.add(playerId);
		if (acao == 1) l.remove(Integer.valueOf(playerId));
		return l.size();
	}

	/** lista 0 = grupos sendo carregados, 1 = sendo liberados. */
	public synchronized boolean mexeList(int lista, int grupo, boolean adiciona, boolean consulta) {
		ArrayList<Integer> l = lista == 0 ? listaLoad : listaFree;
		Integer g = Integer.valueOf(grupo);
		if (consulta) return l.contains(g);
		if (adiciona) {
			if (!l.contains(g)) l.add(g);
		} else l.remove(g);
		return true;
	}

	/** Id deste aparelho no multiplayer: os grupos que ele segura passam para o novo id. */
	public void setMyID(int id, boolean updateFilesToDisk) {
		for (int g = 0; g < meu.length; g++)
			if (meu[g]) {
				mapChunk(1, g, false, myID);
				mapChunk(0, g, false, id);
			}
		myID = id;
		if (updateFilesToDisk) saveAll(false);
	}

	// ---------------- malhas

	/** Refaz a malha do envelope (envI,envJ): volta para a fila do construtor, a antiga fica ate a nova entrar. */
	public void refactSimples(int envI, int envJ, int chunkI, int chunkJ, boolean a, boolean b) {
		ChunkEnvelope env = getEnv(envI, envJ);
		if (env == null) return;
		synchronized (env) {
			if (env.inWorld(true, false) && env.prev_obj == null) env.prev_obj = env.obj;
			env.obj = null;
			env.inWorld(false, false);
			env.status(false, 0, null);
		}
	}

	/** Uma celula na borda do chunk tambem muda a malha do chunk vizinho. */
	public void processa_chunks_afetados(int[] envPos, int layer, int i, int j, int chunkI, int chunkJ) {
		int x = i % L, y = j % L;
		if (x == 0) refactSimples(chunkI - 1, chunkJ, chunkI - 1, chunkJ, false, false);
		if (x == L - 1) refactSimples(chunkI + 1, chunkJ, chunkI + 1, chunkJ, false, false);
		if (y == 0) refactSimples(chunkI, chunkJ - 1, chunkI, chunkJ - 1, false, false);
		if (y == L - 1) refactSimples(chunkI, chunkJ + 1, chunkI, chunkJ + 1, false, false);
	}

	/** Objeto que muda a forma (colisao/malha) posto ou tirado em (i,j). */
	public void afetaShape(int i, int j) {
		int[] pos = new int[2];
		ChunkEnvelope env = achaEnv(pos, i, j);
		if (env == null) return;
		refactSimples(env.i, env.j, pos[0], pos[1], false, false);
		processa_chunks_afetados(pos, 0, i, j, pos[0], pos[1]);
	}

	// ---------------- consultas

	public int getAgua(int i, int j) {
		return AllChunks.getWater(i, j);
	}

	public int getBiomaG(int j) {
		return gn.getBioma(j);
	}

	public int getIdGramaBioma(int j) {
		return TerrainGenerator.getIdGrama(gn.getBioma(j));
	}

	// ---------------- plantas

	/** Planta visivel em (i,j) ou null (env null: procura). a e b nao mudam a busca. */
	public Planta getPlant(ChunkEnvelope env, int i, int j, boolean a, boolean b) {
		if (i < 0 || j < 0) return null;
		if (env == null) env = achaEnv(null, i, j);
		if (env == null || env.plants_id == null) return null;
		int idx = env.plants_id[i % L][j % L];
		return idx == -1 ? null : plants.getPlant(idx);
	}

	public void freePlant(ChunkEnvelope env, MatrixChunk mc, int x, int y) {
		if (env == null && mc != null) env = getEnv(mc.I, mc.J);
		if (mc != null && mc.plants != null) mc.plants[x][y] = 0;
		if (env == null || env.plants_id == null) return;
		int idx = env.plants_id[x][y];
		if (idx != -1) {
			Planta p = plants.getPlant(idx);
			if (p != null) plants.freePlant(p);
		}
		env.plants_id[x][y] = -1;
	}

	/** Tira a planta de (i,j): ela cai (a animacao a devolve ao pool) e sai do chunk. */
	public void destroi_planta(ChunkEnvelope env, int i, int j) {
		if (i < 0 || j < 0) return;
		if (env == null) env = achaEnv(null, i, j);
		Planta p = getPlant(env, i, j, false, false);
		if (p != null) {
			env.plants_id[i % L][j % L] = -1;
			AnimPlants.addToQueda(p);
		}
		MatrixChunkFuncs.removePlant(i, j);
	}

	// ---------------- destruir e cavar

	private static int dropDe(int tipo) {
		if (BlocosTipos.temObjGrama(tipo) || BlocosTipos.aceitaAgriEmCima(tipo)) return BlocosTipos.TERRA1;
		if (BlocosTipos.ehEscada(tipo) != 0) return BlocosTipos.getRealEscada(tipo);
		return BlocosTipos.equivalenteComBorda(tipo);
	}

	/**
	 * Destroi o bloco de (i,j,layer) com som e particulas (explosoes, fogo); drop: joga o bloco no
	 * chao. A planta em cima cai quando a celula fica sem base. Nao sincroniza (quem chama sincroniza).
	 */
	public boolean destroiSimples(int i, int j, int layer, boolean drop) {
		if (i < 0 || j < 0 || layer < 0 || layer > 1) return false;
		int tipo = AllChunks.getBlockTipoSEMPRECONCEITO(i, j, layer);
		if (tipo == 0 || !BlocosTipos.isDestrutivel(tipo)) return false;
		if (AllChunks.removeBlock(i, j, layer) != AllChunks.OK) return false;
		somaux[0] = tipo;
		somaux[1] = 1;
		ManejaEfeitos.retira(somaux, i, j);
		ParticulasBreak.destruiu(tipo, i, j, layer);
		if (drop) MRenderer.joga_item_no_chao(dropDe(tipo), true, 1, -1, null, i, j, true, false);
		if (i > 0 && BlocosTipos.aceitaPlantaEmCima(tipo) && AllChunks.getBlockTipoSEMPRECONCEITO(i, j, 1 - layer) == 0
				&& MatrixChunkFuncs.getPlant(i - 1, j) != 0)
			destroi_planta(null, i - 1, j);
		int[] pos = new int[2];
		ChunkEnvelope env = achaEnv(pos, i, j);
		if (env != null) {
			refactSimples(env.i, env.j, pos[0], pos[1], false, false);
			processa_chunks_afetados(pos, layer, i, j, pos[0], pos[1]);
			MatrixChunkFuncs.LoadObjs(AllChunks.getMatrixChunkG(i, j), objs, pos[0], pos[1], true, true);
		}
		return true;
	}

	// ---------------- fornos no campo visivel

	// a furnace is put down in the visible field, even while its chunk's mesh is still being built
	public void adicionou1FornoNoCampoVisivel(MatrixChunk mc, Forno f) {
		if (mc != null && f != null && !fornosVisiveis.contains(f)) fornosVisiveis.add(f);
	}

	public void removou1FornoNoCampoVisivel(MatrixChunk mc, Forno f) {
		fornosVisiveis.remove(f);
	}
}
