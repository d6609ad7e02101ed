/*
 * Shows a centered modal panel with a wrapped message, two mutually exclusive option rows and a
 * confirm button. The constructor scales all sizes with GameConfigs.getCorrecterTam, centers the
 * panel, wraps the message and stacks the options under its last line. Input takes two calls:
 * touch() lets each control record a press, then soltou() consumes the presses, updates the
 * options and reports the result.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Dialog3SC {
	private ArrayList<String> linhas;
	private String textAtual;
	private int Wpag = 48, Hpag = 70;
	private int nPaginas = 1;
	private int pagAtual = 1;
	private RGBColor preto = new RGBColor(67, 61, 53);
	private RGBColor green = new RGBColor(36, 246, 0);
	private RGBColor yellow = new RGBColor(251, 252, 0);
	private int pixel = 1;

	private AGLFont glFont, glFont2, glFont3;
	private Texture guis, guis2, guis5;
	/**
	 * Scratch bounds shared by every getStringBounds call, including SelectButton1's, and passed
	 * to botao1.blit; it holds whatever was measured last.
	 */
	private Rectangle r;
	private int H, W, destH, destW, destH2, XiniTextos, sombraoffset, destX, destY,
			destY2, nlinhas, nletras_por_linhas;
	private int[] YTextos;
	
	private SelectButton1 sel1, sel2;
	private Button_aux botao1;

	public Dialog3SC(AGLFont glFont, AGLFont glFont2, AGLFont glFont3,FrameBuffer fb) {
		this.glFont = glFont;
		this.glFont2 = glFont2;
		this.glFont3 = glFont3;
		guis = TextureManager.getInstance().getTexture("guis");
		guis2 = TextureManager.getInstance().getTexture("guis2");
		guis5 = TextureManager.getInstance().getTexture("guis5");
		r = new Rectangle();
		r = glFont.getStringBounds("I", r);
		H = 64;
		W = 173;
		pixel = GameConfigs.getCorrecterTam(1);
		destH = GameConfigs.getCorrecterTam(H);
		destW = GameConfigs.getCorrecterTam(W);
		destH2 = GameConfigs.getCorrecterTam(25);
		Wpag = GameConfigs.getCorrecterTam(149);
		Hpag = GameConfigs.getCorrecterTam(37);
		XiniTextos = GameConfigs.getCorrecterTam(14);
		int dify = GameConfigs.getCorrecterTam(10);
		sombraoffset = GameConfigs.getCorrecterTam(4);
		
		destX = fb.getWidth()/2-destW/2;
		destY = fb.getHeight()/2-(destH+destH2)/2;
		destY2 = destY+destH;
		XiniTextos += destX;
		// Lines per page and characters per line divide the text area by the size of "I" in
		// glFont, with two extra characters allowed per line.
		nlinhas = Hpag / r.height;
		nletras_por_linhas = Wpag / r.width;
		nletras_por_linhas += 2;
		YTextos = new int[nlinhas];
		int yi = dify + r.height;
		yi += destY;
		for (int i = 0; i < nlinhas; i++) {
			YTextos[i] = yi + i * r.height;
		}
		setTexto(Textos.getString(R.string.ui34));
		
		//os botoes...
		r = glFont2.getStringBounds(Textos.getString(R.string.ui7), r);
		int destWButton = r.width;
		int destHButton = r.height * 2;
		// Relies on the message wrapping to at most nlinhas lines, the length of YTextos; the
		// second row sits one row height plus three scaled units below the first.
		sel1 = new SelectButton1(0,XiniTextos,YTextos[(linhas.size()-1)]+GameConfigs.getCorrecterTam(6));
		sel2 = new SelectButton1(1,XiniTextos,YTextos[(linhas.size()-1)]+GameConfigs.getCorrecterTam(6)+sel1.destHeight1+GameConfigs.getCorrecterTam(3));
		
		int dify1 = destY + destH + destH2 - GameConfigs.getCorrecterTam(13)
				- destHButton / 2;
		int destxButton = fb.getWidth() / 2;
		botao1 = new Button_aux(guis, Textos.getString(R.string.ui6), destxButton, dify1, destWButton,
				destHButton);
		
	}

	/**
	 * Wraps greedily, with k as the line start and m as the candidate end: it breaks at an earlier
	 * newline (skipping it and one more character), at a space at m or m+1, or else at the last
	 * space before m; once m reaches the last index the rest becomes one line. With 10 characters
	 * per line, "hello world again foo" has a space at 11, so m=11 gives "hello world"; then k=12,
	 * m=22 passes the end and "again foo" is added.
	 */
	private void setTexto(String correcter) {
		this.textAtual = correcter;
		if (linhas == null) {
			linhas = new ArrayList<String>();
		} else {
			linhas.clear();
		}
		int m = nletras_por_linhas;
		for (int k = 0; k < this.textAtual.length();) {
			if (m >= this.textAtual.length() - 1) {
				linhas.add(this.textAtual.substring(k, this.textAtual.length()));
				break;
			}

			int cc = this.textAtual.indexOf("\n", k);
			if (cc != -1 && cc < m) {
				linhas.add(this.textAtual.substring(k, cc));
				m = nletras_por_linhas + cc + 2;
				k = cc + 2;
				continue;
			}

			if (this.textAtual.charAt(m) == ' ' || this.textAtual.charAt(m + 1) == ' ') {
				if (this.textAtual.charAt(k) == ' ' && k < m) {
					k++;
				}
				if (this.textAtual.charAt(m + 1) == ' ') {
					m++;
				}
				linhas.add(this.textAtual.substring(k, m));
				k = m + 1;
				m += 1 + nletras_por_linhas;
			} else {
				m--;
				while (m > k && this.textAtual.charAt(m) != ' ')
					m--;
				if (this.textAtual.charAt(k) == ' ' && k < m) {
					k++;
				}
				linhas.add(this.textAtual.substring(k, m));
				k = m + 1;
				m += 1 + nletras_por_linhas;
			}

		}
		// Rounds up: 5 lines at 3 per page gives 5/3=1, then 5>3 bumps it to 2.
		nPaginas = linhas.size() / nlinhas;
		if (linhas.size() > nlinhas * nPaginas)
			nPaginas++;
		pagAtual = 1;
	}

	public boolean blit(FrameBuffer fb) {
		int Z = 10;
		// Draws back to front: a stretched 8x8 region over the whole screen, the shadow offset by
		// sombraoffset, the upper panel and the lower strip.
		fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);
		fb.blit(guis2, 61, 216, destX + sombraoffset, destY + sombraoffset, 12,
				12, destW, destH + destH2, 4, false);
		fb.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, Z, false);
		fb.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2, Z, false);

		// Only the lines of page pagAtual are drawn, with the end clamped on the last page.
		int tini = (pagAtual - 1) * nlinhas;
		int tend = tini + nlinhas;
		if (tend >= linhas.size())
			tend = linhas.size();
		for (int f = tini; f < tend; f++) {
			String tt = linhas.get(f);
			glFont.blitString(fb, tt, XiniTextos, YTextos[f - tini], Z, preto, false);
		}
		
		sel1.blit(fb);
		sel2.blit(fb);
		
		botao1.blit(fb, r, guis, glFont2, Z);

		return true;
	}
	
	public void setTipo(boolean creativo){
		if(creativo){
			sel1.ON = false;
			sel2.ON = true;
		}else{
			sel1.ON = true;
			sel2.ON = false;
		}
	}

	/**
	 * Only records presses; a point outside a control clears its press, so nothing is chosen until
	 * soltou() runs.
	 */
	public boolean touch(int pid, boolean downwards, float ax2, float ay2) {
		
		botao1.has_touch((int) ax2, (int) ay2);
		sel1.has_touch((int) ax2, (int) ay2);
		sel2.has_touch((int) ax2, (int) ay2);
		
		return false;
	}

	/**
	 * A released option always ends up on, because SelectButton1.soltou never clears ON, so giving
	 * the other its inverse leaves exactly one on. Option changes return -1 like no release at
	 * all; only the confirm button yields 2.
	 */
	public int soltou() {
		if(sel1.soltou()){
			sel2.ON = !sel1.ON;
		}
		if(sel2.soltou()){
			sel1.ON = !sel2.ON;
		}
		
		if (botao1.soltou())
			return 2;
		
		return -1;
	}
	
	public boolean isCreativo(){
		return sel2.ON;
	}
	
	/**
	 * One option: an on/off box whose source row follows ON, then a label plate whose row follows
	 * qual, hit-tested as one rectangle.
	 */
	private class SelectButton1{

		public int destXn, destYn, destXn2, myY2 = 0;
		public boolean ON = false;
		private boolean pressed = false;
		private int qual = 0;
		
		public int destWidth1 = GameConfigs.getCorrecterTam(11);
		public int destHeight1 = destWidth1;
		public int destWidth2 = (int)(destWidth1*51f/11f);
		
		public SelectButton1(int qual, int x, int y){
			
			this.destXn = x;
			this.destYn = y;	
			this.destXn2 = destXn+destWidth1+GameConfigs.getCorrecterTam(3);
			
			this.myY2 = 234;
			if(qual != 0)this.myY2 = 245;
			this.qual = qual;
		}
		
		public void blit(FrameBuffer fb){
			
			int myy = 234;
			if(!ON)
				myy =245;
			fb.blit(guis5, 132, myy, destXn, destYn, 11, 11, destWidth1, destHeight1, -1, false);
			fb.blit(guis5, 143, myY2, destXn2, destYn, 51, 11, destWidth2, destHeight1, -1, false);
			if(qual != 0){
				r = glFont3.getStringBounds(Textos.getString(R.string.ui11),r);
				// Centers the label on the plate; green ui11 for the second option, yellow ui12
				// for the first.
				int xc = destXn2+destWidth2/2-r.width/2;
				int yc = destYn +r.height + pixel/4;
				glFont3.blitString(fb, Textos.getString(R.string.ui11), xc, yc, 10, green, false);
			}else{
				r = glFont3.getStringBounds(Textos.getString(R.string.ui12),r);
				int xc = destXn2+destWidth2/2-r.width/2;
				int yc = destYn +r.height + pixel/4;
				glFont3.blitString(fb, Textos.getString(R.string.ui12), xc, yc, 10, yellow, false);
			}
		}
		
		public boolean soltou(){
			if(pressed){
				if(!ON)
					ON = true;
				pressed = false;
				return true;
			}
			return false;
		}
		public boolean has_touch(int x, int y) {
			
			if(x>=destXn && x<=destXn2+destWidth2 && y>= destYn && y<= destYn+destHeight1){
				if(!pressed)
					pressed = true;
				return true;
			}
			pressed = false;
			return false;
		}
		
	}

}
