/*
 * Keeps a four-slot quick bar (item id, block and ladder flags, count, durability, book and atlas
 * cell per slot) plus a column of side buttons, turns touches on them into selections and game
 * actions, and draws all of it each frame with jPCT blits. The constructor computes every position
 * once, anchored to the framebuffer's right edge and scaled through GameConfigs.getCorrecterTam,
 * and touch, tocando and blit all test or draw against those same bounds. Most slot writes go
 * through setItem, which also empties a slot whose count or id is zero. The static tutorial fields
 * gate which buttons answer touches and drive the blinking pointer sprites drawn in blit.
 */
package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.menus.tutorial.Tutorial;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class UsualGui {
	/**
	 * -1 shows no slot tutorial; 0 draws a tutorial overlay over the panel; 1 makes blit step the
	 * selection through the four slots every 400 dt units and point at the current one.
	 */
	public static int exibeTutSlots = -1;
	/**
	 * Flipped every 200 dt units while tutorialBloqQual is not -1; it picks which of two pointer
	 * frames blit draws. dtauxTut is the one accumulator shared by this timer and the
	 * exibeTutSlots timer.
	 */
	public static boolean tutState;
	public static float dtauxTut ;
	/**
	 * -1 means no tutorial limit; otherwise touch only lets through the button whose Tutorial
	 * constant matches, and blit draws the pointer beside it.
	 */
	public static int tutorialBloqQual = -1;

	/**
	 * Static visibility flags read by both touch and blit; setCriativo rewrites the achievements
	 * and creative pickaxe flags.
	 */
	public static boolean showachievemnts = true,showrecipebook = true,showz = true,showpicaretacriativo = false;

	public boolean tocando_m;

	private Texture tut = null,guis = null,blocos = null,itens = null;
	/**
	 * TRANSP_AUX is the transparency passed for panel and button backgrounds, TRANSP_MAX the one
	 * for slot icons and counts; mostrandoInvent and mostrandoOutro change them.
	 */
	private int TRANSP_AUX = 4,TRANSP_MAX = 10;

	private RGBColor cor_w = new  RGBColor(255,255,255);
	private int YIni = 0;
	public int boxX_ini = 0;
	/**
	 * Top y of each slot, spaced entreBoxes apart from YIni.
	 */
	private int []boxY_ini = new int[4];
	private int Xinner = 0, Yinner = 0;
	private int Xinner_boxaux = 0, Yinner_boxaux = 0;

	public boolean criativo = false;

	private int i_atualTut = 0;

	private boolean mostrando_invent = false;

	public boolean tocando_bloco_sel = false;

	/**
	 * Selected slot as 1 to 4, or 0 when tocaBot was given a value of zero or less (the creative
	 * pickaxe); array index is selected-1.
	 */
	public int selected = 1;

	/**
	 * Cached type and id of the selected slot, refreshed by tocaBot, setItem and setIdSelected;
	 * the durability methods read these rather than the arrays.
	 */
	public boolean is_block_box_atual = false;
	public int item_box_atual = 0;

	/**
	 * Parallel per-slot arrays indexed 0 to 3, while setItem, tocaBot and selected use slot
	 * numbers 1 to 4. quant_ant and quant cache the last drawn count and its text so blit only
	 * builds a string when the count changes.
	 */
	public boolean[] has_item_box = new boolean[4];
	public int[] item_box = new int[4];
	public int[] quant_box = new int[4];
	public int[] durab_box = new int[4];
	public int[] text_line_box = new int[4];
	public int[] text_col_box = new int[4];
	public boolean[] is_block_box = new boolean[4];
	public boolean[] is_escada_box = new boolean[4];
	public Book[] book = new Book[4];
	public int[] quant_ant = new int[4];
	public String[] quant = new String[4];


	private boolean tocando_rb = false,tocando_ach = false,tocando_z = false;

	/**
	 * Set by blit_locked and cleared by the next blit after drawing, so the locked overlay shows
	 * only on frames where blit_locked was called first.
	 */
	private boolean blit_locked = false;
	private int qual_locked = 0;

	private AGLFont glFont;
	private Rectangle r_aux;

	private int destWHinner,destWHinner_boxaux,destHbarrinha;

	private int destTW,destTH,mdestTH;
	public int mdestTW;

	private int entreBoxes,destWHBoxes;

	public int pixel;

	private int six,TutDedoW,TutDedoH;

	public int XIniNew,Yfinal_botao3pontos,Yfinal_botao1,Yfinal_botao2,Yfinal_botao3,Yfinal_botao4;
	private int Xrb,Xz,Yrb,Yz;
	public int Xach,Yach;
	public int picaretaX,picaretaY,Xm,Ym;

	/**
	 * Sizes are base atlas pixels scaled by getCorrecterTam; YIni stays an unscaled 5. If
	 * getCorrecterTam(n) gave 2n with framebufferW 800: destTW 82, XIniNew 800-82-5 = 713, mdestTW
	 * 40, boxX_ini 800-5-40 = 755, slot tops 5, 43, 81, 119, and touch bands end at 45, 85, 125,
	 * 165.
	 */
	public UsualGui(AGLFont glFont,Rectangle r_aux, Resources res,int framebufferW){
		this.glFont = glFont;
		this.r_aux = new Rectangle();
		tut = TextureManager.getInstance().getTexture("guitut");
		guis = TextureManager.getInstance().getTexture("guis");
		blocos = TextureManager.getInstance().getTexture("terrain");
		itens = TextureManager.getInstance().getTexture("itens");
		destWHinner = GameConfigs.getCorrecterTam(16);
		destWHinner_boxaux = GameConfigs.getCorrecterTam(9);

		YIni = 5;
		destHbarrinha = GameConfigs.getCorrecterTam(2);

		destTW = GameConfigs.getCorrecterTam(41);
		destTH = GameConfigs.getCorrecterTam(77);
		mdestTW = GameConfigs.getCorrecterTam(20);
		mdestTH = GameConfigs.getCorrecterTam(12);

		Xinner = GameConfigs.getCorrecterTam(2);
		Yinner = GameConfigs.getCorrecterTam(2);

		Xinner_boxaux = GameConfigs.getCorrecterTam(4);
		Yinner_boxaux = GameConfigs.getCorrecterTam(7);

		entreBoxes = GameConfigs.getCorrecterTam(19);
		destWHBoxes = GameConfigs.getCorrecterTam(20);

		pixel = GameConfigs.getCorrecterTam(1);

		six = GameConfigs.getCorrecterTam(6);

		TutDedoW = GameConfigs.getCorrecterTam(18);
		TutDedoH = GameConfigs.getCorrecterTam(11);

		// The panel starts at XIniNew; the strip from XIniNew up to boxX_ini holds the small
		// buttons and the slots sit from boxX_ini to the right margin.
		XIniNew = framebufferW - destTW - YIni;
		boxX_ini = framebufferW - YIni - mdestTW;

		boxY_ini[0] = YIni;
		boxY_ini[1] = YIni+entreBoxes;
		boxY_ini[2] = YIni+(entreBoxes*2);
		boxY_ini[3] = YIni+(entreBoxes*3);
		Yfinal_botao3pontos = YIni + mdestTH;

		// Slot touch bands grow in destWHBoxes steps while slots are drawn entreBoxes apart, so
		// each band ends one scaled unit further below its drawn slot than the one before.
		Yfinal_botao1 = YIni + destWHBoxes;
		Yfinal_botao2 = Yfinal_botao1 + destWHBoxes;
		Yfinal_botao3 = Yfinal_botao2 + destWHBoxes;
		Yfinal_botao4 = Yfinal_botao3 + destWHBoxes;

		for(int i=0; i<4;i++){
			has_item_box[i] = false;
			item_box[i] = 0;
			quant_box[i] = 0;
			durab_box[i] = -1;
			text_line_box[i] = -1;
			text_col_box[i] = -1;
			is_block_box[i] = false;
			is_escada_box[i] = false;
			book[i] = null;
			quant_ant[i] = 0;
			quant[i] = null;
		}

		// Recipe, achievements and zoom buttons stack under the inventory button at XIniNew, each
		// mdestTH tall with a one-pixel gap; the creative pickaxe sits at (YIni, YIni).
		Xrb = XIniNew;Xach = Xrb;Xz = Xrb;
		Yrb = YIni + mdestTH + pixel;
		Yach = Yrb + mdestTH + pixel;
		Yz = Yach + mdestTH + pixel;
		picaretaX = picaretaY = YIni;
		Xm = Xz - GameConfigs.getCorrecterTam(15);
		Ym = YIni;
	}

	/**
	 * Creative mode hides the achievements button (its spot then draws the creative icon) and
	 * shows the pickaxe.
	 */
	public void setCriativo(boolean criativo){
		this.criativo = criativo;
		showachievemnts = !criativo;
		showpicaretacriativo = criativo;
	}

	/**
	 * Scans slots in order and returns the id of the first non-block arrow slot, or 0 if none;
	 * with gastar false it only reports. When spending outside creative it removes one, and
	 * setItem with count 0 empties the slot when it reaches zero.
	 */
	public int gastaFlecha(boolean gastar){
		int i = 0;
		while(i<4){
			if(!is_block_box[i] && OtherTipos.ehFlecha(item_box[i]) && has_item_box[i]){
				int id = item_box[i];
				if(gastar && !criativo){
					quant_box[i]--;
					if(quant_box[i]==0){
						setItem(i+1, false, 0, false, 0, -1,null);
					}
				}
				return id;
			}
			i++;
		}
		return 0;
	}

	/**
	 * Copying through setItem also recomputes each slot's atlas cell. The selection is then
	 * replayed through tocaBot, so it is swallowed if MRenderer.bot1 is set, and a source
	 * selection of 0 deselects.
	 */
	public void setTO(UsualGui other_gui){
		for(int i=0;i<4;i++){
			setItem(i+1, other_gui.is_block_box[i], other_gui.item_box[i], other_gui.is_escada_box[i],other_gui.quant_box[i],other_gui.durab_box[i],other_gui.book[i]);
		}
		tocaBot(other_gui.selected);
	}

	/**
	 * Resets inventory state without calling MRenderer.closeInvent, unlike mostrandoInvent(false).
	 */
	public void closeInventEsp(){
		TRANSP_AUX = 4;
		mostrando_invent = false;
	}
	public void mostrandoInvent(boolean mostrandoInv){	
		if(mostrandoInv){
			TRANSP_AUX = 10;
			mostrando_invent = true;
		}else{
			TRANSP_AUX = 4;
			mostrando_invent = false;
			MRenderer.closeInvent();
		}
	}
	/**
	 * Dims both transparency levels while another screen shows; restoring sets TRANSP_AUX to 4
	 * even if the inventory is open.
	 */
	public void mostrandoOutro(boolean mostrandoO){
		if(mostrandoO){
			TRANSP_MAX = 4;
			TRANSP_AUX = 2;
		}else{
			TRANSP_MAX = 10;
			TRANSP_AUX = 4;
		}
	}
	/**
	 * Called per touch event with down true for press or move and false for release; returns
	 * whether the GUI took the touch. Buttons fire on release only if a press inside set their
	 * tocando_ flag first; a touch outside clears that flag.
	 */
	public boolean touch(int i,boolean down,float x,float y){
		boolean retorno = false;
		// Pickaxe deselects on any event inside its square while the inventory is closed, with no
		// press-release pairing.
		if(showpicaretacriativo && (!mostrando_invent)&&
				(x>=picaretaX && x<=picaretaX+destWHBoxes)&&(y>=picaretaY && y<=picaretaY+destWHBoxes)){
			tocaBot(-1);
			retorno = true;
		}
		// While MRenderer.gui2.carregando_item is set, neither the inventory button nor the slots
		// respond.
		if(!MRenderer.gui2.carregando_item){
			// The inventory button also answers during the tutorial steps that open or close the
			// inventory.
			if(x>=XIniNew && x<boxX_ini && (tutorialBloqQual==Tutorial.bloqInvent || tutorialBloqQual==-1||tutorialBloqQual == Tutorial.closeInvent)){
				if(y<=Yfinal_botao3pontos){
					if(down){
						if(!tocando_bloco_sel){
							ManejaEfeitos.pressMini(true);
						}
						tocando_bloco_sel = true;
						retorno = true;
					}
					else{
						boolean estavaTocando = tocando_bloco_sel;
						tocando_bloco_sel = false;
						ManejaEfeitos.pressMini(false);
						if(estavaTocando){
							TutorialManager.UsualGuiClicou();
							// In creative with the inventory open, the button opens the creative
							// GUI instead of calling showGUI.
							if(criativo && mostrando_invent){
								MRenderer.showGUICriativo();
							}else{
								MRenderer.showGUI(null,null,false,false,false);
							}
						}
						retorno = true;
					}
				}else{
					tocando_bloco_sel = false;
				}
			}
			else if(tutorialBloqQual == -1){
				tocando_bloco_sel = false;
				if(x>=boxX_ini){
					if(y<=Yfinal_botao1){
						if(!mostrando_invent){
							tocaBot(1);
						}
						retorno = true;
					}
					if(y>Yfinal_botao1 && y<=Yfinal_botao2){
						if(!mostrando_invent){
							tocaBot(2);
						}
						retorno = true;
					}
					if(y>Yfinal_botao2 && y<=Yfinal_botao3){
						if(!mostrando_invent){
							tocaBot(3);
						}
						retorno = true;
					}
					if(y>Yfinal_botao3 && y<=Yfinal_botao4){
						if(!mostrando_invent){
							tocaBot(4);
						}
						retorno = true;
					}
				}
			}
		}
		// Zoom button: a release after a press inside calls MRenderer.zoom(true).
		if((tutorialBloqQual == Tutorial.bloqZoom || tutorialBloqQual == -1) && showz
				&& !mostrando_invent){
			if((x>=Xz && x<Xz+mdestTW) && (y>=Yz && y<=Yz+mdestTH)){

				if(down){
					if(!tocando_z)
						ManejaEfeitos.pressMini(true);
					tocando_z = true;
				}else {
					if(tocando_z){
						TutorialManager.UsualGuiClicou();
						MRenderer.zoom(true);
					}
					tocando_z = false;
					ManejaEfeitos.pressMini(false);
				}
				retorno = true;
			}else{
				tocando_z = false;
			}
		}
		// In creative the recipe button works only with the inventory closed, which is also when
		// blit draws it.
		if((!MRenderer.gui2.carregando_item && (tutorialBloqQual == Tutorial.bloqRecipe || tutorialBloqQual == -1))
				&& ((showrecipebook && !criativo)||(criativo && !mostrando_invent))){
			if((x>=Xrb && x<Xrb+mdestTW) && (y>=Yrb && y<=Yrb+mdestTH)){

				if(down){
					if(!tocando_rb)
						ManejaEfeitos.pressMini(true);
					tocando_rb = true;
				}else {
					if(tocando_rb){
						TutorialManager.UsualGuiClicou();
						MRenderer.DialogRecipes();
					}
					tocando_rb = false;
					ManejaEfeitos.pressMini(false);
				}
				retorno = true;
			}else{
				tocando_rb = false;
			}
		}
		// In creative this spot shows the creative icon and opens the creative GUI without
		// notifying TutorialManager.
		if((tutorialBloqQual == Tutorial.bloqAchs || tutorialBloqQual == -1) && ((showachievemnts && !mostrando_invent)||(criativo && !mostrando_invent))){
			if((x>=Xach && x<Xach+mdestTW) && (y>=Yach && y<=Yach+mdestTH)){

				if(down){
					if(!tocando_ach)
						ManejaEfeitos.pressMini(true);
					tocando_ach = true;
				}else {
					
					if(tocando_ach){
						
						if(criativo)
							MRenderer.showGUICriativo();
						else{
							TutorialManager.UsualGuiClicou();
							MRenderer.DialogAchievement();
						}
					}
					tocando_ach = false;
					ManejaEfeitos.pressMini(false);
				}
				// Returns at once, so a touch on this button is reported as taken even if retorno
				// was false.
				return true;
			}else{
				tocando_ach = false;
			}
		}
		return retorno;
	}

	/**
	 * A value of zero or less clears the selection. If MRenderer.bot1 is set, the call only clears
	 * that flag and keeps the old selection; otherwise it releases the held mob and selects,
	 * caching id 0 for an empty slot.
	 */
	public void tocaBot(int i){
		if(i<=0){
			selected = 0;
			is_block_box_atual = false;
			item_box_atual = 0;
		}else if(!MRenderer.bot1){
			MRenderer.soltaMob();
			selected = i;
			is_block_box_atual = is_block_box[i-1];
			item_box_atual = item_box[i-1];
			if(!has_item_box[i-1]){
				is_block_box_atual = false;
				item_box_atual = 0;
			}
		}else{
			MRenderer.bot1 = false;
		}
	}

	/**
	 * Hit test only, no state change: returns the slot number 1 to 4 under the point using the
	 * same bands as touch, or -1; any y above the first band's end counts as slot 1.
	 */
	public int tocando(float x,float y){
		int retorno = -1;
		if(x>=boxX_ini){
			if(y<=Yfinal_botao1){
				retorno = 1;
			}
			if(y>Yfinal_botao1 && y<=Yfinal_botao2){
				retorno = 2;
			}
			if(y>Yfinal_botao2 && y<=Yfinal_botao3){
				retorno = 3;
			}
			if(y>Yfinal_botao3 && y<=Yfinal_botao4){
				retorno = 4;
			}
		}
		return retorno;
	}

	/**
	 * Returns how many could not be placed. Creative: a slot already holding the same block flag
	 * and id means nothing is added and 0 returned; else one unit goes into the first free slot,
	 * returning 1 only if none is free.
	 */
	public int joga_boxes(boolean is_reusable_item,boolean is_block,int id,boolean is_escada,int quant, int durab,Book b){
		if(MRenderer.CRIATIVO){
			int i = 0;boolean coloca = false,igual = false;
			int espacoLivre = -1;
			while(i<4){
				if(espacoLivre==-1 && !has_item_box[i]){
					espacoLivre = i;
				}
				if(has_item_box[i] && (is_block_box[i]==is_block && item_box[i]==id)){
					igual = true;
					break;
				}
				i++;
			}
			coloca = !igual;
			if(coloca && espacoLivre!=-1){
				setItem(espacoLivre+1, is_block, id, is_escada, 1, durab, b);
				return 0;
			}
			return (coloca ? 1 : 0);
		}else{
			// Survival stackable items top up matching slots to 64. Slots with 60 and 50, adding
			// 10: 70 exceeds 64, so quant becomes 6 and the first is set to 64; 50+6 fits,
			// returning 0. Any rest goes whole into the first empty slot.
			int i = 0;boolean coloca = false;
			if(is_reusable_item){
				while(i<4){
					if(has_item_box[i] && (is_block_box[i]==is_block && item_box[i]==id)&&(quant_box[i]+quant<=64)){
						quant_box[i]+=quant;
						coloca = true;
						quant = 0;
						break;
					}else if(has_item_box[i] && (is_block_box[i]==is_block && item_box[i]==id)){
						quant = quant_box[i] + quant - 64;
						quant_box[i] = 64;
					}
					i++;
				}
			}
			i=0;

			if(!coloca){
				while(i<4){
					if(!has_item_box[i]){
						setItem(i+1, is_block, id, is_escada, quant, durab,b);
						return 0;
					}
					i++;

				}
			}
			return quant;
		}
	}

	/**
	 * Same arithmetic as the survival path of joga_boxes without writing anything: 0 if all fits
	 * in a stack or any slot is empty, otherwise the count left over.
	 */
	public int temespaco_boxes(boolean is_reusable_item,boolean is_block,int id,boolean is_escada,int quant,Book b){
		int i = 0;boolean coloca = false;
		if(is_reusable_item){
			while(i<4){
				if(has_item_box[i] && (is_block_box[i]==is_block && item_box[i]==id)&&(quant_box[i]+quant<=64)){
					quant = 0;
					coloca = true;
					break;
				}else if(has_item_box[i] && (is_block_box[i]==is_block && item_box[i]==id)){
					quant = quant_box[i] + quant - 64;
				}
				i++;
			}
		}
		i=0;
		if(!coloca){
			while(i<4){
				if(!has_item_box[i]){
					return 0;
				}
				i++;
			}
			return quant;
		}else
			return quant;
	}

	/**
	 * Unlike reset, leaves atlas cells, the count text cache and the selection cache as they were.
	 */
	public void clear(){
		for(int i=0; i<4;i++){
			has_item_box[i] = false;
			item_box[i] = 0;
			is_block_box[i] = false;
			is_escada_box[i] = false;
			quant_box[i] = 0;
			durab_box[i] = -1;
			book[i] = null;
		}
	}

	/**
	 * id_box is 1 to 4. All fields are written first; the selection cache takes the new values
	 * when this slot is selected, then a count of zero or less or an id of 0 empties the slot
	 * completely, otherwise the atlas cell comes from BlocosTipos or OtherTipos.
	 */
	public void setItem(int id_box,boolean is_block,int _item,boolean is_escada,int quant,int durabilidade,Book b){
		int i_box = id_box-1;

		is_block_box[i_box] = is_block;
		is_escada_box[i_box] = is_escada;
		has_item_box[i_box] = true;
		item_box[i_box] = _item;
		quant_box[i_box] = quant;
		durab_box[i_box] = durabilidade;
		book[i_box] = b;
		if(selected==id_box){
			is_block_box_atual = is_block_box[i_box];

			item_box_atual = item_box[i_box];
		}

		if(quant>0 && item_box[i_box]!=0){

			if(is_block){
				text_line_box[i_box] = BlocosTipos.getLinha(_item, 1);
				text_col_box[i_box] = BlocosTipos.getColuna(_item, 1);
				if(_item == 0){
					has_item_box[i_box] = false;
					item_box[i_box] = 0;
				}
			}else{
				text_line_box[i_box] = OtherTipos.getLinha(_item);
				text_col_box[i_box] = OtherTipos.getColuna(_item);
				if(_item == 0){
					has_item_box[i_box] = false;
					item_box[i_box] = 0;
				}
			}

		}else{
			has_item_box[i_box] = false;
			item_box[i_box] = 0;

			is_block_box[i_box] = false;
			is_escada_box[i_box] = false;
			quant_box[i_box] = 0;
			durab_box[i_box] = -1;
			book[i_box] = null;
		}

	}

	/**
	 * Returns 0 for no selection or an empty slot, 1 for a block, 2 for an item.
	 */
	public int getTypeSelected(){
		int i_box = selected-1;

		if(i_box>=0){
			if(has_item_box[i_box]){
				if(is_block_box[i_box]){
					return 1;
				}else
					return 2;
			}
		}
		return 0;
	}

	/**
	 * Takes a 0-based index, unlike setItem; removes quant and empties the slot at zero or below.
	 * Creative never consumes.
	 */
	public void subtractItem(int i_box,int quant){
		if(MRenderer.CRIATIVO)
			return;

		if(has_item_box[i_box]){
			quant_box[i_box] -= quant;
			if(quant_box[i_box]<=0){
				setItem(i_box+1, false, 0, false, 0, -1,null);
			}
		}
	}

	/**
	 * Removes one from the selected slot and empties it when it hits exactly zero.
	 */
	public void subtractItem(){
		if(MRenderer.CRIATIVO)
			return;
		int i_box = selected-1;
		if(i_box>=0 && has_item_box[i_box]){
			quant_box[i_box]--;
			if(quant_box[i_box]==0){
				setItem(i_box+1, false, 0, false, 0, -1,null);
			}
		}
	}

	/**
	 * Puts a single non-block item with no durability into the selected slot.
	 */
	public void replaceItem(int id){
		setItem(selected, false, id, false, 1, -1,null);
	}

	public int getIdSelected(){
		int i_box = selected-1;
		if(i_box>=0){
			return item_box[i_box];
		}
		return 0;
	}

	/**
	 * Changes only id and atlas cell, always looked up in OtherTipos, keeping count, durability
	 * and book.
	 */
	public void setIdSelected(int new_id){
		int i_box = selected-1;
		if(i_box>=0){
			item_box[i_box] = new_id;
			item_box_atual = new_id;

			text_line_box[i_box] = OtherTipos.getLinha(new_id);
			text_col_box[i_box] = OtherTipos.getColuna(new_id);

		}
	}

	public Book getBookItem(){
		int i_box = selected-1;
		if(i_box>=0){
			return book[i_box];
		}
		return null;
	}


	/**
	 * Draw order sets layering: panel, locked underlay, selection frame, slot contents, pickaxe,
	 * locked overlay, buttons, tutorial pointers and overlays. Both tutorial timers compare the
	 * accumulated dt against fixed thresholds.
	 */
	public void blit(FrameBuffer fb, float dt){
		if(tutorialBloqQual != -1){
			dtauxTut += dt;
			if(dtauxTut>=200){
				tutState = !tutState; 
				dtauxTut = 0;
			}
		}

		if(exibeTutSlots==1){
			dtauxTut += dt;
			if(dtauxTut>=400){
				dtauxTut = 0;
				i_atualTut++;
				if(i_atualTut>=4)
					i_atualTut = 0;

				tocaBot(i_atualTut+1);

			}
		}

		// Background drawn at TRANSP_AUX first, then the frame from an adjacent atlas cell at 10
		// over it.
		fb.blit(guis,194, 114, XIniNew, YIni, 41, 77, destTW, destTH, TRANSP_AUX,  false);

		fb.blit(guis,153, 114, XIniNew, YIni, 41, 77, destTW, destTH, 10,  false);


		if(blit_locked){
			int Yauxlcoked = boxY_ini[qual_locked-1];
			fb.blit(guis,18, 68, boxX_ini+Xinner, Yauxlcoked+Yinner, 18, 18, destWHinner, destWHinner,3, false);
		}

		// Selection frame around the chosen slot, hidden while the inventory is open.
		if(!mostrando_invent && selected-1>=0){
			fb.blit(guis,194, 91, boxX_ini, boxY_ini[selected-1], 20, 20, destWHBoxes, destWHBoxes,10,false);
		}
		int i = 0;
		while(i<4){
			if(has_item_box[i]){
				// A new count string is built only when the count differs from the cached one.
				if(quant_ant[i] != quant_box[i]){
					quant_ant[i] = quant_box[i];
					quant[i] = ""+quant_ant[i];
				}
				if(is_block_box[i]){
					blit_bloco(fb,boxX_ini,boxY_ini[i],quant[i],text_line_box[i],text_col_box[i],is_escada_box[i]);
				}else{

					blit_item(fb,boxX_ini,boxY_ini[i],quant[i],item_box[i],durab_box[i],text_line_box[i],text_col_box[i]);
				}
			}
			i++;
		}

		// Pickaxe background, icon, and the selection frame when selected is 0.
		if(showpicaretacriativo && !mostrando_invent){
			fb.blit(guis,180, 192, picaretaX, picaretaY, 20, 20, destWHBoxes, destWHBoxes,TRANSP_AUX,false);
			fb.blit(guis,160, 192, picaretaX, picaretaY, 20, 20, destWHBoxes, destWHBoxes,10,false);
			if(selected == 0)
				fb.blit(guis,194, 91, picaretaX, picaretaY, 20, 20, destWHBoxes, destWHBoxes,10,false);
		}
		if(blit_locked){
			int Yauxlcoked = boxY_ini[qual_locked-1];
			fb.blit(guis,0, 68, boxX_ini+Xinner, Yauxlcoked+Yinner, 18, 18, destWHinner, destWHinner,10, false);

			blit_locked = false;
		}
		// The inventory button uses a different sprite pair with the inventory open; the pressed
		// sprite is drawn on top while held.
		if(!mostrando_invent){
			fb.blit(guis,153, 102, XIniNew, YIni, 20, 12, mdestTW, mdestTH,10,  false);
			if(tocando_bloco_sel)
				fb.blit(guis,153, 91, XIniNew, YIni, 20, 12, mdestTW, mdestTH,10,  false);
		}else{
			fb.blit(guis,174, 102, XIniNew, YIni, 20, 12, mdestTW, mdestTH,10,  false);
			if(tocando_bloco_sel)
				fb.blit(guis,174, 91, XIniNew, YIni, 20, 12, mdestTW, mdestTH,10,  false);
		}
		if(tutorialBloqQual==Tutorial.bloqInvent||tutorialBloqQual==Tutorial.closeInvent){
			if(!tutState){
				fb.blit(tut,110, 70, XIniNew - TutDedoW+six, YIni+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}else{
				fb.blit(tut,110, 81, XIniNew - TutDedoW+six, YIni+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}
		}
		if(showz&& !mostrando_invent){
			fb.blit(guis,43, 118, Xz, Yz, 20, 12, mdestTW, mdestTH,TRANSP_AUX,  false);
			if(!tocando_z)
				fb.blit(guis,63, 118, Xz, Yz, 20, 12, mdestTW, mdestTH,10,  false);
			else
				fb.blit(guis,63, 129, Xz, Yz, 20, 12, mdestTW, mdestTH,10,  false);

		}
		if(tutorialBloqQual==Tutorial.bloqZoom){
			if(!tutState){
				fb.blit(tut,110, 70, Xz - TutDedoW+six, Yz+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}else{
				fb.blit(tut,110, 81, Xz - TutDedoW+six, Yz+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}
		}
		// Survival with the recipe book on always shows the button, with a dimmed frame while the
		// inventory is open; the other branch (creative or book off) shows it only with the
		// inventory closed.
		if(showrecipebook && !criativo){

			if(!mostrando_invent)
				fb.blit(guis,43, 118, Xrb, Yrb, 20, 12, mdestTW, mdestTH,TRANSP_AUX,  false);
			else
				fb.blit(guis,43, 129, Xrb, Yrb, 20, 12, mdestTW, mdestTH,10,  false);

			if(!tocando_rb)
				fb.blit(guis,129, 118, Xrb, Yrb, 20, 12, mdestTW, mdestTH,10,  false);
			else
				fb.blit(guis,129, 129, Xrb, Yrb, 20, 12, mdestTW, mdestTH,10,  false);
		}else {
			if(!mostrando_invent){
				fb.blit(guis,43, 118, Xrb, Yrb, 20, 12, mdestTW, mdestTH,TRANSP_AUX,  false);
				if(!tocando_rb)
					fb.blit(guis,129, 118, Xrb, Yrb, 20, 12, mdestTW, mdestTH,10,  false);
				else
					fb.blit(guis,129, 129, Xrb, Yrb, 20, 12, mdestTW, mdestTH,10,  false);
			}
		}
		if(tutorialBloqQual==Tutorial.bloqRecipe){
			if(!tutState){
				fb.blit(tut,110, 70, Xrb - TutDedoW+six, Yrb+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}else{
				fb.blit(tut,110, 81, Xrb - TutDedoW+six, Yrb+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}
		}

		// When showachievemnts is false the same spot draws a different icon, which touch routes
		// to the creative GUI in creative.
		if(showachievemnts){
			if(!mostrando_invent){
				fb.blit(guis,43, 118, Xach, Yach, 20, 12, mdestTW, mdestTH,TRANSP_AUX,  false);
				if(!tocando_ach)
					fb.blit(guis,109, 118, Xach, Yach, 20, 12, mdestTW, mdestTH,10,  false);
				else
					fb.blit(guis,109, 129, Xach, Yach, 20, 12, mdestTW, mdestTH,10,  false);
			}
		}else {
			if(!mostrando_invent){
				fb.blit(guis, 43,118, Xach, Yach, 20, 12, mdestTW, mdestTH,TRANSP_AUX,  false);
				if(!tocando_ach)
					fb.blit(guis, 160,223, Xach, Yach, 20, 12, mdestTW, mdestTH,10,  false);
				else
					fb.blit(guis, 160,212, Xach, Yach, 20, 12, mdestTW, mdestTH,10,  false);
			}
		}
		if(tutorialBloqQual==Tutorial.bloqAchs){
			if(!tutState){
				fb.blit(tut,110, 70, Xach - TutDedoW+six, Yach+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}else{
				fb.blit(tut,110, 81, Xach - TutDedoW+six, Yach+(mdestTH/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false);
			}
		}

		if(exibeTutSlots==0){
			fb.blit(tut,144, 179, XIniNew, YIni, 41, 77, destTW, destTH,10,  false);
		}
		if(exibeTutSlots==1){
			i=0;
			while(i<4){
				if(i==i_atualTut)
					fb.blit(tut, 110, 70, boxX_ini - (TutDedoW/2) , boxY_ini[i]+(entreBoxes/2) - (TutDedoH/2), 18, 11, TutDedoW, TutDedoH,10,  false); 
				i++;
			}
		}
	}


	/**
	 * Item icons come from 16-pixel cells of the itens atlas. Collectibles show a count; other
	 * items with durability not -1 show a bar filled by durab/maxGastavel capped at 1, e.g. 30 of
	 * 60 fills half of destWHinner.
	 */
	private void blit_item(FrameBuffer fb,int boxX_ini,int boxY_ini,String quant,int item_box,int durab_box,int line, int col){
		fb.blit(itens,col*16, line*16, boxX_ini+Xinner, boxY_ini+Yinner, 16, 16, destWHinner, destWHinner,TRANSP_MAX,  false);

		if(OtherTipos.isColecionavel(item_box))
			blit_quantidade(fb,boxX_ini,boxY_ini,quant);
		else if(durab_box!=-1){

			float proporcaoQuantaResta = ((float)durab_box/OtherTipos.maxGastavel(item_box,false));
			proporcaoQuantaResta = (proporcaoQuantaResta>1) ? 1 : proporcaoQuantaResta;

			fb.blit(guis,50, 6, boxX_ini+Xinner, boxY_ini+Yinner+destWHinner-destHbarrinha, 6, 6, destWHinner, destHbarrinha,TRANSP_MAX,  false);
			fb.blit(guis,50, 0, boxX_ini+Xinner, boxY_ini+Yinner+destWHinner-destHbarrinha, 6, 6, (int)(destWHinner*proporcaoQuantaResta), destHbarrinha,TRANSP_MAX,  false);
		}
	}
	/**
	 * The block texture is drawn smaller and inset, then a frame sprite over it, with its own
	 * sprite for ladders.
	 */
	private void blit_bloco(FrameBuffer fb,int boxX_ini,int boxY_ini,String quant,int line, int col,boolean is_escada){
		fb.blit(blocos,col*16, line*16, boxX_ini+Xinner_boxaux, boxY_ini+Yinner_boxaux, 16, 16, destWHinner_boxaux, destWHinner_boxaux,-1,  false);
		if(is_escada){
			fb.blit(guis, 128, 16, boxX_ini+Xinner, boxY_ini+Yinner, 16, 16, destWHinner, destWHinner,TRANSP_MAX,  false);
		}else{
			fb.blit(guis, 128, 0, boxX_ini+Xinner, boxY_ini+Yinner, 16, 16, destWHinner, destWHinner,TRANSP_MAX,  false);
		}
		blit_quantidade(fb,boxX_ini,boxY_ini,quant);
	}

	/**
	 * Right-aligns the count to the icon's right edge from the string's measured width, with y at
	 * the icon's bottom; creative shows no counts. r_aux is refilled each call.
	 */
	private void blit_quantidade(FrameBuffer fb,int boxX_ini, int boxY_ini,String quant){
		if(!MRenderer.CRIATIVO){
			r_aux = glFont.getStringBounds(quant, r_aux);
			glFont.blitString(fb, quant, (boxX_ini+Xinner+(destWHinner - r_aux.width)), boxY_ini+Yinner+destWHinner, TRANSP_MAX, cor_w);
		}
	}

	/**
	 * Draws the given contents at slot id_box (1 to 4) using the passed atlas cell and count;
	 * durability still comes from the slot's stored value.
	 */
	public void blitDoubleClique(FrameBuffer fb,int col,int line,boolean is_block_box,boolean is_escada,int item_box,int quant,int id_box){
		int boxY_ini = this.boxY_ini[id_box-1];

		if(item_box!=0){

			if(is_block_box){
				blit_bloco(fb,this.boxX_ini,boxY_ini,""+quant,line,col,is_escada);
			}else{
				blit_item(fb,this.boxX_ini,boxY_ini,""+quant,item_box,durab_box[id_box-1],line,col);
			}

		}
	}

	/**
	 * Draws a fade sprite over slot id_box with a transparency chosen by the caller.
	 */
	public void blitFadeBox(FrameBuffer fb, int transp,int id_box){
		int Yauxlcoked = this.boxY_ini[id_box-1];
		fb.blit(guis, 0, 30, boxX_ini+Xinner, Yauxlcoked+Yinner, 16, 16, destWHinner, destWHinner, transp, false);
	}

	/**
	 * Plays the break effect, then empties the slot through setItem.
	 */
	private void quebra_item(int id_box){
		ManejaEfeitos.quebra();
		setItem(id_box, false, 0, false, 0, -1, null);
	}

	/**
	 * Only records the slot; the next blit draws and clears it.
	 */
	public void blit_locked(FrameBuffer fb, int id_boxBloqueada){
		blit_locked = true;
		qual_locked = id_boxBloqueada;
	}

	/**
	 * Wears the selected non-block item by one unless maxGastavel reports -1. At zero it breaks,
	 * except a pincel, which becomes item 376 with count 1.
	 */
	public void gastaItemAtual(){
		if(MRenderer.CRIATIVO)
			return;
		if(selected>0&&!is_block_box_atual){
			if(OtherTipos.maxGastavel(item_box_atual,false)==-1)
				return;
			durab_box[selected-1]--;
			boolean is_pincel = OtherTipos.isPincel(item_box_atual);

			if(durab_box[selected-1]<=0){
				if(!is_pincel)
					quebra_item(selected);
				else
					setItem(selected, false, 376, false, 1, -1, null);
			}
		}

	}

	/**
	 * A break that hit a block wears only axes. Attack, interact, place, eat or drink wear the
	 * selected item unless id is 11, id_roupa is a roupa, the item is an axe, it is 356 without
	 * drinking or 318 without eating, or maxGastavel gives -1. No flags set does nothing.
	 */
	public void gastaItem(int id_roupa,boolean is_attaq,boolean is_interac,boolean is_place,boolean is_break,boolean hit_bloco,boolean is_comeu,boolean is_bebeu){

		if(MRenderer.CRIATIVO)
			return;

		if(selected>0){

			if((!is_attaq && !is_interac && !is_place && !is_comeu && !is_bebeu) || is_break){
				// breaking a block only wears out axes
				if(is_break && hit_bloco && !is_block_box_atual){
					int id = item_box_atual;
					boolean ehMachado = OtherTipos.ehMachado(id);
					if(!ehMachado)
						return;
					durab_box[selected-1]--;
					if(durab_box[selected-1]<=0){
						quebra_item(selected);
					}
				}
			}else if(!is_block_box_atual){
				int id = item_box_atual;
				if(id==11)
					return;

				if(OtherTipos.isRoupa(id_roupa)==-1 && !OtherTipos.ehMachado(id)
						&& (id!=356 || is_bebeu) && (id!=318 || is_comeu)
						&& OtherTipos.maxGastavel(id,false)!=-1){

					durab_box[selected-1]--;
					boolean is_pincel = OtherTipos.isPincel(id);

					if(durab_box[selected-1]<=0){
						if(!is_pincel)
							quebra_item(selected);
						else
							setItem(selected, false, 376, false, 1, -1, null);
					}
				}
			}
		}

	}

	/**
	 * Full wipe matching the constructor's initial state, including atlas cells and count cache;
	 * selected is left unchanged.
	 */
	public void reset(){
		for(int i=0; i<4;i++){
			has_item_box[i] = false;
			item_box[i] = 0;
			quant_box[i] = 0;
			durab_box[i] = -1;
			text_line_box[i] = -1;
			text_col_box[i] = -1;
			is_block_box[i] = false;
			is_escada_box[i] = false;
			book[i] = null;
			quant_ant[i] = 0;
			quant[i] = null;
		}
	}

}
