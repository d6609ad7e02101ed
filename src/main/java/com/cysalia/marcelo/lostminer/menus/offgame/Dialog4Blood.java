/*
 * Shows a centered modal panel with a wrapped message, a row of four colour boxes that act as a
 * single choice, and a confirm button. Sizes are scaled with GameConfigs.getCorrecterTam and the
 * panel is centered on the FrameBuffer. touch() lets each control record a press; soltou() then
 * consumes the first released box, makes it the only one on and returns its id, or -2 for the
 * confirm button and -1 for nothing.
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

public class Dialog4Blood {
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
	private Rectangle r;
	private int H, W, destH, destW, destH2, XiniTextos, sombraoffset, destX, destY,
			destY2, nlinhas, nletras_por_linhas;
	private int[] YTextos;
	
	private Button_colorbox cor1, cor2, cor3,cor4;
	private Button_aux botao1;

	public Dialog4Blood(AGLFont glFont, AGLFont glFont2, AGLFont glFont3,FrameBuffer fb) {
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
		nlinhas = Hpag / r.height;
		nletras_por_linhas = Wpag / r.width;
		nletras_por_linhas += 2;
		YTextos = new int[nlinhas];
		int yi = dify + r.height;
		yi += destY;
		for (int i = 0; i < nlinhas; i++) {
			YTextos[i] = yi + i * r.height;
		}
		setTexto(Textos.getString(R.string.ui93));
		
		//os botoes...
		r = glFont2.getStringBounds(Textos.getString(R.string.ui7), r);
		int destWButton = r.width;
		int destHButton = r.height * 2;
		// This local shadows the destW field: below it is one box's unit size, while blit still
		// uses the panel width held in the field.
		int destW = GameConfigs.getCorrecterTam(13);// tamanho unitário
		int sepX = GameConfigs.getCorrecterTam(2);// separador
		int corTamNaTela = destW+sepX;
		// Four slots of destW+sepX each, starting two units and one and a half gaps left of screen
		// center. If getCorrecterTam returns its argument, a 480-pixel screen gives
		// xCol=240-1-2=237 and xCol1=237-26=211, so the boxes start at 211, 226, 241 and 256.
		int xCol =  fb.getWidth() / 2 - sepX/2-sepX;
		int xCol1 = xCol - destW*2;
		// The row sits below the last wrapped line, so the message must fit in nlinhas lines, the
		// length of YTextos.
		int dify1 = YTextos[(linhas.size()-1)]+GameConfigs.getCorrecterTam(6)+sepX;
		Texture guis4 = TextureManager.getInstance().getTexture("guis4");
		//linha unica:
		cor1 = new Button_colorbox(guis4, 0, xCol1,dify1);
		cor2 = new Button_colorbox(guis4,1, xCol1 + corTamNaTela,dify1);
		cor3 = new Button_colorbox(guis4,2, xCol1 + corTamNaTela*2,dify1);
		cor4 = new Button_colorbox(guis4,3, xCol1 + corTamNaTela*3,dify1);
		
		int dify2 = destY + destH + destH2 - GameConfigs.getCorrecterTam(13)
				- destHButton / 2;
		int destxButton = fb.getWidth() / 2;
		botao1 = new Button_aux(guis, Textos.getString(R.string.ui6), destxButton, dify2, destWButton,
				destHButton);
		
	}

	/**
	 * Wraps on words; a newline before the candidate end m ends the line, and k jumps two
	 * characters past it. With 10 characters per line, "Title\n\nBody text here" first yields
	 * "Title" with k=7, m=17; characters 17 and 18 are letters, so m backs up to the space at 16
	 * for "Body text"; then m=27 passes the end and "here" is added.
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
		// The page count is lines divided by lines per page, rounded up.
		nPaginas = linhas.size() / nlinhas;
		if (linhas.size() > nlinhas * nPaginas)
			nPaginas++;
		pagAtual = 1;
	}

	/**
	 * Draws the screen-wide backdrop, the shadow and the panel first, then the current page's
	 * lines, the four boxes and the confirm button on top.
	 */
	public boolean blit(FrameBuffer fb) {
		int Z = 10;
		fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);
		fb.blit(guis2, 61, 216, destX + sombraoffset, destY + sombraoffset, 12,
				12, destW, destH + destH2, 4, false);
		fb.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, Z, false);
		fb.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2, Z, false);

		int tini = (pagAtual - 1) * nlinhas;
		int tend = tini + nlinhas;
		if (tend >= linhas.size())
			tend = linhas.size();
		for (int f = tini; f < tend; f++) {
			String tt = linhas.get(f);
			glFont.blitString(fb, tt, XiniTextos, YTextos[f - tini], Z, preto, false);
		}
		
		cor1.blit(fb);
		cor2.blit(fb);
		cor3.blit(fb);
		cor4.blit(fb);
		
		botao1.blit(fb, r, guis, glFont2, Z);

		return true;
	}
	
	/**
	 * Turns on only the box whose id matches; an id matching none leaves all states unchanged, and
	 * if ids repeat the last match wins.
	 */
	public void setTipo(int id){
		if(id == cor1.id){
			cor1.ON = true;
			cor2.ON = false;
			cor3.ON = false;
			cor4.ON = false;
		}
		if(id == cor2.id){
			cor1.ON = false;
			cor2.ON = true;
			cor3.ON = false;
			cor4.ON = false;
		}
		if(id == cor3.id){
			cor1.ON = false;
			cor2.ON = false;
			cor3.ON = true;
			cor4.ON = false;
		}
		if(id == cor4.id){
			cor1.ON = false;
			cor2.ON = false;
			cor3.ON = false;
			cor4.ON = true;
		}
	}

	/**
	 * Records presses only; results come from soltou().
	 */
	public boolean touch(int pid, boolean downwards, float ax2, float ay2) {
		
		botao1.has_touch((int) ax2, (int) ay2);
		cor1.has_touch((int) ax2, (int) ay2);
		cor2.has_touch((int) ax2, (int) ay2);
		cor3.has_touch((int) ax2, (int) ay2);
		cor4.has_touch((int) ax2, (int) ay2);
		
		return false;
	}

	/**
	 * Checks the boxes in order and returns on the first released one, so botao1.soltou and any
	 * later boxes are not consumed in that call. Box ids share the return value with -2 (confirm)
	 * and -1 (nothing).
	 */
	public int soltou() {
		if(cor1.soltou()){
			cor1.ON = true;
			cor2.ON = false;
			cor3.ON = false;
			cor4.ON = false;
			return cor1.id;
		}
		if(cor2.soltou()){
			cor1.ON = false;
			cor2.ON = true;
			cor3.ON = false;
			cor4.ON = false;
			return cor2.id;
		}
		if(cor3.soltou()){
			cor1.ON = false;
			cor2.ON = false;
			cor3.ON = true;
			cor4.ON = false;
			return cor3.id;
		}
		if(cor4.soltou()){
			cor1.ON = false;
			cor2.ON = false;
			cor3.ON = false;
			cor4.ON = true;
			return cor4.id;
		}
		if (botao1.soltou())
			return -2;
		
		return -1;
	}
	

}
