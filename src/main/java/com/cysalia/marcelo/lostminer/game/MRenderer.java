/*
 * Drives the GL view and holds the game's shared static state. UI and network threads never touch
 * the game directly: queueEvent stores raw touches and noGL stores Runnables, and onDrawFrame
 * drains both under lockdraw at the start of each frame before it either draws the off-game menus
 * or runs frameJogo (atualizaMundo, then desenha). initGame builds or loads a world on a loading
 * thread and sets jogoPronto; the next frame's entraNoJogo switches to play. Leaving goes the
 * other way: exitToMenu sets saindo, and fazSaida spends one frame showing the loading screen,
 * then saves and calls liberaMundo. trataToque and onBack route input through a fixed priority
 * chain of overlays; the pad and buttons end up as static flags that atualizaMundo reads.
 */
package com.cysalia.marcelo.lostminer.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.chunk.Atmosphere;
import com.cysalia.marcelo.lostminer.chunk.BuildWater;
import com.cysalia.marcelo.lostminer.chunk.Foco;
import com.cysalia.marcelo.lostminer.chunk.Luminosity;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.chunk.MatrixChunkFuncs;
import com.cysalia.marcelo.lostminer.chunk.Objs;
import com.cysalia.marcelo.lostminer.chunk.TerrainGenerator;
import com.cysalia.marcelo.lostminer.chunk.ThreadToZoom;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;
import com.cysalia.marcelo.lostminer.globalvalues.Precos;
import com.cysalia.marcelo.lostminer.globalvalues.Shop;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.globalvalues.TreasureAux;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.DroppedItem;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoRecipes;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.itens.PoolFire;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;
import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.itens.ShopManager;
import com.cysalia.marcelo.lostminer.itens.StableManager;
import com.cysalia.marcelo.lostminer.menus.AchievementBlit1;
import com.cysalia.marcelo.lostminer.menus.CoinsGui;
import com.cysalia.marcelo.lostminer.menus.DialogAchsReached;
import com.cysalia.marcelo.lostminer.menus.DialogHA;
import com.cysalia.marcelo.lostminer.menus.Fishing;
import com.cysalia.marcelo.lostminer.menus.InventoryCriativoGui;
import com.cysalia.marcelo.lostminer.menus.InventoryGui;
import com.cysalia.marcelo.lostminer.menus.Livros;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.MenuLeaveBed;
import com.cysalia.marcelo.lostminer.menus.MenuZoomOut;
import com.cysalia.marcelo.lostminer.menus.MenusDead;
import com.cysalia.marcelo.lostminer.menus.MenusPause;
import com.cysalia.marcelo.lostminer.menus.Milking;
import com.cysalia.marcelo.lostminer.menus.MiniGameDomar;
import com.cysalia.marcelo.lostminer.menus.MiniMenuGui;
import com.cysalia.marcelo.lostminer.menus.QuestBlit;
import com.cysalia.marcelo.lostminer.menus.SpeakBlit;
import com.cysalia.marcelo.lostminer.menus.SpeakTradeBlit;
import com.cysalia.marcelo.lostminer.menus.Terminal;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.CriativoTimeAux;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.DialogBanner;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.DialogEsp;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiClientDats;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiHostDats;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.mobs.Mob;
import com.cysalia.marcelo.lostminer.mobs.Spawner;
import com.cysalia.marcelo.lostminer.mobs.SpawnerMobsVolatil;
import com.cysalia.marcelo.lostminer.mobs.actions.ActionCreator;
import com.cysalia.marcelo.lostminer.mobs.actions.QuestBase;
import com.cysalia.marcelo.lostminer.mobs.poolmobs.PoolMobs;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.multiplayer.game.ManageChunksMultiplayer;
import com.cysalia.marcelo.lostminer.objs.ActSmoke;
import com.cysalia.marcelo.lostminer.objs.BodyExplosion;
import com.cysalia.marcelo.lostminer.objs.DragonFlame;
import com.cysalia.marcelo.lostminer.objs.Explosion;
import com.cysalia.marcelo.lostminer.objs.GotaSangue;
import com.cysalia.marcelo.lostminer.objs.ObjHitAux;
import com.cysalia.marcelo.lostminer.objs.Particulas;
import com.cysalia.marcelo.lostminer.objs.ParticulasBreak;
import com.cysalia.marcelo.lostminer.objs.Planta;
import com.cysalia.marcelo.lostminer.objs.Sangues;
import com.cysalia.marcelo.lostminer.objs.Water;
import com.cysalia.marcelo.lostminer.physics.IslandAround;
import com.cysalia.marcelo.lostminer.playservices.LeaderBoardsAux;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.AnimPlants;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.DPtoSave;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.ManejaModelos;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;
import com.cysalia.marcelo.lostminer.utils.Numbers;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.TesteGrama;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.weldalia.DynamicsWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Renderer of the GL view and static hub of the game: off-game menus, world start/load/save,
 * the in-game frame (update + draw) and the routing of touches and back presses.
 */
public class MRenderer implements GLSurfaceView.Renderer {

	// ---- app glue
	public static final Object lockdraw = new Object();
	public static volatile boolean bloqueiaAfterAWhile = false;
	public static SharedPreferences preferences;
	public static Context context;
	public static LostMiner main;
	public static Resources res;
	/**
	 * Set by onPause and cleared by onResume.
	 */
	public static volatile boolean onbackground = false;
	public static boolean notPC = true;

	// ---- game state and time
	public static volatile boolean pause = false;
	public static volatile boolean dialog_pause = false;
	/**
	 * Duration of the last frame in ms, clamped to 1..100 by onDrawFrame.
	 */
	public static float ms = 16;
	/**
	 * Both counters go up by one in porSegundo; segundos_de_jogo feeds the shown play time and the
	 * achievement time score.
	 */
	public static long ingameseconds = 0;
	public static long segundos_de_jogo = 0;
	/**
	 * Refreshed through getInGameTime when the game is entered and when the pause menu opens.
	 */
	public static String lastInGameTime = "";
	public static long startmilis;
	public static Date startdate, lastdate;
	public static boolean newgameday = false;
	/**
	 * Seeds the TerrainGenerator and forms the key suffix of the "achsreached" preference, so that
	 * flag is kept per world.
	 */
	public static long mySeed;
	public static boolean chegouajogar = false;
	public static volatile boolean loadinggame = false;
	/**
	 * True while the off-game menus are drawn instead of the world, which includes the loading
	 * screen.
	 */
	public static volatile boolean menusoffgame = true;

	// ---- rendering resources
	public static FrameBuffer fb;
	public static int fbW, fbH;
	public static AGLFont glFont, glFont2, glFont3, glFontG;
	public static ManejaModelos loadResources;
	public static GLSLShader blocsShader, objsShader, waterShader, lumiShader, mySkinShader, myCapsuleShader;

	// ---- worlds, chunks, effects
	public static World world, WaterWorld, Bolhasworld, Partiworld2, guiworld, farWaterWorldAux, ovoworld;
	public static ManageChunks cv;
	public static Objs objetos;
	/** Filled by ThreadToZoom; a synchronized list, so its adds take the same lock as the frame's synchronized (farobjs). */
	public static final List<Object3D> farobjs = Collections.synchronizedList(new ArrayList<Object3D>());
	/**
	 * Group ids; when zooming back in, each group that ManageChunks does not hold loaded is saved,
	 * then the list is cleared. Guarded by synchronized (loaded).
	 */
	public static final ArrayList<Integer> loaded = new ArrayList<Integer>();
	public static Luminosity luminosityFar;
	public static int maxVisFar, FarBlocsX, FarBlocsY;
	/**
	 * Camera height of the far view. criaMundos sizes the far grids with it, and zooming out moves
	 * the camera halfway from ALTURA_CAM toward it.
	 */
	public static int ALTURA_CAM_FAR = -330;
	public static Foco foco;
	/**
	 * Player's cell (row, column), rewritten every atualizaMundo; reach checks for digging,
	 * placing and dropping measure from it.
	 */
	public static final int[] last_pos = new int[2];
	/**
	 * Cell of the chest or furnace last opened; the close handlers use it.
	 */
	public static final int[] last_pos_opened = new int[2];
	/**
	 * Respawn cell; -1 until initGame places a new player or a bed is used.
	 */
	public static int spawni = -1, spawnj = -1;
	public static PoolFire fires;
	public static BodyExplosion bodyexpl;
	public static MyLinkedList visible_explosion, visible_dps;
	public static DPtoSave[] dpsToLoadAux;
	public static int TNTaux = 0;

	// ---- player and mobs
	public static ObjetoPlayer player;
	public static ManageEnergia energia;
	public static CraftTable craft;
	public static volatile boolean CRIATIVO = false;
	public static ManageMobs mm;
	public static boolean temWereWolf = false;
	public static Mob animal_mob_aux;
	public static boolean domando = false, milking = false;
	public static boolean comendo = false, bebendo_aux = false, quebrando = false;
	/**
	 * bot1 is set on the frame the action button goes down (atualizaControles) and bot1_aux is
	 * cleared when it is up.
	 */
	public static boolean bot1 = false, bot1_aux = false;
	/**
	 * Pad arrows as -1, 0 or 1; setasVert is 1 for up and -1 for down.
	 */
	public static int setasHoriz = 0, setasVert = 0;
	/** The pad held at its rim: the player runs. */
	private static boolean correndo = false;
	/**
	 * Wall-clock ms of the last hit on a mob, set by acertouMob.
	 */
	public static long last_dt_lutou = 0;
	public static boolean showtutflecha = true;

	// ---- inventory and coins
	public static boolean exibindo_invent = false, exibindo_bau = false, exibindo_forno = false;
	/**
	 * Fuel level and tank size shown by the fuel dialog, set by DialogUpgrade; the size is never
	 * below 1.
	 */
	public static int lastCombustivel = 0, lastCapacidade = 1;
	public static CoinsGui coinsgui;

	// ---- tangible objects
	public static ArrayList<ObjetoPaupavel> teleportes = new ArrayList<ObjetoPaupavel>();
	public static ArrayList<ObjetoPaupavel> teleportesToActivate = new ArrayList<ObjetoPaupavel>();
	public static ArrayList<ObjetoPaupavel> placas = new ArrayList<ObjetoPaupavel>();
	public static ArrayList<ObjetoPaupavel> latex = new ArrayList<ObjetoPaupavel>();
	/**
	 * Volatile flag for other threads; the next frame clears it and runs checaTeleportes(0).
	 */
	public static volatile boolean forcacheck_teleportes = false;

	// ---- GUI objects and HUD flags
	public static ManagerMenusOffGame menus0;
	public static UsualGui gui1;
	public static InventoryGui gui2;
	public static MyKeyBoard keyboard;
	public static QuestBlit questblit;
	public static boolean exibindoFala = false, exibindoMenuAvancadoQuest = false, exibindo_achievement = false;
	public static boolean exibindo_bussola = false;
	public static int destBussolaI, destBussolaJ;

	// ---- quests
	public static boolean em_alguma_quest = false;
	public static Mob mob_quest_aux;

	// ---- saving
	public static final int SAINDO = 1, AUTOSAVE = 2, PAUSANDO = 3;
	public static volatile boolean saving = false;

	// ---- ads and rewarded videos
	public static final int VIDEONONE = 0, VIDEODEAD = 1, VIDEOPERTIME = 2, VIDEOPERCOIN = 3, VIDEOPREMIO = 4,
			VIDEOTREASURE = 5, VIDEOENVIL = 6;
	/**
	 * Written from other threads and read by the GL frame; clicouhousead closes the house ad on
	 * the next frame.
	 */
	public static volatile boolean temHouseAd = false, temDialogBanner = false, clicouhousead = false, mostroubannerfinal = false;
	public static boolean showrate = true;

	// ---- multiplayer
	public static volatile boolean multiplayer_init = false;

	// ---- on-screen controls
	public static int tam1 = 64, tambot = 32;
	public static boolean invertcont = false;
	/**
	 * False forces the layout to be recomputed at the next blit or hit test, after a surface
	 * change or a new layout.
	 */
	public static volatile boolean iniciouControles = false, iniciouBotoes = false;

	// ======================= private state =======================
	private static MCamera camera;
	private static Luminosity luminosity;
	private static GotaSangue gotaSangue;
	private static Numbers numbers;
	private static Water water;
	private static DynamicsWorld fisica;
	private static IslandAround ilha;
	private static Inventory inventory;
	private static ManageInventario mi;
	private static TerrainGenerator gn;
	private static PoolPlants plantas;
	private static InventoryCriativoGui inventoryCriativoGui;
	private static MenusPause menusPause;
	private static MenusDead menusDead;
	private static MenuLeaveBed menuLeaveBed;
	private static MenuZoomOut menuZoomOut;
	private static MiniMenuGui miniMenu;
	private static SpeakTradeBlit speakTradeBlit;
	private static SpeakBlit speakBlit;
	private static Livros livros;
	private static Terminal terminal;
	private static DialogAchsReached dialogAchsReached;
	private static DialogHA dialogHA;
	private static DialogBanner dialogBanner;
	private static DialogEsp dialogEsp;
	private static CriativoTimeAux criativoTimeAux;
	private static ScreenMultiHostDats screenMultiHostDats;
	private static ScreenMultiClientDats screenMultiClientDats;
	private static final ArrayList<Object3D> farNoMundo = new ArrayList<Object3D>();
	private static final ArrayList<DragonFlame> flames = new ArrayList<DragonFlame>();
	private static Mob carregado, mobFalando;
	private static Book livroAtual;
	private static boolean exibindoPause, exibindoOptions, exibindoMultiDats, exibindoLivro, exibindoSpeak,
			exibindoCriativo, exibindoAchsReached, zoomed, exibindoMorte, dormindoCama, exibindoOvo, temDialogSpc,
			ganhovideoSpc, lumiReset = true;
	/**
	 * The rewarded video waiting for an answer: its VIDEO code (-1 none), coin amount and cell.
	 */
	private static int videoTipo = -1, videoQuant, videoI, videoJ;
	/**
	 * 0 no answer, 1 completed, 2 not; volatile because respostaRewVideo writes it on the UI
	 * thread.
	 */
	private static volatile int respostaVideo = 0;
	/**
	 * carregando keeps the loading screen up, jogoPronto hands the built world to the GL thread,
	 * saindo asks for the exit sequence, and sairApp adds the quit screen after it.
	 */
	private static volatile boolean carregando = false, jogoPronto = false, saindo = false, sairApp = false;
	/**
	 * Accumulators: segAux in seconds toward 1 (porSegundo), saveAux in seconds toward 300
	 * (autosave), comerAux in ms while eating, aguaAux in ms toward 250 (water cycle).
	 */
	private static float segAux = 0, saveAux = 0, comerAux = 0, aguaAux = 0;
	/**
	 * 0 makes the next frame count as 16 ms, so time spent paused, loading or in background is not
	 * simulated.
	 */
	private static long lastFrame = 0;
	private static boolean iniciouRecursos = false;
	private static final SimpleVector vaux = new SimpleVector();
	private static final Rectangle rect = new Rectangle();
	/**
	 * [0] the block or plant id being hit, [1] 1 for a block and 2 for a plant; passed to movethis
	 * every frame.
	 */
	private static final int[] digs = new int[2];
	private static int digmundaum = 0, segurandoWSdig = 0;
	private static boolean bot2, bot3, bot4, bot5, bot6;
	private static int layoutControles = 0;
	/**
	 * Screen rectangles of the pad (top-left padX, padY, side padS) and the four buttons (side
	 * botS).
	 */
	private static int padX, padY, padS, botS, bJumpX, bJumpY, bActX, bActY, b5X, b5Y, b6X, b6Y;
	/**
	 * Cell being dug (-1 when none) and hits landed on a plant.
	 */
	private static int cavI = -1, cavJ = -1, golpes = 0;
	/**
	 * In ms while digging a block, but in seconds while hitting a plant (batePlanta adds dt).
	 */
	private static float cavTempo = 0;
	/**
	 * segurandoMundo means a press was taken by the world, so its drags and release go to
	 * toqueMundo; atirando means that press is aiming a throw.
	 */
	private static boolean segurandoMundo = false, mundoArrastou = false, atirando = false;
	private static float toqueX, toqueY, toqueIniX, toqueIniY;
	/**
	 * Each entry holds the seven values queueEvent packs.
	 */
	private static final ArrayList<float[]> filaToques = new ArrayList<float[]>();
	private static final ArrayList<Runnable> filaTarefas = new ArrayList<Runnable>();
	/**
	 * At most four messages, in parallel with their colors; blitPrint drops the oldest every 3000
	 * ms shown.
	 */
	private static final ArrayList<String> printMsgs = new ArrayList<String>();
	private static final ArrayList<RGBColor> printCores = new ArrayList<RGBColor>();
	private static float printTempo = 0;

	/**
	 * Runs on the init thread before the GL view exists: keeps the activity, context and
	 * resources and the preferences MRenderer owns. No GL work here.
	 */
	public MRenderer(LostMiner m) {
		// showrate stays true when preferences has not been set yet. The dropped-item and
		// explosion lists exist before any world is loaded.
		main = m;
		context = m.getApplicationContext();
		res = m.getResources();
		showrate = preferences == null || preferences.getBoolean("showrate", true);
		lastInGameTime = getInGameTime(0);
		menusoffgame = true;
		visible_explosion = new MyLinkedList();
		visible_dps = new MyLinkedList();
	}

