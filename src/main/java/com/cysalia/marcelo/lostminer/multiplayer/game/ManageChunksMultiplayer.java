/*
 * Applies remote world edits (block add, remove and change, explosions, plants, water, objects) to
 * the global chunk store through AllChunks and MatrixChunkFuncs. When the edited cell's chunk
 * envelope is loaded it also refreshes geometry, effects, lighting and live objects; otherwise it
 * writes straight into the stored matrix data. It also tracks which chunk groups each player holds
 * and schedules loading and saving, on a pool thread or inline. initMultiplayer must run before
 * any other method, because every path dereferences the stored ManageChunks and chunk loading
 * submits to the executor. The scratch arrays and both references are static and shared by every
 * caller.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.ChunkEnvelope;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.chunk.ThreadToLoadFree;
import com.cysalia.marcelo.lostminer.chunk.ThreadToSaveToMemory;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.ParticulasBreak;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.utils.AnimPlants;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ManageChunksMultiplayer {
	/**
	 * Cells per chunk along each axis: cell (i,j) lives in chunk (i/4, j/4) at offset (i%4, j%4).
	 * For example, i=10 gives chunk 2, offset 2. Negative coordinates are rejected first, so / and
	 * % never see them.
	 */
	private static int chunkLengthX=4,chunkLengthY=4;

	/**
	 * Scratch arrays reused by every call and overwritten on each use. Several methods declare a
	 * local posAux that shadows this field and leave it untouched.
	 */
	private static int[] posAux=new int[2];
	private static int[] somaux=new int[2];
	private static ManageChunks manageChunks;
	private static ExecutorService executor;

	/**
	 * Only the lower bound is checked; upper limits are left to the chunk store.
	 */
	private static boolean posicaoValida(int i,int j) {
		return i>=0&&j>=0;
	}
	/**
	 * Only layers 0 and 1 exist; any other value makes the callers return early.
	 */
	private static boolean camadaValida(int eh_parede) {
		return eh_parede==0||eh_parede==1;
	}
	/**
	 * The pool has 12 threads; atualizaChunksMultiPlayer submits load and save work to it.
	 */
	public static void initMultiplayer(ManageChunks manageChunks) {
		executor = Executors.newFixedThreadPool(12);
		ManageChunksMultiplayer.manageChunks=manageChunks;
	}
	/**
	 * Always clears the centre cell on both layers and the four orthogonal neighbours on layer 1.
	 * tipo_exp 1 adds layer-0 orthogonal neighbours gated by roda1..roda4 (i-1, i+1, j-1, j+1).
	 * tipo_exp of 2 or more clears those unconditionally, plus the diagonals and distance-2 cells
	 * on layer 1. In that case the roda flags instead gate the diagonal layer-0 cells. tipo_exp 0
	 * touches only the first six cells.
	 */
	public static void explodeMultiPlayer(int i,int j,int tipo_exp,boolean roda1,boolean roda2,boolean roda3,boolean roda4) {
		int[] pos_ini=new int[2];
		// The animation is shown only when the centre's envelope is loaded; the destruction calls
		// below run either way.
		boolean livre=manageChunks.achaEnv(pos_ini, i, j)!=null;
		if(livre)MRenderer.showAnimExpl(i,j,tipo_exp);
		manageChunks.destroiSimples(i, j, 1, false);
		manageChunks.destroiSimples(i, j, 0, false);
		manageChunks.destroiSimples(i-1, j, 1, false);
		manageChunks.destroiSimples(i+1, j, 1, false);
		manageChunks.destroiSimples(i, j-1, 1, false);
		manageChunks.destroiSimples(i, j+1, 1, false);
		if(tipo_exp==1) {
			if(roda1)	manageChunks.destroiSimples(i-1, j, 0, false);
			if(roda2)	manageChunks.destroiSimples(i+1, j, 0, false);
			if(roda3)	manageChunks.destroiSimples(i, j-1, 0, false);
			if(roda4)	manageChunks.destroiSimples(i, j+1, 0, false);
		}
		if(tipo_exp>=2) {
			manageChunks.destroiSimples(i-1, j, 0, false);
			manageChunks.destroiSimples(i+1, j, 0, false);
			manageChunks.destroiSimples(i, j-1, 0, false);
			manageChunks.destroiSimples(i, j+1, 0, false);
			manageChunks.destroiSimples(i-1, j-1, 1, false);
			manageChunks.destroiSimples(i+1, j-1, 1, false);
			manageChunks.destroiSimples(i-1, j+1, 1, false);
			manageChunks.destroiSimples(i+1, j+1, 1, false);
			manageChunks.destroiSimples(i-2, j, 1, false);
			manageChunks.destroiSimples(i+2, j, 1, false);
			manageChunks.destroiSimples(i, j-2, 1, false);
			manageChunks.destroiSimples(i, j+2, 1, false);
			if(roda1)	manageChunks.destroiSimples(i-1, j-1, 0, false);
			if(roda2)	manageChunks.destroiSimples(i+1, j-1, 0, false);
			if(roda3)	manageChunks.destroiSimples(i-1, j+1, 0, false);
			if(roda4)	manageChunks.destroiSimples(i+1, j+1, 0, false);
		}
	}
	/**
	 * Returns false for invalid input or when addBlock reports 3. Any other result returns true,
	 * but only result 0 counts as placed and triggers the refresh.
	 */
	public static boolean addBlocoMultiplayer(int block_id,int i,int j,int eh_parede) {
		if(!posicaoValida(i, j)||!camadaValida(eh_parede))return false;
		int[] pos_ini=new int[2];
		// The envelope is looked up before the block is added; pos_ini receives the in-envelope
		// position used by the refresh calls.
		ChunkEnvelope env=manageChunks.achaEnv(pos_ini, i, j);
		boolean livre=env!=null;

		int value=AllChunks.addBlock(block_id, i, j, eh_parede, false, manageChunks.objs);
		boolean add=false;
		boolean problema=false;
		if(value==0) {
			problema=false;
			add=true;
		}
		else if(value==3) {
			problema=true;
			add=false;
		}


		// The rebuild runs in a fixed order: refactSimples first, then processa_chunks_afetados
		// for neighbours, then the placement effect keyed by {block_id, 1}.
		if(add && livre) {//se ela já esta carregada na memoria
			posAux[0]=env.i;
			posAux[1]=env.j;
			int chunkAltI=pos_ini[0];
			int chunkAltJ=pos_ini[1];
			manageChunks.refactSimples(posAux[0], posAux[1], chunkAltI, chunkAltJ, false, false);
			manageChunks.processa_chunks_afetados(posAux, eh_parede, i, j, chunkAltI, chunkAltJ);
			somaux[0]=block_id;
			somaux[1]=1;
			ManejaEfeitos.put(somaux, i, j);
		}


		if(problema)return false;

		return true;
	}
	/**
	 * An empty cell (type 0) is treated as already removed and returns true. Only a removeBlock
	 * result of 3 yields false.
	 */
	public static boolean removeBlocoMultiplayer(int i,int j,int eh_parede) {
		if(!posicaoValida(i, j)||!camadaValida(eh_parede))return false;

		int block_id=AllChunks.getBlockTipoSEMPRECONCEITO(i, j, eh_parede);

		boolean remover=block_id!=0;
		if(remover) {
			// Chunk indices are computed directly from the cell, not from an envelope, because
			// removal works on stored data even when nothing is loaded.
			int chunkAltI=i/chunkLengthX;
			int chunkAltJ=j/chunkLengthY;
			int value=AllChunks.removeBlock(i, j, eh_parede,chunkAltI,chunkAltJ);
			boolean remove=false;
			boolean problema=false;
			if(value==0) {
				problema=false;
				remove=true;
			}
			else if(value==3) {
				problema=true;
				remove=false;
			}
			if(remove) {

				somaux[0]=block_id;
				somaux[1]=1;
				// Effects and break particles are issued for every successful removal, loaded or
				// not. The rest of this block is skipped when no envelope is loaded.
				ManejaEfeitos.retira(somaux, i, j);

				ParticulasBreak.destruiu(block_id, i, j, eh_parede);

				int[] pos_ini=new int[2];
				ChunkEnvelope env=manageChunks.achaEnv(pos_ini, i, j);
				if(env!=null) {
					posAux[0]=env.i;
					posAux[1]=env.j;
					int envPosI=pos_ini[0];
					int envPosJ=pos_ini[1];





					// On layer 1, removing a grass-bearing or plant-supporting block reloads the
					// chunk's objects so that dependent decorations are rebuilt.
					if(BlocosTipos.temObjGrama(block_id) || BlocosTipos.aceitaPlantaEmCima(block_id)) {
						if(eh_parede==1) {
							MatrixChunk mc=AllChunks.getMatrixChunk(i, j);
							MatrixChunkFuncs.LoadObjs(mc, manageChunks.objs, chunkAltI, chunkAltJ, true, true);
						}
					}



					// On layer 0, a plant standing in row i-1 above a removed support block is
					// destroyed too. This only happens when row i-1's matrix exists and holds a
					// plant type above 0 at the same offset.
					if(BlocosTipos.aceitaPlantaEmCima(block_id)) {
						if(eh_parede==0) {

							MatrixChunk mcMin=AllChunks.getMatrixChunkG(i-1, j);
							if(mcMin!=null&&i>0) {
								if(mcMin.plants!=null) {
									// (i-1)%4 is the row offset inside the neighbouring matrix,
									// which may be a different chunk. For example, i=8 gives row
									// 7, offset 3.
									int ii=(i-1)%chunkLengthX;
									int jj=j%chunkLengthY;

									if(mcMin.plants[ii][jj]>0) {
										manageChunks.destroi_planta(null, i-1, j);

									}
								}
							}

						}
					}


					// The geometry refresh runs after any dependent plant has been removed, so the
					// rebuilt envelope reflects both changes.
					manageChunks.refactSimples(posAux[0], posAux[1], envPosI, envPosJ, false, false);
					manageChunks.processa_chunks_afetados(posAux, eh_parede, i, j, envPosI, envPosJ);
				}

			}
			if(problema)return false;
		}


		return true;
	}
	/**
	 * For a loaded cell, the change goes through mudaBloco. For an unloaded cell, the stored array
	 * is overwritten raw with no refresh; a missing matrix or chunk array leaves the change
	 * unapplied.
	 */
	public static void changeBlocoMultiplayer(int block_id,int eh_parede,int i,int j,boolean atualiza_client) {
		if(!posicaoValida(i, j)||!camadaValida(eh_parede))return;
		int[] pos_ini=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(pos_ini, i, j);
		boolean livre=env!=null;

		if(livre) {
			AllChunks.mudaBloco(block_id, i, j, eh_parede, atualiza_client, false);
		}
		else {
			MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
			if(mc!=null) {
				int ii=i%chunkLengthX;
				int jj=j%chunkLengthY;
				if(mc.chunk!=null) {
					mc.chunk[ii][jj][eh_parede]=block_id;
					// With atualiza_client set, a layer-1 write is mirrored into layer 0 of the
					// same cell.
					if(atualiza_client&&eh_parede==1)mc.chunk[ii][jj][0]=block_id;
				}
			}
		}


	}


	/**
	 * Plants for which plantaFraca is false fall and are freed from the chunk. Other plants step
	 * down to Plantas.getDownTipo. A down type of 0 frees the plant, hides it and lets it fall.
	 * Any other down type keeps the plant in place with the new type, texture and growth timer,
	 * and re-registers it for growth if it can still grow.
	 */
	private static void afetaPlantaMultiplayer(ChunkEnvelope env,int i,int j,Planta out) {


		int tipo_planta = out.tipo;
		boolean forte=!Plantas.plantaFraca(tipo_planta);
		if(forte){
			AnimPlants.addToQueda(out, i, j);
			int ii=i%chunkLengthX;
			int jj=j%chunkLengthY;
			MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
			if(mc!=null){
				manageChunks.freePlant(env, mc,ii,jj);
			}


		}
		else {
			int ii=i%chunkLengthX;
			int jj=j%chunkLengthY;
			MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
			if(mc!=null){
				if(mc.plants!=null){
					int tipo_down=Plantas.getDownTipo(tipo_planta);
					if(tipo_down==0){

						if(mc.plants!=null) {
							manageChunks.freePlant(env, mc,ii,jj);
							out.setInvisibility();
							AnimPlants.addToQueda(out, i, j);
						}
					}
					else{
						out.tipo=tipo_down;
						mc.plants[ii][jj]=(byte)tipo_down;
						PoolPlants.changePlantTexture(out,tipo_down);
						mc.time_aux[ii][jj]=DayCycle.tiques;
						if(Plantas.podeCrescer(tipo_down))manageChunks.plants.substitutePlantEsp(out);
					}
				}
			}
		}


	}
	/**
	 * Returns false on every path, so callers cannot use the result to tell success. Loaded cells
	 * animate through afetaPlantaMultiplayer; unloaded cells get the same strong/weak rule applied
	 * directly to stored data.
	 */
	public static boolean removePlantaMultiplayer(int i,int j) {
		if(!posicaoValida(i, j))return false;
		int[] posAux=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(posAux, i, j);
		boolean carregado=env!=null;
		if(carregado){
			if(env.plants_id==null)return false;
			Planta out=manageChunks.getPlant(env, i, j, false,false);

			if(out!=null)
				afetaPlantaMultiplayer(env, i, j, out);
		} else{
			int tipo_planta=MatrixChunkFuncs.getPlant(i, j);

			if(tipo_planta!=0){
				boolean forte=!Plantas.plantaFraca(tipo_planta);

				if(forte){
					MatrixChunkFuncs.removePlant(i, j);
				}
				else{
					int ii=i%chunkLengthX;
					int jj=j%chunkLengthY;
					MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
					if(mc!=null&&mc.plants!=null){
						int tipo_down=Plantas.getDownTipo(tipo_planta);
						if(tipo_down==0)MatrixChunkFuncs.removePlant(i, j);
						else{
							mc.plants[ii][jj]=(byte)tipo_down;
							// The timer array is created on demand before the downgraded plant's
							// time is stamped.
							if(mc.time_aux==null)MatrixChunkFuncs.inicializaTimes(mc);
							mc.time_aux[ii][jj]=DayCycle.tiques;
						}
					}
				}
			}
		}

		return false;
	}
	/**
	 * Passing -1 as the chunk to free makes each call load only; the four group ids go through the
	 * same path one at a time.
	 */
	public static void startChunksMultiPlayer(int a,int b,int c,int d,int player_id){

		System.out.println("startChunksMultiPlayer "+player_id);
		atualizaChunksMultiPlayer( -1,a, player_id);
		atualizaChunksMultiPlayer( -1,b, player_id);
		atualizaChunksMultiPlayer( -1,c, player_id);
		atualizaChunksMultiPlayer( -1,d, player_id);
	}
	/**
	 * a..d is the player's old set of chunk groups and aNovo..dNovo the new one. Old groups still
	 * in the new set are not freed, and new slots already covered by an old group are not loaded.
	 * Example: old {5,6,7,8} and new {6,7,8,9} free only 5 and load only 9. Unlike
	 * atualizaChunksMultiPlayer, disk work here runs inline on the calling thread.
	 */
	public static void restartChunksMultiPlayer(int a,int b,int c,int d,int aNovo,int bNovo,int cNovo,int dNovo,int player_id){
		System.out.println("restartChunksMultiPlayer "+player_id);

		boolean free_a=true,free_b=true,free_c=true,free_d=true;
		boolean load_a=true,load_b=true,load_c=true,load_d=true;

		if(!(a==aNovo||a==bNovo||a==cNovo||a==dNovo)){
		}
		else{
			// This check runs first while every load flag is still true, so assigning directly has
			// the same effect as the conditional clears used for b, c and d.
			load_a= !(a == aNovo);
			load_b= !(a == bNovo);
			load_c= !(a == cNovo);
			load_d= !(a == dNovo);

			free_a=false;
		}

		if(!(b==aNovo||b==bNovo||b==cNovo||b==dNovo)){
		}
		else{
			if(b == aNovo) load_a=false;
			if(b == bNovo) load_b=false;
			if(b == cNovo) load_c=false;
			if(b == dNovo) load_d=false;
			free_b=false;
		}

		if(!(c==aNovo||c==bNovo||c==cNovo||c==dNovo)){
		}
		else{
			if(c == aNovo) load_a=false;
			if(c == bNovo) load_b=false;
			if(c == cNovo) load_c=false;
			if(c == dNovo) load_d=false;

			free_c=false;
		}

		if(!(d==aNovo||d==bNovo||d==cNovo||d==dNovo)){
		}
		else{
			if(d == aNovo) load_a=false;
			if(d == bNovo) load_b=false;
			if(d == cNovo) load_c=false;
			if(d == dNovo) load_d=false;
			free_d=false;
		}

		// Out-of-range old ids are never freed, whatever the matching above decided.
		if(!(a>=0&&a<ChunkValues.QUANTOSCHUNKDISK)) free_a=false;
		if(!(b>=0&&b<ChunkValues.QUANTOSCHUNKDISK)) free_b=false;
		if(!(c>=0&&c<ChunkValues.QUANTOSCHUNKDISK)) free_c=false;
		if(!(d>=0&&d<ChunkValues.QUANTOSCHUNKDISK)) free_d=false;


		if(free_a){

			System.out.println("free "+a);
			int chunk_free=-1;

			// The player's free is registered first and the mapping is then queried. The group is
			// written to disk only when that query returns 0.
			manageChunks.mapChunk(1, a, false,  player_id);
			chunk_free=manageChunks.mapChunk(1, a, true,  -1);

			if(chunk_free==0){

				SDManage.saveGrupoChunk(a, true);
			}
		}
		if(free_b){

			System.out.println("free "+b);
			int chunk_free=-1;

			manageChunks.mapChunk(1, b, false,  player_id);
			chunk_free=manageChunks.mapChunk(1, b, true, -1);

				if(chunk_free==0){

					SDManage.saveGrupoChunk(b, true);
				}
		}
		if(free_c){

			System.out.println("free "+c);
			int chunk_free=-1;

			manageChunks.mapChunk(1, c, false,  player_id);
			chunk_free=manageChunks.mapChunk(1, c, true,  -1);
				if(chunk_free==0){

					SDManage.saveGrupoChunk(c, true);
				}
		}
		if(free_d){

			System.out.println("free "+d);
			int chunk_free=-1;

			manageChunks.mapChunk(1, d, false,  player_id);
			chunk_free=manageChunks.mapChunk(1, d, true,  -1);
				if(chunk_free==0){

					SDManage.saveGrupoChunk(d, true);
				}
		}


		if(load_a&&aNovo>=0&&aNovo<ChunkValues.QUANTOSCHUNKDISK){

			System.out.println("load "+aNovo);
			int chunk_free=-1;

			// After registering the load, the group is read from disk only when the query returns
			// exactly 1.
			manageChunks.mapChunk(0, aNovo, false,  player_id);
			chunk_free=manageChunks.mapChunk(0, aNovo, true,  -1);
				if(chunk_free==1){

					SDManage.loadGrupoChunk(aNovo,manageChunks.gn);
				}
		}
		if(load_b&&bNovo>=0&&bNovo<ChunkValues.QUANTOSCHUNKDISK){

			System.out.println("load "+bNovo);
			int chunk_free=-1;

			manageChunks.mapChunk(0, bNovo, false,  player_id);
			chunk_free=manageChunks.mapChunk(0, bNovo, true,  -1);
				if(chunk_free==1){

					SDManage.loadGrupoChunk(bNovo,manageChunks.gn);
				}
		}
		if(load_c&&cNovo>=0&&cNovo<ChunkValues.QUANTOSCHUNKDISK){

			System.out.println("load "+cNovo);
			int chunk_free=-1;

			manageChunks.mapChunk(0, cNovo, false,  player_id);
			chunk_free=manageChunks.mapChunk(0, cNovo, true,  -1);
				if(chunk_free==1){

					SDManage.loadGrupoChunk(cNovo,manageChunks.gn);
				}
		}
		if(load_d&&dNovo>=0&&dNovo<ChunkValues.QUANTOSCHUNKDISK){

			System.out.println("load "+dNovo);
			int chunk_free=-1;

			manageChunks.mapChunk(0, dNovo, false,  player_id);
			chunk_free=manageChunks.mapChunk(0, dNovo, true,  -1);
				if(chunk_free==1){

					SDManage.loadGrupoChunk(dNovo,manageChunks.gn);
				}
		}
	}

	/**
	 * Out-of-range ids become -1 before anything else. The player's chunk record is updated even
	 * when no ManageChunks is set yet.
	 */
	public static void atualizaChunksMultiPlayer(int free_,int load,int playerID){
		boolean free_chunk = !(!(free_ >= 0&&free_<ChunkValues.QUANTOSCHUNKDISK));
		boolean load_chunk =!(!(load >= 0&&load<ChunkValues.QUANTOSCHUNKDISK));
		if(!free_chunk)free_=-1;
		if(!load_chunk)load=-1;

		PlayerDumb pd = MultiPlayer.getPlayer(playerID);
		if(pd!=null)pd.setChunk(load,free_);
		if(manageChunks==null)return;
		// wait (bounded) until the chunk to load is no longer queued to be freed
		boolean esperaLoad=manageChunks.mexeList(1, load, false,true);
		int trava=0;
		while(esperaLoad){
			esperaLoad=manageChunks.mexeList(1, load, false,true);
			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			trava++;
			if(trava>=5000)break;
		}

		// wait (bounded) until the chunk to free is no longer queued to be loaded
		boolean esperaFree=manageChunks.mexeList(0, free_, false,true);
		trava=0;
		while(esperaFree){
			esperaFree=manageChunks.mexeList(0, free_, false,true);
			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}

			trava++;
			if(trava>=5000)break;
		}




		// If the load target already has a mapping count above 0, this player is only added to it
		// and no new load is scheduled.
		int free=manageChunks.mapChunk(-1,load,true,-1);
		if(free>0){
			manageChunks.mapChunk(0,load,false,playerID);
			load_chunk=false;
		}

		if(free_chunk) {
			// A group is freed only if, after this player's free is registered, the query returns
			// 0 or less. For example, a count of 2 that drops to 1 keeps the group loaded.
			free=manageChunks.mapChunk(-1,free_,true,-1);
			if(free>=1){
				manageChunks.mapChunk(1,free_,false,playerID);
				free=manageChunks.mapChunk(-1,free_,true,-1);
			}
			free_chunk=free<=0;
		}

		if(load_chunk) {
			// A group already queued for load is not queued again. Otherwise the mapping is set,
			// the id is added to queue 0 and ThreadToLoadFree runs on the pool.
			esperaLoad=manageChunks.mexeList(0, load, false,true);
			if(!esperaLoad){
				manageChunks.mapChunk(0, load, false,  playerID);//acao = 0 load
				manageChunks.mexeList(0, load, true,false);
				executor.submit(new ThreadToLoadFree(manageChunks,manageChunks.gn, load));
			}

		}


		if(free_chunk) {
			// The free side follows the same pattern: skip if already queued, else register, add
			// to queue 1 and submit ThreadToSaveToMemory.
			esperaFree=manageChunks.mexeList(1, free_, false,true);
			if(!esperaFree) {

				manageChunks.mapChunk(1, free_, false, playerID);//	 0 load 1 free
				manageChunks.mexeList(1, free_, true, false);
				executor.submit(new ThreadToSaveToMemory(manageChunks,  free_));
			}
		}
	}

	/**
	 * Returns true only for a loaded cell that had no plant, and then only when showFreePlant
	 * yields an index or the plant array had to be created. If a plant was already there, it is
	 * freed and the cell zeroed, and false is returned without placing plant_id. Unloaded cells
	 * get plant_id written into stored data and return false.
	 */
	public static boolean addPlantaMultiplayer(int plant_id,int i,int j){
		if(!posicaoValida(i, j))return false;
		int[] posAux=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(posAux, i, j);
		boolean carregado=env!=null;

		int ii=i%chunkLengthX;
		int jj=j%chunkLengthY;
		if(carregado){

			Planta out=manageChunks.getPlant(env, i, j, false,false);
			if(out!=null){
				manageChunks.plants.freePlant(out);
				MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
				if(mc.plants!=null)mc.plants[ii][jj]=0;
			}

			ManejaEfeitos.plantaArv(plant_id, i, j);
			if(out==null){
				MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
				if(mc.plants==null){
					// addPlant runs before plants and time_aux are indexed below.
					MatrixChunkFuncs.addPlant(i, j, plant_id);
					mc.plants[ii][jj]=(byte)plant_id;
					mc.time_aux[ii][jj]=DayCycle.tiques;
					MatrixChunkFuncs.resetPlants(env, mc, manageChunks.plants, i, j);
					// The id is narrowed to a byte before showFreePlant runs; that byte is written
					// back into the cell once an index is returned.
					byte tipo_anterior=(byte) plant_id;
					int index=manageChunks.plants.showFreePlant(plant_id, i, j, DayCycle.tiques, mc, ii, jj);
					if(index!=-1){
						mc.plants[ii][jj]=tipo_anterior;
						env.plants_id[ii][jj]=index;
					}
					return true;
				}
				else{
					byte tipo_anterior=(byte) plant_id;
					int index=manageChunks.plants.showFreePlant(plant_id, i, j, DayCycle.tiques, mc, ii, jj);
					if(index!=-1){
						mc.plants[ii][jj]=tipo_anterior;
						mc.time_aux[ii][jj]=DayCycle.tiques;
						env.plants_id[ii][jj]=index;
						return true;
					}
				}
			}
		}
		else
			MatrixChunkFuncs.addPlant(i, j, plant_id);


		return false;
	}
	/**
	 * When this side is host and removePlantaFilhote reports false, the growth is not applied
	 * locally. Instead MultiPlayer.cresceuPlanta is called with the plant's current type. Every
	 * other case updates type, texture and timer in place.
	 */
	public static void growPlantaMultiplayer(int plant_id,int i,int j){
		if(!posicaoValida(i, j))return;
		int[] posAux=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(posAux, i, j);
		boolean carregado=env!=null;
		int ii=i%chunkLengthX;
		int jj=j%chunkLengthY;

		if(carregado){
			MatrixChunk mc=AllChunks.getMatrixChunks(i, j);
			if(env.plants_id!=null){

				int index_plant=env.plants_id[ii][jj];

				Planta out=manageChunks.plants.getPlant(index_plant);

				if(out!=null){

					boolean filho=manageChunks.plants.removePlantaFilhote(out);
					boolean add=true;
					if(!filho){
						if(MultiPlayer.ehHost()){

							add=false;
							MultiPlayer.cresceuPlanta(i, j, out.tipo);

						}
					}

					if(add){
						mc.plants[ii][jj]=(byte)plant_id;
						PoolPlants.changePlantTexture(out,plant_id);
						mc.time_aux[ii][jj]=DayCycle.tiques;
						out.tipo=plant_id;
					}
				}

			}
		}
		else MatrixChunkFuncs.addPlant(i, j, plant_id);
	}
	/**
	 * Loaded cells go through AllChunks.addWater with the live object list; unloaded cells are
	 * written straight into the matrix chunk at the cell offset.
	 */
	public static void addWaterMultiplayer(int nivel_agua,int i,int j){
		if(!posicaoValida(i, j))return;
		int[] posAux=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(posAux, i, j);
		boolean carregado=env!=null;
		if(carregado){
			AllChunks.addWater(manageChunks.objs, i, j, nivel_agua, true,false);
		}
		else{
			int ii=i%chunkLengthX;
			int jj=j%chunkLengthY;
			MatrixChunk mc=AllChunks.getMatrixChunkG(i, j);
			MatrixChunkFuncs.addWater(mc, ii, jj, nivel_agua, true,false);
		}

	}
	/**
	 * The previous object id is read before addObjSimple, which lets the method tell a fresh
	 * placement from a replacement. Nothing below runs unless addObjSimple reports success.
	 */
	public static void addObjMultiplayer(int obj_id,int i,int j,boolean resgate){
		if(!posicaoValida(i, j))return;


		int[] pos_ini=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(pos_ini, i, j);
		boolean esta_carregado=env!=null;

		boolean mudou_formato=OtherTipos.afetaShape(obj_id);
		MatrixChunk mc=AllChunks.getMatrixChunkG(i, j);
		int ii=i%chunkLengthX;
		int jj=j%chunkLengthY;
		int chunkAltI=i/chunkLengthX;
		int chunkAltJ=j/chunkLengthY;

		int old_obj=MatrixChunkFuncs.getObj(mc, ii, jj);
		boolean havia_obj_antes= old_obj!=0;

		boolean sucesso=MatrixChunkFuncs.addObjSimple(mc, ii, jj, obj_id);

		boolean bau=OtherTipos.ehBau(obj_id)||OtherTipos.ehStable(obj_id);
		boolean forno=OtherTipos.ehForno(obj_id);


		if(sucesso) {



			if(mudou_formato) {
				manageChunks.afetaShape(i, j);
			}


			// With resgate set, no new chest, stable or furnace state is registered; only the
			// stored object changes.
			if(!resgate) {
				if(bau) {
					BauManager.addBau(obj_id, i, j);

				}
				if(forno) {

					FornoManager.addForno(i, j, mc,manageChunks,MRenderer.ingameseconds,obj_id);
				}
			}

			if(esta_carregado){
				MatrixChunkFuncs.LoadObjs(mc, manageChunks.objs, chunkAltI, chunkAltJ, false, true);
				// The placement effect plays only when the cell was empty, and a resgate
				// replacement plays the old door's sound instead.
				if(!havia_obj_antes){
					somaux[0]=obj_id;
					somaux[1]=0;
					ManejaEfeitos.put(somaux, i, j);
				}
				if(resgate)clique_porta(old_obj,i,j);


				if(mudou_formato){
					posAux[0]=env.i;
					posAux[1]=env.j;
					int chunkAltI2=posAux[0];
					int chunkAltJ2=posAux[1];
					manageChunks.refactSimples(chunkAltI2, chunkAltJ2,pos_ini[0], pos_ini[1], false, false);
					manageChunks.processa_chunks_afetados(posAux, 0, i, j, pos_ini[0], pos_ini[1]);
				}


			}

			// Lighting is recomputed for every successful placement, loaded or not. Shape-changing
			// objects also mark the cell in sujeira, which is created on first use.
			AllChunks.calLumiBloco(mc, chunkAltI, chunkAltJ, ii,jj, 0, true);
			if(mudou_formato){
				if(mc.sujeira==null)MatrixChunkFuncs.inicializaSujeira(mc);
				mc.sujeira[ii][jj]=true;
			}
		}
	}


	/**
	 * Only ids matched by ehPorta1 with true or false produce a sound. The flag passed to door is
	 * whether that id is the closed variant in its family.
	 */
	private static void clique_porta(int id_porta,int i,int j) {
		if(OtherTipos.ehPorta1(id_porta, true) ){
			if(OtherTipos.ehPortaFechada(id_porta, true)){
				ManejaEfeitos.door(true, i, j);
			}
			else{
				ManejaEfeitos.door(false, i, j);

			}

		}
		else if(OtherTipos.ehPorta1(id_porta, false)){
			if(OtherTipos.ehPortaFechada(id_porta, false)){
				ManejaEfeitos.door(true, i, j);
			}
			else{
				ManejaEfeitos.door(false, i, j);

			}
		}

	}
	/**
	 * Scans MRenderer.teleportesToActivate for the first entry at (i,j), zeroes its values_aux and
	 * forces a teleport recheck. No match changes nothing.
	 */
	public static void ativaTeleporte(int i,int j) {
		ArrayList<ObjetoPaupavel> teles=MRenderer.teleportesToActivate;
		int size=teles.size();
		for(int x=0;x<size;x++){
			ObjetoPaupavel aux=teles.get(x);
			if(aux!=null){
				if(aux.i==i&&aux.j==j) {
					System.out.println("ATIVA ESSE TELEPORTE!");
					aux.values_aux=0;
					MRenderer.forcacheck_teleportes=true;
					break;
				}
			}

		}

	}
	/**
	 * freeObj returns the removed id, and an id of 0 means nothing was there, so the method does
	 * nothing. Renderer cleanup runs whether the chunk is loaded or not. Lighting is recomputed
	 * only for light-emitting ids, and chest, stable and furnace state is dropped for those types.
	 */
	public static void remObjMultiplayer(int i,int j) {
		if(!posicaoValida(i, j))return;
		int[] posAux=new int[2];
		ChunkEnvelope env=manageChunks.achaEnv(posAux, i, j);
		boolean esta_carregado=env!=null;

		MatrixChunk mc=AllChunks.getMatrixChunkG(i, j);
		int chunkAltI=i/chunkLengthX;
		int chunkAltJ=j/chunkLengthY;
		int ii=i%chunkLengthX;
		int jj=j%chunkLengthY;

		int id_obj=MatrixChunkFuncs.freeObj(mc, ii, jj);
		boolean foi=id_obj!=0;
		if(foi) {

			if(esta_carregado){
				System.out.println("visivel "+(int)mc.o);
				MatrixChunkFuncs.LoadObjs(mc, manageChunks.objs, chunkAltI, chunkAltJ, false, true);

				somaux[0]=id_obj;
				somaux[1]=0;
				ManejaEfeitos.retira(somaux, i, j);
			}


			MRenderer.removeObjetoPaupavel(id_obj,i,j);

			if(OtherTipos.emiteLuz(id_obj)){
				AllChunks.calLumiBloco(mc, chunkAltI, chunkAltJ, ii,jj, 0, true);
			}

			if(OtherTipos.ehBau(id_obj)||OtherTipos.ehStable(id_obj)) {
				System.out.println("QUEBROU BAU MULTIPLAYER!");
				BauManager.removeBau(i, j);
			}
			if(OtherTipos.ehForno(id_obj)) {
				System.out.println("QUEBROU FORNO MULTIPLAYER!");
				FornoManager.removeForno(i, j, mc, manageChunks);
			}
		}
	}

}
