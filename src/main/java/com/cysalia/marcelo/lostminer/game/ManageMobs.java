/*
 * Keeps the set of mobs loaded near the player in mobs_visiveis and counts them per type in
 * mob_quant. Every add goes through addMobVisivel and every removal through removeAtual, so the
 * list, size and the per-type counts change together. processaMobs runs once per frame: it applies
 * player melee, projectiles and explosions, growth, quest offers, unstacking and distance culling.
 * Mobs leaving the area are written back to chunk storage by salvaMob before their object returns
 * to PoolMobs. In multiplayer, only the host or a solo game creates mobs; a client asks the host
 * instead.
 */
package com.cysalia.marcelo.lostminer.game;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Shop;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.MobVisList;
import com.cysalia.marcelo.lostminer.mobs.MobVisNode;
import com.cysalia.marcelo.lostminer.mobs.MyMobsList;
import com.cysalia.marcelo.lostminer.mobs.SpawnerMobsVolatil;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;
import com.cysalia.marcelo.lostminer.mobs.poolmobs.PoolMobs;
import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayerDumb;
import com.cysalia.marcelo.lostminer.objs.Explosion;
import com.cysalia.marcelo.lostminer.objs.ObjHitAux;
import com.cysalia.marcelo.lostminer.objs.Projetil;
import com.cysalia.marcelo.lostminer.objs.Sangues;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.MyInt;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.MyProjetilList;
import com.threed.jpct.SimpleVector;

public class ManageMobs {

	/**
	 * Number of nodes in mobs_visiveis, raised by addMobVisivel and lowered by removeAtual; the
	 * scans below skip their loop when it is 0.
	 */
	public volatile int size=0;
	/**
	 * Distance in cells, set through setMaximaDist; a mob farther than this from the player on
	 * either axis is saved and removed in processaMobs.
	 */
	private int dist_max=0;
	/**
	 * Block type that getBlockTipo returns for an empty cell on layer 1.
	 */
	private int VAZIO=0;
	/**
	 * Reason codes passed as motivo to addMobVisivel; only MOB_LOADED changes behaviour there,
	 * because a client does not send a host request for it.
	 */
	public static int MOB_CRESCEU=1;
	public static int MOB_TIROULA=2;
	public static int MOB_TIROULEITE=3;
	public static int MOB_REPRODUZIU=4;
	public static int MOB_DIVIDIU=5;
	public static int MOB_ADD=6;
	public static int MOB_LOADED=0;
	public static int MOB_SPAWN=7;
	/**
	 * processaMobs makes type 42 mobs within 5 columns that face the player aggressive while this
	 * is true, and clears it at the end of each call, so it lasts one frame.
	 */
	public static boolean playerpegouovoavestruz=false;
	/**
	 * Per-type count of listed mobs, read through getQuantMobVis by the reproduction rules.
	 */
	public SparseArray<MyInt> mob_quant = new SparseArray<MyInt>();
	/**
	 * Set once a mob is hit this frame by melee, projectile or explosion; after that, later mobs
	 * in the same pass take no melee hit, so one swing lands on at most one mob.
	 */
	private boolean bateu=false;
	/**
	 * Row, then column, to the first mob seen in that cell; built only in frames with more than
	 * 100 mobs to detect stacked duplicates, and emptied after the pass.
	 */
	private SparseArray<SparseArray<Mob>> aux = new SparseArray<SparseArray<Mob>>(); 
	/**
	 * Inner arrays from aux are returned here after each dense frame and reused, so rows don't
	 * allocate a new SparseArray every frame.
	 */
	private MyLinkedList pool_aux = new MyLinkedList();
	private float PINI = 0.001f;
	private float PMAX=0.25f;
	/**
	 * Per-tick chance that a trader turns into a quest giver; doubling from 0.001 reaches 0.256 on
	 * the eighth tick and is capped at 0.25.
	 */
	private float probabilidade_atual_de_alguem_of_quest=PINI;
	/**
	 * Ticks left in the cooldown after a quest is given; while it is not 0 the chance above is
	 * held at 0.
	 */
	private int ticsToWait=0;
	
	public ManageMobs()
	{
		size=0;
	}
	/**
	 * A type with no counter yet reads as 0.
	 */
	public int getQuantMobVis(int tipo)
	{
		MyInt x = mob_quant.get(tipo);
		if (x!=null)
		{
			return x.i;
		}
		return 0;
	}
	
	public void setMaximaDist(int dd)
	{
		dist_max=dd;
	}
	