	/**
	 * UI thread: only records the touch; the GL thread handles it at the start of the next frame.
	 */
	public void queueEvent(boolean soToque, boolean de_onTouch, float x1, float y1, float x2, float y2, boolean mov) {
		synchronized (filaToques) {
			// Booleans are packed as 1 or 0 so the whole event fits one float array; onDrawFrame
			// unpacks them in the same order.
			filaToques.add(new float[] { soToque ? 1 : 0, de_onTouch ? 1 : 0, x1, y1, x2, y2, mov ? 1 : 0 });
		}
	}

	/** Runs r on the GL thread at the next frame (calls from network/UI threads). */
	private static void noGL(Runnable r) {
		// The list is copied and cleared under this same lock at the next frame, so adds from any
		// thread are safe and run in order.
		synchronized (filaTarefas) {
			filaTarefas.add(r);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// Under lockdraw so no frame draws with a disposed framebuffer. A new size gives a new
		// FrameBuffer and recomputed control positions, while fonts, keyboard and menus are made
		// only on the first call and keep that first size.
		synchronized (lockdraw) {
			if (fb != null) fb.dispose();
			fb = new FrameBuffer(w, h);
			fbW = w;
			fbH = h;
			GameConfigs.fbW = w;
			GameConfigs.fbH = h;
			iniciouControles = false;
			iniciouBotoes = false;
			if (!iniciouRecursos) {
				iniciouRecursos = true;
				loadResources = new ManejaModelos(res, context);
				loadResources.preInitTextures(false);
				glFont = ManejaModelos.getFonte(GameConfigs.TAM_FONT1, res);
				glFont2 = ManejaModelos.getFonte(GameConfigs.TAM_FONTp1, res);
				glFont3 = ManejaModelos.getFonte(GameConfigs.TAM_FONTm1, res);
				glFontG = ManejaModelos.getFonte(GameConfigs.TAM_FONTG, res);
				keyboard = new MyKeyBoard(w, h);
				menus0 = new ManagerMenusOffGame(context, res, preferences, main);
			}
		}
	}

	/**
	 * Called once, with 1, by ManagerMenusOffGame.carregaAll on its loading thread: the in-game
	 * textures, the tree models and the GLSL shaders (the skin chooser needs mySkinShader).
	 */
	public static void iniciaTextures(int fase) {
		// Any other phase does nothing.
		if (fase != 1) return;
		loadResources.setTextures(false);
		loadResources.setModels();
		blocsShader = ManejaModelos.LoadShader("shaders/blocs.vert", "shaders/blocs.frag");
		objsShader = ManejaModelos.LoadShader("shaders/objs.vert", "shaders/objs.frag");
		waterShader = ManejaModelos.LoadShader("shaders/water.vert", "shaders/water.frag");
		lumiShader = ManejaModelos.LoadShader("shaders/lumi.vert", "shaders/lumi.frag");
		mySkinShader = ManejaModelos.LoadShader("shaders/skin.vert", "shaders/skin.frag");
		myCapsuleShader = ManejaModelos.LoadShader("shaders/capsule.vert", "shaders/capsule.frag");
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Tasks, touches and video answers are handled before drawing, so state changes from other
		// threads appear in the same frame.
		synchronized (lockdraw) {
			if (fb == null || menus0 == null) return;
			long agora = SystemClock.uptimeMillis();
			if (lastFrame == 0) lastFrame = agora - 16;
			float dms = agora - lastFrame;
			lastFrame = agora;
			// The clamp bounds each simulation step: after a 2 s stall the update sees only 100
			// ms, and a zero gap counts as 1 ms.
			if (dms > 100) dms = 100;
			if (dms < 1) dms = 1;
			ms = dms;
			float dt = dms / 1000f;

			Runnable[] tarefas;
			// Copying then clearing under the lock keeps the UI and network threads blocked only
			// briefly; anything queued while the tasks run waits for the next frame.
			synchronized (filaTarefas) {
				tarefas = filaTarefas.toArray(new Runnable[0]);
				filaTarefas.clear();
			}
			for (Runnable r : tarefas) r.run();
			float[][] toques;
			synchronized (filaToques) {
				toques = filaToques.toArray(new float[0][]);
				filaToques.clear();
			}
			for (float[] t : toques) {
				trataToque(t[0] == 1, t[1] == 1, t[2], t[3], t[4], t[5], t[6] == 1);
			}
			if (respostaVideo != 0) aplicaVideo();
			AdControl.processa(dms);

			// Checked before drawing, so the first world frame follows straight after the loading
			// screen.
			if (jogoPronto) entraNoJogo();
			if (saindo) fazSaida();

			// saindo keeps the menu branch, where the loading screen hides the world while
			// exiting.
			if (menusoffgame || saindo) {
				fb.clear();
				if (carregando || saindo) menus0.blit_loading(fb);
				else menus0.blit(fb, dms);
				// The keyboard and dialogs are drawn only once menus0 is built and nothing is
				// loading.
				if (menus0.instanciou && !carregando) {
					if (keyboard.exibindokeyboard) keyboard.blit(fb);
					DialogsCentral.blit(fb, dms);
				}
			} else {
				frameJogo(dt, dms);
			}
			fb.display();
			ManejaEfeitos.posRender();
		}
	}

	// ======================= world start / load =======================

	private static boolean continuando;
	/**
	 * Number of continued games loaded this session, passed to AdControlEspecial.
	 */
	private static int cargas = 0;
	private static long iniCarga;
	/**
	 * Player values handed to loadPlayerVars while loading, kept until criaPlayer applies them;
	 * pvCarregou says whether any arrived.
	 */
	private static boolean pvTemSono, pvMontado, pvSelvagem, pvCarregou;
	private static float pvTempoSono, pvSegsVivo;
	private static int pvEnergiaMontaria, pvMontariaQual, pvMontariaId;

	/**
	 * Builds (continua false, directory and seed just made by SDManage.createAndSetUniqueDir) or
	 * loads (continua true) the world. Runs on ManagerMenusOffGame's InitGameRunnable thread;
	 * the GL thread shows the loading screen until jogoPronto, then entraNoJogo finishes.
	 */
	public static void initGame(boolean continua, long seed) {
		// carregando goes up first so the GL thread shows the loading screen for the whole build.
		carregando = true;
		loadinggame = true;
		continuando = continua;
		iniCarga = System.currentTimeMillis();
		pvCarregou = false;
		try {
			// A client stays not-initialised until its chunks are set up below; everyone else
			// starts initialised.
			multiplayer_init = !MultiPlayer.ehCliente();
			// Only continuing with saved data loads; continuing without data builds a fresh world,
			// but without newGameResetValues.
			boolean temDados = continua && SDManage.jahTemDados();
			mySeed = seed;
			teleportes = new ArrayList<ObjetoPaupavel>();
			teleportesToActivate = new ArrayList<ObjetoPaupavel>();
			placas = new ArrayList<ObjetoPaupavel>();
			latex = new ArrayList<ObjetoPaupavel>();
			dpsToLoadAux = null;
			em_alguma_quest = false;
			exibindo_bussola = false;
			if (!temDados) {
				if (!continua) SDManage.newGameResetValues();
				startmilis = System.currentTimeMillis();
				startdate = new Date();
				lastdate = startdate;
				ingameseconds = 0;
				spawni = -1;
				spawnj = -1;
				DayCycle.load(GameConfigs.SEGUNDOS_POR_HORA * 6, 0, 0, 0, 0);
				BauManager.mapBaus.clear();
				com.cysalia.marcelo.lostminer.itens.FornoManager.mapFornos.clear();
				SpawnerMobsVolatil.locais.clear();
			}
			comunica(0.05f);
			criaMundos();
			comunica(0.1f);
			// The GUIs and managers must exist before loadBasicDados fills them.
			criaGuis();
			comunica(0.2f);
			SimpleVector dest = new SimpleVector(0, 0, -10);
			int[] qualdirecao = new int[] { 1 };
			if (temDados) {
				SDManage.loadBasicDados(energia, mi, dest, gui1, qualdirecao, inventory, craft);
				SDManage.loadWorldDats();
			} else {
				coinsgui.load(0);
				gui1.tocaBot(1);
				ManejaXP.init(0);
				SpawnerMobsVolatil.carregaNovosLocais();
			}
			// A client polls every 1 ms until the host's base world data has all arrived;
			// interrupting the thread throws out of the sleep into the catch below.
			if (MultiPlayer.ehCliente()) {
				MultiPlayer.askBaseWorldDatas();
				while (!MultiPlayer.recebeualldatas) Thread.sleep(1);
			}
			// Cancelled loads land in the catch: the half-built world is released and jogoPronto
			// stays false.
			if (Thread.interrupted()) throw new InterruptedException();
			comunica(0.3f);
			TesteGrama.init();
			AllChunks.set();
			gn = new TerrainGenerator(mySeed);
			objetos = new Objs(ChunkValues.maxVis, world, WaterWorld);
			// One plant slot per visible chunk: with maxVis 3 that is 7 * 7 = 49.
			plantas = new PoolPlants((2 * ChunkValues.maxVis + 1) * (2 * ChunkValues.maxVis + 1), world);
			cv = new ManageChunks(world, WaterWorld, gn);
			cv.objs = objetos;
			cv.plants = plantas;
			ManageChunksMultiplayer.initMultiplayer(cv);
			int pi, pj;
			if (temDados) {
				pi = linha(dest.y);
				pj = coluna(dest.x);
			} else {
				pj = ChunkValues.NCHUNKS * ChunkValues.LARGURA / 2;
				pi = ChunkValues.NIVELMAR;
			}
			cv.inicia(pi, pj);
			multiplayer_init = true;
			comunica(0.8f);
			if (!temDados) {
				// chao needs the chunks loaded by cv.inicia. With a first solid row of 60 the
				// player stands in row 59, at world y 590.
				pi = chao(pj) - 1;
				dest.set(pj * 10f, pi * 10f, -10);
				spawni = pi;
				spawnj = pj;
			}
			if (Thread.interrupted()) throw new InterruptedException();
			// Set before criaPlayer so reach checks start from the spawn cell.
			last_pos[0] = pi;
			last_pos[1] = pj;
			criaPlayer(dest, qualdirecao[0]);
			comunica(0.9f);
			if (dpsToLoadAux != null) {
				// Saved dropped items that are null, have id 0 or have no quantity are skipped;
				// the array is dropped afterward.
				for (DPtoSave d : dpsToLoadAux) {
					if (d == null || d.id == 0 || d.quant <= 0) continue;
					DroppedItem dp = PoolObjs.getObj(d.id, d.ehBox, world);
					d.aplica(dp);
					visible_dps.insert_beginning(dp);
				}
				dpsToLoadAux = null;
			}
			Date hoje = new Date();
			// True on the first run or when at least one calendar day has passed since the last
			// play date.
			newgameday = lastdate == null || GameConfigs.daysBetween(lastdate, hoje) > 0;
			lastdate = hoje;
			AdControlEspecial.foiJogoNovo = !continua;
			AdControlEspecial.criativo = CRIATIVO;
			TutorialManager.setValues(fb);
			if (!continua && !preferences.getBoolean("tutorialwatched", false)) TutorialManager.startTutorial();
			comunica(1f);
			// Set last, so entraNoJogo sees a finished world.
			jogoPronto = true;
		} catch (InterruptedException e) {
			liberaMundo();
			carregando = false;
		}
	}

	private static void comunica(float p) {
		ClassePonte.comunicapercent(p);
	}

	/** Row of a world y / column of a world x (cell centres on multiples of 10). */
	private static int linha(float y) {
		// Cell centres are on multiples of 10, so a row covers y from -5 up to but excluding +5
		// around its centre: y 14.9 gives row 1, 15 gives row 2, and -5.1 gives row -1.
		return (int) Math.floor((y + 5) / 10f);
	}

	private static int coluna(float x) {
		return (int) Math.floor((x + 5) / 10f);
	}

	/** First solid row of column j (top down); sea level when the column has none. */
	private static int chao(int j) {
		int imax = ChunkValues.MCHUNKS * ChunkValues.LARGURA;
		// Starts at row 1, so row 0 is never returned; water counts as ground, so a spawn over a
		// lake stands on the water.
		for (int i = 1; i < imax; i++) {
			if (AllChunks.getBlockTipo(i, j, 1) != 0 || AllChunks.getWater(i, j) != 0) return i;
		}
		return ChunkValues.NIVELMAR;
	}

	private static void criaMundos() {
		// Seven worlds fully lit. The camera comes first because chunksVisiveis sizes the visible
		// grids from it and fb at both camera heights; its result is {chunks, blocks across,
		// blocks down}.
		world = new World();
		WaterWorld = new World();
		Bolhasworld = new World();
		Partiworld2 = new World();
		guiworld = new World();
		farWaterWorldAux = new World();
		ovoworld = new World();
		World[] todos = { world, WaterWorld, Bolhasworld, Partiworld2, guiworld, farWaterWorldAux, ovoworld };
		for (World w : todos) w.setAmbientLight(255, 255, 255);
		camera = new MCamera(0, 0, GameConfigs.ALTURA_CAM);
		copiaCamera();
		int[] v = ChunkValues.chunksVisiveis(camera, GameConfigs.ALTURA_CAM, fb);
		ChunkValues.maxVis = v[0];
		ChunkValues.maxBlocosTotal = v[1];
		ChunkValues.maxBlocosTotalY = v[2];
		int[] f = ChunkValues.chunksVisiveis(camera, ALTURA_CAM_FAR, fb);
		maxVisFar = f[0];
		FarBlocsX = f[1];
		FarBlocsY = f[2];
		Atmosphere.set(v[1], v[2], f[1], f[2]);
		luminosity = new Luminosity(v[1], v[2]);
		luminosity.set(world);
		luminosityFar = new Luminosity(f[1], f[2]);
		lumiReset = true;
		// The physics world survives between games; only its bodies come and go.
		if (fisica == null) fisica = new DynamicsWorld();
		PoolMobs.clear();
		PoolObjs.clear();
		ObjHitAux.inicializa(world);
		ActSmoke.init(world);
		Sangues.init(world);
		Particulas.init();
		ParticulasBreak.init(world);
		StableManager.init();
		Shop.init();
		TreasureAux.init();
		FornoRecipes.inicializa();
		Fishing.init(fbW, fbH);
		Milking.init(fbW, fbH);
		MiniGameDomar.init(fbW, fbH);
		gotaSangue = new GotaSangue();
		bodyexpl = new BodyExplosion();
		numbers = new Numbers(world);
		fires = new PoolFire(world);
		foco = new Foco(world);
		// One wave per far chunk across, at least one.
		water = new Water(Math.max(FarBlocsX / ChunkValues.LARGURA, 1));
		WaterWorld.addObject(water.getOnda(0));
		WaterWorld.addObject(water.getOnda(1));
		world.addObject(water.getOcean());
		world.addObject(water.getTop());
		world.addObject(water.getBG());
		world.addObject(water.getBGZOOM());
		visible_explosion = new MyLinkedList();
		visible_dps = new MyLinkedList();
		flames.clear();
	}

	private static void criaGuis() {
		// Besides building the GUIs, this clears every overlay, input and timer flag so a new game
		// does not inherit them.
		energia = new ManageEnergia();
		craft = new CraftTable();
		inventory = new Inventory();
		mi = new ManageInventario();
		gui1 = new UsualGui(glFont, rect, res, fbW);
		gui1.setCriativo(CRIATIVO);
		gui2 = new InventoryGui(glFont, rect, res, gui1, fb);
		gui2.setVars(inventory, mi, craft);
		coinsgui = new CoinsGui(res);
		questblit = new QuestBlit(glFont, rect, res, fbW, fbH);
		miniMenu = new MiniMenuGui(res);
		int ic = GameConfigs.getCorrecterTam(8);
		energia.setdestXini(GameConfigs.getCorrecterTam(14) + 10, 5, ic, glFont2);
		inventoryCriativoGui = new InventoryCriativoGui(gui1, fb);
		menusPause = new MenusPause(glFont, rect, res);
		menusDead = new MenusDead(glFont, rect, res);
		menuLeaveBed = new MenuLeaveBed(glFont, rect, res);
		menuZoomOut = new MenuZoomOut(res, fbH, fbW);
		speakTradeBlit = new SpeakTradeBlit(glFont, glFont2, fb);
		speakBlit = new SpeakBlit(glFont, rect, res, fb, gui2, speakTradeBlit);
		livros = new Livros(glFont, rect, res, fb, gui2);
		terminal = new Terminal(glFont, rect, res);
		dialogAchsReached = new DialogAchsReached(fb);
		dialogHA = new DialogHA(fb, res);
		dialogBanner = new DialogBanner(fb);
		dialogEsp = new DialogEsp(TextureManager.getInstance().getTexture("guiad"), fb);
		dialogEsp.initOvo(fb, ovoworld);
		criativoTimeAux = new CriativoTimeAux(fb);
		screenMultiHostDats = new ScreenMultiHostDats(fb);
		screenMultiClientDats = new ScreenMultiClientDats(fb);
		mm = new ManageMobs();
		// Mobs are handled up to one chunk beyond the visible range, in cells.
		mm.setMaximaDist((ChunkValues.maxVis + 1) * ChunkValues.LARGURA);
		exibindoPause = exibindoOptions = exibindoMultiDats = exibindoLivro = exibindoSpeak = false;
		exibindoCriativo = exibindoAchsReached = zoomed = exibindoMorte = dormindoCama = exibindoOvo = false;
		temDialogSpc = false;
		exibindo_invent = exibindo_bau = exibindo_forno = false;
		exibindoFala = false;
		domando = milking = comendo = bebendo_aux = quebrando = bot1 = bot1_aux = false;
		pause = false;
		dialog_pause = false;
		carregado = null;
		mobFalando = null;
		videoTipo = -1;
		setasHoriz = setasVert = 0;
		correndo = false;
		bot2 = bot3 = bot4 = bot5 = bot6 = false;
		segAux = 0;
		saveAux = 0;
	}

	private static void criaPlayer(SimpleVector dest, int qualdirecao) {
		ObjetoPlayer.criativo = CRIATIVO;
		player = loadResources.setPlayer(dest, world);
		player.qualdirecao = qualdirecao;
		// The respawn point is the spawn cell, not the loaded position.
		player.setPosIni(new SimpleVector(spawnj * 10f, spawni * 10f, -10));
		energia.setplayer(player);
		player.setEnergia(energia);
		fisica.addRigidBody(player.getRigidBody());
		ilha = new IslandAround(ChunkValues.maxVis, player.getRigidBody());
		// Applied only if loadPlayerVars ran during this load, since initGame clears pvCarregou.
		if (pvCarregou) {
			player.temSono = pvTemSono;
			player.tempoToSono = pvTempoSono;
			player.segsVivo = pvSegsVivo;
			player.montariacoracoes = pvEnergiaMontaria;
			if (pvMontado) player.monta_animal(true, false, pvSelvagem, pvMontariaQual, pvMontariaId);
		}
		mi.addBlusa(craft.getTorso());
		mi.addCalca(craft.getCalca());
		mi.addCapacete(craft.getCapacete());
		// foco is set up with the camera at the origin, then the camera moves to the player.
		camera.setPosition(0, 0, GameConfigs.ALTURA_CAM);
		foco.setValues(fb, camera, 0, 0);
		camera.setPosition(dest.x, dest.y, GameConfigs.ALTURA_CAM);
		copiaCamera();
		water.reset(linha(dest.y), coluna(dest.x));
	}

	/** GL thread: the world built by initGame becomes the running game. */
	private static void entraNoJogo() {
		jogoPronto = false;
		carregando = false;
		menus0.setInGame(true);
		menusoffgame = false;
		chegouajogar = true;
		// 0 so the first world frame's dt is 16 ms, not the whole loading time.
		lastFrame = 0;
		ManejaEfeitos.stopMusicTitle();
		player.releasePlayer();
		lastInGameTime = getInGameTime(segundos_de_jogo);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.startedGame();
		if (continuando) cargas++;
		AdControlEspecial.carregoujogo(!continuando, cargas, System.currentTimeMillis() - iniCarga);
	}

	public static void loadPlayerVars(boolean temSono, float tempoToSono, float segsVivo, boolean montado, int energiaMontaria,
			boolean montariaSelvagem, int montariaQual, int montariaId) {
		pvCarregou = true;
		pvTemSono = temSono;
		pvTempoSono = tempoToSono;
		pvSegsVivo = segsVivo;
		pvMontado = montado;
		pvEnergiaMontaria = energiaMontaria;
		pvSelvagem = montariaSelvagem;
		pvMontariaQual = montariaQual;
		pvMontariaId = montariaId;
		if (player != null && !carregando) criaPlayerVars();
	}

	private static void criaPlayerVars() {
		player.temSono = pvTemSono;
		player.tempoToSono = pvTempoSono;
		player.segsVivo = pvSegsVivo;
		player.montariacoracoes = pvEnergiaMontaria;
	}

	// ======================= save / exit / quit =======================

	/**
	 * Saves the running world: basic data, inventory, dropped items, containers, tangible
	 * objects and the loaded chunk groups. saving stays true meanwhile (MainActivity.onDestroy
	 * and FileAux wait on it).
	 */
	public static void save(int motivo, boolean liberar) {
		if (player == null || cv == null) return;
		// lockdraw keeps frames out while saving. Calls from the GL thread already hold it, and
		// Java monitors are reentrant, so the GL path does not deadlock; the finally clears the
		// flags even if saving throws.
		synchronized (lockdraw) {
			saving = true;
			DialogsCentral.exibindosaving = true;
			try {
				lastdate = new Date();
				SDManage.saveBasicDados(energia, mi, player, gui1, inventory, craft);
				cv.saveAll(liberar);
			} finally {
				saving = false;
				DialogsCentral.exibindosaving = false;
			}
		}
	}

	public static void exitToMenu() {
		// Deferred to the GL thread; ignored while already in menus or exiting.
		noGL(new Runnable() {
			public void run() {
				if (menusoffgame || saindo) return;
				loadinggame = false;
				saindo = true;
			}
		});
	}

	/** GL thread, one frame after exitToMenu drew the "saving" screen. */
	private static void fazSaida() {
		if (!saindo) return;
		// The first call only raises carregando, so this frame draws the loading screen; the work
		// happens on the next frame.
		if (!carregando) {
			carregando = true;
			return;
		}
		saindo = false;
		if (TutorialManager.exibindoTutorial) TutorialManager.cancelTutorial();
		// Saving must come before liberaMundo, which nulls cv and player; save returns early
		// without them.
		save(SAINDO, true);
		MultiPlayer.leaveRoom();
		MultiPlayer.PrepareToHost(false);
		liberaMundo();
		MultiPlayer.finishWorlds();
		LeaderBoardsAux.exitToMenu();
		menusoffgame = true;
		carregando = false;
		menus0.setInGame(false);
		menus0.resetToBack();
		menus0.resetMenus();
		ManejaEfeitos.playMusicTitle();
		// A quit from inside a world ends on the exit screen once the world is saved and released.
		if (sairApp) {
			sairApp = false;
			menus0.tela_atual = ManagerMenusOffGame.TELASAIDA;
		}
	}

	private static void liberaMundo() {
		// Also the cancel path of initGame, where parts may not exist yet, hence the null checks.
		// farobjs, loaded and multWorlds are cleared under their own locks because other threads
		// add to them.
		if (cv != null) cv.release();
		if (mm != null) mm.freeAllMobs();
		if (foco != null) foco.release();
		AllChunks.release();
		PoolMobs.clear();
		PoolObjs.clear();
		StableManager.exit();
		World[] todos = { world, WaterWorld, Bolhasworld, Partiworld2, guiworld, farWaterWorldAux, ovoworld };
		for (World w : todos) if (w != null) w.removeAll();
		synchronized (farobjs) {
			farobjs.clear();
		}
		synchronized (loaded) {
			loaded.clear();
		}
		synchronized (multWorlds) {
			multWorlds.clear();
		}
		// The rigid body is removed before player is nulled below.
		if (player != null && fisica != null) fisica.removeRigidBody(player.getRigidBody());
		farNoMundo.clear();
		cv = null;
		player = null;
		mm = null;
		multiplayer_init = false;
		zoomed = false;
		pause = false;
		dialog_pause = false;
		flames.clear();
		visible_dps = new MyLinkedList();
		visible_explosion = new MyLinkedList();
	}

	/**
	 * Quit: from the title menu it shows the exit screen at once (its blit ends the activity);
	 * from a world it saves first.
	 */
	public static void sair() {
		noGL(new Runnable() {
			public void run() {
				// In a world, quitting goes through the save-and-exit sequence with sairApp set.
				if (!menusoffgame) {
					sairApp = true;
					loadinggame = false;
					saindo = true;
				} else {
					menus0.tela_atual = ManagerMenusOffGame.TELASAIDA;
				}
			}
		});
	}

	public static void finishAll() {
		ManejaEfeitos.dispose();
		PoolObjs.dispose();
		AllChunks.release();
		StableManager.exit();
		NearbyConnectionsAux.onDestroy();
		PlayServicesAux.onTerminate();
		if (loadResources != null) loadResources.textureFree();
		if (fb != null) fb.dispose();
		fb = null;
	}

	public static void onPause() {
		onbackground = true;
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.onPause();
		if (!menusoffgame && player != null) {
			// Single player shows the pause menu unless the death screen is up; the world is saved
			// but kept.
			if (!MultiPlayer.ehMultiPlayer() && !exibindoMorte) pausaMenu(true);
			save(PAUSANDO, false);
		}
	}

	public static void onResume() {
		onbackground = false;
		// 0 so the time spent in background is not simulated.
		lastFrame = 0;
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.onResume();
	}

	public static void onUserLeaveHint() {
		if (!menusoffgame && player != null) {
			if (!MultiPlayer.ehMultiPlayer() && !exibindoMorte && !exibindoPause) pausaMenu(true);
			save(PAUSANDO, false);
		}
	}

	public static void atualizaDados(String preco) {
		GameConfigs.preco = preco;
	}

	public static String getInGameTime(long segundos) {
		// Hours are not padded: 3725 seconds gives "1:02:05".
		long h = segundos / 3600, m = (segundos / 60) % 60, s = segundos % 60;
		return h + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
	}

	public static void rateou() {
		showrate = false;
		// commit writes synchronously, so the choice survives an immediate kill.
		preferences.edit().putBoolean("showrate", false).commit();
	}

	// ======================= the in-game frame =======================

	/** A tutorial hold screen (4..7) with the asked input held: the world runs under its pause. */
	private static boolean tutSegurando() {
		if (!TutorialManager.exibindoTutorial) return false;
		int c = TutorialManager.clickAux();
		// && binds tighter than ||: screens 4 or 5 need the pad held down, 6 held right, 7 the
		// action button.
		return (c == 4 || c == 5) && setasVert == -1 || c == 6 && setasHoriz == 1 || c == 7 && bot4;
	}

	private static boolean mundoCongelado() {
		// Multiplayer never freezes; a tutorial hold screen with its input held runs the world
		// unless the pause menu is open.
		if (MultiPlayer.ehMultiPlayer() || tutSegurando() && !exibindoPause) return false;
		return pause || dialog_pause || exibindoPause || exibindoOptions || exibindoMultiDats || exibindoOvo
				|| dialogEsp.mostrandoscreenpos || dialogEsp.mostrandoscreenwait;
	}

	private static void frameJogo(float dt, float dms) {
		if (player == null) return;
		if (forcacheck_teleportes) {
			forcacheck_teleportes = false;
			checaTeleportes(0);
		}
		if (clicouhousead) {
			clicouhousead = false;
			temHouseAd = false;
		}
		// While frozen, the network is still processed only while the multiplayer data screen
		// shows.
		if (!mundoCongelado()) atualizaMundo(dt, dms);
		else if (MultiPlayer.ehMultiPlayer() || exibindoMultiDats) MultiPlayer.processa(player, last_pos[0], last_pos[1], dms);
		// Covers the gap times min(1, 8·dt): at 60 fps about 13% of the distance per frame, and a
		// full snap when dt reaches 0.125 s.
		if (!zoomed) camera.slowlyslideHorizontal(player.posJPCT, Math.abs(player.posJPCT.x - camera.getX()) * Math.min(1f, dt * 8f));
		// Every world gets the camera after it moves and before drawing.
		copiaCamera();
		desenha(dt, dms);
	}

	private static void copiaCamera() {
		World[] todos = { world, WaterWorld, Bolhasworld, Partiworld2, guiworld, farWaterWorldAux };
		for (World w : todos) if (w != null) w.setCameraTo(camera);
		synchronized (multWorlds) {
			for (World w : multWorlds) w.setCameraTo(camera);
		}
	}

	private static void atualizaMundo(float dt, float dms) {
		int i = linha(player.posJPCT.y), j = coluna(player.posJPCT.x);
		// A change of cell triggers the light recompute further down.
		boolean mudou = i != last_pos[0] || j != last_pos[1];
		last_pos[0] = i;
		last_pos[1] = j;
		// With an overlay open, the player's inputs are zeroed but movement, physics and the rest
		// of the world still run.
		boolean travado = exibindo_invent || exibindoCriativo || exibindoSpeak || exibindoLivro || zoomed || milking || domando
				|| DialogsCentral.qual != 0 || dormindoCama;
		if (!player.morreu) {
			int sh = travado ? 0 : setasHoriz, sv = travado ? 0 : setasVert;
			boolean b3 = !travado && bot3, b4 = !travado && bot4, b5 = !travado && bot5, b6 = !travado && (bot6 || quebrando);
			// Pad digging runs before the action so the movethis below sees this frame's dig
			// state.
			cavaComPad(i, j, sh, sv);
			segurandoWSdig = quebrando && cavaPad ? cavJ - j : 0;
			digmundaum = quebrando ? 1 : 0;
			cv.mostrandobarraplanta = quebrando && digs[1] == 2;
			// Fires once per press, on the frame b4 goes from up to down.
			if (b4 && !bot4Antes) {
				acaoSemAlvo();
				player.usando_item = sh == 0;
				player.usando_item_andando = sh != 0;
			}
			bot4Antes = b4;
			// The jetpack changes only when the jump button changes, not every frame it is held.
			if (b3 != bot3Antes) player.setJetPack(b3, i, j);
			bot3Antes = b3;
			player.setRun(correndo && sh != 0);
			player.setDir(sh, sv, b3, b4, player.posJPCT, i, j, dt);
			player.movethis(dt, player.posJPCT, i, j, bot2, gui1.item_box_atual, gui1.is_block_box_atual, b3, b4, b5, b6, digs,
					digmundaum, segurandoWSdig);
			// after movethis, so the same press does not get off again
			if (vaiMontar != null) monta(vaiMontar, vaiMontar.tipo);
			vaiMontar = null;
			player.efeitosVelocidade();
		} else {
			player.animaMorte(dt);
			// The death screen is set up once; after that only the animation runs.
			if (!exibindoMorte) mostraMorte();
		}
		// The physics island is recentred on the player before stepping.
		ilha.setRigidBodiesCenter(player.posJPCT, i, j, 0, player);
		fisica.step(dt);
		// the mob counts and caps the spawner reads, before any chunk spawns its mobs this frame
		Spawner.pre_analyse(mm);
		// A true return means chunks changed, so light is recomputed this frame.
		if (cv.processa(i, j, dt)) lumiReset = true;
		foco.atualiza(i, j);
		DayCycle.processa(dt);
		cavando(dt);
		PoolObjs.animaProjeteis(dt, player, player.posJPCT.x, player.posJPCT.y);
		if (!exibindoFala) mob_quest_aux = null;
		animal_mob_aux = null;
		mm.processaMobs(dt, last_pos, player.posJPCT, player, 0, 0, gui1);
		processaDps(dt, i, j);
		processaExplosoes(dms);
		// Backward, so removing a finished flame does not skip the next one.
		for (int k = flames.size() - 1; k >= 0; k--) {
			DragonFlame f = flames.get(k);
			if (!player.morreu && f.acertouPlayer(player.posJPCT.x, player.posJPCT.y)) player.hurt(2, false, true, false);
			if (!f.processa(dms)) {
				flames.remove(k);
				PoolObjs.freeDragonFlame(f);
			}
		}
		fires.processa(dt, true);
		gotaSangue.atualiza(dt);
		bodyexpl.atualiza(dt);
		numbers.atualiza(dt);
		Particulas.atualiza(dt);
		ParticulasBreak.processa(dt);
		ObjHitAux.anima(dt);
		ActSmoke.getInstance().anima_smokes(dt);
		Sangues.getInstance().anima_sangues(dt);
		water.runAmin(dt);
		water.setAltura(i, j);
		aguaAux += dms;
		// One water cycle per 250 ms; the remainder is dropped, so 260 ms of frames still gives
		// one cycle.
		if (aguaAux >= 250) {
			aguaAux = 0;
			BuildWater.nextCycle();
		}
		if (mudou || lumiReset) {
			lumiReset = false;
			Atmosphere.calc(i, j);
			luminosity.reset(i, j);
		}
		if (!CRIATIVO) energia.processaEnergia(dt);
		if (comendo || bebendo_aux) {
			comerAux += dms;
			// The bite completes after TEMPO_COMER or TEMPO_BEBER ms, and only if the same food is
			// still held in a non-block slot; otherwise it is cancelled without cost.
			if (comerAux >= (comendo ? GameConfigs.TEMPO_COMER : GameConfigs.TEMPO_BEBER)) {
				if (gui1.item_box_atual == alimento && !gui1.is_block_box_atual) {
					energia.comeu(OtherTipos.isAlimento(alimento));
					subtract_item();
					ManejaEfeitos.burp();
				}
				comendo = bebendo_aux = false;
				comerAux = 0;
			}
		}
		if (DayCycle.ticou) {
			TesteGrama.processaTique();
			StableManager.verificaStables();
			StableManager.checkaAchievements();
			plantas.verificaArvs();
		}
		AnimPlants.anima(dt, plantas);
		// In single player the bed is left once DayCycle leaves state 1.
		if (dormindoCama && DayCycle.estado != 1 && !MultiPlayer.ehMultiPlayer()) dorme(false, true, 0);
		segAux += dt;
		if (segAux >= 1) {
			// Subtracting keeps the remainder: 1.02 s leaves 0.02 s toward the next second.
			segAux -= 1;
			porSegundo();
		}
		saveAux += dt;
		// Autosave every 300 s of unfrozen play; clients do not save.
		if (saveAux >= 300 && !MultiPlayer.ehCliente()) {
			saveAux = 0;
			save(AUTOSAVE, false);
		}
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.processa(player, i, j, dms);
	}

	/**
	 * Last frame's button states, for edge detection.
	 */
	private static boolean bot4Antes = false, bot3Antes = false;
	/**
	 * The food id eating started with, checked again when the bite completes.
	 */
	private static int alimento = 0;

	/** Action button pressed: eat the food held, or get on the tame mount or pick up the animal on the player's cell. */
	private static void acaoSemAlvo() {
		int id = gui1.item_box_atual;
		// Eating needs a food in a non-block slot, survival mode and no bite in progress; item 17
		// opens the book.
		if (!gui1.is_block_box_atual && id != 0 && OtherTipos.isAlimento(id) >= 0 && !CRIATIVO && !comendo) {
			comendo = true;
			comerAux = 0;
			alimento = id;
			ManejaEfeitos.come();
		} else if (id == 17 && !gui1.is_block_box_atual) showLivro(true);
		else if (id == 0 && carregado == null && animal_mob_aux != null) {
			// Types 43 and 56 are mounts and are ridden; any other animal is picked up.
			if (animal_mob_aux.tipo != 43 && animal_mob_aux.tipo != 56) pegaMob();
			else if (!player.montado) vaiMontar = animal_mob_aux;
		}
	}

	private static void porSegundo() {
		ingameseconds++;
		segundos_de_jogo++;
		if (CRIATIVO) {
			AdControlEspecial.tickCriativo();
			criativoTimeAux.count(1000);
		} else AdControlEspecial.tick();
		checaTeleportes(1);
		// Checked every 10 s of play; the preference makes the dialog and score submission happen
		// once per world.
		if (!CRIATIVO && !exibindoAchsReached && segundos_de_jogo % 10 == 0 && Achievements.getPercentCompleted() >= 100
				&& !preferences.getBoolean("achsreached" + mySeed, false)) {
			preferences.edit().putBoolean("achsreached" + mySeed, true).commit();
			dialogAchsReached.setTime(getInGameTime(segundos_de_jogo), fb);
			exibindoAchsReached = true;
			LeaderBoardsAux.submitTimeScore(segundos_de_jogo);
		}
	}

	/** Counts the activation time of new teleporters down and moves finished ones to teleportes. */
	private static void checaTeleportes(int segundos) {
		boolean mudou = false;
		// values_aux holds seconds left. A teleporter at 3 moves to teleportes after three calls
		// with 1; a call with 0 only promotes ready ones and refreshes the dialog.
		for (int k = teleportesToActivate.size() - 1; k >= 0; k--) {
			ObjetoPaupavel o = teleportesToActivate.get(k);
			o.values_aux -= segundos;
			if (o.values_aux <= 0) {
				teleportesToActivate.remove(k);
				o.values_aux = 0;
				teleportes.add(o);
				mudou = true;
			}
		}
		if (mudou || segundos == 0) DialogsCentral.refreshTeleport();
	}

	private static void processaDps(float dt, int i, int j) {
		boolean vivo = !player.morreu;
		visible_dps.reset();
		Object o;
		while ((o = visible_dps.getNext()) != null) {
			DroppedItem d = (DroppedItem) o;
			// A false return means the item is gone (picked up or expired): it leaves the list and
			// returns to the pool in the same pass.
			if (!d.processa(dt, i, j, player.posJPCT.x, player.posJPCT.y, !vivo, exibindo_invent, false)) {
				visible_dps.remove_atual();
				PoolObjs.freeObj(d);
			}
		}
	}

	private static void processaExplosoes(float dms) {
		visible_explosion.reset();
		Object o;
		while ((o = visible_explosion.getNext()) != null) {
			Explosion e = (Explosion) o;
			if (!e.processa(dms)) {
				visible_explosion.remove_atual();
				PoolObjs.freeExplosion(e);
			}
		}
	}

	private static void mostraMorte() {
		exibindoMorte = true;
		boolean pre = AdControlEspecial.premorreu();
		int tipo = 0;
		if (!CRIATIVO && !MultiPlayer.ehMultiPlayer()) {
			// 0 for creative or multiplayer, 3 for ehtop, 1 for a rewarded video when one is
			// offered and available, 2 when coins cover the price, and 1 otherwise.
			if (GameConfigs.ehtop) tipo = 3;
			else if (pre && AdControl.hasDisponibel(AdControl.REWVIDEO)) tipo = 1;
			else if (coinsgui.hasEnough(menusDead.coinsdead)) tipo = 2;
			else tipo = 1;
		}
		menusDead.setTipo(tipo);
		AdControlEspecial.morreu();
		if (exibindo_invent) gui1.mostrandoInvent(false);
	}

	// ---------------- draw
	private static final RGBColor corFundo = new RGBColor(120, 170, 230);

	private static void desenha(float dt, float dms) {
		// Painter's order: terrain, water, far view, bubbles, particles, GUI world, then 2D HUD
		// and overlays.
		fb.clear(corFundo);
		DayCycle.blit(fb);
		world.renderScene(fb);
		world.draw(fb);
		WaterWorld.renderScene(fb);
		WaterWorld.draw(fb);
		if (zoomed) {
			// Far objects are added after world has drawn, so each batch shows from the next
			// frame.
			synchronized (farobjs) {
				for (Object3D o : farobjs) world.addObject(o);
				farNoMundo.addAll(farobjs);
				farobjs.clear();
			}
			farWaterWorldAux.renderScene(fb);
			farWaterWorldAux.draw(fb);
		}
		Bolhasworld.renderScene(fb);
		Bolhasworld.draw(fb);
		Partiworld2.renderScene(fb);
		Partiworld2.draw(fb);
		guiworld.renderScene(fb);
		guiworld.draw(fb);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.draw(fb);
		// Zoomed shows only the zoom menu; the death screen hides the HUD.
		if (zoomed) {
			menuZoomOut.blit(fb, dms);
		} else if (!exibindoMorte) {
			Texture guis = TextureManager.getInstance().getTexture("guis");
			gui1.blit(fb, dms);
			energia.blitInfos(fb, guis, 10, dms);
			coinsgui.blit(fb, 10);
			if (!exibindo_invent && !exibindoCriativo) {
				blitControls(fb, invertcont);
				blitControlsBotoes(fb, invertcont);
			}
			miniMenu.blit(fb);
			if (exibindo_bussola) blitBussola();
			if (em_alguma_quest || exibindoMenuAvancadoQuest) questblit.blit(fb, dms);
			terminal.process(fb, dms);
			blitPrint(dms);
			if (CRIATIVO && !GameConfigs.ehtop) criativoTimeAux.blit(fb, dms);
			if (exibindo_achievement) exibindo_achievement = AchievementBlit1.blit(fb);
			if (exibindo_invent) gui2.blit(fb, dms);
			if (exibindoCriativo) inventoryCriativoGui.blit(fb, dms);
			if (exibindoSpeak) speakBlit.blit(fb);
			if (exibindoLivro) livros.blit(fb, livroAtual);
			if (player.nicepescando) {
				int r = Fishing.blit(fb, dms);
				// A non-zero result ends fishing; 1 counts as a catch.
				if (r != 0) player.freePesca(r == 1);
			}
			if (milking) Milking.blit(fb, dms);
			if (domando) MiniGameDomar.blit(fb, dms);
			if (dormindoCama) menuLeaveBed.blit(fb);
		}
		// Dialogs and modal screens draw after the HUD, and the keyboard and tutorial draw last,
		// on top of everything.
		DialogsCentral.blit(fb, dms);
		if (exibindoMorte) menusDead.blit_gameover(fb);
		if (exibindoPause && !exibindoOptions && !exibindoMultiDats) menusPause.blit(fb);
		if (exibindoMultiDats) {
			if (!MultiPlayer.ehCliente()) screenMultiHostDats.blit(fb);
			else screenMultiClientDats.blit(fb);
		}
		if (exibindoOptions) menus0.blit(fb, dms);
		if (exibindoAchsReached) dialogAchsReached.blit(fb);
		if (temHouseAd) dialogHA.blit(fb, fbW / 2f);
		if (temDialogBanner) dialogBanner.blit(fb);
		if (temDialogSpc || exibindoOvo || dialogEsp.mostrandoscreenpos || dialogEsp.mostrandoscreenwait
				|| dialogEsp.mostrandorewvideocriat) {
			if (exibindoOvo) {
				ovoworld.renderScene(fb);
				ovoworld.draw(fb);
			}
			dialogEsp.blit(fb, dms);
		}
		if (keyboard.exibindokeyboard) keyboard.blit(fb);
		if (TutorialManager.exibindoTutorial) TutorialManager.blit(fb, dms);
	}

	private static void blitBussola() {
		Texture guis = TextureManager.getInstance().getTexture("guis");
		int t = GameConfigs.getCorrecterTam(10);
		int x = fbW / 2 - t / 2, y = 5;
		fb.blit(guis, 53, 91, x, y, 10, 5, t, t / 2, 6, false);
		// The marker points from the player's cell to the target, on an ellipse half the icon wide
		// and a quarter high; a target straight to the right puts it at the icon's right edge.
		// Within one cell only the base is drawn.
		float dx = destBussolaJ - last_pos[1], dy = destBussolaI - last_pos[0];
		double d = Math.sqrt(dx * dx + dy * dy);
		if (d < 1) return;
		int px = (int) (x + t / 2 + dx / d * t / 2) - t / 8, py = (int) (y + t / 4 + dy / d * t / 4) - t / 8;
		fb.blit(guis, 250, 133, px, py, 6, 6, t / 4, t / 4, 10, false);
	}

	public static void addToPrint(String texto, RGBColor cor) {
		// Each new message restarts the timer, so the oldest stays up longer while messages keep
		// coming.
		if (printMsgs.size() >= 4) {
			printMsgs.remove(0);
			printCores.remove(0);
		}
		printMsgs.add(texto);
		printCores.add(cor == null ? RGBColor.WHITE : cor);
		printTempo = 0;
	}

	private static void blitPrint(float dms) {
		if (printMsgs.isEmpty()) return;
		printTempo += dms;
		// Every 3000 ms the oldest message goes, one at a time, and nothing is drawn on that
		// frame.
		if (printTempo > 3000) {
			printMsgs.remove(0);
			printCores.remove(0);
			printTempo = 0;
			return;
		}
		int y = fbH / 3;
		for (int k = 0; k < printMsgs.size(); k++) {
			String s = printMsgs.get(k);
			glFont3.getStringBounds(s, rect);
			glFont3.blitString(fb, s, fbW / 2 - rect.width / 2, y, 10, printCores.get(k));
			y += rect.height + 2;
		}
	}

	// ======================= on-screen controls =======================

	public static void setControlLayout(int qual) {
		layoutControles = qual;
		iniciouControles = false;
		iniciouBotoes = false;
	}

	private static void calculaControles() {
		int m = GameConfigs.getCorrecterTam(4);
		padS = GameConfigs.getCorrecterTamControls(tam1) / 2;
		// With inverted controls the pad moves to the right, leaving a getCorrecterTam(22) strip
		// at the screen edge.
		padX = invertcont ? fbW - padS - m - GameConfigs.getCorrecterTam(22) : m;
		padY = fbH - padS - m;
		iniciouControles = true;
	}

	private static void calculaBotoes() {
		int m = GameConfigs.getCorrecterTam(4);
		botS = GameConfigs.getCorrecterTamControls(tambot) / 2;
		int direita = fbW - GameConfigs.getCorrecterTam(22) - botS - m;
		int xb = invertcont ? m : direita;
		int dir = invertcont ? 1 : -1;
		// dir leads away from the screen edge. Layout 0 puts jump and action side by side at the
		// bottom, with 5 above action and 6 above jump; layout 1 stacks jump above action and puts
		// 6 beside action.
		if (layoutControles == 0) {
			bJumpX = xb;
			bJumpY = fbH - botS - m;
			bActX = xb + dir * (botS + m);
			bActY = fbH - botS - m;
		} else {
			bActX = xb;
			bActY = fbH - botS - m;
			bJumpX = xb;
			bJumpY = bActY - botS - m;
		}
		b5X = bActX;
		b5Y = bActY - botS - m;
		b6X = bJumpX + (layoutControles == 0 ? 0 : dir * (botS + m));
		b6Y = layoutControles == 0 ? bJumpY - botS - m : bActY;
		iniciouBotoes = true;
	}

	public static void blitControls(FrameBuffer fb, boolean invert) {
		// A change of the invert flag also forces the layout to be recomputed.
		if (!iniciouControles || invert != invertcont) {
			invertcont = invert;
			calculaControles();
		}
		Texture t = TextureManager.getInstance().getTexture("control");
		if (t == null) return;
		fb.blit(t, 0, 0, padX, padY, 64, 64, padS, padS, 8, false);
		if (setasHoriz != 0 || setasVert != 0) {
			int q = padS / 3;
			// The knob moves a third of the pad per arrow; up is a smaller y.
			int x = padX + q + setasHoriz * q, y = padY + q - setasVert * q;
			fb.blit(t, 21, 21, x, y, 22, 22, q, q, 12, true);
		}
	}

	public static void blitControlsBotoes(FrameBuffer fb, boolean invert) {
		if (!iniciouBotoes || invert != invertcont) {
			invertcont = invert;
			calculaBotoes();
		}
		Texture t = TextureManager.getInstance().getTexture("control");
		if (t == null) return;
		// A pressed button is drawn with transparency value 12 instead of 8.
		fb.blit(t, 64, 0, bJumpX, bJumpY, 32, 32, botS, botS, bot3 ? 12 : 8, false);
		fb.blit(t, 96, 0, bActX, bActY, 32, 32, botS, botS, bot4 ? 12 : 8, false);
		fb.blit(t, 64, 32, b5X, b5Y, 32, 32, botS, botS, bot5 ? 12 : 8, false);
		fb.blit(t, 96, 32, b6X, b6Y, 32, 32, botS, botS, bot6 ? 12 : 8, false);
	}

	private static boolean dentro(float x, float y, int bx, int by, int s) {
		return x >= bx && x <= bx + s && y >= by && y <= by + s;
	}

	/** 0 nothing, 1 pad, 3 jump, 4 action, 5, 6 the extra buttons. */
	private static int controleEm(float x, float y) {
		if (!iniciouControles) calculaControles();
		if (!iniciouBotoes) calculaBotoes();
		// The pad is tested first, with a margin of a quarter of its side, so it wins any overlap
		// with a button.
		int mg = padS / 4;
		if (x >= padX - mg && x <= padX + padS + mg && y >= padY - mg && y <= padY + padS + mg) return 1;
		if (dentro(x, y, bJumpX, bJumpY, botS)) return 3;
		if (dentro(x, y, bActX, bActY, botS)) return 4;
		if (dentro(x, y, b5X, b5Y, botS)) return 5;
		if (dentro(x, y, b6X, b6Y, botS)) return 6;
		return 0;
	}

	/** Sets the pad arrows and buttons from the fingers down (n points in pts). */
	private static void atualizaControles(float[] pts, int n) {
		int sh = 0, sv = 0;
		boolean run = false, b3 = false, b4 = false, b5 = false, b6 = false;
		for (int k = 0; k < n; k++) {
			float x = pts[k * 2], y = pts[k * 2 + 1];
			int c = controleEm(x, y);
			if (c == 1) {
				// The finger's offset from the pad centre, in half-sides: -1..1 inside the pad.
				// With padS 120, a finger 50 px right gives 0.83, so the arrow points right but
				// the player does not run (that needs 0.9).
				float dx = (x - (padX + padS / 2f)) / (padS / 2f), dy = (y - (padY + padS / 2f)) / (padS / 2f);
				sh = dx < -0.33f ? -1 : dx > 0.33f ? 1 : 0;
				// Screen y grows downward, so a finger above the centre (negative dy) means up.
				sv = dy < -0.33f ? 1 : dy > 0.33f ? -1 : 0;
				run = Math.abs(dx) >= 0.9f;
			}
			if (c == 3) b3 = true;
			if (c == 4) b4 = true;
			if (c == 5) b5 = true;
			if (c == 6) b6 = true;
		}
		// Lock -2 of the tutorial disables the action button.
		if (TutorialManager.exibindoTutorial && TutorialManager.lockToBot1 == -2) b4 = false;
		setasHoriz = sh;
		setasVert = sv;
		correndo = run;
		if (b4 && !bot4) bot1 = true;
		if (!b4) bot1_aux = false;
		bot3 = b3;
		bot4 = b4;
		bot5 = b5;
		bot6 = b6;
		// bot2 mirrors button 5.
		bot2 = b5;
	}

	private static void soltaControles() {
		setasHoriz = setasVert = 0;
		correndo = false;
		bot3 = bot4 = bot5 = bot6 = bot2 = false;
		bot1 = false;
	}

	// ======================= touch dispatch =======================

	private static final float[] pts = new float[4];
	/**
	 * Set by a second finger coming down, cleared when it lifts; passed to the zoom and taming
	 * screens.
	 */
	private static boolean segundoDedo = false;

	/**
	 * GL thread. Translates the raw event into the (id, pressed) convention (down (0,true), move
	 * (-2,true), up (0,false)) and the raw flags, and routes it by priority.
	 */
	private static void trataToque(boolean so, boolean de, float x1, float y1, float x2, float y2, boolean mov) {
		// so marks a press, de a move from onTouch, neither a release; handlers that use ids get
		// -2 for moves and 0 otherwise. Each overlay below that takes the touch returns, so only
		// the highest one sees it.
		int id = de ? -2 : 0;
		boolean press = so || de;
		boolean soltou = !so && !de;
		if (menusoffgame) {
			if (carregando || saindo) return;
			if (keyboard.exibindokeyboard && menus0.instanciou) {
				keyboard.touch(soltou, x1, y1);
				return;
			}
			if (menus0.instanciou && DialogsCentral.qual != 0) {
				DialogsCentral.touch(id, press, x1, y1);
				return;
			}
			menus0.touch(id, press, x1, y1);
			menus0.touch(so, de, x1, y1, x2, y2, mov);
			return;
		}
		if (player == null) return;
		if (soltou && mov) segundoDedo = false;
		if (so && mov) segundoDedo = true;
		if (TutorialManager.exibindoTutorial && !exibindoPause && !exibindoOptions) {
			// The tutorial's own action may take the touch; on release, held controls are freed
			// too.
			if (acaoTutorial(so, x1, y1, x2, y2, mov)) return;
			if (TutorialManager.touch(so, de, x1, y1)) {
				if (soltou) soltaControles();
				return;
			}
		}
		if (keyboard.exibindokeyboard) {
			keyboard.touch(soltou, x1, y1);
			return;
		}
		if (exibindoOvo || dialogEsp.mostrandoscreenpos || dialogEsp.mostrandoscreenwait) {
			dialogEsp.touch(so, de, x1, y1, ganhovideoSpc);
			return;
		}
		// the bonus-coins / creative-time strips are not modal: they see the touch and so does the game
		if (temDialogSpc || dialogEsp.mostrandorewvideocriat) dialogEsp.touch(so, de, x1, y1, ganhovideoSpc);
		if (temDialogBanner) {
			dialogBanner.touch(so, de, x1, y1);
			return;
		}
		if (temHouseAd) {
			dialogHA.touch(x1, y1, so);
			return;
		}
		if (exibindoAchsReached) {
			dialogAchsReached.touch(so, de, x1, y1);
			return;
		}
		if (DialogsCentral.qual != 0 || DialogsCentral.exibindoconecting || DialogsCentral.exibindowaitinghost) {
			DialogsCentral.touch(id, press, x1, y1);
			return;
		}
		if (exibindoMorte) {
			menusDead.touch(id, press, x1, y1);
			return;
		}
		if (exibindoOptions) {
			menus0.touch(id, press, x1, y1);
			menus0.touch(so, de, x1, y1, x2, y2, mov);
			return;
		}
		if (exibindoMultiDats) {
			if (!MultiPlayer.ehCliente()) screenMultiHostDats.touch(id, press, x1, y1);
			else screenMultiClientDats.touch(id, press, x1, y1);
			return;
		}
		if (exibindoPause) {
			menusPause.touch(id, press, x1, y1);
			return;
		}
		if (zoomed) {
			menuZoomOut.touch(id, press, x1, y1);
			menuZoomOut.entradaXY(so, de, x1, y1, x2, y2, mov, segundoDedo);
			return;
		}
		if (milking) {
			Milking.entradaXY(so, de, x1, y1, x2, y2, mov);
			return;
		}
		if (domando) {
			MiniGameDomar.entradaXY(so, mov, x1, y1, x2, y2, segundoDedo);
			return;
		}
		if (dormindoCama) {
			menuLeaveBed.touch(id, press, x1, y1);
			return;
		}
		if (exibindoLivro) {
			livros.touch(id, press, x1, y1);
			return;
		}
		if (exibindoSpeak) {
			speakBlit.touch(id, press, x1, y1);
			return;
		}
		if (exibindoMenuAvancadoQuest) {
			questblit.touch(id, press, x1, y1);
			return;
		}
		if (exibindoCriativo) {
			inventoryCriativoGui.touch(id, press, x1, y1);
			return;
		}
		if (exibindo_invent) {
			// the hotbar boxes are gui1's, but items are picked from / dropped on them by gui2
			if (!gui1.touch(id, press, x1, y1) || gui1.tocando(x1, y1) != -1) gui2.touch(id, press, x1, y1);
			return;
		}
		// HUD: fingers on the controls first (two fingers allowed), the rest to the GUIs/world.
		int n = 0;
		// A release leaves n at 0, so atualizaControles clears every arrow and button.
		if (press) {
			pts[0] = x1;
			pts[1] = y1;
			n = 1;
			if (mov && x2 >= 0) {
				pts[2] = x2;
				pts[3] = y2;
				n = 2;
			}
		}
		atualizaControles(pts, n);
		float wx = x1, wy = y1;
		// When a second finger goes down, it is the world or GUI point.
		if (so && mov && x2 >= 0) {
			wx = x2;
			wy = y2;
		}
		boolean emControle = controleEm(wx, wy) != 0;
		if (so && !emControle) {
			miniMenu.touch(id, true, wx, wy);
			if (em_alguma_quest) questblit.touch(id, true, wx, wy);
			if (CRIATIVO) criativoTimeAux.touch(id, true, wx, wy);
			if (gui1.touch(id, true, wx, wy)) return;
			if (!CRIATIVO && naMoeda(wx, wy)) {
				showGUI(null, null, false, true, false);
				return;
			}
			// Presses in the top-left energy area go nowhere.
			if (wx < GameConfigs.getCorrecterTam(14) + 10 && wy < GameConfigs.getCorrecterTam(12) + 10) return;
			toqueMundo(0, wx, wy);
		} else if (de && !mov) {
			miniMenu.touch(-2, true, x1, y1);
			gui1.touch(-2, true, x1, y1);
			// Drags reach the world only for a press the world took.
			if (segurandoMundo) toqueMundo(1, x1, y1);
		} else if (soltou) {
			miniMenu.touch(0, false, x1, y1);
			gui1.touch(0, false, x1, y1);
			if (em_alguma_quest) questblit.touch(0, false, x1, y1);
			if (CRIATIVO) criativoTimeAux.touch(0, false, x1, y1);
			if (segurandoMundo) toqueMundo(2, x1, y1);
			if (!mov) soltaControles();
		}
	}

	/** The coin counter CoinsGui draws under the energy bar (its icon and count): a tap opens the shop tab. */
	private static boolean naMoeda(float x, float y) {
		// The box is three icons wide and one tall, starting three pixels' worth below the energy
		// text line.
		int t = energia.TAMANHO_ICONS_NA_TELA, x0 = energia.destXini, y0 = energia.Ytext + energia.pixel * 3;
		return x >= x0 && x <= x0 + t * 3 && y >= y0 && y <= y0 + t;
	}

	/**
	 * Tutorial place and hold screens wait for the action they ask for (TutorialManager.actSpecial):
	 * a tap on the pointed cell digs it (placeR/placeL) or puts the held block there (placeC); the
	 * hold screens start when the pad (down, right) or the action button is pressed.
	 */
	private static boolean acaoTutorial(boolean so, float x1, float y1, float x2, float y2, boolean mov) {
		int c = TutorialManager.clickAux();
		// Only on a press, once the tutorial is ready and its action is not done yet.
		if (!so || c < 1 || !TutorialManager.TuaAuxReady || TutorialManager.actscpecial) return false;
		if (c <= 3) {
			foco.release();
			if (!foco.click(x1, y1, fb, camera, true, 0)) return false;
			int[] p = foco.getPosClicada();
			foco.release();
			if (p == null || p[0] != TutorialManager.lockToI || p[1] != TutorialManager.lockToJ) return false;
			if (c == 3) usaCelula(p[0], p[1], gui1.item_box_atual, gui1.is_block_box_atual);
			else if (AllChunks.getBlockTipo(p[0], p[1], 1) != 0) {
				comecaCavar(p[0], p[1]);
				// A huge elapsed time makes the cavando call below break the block at once.
				cavTempo = 1e9f;
				cavando(0);
			}
			TutorialManager.actSpecial();
			return true;
		}
		pts[0] = x1;
		pts[1] = y1;
		pts[2] = x2;
		pts[3] = y2;
		atualizaControles(pts, mov && x2 >= 0 ? 2 : 1);
		// Screens 4 and up update the controls from the touch and still return false, so normal
		// handling runs too.
		if (c == 7 && bot4) TutorialManager.actSpecial();
		return false;
	}

	/**
	 * World touches: fase 0 press, 1 drag, 2 release. Bow/throwables aim by dragging; otherwise a
	 * press selects a cell with Foco (dig: held until the block breaks; place/use: on release);
	 * a press next to a mob with an action starts the talk.
	 */
	private static void toqueMundo(int fase, float x, float y) {
		int tipo = gui1.item_box_atual;
		boolean ehBox = gui1.is_block_box_atual;
		if (fase == 0) {
			segurandoMundo = true;
			toqueIniX = toqueX = x;
			toqueIniY = toqueY = y;
			// A nearby mob with an action takes the press for talking, before any world action.
			if (mob_quest_aux != null && !exibindoFala && !exibindo_invent) {
				if (falaCom(mob_quest_aux)) {
					segurandoMundo = false;
					return;
				}
			}
			atirando = !ehBox && tipo != 0 && (OtherTipos.atiravel(tipo, false) || tipo == 356);
			if (atirando) {
				player.preQuerAtirarAlgo(tipo, ehBox);
				return;
			}
			// Digging is chosen when the held item is neither a block nor placeable; placing and
			// using wait for the release.
			boolean quebrar = !(ehBox || OtherTipos.isColocavel(tipo));
			if (foco.click(x, y, fb, camera, quebrar, tipo)) {
				int[] p = foco.getPosClicada();
				if (p != null && quebrar) comecaCavar(p[0], p[1]);
			} else segurandoMundo = false;
			return;
		}
		if (fase == 1) {
			toqueX = x;
			toqueY = y;
			if (atirando) player.querAtirarAlgo(tipo, ehBox, toqueIniX, toqueIniY, x, y);
			return;
		}
		// On release digging stops, and the cell Foco settles on (if any) is placed on or used.
		segurandoMundo = false;
		if (atirando) {
			atirando = false;
			player.atiraAlgo(tipo, ehBox); // wears the bow / uses up the thrown item itself
			return;
		}
		paraCavar();
		int[] p = foco.finalmenteclicou();
		if (p == null) return;
		usaCelula(p[0], p[1], tipo, ehBox);
	}

	private static void comecaCavar(int i, int j) {
		// The front layer is dug when it has a block, otherwise the wall.
		int camada = AllChunks.getBlockTipo(i, j, 1) != 0 ? 1 : 0;
		// a plant in a cell with no block in front is hit instead of the wall behind it
		int planta = camada == 0 ? MatrixChunkFuncs.getPlant(i, j) : 0;
		int b = planta != 0 ? planta : AllChunks.getBlockTipo(i, j, camada);
		// Indestructible or empty cells start nothing.
		if (planta == 0 && (b == 0 || !BlocosTipos.isDestrutivel(b))) return;
		cavI = i;
		cavJ = j;
		cavTempo = 0;
		golpes = 0;
		quebrando = true;
		digs[0] = b;
		digs[1] = planta != 0 ? 2 : 1;
		// The player turns toward the cell.
		player.changeStaticDir(j >= last_pos[1] ? 1 : -1);
	}

	/**
	 * True when the current dig was started by the pad, so releasing the pad stops only that dig.
	 */
	private static boolean cavaPad = false;

	/** Holding the pad against a block digs it: down = the block below, up = above, left/right = beside. */
	private static void cavaComPad(int i, int j, int sh, int sv) {
		// Vertical wins over horizontal: at (10,20) down targets (11,20), up (9,20), right alone
		// (10,21).
		int ti = i + (sv == -1 ? 1 : sv == 1 ? -1 : 0), tj = sv == 0 ? j + sh : j;
		boolean alvo = (ti != i || tj != j) && AllChunks.getBlockTipo(ti, tj, 1, ti / ChunkValues.LARGURA, tj / ChunkValues.LARGURA, 1) != 0;
		if (alvo) {
			// A dig already on this cell goes on, so holding the pad does not restart its timer.
			if (!quebrando || cavI != ti || cavJ != tj) {
				comecaCavar(ti, tj);
				cavaPad = quebrando;
			}
		} else if (cavaPad) paraCavar();
		cv.cabecaesta_cavando = quebrando && cavaPad && cavI < i;
		cv.cavando_dir = quebrando ? cavJ - j : 0;
	}

	private static void paraCavar() {
		cavaPad = false;
		quebrando = false;
		cavI = cavJ = -1;
		cavTempo = 0;
	}

	/** Advances the block being dug; breaks it (drop in the world) when its time is reached. */
	private static void cavando(float dt) {
		if (!quebrando || cavI < 0) return;
		// Beyond 3 cells from the player in either axis, the dig is dropped.
		if (Math.abs(cavI - last_pos[0]) > 3 || Math.abs(cavJ - last_pos[1]) > 3) {
			paraCavar();
			return;
		}
		if (digs[1] == 2) {
			batePlanta(dt);
			return;
		}
		int camada = AllChunks.getBlockTipo(cavI, cavJ, 1) != 0 ? 1 : 0;
		int b = AllChunks.getBlockTipo(cavI, cavJ, camada);
		if (b == 0) {
			paraCavar();
			return;
		}
		cavTempo += dt * 1000f;
		boolean[] outros = new boolean[1];
		// Creative breaks any block in 150 ms; otherwise the time comes from the block and the
		// held tool (0 when a block is held). At 16 ms frames a 600 ms block takes about 38
		// frames.
		float precisa = CRIATIVO ? 150 : BlocosTipos.getDurabilidade(b, gui1.is_block_box_atual ? 0 : gui1.item_box_atual, false, outros, false);
		if (cavTempo < precisa) return;
		// The cell is copied before paraCavar clears it.
		int i = cavI, j = cavJ;
		paraCavar();
		// The block drops, the tool wears, peers are told and light is recomputed only if the
		// removal succeeded.
		if (ManageChunksMultiplayer.removeBlocoMultiplayer(i, j, camada)) {
			if (MultiPlayer.ehMultiPlayer()) MultiPlayer.removeBloco(i, j, (byte) camada);
			if (!CRIATIVO) {
				joga_item_no_chao(BlocosTipos.equivalenteComBorda(b), true, 1, -1, null, i, j, true, false);
				gui1.gastaItem(gui1.item_box_atual, false, false, false, true, true, false, false);
			}
			resetLumi();
			int c = TutorialManager.exibindoTutorial ? TutorialManager.clickAux() : -1;
			if (c >= 4 && c <= 6 && !TutorialManager.actscpecial) TutorialManager.actSpecial();
		}
	}

	/**
	 * One hit a swing (2 FPS_ANIMS, as ObjetoPlayer counts them) on the plant being hit, which
	 * shakes; after Plantas.getNSocos hits it breaks as when another player cuts it, and outside
	 * creative its produce drops as a dug block's does.
	 */
	private static void batePlanta(float dt) {
		int i = cavI, j = cavJ, p = MatrixChunkFuncs.getPlant(i, j);
		// Stops if the plant changed or a front block appeared on its cell.
		if (p != digs[0] || AllChunks.getBlockTipo(i, j, 1) != 0) {
			paraCavar();
			return;
		}
		cavTempo += dt;
		if (cavTempo < GameConfigs.FPS_ANIMS * 2) return;
		cavTempo = 0;
		Planta planta = cv.getPlant(null, i, j, false, false);
		if (planta != null) AnimPlants.addToBalanca(planta, i, j);
		// With getNSocos returning 3, the third swing breaks the plant.
		if (++golpes < Plantas.getNSocos(p, gui1.is_block_box_atual ? 0 : gui1.item_box_atual, false)) return;
		paraCavar();
		ManageChunksMultiplayer.removePlantaMultiplayer(i, j);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.quebraArvore(i, j);
		if (!CRIATIVO) {
			int[] d = produto(p);
			joga_item_no_chao(d[0], d[1] == 1, Plantas.getPlantQUANT(p), -1, null, i, j, true, false);
			gui1.gastaItem(gui1.item_box_atual, false, false, false, true, true, false, false);
		}
	}

	/**
	 * Crops by first and last stage: the item the grown plant gives and the seeds that plant its
	 * first stage (which gives them back). A mushroom's seeds plant COGUA.
	 */
	private static final int[][] COLHEITAS = {{Plantas.TRIGO0, Plantas.TRIGO3, 467, 567},
			{Plantas.CENOURA0, Plantas.CENOURA2, 443, 568}, {Plantas.BATATA0, Plantas.BATATA2, 81, 569},
			{Plantas.ALFACE0, Plantas.ALFACE1, 444, 570}, {Plantas.CEBOLA0, Plantas.CEBOLA2, 470, 571},
			{Plantas.TOMATE0, Plantas.TOMATE3, 466, 572}, {Plantas.CANA0, Plantas.CANA2B, 460, 573},
			{Plantas.BLUEBERRYSAPLING, Plantas.BLUEBERRY, 452, 576}, {Plantas.CACTUSSAPLING, Plantas.CACTUS, 453, 577},
			{Plantas.COGUA, Plantas.COGUAF, 372, 578}, {Plantas.COGUB, Plantas.COGUBF, 372, 578},
			{Plantas.COGUC, Plantas.COGUCF, 372, 578}};

	/** What a broken plant drops, {id, 1 for a block}: trees and bushes wood, crops their item, others nothing. */
	private static int[] produto(int p) {
		// Trees and bushes drop wood blocks.
		if (p == Plantas.BRAZILWOOD || p == Plantas.BRAZILWOOD2) return new int[] {BlocosTipos.BLOCO_MADEIRA_PAUBRAZIL, 1};
		if (p >= Plantas.ARV1 && p <= Plantas.ARB2 || p == Plantas.ARVWETSAPLING || p == Plantas.ARVWET
				|| p >= Plantas.TUNDRASAPLING1 && p <= Plantas.TUNDRA3 || p >= Plantas.FORESTSAPLING1 && p <= Plantas.FOREST4)
			return new int[] {BlocosTipos.BLOCO_MADEIRA_CRU, 1};
		// Within a crop's stage range, the first stage drops its seeds and any later stage the
		// grown item.
		for (int[] c : COLHEITAS) if (p >= c[0] && p <= c[1]) return new int[] {p == c[0] ? c[3] : c[2], 0};
		return new int[] {0, 0};
	}

	/** The first stage the seeds plant, 0 for seeds with no plant. */
	private static int plantaDe(int semente) {
		// The three mushroom rows share seed 578; the first match, COGUA, wins.
		for (int[] c : COLHEITAS) if (c[3] == semente) return c[0];
		return 0;
	}

	/** Place the held block/object, or use the cell (chest, furnace, bed, sign, teleporter...). */
	private static void usaCelula(int i, int j, int tipo, boolean ehBox) {
		// Out of reach (more than 3 cells in either axis) nothing happens.
		if (Math.abs(i - last_pos[0]) > 3 || Math.abs(j - last_pos[1]) > 3) return;
		int obj = AllChunks.getItem(i, j);
		// An object on the cell is used first, before anything is placed.
		if (obj != 0 && usaObjeto(obj, i, j)) return;
		if (tipo == 0) return;
		// The player's cell and the one above it (rows grow downward) are not free for front
		// blocks.
		boolean livre = !(i == last_pos[0] && j == last_pos[1]) && !(i == last_pos[0] - 1 && j == last_pos[1]);
		int semeia = ehBox ? 0 : plantaDe(tipo);
		if (ehBox) {
			if (CRIATIVO && !GameConfigs.ehtop && !criativoTimeAux.putBloco()) return;
			// Inside the player's cells only an empty wall can take the block; elsewhere the front
			// takes it. Player at (50,20) tapping (50,20) fills the wall, tapping (51,20) the
			// front.
			int camada = AllChunks.getBlockTipo(i, j, 0) == 0 && !livre ? 0 : 1;
			if (camada == 1 && !livre) return;
			if (AllChunks.getBlockTipo(i, j, camada) != 0) return;
			if (ManageChunksMultiplayer.addBlocoMultiplayer(tipo, i, j, camada)) {
				if (MultiPlayer.ehMultiPlayer()) MultiPlayer.setBloco(tipo, i, j, (byte) camada);
				if (!CRIATIVO) subtract_item();
				player.vaiColocarBloco(j >= last_pos[1] ? 1 : -1);
				resetLumi();
			}
		} else if (OtherTipos.isColocavel(tipo) && obj == 0 && AllChunks.getBlockTipo(i, j, 1) == 0) {
			ManageChunksMultiplayer.addObjMultiplayer(tipo, i, j, false);
			// Success is read back from the cell, since the add may refuse.
			if (AllChunks.getItem(i, j) != 0) {
				if (MultiPlayer.ehMultiPlayer()) MultiPlayer.addObj(i, j, tipo, false);
				if (!CRIATIVO) subtract_item();
				resetLumi();
				// Sign (294) and teleporter (293) open their text or name dialog right after
				// placing.
				int dialogo = tipo == 294 ? DialogsCentral.PLACATEXT : tipo == 293 ? DialogsCentral.TELEPORTNEW : 0;
				if (dialogo != 0) {
					DialogsCentral.setVas(dialogo, i, j);
					DialogsCentral.showDialog(dialogo);
				}
			}
		} else if (semeia != 0 && obj == 0 && AllChunks.getBlockTipo(i, j, 1) == 0 && MatrixChunkFuncs.getPlant(i, j) == 0
				&& (BlocosTipos.aceitaPlantaEmCima(AllChunks.getBlockTipo(i + 1, j, 1))
						|| BlocosTipos.aceitaPlantaEmCima(AllChunks.getBlockTipo(i + 1, j, 0)))) {
			// seeds: their plant stands on a block that takes plants, in front or behind (PoolPlants looks behind for farmland)
			if (ManageChunksMultiplayer.addPlantaMultiplayer(semeia, i, j)) {
				if (MultiPlayer.ehMultiPlayer()) MultiPlayer.plantaArvore(semeia, i, j);
				if (!CRIATIVO) subtract_item();
			}
		}
	}

	/** True when the object at (i,j) was opened/used. */
	private static boolean usaObjeto(int obj, int i, int j) {
		// Tested in this order: chest, furnace, 364 (the anvil screen), sign, teleporter, bed.
		Bau bau = BauManager.getBau(i, j);
		if (bau != null) {
			showGUI(bau, null, false, false, false);
			return true;
		}
		Forno forno = com.cysalia.marcelo.lostminer.itens.FornoManager.getForno(i, j);
		if (forno != null) {
			showGUI(null, forno, false, false, false);
			return true;
		}
		if (obj == 364) {
			showGUI(null, null, true, false, false);
			return true;
		}
		if (obj == 294) {
			DialogsCentral.setVas(DialogsCentral.PLACA, i, j);
			DialogsCentral.showDialog(DialogsCentral.PLACA);
			return true;
		}
		if (obj == 293) {
			// A registered teleporter, ready or still counting down, opens its travel dialog; an
			// unknown one opens naming.
			if (getObjetoPaupavelIndex(teleportes, i, j) >= 0 || getObjetoPaupavelIndex(teleportesToActivate, i, j) >= 0) {
				DialogsCentral.setVas(DialogsCentral.TELEPORT, i, j);
				DialogsCentral.showDialog(DialogsCentral.TELEPORT);
			} else {
				DialogsCentral.setVas(DialogsCentral.TELEPORTNEW, i, j);
				DialogsCentral.showDialog(DialogsCentral.TELEPORTNEW);
			}
			return true;
		}
		if (ehCama(obj)) {
			// Sleeping needs DayCycle state 1 or a sleepy player, and it moves the spawn to the
			// bed; the bed takes the tap either way.
			if (DayCycle.estado == 1 || player.temSono) {
				spawni = i;
				spawnj = j;
				dorme(true, false, 0);
			}
			return true;
		}
		return false;
	}

	private static boolean ehCama(int id) {
		String n = OtherTipos.getName(id);
		// Beds are recognised by the end of their name.
		return n != null && (n.endsWith("BED") || n.endsWith("HAMMOCK") || n.endsWith("CUSHION") || n.endsWith("BEANBAG"));
	}

	private static boolean falaCom(Mob m) {
		// A mob with no action id cannot talk.
		if (m == null || m.thismob == null || m.thismob.idAcao == 0) return false;
		mobFalando = m;
		m.setToSpeak();
		speakBlit.carregaVars(m.thismob.idAcao, m.thismob.seedAcao, m.thismob.randomAux, m.thismob.trader);
		exibindoSpeak = true;
		exibindoFala = true;
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.setToTalk(m.UIDD);
		return true;
	}

	// ======================= back key and pause =======================

	public static void onBack() {
		// Mirrors the touch priority: the top overlay takes the back press, the death screen
		// swallows it, and with nothing open it toggles the pause menu.
		if (menusoffgame) {
			if (carregando || saindo) return;
			if (keyboard.exibindokeyboard) {
				keyboard.exibeTeclado(false);
				return;
			}
			if (menus0.instanciou && DialogsCentral.qual != 0) {
				DialogsCentral.close();
				return;
			}
			menus0.onBack();
			return;
		}
		if (player == null) return;
		if (TutorialManager.exibindoTutorial && !exibindoPause) {
			TutorialManager.onBack();
			return;
		}
		if (keyboard.exibindokeyboard) {
			keyboard.exibeTeclado(false);
			return;
		}
		if (exibindoOvo || dialogEsp.mostrandoscreenpos || dialogEsp.mostrandoscreenwait) {
			dialogEsp.onBack();
			return;
		}
		if (exibindoAchsReached) {
			dialogAchsReached.onBack();
			return;
		}
		if (DialogsCentral.qual != 0) {
			DialogsCentral.close();
			return;
		}
		if (exibindoMultiDats) {
			if (!MultiPlayer.ehCliente()) screenMultiHostDats.onBack();
			else screenMultiClientDats.onBack();
			return;
		}
		if (exibindoOptions) {
			menus0.onBack();
			return;
		}
		if (exibindoMorte) return;
		if (exibindoLivro) {
			showLivro(false);
			return;
		}
		if (exibindoSpeak) {
			releaseTalk();
			return;
		}
		if (exibindoCriativo) {
			inventoryCriativoGui.finish();
			return;
		}
		if (exibindo_invent) {
			gui1.mostrandoInvent(false);
			return;
		}
		if (zoomed) {
			zoom(false);
			return;
		}
		if (dormindoCama) {
			dorme(false, true, 0);
			return;
		}
		if (exibindoPause) despausa();
		else pausaMenu(true);
	}

	private static void pausaMenu(boolean mostrar) {
		// pause and the menu flag move together here, unlike pausa.
		exibindoPause = mostrar;
		pause = mostrar;
		if (mostrar) {
			soltaControles();
			lastInGameTime = getInGameTime(segundos_de_jogo);
		}
		MultiPlayer.pause(mostrar);
	}

	public static void pausa() {
		// Freezes without showing a menu.
		pause = true;
		soltaControles();
		MultiPlayer.pause(true);
	}

	public static void despausa() {
		pause = false;
		exibindoPause = false;
		// 0 so the paused time is not simulated.
		lastFrame = 0;
		MultiPlayer.pause(false);
	}

	public static void DialogPause(boolean pausar, boolean b2) {
		dialog_pause = pausar;
		if (pausar) soltaControles();
		if (gui1 != null) gui1.mostrandoOutro(pausar);
	}

	public static void miniMenuAux(int codigo) {
		if (codigo == 1) pausaMenu(true);
		if (codigo == 2) save(AUTOSAVE, false);
	}

	public static void showOptionsInGame(boolean mostrar) {
		exibindoOptions = mostrar;
		if (mostrar) {
			menus0.setInGame(true);
			// Screen 4 of the off-game menus is the options screen; -1 closes it.
			menus0.setScreen(4);
		} else {
			menus0.setScreen(-1);
			lastFrame = 0;
		}
	}

	public static void mostraMultiPlayerDats(boolean mostrar) {
		exibindoMultiDats = mostrar;
		if (mostrar) {
			if (!MultiPlayer.ehCliente()) screenMultiHostDats.open();
			else screenMultiClientDats.open();
		}
	}

	public static void tutOpen(int codigo) {
		// Codes from the tutorial: 0 opens the inventory, 1 the recipes, 2 achievements, 3 zoom
		// out, 4 closes the inventory, 5 a dialog, 6 zooms in.
		switch (codigo) {
		case 0:
			if (!exibindo_invent) showGUI(null, null, false, false, false);
			break;
		case 1:
			DialogRecipes();
			break;
		case 2:
			DialogAchievement();
			break;
		case 3:
			zoom(true);
			break;
		case 4:
			if (exibindo_invent) gui1.mostrandoInvent(false);
			break;
		case 5:
			if (DialogsCentral.qual != 0) DialogsCentral.close();
			break;
		case 6:
			if (zoomed) zoom(false);
			break;
		}
	}

	// ======================= inventory, containers, items =======================

	public static void showGUI(Bau bau, Forno forno, boolean envil, boolean shop, boolean pig) {
		// A second call while the inventory is open closes it instead.
		if (exibindo_invent) {
			gui1.mostrandoInvent(false);
			return;
		}
		// Held controls and digging stop while the inventory is up.
		soltaControles();
		paraCavar();
		if (bau != null) {
			gui2.setBau(bau, 0, pig);
			exibindo_bau = true;
			last_pos_opened[0] = bau.i;
			last_pos_opened[1] = bau.j;
			if (MultiPlayer.ehMultiPlayer()) MultiPlayer.abriuBau(bau.i, bau.j);
		} else if (forno != null) {
			gui2.setForno(forno);
			exibindo_forno = true;
			last_pos_opened[0] = forno.i;
			last_pos_opened[1] = forno.j;
			if (MultiPlayer.ehMultiPlayer()) MultiPlayer.abriuForno(forno.i, forno.j);
		} else if (envil) gui2.setEnvil();
		else if (shop) gui2.setToShop();
		exibindo_invent = true;
		gui1.mostrandoInvent(true);
	}

	public static void closeInvent() {
		// The chest's own close runs before the flags clear, so a stable can swap its variant.
		if (exibindo_bau) fechoubau();
		if (exibindo_forno) fechouforno();
		exibindo_invent = false;
		exibindo_bau = false;
		exibindo_forno = false;
		gui2.close();
		ShopManager.clear();
		EnvilManager.clear();
	}

	public static void fechoubau() {
		exibindo_bau = false;
		int obj = AllChunks.getItem(last_pos_opened[0], last_pos_opened[1]);
		Bau st = BauManager.getBau(last_pos_opened[0], last_pos_opened[1]);
		if (st != null && OtherTipos.ehStable(obj)) {
			// The variant depends on whether the first slot holds an item; refactObj keeps the
			// container.
			int variante = OtherTipos.getStable(obj, st.quantidadeb[0] > 0 && st.paginab[0] != 0);
			if (variante != obj) refactObj(st.i, st.j, variante);
		}
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.fechouBau(last_pos_opened[0], last_pos_opened[1]);
	}

	public static void fechouforno() {
		exibindo_forno = false;
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.fechouForno(last_pos_opened[0], last_pos_opened[1]);
	}

	public static void showGUICriativo() {
		if (exibindoCriativo) {
			inventoryCriativoGui.finish();
			return;
		}
		if (exibindo_invent) gui1.mostrandoInvent(false);
		soltaControles();
		exibindoCriativo = true;
		inventoryCriativoGui.start();
	}

	public static void exitInventCriativo() {
		exibindoCriativo = false;
	}

	public static void joga_item_no_chao(int itemId, boolean ehBloco, int quantidade, int durabilidade, Book livro, int i, int j,
			boolean forcaGravidade, boolean explodir) {
		float x, y;
		// A negative cell means thrown by the player, from 4 units above the player's position.
		if (i < 0 || j < 0) {
			if (player == null) return;
			x = player.posJPCT.x;
			y = player.posJPCT.y - 4;
		} else {
			x = j * 10f;
			y = i * 10f;
		}
		soltaItem(itemId, ehBloco, quantidade, durabilidade, livro, x, y, i < 0 || j < 0, explodir);
	}

	/** A DroppedItem in the world at (x,y); one thrown by the player (doPlayer) is picked up only after he walks away. */
	private static void soltaItem(int id, boolean ehBox, int quant, int dur, Book livro, float x, float y, boolean doPlayer,
			boolean explodir) {
		if (id == 0 || quant <= 0 || world == null) return;
		DroppedItem dp = PoolObjs.getObj(id, ehBox, world);
		if (dp == null) return;
		dp.translate(x, y);
		// Chunk coordinates are the cell divided by 4: x 125 is cell 12, chunk 3.
		dp.I = (int) (y / 10) / 4;
		dp.J = (int) (x / 10) / 4;
		dp.quantidade = quant;
		dp.durabilidade = dur;
		dp.book = livro;
		// An item the player throws cannot be picked up at once.
		dp.playerpodepegarlogo = !doPlayer;
		if (explodir) dp.explode(1f);
		visible_dps.insert_beginning(dp);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.jogaDP(dp);
	}

	public static int[] joga_invetario(int itemId, int quantidade, boolean ehBloco, boolean b1, boolean b2, int durabilidade, int a,
			int b, int c, int d, DroppedItem origem, Book livro, boolean b3) {
		int[] r = new int[] { 1, 0 };
		if (gui1 == null) return r;
		// Blocks and collectables stack.
		boolean empilha = ehBloco || OtherTipos.isColecionavel(itemId);
		boolean escada = ehBloco ? BlocosTipos.ehEscada(itemId) != 0 : OtherTipos.ehEscada(itemId);
		int resto = gui1.joga_boxes(empilha, ehBloco, itemId, escada, quantidade, durabilidade, livro);
		// Creative keeps only the hotbar and always reports success.
		if (CRIATIVO) return r;
		if (resto > 0) {
			int[] inv = inventory.joga_inventario(resto, itemId, ehBloco, empilha, durabilidade, livro);
			if (inv[0] != 1) {
				r[0] = 0;
				r[1] = inv[1];
			}
		}
		// r is {1, 0} when everything fit, else {0, inv[1]}; the sound plays when anything was
		// taken.
		if (r[0] == 1 || r[1] < quantidade) ManejaEfeitos.pickItem();
		gui1.tocaBot(gui1.selected);
		return r;
	}

	public static int temespaco_invetario(int itemId, int quantidade, int durabilidade, boolean ehBloco, Book livro) {
		boolean empilha = ehBloco || OtherTipos.isColecionavel(itemId);
		boolean escada = ehBloco ? BlocosTipos.ehEscada(itemId) != 0 : OtherTipos.ehEscada(itemId);
		int resto = gui1.temespaco_boxes(empilha, ehBloco, itemId, escada, quantidade, livro);
		// -2 when the hotbar or inventory has room, -1 otherwise.
		if (resto == 0) return -2;
		int[] inv = inventory.temespaco_inventario(resto, itemId, ehBloco, empilha, livro);
		return inv[0] == 1 ? -2 : -1;
	}

	public static void subtract_item() {
		if (!CRIATIVO) gui1.subtractItem();
	}

	/** Gives the item to the player (to the ground when there is no room), as a pickup would. */
	public static void removeuAlgo(int itemId, int quantidade, boolean ehBloco, boolean b1, boolean b2, int i, int j, int n1, int n2,
			Book livro, boolean b4, boolean b5, boolean b6) {
		int[] r = joga_invetario(itemId, quantidade, ehBloco, b1, b2, -1, -1, -1, -1, -1, null, livro, b4);
		// Whatever does not fit drops at the cell.
		if (r[0] == 0 && r[1] > 0) joga_item_no_chao(itemId, ehBloco, r[1], -1, livro, i, j, true, false);
	}

	public static void DialogUpgrade(int itemId, int nivel) {
		if (itemId == 295) {
			// A negative fuel level counts as 0. With capacity 100, fuel 40 and LITROCOMBUSTIVEL
			// 0.5, the price is ceil(60 · 0.5) = 30 coins, never below 1.
			lastCombustivel = craft.durabilidade[3] < 0 ? 0 : craft.durabilidade[3];
			lastCapacidade = Math.max(1, OtherTipos.maxGastavel(craft.pagina[3], false));
			int falta = lastCapacidade - lastCombustivel;
			DialogsCentral.setVas(DialogsCentral.COMBUSTIVEL, falta, Math.max(1, (int) Math.ceil(falta * Precos.LITROCOMBUSTIVEL)));
			DialogsCentral.showDialog(DialogsCentral.COMBUSTIVEL);
		} else if (itemId == 364) {
			DialogsCentral.setVas(DialogsCentral.ENVIL, 100, EnvilManager.calculaPreco());
			DialogsCentral.showDialog(DialogsCentral.ENVIL);
		} else {
			int preco;
			// Chest (12) levels up to 1 cost BAU1, 2 BAU2, higher BAU3; furnaces start one level
			// lower.
			if (itemId == 12) preco = nivel <= 1 ? Precos.BAU1 : nivel == 2 ? Precos.BAU2 : Precos.BAU3;
			else preco = nivel <= 0 ? Precos.FORNO1 : nivel == 1 ? Precos.FORNO2 : Precos.FORNO3;
			DialogsCentral.setVas(DialogsCentral.UPGRADE, itemId, preco);
			DialogsCentral.showDialog(DialogsCentral.UPGRADE);
		}
	}

	private static boolean paga(int preco) {
		// Not enough coins leaves coins untouched and shows the shortage offer.
		if (!coinsgui.hasEnough(preco)) {
			AdControlEspecial.notEnoughMoney(preco, false);
			return false;
		}
		coinsgui.removeCoins(preco);
		ManejaEfeitos.buy(true);
		return true;
	}

	public static void upgrade(int preco) {
		if (!paga(preco)) return;
		if (exibindo_bau) gui2.upgradeCurrentBau();
		else if (exibindo_forno) gui2.upgradeCurrentForno();
	}

	public static void usaEnvil(int preco) {
		// Price 0 (the video reward) skips payment.
		if (preco > 0 && !paga(preco)) return;
		EnvilManager.usaEnvil();
		ManejaEfeitos.envil(true);
	}

	public static void comprouCombustivel(int preco, int quantidade) {
		if (!paga(preco)) return;
		craft.putComb(quantidade);
	}

	public static void abriuTreasure(int preco, int i, int j) {
		if (preco > 0 && !paga(preco)) return;
		TreasureAux.setTreasure(i, j);
	}

	public static void vendeuItem() {
		int preco = ShopManager.calculaPreco();
		if (preco <= 0) return;
		coinsgui.addCoins(preco);
		ShopManager.usaShop();
		ManejaEfeitos.buy(false);
	}

	public static void addArmorToPlayer(int itemId, int slot, int defesa) {
		if (energia == null) return;
		// Id -1 removes the armor of that slot; slot 1 holding 295 gives the jetpack.
		if (itemId == -1) energia.tira_armadura(defesa, slot);
		else energia.add_armadura(defesa, slot);
		if (player != null) {
			if (slot == 1) player.tem_jetpack = itemId == 295;
			player.esse.setArmor(slot, itemId);
		}
	}

	public static void DialogRecipes() {
		boolean forno = false;
		// Searches the 3×3 cells around the player and stops at the first furnace.
		for (int di = -1; di <= 1 && !forno; di++)
			for (int dj = -1; dj <= 1 && !forno; dj++)
				forno = OtherTipos.ehForno(AllChunks.getItem(last_pos[0] + di, last_pos[1] + dj));
		DialogsCentral.showDialog(forno ? DialogsCentral.RECIPESMELTBOOK : DialogsCentral.RECIPEBOOK);
	}

	public static void DialogAchievement() {
		DialogsCentral.showDialog(DialogsCentral.ACHIEVEMENTS1);
	}

	public static void showLivro(boolean mostrar) {
		exibindoLivro = mostrar;
		if (mostrar) {
			livroAtual = gui1.getBookItem();
			// Without a held book an empty one is shown.
			if (livroAtual == null) livroAtual = new Book("");
			livros.carregaLivro(livroAtual);
			soltaControles();
		} else livroAtual = null;
	}

	public static void closeCompletouAchs() {
		exibindoAchsReached = false;
	}

	// ======================= world objects =======================

	private static final ArrayList<World> multWorlds = new ArrayList<World>();

	/** A world of its own for another player's sprites (PlayerDumb.init clears it and draws it itself). */
	public static World getMultWorld() {
		// copiaCamera gives these worlds the camera each frame, and liberaMundo forgets them.
		World w = new World();
		synchronized (multWorlds) {
			multWorlds.add(w);
		}
		return w;
	}

	public static DynamicsWorld getPhysicsWorld() {
		if (fisica == null) fisica = new DynamicsWorld();
		return fisica;
	}

	public static void resetLumi() {
		lumiReset = true;
	}

	/** Same cell, another object id (lit furnace, bigger chest, stable state): the container stays. */
	public static void refactObj(int i, int j, int novoObjId) {
		ManageChunksMultiplayer.addObjMultiplayer(novoObjId, i, j, true);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.addObj(i, j, novoObjId, true);
	}

	public static void addDirectObj(int objId, int i, int j) {
		ManageChunksMultiplayer.addObjMultiplayer(objId, i, j, false);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.addObj(i, j, objId, false);
	}

	public static void deleteObj(int i, int j) {
		ManageChunksMultiplayer.remObjMultiplayer(i, j);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.remObj(i, j);
	}

	public static void zoom(boolean afastar) {
		// Ignored without a player or when already in the asked state.
		if (afastar == zoomed || player == null) return;
		zoomed = afastar;
		soltaControles();
		paraCavar();
		if (afastar) {
			// Zooming out raises the camera halfway toward the far height and starts ThreadToZoom,
			// which fills farobjs.
			camera.addAltura(fb, (ALTURA_CAM_FAR - GameConfigs.ALTURA_CAM) / 2f, player.posJPCT.x, player.posJPCT.y, true);
			water.setZoomed(true, player.posJPCT.x);
			new Thread(new ThreadToZoom()).start();
		} else {
			camera.setAltura(GameConfigs.ALTURA_CAM);
			camera.moveHorizontal(player.posJPCT);
			water.setZoomed(false, 0);
			synchronized (farobjs) {
				farobjs.clear();
			}
			// Far objects leave world; groups loaded only for the far view are saved unless the
			// chunk manager holds them.
			for (Object3D o : farNoMundo) world.removeObject(o);
			farNoMundo.clear();
			synchronized (loaded) {
				for (Integer g : loaded) {
					if (!cv.esta_carregado(g)) SDManage.saveGrupoChunk(g, true);
				}
				loaded.clear();
			}
			lumiReset = true;
		}
	}

	public static void scaleZoom(float delta) {
		if (zoomed) camera.addAltura(fb, delta, player.posJPCT.x, player.posJPCT.y, true);
	}

	public static void moveZoom(float dx, float dy) {
		if (zoomed) camera.addPos(player.posJPCT.x, player.posJPCT.y, dx, dy);
	}

	public static void SaveandShare() {
		int[] px = fb.getPixels();
		// The bitmap has the framebuffer's size and pixel order.
		Bitmap b = Bitmap.createBitmap(px, fbW, fbH, Bitmap.Config.ARGB_8888);
		SDManage.shareImage(b, main, context);
	}

	public static DPtoSave[] getListToSave() {
		ArrayList<DPtoSave> l = new ArrayList<DPtoSave>();
		if (visible_dps != null) {
			visible_dps.reset();
			Object o;
			while ((o = visible_dps.getNext()) != null) l.add(new DPtoSave((DroppedItem) o));
		}
		return l.toArray(new DPtoSave[0]);
	}

	public static void ativouTNT(int i, int j, int aux) {
		ManejaEfeitos.starttnt(j * 10, i * 10);
		explode(i, j, 3);
	}

	/** An explosion of strength forca at cell (i,j): animation, damage (through visible_explosion), blocks. */
	private static void explode(int i, int j, int forca) {
		showAnimExpl(i, j, forca);
		ManejaEfeitos.explode(j * 10, i * 10);
		// The 3×3 square of front blocks around the cell is destroyed; forca reaches the animation
		// and the multiplayer message.
		for (int di = -1; di <= 1; di++)
			for (int dj = -1; dj <= 1; dj++)
				if (AllChunks.getBlockTipo(i + di, j + dj, 1) != 0) cv.destroiSimples(i + di, j + dj, 1, true);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.explode(i, j, (byte) forca, true, true, true, true);
		resetLumi();
	}

	public static void flechaexplosiva(float x, float y, boolean acertouMob) {
		// The explosion lands on the cell holding the arrow's position.
		explode(linha(y), coluna(x), 2);
	}

	public static void showAnimExpl(int i, int j, int tipo) {
		Explosion e = PoolObjs.getExplosion();
		if (e == null) return;
		e.i = i;
		e.j = j;
		// The strength is at least 1.
		e.forca = tipo <= 0 ? 1 : tipo;
		e.reset();
		if (e.obj != null) {
			e.obj.clearTranslation();
			e.obj.translate(j * 10f, i * 10f, -12f);
		}
		visible_explosion.insert_beginning(e);
	}

	public static void splatBlood(int i, int j, float x, float y, boolean flag1, boolean flag2) {
		if (!GameConfigs.showBlood || gotaSangue == null) return;
		gotaSangue.splat(x, y, longe(x, y));
	}

	public static void splatWater(float intensidade, float x, float y, boolean b1, boolean b2, boolean b3, int i, int j) {
		if (gotaSangue == null) return;
		gotaSangue.splatWater(x, y, longe(x, y));
		if (b3) ManejaEfeitos.splash();
		else ManejaEfeitos.splashOutros(intensidade >= 1, (int) x, (int) y);
	}

	private static boolean longe(float x, float y) {
		// 60 units is six cells.
		return player == null || Math.abs(player.posJPCT.x - x) > 60 || Math.abs(player.posJPCT.y - y) > 60;
	}

	public static void pescaPeixe() {
		// Even odds between the two fish.
		int peixe = Math.random() < 0.5 ? 285 : 286;
		removeuAlgo(peixe, 1, false, false, false, last_pos[0], last_pos[1], 0, 0, null, true, false, true);
		Achievements.fezO(22);
	}

	// ======================= player and mobs =======================

	public static void restart(boolean semPagar) {
		if (player == null) return;
		// semPagar applies the death penalties; otherwise the life was paid for.
		if (semPagar) aplicaDeathPenalities();
		exibindoMorte = false;
		energia.reset_coracao();
		energia.reset_fome();
		SimpleVector p = new SimpleVector(spawnj * 10f, spawni * 10f, -10);
		player.restart(p);
		camera.moveHorizontal(p);
		MultiPlayer.morreu(false);
		lastFrame = 0;
	}

	/** Death without the video: lost XP and the hotbar/inventory dropped where the player died. */
	public static void aplicaDeathPenalities() {
		ManejaXP.applyDeathPenality();
		// XP is always lost; items are kept in creative, or with the pro keep option.
		if (CRIATIVO || GameConfigs.ehtop && GameConfigs.PRO_KEEPITENS) return;
		int i = last_pos[0], j = last_pos[1];
		// The four hotbar slots, then the inventory, drop with a burst at the death cell.
		for (int k = 0; k < 4; k++) {
			if (gui1.has_item_box[k]) joga_item_no_chao(gui1.item_box[k], gui1.is_block_box[k], gui1.quant_box[k], gui1.durab_box[k],
					gui1.book[k], i, j, true, true);
		}
		gui1.clear();
		for (int k = 0; k < inventory.pagina.length; k++) {
			if (inventory.pagina[k] != 0 && inventory.quantidade[k] > 0) joga_item_no_chao(inventory.pagina[k], inventory.pagina_aux[k],
					inventory.quantidade[k], inventory.durabilidade[k], inventory.book[k], i, j, true, true);
		}
		inventory.clear();
	}

	public static void playerToPos(int i, int j, boolean teleporte) {
		if (player == null) return;
		// Teleports are in two steps: the animation starts here and terminouTeleporte lands the
		// player.
		if (teleporte) {
			teleI = i;
			teleJ = j;
			player.setToTeleporte(false, last_pos[0], last_pos[1]);
		} else {
			player.setPos(j * 10f, i * 10f);
			player.releasePlayer();
			camera.moveHorizontal(player.posJPCT);
			lumiReset = true;
		}
	}

	private static int teleI = -1, teleJ = -1;

	public static void terminouTeleporte() {
		if (teleI < 0) return;
		player.setPos(teleJ * 10f, teleI * 10f);
		player.setToTeleporte(true, teleI, teleJ);
		camera.moveHorizontal(player.posJPCT);
		teleI = teleJ = -1;
		lumiReset = true;
	}

	public static void dorme(boolean dormir, boolean b2, int n) {
		if (player == null) return;
		dormindoCama = dormir;
		ManejaEfeitos.bed(!dormir);
		player.dorme(dormir, spawni, spawnj);
		if (dormir) {
			// Single player sleeps through at once: morning comes, the player wakes, and the bed
			// was already set as spawn. In multiplayer only the host ends the night, once everyone
			// sleeps.
			soltaControles();
			if (MultiPlayer.ehMultiPlayer()) {
				MultiPlayer.setToWake();
				if (MultiPlayer.todosDormindo() && MultiPlayer.ehHost()) wakeFinally();
			} else {
				player.setSono(false);
				amanhece();
				dormindoCama = false;
				player.dorme(false, spawni, spawnj);
				ManejaEfeitos.bed(true);
			}
		} else player.setSono(false);
	}

	/** Sleeping skips to the next morning: the clock runs the hours left, so the day count and the ticks go on. */
	private static void amanhece() {
		float s = DayCycle.SEGUNDO_INICIAL - DayCycle.segundo_atual;
		// s is the seconds until SEGUNDO_INICIAL, plus a day when it has passed: initial 21600 at
		// current 30000 gives -8400 + SEGUNDOS_POR_DIA.
		DayCycle.processa(s > 0 ? s : s + GameConfigs.SEGUNDOS_POR_DIA);
	}

	public static void wakeFinally() {
		noGL(new Runnable() {
			public void run() {
				amanhece();
				if (dormindoCama) dorme(false, true, 0);
			}
		});
	}

	public static void wakeCliente() {
		wakeFinally();
	}

	public static void acertouMob(Mob m, int tipo, boolean morreu, int dano, int i, int j, float x, float y, int dir) {
		last_dt_lutou = System.currentTimeMillis();
		if (!morreu && dano > 0) numbers.showNumber(dano, x, y);
		ManejaEfeitos.hurtMob(tipo, (int) x, (int) y);
		if (morreu && em_alguma_quest && questblit.quest != null) questblit.quest.killedAMob(tipo);
	}

	public static void mataMob(int i, int j, float x, float y, int tipo, int corSangue, boolean critico, boolean picaretaTipoX,
			boolean soPicareta) {
		// On a client the host handles kills.
		if (MultiPlayer.ehCliente()) return;
		int[] loot = MobsValues.getLoot(tipo);
		// The loot comes in triples {1 if block, id, quantity}; k + 2 < length stops at a partial
		// triple.
		for (int k = 0; k + 2 < loot.length; k += 3) {
			if (loot[k + 1] != 0 && loot[k + 2] > 0) joga_item_no_chao(loot[k + 1], loot[k] == 1, loot[k + 2], -1, null, i, j, true, true);
		}
		int d = MobsValues.getDinero(tipo);
		if (d > 0) coinsgui.addCoins(d);
		// Crossing a level updates the energy display.
		if (!CRIATIVO && ManejaXP.addPoints(MobsValues.getXP(tipo))) {
			ManejaEfeitos.levelup();
			energia.setNewLevel(ManejaXP.levelAtual);
		}
		if (MobsValues.getXP(tipo) > 0) LeaderBoardsAux.matouAgressiveMob();
		bodyexpl.explode(x, y, tipo);
	}

	public static void atiraEmPlayer(float x, float y) {
		if (player == null) return;
		int dir = player.posJPCT.x >= x ? 1 : -1;
		float dx = player.posJPCT.x - x, dy = player.posJPCT.y - y;
		// d is at least 1, so a shot from the player's own spot does not divide by zero. With the
		// player 40 right and 30 below, the speed is (24, 18 - 8).
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d < 1) d = 1;
		PoolObjs.startAlgo(357, true, x, y, dir, dx / d * 30f, dy / d * 30f - 8f, false);
	}

