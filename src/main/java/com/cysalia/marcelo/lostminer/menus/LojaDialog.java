/*
 * Shows a centred dialog with one fixed block of wrapped text, a close button, and two Button_loja
 * purchase buttons below the text. The constructor lays the panel out as a text area of height
 * destH above a button strip of height destH2, and wraps the text once. blit builds the buttons
 * whenever iniciou is false, so refresh makes them be rebuilt and placed from the current frame
 * buffer. touch tracks hovers and presses; a press on a button or on a hovered close sets soltou,
 * and the next blit then returns false instead of drawing.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class LojaDialog
{
	private AGLFont glFont;
	private Texture guis2;
	private int H,W, destH, destH2, destW, Xini_Close, Yini_Close, nlinhas, nletras_por_linhas, XiniTextos;
	private int Wpag = 48, Hpag = 70, nPaginas = 1, pagAtual = 1, destWClose, destHClose, sombraoffset;
	private int destX, destY, destY2, YTextos[];	
	private Rectangle r;
	private ArrayList<String> linhas;		
	private RGBColor preto = new RGBColor(67,61,53);
	private String textAtual;
	private boolean sobreClose = false, possui_tab = false;
	private Button_loja botao1, botao2;
	/**
	 * Stays false until blit builds the buttons; refresh clears it again.
	 */
	public volatile boolean iniciou = false;
	private boolean soltou = false;
	public LojaDialog(AGLFont glFont, FrameBuffer frameBuffer)
	{
		this.glFont = glFont;
		guis2 = TextureManager.getInstance().getTexture("guis2");
		H=42; W=173; //tam da imagem orig
		destH = GameConfigs.getCorrecterTam(H);
		destW = GameConfigs.getCorrecterTam(W);
		destH2 = GameConfigs.getCorrecterTam(25);//área dos botões de compra
		Wpag = GameConfigs.getCorrecterTam(149);
		Hpag = GameConfigs.getCorrecterTam(42);
		int Xini_tudo = 25;
		XiniTextos =GameConfigs.getCorrecterTam(Xini_tudo-11); int Yini_textos = GameConfigs.getCorrecterTam(10);
		int Xini_Paga = GameConfigs.getCorrecterTam(4);
		Xini_Close = GameConfigs.getCorrecterTam(152);  Yini_Close= GameConfigs.getCorrecterTam(1);
		destWClose = GameConfigs.getCorrecterTam(14);
		destHClose = GameConfigs.getCorrecterTam(12);
		r = new Rectangle(); 
		r = glFont.getStringBounds("I",r); //pega altura do caracter em pixels
		
		this.sombraoffset = Xini_Paga;
		this.destX = (frameBuffer.getWidth()/2) - (destW/2);
		// The panel is centred on the combined height of the text area and the button strip, and
		// destY2 is where the strip begins.
		this.destY = (frameBuffer.getHeight()/2) - ((destH+destH2)/2);
		this.destY2 = destY+destH;
		
		Xini_Close = destX + destW - destWClose;
		Yini_Close += destY;

		XiniTextos +=destX;
		nlinhas = Hpag/r.height;
		nletras_por_linhas = Wpag/r.width;
		nletras_por_linhas+=2; //pular os //n, contar junto ao espaço.
		
		//cria array de limites das linhas começando do início do texto
		YTextos = new int[nlinhas];	
		int primeiroY = destY + Yini_textos + r.height ;	
		for (int i=0;i<nlinhas;i++)	YTextos[i] = primeiroY + (r.height)*i;
		
		// The trailing tab marks text for centring: blit centres only the wrapped line that ends
		// up holding the tab.
		setTexto(Textos.getString(R.string.ui79)+"\t");
		
	}
	
	public void refresh()
	{
		iniciou = false;
	}
	
	private void setTexto(String texto)
	{
		this.textAtual = texto;
		possui_tab = false;
		if(this.textAtual.indexOf("\t", 0)!=-1) possui_tab = true;
		if(linhas==null)linhas = new ArrayList<String>();
		else linhas.clear();
		
		int linhas_textos_chars = nletras_por_linhas;
		
		int i=0;
		while(i<textAtual.length())
		{
			// Any newline ahead is taken at once, even past the width limit, and the line's
			// leading spaces are trimmed; an all-space line keeps its last space.
			int n_line = textAtual.indexOf("\n",i); 
			if(linhas_textos_chars>=textAtual.length()-1 && n_line==-1)
			{
				String sub = textAtual.substring(i);

				linhas.add(sub);
				break;
			}
			if(n_line!=-1)
			{
				String sub = textAtual.substring(i, n_line);
				
				i = n_line + 2;
				
				//remove os espaços do início da linha
				int f=0;
				while (sub.charAt(f)==' ')
				{
					f++;
					if(f>=sub.length()){ f--; break; }
				}
				if(f>0) sub = sub.substring(f);
				linhas.add(sub);
				
				linhas_textos_chars = nletras_por_linhas + i;
				continue;
			}
			if(textAtual.charAt(linhas_textos_chars)==' ' || textAtual.charAt(linhas_textos_chars+1)==' ')
			{		
				if(textAtual.charAt(i)==' ' && i<linhas_textos_chars)	i++;
				if(textAtual.charAt(linhas_textos_chars+1)==' ')
					linhas_textos_chars++;
				//se está apontando para um espaço, coloca ele na linha
				
				String sub = textAtual.substring(i, linhas_textos_chars);
				
				i = linhas_textos_chars+1;
				
				linhas.add(sub);
				
				linhas_textos_chars = nletras_por_linhas + i;
			}
			else
			{
				// No space at the limit, so the break backs up to the last space after i.
				linhas_textos_chars--;
				while(linhas_textos_chars>i&&textAtual.charAt(linhas_textos_chars)!=' ') linhas_textos_chars--;
				
				if(textAtual.charAt(i)==' ' && i<linhas_textos_chars) i++;
								
				String sub = textAtual.substring(i, linhas_textos_chars);
				
				i = linhas_textos_chars+1;
				
				linhas.add(sub);
				
				linhas_textos_chars = nletras_por_linhas + i;
			}											
		}
		nPaginas = linhas.size()/nlinhas;
		if(linhas.size()>(nPaginas*nlinhas)) nPaginas++;
		pagAtual=1;
	}
	
	public boolean blit(FrameBuffer frameBuffer)
	{		
		// The buttons sit on either side of the screen centre, each two margins from it, and share
		// a y about two margins below the middle.
		if(!iniciou)
		{
			int margem = GameConfigs.getCorrecterTam(1); //pixel
			//cria botoes
			botao1 = new Button_loja(1, 1.0f, MRenderer.glFont3);
			botao2 = new Button_loja(2, 1.0f, MRenderer.glFont3);
			
			botao1.setXY(frameBuffer.getWidth()/2 - botao1.destWidth - margem*2,
					frameBuffer.getHeight()/2 - botao1.destHeight/2 + margem*2);
			botao2.setXY(frameBuffer.getWidth()/2 + margem*2,
					frameBuffer.getHeight()/2 - botao1.destHeight/2 + margem*2);
			iniciou = true;
		}
		// A press handled in touch is consumed here: the flag is cleared and false is returned
		// without drawing this frame.
		if(soltou)
		{
			soltou=false;
			sobreClose=false;
			return false;
		}
		frameBuffer.blit(guis2, 61, 216, destX+sombraoffset,destY+sombraoffset,
				12,12,destW,destH+destH2,4,false); //sombra
		
		frameBuffer.blit(guis2, 0, 113, destX,destY,
				W,H,destW,destH,10,false); //topo
		
		frameBuffer.blit(guis2, 0, 188, destX,destY2,
				W,25,destW,destH2,10,false); //fundo
		
		int inicio = (pagAtual-1)*nlinhas;
		int fim = inicio+nlinhas;
		
		if(fim>=linhas.size()) fim = linhas.size();
		int x_inc = 0;
		for(int i=inicio;i<fim;i++)
		{	
			String linha = linhas.get(i);
			//linhas com tab ficam centralizadas
			if(possui_tab && linha.indexOf("\t", 0)!=-1)
			{
				r = glFont.getStringBounds(linha,r);
				x_inc = Wpag/2 - r.width/2;
				linha = linha.replace("\t", "");
			}
			else x_inc = 0;
			glFont.blitString(frameBuffer, linha, XiniTextos+x_inc, YTextos[i-inicio], 10,preto,false); 
		}

		//botão close
		if(sobreClose)
		frameBuffer.blit(guis2, 157, 100, Xini_Close,Yini_Close,
						14,12,destWClose,destHClose,10,false);
		else
		frameBuffer.blit(guis2, 141, 100, Xini_Close,Yini_Close,
				14,12,destWClose,destHClose,10,false);
		
		botao1.blit(frameBuffer);
		botao2.blit(frameBuffer);
		
		return true;
	}
	
	public boolean touch(int type, boolean up, float x, float y)
	{
		// Every event with up false and type not -2 returns true. soltou is set when botao1 or
		// botao2 reports soltou, or when close was hovered.
		if(!up && type!=-2)
		{
			if(botao1.soltou())
			{
				soltou = true;
				return true;
			}
			else if(botao2.soltou())
			{
				soltou = true;
				return true;
			}
			if(!up)
			{
				soltou();
				return true;
			}
		}
		else
		{
			botao1.has_touch((int)x, (int)y);
			botao2.has_touch((int)x, (int)y);
			// The hover sound plays only when the pointer enters or leaves the close box, so
			// moving within it stays silent.
			if ( (x>=Xini_Close && x<=Xini_Close+destWClose)
					&& (y>=Yini_Close && y<=Yini_Close+destHClose ))
			{
				if(!sobreClose)
				{
					ManejaEfeitos.pressMini(true);
					sobreClose = true;
				}
			}
			else
			{
				if(sobreClose)
				{
					ManejaEfeitos.pressMini(false);
					sobreClose = false;
				}
			}
		}
		return false;
	}
	/**
	 * Returns 2 when close was hovered, after ending the hover and setting soltou so the next blit
	 * returns false; otherwise returns -1.
	 */
	public int soltou()
	{
		if(sobreClose) 
		{
			ManejaEfeitos.pressMini(false);
			soltou = true;
			sobreClose = false;
			return 2;
		}
		return -1;
	}
}
