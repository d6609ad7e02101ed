package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Draws the player GUI and the open tab (chest, furnace, anvil or shop), and keeps the state that
 * drives it.
 */
public class InventoryGui {
	
	/**
	 *desenha toda a interface do jogador com outros itens inclusos.
	 *tambem controla a logica da gui.
	 */
	
	public static int tutorialAux=-1;
	private CraftTable craft;
	
	private RGBColor cor_w = new RGBColor(255,255,255);
	private RGBColor cor_b = new RGBColor(109,104,85);//cor do texto do titulo na vertical 
	private Texture tut1=null;
	
	private Texture guis = null;
	private Texture guis2=null,guis3=null,guis4=null,guis6=null;
	
	private int YIni = 0;//coordenada vertical incial da gui
	private int XIni = 0;
	private int Wbotao=24, Hbotao=16; //tamanhos dos botoes do menu de itens
	
	/**
	 * There is no tab 1; see the switches in blit.
	 */
	private int qual_aba = 0;//0-invent 2-bau 3-forno 4-envil 5-shop
	
	private int destWbot_cont=18, destHbot_cont=16;
	private int transpMax=10;
	private boolean exibeSegundaRoupa=false;//se deve mostrar efeito do armor na segunda roupa
	
	private boolean exibindo_bau=false;//se eh para exibir o menu aba bau tb...
	public boolean pig_bau = false;//exibe texto certo
	private boolean ehBauGrande=false;
	private boolean temBauNext=false, temBauPrev=false;//se tem opcao de trocar paginas de bau
	private boolean sobreBauNext=false, sobreBauPrev=false;//se o toque esta sobre esses botoes
	private String numBauPag="";//para exibir qual bau/pagina
	private boolean bau_aceita_up=false;//se eh para exibir o icone de att dos itens
	public boolean colete_aceita_up=false;//para aceitar o att de armaduras no invent.
	private boolean exibindo_envil=false;
	public boolean pode_usar_envil=false;//se o botao do envil esta ativo
	private boolean exibindo_shop=false;
	public boolean pode_usar_shop=false;//se o botao do shop esta ativo
	private boolean exibindo_forno=false;//se tem q desenhar as setas e o icone de up
	private int fornoUpgrade=0;//id do upgrade para definir a cor da animacao do forno
	
	private boolean exibindoNome = false;
	private String lastName="";
	private boolean sobreCompra=false;
	
	public boolean carregando_item=false;//se esta carregando o item para o slider
	private int item_carregado_id=0;
	private boolean item_carregado_eh_box=false;
	private boolean contando=false,sobre_ok_contando=false;//se esta exibindo a contagem de itens
	private int quantidade_atual=0,quantidade_atual_contada=0;
	private boolean SobreMinus=false, SobreMais=false;
	
	private float xzao_aux=0.0f;//media de passo
	
	//pra saber se o item q o cara tem na mao tb eh um item que ele descolou
	//ex: item na mao eh dirt e existe um pack de dirt no inventario
	private boolean locked_algum=false;
	/**
	 * locked_pos indexes boxGrandeXs when locked_box is 1 and boxCraftXs when it is 2, where
	 * negative values mark special slots.
	 */
	private int locked_pos=0, //pos do locked item
				locked_box=0,//box em q ele esta
				locked_item_carregado_id=0; 
	private boolean locked_item_carregado_eh_box=false;
	
	private Rectangle r_aux = new Rectangle();
	
	//lugar das caixas de crafte, armor
	private int[] boxGrandeXs= new int[16],
		boxGrandeYs= new int[16];//invent
	private int[] boxCraftXs= new int[12],
		boxCraftYs= new int[12];//crafte

	private AGLFont glFont;
	private AGLFont glFont2;//fonte do nome do item
	
	private UsualGui gui1;
	