	public static DragonFlame showFlame(float x, float y, int dir) {
		DragonFlame f = PoolObjs.getDragonFlame();
		if (f == null) return null;
		f.reset();
		f.setPosDir(x, y, dir);
		f.setVisibility(true);
		flames.add(f);
		return f;
	}

	private static void boss(int tipo, int i, int j) {
		if (mm == null) return;
		ManejaEfeitos.startBoss(tipo, j * 10, i * 10);
		// Bosses start with full hearts at the cell.
		mm.addMobVisivel(ManageMobs.MOB_ADD, tipo, i, j, MobsValues.getMaxCoracoes(tipo), DayCycle.tiques, DayCycle.tiques, 0f, 0f, 0, 0, 0,
				null);
	}

	public static void summonBoss1(int i, int j) {
		boss(MobsValues.BOSS1, i, j);
	}

	public static void summonBossZombie(int i, int j) {
		boss(MobsValues.BOSS2, i, j);
	}

	public static void summonBossSekelton(int i, int j) {
		boss(MobsValues.BOSS3, i, j);
	}

	public static void summonSlimeBoss(int i, int j) {
		boss(MobsValues.BOSS4, i, j);
	}

	public static void spawnWereWolf(int i, int j) {
		temWereWolf = true;
		ManejaEfeitos.startWolf(i * 10, j * 10);
		if (mm != null) mm.addMobVisivel(ManageMobs.MOB_ADD, MobsValues.WEREWOLF, i, j, MobsValues.getMaxCoracoes(MobsValues.WEREWOLF),
				DayCycle.tiques, DayCycle.tiques, 0f, 0f, 0, 0, 0, null);
	}

