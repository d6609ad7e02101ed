/*
 * Runs the control-size settings screen, where the player shrinks or grows the on-screen joystick
 * and action buttons and picks one of two control layouts. The constructor loads the saved offsets
 * and pushes them into MRenderer's static fields through setAtual, so the controls shown behind
 * the screen already match the stored values. blit lays out the five step icons and two checkboxes
 * on its first call after construction or release, then draws each frame. touch hit-tests and
 * marks icons as hovered in one branch, and fires the hovered action through apertou in the other.
 * apertou changes MRenderer and saves all three values to SharedPreferences.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenAdjustControle {
    private ManagerMenusOffGame menuManager = null;
	private AGLFont glFont = null;
	private Rectangle textBounds;
    int frameWidth;
    int frameHeight;
private boolean iniciou = false;
private Button_alt botaoX;	 
private Texture guis = null;
    private String tamanho = "You are alive!";

/**
 * Left x of the five icons in the adjust row: tam1 down, tam1 up, reset, tambot down, tambot up.
 */
private int slotX1;
private int slotX2;
private int slotX3;
private int slotX4;
private int slotX5;
private int iniy;
private int wideIconSize;
private int rowY;
/**
 * Hover flags set by the hit-test branch of touch; the next action event fires and clears
 * whichever is set.
 */
private boolean sobre1;
private boolean sobre2;
private boolean sobre3;
private boolean sobre4;
private boolean sobre5=false;
private CheckBox box1;
private CheckBox box2;
private int btam;
private int iconSize;
/**
 * Pixels added to the base size per step of desla or deslb.
 */
private int desloca=6;
private SharedPreferences.Editor editor;
/**
 * desla and deslb stay within [min, max], so tam1 ranges from 64-18=46 to 64+30=94 and tambot from
 * 32-18=14 to 62.
 */
private int min=-3;
private int max=5;

private int desla=0;
/**
 * Chosen layout, 0 for box1 and 1 for box2, passed to MRenderer.setControlLayout.
 */
private int qualc=0;

private int deslb=0;

public ScreenAdjustControle(AGLFont glFont,AGLFont glFontSM,Rectangle aRect,Resources res,ManagerMenusOffGame mngr, SharedPreferences shared_prefs){
	editor = shared_prefs.edit();
	desla=shared_prefs.getInt("controlt", 0);
	// With no saved button offset, the button size starts at the joystick offset.
	deslb=shared_prefs.getInt("controltb", desla);
	qualc=shared_prefs.getInt("controlqual", 0);
	setAtual();
	menuManager=mngr;
	this.glFont = glFont;
	textBounds = aRect;
	guis = TextureManager.getInstance().getTexture("guis");	 
	btam=GameConfigs.getCorrecterTam(16);
	iconSize=GameConfigs.getCorrecterTam(13);
	
    Rectangle stringBounds = this.glFont.getStringBounds(tamanho,textBounds);
     // Scales the 47x13 reset sprite to the icon height while keeping its aspect ratio; iconSize
     // 13 gives 47.
     wideIconSize=(int)(iconSize*47/13f);
     // The icon row sits two and a half text heights from the top, just below the title band that
     // blit centres at iniy/2.
     rowY=stringBounds.height/2+2*stringBounds.height;
      
  }
