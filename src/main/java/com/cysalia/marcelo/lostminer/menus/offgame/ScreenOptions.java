/*
 * Draws the options menu: a centred title, a back button, and three stacked buttons that move the
 * menu manager to the sound screen, screen 7 or the skin screen. blit lays the buttons out on its
 * first frame after construction or release, and touch ignores input until that is done. A press
 * only marks a button; its action runs when the touch is released.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenOptions {

	private ManagerMenusOffGame m;
	
	private boolean iniciou=false;
	
	
	private Texture guis=null;
	
	
    
    private Button_alt botaoX;
    private Button_aux botao1,botao2,botao3;
    
    
    int fbW,fbH;
    private int iniy;
    
    
    
    private AGLFont glFont;
    private Rectangle r; 
    
	private String tamanho="You are alive!";
	
	
	
	private int btam;
	
	public ScreenOptions(AGLFont alarge,AGLFont apequena,Rectangle a,Resources r3,ManagerMenusOffGame m){
		
		
		this.m=m;
		glFont=alarge;
		
		r=a;
		
		
		guis=TextureManager.getInstance().getTexture("guis");
		
		btam=GameConfigs.getCorrecterTam(16);
		
		
		
		
	}
	public void blit(FrameBuffer fb){
		float f=1.8F;
		r=glFont.getStringBounds(tamanho, r);//pega o tamanho da string

		
		int small_space=r.height/4;
		
		
		if(!iniciou)
		{
			
			iniy=small_space*2+r.height*2;//o quanto pular ate comecar o resto
			
			
			botaoX=new Button_alt(guis,1,-1,-1,btam);
			
			fbW=fb.getWidth();
			fbH=fb.getHeight();
		

			int button_w=(int)(r.width);
			int button_h=(int)(r.height*f);
			int base_y=0;
			
			base_y=fb.getHeight()/2;
					
			
			// The stack begins three quarters of one button step above the centre. With r.height
			// 40 and f 1.8, button_h is 72 and small_space is 10, so base_y is height/2 - 41 - 20.
			base_y-=(button_h+small_space)/2;
			base_y-=(button_h+small_space)/4;
			
			int texto=GameConfigs.getCorrecterTam(1);
			
			
			
			// Rows are spaced by button_h plus getCorrecterTam(1), not small_space; the ui57
			// button is on top and ui59 at the bottom.
			botao2=new Button_aux(guis, Textos.getString(R.string.ui57), fb.getWidth()/2, base_y, button_w, button_h,0);
			
			botao1=new Button_aux(guis, Textos.getString(R.string.ui58), fb.getWidth()/2, base_y+texto+button_h, button_w, button_h,0);
			
			botao3=new Button_aux(guis, Textos.getString(R.string.ui59), fb.getWidth()/2, base_y+(button_h+texto)*2, button_w, button_h,0);
			
			iniciou=true;
		}
		
		r=glFont.getStringBounds(Textos.getString(R.string.ui15), r);
		glFont.blitString(fb, Textos.getString(R.string.ui15), fb.getWidth()/2-r.width/2, iniy/2+r.height/4, 10, RGBColor.WHITE);
		
		  
			botaoX.blit(fb, r, guis, glFont,10);
			
			boolean isMulti=MultiPlayer.ehMultiPlayer();
			
			// A multiplayer session with at most one player connected counts as single player
			// here.
			if(isMulti && MultiPlayer.getConectados()<=1)
			{
				isMulti=false;
			}
			
			
			// The skin button is disabled only in game with other players connected. This is
			// checked again every frame, so it reacts when players join or leave.
			if(MRenderer.menus0.ingame==true && isMulti)
			{
				botao3.setDisponibilidade(false);
			}
			else
			{
				botao3.setDisponibilidade(true);
			}
			
			botao1.blit(fb, r, guis, glFont,10);
			botao2.blit(fb, r, guis, glFont,10);
			botao3.blit(fb, r, guis, glFont,10);
			
			
		
		
	}
	
	public void release(){//assim qnd sair e voltar... ele nao pegara um textfield velho.		
		iniciou=false;
	}
	
	public void touch(int action, boolean pressing, float screenX, float screenY){
		if(!iniciou)return;
		
		if(pressing || action==-2){//se ta pressionando na tela
			botaoX.has_touch((int)screenX, (int)screenY);
			botao1.has_touch((int)screenX, (int)screenY);
			botao2.has_touch((int)screenX, (int)screenY);
			botao3.has_touch((int)screenX, (int)screenY);
		}
		else
		{
			
			// Each released button hands a screen change to the manager; the X button goes back.
			if(botaoX.soltou()){
				m.onBack();
			}
			if(botao1.soltou()){
				m.setScreen(7);
					
			}
			if(botao2.soltou()){
				m.setScreen(ManagerMenusOffGame.soundaux);
				
			}
			if(botao3.soltou()){
				m.setScreen(ManagerMenusOffGame.skinaux);
				
			}
			
			
			
		}	
	}
	
	
}
