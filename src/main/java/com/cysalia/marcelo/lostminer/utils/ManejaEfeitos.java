/*
 * Plays the game's sound effects, title music, rain loop and vibrations through static methods
 * that share one set of static fields. init must run first: it reads the music, sound and
 * vibration switches from the default shared preferences, sizes the slot table mSoundPoolMap2,
 * starts the sound and vibration worker threads, creates the title and rain Ogg devices, and loads
 * the button clicks; initAll then starts a separate loader thread. Each effect method builds a
 * slot from a base index field plus offsets (a random variant, a category times 5), takes volume
 * and stereo pan from one of the getVol overloads, and queues a SomAux on the sound thread or a
 * duration on the vibration thread. posRender wakes either thread when its queue is not empty, and
 * release frees the two Ogg devices.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Plantas;

import java.io.IOException;
import java.util.Random;

public class ManejaEfeitos {
	public static final int TIPO_INGAME=1;
	public static final int TIPO_LAYOUT=0;

	private static Context contexto;
	private static MyOggAudioDevice musicdevice_title;
	private static MyOggAudioDevice rain_aux;
	/**
	 * Sound worker created by init; play methods reach into its mSoundPool, its soundToadd queue
	 * and its freeSomAux recycle list directly, so nothing here can play before init.
	 */
	private static ThreadToSound tsom;
	/**
	 * Vibration worker created by init; durations are appended to its vibrateToAdd list and it is
	 * woken from posRender.
	 */
	private static ThreadToVibrate tvib;
	public static AssetManager aMan;
	/**
	 * Monitor for preInit, so the click sounds are loaded by one caller at a time and then skipped
	 * while jahCarregou1 stays true.
	 */
	public static Object lockLoad=new Object();
	/**
	 * Default duration queued to the vibration thread by retira, put, plantGrass, destroiPlanta
	 * and the plant effects heard near the player.
	 */
	public static int usualTime=32;

	/**
	 * Both flags are cleared by init; preInit sets jahCarregou1 once the click sounds are queued
	 * for loading.
	 */
	public static volatile boolean jahCarregou1 = false;
	public static volatile boolean jahCarregou2 = false;
	
	private static Random rnd=new Random();
    /**
     * Maps a slot number to the id that mSoundPool.load returned for that sound; every effect
     * reads mSoundPoolMap2[slot] and passes that id on. Slots never loaded hold 0.
     */
    public static int [] mSoundPoolMap2;
	/**
	 * Base slots into mSoundPoolMap2. preInit fills botao_in, botao_in2 and botao_minifull from
	 * the running counter index; the effect methods add variant and category offsets to these
	 * bases, so each group's sounds must sit in consecutive slots.
	 */
	public static int digs,water,pick,coins,shears,quebra,bau,porta,botao_in,index,bed,
	botao_in2,achievement,bloco_abaixo_player=0,inicio_step,
	inicio_plantas,egghit,offer,
	prev_step=-1,lixo,bodyhit,lvlup,forno,arrow1,arrow2,rod,
	anvil,expl,buy_sounds,photo,milk,teleportin,teleportout,
	wolf,pinta,rain,thunder,queima,bad,fly1,fly2,groundhit,
	bown,bowp,bows,jetpack,botao_minifull,breakbox,
	playerair,playerburp,playerdeath,playerdrink,playereat,playerhurt,playerstair,throw1,tnt_on;
	/**
	 * Base slot for each mob sound group, indexed by the values inicioMob returns; allocated with
	 * 14 entries by soundInit, which matches inicioMob's highest entry, mobs[13].
	 */
	public static int []mobs;


	/**
	 * Passed to the ThreadToSound constructor as the limit on sounds played at once.
	 */
	public static int maxSonsConcorrentes=8;
	
	/**
	 * Alternates between 0 and 1 in leite, so consecutive milk sounds take slots milk and milk+1
	 * in turn.
	 */
	public static int m=0;
	private static int lastfly=0;
	public static boolean chuvendo=false;
	
	/**
	 * Size of mSoundPoolMap2; every base plus offset has to stay below 300.
	 */
	private static int sounpoolsize=300;
	

	
	/**
	 * Time of the last press or pressMini down event; the release branch of either method measures
	 * against it, so the two share one timestamp.
	 */
	private static long time_pressed=0;
	/**
	 * Shared result buffer of both getVol overloads: [0] volume, [1] left pan, [2] right pan.
	 * Callers must read it before calling getVol again.
	 */
	private static float [] vol_aux=new float[3];
	


	
	/**
	 * Slot numbers passed as stopslot and saveslot to mSoundPoolplay: pickItem uses 1 (last_pick's
	 * value), hurt uses lastJId, hurtMob uses lasthurt.
	 */
	private static final int lastiddig=0;
	private static final int last_pick=1;
	
	private static final int lastJId=2;
	private static final int lasthurt=3;

	public static boolean playMusic=true;
	public static boolean playSound=true;
	public static boolean playVibrate=true;
	
	/**
	 * Rain volume multiplier set by setChuvaAltura; startChuva and stopChuva reset it to 0, so
	 * rain stays silent until setChuvaAltura raises it.
	 */
	private static float percent_vol=1.0f;

	/**
	 * Boundary on the x axis used by the block-coordinate getVol: a sound on the other side of it
	 * from the player gets per set to 0.
	 */
	public static int NIVELMAR=ChunkValues.NIVELMAR;
	
	
	
	/**
	 * Resets the load counter and flags before preInit runs, so a second init reloads the click
	 * sounds into a fresh slot table starting at slot 0.
	 */
	public static void init(Activity act,Context contexto2) {
		ManejaEfeitos.index=0;
		jahCarregou1=false;
		jahCarregou2=false;
		ManejaEfeitos.contexto=contexto2;
		aMan=ManejaEfeitos.contexto.getAssets();
        // Each switch defaults to on when its key has never been stored.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(act);
        playMusic= sharedPref.getBoolean("musichab",true);
        playSound= sharedPref.getBoolean("soundhab",true);
           playVibrate= sharedPref.getBoolean("vibhab",true);
               
        // Replaces the slot table, so any slots loaded through an earlier init are dropped and
        // must be loaded again.
        mSoundPoolMap2=new int[sounpoolsize];
        // The sound thread must exist before preInit, because addSound loads through
        // tsom.mSoundPool.
        tsom=new ThreadToSound(contexto2,maxSonsConcorrentes);
        tsom.start();
        tvib=new ThreadToVibrate(contexto2);
        tvib.start();
        // The title and rain devices are created here even when music or sound is off, so
        // setPlayMusic and setPlaySound find them later.
        ManejaEfeitos.createMusicTitle();
        createRain();
        preInit();
    	
	}
	
	/**
	 * Starts the device first and then hands it the theme path under the configured music asset
	 * folder; playMusicTitle and resumeMusicTitle later start playback.
	 */
	private static void createMusicTitle()
	{
		musicdevice_title=new MyOggAudioDevice();
        musicdevice_title.start();
        musicdevice_title.setOgg(GameConfigs.getMusicDirAssets()+"/theme.ogg");
	}
	
	private static void createRain()
	{
		rain_aux=new MyOggAudioDevice();
		rain_aux.start();
		rain_aux.setOgg("sounds/weather/rain.ogg");
	}
	
	/**
	 * With music switched off, reports ready at once so callers waiting on the theme can go on;
	 * otherwise false until the device exists and sets prepared.
	 */
	public static boolean isMusicePrepared()
	{
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				return ManejaEfeitos.musicdevice_title.prepared;
			}
		}
		else
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the flag kept by the play, resume, pause and stop methods, not the device's own
	 * state; isPlayingMusicTitle asks the device instead.
	 */
	public static boolean isMusicPlaying()
	{
		return wasPlayingIntro;
	}
	
	/**
	 * Passes true to the device's start while resumeMusicTitle passes false; both set
	 * wasPlayingIntro only when music is on and the device exists.
	 */
	public static void playMusicTitle(){
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				ManejaEfeitos.musicdevice_title.start(true);
				wasPlayingIntro=true;
			}
		}
	}
	public static void resumeMusicTitle(){
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				ManejaEfeitos.musicdevice_title.start(false);
				wasPlayingIntro=true;
			}
		}
	}
	
	public static void pauseMusicTitle(){
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				ManejaEfeitos.musicdevice_title.pause();
				wasPlayingIntro=false;
			}
		}
	}

	public static void stopMusicTitle(){
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				ManejaEfeitos.musicdevice_title.stop_music();
				wasPlayingIntro=false;
			}
		}
	}

	/**
	 * Opens the asset, loads it into the sound thread's pool at priority 1 and stores the returned
	 * sound id at slot index1. On an IOException the trace is printed and the slot keeps its old
	 * value, 0 in a fresh table.
	 */
	public static void addSound(int index1,String name)
	{
		try {
			AssetFileDescriptor afd = aMan.openFd(name);
			mSoundPoolMap2[index1]= ManejaEfeitos.tsom.mSoundPool.load(afd, 1);
			afd.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	

    /**
     * Each call starts another ThreadToLoadSound, so a second call begins another loader thread.
     */
    public static void initAll() {
      	soundInit();
    }
    
    /**
     * Guarded by lockLoad and jahCarregou1. init clears the flag, so each new pool and map get the
     * button clicks again at the same indexes.
     */
    private static void preInit(){

			// Load order fixes the layout: click_in at botao_in, click_out at botao_in+1,
			// click_in2 at botao_in2, click_out2 at botao_in2+1, mini_click_full at
			// botao_minifull. press and pressMini rely on the +1 neighbours.
			synchronized (lockLoad) {
				if(!jahCarregou1)
				{
						    ManejaEfeitos.botao_in=index;
						    ManejaEfeitos.addSound(index++,"sounds/other/click_in.ogg");
						    ManejaEfeitos.addSound(index++,"sounds/other/click_out.ogg");
						    ManejaEfeitos.botao_in2=index;
						    ManejaEfeitos.addSound(index++,"sounds/other/click_in2.ogg");
						    ManejaEfeitos.addSound(index++,"sounds/other/click_out2.ogg");
						    ManejaEfeitos.botao_minifull=index;
						    ManejaEfeitos.addSound(index++,"sounds/other/mini_click_full.ogg");
				
					jahCarregou1=true;
		    	}
			}
    }
    
    /**
     * Allocates mobs only when null, so later calls keep the same array and the loader thread
     * started next can fill in its bases.
     */
    private static void soundInit(){
		if(mobs==null)
		{
			ManejaEfeitos.mobs=new int[14];
		}
    	new ThreadToLoadSound().start();
     }
    
       
    /**
     * Java requires holding an object's monitor to call notify on it, hence each synchronized
     * block; a thread is woken only when its queue holds work.
     */
    public static void posRender()
    {
    	if(tsom!=null)
    	{
	    	synchronized(tsom)
	    	{
	    		if(ManejaEfeitos.tsom.soundToadd.size()>0)
	    		{
	    			ManejaEfeitos.tsom.notify();
	    		}
	    	}
    	}

    	if(tvib!=null)
    	{
	    	synchronized(tvib)
	    	{
	    		if(ManejaEfeitos.tvib.vibrateToAdd.size()>0)
	    		{
	    			ManejaEfeitos.tvib.notify();
	    		}
	    	}
    	}

    }
    
    /**
     * Set true by playMusicTitle and resumeMusicTitle and false by pause and stop, each only while
     * music is on and the device exists.
     */
    public static boolean wasPlayingIntro;
    
   
    /**
     * Queues the duration without checking playVibrate; each caller checks the switch first.
     */
    private static void myVibratorServicevibrate(int time){
    	tvib.vibrateToAdd.add(time);
    }
    
	/**
	 * Queues the sound through the six-argument version and then sets both slot numbers on the
	 * returned SomAux; the order of arguments is stopslot, then saveslot.
	 */
	private static SomAux mSoundPoolplay(int mSoundID, float leftVolume,
 float rightVolume, int priority, int loop,
			float rate,int stopslot,int saveslot)
	{
		SomAux som=mSoundPoolplay(mSoundID,leftVolume,rightVolume,
				priority,loop,rate);
		som.saveslot=saveslot;
		som.stopslot=stopslot;
		return som;
	}
	
/**
 * Seven-argument form: only saveslot is set, so calls ending in ",1f,0)" or ",1f,2)" land here
 * rather than in the eight-argument form.
 */
private static SomAux mSoundPoolplay(int mSoundID, float leftVolume,
 float rightVolume, int priority, int loop,
			float rate,int saveslot)
	{
		SomAux som=mSoundPoolplay(mSoundID,leftVolume,rightVolume,
				priority,loop,rate);
		som.saveslot=saveslot;
		return som;
	}
	
	/**
	 * Reuses the first recycled SomAux when the sound thread has one, otherwise creates a new one;
	 * the filled object is appended to soundToadd and played after posRender wakes the thread.
	 */
	private static SomAux mSoundPoolplay(int mSoundID, float leftVolume, float rightVolume, int priority, int loop,
			float rate) {
			SomAux aux=null;
			if(ManejaEfeitos.tsom.freeSomAux.size()>0)
			{
				aux=ManejaEfeitos.tsom.freeSomAux.remove(0);
			}
			else
			{
				aux=new SomAux();
			}
			aux.id=mSoundID;
			// Only -1 marks a looping sound; every effect in this file passes loop 0.
			aux.loop=loop==-1;
			aux.volEsq=leftVolume;
			aux.volDir=rightVolume;
			ManejaEfeitos.tsom.soundToadd.add(aux);
			return aux;
	}

	/**
	 * Unlike isMusicPlaying, asks the device; false whenever music is off or the device is
	 * missing.
	 */
	public static boolean isPlayingMusicTitle() {
		if(playMusic)
		{
			if(ManejaEfeitos.musicdevice_title!=null)
			{
				return ManejaEfeitos.musicdevice_title.isPlaying();
			}
		}
		return false;
	}
	
	/**
	 * Creates the device when music is turned on after release removed it. Playback changes only
	 * while a menu is shown outside the game (menus0 not in game); in game only the switch
	 * changes.
	 */
	public static void setPlayMusic(boolean teste) {
		
	
		if(teste&&ManejaEfeitos.musicdevice_title==null)
		{
			createMusicTitle();
		}
		
		if(MRenderer.menus0!=null&&MRenderer.menus0.ingame==false)
		{
			// Stops while playMusic is still true, because stopMusicTitle does nothing when the
			// switch is already off.
			if(ManejaEfeitos.playMusic&&!teste)
			{
				ManejaEfeitos.stopMusicTitle();
			}
			if(!ManejaEfeitos.playMusic&&teste)
			{
				// The switch is set before resuming because resumeMusicTitle checks playMusic and
				// would do nothing while it is still false.
				ManejaEfeitos.playMusic=teste;
				ManejaEfeitos.resumeMusicTitle();
			}
		}
		ManejaEfeitos.playMusic = teste;
		

	}

	/**
	 * Rebuilds the rain device when sound is turned on after release; turning sound off pauses the
	 * rain right away.
	 */
	public static void setPlaySound(boolean possible) {
		if(possible&&ManejaEfeitos.rain_aux==null)
		{
			createRain();
		}
		ManejaEfeitos.playSound = possible;
		if(!ManejaEfeitos.playSound)
		{
			ManejaEfeitos.rain_aux.pause();
		}
	}
	
	public static void setPlayVib(boolean possible) {
		ManejaEfeitos.playVibrate = possible;
		
		
	}

	public static boolean getPlayVib() {
		return ManejaEfeitos.playVibrate;
	}	
	

	public static boolean getPlaySound() {
		return ManejaEfeitos.playSound;
	}
	
	public static boolean getPlayMusic() {
		return ManejaEfeitos.playMusic;
	}

	
	public static void vibra(int time){
		if(ManejaEfeitos.playVibrate){
			myVibratorServicevibrate(time);
		}
	
	}
	
	/**
	 * viewzao[0] holds the id and viewzao[1] the kind: 1 selects a block category, 2 a plant, any
	 * other value an OtherTipos category. Each category owns 5 slots: four hit variants, then a
	 * remove/place sound at +4.
	 */
	public static void dig(final int viewzao[],final int x,final int y)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    // Picks one of the four hit variants; e.g. digs=40, rnd 1 and a block of category
	    	    // 2 give slot 40+1+2*5=51.
	    	    int index=digs+rnd.nextInt(4);
	    	    boolean ehbloco=(viewzao[1]==1);
	    	    if(ehbloco==true)
	    	    {
	    	    	int cat=BlocosTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    else if(viewzao[1]==2)
	    	    {
	    	    	// Plants skip the category step and use fixed offsets: +20 for strong plants
	    	    	// and +30 for weak ones, on top of the random variant.
	    	    	if(!Plantas.plantaFraca(viewzao[0]))
	    		    {
	    	    		index+=20;
	    	    	}
	    	    	else
	    		    {
	    	    		index+=30;
	    	    	}
		    	}
	    	    else
	    	    {
	    	    	int cat=OtherTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    // The starting values are overwritten below; initvol ends up in [0.25, 0.5).
	    	    float initvol=1.0f,right=initvol,left=initvol;
	    	    float mult=1.0f/4.0f;
	    	    initvol=(rnd.nextFloat()+1.0f)*mult;
	    	    // A negative y means the sound is the player's own and plays centred; otherwise
	    	    // distance and pan from getVol scale it.
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*initvol*vols[1];
	    	    	right=(vols[0]*initvol)*vols[2];
	    	    }
	    	    else
	    	    {
	    	    	right=left=initvol;
	    	    }

	        	// Seven-argument call, so saveslot is 0 and stopslot keeps its prior value.
	        	mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f,0);
	    	}
		}
	}
		
	/**
	 * Uses the fifth slot of the category group (digs+4) and no random variant; vibrates only for
	 * the player's own action (y<0).
	 */
	public static void retira(final int viewzao[],final int x,final int y)
	{
		if(MRenderer.pause==false)
		{
			if(y<0)
			{
		    	if(ManejaEfeitos.playVibrate)
		    	{
		    		myVibratorServicevibrate(usualTime);
		    	}
			}
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index=digs+4;
	    	    boolean ehbloco=(viewzao[1]==1);
	    	    if(ehbloco==true)
	    	    {
	    	    	int cat=BlocosTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    else
	    	    {
	    	    	int cat=OtherTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    float left=1.0f,right=left;
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*vols[1];
	    	    	right=(vols[0])*vols[2];
	    	    }
	    	    // Eight-argument call: stopslot 0, saveslot -1.
	    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f,0,-1);
	    	}
		}	
	}
	
	/**
	 * Same slot choice and volume as retira, but queued without slot numbers and with no plant
	 * case, so a viewzao[1] of 2 goes through OtherTipos.
	 */
	public static void put(final int viewzao[],final int x,final int y)
	{
		if(MRenderer.pause==false)
		{
			if(y<0)
			{
		    	if(ManejaEfeitos.playVibrate)
		    	{
		    		myVibratorServicevibrate(usualTime);
		    	}
			}
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index=digs+4;
	    	    boolean ehbloco=(viewzao[1]==1);
	    	    if(ehbloco)
	    	    {
	    	    	int cat=BlocosTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    else
	    	    {
	    	    	int cat=OtherTipos.categoria(viewzao[0]);
	    	    	if(cat!=-1)
	    	    	{
	    	    		index+=cat*5;
	    	    	}
	    	    }
	    	    float left=1.0f,right=left;
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*vols[1];
	    	    	right=(vols[0])*vols[2];
	    	    }
	    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	}
		}
	}
	
	
	/**
	 * Hit sound for a block found only by id (no kind), played centred at the random volume dig
	 * uses.
	 */
	public static void digCabeca(final int blocoid){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index=digs+rnd.nextInt(4);
	    	    
				int cat=BlocosTipos.categoria(blocoid);
	    	    if(cat!=-1)
	    	    {
	    	    	index+=cat*5;
	    	    }
	
	    	    float initvol=(rnd.nextFloat()+1.0f)*(1.0f/4.0f);
	    	    mSoundPoolplay(mSoundPoolMap2[index],initvol,initvol,1,0,1f,0);
	    	}
		}
	}
	
	/**
	 * Plays inicio_step with no category offset, i.e. the first step variant of the first group.
	 */
	public static void plantGrass(){
		if(MRenderer.pause==false)
		{
	       	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(usualTime);
	    	}
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index=inicio_step;
	    	    mSoundPoolplay(mSoundPoolMap2[index],1,1,1,0,1f);
	    	}
		}
	}
	
	/**
	 * Step sound for another player at (ox,oy), panned by the float getVol against the local
	 * player's position; block id 0 plays nothing.
	 */
	public static void stepMultiPlayer(final boolean experiment,float ox,float oy,int blockid)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    if(blockid!=0)
	    	    {
		    	    int index=rnd.nextInt(4)+inicio_step;
		    	    // Rerolls until the variant differs from the previous step; with four choices
		    	    // this ends after a few tries. prev_step holds the base variant before the
		    	    // category offset and is shared with step.
		    	    while(index==prev_step)
		    	    {
		    	    	index=rnd.nextInt(4)+inicio_step;
		    	    }
		    	    prev_step=index;	
		    	    
		    	    int cat=BlocosTipos.categoria(blockid);
		    	    if(cat!=-1)
		    	    {
		    	    	index+=cat*5;
		    	    }
		    	    float initvol=(rnd.nextFloat()+1.0f)*(1.0f/4.0f);
		    	    float rate=1.0f;
		    	    if(experiment==true)
		    	    {
		    	    	// The experiment flag slows the step to rate 0.4.
		    	    	rate=0.4f;
		    	    }
		    	    
		    	    float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
			    	
			    	float left=vols[0]*initvol*vols[1];
			    	float right=(vols[0]*initvol)*vols[2];
			    	mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,rate);
	    	    }
	    	}
		}

	}
	
	/**
	 * Local player's step on bloco_abaixo_player; no sound while it is 0, and played centred at
	 * [0.25, 0.5) volume.
	 */
	public static void step(final boolean experiment){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    if(bloco_abaixo_player!=0)
	    	    {
		    	    int index=rnd.nextInt(4)+inicio_step;
		    	    while(index==prev_step)
		    	    {
		    	    	index=rnd.nextInt(4)+inicio_step;
		    	    }
		    	    prev_step=index;	
		    	    
		    	    int cat=BlocosTipos.categoria(bloco_abaixo_player);
		    	    if(cat!=-1)
		    	    {
		    	    	index+=cat*5;
		    	    }
		    	    float initvol=(rnd.nextFloat()+1.0f)*(1.0f/4.0f);
		    	    float rate=1.0f;
		    	    if(experiment==true)
		    	    {
		    	    	rate=0.4f;
		    	    }
				    	mSoundPoolplay(mSoundPoolMap2[index],initvol,initvol,1,0,rate);
	    	    }
	    	}
		}
	}

	public static void destroiPlanta(final int id){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(usualTime);
	    	}
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index;
	    	    if(Plantas.plantaFraca(id))
	    	    {
	    	    	// Weak plants use the absolute slot 34, not an offset from any base field, so
	    	    	// it depends on the load order.
	    	    	index=34;
	    	    }
	    	    else
	    	    {
	    	    	index=inicio_plantas+rnd.nextInt(2);
	    	    }
	    	    mSoundPoolplay(mSoundPoolMap2[index],1,1,1,0,1.0f);
	    	}
		}
	}

	/**
	 * Unlike destroiPlanta, plays only when getVol reports some volume, and vibrates only when per
	 * is at least 0.8, i.e. within about 3 blocks straight above or below the player. The sound
	 * uses the pan values unscaled by per.
	 */
	public static void destroiPlantaMultiPlayer(final int id,int x,int y){
		if(MRenderer.pause==false)
		{
		    float per=0.0f,left=1.0f,right=0.0f;
			float[] vols=getVol(x,y);
	    	left=vols[1];
	    	right=vols[2];
	    	per=vols[0];
	    	if(per>0)
	    	{
		    	if(per>=0.8f)
		    	{
			    	if(ManejaEfeitos.playVibrate)
			    	{
			    		myVibratorServicevibrate(usualTime);
			    	}
		    	}
		    	if(ManejaEfeitos.playSound)
		    	{
		    	    int index;
		    	    if(Plantas.plantaFraca(id))
		    	    {
		    	    	index=34;
		    	    }
		    	    else
		    	    {
		    	    	index=inicio_plantas+rnd.nextInt(2);
		    	    }
		    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1.0f);
		    	}
	    	}
		}
	}


	
	/**
	 * Landing sound: the fifth slot of the step group (inicio_step+4) plus the category offset of
	 * the block under the player.
	 */
	public static void floorHit(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		if(bloco_abaixo_player!=0)
	    		{
	        
	    		    int index=inicio_step+4;
	
	        	    int cat=BlocosTipos.categoria(bloco_abaixo_player);
	        	    if(cat!=-1)
	        	    {
	        	    	index+=cat*5;
	        	    }
	        	    
	        	    float left=(1.0f+rnd.nextFloat())*(1.0f/4.0f);
	        	    float right=left;
	        	    
	            	mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1);
	    		}
	    	}
		}
	}
	
	/**
	 * Other player's landing, same slot rule as floorHit() but panned with the float getVol
	 * against the local player.
	 */
	public static void floorHit(float ox,float oy,int blockid){
		if(MRenderer.pause==false)
		{

	    	if(ManejaEfeitos.playSound)
	    	{
	    		if(blockid!=0)
	    		{
	        
	    		    int index=inicio_step+4;
	
	    		    int cat=BlocosTipos.categoria(blockid);
	        	    if(cat!=-1)
	        	    {
	        	    	index+=cat*5;
	        	    }
	        	    
	        	    float initvol=(rnd.nextFloat()+1.0f)*(1.0f/4.0f);
	        	    
		    	    float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
			    	
		    	    float left=vols[0]*initvol*vols[1];
			    	float right=(vols[0]*initvol)*vols[2];

			    	
	        	   mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1);
	    		}
	    	}
		}
	}
	
	public static void pickItem()
	{
    	if(ManejaEfeitos.playSound)
    	{
	    	int index=pick+rnd.nextInt(2);
	    	// Eight-argument call with stopslot and saveslot both 1, the value of last_pick.
	    	mSoundPoolplay(mSoundPoolMap2[index],1.0f,1.0f,1,0,1f,1,1);
    	}
	}
	
	public static void getAir()
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=playerair;
	    		mSoundPoolplay(mSoundPoolMap2[index],1,1,1,0,1f);
	    	}
		}
	}
	
	/**
	 * Same distance gating as destroiPlantaMultiPlayer; plays one of the absolute slots 30 to 33.
	 */
	public static void plantaArv(int id,int x,int y){
		if(MRenderer.pause==false)
		{
		    float per=0.0f,left=1.0f,right=0.0f;
			float[] vols=getVol(x,y);
	    	left=vols[1];
	    	right=vols[2];
	    	per=vols[0];
	    	if(per>0)
	    	{
		    	if(per>=0.8f)
		    	{
			    	if(ManejaEfeitos.playVibrate)
			    	{
			    		myVibratorServicevibrate(usualTime);
			    	}
		    	}
		    	if(ManejaEfeitos.playSound)
		    	{
		    	    int index=rnd.nextInt(4)+30;
		    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
		    	}
	    	}
		}
	}

	/**
	 * Diamonds take the fourth slot (coins+3); anything else takes one of the first three.
	 */
	public static void getCoin(final boolean diamante){
    	if(ManejaEfeitos.playSound)
    	{
    	    int index=coins+3;
    	    if(diamante==false){
    	    	index=coins+rnd.nextInt(3);
    	    }
    	    mSoundPoolplay(mSoundPoolMap2[index],1,1,1,0,1f);
    	}
	}
	
	
	
	/**
	 * Press and release of a button: down plays click_in and records the time, up plays click_out
	 * at botao_in+1.
	 */
	public static void press(final boolean pressed){
    	if(ManejaEfeitos.playVibrate)
    	{
    		if(pressed)
    		{
    			myVibratorServicevibrate(16);
    		}
    		else
    		{
    			myVibratorServicevibrate(8);
    		}
    	}
    	if(ManejaEfeitos.playSound)
    	{
    		if(pressed)
    		{
    			time_pressed=System.currentTimeMillis();
    			mSoundPoolplay(mSoundPoolMap2[botao_in],1,1,1,0,1f);
    		}
    		else
    		{

    			// A release within 250 of the press waits half the remaining time, capped at 100
    			// and floored at 0, on the calling thread before queuing: a gap of 50 waits 100, a
    			// gap of 200 waits 25.
    			long diferenca=System.currentTimeMillis()-time_pressed;
    			final int MAX=250;
    			if(diferenca>=MAX)
    	    	{
    				mSoundPoolplay(mSoundPoolMap2[botao_in+1],1,1,1,0,1f);
    			}
    			else
    			{
    				try {
    					long espera=(MAX-diferenca)/2;
						Thread.sleep(espera<0?0:(espera>100?100:espera));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    				mSoundPoolplay(mSoundPoolMap2[botao_in+1],1,1,1,0,1f);
    			}
    		}
    	}
	}

public static void pressMiniFull(){
    	if(ManejaEfeitos.playVibrate)
    	{
   			myVibratorServicevibrate(16);
    	}
    	if(ManejaEfeitos.playSound)
    	{
			mSoundPoolplay(mSoundPoolMap2[botao_minifull],0.6f,0.6f,1,0,1f);
    	}
	}
/**
 * Same pattern as press with the botao_in2 pair at volume 0.6 and a 100 window.
 */
public static void pressMini(final boolean pressed){
    	if(ManejaEfeitos.playVibrate)
    	{
    		if(pressed)
    		{
    			myVibratorServicevibrate(16);
    		}
    		else
    		{
    			myVibratorServicevibrate(8);
    		}
    	}
    	if(ManejaEfeitos.playSound)
    	{
    		if(pressed)
    		{
    			time_pressed=System.currentTimeMillis();
    			mSoundPoolplay(mSoundPoolMap2[botao_in2],0.6f,0.6f,1,0,1f);
    		}
    		else
    		{
    			long diferenca=System.currentTimeMillis()-time_pressed;
    			final int MAX=100;
    			if(diferenca>=MAX)
    	    	{
    				mSoundPoolplay(mSoundPoolMap2[botao_in2+1],0.6f,0.6f,1,0,1f);
    			}
    			else
    			{
    				try {
    					// Waits the full remaining time here, not half: a gap of 30 waits 70; the
    					// clamp keeps the wait within [0, 100].
    					diferenca=MAX-diferenca;
    					if(diferenca<0)
    					{
    						diferenca=0;
    					}
    					else if(diferenca>MAX)
    					{
    						diferenca=MAX;
    					}
						Thread.sleep(diferenca);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
    	    		mSoundPoolplay(mSoundPoolMap2[botao_in2+1],0.6f,0.6f,1,0,1f);

    			}
    		}
    	}
	}


	/**
	 * Open plays bau, close plays bau+1; a negative y plays at full volume without distance. forno
	 * and door follow the same rule with their own bases.
	 */
	public static void bau(final boolean abre,final int x,final int y){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*vols[1];
	    	    	right=(vols[0])*vols[2];
	    	    }

	    	    if(abre==true)
	    	    {
	    	    	mSoundPoolplay(mSoundPoolMap2[bau],left,right,1,0,1f);
	    	    }
	    	    else
	    	    {
	    	    	mSoundPoolplay(mSoundPoolMap2[bau+1],left,right,1,0,1f);
	    	    }
	
	    	}
		}
	}
	
	public static void forno(final boolean abre,final int x,final int y){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*vols[1];
	    	    	right=(vols[0])*vols[2];
	    	    }

	    	    if(abre==true)
	    	    {
	    	    	mSoundPoolplay(mSoundPoolMap2[forno],left,right,1,0,1f);
	    	    }
	    	    else
	    	    {
	    	    	
	    	    	mSoundPoolplay(mSoundPoolMap2[forno+1],left,right,1,0,1f);

	    	    }
	    	}
		}
	}
	
	public static void door(final boolean abre,final int x,final int y){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    if(y>=0)
	    	    {
	    	    	float[] vols=getVol(x,y);
	    	    	left=vols[0]*vols[1];
	    	    	right=(vols[0])*vols[2];
	    	    }
	    	    if(abre==true)
	    	    {
	    	    	mSoundPoolplay(mSoundPoolMap2[porta],left,right,1,0,1f);
	    	    }
	    	    else
	    	    {
	    	    	
	    	    	mSoundPoolplay(mSoundPoolMap2[porta+1],left,right,1,0,1f);

	    	    }
	    	}
		}
	}
	
	public static void bed(final boolean ndormir){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    mSoundPoolplay(mSoundPoolMap2[bed],1,1,1,0,1f);
	    	}
		}
	}
	
	public static void quebra(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    mSoundPoolplay(mSoundPoolMap2[quebra],1,1,1,0,1f);
	    	}
		}
	}
	
	public static void tosa(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    mSoundPoolplay(mSoundPoolMap2[shears],1,1,1,0,1f);
	    	}
		}
	}

	/**
	 * Only a jump in water makes a sound: one of water+2 to water+5 at rate 0.6, stopslot -1,
	 * saveslot 2.
	 */
	public static void jump(boolean water){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound&&water)
	    	{
	    		int index=ManejaEfeitos.water+2+rnd.nextInt(4);
	    		mSoundPoolplay(mSoundPoolMap2[index],0.25f,0.25f,1,0,0.6f,-1,2);
	    	}
		}
	}
	
	/**
	 * Swim variants are water+2 and water+3, the first two of the jump range.
	 */
	public static void swim()
	{
		if(MRenderer.pause==false)
		{
			if(ManejaEfeitos.playSound)
			{
					int index=ManejaEfeitos.water+2+rnd.nextInt(2);
					mSoundPoolplay(mSoundPoolMap2[index],0.5f,0.5f,1,0,1f,2);
			}
		}
	}
	
	/**
	 * Plays nothing when getVol gives 0; the volume is the pan value alone, not multiplied by
	 * vols[0].
	 */
	public static void swimMobs(int x,int y)
	{
		if(MRenderer.pause==false)
		{
			if(ManejaEfeitos.playSound)
			{
		    	    float left=1.0f,right=1.0f;
		    	    float[] vols=getVol(x,y);
		    	    if(vols[0]>0.0f)
		    	    {
		    	    	left=vols[1];
		    	    	right=vols[2];
	
		    	    	int index=ManejaEfeitos.water+2+rnd.nextInt(2);
						mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f,2);
		    	    }
			}
		}
	}
	
	
	/**
	 * Splash uses water and water+1; bubble uses water+6 and water+7, and water+8 is the big
	 * splash shared with splashOutros and frod.
	 */
	public static void splash(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=ManejaEfeitos.water+rnd.nextInt(2);
	    		mSoundPoolplay(mSoundPoolMap2[index],0.6f,0.6f,1,0,1f);

	    	}
	       	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(30);
	    	}
		}
	}
	
	public static void splashOutros(final boolean gigante,int x,int y)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
		    	    float left=1.0f,right=1.0f;
		    	    float[] vols=getVol(x,y);
		    	    if(vols[0]>0.0f)
		    	    {
		    	    	left=vols[1];
		    	    	right=vols[2];
	
	    	    		int index=ManejaEfeitos.water+rnd.nextInt(2);
	    	    		if(gigante)
	    	    		{
	    	    			index=ManejaEfeitos.water+8;
	    	    		}
	    	    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
		    	    }
	    	}
		}
	}
	
	public static void bubble()
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=ManejaEfeitos.water+6+rnd.nextInt(2);
	    		mSoundPoolplay(mSoundPoolMap2[index],1f,1f,1,0,1f,2);
	    	}
		}
	}


	/**
	 * Time of the last queued hurtMob sound; one timestamp serves every mob.
	 */
	private static long last_time_hurt=0;

	// fills vol_aux with {volume, left, right} for a sound at block (ox,oy) heard from the player's block
	private static float[] getVol(final int ox, int oy){
		float per=1.0f;
		
		
		// per becomes 0 when the sound and the player's last position lie on opposite sides of
		// NIVELMAR on the x axis.
		if((ox<NIVELMAR&&MRenderer.last_pos[0]>=NIVELMAR)||(ox>=NIVELMAR&&MRenderer.last_pos[0]<NIVELMAR))
		{
			per=0.0f;
		}

		// MRenderer.last_pos is read as the player's block, [0] x and [1] y.
		int dy=MRenderer.last_pos[1]-oy;
		int dx=MRenderer.last_pos[0]-ox;
		// Volume falls off linearly and reaches 0 at 16 blocks: a source 8 blocks away gives
		// 1-8/16=0.5.
		float vol=1.0f-(float)Math.sqrt(dy*dy+dx*dx)/16.0f;
		if(vol>0.0f)
		{
			if(vol>=1.0f)
			{
				vol=1.0f;
			}
		}
		else
		{
			vol=0.0f;
		}
		// Horizontal distance cuts volume further and silences it at 4 blocks: dx=2, dy=0 gives
		// 0.875*(1-0.5)=0.4375.
		float per_left=Math.abs(Math.abs(dx)/4.0f);
		if(per_left>=1.0f)
		{
			per_left=1.0f;
		}
		 vol*=1.0f-per_left;
		 if(per==0.0f&&Math.abs(dx)>=4)
		 {
			 vol=0;
		 }
		vol_aux[0]=vol;

		// When the volume is 0, slots [1] and [2] keep the previous call's values; callers either
		// multiply by vols[0] or check it before using them.
		if(vol>0)
		{
			// Vertical offset sets the pan, full at 8 blocks: dy=8 gives left 1.0 and right 0.0,
			// dy=0 gives 0.5 each.
			float perc_aux=dy/8.0f;
			if(perc_aux>=1.0f)
			{
				perc_aux=1.0f;
			}
			else if(perc_aux<=-1.0f)
			{
				perc_aux=-1.0f;
			}
			perc_aux*=0.5f;
			vol_aux[1]=0.5f+perc_aux;
			vol_aux[2]=0.5f-perc_aux;
		}
		return vol_aux;
	}
	
	// fills vol_aux with {volume, left, right} for a sound at (ox,oy) heard from (mx,my)
	private static float[] getVol(float ox, float oy,float mx,float my){
		float dx=mx-ox;
		float dy=my-oy;
		float per=1.0f-(float)Math.sqrt(dx*dx+dy*dy)/120.0f;
		if(per>0.0f)
		{
			if(per>=1.0f)
			{
				per=1.0f;
			}
		}
		else
		{
			per=0.0f;
		}

		// Here the vertical distance cuts the volume, silencing it at 100, while dx sets the pan,
		// full at 80.
		float per_left=Math.abs(Math.abs(dy)/100.0f);
		if(per_left>=1.0f)
		{
			per_left=1.0f;
		}
		 per*=1.0f-per_left;
		vol_aux[0]=per;

		if(per>0)
		{
			// e.g. dx=40, dy=0: volume 1-40/120≈0.667, perc_aux 0.5 halved to 0.25, so left 0.75
			// and right 0.25.
			float perc_aux=dx/80.0f;
			if(perc_aux>=1.0f)
			{
				perc_aux=1.0f;
			}
			else if(perc_aux<=-1.0f)
			{
				perc_aux=-1.0f;
			}
			perc_aux*=0.5f;
			vol_aux[1]=0.5f+perc_aux;
			vol_aux[2]=0.5f-perc_aux;
		}
		return vol_aux;
	}


	/**
	 * Maps a mob id to its base slot from mobs, or -1 when no rule matches. The checks run in
	 * order and later ones overwrite earlier ones, so an id that ehHumano accepts and that a later
	 * rule also names keeps the later slot. mobs must already be allocated by soundInit.
	 */
	public static int inicioMob(int id){
		int id_aux=-1;
		if(id==31||id==3||id==32||id==33){
			id_aux=mobs[0];
		}
		if(id==21||id==2||id==22){
			id_aux=mobs[1];
		}
		if(id==41||id==4){
			id_aux=mobs[2];
		}
		if(id==11||id==1){
			id_aux=mobs[3];
		}
		if(id==5){
			id_aux=mobs[4];
		}
		if(id==6){
			id_aux=mobs[5];
		}
		if(MobsValues.ehHumano(id)){
			id_aux=mobs[6];
		}
		if(id==7){
			id_aux=mobs[7];
		}
		if(id==10){
			id_aux=mobs[4];
		}
		if(id==9){
			id_aux=mobs[5];
		}
		if(id==12||id==13||id==16||id==17||id==18||id==51){
			id_aux=mobs[8];
		}
		if(id==14){
			id_aux=mobs[9];
		}
		if(id==15){
			id_aux=mobs[10];
		}
		if(id==46){
			id_aux=mobs[7];
		}
		if(id==48||id==49||id==50){
			id_aux=mobs[11];
		}
		if(id==58||id==59){
			id_aux=mobs[12];
		}
		if(id==57){
			id_aux=mobs[13];
		}
		return id_aux;
	}
	
	/**
	 * Id 46 plays the first sound of its group scaled by distance; any other boss plays a thunder
	 * clap, once getVol reports the source audible.
	 */
	public static void startBoss(int id,int ox,int oy){
		if(MRenderer.pause==false)
		{
			if(ManejaEfeitos.playSound)
			{
		    	    float left=1.0f,right=1.0f;
		    	    float[] vols=getVol(ox,oy);
		    	    if(vols[0]>0.0f)
		    	    {
		    	    	left=vols[1];
		    	    	right=vols[2];
	
		    	    	if(id==46)
		    	    	{
		    	    		int index=inicioMob(id);
		        	    	if(index!=-1)
		        	    	{
		    	    			mSoundPoolplay(mSoundPoolMap2[index],left*vols[0],right*vols[0],1,0,1f);
		        	    	}
		    	    	}
		    	    	else
		    	    	{
			    	    	trovoada();	
		    	    	}
		    	    }
			}
		}
	}
	
	/**
	 * Within a mob's group, calls are at offsets 0 to 3 for adults and 6 or 7 for young ones; the
	 * volume is pan times distance.
	 */
	public static void sayMob(int id,int ox,int oy)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    float[] vols=getVol(ox,oy);
	    	    if(vols[0]>0.0f)
	    	    {
	    	    	left=vols[1];
	    	    	right=vols[2];

	    	    	int index=inicioMob(id);
	    	    	if(index!=-1)
	    	    	{
		    	    	if(MobsValues.ehFilhote(id))
		    	    	{
		    	    		index+=6+rnd.nextInt(2);
		    	    	}
		    	    	else
		    	    	{
		    	    		index+=rnd.nextInt(4);
		    	    	}
			    	    mSoundPoolplay(mSoundPoolMap2[index],left*vols[0],right*vols[0],1,0,1f);
	    	    	}
	    	    }
	    	}
		}
	}
	
	/**
	 * Hurt sounds are offsets 4 or 5 for adults and 8 for young ones. Any two hurt sounds, even
	 * from different mobs, are at least 300 apart; e.g. a hit 200 after the last queued one is
	 * dropped.
	 */
	public static void hurtMob(int id,int ox,int oy){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    float[] vols=getVol(ox,oy);
	
	
	    	    int	index=inicioMob(id);
	        	if(index!=-1)
	        	{
	        	    	if(MobsValues.ehFilhote(id))
	        	    	{
	        	    		index+=8;
	        	    	}
	        	    	else
	        	    	{
	        	    		index+=4+rnd.nextInt(2);
	        	    	}
	        	    	long diferenca=System.currentTimeMillis()-last_time_hurt;
	        			if(diferenca>300)
	        	    	{
	    					if(vols[0]>0.0f)
	    					{
	    					    left=vols[1];
	    					    right=vols[2];
								mSoundPoolplay(mSoundPoolMap2[index],left*vols[0],right*vols[0],1,0,1f,lasthurt,lasthurt);
	            			    // The timestamp moves only when a sound is actually queued, so an
	            			    // inaudible hurt does not block a later audible one.
	            			    last_time_hurt=System.currentTimeMillis();
	    					}
	        	    	}
	        	}
	    	}
		}
	}
	
	/**
	 * Attack sounds are offsets 6 or 7 of the mob group; a negative oy plays at full volume.
	 */
	public static void attack(int id,int ox,int oy){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	
	    	    int	index=inicioMob(id);
	    	    if(index!=-1)
	    	    {
	        	    	index+=6;
	        	    	index+=rnd.nextInt(2);
	        	    if(oy>=0)
	        	    {
	        	    	
	        	    		float[] vols=getVol(ox,oy);
		        	    	left=vols[0]*vols[1];
		        	    	right=vols[0]*vols[2];
	        	    }
		                mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	    }
	    	}
		}
	}

	public static void come(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index;
	    		// Rerolls until the slot differs from the last eat or drink sound; come and bebe
	    		// share last_eat_id.
	    		do
	    		{
	    			index = ManejaEfeitos.playereat;
	    			index+=rnd.nextInt(3);
	    		}
	    		while(index==last_eat_id);
	    		last_eat_id=index;	
	    	    float plusvol=(1.0f+rnd.nextFloat())*(1.0f/4.0f);
	    	    mSoundPoolplay(mSoundPoolMap2[index],plusvol,plusvol,1,0,1f);
	    		
	    	}
		}
	}
	
	public static void bebe(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index;
	    		do
	    		{
	    			index = ManejaEfeitos.playerdrink;
	    			index+=rnd.nextInt(3);
	    		}
	    		while(index==last_eat_id);
	    		last_eat_id=index;	
	    	    float plusvol=(1.0f+rnd.nextFloat())*(1.0f/4.0f);
	    	    mSoundPoolplay(mSoundPoolMap2[index],plusvol,plusvol,1,0,1f);
	    		
	    	}
		}
	}
	
	public static void burp(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=playerburp+rnd.nextInt(2);
	    	    float plusvol=(1.0f+rnd.nextFloat())*(1.0f/4.0f);
	    	    mSoundPoolplay(mSoundPoolMap2[index],plusvol,plusvol,1,0,1f);
	    		
	    	}
		}
	}
	
	/**
	 * degraus is added straight to playerstair, so callers must keep it within the loaded stair
	 * variants.
	 */
	public static void stair(int degraus)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=playerstair;
	    		index+=degraus;
	    	    float plusvol=(1.0f+rnd.nextFloat())*(1.0f/4.0f);
	    	    mSoundPoolplay(mSoundPoolMap2[index],plusvol,plusvol,1,0,1f,2);
	    	}
		}
	}

	public static void hurt(){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int index=playerhurt;
	    	    // Queued with stopslot and saveslot both lastJId.
	    	    mSoundPoolplay(mSoundPoolMap2[index],0.5f,0.5f,1,0,1f,lastJId,lastJId);
	    	}
	       	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(30);
	    	}
		}
	}
	
	public static void death()
	{
    	if(ManejaEfeitos.playSound)
    	{
    	    int index=playerdeath;
    	    mSoundPoolplay(mSoundPoolMap2[index],0.5f,0.5f,1,0,1f);
    	}
       	if(ManejaEfeitos.playVibrate)
    	{
    		myVibratorServicevibrate(50);
    	}
	}
	
	
	public static void newOffer(){

    	if(ManejaEfeitos.playSound)
    	{
    	    mSoundPoolplay(mSoundPoolMap2[ManejaEfeitos.offer],0.25f,0.25f,1,0,1f,2);
    	}
       	if(ManejaEfeitos.playVibrate)
    	{
    		myVibratorServicevibrate(30);
    	}
	}
	

	
	/**
	 * true plays buy_sounds, false the next slot.
	 */
	public static void buy(boolean k){
		int index=buy_sounds;
		if(!k)
		{
			index++;
		}
    	if(ManejaEfeitos.playSound)
    	{
    	    mSoundPoolplay(mSoundPoolMap2[index],1.0f,1.0f,1,0,1f);
    	}
       	if(ManejaEfeitos.playVibrate)
    	{
    		myVibratorServicevibrate(10);
    	}
	}

	public static void getachievement()
	{
		final int index=achievement;
    	if(ManejaEfeitos.playSound)
    	{
    	    mSoundPoolplay(mSoundPoolMap2[index],1.0f,1.0f,1,0,1f);
    	}
       	if(ManejaEfeitos.playVibrate)
    	{
    		myVibratorServicevibrate(10);
    	}
	}
	
	public static int jetpackAux=0;
	public static void jetpackOn()
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    		// Alternates jetpack and jetpack+1 on each call.
	    		int index=jetpack+jetpackAux;
	    		jetpackAux++;
	    		if(jetpackAux>=2)
	    		{
	    			jetpackAux=0;
	    		}
	    	    mSoundPoolplay(mSoundPoolMap2[index],0.2f,0.2f,1,0,1f,2);
	    	}
		}
	}
	
	
	public static void soltouLixo()
	{

    	if(ManejaEfeitos.playSound)
    	{
    	    mSoundPoolplay(mSoundPoolMap2[lixo],1,1,1,0,1);
    	    
    	}
       	if(ManejaEfeitos.playVibrate)
    	{
    		myVibratorServicevibrate(16);
    	}
	}
	
	public static void levelup()
	{

    	if(ManejaEfeitos.playSound)
    	{
    	    mSoundPoolplay(mSoundPoolMap2[lvlup],1,1,1,0,1);
    	    
    	}

	}
	
	public static void bowshot(boolean b)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
		    	if(b)
		    	{
		    	    mSoundPoolplay(mSoundPoolMap2[bows],1,1,1,0,1);
		    	}
		    	else
		    	{
			    	mSoundPoolplay(mSoundPoolMap2[bown],0.4f,0.4f,1,0,1f);

		    	}
	    	}
		}
	}
	
	public static void bowprepare()
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    mSoundPoolplay(mSoundPoolMap2[bowp],1,1,1,0,1);
	    	}
		}
	}
	
	public static void throwobj()
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    mSoundPoolplay(mSoundPoolMap2[throw1],1,1,1,0,1);
	    	}
		}
	}
	
	
	public static int last_eat_id=-1;
	
	

	
	public static void egghit(float ox,float oy){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	
	    	    
	    	    float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
		    	    float plusvol=1.0f;
		    	    float left=vols[0]*(plusvol)*vols[1];
			    	float right=vols[0]*(plusvol)*vols[2];
		    	    mSoundPoolplay(mSoundPoolMap2[egghit],left,right,1,0,1);
		    	    
	    	}
		}
	}
	
	
	public static void itemHit(int id,float ox,float oy){
		if(MRenderer.pause==false)
		{
	        if(ManejaEfeitos.playSound)
	        {
	    
	                if(OtherTipos.ehFlecha(id))
	                {
		                // About 70% of arrow hits play arrow1 at 0.4, the rest arrow2 at 0.7;
		                // other items play groundhit at 0.5.
		                if((float)Math.random()<=0.7)
		                {
			                float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
			                float plusvol=0.40f;
			                float left=vols[0]*(plusvol)*vols[1];
			                float right=vols[0]*(plusvol)*vols[2];
			                mSoundPoolplay(mSoundPoolMap2[arrow1],left,right,1,0,1);
		                }
		                else
		                {
			                float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
			                float plusvol=0.7f;
			                float left=vols[0]*(plusvol)*vols[1];
			                float right=vols[0]*(plusvol)*vols[2];
			                mSoundPoolplay(mSoundPoolMap2[arrow2],left,right,1,0,1);
		                }
	                }
	                else
	                {
		                float[] vols=getVol(ox,oy,MRenderer.player.posJPCT.x,MRenderer.player.posJPCT.y);
		                float plusvol=0.5f;
		                float left=vols[0]*(plusvol)*vols[1];
		                float right=vols[0]*(plusvol)*vols[2];
		                mSoundPoolplay(mSoundPoolMap2[groundhit],left,right,1,0,1);
	                }
	        }
		}
	}
	
	public static void hitMobItem(int id)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
		    	
		    	
		    	if(OtherTipos.ehFlecha(id))
				{
			        mSoundPoolplay(mSoundPoolMap2[arrow1],
			                0.4f,0.4f,1,0,1);
				}
				else
				{
					mSoundPoolplay(mSoundPoolMap2[bodyhit],0.5f,0.5f,1,0,1);
				}

	    	}
		}
	}
	
	/**
	 * true plays one of three rod sounds with a short vibration; false plays the big splash
	 * water+8 with a vibration twice as long.
	 */
	public static void frod(boolean sinsistro){
	    	if(ManejaEfeitos.playSound)
	    	{
	
	    	    float left=0.3f,right=0.3f;
	    	    if(sinsistro)
	    	    {
	    	    	int index=rod+rnd.nextInt(3);
		    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	    }
	    	    else
	    	    {
	    	    	int index=water+8;
	    	    	mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	    }
	
	    	}
	       	if(ManejaEfeitos.playVibrate)
	    	{
	       		if(sinsistro)
		    	{
		    		myVibratorServicevibrate(16);
		    	}
		    	else
		    	{
		    		myVibratorServicevibrate(32);
		    	}
	    	}
	}
	
	/**
	 * true plays anvil, false anvil+1; doAnvil uses anvil+2.
	 */
	public static void envil(boolean b){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	
	    	    float left=1.0f,right=1.0f;
	    	    if(b)
	    	    {

		    		mSoundPoolplay(mSoundPoolMap2[anvil],left,right,1,0,1f);
	    	    }
	    	    else
	    	    {
		    		mSoundPoolplay(mSoundPoolMap2[anvil+1],left,right,1,0,1f);

	    	    }
	
	    	}
		}
	}
	
	public static void doAnvil(){
	    	if(ManejaEfeitos.playSound)
	    	{
	
	    	    float left=1.0f,right=1.0f;
	    	    mSoundPoolplay(mSoundPoolMap2[anvil+2],left,right,1,0,1f);
	    	    
	
	    	}
	}
	
	
	/**
	 * Queued at full volume; ox and oy are not used for volume.
	 */
	public static void starttnt(int ox,int oy){
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	
	    	    float left=1.0f,right=1.0f;
	    	    mSoundPoolplay(mSoundPoolMap2[tnt_on],left,right,1,0,1f);
	    	    
	    	}
		}
	}

	public static void explode(int ox,int oy){

		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    float left=1.0f,right=1.0f;
	    	    float[] vols=getVol(ox,oy);
	    	    left=vols[0]*vols[1];
	    	    right=vols[0]*vols[2];
    	    	// Adding 0.2 keeps even a distant explosion audible: with vols {0.5,1,0}, left 0.7
    	    	// and right 0.2; the results are then held within [0.1, 1].
    	    	left+=0.2f;
    	    	right+=0.2f;
    	    	if(left<=0)
    	    	{
    	    		left=0.1f;
    	    	}
    	    	if(right<=0)
    	    	{
    	    		right=0.1f;
    	    	}
    	    	
    	    	if(left>=1.0f)
    	    	{
    	    		left=1.0f;
    	    	}
    	    	if(right>=1.0f)
    	    	{
    	    		right=1.0f;
    	    	}
	    	    mSoundPoolplay(mSoundPoolMap2[expl],left,right,1,0,1f);
	    	}
	       	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(50);
	    	}
		}
	}
	
	public static void takephoto()
	{
    	if(ManejaEfeitos.playSound)
    	{
    		int index=photo;
    		float left=1.0f;
    		float right=1.0f;
    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
    	}
	}
	
	public static void leite()
	{
		if(MRenderer.pause==false)
		{	
	    	if(ManejaEfeitos.playSound)
	    	{
	    		int index=milk+m;
	    		float left=1.0f;
	    		float right=1.0f;
	    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    		m++;
	    		if(m>1)
	    		{
	    			m=0;
	    		}
	    	}
	    	if(ManejaEfeitos.playVibrate)
	    	{
	    		myVibratorServicevibrate(10);
	    	}
		}
	}
	
	public static void pinta(int ox,int oy)
	{
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int	index=pinta;
	
	    	    float left=1.0f,right=1.0f;
	    	    
	    	    if(oy>=0)
	    	    {
	    	    	float[] vols=getVol(ox,oy);
		    	    left*=vols[0]*vols[1];
		    	    right*=vols[0]*vols[2];
	    	    }
	    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	    
	    	}
		}
	}
	
	/**
	 * Boss boxes queue two sounds, breakbox+1 and offer, and vibrate 24; ordinary boxes play
	 * breakbox at 0.6 and vibrate 12.
	 */
	public static void box(boolean boss) {
		if(ManejaEfeitos.playVibrate)
    	{
    		if(boss)
    		{
        		myVibratorServicevibrate(24);
        	}
        	else
        	{
        		myVibratorServicevibrate(12);
        	}
    	}
    	if(ManejaEfeitos.playSound)
    	{
    		if(boss)
    		{
    			mSoundPoolplay(mSoundPoolMap2[breakbox+1],1,1,1,0,1f);
    			mSoundPoolplay(mSoundPoolMap2[offer],1,1,1,0,1f,2);
    		}
    		else
    		{
    			mSoundPoolplay(mSoundPoolMap2[breakbox],0.6f,0.6f,1,0,1f);
    		}	
    	}
	}

	public static void toobad() {
    	if(ManejaEfeitos.playSound)
    	{
    		mSoundPoolplay(mSoundPoolMap2[bad],0.5f,0.5f,1,0,1f,2);
    	}
	}	

	public static void liberatime() {

    	if(ManejaEfeitos.playSound)
    	{
    		mSoundPoolplay(mSoundPoolMap2[offer],1.0f,1.0f,1,0,1f,2);
    	}

	}

	/**
	 * Alternates fly1 at 0.35 and fly2 at 0.5 on each call.
	 */
	public static void fly() {
    	if(ManejaEfeitos.playSound)
    	{
    		if(lastfly==0)
    		{
        		mSoundPoolplay(mSoundPoolMap2[fly1],0.35f,0.35f,1,0,1f);
    		}
    		else
    		{
    			mSoundPoolplay(mSoundPoolMap2[fly2],0.5f,0.5f,1,0,1f);
    		}
    		lastfly++;
    		if(lastfly>=2)
    		{
    			lastfly=0;
    		}
    	}
	}

	public static void queima(int ox,int oy) {
		if(MRenderer.pause==false)
		{
	    	if(ManejaEfeitos.playSound)
	    	{
	    	    int	index=queima;
	
	    	    float left=1.0f,right=1.0f;
	    	    
	    	    if(oy>=0)
	    	    {
	    	    	float[] vols=getVol(ox,oy);
		    	    left*=vols[0]*vols[1];
		    	    right*=vols[0]*vols[2];
	    	    }
	    	    mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
	    	    
	    	}
		}
	}
	public static void trovoada() {
    	if(ManejaEfeitos.playSound)
    	{
    	    float left=0.5f,right=0.5f;
    	    int	index=ManejaEfeitos.thunder+rnd.nextInt(4);
    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
    	}
	}

	/**
	 * Pauses only while sound is on.
	 */
	public static void pauseChuva()
	{
    	if(ManejaEfeitos.playSound)
    	{
    		ManejaEfeitos.rain_aux.pause();
    	}
	}
	
	public static void setChuvaAltura(float base)
	{
		ManejaEfeitos.percent_vol=base;
	}
	
	/**
	 * Drives the rain loop each time it is called: show false pauses it and clears chuvendo; show
	 * true changes playback only while chuvendo is set.
	 */
	public static void setChuvaVol(float base,boolean show)
	{
    	if(ManejaEfeitos.playSound)
    	{
    		if(!show)
    		{
    			ManejaEfeitos.rain_aux.pause();
    			chuvendo=false;
    		}
    		else
    		{
    			if(chuvendo)
        		{
	    			// e.g. base 1 and percent_vol 0.8 give 0.4; the value is capped at 1 and a
	    			// value of 0 or less pauses the rain.
	    			float vol=base*0.5f*ManejaEfeitos.percent_vol;
	    			if(vol>0)
	    			{
	    				if(vol>1)
	    				{
	    					vol=1;
	    				}
	    				// A stopped loop is only started here; its volume is set on the next call,
	    				// when isPlaying reports true.
	    				if(!ManejaEfeitos.rain_aux.isPlaying())
	    				{
	    					ManejaEfeitos.rain_aux.start(true);
	    				}
	    				else
	    				{
	    					ManejaEfeitos.rain_aux.setVolume(vol);
	    				}
	    			}
	    			else
	    			{
	    				ManejaEfeitos.rain_aux.pause();
	    			}
        		}
    		}
    	}
	}
	
	
	/**
	 * Acts only while rain is on, and resets the height multiplier so the next startChuva begins
	 * silent.
	 */
	public static void stopChuva()
	{
   		if(chuvendo)
   		{
	    	chuvendo=false;
	    	ManejaEfeitos.percent_vol=0;
    	
	    	if(ManejaEfeitos.playSound)
	    	{
	    		ManejaEfeitos.rain_aux.pause();
	    	}
   		}
	}
	
	public static void startChuva()
	{
	   chuvendo=true;
	   ManejaEfeitos.percent_vol=0;
	}

	public static void startWolf(int oy,int ox) {
    	if(ManejaEfeitos.playSound)
    	{
    	    float left=1.0f,right=1.0f;
    	    int	index=ManejaEfeitos.wolf;
    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
    	}
	}

	
	/**
	 * true plays teleportout and false plays teleportin.
	 */
	public static void teleporte(boolean in) {
    	if(ManejaEfeitos.playSound)
    	{
    	    float left=1.0f,right=1.0f;
    	    int	index=0;
    		if(!in)
    		{
    			index=ManejaEfeitos.teleportin;
    		}
    		else
    		{
    			index=ManejaEfeitos.teleportout;
    		}
    		mSoundPoolplay(mSoundPoolMap2[index],left,right,1,0,1f);
    	}
	}

	
	public static void soltaAnimal(int id) {
	}

	public static void dispose() {
		
	}

	/**
	 * Frees and clears both Ogg devices; setPlayMusic and setPlaySound recreate them when their
	 * switch is turned on again.
	 */
	public static void release() {
		if(ManejaEfeitos.musicdevice_title!=null)
		{
			ManejaEfeitos.musicdevice_title.release();
			ManejaEfeitos.musicdevice_title=null;
		}
		if(ManejaEfeitos.rain_aux!=null)
		{
			ManejaEfeitos.rain_aux.release();
			ManejaEfeitos.rain_aux=null;
		}
	   
	}

	
}
