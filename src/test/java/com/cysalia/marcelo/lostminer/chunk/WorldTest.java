/*
 * Drives the world code under Robolectric. One test compares freshly generated groups. The others
 * build a new world with novoMundo, then check the spawn group's terrain and light, the placing
 * and removal of blocks, and saving and reloading, including a damaged file. The grid lives in the
 * static AllChunks: novoMundo fills it and liberaMundo releases it after every test. The threads
 * are started by calling run() directly, so each load or save is done before the next assertion.
 */
package com.cysalia.marcelo.lostminer.chunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.plusToo.Processo;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The world as MRenderer.initGame builds it: a new world's directory from SDManage, the grid of
 * AllChunks, a TerrainGenerator on the world seed and the group the player spawns in (column
 * NCHUNKS*LARGURA/2) loaded by ThreadToLoadFree, which generates it when it has no file.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	private static final int L = ChunkValues.LARGURA;
	/**
	 * The group holding the spawn column NCHUNKS*L/2, found by integer division by a group's width
	 * in cells; for example, with L = 16, NCHUNKS = 40 and CHUNKPERGRUPO = 4, column 320 gives G =
	 * 320 / 64 = 5.
	 */
	private static final int G = ChunkValues.NCHUNKS * L / 2 / (ChunkValues.CHUNKPERGRUPO * L);
	/**
	 * J0 is group G's first cell column (320 in that example); H is the world height in cells,
	 * with row 0 at the top and row H - 1 at the bottom.
	 */
	private static final int J0 = G * ChunkValues.CHUNKPERGRUPO * L, H = ChunkValues.MCHUNKS * L;

	private TerrainGenerator gn;
	private ManageChunks cv;
	private long seed;

	// LostMiner.onCreate: SDManage.init; ManagerMenusOffGame, new game: createAndSetUniqueDir; then initGame
	private void novoMundo() throws Exception {
		Activity atv = Robolectric.buildActivity(LostMiner.class).get();
		MRenderer.preferences = PreferenceManager.getDefaultSharedPreferences(atv);
		int actualv = atv.getPackageManager().getPackageInfo(atv.getPackageName(), 0).versionCode;
		SDManage.init(atv, atv.getApplicationContext(), -1, actualv, new Processo(atv));
		// The seed of the new world directory drives the generator, so the last test can
		// regenerate the group from it.
		seed = SDManage.createAndSetUniqueDir("mundo", "pedra lascada", false);
		AllChunks.set();
		gn = new TerrainGenerator(seed);
		cv = new ManageChunks(null, null, gn);
		new ThreadToLoadFree(cv, gn, G).run();
	}

	@After
	public void liberaMundo() {
		// AllChunks is static, so each test's grid is released here even when an assertion failed.
		AllChunks.release();
	}

	/**
	 * Serialises each chunk's position, blocks, light, plants and water into one string, so two
	 * groups compare with a single assertEquals; a null chunk fails at once.
	 */
	private static String grupo(MatrixChunk[][] g) {
		StringBuilder sb = new StringBuilder();
		for (MatrixChunk[] linha : g)
			for (MatrixChunk mc : linha) {
				assertNotNull(mc);
				sb.append(mc.I).append(',').append(mc.J).append(Arrays.deepToString(mc.chunk))
						.append(Arrays.deepToString(mc.chunk_luminosity)).append(Arrays.deepToString(mc.plants))
						.append(Arrays.deepToString(mc.water)).append('\n');
			}
		return sb.toString();
	}

	private static String carregado(int g) {
		// Reads group g out of AllChunks as MCHUNKS rows by CHUNKPERGRUPO chunk columns, starting
		// at column g * CHUNKPERGRUPO, so it compares as a string with a saved or a generated
		// group.
		MatrixChunk[][] m = new MatrixChunk[ChunkValues.MCHUNKS][ChunkValues.CHUNKPERGRUPO];
		for (int I = 0; I < m.length; I++)
			for (int x = 0; x < m[I].length; x++)
				m[I][x] = AllChunks.getMatrixChunk(I, g * ChunkValues.CHUNKPERGRUPO + x);
		return grupo(m);
	}

	// first row of column j holding a block (either layer) or water
	private static int superficie(int j) {
		int i = 0;
		while (i < H && AllChunks.getBlockTipoSEMPRECONCEITO(i, j, 1) == 0 && AllChunks.getBlockTipoSEMPRECONCEITO(i, j, 0) == 0
				&& AllChunks.getWater(i, j) == 0)
			i++;
		return i;
	}

	private static int luz(int i, int j) {
		return AllChunks.getMatrixChunkG(i, j).chunk_luminosity[i % L][j % L];
	}

	@Test
	public void aSeedGeneratesTheSameGroupEveryTimeAndAnotherSeedAnotherGroup() {
		// One seed must give the same group twice, while another seed or the next group index must
		// give a different one.
		String a = grupo(new TerrainGenerator(1234567L).createTerrain(G, false, null));
		assertEquals(a, grupo(new TerrainGenerator(1234567L).createTerrain(G, false, null)));
		assertNotEquals(a, grupo(new TerrainGenerator(7654321L).createTerrain(G, false, null)));
		assertNotEquals(a, grupo(new TerrainGenerator(1234567L).createTerrain(G + 1, false, null)));
	}

	@Test
	public void aGeneratedGroupHasAirAboveSeaLevelAndSolidGroundBelow() throws Exception {
		novoMundo();
		for (int j = J0; j < J0 + ChunkValues.CHUNKPERGRUPO * L; j++) {
			int sup = superficie(j);
			// Sea level is a row, so sup < NIVELMAR puts the ground above the sea and sup > 0
			// leaves air over it.
			assertTrue("coluna " + j + " superficie " + sup, sup > 0 && sup < ChunkValues.NIVELMAR);
			for (int i = 0; i < sup; i++)
				assertEquals("ceu aberto " + i + "," + j, ChunkValues.MAXLUMINOSITY, luz(i, j));
			assertTrue("chao " + j, AllChunks.getBlockTipoSEMPRECONCEITO(sup, j, 1) != 0 || AllChunks.getWater(sup, j) != 0);
			for (int i = sup; i < H; i++)
				assertTrue("parede " + i + "," + j, AllChunks.getBlockTipoSEMPRECONCEITO(i, j, 0) != 0);
			assertEquals(BlocosTipos.BEDROCK, AllChunks.getBlockTipoSEMPRECONCEITO(H - 1, j, 1));
		}
	}

	@Test
	public void aBlockAddedIsThereAndRemovingItEmptiesTheCell() throws Exception {
		novoMundo();
		int j = J0 + 5, i = superficie(j) - 2;
		assertEquals(AllChunks.OK, AllChunks.addBlock(BlocosTipos.PEDRA, i, j, 1, false, null));
		assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(i, j, 1));
		// The stone leaves its own cell at MAXLUMINOSITY - 6 and dims the cell below it by 1.
		assertEquals(ChunkValues.MAXLUMINOSITY - 6, luz(i, j));
		assertEquals(ChunkValues.MAXLUMINOSITY - 1, luz(i + 1, j));
		// an occupied cell refuses another block; the wall behind is a layer of its own
		assertEquals(AllChunks.NOK, AllChunks.addBlock(BlocosTipos.TERRA1, i, j, 1, false, null));
		assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(i, j, 1));
		assertEquals(AllChunks.OK, AllChunks.addBlock(BlocosTipos.TERRA1, i, j, 0, false, null));
		assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(i, j, 1));

		assertEquals(AllChunks.OK, AllChunks.removeBlock(i, j, 1));
		assertEquals(0, AllChunks.getBlockTipo(i, j, 1));
		assertEquals(BlocosTipos.TERRA1, AllChunks.getBlockTipo(i, j, 0));
		// Removing the front block brings both cells back to full light, although the wall block
		// stays.
		assertEquals(ChunkValues.MAXLUMINOSITY, luz(i, j));
		assertEquals(ChunkValues.MAXLUMINOSITY, luz(i + 1, j));
		assertEquals(AllChunks.OK, AllChunks.removeBlock(i, j, 0));
		// With both layers emptied, getTopBlock reports -1 and a second front removal is refused.
		assertEquals(-1, AllChunks.getTopBlock(i, j));
		assertEquals(AllChunks.NOK, AllChunks.removeBlock(i, j, 1));
		// the next group is not in memory
		int fora = J0 + ChunkValues.CHUNKPERGRUPO * L;
		assertEquals(AllChunks.CHUNKNDISPONIVEL, AllChunks.addBlock(BlocosTipos.PEDRA, i, fora, 1, false, null));
		assertEquals(0, AllChunks.getBlockTipo(i, fora, 1));
	}

	@Test
	public void aSavedGroupLoadsBackWithTheSameBlocks() throws Exception {
		novoMundo();
		int j = J0 + 9, i = superficie(j) - 2;
		assertEquals(AllChunks.OK, AllChunks.addBlock(BlocosTipos.PEDRA, i, j, 1, false, null));
		String antes = carregado(G);
		File dat = new File(SDManage.getDir(G + ".dat"));

		// ManageChunks frees a group out of sight with ThreadToSaveToMemory
		new ThreadToSaveToMemory(cv, G).run();
		// ThreadToSaveToMemory wrote the group's .dat file and took the group out of memory.
		assertTrue(dat.exists());
		assertNull(AllChunks.getMatrixChunk(0, G * ChunkValues.CHUNKPERGRUPO));
		SDManage.loadGrupoChunk(G, gn);
		assertEquals(antes, carregado(G));

		// ManageChunks.saveAll without mobs: SDManage.saveGrupoChunk and freeGrupoChunk
		SDManage.saveGrupoChunk(G, false);
		SDManage.freeGrupoChunk(G);
		assertNull(AllChunks.getMatrixChunk(ChunkValues.MCHUNKS - 1, G * ChunkValues.CHUNKPERGRUPO + 3));
		// The group now loads from its file, not from the seed, since the stone placed earlier is
		// still there.
		new ThreadToLoadFree(cv, gn, G).run();
		assertEquals(antes, carregado(G));
		assertEquals(BlocosTipos.PEDRA, AllChunks.getBlockTipo(i, j, 1));

		// a file cut short is dropped and the group made again from the seed
		SDManage.freeGrupoChunk(G);
		Files.write(dat.toPath(), Arrays.copyOf(Files.readAllBytes(dat.toPath()), 5000));
		new ThreadToLoadFree(cv, gn, G).run();
		// The result equals a fresh generation from the same seed and lacks the stone, so the
		// damaged file was not used.
		assertEquals(grupo(new TerrainGenerator(seed).createTerrain(G, false, null)), carregado(G));
		assertEquals(0, AllChunks.getBlockTipo(i, j, 1));
	}
}
