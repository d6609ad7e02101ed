package com.cysalia.marcelo.lostminer.menus.tutorial;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Dialog box with word-wrapped text, inline icons in place of marker strings, an optional blinking
 * "touch to continue" line and optional yes/no buttons. setTexto must run before blit, because it
 * builds the lines and the box geometry.
 */
public class Tutorial 
{		
	private class IconAux
	{
		public int iconX,iconY;
		public int posIconX,posIconY;
	}
	
	//tamanho da caixa de acordo com os caracteres inseridos
	private int totlinhas=1;
	private int nletras_por_linhas=0;	
	public boolean waitMoment=false;
	public boolean lastequal=false;
	public int bloqToqual=-1;
	public int indiqQual=-1;
	public int indiqQual2=-1;
	
	//indicador de fim da quebra de linha (tem botao touch para continuar)
	public boolean exibeTouchCont=true;//nao comeca zerado pq quando eh montado direto, o atual eh o ultimo exibido, por isso entrar nesse caso
	private float dtaux=0;
	private boolean exibindotouchind=false;	
	private static String tocuhcontinue;
	private static RGBColor YELLOW=new RGBColor(0x0E8,0x0EE,0x16);
	private static int tamContinue=0,altContinue=0;
	private int iconH,iconW;
	
	//controle de indicacao de botoes
	//controla com qual icone o usuario tem que interagir (normal-livre)
	public static int bloqInvent=0;
	public static int bloqRecipe=1;
	public static int bloqAchs=2;
	public static int bloqZoom=3;
	
	//posicao na view (global(1))			
	public static int CENTRO=1;
	public static int BAIXO=2;
	public static int CIMA=0;
	
	
	//controla qual tarefa o jogador deve cumprir
	//bloq ou entao saida (sai direto
	public static int closeInvent=4;
	public static int closeAchRecipe=5;
	public static int closeZoom=6;
	
	
	public static int placeL=71;
	public static int placeC=72;
	public static int placeR=7;
	public static int hold1=73;
	public static int hold2=74;
	public static int hold3=75;
	public static int hold4=76;
	
	//posicao na tela
	private int HWbordas1;
		
	//XY ampliado p/ quebra de texto
	private int upperX, upperY,centroX, botsYaux;
	
	private TutorialBotao no,yes;
	private ArrayList<IconAux> iconsAux;//correspondencia entre icone e posicao de texto
	
	//-------------------------------------------------
	
	//vertices relacionada a borda ------------------------------------------------
	private Texture icons=TextureManager.getInstance().getTexture("guitut");
	private AGLFont glfontsmall=MRenderer.glFont2;
	private AGLFont glfont=MRenderer.glFont3;

	private int destHeightLinhas,destWidthLinhas;
	private int textoH;
	public boolean hasBotoes=false;
	
	private ArrayList<String> linhas;
	
	public Tutorial()
	{
		Rectangle recs=new Rectangle();
		glfont.getStringBounds("A",recs);
		destHeightLinhas=recs.height;
		
		iconH=recs.height+GameConfigs.getCorrecterTam(1);
		// Keeps the 16:14 ratio of the icon cells in the texture, so a 28 px icon height gives 32
		// px width.
		iconW=(iconH*16)/14;
		
		textoH=recs.height;
		
		HWbordas1=GameConfigs.getCorrecterTam(5);
		
		tocuhcontinue=Textos.getString(R.string.tut1);
		
		glfontsmall.getStringBounds(tocuhcontinue,recs);
		tamContinue=recs.width;
		altContinue=recs.height;
	}
	
	
	/**
	 * Maps a marker to the top-left corner of its 16x14 cell in "guitut". All cells share column
	 * 112.
	 */
	private void setXYicon(String icone, IconAux icao)
	{
		//correspondencia de caracteres com icones
		//width e height eh o mesmo dos icones mesmo, consultar textura
		if(icone.equals(TutorialManager.iconInvent))
		{
			icao.iconX=112;
			icao.iconY=0;
		}
		if(icone.equals(TutorialManager.iconRecipes))
		{
			icao.iconX=112;
			icao.iconY=14;
		}
		if(icone.equals(TutorialManager.iconAchs))
		{
			icao.iconX=112;
			icao.iconY=28;
		}
		if(icone.equals(TutorialManager.iconZoom))
		{
			icao.iconX=112;
			icao.iconY=42;
		}
		if(icone.equals(TutorialManager.iconClose))
		{
			icao.iconX=112;
			icao.iconY=56;
		}
		if(icone.equals(TutorialManager.iconLR))
		{
			icao.iconX=112;
			icao.iconY=93;
		}
		if(icone.equals(TutorialManager.iconHappy))
		{
			icao.iconX=112;
			icao.iconY=106;
		}
		if(icone.equals(TutorialManager.iconPoint))
		{
			icao.iconX=112;
			icao.iconY=120;
		}		
	}
	
	
	

