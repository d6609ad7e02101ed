/*
 * Shows the player's current quest. While collapsed, it draws a small icon near the top-right
 * corner, and it swaps that icon once the quest is completed. When expanded, it draws a centred
 * window with the wrapped quest text, the prize and target icons, a close button and a cancel
 * button. The constructor computes every screen position once from the screen size and font
 * metrics. setQuest then wraps the description and picks the texture tiles, and blit and touch use
 * that shared state every frame. A quest timer, if the quest has one, counts down inside blit and
 * cancels the quest through MRenderer when it runs out.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.mobs.actions.QuestBase;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Holds the layout computed once for the screen, plus per-quest state that setQuest replaces.
 * setQuest must run before the expanded window is drawn, because blit reads linhas and the prize
 * textures.
 */
public class QuestBlit {
	
	private Texture guis = null,guis2=null,blocos=null,itens=null,anim=null;
	private boolean exibindo_status=false,sobreBotao1=false;
	public boolean quest_completed=false;
	
	public QuestBase quest = null;
	
	private AGLFont glFont;
	private Rectangle r;
	
	private int destX;
	private int destY;
	private int XIniNew;
	private int YIni;
	private int destHWicons;
	private int destWHicon;
	private int sombraoffset;
	private int XiniTextos,Xini_Close,Yini_Close;
	private int destWClose,destHClose;
	private int H;
	private int W;
	private String textAtual;
	private int nlinhas,destW,destH,nletras_por_linhas;
	private int[] YTextos,Xiniicons;
	private int [] XiniNumbers;
	private int YNumbers1,YNumbers2,Yiniprize;
	private int XiniNumberprize,Xiniprize,Yiniicons;
	private int tam_per_icon=0;
	private boolean sobreClose=false;
	private ArrayList<String> linhas;//linhas do texto da quest
	
	/**
	 * Page bookkeeping for the wrapped text, counted from 1; each page holds nlinhas lines.
	 */
	private int nPaginas=1,pagAtual=1;
	private int posPrizeTextX=0,posPrizeTextY=0,posTextX1=0,posTextY1=0;
	
	private boolean tem1=false;
	private Texture qualPrize=null,qual1=null;
	public int pos_mobI,pos_mobJ;
	
	private boolean temCrono=false;
	private int cronometer=0;
	public int cronometer_temp=0;
	/**
	 * Milliseconds gathered toward the next whole second of the countdown held in cronometer_temp.
	 */
	private float cronometer_ms_aux=0;

	/**
	 * True when the expanded window was opened with the classico flag, so closing it must release
	 * MRenderer's talk state.
	 */
	private boolean exibindoStatusComtalk=false;

	private Button_aux botao1;

	private RGBColor preto = new RGBColor(67,61,53);
	
