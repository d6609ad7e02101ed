/*
 * Represents one item lying in the world: an invisible reference sprite carries a sphere rigid
 * body, and the visible item sprite is attached to it as a child through setObj and detached by
 * freeObj. processa runs each frame. It advances the decay timer, recomputes the tile, applies
 * gravity and a bobbing motion when the item rests, toggles visibility by distance, and hands the
 * item to the inventory when the player is close. A false return from processa means the item has
 * vanished or been fully picked up; true keeps it alive.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ObjetoBase;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.physics.IslandAroundObjs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.weldalia.RigidBody;
import com.weldalia.SphereShape;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class DroppedItem {

	private Object3D sprite;
	/**
	 * Visibility range in world units, recomputed in every constructor as the larger lighting
	 * extent in blocks times 5.
	 */
	public static float DIST_VIS=0;
	public static final float tiles_wh=10;
	public static int time_to_decay=GameConfigs.TEMPO_TO_DECAY_ITENS;
	public static int LARGURACHUNK=4;
	public static float DIST_ALC=5;
	public int MYID=0;
	public boolean multiplayer_ativo_aux=true;
	
	public int id_item;
	public boolean eh_box;
	public int quantidade=0;
	public int durabilidade=-1;
	public Book book=null;
	public int I;
	public int J;
	public int qual;
	
	// FLUTUACAO
	public float dt_aux = 0;
	public float alfa = 0;
	public float last_y = 0;
	public int linha_atual = 0;
	public int coluna_atual = 0;

	public float x = 0;
	public float y = 0;
	/**
	 * While false, pickup is refused until the player has moved more than DIST_ALC away on some
	 * axis.
	 */
	public boolean playerpodepegarlogo=true;
	public boolean addedToPhysics = false;
	private boolean visivel=false;
	public boolean explodiu=false;

	private int sortOffsetBase = -10010;
	private float gravidade = -20f;
	
	private Object3D ref;
	private ObjetoBase obj;
	private RigidBody body;
	private IslandAroundObjs ilhaCorpos;

	public DroppedItem() {

		DIST_VIS=Math.max(MRenderer.luminosityFar.blocosX, MRenderer.luminosityFar.blocosY);
		DIST_VIS=DIST_VIS*5;

		ref = SpriteAux.criaSprite(4, 4);
		SpriteAux.setTexture(ref, "itens",32,32, 0,0, false);
		ref.setVisibility(false);
		ref.setSortOffset(sortOffsetBase);
		MRenderer.world.addObject(ref);

		SphereShape shape = new SphereShape(2);
		obj = new ObjetoBase(ref, shape, 0.3f, new SimpleVector(0, 0, 0),"other");
		body=obj.getRigidBody();
		ilhaCorpos=new IslandAroundObjs(body);
	}
	
	public void setObj(Object3D obj){

		obj.clearTranslation();
		this.obj.clearTranslation();
		obj.translate(0 , -1.6f , 0);
		this.sprite=obj;
		// Subtracts a random 0 to 10 from the base sort offset so overlapping item sprites draw in
		// a varied order.
		this.sprite.setSortOffset(sortOffsetBase-(float)(Math.random()*10));
		obj.setVisibility(true);
		visivel=true;
		this.ref.addChild(obj);

	}

	/**
	 * Detaches and hides the sprite and returns it to the caller, and resets the explosion and
	 * pickup-request flags for the next use.
	 */
	public Object3D freeObj(){
		explodiu=false;
		Object3D tmp = sprite;
		if (sprite!=null){
			sprite.setVisibility(false);
			visivel=false;
			sprite.clearTranslation();
			
			
			ref.removeChild(sprite);
			
			sprite=null;
		}
		multiplayer_ativo_aux=true;
		return tmp;
	}
	public void calcIJ() {

		
		this.x=obj.posJPCT.x;
		this.y=obj.posJPCT.y;
		
		
		// Tiles are 10 units wide and centered on multiples of 10, so adding half a tile before
		// flooring rounds to the nearest tile: y=14 gives floor(19/10)=1, and y=-6 gives
		// floor(-1/10)=-1.
		int linha = (int) Math.floor((obj.posJPCT.y + tiles_wh / 2) / tiles_wh);
		int coluna = (int) Math.floor((obj.posJPCT.x + tiles_wh / 2) / tiles_wh);

		if (linha_atual != linha || coluna_atual != coluna) {
			linha_atual = linha;
			coluna_atual = coluna;
		}
	}

	/**
	 * Always returns false so callers can return its result directly as "remove this item".
	 */
	private boolean some(boolean fogo){
		if (MultiPlayer.ehMultiPlayer()){
			MultiPlayer.someDP(this);
		}
		
		if (fogo){
			ManejaEfeitos.queima(linha_atual, coluna_atual);
			
		}
		
		return false;
	}
	
	/**
	 * Hides the sprite and blocks further pickup requests until freeObj resets
	 * multiplayer_ativo_aux.
	 */
	public void setQuerPegar(){
		if (sprite!=null){
			sprite.setVisibility(false);
		}
		multiplayer_ativo_aux=false;
	}
	
	public void desativa(){
		body.desativa();
		MRenderer.getPhysicsWorld().removeRigidBody(body);
		if (sprite!=null){
			sprite.setVisibility(false);
		}
		
		addedToPhysics=false;
	}
	
	public void explode(float force){
		body.applyCentralImpulse(force*1.2f,force/3f+7);
		explodiu=true;
	}

	/**
	 * dt_aux is the item's total lifetime; the frame is skipped entirely while paused.
	 */
	public boolean processa(float dt,int player_ij,int player_j,float player_x, float player_y,boolean playerave,boolean em_crafting,boolean em_pausepaused) {

		if (!em_pausepaused){
			dt_aux += dt;
	
			//ATUALIZA IJ
			calcIJ();
			
			float dt_=1;
			if (dt_aux >= time_to_decay){
				return some(false);
			}else if (dt_aux >= time_to_decay-1){
				dt_=6;
			}
			
			int grupochunk=this.coluna_atual/ChunkValues.J_PER_GRUPOCHUNK;
			// Physics and pickup run only while the chunk group holding the item's column is
			// loaded; otherwise the body is held still and the sprite hidden.
			if (MRenderer.cv.esta_carregado(grupochunk)){
				
				ilhaCorpos.setRigidBodiesCenter(obj, linha_atual, coluna_atual);
				
				//VERIFICA SE TA PARADO
				body.clearForces();
				body.applyCentralForce(0,gravidade);
				boolean parado_vy=(body.getLinearYVelocity()==0);
				
				if (explodiu){
					// The explosion flag, which blocks pickup, clears once total lifetime reaches
					// 2 or vertical motion stops.
					if (dt_aux>=2 || parado_vy){
						explodiu=false;
					}
				}
				
				if (parado_vy){
					body.setLinearVelocity(0, 0);
					//SE ESTIVER SOBRE FOGO ELE QUEIMA E SOME
					if (MRenderer.fires.temalgum && MRenderer.fires.jahTem(linha_atual+1 , coluna_atual)){
						return some(true);
					}
					
					//VA FLUTUANDO
					float y = (float) Math.sin(alfa);
					alfa += 8 * dt*dt_;
					sprite.translate(0, y - last_y, 0);
					last_y = y;
				}
				
				//NAO PODE PEGAR SE O PLAYER ESTIVER OCUPADO OU OCORRENDO UMA EXPLOSAO
				if (!playerave && !em_crafting && !explodiu && !GameConfigs.SERVER_GODMOD){
				
					//CALCULA DIST DO PLAYER
					float dx = Math.abs(player_x - x);
					float dy = Math.abs(player_y - y);
	
					if (dx >= DIST_VIS || dy >= DIST_VIS) {
						if (visivel && sprite!=null) {
							visivel = false;
							sprite.setVisibility(false);
						}
					} else {
						if (!visivel && sprite!=null) {
							visivel = true;
							sprite.setVisibility(true);
						}
					}
					
					//SE ESTIVER PROXIMO O PLAYER PEGA
					if (dx <= DIST_ALC && dy <= DIST_ALC) {
						
						if (playerpodepegarlogo){
						
							int[] resto_itens;
							System.out.println("durabilidade "+durabilidade);
							if (MultiPlayer.ehMultiPlayer()){	
								// With no other user within reach, the item goes straight into the
								// inventory: result[0]==1 means all of it was taken (or creative
								// mode is on), and result[0]==0 means part was taken, with
								// result[1] being what remains.
								if (!MultiPlayer.temAlgumUserEmDist(player_x, player_y, DIST_ALC)){	
									resto_itens = MRenderer.joga_invetario(
											id_item, quantidade,
											eh_box, false, false,
											durabilidade, -1, -1, -1, -1,
											this, book, true);
									
									if (resto_itens[0] == 1 || MRenderer.CRIATIVO) {
										return some(false);
									}else if (resto_itens[0] == 0) {
										quantidade = resto_itens[1];
										//atualiza item no server!
										if (MultiPlayer.ehMultiPlayer()){
											MultiPlayer.mudouQuantDP(this);
										}
									}
								}else{
									// When another user is near, this only asks for the item: -1
									// means there is no room yet, so it retries next frame, and -2
									// sends a pickup request.
									if (multiplayer_ativo_aux){
										System.out.println("multiplayer_ativo_aux");
										int resp_=MRenderer.temespaco_invetario(id_item, quantidade, durabilidade, eh_box, book);
										if (resp_==-1){
											//Ainda nao da pra pegar! Vamos tentar mais tarde
											return true;
										}else if (resp_==-2){
											System.out.println("querPegarDP");
											//pedi player tentar pegar esse item!
											MultiPlayer.querPegarDP(this);
										}
											
									}
								}
							}else{
								resto_itens = MRenderer.joga_invetario(
										id_item, quantidade,
										eh_box, false, false,
										durabilidade, -1, -1, -1, -1,
										this, book, true);
								if (resto_itens[0] == 0) {
									quantidade = resto_itens[1];
								}
								
								if (resto_itens[0] == 1 || MRenderer.CRIATIVO) {
									return false;
								}
							}
						}
					}
				}
				
				if (!playerpodepegarlogo){
					//calcula se acabou distancia mais segura
					float dx = Math.abs(player_x - x);
					float dy = Math.abs(player_y - y);
					if (dx>DIST_ALC || dy>DIST_ALC){
						playerpodepegarlogo=true;
					}
				}
				
				// The body is added to the physics world lazily on the first loaded frame after
				// creation or after desativa.
				if (!addedToPhysics) {
					MRenderer.getPhysicsWorld().addRigidBody(body);
					body.ativa();
					addedToPhysics = true;
				}
				
			}else{
				body.setLinearVelocity(0, 0);
				body.clearForces();
				//ESCONDE O SPRITE
				if (visivel && sprite!=null) {
					visivel = false;
					sprite.setVisibility(false);
				}
			}

		}
		
		return true;
	}

	public void translate(float i, float j) {
		obj.clearTranslation();
		// Places the item at z = -5 and refreshes x, y and the tile right away.
		obj.translate(i,j, -5);
		calcIJ();
	}

}
