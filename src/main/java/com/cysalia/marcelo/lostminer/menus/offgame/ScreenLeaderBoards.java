/*
 * Shows the leaderboard menu: three board buttons in a centred row, a back button, and a sign-in
 * dialog. blit builds the widgets on its first frame after construction or release, then draws
 * them, drawing the dialog while showingdialoggps is set. touch either hit-tests or fires pending
 * clicks. A board opens only with a network connection and a Play Games connection. With no
 * network it shows a toast, and with network but no connection it opens the dialog, whose confirm
 * choice starts sign-in.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_leaderboard;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.menus.ads.AdControl;
import com.cysalia.marcelo.lostminer.playservices.LeaderBoardsAux;
import com.cysalia.marcelo.lostminer.playservices.PlayServicesAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaModelos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenLeaderBoards {
	private ManagerMenusOffGame menuManager = null;
	private AGLFont glFont = null;
	private AGLFont glFont2 = null;
	private Rectangle textBounds;
    int frameWidth;
    int frameHeight;
private boolean iniciou = false;
private Button_alt botaoX;	 
private Button_leaderboard botao1;
private Button_leaderboard botao2;
private Button_leaderboard botao3;
private Dialog gpsdialog1;
private Texture guis = null;
private Texture guis2 = null;
private int iniy;
private int btam;
    private String tamanho = "You are alive!";
    /**
     * While true, touches go only to the dialog and blit draws it on top of the menu.
     */
    public boolean showingdialoggps=false;
    
public ScreenLeaderBoards(AGLFont glFont,AGLFont glFontBig,AGLFont glFontSM,Rectangle aRect,Resources res,ManagerMenusOffGame mngr){
	menuManager=mngr;
	this.glFont = glFont;
	this.glFont2 = glFontBig;
	textBounds = aRect;
	guis = TextureManager.getInstance().getTexture("guis");
	guis2 = TextureManager.getInstance().getTexture("guis4");
	
	btam=GameConfigs.getCorrecterTam(16);
}
public void blit(FrameBuffer buff){
	textBounds = this.glFont.getStringBounds(tamanho,textBounds);
    int b=GameConfigs.getCorrecterTam(2);
 

// Widgets and the dialog are created here because they need the frame buffer, and again after each
// release().
if(!iniciou){
	
	gpsdialog1=new Dialog(glFont,glFont2,buff,Textos.getString(R.string.mp3));
	  iniy=b*2+2*textBounds.height;
int boardSize=GameConfigs.getCorrecterTam(40);
int axy=buff.getHeight()/2-boardSize/2;
	  int bpad=GameConfigs.getCorrecterTam(8);
	  
AGLFont tmpfont=ManejaModelos.getFonte(12,MRenderer.res);	 	  
	  
// Centres three boards with two-bpad gaps and one bpad margin on each side: boardSize 40 and bpad
// 8 give a 152-wide group with boards at offsets 0, 56 and 112.
int cent_padx=buff.getWidth()/2-(boardSize*3+bpad*4)/2;
	  
	  
	 //Botoes		
		botao3=new Button_leaderboard(guis2, 2, cent_padx, axy,boardSize , Textos.getString(R.string.ui90), tmpfont);
		botao2=new Button_leaderboard(guis2, 0, cent_padx+boardSize+bpad*2, axy,boardSize , Textos.getString(R.string.ui89), tmpfont); 
		botao1=new Button_leaderboard(guis2, 1, cent_padx+2*(boardSize+bpad*2), axy,boardSize , Textos.getString(R.string.ui88), tmpfont);

		
		botaoX=new Button_alt(guis, 1,-1,-1,btam);
	    frameWidth = buff.getWidth();
	    frameHeight = buff.getHeight();
		iniciou=true;

 
	
}
    textBounds = this.glFont.getStringBounds(Textos.getString(R.string.ui87),textBounds);
  this.glFont.blitString(buff,Textos.getString(R.string.ui87),buff.getWidth()/2-textBounds.width/2,iniy/2+textBounds.height/4,10, RGBColor.WHITE);

 
 
	botao1.blit(buff,textBounds , guis2,  this.glFont,-1);
	botao2.blit(buff,textBounds , guis2,  this.glFont,-1);
	botao3.blit(buff,textBounds , guis2,  this.glFont,-1);
	botaoX.blit(buff, textBounds, guis, this.glFont, 10);
	
	 // The dialog's blit result decides whether it stays visible on the next frame.
	 if(showingdialoggps)
		   showingdialoggps= gpsdialog1.blit(buff);
 
}
/**
 * The nulled buttons are not touched again because touch returns early until blit recreates them.
 */
public void release() {
    iniciou=false;
    this.botao1=null;
    this.botao2=null;
}
    public void touch(int idTouch,boolean liberou,float x,float y){ 
	 if(!iniciou)return;
	 
	 // Fires pending clicks here; the else branch passes positions to hit-testing.
	 if(!liberou&&idTouch!=-2){
		 
		 if(!showingdialoggps){
			 
			 if(this.botaoX.soltou()){
	    		        menuManager.onBack();
	    		     
	    	  }
			 
	    	 if(this.botao1.soltou()){
	                // Each board button passes its board index to displayLB: botao1 0, botao2 1,
	                // botao3 2.
	                if(AdControl.hasnet()&&PlayServicesAux.conectadoGS()){
	     		    	 LeaderBoardsAux.displayLB(0);
	     		    	
	     	    	}else{
	                    if(!AdControl.hasnet())
	     		     ClassePonte.showtoast(Textos.getString(R.string.mp19));
	                    else showDialogGPS(true); 
	     	    	}
	     	    }
	    	 
	    	 if(this.botao2.soltou()){

	    		 if(AdControl.hasnet()&&PlayServicesAux.conectadoGS()){
	   		    	 LeaderBoardsAux.displayLB(1);
	   		    	
	   	    	}else{
	                    if(!AdControl.hasnet())
	     		     ClassePonte.showtoast(Textos.getString(R.string.mp19));
	                    else showDialogGPS(true); 
	     	    	}
	 	    	
	 	    }
	    	 
	    	 if(this.botao3.soltou()){

	    		 if(AdControl.hasnet()&&PlayServicesAux.conectadoGS()){
	   		    	 LeaderBoardsAux.displayLB(2);
	   		    	
	   	    	}else{
	                    if(!AdControl.hasnet())
	     		     ClassePonte.showtoast(Textos.getString(R.string.mp19));
	                    else showDialogGPS(true); 
	     	    	}
	 	    	
	 	    }
	    	 
		 }else{
	    	 
	    	// -1 means the dialog has no choice yet; any other value closes it, and 1 also starts
	    	// sign-in.
	    	int cb=gpsdialog1.soltou();
	    	 if(cb!=-1){
	     	    	showDialogGPS(false);
	     	    	if(cb==1){
	     	    		PlayServicesAux.signIn();
	     	    	}
	     	    	
	     	    	
	     	   }
		 }
  	  
	 }else{
		 
		 // While the dialog is up, the menu buttons get no hit-tests, so they cannot go pending
		 // behind it.
		 if(!showingdialoggps){
		    	 this.botao1.has_touch((int)x,(int)y);
		    	 this.botao2.has_touch((int)x,(int)y);
		    	 this.botao3.has_touch((int)x,(int)y);
		    	 this.botaoX.has_touch((int)x,(int)y);
		 }else{
			 gpsdialog1.touch(idTouch, liberou, x, y);
		 }
    	
    	
	 }
	 
 }   
private void showDialogGPS(boolean mostrar){
	showingdialoggps=mostrar;
}



}
