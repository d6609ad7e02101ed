/*
 * Keeps pools of fire, smoke and mini-fire sprite groups in a jPCT World and moves each object
 * between a free list and an active list, so sprites are reused rather than rebuilt. putFire
 * checks a cell with getTipo and queues a request; processa, run once per frame, animates active
 * fires, applies damage and block burning, puts out finished fires, then turns queued requests
 * into visible fires through showFire and animates smoke and mini-fires. Fires that are put out go
 * back to the free list and leave smoke behind. Multiplayer updates are sent only for changes that
 * did not come from the network.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.Fire;
import com.cysalia.marcelo.lostminer.objs.Fumaca;
import com.cysalia.marcelo.lostminer.objs.MiniFogo;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class PoolFire {
	/**
	 * Set true by every put and show call; processa sets it false only after a pass that finds no
	 * active fire, queued request, smoke or mini-fire.
	 */
	public boolean temalgum=false;
	/**
	 * Each Livre list holds hidden objects ready for reuse and each Ativo list holds the ones
	 * processa animates; fireToAdd holds toAddAux requests that processa drains once per call.
	 */
	private MyLinkedList fireLivre,fireAtivo,fireToAdd,fumacaLivre,fumacaAtivo,minifogoLivre,minifogoAtivo;
	private World world;
	public PoolFire(World world){
		fireLivre=new MyLinkedList();
		fireAtivo=new MyLinkedList();
		fireToAdd=new MyLinkedList();
		fumacaLivre=new MyLinkedList();
		fumacaAtivo=new MyLinkedList();
		minifogoLivre=new MyLinkedList();
		minifogoAtivo=new MyLinkedList();
		this.world=world;
		Fire aux;
		// Thirty of each kind are built up front; when a free list runs dry another object is
		// created, and nothing here removes objects from the world, so the pools only grow.
		for(int i=0;i<30;i++){
			aux=criaFire();
			aux.setInvisibility();
			fireLivre.insert_beginning(aux);
			fumacaLivre.insert_beginning(criaFumaca());
			minifogoLivre.insert_beginning(criaMiniFogo());
		}
	}
	
	/**
	 * Builds one 10x10 sprite from the "anim" texture and adds it to the world; the three builders
	 * differ only in the argument 12, 13 or 14, and frame is shifted by 4.
	 */
	private Object3D getMiniFogo(int frame){
		Object3D sp=SpriteAux.criaSprite(10f,10f);
		SpriteAux.setTexture(sp,"anim",32,32,14,frame+4,false);
		SpriteAux.initObject(sp,true);
		world.addObject(sp);
		return sp;
	}
	
	private Object3D getFumaca(int frame){
		Object3D sp=SpriteAux.criaSprite(10f,10f);
		SpriteAux.setTexture(sp,"anim",32,32,13,frame+4,false);
		SpriteAux.initObject(sp,true);
		world.addObject(sp);
		return sp;
	}
	
	private Object3D getFire(int frame){
		Object3D sp=SpriteAux.criaSprite(10f,10f);
		SpriteAux.setTexture(sp,"anim",32,32,12,frame+4,false);
		SpriteAux.initObject(sp,true);
		world.addObject(sp);
		return sp;
	}
	
	/**
	 * A Fire holds twelve sprites: three animation frames at each of four origins, y of -15 or -5
	 * combined with z of 0 or -10; its sort offsets are drawn at random once, when it is built.
	 */
	private Fire criaFire(){
		Object3D spframe1=getFire(0);
		Object3D spframe2=getFire(1);
		Object3D spframe3=getFire(2);
		spframe1.setOrigin(new SimpleVector(-5f,-15f,0f));
		spframe2.setOrigin(new SimpleVector(-5f,-15f,0f));
		spframe3.setOrigin(new SimpleVector(-5f,-15f,0f));
		
		Object3D spframe4=getFire(0);
		Object3D spframe5=getFire(1);
		Object3D spframe6=getFire(2);
		spframe4.setOrigin(new SimpleVector(-5f,-15f,-10f));
		spframe5.setOrigin(new SimpleVector(-5f,-15f,-10f));
		spframe6.setOrigin(new SimpleVector(-5f,-15f,-10f));
		
		Object3D spframe7=getFire(0);
		Object3D spframe8=getFire(1);
		Object3D spframe9=getFire(2);
		spframe7.setOrigin(new SimpleVector(-5f,-5f,0f));
		spframe8.setOrigin(new SimpleVector(-5f,-5f,0f));
		spframe9.setOrigin(new SimpleVector(-5f,-5f,0f));
		
		Object3D spframe10=getFire(0);
		Object3D spframe11=getFire(1);
		Object3D spframe12=getFire(2);
		spframe10.setOrigin(new SimpleVector(-5f,-5f,-10f));
		spframe11.setOrigin(new SimpleVector(-5f,-5f,-10f));
		spframe12.setOrigin(new SimpleVector(-5f,-5f,-10f));
		
		Fire fire=new Fire(spframe1,spframe2,spframe3,
				spframe4,spframe5,spframe6,
				spframe7,spframe8,spframe9,
				spframe10,spframe11,spframe12);
		float offset=SpriteAux.getRandomOffset(GameConfigs.objmeio);
		fire.setSortOffset(offset,SpriteAux.getRandomOffset(GameConfigs.frenteall));
		fire.setTransparency(10);
		
		fire.setInvisibility();
		
		return fire;
	}
	
	/**
	 * All three smoke frames share one origin and one random sort offset, so they sort together
	 * whichever frame is visible.
	 */
	private Fumaca criaFumaca(){
		Object3D spframe1=getFumaca(0);
		Object3D spframe2=getFumaca(1);
		Object3D spframe3=getFumaca(2);
		spframe1.setOrigin(new SimpleVector(-5f,-17.5f,-10f));
		spframe2.setOrigin(new SimpleVector(-5f,-17.5f,-10f));
		spframe3.setOrigin(new SimpleVector(-5f,-17.5f,-10f));
		
		Fumaca fumaca=new Fumaca(spframe1,spframe2,spframe3);
		float offset=SpriteAux.getRandomOffset(GameConfigs.objfrente);
		spframe1.setSortOffset(offset);
		spframe1.setTransparency(10);
		spframe2.setSortOffset(offset);
		spframe2.setTransparency(10);
		spframe3.setSortOffset(offset);
		spframe3.setTransparency(10);
		
		fumaca.setInvisibility();
		
		return fumaca;
	}
	
	/**
	 * Same layout as the smoke, but at z +10 with the offset drawn from the objfundo range.
	 */
	private MiniFogo criaMiniFogo(){
		Object3D spframe1=getMiniFogo(0);
		Object3D spframe2=getMiniFogo(1);
		Object3D spframe3=getMiniFogo(2);
		spframe1.setOrigin(new SimpleVector(-5f,-7.5f,10f));
		spframe2.setOrigin(new SimpleVector(-5f,-7.5f,10f));
		spframe3.setOrigin(new SimpleVector(-5f,-7.5f,10f));
		
		MiniFogo fumaca=new MiniFogo(spframe1,spframe2,spframe3);
		float offset=SpriteAux.getRandomOffset(GameConfigs.objfundo);
		spframe1.setSortOffset(offset);
		spframe1.setTransparency(10);
		spframe2.setSortOffset(offset);
		spframe2.setTransparency(10);
		spframe3.setSortOffset(offset);
		spframe3.setTransparency(10);
		
		fumaca.setInvisibility();
		
		return fumaca;
	}
	
	/**
	 * Linear scan that moves fireAtivo's shared cursor, so calling it while a loop walks fireAtivo
	 * would move that loop's position; showFire calls it from the fireToAdd loop, which walks a
	 * different list.
	 */
	public boolean jahTem(int pi,int pj){
		Fire f;
		if(fireAtivo.size>0){
			fireAtivo.reset();
			f=(Fire)fireAtivo.getNext();
			while(f!=null){
				if(f.i==pi&&f.j==pj){
					return true;
				}
				f=(Fire)fireAtivo.getNext();
			}
		}
		return false;
	}		
	
	/**
	 * remoto is true when the request came from the network, so it is not sent back out; only the
	 * first fire found at (pi,pj) is removed, because of the break.
	 */
	public void apagaFire(int pi,int pj,boolean remoto){
		if(MultiPlayer.ehMultiPlayer()&&!remoto){
			MultiPlayer.setToFire(pi, pj, false);
		}
		Fire f;
		if(fireAtivo.size>0){
			fireAtivo.reset();
			f=(Fire)fireAtivo.getNext();
			while(f!=null){
				if(f.i==pi&&f.j==pj){
					fireAtivo.remove_atual();
					
					f.setInvisibility();
					f.clearTranslation();
					f.dtqueimando=0;
					// Setting i and j to -1 keeps jahTem from matching this pooled fire against a
					// real cell.
					f.i=-1;
					f.j=-1;
					f.recur=0;
					
					fireLivre.insert_beginning(f);
					putFumaca(pi,pj);
					break;
				}
				f=(Fire)fireAtivo.getNext();
			}
			fireLivre.reset();
			fireAtivo.reset();
		}
	}
	
	/**
	 * One array is shared and returned by reference, so each call overwrites the last result; on a
	 * -1 result resaux[1] is left as it was.
	 */
	private int[] resaux=new int[2];				
	/**
	 * Order of checks: water at row pi-1 rejects; then magma mode; then layer 1 (atras), if
	 * filled, decides before layer 0. Example: layer 1 empty, layer 0 burnable, not dirt, not a
	 * ladder, no water at pj-1, pj or pj+1, and row pi-1 of layer 0 empty, gives type 1 with that
	 * block's burn time.
	 */
	public int[] getTipo(int pi,int pj,boolean flagmagma){
		/*
		 * resaux[0]: fire type, -1 if it cannot burn here
		 * resaux[1]: burn time
		 */
		
		if(MRenderer.cv.getAgua(pi-1,pj)!=0){
			resaux[0]=-1;
			return resaux;
		}
		// In magma mode any block in either layer gives type 2, or type 3 when only layer 0 is
		// filled, with the burn time of block 38.
		if(flagmagma){
			int magma=AllChunks.getBlockTipoSEMPRECONCEITO(pi, pj,1);
			int magma2=AllChunks.getBlockTipoSEMPRECONCEITO(pi, pj,0);
			// Both layers empty: the empty branch falls through to the normal checks below, which
			// then return -1.
			if(magma==0&&magma2==0){
				
			}else{
				resaux[0]=2;
				if(magma==0&&magma2!=0){
					resaux[0]=3;
				}
				resaux[1]=BlocosTipos.tempodequeima(38);
				return resaux;
			}
		}
		int atras=AllChunks.getBlockTipoSEMPRECONCEITO(pi, pj,1);
		int dianteira=AllChunks.getBlockTipoSEMPRECONCEITO(pi, pj,0);
		
		if(atras==0){
			if(dianteira==0){
				//fire sem nada
				resaux[0]=-1;
				return resaux;
			}
			if(BlocosTipos.pegafogo(dianteira)){//bloco dianteira
				if(BlocosTipos.ehDirt(dianteira)){
					// Dirt-like blocks burn only when row pi-1 of the same layer is empty.
					if(AllChunks.getBlockTipoSEMPRECONCEITO(pi-1, pj,0)==0){
						if(BlocosTipos.ehEscada(dianteira)!=0){
							resaux[0]=5;
						}else{
							resaux[0]=3;
						}
						resaux[1]=BlocosTipos.tempodequeima(dianteira);
						return resaux;
					}else{
						resaux[0]=-1;
						return resaux;
					}
				}else{
					int agua0=MRenderer.cv.getAgua(pi, pj);
					int agua1=MRenderer.cv.getAgua(pi, pj-1);
					int agua2=MRenderer.cv.getAgua(pi, pj+1);
					// Non-dirt blocks need no water at the cell or at either neighbour along j.
					if(agua0==0&&agua1==0&&agua2==0){
						if(BlocosTipos.ehEscada(dianteira)!=0){
							resaux[0]=5;
							resaux[1]=BlocosTipos.tempodequeima(dianteira);
							return resaux;
						}
						if(AllChunks.getBlockTipoSEMPRECONCEITO(pi-1, pj,0)==0){
							resaux[0]=1;
							resaux[1]=BlocosTipos.tempodequeima(dianteira);
							return resaux;
						}else{
							resaux[0]=5;
							resaux[1]=BlocosTipos.tempodequeima(dianteira);
							return resaux;
						}
					}else{
						resaux[0]=-1;
						return resaux;
					}
				}
			}else{
				resaux[0]=-1;
				return resaux;
			}
		}else{
			if(BlocosTipos.pegafogo(atras)){
				if(BlocosTipos.ehDirt(atras)){
					if(AllChunks.getBlockTipoSEMPRECONCEITO(pi-1, pj,1)==0){
						if(BlocosTipos.ehEscada(atras)!=0){
							resaux[0]=4;
						}else{
							resaux[0]=2;
						}
						resaux[1]=BlocosTipos.tempodequeima(atras);
						return resaux;
					}else{
						resaux[0]=-1;
						return resaux;
					}
				}else{
					int agua0=MRenderer.cv.getAgua(pi, pj);
					int agua1=MRenderer.cv.getAgua(pi, pj-1);
					int agua2=MRenderer.cv.getAgua(pi, pj+1);
					if(agua0==0&&agua1==0&&agua2==0){
						if(AllChunks.getBlockTipoSEMPRECONCEITO(pi-1, pj,1)==0){
							if(BlocosTipos.ehEscada(atras)!=0){
								resaux[0]=4;
							}else{
								resaux[0]=0;
							}
							resaux[1]=BlocosTipos.tempodequeima(atras);
							return resaux;
						}else{
							resaux[0]=4;
							resaux[1]=BlocosTipos.tempodequeima(atras);
							return resaux;
						}
					}else{
						resaux[0]=-1;
						return resaux;
					}
				}
			}else{
				resaux[0]=-1;
				return resaux;
			}
		}
	}
	/**
	 * Checks the cell again because it may have changed between putFire and this call; a second
	 * request for a cell that already burns is dropped. recur 666 turns on magma mode.
	 */
	private void showFire(int ppi,int ppj,int recur){
		temalgum=true;
		if(jahTem(ppi,ppj)) {
			return;
		}
		if(getTipo(ppi,ppj,recur==666)[0]<0) {
			return;
		}
		
		Fire fire;
		if(fireLivre.size>0){
			fire=(Fire)fireLivre.getAndRemoveFirst().value;
		}else{
			fire=criaFire();
		}
		
		fire.setInvisibility();
		fire.clearTranslation();
		fire.showFire(ppi, ppj,recur);
		
		fireLivre.reset();
		
		fireAtivo.insert_beginning(fire);
		// Only fires queued with recur 0 call summonBoss1.
		if(recur==0){
			MRenderer.summonBoss1(ppi, ppj);
		}
	}
	/**
	 * Defers creation to the next processa, so the same cell may be queued more than once;
	 * showFire filters repeats. Returns false without queuing or sending anything when getTipo
	 * rejects the cell.
	 */
	public boolean putFire(int ppi,int ppj,int recur,boolean remoto){
		if(getTipo(ppi,ppj,recur==666)[0]<0) {
			return false;
		}
		temalgum=true;
		
		fireToAdd.insert_beginning(new toAddAux(ppi,ppj,recur));
		if(MultiPlayer.ehMultiPlayer()&&!remoto){
			MultiPlayer.setToFire(ppi, ppj, true);
		}
		return true;
	}
	/**
	 * No check for existing smoke at the cell; each call shows one more.
	 */
	public void putFumaca(int pi,int pj){
		temalgum=true;
		Fumaca fum;
		if(fumacaLivre.size>0){
			fum=(Fumaca)fumacaLivre.getAndRemoveFirst().value;
		}else{
			fum=criaFumaca();
		}
		fum.setInvisibility();
		fum.showFumaca(pi, pj);
		
		fumacaLivre.reset();
		
		fumacaAtivo.insert_beginning(fum);
	}
	
	public void putMiniFogo(int pi,int pj){
		temalgum=true;
		MiniFogo fum;
		if(minifogoLivre.size>0){
			fum=(MiniFogo)minifogoLivre.getAndRemoveFirst().value;
		}else{
			fum=criaMiniFogo();
		}
		fum.setInvisibility();
		fum.showMiniFogo(pi, pj);
		
		minifogoLivre.reset();
		
		minifogoAtivo.insert_beginning(fum);
	}
	
	public void processa(float tdelta,boolean crial){
		boolean temalguem=false;
		if(fireAtivo.size>0){
			temalguem=true;
			Fire fire;
			fireAtivo.reset();
			fire=(Fire)fireAtivo.getNext();
			int res;
			boolean apagarf;
			while(fire!=null){
				// anima returns 0 for no change and -2 for a damage tick; any other value marks
				// the fire to go out unless the block handling below keeps it burning.
				res=fire.anima(tdelta,false,fire.recur==666);
				apagarf=res!=0&&res!=-2;
				if(res==-2){
					int ffi=fire.i;
					int ffj=fire.j;
					// The player is hurt only when standing at row i-1 of the fire's column, per
					// last_pos; mobs are hurt at (i-1, j).
					if((ffi==MRenderer.last_pos[0]+1)&&ffj==MRenderer.last_pos[1]){
						MRenderer.player.hurt(GameConfigs.DANO_FOGO,false,false,false);
					}
					MRenderer.mm.machucaMobsAqui(ffi-1, ffj);
				}
				if(res!=0&&res!=-2){
					//algo mudou
					int xi=fire.i;
					int yj=fire.j;
					// Both start at 1, so for any result other than 1 the fire goes out; only
					// result 1 with a non-dirt block in layer 1 sets tipoatras to 0 and keeps it
					// burning.
					int tipoatras=1,tipoatrastras=1;
					if(res==1){
						if(MRenderer.cv.getPlant(null,xi-1,yj,false,false)!=null) {
							MRenderer.cv.destroi_planta(null, xi-1, yj);
						}
						tipoatras=AllChunks.getBlockTipoSEMPRECONCEITO(xi, yj,1);
						tipoatrastras=AllChunks.getBlockTipoSEMPRECONCEITO(xi, yj,0);
						// Dirt in layer 1 becomes block -59, with the flag true when layer 0 is
						// dirt as well; any other block there is destroyed.
						if(tipoatras!=0){
							if(BlocosTipos.ehDirt(tipoatras)){
								if(BlocosTipos.ehDirt(tipoatrastras)){
									AllChunks.mudaBloco(-59, xi, yj,1,true,true);
								}else{
									AllChunks.mudaBloco(-59, xi, yj,1,false,true);
								}
								tipoatras=1;
							}else{
								tipoatras=0;
								MRenderer.cv.destroiSimples(xi, yj,1,false);
							}
						}else{
							if(tipoatrastras!=0){
								if(BlocosTipos.ehDirt(tipoatrastras)){
									AllChunks.mudaBloco(-59, xi, yj,0,false,true);
								}else{
									MRenderer.cv.destroiSimples(xi, yj,0,false);
								}
							}
							tipoatras=1;
						}
					}
					if(tipoatras==0){
						//back block destroyed: the fire keeps burning
						apagarf=false;
						fire.dtqueimando=0;
					}
				}
				// With crial, a fire at row NIVELMAR+1 or lower has a 5% chance per frame to scan
				// layer 1 at rows i-10 to i-1 in its column; if all are empty it goes out and
				// leaves smoke. Example: i=5 gives minx -5, clamped to 0, so rows 4 down to 0 are
				// scanned.
				if(crial){
					int qntd=ChunkValues.NIVELMAR;
					if(fire.i<=qntd+1){
						float qual=(float)Math.random();
						if(qual<=0.05f){
							int minx=fire.i-10;
							int maxx=fire.i -1;
							if(minx<0){
								minx=0;}
							boolean ehr=false;
							for(int jj=maxx;jj>=minx;jj--){
								if(AllChunks.getBlockTipo(jj,fire.j,1)!=0){
									ehr=true; break;
								}
							}
							if(!ehr){
								putFumaca(fire.i,fire.j);
								apagarf=true;
							}
						}
					}
				}
				if(apagarf){
					// Sent for every fire put out here, whatever the source of the change.
					if(MultiPlayer.ehMultiPlayer()){
						MultiPlayer.setToFire(fire.i, fire.j, false);
					}
					fireAtivo.remove_atual();
					fire.setInvisibility();
					fire.clearTranslation();
					fire.dtqueimando=0;
					fire.i=-1;
					fire.j=-1;
					fire.recur=0;
					
					fireLivre.insert_beginning(fire);
				}
				fire=(Fire)fireAtivo.getNext();
			}
			fireAtivo.reset();
		}
		
		// Queued fires are shown only after the active loop, so a new fire is not animated in the
		// frame it appears.
		if(fireToAdd.size>0){
			toAddAux aux;
			fireToAdd.reset();
			aux=(toAddAux)fireToAdd.getNext();
			while(aux!=null){
				temalguem=true;
				showFire(aux.i,aux.j,aux.recur);
				aux=(toAddAux)fireToAdd.getNext();
			}
			fireToAdd.clear();
		}
		
		if(fumacaAtivo.size>0){
			temalguem=true;
			Fumaca fumaca;
			fumacaAtivo.reset();
			fumaca=(Fumaca)fumacaAtivo.getNext();
			boolean apagarf;
			while(fumaca!=null){
				// anima returns true when the effect has finished; the object is hidden and
				// returned to its pool.
				apagarf=fumaca.anima(tdelta);
				if(apagarf){
					fumacaAtivo.remove_atual();
					fumaca.setInvisibility();
					fumacaLivre.insert_beginning(fumaca);
				}
				fumaca=(Fumaca)fumacaAtivo.getNext();
			}
		}
		
		if(minifogoAtivo.size>0){
			temalguem=true;
			MiniFogo fumaca;
			minifogoAtivo.reset();
			fumaca=(MiniFogo)minifogoAtivo.getNext();
			boolean apagarf;
			while(fumaca!=null){
				apagarf=fumaca.anima(tdelta);
				if(apagarf){
					minifogoAtivo.remove_atual();
					fumaca.setInvisibility();
					minifogoLivre.insert_beginning(fumaca);
				}
				fumaca=(MiniFogo)minifogoAtivo.getNext();
			}
		}
		
		// temalguem stays false only when every list was empty on this pass.
		if(!temalguem){
			temalgum=false;
		}
	}
	/**
	 * A queued fire request holding the cell and the recur value that showFire will pass on.
	 */
	private class toAddAux{
		public int i,j,recur;
		public toAddAux(int pi,int pj,int pr){
			i=pi;
			j=pj;
			recur=pr;
		}
	}
}