	private void setBotoesYesNo()
	{
		hasBotoes=true;

		int hw=GameConfigs.getCorrecterTam(20);
		// The two buttons sit symmetrically about centroX, with centers hw plus one scaled unit to
		// each side.
		int px1=centroX-GameConfigs.getCorrecterTam(1)-hw;
		int py1=botsYaux;

		int px2=centroX+GameConfigs.getCorrecterTam(1)+hw;
		int py2=botsYaux;

		yes=new TutorialBotao(Textos.getString(R.string.ui8),px1,py1);
		no=new TutorialBotao(Textos.getString(R.string.ui9),px2,py2);

	}


	public void setTexto(int posicao,String tt, FrameBuffer fb, boolean exibitouchcont)
	{
		//string direto (por causa do caracter indicador
		setTexto(posicao, tt, fb, exibitouchcont,false);
	}	
	
	
	public void setTexto(int posicao,String tt, FrameBuffer fb, boolean exibitouchcont,boolean comBotoes)
	{
		exibeTouchCont=exibitouchcont;
			
		//dimensionamento da janela (pontos)
		Rectangle reca=new Rectangle();		
		glfont.getStringBounds("A",reca);
		// Temporary value; the widest line replaces it later. Wrapping counts characters using the
		// width of "A", so an 800 px buffer with a 20 px "A" gives 3/4*800/20 = 30 characters per
		// line.
		destWidthLinhas=reca.width;
		
		//tela de exibicao (3/4 da largura)
		nletras_por_linhas=3*1*fb.getWidth()/(1*4)/reca.width;

		
		//inicia manipulacao da string
		//init linhas array
		if(linhas==null) linhas=new ArrayList<String>();
		else linhas.clear();
		
		String linha1=null;
		
		int indexnl=0;
		int xIni=0;
		int xFim=nletras_por_linhas;		
		// Each pass adds one line and moves xIni past the character that ended it.
		while(xIni<tt.length())
		{
			indexnl=tt.indexOf("\n",xIni);
			
			//se as condicoes de ultimo for verdadeiras, sai
			if(xFim>=(tt.length()-1) && indexnl==-1)//=1 pq o String comeca por zero
			{				
				linha1=tt.substring(xIni);
				linhas.add(linha1);
				break;
			}				
			
			//le caracteres com paradas pontuais por espaco
			
			//verifica se eh quebra de linha vinda da string ou por tamanho da losgica abaixo
			//eh quebra de linha se o primeiro \n estiver dentro do limite de caracteres
			if(indexnl!=-1 && indexnl<xFim)
			{
				linha1=tt.substring(xIni,indexnl);//a posicao do indice exclui o caractere
				xIni=indexnl+1;//proximo apos a quebra de linha, excluindo o caracter invisivel
				linhas.add(linha1);
				xFim=xIni+nletras_por_linhas;			
			}			
			else//se estiver fora do limite de caracteres, a quebra tem o limite dos caracteres na string
			//verifica se no indice de quebra tem espaco (normal ou \n)
			if(tt.charAt(xFim)!=' ' && tt.charAt((xFim+1))!=' ')
			{	
				xFim--;//pra pegar a posicao antes do indice
				//poe quebra de linha antes da palavra (detectando anteriormente o espaco)
				for(;xFim>xIni && tt.charAt(xFim)!=' ';xFim--){}				
				
				// A leading space is dropped so wrapped lines don't start indented.
				if(xIni<xFim && tt.charAt(xIni)==' ')
				{				
					xIni++;
				}
				
				//comeco já na posicao do char (copia ate o char anteior, como a qt de char eh igual ao size das palavras, isso eh verdadeiro
				//a substring vai ate o caracter anterior, para nao add o caracter ' ' (espaco)
				linha1=tt.substring(xIni,xFim);
				
				xIni=xFim+1;//saltando o espaco
				linhas.add(linha1);
				xFim=xIni+nletras_por_linhas;
			}
			else//entrando aqui, tem espaco na posicao esperada para quebra de linha (palavras completa)
			{						
				if(xIni<xFim && tt.charAt(xIni)==' ')
				{				
					xIni++;
				}
				
				//add uma posicao por segurança, conferindo se tem dois espacos juntos
				//ja que no caso de tem dois espacos juntos, eh escrito certo no texto
				if(tt.charAt(xFim+1)==' ') xFim++;
				
				linha1=tt.substring(xIni,xFim);//sub excluindo o valor^/final
				
				xIni=xFim+1;//comeca no char eh soh pular o espaco nesse caso
				linhas.add(linha1);
				xFim=xIni+nletras_por_linhas;
			}
		}
			
		
		//indicador de touch
		if(exibeTouchCont)
		{
			// Placeholder that reserves the height of the touch line. blit skips it in the text
			// loop and draws tocuhcontinue separately.
			linhas.add(Textos.getString(R.string.tut1));
		}

		//para dar espaco aos botoes
		if(comBotoes)
		{
			// Two blank lines reserve room for the buttons below the text.
			linhas.add(" ");
			linhas.add(" ");
		}
		
		//setou o tamanho das linhas pelo tamanho da string
		totlinhas=linhas.size();
		
		
		//verifica qual eh o maior tamanho de linha entre todas
		int maiorTamanho=0;
		// The box width follows the widest measured line, not nletras_por_linhas.
		for(int i=0;i<totlinhas;i++)
		{			
			glfont.getStringBounds(linhas.get(i),reca);
			if(maiorTamanho<reca.width)
			{
				maiorTamanho=reca.width;				
			}
		}
		
		destWidthLinhas=maiorTamanho;
		
		upperX=fb.getWidth()/2-destWidthLinhas/2-HWbordas1;//o centro incdicado pelo fb deslocado ao tamanho da string/2 e +bordas
		
		//ALINHAMENTO			
		if(posicao==CENTRO)
			upperY=fb.getHeight()/2-(totlinhas*destHeightLinhas)/2-HWbordas1-GameConfigs.getCorrecterTam(4);
		// CIMA uses a fixed top margin. BAIXO subtracts that margin plus the text height and both
		// borders. Any other posicao keeps upperY from the previous call.
		if(posicao==CIMA)
			upperY=GameConfigs.getCorrecterTam(5);
		if(posicao==BAIXO)
			upperY=fb.getHeight()-GameConfigs.getCorrecterTam(5)-(totlinhas*destHeightLinhas)-HWbordas1*2;
			
			
		//procura se tem icones dentro da string a ser impressa
		for(int linhahw=0;linhahw<totlinhas;linhahw++)
		{
			// Runs after upperX and upperY are set, because Search turns them into icon screen
			// positions.
			Search(TutorialManager.iconInvent,linhahw);			
			Search(TutorialManager.iconRecipes,linhahw);
			Search(TutorialManager.iconAchs,linhahw);
			Search(TutorialManager.iconZoom,linhahw);
			Search(TutorialManager.iconClose,linhahw);
			Search(TutorialManager.iconLR,linhahw);
			Search(TutorialManager.iconHappy,linhahw);
			Search(TutorialManager.iconPoint,linhahw);
		}
		
		//correcao do xy dos botoes
		centroX=fb.getWidth()/2;
		
		// The buttons are centered on the row just below the text lines, which is where the
		// reserved blank lines sit.
		botsYaux=upperY+(totlinhas*destHeightLinhas);
				
		
		//add botoes 
        if(comBotoes)
		setBotoesYesNo();		
	}
	
	
	/**
	 * Swaps a marker for five spaces to leave a gap in the text, then records one icon centered in
	 * that gap. Returns whether the marker was found.
	 */
	private boolean Search(String elemento,int linhaSelec)
	{
		//espacos que reservam o lugar do icone no texto
		String elementoBlank="     ";
		String linhahw=linhas.get(linhaSelec);
		
		int index=linhahw.indexOf(elemento, 0);//comeca pelo primeiro caractere
		Rectangle recSubStr=new Rectangle();
		glfont.getStringBounds(elementoBlank,recSubStr);
		int widthIcon=recSubStr.width;
		
		//achou caractere indicador?
		if(index!=-1)
		{
			//containers para exibir os icones
			if(iconsAux==null)iconsAux=new ArrayList<IconAux>();
			
			IconAux icao=new IconAux();
			
			String substrring=null;
			//cria substring do tamanho do indice de quebra
			substrring=linhahw.substring(0,index);
			linhas.set(linhaSelec,linhahw.replace(elemento,elementoBlank));//troca pelo valor de espacos em relacao aumpontodo icone

			setXYicon(elemento,icao);
			
			glfont.getStringBounds(substrring,recSubStr);
			// Example: box left 100, border 10, prefix 60, gap 40, iconW 32 gives 100+10+60+20-16
			// = 174.
			icao.posIconX=upperX+ HWbordas1 +recSubStr.width+widthIcon/2-iconW/2;
			//centraliza
			icao.posIconY=upperY+ HWbordas1 +destHeightLinhas*linhaSelec+recSubStr.height/2-iconH/2;
			iconsAux.add(icao);
            return true;
		}
        return false;
	}
	
	
	/**
	 * The touch indicator toggles each time 500 units of dtau accumulate. Always returns true.
	 */
	public boolean blit(FrameBuffer fb, float dtau)
	{
		//exibir ou nao ahora o touch para continuar do jogador
		dtaux+=dtau;
		if(dtaux>=500)
		{
			dtaux=0;
			exibindotouchind=!exibindotouchind;
		}

        // Each layer draws the box as a 3x3 grid of 5x5 source cells. Corners stretch to the
        // border size; edges and center stretch to text width and height. Two layers use the same
        // geometry: source column 65 at transparency 3, then column 80 at 10.
        int HW=5;

		//-------------|----------|--------------

		//linha 1
		
		fb.blit(icons,65,0,upperX,upperY,HW,HW,HWbordas1,HWbordas1,3,false);
		fb.blit(icons,70,0,upperX+HWbordas1,upperY,HW,HW,
				destWidthLinhas,HWbordas1,3,false);
		fb.blit(icons,75,0,upperX+HWbordas1+destWidthLinhas,
				upperY,HW,HW,HWbordas1,HWbordas1,3,false);
		
		//linha2
		fb.blit(icons,65,5,upperX,upperY+ HWbordas1,HW,HW,HWbordas1,destHeightLinhas*totlinhas,3,false);
		fb.blit(icons,70,5,upperX+HWbordas1,upperY+HWbordas1,HW,HW,
				destWidthLinhas,destHeightLinhas*totlinhas,3,false);
		fb.blit(icons,75,5,upperX+HWbordas1+destWidthLinhas,upperY+ HWbordas1 ,HW,HW,
				HWbordas1,destHeightLinhas*totlinhas,3,false);
		
		//linha3
		fb.blit(icons,65,10,upperX,upperY+ HWbordas1 +destHeightLinhas*totlinhas,HW,HW,HWbordas1,HWbordas1,3,false);
		fb.blit(icons,70,10,upperX+HWbordas1,upperY+ HWbordas1 +destHeightLinhas*totlinhas,HW,HW,
				destWidthLinhas,HWbordas1,3,false);
		fb.blit(icons,75,10,upperX+HWbordas1+destWidthLinhas,
				upperY+ HWbordas1 +destHeightLinhas*totlinhas,HW,HW,HWbordas1,HWbordas1,3,false);
				
		
		//linha1
		fb.blit(icons,80,0,upperX,upperY,HW,HW,HWbordas1,HWbordas1,10,false);
		fb.blit(icons,85,0,upperX+HWbordas1,upperY,HW,HW,
				destWidthLinhas,HWbordas1,10,false);
		fb.blit(icons,90,0,upperX+HWbordas1+destWidthLinhas,
				upperY,HW,HW,HWbordas1,HWbordas1,10,false);
		
		//linha2
		fb.blit(icons,80,5,upperX,upperY+HWbordas1,HW,HW,HWbordas1,destHeightLinhas*totlinhas,10,false);
		fb.blit(icons,85,5,upperX+HWbordas1,upperY+HWbordas1,HW,HW,
				destWidthLinhas,destHeightLinhas*totlinhas,10,false);
		fb.blit(icons,90,5,upperX+HWbordas1+destWidthLinhas,upperY+HWbordas1,HW,HW,
				HWbordas1,destHeightLinhas*totlinhas,10,false);
		
		//linha3
		fb.blit(icons,80,10,upperX,upperY+HWbordas1+destHeightLinhas*totlinhas,HW,HW,HWbordas1,HWbordas1,10,false);
		fb.blit(icons,85,10,upperX+HWbordas1,upperY+HWbordas1+destHeightLinhas*totlinhas,HW,HW,
				destWidthLinhas,HWbordas1,10,false);
		fb.blit(icons,90,10,upperX+HWbordas1+destWidthLinhas,upperY+HWbordas1+destHeightLinhas*totlinhas,HW,HW,
				HWbordas1,HWbordas1,10,false);
		
		
		// The placeholder touch line is left out here and drawn only while the blink is on.
		int totLinhasAux=totlinhas;
		if(exibeTouchCont)totLinhasAux--;
		for(int i = 0 ; i < totLinhasAux ; i++)
		{			
			glfont.blitString(fb, linhas.get(i), upperX+ HWbordas1,
					upperY + HWbordas1 +destHeightLinhas/2+(textoH/3)+textoH*i,
                    10, RGBColor.WHITE, true);
		}		
		
		
		//touch to continue
		if(exibeTouchCont && exibindotouchind)
		{
			// Right-aligned to the text area, on the last reserved line.
			glfontsmall.blitString(fb, tocuhcontinue,upperX+ HWbordas1 +destWidthLinhas-tamContinue,
					upperY+ HWbordas1 +destHeightLinhas/2+(totlinhas-1)*textoH+altContinue,
					10, YELLOW, false);
		}	
		
		
		if(iconsAux!=null)	
		{
			for(int i = 0 ; i < iconsAux.size() ; i++)
			{
				IconAux iao=iconsAux.get(i);
				fb.blit(icons, iao.iconX, iao.iconY, 
						iao.posIconX, iao.posIconY, 16, 14, iconW, iconH, 10, false);

			}
		}

		if(hasBotoes)
		{
			yes.blit(fb);
			no.blit(fb);
		}
		
		return true;
	}


	public void touch(int id, boolean down, float x, float y)
	{
		// Needs the buttons created by setTexto with comBotoes. id and down are ignored, so only
		// the latest position counts.
		yes.has_touch((int)x,(int)y);
		no.has_touch((int)x,(int)y);

	}



    /**
     * 1 means yes, 2 means no, 0 means neither. When yes returns, no's flag is neither read nor
     * cleared.
     */
    public int soltou()
	{
        if(yes.soltou()) return 1;
        if(no.soltou()) return 2;
        return 0;
	}
	
}