	/** Spawner asks on a quarter of its surface rolls: a boss only at night, rarely, one at a time. */
	private static void bossAleatorio(int tipo, int i, int j) {
		// 1% per call, only in DayCycle state 1, never in creative, and never while one of that
		// type is visible.
		if (mm == null || CRIATIVO || DayCycle.estado != 1 || mm.getQuantMobVis(tipo) > 0 || Math.random() > 0.01) return;
		boss(tipo, i, j);
	}

	public static void spawnBossSkeletonAleatorio(int i, int j) {
		bossAleatorio(MobsValues.BOSS3, i, j);
	}

	public static void spawnBossZombieAleatorio(int i, int j) {
		bossAleatorio(MobsValues.BOSS2, i, j);
	}

	/** Picks up animal_mob_aux (action with empty hand while one stands on the player's cell). */
	private static boolean pegaMob() {
		if (carregado != null || animal_mob_aux == null || player == null) return false;
		// Carrying needs a minimum XP level.
		if (ManejaXP.levelAtual < GameConfigs.LEVEL_TO_CARRY_MOB) return false;
		carregado = animal_mob_aux;
		carregado.setToCarry(true, player.posJPCT, false);
		player.carregando_animal = true;
		return true;
	}

	public static boolean soltaMob() {
		if (carregado == null) return false;
		boolean r = carregado.setToCarry(false, player.posJPCT, false);
		ManejaEfeitos.soltaAnimal(carregado.tipo);
		carregado = null;
		if (player != null) player.carregando_animal = false;
		return r;
	}

