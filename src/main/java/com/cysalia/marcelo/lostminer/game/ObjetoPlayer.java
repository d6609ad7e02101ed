/*
 * Drives one player body frame by frame: input flags and the tile grid come in, and forces,
 * velocities and world transforms go out to a rigid body, while sprites, animations and effect
 * objects follow its position. setDir turns directional input into the shared forca vector, the
 * facing angle and the escada and plat flags. movethis reads those fields together with water,
 * ground and montado state, picks an animation and sets the body's velocity. Jumps, jetpack,
 * montado, pescando, arremesso, sono, teleporte, protegido and damage are held in boolean and
 * timer fields that these methods and the smaller entry points read and reset. Tile rows (i) map
 * to rendered y and columns (j) to rendered x at tiles_wh units each, and the body's y axis is the
 * rendered y negated.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.menus.Fishing;
import com.cysalia.marcelo.lostminer.menus.Milking;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.objs.ActSmoke;
import com.cysalia.marcelo.lostminer.objs.Anzol;
import com.cysalia.marcelo.lostminer.objs.Explosion;
import com.cysalia.marcelo.lostminer.objs.ObjHitAux;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.weldalia.CollisionShape;
import com.weldalia.debugRigidBody;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * objeto, body, posJPCT, center and localini are used here without being declared in this class,
 * so they are inherited through ObjetoBase.
 */
public class ObjetoPlayer extends ObjetoBase{
	
	/**
	 * One Anzol is shared by every ObjetoPlayer, and each constructor call replaces it with an
	 * anzol bound to the newest instance.
	 */
	public static Anzol anzol;
	/**
	 * anzolAux1 and dtSum are static as well, so the cast-charge count and its 0.05 s timer are
	 * shared the same way. movethis zeroes both on each fresh bot4 press while item 318 is held.
	 */
	private static int anzolAux1;
	public static boolean criativo;
	private static final boolean debug_atack = false;
	private static float dtSum;
	public static float maxSpeed_escada = 12f;
	
	public Object3D atack_aux;
	public ManageEnergia energia;
		
	public boolean montado = false;
	public int montaria_qual = 0;
	public int idAcaoMontaria = 0;
	public Bau baupig = null;
	public boolean bloqueado = true;
	/**
	 * Spawn point used by retorna. setPosIni also copies it into localini, which restart falls
	 * back to when it is given null.
	 */
	private SimpleVector pos_ini = new SimpleVector(0, 0, 0);
	private SimpleVector forca = new SimpleVector();
	public SimpleVector v = new SimpleVector();	
	
	/**
	 * Upward impulses. pulo is used for ground jumps, the double jump and swim strokes.
	 * pulomontaria is used for ground jumps and two-block hops on montaria 43. The in-air flap on
	 * 43 uses pulo.y/4.
	 */
	private SimpleVector pulo = new SimpleVector(0f, 14f, 0f);
	private SimpleVector pulomontaria = new SimpleVector(0f, 19f, 0f);
	
	private  float SENSIBILIDADE = 15f;
	public float ang = 0;
	/**
	 * Radians turned per changeAng call. setDir overwrites it with ang_base*dt before turning. At
	 * dt = 1/60 it becomes 18.849556/60 ≈ 0.314, so a half turn from 0 to pi takes about ten
	 * frames at any frame rate.
	 */
	private float ang_per_cicle = 0.31415927f;
	private final float ang_base = 18.849556f;
	private float pi = (float)Math.PI;
	private float pib4 = (float)(Math.PI/4);
	public int qualdirecao = 1;
	/**
	 * calc_aux and calc_aux_fix both start as (0, -90, 0). changeAngHoriz only rewrites
	 * calc_aux.x, so calc_aux_fix stays a fixed downward reference.
	 */
	private SimpleVector calc_aux = new SimpleVector(0,SENSIBILIDADE*(-6),0);
	private SimpleVector calc_aux_fix = new SimpleVector(0,SENSIBILIDADE*(-6),0);
	public  float gravidade = -20f;
	public  float gravidade_jpon = -10f;	
	private float tiles_wh = 10f;
	private float TAMANHO_AUX = 9.8f;
	private int VAZIO = 0;
	
	/**
	 * Vertical offset that places the player inside a tile: (10 - 7.6)/2 = 1.2. dorme and
	 * stopPlayer add it to i*tiles_wh.
	 */
	private float player_offset = (tiles_wh-7.6f)/2;
	
	public SimpleVector pos_aux = new SimpleVector();
	
	private BaseAnim sangue = null;
	public boolean morreu = false;
	public boolean morreu_aux = false;
	public boolean dormindo = false;
	
	public float sqrt2 = (float)Math.sqrt(2);
	private boolean running = false;
	public float maxSpeed = 0;
	public static float maxSpeed_mountrun = 30f;
	public static float maxSpeed_mountwalk = 20f;
	public static float maxSpeed_run = 26f;
	public static float maxSpeed_walk = 18f;
	public static float maxSpeed_walk_agua = 8f;
	public static float maxSpeed_walk_sono = 10f;
	/**
	 * Horizontal rates in units per second, each multiplied by dt in movethis. accel and amont
	 * raise speed on the ground (amont when montado and no current). ine and inemont brake when no
	 * side is held. a_pulo and ine_pulo do the same in the air. Walking from rest at 112 reaches
	 * maxSpeed_walk 18 in about 0.16 s, and braking at 160 stops it in about 0.11 s.
	 */
	private float accel = 112f;
	private float amont = 75f;
	private float ine = 160f;
	private float inemont = 60f;
	private float a_pulo = 80f;
	private float ine_pulo = 40f;
	public SimpleVector curv = new SimpleVector();
	
	public boolean jetpack_on = false;
	public boolean jetpack_was_on = false;
	/**
	 * Jetpack clearance of 10 + 5 = 15 units. setJetPack cancels lighting when a solid block below
	 * is at least that close.
	 */
	private float ofset_jetpack = tiles_wh + tiles_wh/2f;
	
	public boolean colocando_obj = false;
	public boolean usando_item = false;
	public boolean seta_baixo = false;
	
	public boolean tem_jetpack = false;
	public boolean temSono = false;
	public float segsVivo = 0f;
	/**
	 * movethis needs 4800 seconds accumulated in segsVivo before it reports achievement 48 and
	 * restarts the count. animaMorte zeroes segsVivo while morreu is set.
	 */
	public float achievementVivo = 60f*80f;
	
	public boolean carregando_animal = false;
	
	public boolean na_agua_critica = false;
	public boolean na_agua = false;
	public boolean na_agua_boa_pbolha = false;
	public boolean was_agua = false;
	public boolean correntezaY = false;
	public int correntezaX = 0;
	public float gravidade_agua = -5f;
	public float gravidade_empuxo = 15f;
	
	private int showupplusb = 0;
	private float tempoupplusbAux = 0;
	
	public float tamscreen = 100;
	
	
	/**
	 * Trajectory preview geometry. One 8-point polyline draws the near part of the arc, and ten
	 * 2-point segments with falling alpha draw the far part. querAtirarAlgo refills all of them.
	 */
	private SimpleVector[] line_points = new SimpleVector[8];
	private SimpleVector[][] finalline_points = new SimpleVector[10][2];
	private Polyline[] finalline = new Polyline[10];
	
	public boolean tutorial_flecha = false;
	public boolean startou = false;
	
	public boolean atack_on = false;
	private float[] x_atack = new float[2];
	private float[] y_atack = new float[2];
	private float dt_atack_aux = 0;
	/**
	 * triggerAtach opens an attack window lasting atack_time seconds over a box largura_atack wide
	 * and 4.56 tall. x_atack and y_atack hold the box edges that atacou tests against.
	 */
	private final float atack_time = GameConfigs.FPS_ANIMS;
	private final float largura_atack = GameConfigs.NEW_RANGE_ATTACKPLAYER;
	private final float altura_atack = 4.56f;
	private int transporteAnimAux = -1;
	private boolean tele_transportando = false;
	private float tempoTransporteAux = 0f;
	private boolean teleporte_out = false;
	
	public int montariacoracoes = 0;
	
	public boolean selvagem = false;
	
	
		/**
		 * Codes accepted by showUpPlus; each one switches the matching boolean flag below.
		 */
		public int tutarvore1 = 1;
		public int tutforno1 = 2;
		public int tutbau1 = 3;
		public int tutcama1 = 5;
		public int tutcabide1 = 6;
		public int tutmoldura1 = 7;
		
		public boolean tutarvore = false;
		public boolean tutforno = false;
		public boolean tutbau = false;
		public boolean tutcama = false;
		public boolean tutcabide = false;
		public boolean tutmoldura = false;
	

	private int ponte_especial = 0;
	private int HorizontalBut = 0;

	/**
	 * jPlat is the row of an ehPlat tile that currently counts as ground, or -1. jPlat_aux
	 * remembers a row the player pressed down on, so that row is ignored until no ehPlat tile is
	 * below.
	 */
	public  int jPlat = -1;
	public int jPlat_aux = -1;

	/**
	 * Tracks a turn in progress: 1 while ang is decreasing toward 0, -1 while it is increasing
	 * toward pi, and 0 when no turn is pending. changeAng uses it to finish a turn even after
	 * input stops.
	 */
	private int rodando_dir = 0;
	private boolean voando_montado_aux = false;
	private boolean voando_montado_aux2 = false;
	
	private boolean double_jump_aux = false;
	private boolean double_jumpou = false;
	
	private boolean fezAchievementJectpack = false;
	private boolean fezAchievPulo = false;
	private boolean fezAchievCorre = false;
	
	public boolean no_chao = true;
	
	private boolean pulando=false;
	
	/**
	 * Landing counters. movethis clears pulando only after the feet have been on ground for
	 * FPS_ANIMS seconds with at least one counted frame, or for twice that.
	 */
	private int offset_jump =0;
	private float offsetdt_jump =0;
	
	
	public boolean acabou_de_iniciar_pulo = false;
	
	public boolean bloq_aux = false;
	public boolean usando_item_andando = false;
	public int animando_quebra = -1;
	public int item_id_usado_atual = 0;
	public boolean item_eh_box_atual = false;
	public boolean quebrando_baixo = false;
	public boolean quebrando_cima = false;
	public boolean cagandoeandando = false;
	
	public boolean animando_batida_parado = false;
	public boolean animando_batida_andando = false;

	public boolean bateu_no_ar = false;

	private float dt_aux = 0;
	/**
	 * Edge detection for bot4. wasbot1 is the held state carried over from earlier frames, and
	 * volatilebot1 is true only on the frame of a new press. forcebot1 latches after a counted
	 * batida, so item use stops once bot5 and bot6 are released.
	 */
	private boolean wasbot1 = false;
	private boolean volatilebot1 = false;
	private boolean forcebot1 = false;	
	
	private boolean protegido = false;
	private float tempoZzzAux = 0;
	private boolean qualzzz = false;

	public float tempoToSono = 0;
	/**
	 * After 3840 seconds without temSono, movethis forces setSono(true).
	 */
	private float TEMPO_PARA_TER_SONO_OBRIGATORIO = 60f*64f;
			
	private boolean debug_fly = GameConfigs.debugFREEFLY;
	
	private boolean swimbot = false;
	
	private float alturaNariz = 3.8f;
	
	public boolean nicepescando = false;
	public boolean pescando = false;
	private SimpleVector anzolAux = new SimpleVector();
	private boolean anzolwasbot1 = false;
	
	public float dedox = 0;
	public float dedoy = 0;
	
	public boolean queratiraralgo = false;
	public boolean temfelcha = false;
	private SimpleVector forca_arremesso = new SimpleVector();
	private SimpleVector dir = new SimpleVector();
	private float forca_arremessox = 1;
	private float forca_arremessoy = 1;
	private float start_arremessox = 1;
	private float start_arremessoy = 1;
	private int id_flecha = 0;
	public boolean arremesso_saci = false;
	public float angarco = 0;
	
	private float flyaux = 0;
	
	public boolean algumaBolhaVisivel = false;
	public boolean afogando = false;
	private float tempoAFAux = 0;
	private boolean esteveAF = false;
	private int AFnimAux = 3;
	
	private boolean recolheuanzol = false;
	
	private int escudoAnimAux = 0;
	/**
	 * protegido lasts 30 seconds, and the escudo sprites start blinking at 28.
	 */
	private float DURACAO_ESCUDO = 30f;
	private float DURACAO_FINAL = DURACAO_ESCUDO - 2;
	private float tempoEscudo = 0;
	private float tempoEscudoAux = 0;
	
	private float tempoJPAux = 0;
	private float JPAnimAux = 0;
	private boolean esteveJPOn = false;
	
	/**
	 * A single array is reused by every atacou call, so a caller that keeps the result past the
	 * next call sees it overwritten.
	 */
	int resp_aux[] = new int[3];
	
	private boolean acertou_ar = false;
	public boolean acertou_alguem = false;
	
	float time_1_batida = 0;
	private float FPS_ANIMS = GameConfigs.FPS_ANIMS;
	
	public int quant_bat = 0;
	private boolean contou_batida = false;
	
	
	private SimpleVector vaux2 = new SimpleVector();
	
	public int bloco_especial = 0;
	
	public boolean na_escada = false;
	public boolean tem_escada_parede = false;
	public int escada_degrau = 0;
	
	
	
	public boolean machucou = false;
	public boolean recuperando_machucado = false;
	
	private boolean mao_anim = false;
	private boolean mao_anim_aux = false;
	private float dt_mao = 0;
	private float distX = 0;
	private float distY = 0;
	
	private float raio;
	private float massa;
	
	public ObjetoAnimadoPlayer esse;
	
