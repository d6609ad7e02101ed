/*
 * Darkens the screen area around the camera with one merged mesh of square tiles. set builds a
 * blocosY by blocosX grid of 10-unit sprites into the single Object3D grande. reset moves that
 * mesh to a map position and gives each tile a shade built from chunk luminosity, sky light from
 * Atmosphere and the player's torch or helmet light. reset needs set to have run first, because it
 * uses grande, tInf and Jmax. Both methods visit tiles in the same row-major order, so tile n owns
 * polygons 2n and 2n+1.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.utils.Object3DAux;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Config;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.World;

public class Luminosity {

	public Object3D grande;
	
	private TextureInfo tInf;

	private float[][] luzes;

	private final float tiles_wh = 10f;

	/**
	 * Luminosity that means full light; a cell at this level gets a 0 shade.
	 */
	private int MAXLUMINOSITY=20;

    public int blocosX, blocosY;
	
	private int LARGURA,MAXALTURA,MAXLARGURA,Jmax;

    private boolean usefar = false;
	
	/**
	 * Torch shade levels for the player's tile, its direct neighbours, and tiles two steps away or
	 * diagonal; a lower level is lighter, and a tile takes one only when its own darkness is at
	 * least that level.
	 */
	private int valoresluzartificial[] = new int[3];
	
	public Luminosity(int bx, int by)
    {
		

		blocosX = bx;
		blocosY = by;
		
		// Any grid width other than ChunkValues.maxBlocosTotal makes reset ask
		// Atmosphere.maxLumiFar instead of maxLumi.
		if (bx != ChunkValues.maxBlocosTotal) usefar = true;
		
		valoresluzartificial[0] = 2;//Luz da tocha para a localização dela
		valoresluzartificial[1] = 4;//Luz da tocha para os blocos pertos dela
		valoresluzartificial[2] = 6;//Luz da tocha para os blocos nas quinas dela
	
	}
	
	public void set(World mundo) {
		


		// 4 matches the 4x4 cells each chunk holds in the loader, so MAXLARGURA and MAXALTURA are
		// the map size in blocks; Jmax equals MAXLARGURA and caps the column passed to reset.
		LARGURA = 4;
		MAXLARGURA = LARGURA*ChunkValues.NCHUNKS;
		MAXALTURA = LARGURA*ChunkValues.MCHUNKS;
		Jmax = ChunkValues.NCHUNKS*LARGURA;


		Object3D esta0 = SpriteAux.criaSprite(tiles_wh, tiles_wh);
    	esta0.setSortOffset(-1e9f);
    	esta0.translate(0f, 0f, -10.1f);
    	SpriteAux.initObject(esta0,true);
    	
    	
    	int linhas = blocosY;
    	int colunas = blocosX;
 	
    
    	Object3D tiles[][] = new Object3D[linhas][colunas];
		
    	int linha_aux = 0;
    	int coluna_aux = 0;
		
    	// Offsets start at minus half the grid so it is centred on the origin: with 7 columns, the
    	// tiles sit at x = -30 to 30.
    	linha_aux -= linhas/2;
    	coluna_aux -= colunas/2;
		
    	for (int i = 0; i < linhas; i++) {
    		for (int j = 0; j < colunas; j++) {

    			tiles[i][j]=esta0.cloneObject();

    			SpriteAux.initObject(tiles[i][j],true);
    			tiles[i][j].clearTranslation();
    			tiles[i][j].translate(coluna_aux*tiles_wh, linha_aux*tiles_wh, -tiles_wh);

    			coluna_aux++;
    		}
    		linha_aux++;
    		coluna_aux = 0;
    		coluna_aux -= colunas/2;		
    	}
    	
		tInf = new TextureInfo(0);

		// Tiles are merged in the same row-major order that reset walks, which ties each tile to
		// the polygon pair 2n, 2n+1.
		Object3DAux.reset();
		
		for (int i = 0; i <linhas; i++) {
			for (int j = 0; j < colunas; j++) {
				Object3DAux.addNewTerrainCell(tiles[i][j],0f,0f);
			}
		}
		
		grande = Object3DAux.get3D();
    	
    	grande.setTransparency(10);
    	grande.build(false);
    	// lumiShader draws the mesh; shade values reach it through the u coordinate of each
    	// vertex, set through tInf.
    	grande.setShader(MRenderer.lumiShader);
    	mundo.addObject(grande);
    	
    	grande.touch();
	}

	//Guarda a luminosidade dessa parte da malha
	private void setTranspAux(int linha, int coluna, int qualpart, float lumi1){
	
		
		// Stored one cell over in each direction, so index 0 of each axis stays outside the tile
		// range.
		luzes[linha + 1][coluna + 1] = lumi1;
		
		
	}
	//Aplica nos dois triangulos dessa parte a transparencia media com os vizinhos
	private void setTranspAux2(int qual_part,float transp_central, float transp_norte, float transp_oeste, float transp_sul, float transp_leste, float transp_sudeste, float transp_nordeste, float transp_noroeste, float transp_sudoeste){
		
		float transp = 0,transp2 = 0;
		float transp3 = 0,transp4 = 0;
		
		// A tile whose central value is 0 keeps all four corners at 0; otherwise each corner
		// averages the centre with three neighbours before getTransp, e.g. 4, 2, 2, 0 gives 2.
		if (transp_central != 0){
			
			transp = getTransp( (transp_central + transp_sudeste + transp_sul + transp_oeste)/4f );
			transp2 = getTransp( (transp_central + transp_norte + transp_oeste + transp_leste)/4f );
			
			transp3 = getTransp( (transp_central + transp_sudeste + transp_nordeste + transp_noroeste)/4f );
			transp4 = getTransp( (transp_central + transp_sudeste + transp_noroeste + transp_sudoeste)/4f );
			
		}
		
		PolygonManager polyman = grande.getPolygonManager();
		
	
		// The shade goes in each vertex's u coordinate with v at 0; the second triangle reuses
		// transp and transp3, so both triangles share the values on their common edge.
		tInf.set(0, 0, transp, 0f, transp2, 0f, transp3, 0f, 3);
	   polyman.setPolygonTexture(qual_part, tInf);
	   
	   tInf.set(0, 0, transp3, 0f, transp4, 0f, transp, 0f, 3);
	   polyman.setPolygonTexture(qual_part + 1, tInf);
		
	}


	/**
	 * Maps a darkness level to a shade: levels strictly between 1 and 5 drop by one, then
	 * glTransparencyOffset + glTransparencyMul × level, capped at 0.96; zero or negative gives 0.
	 */
	private float getTransp(float lumi1){
		
		if (lumi1 > 0){
			
			if (lumi1 > 1 && lumi1 < 5) lumi1--;//Faz a luminosidade poder iluminar mais coisas nesse caso
			
			float transp1 = Config.glTransparencyOffset + Config.glTransparencyMul*(lumi1);

			if (transp1 >= 0.96f) transp1 = 0.96f;

			return transp1;
		}

		return 0;
		

	}
	
	/**
	 * Same mapping as getTransp, but applied flat to every vertex of both triangles of the tile
	 * whose first polygon is qual_part.
	 */
	private void setTransp(int qual_part,float lumi1){
		

		float transp1 = 0;
		
		if (lumi1 > 0){
			if (lumi1 > 1 && lumi1 < 5) lumi1--;//Faz a luminosidade poder iluminar mais coisas nesse caso
	
			transp1 = (Config.glTransparencyOffset + Config.glTransparencyMul*(lumi1));
		
			
			if (transp1 >= 0.96f) transp1 = 0.96f;
		
		
		
		}
		

		PolygonManager polyman = grande.getPolygonManager();
		
	
		tInf.set(0, 0, transp1, 0f, transp1, 0f, transp1, 0f, 3);
	   polyman.setPolygonTexture(qual_part, tInf);
	   
	   polyman.setPolygonTexture(qual_part+1, tInf);
	   
		
	}


	
	 public void reset(int linha, int coluna) {

		 
		 // Only the column is clamped to 0..Jmax; the row is used as given.
		 if (coluna < 0) coluna = 0;
		 if (coluna > Jmax) coluna = Jmax;

		 
	    	grande.clearTranslation();
	    	// The mesh follows the given block position at 10 units per block and z = -0.025,
	    	// while the tiles keep their centred offsets inside it.
	    	grande.translate(coluna*tiles_wh, linha*tiles_wh, -tiles_wh/400f);
	    	
	    	
				int linha_aux = linha;
				int coluna_aux = coluna;
				
				// linha_aux and coluna_aux name the map block under tile (i, j), starting half a
				// grid below and to the left of the given position.
				linha_aux -= blocosY/2;
		    	coluna_aux -= blocosX/2;
				
				int qualpart = 0;
				
		    	for (int i = 0; i < blocosY; i++) {
					for (int j = 0; j < blocosX; j++) {
				
						//POSITIVO VAI PRO LADO DIREITO
						//POSITIVO VAI P/ CIMA
						//Age de acrodo c/ a coluna e a linha
						
						MatrixChunk ll = AllChunks.getMatrixChunkG(linha_aux, coluna_aux);
						
						int lumi1 = MAXLUMINOSITY;
						
							if (ll != null){
						
								
							
							// Blocks outside the map count as fully lit.
							if (linha_aux < 0 || coluna_aux < 0 || linha_aux >= MAXALTURA  || coluna_aux >= MAXLARGURA){//Fronteiras do mapa
								
								lumi1 = MAXLUMINOSITY;
								
								
							}else{
								
								lumi1 = MatrixChunkFuncs.getLumi(ll, linha_aux, coluna_aux);
								
							}
						
							
							
							
							//Vai comparar se tem iluminaçã natural aqui ou não
							if (!usefar){
								
								// Sky light is looked up by grid position (i, j), not by map
								// position, and forces full light.
								if (Atmosphere.maxLumi(i, j)){
									
									lumi1 = MAXLUMINOSITY;

								}
								
							}else{
								
								if (Atmosphere.maxLumiFar(i, j)){
									
									lumi1 = MAXLUMINOSITY;

								}
								
								
							}
							
							////Conserta transparencia das luzes
							if (lumi1 == MAXLUMINOSITY) {
							
								setTransp(qualpart,0.00f);
								lumi1 = 0;

							}else{
								
								// Darkness is half the missing light, minus one: luminosity 10
								// gives (20-10)/2-1 = 4, 0 gives 9, and 18 or 19 give 0 or -1,
								// which both end as a 0 shade.
								lumi1 = (MAXLUMINOSITY - lumi1) / 2 -1;
				
								if (lumi1 >= 0){
									
									setTransp(qualpart,lumi1);
								
								}
								else{
									
									setTransp(qualpart,0f);								
									lumi1 = 0;
									
								}
							
							}
						
							
							
							//Luz da tocha ou do capacete que o jogador usa
							if (MRenderer.player != null && MRenderer.player.esse != null){
								// The torch block below runs only when the player uses a torch or
								// helmet light; with no player, nothing in it runs.
								if (!MRenderer.player.esse.usandoluz && !MRenderer.player.esse.usandocapaceteluz){
									 
								
								
							}else{
							
								//Faz não iluminar mais do que 2 quadrados (talvez 3)
								
								boolean apto1, apto2, apto3, apto4,apto5;
								
								apto1 = apto2 = apto3 = apto4 = apto5 = false;
								
								// Each flag tests for layer-1 block type 0 at this tile's own map
								// block, or one row or column away from it, not at the player.
								if (AllChunks.getBlockTipo(linha_aux, coluna_aux, 1) == 0) apto1 = true;
								
								if (AllChunks.getBlockTipo(linha_aux - 1, coluna_aux, 1) == 0) apto2 = true;
								if (AllChunks.getBlockTipo(linha_aux + 1, coluna_aux, 1) == 0) apto3 = true;
								
								if (AllChunks.getBlockTipo(linha_aux, coluna_aux - 1, 1) == 0) apto4 = true;
								if (AllChunks.getBlockTipo(linha_aux, coluna_aux + 1, 1) == 0) apto5 = true;
								
								
								
								if (i == blocosY/2){//Bloco central da linha
									
									if (j == blocosX/2){//Bloco central da coluna
										
										// Torch levels only lighten: lumi1 still holds this tile's
										// darkness and is not lowered, so each later test compares
										// against it; darkness 5 beside the player becomes 4,
										// while darkness 3 keeps 3.
										if (lumi1 >= valoresluzartificial[0]) setTransp(qualpart,valoresluzartificial[0]);
										
									}

                                    //Blocos perto da luz central
									
									if (j == (blocosX/2)-1 || j == (blocosX/2)+1){
										
										

									
										if (lumi1 >= valoresluzartificial[1] && (apto1)) setTransp(qualpart,valoresluzartificial[1]);
										
									}

                                    //Blocos na esquina da luz central
									
									if (j == (blocosX/2)-2){

										if (lumi1 >= valoresluzartificial[2] && (apto1) && (apto5)) setTransp(qualpart,valoresluzartificial[2]);

									}

                                    //Blocos na esquina da luz central
									
									if (j == (blocosX/2)+2){

										if (lumi1 >= valoresluzartificial[2] && (apto1) && (apto4)) setTransp(qualpart,valoresluzartificial[2]);

									}
									
	
								
								}

                                //Bloco central da coluna
								
								if (j == blocosX/2){

                                    //Blocos perto da luz central
									
									if (i == (blocosY/2)-1 || i == (blocosY/2)+1){
										
										

									
										if (lumi1 >= valoresluzartificial[1] && (apto1)) setTransp(qualpart,valoresluzartificial[1]);
										
									}

                                    //Blocos na esquina da luz central
									
									if (i == (blocosY/2)-2){

										if (lumi1 >= valoresluzartificial[2] && (apto1) && (apto3)) setTransp(qualpart,valoresluzartificial[2]);

									}

                                    //Blocos na esquina da luz central
									
									if (i == (blocosY/2)+2){

										if (lumi1 >= valoresluzartificial[2] && (apto1) && (apto2)) setTransp(qualpart,valoresluzartificial[2]);

									}
									
	
								
								}
								
	
								
							

								// Each diagonal neighbour of the centre takes the corner level
								// when its own block passes and so does one of its two blocks that
								// face the centre.
								if ( i == (blocosY/2)-1 && j == (blocosX/2)-1 && (apto1) && ((apto5) || (apto3) )){
									
									
									
									if (lumi1 >= valoresluzartificial[2]) setTransp(qualpart,valoresluzartificial[2]);

								}
								
								if ( i == (blocosY/2)-1 && j == (blocosX/2)+1 && (apto1) && ((apto4) || (apto3))){
									
								
									 
								
									if (lumi1 >= valoresluzartificial[2]) setTransp(qualpart,valoresluzartificial[2]);
									

								}
								
								if ( i == (blocosY/2)+1 && j == (blocosX/2)-1 && (apto1) && ((apto5) || (apto2))){
									
								
									 
								
									if (lumi1 >= valoresluzartificial[2]) setTransp(qualpart,valoresluzartificial[2]);

								}
								
								if ( i == (blocosY/2)+1 && j == (blocosX/2)+1 && (apto1) && ((apto4) || (apto2) )){
									
									 
									if (lumi1 >= valoresluzartificial[2]) setTransp(qualpart,valoresluzartificial[2]);

								}
								
								}
							}
						}else{
							
			
								// No chunk loaded for this block leaves the tile at a 0 shade.
								setTransp(qualpart,0f);
							
						}
						
						
						
							
								
								coluna_aux++;								
								// Two polygons per tile, matching the merge order in set.
								qualpart+=2;
								
						}
				
						coluna_aux = coluna;
						coluna_aux -= blocosX/2;

						linha_aux++;
					}
				
				// Marks grande as changed so the new per-polygon values are used.
				grande.touch();
	}

}
