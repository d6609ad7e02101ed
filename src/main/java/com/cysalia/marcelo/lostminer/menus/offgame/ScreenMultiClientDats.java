/*
 * Shows the multiplayer host status screen, with a title, a label and the number of connected
 * players. Its close button and back button both hide the screen through onBack. Unlike the other
 * menus, it builds its widgets and text positions in the constructor from the given frame buffer.
 * blit redraws every frame, and touch hit-tests or fires pending clicks.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenMultiClientDats {
   
	
private Texture guis = null;
public volatile boolean mostrando_teclado=false;
private Button_aux botao1;  
private Button_alt botaoX;	 
    private String tamanho = "You are alive!";
private AGLFont glFont = MRenderer.glFont;
private AGLFont glFont2 = MRenderer.glFont3;
private Rectangle textBounds = new Rectangle();
/**
 * Static, so release() on any instance disables touch handling for every instance until another is
 * built.
 */
private static boolean iniciou=false;    
private int btam;
    int frameWidth;
    int frameHeight;
/**
 * Sizes come from the bounds of a sample string; for a text height of 16, y is 32, b is 4 and
 * padyclient is 40.
 */
public ScreenMultiClientDats(FrameBuffer buff){ 
	guis = TextureManager.getInstance().getTexture("guis");
btam=GameConfigs.getCorrecterTam(16);
	    
	    textBounds = this.glFont.getStringBounds(tamanho,textBounds);
	    int x=textBounds.width;
	    int y=2*textBounds.height;     
	    int b=textBounds.height/4;

	   int padyclient=y+2*b;
	    // The vertical term reduces to height - padyclient + y/2, which is height-24 for a text
	    // height of 16.
	    botao1=new Button_aux(guis, Textos.getString(R.string.ui6), buff.getWidth()/2, buff.getHeight()-padyclient*2-2*b+padyclient+y/2+2*b, x, y);
	    botaoX=new Button_alt(guis, 0,-1,-1,btam);
	    frameWidth = buff.getWidth();
	    frameHeight = buff.getHeight();

       iniciou=true;
	 
       
     textBounds =   this.glFont2.getStringBounds("H",textBounds);
 	 int pad_empty_cols=padyclient+y/6;
 	    

 textBounds =  glFont.getStringBounds("AAAAAA",textBounds);
 textX=        y*8/32+b;
 textY1=       pad_empty_cols+b; 
 textY2=       textY1;
 
 
 textBounds =  glFont2.getStringBounds("10/10",textBounds);
 // Right-aligns the count field to the width of a "10/10" sample, with a margin of b.
 this.countX= buff.getWidth()-textBounds.width-b;
 this.countY= 2*b+2*textBounds.height+textBounds.height/4;
}
public void blit(FrameBuffer buff){
	
  

 
    textBounds = this.glFont.getStringBounds(tamanho,textBounds);
    int y=2*textBounds.height;     
    int b=textBounds.height/4;

   int padyclient=y+2*b;

   this.botao1.blit(buff, textBounds, guis, this.glFont, 10);
   this.botaoX.blit(buff, textBounds, guis, this.glFont,10); 
    
    textBounds = this.glFont.getStringBounds(Textos.getString(R.string.mp20),textBounds);
  this.glFont.blitString(buff,Textos.getString(R.string.mp20),buff.getWidth()/2-textBounds.width/2,padyclient/2+textBounds.height/4,10, RGBColor.WHITE);
  
 
  textBounds = this.glFont2.getStringBounds(Textos.getString(R.string.mp13),textBounds);
  this.glFont2.blitString(buff,Textos.getString(R.string.mp13),b,padyclient,10, RGBColor.WHITE);


 textBounds = this.glFont.getStringBounds("AAAAAA",textBounds);
 
 textBounds = this.glFont.getStringBounds("AAAAAA",textBounds);

 // A connection to the god server is not a player, so it is left out of the count: 3 connections
 // including it show 2.
 int count=MultiPlayer.getConectados();    
   if(MultiPlayer.conectado_a_godServer)count--;
 this.glFont.blitString(buff,""+count,countX,countY,10, RGBColor.WHITE);
 
 
}
private int textX;
private int textY1;
private int textY2;
private int countX;
private int countY;
public void release() {
   iniciou=false;
   this.botao1=null;
}
    /**
     * Close and back both call onBack; the else branch only hit-tests.
     */
    public void touch(int idTouch,boolean liberou,float x,float y){ 
	 if(!iniciou)return;
	 
	 if(!liberou&&idTouch!=-2){
		 
		  if(this.botao1.soltou()){
	                         onBack();
	     		     
	    }
	    	 
	    	 
	    	if(this.botaoX.soltou()){
	    	    onBack();
	    	   
	    	}
	    	 
	    	 
	    	 
	 }else{
	    	 this.botao1.has_touch((int)x,(int)y);
	    	 this.botaoX.has_touch((int)x,(int)y);
	     
    	
    	
	 }
	 
 }   
    /**
     * Tells the renderer to stop showing this screen, and always reports the back event as
     * handled.
     */
    public boolean onBack(){
		MRenderer.mostraMultiPlayerDats(false);
		return true;
	}
    public void open() {
 
    }
}
