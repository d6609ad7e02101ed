/*
 * Draws a centred modal box with a word-wrapped message and two caller-labelled buttons, and
 * reports which button was released. The constructor scales the panel and text area, derives rows
 * and characters per row from the bounds of "I", and splits the message into linhas through
 * setTexto. It then sizes both buttons from the wider label. blit redraws the backdrop, panel,
 * current page's rows and buttons each frame; touch passes pointer positions to the buttons, and
 * soltou is polled afterwards to read a release.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class Dialog2
{
	private AGLFont glFont,glFont2;
	private Texture guis,guis2;
	/**
	 * H is the top part's source height (64) in guis2 and W its width; the dest* fields are their
	 * scaled screen sizes and positions.
	 */
	private int H = 64,W = 173,destH,destW,destH2,Wpag = 48,Hpag =70,destY,destY2,destX,sombraoffset;
	private RGBColor preto = new RGBColor(67,61,53);
	private int nPaginas=1,pagAtual=1,XiniTextos,YTextos[];
	private Rectangle r;
	private Button_aux botao1,botao2;
	private int nlinhas,nletras_por_linhas;
	
	private String textAtual;
	private ArrayList<String> linhas;
	
	
	
	
	public Dialog2(AGLFont glFont,AGLFont glFont2,FrameBuffer buffer,String texto, String textob1,String textob2)
	{
		this.glFont = glFont;
		this.glFont2 = glFont2;
		guis = TextureManager.getInstance().getTexture("guis");
		guis2 = TextureManager.getInstance().getTexture("guis2");
		
		destH = GameConfigs.getCorrecterTam(H);
		destW = GameConfigs.getCorrecterTam(W);
		destH2 = GameConfigs.getCorrecterTam(25);
		
		Wpag = GameConfigs.getCorrecterTam(Wpag+101);
		// Text area is 149 by 60 units (48+101, 70-10) before scaling; rows come from the scaled
		// height divided by the text height.
		Hpag = GameConfigs.getCorrecterTam(Hpag-10);
		
		XiniTextos = GameConfigs.getCorrecterTam(14);
		int Yoffset = GameConfigs.getCorrecterTam(10);
		sombraoffset = GameConfigs.getCorrecterTam(4);
		int d = GameConfigs.getCorrecterTam(13);
		
		destX = buffer.getWidth() / 2 - destW / 2;
		// Centres the panel on the buffer: width 800 and destW 346 give destX 227; destY2 marks
		// where the 25-unit bottom strip begins.
		destY = buffer.getHeight() / 2 - ( destH+destH2 ) / 2;
		destY2 = destY+destH;
		XiniTextos += destX;
		
		r = new Rectangle();
		
		// The width of "I" sets the per-row character limit, plus 2; a height of 12 in a 120-pixel
		// area gives 10 rows.
		r = glFont.getStringBounds("I", r);
		nlinhas = Hpag / r.height;
		nletras_por_linhas = Wpag / r.width;
		nletras_por_linhas += 2;
		YTextos = new int[nlinhas];
		
		// Row i's baseline is destY + Yoffset + height*(i+1), one text height below the padded
		// top.
		int YTextosTemp = destY+Yoffset + r.height;
		for( int i=0; i< nlinhas ;i++)
		{
			YTextos[i] = YTextosTemp + r.height*i;
		}
		
		setTexto(texto);
		
		
		
		
		Rectangle b1,b2;
		b1 = new Rectangle();
		b2 = new Rectangle();
		
		b1 = glFont2.getStringBounds(textob1, b1);
		b2 = glFont2.getStringBounds(textob2, b2);
		
		// Both buttons share one size taken from the wider label; r keeps those bounds and is
		// passed to the buttons when drawn.
		if( b1.width > b2.width )
		{
			r = glFont2.getStringBounds(textob1, r);
		}
		else
		{
			r = glFont2.getStringBounds(textob2, r);
		}
		
		
		
		int w = r.width,h = r.height*2,t = r.height/4;
		int y = destY+destH+destH2 - d - h/2;
		
		int x1,x2;
		
		// x1 and x2 mirror each other about the screen centre, offset by w/2 + h/4 + t.
		x1 = buffer.getWidth()/2 + w/2 + 8*h/32 + t;
		x2 = buffer.getWidth()/2 - w/2 - 8*h/32 - t;
		
		
		// botao1, on the right, shows textob2 and botao2, on the left, shows textob1, so soltou
		// reports 1 for textob1 and 2 for textob2.
		botao1 = new Button_aux(guis, textob2, x1, y, w, h); 
		botao2 = new Button_aux(guis, textob1, x2, y, w, h); 
	}
	
	
	
	private void setTexto(String texto)
	{

		textAtual = texto;
		if(linhas == null)
		{
			linhas = new ArrayList<String>();
		}
		else
		{
			linhas.clear();
		}
		
		
		int i = 0, j,posAtual = 0, posMax = nletras_por_linhas;
		
		boolean terminou = false;
		
		// One line is added per pass until the final piece is taken or posAtual passes the end;
		// empty text leaves linhas empty.
		while( !terminou && posAtual < textAtual.length() )
		{
			j = textAtual.indexOf("\n", posAtual);
			
			
			
			
				// Only posMax decides the final line: once it reaches length-1, the remaining
				// text, newlines included, becomes one last line.
				if(posMax < textAtual.length()-1)
				{
					
					if(j == -1 || j >= posMax)
					{
						// nao chegou no final da String
						
						
						if( textAtual.charAt(posMax) != ' ' && textAtual.charAt(posMax+1) != ' ' )
						{
							
							// parar de ler somente se encontar o espaço
							i = posMax-1;
							// Walks back from posMax-1 to the nearest space after posAtual; if
							// none is found the scan halts at posAtual.
							while( i > posAtual )
							{
								if( textAtual.charAt(i) == ' ')
								{
									break;
								}
								i--;
							}
							
							
							if( textAtual.charAt(posAtual) == ' ' && posAtual < i )
							{
								posAtual++;
							}
							
							
							String subS = textAtual.substring(posAtual, i);
							posAtual = i+1;
							linhas.add(subS);
							
							posMax = posAtual + nletras_por_linhas;
							
						}
						else
						{
							
							// Reached when posMax or posMax+1 is a space; a space at posMax+1
							// extends the cut by one, and the space at the cut is skipped when
							// reading resumes.
							if( textAtual.charAt(posAtual) == ' ' && posAtual < posMax )
							{
								posAtual++;
							}
							
							if( textAtual.charAt(posMax+1) == ' ' )
							{
								posMax += 1;
							}
							
							String subS = textAtual.substring(posAtual, posMax);
							posAtual = posMax+1;
							linhas.add(subS);
							
							posMax = posAtual + nletras_por_linhas;
							
						}
						
					}
					else
					{
						// parar de ler qnd encontrar o \n
						String subS = textAtual.substring(posAtual, j);
						// The line stops at the newline, and the next one starts two characters
						// past it.
						posAtual = j+2;
						linhas.add(subS);
						
						posMax = posAtual + nletras_por_linhas;
						
					}
				}
				else
				{
					String subS = textAtual.substring(posAtual);
					
					i = textAtual.length();
					
					terminou = true;
					linhas.add(subS);
				}
			
				
		}
			
			
			
		
		
		
		// Rounds up: 10 lines with 4 rows give 10/4 = 2 pages, and 10 > 8 adds a third.
		nPaginas = (linhas.size() / nlinhas );
		if( linhas.size() > nlinhas*nPaginas)
		{
			nPaginas++;
		}
		pagAtual = 1;
	}
	
	
	
	public boolean blit(FrameBuffer buffer)
	{
			
			
				
			
			// pintando fundo preto
			//               X   Y   destX  destY w  h   sizex      sizey
			buffer.blit(guis, 132, 42, 0,     0, 8, 8, buffer.getWidth(), buffer.getHeight(), 4 , false);
	
			//sombra	
			buffer.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH+destH2 , 4 , false);		
			
			// t --------
			buffer.blit(guis2, 0, 113, destX, destY, W, H, destW, destH , 10 , false);
			// b --------
			buffer.blit(guis2, 0, 188, destX, destY2, W, 25, destW, destH2 , 10 , false);
			
			
			
			
			int max = pagAtual*nlinhas;
			int aux;
			// Only the slice belonging to pagAtual is drawn, each line in the row slot given by
			// its offset within the page.
			for( int i=max-nlinhas; i< max ;i++)
			{
				
				if( i >= linhas.size() )
				{
					break;
				}
				aux = i-(max-nlinhas);
				
				String s = linhas.get(i);
				
				glFont.blitString(buffer, s, XiniTextos, YTextos[aux], 10,  preto, false);
			}
			
			
			botao1.blit(buffer, r, guis, glFont2, 10);
			botao2.blit(buffer, r, guis, glFont2, 10);
			
			return true;
	}
	
	
	public boolean touch(int id, boolean solto, float x, float y )
	{
		// Both buttons see every touch, with positions truncated to int; false is returned
		// whatever the event.
		botao1.has_touch((int)x, (int)y);
		botao2.has_touch((int)x, (int)y);
		
		return false;
	}
	
	
	
	public int soltou()
	{
		// Checks the right button first: 2 for it, 1 for the left, -1 while neither has been
		// released.
		if(botao1.soltou()) return 2;
		else if(botao2.soltou()) return 1;
		
		return -1;
	}
}