public void blit(FrameBuffer buff){
	textBounds = this.glFont.getStringBounds(tamanho,textBounds);
    int b=textBounds.height/4;
 

// Layout needs the frame size, so it is built here instead of the constructor and rebuilt after
// release().
if(!iniciou){

	  iniy=b*2+2*textBounds.height;
	botaoX=new Button_alt(guis, 1,-1,-1,btam);
	    frameWidth = buff.getWidth();
	    frameHeight = buff.getHeight();
	    
	int pad=GameConfigs.getCorrecterTam(1);
	
	// Centres the row of four square icons, the wide one and four gaps: for width 800, iconSize
	// 13, pad 1, the row is 103 wide, so the slots start at 349, 363, 377, 425 and 439 and end at
	// 452.
	slotX1=frameWidth/2-(4*iconSize+wideIconSize+pad*4)/2;
	
	slotX2=slotX1+iconSize+pad;
	
	slotX3=slotX2+iconSize+pad;
	
	slotX4=slotX3+wideIconSize+pad;
	
	slotX5=slotX4+iconSize+pad;
	
	
	
  	  int checkbsize=(int)(1.5f*textBounds.height);
  	  int cpad=pad;
  	  // The checkboxes go one text height below the icon row, half a text height lower again.
  	  int checky=rowY+iconSize+cpad+textBounds.height/2;
  	
  	  textBounds=this.glFont.getStringBounds("2",textBounds);
  	  int text_space=textBounds.width;
  	  
  	  
  	  int total_space=(text_space+checkbsize+cpad)*2;
  	  
  	  
  	 box1=new CheckBox(guis,"1", this.glFont, frameWidth/2-total_space/2-text_space-cpad*2, checky, checkbsize);
  	 box2=new CheckBox(guis,"2", this.glFont, frameWidth/2+text_space+cpad*2, checky, checkbsize);
  	 
  	 // The checkboxes mirror qualc so that exactly one is on.
  	 if(qualc==0){
  		box1.ON=true;
  		box2.ON=false;
  	 }else{
  		box1.ON=false;
  		box2.ON=true;

  	 }
	
	iniciou=true;
}
    textBounds = this.glFont.getStringBounds(Textos.getString(R.string.ui35),textBounds);
  this.glFont.blitString(buff,Textos.getString(R.string.ui35),buff.getWidth()/2-textBounds.width/2,iniy/2+textBounds.height/4,10, RGBColor.WHITE);
 
  
MRenderer.blitControlsBotoes(buff, MRenderer.invertcont);
 MRenderer.blitControls(buff, MRenderer.invertcont);

  
 
 
 // Each icon is drawn from the normal sprite, or the one 13 pixels lower in the atlas while
 // hovered.
 if(!sobre1) buff.blit(guis,243,207,slotX1,rowY,13,13,iconSize,iconSize,-1,false);
 else buff.blit(guis,243,220,slotX1,rowY,13,13,iconSize,iconSize,-1,false);
 
 if(!sobre2) buff.blit(guis,229,207,slotX2,rowY,13,13,iconSize,iconSize,-1,false);
 else buff.blit(guis,229,220,slotX2,rowY,13,13,iconSize,iconSize,-1,false);
 
 if(!sobre3) buff.blit(guis,182,222,slotX3,rowY,47,13,wideIconSize,iconSize,-1,false);
 else buff.blit(guis,182,235,slotX3,rowY,47,13,wideIconSize,iconSize,-1,false);
 
 if(!sobre4) buff.blit(guis,243,207,slotX4,rowY,13,13,iconSize,iconSize,-1,false);
 else buff.blit(guis,243,220,slotX4,rowY,13,13,iconSize,iconSize,-1,false);
 
 if(!sobre5) buff.blit(guis,229,207,slotX5,rowY,13,13,iconSize,iconSize,-1,false);
 else buff.blit(guis,229,220,slotX5,rowY,13,13,iconSize,iconSize,-1,false);
 
 
 box1.blit(buff, guis, 10);
 box2.blit(buff, guis, 10);
 
 

 
 
 this.botaoX.blit(buff, textBounds, guis, this.glFont, 10); 
}
/**
 * Only clears the layout flag; touch ignores input until the next blit rebuilds the buttons and
 * boxes.
 */
public void release() {
    iniciou=false;
}

/**
 * Applies the loaded offsets to the renderer: size = base + offset*6, so desla 2 gives tam1 76.
 */
public void setAtual(){
				MRenderer.tam1=64+desla*desloca;	
			MRenderer.tambot=32+deslb*desloca;	 
			MRenderer.invertcont=false;
			MRenderer.iniciouControles=false; 
			MRenderer.iniciouBotoes=false; 
			 MRenderer.setControlLayout(qualc);
 }
 
/**
 * Resets the sizes and layout without saving them; apertou(3) saves them right after this call.
 */
public void setDefault(){
		MRenderer.tam1=64;	
		MRenderer.tambot=32;	 
		MRenderer.invertcont=false;
		MRenderer.iniciouControles=false; 
		MRenderer.iniciouBotoes=false; 
	
		desla=0;
		deslb=0;
		qualc=0;
	  
  	 
  	 box1.ON=true;
  	 box2.ON=false; 
  	 MRenderer.setControlLayout(qualc);
}

/**
 * Input is ignored until blit has created the buttons.
 */