	//tamanhos e posicoes calculados para a tela
	private int destWH2;
	private int destWbox1, destHbox1;
	private int destWinvent, destHinvent;
	private int destWFaux1, destHFaux1;
	private int Faux1, Faux2;
	private int destWFaux2, destHFaux2;
	private int Faux21, Faux22;
	private int destWFaux3, destHFaux3;
	private int Faux31, Faux32;
	private int Faux31_c1, Faux32_c1;
	private int destWbox1BauC, destHbox1BauC;
	private int YBauC;
	private int destWbox1BauC2, destHbox1BauC2;
	private int XiniBauNum;
	private int destWbox2_new, destHbox2_new;
	private int destWbox2;
	private int destWbotao, destHbotao;
	private int XIni_cont, YIni_cont;
	private int destWcont, destHcont;
	private int XIni_bot_cont, YIni_bot_cont;
	private int Xaux_cont, Yaux_cont;
	private int Xaux2_cont, Yaux2_cont;
	private int XIniBotMinus, YIniBotMinus;
	private int XIniBotMais, YIniBotMais;
	private int destWslider, destHslider;
	private int Xinislider, Xfslider, Yslider;
	private int destWlixo1, destHlixo1;
	public int sombraoffset;
	private int craf_auxX, craf_auxY;
	private int destWcraf_aux, destHcraf_aux;
	private int Xinilixo1, Yinilixo1;
	private int XIniBauNext, YIniBauNext;
	private int XIniBauPrev, YIniBauPrev;
	private int destWEnvB, destHEnvB;
	private int xEnvb, yEnvB;
	private int tutW1, tutH1;


	
	/**
	 * Draws the whole GUI for one frame, back to front: item name, bin, tab panel, inventory, lock
	 * backgrounds, tab contents, action buttons, items, carried item, lock frames, then the count
	 * dialog.
	 */
	public void blit(FrameBuffer fb, float refreshTime) {

		//exibe nome de tudo que for carregar...
		if( (locked_algum || carregando_item) && !exibindoNome){
			//EXIBE ITEM CARREGADO AKI
			if(locked_item_carregado_id!=0){//item q eh locado
				if(locked_item_carregado_eh_box) lastName = BlocosTipos.getName(locked_item_carregado_id);
				else lastName = OtherTipos.getName(locked_item_carregado_id);
			}else //nao eh locked
				if(item_carregado_eh_box) lastName = BlocosTipos.getName(item_carregado_id);
				else lastName = OtherTipos.getName(item_carregado_id);
			exibindoNome=true;
		}
		if(exibindoNome){
			r_aux = glFont2.getStringBounds(lastName, r_aux);
			// Centers the name horizontally and places it one text height below the bottom of the
			// box.
			int wdt = fb.getWidth()/2-r_aux.width/2;
			int hg =  YIni+destHbox1+r_aux.height;
			glFont2.blitString(fb, lastName, wdt, hg, 10, cor_w);

		}
		
		fb.blit(guis, 58, 0, Xinilixo1, Yinilixo1, 22,22, destWlixo1, destHlixo1, transpMax, false);//logo da lixeira
		
		// Only tabs 0, 2, 3, 4 and 5 have a panel; any other value draws just the bin and the
		// inventory.
		switch(qual_aba){
		
		case 0:
			//blit item simples
			if(exibeSegundaRoupa)//desenha a segunda roupa nessa tela.
			{
				// Panels on the left of the inventory start at XIni-destWbox2, so their right edge
				// meets the inventory at XIni.
				fb.blit(guis2, 185,170, XIni-destWbox2, YIni, 71, 87, destWbox2, destHinvent, transpMax, false);//blit da gui iteam
				if(craft.armorPag==0)
					fb.blit(guis3, 68,12, XIni-destWbox2, YIni, 25, 75, destWbox2_new, destHbox2_new, transpMax, false);//sombra da primeira armadura
				else
					fb.blit(guis3, 94,12, XIni-destWbox2, YIni, 25, 75, destWbox2_new, destHbox2_new, transpMax, false);//sombra da seginda armadura
			}else
				fb.blit(guis2, 185,170, XIni-destWbox2, YIni, 71, 87, destWbox2, destHinvent, transpMax, false);//blit da gui iteam

			// Tutorial frames 1 to 3 are stacked 66 pixels apart in tut1 (rows 1, 67, 133); any
			// other value draws no overlay.
			if(tutorialAux == 1)
				fb.blit(tut1, 186, 1, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			if(tutorialAux == 2)
				fb.blit(tut1, 186, 67, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			if(tutorialAux == 3)
				fb.blit(tut1, 186, 133, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			
			// Only counts 1 to 4 have an icon; a higher count draws nothing.
			if(craft.n_produtos>0)//exibe o icone de item indicando a qntd de itens para crafte
			{
				if(craft.n_produtos==1) fb.blit(guis2, 74,217, XIni-destWbox2+craf_auxX, YIni+craf_auxY, 41, 39, destWcraf_aux, destHcraf_aux, transpMax, false);
				if(craft.n_produtos==2) fb.blit(guis2, 116,217, XIni-destWbox2+craf_auxX, YIni+craf_auxY, 41, 39, destWcraf_aux, destHcraf_aux, transpMax, false);
				if(craft.n_produtos==3) fb.blit(guis2, 174,87, XIni-destWbox2+craf_auxX, YIni+craf_auxY, 41, 39, destWcraf_aux, destHcraf_aux, transpMax, false);
				if(craft.n_produtos==4) fb.blit(guis2, 174,127, XIni-destWbox2+craf_auxX, YIni+craf_auxY, 41, 39, destWcraf_aux, destHcraf_aux, transpMax, false);
			}
			break;
		case 2://bau
			fb.blit(guis2, 74, 0, XIni-destWbox2, YIni, 71, 87, destWbox1, destHbox1, transpMax, false);//blit da gui bau
			
			if(ehBauGrande)
			{
				fb.blit(guis2, 74, 87, XIni-destWbox2, YIni+YBauC, 71, 14, destWbox1BauC, destHbox1BauC, transpMax, false);//blit da gui de select do bau gd
				if(temBauNext)//se tem proxima pag
				{
					if(!sobreBauNext)
						fb.blit(guis2, 23, 241, XIniBauNext, YIniBauNext, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);
					else
						fb.blit(guis2, 41, 241, XIniBauNext, YIniBauNext, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);
				}else
					fb.blit(guis2, 23, 221, XIniBauNext, YIniBauNext, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);
				
				if(temBauPrev)//se tem pag. anterior
				{
					if(!sobreBauPrev)
						fb.blit(guis2, 4, 241, XIniBauPrev, YIniBauPrev, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);
					else
						fb.blit(guis2, 41, 221, XIniBauPrev, YIniBauPrev, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);
				}else
					fb.blit(guis2, 4, 221, XIniBauPrev, YIniBauPrev, 14, 12, destWbox1BauC2, destHbox1BauC2, transpMax, false);

				r_aux = glFont.getStringBounds(numBauPag, r_aux);
				glFont.blitString(fb, numBauPag, XIni-destWbox2+XiniBauNum, YIni+YBauC+destHbox1BauC/2, transpMax, cor_w);
			}
			if(pig_bau)//desenha aviso para fechar o baun
			{
				String shw = Textos.getString(R.string.ui100);
				r_aux = glFont.getStringBounds(shw, r_aux);
				// Reuses the big-chest strip as the background for the warning text.
				fb.blit(guis2, 74, 87, XIni-destWbox2, YIni+YBauC, 71, 14, destWbox1BauC, destHbox1BauC, transpMax, false);//blit da gui de select do bau gd
				// XIni-destWbox2/2 is the middle of the left panel, so the text is centered on it.
				glFont.blitString(fb, shw, XIni-destWbox2/2-r_aux.width/2,
						YIni+YBauC+destHbox1BauC/2 + r_aux.height/8, 10, cor_b, false);
			}
			break;
		case 3://forno
			fb.blit(guis2, 0, 0, XIni-destWbox2, YIni, 71, 87, destWbox1, destHbox1, transpMax, false);//blit da gui forno
			// Each upgrade level uses a row 5 pixels lower, e.g. level 2 reads from y 36.
			fb.blit(guis2, 241, 5*fornoUpgrade+26, XIni-destWbox2+Faux1, YIni+Faux2, 13, 5, destWFaux1, destHFaux1, transpMax, false);//animacao de cozinhar
			if(fornoUpgrade==1) fb.blit(guis2, 216, 87, XIni-destWbox2+Faux21, YIni+Faux22, 22, 12, destWFaux2, destHFaux2, transpMax, false);//gasolina do forno
			if(fornoUpgrade==2) fb.blit(guis2, 216, 112, XIni-destWbox2+Faux21, YIni+Faux22, 22, 12, destWFaux2, destHFaux2, transpMax, false);//gasolina do forno 
			if(fornoUpgrade==3) fb.blit(guis2, 216, 136, XIni-destWbox2+Faux21, YIni+Faux22, 22, 12, destWFaux2, destHFaux2, transpMax, false);//gasolina do forno 
			
			break;
		case 4://envil
			fb.blit(guis4, 0, 0, XIni-destWbox2, YIni, 71, 87, destWbox1, destHbox1, transpMax, false);//blit da gui envil
			break;
		case 5://shop
			fb.blit(guis6, 0, 0, XIni-destWbox2, YIni, 71, 87, destWbox1, destHbox1, transpMax, false);//blit da gui shop
			break;
		}
		
		// The inventory is drawn after the tab panel and before any box contents.
		fb.blit(guis2, 148,0, XIni, YIni, 91, 87, destWinvent, destHinvent, transpMax, false);//blit da gui do inventario
		
		//exibe as caixas trancadas
		if(locked_algum)//desenha as caixas locadas
		{
			if(locked_box==1)
				fb.blit(guis,
						18, 68, 
						boxGrandeXs[locked_pos], boxGrandeYs[locked_pos],
						18, 18, destWH2, destWH2, 3, false);
			if(locked_box==2)//locado no crafte
			{
				int tmp=locked_pos;
				if(tmp < 0)//pos especial para C.A.
				{
					// Negative positions mark special craft slots. -1..-4 become 0..3 here, and
					// the ifs below move them to 7, 8, 10 and 11 (e.g. -3 gives 2, then 10). Those
					// targets all lie outside 0..3, so no later if fires again on an already-moved
					// value.
					tmp = (tmp*-1) - 1;// (-1,-2,-3,-4 => 0,1,2,3) ;
					if(tmp==0) tmp=7;
					if(tmp==1) tmp=8;
					if(tmp==2) tmp=10;
					if(tmp==3) tmp=11;
				}
				fb.blit(guis,
						18, 68, 
						boxCraftXs[tmp], boxCraftYs[tmp],
						18, 18, destWH2, destWH2, 3, false);
			}
			if(locked_box==3)//no bau
				gui1.blit_locked(fb, locked_pos);
		}
		
		// Second pass over the tab: contents go on top of the panels and the lock backgrounds.
		switch(qual_aba){
		case 0: //itens das caixas normais do invent
			blit_craft(fb); //blit caixas de crafting
			// The armor accept icon is never shown in creative mode.
			if(colete_aceita_up && !MRenderer.CRIATIVO){//icone aceita equip armadura
				if(sobreCompra)//compra
					fb.blit(guis2, 240,13, Faux31_c1, Faux32_c1, 14, 12, destWFaux3, destHFaux3, transpMax, false);
				else
					fb.blit(guis2, 240,1, Faux31_c1, Faux32_c1, 14, 12, destWFaux3, destHFaux3, transpMax, false);
			}
			break;
		case 2://bau
			blit_bau(fb);
			break;
		case 3://forno
			blit_forno(fb, refreshTime);
			break;
		case 4://envil
			blit_envil(fb,refreshTime);
			break;
		case 5://shop
			blit_shop(fb,refreshTime);
			break;
		}
		
		//desenha os botoes de up e de uso
		if(exibindo_forno){
			atualizaTemposForno(fb, refreshTime);//forno att a animacao
			// The upgrade button is only drawn while fornoUpgrade is below 3.
			if(fornoUpgrade < 3)//ainda pode fazer upgrade
			{
				if(sobreCompra)//compra
					fb.blit(guis2, 240,13, Faux31, Faux32, 14, 12, destWFaux3, destHFaux3, transpMax, false);
				else
					fb.blit(guis2, 240,1, Faux31, Faux32, 14, 12, destWFaux3, destHFaux3, transpMax, false);
			}
		}
		if(exibindo_bau && bau_aceita_up){
			if(sobreCompra)//compra
				fb.blit(guis2, 240,13, Faux31, Faux32, 14, 12, destWFaux3, destHFaux3, transpMax, false);
			else
				fb.blit(guis2, 240,1, Faux31, Faux32, 14, 12, destWFaux3, destHFaux3, transpMax, false);
		}
		
		if(exibindo_envil){
			// A disabled button uses the grey sprite and ignores hover; the shop below shares the
			// same position and sizes.
			if(!pode_usar_envil)
				fb.blit(guis4, 0,105, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
			else
				if(sobreCompra)//compra
					fb.blit(guis4, 25,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
				else
					fb.blit(guis4, 0,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
		}
		if(exibindo_shop){
			if(!pode_usar_shop)
				fb.blit(guis6, 0,105, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
			else
				if(sobreCompra)//compra
					fb.blit(guis6, 25,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
				else
					fb.blit(guis6, 0,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
		}
		
		blit_itens(fb);//blit dos itens locais (dos quadrados)
		blit_item_carregado(fb);//se tiver algum no mouse
		
		// Second lock pass: draws the frame at alpha 10 after the items, so the marking covers
		// them; moving it before blit_itens would hide it.
		if(locked_algum)//desenha a marcacao das caixas locadas por cima dos itens
		{
			if(locked_box==1)
				fb.blit(guis,
						0, 68, //XY
						boxGrandeXs[locked_pos], boxGrandeYs[locked_pos],
						18, 18, destWH2, destWH2, 10, false);
			if(locked_box==2)
			{
				int tmp=locked_pos;
				if(tmp < 0)//pos especial para C.A.
				{
					// Same negative slot mapping as the first lock pass; both must stay identical
					// or the background and the frame land on different boxes.
					tmp = (tmp*-1) - 1;// (-1,-2,-3,-4 => 0,1,2,3) ;
					if(tmp==0) tmp=7;
					if(tmp==1) tmp=8;
					if(tmp==2) tmp=10;
					if(tmp==3) tmp=11;
				}
					fb.blit(guis,
							0, 68, 
							boxCraftXs[tmp], boxCraftYs[tmp],
							18, 18, destWH2, destWH2, 10, false);
			}
		}
		
		//desenha a parte de contagem de itens q cai.
		if(contando){
						fb.blit(guis2, 61,216, XIni_cont+sombraoffset, YIni_cont+sombraoffset, 12, 12, destWcont, destHcont, 4, false);//shadow da gui iteam
			fb.blit(guis, 73,183, XIni_cont, YIni_cont, 80, 73, destWcont, destHcont, 10, false);//blit da gui iteam
			
			//botao ok
			if(!sobre_ok_contando)
				fb.blit(guis, 0, 14, XIni_bot_cont, YIni_bot_cont, Wbotao, Hbotao, destWbotao, destHbotao, 10, false);//blit botao ok
			else
				fb.blit(guis, 24, 14, XIni_bot_cont, YIni_bot_cont, Wbotao, Hbotao, destWbotao, destHbotao, 10, false);//blit botao OK SELECT
			fb.blit(guis, 53, 46, XIni_bot_cont, YIni_bot_cont, Wbotao, Hbotao, destWbotao, destHbotao, 10, false);//descricao do botao ok
			
			//botao minus
			if(SobreMinus)
				fb.blit(guis, 35, 30, XIniBotMinus, YIniBotMinus, 18, 16, destWbot_cont, destHbot_cont, 10, false);
			else
				fb.blit(guis, 17, 30, XIniBotMinus, YIniBotMinus, 18, 16, destWbot_cont, destHbot_cont, 10, false);
			
			fb.blit(guis, 18, 47, XIniBotMinus, YIniBotMinus, 18, 16, destWbot_cont, destHbot_cont, 10, false);
			//botao mais
			if(SobreMais)
				fb.blit(guis, 35, 30, XIniBotMais, YIniBotMais, 18, 16, destWbot_cont, destHbot_cont, 10, false);
			else
				fb.blit(guis, 17, 30, XIniBotMais, YIniBotMais, 18, 16, destWbot_cont, destHbot_cont, 10, false);
			
			fb.blit(guis, 36, 46, XIniBotMais, YIniBotMais, 18, 16, destWbot_cont, destHbot_cont, 10, false);//+
			

			//posicao do slider conforme a quantidade contada
			float tt = (float)Xinislider+quantidade_atual_contada*xzao_aux ;
			int ssl = (int)tt;
			// Clamp to the end of the track, and snap there when the full amount is chosen, so
			// float truncation never leaves the slider short at the maximum.
			if(ssl >= Xfslider || quantidade_atual_contada == quantidade_atual)
				ssl = Xfslider;

			fb.blit(guis,  		0, 46,  ssl, Yslider,			17, 22, destWslider, destHslider, 10, false);
			
			String rstt = quantidade_atual_contada+"";
			r_aux = glFont.getStringBounds(rstt, r_aux);
			// Centers the number inside the count area of the dialog.
			glFont.blitString(fb, rstt, XIni_cont+Xaux_cont+Xaux2_cont/2-r_aux.width/2,
					YIni_cont+Yaux_cont+Yaux2_cont/2+r_aux.height/4, 10, cor_w);
		}
		
	}
	
}
