/*
 * Lets the player switch two option flags in GameConfigs, PRO_KEEPITENS and PRO_MORECOINS, with
 * two checkboxes. The constructor loads both flags from the preference keys pro1 and pro2. blit
 * builds the boxes from the current flags on its first frame, and touch copies a toggled box into
 * its flag at once. closeScreen then writes both boxes back to preferences.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenPro {

	private ManagerMenusOffGame m;
	
	private boolean iniciou=false;
	
	
	private Texture guis=null;
	
	
    
    private Button_alt botaoX;
    private CheckBox box1,box2;
    
    
    int fbW,fbH;
    private int iniy;
    
    
    
    private AGLFont glFont,glFont2;
    private Rectangle r; 
    
	private String tamanho="You are alive!";
	
	
	
	private int btam;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public ScreenPro(AGLFont alarge,AGLFont apequena,Rectangle a,Resources r3,ManagerMenusOffGame m,SharedPreferences prefs){
		
		
		this.prefs=prefs;
		editor=prefs.edit();
		this.m=m;
		glFont=alarge;
		glFont2=apequena;
		
		r=a;
		
		
		guis=TextureManager.getInstance().getTexture("guis");
		
		btam=GameConfigs.getCorrecterTam(16);
		
		// A missing key counts as enabled, so both options start on until a change is saved.
		GameConfigs.PRO_KEEPITENS=this.prefs.getBoolean("pro1", true);
		GameConfigs.PRO_MORECOINS=this.prefs.getBoolean("pro2", true);
		
	}
	
	
	
	public void blit(FrameBuffer fb){
		
		r=glFont.getStringBounds(tamanho, r);//pega o tamanho da string

		
		int small_space=r.height/4;
		
		
		if(!iniciou)
		{
			
			iniy=small_space*2+r.height*2;//o quanto pular ate comecar o resto
			
			
			botaoX=new Button_alt(guis,1,-1,-1,btam);
			
			fbW=fb.getWidth();
			fbH=fb.getHeight();
		

			int button_h=(int)(r.height*1.5f);

			int base_y=iniy;
			
			
			// The boxes are rebuilt after each release but take their state from the GameConfigs
			// flags, so toggles survive leaving the screen.
			box1=new CheckBox(guis, Textos.getString(R.string.ui102), glFont2, small_space, base_y, button_h);
			// With r.height 40, button_h is 60, so the second box sits 70 below the first.
			base_y+=button_h+small_space;
			
			box2=new CheckBox(guis, Textos.getString(R.string.ui103), glFont2, small_space, base_y, button_h);
			
			
			box1.ON=GameConfigs.PRO_KEEPITENS;
			box2.ON=GameConfigs.PRO_MORECOINS;
			
			
			iniciou=true;
		}
		
		r=glFont.getStringBounds(Textos.getString(R.string.ui101), r);
		glFont.blitString(fb, Textos.getString(R.string.ui101), fb.getWidth()/2-r.width/2, iniy/2+r.height/4, 10, RGBColor.WHITE);
		
		  
			botaoX.blit(fb, r, guis, glFont,10);
			
			box1.blit(fb, guis, 10);
			box2.blit(fb, guis, 10);
			
			
		
		
	}
	
	public void release(){//assim qnd sair e voltar... ele nao pegara um textfield velho.		
		iniciou=false;
	}
	
	/**
	 * Requires blit to have run at least once, because the boxes are created there. commit writes
	 * through the editor made in the constructor and returns when the write is done.
	 */
	public void closeScreen()
	{
		editor.putBoolean("pro1", box1.ON);
		editor.putBoolean("pro2", box2.ON);
		editor.commit();
	}
	
	public void touch(int action, boolean pressing, float screenX, float screenY){
		if(!iniciou)return;
		
		if(pressing || action==-2){//se ta pressionando na tela
			botaoX.has_touch((int)screenX, (int)screenY);
			box1.has_touch((int)screenX, (int)screenY);
			box2.has_touch((int)screenX, (int)screenY);
		}
		else
		{
			
			if(botaoX.soltou()){
				m.onBack();
			}
			// The flag changes as soon as the box is released, before closeScreen saves it.
			if(box1.soltou())
			{
				GameConfigs.PRO_KEEPITENS=box1.ON;
			}
			if(box2.soltou())
			{
				GameConfigs.PRO_MORECOINS=box2.ON;
			}
			
			
			
		}	
	}
	
	
}
