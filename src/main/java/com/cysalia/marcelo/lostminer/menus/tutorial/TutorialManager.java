/*
 * Runs the in-game tutorial as a fixed sequence of Tutorial screens kept in static state.
 * setValues must run first, to build the screen list from localized strings, and then
 * startTutorial selects the first screen. blit is called every frame: it adds elapsed time to
 * dtaux, and that timer decides when a screen appears and when touch accepts input. touch,
 * actSpecial, ZoomSaiu and UsualGuiClicou advance through nextScene, which copies the new screen's
 * locks into UsualGui, InventoryGui, BGDialog and MRenderer.foco and pauses or unpauses the game.
 * Going past the last screen clears the tutorial and saves "tutorialwatched" to the preferences.
 */
package com.cysalia.marcelo.lostminer.menus.tutorial;

import android.content.SharedPreferences;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.BGDialog;
import com.cysalia.marcelo.lostminer.menus.InventoryGui;
import com.cysalia.marcelo.lostminer.menus.UsualGui;
import com.cysalia.marcelo.lostminer.menus.offgame.Dialog;
import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;

public class TutorialManager {

	/**
	 * Screens in display order, filled by setValues and indexed by telaatualn.
	 */
	private static ArrayList<Tutorial> telas;
	/**
	 * Null before start, after the last screen and after a cancel; blit dereferences it without a
	 * check.
	 */
	private static Tutorial tela_atual = null;
	private static int telaatualn = 0;
	public static boolean exibindoTutorial = false;
	public static boolean onBackCancel = false;
	/**
	 * Set on the first drawn frame, which pauses the game; afterwards waitMoment screens wait past
	 * 300 instead of 600.
	 */
	private static boolean startou = false;
	/**
	 * Set by ZoomSaiu; saiuaux makes blit unpause only once before it advances.
	 */
	private static boolean saiuzoom = false;
	private static boolean saiuaux = false;
	/**
	 * Set by actSpecial: the A path waits for the player to land, the B path waits only for time.
	 */
	public static boolean actscpecial = false, actscpecialA = false, actscpecialB = false;
	public static boolean actscpecialToPause = false, actscpecialToPause2 = false;
	private static Dialog cancelTutorial;
	public static boolean TuaAuxReady;
	private static boolean showingdialog = false;
	/**
	 * -1 means no lock; lockToI/lockToJ hold the focused grid cell for place screens, and
	 * lockToBot1/lockToBot2 hold button indices for hold screens.
	 */
	public static int lockToI = -1,lockToJ = -1,lockToBot1 = -1, lockToBot2 = -1;
	/**
	 * Time accumulated from blit's dtaux2 since the last reset by startTutorial, nextScene,
	 * actSpecial or ZoomSaiu.
	 */
	public static float dtaux = 0;
	/**
	 * Read only while setValues builds the list, so a change takes effect only after setValues
	 * runs again.
	 */
	public static boolean exibeTutAdvanced=true,apertouTutAux=false;
	
	public static int jaux=-1; public static float to_pos;
	public static int bot,dirVert,dirLat;
	public static String iconInvent="/i",iconRecipes="/r",iconAchs="/a";
	public static String iconZoom="/z",iconLR="/s";
	public static String iconHappy="/h",iconClose="/x";
	public static String iconPoint="/-";
	
