/*
 * Builds an on-screen keyboard whose key size and layout come from the screen size, draws its
 * keys, and turns touches into text in digitado. Input has two phases. A press call (soltou false)
 * passes the coordinates to every key. A release call (soltou true) asks each key whether it was
 * let go and appends that key's ch. Back, space and enter are read the same way as letter keys, so
 * their ch is appended too, and nothing here removes characters. Rows 1–5 are scanned first, then
 * back, space and enter.
 */
package com.cysalia.marcelo.lostminer.menus.mykeyboard;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.threed.jpct.FrameBuffer;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class MyKeyBoard {
	
	/**
	 * Only exibeTeclado changes this flag, and neither blit nor touch checks it, so the caller
	 * decides whether to draw or feed touches.
	 */
	public boolean exibindokeyboard = false;
	/**
	 * Grows with every released key and is never cleared in this class.
	 */
	public String digitado = "";
	
	private KeyB linha1[];
	private KeyB linha2[];
	private KeyB linha3[];
	private KeyB linha4[];
	private KeyB linha5[];
	private KeyBack keyback;
	private KeySpace keyspace;
	private KeyEnter keyenter;
	
	public MyKeyBoard(int screenW,int screenH)
	{
		AGLFont font = MRenderer.glFont2;
		Rectangle rect = new Rectangle();
		
		// Keys start one tenth of the screen high and one twelfth wide. On a 1280x720 screen that
		// gives 72 and 106, a ratio of about 1.47. That is capped to 1.4, so the width becomes
		// (int)(72*1.4f) = 100.
		int alturaKey = screenH/10;
		int larguraKey = screenW/12;
		float proporcao = (float)larguraKey/(float)alturaKey;
		
		if (proporcao>=1.4f)
		{
			larguraKey = (int) (alturaKey*1.4f);
			proporcao = 1.4f;
		}
		// Narrow screens widen keys to a tenth of the width. On 480x800 the keys go from 40x80 to
		// 48x80, a ratio of 0.6, so the ratio can still end up below 1.
		if (proporcao<1.0f)
		{
			larguraKey = (int) (screenW/10);
			proporcao = (float)larguraKey/(float)alturaKey;
		}
			
		
		int posY = screenH/2;
		// Starts 4.5 key widths left of centre so the ten-key rows are centred. With width 100 on
		// a 1280 screen the row spans 190 to 1190.
		int posX = screenW/2-larguraKey*4-larguraKey/2;
		
		linha1 = new KeyB[10];
		linha1[0] = new KeyB(larguraKey,alturaKey,posX,posY,"1",font,rect);
		posX+=larguraKey;
		linha1[1] = new KeyB(larguraKey,alturaKey,posX,posY,"2",font,rect);
		posX+=larguraKey;
		linha1[2] = new KeyB(larguraKey,alturaKey,posX,posY,"3",font,rect);
		posX+=larguraKey;
		linha1[3] = new KeyB(larguraKey,alturaKey,posX,posY,"4",font,rect);
		posX+=larguraKey;
		linha1[4] = new KeyB(larguraKey,alturaKey,posX,posY,"5",font,rect);
		posX+=larguraKey;
		linha1[5] = new KeyB(larguraKey,alturaKey,posX,posY,"6",font,rect);
		posX+=larguraKey;
		linha1[6] = new KeyB(larguraKey,alturaKey,posX,posY,"7",font,rect);
		posX+=larguraKey;
		linha1[7] = new KeyB(larguraKey,alturaKey,posX,posY,"8",font,rect);
		posX+=larguraKey;
		linha1[8] = new KeyB(larguraKey,alturaKey,posX,posY,"9",font,rect);
		posX+=larguraKey;
		linha1[9] = new KeyB(larguraKey,alturaKey,posX,posY,"0",font,rect);
		
		posY+=alturaKey;
		posX = screenW/2-larguraKey*4-larguraKey/2;
		linha2 = new KeyB[10];
		linha2[0] = new KeyB(larguraKey,alturaKey,posX,posY,"Q",font,rect);
		posX+=larguraKey;
		linha2[1] = new KeyB(larguraKey,alturaKey,posX,posY,"W",font,rect);
		posX+=larguraKey;
		linha2[2] = new KeyB(larguraKey,alturaKey,posX,posY,"E",font,rect);
		posX+=larguraKey;
		linha2[3] = new KeyB(larguraKey,alturaKey,posX,posY,"R",font,rect);
		posX+=larguraKey;
		linha2[4] = new KeyB(larguraKey,alturaKey,posX,posY,"T",font,rect);
		posX+=larguraKey;
		linha2[5] = new KeyB(larguraKey,alturaKey,posX,posY,"Y",font,rect);
		posX+=larguraKey;
		linha2[6] = new KeyB(larguraKey,alturaKey,posX,posY,"U",font,rect);
		posX+=larguraKey;
		linha2[7] = new KeyB(larguraKey,alturaKey,posX,posY,"I",font,rect);
		posX+=larguraKey;
		linha2[8] = new KeyB(larguraKey,alturaKey,posX,posY,"O",font,rect);
		posX+=larguraKey;
		linha2[9] = new KeyB(larguraKey,alturaKey,posX,posY,"P",font,rect);
		
		posY+=alturaKey;
		// The nine-key row and the rows below it start half a key further right than the ten-key
		// rows, which staggers them.
		posX = (int) (screenW/2-larguraKey*4);
		linha3 = new KeyB[9];
		linha3[0] = new KeyB(larguraKey,alturaKey,posX,posY,"A",font,rect);
		posX+=larguraKey;
		linha3[1] = new KeyB(larguraKey,alturaKey,posX,posY,"S",font,rect);
		posX+=larguraKey;
		linha3[2] = new KeyB(larguraKey,alturaKey,posX,posY,"D",font,rect);
		posX+=larguraKey;
		linha3[3] = new KeyB(larguraKey,alturaKey,posX,posY,"F",font,rect);
		posX+=larguraKey;
		linha3[4] = new KeyB(larguraKey,alturaKey,posX,posY,"G",font,rect);
		posX+=larguraKey;
		linha3[5] = new KeyB(larguraKey,alturaKey,posX,posY,"H",font,rect);
		posX+=larguraKey;
		linha3[6] = new KeyB(larguraKey,alturaKey,posX,posY,"J",font,rect);
		posX+=larguraKey;
		linha3[7] = new KeyB(larguraKey,alturaKey,posX,posY,"K",font,rect);
		posX+=larguraKey;
		linha3[8] = new KeyB(larguraKey,alturaKey,posX,posY,"L",font,rect);
		
		posX = (int) (screenW/2-larguraKey*4);
		posY+=alturaKey;
		linha4 = new KeyB[8];
		linha4[0] = new KeyB(larguraKey,alturaKey,posX,posY,"@",font,rect);
		posX+=larguraKey;
		linha4[1] = new KeyB(larguraKey,alturaKey,posX,posY,"Z",font,rect);
		posX+=larguraKey;
		linha4[2] = new KeyB(larguraKey,alturaKey,posX,posY,"X",font,rect);
		posX+=larguraKey;
		linha4[3] = new KeyB(larguraKey,alturaKey,posX,posY,"C",font,rect);
		posX+=larguraKey;
		linha4[4] = new KeyB(larguraKey,alturaKey,posX,posY,"V",font,rect);
		posX+=larguraKey;
		linha4[5] = new KeyB(larguraKey,alturaKey,posX,posY,"B",font,rect);
		posX+=larguraKey;
		linha4[6] = new KeyB(larguraKey,alturaKey,posX,posY,"N",font,rect);
		posX+=larguraKey;
		linha4[7] = new KeyB(larguraKey,alturaKey,posX,posY,"M",font,rect);
		posX+=larguraKey;
		// The back key takes the slot right after M on the same row.
		keyback = new KeyBack(larguraKey, alturaKey, posX, posY, BACK+"");
		
		posX = (int) (screenW/2-larguraKey*4);
		posY+=alturaKey;
		linha5 = new KeyB[2];
		linha5[0] = new KeyB(larguraKey,alturaKey,posX,posY,".",font,rect);
		posX+=larguraKey;
		linha5[1] = new KeyB(larguraKey,alturaKey,posX,posY,",",font,rect);
		// Compound assignment truncates the float sum back to int. With width 100, row 5 starts at
		// 240 and the comma key sits at 340, so posX becomes 340+50+250 = 640, where the space key
		// is placed.
		posX+=larguraKey/2+larguraKey*2.5f;
		
		keyspace = new KeySpace(alturaKey, proporcao, (int)(posX), posY, " ");
		// Enter goes 3.5 key widths past the space key's x. With width 100 that is 640+250+100 =
		// 990.
		posX=(int)(posX+larguraKey*2.5f)+larguraKey;
		keyenter = new KeyEnter(alturaKey,proporcao,(int)(posX),posY,ENTER+"");
	}
	
	/**
	 * The labels are concatenated into strings when the constructor runs, so reassigning these
	 * afterwards does not change keys already built.
	 */
	public static char BACK = '<';
	public static char ENTER  = '*';
	
	public void exibeTeclado(boolean sim)
	{
		exibindokeyboard = sim;
	}
	
	/**
	 * Draws every key unconditionally, in the same order as touch scans them.
	 */
	public void blit(FrameBuffer buffer)
	{
		for (int i = 0;i<linha1.length;i++)
		{
			linha1[i].blit(buffer);
		}
		
		for (int i = 0;i<linha2.length;i++)
		{
			linha2[i].blit(buffer);
		}
		
		for (int i = 0;i<linha3.length;i++)
		{
			linha3[i].blit(buffer);
		}
		
		for (int i = 0;i<linha4.length;i++)
		{
			linha4[i].blit(buffer);
		}
		
		for (int i = 0;i<linha5.length;i++)
		{
			linha5[i].blit(buffer);
		}
		
		keyback.blit(buffer);
		keyspace.blit(buffer);
		keyenter.blit(buffer);
	}
	
	public boolean touch(boolean soltou,float x,float y)
	{
		// Press phase: every key gets the coordinates, and each key decides for itself whether it
		// is hit.
		if (!soltou)
		{
			//consultando touch do teclado
			for (int i = 0;i<linha1.length;i++)
			{
				linha1[i].touch(x, y);
			}
			
			for (int i = 0;i<linha2.length;i++)
			{
				linha2[i].touch(x, y);
			}
			
			for (int i = 0;i<linha3.length;i++)
			{
				linha3[i].touch(x, y);
			}
			
			for (int i = 0;i<linha4.length;i++)
			{
				linha4[i].touch(x, y);
			}
			
			for (int i = 0;i<linha5.length;i++)
			{
				linha5[i].touch(x, y);
			}
			
			keyback.touch(x, y);
			keyspace.touch(x, y);
			keyenter.touch(x, y);
		}
		else
		{
			//consultando os soltos
			for (int i = 0;i<linha1.length;i++)
			{
				if(linha1[i].soltou())
					digitado+=linha1[i].ch;
			}
			
			for (int i = 0;i<linha2.length;i++)
			{
				if(linha2[i].soltou())
					digitado+=linha2[i].ch;
			}
			
			for (int i = 0;i<linha3.length;i++)
			{
				if(linha3[i].soltou())
					digitado+=linha3[i].ch;
			}
			
			for (int i = 0;i<linha4.length;i++)
			{
				if(linha4[i].soltou())
					digitado+=linha4[i].ch;
			}
			
			for (int i = 0;i<linha5.length;i++)
			{
				if(linha5[i].soltou())
					digitado+=linha5[i].ch;
			}
			
			if (keyback.soltou())
				digitado+=keyback.ch;
			
			if (keyspace.soltou())
				digitado+=keyspace.ch;
			
			if (keyenter.soltou())
				digitado+=keyenter.ch;
		}
		 
		
		// Both phases return false.
		return false;
	}

}