	public static void entraEmDomacao(Mob m) {
		domando = true;
		mobDomando = m;
		soltaControles();
		MiniGameDomar.setNewTipo();
	}

	private static Mob mobDomando, vaiMontar;

	public static void saiDeDomacao(boolean sucesso) {
		domando = false;
		MiniGameDomar.finished();
		// Mob 42 becomes mount 43; any other becomes 56.
		if (sucesso && mobDomando != null && player != null) monta(mobDomando, mobDomando.tipo == 42 ? 43 : 56);
		mobDomando = null;
	}

	/** The player gets on m as mount montaria (43 ostrich, 56 pig); m leaves the world while ridden. */
	private static void monta(Mob m, int montaria) {
		// The mount keeps the mob's hearts (3 when it has no data), and freemontaria takes the mob
		// out of the world.
		player.montariacoracoes = m.thismob != null ? m.thismob.coracoes : 3;
		player.monta_animal(true, false, false, montaria, m.thismob != null ? m.thismob.idAcao : 0);
		m.freemontaria = true;
	}

	private static int leiteResultado;

	public static void vaiTirarLeite(int itemResultado) {
		milking = true;
		leiteResultado = itemResultado;
		soltaControles();
	}

	public static void terminoudeleite(boolean sucesso) {
		milking = false;
		if (sucesso) {
			// The held item is used up, and the result goes to the player or to the ground.
			subtract_item();
			removeuAlgo(leiteResultado, 1, false, false, false, last_pos[0], last_pos[1], 0, 0, null, true, false, true);
		}
	}