	/**
	 * Rebuilds telas from nothing. The lock setup in nextScene depends on each screen's
	 * bloqToqual, not on its position.
	 */
	public static void setValues(FrameBuffer buffer){

		// Read before the list is built, so the extra tutN11 screen goes in only for players who
		// have already finished the tutorial once.
		onBackCancel = MRenderer.preferences.getBoolean("tutorialwatched", false);
		cancelTutorial = new Dialog(MRenderer.glFont, MRenderer.glFont3, buffer, Textos.getString(R.string.tut3));
		telas = new ArrayList<Tutorial>();
		Tutorial t;
		
		
		//Introducao
		t = new Tutorial();
		// waitMoment delays drawing in blit and blocks touch until dtaux passes 600.
		t.waitMoment = true;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tut0),buffer,true);
		telas.add(t);
		
		if (onBackCancel){
			t = new Tutorial();
			t.waitMoment = true;
			t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutN11),buffer,false,true);
			telas.add(t);
		}
		
		// movimentos
		t = new Tutorial();
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutA1)+"\n"+
				Textos.getString(R.string.tutA2)+"\n"
				+Textos.getString(R.string.tutA3),buffer,true);
		telas.add(t);
		
		//advanced
		if (exibeTutAdvanced){
	

			//movimentos2
			t = new Tutorial();
			t.waitMoment = true;
			t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutN1),buffer,true);
			telas.add(t);
			
			//gravidade
			t = new Tutorial();
			// Screens with a bloqToqual lock ignore plain taps; they advance through actSpecial,
			// UsualGuiClicou or ZoomSaiu.
			t.bloqToqual= Tutorial.placeR;
			t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutN2),buffer,false);
			telas.add(t);
			
			//furar blocos 1
			t = new Tutorial();
			t.bloqToqual= Tutorial.placeR;
			t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutN3),buffer,false);
			telas.add(t);
			
			//furar blocos 2
			t = new Tutorial();
			t.bloqToqual= Tutorial.hold1;
			t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutN5),buffer,false);
			telas.add(t);
			
			//furar blocos 3
			t = new Tutorial();
			t.bloqToqual= Tutorial.hold2;
			t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutN6),buffer,false);
			telas.add(t);
			
			//furar blocos 4
			t = new Tutorial();
			t.bloqToqual= Tutorial.hold3;
			t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutN7),buffer,false);
			telas.add(t);
			
			//colocar blocos
			t = new Tutorial();
			t.bloqToqual= Tutorial.placeC;
			t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutN8),buffer,false);
			telas.add(t);
			
			//carga de pixareta
			t = new Tutorial();
			t.bloqToqual= Tutorial.hold4;
			t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutN9),buffer,false);
			telas.add(t);
			
			//salto especial
			t = new Tutorial();
			t.waitMoment = true;
			t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutN10),buffer,true);
			telas.add(t);
		
		}

		
		//botoes
		t = new Tutorial();
		t.waitMoment = true;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutA8),buffer,true);
		// nextScene copies indiqQual2 into UsualGui.exibeTutSlots and indiqQual into
		// InventoryGui.tutorialAux.
		t.indiqQual2 = 0;
		telas.add(t);
		
		//botoes2
		t = new Tutorial();
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutA9),buffer,true);
		t.indiqQual2 = 1;
		telas.add(t);
	
		//inventario
		t = new Tutorial();
		t.bloqToqual = Tutorial.bloqInvent;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutB1),buffer,false);
		telas.add(t);
		
		//inventario1
		t = new Tutorial();
		t.waitMoment = true;
		t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutB2),buffer,true);
		telas.add(t);
		
		//inventario2
		t = new Tutorial();
		t.indiqQual=1;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutB3),buffer,true);
		telas.add(t);
		
		//inventario3
		t = new Tutorial();
		t.indiqQual=1;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutB4),buffer,true);
		telas.add(t);
		
		//inventario4
		t = new Tutorial();
		t.indiqQual=2;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutB5),buffer,true);
		telas.add(t);
		
		//inventario5
		t = new Tutorial();
		t.indiqQual=3;
		t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutB6),buffer,true);
		telas.add(t);
		
		//inventario6
		t = new Tutorial();
		t.bloqToqual = Tutorial.closeInvent;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutB7),buffer,false);
		telas.add(t);
	
		//Criacao
		t = new Tutorial();
		t.waitMoment = true;
		t.bloqToqual = Tutorial.bloqRecipe;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutC1),buffer,false);
		telas.add(t);
		
		//Criacao1
		t = new Tutorial();
		t.waitMoment = true;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutC2),buffer,true);
		telas.add(t);
		
		//Criacao2
		t = new Tutorial();
		t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutC3),buffer,true);
		telas.add(t);
		
		//Criacao3
		t = new Tutorial();
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutC4),buffer,true);
		telas.add(t);
		
		//Criacao4
		t = new Tutorial();
		t.bloqToqual = Tutorial.closeAchRecipe;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutC5),buffer,false);
		telas.add(t);
		
		//Conquistas
		t = new Tutorial();
		t.waitMoment = true;
		t.bloqToqual = Tutorial.bloqAchs;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutD1),buffer,false);
		telas.add(t);
		
		//Conquistas1
		t = new Tutorial();
		t.waitMoment = true;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutD2),buffer,true);
		telas.add(t);
		
		//Conquistas2
		t = new Tutorial();
		t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutD3),buffer,true);
		telas.add(t);
		
		//Conquistas3
		t = new Tutorial();
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutD4),buffer,true);
		telas.add(t);
		
		//Conquistas4
		t = new Tutorial();
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutD5),buffer,true);
		telas.add(t);
		
		//Conquistas5
		t = new Tutorial();
		t.bloqToqual = Tutorial.closeAchRecipe;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutD6),buffer,false);
		telas.add(t);
		
		//Zoom
		t = new Tutorial();
		t.waitMoment = true;
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutE1),buffer,true);
		telas.add(t);
		
		//Zoom1
		t = new Tutorial();
		t.bloqToqual = Tutorial.bloqZoom;
		t.setTexto(Tutorial.CIMA, Textos.getString(R.string.tutE2),buffer,false);
		telas.add(t);
		
		//Zoom2
		t = new Tutorial();
		t.bloqToqual = Tutorial.closeZoom;
		t.setTexto(Tutorial.BAIXO, Textos.getString(R.string.tutE3),buffer,false);
		telas.add(t);
		
		//fim
		//0 
		t = new Tutorial();
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutF1),buffer,true);
		telas.add(t);
		
		//1
		t = new Tutorial();
		t.setTexto(Tutorial.CENTRO, Textos.getString(R.string.tutF2),buffer,true);
		telas.add(t);
		
		
		
	}
	
	
	/**
	 * Checks run in a fixed order: the hold3 walk, then the timer, special actions, the zoom exit,
	 * the waitMoment delay, and only then drawing.
	 */
	public static void blit(FrameBuffer buffer, float dtaux2) {
		
		if (jaux==-1){
			jaux=MRenderer.last_pos[1];
			// Captures the player's column once, while jaux is -1; only startTutorial sets it back
			// to -1. The target x is jaux*10 + 5 + 3.42, e.g. column 4 gives 48.42.
			to_pos = jaux*10.0f+5.0f+3.4199998f;
		}
		
		// On hold3 the player is pushed right until x reaches to_pos. If a block sits at
		// last_pos[0]-1 in the player's column and x is 8 or more into its 10-unit cell, to_pos
		// drops to the current x and the walk ends. The early return keeps dtaux from growing
		// during the walk.
		if (tela_atual.bloqToqual == Tutorial.hold3){
			if (MRenderer.player.posJPCT.x < to_pos){
				MRenderer.setasHoriz = 1;
				if (AllChunks.getBlockTipo(MRenderer.last_pos[0] - 1, MRenderer.last_pos[1], 1) != 0){
					if ((MRenderer.player.posJPCT.x%10.0f) >= 8.0){
					to_pos = MRenderer.player.posJPCT.x;
					}
				}
				return; 
			}else{
				MRenderer.setasHoriz = 0;
			}
		}
		
		// Wraps 2100 back to 1000, keeping dtaux bounded but still ≥1000 so TuaAuxReady stays
		// true; for example 2150 becomes 1000.
		dtaux += dtaux2;
		if (dtaux>=2100){
			dtaux=1000;
		}
		if (dtaux>=1000){
			TuaAuxReady = true;
		}
		if (actscpecialToPause2 && dtaux >= 100){
			actscpecialToPause2 = false;
			MRenderer.pausa();
		}
		// After an action the screen advances and dtaux is set to 200 while actscpecialToPause
		// stays true, so the third branch pauses once 600 more has passed (dtaux 800).
		if (actscpecialToPause){
			if (actscpecialA && MRenderer.player.no_chao && dtaux >= 200){
				actscpecialA = false;
				nextScene(0);
				MRenderer.despausa();
				actscpecialToPause = true;
				actscpecial = false;
				dtaux = 200;
			}
			if (actscpecialB && dtaux >= 200){
				actscpecialB = false;
				nextScene(1);
				MRenderer.despausa();
				actscpecialToPause = true;
				actscpecial = false;
				dtaux = 200;
			}
			if (!actscpecialA && !actscpecialB && dtaux >= 800){
				actscpecialToPause = false;
				actscpecial = false;
				MRenderer.pausa();
			}
			// While a special action runs, the screen is not drawn unless lastequal is set.
			if (!tela_atual.lastequal){
				return;
			}
		}
		if (actscpecial && !tela_atual.lastequal){
			return;
		}
		
		if (saiuzoom){
			if (!saiuaux){
				MRenderer.despausa();
				saiuaux = true;
			}
			if (dtaux >= 400){
				saiuzoom = false;
				nextScene(2);
			}
			return;
		}
		
		// The first screen waits past 600 before it is drawn; later screens wait past 300.
		if (tela_atual.waitMoment){
			if (startou){ 
				if (dtaux<=300){
					return;
				}
			}else if (dtaux<=600){
				return;
			}
		}
		// Only the first drawn frame pauses here; nextScene handles pausing after that.
		if (!startou){
			startou = true;
			MRenderer.pausa();
		}
	
		tela_atual.blit(buffer,dtaux2);

		// The cancel dialog, toggled by onBack, is drawn over the screen and closes when its blit
		// returns false.
		if (showingdialog){
			showingdialog = cancelTutorial.blit(buffer);		
		}
	}

	/**
	 * Needs setValues first. It resets the timers and sets jaux to -1 so blit captures the column
	 * again. It does not push the locks into the other GUIs; only nextScene does that.
	 */
	public static void startTutorial(){

		dtaux = 0;
		startou = false;
		saiuzoom = false;
		saiuaux = false;
		telaatualn=0;
		jaux=-1;
		tela_atual=telas.get(telaatualn);
		exibindoTutorial = true;

	}

	/**
	 * Clears every piece of tutorial state shared with UsualGui, InventoryGui and BGDialog, hides
	 * the focus marker and unpauses. Unlike finishing in nextScene, it does not save
	 * "tutorialwatched".
	 */
	public static void cancelTutorial(){

		exibindoTutorial = false;
		UsualGui.tutorialBloqQual = -1;
		InventoryGui.tutorialAux = -1;
		BGDialog.bloqToX = false;
		exibindoTutorial = false;
		dtaux = 0;
		startou = false;
		saiuzoom = false;
		saiuaux = false;
		telaatualn=0;
		tela_atual=null;
		UsualGui.tutorialBloqQual = -1;
		InventoryGui.tutorialAux = -1;
		UsualGui.exibeTutSlots = -1;
		UsualGui.dtauxTut = 0;
		UsualGui.tutState = false;
		BGDialog.dtauxTut = 0;
		BGDialog.tutState = false;
		BGDialog.bloqToX = false;
		lockToBot1 = -1;
		lockToBot2 = -1;
		MRenderer.gui1.tocaBot(1);
		MRenderer.foco.makeInvisible();
		MRenderer.despausa();
		
	}

	/**
	 * Returns true when the tutorial takes the touch and false to let it reach the game GUI. All
	 * touches are taken until TuaAuxReady is set, which happens once dtaux reaches 1000.
	 */
	public static boolean touch(boolean firstPressed, boolean forceRepeat, float x, float y) {
	
		if (!TuaAuxReady) return true;
		
		if (showingdialog){
			// A press or repeat goes to the dialog; on release soltou() gives 1 to confirm the
			// cancel and 2 to dismiss the dialog.
			if (firstPressed || forceRepeat) {
				cancelTutorial.touch(0, firstPressed, x, y);
			}else{
				int soltou = cancelTutorial.soltou();
				if (soltou==1) {
					cancelTutorial();
					showingdialog=false;
				}
				if (soltou==2) {
					showingdialog=false;
				}
			}
			return true;
		}
		
		if (tela_atual!=null){
			
			// On button screens, the release result 2 cancels the tutorial and 1 advances it.
			if (tela_atual.hasBotoes){
				
				if (firstPressed || forceRepeat) {
					tela_atual.touch(0, firstPressed, x, y);
				}else{
					int soltou = tela_atual.soltou();
					if (soltou==2) cancelTutorial();
					if (soltou==1) nextScene(3);
				}
				return true;
				
			}else{
			
			// Taps in the first 200 after a screen change are taken and ignored, so one tap cannot
			// skip two screens.
			if (dtaux<=200) {
				return true;
			}
			
			if (tela_atual.waitMoment && dtaux<=600) {
				return true;
			}
			
			// Movement and hold locks take the touch. Other locks return false so the tap reaches
			// the GUI button, which reports back through UsualGuiClicou.
			if (tela_atual.bloqToqual!=-1){
				
				if (tela_atual.bloqToqual == Tutorial.placeR || tela_atual.bloqToqual == Tutorial.placeL || tela_atual.bloqToqual == Tutorial.placeC || tela_atual.bloqToqual == Tutorial.hold1 || tela_atual.bloqToqual == Tutorial.hold2 || 
						tela_atual.bloqToqual == Tutorial.hold3 || tela_atual.bloqToqual == Tutorial.hold4) {
					return true;
				}
			
				return false;
			}
			
			// Plain screens advance on release only, not on press.
			if (!firstPressed && !forceRepeat) nextScene(4);
			
			}
		}else{
			// With no current screen, any touch marks the tutorial as no longer showing.
			exibindoTutorial = false;
		}
		
		return true;
	}
	
	/**
	 * Maps the movement and hold locks to codes 1 to 7, and returns -1 for other locks or when no
	 * screen is current. nextScene uses codes 1 to 3 to pick the focused cell.
	 */
	public static int clickAux(){

		if (tela_atual!=null){
			if (tela_atual.bloqToqual == Tutorial.placeR) return 1;
			if (tela_atual.bloqToqual == Tutorial.placeL) return 2;
			if (tela_atual.bloqToqual == Tutorial.placeC) return 3;
			if (tela_atual.bloqToqual == Tutorial.hold1) return 4;
			if (tela_atual.bloqToqual == Tutorial.hold2) return 5;
			if (tela_atual.bloqToqual == Tutorial.hold3) return 6;
			if (tela_atual.bloqToqual == Tutorial.hold4) return 7;

		}
		
		return -1;
		
	}

	/**
	 * Only flips the dialog flag; blit draws the dialog and touch handles its answer.
	 */
	public static void onBack() {
	   showingdialog ^= true;
	}
	
	/**
	 * Clearing TuaAuxReady and dtaux blocks touch until dtaux reaches 1000 again. The game is
	 * unpaused so the action can play out. hold1 and hold3 take the landing-wait A path; every
	 * other screen takes the timed B path.
	 */
	public static void actSpecial() {
		
		TuaAuxReady = false;
		dtaux = 0;
		if (tela_atual!=null){
			actscpecialToPause = true;
			actscpecial=true;
			MRenderer.despausa();
			if (tela_atual.bloqToqual == Tutorial.hold1 || tela_atual.bloqToqual == Tutorial.hold3) {
				actscpecialA=true;
			}else{
				actscpecialB = true;
			}
		}
		
	}

	/**
	 * Does nothing on movement or hold locks. A plain screen acts like a released tap, and a
	 * GUI-lock screen opens the matching view through tutOpen codes 0 to 6 and then advances.
	 */
	public static void onBack_old() {
		
		if (tela_atual.bloqToqual == Tutorial.placeR || tela_atual.bloqToqual == Tutorial.placeL || tela_atual.bloqToqual == Tutorial.placeC || tela_atual.bloqToqual == Tutorial.hold1 || tela_atual.bloqToqual == Tutorial.hold2 || 
				tela_atual.bloqToqual == Tutorial.hold3 || tela_atual.bloqToqual == Tutorial.hold4) return;
		
		boolean forcenext = false;
		
		if (tela_atual.bloqToqual == -1) {
			touch(false,false, 0, 0);
		}else{
			if (tela_atual.bloqToqual == Tutorial.bloqInvent) {
				MRenderer.tutOpen(0);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.bloqRecipe) {
				MRenderer.tutOpen(1);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.bloqAchs) {
				MRenderer.tutOpen(2);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.bloqZoom) {
				MRenderer.tutOpen(3);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.closeInvent) {
				MRenderer.tutOpen(4);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.closeAchRecipe) {
				MRenderer.tutOpen(5);
				forcenext = true;
			}
			if (tela_atual.bloqToqual == Tutorial.closeZoom) {
				MRenderer.tutOpen(6);
				forcenext = true;
			}
			if (forcenext)nextScene(5);
		}
	}

	/**
	 * Acts only on locked screens; blit then unpauses once and advances after dtaux passes 400.
	 */
	public static void ZoomSaiu(){

		if (tela_atual!=null){
			if (tela_atual.bloqToqual!=-1)
			{
				MRenderer.despausa();
				dtaux = 0;
				saiuzoom = true;
			}
		}
		
	}
	
	public static void UsualGuiClicou(){

		if (tela_atual!=null){
			if (tela_atual.bloqToqual!=-1)
			{
				nextScene(6);
			}
		}
		
	}

	/**
	 * from only tags the debug print. The method resets dtaux and moves to the next index, then
	 * either finishes or applies the new screen's locks.
	 */
	private static void nextScene(int from) {
		System.out.println("nextScene() "+from);

		dtaux = 0;
		telaatualn++;
		// Past the last screen, the shared locks are cleared and "tutorialwatched" is saved, so
		// the next setValues sets onBackCancel and adds the tutN11 screen.
		if (telaatualn>=telas.size()) {
			tela_atual = null;
			UsualGui.tutorialBloqQual = -1;
			InventoryGui.tutorialAux = -1;
			BGDialog.bloqToX = false;
			exibindoTutorial = false;
			lockToBot1 = -1;
			lockToBot2 = -1;
			onBackCancel = true;
			SharedPreferences.Editor editor = MRenderer.preferences.edit();
			editor.putBoolean("tutorialwatched", true);
			editor.commit();
			MRenderer.despausa();
			return;
		}
		
		if (tela_atual!=null){
				if ((tela_atual.bloqToqual == Tutorial.hold4)){
				}		
		}
		
		tela_atual = telas.get(telaatualn);
		UsualGui.tutorialBloqQual = tela_atual.bloqToqual;
		InventoryGui.tutorialAux = tela_atual.indiqQual;
		UsualGui.exibeTutSlots=tela_atual.indiqQual2;
		UsualGui.dtauxTut = 0;
		UsualGui.tutState = false;
		BGDialog.dtauxTut = 0;
		BGDialog.tutState = false;
		BGDialog.bloqToX = false;
		MRenderer.gui1.tocaBot(1);
		lockToBot2 = -1;
		lockToBot1 = -1;
		
		// The hold locks fix which buttons count for each step; hold3 sets only lockToBot1.
		if (tela_atual.bloqToqual == Tutorial.hold1){
			lockToBot2 = -2;
			lockToBot1 = 1;
		}
		if (tela_atual.bloqToqual == Tutorial.hold2){
			lockToBot2 = 3;
			lockToBot1 = 1;
		}
		if (tela_atual.bloqToqual == Tutorial.hold3){
			lockToBot1 = 2;
		}
		if (tela_atual.bloqToqual == Tutorial.hold4){
			lockToBot2 = 2;
			lockToBot1 = 1;
		}
		
		// The focused cell is the player's cell, shifted one column right for placeR, left for
		// placeL, or kept for placeC. For example, last_pos (7,4) on placeR gives lockToI 7 and
		// lockToJ 5.
		if (tela_atual.bloqToqual == Tutorial.placeR || tela_atual.bloqToqual == Tutorial.placeL || tela_atual.bloqToqual == Tutorial.placeC ){
			if (clickAux()==1) {
				lockToI=MRenderer.last_pos[0];
				lockToJ=MRenderer.last_pos[1]+1;
			}
			if (clickAux()==2) {
				lockToI=MRenderer.last_pos[0];
				lockToJ=MRenderer.last_pos[1]-1;
			}
			if (clickAux()==3) {
				lockToI=MRenderer.last_pos[0];
				lockToJ=MRenderer.last_pos[1];
			}
			MRenderer.foco.pointTutorial(lockToI, lockToJ);
		}else{
			MRenderer.foco.makeInvisible();
		}
		
		// Sets bloqToX for the close-dialog step; it was cleared above for every other screen.
		if (tela_atual.bloqToqual==Tutorial.closeAchRecipe){
			BGDialog.bloqToX = true;
		}
		// The zoom-close step leaves the game running so the zoom gesture can take effect; every
		// other screen pauses it.
		if (tela_atual.bloqToqual==Tutorial.closeZoom){
			MRenderer.despausa();
		}else{
			MRenderer.pausa();
		}
		
	}
	
}
