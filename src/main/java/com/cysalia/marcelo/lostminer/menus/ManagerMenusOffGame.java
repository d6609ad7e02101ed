/*
 * Drives the menus shown outside a running game. It draws a splash, the menu screens, a loading
 * screen and a dialog into a jPCT FrameBuffer, and sends touch and back events to the screen that
 * tela_atual selects. The constructor builds only the splash and rate screens. While preLoad is
 * set, blit shows the splash and starts a thread running carregaAll, which builds every other
 * screen and then sets instanciou. Setting tela_atual to -1 through iniciaNovoJogo or continuaJogo
 * makes later blit calls start a thread that calls MRenderer.initGame, which reports progress
 * through percent. breakLoading and resetToBack return to the menus.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.TelaSaidaAux;
import com.cysalia.marcelo.lostminer.menus.offgame.Dialog2;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.menus.offgame.Screen1;
import com.cysalia.marcelo.lostminer.menus.offgame.Screen2;
import com.cysalia.marcelo.lostminer.menus.offgame.Screen3;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenAdjustControle;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenLeaderBoards;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinCloud;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinLocal;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinOld;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenOptions;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenPremium;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenPro;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenSkinChoose;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenSoundOptions;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenSplash2;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;
import com.cysalia.marcelo.lostminer.utils.Logger;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.MemoryHelper;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ManagerMenusOffGame {
	
	
	/**
	 * Screen ids compared against tela_atual in blit, touch and onBack. The other ids (0, 1, 2, 4,
	 * 5, 7) are written as literals in those methods.
	 */
	public static int TELASAIDA = -66;
	public static int skinaux = 9;
	public static int soundaux = 10;
	public static int joingame = 11;
	public static int localgame1 = 102;
	public static int localgame2 = 103;
	public static int pros = 22;
	public static int leaderboars = 21;
	

	/**
	 * Counts frames since the game-start thread was launched. The thread starts only while this is
	 * 0, so each start request launches one thread. resetToBack sets it back to 0.
	 */
	private static long loadl=0;

	//fontes 
	public AGLFont glFont;
	public AGLFont glFont2;
	public AGLFont glFont3;
	public Rectangle r;
	
	//telas
	public Screen1 screen1;
	public Screen2 screen2;
	public Screen3 screen3;
	public ScreenOptions screenOptions;
	public ScreenMultiJoinLocal screenclientaux=null;
	public ScreenMultiJoinOld screenjoinold=null;
	public ScreenSoundOptions screenSoundOptions;
	public ScreenPro screenPro;
	public ScreenAdjustControle screenControlOptions;
	public ScreenPremium screenpremium;
	public ScreenSkinChoose screenskin;
	public ScreenMultiJoinCloud screennearby;
	public ScreenLeaderBoards screenlb;
	public ScreenSplash2 screenTitle;
	private Dialog2 dialog;
	
	//rate
	private MenuRate rate;
	private static TelaSaidaAux telasaidaaux;

	
	private int destHeightb;
	private int destWidthb;
	
	private int destXb;
	
	private int destYb;
	
	public Activity main;


	private int destW;
	
	
	private int destX;
	
	
	private int destY;
	
	private int destWidth;
	
	private int destHeight;
	

	/**
	 * Thread running InitGameRunnable. breakLoading interrupts it if loading has not finished.
	 */
	private Thread last_init;
	
	public boolean showingrate=false;
	
	public boolean iniciou=false; 
	
	/**
	 * Volatile because the loader thread sets it at the end of carregaAll, while touch reads it on
	 * the input side to avoid reaching screens that are still null.
	 */
	public volatile boolean instanciou=false; 


	private Texture guis2 = null;

	private Texture title = null;
 
	/**
	 * Selects the screen that blit draws and that touch and onBack address. The value -1 means a
	 * game is being started.
	 */
	public int tela_atual = 0;
	
	//version
	public String version = null;
	
	//contexto
	public Context context;
	
	//dialogo
	private boolean showingdialog1=false;
	private String m1="";	private String m2="";
	private String m3="";
	
	
	String control;
	String caco="";
	
	

	//resources
	public Resources res;
	
	//preferences
	public SharedPreferences preferences;
	
	//exit
	private static boolean exiting=false;
	
	//fundo
	int n = 1;
	
	

	/**
	 * While true, blit draws only the splash and touch forwards only to it. resetToBack is where
	 * it gets cleared.
	 */
	public boolean preLoad = false;

	/**
	 * Guards the preload loader so it starts once. blit sets it before starting the thread, and
	 * carregaAll sets it again when it finishes.
	 */
	public volatile boolean mandoucarregar = false;

	/**
	 * Counts splash frames. The loader starts when this reaches 1, so the first splash frame is
	 * drawn before loading begins.
	 */
	private int mandoucarregaraux = 0;

	private boolean iniciouloading = false;

	private long dtini = 0;

	private long anim = 0;

	

	public RGBColor cor = new RGBColor(23,23,23);

	private boolean loading_aux = false;

	/**
	 * Background rectangle, computed on the first blit call and shared by blit and blitFundo2.
	 */
	private int tamA=0;
	private int tamB=0;
	private int X=0;
	private int Y=0;



	/**
	 * Two-stage start flags. iniciaJogo is the request; iniciaJogo2 is set one frame later, once
	 * the loading state is active.
	 */
	private boolean iniciaJogo=false;
	private boolean iniciaJogo2=false;
	private long seed;
	private boolean continua=false;
	private String t1;
	private String t2;
	private boolean multiplayer=false;
	
	public boolean ingame=false;

	/**
	 * Load progress from 0 to 1, written from the loading path and read each frame by
	 * blit_loading.
	 */
	private volatile float percentage=0;
	
	


	public boolean retrievingfiles=false;

	
	
	/**
	 * Receives the context, resources, preferences and activity that are later handed to every
	 * screen built in carregaAll.
	 */
	public ManagerMenusOffGame(Context mycontext, Resources res,
			SharedPreferences preferences,Activity main) {
		
		
		this.main = main;

		this.res = res;
		
		this.preferences = preferences;
		
		this.context = mycontext;
		
		// Tile width used on the first blit to compute the tile count n.
		destW = GameConfigs.getCorrecterTam(16);

		caco = mycontext.getString(R.string.versionControl);
		
		
		try {
			// version stays null when the package lookup fails, and that null is passed on to the
			// splash and Screen1.
			this.version = mycontext.getPackageManager().getPackageInfo(mycontext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}


		try {
			m1 = new String(Base64.decode("QSBjcml0aWNhbCBwYXJ0IG9mIHlvdXIgcGFja2FnZSB3YXMgYWx0ZXJlZCwgcGxlYXNlIGRvd25sb2FkIHRoaXMgZ2FtZSBmcm9tIEdvb2dsZSBQbGF5IHRvIGZpeCB0aGlzIGlzc3VlIQ=="));
			m2 = new String(Base64.decode("T0s="));
			m3 = new String(Base64.decode("RVhJVA=="));

			control = new String(Base64.decode("MTM="));
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}
		
		
		// glFont2 takes MRenderer.glFont3 and glFont3 takes MRenderer.glFont2, so the local names
		// do not match the renderer's.
		glFont = MRenderer.glFont;
		glFont2 = MRenderer.glFont3;
		
		glFont3 = MRenderer.glFont2;
		
		r = new Rectangle();
		
		
		
		guis2 = TextureManager.getInstance().getTexture("guis2");
		title = TextureManager.getInstance().getTexture("title");
		screenTitle = new ScreenSplash2(glFont3,glFont,version,r,this);

		rate = null;
		rate = new MenuRate(glFont,r,res);
		telasaidaaux = new TelaSaidaAux();
		

		// Starts in splash mode with the loader not yet requested. blit launches it on the second
		// frame.
		preLoad = true;
		
		mandoucarregar = false;
		mandoucarregaraux = 0;
		
		// Square size of the spinning gear drawn by blit_loading.
		destWidth = GameConfigs.getCorrecterTam(12);
		destHeight = destWidth;
		
	}
	
	

	
	/**
	 * Needs carregaAll to have run, since it calls screen2 and screenclientaux. It clears every
	 * start and loading flag so the next tela_atual of -1 begins fresh at loadl 0, and unpauses
	 * the renderer.
	 */
	public void resetToBack()
	{

		screen2.listDirs();
		screenclientaux.reset();
		showingdialog1= false;

		preLoad = false;
		mandoucarregar = false;
		mandoucarregaraux = 0;
		iniciaJogo2=false;
		iniciaJogo=false;
		loadl=0;
		percentage=0;
	
		loading_aux=false;


		MRenderer.pause=false;


	}
	
	
	int fbH;

	int fbW;
	
	private int posXcab1 = 235;
	private int posXcab2= 313;
	private int posYcab = 259;
	private int posYcabSombra = 312;
	
	private int posXcorpo1=1;
	private int posXcorpo2=79;
	private int posXcorpo3=157;
	private int posYcorpo = 259;
	private int posYcorpoSombra = 376;
	
	private long dtaux=0;
	private long dtaux2=0;
	private int frame=0;
	



	/**
	 * Draws the scaled title plus an animated character. elapsed time is added to dtaux2, and
	 * every 100 ms frame advances 0→1→2→3→0. The body column cycles through posXcorpo1, 2, 3 and
	 * then 2 again. Relies on fbW set by the first blit.
	 */
	public void blit_title(FrameBuffer buffer, int centralY, int width) {
		
		if(dtaux == 0) dtaux = System.currentTimeMillis();
		
		long tm = System.currentTimeMillis() - dtaux;
		dtaux = System.currentTimeMillis();
		
		dtaux2+=tm;
		
		if(dtaux2 >= 100){
			dtaux2=0;
			frame++;
			if(frame >= 4)
				frame=0;
		}

		

		
		// Everything scales from the 512-wide source: width 1024 gives fix 2 and a title height of
		// 360. The head then sits at X+568, size 154x104, with its shadow offset 16.
		float fix = width/512.0f;
		
		int titleagorah = (int) (180.0f*width/512.0f);
		
		int X = fbW/2 - width/2;
		
		buffer.blit(title, 0, 0, X, centralY, 512, 180, width, titleagorah, 10, false);
		
		int pY= (int) (centralY - 3.0f*fix);
		int pX= (int) (X+284.0f*fix);
		int pW = (int) (77.0f*fix);
		int pH= (int) (52.0f*fix);
		
		int cpY= pY + pH;
		int cpW = (int) (77.0f*fix);
		int cpH= (int) (116.0f*fix);
		
		int sombra = (int) (8.0f*fix);
		
		boolean achou = false;
		
		// GameConfigs.evento values 1 to 3 choose an alternate head sprite; any other value falls
		// back to the posXcab1 head. Each sprite is drawn as a shadow (transparency 5, offset by
		// sombra) and then drawn opaque on top.
		if(GameConfigs.evento == 1){
			buffer.blit(title, posXcab2, posYcabSombra, pX+sombra, pY+sombra, 77, 52, pW, pH, 5, false);
			buffer.blit(title, posXcab2, posYcab, pX, pY, 77, 52, pW, pH, 10, false);
			achou = true;
		}
		
		if(GameConfigs.evento == 2){
			buffer.blit(title, 313, 418, pX+sombra, pY+sombra, 77, 52, pW, pH, 5, false);
			buffer.blit(title, 313, 365, pX, pY, 77, 52, pW, pH, 10, false);
			achou = true;
		}
		
		if(GameConfigs.evento == 3){
			buffer.blit(title, 235, 418, pX+sombra, pY+sombra, 77, 52, pW, pH, 5, false);
			buffer.blit(title, 235, 365, pX, pY, 77, 52, pW, pH, 10, false);
			achou = true;
		}
		
		
		
		if(!achou){
			buffer.blit(title, posXcab1 , posYcabSombra, pX+sombra, pY+sombra, 77, 52, pW, pH, 5, false);
			buffer.blit(title, posXcab1, posYcab, pX, pY, 77, 52, pW, pH, 10, false);
		}
		
	
		
		
		switch(frame){
		case 0: 
			buffer.blit(title, posXcorpo1 , posYcorpoSombra, pX+sombra, cpY+sombra, 77, 116, cpW, cpH, 5, false);
			buffer.blit(title, posXcorpo1, posYcorpo, pX, cpY, 77, 116, cpW, cpH, 10, false);
			break;
			
		case 1:
			buffer.blit(title, posXcorpo2 , posYcorpoSombra, pX+sombra, cpY+sombra, 77, 116, cpW, cpH, 5, false);
			buffer.blit(title, posXcorpo2, posYcorpo, pX, cpY, 77, 116, cpW, cpH, 10, false);
			break;
			
		case 2:
			buffer.blit(title, posXcorpo3 , posYcorpoSombra, pX+sombra, cpY+sombra, 77, 116, cpW, cpH, 5, false);
			buffer.blit(title, posXcorpo3, posYcorpo, pX, cpY, 77, 116, cpW, cpH, 10, false);
			break;
		case 3:
			buffer.blit(title, posXcorpo2 , posYcorpoSombra, pX+sombra, cpY+sombra, 77, 116, cpW, cpH, 5, false);
			buffer.blit(title, posXcorpo2, posYcorpo, pX, cpY, 77, 116, cpW, cpH, 10, false);
			break;
			
		}
		
	}
	
	
	/**
	 * Draws the loading screen: cleared background, status text, a spinning gear and a progress
	 * bar. The layout is computed once per instance on the first call, since iniciouloading is
	 * never reset here.
	 */
	public void blit_loading(FrameBuffer buffer)
	{
		
		//fundo
		buffer.clear(cor);
		
		
		
		if(!iniciouloading){
			
			dtini = System.currentTimeMillis();
			iniciouloading = true;
			
			r = glFont.getStringBounds(Textos.getString(R.string.ui27), r);
			
			destX = buffer.getWidth()/2 - destWidth/2;
			destY = buffer.getHeight()/2 - destHeight -r.height + destHeight/4;
			
			destWidthb = buffer.getWidth()/5;
			destXb = (buffer.getWidth()-destWidthb)/2;
			destHeightb = GameConfigs.getCorrecterTam(6);
			
			destYb = buffer.getHeight()/2 +r.height/4;
		}
		
		
		
		// Advances the gear one frame every 100 ms. anim wraps from 4 to 0, and YRode picks the
		// matching sprite row.
		if(System.currentTimeMillis() - dtini >= 100){
			anim += 1;
			dtini = System.currentTimeMillis();
		}
		
		if(anim == 4) anim = 0;
		
		int YRode = 0;
		
		
		if(anim == 0){
			YRode=63;
		}

		if(anim == 1){
			YRode=79;
		}
		
		if(anim == 2){
			YRode=94;
		}
		
		if(anim == 3){
			YRode=110;
		}
		
		
		//texto
		
		
		if(MRenderer.loadinggame){
			
			String xtt = Textos.getString(R.string.ui26);
	
			r = glFont.getStringBounds(xtt, r);
			
			// While files are being retrieved, the ui27c text replaces ui27 and is centred on its
			// own measured width.
			if(!retrievingfiles){
			glFont.blitString(buffer, Textos.getString(R.string.ui27), buffer.getWidth()/2-r.width/2, buffer.getHeight()/2, 10, RGBColor.WHITE, false);
			}else{
				r = glFont.getStringBounds(Textos.getString(R.string.ui27c), r);
				glFont.blitString(buffer, Textos.getString(R.string.ui27c), buffer.getWidth()/2-r.width/2, buffer.getHeight()/2, 10, RGBColor.WHITE, false);
			}
		}else{
			String s = Textos.getString(R.string.ui26b);
			
			r = glFont.getStringBounds(s, r);
			glFont.blitString(buffer, Textos.getString(R.string.ui27b), buffer.getWidth()/2-r.width/2, buffer.getHeight()/2, 10, RGBColor.WHITE, false);
		}
		
		

		
		
		//rode dentada
		buffer.blit(guis2, 240, YRode,destX,destY, 16, 16, destWidth, destHeight, 10, false);
				
		//contorno barra
		buffer.blit(guis2, 250, 139, destXb, destYb, 6, 6, destWidthb, destHeightb, -1, false);
		
		//barra progresso
		buffer.blit(guis2, 250, 133, destXb, destYb, 6, 6, (int) (percentage*destWidthb), destHeightb, -1, false);
		
	}
	

	/**
	 * Redraws the background rectangle only on non-PC builds. It uses the rectangle computed by
	 * the first blit.
	 */
	public void blitFundo2(FrameBuffer buffer)
	{
		if(MRenderer.notPC)
			buffer.blit(guis2, 53, 91, X, Y, 10, 5, tamB, tamA, -1, false);
	}
	
	/**
	 * Per-frame entry point. The exit screen takes precedence over the splash, and the splash
	 * takes precedence over the menus. Rate and exit overlays clear the buffer after the screens
	 * are drawn.
	 */
	public void blit(FrameBuffer buffer, float PartialTick) {
		
		
		
		if(!iniciou)  //primeira iteracao
		{
			fbW = buffer.getWidth();
			fbH = buffer.getHeight();
			// Number of destW tiles across the screen, plus one to cover the remainder.
			n = fbW/destW;
			n = n+1;

			dialog = null;

			dialog = new Dialog2(glFont2, glFont2, buffer, m1, m2, m3);
			
			iniciou=true;
		
			// The background is 2:1 and sized to cover the screen. At 1280x720, 144 > 128, so
			// tamA=720, tamB=1440 and X=-80. At 2400x1080, 216 < 240, so tamB=2400, tamA=1200 and
			// Y=-60.
			if( ((float)fbH/5.0f) > (float)((float)fbW/10.0f)){//Y
				tamA = fbH;
				tamB =  (int)Math.ceil(tamA * 2);
				Y = 0;
				X = (fbW-tamB)/2;
			}else{//X
				tamA =  (int)Math.ceil(fbW/2.0f);
				tamB = fbW;
				X = 0;
				Y = (fbH-tamA)/2;
			}
		}
		
		
		
		if(tela_atual == TELASAIDA)
		{
			
			telasaidaaux.blit(buffer);
			
		}
		else if (preLoad)
		{
			
			screenTitle.blit(buffer, X,Y,tamB,tamA);
			

			
			// Starts the loader thread with this buffer on the second splash frame. mandoucarregar
			// blocks any later launch.
			if(mandoucarregaraux>=1 && !mandoucarregar){
				mandoucarregar = true;
				
				new Thread(new Load0Runnable(buffer)).start();
			}
			mandoucarregaraux++;

		}
		else
		{
			
			// The background is skipped once loading has begun or a start has been requested. The
			// main screen uses sprite row 101 and every other screen uses row 91.
			if(!loading_aux)
				if(!iniciaJogo && MRenderer.notPC){


					if(tela_atual == 0){
						buffer.blit(guis2, 53, 101,X,Y, 10, 5, tamB, tamA, -1, false);
					}else{
						buffer.blit(guis2, 53, 91,X,Y, 10, 5, tamB, tamA, -1, false);
					}
					
				}
						

			
			if(tela_atual == 0) screen1.blit(buffer);
			
			if(tela_atual == 1) screen2.blit(buffer);
			
			if(tela_atual == 2) screen3.blit(buffer);
			
			if(tela_atual == 4) screenOptions.blit(buffer);
			
			if(tela_atual == 5) screenpremium.blit(buffer);
			
			if(tela_atual == 7) screenControlOptions.blit(buffer);
			
			if(tela_atual == localgame1) screenclientaux.blit(buffer,PartialTick);
			
			if(tela_atual == localgame2) screenjoinold.blit(buffer,PartialTick);
		
			if(tela_atual == skinaux) screenskin.blit(buffer,PartialTick);
			
			if(tela_atual == soundaux) screenSoundOptions.blit(buffer); 

			if(tela_atual == pros) screenPro.blit(buffer); 
			
			if(tela_atual == joingame) screennearby.blit(buffer,PartialTick);
			
			if(tela_atual == leaderboars) screenlb.blit(buffer);
			

			
			
			if(tela_atual == -1){
				
				// The first frame after a start request only switches to the loading state. On the
				// next frame, with loadl at 0, a new game creates its directory and gets its seed,
				// while a continued game keeps the seed from continuaJogo. That frame pauses the
				// title music and starts the init thread; later frames only count.
				if(iniciaJogo2)
				{
					
					if(loadl==0){
						
						if(!continua){
							seed = SDManage.createAndSetUniqueDir(t1,t2,multiplayer);
						}
						
						
						ManejaEfeitos.pauseMusicTitle();
						
						last_init = new Thread(new InitGameRunnable(continua,seed));
						last_init.start();
						
					}
					loadl++;
					
				} 
				else if(iniciaJogo)
				{

					loading_aux=true;
					iniciaJogo2=true;
				}
				
			}
			
			
			
			// The dialog is drawn over the current screen and is built on the first blit.
			if(showingdialog1) dialog.blit(buffer);
			
		}
	
		
		if(showingrate){
			buffer.clear();
			rate.blit(buffer);
		}
		if(exiting){
			buffer.clear();
		}
		

		
	}
	
	
	/**
	 * Interrupts the init thread only while it has not finished, then returns to the menus through
	 * resetToBack.
	 */
	public void breakLoading()
	{

		if(last_init!=null && !finishedloading){
			last_init.interrupt();
			last_init=null;
		}
		
		
		finishedloading = false;


		
		resetToBack();


	}
	
	private boolean finishedloading = false;
	
	/**
	 * Runs on the Load0Runnable thread. Textures, dialogs and the activity's initia come before
	 * the screens, and every screen shares the same fonts and the Rectangle r. The flags are set
	 * last so touch only reaches the screens after all of them exist.
	 */
	public void carregaAll(FrameBuffer buffer)
	{

		System.out.println("criando");
		
		MRenderer.iniciaTextures(1);

		DialogsCentral.init(glFont3,glFont,buffer);
		
		((LostMiner)main).initia();
			
		
		screen1 = new Screen1(glFont, glFont2, glFont3, r, res, ManagerMenusOffGame.this,version,context,main);

		screen2 = new Screen2(glFont, glFont2, r, res, ManagerMenusOffGame.this);

		screen3 = new Screen3(context, glFont,glFont2,r,res, ManagerMenusOffGame.this);

		screenOptions = new ScreenOptions(glFont, glFont2, r, res, ManagerMenusOffGame.this);

		screenSoundOptions = new ScreenSoundOptions(glFont, glFont2, r, res, ManagerMenusOffGame.this, preferences);
		
		screenPro = new ScreenPro(glFont, glFont2, r, res, ManagerMenusOffGame.this, preferences);
		
		screenControlOptions = new ScreenAdjustControle(glFont, glFont2, r, res, ManagerMenusOffGame.this, preferences);

		screenpremium = new ScreenPremium(glFont, glFont2, r, res, ManagerMenusOffGame.this, preferences);
		
		screenskin = new ScreenSkinChoose(glFont,r,res, ManagerMenusOffGame.this,preferences);
		// The skin screen is pre-warmed with the buffer from the frame that started loading.
		screenskin.preWarm(buffer);
		
		screenclientaux = new ScreenMultiJoinLocal(context, glFont, glFont2,glFont3, r,res,ManagerMenusOffGame.this);
		
		screennearby = new ScreenMultiJoinCloud(glFont, glFont2, glFont3, r,res, ManagerMenusOffGame.this);
		
		screenjoinold = new ScreenMultiJoinOld(context, glFont, glFont2, r,res,ManagerMenusOffGame.this);
		
		screenlb = new ScreenLeaderBoards(glFont, glFont2, glFont3, r, res, ManagerMenusOffGame.this);
		
		
		ManejaEfeitos.initAll();
		
		MemoryHelper.compact();
		
		mandoucarregar = true;
		instanciou = true;
	}
	
	

	
	/**
	 * Clears iniciou so the next blit recomputes the layout and rebuilds the dialog. Requires
	 * carregaAll to have completed, since every screen is dereferenced.
	 */
	public void release_menus()
	{

		iniciou=false;
		screen1.release();
		screen2.release();
		screen3.release();
		screenOptions.release();
		screenpremium.release();
		screenskin.release();
		screenControlOptions.release();
		screenSoundOptions.release();
		screenPro.release();
		screennearby.release();
		screenlb.release();
		screenclientaux.release();
		screenjoinold.release();

	}
	
	/**
	 * Takes effect on the next blit and the next touch or back event. Any value not matched there
	 * draws nothing but the background.
	 */
	public void setScreen(int screen)
	{
		tela_atual = screen;
	}
	

	
	public void setInGame(boolean in)
	{
		this.ingame = in;
	}
	
	public void resetMenus()
	{
		
		tela_atual = 0;
		iniciaJogo = false;
		iniciaJogo2 = false; 
		continua = false;
		loading_aux = false;

	}
	
	/**
	 * Requests a new game: path and skin are stored for SDManage.createAndSetUniqueDir, and the
	 * multiplayer flag is read now. The actual start happens over the next blit frames.
	 */
	public void iniciaNovoJogo(String path,String skin, boolean criativo) {
		
		
		tela_atual = -1;
		iniciaJogo = true;
		continua = false;
		this.t1 = path;
		this.t2 = skin; 
		this.multiplayer = MultiPlayer.ehMultiPlayer();
		
		MRenderer.CRIATIVO = criativo;
	}
	/**
	 * Requests continuing a saved game whose seed is passed as path. With continua true, blit
	 * skips creating a directory.
	 */
	public void continuaJogo(long path, boolean criativo) {
		
		tela_atual = -1;
		iniciaJogo = true;
		continua = true; 
		this.seed = path;
		
		MRenderer.CRIATIVO = criativo;
	}
	
	
	
	/**
	 * Sets exiting first, so blit clears the buffer and both touch methods ignore input. It then
	 * releases every screen.
	 */
	public void exit()
	{
		exiting = true;
		MRenderer.sair();
		release_menus();
	}
	
	
	/**
	 * Gesture input with two points. Only the skin screen consumes it, and nothing reaches it
	 * while the rate or exit screen is active.
	 */
	public void touch(boolean b1,boolean b2, float x, float y, float x2, float y2, boolean longe) {
		
		if(showingrate || exiting) return;
		
		if(tela_atual == skinaux) screenskin.touch(b1,  b2,  x,  y,  x2,  y2, longe);
	}
	
	
	/**
	 * Input is ignored before the first blit or during exit. The rate screen takes all input while
	 * shown, the splash takes it during preload, and it is dropped until carregaAll finishes.
	 */
	public void touch(int pointerId, boolean action, float X, float Y)
	{
		
		if(!iniciou || exiting) return; 
		
		
		if(!showingrate)
		{
			
			if(preLoad)
			{
				screenTitle.touch(pointerId, action, X, Y, true);
				return;
			}
			

			
			if(!instanciou) return;
			
			if(tela_atual == 0) screen1.touch(pointerId, action, X, Y);
			
			if(tela_atual == 1) screen2.touch(pointerId, action, X, Y);
			
			if(tela_atual == 2) screen3.touch(pointerId, action, X, Y);
			
			if(tela_atual == 4) screenOptions.touch(pointerId, action, X, Y);
			
			if(tela_atual == 5) screenpremium.touch(pointerId, action, X, Y);
			
			if(tela_atual == 7) screenControlOptions.touch(pointerId, action, X, Y);
			
			if(tela_atual == localgame1) screenclientaux.touch(pointerId, action, X, Y);
			
			if(tela_atual == localgame2) screenjoinold.touch(pointerId, action, X, Y);
			
			if(tela_atual == skinaux) screenskin.touch(pointerId, action, X, Y);
			
			if(tela_atual == soundaux) screenSoundOptions.touch(pointerId, action, X, Y);
			
			if(tela_atual == pros) screenPro.touch(pointerId, action, X, Y);
			
			if(tela_atual == joingame) screennearby.touch(pointerId, action, X, Y);
			
			if(tela_atual == leaderboars) screenlb.touch(pointerId, action, X, Y);
			
			// A release (action false) with pointerId other than -2 asks the dialog which button
			// was let go. -1 means none; 1 opens the store through LostMiner.p2; any other id
			// calls Logger.quit. Presses and moves are forwarded to the dialog.
			if(showingdialog1){
				if(!action && pointerId != -2){
					int id = dialog.soltou();
					
					
					
			if(id != -1){
				if(id==1){
					
					showingdialog1 = false;
					
					LostMiner.p2.sendToMarket();

				}else{
					
					showingdialog1 = false;
					
					Logger.quit(context);
					
					
				}
			}
				}
				else 
				{
					
					dialog.touch(pointerId, action, X, Y);
				}
			}

			
		}
		else
		{
			rate.touch(pointerId, action, X, Y);
		}
	}
	
	/**
	 * Back navigation. During preload the event goes to the splash with its last flag false. Most
	 * screens map to a parent: 1, 3, 5, pros and leaderboards go to 0; 2 goes to 1; 7, sound and
	 * skin go to 4; the local join screen goes to the join screen, which goes to 1.
	 */
	public void onBack(){
		
		
		if(preLoad)
		{
			screenTitle.touch(0, false, 0, 0, false);
			return;
		}
		
		// On the main screen, back first closes the info panel, then opens the quit dialog, then
		// quits. If the screens were never built, it exits directly.
		if(tela_atual == 0 ){
			if(screen1 != null){
				if(screen1.exibindoinfo){
					screen1.showInfo(false);
				}else{
					if(!screen1.showingdialog){
						screen1.showDialog(true, false);
					}else{
						screen1.proceedToQuit();
					}
				}
			}else{
				exit();
			}
		
		}
		if(tela_atual == 1){
			if(screen2.onBack()){
				tela_atual = 0;
			}
		}
		else if(tela_atual == 2){
			if(screen3.onBack()){
				screen3.closeScreen();
				tela_atual = 1;
				
			}
		}else if(tela_atual == 3){
			tela_atual = 0;
		}else if(tela_atual == 4){
			if(ingame){
				
				MRenderer.showOptionsInGame(false);
				
			}else{
				tela_atual = 0;
			}
		}
		else if(tela_atual == 5 || tela_atual == pros){
			if(tela_atual == pros) screenPro.closeScreen();
			tela_atual = 0;
		}
		else if(tela_atual == 7){
			tela_atual = 4;
		}else if (tela_atual == 8){
			tela_atual = 1;
		}
		else if(tela_atual == soundaux)
		{
			screenSoundOptions.closeScreen();
			tela_atual = 4;
		}
		else if(tela_atual == skinaux)
		{
			// Back is ignored while the skin screen is waiting or has shown its ad.
			if(!screenskin.waiting && !ScreenSkinChoose.showedad){
				screenskin.reentrou = false;
				tela_atual = 4;
			}
		}
		else if(tela_atual == localgame1)
		{
			screenclientaux.closeScreen();
			tela_atual = joingame;
		}
		else if(tela_atual == joingame)
		{
			tela_atual = 1;
			ScreenMultiJoinCloud.refresh(false);
			ScreenMultiJoinCloud.selected = -1;
		}
		else if(tela_atual == leaderboars)
		{
			tela_atual = 0;
		}
		else if(tela_atual == localgame2)
		{
			ScreenMultiJoinOld.discovering = false;
			tela_atual = 1;
		}
	}
	
	/**
	 * Keeps only increases, so the bar never moves backwards. Reports of 0.4 then 0.3 leave
	 * percentage at 0.4; resetToBack sets it to 0.
	 */
	public void percent(float percent) {
		
		if(percent >  percentage) percentage = percent;
	
		
	}



	/**
	 * Carries the buffer from the frame that launched it into carregaAll on a separate thread.
	 */
	public class Load0Runnable implements Runnable
	{
		
		FrameBuffer fb;
		
		public Load0Runnable(FrameBuffer fb)
		{
			this.fb = fb;
			
		}
		
		
		@Override
		public void run() {
			carregaAll(fb);
		}

	}

	/**
	 * Copies the continue flag and seed when created, so later changes to continua or seed do not
	 * affect a running start. finishedloading becomes true only after initGame returns, and
	 * breakLoading checks it before interrupting.
	 */
	public class InitGameRunnable implements Runnable{
		
		private boolean c=false;
		private long s;
		
		public InitGameRunnable(boolean c, long s){
			
			this.c = c;
			this.s = s;
		}


		@Override
		public void run() {
			finishedloading = false;
			MRenderer.initGame(c,s);
			finishedloading = true;
		}
		
	}


	/**
	 * Same scale as blit_title's title height: lw 1024 gives 360.
	 */
	public int getTitleHeight(int lw) {
		
		return (int) (180.0f*lw/512.0f);
		
	} 



	
}
