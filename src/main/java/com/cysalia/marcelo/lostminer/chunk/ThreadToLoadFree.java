package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.mobs.MyMobsList;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

//Carrega um grupo de chunks
public class ThreadToLoadFree implements Runnable {

	private ManageChunks manager;
	private TerrainGenerator gerador_mapa;
	/**
	 * Group index; it chooses the lock, the file name and the first column, qual_grupo ×
	 * CHUNKPERGRUPO.
	 */
	private int qual_grupo;

	public ThreadToLoadFree(ManageChunks manager,
                            TerrainGenerator generator, int grupo) {

		this.manager = manager;
		gerador_mapa = generator;
		qual_grupo = grupo;

	}

	@Override
	public void run() {
				
			
			// The lock is per group, so loads of different groups can run side by side.
			synchronized (SDManage.locks[qual_grupo]) {//Pra garantir que nao vai tentar ser usado e criado/deletado ao msm tempo

				loadGrupoChunk();

			}
			
			// Runs after the lock is released, whether or not any chunk was loaded.
			manager.jahAdd(qual_grupo);
		
		try {
			this.finalize();
		} catch (Throwable e) {
			
			e.printStackTrace();
		}
	
	}

	
	
	
	private void loadGrupoChunk(){
		
		try {
			
			int y,x,k;
			
			// A group spans all MCHUNKS rows and CHUNKPERGRUPO columns.
			int na_lista_maxi = ChunkValues.MCHUNKS;
			int na_lista_maxj = ChunkValues.CHUNKPERGRUPO;
			
			int indice_aux = qual_grupo * ChunkValues.CHUNKPERGRUPO;
            boolean arquivo_ainda_nao_acabou;


			BufferedReader buffRead = null;
			FileReader read = null;
			
			MatrixChunk matrix;

			
			//Abre o grupo de chunks do mapa
			File dir_arquivo = new File( SDManage.getDir(qual_grupo + ".dat"));


			//O arquivo existe?
			arquivo_ainda_nao_acabou = dir_arquivo.exists();
			
			if (arquivo_ainda_nao_acabou){//Arquivo pequeno demais e descartado

				// Files under 10000 bytes are deleted and treated as absent, so they go to the
				// client or generator branch below.
				if (dir_arquivo.length() < 10000){
					arquivo_ainda_nao_acabou = false;
				}

				System.out.println(dir_arquivo.length());

				if (!arquivo_ainda_nao_acabou){
					dir_arquivo.delete();
					System.out.println("NAO TEM! " + dir_arquivo.getName());
				}


			}
			
			
			if (arquivo_ainda_nao_acabou){
			
			try {
			
			read = new FileReader(dir_arquivo);
			
			buffRead = new BufferedReader(read);
				
			
				for (y = 0; y < na_lista_maxi; y++) {
					k=0;
					
					for (x = 0; x < na_lista_maxj; x++) {
						
						// k counts columns within the row, so group 2 with 8 chunks per group
						// writes columns 16 to 23.
						indice_aux = qual_grupo*ChunkValues.CHUNKPERGRUPO + k;
						
						// Every value is one text line, read in a fixed order that must match how
						// the file was written; a missing line yields null, the parse throws, and
						// the load ends in the outer catch, keeping the chunks placed so far.
						matrix = MatrixChunkFuncs.criaMatrixChunk(y, indice_aux);

						//Le todos os dados do chunk do arquivo
						
						matrix.id = Integer.valueOf(buffRead.readLine()).intValue();
						
						matrix.I = Integer.valueOf(buffRead.readLine()).intValue();
						matrix.J = Integer.valueOf(buffRead.readLine()).intValue();
						
						matrix.o = Byte.valueOf(buffRead.readLine()).byteValue();
						// A negative o is read as 0.
						if (matrix.o < 0) matrix.o = 0;
						
						matrix.fornos = Byte.valueOf(buffRead.readLine()).byteValue();
						
						matrix.ultimotiquevisto = Long.valueOf(buffRead.readLine()).longValue();
						matrix.temSpawnMob = Integer.valueOf(buffRead.readLine()).intValue();
						
						// A flag is present only when its line is 1; any other number means
						// absent.
						boolean temOBJS = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						boolean temWATER = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						boolean temPLANTS = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						boolean temMUDDY = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						boolean temTIMEAUX = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						
						
						boolean temMOBS = Byte.valueOf(buffRead.readLine()).byteValue() == 1;
						
						// Per mob: nine number lines, a true/false line for trade, then, if it is
						// true, two size lines, Xtotal, S1, Stotal, itens_n and six lines for each
						// entry of compra.
						if (temMOBS){

							
							int num_mob = Integer.valueOf(buffRead.readLine()).intValue();
							
							
							matrix.mobs = new MyMobsList();
							
							for (int m = 0; m < num_mob; m++){

								int mezinho = Integer.valueOf(buffRead.readLine()).intValue();
								int alturinha = Integer.valueOf(buffRead.readLine()).intValue();
								int quaemz = Integer.valueOf(buffRead.readLine()).intValue();
								int quaide = Integer.valueOf(buffRead.readLine()).intValue();
								
								long quantotempo = Long.valueOf(buffRead.readLine()).longValue();
								long vidaatual = Long.valueOf(buffRead.readLine()).longValue();
								
				

								int tipo_mob = Integer.valueOf(buffRead.readLine()).intValue();
								
								int vida = Integer.valueOf(buffRead.readLine()).intValue();
								int vida_max = Integer.valueOf(buffRead.readLine()).intValue();
								
								TraderInvent inventtemp = null;
								
								// Boolean.valueOf is true only for the text true, ignoring case,
								// so a line of 1 counts as false here.
								boolean temtrade = Boolean.valueOf(buffRead.readLine()).booleanValue();
								
								if (temtrade){//Tem Trade?
									
									int num_itens_trade_temp = Integer.valueOf(buffRead.readLine()).intValue();
									int tipo_que_ele_proc_temp = Integer.valueOf(buffRead.readLine()).intValue();
									
									inventtemp = new TraderInvent(num_itens_trade_temp,tipo_que_ele_proc_temp);
									
									
									inventtemp.Xtotal = Integer.valueOf(buffRead.readLine()).intValue();
									inventtemp.S1 = Integer.valueOf(buffRead.readLine()).intValue();
									inventtemp.Stotal = Integer.valueOf(buffRead.readLine()).intValue();
									
									inventtemp.itens_n = Integer.valueOf(buffRead.readLine()).intValue();;
									
									for (int n = 0; n < inventtemp.compra.length; n++){
										
										inventtemp.compra[n] = Boolean.valueOf(buffRead.readLine()).booleanValue();
										inventtemp.packq[n] = Integer.valueOf(buffRead.readLine()).intValue();
										inventtemp.qInterna[n] = Integer.valueOf(buffRead.readLine()).intValue();
										inventtemp.id[n] = Integer.valueOf(buffRead.readLine()).intValue();
										inventtemp.ehBox[n] = Boolean.valueOf(buffRead.readLine()).booleanValue();
										inventtemp.preco[n] = Integer.valueOf(buffRead.readLine()).intValue();
										
									}
									
								}
								
								
								matrix.mobs.insert_beginning(mezinho, alturinha, quaemz, quaide, quantotempo, vidaatual, tipo_mob, vida, vida_max, inventtemp);
								
							}
							
						}

//Para poupar memória eu só inicializo quando é necessário
						
						if (temOBJS) MatrixChunkFuncs.inicializaObjs(matrix);
						if (temWATER) MatrixChunkFuncs.inicializaWater(matrix);
						if (temPLANTS) MatrixChunkFuncs.inicializaPlants(matrix);
						if (temMUDDY) MatrixChunkFuncs.inicializaSujeira(matrix);
						if (temTIMEAUX) MatrixChunkFuncs.inicializaTimes(matrix);
					
						int y2,x2;

						// Each chunk has 4x4 cells; for each cell the file holds two block layers
						// and the luminosity, then one line per present array in the order objs,
						// water, plants, muddy, time_aux, written into the arrays allocated just
						// above.
						for (y2 = 0; y2 < 4; y2++) {
							for (x2 = 0; x2 < 4; x2++) {
								
								//Le os blocos, a luminosidade e os dados opcionais de cada posicao
						
								matrix.chunk[y2][x2][0] = Integer.valueOf(buffRead.readLine()).intValue();
								matrix.chunk[y2][x2][1] = Integer.valueOf(buffRead.readLine()).intValue();
									
								matrix.chunk_luminosity[y2][x2] = Byte.valueOf(buffRead.readLine()).byteValue();
									
								
							
								if (temOBJS){
									
									matrix.objs[y2][x2] = Integer.valueOf(buffRead.readLine()).intValue();
									
														
								}
																	
								
								if (temWATER){
									
									matrix.water[y2][x2] = Integer.valueOf(buffRead.readLine()).intValue();
									
														
								}
								
								
								if (temPLANTS){
									
									matrix.plants[y2][x2] = Byte.valueOf(buffRead.readLine()).byteValue();
									
														
								}
								
								if (temMUDDY){
									
									// A muddy cell is true only when its line is 1.
									matrix.sujeira[y2][x2] = ((Byte.valueOf(buffRead.readLine()).byteValue() == 1) ? true : false);
									
														
								}
								

								if (temTIMEAUX){
									
									matrix.time_aux[y2][x2] = Long.valueOf(buffRead.readLine()).longValue();
									
														
								}
								
							}
						}
						
						// The row Vector is created on first use; the lock stops two group loaders
						// from both creating it.
						synchronized (AllChunks.todoschunks) {
						
						
							if (AllChunks.todoschunks.get(y) == null){//Precisa se certificar q alista ta vazia, kso seja primeite carregado
							
								AllChunks.todoschunks.set( y ,new Vector<MatrixChunk>() );
							
							
						}
						
						AllChunks.todoschunks.get(y).set( indice_aux , matrix);

						k++;

						}
					}
				}

			} catch (IOException e) {
			} finally {
				// Closing the BufferedReader also closes the FileReader under it, so only one
				// close is needed.
				if (buffRead != null) buffRead.close();
				else if (read != null) read.close();
			}
			
			}else{
				
				// Clients never generate terrain; they wait for the server's copy.
				if (MultiPlayer.ehCliente()){
					
					System.out.println("N\u00ef\u00bf\u00bdO RECEBEU AINDA " + qual_grupo + "..., esperando");
					//BAIXA ELE DO SERVIDOR
					//Espera o servidor acabar de mandar
					
					if (MultiPlayer.loadGrupo(qual_grupo)){
						
						// The recursive call runs under the same group lock; Java monitors are
						// reentrant, so it does not block itself.
						loadGrupoChunk();//Vai pegar o grupo
						
						// Neighbour groups qual_grupo-1 and qual_grupo+1 are requested only when
						// they lie in 0..QUANTOSCHUNKDISK-1 and their file does not exist yet.
						int proxind = qual_grupo+1;
						
						int anterioin = qual_grupo-1;

						//Pede tambem os grupos vizinhos que ainda nao existem
						
						if (proxind >= 0 && proxind < ChunkValues.QUANTOSCHUNKDISK && !new File( SDManage.getDir(proxind + ".dat")).exists()) MultiPlayer.askWorldFile(proxind);
						if (anterioin >= 0 && anterioin < ChunkValues.QUANTOSCHUNKDISK && !new File( SDManage.getDir(anterioin + ".dat")).exists()) MultiPlayer.askWorldFile(anterioin);

					}
					
					
					
				}else{
				

				System.out.println("(THREAD)N\u00ef\u00bf\u00bdO TEM " + qual_grupo + "..., recriando do zero" );

			
				MatrixChunk chunks_novos[][];
				
				// Generation holds the generator's lock, so threads sharing one generator run it
				// one at a time.
				synchronized (gerador_mapa) {

					chunks_novos = gerador_mapa.createTerrain(qual_grupo,false,null);
				
				}

				
				synchronized (AllChunks.todoschunks) {
				
				
				for (y = 0; y < na_lista_maxi; y++) {//Copia pra lista de chunks carregados
					
					for (x = 0; x < na_lista_maxj; x++) {
						
						if (AllChunks.todoschunks.get(y) == null){//Precisa se certificar q alista ta vazia, kso seja primeite carregado
							
							AllChunks.todoschunks.set( y ,new Vector<MatrixChunk>() );
							
							
						}
						
						// Generated chunks go to the same columns the file path uses: x +
						// qual_grupo × CHUNKPERGRUPO.
						AllChunks.todoschunks.get(y).set( x + qual_grupo*na_lista_maxj , chunks_novos[y][x]);
						

							}
						}
				

				
				}
				

					
				}
				
				
			}
	
			

		} catch (Exception e) {

			// Parse failures and a failing close end up here; IOExceptions thrown while reading
			// are caught inside and dropped, and run still calls jahAdd afterward.
			e.printStackTrace();
		
		}
		
			
		}
	

	
}
