/*
 * Shows a sign's stored text in a centred dialog with a close button. setVas finds the sign by
 * tile and passes its text to setTexto, which wraps it into lines and four-line pages. blit then
 * draws the current page each frame. Releasing over the close button sets exit; the next blit
 * clears it and returns false instead of drawing, which tells the caller to close.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class PlacaBlit {

	private Texture guis;
	private Texture guis2;
	private AGLFont glFont;
	private int H,W,destW,destH;
	private int destH2,Wpag=48,nPaginas=1,pagAtual=1;
	private RGBColor preto;
	private int destX,destY,XiniTextos,destY2;
	private int nlinhas,nletras_por_linhas,sombraoffset;
	private String textAtual;
	private ArrayList<String> linhas;
	private Rectangle r;
	private boolean sobreClose=false;
	private int[] YTextos;
	private int Yini_Close,Xini_Close,destWClose,destHClose;
	private boolean exit=false;

	public PlacaBlit(AGLFont _glFont,FrameBuffer buffer){
		this.preto=new RGBColor(67,61,53);
		this.glFont=_glFont;
		this.guis=TextureManager.getInstance().getTexture("guis");
		this.guis2=TextureManager.getInstance().getTexture("guis2");
		H=42;W=173;
		destH=GameConfigs.getCorrecterTam(H);
		destW=GameConfigs.getCorrecterTam(W);
		destH2=GameConfigs.getCorrecterTam(25);
		Wpag=GameConfigs.getCorrecterTam(149);
		XiniTextos=GameConfigs.getCorrecterTam(14);//tamanho da lateral esquerda do BG;
		sombraoffset=GameConfigs.getCorrecterTam(4);
		Xini_Close=GameConfigs.getCorrecterTam(152);//posicao da placa do close button no BG;
		Yini_Close=GameConfigs.getCorrecterTam(1);
		destWClose=GameConfigs.getCorrecterTam(14);
		destHClose=GameConfigs.getCorrecterTam(12);
		destX=buffer.getWidth()/2-destW/2;
		destY=buffer.getHeight()/2-(destH+destH2)/2;
		destY2=destY+destH;
		Xini_Close=destX+destW-destWClose;
		Yini_Close=Yini_Close+destY;
		XiniTextos+=destX;
		this.r=new Rectangle();
		this.r=glFont.getStringBounds("I", r);
		this.nlinhas=4;
		// Characters per line are estimated from the width of one "I"; e.g. a Wpag of 298 with an
		// "I" 6 wide gives 49.
		this.nletras_por_linhas=Wpag/r.width;
		YTextos=new int[nlinhas];
		int altura=r.height*nlinhas;
		// Rows are centred in the whole panel and shifted half a line down; e.g. destY 100, panel
		// height 134 and line height 10 give rows at 152, 162, 172 and 182.
		int YpIni=destY+(destH+destH2)/2-altura/2;
		YpIni+=r.height/2;
		for(int n=0;n<nlinhas;n++){
			YTextos[n]=YpIni+r.height*n;
		}
		setTexto("PLACA\t");
	}

	private void setTexto(String txt){
		textAtual=txt;
		System.out.println(textAtual);
		if(linhas==null){linhas=new ArrayList<String>();}
		else linhas.clear();
		int nIni=0;
		// This local is the absolute index where the current line must end, and it moves forward
		// after each line; the field keeps the per-line count.
		int nletras_por_linhas=this.nletras_por_linhas;
		while(nIni<textAtual.length()){
			int nEnter=textAtual.indexOf("\n", nIni);
			// When the limit is past the text's last index and no newline lies ahead, the rest
			// becomes the last line; e.g. "PLACA\t" with a limit of 49 gives one line.
			if(nletras_por_linhas>textAtual.length()-1 && nEnter==-1){
				String teste=textAtual.substring(nIni, textAtual.length());
				linhas.add(teste);
				break;
			}
			else{
				if(nEnter==-1){
					// The limit character and the one after it are both inside a word, so the code
					// backs up to the last space before the limit and cuts there; the next line
					// starts after that space.
					if(textAtual.charAt(nletras_por_linhas)!=' ' && textAtual.charAt(nletras_por_linhas+1)!=' '){
						int limite=nletras_por_linhas;
						nletras_por_linhas--;
						while(nletras_por_linhas>nIni && textAtual.charAt(nletras_por_linhas)!=' '){
							nletras_por_linhas--;
						}
						// No space to break at: the word is cut at the limit.
						if(nletras_por_linhas<=nIni){
							linhas.add(textAtual.substring(nIni, limite));
							nIni=limite;
							nletras_por_linhas=limite+this.nletras_por_linhas;
							continue;
						}
						if(textAtual.charAt(nIni)==' ' && nIni<nletras_por_linhas){
							nIni++;
						}
						String teste=textAtual.substring(nIni, nletras_por_linhas);
						linhas.add(teste);
						nIni=nletras_por_linhas+1;
						nletras_por_linhas=nletras_por_linhas+1+this.nletras_por_linhas;
					}else
					{
						// A space is at the limit or just after it, so a cut there splits no word.
						if(textAtual.charAt(nIni)==' ' && nIni<nletras_por_linhas){nIni++;}//joga espaco em branco pro proximo
						if(textAtual.charAt(nletras_por_linhas+1)==' '){nletras_por_linhas++;}//joga espaco em branco pro proximo
						String teste=textAtual.substring(nIni, nletras_por_linhas);
						linhas.add(teste);
						nIni=nletras_por_linhas+1;
						nletras_por_linhas=nletras_por_linhas+1+this.nletras_por_linhas;
					}
				}
				else{
					// A newline ahead takes priority: the line runs up to it whatever its length,
					// and the newline itself is dropped.
					String teste=textAtual.substring(nIni, nEnter);
					linhas.add(teste);
					nletras_por_linhas=nEnter+1+this.nletras_por_linhas;
					nIni=nEnter+1;

				}
			}
		}
		// Pages are the line count divided by four, rounded up: 5 lines give 1 page, then 2
		// because 5 > 4; empty text gives no lines and no pages.
		this.nPaginas=linhas.size()/this.nlinhas;
		if(linhas.size()>this.nlinhas*nPaginas){
			this.nPaginas=this.nPaginas+1;
		}
		pagAtual=1;
	}

	public boolean blit(FrameBuffer buffer){
		if(exit){exit=false;
		sobreClose=false;
		return false;}
		buffer.blit(guis,132,42, 0,0,8,8, buffer.getWidth(), buffer.getHeight(), 4, false);
		buffer.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH+destH2, 4, false);
		buffer.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, 10, false);

		buffer.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2, 10, false);

		// Only the current page is drawn; e.g. page 2 of 6 lines gives primeiro 4 and an ntotal
		// clamped to 6, which fills rows 0 and 1.
		int primeiro=(pagAtual-1)*nlinhas;
		int ntotal=primeiro+nlinhas;
		if(ntotal>=linhas.size()){ntotal=linhas.size();}

		for(int i=primeiro;i<ntotal;i++){
			String text=linhas.get(i);
			r=glFont.getStringBounds(text, r);
			int positiondelta=Wpag/2-r.width/2;
			int index=i-primeiro;
			glFont.blitString(buffer, text, XiniTextos+positiondelta, YTextos[index],10, preto, false);
		}

		if(sobreClose){
			buffer.blit(guis2, 157, 100, Xini_Close ,Yini_Close, 14, 12, destWClose, destHClose,10, false);}
		else{
			buffer.blit(guis2, 141, 100, Xini_Close ,Yini_Close, 14, 12, destWClose, destHClose,10, false);

		}
		return true;
	}

	public boolean touch(int pointid,boolean pressed,float X,float Y){
		// Pressing or moving inside the close button highlights it with a sound, and leaving
		// clears the highlight; only a release while it is highlighted closes the dialog. The
		// method returns false in every case.
		if(pressed || pointid==-2){
			if(X>=Xini_Close && X<=Xini_Close+destWClose && Y>=Yini_Close && Y<=Yini_Close+destHClose){
				if(!sobreClose){
					ManejaEfeitos.pressMini(true);
					sobreClose=true;
				}
				return false;
			}
			if(sobreClose){
				ManejaEfeitos.pressMini(false);
				sobreClose=false;
			}
		}
		else{
			if(sobreClose){
				ManejaEfeitos.pressMini(false);
				sobreClose=false;
				clicouExit();
			}
		}
		return false;
	}
	
	public void setVas(int tileX,int tileY){
		int index=MRenderer.getObjetoPaupavelIndex(MRenderer.placas, tileX, tileY);
		// No sign is stored at this tile, so the dialog closes on the next blit, item 294 is
		// dropped at the tile and the object there is removed.
		if(index==-1){
			exit=true;
			MRenderer.joga_item_no_chao(294, false, 1, -1, null, tileX, tileY, true, false);
			MRenderer.deleteObj(tileX,tileY);
		}else{
			setTexto(MRenderer.getObjetoPaupavel(MRenderer.placas, index).text);
		}
	}
	
	private void clicouExit(){
		System.out.println("clicou exit");
		exit=true;
	}
}