	/**
	 * Each size is given in 16-pixel texture units and scaled through GameConfigs.getCorrecterTam,
	 * then offset so the window is centred on largura by altura.
	 */
	public QuestBlit(AGLFont glFont, Rectangle r, Resources res, int largura,int altura){
		this.glFont = glFont;
		this.r = r;
		guis = TextureManager.getInstance().getTexture("guis");
		guis2 = TextureManager.getInstance().getTexture("guis2");
		itens = TextureManager.getInstance().getTexture("itens");
		anim = TextureManager.getInstance().getTexture("anim");
		blocos=TextureManager.getInstance().getTexture("terrain");
		
		
		this.destWHicon = GameConfigs.getCorrecterTam( 16);
		YIni=5;
		int XIni=GameConfigs.getCorrecterTam(41);
		H=99;
		W=173;
		destH = GameConfigs.getCorrecterTam(H);
		destW = GameConfigs.getCorrecterTam(W);
		sombraoffset = GameConfigs.getCorrecterTam(4);
		
		Xini_Close = GameConfigs.getCorrecterTam(168-16);
		Yini_Close = GameConfigs.getCorrecterTam(1);
		destWClose = GameConfigs.getCorrecterTam(14);
		destHClose = GameConfigs.getCorrecterTam(12);
		int y1= GameConfigs.getCorrecterTam(1);
		
		this.XiniTextos=GameConfigs.getCorrecterTam(14);
		int YIniTextos = GameConfigs.getCorrecterTam(10);
		// The width available for text and icon columns; 224-(224-149) equals 149 units.
		int destWXPicon=GameConfigs.getCorrecterTam(224-(224-149));
		int destHXPicon = GameConfigs.getCorrecterTam(76);
		
		// X of the collapsed status icon, placed destWHicon plus margins in from the right screen
		// edge.
		XIniNew=largura-XIni-YIni-destWHicon;
		
		destX=largura/2 - destW/2;
		destY=altura/2 - destH/2;
		
		YIniTextos+=destY;
		//botao de fechar alinhado ao canto direito da janela
		Xini_Close=destX+destW-destWClose;
		Yini_Close+=destY;
		
		//tamanho fixo dos icones de prizes
		destHWicons = destHXPicon/5;
		//altura reservada ao texto, acima das duas linhas de icones
		int alturaTexto=destHXPicon-destHWicons*2-y1-y1;
		
		Rectangle r3 = glFont.getStringBounds("I", r);
		XiniTextos+=destX;
		
		
		// The line count and the letters per line are both estimated from the bounds of a single
		// "I". For example, if getCorrecterTam returned its input and "I" measured 11 pixels high,
		// alturaTexto would be 76-15*2-1-1=44, giving 4 lines.
		nlinhas=alturaTexto/r3.height;
		nletras_por_linhas=destWXPicon/r3.width;//estimativa de numero de letras por linha
		
		nletras_por_linhas+=2;
		
		YTextos=new int[nlinhas];
		int alt=YIniTextos;
		// Each entry holds the baseline Y of one text row, so row i sits (i+1) font heights below
		// the text top.
		for(int i=0;i<YTextos.length;i++){
			YTextos[i]=alt+r3.height;
			alt+=r3.height;
		}
		
		Xiniicons=new int[4];
		XiniNumbers=new int[Xiniicons.length];
		Xiniicons[0]=XiniTextos;
		// Splits the content width into four equal icon columns, each starting tam_per_icon after
		// the one before.
		tam_per_icon=destWXPicon/Xiniicons.length;
		Xiniicons[1]=Xiniicons[0]+tam_per_icon;
		Xiniicons[2]=Xiniicons[1]+tam_per_icon;
		Xiniicons[3]=Xiniicons[2]+tam_per_icon;
		
		Rectangle r2 = glFont.getStringBounds(Textos.getString(R.string.ui45)+" + ", r3);
		int alturaStrings=r2.height;
		
		XiniNumbers[0]=Xiniicons[0]+destHWicons+y1;
		XiniNumbers[1]=Xiniicons[1]+destHWicons+y1;
		XiniNumbers[2]=Xiniicons[2]+destHWicons+y1;
		XiniNumbers[3]=Xiniicons[3]+destHWicons+y1;
		
		Xiniprize=Xiniicons[1];
		// The prize row starts just below the text area, and the target icon row sits one icon
		// height plus two gaps below that.
		Yiniprize=YIniTextos+alturaTexto+y1+y1;
		Yiniicons=Yiniprize+y1+y1+destHWicons;
		// Moves each label up from the bottom of its icon row so the text sits roughly centred
		// beside the icons.
		YNumbers1=Yiniprize+destHWicons-alturaStrings/2-alturaStrings/8;
		YNumbers2=Yiniicons+destHWicons-alturaStrings/2-alturaStrings/8;

		XiniNumberprize=Xiniprize+destHWicons;
		String st1 = Textos.getString(R.string.ui46);
		Rectangle r4 = glFont.getStringBounds(st1, r2);
		int altu= r4.height*2;
		
		
		// The cancel button is right-aligned to the window, sized to its label, and twice the
		// label's height.
		botao1 = new Button_aux(guis, Textos.getString(R.string.ui46), destX+destW -r4.width,YNumbers1-r4.height/4, r4.width, altu);
	}
	
