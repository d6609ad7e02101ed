package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Skins;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Skin screen: the skins of Skins in one row of BotaoSkin buttons, scrolled by dragging. A tap on a
 * free or unlocked skin chooses it (GameConfigs.thisSkin, saved under KEY_SKIN). A tap on a locked
 * one selects it and shows the video and premium buttons: a watched rewarded video unlocks that
 * skin (saved under KEY_LIBERADA+id), premium (GameConfigs.ehtop) unlocks them all.
 */
public class ScreenSkinChoose {
	
	public static final String KEY_SKIN = "skin";
	public static final String KEY_LIBERADA = "skinok";
	public static final int NSKINS = 45;
	// a primeira linha da textura de skins (ids 0 a 7) e gratis
	public static final int GRATIS = 8;
	
	private static final float ESPACO = 22f;
	private static final float XBOTAO = 9f, YBOTAO_CIMA = -10.6f, YBOTAO_BAIXO = 7.4f;
	
	private ManagerMenusOffGame m;
	private SharedPreferences preferences;
	
	private boolean iniciou = false;
	public volatile boolean waiting = false;
	public boolean reentrou = false;
	
	/**
	 * Set when a rewarded video is asked for a skin; AdControl clears it when there is no video.
	 */
	public static volatile boolean showedad = false;
	private static volatile int skinvideo = -1;
	private static volatile int liberadaPorVideo = -1;
	private static ScreenSkinChoose instancia;
	
	private Texture guis = null;
	private Button_alt botaoX;
	private Button_aux botaoVideo, botaoPremium;
	
	private AGLFont glFont;
	private Rectangle r;
	private String tamanho = "You are alive!";
	private String video = "VIDEO", premium = "PREMIUM", txtbloqueada = "LOCKED SKIN";
	private int btam;
	private int iniy;
	int fbW, fbH;
	
	private World world;
	private Camera cam;
	private BotaoSkin[] botoes;
	private float profundidade = 80f;
	private float camX = 0;
	private float pixelsPorUnidade = 1;
	private float xarrasto = 0;
	private float xtoque = 0, ytoque = 0;
	private int selecionado = 0;
	private FrameBuffer fbaux;
	private SimpleVector aux = new SimpleVector(), aux2 = new SimpleVector();
	
	public ScreenSkinChoose(AGLFont alarge, Rectangle a, Resources r3, ManagerMenusOffGame m, SharedPreferences preferences){
		this.m = m;
		this.preferences = preferences;
		glFont = alarge;
		r = a;
		guis = TextureManager.getInstance().getTexture("guis");
		btam = GameConfigs.getCorrecterTam(16);
		
		GameConfigs.thisSkin = preferences.getInt(KEY_SKIN, Skins.DEFAULTMALE);
		if (GameConfigs.thisSkin < 0 || GameConfigs.thisSkin >= NSKINS)
			GameConfigs.thisSkin = Skins.DEFAULTMALE;
		selecionado = GameConfigs.thisSkin;
		instancia = this;
	}
	
	/**
	 * Builds the 3-D row of skin buttons (one per skin, in list order).
	 */
	public void preWarm(FrameBuffer buffer){
		fbW = buffer.getWidth();
		fbH = buffer.getHeight();
		// depth at which a button is about 30% of the screen height tall
		profundidade = 18f * fbW / (1.25f * 0.3f * fbH);
		pixelsPorUnidade = fbW / 1.25f / profundidade;
		
		world = new World();
		cam = world.getCamera();
		botoes = new BotaoSkin[NSKINS];
		for (int i = 0; i < NSKINS; i++){
			int id = i;
			Skins.setPosLista(i, id);
			int[] pos = Skins.getTexturePos(id);
			botoes[i] = new BotaoSkin(id, profundidade, i*ESPACO, world, pos[0], pos[1]);
		}
		atualizaBotoes();
		centraNoSelecionado();
	}
	
	public boolean bloqueada(int id){
		if (GameConfigs.ehtop || id < GRATIS)
			return false;
		return !preferences.getBoolean(KEY_LIBERADA+id, false);
	}
	
	private void atualizaBotoes(){
		for (int i = 0; i < NSKINS; i++){
			BotaoSkin b = botoes[i];
			b.setBloqueado(bloqueada(b.id));
			b.selected(b.id == selecionado);
			b.setPrincipal(b.id == GameConfigs.thisSkin);
		}
	}
	
	private void centraNoSelecionado(){
		camX = Skins.getPosLista(selecionado)*ESPACO;
		cam.setPosition(camX, 0, 0);
	}
	
	/**
	 * Chooses a skin: a locked one is only selected (the unlock buttons show), an available one
	 * becomes the player's skin and is saved. Returns true when it was chosen.
	 */
	public boolean escolhe(int id){
		if (id < 0 || id >= NSKINS || waiting)
			return false;
		selecionado = id;
		if (bloqueada(id)){
			if (botoes != null)
				atualizaBotoes();
			return false;
		}
		GameConfigs.thisSkin = id;
		preferences.edit().putInt(KEY_SKIN, id).commit();
		if (botoes != null)
			atualizaBotoes();
		
		// dentro do jogo o jogador troca de roupa na hora
		if (MRenderer.menus0 != null && MRenderer.menus0.ingame && MRenderer.player != null && MRenderer.loadResources != null){
			String sk = "player_skin_"+id;
			if (!TextureManager.getInstance().containsTexture(sk))
				TextureManager.getInstance().addTexture(sk, MRenderer.loadResources.getPlayerAnim(id));
			MRenderer.player.esse.replaceTexture(sk);
		}
		return true;
	}
	
	private void pedeVideo(){
		if (waiting || !bloqueada(selecionado))
			return;
		skinvideo = selecionado;
		waiting = true;
		showedad = true;
		AdControl.showAD(AdControl.REWVIDEO);
	}
	