	public static void cowNotReady() {
		addToPrint("...", GameConfigs.RGB_WARN);
	}

	// ======================= quests and talk =======================

	public static boolean mobDeuAQuest(Mob m) {
		return em_alguma_quest && questblit.quest != null && questblit.quest.eh_desse_mob(m);
	}

	public static void MobDaQuestapareceu(Mob m) {
		destBussolaI = m.i;
		destBussolaJ = m.j;
	}

	public static void MobDaQuestEscondeu() {
	}

	public static void completouQuestAtual() {
		if (!em_alguma_quest || questblit.quest == null) return;
		QuestBase q = questblit.quest;
		// The prize drops at the player when the inventory is full.
		em_alguma_quest = false;
		removeuAlgo(q.prize, q.quant, q.ehBlocoPrize, false, false, last_pos[0], last_pos[1], 0, 0, null, true, false, true);
		LeaderBoardsAux.completouQuest();
		questblit.quest = null;
	}

	public static void cancelQuest(int motivo) {
		em_alguma_quest = false;
		exibindoMenuAvancadoQuest = false;
		questblit.quest = null;
	}

	public static void loadQuest(QuestBase q) {
		if (q != null) questblit.setQuest(q);
		else questblit.quest = null;
		em_alguma_quest = q != null;
	}

