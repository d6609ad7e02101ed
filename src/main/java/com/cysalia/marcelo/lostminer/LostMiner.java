/*
 * Hosts the game: onCreate puts a splash view inside a full-screen RelativeLayout, scales
 * GameConfigs.density against a 640x360 layout, installs a crash handler that opens BugActivity,
 * and starts permission and push setup. The first onResume starts a worker thread. It runs
 * inicialAll, asks ClassePonte to attach the GL view, waits for the menus and music, then removes
 * the splash after at least 1.5 s. From then on inicioutudo lets the lifecycle callbacks drive ads
 * and the GL view. Billing callbacks set GameConfigs.ehtop from the owned premium item, and
 * onDestroy waits for saving before ending the process.
 */
package com.cysalia.marcelo.lostminer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.abc.abc.getui.IntentService;
import com.abc.abc.getui.MyReceiver;
import com.abc.abc.getui.PushService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.ads.BannerAux;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinLocal;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenMultiJoinOld;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenPremium;
import com.cysalia.marcelo.lostminer.menus.offgame.androidstuff.SplashScreen;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.multiplayer.ServerInfo;
import com.cysalia.marcelo.lostminer.playservices.LeaderBoardsAux;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.plusToo.Device;
import com.cysalia.marcelo.lostminer.plusToo.Processo;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.igexin.sdk.PushManager;
import com.sypj.gexiang.PJGUtil;