	/**
	 * Result of the rewarded video (UI thread, on every resume): the pending skin is unlocked only
	 * when the video was asked here and watched to the end.
	 */
	public static void respostaRewVideo(boolean completou){
		if (completou && showedad && skinvideo >= 0)
			liberadaPorVideo = skinvideo;
		skinvideo = -1;
		showedad = false;
		if (instancia != null)
			instancia.waiting = false;
	}
	
	private void processaVideo(){
		int id = liberadaPorVideo;
		if (id >= 0){
			liberadaPorVideo = -1;
			waiting = false;
			preferences.edit().putBoolean(KEY_LIBERADA+id, true).commit();
			escolhe(id);
		}
		// sem video disponivel o AdControl limpa showedad: para de esperar
		if (waiting && !showedad)
			waiting = false;
	}
	
	private int[] getRetangulo(BotaoSkin b, int[] ret){
		aux.set(b.x-XBOTAO, YBOTAO_CIMA, profundidade);
		aux2.set(b.x+XBOTAO, YBOTAO_BAIXO, profundidade);
		SimpleVector p1 = Interact2D.project3D2D(cam, fbaux, aux);
		SimpleVector p2 = Interact2D.project3D2D(cam, fbaux, aux2);
		if (p1 == null || p2 == null)
			return null;
		ret[0] = (int)p1.x; ret[1] = (int)p1.y; ret[2] = (int)p2.x; ret[3] = (int)p2.y;
		return ret;
	}
	
	public void blit(FrameBuffer fb, float partialTick){
		r = glFont.getStringBounds(tamanho, r);
		int small_space = r.height/4;
		
		if (botoes == null)
			preWarm(fb);
		fbaux = fb;
		
		if (!iniciou){
			iniy = small_space*2+r.height*2;
			botaoX = new Button_alt(guis,1,-1,-1,btam);
			fbW = fb.getWidth();
			fbH = fb.getHeight();
			pixelsPorUnidade = fbW / 1.25f / profundidade;
			
			r = glFont.getStringBounds("__premium__", r);
			int button_w = r.width;
			int button_h = (int)(r.height*1.8f);
			int texto = GameConfigs.getCorrecterTam(6);
			int yb = fbH - button_h - small_space*2;
			botaoVideo = new Button_aux(guis, video, fbW/2-button_w/2-texto, yb, button_w, button_h, 2);
			botaoPremium = new Button_aux(guis, premium, fbW/2+button_w/2+texto, yb, button_w, button_h, 1);
			iniciou = true;
		}
		
		if (!reentrou){
			reentrou = true;
			selecionado = GameConfigs.thisSkin;
			atualizaBotoes();
			centraNoSelecionado();
		}
		processaVideo();
		
		world.renderScene(fb);
		world.draw(fb);
		
		String titulo = Textos.getString(R.string.ui59);
		r = glFont.getStringBounds(titulo, r);
		glFont.blitString(fb, titulo, fbW/2-r.width/2, iniy/2+r.height/4, 10, RGBColor.WHITE);
		
		botaoX.blit(fb, r, guis, glFont, 10);
		
		if (bloqueada(selecionado)){
			r = glFont.getStringBounds(txtbloqueada, r);
			glFont.blitString(fb, txtbloqueada, fbW/2-r.width/2, iniy+r.height, 10, RGBColor.WHITE);
			botaoVideo.setDisponibilidade(!waiting);
			botaoVideo.blit(fb, r, guis, glFont, 10);
			if (GameConfigs.showpremiumbutton)
				botaoPremium.blit(fb, r, guis, glFont, 10);
		}
	}
	
	public void release(){
		iniciou = false;
	}
	
	public void touch(int action, boolean pressing, float screenX, float screenY){
		if (!iniciou || fbaux == null)
			return;
		boolean travada = bloqueada(selecionado);
		
		if (pressing || action == -2){
			if (pressing && action != -2){
				xtoque = screenX;
				ytoque = screenY;
			}
			botaoX.has_touch((int)screenX, (int)screenY);
			if (travada){
				botaoVideo.has_touch((int)screenX, (int)screenY);
				if (GameConfigs.showpremiumbutton)
					botaoPremium.has_touch((int)screenX, (int)screenY);
			}
		}else{
			if (botaoX.soltou()){
				m.onBack();
				return;
			}
			if (travada){
				if (botaoVideo.soltou()){
					pedeVideo();
					return;
				}
				if (GameConfigs.showpremiumbutton && botaoPremium.soltou()){
					m.setScreen(5);
					return;
				}
			}
			// toque sem arrastar: escolhe o botao sob o dedo
			float tol = btam/2f;
			if (Math.abs(screenX-xtoque) <= tol && Math.abs(screenY-ytoque) <= tol){
				int[] ret = new int[4];
				for (int i = 0; i < NSKINS; i++){
					if (getRetangulo(botoes[i], ret) == null)
						continue;
					if (screenX >= ret[0] && screenX <= ret[2] && screenY >= ret[1] && screenY <= ret[3]){
						escolhe(botoes[i].id);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Drag (b1 = press, b2 = move) scrolls the row; a second finger (longe) is ignored.
	 */
	public void touch(boolean b1, boolean b2, float x, float y, float x2, float y2, boolean longe){
		if (!iniciou || botoes == null)
			return;
		if (b1){
			xarrasto = x;
		}else if (b2 && !longe){
			camX -= (x - xarrasto)/pixelsPorUnidade;
			xarrasto = x;
			if (camX < 0)
				camX = 0;
			if (camX > (NSKINS-1)*ESPACO)
				camX = (NSKINS-1)*ESPACO;
			cam.setPosition(camX, 0, 0);
		}
	}
}
