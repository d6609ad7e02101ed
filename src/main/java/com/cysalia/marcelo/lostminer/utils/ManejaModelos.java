/*
 * Loads and registers the game's textures, player sprite sheets, tree sprites, fonts and shaders,
 * all through the shared jPCT TextureManager under fixed names that other code looks up.
 * preInitTextures handles the title and GUI sheets, while setTextures handles the world sheets and
 * then rebuilds the blood textures through resetColor and setBloodColor. A player's sheet is
 * generated at runtime by recolouring the animation template with a chosen skin, registered once
 * per skin id, and then sliced into named animations layered with clothing. textureFree empties
 * the manager again.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.chunk.BuildChunk;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManejaAnimacoes;
import com.cysalia.marcelo.lostminer.game.ObjetoAnimadoPlayer;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Skins;
import com.cysalia.marcelo.lostminer.objs.BloodSplatter;
import com.cysalia.marcelo.lostminer.objs.BloodyItens;
import com.weldalia.SphereShape;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;

import java.io.IOException;
import java.io.InputStream;

import raft.glfont.android.AGLFont;
import raft.glfont.android.TexturePack;

public class ManejaModelos {

	/**
	 * Source of every raw resource; the Context passed to the constructor is not kept.
	 */
	private Resources res;
	public ManejaModelos(Resources res,Context c) {
		this.res=res;
	}
	/**
	 * Loads the title and GUI sheets, passing the flag to startText so they are compressed only
	 * when it is true. The skin sheets are always left uncompressed, so their pixels stay exact.
	 */
	public void preInitTextures(boolean TextureCompressionS3TC){
		TextureManager manager=TextureManager.getInstance();
		// Resets the manager before anything is registered, so this runs before setTextures.
		manager.flush();
		Texture title=new Texture(res.openRawResource(R.raw.title),true);
		startText(title,TextureCompressionS3TC);
		
		Texture t_gui=new Texture(res.openRawResource(R.raw.gui),true);
		startText(t_gui,TextureCompressionS3TC);
		
		Texture t_gui2=new Texture(res.openRawResource(R.raw.gui2),true);
		startText(t_gui2,TextureCompressionS3TC);
		
		Texture t_gui3=new Texture(res.openRawResource(R.raw.gui3),true);
		startText(t_gui3,TextureCompressionS3TC);
		
		Texture t_gui4=new Texture(res.openRawResource(R.raw.gui4),true);
		startText(t_gui4,TextureCompressionS3TC);
		
		Texture t_gui6=new Texture(res.openRawResource(R.raw.gui6),true);
		startText(t_gui6,TextureCompressionS3TC);
		
		Texture t_gui5=new Texture(res.openRawResource(R.raw.gui5),true);
		startText(t_gui5,TextureCompressionS3TC);
		
		Texture t_guiad=new Texture(res.openRawResource(R.raw.guiad),true);
		startText(t_guiad,TextureCompressionS3TC);
		
		Texture t_guitut=new Texture(res.openRawResource(R.raw.guitut),true);
		startText(t_guitut,TextureCompressionS3TC);
		
		
		
		
		manager.addTexture("title", title);
		
		manager.addTexture("guis", t_gui);
		manager.addTexture("guis2", t_gui2);
		manager.addTexture("guis3", t_gui3);
		manager.addTexture("guis4", t_gui4);
		
		manager.addTexture("guis5", t_gui5);
		manager.addTexture("guis6", t_gui6);
		
		manager.addTexture("guiad", t_guiad);
		manager.addTexture("guitut", t_guitut);
		
		
		Texture skin1=new Texture(res.openRawResource(R.raw.skins1),true);
		startText(skin1,false);
		manager.addTexture("skins1", skin1);
		
		Texture skinAux=new Texture(res.openRawResource(R.raw.ovoskin1),true);
		startText(skinAux,false);
		manager.addTexture("skinsfundoaux", skinAux);
		
		Texture skinAux2=new Texture(res.openRawResource(R.raw.ovoskin2),true);
		startText(skinAux2,false);
		manager.addTexture("skinsfundoaux2", skinAux2);
	}
	
	
	/**
	 * Builds a texture from a generated sheet without compression, so the recoloured pixels are
	 * not altered.
	 */
	public Texture getPlayerAnim(int tipo){
		Bitmap bmap=getPlayerSheet(tipo);
		
		Texture tex=new Texture(bmap);
		startText(tex,false);
		return tex;
	}
	
	public BloodyItens getABloodyItem(){
		return new BloodyItens(res);
	}
	/**
	 * Registers the world sheets. Registration has to finish before the steps at the end, because
	 * BuildChunk.inicia is given the "terrain" name. The blood textures are then rebuilt from the
	 * saved "bloodtipo" preference.
	 */
	public void setTextures(boolean TextureCompressionS3TC){
	
		TextureManager manager=TextureManager.getInstance();
		
		Texture piniceiro=new Texture(res.openRawResource(R.raw.anim),true);
		startText(piniceiro,TextureCompressionS3TC);
		
		Texture terrain=new Texture(res.openRawResource(R.raw.terrain),true);
		startText(terrain,TextureCompressionS3TC);
		
		Texture fluidoTxt=new Texture(res.openRawResource(R.raw.fluids),true);
		startText(fluidoTxt,TextureCompressionS3TC);
		
		Texture itens=new Texture(res.openRawResource(R.raw.itens),true);
		startText(itens,TextureCompressionS3TC);
		
		Texture clothing1_helmet=new Texture(res.openRawResource(R.raw.clothing1_helmet),true);
		startText(clothing1_helmet,TextureCompressionS3TC);
		
		Texture clothing1_chest=new Texture(res.openRawResource(R.raw.clothing1_chest),true);
		startText(clothing1_chest,TextureCompressionS3TC);
		
		Texture clothing1_legging=new Texture(res.openRawResource(R.raw.clothing1_legging),true);
		startText(clothing1_legging,TextureCompressionS3TC);
		
		Texture clothing1_helmet_extras1=new Texture(res.openRawResource(R.raw.clothing1_helmet_extras1),true);
		startText(clothing1_helmet_extras1,TextureCompressionS3TC);
		
		Texture plants=new Texture(res.openRawResource(R.raw.plants),true);
		startText(plants,TextureCompressionS3TC);
		
		Texture plants2=new Texture(res.openRawResource(R.raw.plants2),true);
		startText(plants2,TextureCompressionS3TC);
		
		// When GameConfigs.evento is 1, an alternate NPC sheet is registered under the same "npc1"
		// name, so callers need no change.
		Texture entidade1=new Texture(GameConfigs.evento==1?res.openRawResource(R.raw.npc1_santa):res.openRawResource(R.raw.npc1),true);
		startText(entidade1,TextureCompressionS3TC);
		
		Texture ctrl=new Texture(res.openRawResource(R.raw.controls),true);
		startText(ctrl,TextureCompressionS3TC);
		ctrl.enable4bpp(true);
		
		Texture achievement=new Texture(res.openRawResource(R.raw.achievements),true);
		startText(achievement,TextureCompressionS3TC);
		
		Texture explo=new Texture(res.openRawResource(R.raw.expl),true);
		startText(explo,TextureCompressionS3TC);
		
		// Unlike the others, this sheet is opened without the boolean Texture flag.
		Texture ovo=new Texture(res.openRawResource(R.raw.ovo));
		startText(ovo,TextureCompressionS3TC);
		
		
		manager.addTexture("ovo", ovo);
		
		manager.addTexture("explosao", explo);
		manager.addTexture("fluids", fluidoTxt);
		manager.addTexture("achievements", achievement);
		manager.addTexture("terrain", terrain);
		manager.addTexture("anim", piniceiro) ;
		manager.addTexture("itens", itens);
		manager.addTexture("npc1",entidade1);
		manager.addTexture("plants", plants);
		manager.addTexture("plants2", plants2);
		manager.addTexture("control", ctrl);
		manager.addTexture("clothing1_helmet", clothing1_helmet);
		manager.addTexture("clothing1_chest", clothing1_chest);
		manager.addTexture("clothing1_legging", clothing1_legging);
		manager.addTexture("clothing1_helmet_extras1", clothing1_helmet_extras1);
		
		DayCycle.initTextures(res);
		BuildChunk.inicia("terrain");
		GameConfigs.BLOODOPTION=MRenderer.preferences.getInt("bloodtipo", 0);
		// Sets BLOODCOLOR from the preference just read and registers "blood", "bloodcolor" and
		// BloodSplatter through setBloodColor.
		resetColor(this);

	}
	/**
	 * Makes two textures in colour c. "bloodcolor" is a plain 16x16 square filled with c. "blood"
	 * is the blood image with its background kept and every other pixel painted c. Calling it
	 * again replaces both under the same names, so the colour can change while the game runs.
	 */
	public void setBloodColor(int c){
		TextureManager manager=TextureManager.getInstance();
		
		int sizeMap=16;
		Bitmap aux=Bitmap.createBitmap(sizeMap, sizeMap, Bitmap.Config.ARGB_8888);
		for(int x=0;x<sizeMap;x++){
			for (int j=0;j<sizeMap;j++){
				aux.setPixel(x, j, c);
			}
		}
		TexturePack tp=new TexturePack();
		tp.addImage(aux);
		Texture color=tp.pack(false,false);
		startText(color,true);

		Bitmap pixelsA=null;
		try {
		
			Bitmap fundo=BitmapHelper.loadImage(res.openRawResource(R.raw.blood));
			pixelsA=Bitmap.createBitmap(fundo.getWidth(), fundo.getHeight(), Bitmap.Config.ARGB_8888);
			// The top-left pixel is taken as the background key. Every pixel equal to it is copied
			// unchanged, and any other pixel becomes c, so the shape keeps its outline but loses
			// its shading.
			int cor=fundo.getPixel(0, 0);
			for (int x=0;x<fundo.getWidth();x++){
				for (int y=0;y<fundo.getHeight();y++){
					if(fundo.getPixel(x, y)!=cor){
						pixelsA.setPixel(x,y,c);
					}
					else{
						pixelsA.setPixel(x, y, cor);
					}
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		TexturePack tp2=new TexturePack();
		tp2.addImage(pixelsA);
		Texture mudancaColor=tp2.pack(false,false);
		startText(mudancaColor, true);
		
		
		// addTexture is only used for a name that is not there yet. On later calls the existing
		// entry is swapped with replaceTexture.
		if(manager.containsTexture("blood")){
			manager.replaceTexture("blood", mudancaColor);
		}else{
			manager.addTexture("blood", mudancaColor);
		}

		if(manager.containsTexture("bloodcolor")){
			manager.replaceTexture("bloodcolor",color);
		}else{
			manager.addTexture("bloodcolor", color);
		}
		// Points BloodSplatter at the name only after the new texture is in place.
		BloodSplatter.inicia("blood");

	}
	/**
	 * Every sheet gets mipmaps and filtering off and clamping on. The boolean only decides whether
	 * the texture is also compressed.
	 */
	private void startText(Texture t,boolean isBlended){
		t.setMipmap(false);
		t.setFiltering(false);
		t.setClamping(true);
		
		if(isBlended){

			
			t.compress();
			t.setTextureCompression(true);
		}
	}
	/**
	 * Removes every registered name, then flushes. After this, the textures must be loaded again
	 * before anything looks them up.
	 */
	public void textureFree(){
		TextureManager manager=TextureManager.getInstance();
		String[]names=manager.getNames();
		for(String name:names){
			manager.removeTexture(name);	
		}
		manager.flush();
	}
	
	/**
	 * The three tree sprites built by setModels. getArvore reads them.
	 */
	private Object3D[]arvs;
	public void setModels(){
		// The three sprites share a 16x32 quad whose origin is raised 32 units. Only the first is
		// built from scratch. The other two are clones given different cells of the "anim" sheet:
		// column 12, rows 10, 12 and 14.
		arvs=new Object3D[3];
		
		arvs[0]=SpriteAux.criaSprite(16, 32);
		arvs[0].setOrigin(new SimpleVector(0, -32, 0));
		SpriteAux.setTexture(arvs[0], "anim", 16, 16, 12, 10, 2, 4);
		arvs[0].setTransparency(10);
		
	
		arvs[1]=arvs[0].cloneObject();
		SpriteAux.setTexture(arvs[1], "anim", 16, 16, 12, 12, 2, 4);
		arvs[1].setTransparency(10);
		
		arvs[2]=arvs[0].cloneObject();
		SpriteAux.setTexture(arvs[2], "anim", 16, 16, 12, 14, 2, 4);
		arvs[2].setTransparency(10);
	}
	
	/**
	 * Only indices 0 to 2 exist, and only after setModels has run.
	 */
	public Object3D getArvore(int i){
		return arvs[i];
	}
	/**
	 * Registers one full set of player and mount animations for a single layer (nome) of the
	 * sheet. The x and y values shift every cell position passed to criaAnim. For example, with
	 * x=8 and y=12, "stand" starts at cell (8,12) and "mount_stand" at (15,12). The mount entries
	 * also pass two float offsets for each pose, and "dormindo" adds 1300 to the offset it passes.
	 */
	private void addAnims(ObjetoAnimadoPlayer c,String nome,int id,int x,int y,int offset,World w,int typeTool){
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_stand
				, nome, 7+x, 0+y, 1, w, offset, id, typeTool,false,0f,-3.5f);

		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_walk
				, nome, 7+x, 0+y, 3, w, offset, id, typeTool,false,0f,-3.5f);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_stop
				, nome, 7+x, 0+y, 1, w, offset, id, typeTool,false,-0.4375f,-3.0625f);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_fly1
				, nome, 7+x, 3+y, 1, w, offset, id, typeTool,false,0f,-3.5f);
		
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_fly2
				, nome, 7+x, 2+y, 1, w, offset, id, typeTool,false,0f,-3.5f);
		
		
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_stand_pig
				, nome, 7+x, 0+y, 1, w, offset, id, typeTool,false,0.4375f,-1.25f);

		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_walk_pig
				, nome, 7+x, 0+y, 3, w, offset, id, typeTool,false,0.4375f,-1.0f);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_stop_pig
				, nome, 7+x, 0+y, 1, w, offset, id, typeTool,false,0.087500006f,-1.25f);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_fly1_pig
				, nome, 7+x, 0+y, 1, w, offset, id, typeTool,false,0.65625f,-1.5f);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.mount_fly2_pig
				, nome, 7+x, 1+y, 1, w, offset, id, typeTool,false,0.65625f,-1.5f);
		


		ManejaAnimacoes.criaAnim(c, AnimNomes.stand
				, nome, 0+x, 0+y, 4, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.walk
				, nome, 1+x, 0+y, 4, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.walk_bat
				, nome, 2+x, 0+y, 4, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.fly
				, nome, 6+x, 3+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.quebra_lado
				, nome, 3+x, 0+y, 2, w, offset, id, typeTool,false);
		ManejaAnimacoes.criaAnim(c, AnimNomes.quebra_baixo
				, nome, 3+x, 2+y, 2, w, offset, id, typeTool,false);
		
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.stop
				, nome, 5+x, 0+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.double_jump
				, nome, 4+x, 1+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.fall
				, nome, 4+x, 0+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.fall_p
				, nome, 4+x, 3+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.fall_bat
				, nome, 4+x, 2+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.bloq
				, nome, 5+x, 1+y, 1, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.escada
				, nome, 5+x, 2+y, 2, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.botando
				, nome, 3+x, 0+y, 2, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.comendo
				, nome, 6+x, 0+y, 2, w, offset, id, typeTool,false);
		
		ManejaAnimacoes.criaAnim(c, AnimNomes.dormindo
				, nome, 6+x, 2+y, 1, w, offset+1300, id, typeTool,false);
		
	}

	/**
	 * Uses the skin chosen in GameConfigs.thisSkin and wraps the animated model in an ObjetoPlayer
	 * with a 3.8 sphere shape at the given location.
	 */
	public ObjetoPlayer setPlayer(SimpleVector localização,World w){
	
		ObjetoAnimadoPlayer c=getAnimPlayer(w,GameConfigs.thisSkin);
		SphereShape p=new SphereShape(3.8f);
		return new ObjetoPlayer(c.obj_base, p, 1.9f, 0.3f, localização, w, c);
	}

	 
	/**
	 * The generated sheet is registered as "player_skin_<id>" only the first time, so later calls
	 * for the same id reuse it. The base skin layer is given id 0, typeTool -1 and the full
	 * offset. The helmet, chest and legging layers (ids 1 to 3) use an offset 100 lower, and each
	 * variant is added with its own typeTool and block on the clothing sheets.
	 */
	public ObjetoAnimadoPlayer getAnimPlayer( World w,int id){
		String p_peixe="player_skin_"+id;
		TextureManager manager=TextureManager.getInstance();
		if(!manager.containsTexture(p_peixe)){
			manager.addTexture("player_skin_"+id, getPlayerAnim(id));
		}
		
		int offplus=(int) GameConfigs.offsetplayer;
		int offset_pig=offplus-100;

		
	
		
		Object3D base=Object3D.createDummyObj();
		ObjetoAnimadoPlayer retorno=new ObjetoAnimadoPlayer(AnimNomes.player, base,w);
	
		addAnims(retorno, "player_skin_"+id,0, 0, 0,offplus, w,-1);
	
		 // Clothing blocks sit in an 8-by-4 grid of cells on the clothing sheets. The x and y
		 // values pick the block, and the last number is the typeTool the layer is linked to.
		 addAnims(retorno, "clothing1_helmet",1, 0,8, offset_pig, w,14);
		 addAnims(retorno, "clothing1_chest",2, 0, 8, offset_pig, w,14);
		 addAnims(retorno, "clothing1_legging",3, 0, 8, offset_pig, w,14);
		 
		 addAnims(retorno, "clothing1_helmet",1, 0, 0, offset_pig, w,1);
		 addAnims(retorno, "clothing1_chest",2, 0, 0, offset_pig, w,1);
		 addAnims(retorno, "clothing1_legging",3, 0, 0, offset_pig, w,1);

		 addAnims(retorno, "clothing1_helmet",1, 0, 4, offset_pig, w,2);
		addAnims(retorno, "clothing1_chest",2, 0, 4, offset_pig, w,2);
		addAnims(retorno, "clothing1_legging",3, 0, 4, offset_pig, w,2);
		
		
		addAnims(retorno, "clothing1_helmet",1, 8, 0, offset_pig, w,3);
		addAnims(retorno, "clothing1_chest",2, 8, 0, offset_pig, w,3);
		addAnims(retorno, "clothing1_legging",3, 8, 0, offset_pig, w,3);
		
		
		addAnims(retorno, "clothing1_helmet",1, 0, 12, offset_pig, w,16);
		addAnims(retorno, "clothing1_chest",2, 0, 12, offset_pig, w,16);
		addAnims(retorno, "clothing1_legging",3, 0, 12, offset_pig, w,16);
		
		
		addAnims(retorno, "clothing1_helmet",1, 8, 12, offset_pig, w,17);
		addAnims(retorno, "clothing1_chest",2, 8, 12, offset_pig, w,17);
		addAnims(retorno, "clothing1_legging",3, 8, 12, offset_pig, w,17);
		
		
		addAnims(retorno, "clothing1_helmet",1, 8, 4, offset_pig, w,4);
		addAnims(retorno, "clothing1_chest",2, 8, 4, offset_pig, w,4);
		addAnims(retorno, "clothing1_legging",3, 8, 4, offset_pig, w,4);


		addAnims(retorno, "clothing1_helmet",1, 8, 8, offset_pig, w,15);
		
		
		addAnims(retorno, "clothing1_helmet_extras1",1, 0, 0, offset_pig, w, 5);
		addAnims(retorno, "clothing1_helmet_extras1",1, 0, 4, offset_pig, w,6);
		
		addAnims(retorno, "clothing1_helmet_extras1",1, 0, 8, offset_pig, w,7);
		addAnims(retorno, "clothing1_helmet_extras1",1, 0, 12, offset_pig, w,8);
		
		addAnims(retorno, "clothing1_helmet_extras1",1, 8, 0, offset_pig, w,9);
		addAnims(retorno, "clothing1_helmet_extras1",1,8, 4, offset_pig, w,10);
		addAnims(retorno, "clothing1_helmet_extras1",1,8, 8, offset_pig, w,11);
		addAnims(retorno, "clothing1_helmet_extras1",1,8, 12, offset_pig, w,12);
		

		// This one chest entry uses an offset 95 below the base instead of 100.
		int offset_ovo=offplus-95;
		addAnims(retorno, "clothing1_chest",2, 8, 8, offset_ovo, w,5);
		
			
		// Starts in "stand" so the model shows a frame before any other animation is set.
		retorno.set_animacao(AnimNomes.stand);

		return retorno;
	}
	// Builds the player sprite sheet by mapping each colour key of skin_base to a 2x2 block of the chosen skin
	private Bitmap getPlayerSheet(int skin_atual){

	
	// If a load fails, the exception is only printed, so the bitmaps below stay null.
	Bitmap skin_base =null; Bitmap skins =null;
	Bitmap anim =null;
	try {
		
		 skin_base=loadImage(res.openRawResource(R.raw.skin_base));
		 skins=loadImage(res.openRawResource(R.raw.skins1));
		anim=loadImage(res.openRawResource(R.raw.anim_player));
		
	} catch (Resources.NotFoundException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	// Copies the chosen skin's 32x32 tile out of the skin atlas. getTexturePos gives the row in
	// [0] and the column in [1]. For example, {1,2} copies pixels x 64 to 95 and y 32 to 63.
	Bitmap skin_atual2=Bitmap.createBitmap( 32, 32, Bitmap.Config.ARGB_8888);
	int[] x_y=Skins.getTexturePos(skin_atual);
	int oft_X=32,oft_Y=32,off_X_x=x_y[1],off_Y_y=x_y[0];
		
		for(int x=0;x<oft_X;x++){

			for(int y=0;y<oft_Y;y++){
			
				skin_atual2.setPixel(x, y, skins.getPixel((off_X_x*oft_X)+x, (off_Y_y*oft_Y)+y));

			}
		}
		
		// The output starts as a copy of the template, so any pixel that is not matched below
		// keeps its template colour.
		Bitmap aux=Bitmap.createBitmap(anim.getWidth(), anim.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(aux);
		c.drawBitmap(anim, 0, 0,new Paint());
		
		// The pixels at (0,0) and (1,0) of skin_base are the two colours that are never treated as
		// keys.
		int cor_ignorar=skin_base.getPixel(0, 0);
		int cor_ignorar2=skin_base.getPixel(1,0);
		int maxarr=skin_base.getWidth()*skin_base.getHeight();
		int []pos_cor=new int[maxarr];
		int []pos1=new int[maxarr];
		int []pos2=new int[maxarr];
		int []pos3=new int[maxarr];
		int []pos4=new int[maxarr];
		
		// Each key colour in skin_base is paired with the 2x2 block of the skin tile at the same
		// place. The loops run x over rows and y over columns, matching getPixel(y,x). If a key
		// appears twice, both are stored, but only the first one found is ever used below.
		int minarr=0;
		for(int x=0;x<skin_base.getHeight();x++){
			for(int y=0;y<skin_base.getWidth();y++){
				int cor_slot=skin_base.getPixel(y,x);
				if(cor_slot!=cor_ignorar&&cor_slot!=cor_ignorar2){
					pos_cor[minarr]=cor_slot;
					pos1[minarr]=skin_atual2.getPixel(y, x);
					pos2[minarr]=skin_atual2.getPixel(y+1,x);
					pos3[minarr]=skin_atual2.getPixel(y,x+1);
					pos4[minarr]=skin_atual2.getPixel(y+1,x+1);
	
					minarr++;
				}			
			}
		}
		
		int off_X2=anim.getWidth();
		int off_Y2=anim.getHeight();
		// Every template pixel that holds a known key is replaced by that key's 2x2 block. For
		// example, if key K sits at (4,6) in skin_base, then a K pixel at (px,py) gets the skin
		// pixels from (4,6), (5,6), (4,7) and (5,7) at (px,py), (px+1,py), (px,py+1) and
		// (px+1,py+1). Matching reads the untouched template, not aux, so blocks already written
		// never cause a second match.
		for(int x=0;x<off_Y2;x++){
			for(int y=0;y<off_X2;y++){
				int cor_slot=anim.getPixel(y,x);
				if(cor_slot!=cor_ignorar&&cor_slot!=cor_ignorar2){
					
						// Looks through the stored keys one by one and stops at the first equal
						// colour.
						for(int i=0;i<minarr;i++){
							if(pos_cor[i]==cor_slot){
								aux.setPixel(y, x, pos1[i]);
								aux.setPixel(y+1, x, pos2[i]);
								aux.setPixel(y, x+1, pos3[i]);
								aux.setPixel(y+1, x+1, pos4[i]);
								break;
							}
						}
				
				}
			}
		}

		return aux;
		
	}
	/**
	 * Decodes in ARGB_8888 so getPixel and setPixel work on full-colour pixels. The stream is
	 * always closed here, not by the caller, and garbage collection is forced after each decode.
	 */
	public static Bitmap loadImage(InputStream res) throws Exception {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = BitmapFactory.decodeStream(res, null, opt);
		res.close();
		System.gc();
		System.runFinalization();
		System.gc();
		return bmp;
	}
	/**
	 * The text size is the requested size multiplied by the screen density, and the pixel font
	 * comes from the assets folder.
	 */
	public static AGLFont getFonte(int Tamanho,Resources res){
		Paint textPaint = new Paint();
		
				textPaint.setAntiAlias(true);
				Typeface miFont = Typeface.createFromAsset(res.getAssets(),
		 		        "fonts/pixelated.ttf");
				textPaint.setTypeface(miFont); 		        
		textPaint.setTextSize(Tamanho*GameConfigs.density);
		return new AGLFont(textPaint);
	}
	
	/**
	 * BLOODOPTION values 0 to 3 each select a fixed colour. Any other value leaves BLOODCOLOR as
	 * it was. Either way, setBloodColor is then called on the given instance to rebuild the blood
	 * textures.
	 */
	public static void resetColor(ManejaModelos manejaModelos2) {
		System.out.println("resetColor!!!!");
		if(GameConfigs.BLOODOPTION==0){
			GameConfigs.BLOODCOLOR=Color.parseColor("#70090A");
		}
		if(GameConfigs.BLOODOPTION==1){
			GameConfigs.BLOODCOLOR=Color.parseColor("#00FF00");
		}
		if(GameConfigs.BLOODOPTION==2){
			GameConfigs.BLOODCOLOR=Color.parseColor("#FFFF00");
		}
		if(GameConfigs.BLOODOPTION==3){
			GameConfigs.BLOODCOLOR=Color.parseColor("#000080");
		}
		manejaModelos2.setBloodColor(GameConfigs.BLOODCOLOR);
	}

	/**
	 * Reads both shader sources from assets through MRenderer.context. If an asset cannot be read,
	 * the stack trace is printed and null is returned, so callers must check the result.
	 */
	public static GLSLShader LoadShader(String iDirVertex,String iDirFrag) {
		try {
			return new GLSLShader(Loader.loadTextFile(MRenderer.context.getAssets().open(iDirVertex)),Loader.loadTextFile(MRenderer.context.getAssets().open(iDirFrag)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