	public static void releaseTalk() {
		exibindoSpeak = false;
		exibindoFala = false;
		if (mobFalando != null && MultiPlayer.ehMultiPlayer()) MultiPlayer.freeTalk(mobFalando.UIDD);
		mobFalando = null;
		mob_quest_aux = null;
	}

	public static void releaseTrade(int resultado) {
		SpeakTradeBlit t = speakTradeBlit;
		// Only result 1 acts: a video offer plays a video for coins, a quest offer builds the
		// quest from the mob's action data, and a trade happens only if tiraItem could take the
		// price. The talk closes in every case.
		if (resultado == 1) {
			if (t.ehVideo) showRewarderVideo(t.quantOut, 0, 0, VIDEOPERCOIN);
			else if (t.ehQuest && mobFalando != null && mobFalando.thismob != null) {
				QuestBase q = ActionCreator.getQuest(mobFalando.thismob.idAcao, mobFalando.thismob.seedAcao);
				if (q != null) {
					q.id_mob = mobFalando.thismob.tipo;
					q.id_acao = mobFalando.thismob.idAcao;
					q.seed_acao = mobFalando.thismob.seedAcao;
					q.random_aux = mobFalando.thismob.randomAux;
					loadQuest(q);
				}
			} else if (tiraItem(t.idIn, t.ehBoxIn, t.quantIn)) {
				t.comprou();
				removeuAlgo(t.idOut, t.quantOut, t.ehBoxOut, false, false, last_pos[0], last_pos[1], 0, 0, null, true, false, true);
				ManejaEfeitos.buy(true);
			}
		}
		releaseTalk();
	}

