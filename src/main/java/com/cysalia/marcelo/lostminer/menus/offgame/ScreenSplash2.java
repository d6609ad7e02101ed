/*
 * Draws the splash screen: background, centered title logo, version text, and a loading label
 * until start-up is ready, then a blinking subtitle. Readiness needs more than two frames, ads
 * loaded, the menu manager instanced, full initialization, and one second since the timer last
 * restarted. Textures are prewarmed once on the third frame, and an ad load is requested once
 * while loading. The first release after readiness clears the menu manager's preLoad flag.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenSplash2 {

	private Texture guis2=null;
	
	private String tamanho = "You are alive!";
	private ManagerMenusOffGame menuManager;
	
	private AGLFont glFont;
	private AGLFont glFont2;
	private Rectangle r;

	private int animFrame=0;
	private float blinkTimer=0;
	private long dtloading=0;
	
	private int pixel;
	
	private boolean showing=false;
	private boolean iniciou2=false;
	private int loadingX,subtitleX,subtitleY;
	private long lastFrameTime=0;
	
	public boolean manodu_carregar_ad=false;

	/**
	 * Static flag, cleared on the first frame that meets all readiness conditions.
	 */
	public static boolean loading=true;

	private String v;
	private int count_blit=0;
	private boolean preWarm=false;

	public ScreenSplash2(AGLFont glFont, AGLFont glFont2, String version, Rectangle r, ManagerMenusOffGame menuManager)
	{
		this.v=version;
		this.menuManager=menuManager;

		this.glFont=glFont;
		this.glFont2=glFont2;
		this.r=r;

		guis2=TextureManager.getInstance().getTexture("guis2");

		pixel=GameConfigs.getCorrecterTam(1);
	}

	int fbW,fbH;
	private boolean iniciou=false;

	public void blit(FrameBuffer fb, int offsetX,int offsetY,int layer_w, int layer_h)
	{
		r=glFont.getStringBounds(tamanho, r);
		
		// Logo width is the frame width minus a scaled margin, and its height keeps the 512:180
		// ratio. For example, 1080 - 32 gives 1048 and a height of 368.
		int mysize=fb.getWidth()-GameConfigs.getCorrecterTam(16);
		int logoHeight=(int)(mysize*180f/512f);

		//blit das coisas
		if(!iniciou){

			fbW=fb.getWidth();
			fbH=fb.getHeight();

			r=glFont2.getStringBounds(Textos.getString(R.string.ui27), r);
			// Right-aligned with a one-unit margin.
			loadingX=fb.getWidth()-r.width-pixel;

			r=glFont.getStringBounds(Textos.getString(R.string.ui28), r);
			subtitleX=fb.getWidth()-r.width-pixel;
			subtitleY=r.height+pixel;

			dtloading=System.currentTimeMillis();
			iniciou=true;
		}

		if(MRenderer.notPC)
			fb.blit(guis2, 53, 101, offsetX, offsetY, 10, 5, layer_w, layer_h, -1, false);

		// Logo is centered vertically.
		menuManager.blit_title(fb,fbH/2-logoHeight/2,mysize);
		
		glFont.blitString(fb, v, pixel, subtitleY, 10, RGBColor.WHITE);

		long delta=System.currentTimeMillis()-dtloading;

		// Counts frames; preWarm runs once, on the third one, guarded by its flag.
		count_blit++;
		if(count_blit>=3 && preWarm==false)
		{
			preWarm=true;
			TextureManager.getInstance().preWarm(fb);
		}

		if(count_blit>2 && LostMiner.carregouads && menuManager.instanciou && delta>=1000
				&& LostMiner.inicioutudo)
		{
			loading=false;

			if(showing)
				glFont.blitString(fb, Textos.getString(R.string.ui28), subtitleX, fb.getHeight()-pixel,10, RGBColor.WHITE);

	    	// Seeds the frame clock on the first ready frame so the first diff is near zero.
	    	if(!iniciou2)
	    	{
	    		lastFrameTime=System.currentTimeMillis();
	    		iniciou2=true;
	    	}

			float diff=System.currentTimeMillis()-lastFrameTime;
			lastFrameTime=System.currentTimeMillis();
			blinkTimer+=diff;

	    	// The subtitle stays hidden for 300 ms, then shows for 1000 ms, and the timer resets
	    	// at each switch.
	    	if(showing==false)
	    	{
	    		if(blinkTimer>=300)
	    		{
	    			showing=!showing;
	    			blinkTimer=0;
	    		}
	    	}
	    	else
	    	{
	    		if(blinkTimer>=1000)
	    		{
	    			showing=!showing;
	    			blinkTimer=0;
	    		}
	    	}
	    	
	    	animFrame++;
	    	// Saturates at 2.
	    	if(animFrame>=2) animFrame=2;
		}
		else{
			glFont2.blitString(fb, Textos.getString(R.string.ui27), loadingX, fb.getHeight()-pixel,10, RGBColor.WHITE);
			// Restarts the one-second timer while initialization is unfinished, so the delay
			// counts from when it finished.
			if(!LostMiner.inicioutudo)
					dtloading=System.currentTimeMillis();

			if(manodu_carregar_ad==false){
				ClassePonte.initAd();
				manodu_carregar_ad=true;
			}
		}
	}

	public void release()
	{
		// Only the layout flag is reset; the next blit recomputes positions and restarts the
		// timer. The blink state and iniciou2 are kept.
		iniciou=false;
	}
	public void touch(int id, boolean soltou, float x, float y, boolean insideMS)
	{
		// Touches are ignored until the ready state has been drawn.
		if(iniciou2)
		{
			if(!soltou && id!=-2)//release
			{
				if(menuManager.preLoad){
					
					if(insideMS)
					{
						ManejaEfeitos.pressMiniFull();
					}
					
					menuManager.preLoad=false;
				}
			}
		}
	}
}