	/**
	 * Returns the new mob only on host or solo; a client, a rejected volatile mob or type -1 gives
	 * null. The type and age may be changed before the mob is built, so callers must use the
	 * returned mob's type, not their argument.
	 */
	public Mob addMobVisivel(int motivo, int tipo, int _i, int _j, int coracoes, long tique, long tique_aux, float xx, float yy, int ide, int seed, int randomaux, TraderInvent novotrader)
	{
		int entra=0;
		// Trade, kill-quest and speak volatile mobs expire: speak ones after 2 tiques, the others
		// after 48. An expired kill-quest mob is still kept while a quest is running; otherwise
		// the spawner draws a new position instead of loading it.
		if (ide==ActionCreator.idTradeVOLATIL || ide==ActionCreator.idKillQuestVOLATIL || ide==ActionCreator.idSpeak)
		{
			if (DayCycle.tiques-tique<(ide==ActionCreator.idSpeak?2:48))
			{
				entra=1;
			}else
			{
				if (ide==ActionCreator.idKillQuestVOLATIL && MRenderer.em_alguma_quest)
				{
					entra=1;
				}else
				{
					SpawnerMobsVolatil.SorteiaNovaPosicao();
				}
			}
		}else
		{
			entra=1;
		}
		
		if (entra==1)
		{
			TraderInvent usar = novotrader;
			// Traders and humans with no inventory get a new one, except kill-quest mobs. Action 0
			// becomes idTrade, and a seed of 0 is replaced by a random nonzero one, so later saves
			// keep a usable seed.
			if (ide==ActionCreator.idTrade || ide==ActionCreator.idTradeVOLATIL || MobsValues.ehHumano(tipo))
			{
				if (usar==null && ide!=ActionCreator.idKillQuestVOLATIL)
				{
					System.out.println("novo trader!");
					if (ide==0){ide=ActionCreator.idTrade;}
					if (seed==0){ seed=(int)(Math.random()*Integer.MAX_VALUE); if (seed==0){seed=1;}}
					usar = ActionCreator.criaTraderInvent(seed, Shop.getRandomTypes());
				}
			}
			
			// A juvenile saved at tique 100 and loaded at 130 is 30 old, at least 24, so it loads
			// as its adult type with full hearts and fresh tiques.
			if (MobsValues.ehFilhote(tipo))
			{
				if (DayCycle.tiques-tique>=24)
				{
					tipo=MobsValues.getAdulto(tipo);
					coracoes=MobsValues.getMaxCoracoes(tipo);
					tique=DayCycle.tiques;tique_aux=DayCycle.tiques;
				}
			}else
			{
				// For types 3, 32 and 33, an age of 12 or more is pulled back to 10 tiques old.
				if (tipo==3 || tipo==32 ||  tipo==33)
				{
					if (DayCycle.tiques-tique>=12)
					{
						tique=DayCycle.tiques-10;
					}
				}else
				{
					// Type 2 aged 6 or more loads as type 22; acertaMob only milks type 22, so
					// this is how a type 2 becomes ready again.
					if (tipo==2 && DayCycle.tiques-tique>=6)
					{
						tipo=22;
						coracoes=MobsValues.getMaxCoracoes(tipo);
						tique=DayCycle.tiques;
						tique_aux=DayCycle.tiques;
					}
				}
			}
			if (tipo!=-1)
			{
				
				// A first mob of a type stores a new counter without the increment below; the
				// counter is updated on clients too, even though they create nothing here.
				MyInt i = mob_quant.get(tipo);
				if (i==null)
				{
					
					MyInt n = new MyInt();
					mob_quant.put(tipo, n);
					
				}else
				{
					i.i++;
				}
				
				if (MultiPlayer.HostOrSolo())
				{
					
					
					Mob novo=PoolMobs.getAMob(tipo, _i, _j, coracoes, tique, xx, yy, ide, seed, randomaux, usar);
					
					
					// A positive randomAux marks a mob tied to a quest; if it is the running
					// quest's mob, the renderer is told it appeared.
					if (randomaux>0)
					{
						if (MRenderer.em_alguma_quest)
						{
							if (MRenderer.mobDeuAQuest(novo))
							{
								MRenderer.MobDaQuestapareceu(novo);
							}
						}
							
						novo.thismob.randomAux=randomaux;
					}
					// In multiplayer the host gives the mob an id and broadcasts it with its
					// facing, so clients build the same mob.
					if (MultiPlayer.ehMultiPlayer())
					{
						novo.setUIDD();
						MultiPlayer.sendAMob(novo.UIDD, tipo, _i, _j, coracoes, tique, xx, yy, ide, seed, randomaux, usar, (byte)novo.dir);
					}
					
				
					// The new mob goes to the head of the list, so a scan already in progress does
					// not visit it this pass.
					mobs_visiveis.insert_beginning(novo);
					size++;
					return novo;
					
				}else
				{
					// Loading from chunks sends no request, since the host loads its own copy;
					// other reasons send one with a random facing of -1 or 1.
					if (motivo!=MOB_LOADED)
					{
						System.out.println("cliente pedindo ao host..");
						MultiPlayer.requestAMob(tipo, _i, _j, coracoes, tique, xx, yy, ide, seed, randomaux, usar,((float)Math.random())>=0.5?(byte)-1:(byte)1);
					}
				}
				
				
			}
		}
		
		return null;
	}
	