public void touch(int idTouch,boolean liberou,float x,float y){ 
	 if(!iniciou)return;
	 
	 // This branch runs each control's pending action; the else branch only updates hit and hover
	 // state.
	 if(!liberou&&idTouch!=-2){
		 if(box1.soltou()){
				apertou(6);	 
				 ManejaEfeitos.pressMini(true);  
			  
		  	 // The ON flags are re-derived from qualc after apertou, so the pair acts as a radio
		  	 // group whatever the checkbox did to itself.
		  	 if(qualc==0){
		  		box1.ON=true;
		  		box2.ON=false;
		  	 }else{
		  		box1.ON=false;
		  		box2.ON=true;

		  	 }
			 }
			 if(box2.soltou()){
				apertou(7);		 
				 ManejaEfeitos.pressMini(true); 
			  
		  	 if(qualc==0){
		  		box1.ON=true;
		  		box2.ON=false;
		  	 }else{
		  		box1.ON=false;
		  		box2.ON=true;

		  	 }
			 }
	 
		 // A hover flag is cleared before its action runs, so one hover fires at most one step.
		 if(sobre1){
			 ManejaEfeitos.pressMini(false);
			 sobre1=false;
			 apertou(1); 
		 }if(sobre2){
			 ManejaEfeitos.pressMini(false);
			 sobre2=false;
			 apertou(2); 
		 }if(sobre3){
			 ManejaEfeitos.pressMini(false);
			 sobre3=false;
			 apertou(3); 
		 }if(sobre4){
			 ManejaEfeitos.pressMini(false);
			 sobre4=false;
			 apertou(4); 
		 }if(sobre5){
			 ManejaEfeitos.pressMini(false);
			 sobre5=false;
			 apertou(5); 
		 }
		 
		 
		 if(this.botaoX.soltou()){
			 menuManager.onBack();
			 
  		     
  	  }
	 
	 }else{
	    	 // Hover is updated only when y is inside the icon row; outside it the flags keep
	    	 // their previous values.
	    	 this.botaoX.has_touch((int)x,(int)y);
	    	 box1.has_touch((int)x,(int)y);
	    	 box2.has_touch((int)x,(int)y);
	    	 
	    	if(y>=rowY&&y<=rowY+iconSize){
	    		
	    		
	    		
	    		// The sound plays only when a slot goes from not hovered to hovered, not on each
	    		// move inside it.
	    		if(x>=slotX1&&x<=slotX1+iconSize){
	    			 if(!sobre1)
	   					 ManejaEfeitos.pressMini(true);	
	    			sobre1=true;
	    		}else sobre1=false;
	    		
	    		if(x>=slotX2&&x<=slotX2+iconSize){
	    			 if(!sobre2)
	   					 ManejaEfeitos.pressMini(true);	
	    			sobre2=true;
	    		}else sobre2=false;
	    		
	    		if(x>=slotX3&&x<=slotX3+wideIconSize){
	    			 if(!sobre3)
	   					 ManejaEfeitos.pressMini(true);	
	    			sobre3=true;
	    		}else sobre3=false;
	    		
	    		if(x>=slotX4&&x<=slotX4+iconSize){
	    			 if(!sobre4)
	   					 ManejaEfeitos.pressMini(true);	
	    			sobre4=true;
	    		}else sobre4=false;
	    		
	    		if(x>=slotX5&&x<=slotX5+iconSize){
	    			 if(!sobre5)
	   					 ManejaEfeitos.pressMini(true);	
	    			sobre5=true;
	    		}else sobre5=false;
	    	
	    		
	    	
	    	}
	 }
	 
 }   
/**
 * Acts for codes 1–7: 1/2 step the joystick, 3 resets, 4/5 step the buttons, and 6/7 choose the
 * layout. A step at a limit changes nothing.
 */
private void apertou(int qual){
	

	  	 if(qual==1){
				// Each size change also clears the renderer's controls and buttons flags.
				if(this.desla>this.min){
						MRenderer.tam1-=desloca;	
			MRenderer.iniciouControles=false; 
			MRenderer.iniciouBotoes=false; 
			this.desla--;
				}
		}
	    if(qual==2){
	    	if(this.desla<this.max){
	    			MRenderer.tam1+=desloca;	
			MRenderer.iniciouControles=false; 
			MRenderer.iniciouBotoes=false;
			this.desla++;
	    	}	
		}
	    if(qual==3){
				 setDefault();
		}
	    if(qual==4){
				if(this.deslb>this.min){
						MRenderer.tambot-=desloca;	
			MRenderer.iniciouControles=false; 
			MRenderer.iniciouBotoes=false; 
			this.deslb--;
				}
		}
	    if(qual==5){
	    	if(this.deslb<this.max){
	    			MRenderer.tambot+=desloca;	
			MRenderer.iniciouControles=false; 
			MRenderer.iniciouBotoes=false;
			this.deslb++;
	    	}	
		}
	    
	    if(qual==6){
	    	qualc=0;
	    	 MRenderer.setControlLayout(qualc);
			}
	    
	    if(qual==7){
	    	qualc=1;
	    	 MRenderer.setControlLayout(qualc);
			}
	   
		// Saves all three values after every action, even one that changed nothing, so a reset
		// also saves zeros.
		editor.putInt("controlt", desla);
		editor.putInt("controltb", this.deslb);
		editor.putInt("controlqual", this.qualc);
		editor.commit();
}



}
