/*
 * Manages three ad slots (video, rewarded video and interstitial) through static state, with
 * per-slot arrays indexed by VIDEO, REWVIDEO and INTERSTIDIAL. init must run first: it creates the
 * ad objects, registers the listeners and requests every slot. Load requests and shows always hop
 * to the UI thread, while listener callbacks flip availability and drive retries. Callers queue a
 * show with showAD, processa dispatches it on the next tick, and onResumeGame reports whether the
 * rewarded video earned its reward.
 */
package com.cysalia.marcelo.lostminer.menus.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.cysalia.marcelo.lostminer.menus.offgame.ScreenSkinChoose;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdControl {
	static AdRequest adRequest, adVideoRequest, adRewRequest;
	static InterstitialAd mInterstitialAd,mVideoAd;
	static RewardedVideoAd mRewAd;
	private static Activity activity;
	public static final boolean testsuit=false;
	/**
	 * Slot count; every per-slot array below is sized by it, so it must cover the highest slot
	 * index.
	 */
	private static int n=3;

	private static boolean iniciou=false;
	/**
	 * Set true only by a successful load callback and cleared on each new request or close;
	 * volatile because callbacks write it while other threads read it.
	 */
	static volatile boolean[] available=new boolean[n];
	private static int[] tries=new int[n];
	private static volatile boolean[] hasToRetryLater=new boolean[n];
	private static float[] dtaux=new float[n];
	/**
	 * Wall-clock time of the last load request per slot, compared by refreshNotLoadeds against a
	 * 5000 ms gap.
	 */
	static long[] lastfetched=new long[n];
	private static int lasttipo=-1;
	public static int toshow=-1;
	/**
	 * Slot indices into the per-slot arrays: VIDEO=0, REWVIDEO=1, INTERSTIDIAL=2.
	 */
	public static int VIDEO=0,REWVIDEO=1,INTERSTIDIAL=2;
	private static String intertitialid="YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static String videoid="YOUR_VIDEO_AD_UNIT_ID";
	static String rewvideoid="YOUR_REWARDED_VIDEO_AD_UNIT_ID";
	public static volatile boolean showingad;
	public static String key="YOUR_API_KEY";
	/**
	 * Set by the reward callbacks and cleared only when a rewarded video is about to be shown, so
	 * onResumeGame reports the latest attempt.
	 */
	private static volatile boolean completouVideoComp=false;
	public static volatile boolean finallyshowed=false;
	/**
	 * Uses the activity stored by init, so init must have run before this is called.
	 */
	public static boolean hasnet()
	{
		ConnectivityManager conn=(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=conn.getActiveNetworkInfo();
		if(info!=null && info.isConnectedOrConnecting())

		{
			return true;
		} else 
		{
			return false;
		}
	}


	/**
	 * Returns false with no network or for any unknown tipo, otherwise the slot's cached loaded
	 * flag.
	 */
	public static boolean hasDisponibel(int tipo)
	{
		if(!hasnet())return false;

		if (tipo == VIDEO) {
			return available[VIDEO];
		}
		if (tipo == INTERSTIDIAL) {
			return available[INTERSTIDIAL];
		}
		if (tipo == REWVIDEO) {
			return available[REWVIDEO];
		}

		return false;
	}



	/**
	 * Resets the per-slot counters so a repeated init starts every slot from a clean state.
	 */
	public static void init(Activity act) {
		for (int i = 0; i < n; i++) {
			available[i] = false;
		}
		for (int i = 0; i < n; i++) {
			tries[i] = 0;
		}
		for (int i = 0; i < n; i++) {
			dtaux[i] = 0;
		}
		activity = act;

		MobileAds.initialize(activity);

		adRequest = new AdRequest.Builder().build();
		mInterstitialAd=new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(intertitialid);		
		adVideoRequest = new AdRequest.Builder().build();
		mVideoAd = new InterstitialAd(activity);
		mVideoAd.setAdUnitId(videoid);
		Bundle bundle=new Bundle();
		bundle.putBoolean("_noRefresh",true);
		adRewRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
		mRewAd=MobileAds.getRewardedVideoAdInstance(activity);
		setupCallbacks();

		// Set before the first loads because loadAd returns early until iniciou is true.
		iniciou = true;
		for(int i=0;i<n;i++)
		{
			loadAd(i);
		}
	}
	public static int getLastTipo() {
		return lasttipo;
	}
	public static boolean isShowingAd()
	{
		return showingad;
	}
	public static void onStart() {

	}
	static volatile boolean mIsRewardedVideoLoading=false;
	/**
	 * No-op before init; the actual request runs later on the UI thread through AdLoadTask.
	 */
	public static void loadAd(final int qual) {	
		if(activity==null||!iniciou)return;
		activity.runOnUiThread(new AdLoadTask(qual));
	}
	/**
	 * Only records the request; processa shows it on its next tick, and a second call before then
	 * replaces the first.
	 */
	public static void showAD(int tipo) {
		if(!iniciou)return;
		toshow=tipo;
	}
	/**
	 * Passes the rewarded-video result to both screens, then clears the show state so a new ad can
	 * be queued.
	 */
	public static void onResumeGame() {
		MRenderer.respostaRewVideo(completouVideoComp);
		ScreenSkinChoose.respostaRewVideo(completouVideoComp);
		if (showingad) {

			showingad = false;
			lasttipo = -1;
		}
		finallyshowed=false;
		onResume();
	}
	public static boolean onBackPressed() {
		return false;
	}

	public static void onResume() {


	}

	public static void onDestroy() {

	}

	public static void onPause() {



	}

	public static void onStop() {
	}
	/**
	 * For slots parked by repeated failures, accumulates dt and retries once the sum passes 30000;
	 * with dt=16 per call, the 1876th call reaches 30016 and reloads with a fresh try count.
	 */
	public static void processa(float dt)
	{
		if(!iniciou)return;
		for(int i=0;i<n;i++)
		{
			if(hasToRetryLater[i])
			{
				dtaux[i]+=dt;
				if(dtaux[i]>30000)
				{
					dtaux[i]=0;
					hasToRetryLater[i]=false;
					tries[i]=0;
					loadAd(i);
				}
			}
		}

		if(toshow!=-1)
		{

			System.out.println("toshow "+toshow);
			// showingad is raised before dispatch and stays true until onResumeGame, or until
			// showRewardVideo finds nothing loaded.
			lasttipo=toshow;

			showingad=true;

			if(toshow==VIDEO)
				showVideo();
			if(toshow==INTERSTIDIAL)
				showIntersdial();
			if(toshow==REWVIDEO)
				showRewardVideo();

			// Cleared so the same request is not shown again on the next tick.
			toshow=-1;
		}
	}

	/**
	 * Reloads each slot that is not loaded if more than 5000 ms passed since its last request or
	 * if it was parked; clearing the park flag stops processa's timer from also counting toward a
	 * reload.
	 */
	public static void refreshNotLoadeds()
	{	
		if(activity==null||!iniciou)return;

		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				if (!mInterstitialAd.isLoaded()&&(((System.currentTimeMillis() -lastfetched[INTERSTIDIAL]) > 5000.0F)||hasToRetryLater[INTERSTIDIAL])) {
					hasToRetryLater[INTERSTIDIAL]=false;
					loadAd(INTERSTIDIAL);
				}
				if (!mVideoAd.isLoaded()&&(((System.currentTimeMillis() -lastfetched[VIDEO]) > 5000.0F)||hasToRetryLater[VIDEO])) {
					hasToRetryLater[VIDEO]=false;
					loadAd(VIDEO);
				}				
				if (!mRewAd.isLoaded()&&(((System.currentTimeMillis() - lastfetched[REWVIDEO]) > 5000.0F)||hasToRetryLater[REWVIDEO])) {
					hasToRetryLater[REWVIDEO]=false;
					loadAd(REWVIDEO);
				}

			}
		});	
	}
	private static void showIntersdial()
	{
		if(activity==null||!iniciou)return;

		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				mInterstitialAd.show();
			}
		});	
	}

	private static void showVideo()
	{
		if(activity==null||!iniciou)return;

		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				mVideoAd.show();
			}
		});	
	}


	private static void showRewardVideo()
	{
		// Cleared before the guards, so even a failed attempt reports no reward.
		completouVideoComp=false;	

		if(activity==null||!iniciou)return;

		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {

				if(mRewAd.isLoaded())
				{
					mRewAd.show();
					finallyshowed=true;
					return;
				}
				// Nothing ready: undo the pending show state and tell the user instead of showing.
				ScreenSkinChoose.showedad=false;
				showingad=false;
				ClassePonte.showtoast("LOADING VIDEO! PLEASE TRY LATER!");
			}
		});	

	}

	protected static void setupCallbacks(){
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				available[INTERSTIDIAL]=false;
				loadAd(INTERSTIDIAL);
			};

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// tries goes 0, 1 and 2 across failures, giving three immediate retries; the
				// fourth consecutive failure parks the slot for processa's timed retry.
				if(tries[INTERSTIDIAL]<=2)
				{
					loadAd(INTERSTIDIAL);
					tries[INTERSTIDIAL]++;
				}else
					hasToRetryLater[INTERSTIDIAL]=true;

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {
				available[INTERSTIDIAL]=true;
				// A success resets the failure budget so the next failure gets three fresh
				// retries.
				tries[INTERSTIDIAL]=0;
				AdControlEspecial.atualizaValores();
			}			
		});	
		mVideoAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				available[VIDEO]=false;
				loadAd(VIDEO);
			};

			@Override
			public void onAdFailedToLoad(int errorCode) {
				if(tries[VIDEO]<=2)
				{
					loadAd(VIDEO);
					tries[VIDEO]++;
				}else
					hasToRetryLater[VIDEO]=true;
			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {
				available[VIDEO]=true;
				tries[VIDEO]=0;
				AdControlEspecial.atualizaValores();
			}			
		});	

		mRewAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewardedVideoStarted() {

			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoAdLoaded() {
				System.out.println("carregou SIM!");
				// Releases the single-request guard checked in AdLoadTask so later loads can go
				// out.
				mIsRewardedVideoLoading = false;
				available[REWVIDEO]=true;
				tries[REWVIDEO]=0;
				AdControlEspecial.atualizaValores();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {

				System.out.println("falhou "+errorCode);
				mIsRewardedVideoLoading = false;
				if(tries[REWVIDEO]<=2)
				{
					loadAd(REWVIDEO);
					tries[REWVIDEO]++;
				}else
					hasToRetryLater[REWVIDEO]=true;

			}

			@Override
			public void onRewardedVideoAdClosed() {
				// A shown ad is spent, so the slot is marked empty and refilled at once.
				available[REWVIDEO]=false;
				loadAd(REWVIDEO);			
			}

			@Override
			public void onRewarded(RewardItem arg0) {
				completouVideoComp=true;	
			}

			@Override
			public void onRewardedVideoCompleted() {
				System.out.println("completou rewarded");	
				completouVideoComp=true;
			}

		});		

	}
	public static void testsuit() {	
		MediationTestSuite.launch(activity);
	}
	/**
	 * Casts the stored activity, so the activity passed to init must be a LostMiner.
	 */
	public static void exitativ()
	{
		if(activity==null||!iniciou)return;

		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				((LostMiner)activity).exit();
			}
		});	
	}



}