	/**
	 * Wraps quest.desc into lines of about nletras_por_linhas characters and keeps the paging,
	 * texture tiles and timer for the new quest.
	 */
	public void setQuest(QuestBase quest2) {
		this.quest = quest2;
		
		textAtual=quest.desc;
		if(linhas==null){
			linhas=new ArrayList<String>();
		}else{
			linhas.clear();
		}
		int posLimit=nletras_por_linhas;
		int ult=0;
		
		int eof=0;
		String first="";
		// Each pass emits one line and moves eof to the start of the next line. A final segment
		// shorter than the limit is taken whole.
		while(eof<textAtual.length()){
			if(posLimit>=textAtual.length()-1){//CHEGOU AO FINAL
			
				first=textAtual.substring(eof);
				linhas.add(first);
				break;
			}
			else{
				// A newline before the limit ends the line there, and eof skips both the newline
				// and the character after it.
				int temEof= textAtual.indexOf("\n",eof);
				if(temEof!=-1 && temEof<posLimit){//enviar antes do pulo de linha
					first=textAtual.substring(eof,temEof);
					eof=temEof+2;
					linhas.add(first);
					ult=eof;
					posLimit=ult+nletras_por_linhas;
				}
				else if(textAtual.charAt(posLimit)==' ' || textAtual.charAt(posLimit+1)==' '){// cortar bem na quebra de linha
					if(textAtual.charAt(eof)==' ' && eof<posLimit){
						eof++;
					}
					if(textAtual.charAt(posLimit+1)==' '){
						posLimit++;
					}
					
					first=textAtual.substring(eof,posLimit);
					eof=posLimit+1;
					linhas.add(first);
					ult=eof;
					posLimit=ult+nletras_por_linhas;
				}
				else{//nao houve quebra de linha certa
					// No space sits at the limit, so this walks back to the last space, stopping
					// at the start of the current line. For example, with a limit of 10, "aaaa
					// bbbb cccc dd" becomes "aaaa bbbb", and then the rest fits as "cccc dd".
					while(textAtual.charAt(posLimit)!=' ' && posLimit>ult){
						posLimit--;
					}
					if(textAtual.charAt(eof)==' ' && eof<posLimit){
						eof++;
					}
					
					first=textAtual.substring(eof,posLimit);
					eof=posLimit+1;
					linhas.add(first);
					ult=eof;
					posLimit=ult+nletras_por_linhas;
				}
			}
		}
		//todos os slices de paginas estao feitos;
		//precisa suprir slice de paginas agora
		nPaginas=linhas.size()/nlinhas;
		// Rounds the page count up; for example, 9 lines at 4 per page gives 9/4=2, and 9>8 makes
		// it 3.
		if(linhas.size()>nPaginas*nlinhas){
			nPaginas++;
		}
		pagAtual=1;
		
		//configs especificas
		this.tem1=false;
		if(quest.id1!=0){
			this.tem1=true;
			//neste caso temos um alvo especifico para rankear
			int mobId = quest.id1;
			int tipo = quest.tipo1;
			// Tile positions are grid cells multiplied by 16, the pixel size of one tile. Type 2
			// reads the mob sheet, type 1 the terrain sheet, and any other type the item sheet.
			if(tipo==2){//mob
				this.qual1=anim;
				posTextX1=MobsValues.getColunaInicial(mobId)*16;
				posTextY1=MobsValues.getLinhaInicial(mobId)*16;
			}else if(tipo==1){//bloco
				this.qual1=blocos;
				posTextX1=BlocosTipos.getColuna(mobId,1)*16;
				posTextY1=BlocosTipos.getLinha(mobId,1)*16;
			}else{//item
				this.qual1=itens;
				posTextX1=OtherTipos.getColuna(mobId)*16;
				posTextY1=OtherTipos.getLinha(mobId)*16;
			}
			
		}
		
		// The prize tile comes from the terrain atlas for block prizes and from the item atlas
		// otherwise.
		if(quest.ehBlocoPrize){
			this.qualPrize=blocos;
			posPrizeTextX=BlocosTipos.getColuna(quest.prize,1)*16;
			posPrizeTextY=BlocosTipos.getLinha(quest.prize,1)*16;
		}else{
			this.qualPrize=itens;
			posPrizeTextX=OtherTipos.getColuna(quest.prize)*16;
			posPrizeTextY=OtherTipos.getLinha(quest.prize)*16;
		}
		
		// The timer is in seconds; a value of zero or less means the quest has no time limit.
		if(quest.cronometer>0){
			cronometer_temp=cronometer=quest.cronometer;
			temCrono=true;
			cronometer_ms_aux=0;
		}else{
			temCrono=false;
		}
	}
	

	/**
	 * Opening with ehStatus true remembers the classico flag. Closing releases MRenderer's talk
	 * state if that flag was set, and clears it.
	 */
	public void exibeMenuAvancado(boolean ehStatus,boolean classico){
		
		
		if(!ehStatus && exibindoStatusComtalk){
			MRenderer.releaseTalk();
		}
		if(ehStatus){
			exibindoStatusComtalk=classico;
		}else{
			exibindoStatusComtalk=false;
		}
		MRenderer.exibindoMenuAvancadoQuest=ehStatus;
		exibindo_status=ehStatus;
	}
	