public class LostMiner extends Activity implements BillingProcessor.IBillingHandler {
    /**
     * Created in inicialAll; initia calls it, so initia is only usable after inicialAll has run.
     */
    public static Processo p2;
    public static void calcMemAvail() {
        Runtime rt = Runtime.getRuntime();
        // Converts bytes to megabytes; e.g. 50 MB used of a 256 MB max prints "available 206mb".
        long used = (long) ((rt.totalMemory() - rt.freeMemory()) / 1048576);
        long max = rt.maxMemory() / 1048576L;
        System.out.println(used+"mb of "+max+"mb");
        System.out.println("available "+ (max-used)+"mb");
    }
    private RelativeLayout masterView;
    /**
     * Set in onCreate; getInstance returns it, and BugActivity uses it to pick a context for the
     * relaunch.
     */
    public static LostMiner main;
    private MSurfaceView mGLView = null;
    private MRenderer renderer=null;
    private BillingProcessor billling;
    private boolean finished=false;
    private SplashScreen splash;
    public static int tam;
    private long lastpressed=0;
    private long lastrestore=0;
    /**
     * Static, so it outlives this instance after the crash handler finishes it; it stops a second
     * crash from opening BugActivity again and makes onStop and onDestroy skip their process exit.
     */
    private static boolean crashou=false;
    /**
     * True while the loader thread started in onResume is running, so a second resume doesn't
     * start another load; setView clears it.
     */
    private boolean carregando=false;
    private MyReceiver receiver;
    Intent intent;
    public static int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    
    /**
     * Set by removeSplash once loading is complete; volatile because the loader thread and the UI
     * thread both read it.
     */
    public static volatile boolean inicioutudo =false;
    /**
     * Set by initAd; back presses consult AdControl only after this.
     */
    public static volatile boolean carregouads=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        main=this;
        mGLView=null;
        masterView=new RelativeLayout(this);
        Hide();
        setContentView(masterView  , new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        GameConfigs.density=metrics.density;
        // Screen size in density-independent pixels.
        float wd =metrics.widthPixels/GameConfigs.density;
        float he=metrics.heightPixels/GameConfigs.density;
       
        float rx=wd/640.0F;
        float ry=he/360.0F;
        
        System.out.println(rx+" , "+ry);
        
        // The smaller ratio wins so the 640x360 layout fits both axes; e.g. 1920x1080 at density 2
        // is 960x540 dp, rmin is 1.5, and density becomes 3.
        float rmin=Math.min(rx, ry);
        GameConfigs.density*=rmin;
       
        splash=new SplashScreen(getApplicationContext(),  metrics.widthPixels, metrics.heightPixels);
        masterView.addView(splash  , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
       
        BannerAux.pre_init(main, masterView);

        
        // Replaces the default handler for every thread; it does not pass the error on to the
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException (Thread thread, Throwable e)
            {
            	if(!crashou){
	            	
	            	
                    System.out.println("CRASH!");
	            	crashou=true;
	            	Intent i=new Intent(LostMiner.this,BugActivity.class);
	            	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                startActivity(i);
	                finish();
            	}
            }
        });
        // If permissions are already granted, PJG init runs inside this call; otherwise it waits
        // for onRequestPermissionsResult.
        checkPermision();
        initGeTui();
    }
    public void showLeaderBoardList(){
    	 // Request code 124 gets no special handling in onActivityResult.
    	 startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(PlayServicesAux.mGoogleApiClient), 124);
    }
    public void showLeaderBoard(String bs){
    	try {
        	
        			// launch the intent to show the leaderboard
        			Intent intent = 
        					Games.Leaderboards.getLeaderboardIntent(PlayServicesAux.mGoogleApiClient, bs,LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC);      		
        					// Request code 123 is checked in onActivityResult, where a result of
        					// 10001 disconnects the API client.
        					startActivityForResult(intent, 123);       		
        	
		  } catch (ActivityNotFoundException e) {
		   e.printStackTrace();
		  }  
    }
    public void showalert(String ip){
    	 AlertDialog.Builder alert = new AlertDialog.Builder(this);
         final EditText edittext = new EditText(getApplicationContext());
         edittext.setMaxLines(1);
         edittext.setTextColor(0xffffffff);
         alert.setMessage("Enter the ip from server");
         alert.setTitle("HOST IP:");
         alert.setView(edittext);
         if(ip!=null){
         	edittext.setText(ip);
         }
         alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
     	   public void onClick(DialogInterface dialog, int whichButton) {
     	     String name = edittext.getText().toString();
     	    // The entered text goes to whichever of the two join screens is current; on any other
     	    // screen it is dropped.
     	    if(MRenderer.menus0.tela_atual==ManagerMenusOffGame.localgame1){
     	    	ScreenMultiJoinLocal.setTexts(name);
     	    }
     	   if(MRenderer.menus0.tela_atual==ManagerMenusOffGame.localgame2){
  	    	ScreenMultiJoinOld.setTexts(name);
  	    }

     	   }  
     	});
         alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
     	   public void onClick(DialogInterface dialog, int whichButton) {
     	     // Canceled.
     		  
     	   }
     	});
         alert.show();
    }
    
    public void showalert_beta(final ServerInfo serverInfo){
   	 AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("WARNING: THIS IS A TEST SERVER, YOU MAY ENCOUNTER INSTABILITY AND ERRORS! DO YOU WANT TO TRY?");
        alert.setTitle("MultiPlayer beta");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
    	   public void onClick(DialogInterface dialog, int whichButton) { 	     
    		   // Only YES goes on to connect; CANCEL just closes the dialog.
    		   NearbyConnectionsAux.finallyTo(serverInfo);
    	   }  
    	});
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
    	   public void onClick(DialogInterface dialog, int whichButton) {
    	     // Canceled.
    		  
    	   }
    	});
        alert.show();
   }
    public void showToast(final String text){
        Toast.makeText(getApplicationContext(), text,
                Toast.LENGTH_SHORT).show();
   }
    
    public void showToastLong(final String text){
        Toast.makeText(getApplicationContext(), text,
                Toast.LENGTH_LONG).show();
   }
    public void initia(){
    	p2.posInstan();
    	// Compares the running package name with the one Processo holds; on a mismatch it sets
    	// MRenderer.bloqueiaAfterAWhile.
    	if(!getApplicationContext().getPackageName().equals(p2.pakage) ){
    		MRenderer.bloqueiaAfterAWhile=true;
    	}
    }

    @Override
	protected void onStart() {
		super.onStart();
		if(inicioutudo&&mGLView!=null){
			AdControl.onStart();
		}
	}
    public void Hide(){
        // Called from onCreate, onResume and every focus change, because the system can bring the
        // bars back.
        if (currentapiVersion >=16){
        // This unbraced if governs only the setSystemUiVisibility call below.
        if(masterView!=null)
      
        masterView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN|
			      View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
			      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    }
    public void desistiu(){
    	// The GL view and leaderboard are released only when loading has finished.
    	if(inicioutudo){
    		mGLView=null;
    		LeaderBoardsAux.exit();
    	}
        finished=true;
    	// With finished set, a later onResume finishes instead of resuming the game.
    	exit();
        
            
       
    }
    public void exit(){
    	finished=true;
        finish();
    }
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Shows the GL view again after onStop hid it, but only once the game has loaded.
	    if(inicioutudo){
			if(hasFocus){
				if(mGLView!=null)
					if(mGLView.getVisibility()==View.GONE){
						mGLView.setVisibility(View.VISIBLE);
					}
			}
		}
	    Hide();
	}
	@Override
    protected void onPause() {
        super.onPause();    	
		if(inicioutudo&&mGLView!=null){
			AdControl.onPause();
            mGLView.onPause();
		}
    }
    @Override
	public void onBackPressed() {
    	boolean bacb=true;
    	if(carregouads){
    		// A true return from AdControl means the ad layer consumed the back press, so the game
    		// doesn't see it.
    		bacb=!AdControl.onBackPressed();	
    	}
    	
    	if(bacb){
        	if(inicioutudo){
        		
        		
        			if(mGLView!=null){
        				mGLView.onBack();
        			}
        			
        		
        		
        	}
    	}	
	}
	@Override
    public void onUserLeaveHint(){
    	//parece q o evento sai da app... || btn home
    	
    	if(!finished&&inicioutudo){
        	if(mGLView!=null)
    		mGLView.onUserLeaveHint();
    	}
    	
     }
    
	public void inicialAll(){
		// Reads the previous versionCode before overwriting it, so both the old and new values
		// reach GameConfigs; a failed package lookup stores 0.
		GameConfigs.lastExecutVersion=MRenderer.preferences.getInt("lastExectVersion", 0);
		int actualv=0;
		  try {
		 actualv=getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
		}
		 GameConfigs.actualExecutVersion=actualv;
		SharedPreferences.Editor editor=MRenderer.preferences.edit();
		editor.putInt("lastExectVersion", actualv);
		// commit writes synchronously; this runs on the loader thread, not the UI thread.
		editor.commit();
		GameConfigs.initEvento();
		Textos.init(this.getResources());
		LeaderBoardsAux.init(MRenderer.preferences);
		p2=new Processo(this);
		// The integrity check runs before Device and SDManage are set up; SDManage receives p2.
		p2.isIntegrity(true);
		Device.init(main, SDManage.getExternalDir(getApplicationContext()));			
		SDManage.init(this,getApplicationContext(), -1,actualv,p2);
		ManejaEfeitos.init(this, getApplicationContext());		
		// Premium starts from the value stored by Device; the billing callbacks may overwrite it
		// later.
		GameConfigs.ehtop=Device.getAB();
	
		billling=new BillingProcessor(this, GameConfigs.base64EncodedPublicKey, this);
		billling.initialize();
		
       
		// Created last because setView hands it to the GL view.
		renderer =new MRenderer(this);
	}
	public void setView(){
        // Clears carregando, so a later onResume with no GL view can start a new load.
        mGLView = new MSurfaceView(this);
        carregando=false;
        // Keeps textures and other GL state across pause and resume.
        mGLView.setPreserveEGLContextOnPause(true);
        mGLView.setRender(renderer);      
        
        masterView.addView(mGLView   , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps the splash above the GL view until removeSplash takes it away.
        splash.bringToFront();
	}
	public void initPS(){
		PlayServicesAux.init(main,MRenderer.preferences);	
		PlayServicesAux.onStart(true);
	}
	public void touchSplash(){
		if(splash!=null){
			splash.invalidate();
		}
	}
	public void initAd(){		
		AdControl.init(main);
		BannerAux.pos_init();
		carregouads=true;
	}
    public void removeSplash(){
    	// Title music starts as the splash goes away.
    	ManejaEfeitos.playMusicTitle();
    	if(splash!=null){
            splash.setVisibility(View.GONE);
            masterView.removeView(splash);
            splash.dismiss();
    	}
    	// Dereferences mGLView, so setView must have run before this.
    	mGLView.bringToFront();
        splash=null;
        // From here the lifecycle callbacks start driving ads and the GL view.
        inicioutudo=true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        Hide();
        // mGLView is null and carregando false only before a load, so the loader starts once per
        // empty view.
        if(mGLView==null&&!carregando){        	
            carregando=true;
            // new Handler() binds to the UI thread's looper because onResume runs there; the
            // worker reaches the UI through ClassePonte.
            ClassePonte.init(new Handler(),this);
            // Set before the thread starts because inicialAll reads it at once.
            MRenderer.preferences=PreferenceManager.getDefaultSharedPreferences(this);
        	 new Thread() {
                 public void run() {
                     try {
                         long current=System.currentTimeMillis();
                         inicialAll();
                         ClassePonte.setGameView();                        
                         // Polls every 2 ms until the menus exist, loading was requested, they are
                         // instantiated and the title screen has flagged ad loading.
                         while(MRenderer.menus0==null||!MRenderer.menus0.mandoucarregar||!MRenderer.menus0.instanciou||!MRenderer.menus0.screenTitle.manodu_carregar_ad  ){
                              sleep(2);
                         }     
                         long wait=0;
                         // wait counts loop passes, not milliseconds; each pass sleeps at least 2
                         // ms, so the cap is at least about 6 s. On timeout, music is turned off
                         // and the off setting is saved.
                         while(!ManejaEfeitos.isMusicePrepared()&& wait<=3000 ){
                        	 sleep(2);
                        	 wait++;
                        	 if(wait>=3000){
                        		ManejaEfeitos.setPlayMusic(false);
                        		MRenderer.preferences.edit().putBoolean("musichab",false).commit();
                        	 }
                         }
                         long elapsed=System.currentTimeMillis()-current;
                         System.out.println(elapsed);
                         // Keeps the splash up for at least 1.5 s; e.g. if loading took 400 ms it
                         // sleeps 1100 ms more, and past 1500 ms it doesn't sleep.
                         elapsed=1500-elapsed;
                         if(elapsed>0){
                        	 sleep(elapsed);
                         }
                        
                         ClassePonte.removeSplash();                         
                     } catch (InterruptedException e) {
                         e.printStackTrace();

                     }              
                 }
             }.start();
        }
        // Once exit or desistiu has set finished, resuming drops the references and finishes.
        if(!finished){
        	if(inicioutudo&&mGLView!=null){
            mGLView.onResume();
            AdControl.onResumeGame();
        	}
        }else{
        	System.out.println("terminando");
        	mGLView=null;
        	renderer=null;
        	System.gc();
    		finish();
    	}
    }
    @Override
    protected void onStop() {    	
    	// Skipped after a crash, so the crash handler's own finish doesn't end the process.
    	if(!crashou){
    		if(inicioutudo){	  
    	        if(mGLView!=null){	      		
    	            AdControl.onStop();
    	            mGLView.setVisibility(View.GONE);
    	        }    	      
    		}
    		// Stopping before loading is done ends the process with status 0.
    		if(!inicioutudo){
    			finish();
    			System.exit(0);
    		}
    	}
    	super.onStop();
    	
    	
    }
    @Override
    protected void onDestroy() {
    	// All teardown runs while holding MRenderer.lockdraw.
    	synchronized (MRenderer.lockdraw) {
        	
    		// Saves only while in game, not in the off-game menus.
    		if(!MRenderer.menusoffgame){
    			System.out.println("destroy e no jgo, tenta salvar..");    			
        		MRenderer.save(MRenderer.SAINDO, false);
        	}
        	// Counts 1 ms sleeps and gives up after 10001 passes, so it waits at least about 10 s
        	// for a save to finish.
        	float wait=0; 
        	while(MRenderer.saving){
        		if(wait<=10000){
        			try {
    					Thread.sleep(1);  
    					wait+=1;
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
        			
        		}else{
        			break;
        		}
        		
        	}
        	if(inicioutudo){
        		MRenderer.finishAll(); 
        	}
        	if(mGLView!=null)
        		mGLView.onDestroy();
            
            if(billling!=null)
        		billling.release();
           
            ManejaEfeitos.release();
            if(receiver!=null)
            	LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            
        	super.onDestroy();
        	// Without a crash, ends the process; after a crash the process is left running.
        	if(!crashou){
        		AdControl.onDestroy();
        		finish();
    			System.exit(0);
        	}
    	}
    	
        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
       
    }
    

    public void purchase(String sku){
    	if(billling!=null)
                   
            billling.purchase(this, sku);
       
    
       
    }
    public void restore(String sku) {
    	// Calls less than 3 s after the previous call are ignored, and every call, ignored or not,
    	// resets the timer; e.g. taps at 0 s, 2 s and 4 s run only the first.
    	long diff=System.currentTimeMillis()-lastrestore;
    	lastrestore=System.currentTimeMillis();
    	if(diff>=3000){ 
    		
    	new AsyncTask<Void, Void, Void>(){
    	    @Override
			protected Void doInBackground(Void... voids) {
    	        // Runs on a background thread; toasts are posted back to the UI thread.
    	        if(billling!=null){
        	        billling.loadOwnedPurchasesFromGoogle();
        	        if(billling.isPurchased("lostminer.premiumac")){
        	            GameConfigs.ehtop=true;
        	            Device.setAB(GameConfigs.ehtop);
        	            main.runOnUiThread(new Runnable() {
							public void run() {
								LostMiner.this.showToast("PURCHASE RESTORED");
							}
						});
        	        }else{
        	        	main.runOnUiThread(new Runnable() {
                         public void run() {
                               LostMiner.this.showToast("NO PURCHASE RESTORED");
                         }
                        });
        	        }
    	        }
    	       
    	        return null;
    	    }

			
    	}.execute();
    	}
    }
   

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Resumes title music after any returned activity, before the result is routed.
        if(inicioutudo&&ManejaEfeitos.isMusicPlaying()){
            ManejaEfeitos.resumeMusicTitle();
        }

        // The billing library sees the result first; only results it doesn't handle go to super.
        if(billling!=null&& billling.handleActivityResult(requestCode, resultCode, data)){
            
    	}
        else{
        	super.onActivityResult(requestCode, resultCode, data);
        }
        if(resultCode == 10001&&requestCode==123){
        	if(PlayServicesAux.mGoogleApiClient!=null){
        		PlayServicesAux.mGoogleApiClient.disconnect();
        	}           
        }
        // Forwards the Play Games sign-in outcome.
        if (requestCode == PlayServicesAux.RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                System.out.println("OKK");
                PlayServicesAux.signIn();
            } else {
                System.out.println("nada feito.. erro...");
                PlayServicesAux.signInError();
            }
        }
       
    }

	@Override
	public void onBillingInitialized() {

		// Starts two independent tasks: this one fetches the premium price for the premium screen
		// and marks it available when listed; the next one reloads owned purchases.
		new AsyncTask<Void, Void, Void>(){
	    	
            @Override
    	    protected Void doInBackground(Void... voids) {
    	        if(billling!=null){
    	        	SkuDetails skdt=billling.getPurchaseListingDetails("lostminer.premiumac");
    	        	if(skdt!=null){
    	        		String preco=skdt.priceText;
    	        		MRenderer.atualizaDados(preco);
    	        		ScreenPremium.disponivel=true;
    	        	}
    	        }
    	       
    	        return null;
    	    }

    	}.execute();
    	new AsyncTask<Void, Void, Void>(){
    	    
    	    @Override
    	    protected Void doInBackground(Void... voids) {
    	        if(billling!=null){
    	        	billling.loadOwnedPurchasesFromGoogle();
    	        	
    	        	TransactionDetails s= billling.getPurchaseTransactionDetails("lostminer.premiumac");
    	        	if(s!=null){
    	        		 System.out.println("possui premium");
        	             GameConfigs.ehtop=true;
    	        	}
        	        // The isPurchased check sets the final flag, so it can override the true set
        	        // just above; the result is then stored through Device.setAB.
        	        if(billling.isPurchased("lostminer.premiumac")){
        	            GameConfigs.ehtop=true;
        	        }else{GameConfigs.ehtop=false;}
        	        Device.setAB(GameConfigs.ehtop);
    	        }
    	       
    	        return null;
    	    }

    	}.execute();
		
	}

	@Override
	public void onPurchaseHistoryRestored() {
		
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
		if(productId!=null){
	        if(productId.equals("lostminer.premiumac")){
	            // The thanks appear only when the user was not already premium.
	            if(!GameConfigs.ehtop){
	            	ClassePonte.showtoast("THANK YOU!");
	            }	                	       	          
	            GameConfigs.ehtop=true;
	            Device.setAB(GameConfigs.ehtop);
	            if(MRenderer.menus0!=null){
	                // Leaves the current menu screen after the purchase.
	                MRenderer.menus0.onBack();
	            }
	        }
        }
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		// Any billing error hides the premium offer.
		ScreenPremium.disponivel=false;   
	}
	
	@Override
	public boolean onSearchRequested() {
	// Returning false ignores search requests.
	return false;
	}
    public void percent(float p){
    	if(MRenderer.menus0!=null)
    	MRenderer.menus0.percent(p);
    }
    public static LostMiner getInstance()
    {
        return main;
    }
	public void checkPermision(){
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {


			final String[] dangReq = new String[]{
					Manifest.permission.READ_PHONE_STATE ,
					Manifest.permission.WRITE_EXTERNAL_STORAGE

			};



			// Becomes true if either permission is missing; both are then requested together.
			boolean falta=false;
			for (int i = 0; i < dangReq.length; i++) {
				int permissionCheck = ContextCompat.checkSelfPermission(this,
						dangReq[i]);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					falta=true;

				}


			}
			if(falta){
				// Request code 1 is the one onRequestPermissionsResult handles.
				ActivityCompat.requestPermissions(this,
						dangReq,
						1);
			}else{
				PJGUtil.initGeShuGeXiang(this);
			}
		}else{
			PJGUtil.initGeShuGeXiang(this);
		}
	}
	public void initGeTui(){
		//注册推送消息到达广播
		receiver = new MyReceiver(this);
		// Listens only for local broadcasts with this action; onDestroy unregisters the receiver.
		IntentFilter intentFilter = new IntentFilter("com.abc.abc.getui.BROADCAST");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
		PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1:{
				// Only the first result is checked, which is READ_PHONE_STATE in request order, so
				// the storage grant alone does not decide the init.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PJGUtil.initGeShuGeXiang(this);
				}
			}
		}
	}
}
