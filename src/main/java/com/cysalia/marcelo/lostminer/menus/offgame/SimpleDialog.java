/*
 * Shows a modal parchment dialog: a dimmed screen, a shadow, the parchment in two pieces,
 * word-wrapped text and a close button. The constructor scales the pixel-art sizes, centers the
 * dialog on the frame buffer and derives lines per page and letters per line from the bounds of
 * "I", then wraps the text through setTexto. touch tracks hovering over the close button and, on
 * release, calls soltou. A release over the button makes the next blit draw nothing and return
 * false once, telling the caller to drop the dialog.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class SimpleDialog {
	private Texture guis, guis2;

	private String textAtual;

	private int Wpag=0,Hpag=0;//tamanho real da place do texto
	private int destH=0,destW=0;//tamanho "VISUAL" do papel
	private int destX=0,destY=0;//pos x e y VISUAL do papel
	private int destY2=0;
	private int destWClose=0,destHClose=0;
	private int Xini_Close=0,Yini_Close=0;
	private int destH2=0;

	private int sombraoffset=0;
	private int pageWidth=0,pageHeight=0;

	private AGLFont glFont;
	private Rectangle r;

	private int nPaginas=1,pagAtual=1;
	private boolean sobreClose=false,possui_tab=false;
	/**
	 * Set when the close button is released; consumed and cleared by the next blit.
	 */
	private boolean soltou=false;

	private int XiniTextos,nlinhas;

	private ArrayList<String> linhas;
	private int nletras_por_linhas;
	private int[] YTextos;

	private RGBColor preto=new RGBColor(67,61,53);

	public SimpleDialog(AGLFont glFont,FrameBuffer fb,String text)
	{
		this.glFont=glFont;

		guis=TextureManager.getInstance().getTexture("guis");
		guis2=TextureManager.getInstance().getTexture("guis2");

		pageHeight=42;pageWidth=173;
		destH=GameConfigs.getCorrecterTam(pageHeight);destW=GameConfigs.getCorrecterTam(pageWidth);//tamanho
		destH2=GameConfigs.getCorrecterTam(25);
		Wpag=GameConfigs.getCorrecterTam(149);Hpag=GameConfigs.getCorrecterTam(42);//place texto
		XiniTextos=GameConfigs.getCorrecterTam(14);
		int pixel1=GameConfigs.getCorrecterTam(10);
		int pixel=GameConfigs.getCorrecterTam(4);

		Xini_Close=GameConfigs.getCorrecterTam(152);Yini_Close=GameConfigs.getCorrecterTam(1);
		destWClose=GameConfigs.getCorrecterTam(14);destHClose=GameConfigs.getCorrecterTam(12);

		sombraoffset=pixel;

		destX=(fb.getWidth()/2)-(destW/2);
		destY=(fb.getHeight()/2)-(destH+destH2)/2;
		destY2=destY+destH;
		// Close button is aligned to the parchment's right edge and offset down by destY.
		Xini_Close=destX+destW-destWClose;Yini_Close+=destY;
		XiniTextos+=destX;

		r=new Rectangle();
		r=glFont.getStringBounds("I", r);
		// Lines fit by the height of "I". Letters per line use the width of "I" plus 2, so it is
		// an estimate; for example, Wpag 298 with width 12 gives 24 + 2 = 26.
		nlinhas=(int) (Hpag/r.height);
		nletras_por_linhas=(int)(Wpag/r.width);
		nletras_por_linhas+=2;
		YTextos=new int[nlinhas];

		// First line sits pixel1 plus one line height below the top.
		int ini=destY+pixel1+r.height;

		for(int i=0;i<nlinhas;i++)
		{
			// Fixed y per line slot, reused on every page.
			YTextos[i]=i*r.height+ini;
		}

		setTexto(text);
	}
	public void setTexto(String s)
	{
		textAtual=s;
		possui_tab=false;
		// Lets blit skip the per-line tab check when the text has no tabs.
		if(textAtual.indexOf("\t", 0)!=-1)
			possui_tab=true;

		if(linhas==null){
			linhas=new ArrayList<String>();
		}else{
			linhas.clear();
		}

		// [start, final_) is the window of the current candidate line.
		int start=0, final_=nletras_por_linhas;

		while(start<textAtual.length())
		{
			int v1=textAtual.indexOf("\n", start);
			// The rest fits and has no newline, so it becomes the last line.
			if(final_>textAtual.length()-1 && v1==-1)
			{
				String s2=textAtual.substring(start);//pegar toda a string
				linhas.add(s2);
				break;
			}
			// A newline inside the window cuts the line there; next skips the newline and the one
			// character after it.
			if(v1!=-1 && v1<=final_)
			{
				String s2=textAtual.substring(start, v1);
				int next=v1+2;

				//tirar os espacos do inicio da linha
				int n_espacos=0;
				// Trims leading spaces. If the line is all spaces, the last one is kept, because
				// the count backs off by one.
				while(s2.length()>0 && s2.charAt(n_espacos)==' ')
				{
					n_espacos++;
					if(n_espacos>=s2.length())
					{
						n_espacos--;
						break;
					}
				}

				if(n_espacos>0)
					s2=s2.substring(n_espacos);

				linhas.add(s2);
				// The next window is measured from just past the newline.
				final_=nletras_por_linhas+next;
				start=next;
				continue;
			}

			boolean espaco=false;
			boolean espaco2=false;
			if(final_ < textAtual.length())//tem um caracter
			{
				if(textAtual.charAt(final_)==' ')//espaco no final
					espaco=true;
			}
			if(final_+1 < textAtual.length())//tem um caracter
			{
				if(textAtual.charAt(final_+1)==' ')//espaco no final+1
					espaco2=true;
			}

			// There is no space at the limit or one past it, so the cut backs up to the last space
			// to avoid splitting a word.
			if(!espaco && !espaco2)//nao tem espaco no da vez nem no ultimo
			{
				//voltar ate encontrar algum espaco
				final_--;
				while(final_>start && textAtual.charAt(final_)!=' ')
					final_--;
				// A word longer than the line is cut at the line limit.
				if(final_==start)
					final_=start+nletras_por_linhas;
				if(textAtual.charAt(start)==' ' && start<final_)//numa linha nao colocar o primeiro char se for espaco
					start++;
			}
			else
			{
				if(textAtual.charAt(start)==' ' && start<final_)//numa linha nao colocar o primeiro char se for espaco
					start++;
				// The space is one past the limit, so the window grows by one to include the
				// character that ends the word.
				if(espaco2)//tem espaco no final
					final_++;
			}
			String s2=textAtual.substring(start, final_);//pegar tal linha
			// Skips the space at the cut so the next line does not start with it.
			if(textAtual.charAt(final_)==' ')
				final_++;
			linhas.add(s2);
			start=final_;
			final_=start+nletras_por_linhas;
		}

		// Pages are the line count divided by lines per page, rounded up: 7 lines at 3 per page
		// give 2, then 7 > 6 makes 3.
		nPaginas=(int)(linhas.size()/nlinhas);
		if(linhas.size()>nlinhas*nPaginas)
			nPaginas++;

		// Every new text starts on page 1.
		pagAtual=1;
	}
	public boolean blit(FrameBuffer fb)
	{
		// A pending close draws nothing this frame and returns false. The flags are cleared so the
		// dialog can be shown again.
		if(soltou)
		{
			soltou=false;
			sobreClose=false;
			return false;
		}
		else
		{
			//fundo sobre a tela toda
			fb.blit(guis, 132, 42, 0, 0, 8, 8, fb.getWidth(), fb.getHeight(), 4, false);

			//SOMBRA
			fb.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH+destH2, 4, false);

			//PERGAMINHO
			fb.blit(guis2, 0, 113, destX, destY, pageWidth, pageHeight, destW, destH, 10, false);
			fb.blit(guis2, 0, 188, destX, destY2, pageWidth, 25, destW, destH2, 10, false);

			//PAGINA
			int i=(pagAtual-1)*nlinhas;
			// Slice of lines for the current page, clipped at the end of the list.
			int maxx=i+nlinhas;
			if(maxx>=linhas.size())
				maxx=linhas.size();

			for(int batch=i;batch<maxx;batch++){
				String s=linhas.get(batch);
				int shift_y=0;
				// Lines with a tab are centered in the text area with the tab removed. For
				// example, Wpag 298 and text width 100 give a shift of 99.
				if(possui_tab)
				{
					if(s.indexOf("\t", 0)!=-1)//tem TAB
					{
						//calcular espaco necessario do texto
						r=glFont.getStringBounds(s, r);
						shift_y=Wpag/2-r.width/2;
						s=s.replace("\t", "");
					}
				}
				glFont.blitString(fb,s,XiniTextos+shift_y, YTextos[batch-i], 10, preto, false);
			}

			//CLOSE BUTTON
			if(sobreClose)
				fb.blit(guis2, 157, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
			else
				fb.blit(guis2, 141, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);

			return true;
		}
	}
	public boolean touch(int id,boolean soltou,float x,float y)
	{
		// On release, it always calls soltou() and returns true, whatever the position; otherwise,
		// press or move updates the hover state.
		if(id!=-2 && soltou==false)//UP
		{
			if(soltou==false){
				soltou();
				return true;
			}
		}else{
			if(x>=Xini_Close && x<=(Xini_Close+destWClose) && y>=Yini_Close && y<=(Yini_Close+destHClose))
			{
				if(sobreClose==false)
				{
					// The sound plays only on entering or leaving the button, not on every move.
					ManejaEfeitos.pressMini(true);
					sobreClose=true;
				}
			}
			else{

				if(sobreClose==true)
				{
					ManejaEfeitos.pressMini(false);
					sobreClose=false;
				}
			}
		}
		return false;
	}
	public int soltou()
	{
		// Arms the close and returns 2 only when released over the button; otherwise it returns
		// -1.
		if(sobreClose)
		{
			ManejaEfeitos.pressMini(false);
			soltou=true;
			sobreClose=false;
			return 2;
		}
		else
			return -1;
	}
}
