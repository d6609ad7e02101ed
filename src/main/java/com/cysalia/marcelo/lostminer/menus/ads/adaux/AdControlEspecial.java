/*
 * Schedules in-game prompts (bonus-coin dialogs, "ovo" popups and video or interstitial ads) from
 * per-frame ticks driven by MRenderer.ingameseconds. atualizaValores caches which ad types
 * AdControl reports as available, and the show methods read only those cached flags, so it must
 * run first. When a prompt is due but podeMostrar refuses it, setToEspera records which prompt is
 * pending. While one is pending, tick and tickCriativo only retry it through showEspera.
 * lastBonusCoin holds the in-game second of the last prompt and spaces out the recurring ones.
 */
package com.cysalia.marcelo.lostminer.menus.ads.adaux;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;

public class AdControlEspecial {

	/**
	 * Cached availability flags, refreshed only by atualizaValores.
	 */
	private static boolean temVideoRecompensa,temVideo,temInter;	
	/**
	 * Stays -1 until the first prompt, so the first gap in tick equals ingameseconds + 1.
	 */
	private static long lastBonusCoin=-1;
	private static long lastVideoCliqued=-1;
	
	private static int dia=0;

	/**
	 * Each flag is set once its popup shows; nothing in this class clears them, so each scheduled
	 * popup appears at most once.
	 */
	private static boolean mostrouovo1,mostrouovo2,mostrouovo3,mostrouovo4;
	
	/**
	 * Counts consecutive failed probability rolls; the more misses, the higher the chance of the
	 * next prompt.
	 */
	private static int semshow=0;
	/**
	 * Toggles 1,0,1,0 on each tick past one minute, alternating the fixed and random gap
	 * thresholds.
	 */
	private static int ta=0;
	
		
	public static boolean showHouseAd=false,maybeshowHouseAd=false;
	
	public static boolean foiJogoNovo=false;
	public static boolean clicouRate=false;
	public static boolean criativo=false;
	
	
	public static long segundos=0;
	
	/**
	 * Pending-prompt state: qual names the prompt (1-4 ovo, 5 bonus coin, 6 creative ad), tents
	 * counts failed retries, lastespera is the wall-clock time of the last try.
	 */
	public static boolean espera=false;
	public static int qual=0;
	public static int tents=0;
	public static long lastespera=0;
	
	public static int QuantosCoinsPorVideo=16;
	
	public static void atualizaValores(){
		temVideoRecompensa=AdControl.hasDisponibel(AdControl.REWVIDEO);
		temVideo=AdControl.hasDisponibel(AdControl.VIDEO);
		temInter=AdControl.hasDisponibel(AdControl.INTERSTIDIAL);
	}
	
	/**
	 * If showHouseAd is already set, the dialog banner is shown. If maybeshowHouseAd is set, it is
	 * promoted to showHouseAd, mirrored into MRenderer.temHouseAd, and the banner is shown.
	 */
	public static void vaiSair(){
		if(showHouseAd)MRenderer.showdialogbanner();
		if(maybeshowHouseAd){
			showHouseAd=true;
			
			MRenderer.temHouseAd=showHouseAd;
			if(showHouseAd){
				MRenderer.showdialogbanner();
			}else{
				MRenderer.temDialogBanner=false;
			}
		}
	}
	
	/**
	 * Only loads of an existing world can trigger an ad. The conditions are: not ehtop, c at least
	 * 4, a 15% roll, and a cached video available.
	 */
	public static void carregoujogo(boolean primeiravez,int c,long ms){
		if(!TutorialManager.exibindoTutorial){
			if(primeiravez){
				System.out.println("WORLD CREATED IN "+ms+" ms");
			}else{
				System.out.println("LOADED IN "+ms+" ms :: "+c);
				if (!GameConfigs.ehtop && c >=4 && (float)Math.random()<=0.15 && temVideo) {
					MRenderer.resetpartvideoaux();
					showVideo();
				}
			}
		}
	}
	
	public static boolean temVideoRecompensaDisp(){
		return temVideoRecompensa;
	}

	
	private static void showInter(){
		if(!TutorialManager.exibindoTutorial){
			if(temInter){
				AdControl.showAD(AdControl.INTERSTIDIAL);
			}
		}
	}
	
	public static void showVideoRecomp(){
		if(!TutorialManager.exibindoTutorial){
			// Records the click time; morreu_old treats -1 here as "never clicked a reward video".
			lastVideoCliqued=MRenderer.ingameseconds;
			AdControl.showAD(AdControl.REWVIDEO);
		}
	}
	
