/*
 * Shows one of four end-of-life screens chosen by tipo, which is set through setTipo, and turns
 * button presses into MRenderer calls. The first blit_gameover builds every button at once from
 * the buffer size and the measured reference string, and stores the widths of three message
 * strings. Each later call only draws the heading, the message lines and the buttons of the
 * current tipo. touch follows the same tipo split: it passes coordinates to that screen's buttons
 * through has_touch or, when acordou is false and id is not -2, checks soltou on them.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.ads.adaux.AdControlEspecial;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class MenusDead
{

	private boolean iniciou=false;
    private Texture guis=null;
    private int tipo=0;
  
    /**
     * Coin price. It is copied into the cost buttons when they are built in the first
     * blit_gameover, but removeCoins reads the current value at the moment of payment.
     */
    public int coinsdead=16;
    private int r2width;
    private int r3width;
    private String tamanho="You are alive!";
    private int r4width=0;
	private AGLFont glFont;
	private Rectangle r;
	
	
	private Button_aux botao1;
	private Button_aux botao2;
	private Button_aux botao1_b;
	private Button_aux botao2_b;
	private Button_cost1 botaocusto;
	private Button_cost1 botaocusto2;
	private Button_cost1 botaovideo;
	
	
	
	public MenusDead( AGLFont f ,Rectangle rect,Resources res)
	{
		glFont=f;
		r=rect;
		guis=TextureManager.getInstance().getTexture("guis");
	}
	
	
	public void setTipo(int t)
	{
		tipo=t;
	}
	
	public void blit_gameover(FrameBuffer buffer)
	{
		 r=glFont.getStringBounds(tamanho,r);
		 int wauni=r.width;
		 int wauni2=r.height*2;
		 if(!iniciou)
		 {
			 // The tipo 0 pair sits around the screen centre: the first button's y is the centre
			 // minus half a button height, the second's is the centre plus half a height plus a
			 // quarter line. The _b pair is the same pair one line lower. With a 480-pixel buffer
			 // and a 20-pixel line, that gives 220 and 265, then 240 and 285.
			 botao1=new Button_aux(guis,Textos.getString(R.string.ui39),(buffer.getWidth()/2),(buffer.getHeight()/2)-(wauni2/2),wauni,wauni2);
			 botao2=new Button_aux(guis,Textos.getString(R.string.ui40),(buffer.getWidth()/2),(buffer.getHeight()/2)+(wauni2/2)+(r.height/4),wauni,wauni2);
			 
			 
			 botao1_b=new Button_aux(guis,Textos.getString(R.string.ui6),(buffer.getWidth()/2),(buffer.getHeight()/2)-(wauni2/2)+r.height,wauni,wauni2);
			 botao2_b=new Button_aux(guis,Textos.getString(R.string.ui41),(buffer.getWidth()/2),(buffer.getHeight()/2)+(wauni2/2)+(r.height/4)+r.height,wauni,wauni2);
			 
			 botaocusto=new Button_cost1();
			 botaocusto2=new Button_cost1();
			 botaovideo=new Button_cost1();
			 
			 
			 botaocusto.setPrize(coinsdead);
			 // botaocusto is centred, while botaocusto2 and botaovideo are shifted half a button
			 // width left and right so they sit side by side. All three take y as half the buffer
			 // height minus the button height plus one line.
			 botaocusto.setXY((buffer.getWidth() - botaocusto.destWidth)/2,(buffer.getHeight()/2)-botaocusto.destHeight+r.height);
			 
			 botaocusto2.setPrize(coinsdead);
			 botaocusto2.setXY(((buffer.getWidth() - botaocusto.destWidth)/2)-(botaocusto.destWidth/2),(buffer.getHeight()/2)-botaocusto.destHeight+r.height);
			
			 
			 
			 botaovideo.setPrize(coinsdead);
			 botaovideo.setXY(((buffer.getWidth() - botaovideo.destWidth)/2)+(botaovideo.destWidth/2),(buffer.getHeight()/2)-botaovideo.destHeight+r.height);
			 botaovideo.setvideo(true);
			 
			 // The message widths are measured once here, so each frame can centre those lines
			 // without measuring again.
			 Rectangle rr=new Rectangle();
			 
			 
			 rr=glFont.getStringBounds(Textos.getString(R.string.ui81),rr);
			 r2width=rr.width;
			 rr=glFont.getStringBounds(Textos.getString(R.string.ui82),rr);
			 r3width=rr.width;
			 rr=glFont.getStringBounds(Textos.getString(R.string.ui83),rr);
			 r4width=rr.width;
			 iniciou=true;
		 }
		 
		 if(tipo==0){
				 
		    // The heading is centred using r, which still holds the bounds of the reference string
		    // measured at the top of this method.
		    glFont.blitString(buffer,Textos.getString(R.string.ui38),(buffer.getWidth() - r.width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*2), 10, RGBColor.WHITE);
				 
			botao1.blit(buffer, r, guis, glFont,10);
			botao2.blit(buffer, r, guis, glFont,10);
				
		 }else if(tipo==1){
			 
			 // Screens 1 to 3 raise the heading to three lines above the buttons to leave room for
			 // one or two message lines.
			 glFont.blitString(buffer,Textos.getString(R.string.ui38),(buffer.getWidth() - r.width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*3), 10, RGBColor.WHITE);
			 glFont.blitString(buffer,Textos.getString(R.string.ui81),(buffer.getWidth() - r2width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*2), 10, RGBColor.WHITE);
			 glFont.blitString(buffer,Textos.getString(R.string.ui82),(buffer.getWidth() - r3width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height), 10, RGBColor.WHITE);
			
			botao1_b.blit(buffer, r, guis, glFont,10);
			botao2_b.blit(buffer, r, guis, glFont,10);
		 }else if(tipo==2){
			 
			 glFont.blitString(buffer,Textos.getString(R.string.ui38),(buffer.getWidth() - r.width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*3), 10, RGBColor.WHITE);
			 glFont.blitString(buffer,Textos.getString(R.string.ui83),(buffer.getWidth() - r4width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*2), 10, RGBColor.WHITE);
			 
			 
			 botaocusto.blit(buffer);
			 
			 botao2_b.blit(buffer, r, guis, glFont,10);
			 
		 }else{
			 glFont.blitString(buffer,Textos.getString(R.string.ui38),(buffer.getWidth() - r.width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*3), 10, RGBColor.WHITE);
			 glFont.blitString(buffer,Textos.getString(R.string.ui83),(buffer.getWidth() - r4width)/2, (buffer.getHeight()/2)-(wauni2/2)-(r.height*2), 10, RGBColor.WHITE);
			 
			 botaocusto2.blit(buffer);
			 
			 botaovideo.blit(buffer);
			 botao2_b.blit(buffer, r, guis, glFont,10);
		 }
	}
	public void touch(int id,boolean acordou,float x,float y)
	{
		// Only the current tipo's buttons are checked, and a tipo outside 0 to 3 ignores touches.
		// Each branch needs blit_gameover to have built the buttons first.
		if(tipo==0)
		{
			if(!acordou && id!=-2)
			{	
				
				if(botao1.soltou())
				{	MRenderer.restart(false);
		    		release_menus();
				}
				if(botao2.soltou())
				{	MRenderer.exitToMenu();
		    		release_menus();
				}
			
				
			}else{
				
				botao1.has_touch((int)x,(int)y);
				botao2.has_touch((int)x,(int)y);
			
			}
		}else if(tipo==1)
		{
			
			if(!acordou && id!=-2)
			{
				if(botao1_b.soltou())
				{	
					// If premorreu returns true, a VIDEODEAD rewarded video is requested;
					// otherwise noRewarderVideo and aplicaDeathPenalities run. In both cases
					// restart(false) follows straight after.
					if(AdControlEspecial.premorreu())
					{
					  MRenderer.showRewarderVideo(-1, 0, 0, MRenderer.VIDEODEAD);
					}else{
					   MRenderer.noRewarderVideo();
					   MRenderer.aplicaDeathPenalities();
					}
					MRenderer.restart(false);
		    		release_menus();
				}
				if(botao2_b.soltou())
				{
					MRenderer.restart(true);
		    		release_menus();
				}
				
			}else{
				
				botao1_b.has_touch((int)x,(int)y);
				botao2_b.has_touch((int)x,(int)y);
			}
		}else if(tipo==2)
		{
			if(!acordou && id!=-2)
			{
				if(botaocusto.soltou())
				{
					
					// The coins are removed before restart(false) is called.
					MRenderer.coinsgui.removeCoins(coinsdead);
					MRenderer.restart(false);
					release_menus();
				}
				if(botao2_b.soltou())
				{
					MRenderer.restart(true);
		    		release_menus();
				}	
			}else{
				
				botaocusto.has_touch((int)x,(int)y);
				botao2_b.has_touch((int)x,(int)y);
			}
		}else if(tipo==3)
		{
			if(!acordou && id!=-2)
			{
				if(botaocusto2.soltou())
				{
					
					MRenderer.coinsgui.removeCoins(coinsdead);
					MRenderer.restart(false);
					release_menus();
				}
				if(botaovideo.soltou())
				{
					
					// The video is requested and restart(false) is called right after; this method
					// does not wait for the video to finish.
					MRenderer.showRewarderVideo(-1, 0, 0, MRenderer.VIDEODEAD);
					MRenderer.restart(false);
					release_menus();
				}
				if(botao2_b.soltou())
				{
					MRenderer.restart(true);
		    		release_menus();
				}	
			}else{
				
				botaocusto2.has_touch((int)x,(int)y);
				botaovideo.has_touch((int)x,(int)y);
				botao2_b.has_touch((int)x,(int)y);
			}
		}
	}
	
	
	private void release_menus()
	{
		
	}
}
