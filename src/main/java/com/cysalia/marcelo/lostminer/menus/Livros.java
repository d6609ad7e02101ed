/*
 * Shows a book's text as a centred, paged panel with close, back and next buttons. The constructor
 * works out every screen position from the frame buffer size and the scaled sprite sizes. It also
 * measures the glyph "I" to decide how many lines fit on a page and how many characters fit on a
 * line. carregaLivro must run before blit, because it fills the list of wrapped lines that blit
 * reads and resets the view to page one. touch updates the hover flags and the current page, which
 * the next blit draws, and its close button hands control back to MRenderer.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Livros
{
	private AGLFont glFont;
	private Texture guis2;
	/**
	 * Names starting with dest hold source pixel sizes scaled by GameConfigs.getCorrecterTam. The
	 * Xini/Yini values become absolute screen coordinates once the constructor adds destX or destY
	 * to them.
	 */
	private int H,W, destH, destW, Xini_Close, Yini_Close, WHmenores, destWHmenores, Xini_Back,Yini_BackNext, Xini_Next, nlinhas, nletras_por_linhas, XiniTextos;
	private int Wpag = 48, Hpag = 70, Xini_Pagn, nPaginas = 1, pagAtual = 1, Yini_Pagn, destWClose, destHClose, sombraoffset;
	private int destX, destY, YTextos[];	
	private ArrayList<String> linhas;		
	private boolean hasNext = false, hasBack = false;
	private RGBColor preto = new RGBColor(67,61,53),branco = new RGBColor(255,255,255);
	private String textAtual;
	private boolean sobreClose = false, sobreNext = false, sobreBack = false;
	public Livros(AGLFont glFont, Rectangle r, Resources res, FrameBuffer frameBuffer, InventoryGui invGui)
	{
		this.glFont = glFont;
		guis2 = TextureManager.getInstance().getTexture("guis2");
		H=99; W=173; //tam da imagem orig
		destH = GameConfigs.getCorrecterTam(H);
		destW = GameConfigs.getCorrecterTam(W);
		Xini_Close = GameConfigs.getCorrecterTam(152); Yini_Close= GameConfigs.getCorrecterTam(1);
		WHmenores=14;
		destWHmenores = GameConfigs.getCorrecterTam(WHmenores);
		
		Wpag = GameConfigs.getCorrecterTam(149);
		Hpag = GameConfigs.getCorrecterTam(76);
		int Xini_tudo = 25;
		XiniTextos =GameConfigs.getCorrecterTam(Xini_tudo-11); int Yini_textos = GameConfigs.getCorrecterTam(10);
		Xini_Pagn = GameConfigs.getCorrecterTam(12); int Xini_Paga = GameConfigs.getCorrecterTam(4);
		int Yini_Paga = GameConfigs.getCorrecterTam(3);
		destWClose = GameConfigs.getCorrecterTam(14);
		destHClose = GameConfigs.getCorrecterTam(12);
		int margem_limite_texto = GameConfigs.getCorrecterTam(1);
		// Only the height and width of a single "I" are used, so line spacing and the per-line
		// character count assume every glyph is that size.
		r = glFont.getStringBounds("I",r); //pega altura do caracter em pixels
		
		this.sombraoffset = Xini_Paga;
		this.destX = (frameBuffer.getWidth()/2) - (destW/2);
		this.destY = (frameBuffer.getHeight()/2) - (destH/2);
		// The close button, the arrows and the page label are anchored to the panel's right and
		// bottom edges, so they follow the scaled panel size.
		Xini_Close = destX + destW - destWClose;
		Yini_Close += destY;
		
		Xini_Pagn += destX;
		Yini_Pagn = destY + destH -Yini_Paga;
		
		Yini_BackNext = destY + destH -destWHmenores;
		Xini_Next = destX + destW - destWHmenores - margem_limite_texto;
		Xini_Back =Xini_Next -destWHmenores;

		XiniTextos +=destX;
		
		// Example: with Hpag 152 and a glyph 16 high, 9 lines fit on a page; with Wpag 298 and a
		// glyph 10 wide, 29 characters fit on a line, plus the 2 added below.
		nlinhas = Hpag/r.height;
		nletras_por_linhas = Wpag/r.width;
		nletras_por_linhas+=2; //pular os //n, contar junto ao espaço.
		
		//cria array de limites das linhas começando do início do livro
		YTextos = new int[nlinhas];	
		// Each entry is the y of one line on the page: the first sits one glyph height below the
		// top of the text area, and the rest follow one glyph height apart.
		int primeiroY = destY + Yini_textos + r.height ;	
		for (int i=0;i<nlinhas;i++)	YTextos[i] = primeiroY + (r.height)*i;
		
	}
	public void carregaLivro(Book lv)
	{
		sobreClose = false; //pode ser que tenha saido do menu com o mouse sobre o botão
		this.textAtual = lv.texto;
		
		if(linhas==null)linhas = new ArrayList<String>();
		else linhas.clear();
		
		// max_chars_line is an absolute index into the text, one line's worth past the current
		// start i; it is recomputed from i after each line is cut.
		int max_chars_line = nletras_por_linhas;
		
		int i=0;
		while(i<textAtual.length())
		{
			// Tail case: once the limit reaches the end of the text and no newline remains, the
			// rest becomes the last line. Example with 10 characters per line and "hello world foo
			// bar baz": the space at 11 gives "hello world", then i is 12 and the limit 22, which
			// meets length-1, so "foo bar baz" is the last line.
			if(max_chars_line>=textAtual.length()-1 && textAtual.indexOf("\n",i)==-1)
			{
				String sub = textAtual.substring(i);

				linhas.add(sub);
				break;
			}
			
			int n_line = textAtual.indexOf("\n",i); 
			// A newline within the limit ends the line early; i then skips both the newline and
			// the character after it.
			if(n_line!=-1 && n_line<=max_chars_line)
			{
				String sub = textAtual.substring(i, n_line);
				
				i = n_line + 2;
				
				linhas.add(sub);
				
				max_chars_line = nletras_por_linhas + i;
				continue;
			}
			
			// If the limit or the character after it is a space, the line ends there with no
			// backtracking. One leading space is dropped, and the next i skips the space at the
			// break.
			if(textAtual.charAt(max_chars_line)==' ' || textAtual.charAt(max_chars_line+1)==' ')
			{		
				if(textAtual.charAt(i)==' ' && i<max_chars_line)	i++;
				if(textAtual.charAt(max_chars_line+1)==' ')
					max_chars_line++;
				//se está apontando para um espaço, coloca ele na linha
				
				String sub = textAtual.substring(i, max_chars_line);
				
				i = max_chars_line+1;
				
				linhas.add(sub);
				
				max_chars_line = nletras_por_linhas + i;
			}
			else
			{
				// Otherwise the break moves back to the last space after i, and limite keeps the
				// original limit for a hard cut.
				int limite = max_chars_line;
				max_chars_line--;
				while(max_chars_line>i&&textAtual.charAt(max_chars_line)!=' ') max_chars_line--;
				
				// No space to break at: the word is cut at the limit.
				if(max_chars_line<=i)
				{
					linhas.add(textAtual.substring(i, limite));
					i = limite;
					max_chars_line = nletras_por_linhas + i;
					continue;
				}
				
				if(textAtual.charAt(i)==' ' && i<max_chars_line) i++;
								
				String sub = textAtual.substring(i, max_chars_line);
				
				i = max_chars_line+1;
				
				linhas.add(sub);
				
				max_chars_line = nletras_por_linhas + i;
			}											
		}
		// The page count is the line count rounded up: 25 lines at 9 per page gives 2, then 3
		// because 25 exceeds 18.
		nPaginas = linhas.size()/nlinhas;
		if(linhas.size()>(nPaginas*nlinhas)) nPaginas++;
		pagAtual=1;
		// Only a book with more than one page starts with the next arrow enabled; back is always
		// off on page one.
		if(pagAtual<nPaginas) 
		{
			hasNext = true;
			hasBack = false;
		}
		else 
		{
			hasNext = false;
			hasBack = false;
		}
	}
	
	public void blit(FrameBuffer frameBuffer,Book livro)
	{		
		// The shadow is drawn first, with a 12x12 patch stretched to the panel size, offset by
		// sombraoffset and given a lower transparency value than the page drawn over it.
		frameBuffer.blit(guis2, 61, 216, destX+sombraoffset,destY+sombraoffset,
				12,12,destW,destH,4,false); //sombra
		
		frameBuffer.blit(guis2, 0, 113, destX,destY,
				W,H,destW,destH,10,false);
		//botão close
		if(sobreClose)
		frameBuffer.blit(guis2, 157, 100, Xini_Close,Yini_Close,
						14,12,destWClose,destHClose,10,false);
		else
		frameBuffer.blit(guis2, 141, 100, Xini_Close,Yini_Close,
				14,12,destWClose,destHClose,10,false);
		//se é o primeiro e tem mais paginas, mostra seta de próximo
		if(nPaginas>1)
		{			
			// Each arrow has a grey sprite when its direction is unavailable and a highlighted
			// sprite while hovered.
			if(hasBack)
			{
				if(sobreBack)
					frameBuffer.blit(guis2,41, 220, Xini_Back,Yini_BackNext,
										WHmenores,WHmenores,destWHmenores,destWHmenores,10,false);
				else
					frameBuffer.blit(guis2,4, 240, Xini_Back,Yini_BackNext,
										WHmenores,WHmenores,destWHmenores,destWHmenores,10,false);
			}
			else
				frameBuffer.blit(guis2,4, 220, Xini_Back,Yini_BackNext,
									WHmenores,WHmenores,destWHmenores,destWHmenores,10,false);
			
			if(hasNext)
			{
				if(sobreNext)
					frameBuffer.blit(guis2,41, 240, Xini_Next,Yini_BackNext,
							WHmenores,WHmenores,destWHmenores,destWHmenores,10,false);
				else
					frameBuffer.blit(guis2,23, 240, Xini_Next,Yini_BackNext,
										WHmenores,WHmenores,destWHmenores,destWHmenores,10,false);
			}
			else
		        frameBuffer.blit(guis2,23, 220, Xini_Next,Yini_BackNext,
								WHmenores,WHmenores,destWHmenores,destWHmenores,10,false); 
		}
		
		// The current page is the slice of lines starting at (pagAtual-1)*nlinhas, clipped to the
		// end of the list, with each line drawn at its row's y.
		int inicio = (pagAtual-1)*nlinhas;
		int fim = inicio+nlinhas;
		
		if(fim>=linhas.size()) fim = linhas.size();
		for(int i=inicio;i<fim;i++)
		{	
			String linha = linhas.get(i);
			glFont.blitString(frameBuffer, linha, XiniTextos, YTextos[i-inicio], 10,preto,false); 
		}
		// The page label joins string ui78, the current page, string ui56 and the page count, and
		// is drawn in white near the bottom left.
		glFont.blitString(frameBuffer, Textos.getString(R.string.ui78)+" "+
									   pagAtual+Textos.getString(R.string.ui56)+nPaginas,
									   Xini_Pagn,Yini_Pagn,10,branco);
	}
	
	public boolean touch(int type, boolean up, float x, float y)
	{
		// When up is true or type is -2, only the hover flags change. Otherwise a hit on close
		// hides the book, and a hit on an enabled arrow turns the page.
		if(up || type==-2)
		{
			if ( (x>=Xini_Close && x<=Xini_Close+destWHmenores)
					&& (y>=Yini_Close && y<=Yini_Close+destWHmenores ))
			{
				sobreClose = true;
			}
			else sobreClose = false;
	        if ( (x>=Xini_Next && x<=Xini_Next+destWHmenores)
					&& (y>=Yini_BackNext && y<=Yini_BackNext+destWHmenores ))
			{
				sobreNext = true;
			}
			else sobreNext = false;
	        
	        if ( (x>=Xini_Back && x<=Xini_Back+destWHmenores)
					&& (y>=Yini_BackNext && y<=Yini_BackNext+destWHmenores ))
			{
				sobreBack = true;
			}
			else sobreBack = false;
		}
		else
		{
			if ( (x>=Xini_Close && x<=Xini_Close+destWHmenores)
					&& (y>=Yini_Close && y<=Yini_Close+destWHmenores ))
			{			
				sobreClose = false;
				MRenderer.showLivro(false);
			}
			// Turning a page sets both arrow flags from the new page number and clears the hovers,
			// so the next blit shows the correct sprites.
			if(hasNext && (x>=Xini_Next && x<=Xini_Next+destWHmenores)
					&& (y>=Yini_BackNext && y<=Yini_BackNext+destWHmenores ))
			{
				pagAtual++;
				hasBack = true;//pra atualizar o hud proxima vez
				sobreBack = false;
				sobreNext = false;
				
				if(pagAtual<nPaginas)
					hasNext = true;
				else
					hasNext = false;				
			}
			if(hasBack && (x>=Xini_Back && x<=Xini_Back+destWHmenores)
					&& (y>=Yini_BackNext && y<=Yini_BackNext+destWHmenores ))
			{
				pagAtual--;
				hasNext = true;//pra atualizar o hud proxima vez
				sobreBack = false;
				sobreNext = false;
				
				if(pagAtual>1)
					hasBack = true;
				else
					hasBack = false;			
			}
		}
		return false; //nunca consome o toque
	}
}
