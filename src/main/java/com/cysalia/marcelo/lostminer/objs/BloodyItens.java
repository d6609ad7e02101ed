/*
 * Keeps a 16x16 texture that copies one item cell from the item atlas and paints blood drops onto
 * it as the player takes hits. The constructor loads the atlas and registers the texture under a
 * unique name. setItem copies a cell, turning black pixels transparent, or clears the texture when
 * the id is 0. bloodyCurrentItem repaints the cell with more drops on each hit, for up to four
 * hits. cleanCurrentItem restores the clean copy.
 */
package com.cysalia.marcelo.lostminer.objs;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.nio.ByteBuffer;

public class BloodyItens {
	/**
	 * These fields are static, so every instance shares the current item and blood level even
	 * though each has its own bitmap and texture.
	 */
	private static int total=0,currentID,currentL,currentColuna,bloodyLvl;
	private static boolean temItem=false;
	private int CORPRETO=0xFF000000,TRANSPARENT=0x00000000;
	private String textName=null;
	
	private Bitmap itens,bloodyitem;
	private ByteBuffer buffer;
	private Texture bi;
	public BloodyItens(Resources r)
	{		
		textName="bloody_item";
		// The first instance gets "bloody_item", the next "bloody_item1", and so on, so texture
		// names do not collide.
		if(total>0)
			textName+=total;
		total++;		
		itens=null;
		try{itens=BitmapHelper.loadImage(r.openRawResource(R.raw.itens) );}
		catch (Resources.NotFoundException e)
		{e.printStackTrace();} catch (Exception e)
		{e.printStackTrace();}
		bloodyitem=Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		for(int y=0;y<16;y++)
			for(int x=0;x<16;x++)
				bloodyitem.setPixel(x, y,CORPRETO);
		// The buffer holds one whole ARGB_8888 bitmap, 16 rows of 64 bytes, for overrideTexelData.
		buffer=ByteBuffer.allocate(bloodyitem.getRowBytes()*bloodyitem.getHeight());
		bi=new Texture(16,16);
		bi.setMipmap(false);
		bi.setFiltering(false);
		bi.setClamping(false);
		setItem(0,0,0);	
		TextureManager.getInstance().addTexture(textName, bi);
	}
	public String getTextName(){return textName;}
	public void bloodyCurrentItem(boolean fuiatacadolimiteminimo)//sempre que machuca...
	{
		if(GameConfigs.showBlood&&temItem&&!MRenderer.player.na_agua&&!fuiatacadolimiteminimo)
		{
			int maxX=currentColuna*16+16,maxY=currentL*16+16,x0=currentColuna*16,y0=currentL*16,drop,pixel,linha;
			boolean is_normal=OtherTipos.isNotDiagonal(currentID);
			// Each call rebuilds the cell from the atlas, so drops are not kept from the last hit;
			// they are redrawn, with more of them as bloodyLvl rises.
			for(int y=y0;y<maxY;y++)//percorre bitmap do item verticalmente
			{
				//quantidade de gotas sorteada por linha
				int maxdrop=(bloodyLvl/2+(int)(((bloodyLvl+1)*Math.random())));
				linha=y-y0;
				// Normal items bound only by d, so row 10 can bleed in columns 0 to 8; diagonal
				// items are also bound by the row index, giving a triangular region.
				int l=(is_normal?16:linha);
				int d=16-linha;
				drop=0;
				for(int x=x0;x<maxX;x++)//percorre bitmap nas colunas (no eixo X)
				{
					pixel=itens.getPixel(x, y);
					int line=x-x0;
					if(pixel!=CORPRETO&&pixel!=TRANSPARENT)
					{
						// Blood replaces the leftmost opaque pixels inside the bound, up to the
						// row's drop quota; other opaque pixels keep their atlas colour.
						if(line-3<l&&line-3<d&&drop<=maxdrop)
						{
							pixel=GameConfigs.BLOODCOLOR;
							drop++;
						}
					}
					else
						pixel=TRANSPARENT;
					bloodyitem.setPixel(line, linha, pixel);
				}
			}
			bloodyitem.copyPixelsToBuffer(buffer);
			bi.overrideTexelData(buffer);
			bloodyLvl++;
			// Levels 0 to 3 each paint once; after the fourth hit temItem turns off until setItem
			// picks an item again.
			if(bloodyLvl>=4)
			{
				temItem=false;
			}				
		}
	}
	public void cleanCurrentItem()//p/ simular o click do item novamente//esvaziar
	{
		// A restore is only needed if at least one bloody pass ran.
		if(bloodyLvl>0)
			setItem(currentID,currentL,currentColuna);
	}
	public void setItem(int idc,int l,int coluna)//seta um item pra ser preenchido com o vermelho
	{
		// Id 0 means no item, so the texture is cleared to fully transparent.
		if(idc==0)
		{
			for(int y=0;y<16;y++)
				for(int x=0;x<16;x++)
					bloodyitem.setPixel(x, y,TRANSPARENT);
			bloodyitem.copyPixelsToBuffer(buffer);
			bi.overrideTexelData(buffer);
			temItem=false;
		}
		else
		{
			temItem=true;
			bloodyLvl=0;
			currentID=idc;currentL=l;currentColuna=coluna;
			int maxX=coluna*16+16,maxY=l*16+16;
			int x0=coluna*16,y0=l*16;
			int pixel;
			for(int y=y0;y<maxY;y++)//percorre bitmap do item verticalmente
				for(int x=x0;x<maxX;x++)//percorre bitmap nas colunas (no eixo X)
				{
					pixel=itens.getPixel(x, y);
					if(pixel==CORPRETO)
						pixel=TRANSPARENT;//preto vira transparente...
					bloodyitem.setPixel(x-x0, y-y0, pixel);//pego da imagem e passo p/ intervalo ->[0,16)			
				}
			bloodyitem.copyPixelsToBuffer(buffer);
			bi.overrideTexelData(buffer);
		}
	}
	/**
	 * Resets only the shared state; the texture keeps its last pixels until setItem runs.
	 */
	public void freeItem()
	{
		bloodyLvl=0;
		currentID=0;
		currentL=0;
		currentColuna=0;
		temItem=false;
	}
}
