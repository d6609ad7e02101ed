/*
 * Edits a sign's text in four one-line fields and stores it at a tile. setVas must run first: it
 * records the tile, empties every field and requests the keyboard, which blit shows on its next
 * call. keyResp and keyRespEsp change the active field's StringBuilder, its length count and the
 * cached String that blit draws. A release on OK stores the joined text as object 294 at the tile,
 * hides the keyboard and makes the next blit return false.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.mykeyboard.MyKeyBoard;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class PlacaTextBlit {

	private Texture guis;
	private Texture guis2;
	private AGLFont glFont;
	private AGLFont glFont2;
	private int H,W,destW,destH;
	private int destH2,Wpag=48;
	private RGBColor preto;
	private int destX,destY,destY2;
	private int nlinhas,sombraoffset;
	private Rectangle r;
	private int tileX,tileY;
	private int[] YTextos;
	private Button_aux botao1;
	private int destWs,destHs,dist,dist2;
	private boolean exit=false;

	private StringBuilder[] textoBuilder;
	private boolean[] textovazio;
	private String[] textos;
	private int[] tam_texto;

	public PlacaTextBlit(AGLFont _glFont,AGLFont _glFont2,FrameBuffer buffer){
		this.preto=new RGBColor(67,61,53);
		this.glFont=_glFont;
		this.glFont2=_glFont2;
		this.guis=TextureManager.getInstance().getTexture("guis");
		this.guis2=TextureManager.getInstance().getTexture("guis2");
		H=42;W=173;
		destH=GameConfigs.getCorrecterTam(H);
		destW=GameConfigs.getCorrecterTam(W);
		destH2=GameConfigs.getCorrecterTam(25);
		Wpag=GameConfigs.getCorrecterTam(149);
		int offset=GameConfigs.getCorrecterTam(4);
		int botaoOff=GameConfigs.getCorrecterTam(1);
		destWs=GameConfigs.getCorrecterTam(4);
		destHs=GameConfigs.getCorrecterTam(7);
		dist=GameConfigs.getCorrecterTam(6);
		dist2=GameConfigs.getCorrecterTam(1);
		sombraoffset=offset;
		destX=buffer.getWidth()/2-destW/2;
		// The panel is placed near the top, one shadow offset down, instead of being centred
		// vertically.
		destY=sombraoffset;
		destY2=destY+destH;
		this.r=new Rectangle();
		this.r=glFont.getStringBounds("I", r);
		this.nlinhas=4;
		// The per-line character limit is estimated as how many "I" glyphs fit in Wpag.
		this.maxChars=Wpag/r.width;
		YTextos=new int[nlinhas];

		textos=new String[nlinhas];
		textovazio=new boolean[nlinhas];
		textoBuilder=new StringBuilder[nlinhas];
		tam_texto=new int[nlinhas];

		int altura=r.height*nlinhas;
		int YpIni=destY+(destH+destH2)/2-altura/2;
		YpIni+=r.height/4;
		for(int n=0;n<nlinhas;n++){
			YTextos[n]=YpIni+r.height*n;
			textoBuilder[n]=new StringBuilder();
		}

		this.r=glFont2.getStringBounds(Textos.getString(R.string.ui6), r);
		int Wspace=r.width;
		int Hspace=r.height*2;
		int Yp=destY+Hspace/2+botaoOff;
		// The OK button's position comes from its measured label: it sits against the panel's
		// right edge, inset by a quarter of its height plus one scaled pixel.
		int Xp=destX+destW-Wspace/2-Hspace*8/32-botaoOff;
		botao1=new Button_aux(guis, Textos.getString(R.string.ui6), Xp, Yp, Wspace, Hspace);
	}









	/* ****************   fim da criaçao*************/
	/* ****************   fim da criaçao*************/
	/* ****************   fim da criaçao*************/
	/* ****************   fim da criaçao*************/


	private boolean mostra_teclado=false;
	/**
	 * The constructor overwrites this 10, because field initializers run before the constructor
	 * body.
	 */
	private int maxChars=10;

	public boolean blit(FrameBuffer buffer){
		// The keyboard request is handled here, before exit, so it runs on the first frame after
		// setVas or Enter.
		if(mostra_teclado){keyboard(true);mostra_teclado=false;}
		if(exit){exit=false;return false;}
		
		buffer.blit(guis,132,42, 0,0,8,8, buffer.getWidth(), buffer.getHeight(), 4, false);
		buffer.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH+destH2, 4, false);
		buffer.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, 10, false);
		buffer.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2, 10, false);
		botao1.blit(buffer,r, guis, glFont2, 10);

		for(int i=0;i<nlinhas;i++){
			r=glFont.getStringBounds(textos[i], r);
			glFont.blitString(buffer, textos[i], buffer.getWidth()/2-r.width/2, YTextos[i]+r.height/4,10, preto, false);
		}


		// The markers toggle every 300 ms and are drawn while blink is false, bracketing the
		// active line's text on both sides.
		if(System.currentTimeMillis()-tempo>=300){
			tempo=System.currentTimeMillis();
			blink=blink^true;
		}

		if(!blink){
			r=glFont.getStringBounds(textos[editando_linha_n], r);
			buffer.blit(guis, 58, 222, buffer.getWidth()/2-r.width/2-this.dist, YTextos[editando_linha_n]-r.height/2, 4, 7, this.destWs, this.destHs, 10, false);
			buffer.blit(guis, 63, 222, buffer.getWidth()/2+r.width/2+this.dist2, YTextos[editando_linha_n]-r.height/2,4, 7, this.destWs, this.destHs, 10, false);
		}
		return true;
	}

	public boolean touch(int pointid,boolean pressed,float X,float Y){
		if(pressed || pointid==-2){
			botao1.has_touch((int)X, (int)Y);
		}else{
			if(botao1.soltou()){
				clicouOK();
			}

		}
		return false;
	}

	private void keyboard(boolean isShow){
		// Showing the keyboard first syncs the active line's cached String from its builder;
		// hiding it calls fechouTeclado before the dialog call.
		if(!isShow){fechouTeclado();}
		else{textos[editando_linha_n]=textoBuilder[editando_linha_n].toString();}
		DialogsCentral.keyboard(isShow);
	}

	public void fechouTeclado(){
	}


	private boolean blink=false;
	private long tempo=0;
	private int editando_linha_n=0;

	/**
	 * Joins the four lines with newline separators and no trailing newline; e.g. "AB", "", "C", ""
	 * gives "AB\n\nC\n".
	 */
	private String getTexto(){
		String txt="";
		for(int i=0;i<nlinhas;i++){
			if(i<nlinhas-1){
			txt+=textos[i].toString()+"\n";
				}else{txt+=textos[i].toString();}
		}
		return txt;
	}

	private void clicouOK(){
		System.out.println("clicou OK");
		MRenderer.addObjetoPaupavel(294, tileX, tileY, getTexto(), -1, null, true);
		keyboard(false);
		exit=true;
	}

	public void setVas(int tileX,int tileY){
		System.out.println("setVas");
		this.tileX=tileX;
		this.tileY=tileY;
		for(int i=0;i<nlinhas;i++){	
			textos[i]="";
			// Builders are emptied in place by deleting their tracked length, and this is skipped
			// when the length is zero.
			if(tam_texto[i]>0){
			textoBuilder[i].delete(0, tam_texto[i]);
			tam_texto[i]=0;
			}
			this.textovazio[i]=true;
		}
		this.mostra_teclado=true;
		editando_linha_n=0;
		// Restarting the timer gives the markers a full 300 ms phase before their first toggle.
		tempo=System.currentTimeMillis();
	}

	public void keyRespEsp(char toupper){
		if(toupper==MyKeyBoard.ENTER){
			System.out.println("apertou enter");
			// Enter moves to the next line, wraps from the fourth line back to the first, and asks
			// blit to show the keyboard again.
			editando_linha_n++;
			if(editando_linha_n>=nlinhas){editando_linha_n=0;}
			mostra_teclado=true;
		}

		if(toupper==MyKeyBoard.BACK){
			// Back removes the last character when there is one; on an empty line it only resets
			// the count and the empty flag.
			if(tam_texto[editando_linha_n]>0){
				textoBuilder[editando_linha_n]=textoBuilder[editando_linha_n].deleteCharAt(tam_texto[editando_linha_n]-1);
				tam_texto[editando_linha_n]-=1;
				textos[editando_linha_n]=textoBuilder[editando_linha_n].toString();
				System.out.println("deletou "+tam_texto[editando_linha_n]);
			}
			else{
				System.out.println(tam_texto[editando_linha_n]);
				tam_texto[editando_linha_n]=0;
				textovazio[editando_linha_n]=true;
			}
		}
	}

	public void keyResp(char toupper){
		// Input beyond maxChars is dropped, and a space typed on an empty line is ignored; every
		// accepted character is stored upper-cased.
		if(tam_texto[this.editando_linha_n]<this.maxChars){
					if(tam_texto[this.editando_linha_n]==0){
						if(toupper!=' '){
			textoBuilder[this.editando_linha_n].append(Character.toUpperCase(toupper));
			tam_texto[this.editando_linha_n]+=1;
			textos[this.editando_linha_n]=textoBuilder[this.editando_linha_n].toString();
			textovazio[this.editando_linha_n]=false;
						}
			}else{
				textoBuilder[this.editando_linha_n].append(Character.toUpperCase(toupper));
				tam_texto[this.editando_linha_n]+=1;
				textos[this.editando_linha_n]=textoBuilder[this.editando_linha_n].toString();
				textovazio[this.editando_linha_n]=false;
			}
		}
	}
}
