/*
 * Performs one load request for a single ad slot and runs on the UI thread, posted by
 * AdControl.loadAd. It clears the slot's availability before asking, so hasDisponibel reports
 * false until a load callback sets it again, and it records the request time.
 */
package com.cysalia.marcelo.lostminer.menus.ads;

final class AdLoadTask implements Runnable {
	final int qual;
	AdLoadTask(int q)
	{
		qual=q;
	}

	@Override
	public void run()
	{	
		if(qual==AdControl.VIDEO)
		{
			AdControl.available[AdControl.VIDEO] = false; 
			AdControl.mVideoAd.loadAd(AdControl.adVideoRequest);
			AdControl.lastfetched[AdControl.VIDEO]=System.currentTimeMillis();
		}
		if(qual==AdControl.INTERSTIDIAL)
		{
			AdControl.available[AdControl.INTERSTIDIAL] = false; 
			AdControl.mInterstitialAd.loadAd(AdControl.adRequest);
			AdControl.lastfetched[AdControl.INTERSTIDIAL]=System.currentTimeMillis();
		}	
		// The guard flag is released by the rewarded listener on load or failure.
		if(qual==AdControl.REWVIDEO){
			// only one rewarded video request may be in flight at a time
			if (!AdControl.mIsRewardedVideoLoading) { 
				AdControl.available[AdControl.REWVIDEO] = false; 
				AdControl.mIsRewardedVideoLoading = true;
				AdControl.mRewAd.loadAd(AdControl.rewvideoid, AdControl.adRewRequest);	  	
			}
			// Stamped even when a request is already in flight, which pushes back
			// refreshNotLoadeds' 5000 ms check.
			AdControl.lastfetched[AdControl.REWVIDEO]=System.currentTimeMillis();
		}
	}
}
