/*
 * Shows the premium upgrade offer: a title, seven fixed feature lines, and two buttons that ask
 * ClassePonte to buy or restore the product. The constructor fixes the top of the feature list
 * from the small font's line height. blit places the buttons below the list on its first frame
 * after construction, refresh or release. The buy button's availability comes from the static
 * disponivel flag and is read only at that layout step.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenPremium {
	
	private ManagerMenusOffGame m;
	
	private volatile boolean iniciou=false;
	
	
	private Texture guis=null;
	
	
    
    private Button_alt botaoX;
    private Button_aux botao_premium,botao_recupera;
    
    
    int fbW,fbH;
    private int iniy;
    
    
    private String p1="SUPPORT THE DEVELOPMENT!",
    		p2="- NO ADS!",
    		p3="- ALL SKINS UNLOCKED!",
    		p4="- UNLIMITED BLOCKS IN CREATIVE MODE!",
    		p5="- POSSIBLE TO CHANGE WORLD GAME TYPE!",p7="- NO TIME TO ACTIVATE TELEPORTS AND TREASURES",p8="- OPTION TO MORE COINS BY KILLING MONSTERS!",p72="- OPTION TO KEEP ITEMS WHEN DIE!",
    		tamanho="You are alive!",restore="RESTORE";
	
    
    private int sty,xs;
    
    /**
     * Read only when blit rebuilds the layout; call refresh after changing it so the buy button
     * reflects the new value.
     */
    public static volatile boolean disponivel=true;
    
    private AGLFont glFont,glFont2;
    private Rectangle r; 
    
		
	private int btam;
	
	public ScreenPremium(AGLFont alarge,AGLFont apequena,Rectangle a,Resources r3,ManagerMenusOffGame m,SharedPreferences prefs){
		
		
		this.m=m;
		glFont=alarge;
		glFont2=apequena;
		
		r=a;
		
		
		guis=TextureManager.getInstance().getTexture("guis");
		
		btam=GameConfigs.getCorrecterTam(16);
		
		xs=GameConfigs.getCorrecterTam(2);
		
		Rectangle bounds=glFont2.getStringBounds(p1, r);
		
		// With a small-font line height of 20, the list top is 10 + 40 = 50, and feature line k is
		// drawn at 50 + 20k.
		sty=bounds.height/2+bounds.height*2;
	}
	
	public void refresh()
	{
		iniciou=false;
	}
	
	public void blit(FrameBuffer fb){
		
		float f=2.0f;
		r=glFont.getStringBounds(tamanho, r);//pega o tamanho da string

		
		int small_space=r.height/4;
		
		
		if(!iniciou)
		{
			
			iniy=small_space*2+r.height*2;//o quanto pular ate comecar o resto
			
			
			botaoX=new Button_alt(guis,1,-1,-1,btam);
			
			fbW=fb.getWidth();
			fbH=fb.getHeight();
		
			
			
			// Both buttons are as wide as this sample string in the large font and twice its
			// height.
			r=glFont.getStringBounds("__restore__", r);
			int button_w=(int)(r.width);
			int button_h=(int)(r.height*f);
			
			
			int texto=GameConfigs.getCorrecterTam(6);
			
			r=glFont2.getStringBounds(p1, r);
			
			// Nine line heights below the list top leaves room for the seven feature lines; with
			// height 20 and sty 50, q is 230 and the buttons are centred at q + button_h/2.
			int q=padr(r.height,9);
			
			q+=sty;
			
			
			// The buttons sit on either side of the centre, each shifted half a width plus texto,
			// so twice texto separates them.
			botao_premium=new Button_aux(guis, GameConfigs.preco, fb.getWidth()/2-button_w/2-texto, q+button_h/2, button_w, button_h,1);
			
			botao_recupera=new Button_aux(guis, restore, fb.getWidth()/2+button_w/2+texto, q+button_h/2, button_w, button_h,0);
			
			if(!disponivel)
			{
				botao_premium.setDisponibilidade(false);
			}
			else
			{
				botao_premium.setDisponibilidade(true);
			}
			
			
			
			iniciou=true;
		}
		
		r=glFont.getStringBounds(p1, r);
		glFont.blitString(fb, p1, fb.getWidth()/2-r.width/2, iniy/2+r.height/4, 10, RGBColor.WHITE);
		
		  
			botaoX.blit(fb, r, guis, glFont,10);
			
			// Line spacing uses the small font's height for p1, the same measure the constructor
			// used for sty.
			r=glFont2.getStringBounds(p1, r);
			
			glFont2.blitString(fb, p2, xs, sty+r.height, 10, RGBColor.WHITE);
			glFont2.blitString(fb, p3, xs, sty+r.height*2, 10, RGBColor.WHITE);
			glFont2.blitString(fb, p4, xs, sty+r.height*3, 10, RGBColor.WHITE);
			glFont2.blitString(fb, p5, xs, sty+r.height*4, 10, RGBColor.WHITE);
			
			glFont2.blitString(fb, p7, xs, sty+r.height*5, 10, RGBColor.WHITE);
			glFont2.blitString(fb, p8, xs, sty+r.height*6, 10, RGBColor.WHITE);
			glFont2.blitString(fb, p72, xs, sty+r.height*7, 10, RGBColor.WHITE);
			
			
			botao_premium.blit(fb, r, guis, glFont,10);
			
			botao_recupera.blit(fb, r, guis, glFont,10);
			
		
		
	}
	
	
	private int padr(int i,int j)
	{
		return (int)(i*j);
	}

	
	public void release(){//assim qnd sair e voltar... ele nao pegara um textfield velho.		
		iniciou=false;
	}
	
	public void touch(int action, boolean pressing, float screenX, float screenY){
		if(!iniciou)return;
		
		if(pressing || action==-2){//se ta pressionando na tela
			botaoX.has_touch((int)screenX, (int)screenY);
			
			botao_premium.has_touch((int)screenX, (int)screenY);
			botao_recupera.has_touch((int)screenX, (int)screenY);

		}
		else
		{
			
			if(botaoX.soltou()){
				m.onBack();
			}
			// Buy and restore both go through ClassePonte with the same product id string.
			if(botao_premium.soltou()){
				System.out.println("THANK you!");
				ClassePonte.buyItem("lostminer.premiumac");
			}
			if(botao_recupera.soltou()){
				ClassePonte.restoreItem("lostminer.premiumac");
			}
			
						
			
			
		}	
	}
	
	
}