	/**
	 * Builds the rigid body (a debugRigidBody when debugFREEFLY is set), measures the screen and
	 * creates every effect sprite the player drives. Each sprite starts hidden and is added to its
	 * world here, so later code only toggles visibility and translation. The world's camera is
	 * read for the projection, so it has to be positioned before construction.
	 */
	public ObjetoPlayer(Object3D obj, CollisionShape shape, float raio, float massa, SimpleVector pos_ini, World world,ObjetoAnimadoPlayer esse) {
		super(obj, shape, massa, pos_ini, "0");
		if (GameConfigs.debugFREEFLY)
		{
			body = new debugRigidBody(massa, this, shape,0.5f);
		}
		
		// tamscreen is the framebuffer width of ten world units at the player's depth. Two points
		// 5 units left and right of the camera, ALTURA_CAM in front of it, are projected and the
		// difference of their x is taken.
		SimpleVector vector = Interact2D.project3D2D(world.getCamera(), MRenderer.fb, new SimpleVector(world.getCamera().getPosition().x-5, world.getCamera().getPosition().y, world.getCamera().getPosition().z-GameConfigs.ALTURA_CAM));
		SimpleVector vector2 = Interact2D.project3D2D(world.getCamera(), MRenderer.fb, new SimpleVector(world.getCamera().getPosition().x+5, world.getCamera().getPosition().y, world.getCamera().getPosition().z-GameConfigs.ALTURA_CAM));
		tamscreen = Math.abs(vector2.x - vector.x);
				
		getRigidBody().ativa();
		this.raio = raio;
		this.massa = massa;
		this.pos_ini = pos_ini;
		this.esse = esse;
		sangue = ManejaAnimacoes.criaBaseAnim(AnimNomes.blood, "anim", 7, 4, 4, world,0,true);
		
		escudo = ManejaAnimacoes.createEscudo(world);
		
		// The three extra bolhas_ar sprites are clones parented to index 0, so movethis only
		// translates bolhas_ar[0]. Each of the four shows a different texture cell.
		bolhas_ar = new Object3D[4];
		bolhas_ar[0] = SpriteAux.criaSprite(8, 8, false);
		bolhas_ar[1] = bolhas_ar[0].cloneObject();
		bolhas_ar[2] = bolhas_ar[0].cloneObject();
		bolhas_ar[3] = bolhas_ar[0].cloneObject();
		bolhas_ar[1].addParent(bolhas_ar[0]);
		bolhas_ar[2].addParent(bolhas_ar[0]);
		bolhas_ar[3].addParent(bolhas_ar[0]);
		SpriteAux.setTexture(bolhas_ar[0],"anim",32,32,9,4,false);
		SpriteAux.setTexture(bolhas_ar[1],"anim",32,32,9,5,false);
		SpriteAux.setTexture(bolhas_ar[2],"anim",32,32,9,6,false);
		SpriteAux.setTexture(bolhas_ar[3],"anim",32,32,9,7,false);
		bolhas_ar[0].setOrigin(new SimpleVector(-5f,-3f,2));
		bolhas_ar[1].setOrigin(new SimpleVector(-5f,-3f,2));
		bolhas_ar[2].setOrigin(new SimpleVector(-5f,-3f,2));
		bolhas_ar[3].setOrigin(new SimpleVector(-5f,-3f,2));
		SpriteAux.setTransparency(bolhas_ar[0], 5, -100010f);
		SpriteAux.setTransparency(bolhas_ar[1], 5, -100010f);
		SpriteAux.setTransparency(bolhas_ar[2], 5, -100010f);
		SpriteAux.setTransparency(bolhas_ar[3], 5, -100010f);
		bolhas_ar[0].setVisibility(false);
		bolhas_ar[1].setVisibility(false);
		bolhas_ar[2].setVisibility(false);
		bolhas_ar[3].setVisibility(false);
		MRenderer.Bolhasworld.addObject(bolhas_ar[0]);
		MRenderer.Bolhasworld.addObject(bolhas_ar[1]);
		MRenderer.Bolhasworld.addObject(bolhas_ar[2]);
		MRenderer.Bolhasworld.addObject(bolhas_ar[3]);
		
		tele_transp = new Object3D[3];
		tele_transp[0] = SpriteAux.criaSprite(9, 9, false);
		tele_transp[1] = tele_transp[0].cloneObject();
		tele_transp[2] = tele_transp[0].cloneObject();
		tele_transp[1].addParent(tele_transp[0]);
		tele_transp[2].addParent(tele_transp[0]);
		SpriteAux.setTexture(tele_transp[0],"anim",32,32,9,3,false);
		SpriteAux.setTexture(tele_transp[1],"anim",32,32,10,3,false);
		SpriteAux.setTexture(tele_transp[2],"anim",32,32,11,3,false);
		tele_transp[0].setOrigin(new SimpleVector(-4.5f,-4.5f,0f));
		tele_transp[1].setOrigin(new SimpleVector(-4.5f,-4.5f,0f));
		tele_transp[2].setOrigin(new SimpleVector(-4.5f,-4.5f,0f));
		SpriteAux.setTransparency(tele_transp[0], 7, -100010f);
		SpriteAux.setTransparency(tele_transp[1], 7, -100010f);
		SpriteAux.setTransparency(tele_transp[2], 7, -100010f);
		tele_transp[0].setVisibility(false);
		tele_transp[1].setVisibility(false);
		tele_transp[2].setVisibility(false);
		world.addObject(tele_transp[0]);
		world.addObject(tele_transp[1]);
		world.addObject(tele_transp[2]);
		
				
		fumacaJP = SpriteAux.criaSprite(10, 10, false);
		SpriteAux.setTexture(fumacaJP, "anim",32,32,6,6,false);
		SpriteAux.setTransparency(fumacaJP, 4, -100010f);
		fumacaJP.setOrigin(new SimpleVector(-5f,-5f,-1));
		fumacaJP.setVisibility(false);
		world.addObject(fumacaJP);
	
		zzz = SpriteAux.criaSprite(5, 5, false);
		SpriteAux.setTexture(zzz, "anim",32,32,6,7,true);
		SpriteAux.setTransparency(zzz, 10, -100020f);
		zzz.setOrigin(new SimpleVector(-5,-6,-1));
		zzz.setVisibility(false);
		world.addObject(zzz);
		
		
		tut1_mao = new Object3D[2];
		tut1_mao[0] = SpriteAux.criaSprite(8, 8, false);
		SpriteAux.setTexture(tut1_mao[0], "anim",32,32,10,7,true);
		SpriteAux.setTransparency(tut1_mao[0], 10, (GameConfigs.frenteall - 10f));
		tut1_mao[0].setOrigin(new SimpleVector(-3.4f,-1,-15));
		tut1_mao[0].setVisibility(false);
		MRenderer.guiworld.addObject(tut1_mao[0]);
		
		tut1_mao[1] = SpriteAux.criaSprite(8, 8, false);
		SpriteAux.setTexture(tut1_mao[1], "anim",32,32,10,8,true);
		SpriteAux.setTransparency(tut1_mao[1], 10, (GameConfigs.frenteall - 10f));
		tut1_mao[1].setOrigin(new SimpleVector(-3.4f,-1,-15));
		tut1_mao[1].setVisibility(false);
		MRenderer.guiworld.addObject(tut1_mao[1]);
		
		// tut1_mao[1] becomes a child of tut1_mao[0], so anima_tut_flecha translates only index 0
		// and swaps which of the two is visible.
		tut1_mao[0].addChild(tut1_mao[1]);
		
		upplusb = SpriteAux.criaSprite(6,6,false);
		SpriteAux.setTexture(upplusb, "anim",32,32,10,5,true);
		SpriteAux.setTransparency(upplusb, 10, -100020f);
		upplusb.setOrigin(new SimpleVector(-3,-6.6f,-1));
		upplusb.setVisibility(false);
		world.addObject(upplusb);
		
		upplusb2 = SpriteAux.criaSprite(6,6,false);
		SpriteAux.setTexture(upplusb2, "anim",32,32,10,6,true);
		SpriteAux.setTransparency(upplusb2, 10, -100020f);
		upplusb2.setOrigin(new SimpleVector(-3,-6.6f,-1));
		upplusb2.setVisibility(false);
		world.addObject(upplusb2);
		
		anzol = new Anzol(this);
		
		
		for (int i=0;i<line_points.length;i++)
		{
			line_points[i] = new SimpleVector(0,0,0);
		}
		
		line = new Polyline(line_points, new RGBColor(255,255,0, 200));		
        line.setVisible(false);
        
        line.setWidth(1);
        
        // Alpha step for the fading segments is 200/10 = 20, so segment i gets alpha 200 -
        // 20*(i+1). That runs from 180 down to 0 for the last segment.
        float reducao = (int) (200/finalline.length);
        
       
        for (int i=0;i<finalline.length;i++)
		{
        	finalline_points[i][0] = new SimpleVector(0,0,0);
        	finalline_points[i][1] = new SimpleVector(0,0,0);
        	
			finalline[i] = new Polyline(finalline_points[i], new RGBColor(255,255,0, (int)(200f-(((i+1)* reducao)))));
			finalline[i].setVisible(false);
			finalline[i].setWidth(1);
		}
	
		MRenderer.Partiworld2.addPolyline(line);
		
		for (int i=0;i<finalline.length;i++)
		{
			MRenderer.Partiworld2.addPolyline(finalline[i]);
		}
		
		// Runs monta_animal with montado false and montaria 0. This clears the MultiPlayer ride
		// flags and baupig and tells the animated model the unmounted state. Because this.montado
		// is still false, no mob is spawned.
		monta_animal(false,false, selvagem, montaria_qual, idAcaoMontaria);
		
		// Under SERVER_GODMOD the player starts in debug_fly. criativeFly takes its else branch
		// there and ignores the argument.
		if (GameConfigs.SERVER_GODMOD)
		{
			criativeFly(true);
		}
	}
	
	/**
	 * Only montaria 43 has its own speeds (30 running, 20 walking). Any other id moves at
	 * maxSpeed_run or maxSpeed_walk.
	 */
	private float getMontariaSpeed(boolean correndo)
	{
		if (montaria_qual == 43)
		{
			if (correndo)
			{
				return maxSpeed_mountrun;
			}
			else return maxSpeed_mountwalk;
		}
		else
		{
			if (correndo)
			{
				return maxSpeed_run;
			}
			else return maxSpeed_walk;
		}		
	}
	
	public Object3D escudo[];
	public Object3D bolhas_ar[];
	public Object3D tele_transp[];
	public Object3D fumacaJP;
	public Object3D zzz;
	
	public Object3D tut1_mao[];
	private Object3D upplusb;
	private Object3D upplusb2;
	
	private Polyline line;
	
	/**
	 * Places both the player model and tele_transp[0] at the tile's world position. Example: i =
	 * 3, j = 7 gives (70, 30, -10). movethis then plays the three-frame effect. When teleporte_out
	 * is false, the player stays bloqueado and MRenderer.terminouTeleporte runs at the end; when
	 * it is true, movethis unlocks instead.
	 */
	public void setToTeleporte(boolean teleporte_out, int i, int j)
	{
		ManejaEfeitos.teleporte(teleporte_out);
		
		
		SimpleVector newpos = new SimpleVector((j*tiles_wh), (i*tiles_wh) , -10);
		
		tele_transp[0].clearTranslation();
		tele_transp[0].translate(newpos);
		
		objeto.clearTranslation();
		objeto.translate(newpos);

		this.teleporte_out = teleporte_out;
		// transporteAnimAux starts at -1, so the first 1/15 s tick in movethis advances it to
		// frame 0.
		transporteAnimAux = -1;
		tele_transportando = true;
		tempoTransporteAux = 0f;
		
		if (!this.teleporte_out)
		{
			bloqueado = true;
		}
	}
	