	public void blit(FrameBuffer buffer,float ms){
		int xStatus=XIniNew;
		
		if(temCrono){
			cronometer_ms_aux+=ms;
			// Subtracting 1000 rather than resetting keeps the leftover milliseconds, so frame
			// jitter doesn't stretch the seconds.
			if(cronometer_ms_aux>=1000/*s*/){//se passou 1 seg
				cronometer_temp--;
				cronometer_ms_aux-=1000;
			}
			// Reason 2 is passed when time runs out; the cancel button passes 0.
			if(cronometer_temp<=0){
				MRenderer.cancelQuest(2);//se deu tempo cancela quest, não completou a quest tempo esgotado
			}
		}
		
		if(!exibindo_status){
			if(!quest_completed){
				// The source x picks the icon tile: 0 for normal, 15 for completed, and the tile
				// at 30 drawn on top while the icon is being pressed.
				buffer.blit(guis, 0, 214, xStatus, YIni, 16, 16, destWHicon, destWHicon, 10, false);//normal
			}
			else{
				buffer.blit(guis, 15, 214, xStatus, YIni, 16, 16, destWHicon, destWHicon, 10, false);//completou quest
			}
			if(sobreBotao1){
				buffer.blit(guis, 30, 214, xStatus, YIni, 16, 16, destWHicon, destWHicon, 10, false);//blend window
			}
		}else{//EXIBINDO_STATUS
			
			
			//desenha a sombra da janela
			buffer.blit(guis2, 61, 216, destX+sombraoffset, destY+sombraoffset, 12, 12, destW, destH, 4, false);
			
			//desenhar fundo
			buffer.blit(guis2, 0, 113, destX, destY, W, H, destW, destH, 10, false);
			
			if(this.sobreClose){
				buffer.blit(guis2, 157, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
			}else{
				buffer.blit(guis2, 141, 100, Xini_Close, Yini_Close, 14, 12, destWClose, destHClose, 10, false);
			}
			
			
			// Slices the lines for the current page. For example, page 2 with 4 lines per page
			// shows indices 4 to 7, clamped to the list size.
			int p1=(pagAtual-1)*nlinhas;
			int p2=p1+nlinhas;
			if(p2>=linhas.size()){
				p2=linhas.size();
			}
			
			for(int i=p1;i<p2;i++){
				String t_attk=linhas.get(i);
				glFont.blitString(buffer, t_attk,XiniTextos, YTextos[i-p1], 10, preto, false);
			}
			
			
			glFont.blitString(buffer, Textos.getString(R.string.ui45)+" + ",Xiniicons[0], YNumbers1, 10, preto, false);
			buffer.blit(qualPrize, posPrizeTextX, posPrizeTextY, Xiniprize, Yiniprize, 16, 16, destHWicons, destHWicons, 10, false);
			glFont.blitString(buffer, "X "+quest.quant,XiniNumberprize, YNumbers1, 10, preto, false);
			
			if(tem1){
				
				buffer.blit(qual1, posTextX1, posTextY1, Xiniicons[0],Yiniicons, 16, 16, destHWicons, destHWicons, 10, false);
				
				glFont.blitString(buffer, ""+quest.q1_aux,XiniNumbers[0], YNumbers2, 10, preto, false);
				// Draws a check overlay over the target icon once that target is done.
				if(quest.completou1){
					buffer.blit(guis, 48, 214, Xiniicons[0], Yiniicons, 16, 16,destHWicons, destHWicons, 10, false);
				}
				
			}
			
			
			
			this.botao1.blit(buffer, r, guis, glFont,10);
			
			
		}//fim do else
		
		
		
	}

	/**
	 * A press (on) or id -2 only updates the hover flags for where the pointer is now. Actions
	 * happen on release, based on the hover state left by the last press.
	 */
	public void touch(int id,boolean on, float xx,float yy) {
		int xStatus=XIniNew;
		
		if(on||id==-2){
			if(!exibindo_status){
				if((xx>=xStatus&&xx<=xStatus+destWHicon&&yy>=YIni&&yy<=YIni+destWHicon)){
					
					sobreBotao1=true;
				}else{
					sobreBotao1=false;
				}
			}else{//estava exibindo o status da quest
				
				
				botao1.has_touch((int)xx, (int)yy);
				
				if((xx>=Xini_Close&&xx<=Xini_Close+destWClose)&&
						(yy>=Yini_Close&&yy<=Yini_Close+destHClose)){
					sobreClose=true;
				}else{
					sobreClose=false;
				}
			}
		}else{
			if(!on){
				// Releasing the cancel button closes the window and cancels the quest with reason
				// 0.
				if(this.exibindo_status && this.botao1.soltou()){
					exibeMenuAvancado(false,false);
					MRenderer.cancelQuest(0);
				}
					
					
				// A tap on the collapsed icon opens the expanded window without the talk flag.
				if(sobreBotao1){
					exibeMenuAvancado(true,false);
					sobreBotao1=false;
				}
				if(this.sobreClose){
					exibeMenuAvancado(false,false);
					sobreClose=false;
				}
				
			}
		}
		
		
	}
}
