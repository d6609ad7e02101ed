/*
 * Keeps a fixed pool of Planta sprites that are added to a jPCT World once and then recycled by
 * index for chunk cells, using a free-index list instead of creating new objects. showFreePlant
 * takes an index from the free list, catches a growable plant up on the ticks elapsed since its
 * stored time, sets its texture and position, and binds it to a chunk cell; freePlants and
 * freePlant hide plants and give their indices back. Growable plants are also kept in small_arvs,
 * which verificaArvs walks to advance growth. Each growth step writes the new type and tick back
 * into the chunk's plants and time_aux arrays, and in multiplayer it also reports the change.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.MyIntegerList;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class PoolPlants {

	public Planta[] plants=null;//pool de objeto Planta para reciclagem;
	
	private MyIntegerList listaFree=null;//lista inteira de objetos livres;
	
	/**
	 * Side of the per-chunk plant matrix; freePlants walks TAM x TAM entries and the pool size is
	 * derived from it.
	 */
	private int TAM=4;//tamanho da maior matriz... ser 4x4;
	
	private MyLinkedList small_arvs;//lista de todas plantas que podem crescer
	
	public PoolPlants(int bigestm,World world){
		// For example, bigestm=10 gives 10*4*4/2 = 80 pooled plants.
		int limite= bigestm*TAM*TAM/2;//numero de Plantas q existiram;
		this.plants=new Planta[limite];
		listaFree=new MyIntegerList();
		for(int i=0; i<limite; i++){
			this.plants[i]=PoolPlants.criaPlant(i);
			listaFree.insert_beginning(i);
			this.plants[i].setInvisibility();
			// Both sprites are added to the world only here, so reuse later only moves them and
			// toggles visibility.
			world.addObject(this.plants[i].obj1);SpriteAux.initObject(this.plants[i].obj1,true);
			world.addObject(this.plants[i].obj2);SpriteAux.initObject(this.plants[i].obj2,true);
		}
		
		small_arvs=new MyLinkedList();
	}

	/**
	 * Builds a 20x40 sprite textured from "plants" and a 10x10 one from "plants2", with an
	 * identity texture matrix that changePlantTexture later translates to pick the atlas cell;
	 * posvetor keeps the pool index so freePlant can return it.
	 */
	private static Planta criaPlant(int posvetor) {
		Object3D obj1=SpriteAux.criaSprite(20,40,0,0,1.0f/8f,0.0f,0.0f,1.0f/4.0f,1.0f/8.0f,1.0f/4.0f);
		obj1.setOrigin(new SimpleVector(-10,-34.5,10));
		obj1.setTexture("plants");
		
		Object3D obj2=SpriteAux.criaSprite(10,10,0,0,1.0f/8f,0.0f,0.0f,1.0f/8.0f,1.0f/8.0f,1.0f/8.0f);
		obj2.setOrigin(new SimpleVector(-5,-5,10));
		obj2.setTexture("plants2");
		
		Planta plnt = new Planta(obj1,obj2);
		
		Matrix textmatrix= new Matrix();
		textmatrix.setIdentity();
		plnt.setTextureMatrix(textmatrix);
		plnt.offset=SpriteAux.getRandomOffset(200000.0f);
		plnt.setSortOffset(plnt.offset);//manda pro topo...
		plnt.setTransparency(10);
		plnt.setInvisibility();
		plnt.posvetor=posvetor;
		return plnt;
	}
	
	/**
	 * mat holds pool indices for one chunk's cells, with -1 meaning no plant there, so it must be
	 * at least TAM x TAM.
	 */
	public void freePlants(int[][] mat){
		for(int i=0;i<TAM;i++){
			for(int j=0;j<TAM;j++){
				if(mat[i][j]!=-1)
					freePlant(plants[mat[i][j]]);
			}
		}
	}
	
	/**
	 * Clearing lastm makes the short cresce overload return false for this plant and makes
	 * verificaArvs drop it.
	 */
	public void freePlant(Planta p){
		p.setInvisibility();
		listaFree.insert_beginning(p.posvetor);
		if(Plantas.podeCrescer(p.tipo)){
			removePlantaFilhote(p);
		}
		p.lastm=null;//descola do Chunk atual
		p.last_locali=-1;//descola do Chunk atual
		p.last_localj=-1;//descola do Chunk atual
	}
	
	/**
	 * Identity search through small_arvs; returns false when the plant is not listed.
	 */
	public boolean removePlantaFilhote(Planta p){
		small_arvs.reset();//small_arvs é uma MyLinkedList;
		Planta aux;
		for(int i=0;i<small_arvs.size;i++){
			aux=(Planta)small_arvs.getNext();
			if(p==aux){
				small_arvs.remove_atual();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Moves a growable plant to the front of small_arvs, adding it if it was absent, so it is
	 * listed once; other types are left alone.
	 */
	public void substitutePlantEsp(Planta last){
		if(Plantas.podeCrescer(last.tipo)){
			small_arvs.reset();
			Planta aux;
			for(int i=0;i<small_arvs.size;i++){
				aux=(Planta)small_arvs.getNext();
				if(last==aux){
					small_arvs.remove_atual();
					break;
				}
			}
			small_arvs.insert_beginning(last);
		}
	}
	
	/**
	 * One growth pass: plants without a chunk are dropped, the rest grow with texture updates and
	 * leave the list once cresce reports they reached a final stage.
	 */
	public void verificaArvs(){
		if(small_arvs.size>0){
			small_arvs.reset();
			Planta p=(Planta)small_arvs.getNext();
			while(p!=null){
				if(p.lastm!=null){
					if(cresce(p,true)){
						small_arvs.remove_atual();
					}
				}else{
					small_arvs.remove_atual();
				}
				Object auxo=small_arvs.getNext();
				if(auxo!=null){
					p=(Planta)auxo;					
				}else{
					p=null;
				}
			}
		}
	}
	
	/**
	 * Returns the pool index used, or -1 when no index is free. Cells are 10 units wide, so lin 3,
	 * col 5 is translated to (50,30,0).
	 */
	public int showFreePlant(int tipo,int lin,int col,long time,MatrixChunk lastm,int last_locali2, int last_localj2){
		int index_on_array=listaFree.removeFirst();
		if(index_on_array!=-1){
			Planta p=plants[index_on_array];
			if(Plantas.podeCrescer(tipo)){
				p.tipo=tipo;
				// Growth runs with textures off before the texture is set, so the plant appears
				// directly at the stage reached since time.
				cresce(p,tipo,lastm,last_locali2,last_localj2,time,false);
				// cresce may have advanced p.tipo, so the grown type replaces the requested one.
				tipo=p.tipo;
			}
			changePlantTexture(p,tipo);
			p.clearRotation();
			p.clearTranslation();
			p.translate(col*10.0f, lin*10.0f, 0);
			p.tipo=tipo;
			p.setVisibility(true,tipo);
			if(Plantas.podeCrescer(tipo)){
				small_arvs.insert_beginning(p);
			}
			p.lastm=lastm;
			p.last_locali=last_locali2;
			p.last_localj=last_localj2;
			return p.posvetor;
		}
		return -1;
	}
	
	/**
	 * Builds a standalone plant outside the pool, with posvetor 0 and no World added here, so it
	 * never enters listaFree.
	 */
	public static Planta getFreePlant(int tipo,int lin,int col) {
		Planta p = criaPlant(0);
		p.tipo=tipo;
		changePlantTexture(p,tipo);
		p.translate(col*10.0f, lin*10.0f, 0);
		p.setVisibility(true,tipo);
		p.touch();
		return p;
	}
	
	private boolean cresce(Planta p,boolean muda_tex){
		if(p==null || p.lastm==null){
			return false;
		}
		return cresce(p,p.tipo,p.lastm,p.last_locali,p.last_localj,p.lastm.time_aux[p.last_locali][p.last_localj],muda_tex);
	}
	
	/**
	 * Returns true when the plant reached a stage that should leave small_arvs. old_dif is not
	 * recomputed after a rule fires, so a type advanced by one rule can also match a later rule in
	 * the same call.
	 */
	private boolean cresce(Planta p,int tipo,MatrixChunk lastm,int last_locali2, int last_localj2,long time,boolean muda_tex){
		boolean thereIsThing=false;
		
		if(p==null || lastm==null){
			return thereIsThing;
		}
		
		int old_dif = (int)(DayCycle.tiques-time);
		int novo=tipo;
		boolean mudou=false;
		if(old_dif>0){
			if(Plantas.saplingAgricultura(novo) && old_dif>=10){
				//so cresce se o bloco de baixo for o 155
				if(AllChunks.getBlockTipo(lastm.I*4+last_locali2+1, lastm.J*4+last_localj2, 0)==155){
					novo+=1;
					p.tipo=novo;
					lastm.time_aux[last_locali2][last_localj2]=DayCycle.tiques;
					lastm.plants[last_locali2][last_localj2]=(byte)novo;
					mudou=true;
					
					if(!Plantas.podeCrescer(novo)){
						thereIsThing=true;
					}
				}
			}
			
			if(Plantas.saplingCana(novo) && old_dif>=10){
				novo+=1;
				p.tipo=novo;
				lastm.time_aux[last_locali2][last_localj2]=DayCycle.tiques;
				lastm.plants[last_locali2][last_localj2]=(byte)novo;
				mudou=true;
				
				if(!Plantas.podeCrescer(novo)){
					thereIsThing=true;
				}
			}
			
			if(Plantas.saplingCogumelo(novo) && old_dif>=8){
				novo+=1;
				p.tipo=novo;
				lastm.time_aux[last_locali2][last_localj2]=DayCycle.tiques;
				lastm.plants[last_locali2][last_localj2]=(byte)novo;
				mudou=true;
				
				if(!Plantas.podeCrescer(novo)){
					thereIsThing=true;
				}
			}
			
			// Types 6 and 7 advance one stage per 12 ticks, capped at 8: type 6 with old_dif 30
			// gives soma 2 and aux 8, so novo becomes 8 and thereIsThing is true; with old_dif 15
			// it becomes 7 and keeps growing.
			if(novo>=6 && novo<=7){//arvores... tipos pequenos...
				int soma = old_dif/12;
				if(soma>0){
					int aux = novo+soma;
					if(aux>=8){
						thereIsThing=true;
						novo=8;
					}else{
						novo=aux;
					}
					p.tipo=novo;
					lastm.time_aux[last_locali2][last_localj2]=DayCycle.tiques;
					lastm.plants[last_locali2][last_localj2]=(byte)novo;
					mudou=true;
				}	
			}
			
			if ((novo==1) // tipo grama normal
						|| (novo==11) // grama repteis
						|| (novo==20) // grama rato
						|| (novo==9) // cogumelo-inferior
						|| (novo==16) // cogumelo-superior
						|| (novo==17) || (novo==18) // cogumelo fogo
						|| (novo==27) // melhor filha
						|| (novo==24) // gras
						|| (novo==31) // gframbo
						|| (novo==29)) {// melhor tronco n arbusto;
				int quemcresce = -1;
				
				int blockid = AllChunks.getBlockTipo(lastm.I*4+last_locali2+1, lastm.J*4+last_localj2, 0);
				// pode_esp is false on the five listed block ids, and type 29 inverts the test so
				// it grows only on them.
				boolean pode_esp = ((blockid!=55) && 
									(blockid!=-76) && 
									(blockid!=3) && 
									(blockid!=-32) &&
									(blockid!=-31));
				
				if(novo==29){
					pode_esp=!pode_esp;//o tronco-arbusto so cresce sobre esses blocos;
				}
				
				if(pode_esp && old_dif>=24){
					//17 e 18 ainda podem crescer
					thereIsThing=(novo!=16 && novo!=17);
					if(novo==1){//grama normal
						quemcresce=2;
						// Math.random()*4 lies in [0,4), so the four outcomes 2, 3, 4 and 5 each
						// take about a quarter.
						float rand=(float) (Math.random()*4);
						if(rand<=1){
							quemcresce=2;//grama normal maq
						}else if(rand<=2){
							quemcresce=3;//grama repteis maq
						}else if(rand<=3){
							quemcresce=4;//grama rato maq!
						}else{//nao foi menor ou igual a 3
							quemcresce=5;//flor maq
						}
					}else{
						if(novo==11){//grama repteis
							quemcresce=12;//traz o tipo 12 (grama-repteis-maqc)
						}else{
							if(novo==20){//grama rato
								float rand=(float) (Math.random()*3);
								if(rand<=1){
									quemcresce=21;
								}else if(rand<=2){
									quemcresce=22;
								}else{//nao foi menor ou igual a 2
									quemcresce=23;
								}
							}else{
								if(novo==9){//cogumelo inferior
									quemcresce=10;//traz o tipo p10 (cogumelo-inferior/maq)
								}else{
									if(novo==16){
										quemcresce=17;//traz o tipo 17(cogumelo-superior/pq)
									}else{
										if(novo==17){
											quemcresce=18;//traz o tipo 18(cogumelo-fogo/p)
										}else{
											if(novo==18){
												quemcresce=19;//traz o tipo 19(cogumelo-fogo/m)
											}else{
												if(novo==27){
													quemcresce=28;//traz o tipo 28(melhor-filha/maq)
												}else{
													if(novo==24){
														quemcresce=25;
														if((float) (Math.random()*2)<=1){
															quemcresce=25;
														}else{//2
															quemcresce=26;
														}
													}else{
														if(novo==29){
															quemcresce=30;
														}else{//soh 31
															quemcresce=32;//traz o tipo 32
															float rand=(float) (Math.random()*4);
															if(rand<=1){
																quemcresce=32;//gframbo maq
															}else if(rand<=2){
																quemcresce=33;//gframbo-inferior
															}else if(rand<=3){
																quemcresce=34;//gframbo-superior
															}else{//nao foi menor ou igual a 3
																quemcresce=35;//gframbo-fogo
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					novo=quemcresce;
					p.tipo=novo;
					lastm.plants[last_locali2][last_localj2]=(byte)novo;
					lastm.time_aux[last_locali2][last_localj2]=DayCycle.tiques;
					mudou=true;
				}
			}
			
			// showFreePlant passes false and sets the texture itself after growth.
			if(muda_tex){
				changePlantTexture(p,novo);
			}
		}else{
			novo=tipo;
		}
		// Sends the global cell (I*4+local row, J*4+local column) and the final type.
		if(mudou && MultiPlayer.ehMultiPlayer()){
			MultiPlayer.cresceuPlanta(lastm.I*4+last_locali2, lastm.J*4+last_localj2, novo);
		}
		return thereIsThing;
	}

	/**
	 * Atlas cells are 16 pixels in a 256-pixel texture, so column c shifts by c*16/256; column 3
	 * gives 0.1875.
	 */
	public static void changePlantTexture(Planta p,int tex_id) {
		Matrix mat = p.getTextureMatrix();
		mat.setIdentity();
		mat.translate(Plantas.getPlantColuna(tex_id)*((float)16)/((float)256),
				Plantas.getPlantLinha(tex_id)*((float)16)/((float)256),
				               0);//o que desaloja a imagem     
	}

	public Planta getPlant(int i) {
		// Out-of-range indices, including -1 from showFreePlant, yield null.
		if(i>=0 && i<plants.length){
			return plants[i];
		}
		return null;
	}
	
	public void setPivots(){
		for(int i=0;i<plants.length;i++){
			plants[i].obj1.setRotationPivot(new SimpleVector(10,40,0));
			plants[i].obj2.setRotationPivot(new SimpleVector(10,20,0));
		}
	}

}
