/*
 * Draws the screen where the player enters or discovers a server id and joins a nearby multiplayer
 * game. blit builds the widgets on its first frame and sets iniciou, and touch does nothing until
 * then. touch only records presses and sets flags, and blit later starts the search and copies ids
 * handed in through setTexts. The static callbacks conectou, error and achouend let the connection
 * code end the screen, force a rebuild, or deliver a discovered id while the discovering overlay
 * is up.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.Context;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.Button_search;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenMultiJoinOld{


	private ManagerMenusOffGame m;
	
	private boolean search=false;
	
	/**
	 * Set by setTexts and cleared by blit once it has copied texto1fora into texto1final.
	 */
	private static boolean setouporfora=false;
	
	private Texture guis=null;
	
	/**
	 * Vertical bounds of the two field rows; -1 means blit has not computed them since the last
	 * rebuild.
	 */
	private int y_ini1=0,y_f1=0,y_ini2=0,y_f2=0;
	
	public static volatile String texto1final="";
	
	private static String texto1fora="";
	
    public static volatile boolean texto1vazio=true;
    public boolean lock=false;
    private boolean sobre_text1=false,sobre_text2=false;
    private Button_aux botao1;
    private Button_alt botaoX;
    
   
    
    int fbW,fbH;
    
    
    
    private AGLFont glFont,glFont2;
    private Rectangle r; 
    
	private String tamanho="You are alive!";
	
	private Button_search bs;
	
	private int btam;
	
	private DialogConnecting wait;
	
	public volatile boolean mostrando_teclado=false;
	
	public static boolean inicioujogo=false;
	
	public ScreenMultiJoinOld(Context c,AGLFont alarge,AGLFont apequena,Rectangle a,Resources r3,ManagerMenusOffGame m){
		
		
		this.m=m;
		glFont=alarge;
		glFont2=apequena;
		
		r=a;
		
		
		guis=TextureManager.getInstance().getTexture("guis");
		
		btam=GameConfigs.getCorrecterTam(16);
		
		
		
		
	}
	
	
	
	/**
	 * Clears discovery and the typed id, so the screen reopens with an empty field.
	 */
	public void closeScreen()
	{
		discovering=false;
		texto1vazio=true;
		texto1final="";
	}
	
	public void touch(int action, boolean pressing, float screenX, float screenY){
		if(!iniciou)return;
		// The discovery overlay covers the screen, so input is dropped until achouend or onBack
		// clears discovering.
		if(discovering)return;
		if(pressing || action==-2){//se ta pressionando na tela
			
			
			botao1.has_touch((int)screenX, (int)screenY);
			botaoX.has_touch((int)screenX, (int)screenY);
			bs.has_touch((int)screenX, (int)screenY);
			
			
			// When lock is set, neither field can be selected; otherwise a press anywhere in the
			// first field's row, whatever its x, selects it.
			if(!lock)
			if(screenY>=y_ini1 && screenY<=y_f1){//detect if in the bounds of textfield1
				sobre_text1=true;
			}
			else
			{
				sobre_text1=false;
			}
			else
			{
				sobre_text1=false;
				sobre_text2=false;
			}
			
		}
		else
		{
			// An empty id and a connectTo call that returns false both show the same toast and
			// return before the title music is paused.
			if(botao1.soltou()){
				if(texto1final.length()<=0)
				{
					ClassePonte.showtoast(Textos.getString(R.string.mp14));
					return;
				}
				if(!NearbyConnectionsAux.connectTo(texto1final))//inicia o jogo se ja estiver liberado
				{
					ClassePonte.showtoast(Textos.getString(R.string.mp14));
					return;
				}
				ManejaEfeitos.pauseMusicTitle();//para musica
			}
			if(botaoX.soltou()){
				m.onBack();
			}
			if(bs.soltou()){
				System.out.println("SEARCH SERVER!");
				// Only sets a flag; blit starts the discovery on its next frame.
				search=true;
			}
			// Opens the input dialog with the current id, or with an empty string when the field
			// holds no text.
			if(sobre_text1){
				if(texto1vazio)texto1final="";
				ClassePonte.showalert(texto1final);			
			}
		}	
	}
	
	public void blit(FrameBuffer fb, float delta){
		
		
		// Starting a search wipes any id, including one staged by setTexts but not yet copied.
		// wait is non-null here because bs only exists after the first-frame setup.
		if(search)
		{
			search=false;
				texto1vazio=true;
				setouporfora=false;
				texto1final="";
				discovering=true;
				wait.reset();
				NearbyConnectionsAux.discoverLocalServer();
		}
		// Once conectou has marked the game as starting, nothing more is drawn.
		if(inicioujogo)return;
		
		r=glFont.getStringBounds(tamanho, r);//pega o tamanho da string

		
		// Every size scales from the sample string's height; with r.height 40 this gives
		// small_space 10, medium_space 20, base_y 100, base_h 80, base_trab 100 and button_icone_w
		// 20.
		int small_space=r.height/4;
		int medium_space=small_space*2;
		int base_x=small_space;
		int base_y=r.height*2/4+r.height*2;//o quanto pular ate comecar o resto
		int base_h=(int)(r.height*2);//aprox.: base_h - altura dos botoes e dos dialogs
		int base_trab=(medium_space+base_h);
		
		
		int button_icone_w=(int)(base_h*8/32);
		
		
		if(!iniciou)
		{
			// Reduces to height - base_trab + base_h/2, so with the numbers above and a 720 high
			// buffer the join button's y is 660.
			int base_y2=medium_space+(fb.getHeight()-base_trab*2-medium_space+base_trab+base_h/2);
			

			botao1=new Button_aux(guis, Textos.getString(R.string.mp7),fb.getWidth()/2,  base_y2, r.width, (int)(base_h));

			
			botaoX=new Button_alt(guis,1,-1,-1,btam);
			
			fbW=fb.getWidth();
			fbH=fb.getHeight();
			

			y_f1=y_ini1=-1;
			y_f2=y_ini2=-1;
			
			iniciou=true;

	        r=glFont2.getStringBounds("H", r);
			
			r=glFont.getStringBounds("AAAAAA", r);
			
			if(wait==null)
			{
				wait=new DialogConnecting(fb, 2);
			}
		}
		
		// Applies an id staged by setTexts; texto1vazio records whether the field has text to
		// draw.
		if(setouporfora){
			texto1final=texto1fora;
			setouporfora=false;
			if(texto1final.length()>0)
			{
				texto1vazio=false;
			}
			else
			{
				texto1vazio=true;
			}
		}
		
		int base_y_1=base_y;
		int base_y_2=base_y_1+small_space+base_h;
		int base_y_3=base_y_2+small_space+base_h;
		
		
		botao1.blit(fb, r, guis, glFont,10);
		botaoX.blit(fb, r, guis, glFont,10);
		
		
		r=glFont.getStringBounds(Textos.getString(R.string.mp24), r);
		glFont.blitString(fb, Textos.getString(R.string.mp24), fb.getWidth()/2-r.width/2, base_y_1/2+r.height/4, 10, RGBColor.WHITE);
		
		

		r=glFont2.getStringBounds(Textos.getString(R.string.mp13), r);
		glFont2.blitString(fb, Textos.getString(R.string.mp13), base_x, base_y_1, 10, RGBColor.WHITE);
		
        
        r=glFont.getStringBounds("AAAAAA", r);//arrumar de novo a fonte de 24 para centralizar a strign do server
        
			// The touch row starts at base_y + small_space and is base_h tall, the same area as
			// the field drawn below.
			if(y_ini1==-1){
				y_ini1=base_y_2-base_h;
				y_f1=y_ini1+base_h;
			}
		  
			//TEXTFIELD 1
			fb.blit(guis, 207, 40, base_x, base_y_2-base_h, 8, 32, button_icone_w, (int)(base_h), 10, false);
			// The field is built from three atlas slices: a fixed-width cap at each end and a
			// middle column stretched to the width minus both caps and two small_space margins.
			fb.blit(guis, 215, 40, base_x+button_icone_w, base_y_2-base_h,8, 32, fb.getWidth()-button_icone_w*2-small_space*2, base_h, 10, false);
			fb.blit(guis, 223, 40, fb.getWidth()-button_icone_w-small_space, base_y_2-base_h, 8, 32, button_icone_w, (int)(base_h), 10, false);
			
			
			//escreve o texto digitado, se não estiver vazio
			if(!texto1vazio){
				
				// The text starts just after the left cap and is centred vertically using the
				// "AAAAAA" bounds set above.
				glFont2.blitString(fb, texto1final, base_x+button_icone_w, base_y_2-base_h+base_h/2+r.height/4, 10, RGBColor.WHITE);
				}	
		
		
			r=glFont.getStringBounds("AAAAAA", r);
		
	        base_y_3-=base_h;
	        if(y_ini2==-1){
				y_ini2=base_y_3;
				y_f2=y_ini2+base_h;
			}
			
			// The search button is made once and kept after release; it sits at the right edge,
			// one row below the field.
			if(bs==null)
			{
				int tm=GameConfigs.getCorrecterTam(18);
				bs=new Button_search(fb.getWidth()-base_x, base_y_3, tm,1);
			}
			bs.blit(fb, guis);
			
			
			// Darkens the whole screen with a stretched atlas tile, then draws the connecting
			// dialog on top.
			if(discovering){
				fb.blit(guis, 130, 40, 0, 0, 12, 12, fbW,fbH, 3, false);
				wait.blit(fb, delta);
			}
	}
	
	/**
	 * Only stages the id; the next blit applies it to the field.
	 */
	public static void setTexts(String id){
		texto1fora=id;
		setouporfora=true;
	}	
	
	public void release(){//assim qnd sair e voltar... ele nao pegara um textfield velho.		
		iniciou=false;
		botao1=null;
	}
	
	public static volatile boolean discovering=false;
	
	public static boolean conectou=false;
	
	/**
	 * Records the connection. If the screen is set up, it also stops drawing and touch input and
	 * shows the connected toast.
	 */
	public static void conectou(){
		conectou=true;
		if(iniciou){
			inicioujogo=true;
			iniciou=false;
			ClassePonte.showtoast(Textos.getString(R.string.mp16));
		}
	}
	public static boolean iniciou=false;
	
	/**
	 * Clearing iniciou blocks touch until the next blit rebuilds the screen.
	 */
	public static void error(){
		if(iniciou){
			iniciou=false;
		}
	}
	
	public boolean onBack(){		
		discovering=false;
		return true;
	}
	
	/**
	 * A result that arrives after the search was cancelled is dropped, and in either case the
	 * overlay closes.
	 */
	public static void achouend(String id){
		
		if(discovering)
		{
			setTexts(id);
		}
		discovering=false;
	}
	
}