	public static void showVideo(){
		if(!TutorialManager.exibindoTutorial){
			AdControl.showAD(AdControl.VIDEO);
		}
	}
	
	public static boolean premorreu(){
		if(temVideoRecompensa)return true;
		return false;
	}
	
	public static void morreu(){
		System.out.println("morreu");
		boolean ehtop=GameConfigs.ehtop;
	}
	
	/**
	 * Half of the deaths show nothing. Otherwise, with dia at least 3, no reward video ever
	 * clicked and a 15% roll, a video plays if one is available; in every other case an
	 * interstitial is tried.
	 */
	public static void morreu_old(){
		System.out.println("morreu");
		
		if(GameConfigs.ehtop){
			
		}else{
			/** 50% pra não dar coisa ao morrer **/
			float r=(float)Math.random();
			if(r<=0.5f){
				boolean vi=false;
				/** morre mas pode ter inter/video=> pode ser video **/
				
				if(dia>=3&&lastVideoCliqued==-1&&(float)Math.random()<=0.15f){
					if(temVideo){
						vi=true;
						showVideo();
					}
				}
				
				if(!vi){
					if(temInter)showInter();
				}
			}
		}
	}
	
	
	/**
	 * Only the first request while nothing is pending is kept; later ones are dropped until
	 * showEspera clears espera.
	 */
	public static void setToEspera(int qual){
		if(!espera){
			tents=0;
			AdControlEspecial.qual=qual;
			lastespera=System.currentTimeMillis();
			espera=true;
		}
	}

	
	public static void showEspera(){
		// Retries at most every 2000 ms until five tries have failed. After that, tents exceeds 4
		// and every call retries.
		if(System.currentTimeMillis()-lastespera>=2000||tents>4){
			if(podeMostrar()){
				boolean showou=false;
				if(qual==5){
					showou=true;
					showBonusCoin();
				}
				if(qual==6){
					showou=true;
					showRandomCriativo();
				}
				
				if(qual==1){
					showou=true;
					mostrouovo1=true;
					MRenderer.showOvo();
					lastBonusCoin=MRenderer.ingameseconds;
				}
				if(qual==2){
					showou=true;
					mostrouovo2=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}
				if(qual==3){
					showou=true;
					mostrouovo3=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}
				if(qual==4){
					showou=true;
					mostrouovo4=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}
				
				// Any qual other than 1-6 falls back to the bonus-coin dialog.
				if(!showou){showBonusCoin();}
				espera=false;
				tents=0;
				qual=0;
				lastespera=System.currentTimeMillis();
			}else{
				tents++;
				lastespera=System.currentTimeMillis();
			}
		}
	}
	
	
	
	public static void tick(){
		// While a prompt is pending, nothing new is scheduled this tick.
		if(espera){
			showEspera();
			return;
		}
		
		if(!GameConfigs.ehtop){
			// Milestone popups fire at 30 s (only on a new game day and not after a new game),
			// then at 8, 16 and 30 minutes. If several are due while one waits, the rest are
			// rejected by setToEspera and retried on later ticks.
			if(!foiJogoNovo&&!mostrouovo1){
				if(MRenderer.ingameseconds>= 30
						&& MRenderer.newgameday){
					
					boolean pode=podeMostrar();
					if(pode){
						mostrouovo1=true;
						MRenderer.showOvo();
						lastBonusCoin=MRenderer.ingameseconds;
					}else{
						setToEspera(1);
					}
				}
			}

	
			if(!mostrouovo2&&MRenderer.ingameseconds>=8 * 60){
				boolean pode=podeMostrar();
				if(pode){
					mostrouovo2=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}else{
					setToEspera(2);
				}
			}
			if(!mostrouovo3&&MRenderer.ingameseconds>= 16 * 60){
				boolean pode=podeMostrar();
				if(pode){
					mostrouovo3=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}else{
					setToEspera(3);
				}
			}
			if(!mostrouovo4&&MRenderer.ingameseconds>= 30 * 60){
				boolean pode=podeMostrar();
				if(pode){
					mostrouovo4=true;
					lastBonusCoin=MRenderer.ingameseconds;
					MRenderer.showOvo();
				}else{
					setToEspera(4);
				}
			}
		}
		
		
		// Example: ta is 0, so the gap needed is 128 s. Below 4 misses the chance is 0.5; with
		// semshow=6 it is 0.75+0.2=0.95, and from 7 it exceeds 1, so the prompt is certain.
		if(MRenderer.ingameseconds>=1 * 60){
			/**espera minimo 2 min pra mostrar de novo**/
			long dt=MRenderer.ingameseconds-lastBonusCoin;

			ta++;

			if(ta >= 2)ta=0;
			int ver=128; 
			if(ta==1){
				ver=(int) (160+(Math.random()*60));
			}
			
			
			float prob=0.5f;
			if(semshow>=4)prob=0.75f+(semshow-4)*0.1f;
			
			
			if(dt>= ver){
				
				float f1=(float)Math.random();
				if(f1<=prob){
					
					// The miss counter resets on a successful roll even when ehtop stops the
					// prompt.
					semshow=0;
					
					if(!GameConfigs.ehtop){
						boolean pode=podeMostrar();
						if(pode)showBonusCoin();
						else setToEspera(5);
					}
				}else{
					semshow++;
				}
			}
		}
	}
	