	/** Takes quant of the item from the hotbar and inventory; false (nothing taken) if there is not enough. */
	private static boolean tiraItem(int id, boolean ehBox, int quant) {
		if (CRIATIVO) return true;
		// Counts first and takes only when the total is enough, hotbar before inventory, so a
		// failed trade takes nothing; creative trades free.
		int tem = 0;
		for (int k = 0; k < 4; k++)
			if (gui1.has_item_box[k] && gui1.item_box[k] == id && gui1.is_block_box[k] == ehBox) tem += gui1.quant_box[k];
		for (int k = 0; k < inventory.pagina.length; k++)
			if (inventory.pagina[k] == id && inventory.pagina_aux[k] == ehBox && inventory.quantidade[k] > 0) tem += inventory.quantidade[k];
		if (tem < quant) return false;
		for (int k = 0; k < 4 && quant > 0; k++) {
			if (gui1.has_item_box[k] && gui1.item_box[k] == id && gui1.is_block_box[k] == ehBox) {
				int q = Math.min(quant, gui1.quant_box[k]);
				gui1.subtractItem(k, q);
				quant -= q;
			}
		}
		for (int k = 0; k < inventory.pagina.length && quant > 0; k++) {
			if (inventory.pagina[k] == id && inventory.pagina_aux[k] == ehBox && inventory.quantidade[k] > 0) {
				int q = Math.min(quant, inventory.quantidade[k]);
				inventory.subtractItem(k, q);
				quant -= q;
			}
		}
		return true;
	}

	// ======================= ads and rewarded videos =======================

	public static void showRewarderVideo(int quantidade, int i, int j, int tipo) {
		videoTipo = tipo;
		videoQuant = quantidade;
		videoI = i;
		videoJ = j;
		// VIDEONONE shows a plain video, any other type one with a reward.
		if (tipo == VIDEONONE) AdControlEspecial.showVideo();
		else AdControlEspecial.showVideoRecomp();
	}

	public static void noRewarderVideo() {
		addToPrint("NO VIDEO", GameConfigs.RGB_WARN);
		if (videoTipo == VIDEODEAD) videoTipo = -1;
	}

	/** UI thread (AdControl.onResumeGame): only records the answer for the GL thread. */
	public static void respostaRewVideo(boolean completou) {
		// An answer with no video pending is ignored.
		if (videoTipo < 0) return;
		respostaVideo = completou ? 1 : 2;
	}

	private static void aplicaVideo() {
		boolean ok = respostaVideo == 1;
		respostaVideo = 0;
		int tipo = videoTipo;
		videoTipo = -1;
		if (!ok || player == null) return;
		// The reward is applied on the GL thread, and only for a completed video with a world
		// running.
		if (tipo == VIDEODEAD) restart(false);
		else if (tipo == VIDEOPERTIME) liberaCreativoTime(false);
		else if (tipo == VIDEOPERCOIN) coinsgui.addCoins(videoQuant > 0 ? videoQuant : AdControlEspecial.QuantosCoinsPorVideo);
		else if (tipo == VIDEOPREMIO) dialogEsp.abriuOvo();
		else if (tipo == VIDEOTREASURE) abriuTreasure(0, videoI, videoJ);
		else if (tipo == VIDEOENVIL) usaEnvil(0);
	}

	public static void resetpartvideoaux() {
		videoTipo = VIDEONONE;
	}

	public static void showOvo() {
		noGL(new Runnable() {
			// Each call toggles the prize screen, opened fresh.
			public void run() {
				if (dialogEsp == null) return;
				exibindoOvo = !exibindoOvo;
				if (exibindoOvo) dialogEsp.resetOvo();
				dialogEsp.showOvo(exibindoOvo);
				if (exibindoOvo) soltaControles();
			}
		});
	}

	public static void showDialogSpc(boolean mostrar, boolean comVideo) {
		temDialogSpc = mostrar;
		ganhovideoSpc = comVideo;
		if (mostrar && dialogEsp != null) dialogEsp.reset();
	}

	public static void showdialogbanner() {
		temDialogBanner = true;
	}

	public static void showPosScreen(final boolean mostrar) {
		noGL(new Runnable() {
			public void run() {
				if (dialogEsp == null) return;
				dialogEsp.mostrandoscreenpos = mostrar;
				if (mostrar) soltaControles();
			}
		});
	}

	public static void showPreVideo() {
		if (dialogEsp == null) return;
		dialogEsp.showPreVideo();
		showDialogSpc(true, false);
	}

	public static void showWaitScreen(boolean mostrar) {
		if (dialogEsp != null) dialogEsp.mostrandoscreenwait = mostrar;
	}

	public static void lockTimeCreative() {
		if (dialogEsp == null) return;
		dialogEsp.mostrandorewvideocriat = true;
		showDialogSpc(true, AdControl.hasDisponibel(AdControl.REWVIDEO));
	}

	public static void liberaCreativoTime(boolean premium) {
		criativoTimeAux.liberaTempo(premium);
		ManejaEfeitos.liberatime();
	}

	// ======================= multiplayer hooks =======================

	public static void conectou() {
		showConnectingScreen(false);
	}

	public static void newPlayer(final int id, final String nome) {
		noGL(new Runnable() {
			public void run() {
				if (terminal != null) terminal.addMsg(nome + " +");
				// next frame: after the host's CONECTION_MSG to the new player
				if (MultiPlayer.isThisHost && id != MultiPlayer.IDServer) MultiPlayer.sendWordToPlay(id);
			}
		});
	}

	public static void desconectou(final int id, final String nome) {
		noGL(new Runnable() {
			public void run() {
				if (terminal != null) terminal.addMsg(nome + " -");
			}
		});
	}

	public static void leftHost() {
		noGL(new Runnable() {
			public void run() {
				addToPrint("HOST LEFT", GameConfigs.RGB_WARN);
			}
		});
	}

	public static void refused(final String motivo) {
		noGL(new Runnable() {
			public void run() {
				DialogsCentral.exibindoconecting = false;
				if (main != null) main.runOnUiThread(new Runnable() {
					public void run() {
						main.showToastLong(motivo);
					}
				});
			}
		});
	}

	public static void showConnectingScreen(boolean b) {
		DialogsCentral.exibindoconecting = b;
	}

	public static void showWaitingForHost(boolean b) {
		DialogsCentral.exibindowaitinghost = b;
	}

	public static void trataCabideMultiPlayer(int p0, int p1, int bbb, int idd, int hh, int a, int cx, int cy) {
		// Updates the chest's content, then rebuilds the objects of its chunk if it is active.
		Bau b = BauManager.getBau(p0, p1);
		if (b != null) BauManager.setItemMultiPlayer(b, bbb, idd, hh == 1, a, cx, null, cy);
		refazObjs(p0, p1);
	}

	private static void refazObjs(int i, int j) {
		// Chunk indices are the cell divided by LARGURA.
		MatrixChunk mc = AllChunks.getMatrixChunk(i / ChunkValues.LARGURA, j / ChunkValues.LARGURA);
		if (mc != null && mc.ativo && objetos != null) MatrixChunkFuncs.LoadObjs(mc, objetos, mc.I, mc.J, false, true);
	}

	public static void trataMolduraMultiPlayer(int pos, int head32, int estadoImagem, int laOnde, Book b) {
		// pos packs i * lado + j: with lado 400, pos 1205 is (3, 5).
		int lado = ChunkValues.NCHUNKS * ChunkValues.LARGURA, i = pos / lado, j = pos % lado;
		Bau bau = BauManager.getBau(i, j);
		if (bau != null) BauManager.setItemMultiPlayer(bau, laOnde, head32, false, estadoImagem, -1, b, 0);
		refazObjs(i, j);
	}

	// ======================= tangible objects (signs, teleporters, latex taps) =======================

	public static ObjetoPaupavel getObjetoPaupavel(ArrayList<ObjetoPaupavel> lista, int index) {
		if (lista == null || index < 0 || index >= lista.size()) return null;
		return lista.get(index);
	}

	public static int getObjetoPaupavelIndex(ArrayList<ObjetoPaupavel> lista, int i, int j) {
		if (lista == null) return -1;
		// The first entry on that cell, or -1.
		for (int k = 0; k < lista.size(); k++) {
			ObjetoPaupavel o = lista.get(k);
			if (o.i == i && o.j == j) return k;
		}
		return -1;
	}

	private static ArrayList<ObjetoPaupavel> listaDe(int tipo) {
		// Signs and latex taps have their own lists; null means a teleporter.
		if (tipo == 294) return placas;
		if (tipo == 344 || tipo == 351) return latex;
		return null;
	}

	public static void addObjetoPaupavel(int tipo, int i, int j, String texto, int valuesAux, Object extra, boolean local) {
		ObjetoPaupavel o = new ObjetoPaupavel();
		o.tipo = tipo;
		o.i = i;
		o.j = j;
		o.text = texto;
		o.values_aux = valuesAux;
		ArrayList<ObjetoPaupavel> l = listaDe(tipo);
		// A teleporter placed here with time left waits in teleportesToActivate; remote or ready
		// ones go straight to teleportes.
		if (l == null) l = valuesAux > 0 && local ? teleportesToActivate : teleportes;
		// An entry on the same cell is replaced, so each cell holds one entry per list.
		int k = getObjetoPaupavelIndex(l, i, j);
		if (k >= 0) l.set(k, o);
		else l.add(o);
		if (local && MultiPlayer.ehMultiPlayer()) MultiPlayer.addObjPaupavel(tipo, i, j, texto, valuesAux);
		if (l == teleportes || l == teleportesToActivate) DialogsCentral.refreshTeleport();
	}

	public static void removeObjetoPaupavel(int objId, int i, int j) {
		ArrayList<ObjetoPaupavel> l = listaDe(objId);
		if (l != null) removeDe(l, i, j);
		else if (objId == 293 || objId == 0) {
			removeDe(teleportes, i, j);
			removeDe(teleportesToActivate, i, j);
		}
	}

	private static void removeDe(ArrayList<ObjetoPaupavel> l, int i, int j) {
		int k = getObjetoPaupavelIndex(l, i, j);
		if (k >= 0) l.remove(k);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList getAllObjsPaupavel() {
		// Copies in a fixed order; loadAllObjsPaupavel reads the same four positions back.
		ArrayList dados = new ArrayList();
		dados.add(new ArrayList<ObjetoPaupavel>(teleportes));
		dados.add(new ArrayList<ObjetoPaupavel>(teleportesToActivate));
		dados.add(new ArrayList<ObjetoPaupavel>(placas));
		dados.add(new ArrayList<ObjetoPaupavel>(latex));
		return dados;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void loadAllObjsPaupavel(ArrayList dados) {
		if (dados == null || dados.size() < 4) return;
		teleportes = (ArrayList<ObjetoPaupavel>) dados.get(0);
		teleportesToActivate = (ArrayList<ObjetoPaupavel>) dados.get(1);
		placas = (ArrayList<ObjetoPaupavel>) dados.get(2);
		latex = (ArrayList<ObjetoPaupavel>) dados.get(3);
	}

	public static boolean unlockTeleporte(int preco, int i, int j) {
		// Only a teleporter still counting down can be unlocked, and only once paid.
		int k = getObjetoPaupavelIndex(teleportesToActivate, i, j);
		if (k < 0) return false;
		if (!paga(preco)) return false;
		teleportesToActivate.get(k).values_aux = 0;
		checaTeleportes(0);
		if (MultiPlayer.ehMultiPlayer()) MultiPlayer.ativaTeleporte(i, j);
		return true;
	}

	public static void UnlockAllTeleports() {
		for (ObjetoPaupavel o : teleportesToActivate) o.values_aux = 0;
		checaTeleportes(0);
	}
}