	/**
	 * Saves every listed mob to chunk storage and pools it. removeAtual lowers size on each pass,
	 * and size is then forced to 0 as the final state.
	 */
	public void freeAllMobs()
	{
		
		mobs_visiveis.reset();
		if (size>0)
		{
			Mob m = null;
			
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				removeAtual(true);
				salvaMob(m);
				PoolMobs.freeAMob(m);
			}	
		}
		size=0;
		
	}
	
	/**
	 * Each mob's column divided by 4 gives its chunk, and mobs whose chunk lies in the group's
	 * range are saved and pooled. With C chunks per group, group 2 covers chunks 2C to 3C-1.
	 */
	public void vaiLimparGrupoChunk(int grupochunk)
	{
		int ini=(grupochunk)*ChunkValues.CHUNKPERGRUPO;
		int fim=ini+ChunkValues.CHUNKPERGRUPO-1;
		System.out.println("vai limpar grupo "+grupochunk+" j de "+ini+"->"+fim);
		mobs_visiveis.reset();
		if (mobs_visiveis.size>0)
		{
			System.out.println("tem mobs visiveis");
			Mob m = null;
			int j;
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				j=m.j/4;
				if (j>=ini && j<=fim)
				{
					System.out.println("salvando mob aqui");
					removeAtual(true);
					salvaMob(m);
					PoolMobs.freeAMob(m);
				}
				
			}	
		}
	}
	
	/**
	 * Removes the node under the list cursor, so it must only be called during a scan. The host
	 * tells clients about every removal; a client sends a removal only when avisarnaRede is false.
	 */
	private void removeAtual(boolean avisarnaRede)
	{
		
		MobVisNode n = mobs_visiveis.remove_atual();
		if (n!=null)
		{
			if (MultiPlayer.ehMultiPlayer())
			{
				if (MultiPlayer.ehHost() || !avisarnaRede)
				{
					MultiPlayer.removeMob(n.mob.UIDD);
				}
			}
			int idd = n.mob.tipo;
			MyInt i = mob_quant.get(idd);
			// A type with no counter gets one set to 0 instead of a decrement, so the count does
			// not start below 0.
			if (i==null)
			{
				MyInt k = new MyInt();
				k.i=0;
				mob_quant.put(idd, k);
				
			}else
			{
				i.i--;
			}
		}
		// size drops even when no node was removed.
		size--;
	}
	
	public boolean temMobAnimalAqui(int _i, int _j)
	{
		mobs_visiveis.reset();
		if (size>0)
		{
			int tipo;
			Mob m;
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				if (m.i==_i && m.j==_j)
				{
					tipo=m.tipo;
					if (MobsValues.ehAnimal(tipo))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private int[] resaux = new int[6];
	/**
	 * Counts mobs that reproduce in row _i between columns aux2 and aux3 inclusive, bucketed by
	 * MobsValues.ArrayAux. The array returned is the shared field resaux, cleared on every call,
	 * so callers must read it before calling again.
	 */
	public int[] temMobAnimalRedondeza(int _i, int aux2, int aux3)
	{
		mobs_visiveis.reset();
		for (int k=0;k<6;k++)
		{
			resaux[k]=0;
		}
		
		if (size>0)
		{
			int tipo;
			Mob m=null;
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				if (m.i==_i && m.j>=aux2 && m.j<=aux3)
				{
					tipo=m.tipo;
					if (MobsValues.seReproduz(tipo))
					{
						resaux[MobsValues.ArrayAux(tipo)]++;
					}
				}
			}
		}
		return resaux;
	}
	
	
	/**
	 * Applies fire damage to every mob in the cell except type 46. acerta returns -1 while the mob
	 * survives; any other value means it died, so it is removed and pooled.
	 */
	public void machucaMobsAqui(int _i, int _j)
	{
		mobs_visiveis.reset();
		if (size>0)
		{
			Mob m;
			int resultado=-1;
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				if (m.i==_i && m.j==_j )
				{
					
					if (m.tipo!=46)
					{
						
						resultado=m.acerta(GameConfigs.DANO_FOGO,false,false, false, null);
						if (resultado!=-1){
							if (MultiPlayer.ehMultiPlayer()){
								MultiPlayer.hurtMob( m.UIDD, resultado, true, 0, m.thismob.coracoes);
							}
							removeAtual(false);
							PoolMobs.freeAMob(m);
						}
					}
				}
			}
		}
	}
	
	/**
	 * True only when the cell holds at least one animal from each of five type families, such as 1
	 * or 11 and 2, 21 or 22.
	 */
	public boolean temTodosMobsAnimaisAqui(int _i, int _j)
	{
		mobs_visiveis.reset();
		int tipo,achou1=0,achou2=0,achou3=0,achou4=0,achou5=0;
		if (size>0)
		{
			
			Mob m;
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{
				m=i.mob;
				if (m.i==_i && m.j==_j )
				{
					tipo=m.tipo;
					if (MobsValues.ehAnimal(tipo))
					{
						if (tipo==1 || tipo==11)
						{
							achou1=1;
						}else
						{
							if (tipo==2 || tipo==22 || tipo==21)
							{
								achou2=1;
							}else
							{
								if (tipo==3 || tipo==32 || tipo==33 ||  tipo==31)
								{
									achou3=1;
								}else
								{
									if (tipo==4 || tipo==41)
									{
										achou4=1;
									}else
									{
										if (tipo==44 || tipo==45)
										{
											achou5=1;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		if (achou1==1 && achou2==1 && achou3==1  && achou4==1  && achou5==1)
		{
			return true;
		}
		return false;
		
		
		
	}
	
	public MobVisList mobs_visiveis = new MobVisList();
	/**
	 * Runs once per frame. Several failure paths remove the current mob and break out of the scan,
	 * so mobs after it in the list wait for the next frame.
	 */
	public void processaMobs(float extra, int[] posjogador, SimpleVector extra2, ObjetoPlayer player, int idplayer, int efeito_ataque, UsualGui gui)
	{
		boolean HostOrSolo = MultiPlayer.HostOrSolo();
		this.bateu=false;
		//tratando ataque jogador p mobs
		int[] atk = player.atacou(-1, -1,true);
		if (atk[0]==1 && bateu==false)
		{
			
		}
		
		boolean atacou = atk[1]==1?true:false;
		int forca_atk = atk[2];
		int idItem = player.item_id_usado_atual;
		boolean tem_x = player.item_eh_box_atual;
		
		boolean tem_perf=false;
		// More than 100 mobs switches on the aux grid below, which hides stacked duplicates and
		// skips their AI.
		if (this.size>100)
		{
			tem_perf=true;
		}
		
		// On each tick the quest chance doubles up to PMAX. A running cooldown forces it to 0 and,
		// on reaching 0, restarts it at PINI.
		if (DayCycle.ticou==true)
		{
			this.probabilidade_atual_de_alguem_of_quest=this.probabilidade_atual_de_alguem_of_quest*2f;
			if (this.probabilidade_atual_de_alguem_of_quest>=PMAX)
			{
				this.probabilidade_atual_de_alguem_of_quest=PMAX;
			}
			if (this.ticsToWait!=0)
			{
				this.probabilidade_atual_de_alguem_of_quest=0;
				this.ticsToWait--;
				if (this.ticsToWait<=0)
				{
					this.probabilidade_atual_de_alguem_of_quest=PINI;
					this.ticsToWait=0;
				}
			}
		}
		
		// Player-versus-player melee and projectiles are checked once per frame, not per mob.
		if (MultiPlayer.ehMultiPlayer())
		{
			if (player.atack_on)
			{
				if (MultiPlayer.acertaPlayers(posjogador[0], posjogador[1], forca_atk, extra2.x, player.qualdirecao, atacou, idItem, tem_x)==true)
				{
					player.acertou_alguem=true;
				}
			}
			
			if (PoolObjs.tem_proj && PoolObjs.tem_proj_contra_mobs)
			{
				MultiPlayer.acertaProjPlayers();
			}
				
			
		}
		
		
		//tratando ataque de mobs
		mobs_visiveis.reset();
		int resultado=-1;
		if (size>0){
			Mob m;
			boolean ocupado=false;
			boolean removi=false;
			boolean RemoverGeral=false;
			boolean deuquest=false;
			int tem_troca_de_quest=0;
			
			for (MobVisNode i=mobs_visiveis.getNext();i!=null;i=mobs_visiveis.getNext())
			{	
				
				m=i.mob;
				if (m==null)
				{
					i=mobs_visiveis.getNext();
					break;
				}
				removi=false;
				
				// Asked again with this mob's position, so index 0 says whether the swing reaches
				// this mob.
				atk = player.atacou(m.posJPCT.x, m.posJPCT.y, false);
				
				int acertou = (atk[0]==1&&this.bateu==false)?1:0;
				atacou = atk[1]==1?true:false;
				forca_atk = atk[2];
				
				// A mount flagged for release leaves the list here without being saved to chunks.
				if (m.freemontaria==true)
				{
					m.freemontaria=false;
					removeAtual(false);
					PoolMobs.freeAMob(m);
					i=mobs_visiveis.getNext();
					break;
				}
				
				if (ManageMobs.playerpegouovoavestruz==true)
				{
					if (m.tipo==42)
					{
						
						if (Math.abs(m.j-posjogador[1])<=5)
						{
							boolean go=false;
							if (posjogador[1]==m.j){go=true;}
							if (posjogador[1]>m.j && m.dir==1){go=true;}
							if (posjogador[1]<m.j && m.dir==-1){go=true;}
							if (go)
							{
								m.thismob.agressivo=true;
							}
							
						}
					}
				}
				
				if (m.andando == false)
				{
					// Juveniles grow only while standing on the ground and on host or solo. The
					// adult is added with full hearts, then this node is removed; the adult joins
					// the head of the list, so this pass does not visit it.
					if (MobsValues.ehFilhote(m.tipo) && HostOrSolo)
					{
						if (m.nochao==true)
						{
							if (DayCycle.tiques-m.thismob.tique_aux>=24 )
							{
								int adulto = MobsValues.getAdulto(m.tipo);
								if (adulto!=-1)
								{
									int cc = MobsValues.getMaxCoracoes(adulto);
		
									this.addMobVisivel(MOB_CRESCEU,adulto, m.i, m.j, cc, DayCycle.tiques, DayCycle.tiques, 0, 0, 0, 0,0, null);
									removeAtual(false);
									PoolMobs.freeAMob(m);
									i=mobs_visiveis.getNext();
									break;
								}
							}
						}
					}
				}
				ocupado=false;
				if (tem_perf){
					// Same-type mobs on the ground within 1.2 units in the same cell: if the
					// recorded one is visible, this one is hidden and its AI skipped. An inactive
					// or hidden record is replaced by this mob, and a different type is left
					// alone.
					SparseArray<Mob> mobs = aux.get(m.i);
					if (mobs!=null)
					{
						Mob n = mobs.get(m.j);
						if (n!=null)
						{
							
							if (m.nochao==true && n.nochao==true)
							{
								float dx = m.posJPCT.x-n.posJPCT.x;
								if (dx<0){dx=0-dx;}
								if (dx<=1.2f)
								{
									int sx = m.tipo;
									if (n.ativo==false)
									{
										sx=0;
									}else
									{
																
										if (sx!=n.tipo)
										{
											sx=-1;
										}else
										{
											if (n.thismob.esse.getVisible()==true)
											{
												sx=-1;
												m.thismob.esse.setVisible(false);
												ocupado=true;
											}else
											{
												sx=0;
											}
										}
									}
									if (sx==0)
									{
										mobs.put(m.j, m);
									}
									
								}
								
							}
						}else
						{
							mobs.put(m.j, m);
						}
					}else
					{
						// The first mob in a row creates the row map, reusing a pooled one when
						// available.
						SparseArray<Mob> novo;
						if (pool_aux.size>0)
						{
							novo = (SparseArray<Mob>) pool_aux.getAndRemoveFirst().value;
						}else
						{
							novo = new SparseArray<Mob>();
						}
						novo.put(m.j, m);
						aux.put(m.i, novo);
					}			
					
				}
				
				if ( (tem_perf&& ocupado==false) || tem_perf==false)
				{
					m.processaAI(extra);
				}
				
				int tipoacao = 0;
				
				if (m.thismob!=null){ tipoacao=m.thismob.idAcao; }
				// Quests are handed out only on a tick, on host or solo, to mobs not already
				// speaking. Each tick, at most one trader can turn quest giver, with the current
				// chance; a giver starts an 8-tick cooldown.
				if (tipoacao!=0)
				{
					if (DayCycle.ticou==true && m.querFalar==false)
					{
						if (HostOrSolo)
						{
							if (tipoacao==ActionCreator.idTrade)
							{
								if (deuquest==false)
								{
									
									float pp = (float)Math.random();
									if (pp<=this.probabilidade_atual_de_alguem_of_quest)
									{
										this.ticsToWait=8;
										this.probabilidade_atual_de_alguem_of_quest=PINI;
										m.thismob.tique_aux=DayCycle.tiques;
										m.turnQuest(true);
										deuquest=true;
									}
									
								}
								tem_troca_de_quest=1;
								
							}
							// Kill-quest mobs with a seed that are not marked call
							// turnQuest(false) every 4 tiques or more.
							if (tipoacao==ActionCreator.idKillQuest)
							{
								if (m.thismob.seedAcao!=0)
								{
									if (!m.marcado)
									{
										if (DayCycle.tiques-m.thismob.tique_aux>=4)
										{
											m.thismob.tique_aux=DayCycle.tiques;
											m.turnQuest(false);
										}
									}
								}
							}
						}
					}
				}
				
				// A mob inside a solid block is pushed 10 units up if the cell above is empty.
				// Otherwise it moves toward the player's side, then the other side. If all are
				// blocked it is dropped without saving, and a volatile mob makes the spawner draw
				// a new position.
				if (m.sendoCarregado==false){
					if (AllChunks.getBlockTipo(m.i, m.j, 1)!=VAZIO)
					{
						boolean moveu=false;
						if (AllChunks.getBlockTipo(m.i-1, m.j, 1)==VAZIO)
						{
							m.translate(0, -10, 0);
							moveu=true;
						}
						if (moveu==false)
						{
							int sentido=posjogador[1]<m.j?-1:1;
							if (AllChunks.getBlockTipo(m.i, m.j+sentido, 1)==VAZIO)
							{
								m.translate(10*sentido, 0, 0);
								moveu=true;
							}
							
							if (moveu==false)
							{
								sentido=sentido*-1;
								if (AllChunks.getBlockTipo(m.i, m.j+sentido, 1)==VAZIO)
								{
									m.translate(10*sentido, 0, 0);
									moveu=true;
								}
							}
						}
						
						
						
						if (moveu==false)
						{
							
							if (m.thismob.idAcao==ActionCreator.idTradeVOLATIL || m.thismob.idAcao==ActionCreator.idKillQuestVOLATIL || m.thismob.idAcao==ActionCreator.idSpeak)
							{
								if (HostOrSolo)
								{
									SpawnerMobsVolatil.SorteiaNovaPosicao();
								}
								
								
							}
							removeAtual(false);
							PoolMobs.freeAMob(m);
							i=mobs_visiveis.getNext();
							break;
						}
							
					}
				}
				
				
				
				
				
				
				// acertaProjetil returns true only after it removed the mob, so the scan ends.
				if (PoolObjs.tem_proj && PoolObjs.tem_proj_contra_mobs)
				{
					if (acertaProjetil(extra2.x,posjogador[0],m)==true)
					{
						i=mobs_visiveis.getNext();
						break;
						
					}
				}
				
				// Only explosions on their first animation frame deal damage, so each blast hits a
				// mob once. Knockback points away from the blast's column.
				if (MRenderer.visible_explosion.size>0)
				{
					
					Explosion ee;
					MRenderer.visible_explosion.reset();
					for (ee = (Explosion) MRenderer.visible_explosion.getNext();ee!=null;ee = (Explosion) MRenderer.visible_explosion.getNext())
					{
						if (ee.animatual==0)
						{
							int aux1 = ee.i;
							int aux2 = ee.j;
							int dano = OtherTipos.getDanoExpl(aux1, aux2, m.i, m.j, ee.forca);
							if (dano>0)
							{
								int dir_knock=0;
								if (aux2>m.j){ dir_knock=-1;}
								if (aux2<m.j){ dir_knock=1;}
								this.bateu=true;
								resultado=m.acerta(dano,true,true,true, null );
								if (resultado!=-1){
									
									MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo,true,resultado, m.i,m.j, m.posJPCT.x, m.posJPCT.y, dir_knock);
									removeAtual(false);
									PoolMobs.freeAMob(m);
									i=mobs_visiveis.getNext();
									removi=true;
									break;
								}else
								{
									MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo,false,dano, m.i,m.j, m.posJPCT.x, m.posJPCT.y, dir_knock);	
								}
							}
						}
					}
					if (removi) break;
				}
				
				int dx = Math.abs(m.i-posjogador[0]);
				int dy = Math.abs(m.j-posjogador[1]);
				
				// When not host, RemoverGeral is true and only HostOrSolo gates removal below. The
				// host removes a mob only when distanteDeTodos reports it far from every player.
				RemoverGeral=false;
				if (MultiPlayer.ehHost()==false)
				{
					RemoverGeral=true;
				}else
				{
					RemoverGeral=MultiPlayer.distanteDeTodos(m.i, m.j, dist_max);
				}
				// Distant mobs are saved to chunks before being pooled, so they come back through
				// addMobVisivel with MOB_LOADED.
				if ((dx>dist_max || dy>dist_max) && RemoverGeral==true && HostOrSolo)
				{
					removeAtual(true);
					salvaMob(m);
					PoolMobs.freeAMob(m);
					i=mobs_visiveis.getNext();
					break;
				}
				
					
				// A mob counts as visible only while its chunk is active, and only visible-chunk
				// mobs can take the player's melee hit.
				final MatrixChunk aux22 = AllChunks.getMatrixChunkG(m.i,m.j);
				if (aux22!=null)
				{
					if (aux22.ativo==true){
						if (m.visivel==false){m.visivel=true;}
						if (acertou==1)
						{
							int dirhit = player.posJPCT.x<m.posJPCT.x?1:-1;
							if (this.acertaMob(forca_atk, atacou, dirhit, extra2.x,m,idItem,tem_x,player.qualdirecao)){
								this.bateu=true;
							}
						}
					}else
					{
						if (m.visivel==true){m.visivel=false;}
					}
				}
					
				if (m.visivel)
				{
					// Idle types 3, 32, 33 and calm 42, on ground and on host or solo, get a check
					// every 12 or more tiques. With 20% chance an item is dropped at the mob's
					// cell.
					boolean idlecheck=(m.tipo==3||m.tipo==32||m.tipo==33) || (m.tipo==42 && m.thismob.agressivo==false);
					if (idlecheck==true && HostOrSolo)
					{
						if (m.nochao==true && m.andando==false)
						{
							if ((DayCycle.tiques-m.thismob.tique_aux)>=12)
							{
								
								float gg= (float) Math.random();
								
								if (gg<=0.2)
								{
									m.thismob.tique_aux=DayCycle.tiques;		
									if (m.tipo==42)
									{
										MRenderer.joga_item_no_chao(448,false,1,-1,null,m.i,m.j,true,false);
									}else
									{
										MRenderer.joga_item_no_chao(83,false,1,-1,null,m.i,m.j,true,false);
										
									}
								}else
								{	
									// Otherwise the next check is staggered: 25% wait 12 more
									// tiques, 25% wait 4, 25% wait 6, 15% wait 8, 10% wait 14.
									double zz = (float) Math.random();
									if (zz<=0.25)
									{
										m.thismob.tique_aux=DayCycle.tiques;
									}else
									{
										if (zz<=0.5)
										{
											m.thismob.tique_aux=DayCycle.tiques-8;
										}else
										{
											if (zz<=0.75)
											{
												m.thismob.tique_aux=DayCycle.tiques-6;
											}else
											{															
												if (zz<=0.90)
												{	
													m.thismob.tique_aux=DayCycle.tiques-4;
												}else
												{
													m.thismob.tique_aux=DayCycle.tiques+2;
												}
											}
										}
									}
								}
							}
						}
					}
				}
	
				removi=false;
				
			}
			// If traders were present, no quest was given and the chance already sits at PMAX, it
			// restarts from PINI, so the ramp repeats instead of staying capped.
			if (tem_troca_de_quest==1)
			{
				if (deuquest==false)
				{
					if (this.probabilidade_atual_de_alguem_of_quest>=PMAX)
					{
						this.probabilidade_atual_de_alguem_of_quest=PINI;
					}
				}
			}
		}
		
		
		// Row maps are cleared and pooled, and aux is emptied, so the next dense frame starts with
		// no stale mobs.
		if (tem_perf){
			SparseArray<Mob> mobs;
			int i22;
			for (int i2=0;i2<aux.size();i2++)
			{
				i22 = aux.keyAt(i2);
				mobs = aux.get(i22);
				mobs.clear();
				pool_aux.insert_beginning(mobs);
			}
			aux.clear();
		}
		
		ManageMobs.playerpegouovoavestruz=false;
	}
	
	/**
	 * Host or solo only: writes hearts, age, action, seed, randomAux and trader back into chunk
	 * storage at the mob's cell. If it was the running quest's mob, the renderer is told it hid.
	 */
	private void salvaMob(Mob m)
	{
		if (MultiPlayer.HostOrSolo())
		{
			if (m!=null)
			{
				if (m.thismob!=null)
				{
					if (m.thismob.randomAux>0)
					{
						if (MRenderer.em_alguma_quest)
						{
							if (MRenderer.mobDeuAQuest(m))
							{
								MRenderer.MobDaQuestEscondeu();
							}
						}
					}
					
					
					AllChunks.addMob(m.i, m.j, m.tipo, false, false,m.thismob.coracoes,m.thismob.tique_aux,DayCycle.tiques,m.thismob.idAcao,m.thismob.seedAcao,m.thismob.randomAux,m.thismob.trader);
					
				}
			}	
		}
		
	}
	
	/**
	 * Tests every in-flight projectile that can hurt mobs against this mob. The hit radius is 3,
	 * or 6 for arrows and 7 when the mob is at least 40 units from the player horizontally.
	 * Returns true only when the mob was removed.
	 */
	private boolean acertaProjetil(float playerpos_x,int camx, Mob m)
	{
		
		MyProjetilList mm = PoolObjs.projs_usados;
		
		Projetil p;
		float dx,dy;
		float mpos_x = m.posJPCT.x;
		float mpos_y = m.posJPCT.y;
		float dx1 = Math.abs(mpos_x-playerpos_x);
		int sizee = mm.size;
		mm.reset();
		for (int i=0;i<sizee;i++)
		{
			p = mm.getNext();
			if (p.fere_mob==true)
			{	
				dx = p.posx - mpos_x;
				dy = p.posy - mpos_y;
				float rrr = 3;
				if (OtherTipos.ehFlecha(p.id))
				{
					rrr=6;
					if (dx1>=40)
					{
						rrr=7;
					}
				}
				// distance from this projectile to the mob
				dx = (float) Math.sqrt(dx*dx + dy*dy);
				if (dx<=rrr)
				{
					//old value
					int oldid = p.id;
					
					PoolObjs.destroiProj(p);
					boolean explodiu=false;
					if (p.id==83 || p.id==448)
					{
						PoolObjs.eggHit(p.posx, p.posy, p.id);
						MRenderer.bodyexpl.explodeOutros(p.posx, p.posy, p.id);
					}else
					{
						if (p.id==365)
						{
							MRenderer.flechaexplosiva(p.posx, p.posy, true);
							explodiu=true;
						}
						ManejaEfeitos.hitMobItem(p.id);
						if (!OtherTipos.ehFlecha(p.id))
						{
							MRenderer.bodyexpl.explodeOutros(p.posx, p.posy, p.id);
						}
						
					}
					
					int a=-1;
					this.bateu=true;
					boolean z=true;
					if (m!=null)
					{
						// Type 51 takes no damage from arrows; the hit is reported as 0 damage.
						if (m.tipo==51)
						{
							if (OtherTipos.ehFlecha(p.id))
							{
								z=false;
							}
						}
					}
					// The projectile ids tested for eggs run eggHit and deal no damage.
					if (z && p.id!=83 && p.id!=448)
					{
						a=m.acerta(p.dano, true, explodiu,true, null);
					}
					
					// Id 521 on type 5 or 6 summons the matching boss once achievement 50 or 51 is
					// done. Setting a to max hearts sends the mob down the removal path below.
					if (p.id==521)
					{
						if (m.tipo==5)
						{
							if (Achievements.jaFezO(50))
							{
								MRenderer.summonBossZombie(m.i, m.j);
								a=MobsValues.getMaxCoracoes(5);
							}
						}
						if (m.tipo==6)
						{
							if (Achievements.jaFezO(51))
							{
								MRenderer.summonBossSekelton(m.i, m.j);
								a=MobsValues.getMaxCoracoes(6);
							}
						}	
						
					}
					// Id 532 on types 3, 32 or 33 summons the slime boss and removes the mob the
					// same way.
					if (p.id==532)
					{
						if (m.tipo==3 || m.tipo==32 || m.tipo==33)
						{
							MRenderer.summonSlimeBoss(m.i, m.j);
							a=MobsValues.getMaxCoracoes(3);
						}
					}
					
					// a is -1 when the mob survived; any other value is the hearts reported to
					// acertouMob.
					if (a!=-1)
					{
						MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo, true,a, m.i,m.j, p.posx, p.posy, p.dir);
						if (OtherTipos.ehFlecha(oldid))
						{
							Achievements.fezO(97);
						}
						
						removeAtual(false);
						PoolMobs.freeAMob(m);
						return true;
					}else
					{
						int b=p.dano;
						if (z==false)
						{
							b=0;
						}
						MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo, false, b, m.i,m.j, p.posx, p.posy, p.dir);
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * True if any in-flight projectile carries this multiplayer id.
	 */
	public boolean jahAtirouProj(int idd)
	{
		
		MyProjetilList mm = PoolObjs.projs_usados;
		Projetil p;
		int sizee = mm.size;
		mm.reset();
		for (int i=0;i<sizee;i++)
		{
			p = mm.getNext();
			if (p.multiplayerid==idd)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * A projectile older than 0.1 hits a remote player only if both its position and the point
	 * 0.04 ahead along nv0 are within 3 units of the player's last position. Damage is sent as a
	 * byte, pushing the player away from the projectile's side. The return value stays false; hits
	 * are reported through attackPlayer only.
	 */
	public boolean acertaProjetilMultiPlayer(PlayerDumb m)
	{
		boolean resultado=false;
		MyProjetilList mm = PoolObjs.projs_usados;
		
		Projetil p;
		float dx,dy;
		float mpos_x = m.lastpos.x;
		float mpos_y = m.lastpos.y;
		int sizee = mm.size;
		mm.reset();
		for (int i=0;i<sizee;i++)
		{
			p = mm.getNext();
			if (p.fere_mob==true && p.livingdt>=0.1f)
			{	
				
				dx = p.posx - mpos_x;
				dy = p.posy - mpos_y;
				
				float px = (p.posx+(p.nv0x * 0.04f));
				float py = (p.posy+(p.nv0y * 0.04f));
				
				
				float xx1 = px - mpos_x;
				float yy1 = py - mpos_y;
				
				float rrr = 3;
				
				dx = (float) Math.sqrt(dx*dx + dy*dy);
				xx1 = (float) Math.sqrt(xx1*xx1 + yy1*yy1);
				
				if (dx<=rrr && xx1<=rrr)
				{
				
					PoolObjs.destroiProj(p);
					if (p.id==83 || p.id==448)
					{
						PoolObjs.eggHit(p.posx, p.posy, p.id);
						MRenderer.bodyexpl.explodeOutros(p.posx, p.posy, p.id);
					}else
					{
						if (p.id==365)
						{
							MRenderer.flechaexplosiva(p.posx, p.posy, true);
						}
						ManejaEfeitos.hitMobItem(p.id);
						if (!OtherTipos.ehFlecha(p.id))
						{
							
							MRenderer.bodyexpl.explodeOutros(p.posx, p.posy, p.id);
						}
						
					}
					this.bateu=true;
					boolean z=true;
					// Egg projectiles send no attack.
					if (!(p.id!=83 && p.id!=448))
					{
						z=false;
					}
					if (z)
					{
						byte direction=1;
						if (p.posx>=mpos_x){direction=-1;}
						MultiPlayer.attackPlayer(m.my_ID, (byte)p.dano, direction);
					}
				}
			}
		}
		return resultado;
	}
	
	
	
	
	/**
	 * Returns true when the swing counted as a hit, which sets bateu in processaMobs. Tool uses
	 * come first; if none applies, damage is worked out from facing, blocking and protection.
	 */
	private boolean acertaMob(int forca_atk, boolean atacou, int hitdirection, float jogadorposx, Mob m, int idItem, boolean tem_x,int qualdirplayer)
	{
		int _i = m.i;
		int _j = m.j;
		float posx = m.posJPCT.x;
		
		// tiraLa is tested first and uses up the held item on type 1, so it is evaluated once; the
		// other checks have no side effects and are re-run below to pick the branch.
		if (this.tiraLa(idItem, tem_x, m.tipo) || this.tiraLeite(idItem, tem_x, m.tipo) || this.tentaDomar(idItem,tem_x, m.tipo,m.thismob.agressivo)  || this.capturaSaci(idItem, tem_x, m.tipo))
		{
			
				
			if (this.capturaSaci(idItem, tem_x, m.tipo))
			{
				
				this.removeAtual(false);
				PoolMobs.freeAMob(m);
				MRenderer.subtract_item();
				
				MRenderer.removeuAlgo(521, 1, false, false, false,MRenderer.last_pos[0], MRenderer.last_pos[1], 0,0, null, true,false,true);
				Achievements.fezO(115);
				
			}else
			{
				if (this.tentaDomar(idItem,tem_x, m.tipo,m.thismob.agressivo))
				{
					MRenderer.entraEmDomacao(m);
				}else
				{
					if (this.tiraLeite(idItem, tem_x, m.tipo))
					{	
						// A type 2 is not ready and is only pushed. A type 22 is replaced by a
						// fresh type 2, and the result item is 325 for tool 324, else 292.
						if (m.tipo==2)
						{
							MRenderer.cowNotReady();
							m.empurra(hitdirection,true);
						}else
						{
							ManejaEfeitos.tosa();
							int a=m.i;
							int i2=m.j;
							removeAtual(false);
							this.addMobVisivel(MOB_TIROULEITE, 2, a, i2, MobsValues.getMaxCoracoes(2), DayCycle.tiques, DayCycle.tiques,0,0,0,0,0, null);
							PoolMobs.freeAMob(m);
							MRenderer.vaiTirarLeite(idItem==324?325:292);
							Achievements.fezO(45);
						}
					}else
					{
							
					
						// Shearing replaces type 1 by type 11 at the same cell and calls
						// removeuAlgo with id 94 and count 8. Type 11 is only pushed.
						if (m.tipo!=11)
						{
							
							ManejaEfeitos.tosa();
							int a=m.i;
							int i2=m.j;
							this.removeAtual(false);
							PoolMobs.freeAMob(m);
							int cx22 = MobsValues.getMaxCoracoes(11);
							
							this.addMobVisivel(MOB_TIROULA, 11, a, i2, cx22, DayCycle.tiques, DayCycle.tiques,0,0,0,0,0, null);
							
							MRenderer.removeuAlgo(94, 8, false, false, false, a,i2,0,0, null,true,false,true);
							Achievements.fezO(32);
							
						}else
						{
							m.empurra(hitdirection,true);
						}
					}
				}
			}
		}else
		{
			// Type 47 struck without the capture tool vanishes with black blood and counts as no
			// hit.
			if (m.tipo==47)
			{
				ObjHitAux.makeHit(-1, m.posJPCT.x, m.posJPCT.y);
				Sangues.getInstance().criaSangue(Sangues.BLACK, m.posJPCT);
				this.removeAtual(false);
				PoolMobs.freeAMob(m);
				ManejaEfeitos.pickItem();
				return false;
			}
			// Item 521 on type 5 or 6, with achievement 50 or 51, removes the mob, summons the
			// boss and uses one item.
			if (tem_x==false && idItem==521)
			{
				if (m.tipo==5)
				{
					if (Achievements.jaFezO(50))
					{
						
						this.removeAtual(false);
						PoolMobs.freeAMob(m);
						MRenderer.summonBossZombie(_i, _j);
						MRenderer.gui1.subtractItem();
						return false;
					}
				}
				if (m.tipo==6)
				{
					if (Achievements.jaFezO(51))
					{
						this.removeAtual(false);
						PoolMobs.freeAMob(m);
						MRenderer.summonBossSekelton(_i, _j);
						MRenderer.gui1.subtractItem();
						return false;
					}
				}
				
			}
			// Humans can't be hurt by melee and fall through to false.
			if (MobsValues.ehHumano(m.tipo)==false)
			{
				boolean vaisolta=MRenderer.soltaMob();
				float poso = m.posJPCT.y;
				int dmg=(int)Math.floor(MobsValues.getProtection(m.tipo)/4.0f);
				// contra means the player faces the mob and the mob faces back. A block comes from
				// facing while attacking, or 30% luck; the XP precision chance can cancel it. Calm
				// mobs never block, and soltaMob forces a block.
				boolean contra = ((posx>jogadorposx) && (qualdirplayer==1) && (m.dir==-1)) || (posx<jogadorposx && qualdirplayer==-1 && m.dir==1);
				float sorte=(float)Math.random();
				boolean blocked = ((contra && m.atacando )|| (sorte<=0.3));
				float chance=ManejaXP.getXPPrecisao2()/(float)100;
				if (((float)Math.random())<=chance)
				{
					blocked=false;
				}
				
				if (m.thismob.agressivo==false){ blocked=false; }
				if (vaisolta){blocked=true;}
				
				// facing the player, the mob's protection reduces the damage
				if (blocked==false && contra==true && dmg>=1 && (float)Math.random()>=0.2f)
				{
					// Protection 10 gives dmg 2: force 5 drops to 3, while force 2 drops to 0 and
					// turns into a block.
					forca_atk-=dmg;
					if (forca_atk<=0){forca_atk=0;blocked=true;}
				}
				
				int res=-1;
				// Types 43 and 56 ignore melee entirely.
				if (m.tipo==43 || m.tipo==56)
				{
					return false;
				}
				if (blocked==true)
				{
					
					if (m.tipo!=43 && m.tipo!=56)
					{
						ObjHitAux.makeHit(-1,(posx+jogadorposx)/2, poso);
						m.empurra(hitdirection,true);
					}
					
				}else
				{
					res=m.acerta(forca_atk,false,false, true, MRenderer.last_pos);
				}
				if (res==-1)
				{
					if (!blocked)
					{
						MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo, false, forca_atk, _i,_j, posx, poso, hitdirection);
					}
				}else
				{
					MRenderer.acertouMob(m, ((BaseMob) m.thismob).tipo, true, res, _i,_j, posx, poso, hitdirection);
					// Killed splitters are replaced by two smaller mobs 2 units either side: 51
					// into two 12, 16 into two 17, 17 into two 18, and 12 into two 13. The new
					// mobs have no cell (-1, -1), only the position.
					if (((BaseMob) m.thismob).tipo==51)
					{
						removeAtual(false);
						PoolMobs.freeAMob(m);
						int vida = MobsValues.getMaxCoracoes(12);
						addMobVisivel(ManageMobs.MOB_DIVIDIU, 12, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx+2, poso, 0,0,0, null);
						addMobVisivel(ManageMobs.MOB_DIVIDIU, 12, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx-2, poso, 0,0,0, null);
					}else
					{
						if (((BaseMob) m.thismob).tipo==16)
						{
							removeAtual(false);
							PoolMobs.freeAMob(m);
							int vida = MobsValues.getMaxCoracoes(17);
							addMobVisivel(ManageMobs.MOB_DIVIDIU, 17, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx+2, poso, 0,0,0, null);
							addMobVisivel(ManageMobs.MOB_DIVIDIU, 17, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx-2, poso, 0,0,0, null);
						}else
						{
							if (((BaseMob) m.thismob).tipo==17)
							{
								removeAtual(false);
								PoolMobs.freeAMob(m);
								int vida = MobsValues.getMaxCoracoes(18);
								addMobVisivel(ManageMobs.MOB_DIVIDIU, 18, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx+2, poso, 0,0,0, null);
								addMobVisivel(ManageMobs.MOB_DIVIDIU, 18, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx-2, poso, 0,0,0, null);
							}else
							{
								if (((BaseMob) m.thismob).tipo==12)
								{
									removeAtual(false);
									PoolMobs.freeAMob(m);
									int vida = MobsValues.getMaxCoracoes(13);
									addMobVisivel(ManageMobs.MOB_DIVIDIU, 13, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx+2, poso, 0,0,0, null);
									addMobVisivel(ManageMobs.MOB_DIVIDIU, 13, -1, -1,vida,DayCycle.tiques, DayCycle.tiques,posx-2, poso, 0,0,0, null);
								}else
								{
									// Other kills return here, skipping the hit effect and
									// achievement below.
									removeAtual(false);
									PoolMobs.freeAMob(m);
									return true;
								}
							}
						}
						
						
					}
				}
				if (atacou && !blocked){
					ObjHitAux.makeHit(-1,_i, _j,0);
					Achievements.fezO(25);
				}
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Shears (item 11) work on types 1 and 11; only type 1 uses up the item.
	 */
	public boolean tiraLa(int idItem , boolean tem_x, int tipo)
	{
		if (tem_x==false)
		{
			if (idItem==11)
			{
				if (tipo==1 || tipo==11)
				{
					if (tipo==1)
					{
						MRenderer.gui1.gastaItemAtual();
					}
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * At least 2 tiques are needed. The integer quotient counts whole periods: dif 35 gives 1 and
	 * a full chance, while dif 2 to 19 gives 0.
	 */
	public boolean candidatoReproducao(int tipo, long tiquee)
	{
		long dif = (DayCycle.tiques-tiquee);
		if (dif>=2)
		{
			long eixo_y = dif;
			long eixo_x = 20;
			// whole periods of 20 tiques
			float aa = eixo_y/eixo_x;
			if (aa>=1){aa=1;}
			// Types other than 44 get half the chance, so at most 0.5.
			if (tipo!=44) //menos probabilidade
			{
				aa=aa*0.5f;
			}
			
			float chance = (float)Math.random();
			if (chance<=aa)
			{	
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Allowed only when tenta is set, the group has at least 2 and juveniles are fewer than
	 * adults. Adds one juvenile at the given cell on success.
	 */
	public boolean regraReproducao(int mobadulto, int _i, int _j, MyMobsList Mobs, int quantgrupo,boolean tenta)
	{
		
		int mobfilho=MobsValues.getFilhote(mobadulto);
		int quantmobsadulto_proxy = this.getQuantMobVis(mobadulto);
		int quantmobsfilhote_proxy = this.getQuantMobVis(mobfilho);
		int quantmobs=quantmobsadulto_proxy+quantmobsfilhote_proxy;
		
		boolean pode=quantmobsfilhote_proxy>=quantmobsadulto_proxy?false:true;
		if (tenta==false)
		{
			pode=false;
		}else
		{
			if (quantgrupo<2)
			{
				pode=false;
			}
		}
		
		float rand = 1;
		if (pode)
		{
			
			// Above 16 adults plus juveniles nothing is born. Otherwise, for 4 adults and 1
			// juvenile, 5-1=4 gives 2, and (32-2)/32 = 0.94 is clamped to 0.8.
			if (quantmobs>(4*4)){ rand=0;pode=false; }else
			{
				
				quantmobs=quantmobs-1;
				
				float dd=0;
				int easmobsgrandes=quantmobs/2;
				
				
				if (tenta)
				{
					dd=((2*4*4)-easmobsgrandes)/(float)(2*4*4);
					
				}else
				{
					dd=(4-((quantgrupo-1)/2))/(float)4;
					dd=dd*((4*4)-easmobsgrandes)/(float)(4*4);
				}
				
			
				rand=dd;
			}
			if (rand>=0.8f){rand=0.8f;}
			if (rand<=0.05f){rand=0.05f;}

		}
		
		if (pode && (float) Math.random()<=rand)
		{
			
			if (mobfilho!=-1)
			{
				int mm = MobsValues.getMaxCoracoes(mobfilho);
				this.addMobVisivel(MOB_REPRODUZIU, mobfilho, _i, _j, mm, DayCycle.tiques, DayCycle.tiques,0,0, 0,0,0, null );
			}
			return true;
		}
		return false;
		
	}
	
	/**
	 * tique is the caller's age value, not DayCycle. Birth is blocked when the group reaches
	 * extra2 times the loaded chunks, or juveniles reach the group plus extra1.
	 */
	public boolean regraReproducao2(int mobadulto, int _i, int _j, int quantgrupo, long tique,int qchunks)
	{
		boolean pode=true;
		int mobfilho=MobsValues.getFilhote(mobadulto);
		int quantmobsfilhote_proxy = this.getQuantMobVis(mobfilho);
		if (pode)
		{
			// the group already reached the limit for the loaded chunks
			if (quantgrupo>=(MobsValues.extra2(mobadulto)*qchunks))
			{
				pode=false;
			}
		}
		if (pode)
		{
			if (quantmobsfilhote_proxy>=quantgrupo+MobsValues.extra1(mobadulto))
			{
				pode=false;
			}
		}
		
		float rand = 1;
		if (pode)
		{
			// Young groups ramp as tique/48, older ones as tique/96 capped at 0.8. Fewer than 4
			// chunks scale it by 1.25*qchunks/3.
			float aa = (tique<=24)?tique/(float)48:tique/(float)96;
			
			if (aa>=1){ aa=1; }
			if (tique>24 && aa>=0.8f){ aa=0.8f; }
			
			float extraa=0.8f;
			
			if (qchunks>3){extraa=1.25f;}else{extraa=(1.25f/(float)(3/(float)qchunks));}
			
			// Only up to tique 24, a group of 2 or less gets x4, or a total of up to 5 with
			// juveniles gets x2.
			if (tique<=24)
			{
				aa=aa*extraa;
				if (quantgrupo<=2)
				{
					aa=aa*4f;
				}else
				{
					if ((quantgrupo+quantmobsfilhote_proxy)<=5)
					{
						aa=aa*2f;
					}
				}
			}
			
			
			aa=aa*MobsValues.chanceExtraRepro(mobadulto);
			rand=aa;

		}
		float xx=0,yy=0;
		boolean nasceu=false;
		
		// One attempt per pair in the group; each needs xx at or below the chance and yy at least
		// 0.5. Example: tique 12, 3 chunks, group 2: 0.25*1.25*4 = 1.25, times chanceExtraRepro,
		// so the single attempt at 1.0 or above succeeds about half the time.
		if (pode){
			int easmobsgrandes=quantgrupo/2;
			int maximo_x=easmobsgrandes+1;
			int nascidos=0;
			for (int kk=0;kk<easmobsgrandes;kk++)
			{
				
				xx = (float) Math.random();
				yy= (float) Math.random();
				
				if (xx<=rand && yy>=0.5f)
				{
					System.out.println("TEVE FILHO");
					if (mobfilho!=-1)
					{
						
						if (nascidos<=maximo_x){
							int mm = MobsValues.getMaxCoracoes(mobfilho);
							this.addMobVisivel(MOB_REPRODUZIU, mobfilho, _i, _j, mm, DayCycle.tiques, DayCycle.tiques,0,0, 0,0,0, null );
							nasceu=true;
							nascidos++;
						}
						
					}
			
				}
			}
		}
		return nasceu;
		
	}
	
	/**
	 * Stores each mob's current visibility before hiding it; unhideMobs restores from that, so the
	 * two calls must be paired.
	 */
	public void hideMobs()
	{
		
		mobs_visiveis.reset();
		if (this.size>0){
			Mob i;
			for(MobVisNode k=mobs_visiveis.getNext();k!=null;k=mobs_visiveis.getNext())
			{	
				i=k.mob;
				if (i!=null)
				{
					i.wasvisiblebeforezoom=i.thismob.esse.getVisible();
					i.thismob.esse.setVisible(false);
				}
			}
		}
	}

	public void unhideMobs()
	{

		mobs_visiveis.reset();
		if (this.size>0){
			Mob i;
			for(MobVisNode k=mobs_visiveis.getNext();k!=null;k=mobs_visiveis.getNext())
			{	
				i=k.mob;
				if (i!=null)
				{
					// The stored flag is reset so a later unhide without a hide leaves mobs
					// hidden.
					i.thismob.esse.setVisible(i.wasvisiblebeforezoom);
					i.wasvisiblebeforezoom=false;
				}
			}
		}
		
	}

	/**
	 * Item 291 captures type 47 only when not holding a box.
	 */
	public boolean capturaSaci(int id, boolean tem_x, int tipo)
	{
		if (tem_x==false)
		{
			if (id==291)
			{
				if (tipo==47)
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Item 442 tames type 4 always and type 42 only while it is not aggressive.
	 */
	public boolean tentaDomar(int id, boolean tem_x, int tipo, boolean isagressivo)
	{
		if (tem_x==false)
		{
			if (id==442)
			{
				if (tipo==42)
				{
					if (isagressivo==false)
					{
						return true;
					}
				}
				if (tipo==4)
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Items 291 and 324 both milk types 2 and 22; acertaMob then treats type 2 as not ready.
	 */
	public boolean tiraLeite(int id, boolean tem_x, int tipo)
	{
		if (tem_x==false)
		{
			if  (id==291)
			{
				if (tipo==22 || tipo==2)
				{
					return true;
				}
			}else
			{
				if (id==324)
				{
					if (tipo==22 || tipo==2)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
}