	/**
	 * Switches montado on or off. On a switch off, the montaria returns to the world as a mob at
	 * MRenderer.last_pos with montariacoracoes. On a switch on, only achievements and the baupig
	 * lookup run. fugiu is stored in selvagem only after the spawn, so a dismount uses the value
	 * saved when the ride began.
	 */
	public void monta_animal(boolean montado, boolean drop_item, boolean fugiu, int montariaid, int idAcaoMontaria)
	{
		System.out.println("ID DO MOB EH "+idAcaoMontaria);
		this.idAcaoMontaria = idAcaoMontaria;
		// baupig is fetched only on the transition into montaria 56. Every other call, including
		// repeats while already montado, sets it to null.
		if (!this.montado && montado && montariaid == 56)
		{
			baupig = BauManager.getBauPig(this.idAcaoMontaria);
		}
		else
		{
			baupig = null;
		}
		
		// In multiplayer the two ride flags follow the montaria id. A call with montado false and
		// any other id clears both.
		if (MultiPlayer.ehMultiPlayer())
		{
			if (!(montado) && ((montariaid != 43) && montariaid != 56))
			{
				MultiPlayer.setToAveztruz(false);
				MultiPlayer.setToPig(false);
			}
			
			if (montariaid == 43)
			{
				MultiPlayer.setToAveztruz(montado);
			}
			if (montariaid == 56)
			{
				MultiPlayer.setToPig(montado);
			}
		}
		
		if (!this.montado && montado)
		{
			// Achievements 111 and 127 count only for rides started with fugiu false.
			if (!fugiu)
			{
				if (montariaid == 43)
				{
					Achievements.fezO(111);
				}
				
				if (montariaid == 56)
				{
					Achievements.fezO(127);
				}
			}
		}
		
		Mob jaquestou = null;
		
		if (this.montado && !montado)
		{			
			// the animal returns to the world as wild or tamed according to how it was ridden
			if (montariaid == 43)
			{
				if (this.selvagem)
				{
					jaquestou = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, 42, MRenderer.last_pos[0], MRenderer.last_pos[1], montariacoracoes, DayCycle.tiques, DayCycle.tiques, 0f, 0f, 0,0,0,null);
				}
				else
				{
					jaquestou = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, 43, MRenderer.last_pos[0], MRenderer.last_pos[1], montariacoracoes, DayCycle.tiques, DayCycle.tiques, 0f, 0f,0,0,0,null);
				}
			}
			else if (montariaid == 56)
			{
				if (this.selvagem)
				{
					jaquestou = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, 4, MRenderer.last_pos[0], MRenderer.last_pos[1], montariacoracoes, DayCycle.tiques, DayCycle.tiques, 0f, 0f,this.idAcaoMontaria,0,0,null);
				}
				else
				{
					jaquestou = MRenderer.mm.addMobVisivel(ManageMobs.MOB_ADD, 56, MRenderer.last_pos[0], MRenderer.last_pos[1], montariacoracoes, DayCycle.tiques, DayCycle.tiques, 0f, 0f,this.idAcaoMontaria,0,0,null);
				}
			}
			
			// When addMobVisivel returns a mob and drop_item is true, that mob takes
			// danoExterno(2). efeitosVelocidade passes true after a hard landing.
			if (jaquestou!=null)
			{
				if (drop_item)
				{
					jaquestou.danoExterno(2);
				}
			}
		}
		
		selvagem = fugiu;

		this.montado = montado;
		
		// montaria_qual is kept at 0 whenever montado is false.
		if (this.montado)
		{
			montaria_qual = montariaid;
		}
		else montaria_qual = 0;
		
		esse.setMontado(this.montado, montariaid);
	}
	
	/**
	 * Chooses which upplusb icon movethis shows. Value 1 is for the tutarvore flag, and 2 is used
	 * when any of the other five flags is on, which wins over 1. Nothing happens under
	 * SERVER_GODMOD, MRenderer.CRIATIVO or a tutorial. While montado, the flags are left as they
	 * are, but showupplusb drops to 0 and both icons are hidden.
	 */
	public void showUpPlus(boolean mostra, int i)
	{
		if (!GameConfigs.SERVER_GODMOD)
		{
			if (!MRenderer.CRIATIVO)
			{
				if (!TutorialManager.exibindoTutorial)
				{
					showupplusb = 0;

					if(!montado)
					{
						if (i==tutarvore1){
							tutarvore = mostra;
						}
						if (i==tutforno1){
							tutforno = mostra;
						}
						if (i==tutbau1){
							tutbau = mostra;
						}
						if (i==tutcama1)
						{
							tutcama = mostra;
						}
						if (i==tutcabide1)
						{
							tutcabide = mostra;
						}
						if (i==tutmoldura1)
						{
							tutmoldura = mostra;
						}

						if (tutarvore)
						{
							showupplusb = 1;
						}
						if (tutforno||tutbau||tutcama||tutcabide||tutmoldura)
						{
							showupplusb = 2;
						}
					}
					if (showupplusb == 0)
					{
						upplusb.setVisibility(false);
						upplusb2.setVisibility(false);
					}
				}
			}
		}
	}
	
	/**
	 * Links both ways through setplayer. hurt, resetEnergia and resetFome dereference energia, so
	 * this must be called before any of them.
	 */
	public void setEnergia(ManageEnergia energia)
	{
		this.energia = energia;
		this.energia.setplayer(this);
	}
	
	public void setPosIni(SimpleVector pos_ini)
	{
		this.pos_ini = pos_ini;
		localini = pos_ini;
	}
	
	public float getMassa()
	{
		return massa;
	}
	
	public float getRaio()
	{
		return raio;
	}
	
	/**
	 * Sets colocando_obj, which movethis's standing branch uses to show botando, and turns toward
	 * newdir. A newdir of 0 keeps the heading. changeAng only starts or advances a turn when the
	 * current v.x allows it.
	 */
	public void vaiColocarBloco(int newdir)
	{
		if (!montado){esse.set_animacao(AnimNomes.botando);}
		
		colocando_obj = true;
		
		if (newdir != 0)
		{
			if (newdir != qualdirecao)
			{
				changeAng(newdir);
			}
		}
	}
	
	/**
	 * Converts directional input x and y, plus the bot3 and bot4 flags, into forca, escada and
	 * plat state and the model's rotation for this frame. i and j are the tile row and column of
	 * posJPCT, and row i+1 is the tile under the feet. Turning reads v as left by the previous
	 * movethis.
	 */
	public void setDir(int x,int y,boolean bot3,boolean bot4,SimpleVector posJPCT, int i, int j, float dt)
	{
		if (tele_transportando)
		{
			bloqueado = true;
		}
		
		float fx = 1f * x;
		float fy = 1f * y;
	
		
		HorizontalBut = x;
		
		// ponte_especial 2 marks an escada tile below with none in the current tile.
		// estaNoChaoCritic treats that as ground while not na_escada and not jumping.
		ponte_especial = 0;
				
		if (OtherTipos.ehEscada(AllChunks.getItem(i+1, j)))
		{
			if (!(OtherTipos.ehEscada(AllChunks.getItem(i, j))))
			{
				ponte_especial = 2;
			}
		}

		
		// An ehPlat tile below counts as ground (jPlat = i+1) when the feet are at least 8 units
		// from its top. Pressing down (y == -1) while on ground stores the row in jPlat_aux to
		// drop through it. Jumping closer than 8 gives -1, and being closer while not jumping
		// leaves jPlat unchanged. Example: i = 4, posJPCT.y = 38 gives dist_plat = |50 - 38| = 12,
		// so jPlat = 5.
		boolean bloco_plat = OtherTipos.ehPlat(AllChunks.getItem(i+1, j));
			
		if (bloco_plat)
		{
			if ((i+1) != jPlat_aux)
			{
				
				if (((y == -1) && no_chao))
				{
						jPlat_aux = (i+1);
					jPlat = -1;
				}
				else
				{	
					jPlat_aux = -1;
					
					float dist_plat = (float)Math.floor(Math.abs((i+1)*tiles_wh-posJPCT.y));
					
					if (pulando && (dist_plat < 8))
					{
						jPlat = -1;
					}
					else if (dist_plat >= 8)
					{
						jPlat = i+1;
					}
				}									
			}
			else
			{
				jPlat = -1;
			}
		}
		else
		{
			jPlat = -1;
			
			if (!bloco_plat)
			{
				jPlat_aux = -1;
			}
		}
		
		// Grabbing an escada needs tem_escada_parede from estaNoChaoCritic and is skipped while
		// carregando_animal. Vertical input grabs it unless bot4 is held. Standing in front of one
		// with an empty tile below grabs it without input, unless bot3, pulando or jetpack_on is
		// set. At ponte_especial 2, only y == -1 grabs it.
		if (!carregando_animal)
		{
			
			if (!na_escada)
			{
				if (y != 0)
				{
					if (tem_escada_parede)
					{
						if ((ponte_especial != 2))
						{
							if (!bot4)
							{
								na_escada = true;
							}				
						}
					}
				}
			}
			
			
			if (!na_escada)
			{
				if (tem_escada_parede)
				{ 
					if(!bot3 && !pulando && !jetpack_on)
					{					
		
						if (AllChunks.getBlockTipo((i+1), j, 1) == 0)
						{
							if ((ponte_especial != 2))
							{
								na_escada = true;
							}
						}
					}
				}
			}
			
			if ((ponte_especial == 2 && y == -1))
			{
				if (tem_escada_parede)
				{
					na_escada = true;	
					ponte_especial = 0;
				}
			}
		}
			
		// Pressing down with a solid block underneath releases the escada.
		if (na_escada)
		{
			if (AllChunks.getBlockTipo((i+1), j, 1) != 0)
			{
				if (y == -1)
				{
					na_escada = false;
				}
			}
		}
		
		// Grabbing an escada mid-jump zeroes vertical speed and resets both double-jump flags, so
		// another double jump is available after leaving it.
		if (na_escada)
		{
			if (pulando)
			{
				getRigidBody().clearForces();
				v.y = 0;
				getRigidBody().setLinearVelocity(v.x, v.y);	
			}	
			pulando = false;
			
			double_jump_aux = false;
			double_jumpou = false;
		}
		
	
		// bot3 on an escada jumps off: fy becomes 0 and pulando is set, so movethis's air branch
		// applies gravity. Anywhere else, bot3 makes fy 1.
		if (bot3)
		{	
			if (na_escada)
			{
				pulando = true;
				jetpack_on = false;
				na_escada = false;
				fy = 0;
			}
			else fy = 1;
		}
		else 
		{
			if (fy > 0 )
			{
				if (!na_escada)
				{
					fy = -1;
				}
			}
		}
		
		
		// With jetpack_on, vertical input is forced up.
		if (jetpack_on)
		{
			fy = 1;
		}
			
		forca.set(fx,fy,0);
		
		if(na_escada)
		{
			if (ang!=0 && ang!=pi)
			{
				changeAng(qualdirecao);
				objeto.clearRotation();
				objeto.rotateY(ang);
			}
			else
			{
				if (x > 0){
					
					qualdirecao = 1;
					ang = 0;
				}		
				else if (x < 0)
				{
					qualdirecao = -1;
					ang = pi;
				}
			}
		}
		else
		{		
			// Jetpack scaling multiplies input by SENSIBILIDADE and divides by regra_tres.
			// Straight input gives 15 and diagonal gives 15/1.414 ≈ 10.6 per axis. After the
			// jetpack goes out (jetpack_was_on), input is halved to 7.5 until movethis's ground
			// branch clears the flag.
			if (jetpack_on || jetpack_was_on)
			{
				float regra_tres;
				
				if (jetpack_on)
				{
					if ((fy == 0 || fx == 0))
					{
						if (fy == 0 && fx == 0)
						{	regra_tres = 0;	}
						else regra_tres = 1;
					}			
					else
					{	regra_tres = sqrt2;	}
				}
				else
				{	regra_tres = 2;	}
				
				if (regra_tres != 0)
				{
					forca.set(((forca.x*SENSIBILIDADE)/regra_tres), ((forca.y*SENSIBILIDADE)/regra_tres), 0);
				}
			}
		
			// ang_per_cicle is refreshed only when a turn is requested or still unfinished. With x
			// = 0 and ang already at 0 or pi, nothing turns.
			if(x==0)
			{					
				if (!(ang == 0 || ang == pi))
				{
					ang_per_cicle = ang_base*dt;
					
					changeAng(x);
				}
			}
			else
			{
				ang_per_cicle = ang_base*dt;
				
				changeAng(x);
			}
			
			
			
			// During teleporte the model spins 25 rad/s on top of its current rotation. Otherwise
			// the rotation is rebuilt from ang on every call.
			if (tele_transportando)
			{
				objeto.rotateY(25*dt);
			}
			else
			{
				objeto.clearRotation();
				objeto.rotateY(ang);
			}
			
			
			
			// Airborne with the jetpack and facing exactly 0 or pi, the model also tilts with
			// horizontal speed. estaNoChaoCritic runs here too, so its ladder-flag side effects
			// apply.
			if (jetpack_on)
			{
				if(estaNoChaoCritic(posJPCT, i, j) == false)
				{	if (ang == 0 || ang == pi) changeAngHoriz();	}
			}		
		}
	}
	
	/**
	 * Snaps the heading to the requested side with no turn animation and drops any turn in
	 * progress. Any other newdir, or a side already faced, only reapplies the current ang.
	 */
	public void changeStaticDir(int newdir)
	{
		objeto.clearRotation();
		
		if (ang > 0 &&  (newdir == 1))
		{
			qualdirecao = 1;
			ang = 0;
			rodando_dir = 0;
		}	

		if (ang < pi && (newdir == -1))
		{
			qualdirecao = -1;
			ang = pi;
			rodando_dir = 0;
		}
		
		objeto.rotateY(ang);
	}

	/**
	 * Moves ang by ang_per_cicle per call, where 0 faces qualdirecao 1 and pi faces -1. A turn
	 * starts only while v.x already points the requested way, or from standstill at an end angle.
	 * Pressing the other side while still sliding the old way does nothing until v.x reaches zero
	 * or flips. Once started, rodando_dir carries the turn on later calls until ang clamps at 0 or
	 * pi.
	 */
	private void changeAng(int newdir)
	{
		boolean moveu = false;
		
		if (v.x > 0)
		{
			if ((ang > 0) && ((newdir == 1) || (newdir == 0)))
			{
				qualdirecao = 1;
				ang -= ang_per_cicle;
				rodando_dir = 1;
				moveu = true;
				if (ang <= 0)
				{
					ang = 0;
					rodando_dir = 0;
				}
			}					
		}
		else if (v.x < 0)
		{
			if ((ang < pi) && ((newdir == -1) || (newdir == 0)))
			{
				qualdirecao = -1;
				ang += ang_per_cicle;
				rodando_dir = -1;
				moveu = true;
				if (ang >= pi)
				{
					ang = pi;
					rodando_dir = 0;
				}				
			}
		}
		
		// keeps an unfinished turn going
		if ((v.x == 0) || (((v.x > 0) || (v.x < 0)) && !moveu))
		{
			if (ang > 0 && ang < pi)
			{
				if (rodando_dir == 1)
				{	
					qualdirecao = 1;
					ang-=ang_per_cicle;
					rodando_dir = 1;
					if (ang <= 0)
					{
						ang = 0;
						rodando_dir = 0;
					}
				}
				else if (rodando_dir == -1)
				{
					qualdirecao = -1;
					ang += ang_per_cicle;
					rodando_dir = -1;
					if (ang >= pi)
					{
						ang = pi;
						rodando_dir = 0;
					}				
				}
			}
		}
		
		// From standstill at an end angle, the first step is taken here and rodando_dir is set, so
		// the next call continues through the block above. Example: at ang 0 with newdir -1, ang
		// becomes 0.314 and later calls carry it to pi.
		if (v.x == 0)
		{
			if ((ang == pi) && (newdir == 1) && (rodando_dir == 0))
			{
				ang-=ang_per_cicle;
				rodando_dir = 1;
			}
			if ((ang == 0) && (newdir == -1) && (rodando_dir == 0))
			{
				ang+=ang_per_cicle;
				rodando_dir = -1;
			}
		}
		
	}
	
	/**
	 * Tilts the model around Z by the angle between (0, -90) and (-v.x, -90), capped at pib4, with
	 * the sign following v.x. Example: v.x = 30 gives atan(30/90) ≈ 0.32 rad, negated because
	 * calc_aux.x is negative.
	 */
	private void changeAngHoriz()
	{
		calc_aux.x = -v.x;
		float angfinal = calc_aux_fix.calcAngle(calc_aux);
		
		if (angfinal > pib4)
		{
			angfinal = pib4;
		}
		
		if (calc_aux.x < 0)
		{
			angfinal = -1*angfinal;
		}
		objeto.rotateZ(angfinal);
	}
	
	/**
	 * Running is refused while carregando_animal or na_agua. The first accepted run while no_chao
	 * reports achievement 6 once per instance.
	 */
	public void setRun(boolean newrun)
	{
		boolean final_run = newrun;

		if (carregando_animal || na_agua)
		{
			final_run = false;
		}

		running = final_run;

		if (!fezAchievCorre && running && no_chao)
		{
			fezAchievCorre = true;
			Achievements.fezO(6);
		}
	}
	
	/**
	 * The first int is used as the tile row and the second as the column, the opposite of setDir's
	 * order. ligadojp false always sets jetpack_on false. A press lights the jetpack only after a
	 * double jump or while not pulando, and only with tem_jetpack and none of carregando_animal,
	 * na_agua or montado.
	 */
	public void setJetPack(boolean ligadojp,int j,int i)
	{
		if (ligadojp == false)
		{
			jetpack_on = false;
		}
		
		if (ligadojp)
		{
			if (double_jumpou || !pulando)
			{
				if (tem_jetpack && !carregando_animal && !na_agua && !montado)
				{
					if (!fezAchievementJectpack)
					{
						Achievements.fezO(80);
						fezAchievementJectpack = true;
					}
					
					jetpack_on = ligadojp;	
					double_jump_aux = false;
					
					// Lighting is cancelled when row j+1 is solid and the feet are within 15 units
					// of its top. Example: j = 6 puts that top at 70, and posJPCT.y = 52 gives
					// distjp 18, so the jetpack stays lit.
					float distjp = (float)Math.floor(Math.abs(((j+1)*tiles_wh)-posJPCT.y));
					if ((AllChunks.getBlockTipo((j+1), i, 1) != VAZIO) && (distjp <= ofset_jetpack))
					{
						jetpack_on = false;
					}
					else
					{
						jetpack_was_on = true;
					}
				}
			}	
			
			// While pulando and not yet double-jumped, the same press performs the double jump:
			// vertical speed is zeroed and the full pulo impulse applied. na_escada,
			// carregando_animal or na_agua block it; in that case the press only clears na_escada.
			if (!(double_jumpou) && pulando)
			{	
				if (!na_escada && !carregando_animal && !na_agua)
				{	
					getRigidBody().clearForces();
					v.y = 0;
					getRigidBody().setLinearVelocity(v.x, v.y);								
					getRigidBody().applyCentralImpulse(pulo.x, pulo.y);
					pulando = true;
					acabou_de_iniciar_pulo = true;
					ManejaEfeitos.jump(na_agua);
					double_jumpou = true;
					double_jump_aux = true;
					voando_montado_aux = false;
					voando_montado_aux2 = false;
					
					
					ActSmoke.getInstance().showSmoke(ActSmoke.DJUMP, posJPCT);
					
					
					
					if (!TutorialManager.exibindoTutorial)
					{
						if (!fezAchievPulo)
						{
							fezAchievPulo = true;
							Achievements.fezO(5);
						}
					}
				}
				else
				{
					na_escada = false;	
				}
				
			}
			else if (montado && (montaria_qual == 43))
			{
				// On montaria 43 every further press is a flap. It clears forces, adds a quarter
				// pulo impulse only when already falling at -5 or faster, and flips
				// voando_montado_aux2 to alternate mount_fly1 and mount_fly2.
				getRigidBody().clearForces();
				
				if (v.y <= -5)
				{
					getRigidBody().applyCentralImpulse(pulo.x, pulo.y/4);
				}
				
				
				pulando = true;
				
				double_jumpou = true;
				double_jump_aux = false;
				ManejaEfeitos.fly();
				
				voando_montado_aux = true;
				voando_montado_aux2 = !voando_montado_aux2;
				
				acabou_de_iniciar_pulo = true;
			}
		}			
	}
	
	/**
	 * Toggles debug_fly, and body.checaterreno is set to the opposite value. Turning it on needs
	 * only jetpack_on false. Turning it off also needs an empty tile at MRenderer.last_pos;
	 * otherwise nothing changes.
	 */
	public void criativeFly(boolean direc_fly)
	{
		if (!GameConfigs.SERVER_GODMOD)
		{
			if (!jetpack_on && (direc_fly || (AllChunks.getBlockTipo(MRenderer.last_pos[0], MRenderer.last_pos[1], 1) == 0)))
			{
				flyaux = 0;
				
				swimbot = direc_fly;
								
				debug_fly = direc_fly;
				
				body.checaterreno = !direc_fly;
			}
		}
		else
		{
			flyaux = 0;
			swimbot = true;								
			debug_fly = true;			
			body.checaterreno = false;
		}
	}
	
	/**
	 * dormir true locks the player and moves the body to the tile's rest spot with zero velocity
	 * through setPos. dormir false unlocks it and restores the stand animation that matches
	 * montado and montaria_qual.
	 */
	public void dorme(boolean dormir, int i, int j)
	{
		if (dormir)
		{
			esse.setItemVisible(false,false);
			getRigidBody().clearForces();
			no_chao = true;
			bloqueado = true;
			esse.set_animacao(AnimNomes.dormindo);
			setPos(j*tiles_wh, i*tiles_wh + player_offset);
			dormindo = true;
		}
		else
		{
			bloqueado = false;
			dormindo = false;
			
			if (!montado)
			{
				esse.set_animacao(AnimNomes.stand);
			}
			else
			{
				esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_stand, montaria_qual));
			}
		}
	}
	
	/**
	 * Runs only while queratiraralgo is false and then sets it, so repeated calls during one aim
	 * do nothing. For item 356 it queries gui1, then gui2, with gastaFlecha(false); atiraAlgo
	 * later repeats the query with true. temfelcha records whether an id came back, and id_flecha
	 * keeps it for the force bonus.
	 */
	public void preQuerAtirarAlgo(int id, boolean ehbox)
	{
		if (!queratiraralgo)
		{
			if (id == 356 && !ehbox)
			{
				ManejaEfeitos.bowprepare();
				tutorial_flecha = false;
				resetTut();
				temfelcha = false;
				
				id_flecha = MRenderer.gui1.gastaFlecha(false);
				if (id_flecha == 0)
				{
					id_flecha = MRenderer.gui2.gastaFlecha(false);
				}
				
				temfelcha = id_flecha != 0;
			}
			
			if (id == 521 && !ehbox)
			{
				arremesso_saci = true;
			}
			else
			{
				arremesso_saci = false;
			}
			
			queratiraralgo = true;
		}
	}
	
	/**
	 * Called while aiming. Turns the drag from the centre point to the finger into arremesso
	 * forces, arco rotation and a trajectory preview. Each force component is the drag divided by
	 * the matching centre coordinate, so intensity is relative to screen size. It is clamped to
	 * 0.2..0.7, scaled by the flecha's extra force, then mapped through fator = (intensidade -
	 * 0.2)*2.2 + 1.
	 */
	public void querAtirarAlgo(int id, boolean ehbox, float centrox, float centroy, float dedox, float dedoy)
	{
		boolean ehArco = (id == 356 && !ehbox);
		
		this.dedox = dedox;
		this.dedoy = dedoy;
		
		queratiraralgo = true;
		
		float offsetY = 0;
		if (montado)
		{
			offsetY = -3.5f;
		}
		
		if (ehArco)
		{
			if (temfelcha)
			{
				esse.arco.setVisibility(true);
				esse.arco.clearTranslation();
				esse.arco.clearRotation();
				esse.arco.translate(posJPCT);
				esse.arco.translate(0, offsetY, 0);
			}
			else
			{
				esse.arcovazio.setVisibility(true);
				esse.arcovazio.clearTranslation();
				esse.arcovazio.clearRotation();
				esse.arcovazio.translate(posJPCT);
				esse.arcovazio.translate(0, offsetY, 0);
			}
		}
		
		// Example: centre (400, 240) and finger (300, 300) give dx = 100, dy = 60, force (0.25,
		// 0.25), length 0.354 and fator ≈ 1.34. dir normalises to (0.857, 0.514), so
		// forca_arremessox ≈ 57.4 and forca_arremessoy ≈ -34.4. lado is 1 because the finger is
		// left of the centre.
		float dx = centrox - dedox;
		float dy = dedoy - centroy;
		
		forca_arremesso.x = dx/centrox;
		forca_arremesso.y = dy/centroy;
		
		float intensidade = Math.abs(forca_arremesso.length());
		if (intensidade <= 0.2f)
		{
			intensidade = 0.2f;
		}
		if (intensidade >= 0.7f)
		{
			intensidade = 0.7f;
		}
		
		if (id_flecha != 0)
		{
			intensidade = intensidade * OtherTipos.getFlechaExtraForce(id_flecha);
		}
		
		float fator = (intensidade - 0.2f)*2.2f + 1;
		
		if (ehArco)
		{
			// atan covers -pi/2..pi/2 only, so pi is added for dx <= 0 to point the arco into the
			// other half-plane.
			if (dx <= 0)
			{
				angarco = (float) (Math.atan(dy/dx) + Math.PI);
			}
			else
			{
				angarco = (float) Math.atan(dy/dx);
			}
			
			if (temfelcha)
			{
				esse.arco.rotateZ(angarco);
			}
			else
			{
				esse.arcovazio.rotateZ(angarco);
			}
		}
		
		dir.x = dx;
		dir.y = dy;
		dir.normalize(dir);
		
		forca_arremessox = Math.abs(50f * fator * dir.x);
		forca_arremessoy = fator * -50f * dir.y;
		
		// Launch goes away from the finger: a finger right of the centre gives lado -1, and the
		// player is turned toward lado.
		int lado = 1;
		if (dedox > centrox)
		{
			lado = -1;
		}
		
		if (qualdirecao != lado)
		{
			changeAng(lado);
		}
		
		// Start point is 2.5 units toward lado, rotated by the launch angle, plus offsetY (-3.5
		// when montado) in y.
		float dist_mao = 10f * lado * 0.25f;
		float ang_lanc = (float) Math.atan(dy/dx);
		
		start_arremessox = (float) (posJPCT.x + Math.cos(ang_lanc)*dist_mao);
		start_arremessoy = (float) ((posJPCT.y + offsetY) - dist_mao*Math.sin(ang_lanc));
		
		// previews the throw trajectory: first the solid line, then the fading segments
		float vely = forca_arremessoy;
		float velx = lado * forca_arremessox;
		
		// The preview takes 18 steps over 0.4 s, so dt_passo ≈ 0.0222. Each step adds 150*dt_passo
		// ≈ 3.33 to vely, a steady pull toward larger rendered y. Steps 1 to 7 fill line_points,
		// and step 7 also seeds pontos_finais[0]. Steps 8 to 17 fill pontos_finais[1..10].
		int passos = line_points.length + finalline_points.length;
		float dt_passo = 0.4f / passos;
		
		line_points[0].set(start_arremessox, start_arremessoy, -10);
		
		float px = start_arremessox;
		float py = start_arremessoy;
		
		SimpleVector[] pontos_finais = new SimpleVector[finalline_points.length + 1];
		for (int k=0;k<pontos_finais.length;k++)
		{
			pontos_finais[k] = new SimpleVector(0,0,0);
		}
		
		int idx = 1;
		for (int k=1;k<passos;k++)
		{
			float dv = 150f * dt_passo;
			vely += dv;
			px += velx * dt_passo;
			py += vely * dt_passo + dv * dt_passo * 0.5f;
			
			if (k < line_points.length)
			{
				line_points[k].set(px, py, -10);
				
				if (k == line_points.length - 1)
				{
					pontos_finais[0].set(px, py, -10);
				}
			}
			else
			{
				pontos_finais[idx].set(px, py, -10);
				idx++;
			}
		}
		
		// Chains the fading segments end to end. Segment k runs from pontos_finais[k] to
		// pontos_finais[k+1], so segment 0 starts where the solid line ends.
		finalline_points[0][0].set(pontos_finais[0]);
		
		for (int k=0;k<finalline_points.length-1;k++)
		{
			finalline_points[k][1].set(pontos_finais[k+1]);
			finalline_points[k+1][0].set(pontos_finais[k+1]);
		}
		
		finalline_points[finalline_points.length-1][1].set(pontos_finais[pontos_finais.length-1]);
		
		line.update(line_points);
		line.setVisible(true);
		
		for (int k=0;k<finalline.length;k++)
		{
			finalline[k].update(finalline_points[k]);
			finalline[k].setVisible(true);
		}
	}
	
	/**
	 * Completes the launch prepared by querAtirarAlgo, using its stored start point and forces,
	 * and hides the preview. For item 356 the flecha is spent through gui1 or gui2. With none
	 * left, bowshot(false) still runs, a message is printed and false is returned. Any other item
	 * is subtracted from gui1 and launched under its own id. Multiplayer peers get the same
	 * parameters.
	 */
	public boolean atiraAlgo(int id, boolean ehbox)
	{
		boolean ehArco = (id == 356 && !ehbox);
		
		if (ehArco)
		{
			MRenderer.showtutflecha = false;
			tutorial_flecha = false;
			resetTut();
			esse.arcovazio.setVisibility(false);
			esse.arco.setVisibility(false);
			temfelcha = false;
		}
		
		line.setVisible(false);
		
		for (int k=0;k<finalline.length;k++)
		{
			finalline[k].setVisible(false);
		}
		
		queratiraralgo = false;
		
		if (ehArco)
		{
			id_flecha = MRenderer.gui1.gastaFlecha(true);
			if (id_flecha == 0)
			{
				id_flecha = MRenderer.gui2.gastaFlecha(true);
			}
			
			boolean temflecha = id_flecha != 0;
			
			ManejaEfeitos.bowshot(temflecha);
			
			if (temflecha)
			{
				PoolObjs.startAlgo(id_flecha, false, start_arremessox, start_arremessoy, qualdirecao, forca_arremessox, forca_arremessoy, true);
				MRenderer.gui1.gastaItem(356, false, false, false, false, false, false, true);
				Achievements.fezO(98);
				
				if (MultiPlayer.ehMultiPlayer())
				{
					MultiPlayer.shoot(id_flecha, false, start_arremessox, start_arremessoy, qualdirecao, forca_arremessox, forca_arremessoy);
				}
				return true;
			}
			
			MRenderer.addToPrint(Textos.getString(R.string.ui55), RGBColor.RED);
			return false;
		}
		
		// Items 83 and 448, when not a box, report achievement 102.
		if ((id == 83 && !ehbox) || (id == 448 && !ehbox))
		{
			Achievements.fezO(102);
		}
		
		ManejaEfeitos.throwobj();
		MRenderer.gui1.subtractItem();
		PoolObjs.startAlgo(id, ehbox, start_arremessox, start_arremessoy, qualdirecao, forca_arremessox, forca_arremessoy, true);
		
		if (MultiPlayer.ehMultiPlayer())
		{
			MultiPlayer.shoot(id, ehbox, start_arremessox, start_arremessoy, qualdirecao, forca_arremessox, forca_arremessoy);
		}
		return true;
	}
	
	/**
	 * True when a sphere of radius raio around v touches the model's bounding box.
	 */
	public boolean noAlcance(SimpleVector v)
	{
		return 	getObj().sphereIntersectsAABB(v, raio);
	}
	
	/**
	 * Moves the body back to pos_ini, negating y for body coordinates, and locks the player. The
	 * velocity set here is the current forca, not zero.
	 */
	public void retorna()
	{
		bloqueado = true;
		getRigidBody().clearForces();
		getRigidBody().setLinearVelocity(forca.x, forca.y);
		getRigidBody().clearForces();
		
		center = getWorldTransform(getRigidBody().getWorldTransform(center));
		center.setIdentity();
		center.set(pos_ini.x, -pos_ini.y);
		getRigidBody().setWorldTransform(center, false);			
	}
	
	/**
	 * Moves the body to rendered (x, y) with zero velocity and sets bloqueado. The player stays
	 * locked until releasePlayer or another path clears it.
	 */
	public void setPos(float x,float y)
	{
		bloqueado = true;
		getRigidBody().clearForces();
		getRigidBody().setLinearVelocity(0, 0);
		getRigidBody().clearForces();
		
		center = getWorldTransform(getRigidBody().getWorldTransform(center));
		center.setIdentity();
		center.set(x, -y);
		getRigidBody().setWorldTransform(center, false);			
	}
	
	/**
	 * Reads velocity fresh from the body instead of v; negative body y means falling.
	 */
	public boolean isCaindo()
	{
		vaux2 = getRigidBody().getLinearVelocity(vaux2);
		return vaux2.y < 0;
	}
	
	public SimpleVector qualVel()
	{
		return v;
	}
	
	/**
	 * True when |v.y| < 1, using v as left by the end of the previous movethis.
	 */
	public boolean estaNoChaoSimples()
	{		
		if ((int)Math.floor(Math.abs(v.y)) == 0 )
		{
			return true;
		}
		else return false;
	}

	/**
	 * Decides whether the feet rest on something. As side effects it updates tem_escada_parede,
	 * na_escada and bloco_especial (0 centre, 1 and -1 neighbour edges, 2 escada top). dist is the
	 * gap between the feet and the top of row i+1, and up to TAMANHO_AUX 9.8 counts as contact.
	 * Example: i = 5 and y = 58.8 give dist = floor(|60 - 58.8|) = 1.
	 */
	public boolean estaNoChaoCritic(SimpleVector vetor_pos, int i, int j)
	{
		boolean noChao = false;
		
		float dist = (float)Math.floor(Math.abs((i+1)*tiles_wh-vetor_pos.y));
		
		bloco_especial = 0;
		
		if (OtherTipos.ehEscada(AllChunks.getItem(i, j)))
		{
			tem_escada_parede = true;
		}
		else if (OtherTipos.ehEscada(AllChunks.getItem(i+1, j)) && (dist <= TAMANHO_AUX))
		{
			tem_escada_parede = true;
		}
		else 
		{
			if (na_escada) ponte_especial = 0;
			tem_escada_parede = false;
			na_escada = false;
		}

		// montado never uses escada tiles.
		if (montado)
		{
			tem_escada_parede = false;
			na_escada = false;
		}
		
		if (AllChunks.getBlockTipo((i+1), j, 1) != VAZIO)
		{
			if (dist <= TAMANHO_AUX)
			{	
				bloco_especial = 0;
				noChao = true;	
			}
		}
		
		
		// standing on the edge of a neighbouring block
		if (!noChao)
		{
			if (dist <= TAMANHO_AUX)
			{			
				if (AllChunks.getBlockTipo((i+1), j, 1) == VAZIO)
				{						
					if (AllChunks.getBlockTipo((i+1), j-1, 1) != VAZIO)
					{	
						// The left neighbour counts when the player's left side (x - raio) lies
						// within half a tile of that block's centre at (j-1)*10. Example: j = 4,
						// raio 2, x = 36 gives 34 - 30 = 4 ≤ 5, so it is ground with
						// bloco_especial 1; at x = 41 the gap is 9 and it is not.
						float dist_block = (vetor_pos.x-(raio))-((j-1)*tiles_wh);
						
							if (dist_block<=(tiles_wh/2))
							{	bloco_especial = 1;
								noChao = true;	
							}
					}
					
					if (!noChao)
					{						
						if (AllChunks.getBlockTipo((i+1), j+1, 1) != VAZIO)
						{						
							float dist_block2 = ((j+1)*tiles_wh)-(vetor_pos.x+(raio));
							
							if (dist_block2<=(tiles_wh/2))
							{	bloco_especial = -1;
								noChao = true;	
							}
						}
					}
				}					
			}
		}
		
		if ((na_escada == false) && (pulando == false) && (ponte_especial == 2))
		{
			bloco_especial = 2;
			noChao = true;
		}
		
		// A jPlat chosen in setDir counts only within the same 9.8 reach.
		if ((jPlat != -1) && (dist <= TAMANHO_AUX))
		{
			noChao =true;
		}
		
		// Tiles where AllChunks.ehEscada returns 1 or -1 extend the reach according to
		// escada_degrau. tamanho_parcial is a third of a tile, 3.33. For step 2 with no such tile
		// in row i, the limit is 6.67 + 3.8 - 5 ≈ 5.47.
		if (!noChao) 
		{
			int esc1 = AllChunks.ehEscada(i,j, 1);
			int esc2 = AllChunks.ehEscada(i+1,j, 1);
			
			if ((esc1 != 0) || (esc2 != 0))
			{					
				float tamanho_parcial = tiles_wh/3;
				
				if 	(escada_degrau == 1)
				{
					if (esc1 == -1 && (dist <= (TAMANHO_AUX+tamanho_parcial)))
					{	noChao = true;	}

					if (esc2 == 1 && (dist <= (TAMANHO_AUX)))
					{	noChao = true;	}
				}
				else if (escada_degrau == 2)
				{
					if (esc1 != 0)
					{
						if (dist < (TAMANHO_AUX+tamanho_parcial*2))
						{
							noChao = true;
						}
					}
					else
					{
						if (dist <= ((tiles_wh*2)/3)+3.8f-(tiles_wh/2))
						{
							noChao = true;
						}
					}
				}
				else if (escada_degrau == 3)
				{
					if (esc1 == 1 && (dist <= (TAMANHO_AUX+tamanho_parcial)))
					{	noChao = true;	}

					if (esc2 == -1 && (dist <= (TAMANHO_AUX)))
					{	noChao = true;	}
				}
			}				
		}
		
		// A last check covers diagonal tiles below whose ehEscada sign faces the player. They are
		// treated like the edge blocks above, with the same half-tile test.
		if ((noChao == false))
		{	
			if (dist <= TAMANHO_AUX)
			{
				int encima_esc = AllChunks.ehEscada(i+1,j+1, 1);
				int embaixo_esc = AllChunks.ehEscada(i+1,j-1, 1);
				
				if ((encima_esc != 0) || (embaixo_esc != 0))
				{				
					if (encima_esc == 1)
					{
						float norma = vetor_pos.x+raio;					
						float dist_block = ((j+1)*tiles_wh)-norma;
						
						
						if (dist_block<=(tiles_wh/2))
						{
							bloco_especial = -1;
							noChao = true;
						}						
					}		
						
					if (embaixo_esc == -1)
					{
						float norma = vetor_pos.x-raio;	

						float dist_block2 = norma-((j-1)*tiles_wh);
						
						if (dist_block2<=(tiles_wh/2))
						{
							bloco_especial = 1;
							noChao = true;
						}						
					}						
				}					
			}
		}
		
		return noChao;
	}
	
	/**
	 * Pulls the body toward the tile's rest spot (j*10, i*10 + 1.2). Within 0.1 units on both axes
	 * it sets the transform exactly and zeroes v. Otherwise velocity equals the remaining offset,
	 * with y negated for the body. Example: 3 units left of the spot gives v.x = 3 toward it.
	 */
	public void stopPlayer(SimpleVector posJPCT, int i, int j)
	{	
		pos_aux.set(j*tiles_wh, i*tiles_wh + player_offset, posJPCT.z);
		pos_aux.sub(posJPCT);
		
		getRigidBody().clearForces();
		
		if (Math.abs(pos_aux.x) <= 0.1 && Math.abs(pos_aux.y) <= 0.1)
		{
			v.set(0, 0, 0);
			
			center = getWorldTransform(getRigidBody().getWorldTransform(center));
			center.setIdentity();
			center.set(j*tiles_wh, -i*tiles_wh - player_offset);
			getRigidBody().setWorldTransform(center, false);
		}
		else
		{
			v.set(pos_aux.x, -pos_aux.y, 0);
		}
		
		getRigidBody().setLinearVelocity(v.x, v.y);
	}
	
	/**
	 * Moves the body to rendered y i*10, the top of row i, while keeping posJPCT.x.
	 */
	public void reposH (SimpleVector posJPCT, int i)
	{
		center = getWorldTransform(getRigidBody().getWorldTransform(center));
		center.setIdentity();
		center.set(posJPCT.x, -i*tiles_wh);
		getRigidBody().setWorldTransform(center, false);
	}
	
	/**
	 * Same move with a raw rendered y; x again comes from posJPCT.
	 */
	public void reposH (float i)
	{
		center = getWorldTransform(getRigidBody().getWorldTransform(center));
		center.setIdentity();
		center.set(posJPCT.x, -i);
		getRigidBody().setWorldTransform(center, false);
	}
	
	/**
	 * A player with dormindo set stays locked, and dorme(false) is what clears it.
	 */
	public void releasePlayer()
	{	
		if (!dormindo)
		{
			bloqueado = false;
		}
			
	}
	
	/**
	 * Reacts to the impact value from bateuChao(true). At 2 or more it shows the CHAO smoke. At 20
	 * or more it hurts by energia.BARRA_CORACAO on foot, or ends montado with drop_item true. From
	 * 5 to 19 on foot it hurts by (impact/2) - 1: 12 gives 5, 6 gives 2, 5 gives 1. While montado,
	 * impacts below 20 cost nothing.
	 */
	public void efeitosVelocidade()
	{
		int velocidade_atual = getRigidBody().bateuChao(true);
		
			if (velocidade_atual >= 2)
			{		
				ActSmoke.getInstance().showSmoke(ActSmoke.CHAO, posJPCT);
			}

			if ((velocidade_atual >= 5))
			{
				if (velocidade_atual >= 20)
				{	
					if (!montado)
					{
						hurt(energia.BARRA_CORACAO,false,true,false);
					}
					else
					{
						
						monta_animal(false,true, selvagem,montaria_qual, idAcaoMontaria);
					}
				}
				else if (!montado)
				{
					int forcado =(int)(velocidade_atual/2)-1;
					
					if (forcado >= 1)
					{
						hurt(forcado,false,false,false);
					}
				}
			}
	}
	
	/**
	 * While morreu is set, the sangue animation plays until anima returns false and is then
	 * hidden. morreu_aux marks that it has finished.
	 */
	public void animaMorte(float dt)
	{
		if (morreu)
		{
			segsVivo = 0;
			
			bloqueado = true;
			
			esse.setVisible(false);
			esse.setItemVisible(false,false);	
			
			if (!morreu_aux)
			{	if(!sangue.anima(dt))
				{
					morreu_aux = true;
					sangue.setVisible(false);
				}
			}			
		}
	}
	
	/**
	 * Calls monta_animal first so any montaria is put back as a mob, then hides and stops the
	 * body. It clears startou, which hurt uses to cap the first hit until the feet next touch
	 * ground in movethis. Finally it starts sangue and splatBlood at posJPCT.
	 */
	public void morre(boolean ataquedobau)
	{	
		monta_animal(false,false, selvagem,montaria_qual, idAcaoMontaria);
		
		if (MultiPlayer.ehMultiPlayer())
		{
			MultiPlayer.morreu(ataquedobau);
		}
		
		esse.setVisible(false);
		getRigidBody().clearForces();
		getRigidBody().setLinearVelocity(0, 0);
		getRigidBody().clearForces();
		
		startou = false;
		
		bloqueado = true;
		
		morreu = true;
		morreu_aux = false;
		
		sangue.translate(posJPCT);
		sangue.start();
		
		MRenderer.splatBlood(-1,-1,posJPCT.x,posJPCT.y, false, ataquedobau);
		
		ManejaEfeitos.death();	
		
	}
	
	
	/**
	 * Goes straight to the finished death state. morreu_aux true means animaMorte plays no sangue.
	 */
	public void setToDead()
	{
		esse.setVisible(false);
		getRigidBody().clearForces();
		getRigidBody().setLinearVelocity(0, 0);
		getRigidBody().clearForces();
		
		bloqueado = true;
		
		morreu = true;
		morreu_aux = true;
		
		esse.setItemVisible(false,false);
	}
	
	/**
	 * A null pos falls back to localini, the last value given to setPosIni.
	 */
	public void restart(SimpleVector pos)
	{
		if (pos == null)
		{	pos = localini;  }
		
		morreu = false;
		morreu_aux = false;
		
		sangue.setVisible(false);
		
		center = getWorldTransform(getRigidBody().getWorldTransform(center));
		center.setIdentity();
		center.set(pos.x, -pos.y);
		getRigidBody().setWorldTransform(center, false);
		
		esse.setVisible(true);
				
		bloqueado = false;
	}
	
	/**
	 * Small knockback hop of 4 sideways toward newdir and 4 up, only when no_chao and outside a
	 * tutorial. It is flagged as a jump so movethis's landing logic ends it. miniempurra is the
	 * same at half strength.
	 */
	public void empurra(int newdir)
	{   
		if (!TutorialManager.exibindoTutorial)
		{
			if (no_chao)
			{
				getRigidBody().applyCentralImpulse((newdir * 4f), 4f);	
				pulando =  true;
           	 	no_chao = false;
           	 	acabou_de_iniciar_pulo = true;
			}
		}
	}
	
	public void miniempurra(int newdir)
	{   
		if (!TutorialManager.exibindoTutorial)
		{
			if (no_chao)
			{
				getRigidBody().applyCentralImpulse((newdir * 2f), 2f);	
				pulando =  true;
           	 	no_chao = false;
           	 	acabou_de_iniciar_pulo = true;
			}
		}
	}
	
	/**
	 * Re-sends the held item to esse.bl with its texture row and column. Ids where
	 * representacao_diferente is true and representacao_diferenteAux false use the row above.
	 */
	public void reloadContext()
	{   
		if (!item_eh_box_atual)
		{
			int lin, col;
			
			lin = OtherTipos.getLinha(item_id_usado_atual);
			col = OtherTipos.getColuna(item_id_usado_atual);
			
			if (OtherTipos.representacao_diferente(item_id_usado_atual) && !OtherTipos.representacao_diferenteAux(item_id_usado_atual))
			{
				lin = lin -1;
			}

			esse.bl.setItem(item_id_usado_atual, lin, col);
		}
	}
	
	public void resetEnergia()
	{
		energia.reset_coracao();
	}
	
	public void resetFome()
	{	
		energia.reset_fome();
	}

	/**
	 * Before startou is set, the first hit is capped at coracao_atual - 1, so it leaves one heart;
	 * coracao_atual 3 with barra 10 gives 2. Open bau and forno screens are closed unless a
	 * tutorial is showing. criativo, SERVER_GODMOD and tutorials take no damage. After a hit,
	 * recuperando_machucado ignores further damage for FPS_ANIMS seconds.
	 */
	public void hurt(int barra,boolean vacilou, boolean luta,boolean veio_de_outro)
	{
		if (!GameConfigs.SERVER_GODMOD)
		{
			if (!startou)
			{
				int delta = (energia.coracao_atual-1);
				
				if (delta < barra)
				{	
					barra = delta;
				}
				
				startou = true;
			}
			
			if (luta)
			{	MRenderer.last_dt_lutou = System.currentTimeMillis();	}
			
			if (!TutorialManager.exibindoTutorial)
			{			
				if (MRenderer.exibindo_bau)
				{
					MRenderer.gui1.mostrandoInvent(false);

					MRenderer.gui2.close();

					MRenderer.fechoubau();

					MRenderer.exibindo_bau = false;

					MRenderer.exibindo_invent = false;
				}

				if (MRenderer.exibindo_forno)
				{
					MRenderer.gui1.mostrandoInvent(false);

					MRenderer.gui2.close();

					MRenderer.fechouforno();

					MRenderer.exibindo_forno = false;

					MRenderer.exibindo_invent = false;
				}

				if (!criativo)
				{ 
					if (MRenderer.domando)
					{
						MRenderer.saiDeDomacao(false);
					}

					if (MRenderer.milking)
					{
						Milking.finished(false);
					}

					if (carregando_animal)
					{
						MRenderer.soltaMob();

					}

					if (!protegido)
					{
						if (!recuperando_machucado)
						{
							if (barra >= 1)
							{
								// energia.dano reports whether damage was applied, and only then
								// do the recovery window, hurt effect and optional splatBlood
								// start.
								if (energia.dano(barra,vacilou,veio_de_outro))
								{
									recuperando_machucado = true;
									machucou = true;
									ManejaEfeitos.hurt();	
									if (luta){	MRenderer.splatBlood(-1,-1,posJPCT.x,posJPCT.y, true, veio_de_outro);	}
								}
							}
						}						
					}
					else
					{
						// while shielded, damage shortens the shield instead
						if (!recuperando_machucado)
						{
							if (barra >= 1)
							{
								// Example: barra 4 adds 1 second to tempoEscudo, bringing the
								// 30-second end nearer.
								tempoEscudo += (barra*0.25f);
							}
						}
					}
				}
			}
		}
	}
	
	public void resetTut()
	{
		tut1_mao[0].setVisibility(false);
		tut1_mao[1].setVisibility(false);
		dt_mao = 0;
		distX = 0;
		distY = 0;
		mao_anim = false;
		mao_anim_aux = false;
	}
	
	/**
	 * Loops the tut1_mao hint. It shows sprite 0 for 0.3 s, then sprite 1 for 0.3 s while it
	 * slides 7 units at 15 per second (about 0.47 s) with distY = 0.35*distX. It then returns to
	 * sprite 0, holds 0.3 s and resets. The parent sprite follows posJPCT on every call.
	 */
	private void anima_tut_flecha(float dt)
	{
		
		float vel_ani = 15f;
		float limite = 7;
		
		float limite_mao_anim =0.3f;
		
		if (! mao_anim_aux && !mao_anim)
		{
			dt_mao += dt;
			
			
			
			if (dt_mao >= limite_mao_anim)
			{
				dt_mao = 0;
				
				mao_anim_aux = true;
			}
		}
		
		if (mao_anim_aux && !mao_anim)
		{
			dt_mao += dt;
			
			if (dt_mao >= limite_mao_anim)
			{
				dt_mao = 0;
				
				mao_anim = true;
			}
		}
		
		if (mao_anim)
		{
			if (mao_anim_aux)
			{
				distX += vel_ani*dt;
				distY = (float) (distX*0.35);
			}
			
			if (distX >= limite)
			{
				mao_anim_aux = false;
				
				dt_mao += dt;
				
				if (dt_mao >= limite_mao_anim)
				{
					dt_mao = 0;
					
					distX = 0;
					distY = 0;
					mao_anim = false;
					mao_anim_aux = false;
				}
			}	
		}
		
		tut1_mao[0].clearTranslation();
		tut1_mao[0].translate(posJPCT);
		tut1_mao[0].translate(distX,distY,0);
		
		if (!mao_anim_aux)
		{
			tut1_mao[1].setVisibility(false);
			tut1_mao[0].setVisibility(true);
		}
		else 
		{
			tut1_mao[1].setVisibility(true);
			tut1_mao[0].setVisibility(false);
		}
		
	}

	/**
	 * Per-frame step, and the order matters. montado and pescando input come first, and a pending
	 * anzol recall returns early. Then come water classification from the current tile, timers,
	 * bot4 edge detection, maxSpeed, the ground test, and one movement mode (debug_fly, escada,
	 * water, air or ground) that sets the body's force and velocity. Afterwards it updates the
	 * held item and effect sprites, copies the body velocity into v, and handles anzol, explosions
	 * and the attack window.
	 */
	public void movethis(float dt, SimpleVector vetor_pos, int i, int j,boolean bot2, int item_id_usado_atual, boolean item_eh_box_atual, boolean bot3, boolean bot4, boolean bot5, boolean bot6, int digs[], int digmundaum, int segurandoWSdig) 
	{
		if (montado)
		{
			
			// A fresh bot4 press with digmundaum 0 ends montado unless selvagem is set.
			if (bot4 && !wasbot1 && digmundaum == 0)
			{
				if (!selvagem)
				{
					monta_animal(false, false, selvagem, montaria_qual, idAcaoMontaria);
				}
			}
		}

		
		if (montado && (montaria_qual == 43))
		{
			// the mount hops up one block by itself
			if ((segurandoWSdig != 0) && (!pulando) && !na_agua)
			{
				// segurandoWSdig picks the side, and z is the column beside the player. The hop
				// fires only when z holds a solid block and the player sits in the outer part of
				// its own tile on that side: (x + 5) mod 10 at least 5.5 for +1, at most 4.5
				// otherwise. Example: x = 52 gives 7. A solid block above the obstacle selects the
				// stronger pulomontaria.
				int z = j+segurandoWSdig;
				
				if (AllChunks.getBlockTipo(i, z, 1) != 0)
				{
					float coiso = (vetor_pos.x+5f)%10;
					
					boolean playertatilado = coiso >= 5.5;
						
					if (segurandoWSdig != 1)
					{
						playertatilado =  coiso <= 4.5;
					}
					
					if (playertatilado)
					{
						boolean saucependularext = (AllChunks.getBlockTipo(i-1, z, 1) != 0);
						
						getRigidBody().clearForces();
						v.y = 0;
						getRigidBody().setLinearVelocity(v.x, v.y);
						
						if (saucependularext)
						{
							getRigidBody().applyCentralImpulse(pulomontaria.x, pulomontaria.y);
						}
						else
						{
							getRigidBody().applyCentralImpulse(pulo.x, pulo.y);
						}
						
						pulando = true;
						
						acabou_de_iniciar_pulo = true;
						ManejaEfeitos.jump(false);
					}
				}			
			}
			// While montado, bot6 and bot4 are dropped for the rest of the frame, so neither
			// digging, attacks nor anzol casts start here.
			bot6 = false;
			bot4 = false;
		}
		
		// With criativo set, holding bot3 for 0.34 s while pulando turns on debug_fly, unless
		// MRenderer.cv.cabecaesta_cavando is set.
		if (pulando && criativo && !debug_fly)
		{
			if (bot3)
			{
				flyaux+=dt;
			}
			else
			{
				flyaux = 0;
			}
			
			if (flyaux >= 0.34)
			{
				if (!MRenderer.cv.cabecaesta_cavando)
				{
					criativeFly(true);
				}	
			}
		}
		
		// A recall requested by freePesca is carried out here, and the rest of the frame is
		// skipped.
		if (recolheuanzol)
		{
			recolheuanzol = false;
			anzol.recolhe();
			pescando = false;
			nicepescando = false;
			bloqueado = false;
			return;
		}
		
		// While nicepescando, the player is locked and each fresh bot4 press goes to
		// Fishing.pressButton.
		if (nicepescando)
		{
			bloqueado = true;
			
			if (bot4 && !wasbot1)
			{
				Fishing.pressButton();			
			}
		}
		else if (!item_eh_box_atual && item_id_usado_atual == 318)
		{
			// With item 318 held (not as a box), bot6 recalls a cast anzol. A fresh bot4 press
			// casts when none is out; otherwise it recalls an anzol that has not fisgou or enters
			// nicepescando. Holding bot4 with a cast out adds exactly one inc_shoot(3.5) after
			// 0.05 s.
			if (bot6)
			{
				if (pescando)
				{
					anzol.recolhe();
					pescando = false;
				}
			}
			
			if (bot4 && !wasbot1)
			{
				dtSum = 0;
				anzolAux1 = 0;
			}
			if (bot4 && pescando && anzolAux1 < 1)
			{
				dtSum+= dt;
				if (dtSum >= 0.05f)
				{
					dtSum = 0;
					anzol.inc_shoot(3.5f);
					anzolAux1++;
				}
			}
			
			if (bot4 && !wasbot1)
			{
				if (!pescando)
				{
					if (!bot6)
					{
						if (digmundaum == 0)
						{
							System.out.println("vai pescar!");
							
							pescando = true;
							
							// The cast angle is 0.35*pi with force 7.5 from the ground, and
							// 0.15*pi with 9.5 while pulando.
							float property = pi*0.7f/2;
							float force = 7.5f;
							
							if (pulando)
							{
								property = pi*0.3f/2;
								force = 9.5f;
							}
							
							anzol.shoot(v,vetor_pos,qualdirecao,force,property);
						}						
					}
				}
				else
				{
					if (!anzol.fisgou && !nicepescando)
					{
						anzol.recolhe();
						pescando = false;
					}
					else
					{
						nicepescando = true;
					}
				}			
			}
		} 
		else
		{
			// Any other held item pulls a cast anzol back in.
			if (pescando)
			{
				anzol.recolhe();
				pescando = false;
			}
		}
		
		// Water state is rebuilt each frame from the getWater id of the player's tile. correntezaX
		// and correntezaY mark currents, side-current ids count as na_agua only in parts of the
		// tile, and they never set na_agua_critica.
		correntezaX = 0;
		correntezaY = false;
		
		na_agua_critica = false;
		
		int CUR_BLOCK0 = AllChunks.getWater(i, j);
		
		if (CUR_BLOCK0 != 0)
		{
			na_agua_boa_pbolha = false;
			
			if (CUR_BLOCK0 == 303)	{na_agua_boa_pbolha = true;}		
			
			if (CUR_BLOCK0 == 304)
			{
				correntezaY = true;
			}		
			
			boolean nova_agua = true;
			boolean nova_critica = true;
			
			// Ids 309 and 314 leave na_agua and na_agua_critica false even though getWater is
			// non-zero.
			if ((CUR_BLOCK0 == 309) || (CUR_BLOCK0 == 314))
			{
				nova_agua = false;
				nova_critica = false;
			}
			
			// For side currents, na_agua stays false in the lower part of the tile (y mod 10 ≥ 6).
			// It also stays false in the right 40% of the tile, (x + 5) mod 10 ≥ 6, for direction
			// +1, or the left 40% (≤ 4) for -1.
			if ((CUR_BLOCK0 == 308) || (CUR_BLOCK0 == 307) || (CUR_BLOCK0 == 316) || (CUR_BLOCK0 == 305))
			{
				correntezaX = 1;

				if ((vetor_pos.y % 10) >= 6)
				{
					nova_agua = false;
				}
				
				float rot_player = (vetor_pos.x+5f)%10; 
				
				if (rot_player >= 6)
				{
					nova_agua = false;
				}
				nova_critica = false;
			}
			
			if ((CUR_BLOCK0 == 313) || (CUR_BLOCK0 == 312) || (CUR_BLOCK0 == 317) || (CUR_BLOCK0 == 310))
			{	
				correntezaX = -1;
				
				if ((vetor_pos.y % 10) >= 6)
				{
					nova_agua = false;
				}
				
				float rot_player = (vetor_pos.x+5f)%10; 	
				
				nova_critica = false;
				
				if (rot_player <= 4)
				{
					nova_agua = false;
				}
			}
			
			// just entered the water
			if (!na_agua && nova_agua)
			{
				esse.bl.cleanCurrentItem();
				
				// Entry faster than -18 calls splatWater with the excess mapped to 0..1 over the
				// next 10 units. Example: v.y = -23 gives excesso 5 and intensity 0.5, and -30 is
				// capped at 1.
				if (v.y <= -18)
				{
					float excesso = -v.y - 18;
					float intensidade = (excesso >= 10 ? 10 : excesso)/10;
					MRenderer.splatWater(intensidade, vetor_pos.x, vetor_pos.y, true, false, true, i, j);
				}
			}
			
			na_agua = nova_agua;
			na_agua_critica = nova_critica;
		}
		else
		{
			// With getWater returning 0, na_agua is false; na_agua_critica was already cleared
			// above.
			na_agua = false;
		}
		
		// The tempoToSono timer runs only when temSono, morreu, dormindo and criativo are all
		// false. setSono zeroes it too.
		if ((!temSono) && !(morreu || dormindo || criativo))
		{
			tempoToSono+=dt;
			if (tempoToSono>= TEMPO_PARA_TER_SONO_OBRIGATORIO)
			{
				tempoToSono = 0;
				setSono(true);
			}
		}
		
		segsVivo += dt;
		
		if (segsVivo >= achievementVivo)
		{
			Achievements.fezO(48);
			segsVivo = 0;
		}
		
		// With bot6 held, ManejaEfeitos.dig fires once per animation cycle: keyframe 0 re-arms
		// contou_batida and keyframe 1 fires.
		if (bot6)
		{
			byte frame_bat = esse.getKeyFrame();
			
			
			if (frame_bat == 0)
			{
				contou_batida = false;
			}
						
			if (frame_bat == 1)
			{
				if (!contou_batida)
				{
					contou_batida = true;
					
					ManejaEfeitos.dig(digs,-1,-1);
				}
			}
		}
			
		// The attack box opens only on the first frame of a bot4 press. A new press during a
		// batida animation also restarts time_1_batida and quant_bat.
		if (!bot4)
		{
			wasbot1 = false;
		}
		
		volatilebot1 = false;
		if (bot4 && !wasbot1)
		{
			triggerAtach();
			wasbot1 = true;
			volatilebot1 = true;
			forcebot1 = false;
			
			if (animando_batida_parado || animando_batida_andando)
			{
				time_1_batida = 0;
				quant_bat = 0;
			}
		}
		
		// After at least one counted batida, or once latched, and with bot5 and bot6 released,
		// usando_item and usando_item_andando are cleared on frames without a new press.
		if ((!volatilebot1) && ((quant_bat>=1) || (forcebot1)) && (bot5 == false) && (!bot6))
		{
			usando_item_andando = false;
			usando_item = false;
			
			forcebot1 = true;
		}
		
		boolean bot1_aux_amigos = volatilebot1;
		
		// The recovery window lasts FPS_ANIMS seconds of accumulated dt, during which hurt ignores
		// further damage.
		if (recuperando_machucado)
		{
			
			dt_aux+=dt;
			if (dt_aux >= FPS_ANIMS)
			{
				dt_aux = 0;
				
				
				recuperando_machucado = false;
			}
		}
	
		
		// Per-frame outputs for the item renderer start from "nothing", and the movement branches
		// below set them.
		acabou_de_iniciar_pulo = false;
		animando_quebra = -1;
		quebrando_baixo = false;
		quebrando_cima = false;
		cagandoeandando = false;
		
		boolean batendo_algo = false;
				
		// Every branch that drives the body is skipped while bloqueado.
		if (!bloqueado)
		{
			
			if (bot1_aux_amigos)
			{
				if (no_chao == false)
				{
					if (bateu_no_ar == false)
					{
						bateu_no_ar = true;
					}
				}
			}
			
			
			// maxSpeed priority: na_agua 8 beats carregando_animal 10, which beats the run or walk
			// choice. temSono turns running into walking speed and walking into 10.
			if (running)
			{
				if (montado) maxSpeed = getMontariaSpeed(true);
				else
				{
					if (temSono)
					{
						maxSpeed = maxSpeed_walk;
					}
					else maxSpeed = maxSpeed_run;
				} 	
			}
			else if (montado) maxSpeed = getMontariaSpeed(false);
			else 
			{
				if (temSono)
				{
					maxSpeed = maxSpeed_walk_sono;
				}
				else maxSpeed = maxSpeed_walk;
			}
			
			if (carregando_animal)
			{
				maxSpeed = maxSpeed_walk_sono;
			}

			if (na_agua)
			{
				maxSpeed = maxSpeed_walk_agua;
			}
			
			getRigidBody().clearForces();
			
			// This call also refreshes tem_escada_parede and na_escada, which the na_escada branch
			// below reads.
			no_chao = estaNoChaoCritic(vetor_pos, i, j);
			
			if ((no_chao) && !(morreu))
			{
				startou = true;
			}
			
			
			// A jump ends only after landing has lasted. offset_jump counts grounded frames and
			// offsetdt_jump their time. The test passes at FPS_ANIMS seconds once a frame was
			// counted, which holds after the first grounded frame, or at twice that. The
			// double-jump flags reset with it.
			if (pulando)
			{		
				if (no_chao)
				{
					offsetdt_jump+=dt;
					
					
					if ((offset_jump >= 1) && (offsetdt_jump >= FPS_ANIMS) || (offsetdt_jump >= FPS_ANIMS*2))
					{
						pulando = false;
						double_jumpou = false;
						double_jump_aux = false;
						offset_jump = 0;
						offsetdt_jump = 0;
					}
					else offset_jump++;
				}
			}
			
			// Outside jumps and jetpack, AllChunks.ehEscada tiles count as ground. Moving sideways
			// off an edge keeps ground contact while a neighbour below is solid and v.y ≥ -10, so
			// the air branch is not entered.
			if (!(pulando || jetpack_on))
			{
				int escada1 =  AllChunks.ehEscada(i,j,1);
				int escada2 =  AllChunks.ehEscada(i+1,j,1);
				
				if ((escada1 != 0) || (escada2 != 0))
				{
					no_chao = true;
				}
				
				if (forca.x != 0)
				{
					if (no_chao == false)
					{
						if (!pulando)
						{
							if (!na_agua)
							{
								if (v.y >= -10)
								{
									if (((AllChunks.getBlockTipo((i+1), j-1, 1) != 0)) || ((AllChunks.getBlockTipo((i+1), j+1, 1) != 0)) )
									{
										no_chao = true;
									}
								}
							}
						}
					}					
				}				
			}		
			
			
						
			
			// In debug_fly, velocity is forca times 30, facing snaps with no turn animation, and a
			// fresh bot3 press calls criativeFly(false), which leaves the mode only over an empty
			// tile.
			if (debug_fly)
			{			
				na_escada = true;
				
				v.set((forca.x * 30), forca.y * 30, 0);	
				getRigidBody().setLinearVelocity(v.x, v.y);
				int newdir = 0;
				
				if (forca.x > 0)
				{
					newdir = 1;
				}
				if (forca.x < 0)
				{
					newdir = -1;
				}
				
				if (newdir!=0)
				{
					if (newdir != qualdirecao)
					{
						qualdirecao = newdir;
						
						if (qualdirecao == 1)
						{
							ang = 0;
						}
						else ang = pi;
						
						rodando_dir = 0;
					}					
					objeto.clearRotation();
					objeto.rotateY(ang);
				}
				
				esse.set_animacao(AnimNomes.fly);
				
				if (!bot3)
				{
					swimbot = false;
				}
				else if (bot3 && !swimbot)
				{
					swimbot = true;	
					criativeFly(false);
				}
			}
			else if (na_escada)
			{				
				// Escada movement uses forca as direction at maxSpeed_escada 12 per axis, with no
				// gravity force applied.
				esse.set_animacao(AnimNomes.escada);
				v.set((forca.x * maxSpeed_escada), forca.y * maxSpeed_escada, 0);
				getRigidBody().setLinearVelocity(v.x, v.y);		
			}
			else 
			{
				boolean run_comum = true;
				
				// Each fresh bot3 press in water is a stroke: vertical speed is zeroed, then an
				// impulse of 8 up from the ground or 6 otherwise is applied, with HorizontalBut
				// sideways.
				if (na_agua)
				{
					bateu_no_ar = false;

					if (!bot3)
					{
						swimbot = false;
					}
					if (bot3 && !swimbot)
					{
						swimbot = true;
						getRigidBody().clearForces();
						v.y = 0;
						getRigidBody().setLinearVelocity(v.x, v.y);
						
						if (no_chao)
						{
							getRigidBody().applyCentralImpulse(HorizontalBut, 8f);
						}
						else
						{
							getRigidBody().applyCentralImpulse(HorizontalBut, 6f);
						}
						
						pulando = true;
						
						acabou_de_iniciar_pulo = true;
						ManejaEfeitos.jump(na_agua);	
					}
					
					
					// sobagua drives energia.setNaAgua. It turns false when the tile above holds
					// no water and (y - 5) mod 10 is below alturaNariz 3.8, and also inside any
					// side current.
					int CURR_BLOCK = AllChunks.getWater(i-1, j);
					boolean sobagua = true;
					
					// head above the surface
					if (CURR_BLOCK == 0)
					{
						if (((vetor_pos.y-5)%10) < alturaNariz)
						{
							sobagua = false;
						}
					}	
					
					if ((!no_chao || pulando || montado))
					{	
						
						curv = getRigidBody().getLinearVelocity(curv);
						
						if (!montado)
						{
							if (curv.y > 0)
							{
								esse.set_animacao(AnimNomes.double_jump);
								
								animando_quebra =16;
							}
							else
							{
								esse.set_animacao(AnimNomes.fly);
							}
						}
						else
						{
							if (curv.y > 0)
							{
								
								if (esse.getAnimacaoAtual() != AnimNomes.getAnimMontaria(AnimNomes.mount_fly2,montaria_qual))
								{	esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly2,montaria_qual));}
								
								animando_quebra =16;
							}
							else
							{
								esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly1,montaria_qual));
							}
						}
												
						// Water forces: gravidade_empuxo +15 lifts. Without montado,
						// gravidade_agua -5 replaces it once vertical speed is -10 or above, so a
						// faster sink keeps +15 until it slows. montado gets +15 under water and
						// +3.75 with open water above. correntezaY replaces all of this with a
						// fixed -20.
						forca.y = gravidade_empuxo;
						
						
						if (correntezaX != 0)
						{
							sobagua = false;
						}
						
						if (sobagua)
						{
							if (!was_agua)
							{	
								MRenderer.energia.setNaAgua(true);
								was_agua = true;
							}
						}
						else
						{
							if (was_agua)
							{
								MRenderer.energia.setNaAgua(false);
								was_agua = false;
							}
						}
						
						if (correntezaY)
						{
							getRigidBody().applyCentralForce(forca.x,-20);	
						}
						else
						{		
							if (!montado)
							{
								if (curv.y >= -10)
								{
									forca.y = gravidade_agua;
								}
							}
							else
							{
								if (CURR_BLOCK == 0)
								{
									forca.y = gravidade_empuxo/4f;
								}
								else
								{
									forca.y = gravidade_empuxo;
								}
							}
														
							getRigidBody().applyCentralForce(forca.x,forca.y);	
						}
						

						run_comum = false;
					}
					else
					{						
						// Standing on the bottom in water falls through to the ground branch
						// below, and only the first such frame with sobagua calls setNaAgua(true).
						if (!was_agua)
						{
							if (sobagua)
							{
								MRenderer.energia.setNaAgua(true);
								was_agua = true;
							}
						}
					}
				}
				else
				{
					
					if (was_agua)	{	MRenderer.energia.setNaAgua(false); was_agua = false;}
					
					// Reached when airborne or with vertical input. Airborne or jetpack_on applies
					// gravity or thrust; on ground, a bot3 press starts a jump.
					if (!no_chao || forca.y != 0)
					{
						if (!no_chao || jetpack_on)
						{
							// in the air
							float grav_atual = gravidade;
							
							if (jetpack_on)
							{
								grav_atual = gravidade_jpon;
							}
							
							// With jetpack_on and vertical input, forca.y keeps the scaled thrust
							// from setDir instead of gravity.
							if (forca.y == 0 || !jetpack_on)
							{
								forca.y = grav_atual;
							}
							
							getRigidBody().applyCentralForce(forca.x,forca.y);
							
							// Air control without jetpack: a held side adds 80 per second up to
							// maxSpeed, and releasing bleeds 40 per second toward 0. Example at dt
							// = 1/60: 18 drops to about 17.33 in one frame.
							if (!jetpack_on && !jetpack_was_on)
							{
								curv = getRigidBody().getLinearVelocity(curv);
								
								if (forca.x > 0)
								{
									curv.x += a_pulo*dt;
									
									if (curv.x >= maxSpeed)
									{
										curv.x = maxSpeed;
									}
									
									v.set(curv.x, curv.y, 0);
								}
								
								if (forca.x < 0)
								{
									curv.x -= a_pulo*dt;
									
									if (curv.x <= -maxSpeed)
									{
										curv.x = -maxSpeed;
									}
									
									v.set(curv.x, curv.y, 0);
								}
								
								if (forca.x == 0)
								{
									if (curv.x < 0)
									{
										curv.x += ine_pulo*dt;
										
										if (curv.x > 0)	{curv.x = 0;}
									}
									
									if (curv.x > 0)
									{
										curv.x -= ine_pulo*dt;
										
										if (curv.x < 0)	{curv.x = 0;}
									}
									
									v.set(curv.x, curv.y, 0);
								}
								
								getRigidBody().setLinearVelocity(v.x, v.y);
								
								// If bot3 is still held when a double jump starts falling (v.y ≤
								// -0.5), the jetpack lights by itself when tem_jetpack is set and
								// not montado.
								if (double_jump_aux && v.y <= -0.5)
								{
									double_jump_aux = false;
									
									if (tem_jetpack && !montado && bot3 && !jetpack_on)
									{
										jetpack_on = true;
										
										if (!fezAchievementJectpack)
										{
											Achievements.fezO(80);
											fezAchievementJectpack = true;
										}
									}
								}
							}
							
							// Air animation choice: fall normally, fall_bat after an air batida
							// (animando_quebra 26), fall_p with bot2. montado alternates
							// mount_fly1 and mount_fly2 using the voando flags.
							if (!jetpack_on && !double_jump_aux)
							{
								if (!bot2)
								{
									if (!bateu_no_ar)
									{
										if (!montado)
										{
											esse.set_animacao(AnimNomes.fall);
										}
										else if (!voando_montado_aux)
										{
											esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly1, montaria_qual));
										}
										else if (!voando_montado_aux2)
										{
											esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly1, montaria_qual));
										}
										else if (esse.getAnimacaoAtual() != AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual))
										{
											esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual));
										}
										
										animando_quebra = 16;
									}
									else
									{
										esse.set_animacao(AnimNomes.fall_bat);
										animando_quebra = 26;
									}
								}
								else
								{
									quebrando_cima = true;
									
									if (!montado)
									{
										esse.set_animacao(AnimNomes.fall_p);
									}
									else
									{
										esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual));
									}
								}
							}
							else if (jetpack_on)
							{
								esse.set_animacao(AnimNomes.fly);
							}
							else
							{
								if (!montado)
								{
									esse.set_animacao(AnimNomes.double_jump);
								}
								else if (!voando_montado_aux)
								{
									if (esse.getAnimacaoAtual() != AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual))
									{
										esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual));
									}
								}
								else if (!voando_montado_aux2)
								{
									esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly1, montaria_qual));
								}
								else if (esse.getAnimacaoAtual() != AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual))
								{
									esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_fly2, montaria_qual));
								}
								
								animando_quebra = 16;
							}
							
							run_comum = false;
						}
						else if (bot3 && !pulando && !double_jumpou)
						{
							// jump from the ground
							getRigidBody().clearForces();
							v.y = 0;
							getRigidBody().setLinearVelocity(v.x, v.y);
							
							// montaria 43 jumps with 19 instead of 14.
							if (montado && montaria_qual == 43)
							{
								getRigidBody().applyCentralImpulse(pulomontaria.x, pulomontaria.y);
							}
							else
							{
								getRigidBody().applyCentralImpulse(pulo.x, pulo.y);
							}
							
							pulando = true;
							acabou_de_iniciar_pulo = true;
							ManejaEfeitos.jump(na_agua);
							
							run_comum = false;
						}
					}
				}
				
				// Ground movement. curv is the body's current velocity, and tiny x drift is
				// zeroed. Real x motion clears bloq_aux and walking sets it again, so zero speed
				// with side input while bloq_aux is still set means something is blocking.
				if (run_comum)			
				{	
					jetpack_was_on = false;
					
					curv = getRigidBody().getLinearVelocity(curv);
					curv.z = 0;
								
					if (Math.abs(curv.x) <= 0.1f)
					{
						curv.x = 0;
					}
					else
					{
						bloq_aux = false;
					}
					
					if ((forca.x > 0) || (forca.x < 0))
					{
						if (usando_item && !bot2)
						{
							System.out.println("aqui 2");
							
							esse.set_animacao(AnimNomes.quebra_lado);
							animando_quebra = esse.getKeyFrame();
						}
						else
						if (((v.x > 0) && (forca.x < 0)) || ((v.x < 0) && (forca.x > 0) ))
						{									
							// Pressing against the current direction of motion plays stop or
							// mount_stop.
							if (!montado)
							{
								esse.set_animacao(AnimNomes.stop);
							}
							else
							{
								esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_stop,montaria_qual));
							}
						}
						else if ((curv.x == 0) && (forca.x != 0) && bloq_aux)
						{
							// pushing against a wall
							if (!usando_item_andando)
							{
								if (!montado)
								{											
									esse.set_animacao(AnimNomes.bloq);           	 	
								}		
							}
							else
							{
								
								// With an item in use while blocked, the body moves at
								// maxSpeed_escada along forca and a batida counts at once
								// (quant_bat 1).
								getRigidBody().clearForces();
								v.set((forca.x * maxSpeed_escada), forca.y * maxSpeed_escada, 0);
								getRigidBody().setLinearVelocity(v.x, v.y);									
								
								if (!montado)
								{
									esse.set_animacao(AnimNomes.quebra_lado);
									animando_quebra = esse.getKeyFrame();
									quant_bat = 1;
									batendo_algo = true;
								}
							}
						} 
						else if (usando_item_andando)
						{
							if (!montado)
							{
								esse.set_animacao(AnimNomes.walk,AnimNomes.walk_bat);
								bloq_aux = true;
								animando_quebra = batendo_andando(dt,true);
								batendo_algo = true;
							}	
						}
						else
						{
							
							if (!montado)
							{
								esse.set_animacao(AnimNomes.walk,AnimNomes.walk_bat); 
							}
							else
							{
								esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_walk, montaria_qual)); 
							}
							
							bloq_aux = true;
							
							if (animando_batida_andando)
							{
								animando_quebra = batendo_andando(dt,false);	
								batendo_algo = true;
							}
							else 
							{	
								cagandoeandando = true; 
								animando_quebra = esse.getKeyFrame();
							}
						}
					}
					else 
					{
						// Without side input, bot5 shows comendo. Otherwise down with an item uses
						// quebra_baixo (seta_baixo) or quebra_lado, colocando_obj shows botando,
						// and idle resets to stand with animando_quebra 0.
						if (!bot5)
						{
							if (forca.y < 0 && usando_item && !bot2)
							{
								if (seta_baixo)
								{
									if (!montado)
									{
										esse.set_animacao(AnimNomes.quebra_baixo);
										quebrando_baixo = true;
										animando_quebra = esse.getKeyFrame();
									}
								}
								else if (!montado)
								{
									esse.set_animacao(AnimNomes.quebra_lado);
									animando_quebra = esse.getKeyFrame();
									
									batendo(dt,true);
									batendo_algo = true;
								}
							}
							else if (!colocando_obj)
							{
								if (usando_item && !bot2)
								{
									if (!montado)
									{
										esse.set_animacao(AnimNomes.quebra_lado);
										animando_quebra = esse.getKeyFrame();
										
										batendo(dt,true);	
										batendo_algo = true;
									}
								}
								else if (animando_batida_parado)
								{
									
									animando_quebra = esse.getKeyFrame();
									
									batendo(dt,false);	
									batendo_algo = true;
								}
								else
								{										
									if (!montado)
									{
										esse.set_animacao(AnimNomes.stand);  
									}
									else
									{
										esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_stand, montaria_qual));  
									}
									
									
									bloq_aux = false;
									
									animando_quebra = 0;
								}
							}
							else
							{
								if (!montado){esse.set_animacao(AnimNomes.botando);}
							}
						}
						else if (!montado)
						{
							esse.set_animacao(AnimNomes.comendo); 

							animando_quebra = esse.getKeyFrame();
						}
					}
					
					// Ground acceleration is 112 per second (75 when montado), plus 0.4*112 = 44.8
					// from a current. Against a current the cap is halved. Example: pressing right
					// with correntezaX -1 gains 67.2 per second and stops at maxSpeed/2.
					if (forca.x > 0)
					{
						if (correntezaX != 0)
						{
							curv.x = curv.x + accel*dt + (correntezaX * accel * 0.4f * dt);
						}
						else
						{
							if (montado)
							{
								curv.x = curv.x + amont*dt;
							}
							else
							{
								curv.x = curv.x + accel*dt;	
							}
						}
						
						if (curv.x >= maxSpeed && (correntezaX == 0))
						{
							curv.x = maxSpeed;
						}
						else if (curv.x >= maxSpeed/2 && (correntezaX < 0))
						{
							curv.x = maxSpeed/2;
						}
						else if (curv.x >= maxSpeed)
						{
							curv.x = maxSpeed;
						}
						
						v.set(curv.x, curv.y, 0);
					}
					
					if (forca.x < 0)
					{		
						if (correntezaX != 0)
						{
							curv.x =  curv.x -accel*dt + (correntezaX * accel * 0.4f * dt);
						}
						else
						{
							curv.x =  curv.x -accel*dt;
						}
				
						if (curv.x <= -maxSpeed &&  (correntezaX == 0))
						{
							curv.x = -maxSpeed;
						}
						else if (curv.x <= (-maxSpeed/2) &&  (correntezaX > 0))
						{
							curv.x = -maxSpeed/2;
						}
						else if (curv.x <= (-maxSpeed))
						{
							curv.x = -maxSpeed;
						}
				
						v.set(curv.x, curv.y, 0);		
					}
					
					// Without side input, a current in water drags at 44.8 per second up to
					// maxSpeed_run. Otherwise braking of 160 (60 when montado) per second brings x
					// to 0, and the stop animation plays while |x| > 1.
					if (forca.x == 0)
					{					
						if (correntezaX != 0 && na_agua)
						{
							// the current drags the player
							curv.x += (correntezaX * accel * 0.4f * dt);
							
							if (curv.x >= maxSpeed_run)
							{
								curv.x = maxSpeed_run;
							}
							
							if (curv.x <= -maxSpeed_run)
							{
								curv.x = -maxSpeed_run;
							}
						}
						else
						{
							if (curv.x < 0)
							{ 
								if (montado)
								{
									curv.x=curv.x +inemont*dt;
								}
								else
								{
									curv.x=curv.x +ine*dt;
								}
						
								if (curv.x>0)	{curv.x=0;}
							}
										
							if (curv.x > 0)
							{
								if (montado)
								{
									curv.x=curv.x -inemont*dt;
								}
								else
								{
									curv.x=curv.x -ine*dt;
								}
						
								if (curv.x<0){curv.x=0;}
							}
							
							if (Math.abs(curv.x) <= 1)
							{
								curv.x = 0;	
							}
							else
							{
								if (!montado)
								{
									esse.set_animacao(AnimNomes.stop);
								}
								else
								{
									esse.set_animacao(AnimNomes.getAnimMontaria(AnimNomes.mount_stop, montaria_qual));	
								}
							}	
						}
						
						v.set(curv.x, curv.y, 0);	
					}
					
					// Gravity still acts as a downward force on the ground branch.
					forca.y = gravidade;
					forca.x = 0;
									
					getRigidBody().applyCentralForce(forca.x,forca.y);	
					
					getRigidBody().setLinearVelocity(v.x, v.y);		
				}
			}
		}
		
				
		// The held item is drawn only when an item animation frame was chosen and ang is exactly 0
		// or pi. The model's item is swapped only when the id or box flag changed. Aiming,
		// montado, carregando_animal or bloqueado hide it.
		if (!bloqueado)
		{
			if ((animando_quebra != -1) || (quebrando_cima))				
			{	
				
				if (ang == 0 || ang == pi)
				{
					if ((item_id_usado_atual != this.item_id_usado_atual) || (this.item_eh_box_atual != item_eh_box_atual))
					{
						esse.setItem(item_id_usado_atual, item_eh_box_atual);
						this.item_id_usado_atual = item_id_usado_atual;
						this.item_eh_box_atual = item_eh_box_atual;
					}
					
					esse.setDir(qualdirecao);				
					esse.processaItem(posJPCT,animando_quebra, quebrando_baixo,quebrando_cima,bot5, cagandoeandando);			
					
					if (item_id_usado_atual == 0)
					{
						esse.setItemVisible(false,false);
					}
				}
				else
				{
					esse.setItemVisible(false,false);
				}				
			}		
			else
			{
				esse.setItemVisible(false,false);
			}
			
			if (queratiraralgo)
			{
				esse.setItemVisible(false,false);
			}
		}
		else
		{
			esse.setItemVisible(false);
		}
		
		if (montado)
		{
			esse.setItemVisible(false);
		}
		
		if (carregando_animal)
		{
			esse.setItemVisible(false);
		}
		
		// A batida count from earlier frames is dropped as soon as a frame passes with no batida
		// animation.
		if ((!batendo_algo) && (quant_bat != 0))
		{
			quant_bat = 0;
			
			animando_batida_parado = false;
			animando_batida_andando = false;
		}
		
		if (no_chao && bateu_no_ar)
		{											
			bateu_no_ar = false;
		}
		
		
		// The upplusb icon follows posJPCT and is raised 1 unit during the second 0.2 s of each
		// 0.4 s cycle, so it bobs. Holding bot4 with digmundaum 1 hides both icons.
		if (showupplusb != 0)
		{
			if (showupplusb == 1)
			{
				upplusb.clearTranslation();
				upplusb.translate(posJPCT);
				upplusb.setVisibility(true);
				
				upplusb2.setVisibility(false);
			}
			
			if (showupplusb == 2)
			{
				upplusb2.clearTranslation();
				upplusb2.translate(posJPCT);
				upplusb2.setVisibility(true);
				
				upplusb.setVisibility(false);
			}
			
			tempoupplusbAux+=dt;
			
			if (tempoupplusbAux >= 0.2f)
			{
				upplusb.translate(0,-1f,0);
				upplusb2.translate(0,-1f,0);
				
				if (tempoupplusbAux >= 0.4f)
				{
					tempoupplusbAux = 0;
				}					
			}
			
			if (wasbot1 && (digmundaum == 1))
			{
				upplusb.setVisibility(false);
				upplusb2.setVisibility(false);
			}
		}
		
		// zzz follows posJPCT and alternates scale 1 and 1.2 every 0.2 s.
		if (temSono)
		{
			zzz.clearTranslation();
			zzz.translate(posJPCT);
			
			tempoZzzAux+=dt;
			
			if (tempoZzzAux >= 0.2f)
			{
				tempoZzzAux = 0;
				
				float scale_zzz =1;
				
				if (qualzzz)
				{
					qualzzz = false;						
					scale_zzz = 1;	
				}
				else
				{
					qualzzz = true;						
					scale_zzz = 1.2f;	
				}				
				
				zzz.setScale(scale_zzz);
			}
		}
		
		
		// Every 1/15 s the next of the three tele_transp sprites is shown. The fourth tick
		// restores the facing rotation and ends the effect, about 0.27 s in all.
		if (tele_transportando)
		{
			
			tempoTransporteAux +=dt;
			
			if (tempoTransporteAux >= 0.06666667f)
			{
				tempoTransporteAux = 0;
				
				transporteAnimAux++;
				
				boolean teve_fim = false;
				
				if (transporteAnimAux > 2)
				{
					objeto.clearRotation();
					objeto.rotateY(ang);
					
					transporteAnimAux = -1;
					tele_transportando = false;
					
					teve_fim = true;
					
					if (teleporte_out)
					{
						bloqueado = false;
					}
					else
					{
						MRenderer.terminouTeleporte();
					}
				}
				
				tele_transp[0].setVisibility(false);
				tele_transp[1].setVisibility(false);
				tele_transp[2].setVisibility(false);
				
				if (!teve_fim)
				{
					tele_transp[transporteAnimAux].setVisibility(true);
				}
			}
		}
		
		// fumacaJP shows on every second 1/15 s tick, together with ManejaEfeitos.jetpackOn. It is
		// re-rotated only while turning or on the first frame lit.
		if (jetpack_on)
		{
			tempoJPAux+=dt;
			
			
			if (tempoJPAux >= 0.06666667f)
			{
				tempoJPAux = 0;
				 
				JPAnimAux++;
				
				boolean visivel = false;
				
				if (JPAnimAux >= 2)
				{
					JPAnimAux = 0;
					
					ManejaEfeitos.jetpackOn();
					
					visivel = true;
				}					
				fumacaJP.setVisibility(visivel);
			}	
			
			fumacaJP.clearTranslation();
			fumacaJP.translate(posJPCT);
			
			if (rodando_dir != 0 || !esteveJPOn)
			{
				fumacaJP.clearRotation();
				fumacaJP.rotateY(ang);
				
				if (ang > 90)
				{
					fumacaJP.setCulling(true);
				}
				else fumacaJP.setCulling(false);
			}
			
			esteveJPOn = true;
		}
		else
		{
			if (esteveJPOn)
			{
				esteveJPOn = false;
				fumacaJP.setVisibility(false);
			}
		}
		
		// escudo sprites alternate every 1/15 s. At 30 seconds protegido ends and multiplayer
		// peers are told.
		if (protegido)
		{
			tempoEscudo+=dt;
			tempoEscudoAux+=dt;
			
			if (tempoEscudoAux >= 0.06666667f)
			{
				tempoEscudoAux = 0;
				escudoAnimAux++;
				
				boolean visivo = false;
				
				if (escudoAnimAux >= 2)
				{
					escudoAnimAux = 0;
					visivo = true;
				}				
				escudo[0].setVisibility(visivo);
				escudo[1].setVisibility(!visivo);
			}
			
			escudo[0].clearTranslation();
			escudo[0].translate(posJPCT);
			
			
			// blinks out near the end
			if (tempoEscudo >= DURACAO_FINAL)
			{
				if (tempoEscudoAux >= 0.033333335f)
				{
					escudo[0].setVisibility(false);
					escudo[1].setVisibility(false);
				}
			}
			
			if (tempoEscudo >= DURACAO_ESCUDO)
			{
				if (MultiPlayer.ehMultiPlayer())
				{
					MultiPlayer.protege(false);
				}
				
				tempoEscudo = 0;
				tempoEscudoAux = 0;
				
							
				escudo[0].setVisibility(false);
				escudo[1].setVisibility(false);
				
				protegido = false;
			}
		}
		
		// bolhas_ar advance every 0.2 s. AFnimAux cycles 0..13, or 0..3 while afogando, and the
		// first four steps show one bolha each when na_agua_boa_pbolha. ManejaEfeitos.bubble runs
		// while none is showing. bolhas_ar[0], parent of the rest, rises 4 units per second.
		if (na_agua)
		{
			tempoAFAux+=dt;
			
			if (tempoAFAux >= 0.2f)
			{
				tempoAFAux = 0;
				
				AFnimAux++;
								
				int limite = 14;
				
				if (afogando)
				{
					limite = 4;
				}
						
				
				if (AFnimAux >= limite)
				{
					AFnimAux = 0;
				}
				
				bolhas_ar[0].setVisibility(false);
				bolhas_ar[1].setVisibility(false);
				bolhas_ar[2].setVisibility(false);
				bolhas_ar[3].setVisibility(false);
				
				if (AFnimAux<4)
				{	
					
					if (!algumaBolhaVisivel)
					{
						ManejaEfeitos.bubble();
					}
					
					if (na_agua_boa_pbolha)
					{
						bolhas_ar[AFnimAux].setVisibility(true);
						algumaBolhaVisivel = true;
						
						if (AFnimAux == 0)
						{
							bolhas_ar[0].clearTranslation();
							bolhas_ar[0].translate(posJPCT);	
							bolhas_ar[0].translate(0,-5f,0);
						}
					}
				}
				else
				{
					algumaBolhaVisivel = false;
				}
			}
			
			esteveAF = true;
			
			if (algumaBolhaVisivel)
			{
				
				bolhas_ar[0].translate(0,-4f*dt,0);
			} 
		}
		else
		{
			if (esteveAF)
			{
				afogando = false;
				tempoAFAux = 0;
				AFnimAux = 3;
				esteveAF = false;
				
				bolhas_ar[0].setVisibility(false);
				bolhas_ar[1].setVisibility(false);
				bolhas_ar[2].setVisibility(false);
				bolhas_ar[3].setVisibility(false);
			}
		}
		
		
		// v now holds the body's velocity after this frame, and setDir, changeAng and
		// estaNoChaoSimples read it next time.
		v = getRigidBody().getLinearVelocity(v);
		
				
		// pescandoAux fills anzolAux from the model when it can. Otherwise the anchor is posJPCT
		// offset 2.5 in y, and dir_anzol is 0 while turning. After an air batida the direction is
		// reversed.
		if (pescando)
		{
			int dir_anzol = qualdirecao;
			
			if (dir_anzol == -1)
			{
				if (!esse.pescandoAux(anzolAux,true))
				{
					anzolAux.set(posJPCT.x, 2.5f+posJPCT.y, posJPCT.z);
					
					if (rodando_dir != 0)
					{
						dir_anzol = 0;
					}
				}
			}
			else 
			{
				if (!esse.pescandoAux(anzolAux,false))
				{
					anzolAux.set(posJPCT.x, 2.5f+posJPCT.y, posJPCT.z);
					
					if (rodando_dir != 0)
					{
						dir_anzol = 0;
					}
				}
			}
			
			if (bateu_no_ar)
			{	
				dir_anzol = -qualdirecao;
			}
			
			anzol.processa(dt,anzolAux,dir_anzol,na_agua, bot4, anzolwasbot1);
		}
			
		// anzolwasbot1 carries this frame's bot4 into the next processa call as the previous
		// button state.
		if (!bot4)
		{
			anzolwasbot1 = false;
		}
		else
		{
			anzolwasbot1 = true;
		}
		
		
		if (tutorial_flecha)
		{
			anima_tut_flecha(dt);
		}
		
		// checaExp takes i and j as row and column.
		checaExp(i, j);
		
			 	  
		// An air batida keeps reopening the attack box each frame until atacou reports a critical
		// hit (acertou_ar). Landing clears bateu_no_ar, and then acertou_ar.
		if (bateu_no_ar && !acertou_ar)
		{
			triggerAtach();
		}
		
		if(!bateu_no_ar)
		{
			acertou_ar = false;	
		}
		
		// The attack window closes once atack_time has run down or on the first hit that dealt
		// damage.
		if (atack_on)
		{
			if (dt_atack_aux <= 0 || acertou_alguem)
			{
				acertou_alguem = false;
				atack_on = false;
			}
				
			dt_atack_aux = dt_atack_aux - dt;	
		}
	}
	
	/**
	 * Hurts the player only for explosions whose animatual is 0. Damage comes from
	 * OtherTipos.getDanoExpl with both tile positions and the explosion's forca. The push goes
	 * away from the explosion's column.
	 */
	private void checaExp(int yplayer, int xplayer)
	{
		if (MRenderer.visible_explosion.size > 0)
		{				
			MRenderer.visible_explosion.reset();
			Explosion pointer = (Explosion) MRenderer.visible_explosion.getNext();
			while(pointer != null)
			{
				if (pointer.animatual == 0)
				{
					int yexp = pointer.i;
					int xexp = pointer.j;
					int danoexp = OtherTipos.getDanoExpl(yexp, xexp, yplayer, xplayer, pointer.forca);
					
					if (danoexp > 0)
					{  
						
						int lado = 0;
						
						if (xexp > xplayer)
						{
							lado = -1;
						}
						if (xexp < xplayer)
						{
							lado = 1;
						}
						if (xexp == xplayer)
						{
							// When the player shares the explosion's column, x mod 10 below 5
							// gives lado 1 and anything else gives -1.
							if ((posJPCT.x%10)<5f)
							{
								lado = 1;
							}
							else
							{
								lado = -1;
							}
						}
						
						empurra(lado);
						
						hurt(danoexp, true, true, true);
					}	
				}
							
				pointer = (Explosion) MRenderer.visible_explosion.getNext();
			}	    
		}
	}
	
	/**
	 * A successful call takes a fish through anzol.pegaPeixe when na_agua_boa_pra_peixe is set.
	 * The anzol itself is recalled at the start of the next movethis.
	 */
	public void freePesca(boolean sucesso)
	{
		if (sucesso)
		{
			if (anzol.na_agua_boa_pra_peixe)
			{	anzol.pegaPeixe();					}
		}
		
		recolheuanzol = true;
		pescando = false;
		nicepescando = false;
	}
	
	/**
	 * Also zeroes tempoToSono and puts zzz at posJPCT.
	 */
	public void setSono(boolean sono)
	{
		tempoToSono = 0;
		temSono = sono;
		zzz.setVisibility(sono);
		zzz.clearTranslation();
		zzz.translate(posJPCT);
	}
	
	
	/**
	 * Starts or restarts the 30-second protegido with both timers at zero.
	 */
	public void startProtecao()
	{
		if (MultiPlayer.ehMultiPlayer())
		{
			MultiPlayer.protege(true);
		}
		
		tempoEscudo = 0;
		tempoEscudoAux = 0;
		
		
		protegido = true;
	}
	
	
	/**
	 * While carregando_animal it calls soltaMob and makes a hit 3.8 units above posJPCT. Otherwise
	 * it opens the attack window with a box centred 2 units ahead of posJPCT toward qualdirecao.
	 */
	private void triggerAtach()
	{
		if (carregando_animal)
		{
			MRenderer.soltaMob();
			ObjHitAux.makeHit(-1,posJPCT.x,posJPCT.y-3.8f);
		}
		else
		{
			float center1 = (posJPCT.x + ((qualdirecao)*(2)));
			float center2 = posJPCT.y;
			
			x_atack[0] = center1-(largura_atack/2);
			x_atack[1] = center1+(largura_atack/2);
			y_atack[0] = center2-(altura_atack/2);
			y_atack[1] = center2+(altura_atack/2);
			
			
			atack_on = true;
			dt_atack_aux = atack_time;
		}	
	}
	
	
	/**
	 * Returns [hit, critical, damage] for a target at (x, y). A hit needs an open window, no
	 * vertical-only arrows, an item animation or air batida, no escada or comendo, and the point
	 * within 2 units of the box unless visivelhit forces it. Critical needs bateu_no_ar,
	 * OtherTipos.isEspada and ManejaXP.podeAtaqueCritico: damage 5 becomes 5 + 3 + 1 = 9.
	 */
	public int[] atacou(float x, float y, boolean visivelhit)
	{
		resp_aux[0] = 0;
		resp_aux[1] = 0;
		resp_aux[2] = 0;
				
		if (atack_on)
		{ 
			int dano = OtherTipos.getDanoMaterial(item_id_usado_atual,item_eh_box_atual);
			
			boolean batida = !(MRenderer.setasVert !=0 && MRenderer.setasHoriz == 0);						
			boolean animado = usando_item || usando_item_andando || bateu_no_ar;
			boolean podeguerrear = !na_escada && !MRenderer.comendo;
			boolean construindo_minimamente = !MRenderer.quebrando || !MRenderer.bot1_aux;
				
				
			if (batida && animado && podeguerrear && construindo_minimamente)
			{
				
				if ((((x+2) >= x_atack[0]) && ((x-2) <= x_atack[1])) || visivelhit )
				{
					if ((((y+2) >= y_atack[0]) && ((y-2) <= y_atack[1])) || visivelhit )
					{
						
						resp_aux[0] = 1;
						
						boolean danocritico = false;
						
						danocritico = bateu_no_ar && OtherTipos.isEspada(item_id_usado_atual,item_eh_box_atual) && ManejaXP.podeAtaqueCritico();
						
						if (danocritico)
						{
							dano = dano+((int)(dano*0.6f))+1;
							resp_aux[1] = 1;
						}
						else
						{
							resp_aux[1] = 0;
						}
						
						resp_aux[2] = dano;
					}
				}		
			}			
		}
		
		if (((resp_aux[1] == 1)) && (resp_aux[0] == 1))
		{
			acertou_ar = true;
		}
		
		if (resp_aux[0] == 1 && resp_aux[2] > 0)
		{
			acertou_alguem = true;
		}
		
		return resp_aux;
	}
	
	/**
	 * Standing batida timer. Each 2*FPS_ANIMS seconds adds one to quant_bat and clears the
	 * animation flags. With ehpardo false and a batida already counted, it only resets the flags
	 * and timer.
	 */
	private void batendo(float dt,boolean ehpardo)
	{
		if ((!ehpardo) && (quant_bat > 0))
		{
			animando_batida_parado = false;
			animando_batida_andando = false;
			
			time_1_batida = 0;
		}
		else
		{
			if (!animando_batida_parado)
			{
				animando_batida_parado = true;
				time_1_batida = 0;	
			}

			if (time_1_batida >= (FPS_ANIMS*2))
			{
				animando_batida_parado = false;
				animando_batida_andando = false;
				
				time_1_batida = 0;
				
				quant_bat++;
			}
			else
			{
				time_1_batida+=dt;
			}
		}	
	}
	
	/**
	 * Walking version of batendo. It returns 1 during the second half of a batida, from FPS_ANIMS
	 * seconds on, and 0 in the first half and on the completing frame; movethis stores the result
	 * in animando_quebra.
	 */
	private int batendo_andando(float dt,boolean ehpardo)
	{
		int resp = 0;
		
		if ((!ehpardo) && (quant_bat > 0))
		{
			animando_batida_parado = false;
			animando_batida_andando = false;
			
			time_1_batida = 0;
		}
		else
		{
			if (!animando_batida_andando)
			{
				animando_batida_andando = true;
				time_1_batida = 0;	
			}
			
			if (time_1_batida >= (FPS_ANIMS))
			{
				resp = 1;
			}		
			
			if (time_1_batida >= (FPS_ANIMS*2))
			{
				animando_batida_parado = false;
				animando_batida_andando = false;
				
				time_1_batida = 0;
				
				quant_bat++;
				
				resp = 0;
			}
			else
			{
				time_1_batida+=dt;
			}
		}
		
		return resp;
	}
	
}