	public static void tickCriativo(){
		if(espera){
			showEspera();
			return;
		}
		

		
		if(MRenderer.ingameseconds>=1 * 60){
			long dt=MRenderer.ingameseconds-lastBonusCoin;
			
			boolean hasnet=AdControl.hasnet();
			

			ta++;

			if(ta >= 2)ta=0;
			
			// Same scheme as tick, but with a 160 s gap or a random 180-259 s gap, and the chance
			// climbs only after 5 misses.
			int ver=160; 
			if(ta==1)ver=(int) (180+(Math.random()*80));
			
			
			float prob=0.5f;
			if(semshow>=5)prob=0.75f+(semshow-5)*0.1f;
			
			
			/** poe um elemento de surpresa pra pegar de impercomo e ser mais dificil de burlar **/
			if(dt>= ver&&(float)Math.random()<=0.2){
				// Resets the gap silently, 20% of the time, so that this tick shows nothing.
				dt=0;
				lastBonusCoin=MRenderer.ingameseconds;
			}
			
						
			if(dt>= ver){
				
				// Without a network the wait screen is shown and no roll is made.
				if(!hasnet){
					MRenderer.showWaitScreen(true);
				}else{
			
					float f1=(float)Math.random();
					if(f1<=prob){
						
						semshow=0;
						
						if(!GameConfigs.ehtop){
							boolean pode=podeMostrar();
							if(pode)showRandomCriativo();
							else setToEspera(6);
						}
					}else{
						semshow++;
					}
				}
			}
		}	
	}
	
	private static void showRandomCriativo(){
		lastBonusCoin=MRenderer.ingameseconds;
		
		float r=(float)Math.random();
		// About 40% of rolls (r between 0.1 and 0.5) go to the pre-video screen when a video is
		// cached; all others use an interstitial.
		if(r>=0.1 && r<=0.50f){
			if(temVideo)MRenderer.showPreVideo();
			else showInter();
		}else showInter();
	}
	
	
	/**
	 * Refuses while the player is fishing, extracting, breaking, eating or drinking, while the
	 * plant bar is up, or within 3000 ms of the last fight timestamp.
	 */
	private static boolean podeMostrar(){
		
		if(MRenderer.player.nicepescando
				||MRenderer.player.queratiraralgo
				||MRenderer.quebrando
				||MRenderer.comendo
				||MRenderer.bebendo_aux
				||MRenderer.cv.mostrandobarraplanta){
			return false;
		}
		
		boolean pode=true;
		long lutou = MRenderer.last_dt_lutou;
		long agora = System.currentTimeMillis();
		long desdeLuta=agora-lutou;
		
		if(desdeLuta<=3000)pode=false;
		return pode;
	}
	public static void notEnoughMoney(int o,boolean isdiamante){
		System.out.println("need coins?");
		showBonusCoin();
	}
	/**
	 * The second flag tells the dialog whether a reward video is on offer; without one, AdControl
	 * is asked to refresh its unloaded ads.
	 */
	private static void showBonusCoin(){
		if(temVideoRecompensa){
			lastBonusCoin=MRenderer.ingameseconds;
			MRenderer.showDialogSpc(true,true);			
		}else{

			AdControl.refreshNotLoadeds();
			lastBonusCoin=MRenderer.ingameseconds;
			MRenderer.showDialogSpc(true,false);
		}
	}
	/**
	 * Returns 16 on a 25% roll when a reward video is cached, otherwise 0.
	 */
	public static int turnQuestIntoVideo(){
		if(temVideoRecompensa){
			if((float)Math.random()<=0.25f){
				return 16;
			}else{
				return 0;
			}
		}else return 0;
		
	}
	
}
