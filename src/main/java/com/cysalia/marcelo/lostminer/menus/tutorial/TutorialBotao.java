/*
 * Draws a button as three texture slices stretched around centred white text, and tracks touches
 * on it. Tutorial creates a yes and a no instance, passes each touch position to has_touch and
 * polls soltou to see which one was hit.
 */
package com.cysalia.marcelo.lostminer.menus.tutorial;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;
import raft.glfont.android.TexturePack;


public class TutorialBotao
{
	private boolean tocando=false;
	
	private String texto;
	private Texture icons=TextureManager.getInstance().getTexture("guitut");
	private AGLFont glfont=MRenderer.glFont3;

	private int destHeight;
	private int destWidth;
	private int destWidthCentro;

	//posicionamento das letras
	private int xt,yt;
	private int destX,destY;
	
	//x1,y1: centro do botao
	public TutorialBotao(String texto1,int x1,int y1)
	{
		String auxYes=Textos.getString(R.string.ui8);
		String auxNo=Textos.getString(R.string.ui9);
	
		//a caixa tem o tamanho do maior texto entre o recebido, sim e nao
		String maior=texto1;
		// Picking the longest string by character count among this text, yes and no makes both
		// dialog buttons the same width.
		if(maior.length()<auxYes.length()) maior=auxYes;
		if(maior.length()<auxNo.length()) maior=auxNo;

		Rectangle recs=new Rectangle();
		glfont.getStringBounds(maior,recs);
		destHeight=recs.height+ GameConfigs.getCorrecterTam(6);
		// Keeps the 4:15 shape of each 4x15 end slice, e.g. height 30 gives 4*30/15 = 8.
		destWidth=4*destHeight/15;
		
		destWidthCentro=recs.width;

		texto=texto1;
		glfont.getStringBounds(texto1, recs);
		xt=x1-recs.width/2;
		yt=recs.height/3+y1-TexturePack.t1/2;
		// Left edge: the centre minus half the middle width minus one end cap.
		destX=x1-destWidthCentro/2-destWidth;
		destY=y1-destHeight/2;
	}
	
	public void blit(FrameBuffer fb)
	{
		fb.blit(icons,65,0,destX,
				destY,4,15,destWidth,
					destHeight,
					10,false);
		fb.blit(icons,69,0,destX+destWidth,
		    destY,4,15,destWidthCentro,
			destHeight,
			10,false);
		fb.blit(icons,76,0,destX+destWidth+destWidthCentro,
		    destY,4,15,destWidth,
			destHeight,
			10,false);
		glfont.blitString(fb, texto, xt, yt, 10, RGBColor.WHITE); 
	}
	
	public void has_touch(int x, int y)
	{
		// The hit area covers both end caps and the middle, edges included.
		if(x>=destX && x<=destX+destWidth*2+destWidthCentro
                && y>=destY && y<=destY+destHeight)
			tocando=true;
		else
			tocando=false;
	}

	/**
	 * Returns the touch flag and clears it, so one touch reports true only once.
	 */
	public boolean soltou()
	{
		boolean aux=tocando;	
		tocando=false;
		return aux;
	}

}
