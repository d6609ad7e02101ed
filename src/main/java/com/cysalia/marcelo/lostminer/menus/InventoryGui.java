/*
 * Turns touches on the inventory screen into item moves and draws that screen each frame on a jPCT
 * FrameBuffer, all from one shared set of fields. The constructor fixes every pixel rectangle from
 * the buffer size. setVars must then supply the inventory, handler and craft table, and setBau,
 * setForno, setEnvil or setToShop switch qual_aba and cache the container's slot arrays. touch
 * fills the carried-item fields on events with UP set, and on events without UP it merges, swaps,
 * trashes or returns the item. A quick drop back on the source locks the item for the next tapped
 * slot, and close returns anything still carried.
 */
package com.cysalia.marcelo.lostminer.menus;
import android.content.res.Resources;
import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.itens.ShopManager;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Tela do inventário: craft, baús, bigorna e loja.
 *
 * Draws the player GUI and the open tab (chest, furnace, anvil or shop), and keeps the state that
 * drives it.
 *
 * Draws the furnace, chest, anvil and shop grids, with 12 slots each, from parallel per-slot
 * arrays. In those arrays an id of 0 is an empty slot, the _aux flag picks the block atlas over
 * the item atlas, and a durability of -1 means no bar.
 *
 * Draws the inventory and crafting screens and the item being dragged between them. Box origin 1
 * is the 16-slot inventory, 2 is the crafting grid and its products, and 3 goes through gui1.
 *
 * Touch handling for the inventory screen. It covers picking items from the inventory, the side
 * box of the current tab or the lateral boxes, and carrying them to drop, swap, merge or trash. It
 * also drives the upgrade and sell buttons, chest paging and the quantity counter.
 *
 * Routes drag-and-drop of items between the inventory (box 1), the craft grid or the open chest,
 * furnace, anvil or shop (box 2), and the gui1 slots (box 3). An item is picked with one click and
 * dropped with the next.
 */
public class InventoryGui {
	/**
	 * Static tutorial step read by blit on the crafting tab. Each of 1, 2 and 3 draws a different
	 * help panel over the side box; any other value draws none.
	 */
	public static int tutorialAux = -1;

private ManageInventario mi;
	
	/**
	 * True while a touch rests on the chest's next-page arrow. blit then draws the pressed sprite,
	 * and an event without UP while it is set turns to the next page.
	 */
	private boolean sobreBauNext;
	/**
	 * While true the quantity counter is open: blit draws it on top of everything, and touch skips
	 * all slot handling and only drives the slider and its buttons until contou clears it.
	 */
	private boolean contando = false;
	/**
	 * Hover state of the counter's OK button, used only to choose its pressed sprite.
	 */
	private boolean sobre_ok_contando = false;
	/**
	 * Shared hover flag for whichever upgrade, use or sell button the open tab shows. An event
	 * without UP while it is set fires that button, and while it is set touch skips slot handling
	 * entirely.
	 */
	private boolean sobreCompra = false;
	/**
	 * When true, item_carregado_id is looked up in the block tables (BlocosTipos, terrain atlas)
	 * rather than the item tables (OtherTipos, item atlas).
	 */
	private boolean item_carregado_eh_box = false;
	/**
	 * Same block-versus-item flag for the locked item; blit prefers the locked item's name
	 * whenever locked_item_carregado_id is non-zero.
	 */
	private boolean locked_item_carregado_eh_box = false;
	
	
	private Inventory invent;
	/**
	 * Chest being shown; close clears it together with exibindo_bau, so it is null whenever that
	 * flag is false.
	 */
	private Bau bau = null;
	/**
	 * Parallel per-slot arrays for the current chest page only, reloaded from BauManager by setBau
	 * and changeBauPag. Index i is drawn and hit-tested at boxCraftXs[i], boxCraftYs[i].
	 */
	private Book[] baubook;
	private int[] baupagina;
	private boolean[] baupagina_aux;
	private int baupaginas; //numero total de paginas do bau
	private int[] bauquantidade;
	private int[] baudurab;
	
	
	/**
	 * Furnace whose slot arrays are cached below; close hands it to FornoManager.closeShow before
	 * clearing it, pairing the openToShow call in setForno.
	 */
	private Forno forno = null;
	private Book[] fornobook;
	private int[] fornopagina;
	private boolean[] fornopagina_aux;
	private int[] fornoquantidade;
	private int[] fornodurab;
	
	/**
	 * Anvil slot arrays fetched from EnvilManager's static accessors in setEnvil; no anvil object
	 * is held, so all anvil reads and writes go through those static calls.
	 */
	private Book[] envilbook;
	private int[] envilpagina;
	private boolean[] envilpagina_aux;
	private int[] envilquantidade;
	private int[] envildurab;
	
	/**
	 * Shop slot arrays from ShopManager, cached by setToShop in the same 12-cell layout as the
	 * anvil's.
	 */
	private Book[] shopbook;
	private int[] shoppagina;
	private boolean[] shoppagina_aux;
	private int[] shopquantidade;
	private int[] shopdurab;
	
	/**
	 * Crafting table behind tab 0: its grid, output products, batch sizes and armor page are all
	 * read from here; set in setVars.
	 */
	private CraftTable craft;
	
	/**
	 * Inventory id and block-flag arrays taken from the Inventory in setVars. blit_itens and touch
	 * read slot contents through these references, while quantity, durability and book come from
	 * invent directly.
	 */
	private int[] pagina;
	private boolean[] pagina_aux;
	
	
	/* Drawing properties */
	private float click;
	/**
	 * glFont draws slot counts, chest page labels and the counter value; glFont2, taken from
	 * MRenderer.glFont3, draws only the carried or locked item's name.
	 */
	private AGLFont glFont;
	private AGLFont glFont2;
	/**
	 * Side slot bar used as box origin 3; its slots are addressed 1-based in setItem and tocando
	 * and 0-based in its arrays.
	 */
	private UsualGui gui1;
	/**
	 * Last touch position while an item is carried; after the first 100 ms blit_item_carregado
	 * draws the enlarged item there.
	 */
	private int x,y;
	/**
	 * White for counts, labels and names; the brown tone is used only for the pig-chest notice.
	 */
	private RGBColor cor_w = new RGBColor(255,255,255);
	private RGBColor cor_b = new RGBColor(109,104,85);

	/**
	 * Atlases fetched by name from the TextureManager in the constructor, so they must be
	 * registered before an InventoryGui is built.
	 */
	private Texture tut1=null; //tutorial
	private Texture guis=null;
	private Texture guis2=null;
	private Texture guis3=null;
	private Texture guis4=null;
	private Texture guis6=null;
	private Texture blocos=null;
	private Texture itens=null;

	/**
	 * Screen sizes and offsets in pixels, each GameConfigs.getCorrecterTam of a design size. The
	 * constructor later shifts several of them by XIni, YIni or the counter origin, turning
	 * panel-relative offsets into absolute positions.
	 */
	private int destWH2, destWH3, destWH2_pego, destWH3_pego, yoff_blockp,
			xoff_blockp, xoff_pego, destWbox1, destHbox1, destWinvent,
			destHinvent, destWFaux1, destHFaux1, Faux1, Faux2, destWFaux2,
			destHFaux2, Faux21, Faux22, destWFaux3, destHFaux3, Faux31,
			Faux32, Faux31_c1, Faux32_c1, destWbox1BauC, destHbox1BauC,
			YBauC, destWbox1BauC2, destHbox1BauC2, XBauC2, XBauC3,
			XiniBauNum, destWbox2_new, destHbox2_new, armorSelWH,
			armorSelAux, destWbox2, yoff_block, xoff_block, destWbotao,
			destHbotao, XIniBotVert, YIniBotVert, XIni_cont, YIni_cont,
			destWcont, destHcont, XIni_bot_cont, YIni_bot_cont,
			Xaux_cont, Yaux_cont, Xaux2_cont, Yaux2_cont,
			XIniBotMinus, YIniBotMinus, XIniBotMais, YIniBotMais,
			Xzao, destWslider, destHslider, Xinislider, Xfslider, Yslider,
			Yfslider, destWlixo1, destHlixo1, Hboxaux, destHbarrinha,
			Xinifurn1, Yinifurn1, WHfurn1, Xinifurn2, Yinifurn2, Wfurn2,
			Xinifurn3, Yinifurn3, Wfurn3, Hfurn3, Hfurn3b, craf_auxX,
			craf_auxY, destWcraf_aux, destHcraf_aux, Xinilixo1, Yflixo1,
			Yinilixo1;
	/**
	 * Offset of the counter's drop shadow; public so other screens can use the same scaled value.
	 */
	public int sombraoffset;

	/**
	 * Top-left corners of the 16 inventory slots, row-major with 4 per row, filled in the
	 * constructor.
	 */
	private int[] boxGrandeXs = new int[16];
	private int[] boxGrandeYs = new int[16];
	/**
	 * Top-left corners of the 12 side-box cells, row-major with 3 per row. Chest, furnace, anvil
	 * and shop slots reuse them by index.
	 */
	private int[] boxCraftXs = new int[12];
	private int[] boxCraftYs = new int[12];
	/**
	 * Corners of the four crafting outputs, copied from side-box cells 7, 8, 10 and 11.
	 */
	private int[] boxCraftXs_res;
	private int[] boxCraftYs_res;

	/**
	 * Left and top edge of the whole panel including the side box; public for other screens.
	 */
	public int iniciodeTudoX, iniciodeTudoY;
	/**
	 * Absolute hit rectangles of the chest's next and previous page arrows.
	 */
	private int XIniBauNext, YIniBauNext, XfBauNext, YfBauNext;
	private int XIniBauPrev, YIniBauPrev, XfBauPrev, YfBauPrev;
	/**
	 * Rectangle of the anvil's use button; the shop's sell button uses the same rectangle.
	 */
	private int destWEnvB, destHEnvB, xEnvb, yEnvB;
	private int tutW1, tutH1;

	/**
	 * After the constructor, XIni marks the inventory grid, and the side box starts at XIni -
	 * destWbox2.
	 */
	private int YIni = 0, XIni = 0; //Coordenadas do canto superior esquerdo do InventoryGui
	private int Wbotao = 24, Hbotao = 16;
	/**
	 * 0 crafting, 2 chest, 3 furnace, 4 anvil, 5 shop; close always sets it back to 0.
	 */
	private int qual_aba = 0; //aba atual
	/**
	 * Same values the rest of the class compares qual_aba against as literals.
	 */
	private static final int ABA_CRAFT=0, ABA_BAU=2, ABA_FORNO=3, ABA_ENVIL=4, ABA_SHOP=5;
	private int Wbot_cont = 18, Hbot_cont = 16; //tamanho dos botoes ok e cancel (da contagem de itens)
	private int destWbot_cont = Wbot_cont, destHbot_cont = Hbot_cont;
	/**
	 * Opacity passed to jPCT blits for normal drawing; 3 draws a faded copy and -1 draws blocks
	 * without transparency.
	 */
	private int transpMax = 10;
	/**
	 * Hover flags for the two armor page buttons; on an event without UP the one that is set
	 * selects armor page 0 or 1.
	 */
	private boolean botazim1 = false;
	private boolean botazim2 = false;
	/**
	 * When true, the crafting tab draws the armor overlay for craft.armorPag and touch tracks the
	 * two armor page buttons.
	 */
	private boolean exibeSegundaRoupa = false;
	private boolean exibindo_bau = false; //estou exibindo o bau
	/**
	 * Whether the current chest page has a following or a preceding page; recomputed whenever the
	 * page changes.
	 */
	private boolean temBauNext = false;
	private boolean temBauPrev = false;
	private boolean sobreBauPrev = false;
	private int baupaginaAtual = 0;
	/**
	 * Page label such as "2/3", rebuilt together with the page index.
	 */
	private String numBauPag = "";
	/**
	 * True when the chest has more than one page, which enables the page selector strip.
	 */
	private boolean ehBauGrande=false;
	/**
	 * Copy of bau.aceita_up; shows the chest upgrade button.
	 */
	private boolean bau_aceita_up=false;
	/**
	 * Public flag set from outside; it shows the vest upgrade button on the crafting tab outside
	 * creative mode.
	 */
	public boolean colete_aceita_up=false;
	/**
	 * Set by setBau; on the chest tab it draws the ui100 notice over the selector strip.
	 */
	public boolean pig_bau=false;
	
	private boolean exibindo_envil = false;
	/**
	 * Cleared by setEnvil. While false the anvil button is drawn disabled and touches on it are
	 * ignored.
	 */
	public boolean pode_usar_envil = false;

	private boolean exibindo_shop = false;
	/**
	 * Cleared by setToShop. While false the sell button is disabled and no price is drawn on cell
	 * 11.
	 */
	public boolean pode_usar_shop = false;

	private boolean exibindo_forno = false;
	/**
	 * Furnace upgrade level from 0 to 3, copied from the furnace and raised by
	 * upgradeCurrentForno; it picks sprites and hides the upgrade button at 3.
	 */
	private int fornoUpgrade=0;
	
	/**
	 * Name shown under the panel. It is looked up once per carry or lock and cleared by
	 * releaseItem and releaseLockedItem, so the lookup is not repeated every frame.
	 */
	private boolean exibindoNome=false;
	private String lastName="";
	
	/**
	 * True from a pick until releaseItem. Picks from the grid, chest, gui1 and container inputs
	 * empty the source at once; inventory picks and output picks leave the slot filled.
	 */
	public boolean carregando_item = false; //estou carregando um item??
	/**
	 * Carried item id; 0 when nothing is carried.
	 */
	private int item_carregado_id = 0;
	/**
	 * Source slot, box origin and durability (-1 for none) of the carried item. Crafting outputs
	 * use positions -1 to -4 for products 0 to 3. The contando_ copies freeze these values for the
	 * counter so they survive releaseItem.
	 */
	private int posicao_item_carregado = -1,
	 box_origem_carregado = -1,
	 durabilidade_item_carregado = -1,
	 contando_posicao_item_carregado,
	 contando_posicao_item_carregado_dest,
	 contando_box_dest,
	 contando_item_carregado_id,
	 contando_durabilidade_item_carregado,
	 contando_box_origem = 0;
	/**
	 * Block flag frozen together with the other contando_ values.
	 */
	private boolean contando_item_carregado_eh_box;


	/**
	 * Book attached to the carried stack, or null.
	 */
	private Book book_carregeado = null;
	/**
	 * Carried stack size; merges raise it up to 64 and abre_contagem may lower it.
	 */
	private int quantidade_item_carregado = 0;
	/**
	 * Chest page the carried item came from, so an invalid drop returns it to that page even after
	 * a page change.
	 */
	private int paginabaucarregado=-1;
	/**
	 * Set by a pick event in counter mode; only after that do slider moves change the count.
	 */
	private boolean mexendo_slider=false;
	/**
	 * quantidade_atual is the counter's maximum and quantidade_atual_contada is the value chosen
	 * so far.
	 */
	private int quantidade_atual=0,quantidade_atual_contada=0;
	private boolean SobreMinus=false, SobreMais=false;
	/**
	 * Slider pixels per counted unit: Xzao divided by the maximum count.
	 */
	private float xzao_aux=0;


	/**
	 * True when the counter was opened for the bin; blit_itens and blit_craft then skip drawing
	 * the counted item.
	 */
	private boolean jogando_no_lixo=false;

	/**
	 * Pick time in ms stamped by clicouItem. soltouMsmlocal replaces it with the elapsed time, and
	 * blit_item_carregado measures its 100 ms fade from it.
	 */
	long time_aux = 0L;
	long time_aux2 = 0L;
	/**
	 * Set when clicouItem resolves a lock, so that the next soltouMsmlocal skips the double-tap
	 * test once.
	 */
	boolean swapou = false;

	/**
	 * Lock state: an item picked by a quick double tap that waits for the next tapped slot.
	 * locked_pos and locked_box name its source, which still holds the item.
	 */
	private boolean locked_algum = false;
	private int locked_pos = 0;
	private int locked_box = 0;
	private int locked_quantidade_item_carregado = 0;
	private int locked_durabilidade_item_carregado = -1;
	private int locked_item_carregado_id = 0;
	private Book locked_book_carregeado = null;

	/**
	 * Bounds rectangle passed to every getStringBounds call so one object is reused for all text
	 * measuring.
	 */
	private Rectangle r_aux = new Rectangle();


    /**
     * Sizes every element from this FrameBuffer once, so a buffer of another size needs a new
     * instance. gui must already have its boxX_ini, because the panel position and the bin align
     * to it.
     */
    public InventoryGui(AGLFont glFont, Rectangle texture, Resources res, UsualGui gui, FrameBuffer buffer) {
        int a;
        this.glFont= glFont;

        // The name font comes from MRenderer, not from the constructor argument.
        glFont2 = MRenderer.glFont3;
        gui1 = gui;

        //gerenciamento de texturas
        TextureManager tm = TextureManager.getInstance();

        blocos = tm.getTexture("terrain");
        itens = tm.getTexture("itens");
        guis = tm.getTexture("guis");
        guis2 = tm.getTexture("guis2");
        guis3 = tm.getTexture("guiad");
        guis4 = tm.getTexture("guis4");
        guis6 = tm.getTexture("guis6");
        tut1 = tm.getTexture("guitut");

        //-----------------------------------------------------------
        destWH2 = GameConfigs.getCorrecterTam(16);    destWH3 = GameConfigs.getCorrecterTam(9);
        // Carried items are drawn 1.51 times larger: if getCorrecterTam(16) returns 32, the
        // carried icon is 48 pixels wide.
        destWH2_pego = (int) (destWH2 * 1.51f);    destWH3_pego = (int) (destWH3 * 1.51f);
        yoff_blockp = (int) (GameConfigs.getCorrecterTam(5) * 1.51f);   xoff_blockp = (int) (GameConfigs.getCorrecterTam(2) * 1.51f);
        xoff_pego = GameConfigs.getCorrecterTam(12);
        a = GameConfigs.getCorrecterTam(1);

        //-----------------------------------------------------------
        //Inventário padrão
        destWbox1 = GameConfigs.getCorrecterTam(71);  destHbox1 = GameConfigs.getCorrecterTam(87);
        destWinvent = GameConfigs.getCorrecterTam(91); destHinvent = GameConfigs.getCorrecterTam(87);

        destWFaux1 = GameConfigs.getCorrecterTam(13); destHFaux1 = GameConfigs.getCorrecterTam(5);
        Faux1 = GameConfigs.getCorrecterTam(8);      Faux2 = GameConfigs.getCorrecterTam(28);
        destWFaux2 = GameConfigs.getCorrecterTam(22); destHFaux2 = GameConfigs.getCorrecterTam(12);
        Faux21= GameConfigs.getCorrecterTam(24);      Faux22= GameConfigs.getCorrecterTam(28);
        destWFaux3 = GameConfigs.getCorrecterTam(14); destHFaux3 = GameConfigs.getCorrecterTam(12);
        Faux31= GameConfigs.getCorrecterTam(56);     Faux32= GameConfigs.getCorrecterTam(1);

        Faux31_c1= GameConfigs.getCorrecterTam(56);  Faux32_c1= GameConfigs.getCorrecterTam(1);

        destWbox1BauC = GameConfigs.getCorrecterTam(71);  destHbox1BauC = GameConfigs.getCorrecterTam(14);
        YBauC= GameConfigs.getCorrecterTam(82);

        //Grande bau
        destWbox1BauC2= GameConfigs.getCorrecterTam(14);  destHbox1BauC2= GameConfigs.getCorrecterTam(12);
        XBauC2= GameConfigs.getCorrecterTam(55);           XBauC3= GameConfigs.getCorrecterTam(40);
        XiniBauNum= GameConfigs.getCorrecterTam(8);

        //Lateral
        destWbox2_new = GameConfigs.getCorrecterTam(25);     destHbox2_new = GameConfigs.getCorrecterTam(75);
        armorSelWH= GameConfigs.getCorrecterTam(12);         armorSelAux= GameConfigs.getCorrecterTam(63);

        //Lateral
        destWbox2 = GameConfigs.getCorrecterTam(71);

        //usa o menor X inicial: alinhado à gui1 ou centralizado na tela
        int beg = gui.boxX_ini - GameConfigs.getCorrecterTam(15) - destWinvent - destWbox2;
        int med = (buffer.getWidth() - (destWinvent + destWbox2)) / 2 - GameConfigs.getCorrecterTam(7);
        // On a 1280-wide buffer with a 324-wide panel and 7 units scaling to 14, med is (1280 -
        // 324) / 2 - 14 = 464; if beg were 500, the panel would start at 464.
        if(med > beg) {
            XIni = beg;
        } else {
            XIni = med;
        }

        // Centres the panel vertically.
        YIni = (buffer.getHeight()-destHinvent) / 2;

        yoff_block = GameConfigs.getCorrecterTam(5);   xoff_block = GameConfigs.getCorrecterTam(2);

        destWbotao = GameConfigs.getCorrecterTam(Wbotao); destHbotao = GameConfigs.getCorrecterTam(Hbotao); //monte de botao
        // Repeats the values already set above.
        destWbox1 = GameConfigs.getCorrecterTam(71);     destHbox1 = GameConfigs.getCorrecterTam(87);

        int auxI = GameConfigs.getCorrecterTam(20); //o tamanho de cada slot horizontalmente
        int auxY = GameConfigs.getCorrecterTam(7);  //margem inicial em x e em y
        int auxY2 = GameConfigs.getCorrecterTam(19);  //qual o tamanho de cada linha verticalmente

        XIniBotVert = GameConfigs.getCorrecterTam(54);     YIniBotVert= GameConfigs.getCorrecterTam(12);

        //contador no meio da tela
        XIni_cont = buffer.getWidth() / 2;      YIni_cont = buffer.getHeight() / 2;
        destWcont = GameConfigs.getCorrecterTam(80); destHcont = GameConfigs.getCorrecterTam(73);

        XIni_bot_cont = GameConfigs.getCorrecterTam(49);      YIni_bot_cont = GameConfigs.getCorrecterTam(50);
        Xaux_cont = GameConfigs.getCorrecterTam(25);      Yaux_cont = GameConfigs.getCorrecterTam(32);
        Xaux2_cont = GameConfigs.getCorrecterTam(30);      Yaux2_cont = GameConfigs.getCorrecterTam(16);

        XIniBotMinus= GameConfigs.getCorrecterTam(7);      YIniBotMinus= GameConfigs.getCorrecterTam(32);   XIniBotMais= GameConfigs.getCorrecterTam(55);      YIniBotMais= GameConfigs.getCorrecterTam(32);

        Wbot_cont = 18;       Hbot_cont = 16; destWbot_cont = GameConfigs.getCorrecterTam(Wbot_cont); destHbot_cont = GameConfigs.getCorrecterTam(Hbot_cont);

        //slider
        Xzao= GameConfigs.getCorrecterTam(47);
        destWslider = GameConfigs.getCorrecterTam(17); destHslider = GameConfigs.getCorrecterTam(22);
        Xinislider= GameConfigs.getCorrecterTam(8);      Xfslider= GameConfigs.getCorrecterTam(55);
        Yslider= GameConfigs.getCorrecterTam(8);      Yfslider= GameConfigs.getCorrecterTam(31);
        //lixeira
        destWlixo1 = GameConfigs.getCorrecterTam(22);  destHlixo1 = GameConfigs.getCorrecterTam(22);
        sombraoffset= GameConfigs.getCorrecterTam(6);
        Hboxaux= GameConfigs.getCorrecterTam(10);      destHbarrinha= GameConfigs.getCorrecterTam(2);
        //valores dos furnance gui
        Xinifurn1= GameConfigs.getCorrecterTam(12);      Yinifurn1= GameConfigs.getCorrecterTam(70);      WHfurn1= GameConfigs.getCorrecterTam(4);
        Xinifurn2= GameConfigs.getCorrecterTam(17);      Yinifurn2= GameConfigs.getCorrecterTam(67);      Wfurn2= GameConfigs.getCorrecterTam(22);
        Xinifurn3= GameConfigs.getCorrecterTam(31);     Yinifurn3= GameConfigs.getCorrecterTam(28);      Wfurn3= GameConfigs.getCorrecterTam(8);      Hfurn3= GameConfigs.getCorrecterTam(12);  Hfurn3b= GameConfigs.getCorrecterTam(12);

        //craft auxiliar
        craf_auxX = GameConfigs.getCorrecterTam(25);      craf_auxY = GameConfigs.getCorrecterTam(43);
        destWcraf_aux = GameConfigs.getCorrecterTam(41);   destHcraf_aux = GameConfigs.getCorrecterTam(39);

        //-----------------------------------------------------------
        // centralizar contador

        XIni_bot_cont += (XIni_cont - destWcont / 2);      YIni_bot_cont += (YIni_cont - destHcont / 2);
        // The button offsets above were made absolute from the screen centre minus half the
        // counter; this moves the counter origin itself to its top-left corner, and the slider and
        // plus/minus offsets are shifted by that corner next.
        XIni_cont -= (destWcont / 2);      YIni_cont -= (destHcont / 2);

        // XIni still marks the side box here, so adding destWbox2 reaches the inventory grid.
        XIniBotVert += XIni + destWbox2;  YIniBotVert += YIni; //vertical
        Xinislider += XIni_cont;   Xfslider += XIni_cont;
        Yslider += YIni_cont;      Yfslider += YIni_cont;

        XIniBotMinus += XIni_cont;   YIniBotMinus += YIni_cont;    XIniBotMais += XIni_cont;   YIniBotMais += YIni_cont;

        //fim da centralizacao

        //grade do craft
        boxCraftXs[0] = XIni + auxY;    boxCraftYs[0] = YIni + auxY;
        // Side-box cells: index = row * 3 + column, rows auxY2 apart below a margin of auxY; cell
        // 7 is row 2, column 1 counting from zero.
        boxCraftXs[1] = boxCraftXs[0] + auxI;   boxCraftYs[1] = YIni + auxY;
        boxCraftXs[2] = boxCraftXs[1] + auxI;   boxCraftYs[2] = YIni + auxY;
        boxCraftXs[3] = boxCraftXs[0];  boxCraftYs[3] = YIni + auxY + auxY2;
        boxCraftXs[4] = boxCraftXs[1];  boxCraftYs[4] = YIni + auxY + auxY2;
        boxCraftXs[5] = boxCraftXs[2];  boxCraftYs[5] = YIni + auxY + auxY2;
        boxCraftXs[6] = boxCraftXs[0];  boxCraftYs[6] = YIni + auxY + auxY2 * 2;
        boxCraftXs[7] = boxCraftXs[1];  boxCraftYs[7] = YIni + auxY + auxY2 * 2;
        boxCraftXs[8] = boxCraftXs[2];  boxCraftYs[8] = YIni + auxY + auxY2 * 2;
        boxCraftXs[9] = boxCraftXs[0];  boxCraftYs[9] = YIni + auxY + auxY2 * 3;
        boxCraftXs[10] = boxCraftXs[1];  boxCraftYs[10] = YIni + auxY + auxY2 * 3;
        boxCraftXs[11] = boxCraftXs[2];  boxCraftYs[11] = YIni + auxY + auxY2 * 3;
        //o resto dos numeros são para resultados
        boxCraftXs_res = new int[4];
        boxCraftYs_res = new int[4];
        // Outputs take cells 7, 8, 10 and 11, the same cells touch maps to products 0 to 3.
        boxCraftXs_res[0] = boxCraftXs[7];  boxCraftYs_res[0] = boxCraftYs[7];
        boxCraftXs_res[1] = boxCraftXs[8];  boxCraftYs_res[1] = boxCraftYs[8];
        boxCraftXs_res[2] = boxCraftXs[10];  boxCraftYs_res[2] = boxCraftYs[10];
        boxCraftXs_res[3] = boxCraftXs[11];  boxCraftYs_res[3] = boxCraftYs[11];

        //grade grande, ao lado da lateral
        XIni += destWbox2;
        // From here on XIni is the inventory grid's left edge and every XIni - destWbox2 refers
        // back to the side box. Inventory slot index = row * 4 + column, so slot 6 is row 1,
        // column 2.
        boxGrandeXs[0] = XIni + auxY;    boxGrandeYs[0] = YIni + auxY;
        boxGrandeXs[1] = boxGrandeXs[0] + auxI;  boxGrandeYs[1] = YIni + auxY;
        boxGrandeXs[2] = boxGrandeXs[1] + auxI;  boxGrandeYs[2] = YIni + auxY;
        boxGrandeXs[3] = boxGrandeXs[2] + auxI;  boxGrandeYs[3] = YIni + auxY;
        boxGrandeXs[4] = boxGrandeXs[0];  boxGrandeYs[4] = YIni + auxY + auxY2;
        boxGrandeXs[5] = boxGrandeXs[1];  boxGrandeYs[5] = YIni + auxY + auxY2;
        boxGrandeXs[6] = boxGrandeXs[2];  boxGrandeYs[6] = YIni + auxY + auxY2;
        boxGrandeXs[7] = boxGrandeXs[3];  boxGrandeYs[7] = YIni + auxY + auxY2;
        boxGrandeXs[8] = boxGrandeXs[0];  boxGrandeYs[8] = YIni + auxY + auxY2 * 2;
        boxGrandeXs[9] = boxGrandeXs[1];  boxGrandeYs[9] = YIni + auxY + auxY2 * 2;
        boxGrandeXs[10] = boxGrandeXs[2];  boxGrandeYs[10] = YIni + auxY + auxY2 * 2;
        boxGrandeXs[11] = boxGrandeXs[3];  boxGrandeYs[11] = YIni + auxY + auxY2 * 2;
        boxGrandeXs[12] = boxGrandeXs[0];  boxGrandeYs[12] = YIni + auxY + auxY2 * 3;
        boxGrandeXs[13] = boxGrandeXs[1];  boxGrandeYs[13] = YIni + auxY + auxY2 * 3;
        boxGrandeXs[14] = boxGrandeXs[2];  boxGrandeYs[14] = YIni + auxY + auxY2 * 3;
        boxGrandeXs[15] = boxGrandeXs[3];  boxGrandeYs[15] = YIni + auxY + auxY2 * 3;

        //lixeira
        Xinilixo1= gui1.boxX_ini;  Xinilixo1 -= a;

        // The bin sits one scaled unit left of gui1's slots, and its bottom is half its height
        // below the panel. touch treats every x at or right of Xinilixo1 within this vertical band
        // as the bin.
        Yflixo1 = YIni + destHbox1 + destHlixo1/2;      Yinilixo1= Yflixo1 - destHlixo1;

        // The furnace bars, upgrade button and chest arrows below are made absolute by adding this
        // side-box left edge and YIni.
        iniciodeTudoX = XIni - destWbox2;     iniciodeTudoY = YIni;
        //valores de inicio dos furnance gui
        Xinifurn1 = Xinifurn1 + (XIni - destWbox2);  Yinifurn1= Yinifurn1 + YIni;
        Xinifurn2 = Xinifurn2 + (XIni - destWbox2);  Yinifurn2= Yinifurn2 + YIni;
        Xinifurn3 = Xinifurn3 + (XIni - destWbox2);  Yinifurn3= Yinifurn3 + YIni;
        //valores do botao Faux3
        Faux31= Faux31 + (XIni - destWbox2);  Faux32= Faux32 + YIni;
        //craft de cima
        Faux31_c1 = boxCraftXs[3] - destWFaux3;      Faux32_c1 = boxCraftYs[3];
        //baus
        XIniBauNext = XBauC2 + (XIni - destWbox2);      YIniBauNext = YBauC + YIni;  XfBauNext = XIniBauNext + destWbox1BauC2;      YfBauNext = YIniBauNext + destHbox1BauC2;
        // Arrow rectangles are the side-box edge plus the design offsets, each destWbox1BauC2 wide
        // and destHbox1BauC2 tall.
        XIniBauPrev = XBauC3 + (XIni - destWbox2);      YIniBauPrev = YBauC + YIni;  XfBauPrev = XIniBauPrev + destWbox1BauC2;      YfBauPrev = YIniBauPrev + destHbox1BauC2;
        //icone do envil
        destWEnvB = destWbox1 * 25 / 71;   destHEnvB = destWEnvB * 18 / 25;
        // The button keeps the 25x18 sprite ratio scaled from the 71x87 design box: with destWbox1
        // 142 it is 50 by 36 and sits 6/71 across and 63/87 down the side box.
        xEnvb = (XIni - destWbox2) + destWbox1 * 6 / 71;   yEnvB= YIni + destHbox1 * 63 / 87;

        //balao de ajuda
        tutW1 = destWbox2 * 70/71;   tutH1 = destHinvent * 66/87;

    }


    /**
     * Must run before the first blit or touch, since those read these references without null
     * checks.
     */
    public void setVars(Inventory in, ManageInventario handler, CraftTable craftTable) {
        mi= handler;  craft= craftTable;
        invent= in;  pagina= in.pagina; pagina_aux= in.pagina_aux;
    }


    //abre a aba do envil com os slots do EnvilManager
    public void setEnvil() {
        // The arrays are fetched once here, and the anvil tab draws and hit-tests these references
        // until close; use stays disabled until other code sets pode_usar_envil.
        pode_usar_envil = false;
        exibindo_envil = true;
        qual_aba = 4;

        envilpagina = EnvilManager.getIds(); envilpagina_aux = EnvilManager.getEhBox();
        envilquantidade = EnvilManager.getQuantidade(); envildurab = EnvilManager.getDur();
        envilbook = EnvilManager.getBooks();
    }


    //abre a aba do shop com os slots do ShopManager
    public void setToShop() {
        // The sell button restarts disabled each time the shop opens, until other code sets
        // pode_usar_shop.
        pode_usar_shop = false;
        exibindo_shop = true;
        qual_aba = 5;

        shoppagina = ShopManager.getIds(); shoppagina_aux = ShopManager.getEhBox();
        shopquantidade = ShopManager.getQuantidade(); shopdurab = ShopManager.getDur();
        shopbook = ShopManager.getBooks();
    }


    /**
     * Upgrades through BauManager, then reloads the same page so page count, arrows and label
     * reflect the new size. It swaps the 3D chest model for the type matching the new page count,
     * and that type also decides whether another upgrade is offered. Requires an open chest.
     */
    public void upgradeCurrentBau() {
        BauManager.upgradeBau(bau);
        setBau(bau, baupaginaAtual, false);
        //atualiza a caixinha 3D
        int type = OtherTipos.getBauTipo(bau.paginas);
        MRenderer.refactObj(bau.i, bau.j, type);
        bau.aceita_up = OtherTipos.bauAceitaUp(type);
        bau_aceita_up = bau.aceita_up;
    }


	/**
	 * Opens the chest tab on page pag, caching that page's arrays and storing the chest's cell in
	 * MRenderer.last_pos_opened. For a 3-page chest opened at page 0 the label is "1/3", the next
	 * arrow is active and the previous one is not.
	 */
	public void setBau(Bau b, int pag,boolean isPig) {
		MRenderer.last_pos_opened[0] = b.i;
		MRenderer.last_pos_opened[1] = b.j;
		pig_bau = isPig;
		baupaginaAtual = pag;
		qual_aba = 2;
		exibindo_bau = true;
		bau = b;
		baupagina = BauManager.getBauIds(bau, baupaginaAtual);
		baupagina_aux = BauManager.getBauEhBox(bau, baupaginaAtual);
		bauquantidade = BauManager.getBauQuantidade(bau, baupaginaAtual);
		baudurab = BauManager.getBauDur(bau, baupaginaAtual);
		baubook = BauManager.getBauBooks(bau, baupaginaAtual);
		temBauNext = hasBauNextPage();
		temBauPrev = hasBauPreviousPage();
		sobreBauNext = false;
		baupaginas = bau.paginas;
		if (baupaginas > 1) {
			ehBauGrande = true;
		} else {
			ehBauGrande = false;
		}
		sobreBauPrev = false;
		numBauPag = (baupaginaAtual + 1) + "/" + baupaginas;
		this.bau_aceita_up = b.aceita_up;
	}


	/**
	 * True when pag + 1 is still a valid page; with 2 pages it is true only on page 0.
	 */
	public boolean hasBauNextPage() {
		int maximo = bau.paginas;
		return (((baupaginaAtual + 1) < maximo) ? true : false);
	}


	/**
	 * True on every page after the first.
	 */
	public boolean hasBauPreviousPage() {
		return (((baupaginaAtual - 1) >= 0) ? true : false);
	}


	/**
	 * Ignored while an item is carried or for a page past the last; touch only calls it from an
	 * arrow that was hovered while active. The lock is dropped first because locked_pos names a
	 * slot on the old page.
	 */
	private void changeBauPag(int pag) {
		if (bau != null && bau.paginas > pag && !carregando_item) {
			releaseLockedItem();
			this.baupaginaAtual = pag;
			baupagina = BauManager.getBauIds(bau, baupaginaAtual);
			baupagina_aux = BauManager.getBauEhBox(bau, baupaginaAtual);
			bauquantidade = BauManager.getBauQuantidade(bau, baupaginaAtual);
			baudurab = BauManager.getBauDur(bau, baupaginaAtual);
			baubook = BauManager.getBauBooks(bau, baupaginaAtual);

			temBauNext = hasBauNextPage();
			temBauPrev = hasBauPreviousPage();
			
			sobreBauNext = false;
			sobreBauPrev = false;
			
			baupaginas = bau.paginas;
			numBauPag = (baupaginaAtual + 1) + "/" + baupaginas;
		}
	}


	/**
	 * Opens the furnace tab. FornoManager.openToShow pairs with closeShow in close, and the
	 * upgrade level is copied for drawing and touch handling.
	 */
	public void setForno(Forno f) {
		qual_aba = 3;
		MRenderer.last_pos_opened[0] = f.i;
		MRenderer.last_pos_opened[1] = f.j;
		exibindo_forno = true;
		forno = f;
		fornopagina = FornoManager.getFornosIds(forno);
		fornopagina_aux = FornoManager.getFornoEhBox(forno);
		fornoquantidade = FornoManager.getFornosQuantidade(forno);
		fornodurab = FornoManager.getFornoDur(forno);
		fornobook = FornoManager.getFornoBooks(forno);
		fornoUpgrade = f.upgrade;
		FornoManager.openToShow(forno);
	}


	/**
	 * Undoes a pending carry before closing. Side-box items go back to the same slot of whichever
	 * container the tab shows, crafting outputs are rolled back, and gui1 items return to their
	 * slot. Inventory picks need no write, since their slot was never emptied.
	 */
	public void close() {
		if (carregando_item) {
			// return the carried item to the container it came from
			if (box_origem_carregado == 2) {
				if (qual_aba == 0) {
					if (posicao_item_carregado < 0) {
						// A negative position is a crafting output, which is rolled back rather
						// than written to a slot.
						craft.roll_back_craftado();
					} else {
						craft.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
								quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado, mi);
					}
				} else if (qual_aba == 2) {
					BauManager.setItem(bau, posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado, baupaginaAtual);
				} else if (qual_aba == 3) {
					FornoManager.setItem(forno, posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				} else if (qual_aba == 4) {
					EnvilManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				} else if (qual_aba == 5) {
					ShopManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			} else if (box_origem_carregado == 3) {
				// The stair flag is recomputed only for blocks; items pass false.
				gui1.setItem(posicao_item_carregado, item_carregado_eh_box, item_carregado_id,
						((item_carregado_eh_box) ? BlocosTipos.ehEscada(item_carregado_id) != 0 : false),
						quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
			}
			releaseItem();
			carregando_item = false;
		}
		if (exibindo_envil) {
			exibindo_envil = false;
		}
		if (exibindo_shop) {
			exibindo_shop = false;
		}
		if (exibindo_bau) {
			exibindo_bau = false;
			bau = null;
		}
		if (exibindo_forno) {
			exibindo_forno = false;
			FornoManager.closeShow(forno);
			forno = null;
		}
		if (contando) {
			// Committing with a count of zero leaves the whole counted stack at its source,
			// following contou's remainder arithmetic.
			quantidade_atual_contada = 0;
			contou();
		}
		// The lock is dropped last; its source slot still holds the item, so nothing is lost.
		releaseLockedItem();
		qual_aba = 0;
	}


	// draws the furnace's smelting progress bar and its remaining fuel bar
	private void atualizaTemposForno(FrameBuffer buffer, float tempo) {
		// Queries FornoManager with the frame time every frame and draws two bars. A smelt
		// fraction of 0.5 gives falta 11, drawing 11 of 22 source pixels. For fuel, temp2 0.25
		// gives falta2 3 and falta3 9, so the bottom 9 of 12 rows show, moved down by the scaled
		// 3. A negative result skips its bar.
		float temp = FornoManager.processaComTelaOn(forno, tempo);
		float temp2 = FornoManager.processaComTelaOnComb(forno, tempo);
		if (qual_aba == 3) {
			if (temp >= 0f) {
				buffer.blit(guis2, 2, 97, Xinifurn1, Yinifurn1, 4, 4, WHfurn1, WHfurn1, 10, false);
				int falta = (int) (temp * 22f);
				Wfurn2 = GameConfigs.getCorrecterTam(falta);
				buffer.blit(guis2, 7, 94, Xinifurn2, Yinifurn2, falta, 10, Wfurn2, Hboxaux, 10, false);
			}
			if (temp2 >= 0f) {
				int falta2 = (int) (temp2 * 12f);
				int falta3 = (int) ((1f - temp2) * 12f);
				Hfurn3 = GameConfigs.getCorrecterTam(falta3);
				Hfurn3b = GameConfigs.getCorrecterTam(falta2);
				// Level 0 shows the small flame gauge; levels 1 to 3 draw the tank gauge at
				// Faux21, Faux22 from source rows 100, 124 and 148, each offset by falta2.
				if (fornoUpgrade == 0) {
					buffer.blit(guis2, 32, 94 + falta2, Xinifurn3, Yinifurn3 + Hfurn3b, 8, falta3, Wfurn3, Hfurn3, 10,
							false);
				}
				if (fornoUpgrade == 1) {
					buffer.blit(guis2, 216, 100 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
				if (fornoUpgrade == 2) {
					buffer.blit(guis2, 216, 124 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
				if (fornoUpgrade == 3) {
					buffer.blit(guis2, 216, 148 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
			}
		}
	}



	
	/**
	 * Draws one frame in fixed layers: name and bin, the tab's backdrop, inventory backdrop, faded
	 * lock marker, tab contents, buttons, inventory items, carried item, lock frame, then the
	 * counter over everything. Later blits cover earlier ones, so this order decides what stays
	 * visible.
	 */
	public void blit(FrameBuffer fb, float refreshTime) {

		//exibe nome de tudo que for carregar...
		if( (locked_algum || carregando_item) && !exibindoNome){
			//EXIBE ITEM CARREGADO AKI
			if(locked_item_carregado_id!=0){//item q eh locado
				// The name comes from the locked item whenever it has an id, else from the carried
				// one; exibindoNome then latches so the lookup does not repeat each frame.
				if(locked_item_carregado_eh_box) lastName = BlocosTipos.getName(locked_item_carregado_id);
				else lastName = OtherTipos.getName(locked_item_carregado_id);
			}else //nao eh locked
				if(item_carregado_eh_box) lastName = BlocosTipos.getName(item_carregado_id);
				else lastName = OtherTipos.getName(item_carregado_id);
			exibindoNome=true;
		}
		if(exibindoNome){
			r_aux = glFont2.getStringBounds(lastName, r_aux);
			// Centred horizontally on the screen, just below the panel.
			int wdt = fb.getWidth()/2-r_aux.width/2;
			int hg =  YIni+destHbox1+r_aux.height;
			glFont2.blitString(fb, lastName, wdt, hg, 10, cor_w);

		}
		
		fb.blit(guis, 58, 0, Xinilixo1, Yinilixo1, 22,22, destWlixo1, destHlixo1, transpMax, false);//logo da lixeira
		
		switch(qual_aba){
		
		case 0:
			//blit item simples
			if(exibeSegundaRoupa)//desenha a segunda roupa nessa tela.
			{
				fb.blit(guis2, 185,170, XIni-destWbox2, YIni, 71, 87, destWbox2, destHinvent, transpMax, false);//blit da gui iteam
				if(craft.armorPag==0)
					fb.blit(guis3, 68,12, XIni-destWbox2, YIni, 25, 75, destWbox2_new, destHbox2_new, transpMax, false);//sombra da primeira armadura
				else
					fb.blit(guis3, 94,12, XIni-destWbox2, YIni, 25, 75, destWbox2_new, destHbox2_new, transpMax, false);//sombra da seginda armadura
			}else
				fb.blit(guis2, 185,170, XIni-destWbox2, YIni, 71, 87, destWbox2, destHinvent, transpMax, false);//blit da gui iteam

			if(tutorialAux == 1)
				fb.blit(tut1, 186, 1, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			if(tutorialAux == 2)
				fb.blit(tut1, 186, 67, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			if(tutorialAux == 3)
				fb.blit(tut1, 186, 133, XIni-destWbox2, YIni, 70, 66, tutW1, tutH1, transpMax, false);
			
			// The output badge sprite differs for one to four available products.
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
			
			// Multi-page chests get the selector strip. Each arrow uses a disabled sprite when no
			// page lies that way and a pressed sprite while hovered.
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
			// The pig chest reuses the selector strip to carry the ui100 text.
			if(pig_bau)//desenha aviso para fechar o baun
			{
				String shw = Textos.getString(R.string.ui100);
				r_aux = glFont.getStringBounds(shw, r_aux);
				fb.blit(guis2, 74, 87, XIni-destWbox2, YIni+YBauC, 71, 14, destWbox1BauC, destHbox1BauC, transpMax, false);//blit da gui de select do bau gd
				glFont.blitString(fb, shw, XIni-destWbox2/2-r_aux.width/2,
						YIni+YBauC+destHbox1BauC/2 + r_aux.height/8, 10, cor_b, false);
			}
			break;
		case 3://forno
			fb.blit(guis2, 0, 0, XIni-destWbox2, YIni, 71, 87, destWbox1, destHbox1, transpMax, false);//blit da gui forno
			// The cooking animation row moves 5 source pixels per upgrade level: level 2 reads
			// from source y 36.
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
		
		fb.blit(guis2, 148,0, XIni, YIni, 91, 87, destWinvent, destHinvent, transpMax, false);//blit da gui do inventario
		
		//exibe as caixas trancadas
		if(locked_algum)//desenha as caixas locadas
		{
			// Faded marker under the locked slot. Box 2 negative positions are crafting outputs,
			// mapped -1, -2, -3, -4 to cells 7, 8, 10, 11 so the marker lands on the matching
			// output.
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
					// The sequential ifs do not cascade, because the mapped values 7, 8, 10 and 11
					// never fall back into 0 to 3.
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
		
		switch(qual_aba){
		case 0: //itens das caixas normais do invent
			blit_craft(fb); //blit caixas de crafting
			// Vest upgrade button in normal or pressed state.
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
			// Smelt and fuel bars every frame, plus the upgrade button until level 3.
			atualizaTemposForno(fb, refreshTime);//forno att a animacao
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
		
		// Anvil button: disabled sprite unless pode_usar_envil is set, otherwise pressed while
		// hovered.
		if(exibindo_envil){
			if(!pode_usar_envil)
				fb.blit(guis4, 0,105, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
			else
				if(sobreCompra)//compra
					fb.blit(guis4, 25,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
				else
					fb.blit(guis4, 0,87, xEnvb, yEnvB, 25, 18, destWEnvB, destHEnvB, transpMax, false);
		}
		// Same three states for the sell button, drawn from the shop texture.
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
		
		// Full-opacity frame drawn over the items so the locked slot stays visible above its icon.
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
						// Counter dialog: shadow, body, OK button and its label, minus and plus
						// buttons with their glyphs, slider knob and the current count.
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
			// With Xzao 94 and a maximum of 20 there are 4.7 pixels per unit, so a count of 10
			// sits 47 pixels right of Xinislider. At the maximum the knob is pinned to Xfslider so
			// rounding never leaves it short.
			int ssl = (int)tt;
			if(ssl >= Xfslider || quantidade_atual_contada == quantidade_atual)
				ssl = Xfslider;

			fb.blit(guis,  		0, 46,  ssl, Yslider,			17, 22, destWslider, destHslider, 10, false);
			
			// The count is centred inside the number box.
			String rstt = quantidade_atual_contada+"";
			r_aux = glFont.getStringBounds(rstt, r_aux);
			glFont.blitString(fb, rstt, XIni_cont+Xaux_cont+Xaux2_cont/2-r_aux.width/2,
					YIni_cont+Yaux_cont+Yaux2_cont/2+r_aux.height/4, 10, cor_w);
		}
		
	}

	
	

	/**
	 * Draws the 12 furnace cells, each with the item's count or durability bar.
	 */
	public void blit_forno(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			// While furnace output 11 is the carried source it is drawn faded without count or
			// bar, because picking the output does not empty that slot.
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			// Non-block items: collectibles show a count, others show a durability bar unless
			// durability is -1.
			if(!fornopagina_aux[i])//Nao eh bloco
			{
				if(fornopagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(fornopagina[i]);
					linha=OtherTipos.getLinha(fornopagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(fornopagina[i]))
						{
							String str=""+fornoquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(fornodurab[i]!=-1)
							{
								// Bar fill is durability over maxGastavel, clamped to 1: 30 of 60
								// fills half the slot width over a full-width empty bar.
								durab=(float)fornodurab[i]/(float)OtherTipos.maxGastavel(fornopagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(fornopagina[i]!=0)
				{
					// Blocks draw the terrain tile shrunk to destWH3 at an inset, then a frame
					// sprite that differs for stair blocks, then the count; blocks always show a
					// count.
					boolean ehEscada=(BlocosTipos.ehEscada(fornopagina[i])!=0);
					coluna=BlocosTipos.getColuna(fornopagina[i], 1);
					linha=BlocosTipos.getLinha(fornopagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					// The block tile gets -1, no transparency, unless it is faded.
					int t2=(item_active) ? 3 : -1;
					
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+fornoquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
	}

	
	/**
	 * Chest cells need no faded-source case, because a chest pick empties the slot at once.
	 */
	public void blit_bau(FrameBuffer fb)
	{
		int coluna,linha;
		for(int i=0;i<12;i++)
		{
			if(!baupagina_aux[i])//Nao eh bloco
			{
				if(baupagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(baupagina[i]);
					linha=OtherTipos.getLinha(baupagina[i]);
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transpMax, false);
					
					if(OtherTipos.isColecionavel(baupagina[i]))
					{
						String str=""+bauquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
					else
					{
						if(baudurab[i]!=-1)
						{
							float durab=(float)baudurab[i]/(float)OtherTipos.maxGastavel(baupagina[i], false);
							if(durab>1.0f)
								durab=1.0f;
							//barrinha de maxima
							fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
							//barrinha preenchida
							fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
						}
					}	
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(baupagina[i]!=0)
				{
					boolean ehEscada=ehEscada(baupagina[i],baupagina_aux[i]);
					coluna=BlocosTipos.getColuna(baupagina[i], 1);
					linha=BlocosTipos.getLinha(baupagina[i], 1);
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3,-1, false);
					
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, 10, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, 10, false);
					
					String str=""+bauquantidade[i];
					r_aux=glFont.getStringBounds(str, r_aux);
					glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
				}
			}
		}
	}

	
	/**
	 * Same drawing as blit_forno for the anvil cells; cell 11 is faded while it is the carried
	 * source.
	 */
	public void blit_envil(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			if(!envilpagina_aux[i])//Nao eh bloco
			{
				if(envilpagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(envilpagina[i]);
					linha=OtherTipos.getLinha(envilpagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(envilpagina[i]))
						{
							String str=""+envilquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(envildurab[i]!=-1)
							{
								durab=(float)envildurab[i]/(float)OtherTipos.maxGastavel(envilpagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(envilpagina[i]!=0)
				{
					boolean ehEscada=(BlocosTipos.ehEscada(envilpagina[i])!=0);
					coluna=BlocosTipos.getColuna(envilpagina[i], 1);
					linha=BlocosTipos.getLinha(envilpagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					int t2=(item_active) ? 3 : -1;
					
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+envilquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
	}

	
	/**
	 * Same drawing for the shop cells, followed by the price display when selling is enabled.
	 */
	public void blit_shop(FrameBuffer fb, float zDepth)
	{
		boolean item_active;
		float durab;
		int coluna,linha,transparencia;
		for(int i=0;i<12;i++)
		{
			if(box_origem_carregado==2 && posicao_item_carregado==11 && i==11)
				item_active=true;
			else
				item_active=false;
			
			if(!shoppagina_aux[i])//Nao eh bloco
			{
				if(shoppagina[i]!=0)
				{
					//Somente para itens 2D
					coluna=OtherTipos.getColuna(shoppagina[i]);
					linha=OtherTipos.getLinha(shoppagina[i]);
					transparencia=(item_active) ? 3 : transpMax;
					fb.blit(itens, coluna*16, linha*16, boxCraftXs[i], boxCraftYs[i] ,16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						if(OtherTipos.isColecionavel(shoppagina[i]))
						{
							String str=""+shopquantidade[i];
							r_aux=glFont.getStringBounds(str, r_aux);
							glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
						}
						else
						{
							if(shopdurab[i]!=-1)
							{
								durab=(float)shopdurab[i]/(float)OtherTipos.maxGastavel(shoppagina[i], false);
								if(durab>1.0f)
									durab=1.0f;
								//barrinha de maxima
								fb.blit(guis, 50, 6, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, destWH2, destHbarrinha, transpMax, false);
								//barrinha preenchida
								fb.blit(guis, 50, 0, boxCraftXs[i], boxCraftYs[i]+destWH2-destHbarrinha, 6, 6, (int)(destWH2*durab), destHbarrinha, transpMax, false);
							}
						}
					}
				}
			}
			else//eh bloco, tem q ver se ehEscada
			{
				if(shoppagina[i]!=0)
				{
					boolean ehEscada=(BlocosTipos.ehEscada(shoppagina[i])!=0);
					coluna=BlocosTipos.getColuna(shoppagina[i], 1);
					linha=BlocosTipos.getLinha(shoppagina[i], 1);
					
					if(item_active)
						transparencia=3;
					else
						transparencia=transpMax;
					int t2=(item_active) ? 3 : -1;
					
					fb.blit(blocos, coluna*16, linha*16, boxCraftXs[i]+xoff_block, boxCraftYs[i]+yoff_block, 16, 16, destWH3, destWH3, t2, false);
					
					//Sombra qdo eh escada
					if(ehEscada)
						fb.blit(guis, 128, 16, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					else
						fb.blit(guis, 128, 0, boxCraftXs[i], boxCraftYs[i], 16, 16, destWH2, destWH2, transparencia, false);
					
					if(!item_active)
					{
						String str=""+shopquantidade[i];
						r_aux=glFont.getStringBounds(str, r_aux);
						glFont.blitString(fb, str, boxCraftXs[i]+destWH2-r_aux.width, boxCraftYs[i]+destWH2, transpMax, cor_w);
					}
				}
			}
		}
		
		// Drawn after the loop so it covers whatever cell 11 holds: a fixed item-atlas cell with
		// ShopManager.calculaPreco's result as its count.
		if(pode_usar_shop)
		{
			int resultado=ShopManager.calculaPreco();
			
			fb.blit(itens, 9*16, 3*16, boxCraftXs[11], boxCraftYs[11] ,16, 16, destWH2, destWH2, transpMax, false);
			
			String str=""+resultado;
			r_aux=glFont.getStringBounds(str, r_aux);
			glFont.blitString(fb, str, boxCraftXs[11]+destWH2-r_aux.width, boxCraftYs[11]+destWH2, transpMax, cor_w);
		}
	}


    /**
     * Draws the crafting tab: the four outputs at their cells, grid slots 0 to 8, a faded copy of
     * a stack carried from the grid, and, while counting, the counted item at both its source and
     * destination.
     */
    public void blit_craft(FrameBuffer framebuff) {
        boolean ehescada;
        int linha;
        int coluna;
        int alfa;
        int alfa_bloco;
        boolean destaque;

        if (craft.n_produtos > 0) {
            for (int i = 0; i < 4; i++) {
                if (craft.has_produto[i] == true) {
                    destaque = false;
                    alfa = 10;

                    // A carried output fades when its negative position maps to i: position -3
                    // maps to output 2.
                    if (carregando_item && posicao_item_carregado < 0 && posicao_item_carregado * -1 - 1 == i) {
                        destaque = true;
                        alfa = 3;
                    }

                    if (craft.produto_eh_box[i] == false) {
                        if (craft.produto_id[i] != 0) {
                            linha = OtherTipos.getLinha(craft.produto_id[i]);
                            coluna = OtherTipos.getColuna(craft.produto_id[i]);

                                    framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16,
                                            destWH2, destWH2, alfa, false);
                        }
                    } else {
                        if (craft.produto_id[i] != 0) {
                            ehescada = (BlocosTipos.ehEscada(craft.produto_id[i]) != 0);

                            linha = BlocosTipos.getLinha(craft.produto_id[i], 1);
                            coluna = BlocosTipos.getColuna(craft.produto_id[i], 1);

                            if (destaque) {
                                alfa_bloco = alfa;
                            } else {
                                alfa_bloco = -1;
                            }

                                    framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs_res[i] + xoff_block,
                                            boxCraftYs_res[i] + yoff_block, 16, 16, destWH3, destWH3, alfa_bloco, false);

                            if (ehescada) {
                                        framebuff.blit(guis, 128, 16, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16, destWH2,
                                                destWH2, alfa, false);
                            } else {
                                        framebuff.blit(guis, 128, 0, boxCraftXs_res[i], boxCraftYs_res[i], 16, 16, destWH2,
                                                destWH2, alfa, false);
                            }
                        }
                    }
                }
            }
        }

        // Only indices 0 to 8 come from the grid arrays, drawn by blitObj and blitBloco in
        // side-box coordinates.
        for (int i = 0; i < 9; i++) {
            if (craft.quantidade[i] > 0) {
                if (craft.pagina_aux[i] == false) {
                    if (craft.pagina[i] != 0) {
                        linha = OtherTipos.getLinha(craft.pagina[i]);
                        coluna = OtherTipos.getColuna(craft.pagina[i]);
                        blitObj(framebuff, i, coluna, linha, craft.pagina[i], craft.quantidade[i], craft.durabilidade[i], 2);
                    }
                } else {
                    if (craft.pagina[i] != 0) {
                        ehescada = (BlocosTipos.ehEscada(craft.pagina[i]) != 0);

                        linha = BlocosTipos.getLinha(craft.pagina[i], 1);
                        coluna = BlocosTipos.getColuna(craft.pagina[i], 1);
                        blitBloco(framebuff, i, coluna, linha, ehescada, craft.quantidade[i], 2);
                    }
                }
            }
        }

        // Carrying item stuff
        if (carregando_item && box_origem_carregado == 2 && quantidade_item_carregado > 1 && posicao_item_carregado >= 0) { //Quantidade maior que 1 pois é esperado que dentro da gui exista pelo menos 1 obj
            // The faded copy goes on the source grid cell; outputs, with negative positions, never
            // get one.
            if (item_carregado_eh_box == false) {
                if (item_carregado_id != 0) {
                    linha = OtherTipos.getLinha(item_carregado_id);
                    coluna = OtherTipos.getColuna(item_carregado_id);
                    framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16,
                            destWH2, destWH2, 3, false);
                }
            } else {
                if (item_carregado_id != 0) {
                    ehescada = BlocosTipos.ehEscada(item_carregado_id) != 0;

                    linha = BlocosTipos.getLinha(item_carregado_id, 1);
                    coluna = BlocosTipos.getColuna(item_carregado_id, 1);
                    framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs[posicao_item_carregado] + xoff_block, boxCraftYs[posicao_item_carregado] + yoff_block, 16, 16,
                            destWH3, destWH3, 3, false);

                    if (ehescada) {
                        framebuff.blit(guis, 128, 16, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16, destWH2,
                                destWH2, 3, false);
                    } else {
                        framebuff.blit(guis, 128, 0, boxCraftXs[posicao_item_carregado], boxCraftYs[posicao_item_carregado], 16, 16, destWH2,
                                destWH2, 3, false);
                    }
                }
            }
        }

        // Contando stuff
        if (contando && !jogando_no_lixo && contando_posicao_item_carregado >= 0) {
            // While the counter is open for a move that is not to the bin, the counted item is
            // drawn at both the destination and the source index in side-box coordinates.
            int destdstdst = contando_posicao_item_carregado_dest;
            for (int i = 0; i < 2; i++) {
                if (i == 0)
                    destdstdst = contando_posicao_item_carregado_dest;
                else
                    destdstdst = contando_posicao_item_carregado;

                if (contando_item_carregado_eh_box == false) {
                    if (contando_item_carregado_id != 0) {
                        linha = OtherTipos.getLinha(contando_item_carregado_id);
                        coluna = OtherTipos.getColuna(contando_item_carregado_id);
                        framebuff.blit(itens, coluna * 16, linha * 16, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16,
                                destWH2, destWH2, transpMax, false);
                    }
                } else {
                    if (contando_item_carregado_id != 0) {
                        ehescada = BlocosTipos.ehEscada(contando_item_carregado_id) != 0;

                        linha = BlocosTipos.getLinha(contando_item_carregado_id, 1);
                        coluna = BlocosTipos.getColuna(contando_item_carregado_id, 1);

                            framebuff.blit(blocos, coluna * 16, linha * 16, boxCraftXs[destdstdst] + xoff_block, boxCraftYs[destdstdst] + yoff_block,
                                    16, 16, destWH3, destWH3, -1, false);

                        if (ehescada) {
                            framebuff.blit(guis, 128, 16, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16, destWH2,
                                    destWH2, transpMax, false);
                        } else {
                                framebuff.blit(guis, 128, 0, boxCraftXs[destdstdst], boxCraftYs[destdstdst], 16, 16, destWH2,
                                        destWH2, transpMax, false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws the 16 inventory slots. It skips the slot an inventory item is carried from and the
     * one being counted into the bin, because the carried-item and counter code draw those.
     */
    public void blit_itens(FrameBuffer framebuff) {
        boolean ehescada;
        int linha;
        int coluna;
        for (int i = 0; i < 16; i++) {
            if (!(i == posicao_item_carregado && box_origem_carregado == 1)) {
                if (!(contando && jogando_no_lixo && contando_box_origem == 1 && contando_posicao_item_carregado == i)) {

                    if (pagina_aux[i] == false) {
                        if (pagina[i] != 0) {
                            linha = OtherTipos.getLinha(pagina[i]);
                            coluna = OtherTipos.getColuna(pagina[i]);
                            blitObj(framebuff, i, coluna, linha, pagina[i], invent.quantidade[i], invent.durabilidade[i], 1);
                        }
                    } else {
                        if (pagina[i] != 0) {
                            ehescada = BlocosTipos.ehEscada(pagina[i]) != 0;

                            linha = BlocosTipos.getLinha(pagina[i], 1);
                            coluna = BlocosTipos.getColuna(pagina[i], 1);
                            blitBloco(framebuff, i, coluna, linha, ehescada, invent.quantidade[i], 1);
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws a block slot in inventory coordinates for origin 1 and side-box coordinates otherwise.
     * Negative positions return at once, since blit_craft draws the outputs.
     */
    private void blitBloco(FrameBuffer framebuff, int pos, int coluna, int linha, boolean ehescada, int quantidade, int origem) {
        int x;
        int y;
        if(pos < 0){ //Saida de um coisa
            return;
        }
        if (origem == 1) {
            x = boxGrandeXs[pos];
            y = boxGrandeYs[pos];
        } else {
            x = boxCraftXs[pos];
            y = boxCraftYs[pos];
        }
                framebuff.blit(blocos, coluna * 16, linha * 16, x + xoff_block, y + yoff_block,
                        16, 16, destWH3, destWH3, -1, false);
        if (ehescada) {
                    framebuff.blit(guis, 128, 16, x, y,
                            16, 16, destWH2, destWH2, transpMax, false);
        } else {
                framebuff.blit(guis, 128, 0, x, y,
                    16, 16, destWH2, destWH2, transpMax, false);
        }
        String s = "" + quantidade;
        r_aux = glFont.getStringBounds(s, r_aux);
        glFont.blitString(framebuff, s, x + destWH2 - r_aux.width, y + destWH2, transpMax, cor_w);
    }


    /**
     * Draws an item slot the same way. Collectibles show the count; others show a bar whose fill
     * is usado over maxGastavel clamped to 1, skipped when usado is -1.
     */
    private void blitObj(FrameBuffer framebuff, int pos, int coluna, int linha, int id, int quantidade, int usado, int origem) {
        int x;
        int y;
        if(pos < 0){ //Saida de um coisa
            return;
        }
        if (origem == 1) {
            x = boxGrandeXs[pos];
            y = boxGrandeYs[pos];
        } else {
            x = boxCraftXs[pos];
            y = boxCraftYs[pos];
        }
                framebuff.blit(itens, coluna * 16, linha * 16, x, y,
                        16, 16, destWH2, destWH2, transpMax, false);

        if (OtherTipos.isColecionavel(id)) {
            String s = "" + quantidade;
            r_aux = glFont.getStringBounds(s, r_aux);
            glFont.blitString(framebuff, s,
                    x + destWH2 - r_aux.width,
                    y + destWH2, transpMax, cor_w);
        } else {
            // Durabillity represeation
            if (usado != -1) {
                float proporcao = usado / ((float) OtherTipos.maxGastavel(id, false));
                proporcao = (proporcao > 1) ? 1 : proporcao;


                //fora
                framebuff.blit(guis, 50, 6,
                        x,
                        (y + destWH2 - destHbarrinha),
                        6, 6, destWH2, destHbarrinha, transpMax, false);

                //dentro
                framebuff.blit(guis, 50, 0,
                        x,
                        (y + destWH2 - destHbarrinha),
                        6, 6, (int) (proporcao * destWH2), destHbarrinha, transpMax, false);
            }
        }
    }


    /**
     * For the first 100 ms after a pick, the item is redrawn in its source slot under a fading
     * cover. After that it is drawn 1.51 times larger at the touch position x, y, shifted up and
     * left by xoff_pego.
     */
    public void blit_item_carregado(FrameBuffer framebuff) {
        if (carregando_item) {
            long time_aux_2 = System.currentTimeMillis() - time_aux;

            /***************
             * Normalizador
             ***************/
            if (time_aux_2 < 100 && item_carregado_eh_box) {
                boolean ehescada = ehEscada(item_carregado_id, item_carregado_eh_box);

                int linha = BlocosTipos.getLinha(item_carregado_id, 1);
                int coluna = BlocosTipos.getColuna(item_carregado_id, 1);

                if (box_origem_carregado == 1) {
                    blita_fade_out(framebuff, boxGrandeXs[posicao_item_carregado],
                            boxGrandeYs[posicao_item_carregado]);
                    blitBloco(framebuff, posicao_item_carregado, coluna, linha, ehescada, quantidade_item_carregado, 1);
                }
                if (box_origem_carregado == 2) {
                    int pos2;
                    pos2 = posicao_item_carregado;
                    // Outputs encoded as -1 to -4 are mapped to cells 7, 8, 10 and 11 for the
                    // cover, while blitObj and blitBloco still receive the negative position and
                    // draw nothing.
                    if (pos2 < 0) {
                        pos2 *= -1;
                        pos2--;
                        pos2 = (pos2 == 0) ? 7 : pos2;
                        pos2 = (pos2 == 1) ? 8 : pos2;
                        pos2 = (pos2 == 2) ? 10 : pos2;
                        pos2 = (pos2 == 3) ? 11 : pos2;
                    }
                    blita_fade_out(framebuff, boxCraftXs[pos2],
                            boxCraftYs[pos2]);
                    blitBloco(framebuff, posicao_item_carregado, coluna, linha, ehescada, quantidade_item_carregado, 2);
                }
                if (box_origem_carregado == 3) {
                    // -10, -10 tells blita_fade_out to let gui1 draw the cover on its own slot.
                    blita_fade_out(framebuff, -10, -10);
                    gui1.blitDoubleClique(framebuff, coluna, linha, item_carregado_eh_box, ehescada,
                            item_carregado_id, quantidade_item_carregado, posicao_item_carregado);
                }
            } else if (time_aux_2 < 100 && !item_carregado_eh_box) {
                int linha = OtherTipos.getLinha(item_carregado_id);
                int coluna = OtherTipos.getColuna(item_carregado_id);

                if (box_origem_carregado == 1) {
                    blita_fade_out(framebuff, boxGrandeXs[posicao_item_carregado],
                            boxGrandeYs[posicao_item_carregado]);
                    blitObj(framebuff, posicao_item_carregado, coluna, linha, item_carregado_id, quantidade_item_carregado, durabilidade_item_carregado, 1);
                }
                if (box_origem_carregado == 2) {
                    int pos2;
                    pos2 = posicao_item_carregado;
                    if (pos2 < 0) {
                        pos2 *= -1;
                        pos2--;
                        pos2 = (pos2 == 0) ? 7 : pos2;
                        pos2 = (pos2 == 1) ? 8 : pos2;
                        pos2 = (pos2 == 2) ? 10 : pos2;
                        pos2 = (pos2 == 3) ? 11 : pos2;
                    }
                    blita_fade_out(framebuff, boxCraftXs[pos2],
                            boxCraftYs[pos2]);
                    blitObj(framebuff, posicao_item_carregado, coluna, linha, item_carregado_id, quantidade_item_carregado, durabilidade_item_carregado, 2);
                }

                if (box_origem_carregado == 3) {
                    blita_fade_out(framebuff, -10, -10);
                    gui1.blitDoubleClique(framebuff, coluna, linha, item_carregado_eh_box, false,
                            item_carregado_id, quantidade_item_carregado, posicao_item_carregado);
                }
            } else /**************
             * Normaliza
             **************/ {

                boolean ehescada = false;
                int linha, coluna;

                if (item_carregado_eh_box) {
                    ehescada = BlocosTipos.ehEscada(item_carregado_id) != 0;

                    linha = BlocosTipos.getLinha(item_carregado_id, 1);
                    coluna = BlocosTipos.getColuna(item_carregado_id, 1);
                } else {
                    linha = OtherTipos.getLinha(item_carregado_id);
                    coluna = OtherTipos.getColuna(item_carregado_id);
                }

                // Blocks draw the shrunk tile plus frame and items only the icon, both at the
                // enlarged sizes.
                if (item_carregado_eh_box) {

                            framebuff.blit(blocos, coluna * 16, linha * 16, x + xoff_blockp - xoff_pego,
                                    y + yoff_blockp - xoff_pego, 16, 16, destWH3_pego, destWH3_pego, -1, false);
                        if (ehescada)
                            framebuff.blit(guis, 128, 16, x - xoff_pego, y - xoff_pego,
                                    16, 16, destWH2_pego, destWH2_pego, transpMax, false);
                        else
                            framebuff.blit(guis, 128, 0, x - xoff_pego, y - xoff_pego,
                                    16, 16, destWH2_pego, destWH2_pego, transpMax, false);

                } else {
                    framebuff.blit(itens, coluna * 16, linha * 16, x - xoff_pego,
                            y - xoff_pego, 16, 16, destWH2_pego, destWH2_pego, transpMax, false);
                }
            }
        }
    }


    /**
     * Cover alpha falls linearly from 10 at 0 ms to 0 at 100 ms, so 50 ms gives 5. Nothing is
     * drawn when the carried stack is empty.
     */
    private void blita_fade_out(FrameBuffer framebuff, int x, int y) {
        if (quantidade_item_carregado > 0) {
            long time_aux_2 = System.currentTimeMillis() - time_aux; // max 100ms
            int alfa = (int) (10f - time_aux_2 * 10f / 100f);
            if (x == -10 && x == -10)
                gui1.blitFadeBox(framebuff, alfa, posicao_item_carregado);
            else
                framebuff.blit(guis, 0, 30, x, y, 16, 16, destWH2,
                        destWH2, alfa, false);
        }
    }



    /**
     * Raises the furnace one level, capped at 3, and keeps smelt progress as a fraction: a smelt
     * time of 200 with dt 100, then a new time of 100, gives dt 50. It swaps the lit or unlit
     * model for the new level and, in multiplayer, sends the level with the furnace's cell.
     */
    public void upgradeCurrentForno() {
        int maxt = FornoManager.getTimeToSmelt(forno);
        sobreCompra = false;
        fornoUpgrade++;
        if (fornoUpgrade >= 3) {
            fornoUpgrade = 3;

            // Reaching the cap reports two achievement ids.
            Achievements.fezO(28);
            Achievements.fezO(66);
        }

        forno.upgrade = fornoUpgrade;

        forno.dt = (int) ((forno.dt / (float) maxt) * FornoManager.getTimeToSmelt(forno));
        if(forno.aceso) {
            MRenderer.refactObj(forno.i, forno.j, OtherTipos.getFornoAceso(forno.upgrade));
        } else {
            MRenderer.refactObj(forno.i, forno.j, OtherTipos.getFornoApagado(forno.upgrade));
        }

        if (MultiPlayer.ehMultiPlayer())
            MultiPlayer.upgradeForno((byte) fornoUpgrade, forno.i, forno.j);
    }

	
	/**
	 * Handles one touch event and always returns false. Events with UP set, id -2 included, update
	 * button hover; those with id other than -2 also pick items. Events without UP fire hovered
	 * buttons and drop the carried item. While the counter is open, only the counter is handled.
	 */
	public boolean touch(int id, boolean UP, float xx, float y2) {
		
		// y_relativo is the touch y measured from the panel top.
		int yi = (int) y2;
		int y_relativo = yi - YIni;

		// Stays -1000 unless a pick event lands on a slot; the trailing check then drops the lock,
		// so tapping empty space cancels it.
		int slot_changed = -1000;
		
		// The furnace may change the locked slot's contents while the lock waits, so its values
		// are re-read first.
		if(UP && locked_algum){
			atualizaLockedFornoFix();
		}
		
		
		if(!contando){
		
		if(qual_aba == 0){//inventario local
			
			//upgrade do colete
			boolean deuClick_2 = false;
			// Vest upgrade button uses the pattern every tab repeats: hovering sets sobreCompra
			// with a press sound, leaving clears it, and an event without UP while hovered opens
			// the upgrade dialog.
			if(colete_aceita_up && !MRenderer.CRIATIVO){
						if(UP || id==-2){
							if(xx >= Faux31_c1 && xx <= Faux31_c1+destWFaux3){
								if(y2 >= Faux32_c1 && y2 <= Faux32_c1+destHFaux3){
									if(!sobreCompra){
										sobreCompra = true;
										
										ManejaEfeitos.pressMini(true);
									}
									
									deuClick_2 = true;
								}
							}
							
							if(!deuClick_2 && sobreCompra){										
								sobreCompra = false;
								ManejaEfeitos.pressMini(false);
							}		
						}else if(!UP && sobreCompra){									
							sobreCompra = false;
							ManejaEfeitos.pressMini(false);
							MRenderer.DialogUpgrade(295, 1);
						}
						
			}
		
				
				
				// Two square buttons side by side, armorSelWH wide, armorSelAux below the panel
				// top; releasing on one switches the craft table to that armor page.
				if(exibeSegundaRoupa){
					if(UP || id==-2){
						
						int origX = XIni - destWbox2;
						int origY = YIni + armorSelAux;
						
						
						
						if(xx >= origX && xx <= origX + armorSelWH && y2 >= origY && y2 <= origY + armorSelWH ){
							botazim1 = true;
						}else{
							botazim1 = false;
						}
						
						if(xx >= origX + armorSelWH && xx <= origX + armorSelWH*2 && y2 >= origY && y2 <= origY + armorSelWH ){
							botazim2 = true;
						}else{
							botazim2 = false;
						}
						
					}else if(!UP){
						
						
						if(botazim1){
							craft.changeArmorPage(0,mi);
						}else if(botazim2){
							craft.changeArmorPage(1,mi);
						}
						
						
						botazim1 = false;
						botazim2 = false;
						
					}
				}
			
			
		}
		
			
			
			
			//====================== Quando vc clica num bau ================================
			boolean deuClick = false;
			boolean deuClickProx = false;
			boolean deuClickAnterior = false;
			
			
			// The chest upgrade dialog receives the current page count.
			if(exibindo_bau){
				//upgrade do bau
					deuClick = false;
					if(bau_aceita_up){
								
								if(UP || id==-2){
									if(xx >= Faux31 && xx <= Faux31+destWFaux3){
										if(y2 >= Faux32 && y2 <= Faux32+destHFaux3){
											if(!sobreCompra){
												sobreCompra = true;
												
												ManejaEfeitos.pressMini(true);
											}
											
											deuClick = true;
										}
									}
									
									if(!deuClick && sobreCompra){										
										sobreCompra = false;
										ManejaEfeitos.pressMini(false);
									}		
								}else if(!UP && sobreCompra){									
									sobreCompra = false;
									ManejaEfeitos.pressMini(false);
									MRenderer.DialogUpgrade(12, bau.paginas);
								}
								
					}
					
					//para ir pra prox. pagina ou ant
					
					if(!UP && id != -2){
						// Page turns fire on an event without UP while an arrow is hovered.
						// Hovering is refused while an item is carried, so the page never changes
						// mid-carry.
						if(sobreBauNext){// se estava em cima do > entao vai pra prox. pagina
							sobreBauNext = false;
							ManejaEfeitos.pressMini(false);
							changeBauPag(baupaginaAtual + 1);
						}
						
						if(sobreBauPrev){// se estava em cima do < entao vai pra pagina anterior
							sobreBauPrev = false;
							ManejaEfeitos.pressMini(false);
							changeBauPag(baupaginaAtual - 1);
						}
						
					}else{
						if(temBauNext){
							if(xx >= XIniBauNext && xx <= XfBauNext){
								if(y2 >= YIniBauNext && y2 <= YfBauNext){
									if(!sobreBauNext && !carregando_item){
										sobreBauNext = true;
										ManejaEfeitos.pressMini(true);
									}
									deuClickProx = true;
								}
							}
							
							if(!deuClickProx && sobreBauNext){
								sobreBauNext = false;
								ManejaEfeitos.pressMini(false);
							}
						}
						
						if(temBauPrev){
							if(xx >= XIniBauPrev && xx <= XfBauPrev){
								if(y2 >= YIniBauPrev && y2 <= YfBauPrev){
									if(!sobreBauPrev && !carregando_item){
										sobreBauPrev = true;
										ManejaEfeitos.pressMini(true);
									}
									deuClickAnterior = true;
								}
							}
							
							if(!deuClickAnterior && sobreBauPrev){
								sobreBauPrev = false;
								ManejaEfeitos.pressMini(false);
							}
						}
						
					}
				
							
			}
			
			//====================== Quando vc clica num Forno ================================
			
			deuClick = false;
			// The furnace upgrade is offered only below level 3, and the dialog receives the
			// current level.
			if(exibindo_forno){

				//upgrade do forno

				if(fornoUpgrade < 3){
							if(UP || id==-2){
								if(xx >= Faux31 && xx <= Faux31+destWFaux3){
									if(y2 >= Faux32 && y2 <= Faux32+destHFaux3){
										if(!sobreCompra){
											sobreCompra = true;
											
											ManejaEfeitos.pressMini(true);
										}
										
										deuClick = true;
									}
								}
								
								if(!deuClick && sobreCompra){										
									sobreCompra = false;
									ManejaEfeitos.pressMini(false);
								}		
							}else if(!UP && sobreCompra){									
								sobreCompra = false;
								ManejaEfeitos.pressMini(false);
								MRenderer.DialogUpgrade(13, forno.upgrade);
								
								
							}
							
				}
				
			}
			
			
			
			//====================== Quando vc clica na Bigorna ================================
			
			deuClick = false;
			// The anvil button responds only when enabled, and firing opens a dialog.
			if(exibindo_envil && pode_usar_envil){
				
					if(UP || id==-2){
								
									if(xx >= xEnvb && xx <= xEnvb+destWEnvB){
										if(y2 >= yEnvB && y2 <= yEnvB+destHEnvB){
											if(!sobreCompra){
												sobreCompra = true;
												
												ManejaEfeitos.pressMini(true);
											}
											
											deuClick = true;
										}
									}
									
									if(!deuClick && sobreCompra){										
										sobreCompra = false;
										ManejaEfeitos.pressMini(false);
									}		
								}else if(!UP && sobreCompra){									
									sobreCompra = false;
									ManejaEfeitos.pressMini(false);
									MRenderer.DialogUpgrade(364, 1);
								}
				}
			
			
			
			
			//====================== Quando vc clica na Loja ================================
			
			
			deuClick = false;
			// The sell button responds only when enabled, and firing calls MRenderer.vendeuItem.
			if(exibindo_shop && pode_usar_shop){
				
					if(UP || id==-2){
								
									if(xx >= xEnvb && xx <= xEnvb+destWEnvB){
										if(y2 >= yEnvB && y2 <= yEnvB+destHEnvB){
											if(!sobreCompra){
												sobreCompra = true;
												
												ManejaEfeitos.pressMini(true);
											}
											
											deuClick = true;
										}
									}
									
									if(!deuClick && sobreCompra){										
										sobreCompra = false;
										ManejaEfeitos.pressMini(false);
									}		
								}else if(!UP && sobreCompra){									
									sobreCompra = false;
									ManejaEfeitos.pressMini(false);
									MRenderer.vendeuItem();
								}
				}

			
		
		// Slot handling is skipped while any button is hovered, so a button tap never also picks
		// an item.
		if(!sobreCompra && !botazim1 && !botazim2){
			
			
			// temos 4 linhas: descobrir a linha e a coluna tocadas
			
			int linha = -1;
			int coluna = 0;
			// A pick event on the bin trashes the locked item; jogouLixo takes its locked branch
			// whenever a lock exists.
			if(xx >= Xinilixo1 && y2 >= Yinilixo1 && y2 <= Yflixo1 && UP && id!=-2){
				System.out.println("soltou locked no lixo");
				jogouLixo();
			}
			// Panel hit test: x from one inventory width left of XIni, which covers the narrower
			// side box, to one width right of it.
			if(y_relativo >= 0 && y_relativo <= destHinvent && xx >= XIni - destWinvent && xx <= XIni + destWinvent ){
			
				// Rows are quarter heights tested from the bottom up, so the last match wins. With
				// destHinvent 174 a row is 43 pixels, and y_relativo 100 yields row 3.
				float comecou_linha_relativo = y_relativo;
				float altura_celula_linha = (destHinvent/4);
				
				linha = -1;
				
				if(comecou_linha_relativo <= altura_celula_linha*4)linha = 4;
				if(comecou_linha_relativo <= altura_celula_linha*3)linha = 3;
				if(comecou_linha_relativo <= altura_celula_linha*2)linha = 2;
				if(comecou_linha_relativo <= altura_celula_linha*1)linha = 1;
				if(y_relativo <= 0)linha = -1;
				
				if(linha != -1){
					// With destWinvent 182 a column is 45 pixels wide, so a touch 100 pixels right
					// of XIni is column 3.
					if(xx >= XIni){
						// inventario: 4 colunas
						float resto_x_relativo = (xx-XIni);
						float largura_celula_linha = (destWinvent/4);
						
						coluna = 4;
						
						if(resto_x_relativo <= largura_celula_linha*4)coluna = 4;
						if(resto_x_relativo <= largura_celula_linha*3)coluna = 3;
						if(resto_x_relativo <= largura_celula_linha*2)coluna = 2;
						if(resto_x_relativo <= largura_celula_linha*1)coluna = 1;
						
						// descobriu a linha e a coluna: agora eh soh verificar o que tem la
						if(UP && id!=-2){
							
							System.out.println("Linha "+linha+" , Coluna "+coluna);
							
							// Slot index from 1-based row and column: row 2, column 3 gives 6.
							int pos_local = (linha-1)*4 + (coluna-1);
							slot_changed = pos_local;
							
							//verificar se tocou num item
							if(pos_local < 0 || pos_local >=pagina.length){
								clicouVazio(1, pos_local);
							}else{
								// clicouItem runs first and settles any pending lock; the carried
								// fields are then filled from this slot either way, and the
								// inventory slot itself stays filled.
								if(pagina[pos_local] != 0 || pagina[pos_local] != 0){
									clicouItem(1, pos_local);
								
									box_origem_carregado = 1;
									
									// adiciona o item carregado no topo da tela
									posicao_item_carregado = pos_local;
									item_carregado_id = pagina[pos_local];
									item_carregado_eh_box = pagina_aux[pos_local];
									quantidade_item_carregado = invent.quantidade[posicao_item_carregado];
									book_carregeado = invent.book[posicao_item_carregado];
									durabilidade_item_carregado = invent.durabilidade[posicao_item_carregado];
								
									carregando_item = true;
								}else{
									clicouVazio(1, pos_local);
								}
							}
							
						}
						
						// soltando o item no inventario
						if(!UP && carregando_item){
							System.out.println("SOLTOU ITEM EM Linha "+linha+" , Coluna "+coluna);
							
							int pos_local = (coluna-1) + (linha-1)*4;
							boolean soltou_item;
							
							// A crafting output dropped on an inventory slot: another item or a
							// full stack there rolls the craft back; an empty slot takes one batch
							// of craft.subtract; a matching stack takes the batch if the sum fits
							// 64, else is filled to 64 with the surplus thrown on the ground. With
							// 60 held and a batch of 8, 4 land on the ground.
							if(box_origem_carregado == 2 && posicao_item_carregado < 0 && pos_local >= 0){
								// item craftado solto no inventario
								int pos_craft = posicao_item_carregado*-1 - 1;
								
								if(pos_craft >= 0 && pos_craft < craft.produto_id.length && pos_local >= 0 && pos_local < pagina.length){
									if(invent.quantidade[pos_local] != 0 && (pagina[pos_local] != craft.produto_id[pos_craft] || pagina_aux[pos_local] != craft.produto_eh_box[pos_craft] || invent.quantidade[pos_local] >= 64)){
										System.out.println("Soltou Inv\u00ef\u00bf\u00bdlido nah");
										if(posicao_item_carregado < 0){
											craft.roll_back_craftado();
										}
									}else if(invent.quantidade[pos_local] == 0){
										invent.setItem(pos_local, item_carregado_id, item_carregado_eh_box, craft.subtract[pos_craft], durabilidade_item_carregado, book_carregeado);
										craft.pegou_craftado(craft.subtract[pos_craft], pos_craft);
									}else if(invent.quantidade[pos_local] + craft.subtract[pos_craft] <= 64){
										invent.setItem(pos_local, item_carregado_id, item_carregado_eh_box, invent.quantidade[pos_local] + craft.subtract[pos_craft], durabilidade_item_carregado, book_carregeado);
										craft.pegou_craftado(craft.subtract[pos_craft], pos_craft);
									}else{
										System.out.println("coloca o que d\u00ef\u00bf\u00bd!");
										int diff = craft.subtract[pos_craft] + invent.quantidade[pos_local] - 64;
										
										MRenderer.joga_item_no_chao(item_carregado_id, item_carregado_eh_box, diff, -1, null, -1, -1, true, false);
										
										invent.setItem(pos_local, item_carregado_id, item_carregado_eh_box, 64, durabilidade_item_carregado, book_carregeado);
										craft.pegou_craftado(craft.subtract[pos_craft], pos_craft);
									}
								}
								soltou_item = true;
							}else{
								// Any other source is merged and swapped by soltou_box_1, which
								// reports whether the item was placed.
								soltou_item = soltou_box_1(pos_local);
							}
							
							if(soltou_item){
								releaseItem();
							}
						}
						
					}else{
						
						// box ao lado do inventario: 3 colunas
						float resto_x_relativo = (xx-XIni)+destWbox2;
						// Side-box columns are thirds measured from its left edge, XIni -
						// destWbox2.
						float largura_celula_linha = (destWbox2/3);
						
						coluna = 3;
						
						if(resto_x_relativo <= largura_celula_linha*3)coluna = 3;
						if(resto_x_relativo <= largura_celula_linha*2)coluna = 2;
						if(resto_x_relativo <= largura_celula_linha*1)coluna = 1;
						
						//selecionando um item do crafting?
						if(qual_aba == 0){
							// Cell 9 (row 4, column 1) is skipped on the crafting tab.
							if(!(linha==4 && coluna==1)){
								
								if(UP && id!=-2){
									
									int pos_local = (linha-1)*3 + (coluna-1);
									slot_changed = pos_local;
									
									// Cells 7, 8, 10 and 11 are outputs. Any other cell is a grid
									// slot that is emptied as soon as its item is picked.
									if(pos_local!=7 && pos_local!=8 && pos_local!=10 && pos_local!=11){
										System.out.println("Linha "+linha+" , Coluna "+coluna);
										
										//verificar se tocou num item
										if(pos_local >= 0 && pos_local < craft.pagina.length){
											if(craft.pagina[pos_local] != 0 || craft.pagina[pos_local] != 0){
												clicouItem(2, pos_local);
												
												box_origem_carregado = 2;
												
												posicao_item_carregado = pos_local;
												item_carregado_id = craft.pagina[pos_local];
												book_carregeado = craft.book[pos_local];
												quantidade_item_carregado = craft.quantidade[posicao_item_carregado];
												item_carregado_eh_box = craft.pagina_aux[posicao_item_carregado];
												durabilidade_item_carregado = craft.durabilidade[posicao_item_carregado];
												
												carregando_item = true;
												craft.setItem(pos_local, 0, false, 0, true, -1, null, mi); // tira do crafting
											}else{
												clicouVazio(2, pos_local);
											}
										}
									}else{
										// PEGOU O ITEM SAIDA!
										System.out.println("PEGANDO ITEM CRAFTADO");
										int pegou_craft = 0;
										if(pos_local==8) pegou_craft = 1;
										if(pos_local==10 )pegou_craft = 2;
										if(pos_local==11)pegou_craft = 3;
										
										if(craft.has_produto[pegou_craft]){
											// Output k is carried as position -(k + 1), so output
											// 0 is -1; pre_pegou_craftado is told the batch size
											// before the drop is known.
											int pos_produto = (pegou_craft+1)*-1;// posicoes negativas indicam o resultado do crafting
											clicouItem(2, pos_produto);
											box_origem_carregado = 2;
											
											posicao_item_carregado = pos_produto;
											book_carregeado = null;
											
											item_carregado_id = craft.produto_id[pegou_craft];
											
											quantidade_item_carregado = craft.produto_quant[pegou_craft];
											item_carregado_eh_box = craft.produto_eh_box[pegou_craft];
											carregando_item = true;
											durabilidade_item_carregado = craft.produto_durab[pegou_craft];
											
											craft.pre_pegou_craftado(craft.subtract[pegou_craft], pegou_craft);
										}else{
											clicouVazio(2, (pegou_craft+1)*-1);
										}
									}
								}
								
								// soltando o item 
								if(!UP && carregando_item){
									// Drops are refused on all of row 4 and on row 3 columns 2 and
									// 3, which covers the outputs and cell 9.
									if(linha != 4 && (linha != 3 || (coluna != 2 && coluna != 3))){
										
										System.out.println("SOLTOU ITEM NO BOX DE CRAFTING");
										
										System.out.println("Linha "+linha+" , Coluna "+coluna);
										
										int pos_local = (linha-1)*3 + (coluna-1);
										
										// as posicoes 0, 3 e 6 so aceitam itens equipaveis
										boolean SLOT_LIVRE = (pos_local != 0 && pos_local != 3 && pos_local != 6) || craft.podeEquipar(pos_local, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado);
										
										// Cells 0, 3 and 6 start free only for what
										// craft.podeEquipar accepts; every other cell starts free.
										boolean nao_pode_armadura;
										// For a move within the grid, the check is whether the
										// destination's item may go back into the source cell,
										// since the two swap; otherwise whether the carried item
										// fits the destination.
										if(box_origem_carregado == 2){
											nao_pode_armadura = pos_local >= 0 && pos_local < craft.pagina.length && !podeArmadura(posicao_item_carregado, craft.pagina[pos_local], craft.pagina_aux[pos_local]);
										}else{
											nao_pode_armadura = !podeArmadura(pos_local, item_carregado_id, item_carregado_eh_box);
										}
										if(nao_pode_armadura){
											SLOT_LIVRE = false;
										}
										
										// Outputs, with negative positions, are not placed here;
										// they fall through to the drop handling below and are
										// rolled back.
										if(posicao_item_carregado >= 0){
											if(SLOT_LIVRE){
												// On an empty destination a grid-to-grid move splits
												// via abre_contagem: 10 carried ends as 5 at the
												// source and 5 at the destination, and a
												// non-stackable stack is cut to one unit first. The
												// split commits at once, so contando stays false and
												// the swap below still runs.
												if(merge_objetos(2, pos_local) && box_origem_carregado == 2 && pos_local != posicao_item_carregado){
													abre_contagem(false, 2, pos_local, true);
												}
												
												if(!contando){
													soltou_item_box2(pos_local);
												}
												
												releaseItem();
											}
										}else{
											System.out.println("soltou inv\u00ef\u00bf\u00bdlido!");
										}
										
									}else if(box_origem_carregado == 2 && posicao_item_carregado < 0 ){
										// Dropping a carried output back onto the output area only
										// runs the double-tap test.
										soltouMsmlocal();
									}
								}
							}
							
						}else if(qual_aba == 2){// bau
							
							// Picks are ignored while a page arrow is hovered. The page is
							// recorded so a drop after a page change can send the item home.
							if(UP && id!=-2){
								
								int pos_local = (linha-1)*3 + (coluna-1);
								slot_changed = pos_local;
								
								//verificar se tocou num item
								if(pos_local >= 0 && pos_local < baupagina.length){
									if(baupagina[pos_local] != 0 || baupagina[pos_local] != 0){
										if(!sobreBauNext && !sobreBauPrev){
											clicouItem(2, pos_local);
											
											// guarda a pagina de onde o item saiu
											paginabaucarregado = baupaginaAtual;
											
											box_origem_carregado = 2;
											
											posicao_item_carregado = pos_local;
											item_carregado_id = baupagina[pos_local];
											quantidade_item_carregado = bauquantidade[posicao_item_carregado];
											item_carregado_eh_box = baupagina_aux[posicao_item_carregado];
											book_carregeado = baubook[pos_local];
											carregando_item = true;
											durabilidade_item_carregado = baudurab[posicao_item_carregado];
											
											BauManager.setItem(bau, pos_local, 0, false, 0, -1, null, paginabaucarregado); // tira do bau
										}
									}else{
										clicouVazio(2, pos_local);
									}
								}
							}
							
							if(!UP && carregando_item){
								
								System.out.println("SOLTOU ITEM NO BAU");
								
								System.out.println("Linha "+linha+" , Coluna "+coluna);
								
								int pos_local = (linha-1)*3 + (coluna-1);
								
								boolean soltou_msm_local = false;
								// The same slot on the same page runs the double-tap test instead
								// of a swap.
								if(box_origem_carregado == 2 && pos_local == posicao_item_carregado && paginabaucarregado == baupaginaAtual){// soltou no msm lugar e a pagina nao mudou?
									soltou_msm_local = soltouMsmlocal();
								}
								
								boolean SO_SOlTA = true;
								// The page changed since the pick: only clicouVazio's lock
								// handling runs, and the invalid-drop handling below returns the
								// item to paginabaucarregado.
								if(box_origem_carregado == 2 && paginabaucarregado != baupaginaAtual){
									System.out.println("BUG FIX");
									clicouVazio(2, pos_local); // a pagina do bau mudou desde que o item foi pego
									SO_SOlTA = false;
								}
								
								// Merging first lets a matching stack be absorbed into the carried
								// one before the swap.
								if(!soltou_msm_local && SO_SOlTA){
									merge_objetos(2, pos_local);
									soltou_item_boxBaus(pos_local);
								}
							}
							
						}else if(qual_aba == 3){// forno
							
							// Furnace cells in use: 1 (row 1) and 7 (row 3) as inputs, and 11 (row
							// 4, column 3) as the output.
							if((linha==1 && coluna==2) || (linha==3 && coluna==2) || (linha==4 && coluna==3)){
								
								if(UP && id!=-2){
									if(linha!=4 || coluna!=3){
										System.out.println("Linha "+linha+" , Coluna "+coluna);

										int pos_local = (linha-1)*3 + (coluna-1);
										slot_changed = pos_local;

										//verificar se tocou num item
										if(pos_local >= 0 && pos_local < fornopagina.length){
											if(fornopagina[pos_local] != 0 || fornopagina[pos_local] != 0){
												clicouItem(2, pos_local);

												box_origem_carregado = 2;
												posicao_item_carregado = pos_local;
												item_carregado_id = fornopagina[pos_local];
												quantidade_item_carregado = fornoquantidade[posicao_item_carregado];
												item_carregado_eh_box = fornopagina_aux[posicao_item_carregado];
												book_carregeado = fornobook[pos_local];
												carregando_item = true;
												durabilidade_item_carregado = fornodurab[posicao_item_carregado];

												FornoManager.setItem(forno, pos_local, 0, false, 0, -1, null); // tira do forno
											}else{
												clicouVazio(2, pos_local);
											}
										}
									}else{
										System.out.println("PEGANDO ITEM SMELTADO!");
										
										// The output can be picked only with no lock pending, and
										// its slot is not emptied here. Specific output ids award
										// achievements the first time they are taken.
										if(11 <fornopagina.length ){
											if(fornopagina[11] != 0 && !locked_algum){ // Nao deixa pegar o item se tem algo locked
												clicouItem(2, 11);
												box_origem_carregado = 2;
												
												posicao_item_carregado = 11;
												book_carregeado = null;
												
												item_carregado_id = fornopagina[11];
												
												quantidade_item_carregado = fornoquantidade[posicao_item_carregado];
												item_carregado_eh_box = fornopagina_aux[posicao_item_carregado];
												carregando_item = true;
												durabilidade_item_carregado = fornodurab[posicao_item_carregado];
												
												if(!Achievements.jaFezO(24) && item_carregado_id == 2 && !item_carregado_eh_box)Achievements.fezO(24);
												if(!Achievements.jaFezO(21) && OtherTipos.isAlimento(item_carregado_id) != -1 && !item_carregado_eh_box)Achievements.fezO(21);
												if(!Achievements.jaFezO(92) && item_carregado_id == 355 && !item_carregado_eh_box)Achievements.fezO(92);
												if(!Achievements.jaFezO(122) && item_carregado_id == 82 && !item_carregado_eh_box)Achievements.fezO(122);
												if(!Achievements.jaFezO(123) && item_carregado_id == 473 && !item_carregado_eh_box)Achievements.fezO(123);
												
												if(!Achievements.jaFezO(22) && !item_carregado_eh_box && (item_carregado_id == 25 || item_carregado_id == 26 || item_carregado_id == 7)){
													Achievements.fezO(22);
												}
												
											}else{
												clicouVazio(2, 11); // falha - lock
											}
										}
										
										// Reset so the trailing lock release also runs for output
										// taps.
										slot_changed = -1000;
									}
								}
								
								if(!UP && carregando_item){
									
									System.out.println("soltou item no forno!");
									if(linha==1 && coluna==2 || linha==3 && coluna==2 ){
										
										System.out.println("SOLTOU ITEM NO FORNO");
										
										System.out.println("Linha "+linha+" , Coluna "+coluna);
										
										int pos_local = (linha-1)*3 + (coluna-1);
										
										boolean SO_SOlTA;
										
										// A drop on its own cell is placed only when it is not
										// taken as a double tap, and the output may only go to an
										// empty input cell.
										if(box_origem_carregado == 2 && pos_local == posicao_item_carregado){
											SO_SOlTA = !soltouMsmlocal(); // verifica se NAO soltou no msmo lugar
										}else{
											// o item pronto nao pode ir para um slot ocupado
											SO_SOlTA = box_origem_carregado != 2 || posicao_item_carregado != 11 || fornopagina[pos_local] == 0;
										}
										
										if(SO_SOlTA){
											merge_objetos(2, pos_local);
											soltou_item_boxForno(pos_local);
										}
										
										releaseItem();
										
									}else if(box_origem_carregado == 2 && posicao_item_carregado == 11){
										soltouMsmlocal();
									}
								}
							}
							
						}else if(qual_aba == 4){// bigorna
							
							// Anvil cells in use: 4 (row 2, column 2) as input and 11 as output.
							if((linha==2 && coluna==2) || (linha==4 && coluna==3)){
								
								if(UP && id!=-2){
									if(linha!=4 || coluna!=3){
										System.out.println("Linha "+linha+" , Coluna "+coluna);

										int pos_local = (linha-1)*3 + (coluna-1);
										slot_changed = pos_local;

										//verificar se tocou num item
										if(pos_local >= 0 && pos_local < envilpagina.length){
											if(envilpagina[pos_local] != 0 || envilpagina[pos_local] != 0){
												clicouItem(2, pos_local);

												box_origem_carregado = 2;
												posicao_item_carregado = pos_local;
												item_carregado_id = envilpagina[pos_local];
												quantidade_item_carregado = envilquantidade[posicao_item_carregado];
												item_carregado_eh_box = envilpagina_aux[posicao_item_carregado];
												book_carregeado = envilbook[pos_local];
												carregando_item = true;
												durabilidade_item_carregado = envildurab[posicao_item_carregado];

												EnvilManager.setItem(pos_local, 0, false, 0, -1, null); // tira da bigorna
											}else{
												clicouVazio(2, pos_local);
											}
										}
									}else{
										System.out.println("PEGANDO ITEM CONSERTADO!");
										
										if(11 <envilpagina.length ){
											if(envilpagina[11] != 0 && !locked_algum){ // Nao deixa pegar o item se tem algo locked
												clicouItem(2, 11);
												box_origem_carregado = 2;
												
												posicao_item_carregado = 11;
												book_carregeado = null;
												
												item_carregado_id = envilpagina[11];
												
												quantidade_item_carregado = envilquantidade[posicao_item_carregado];
												item_carregado_eh_box = envilpagina_aux[posicao_item_carregado];
												carregando_item = true;
												durabilidade_item_carregado = envildurab[posicao_item_carregado];
												
											}else{
												clicouVazio(2, 11); // falha - lock
											}
										}
										
										slot_changed = -1000;
									}
								}
								
								if(!UP && carregando_item){

									System.out.println("soltou item no envil!");
									if(linha==2 && coluna==2 ){

										System.out.println("SOLTOU ITEM NO ENVIL");

										System.out.println("Linha "+linha+" , Coluna "+coluna);

										int pos_local = (linha-1)*3 + (coluna-1);

										boolean SO_SOlTA = false;

										// Here SO_SOlTA true skips placement: it comes from the
										// same-cell double-tap result, or from the output meeting
										// an occupied cell. releaseItem runs in every case.
										if(box_origem_carregado == 2 && pos_local == posicao_item_carregado){
											SO_SOlTA = soltouMsmlocal(); 
										}else{
											// o item pronto nao pode ir para um slot ocupado
											if(box_origem_carregado == 2 && posicao_item_carregado == 11 && pos_local >=0 && pos_local < envilpagina.length && envilpagina[pos_local] != 0)SO_SOlTA = true;
										}

										if(!SO_SOlTA){
											merge_objetos(2, pos_local);
											soltou_item_boxEnvil(pos_local);
										}
										
										releaseItem();
										
									}else if(box_origem_carregado == 2 && posicao_item_carregado == 11){
										soltouMsmlocal();
									}
								}
							}
							
						}else if(qual_aba == 5){// loja
							
							// The shop uses the anvil's layout: input cell 4, output cell 11, with
							// the same skip-when-true SO_SOlTA.
							if((linha==2 && coluna==2) || (linha==4 && coluna==3)){
								
								if(UP && id!=-2){
									if(linha!=4 || coluna!=3){
										System.out.println("Linha "+linha+" , Coluna "+coluna);

										int pos_local = (linha-1)*3 + (coluna-1);
										slot_changed = pos_local;

										//verificar se tocou num item
										if(pos_local >= 0 && pos_local < shoppagina.length){
											if(shoppagina[pos_local] != 0 || shoppagina[pos_local] != 0){
												clicouItem(2, pos_local);

												box_origem_carregado = 2;
												posicao_item_carregado = pos_local;
												item_carregado_id = shoppagina[pos_local];
												quantidade_item_carregado = shopquantidade[posicao_item_carregado];
												item_carregado_eh_box = shoppagina_aux[posicao_item_carregado];
												book_carregeado = shopbook[pos_local];
												carregando_item = true;
												durabilidade_item_carregado = shopdurab[posicao_item_carregado];

												ShopManager.setItem(pos_local, 0, false, 0, -1, null); // tira da loja
											}else{
												clicouVazio(2, pos_local);
											}
										}
									}else{
										System.out.println("PEGANDO ITEM CONSERTADO!");
										
										if(11 <shoppagina.length ){
											if(shoppagina[11] != 0 && !locked_algum){ // Nao deixa pegar o item se tem algo locked
												clicouItem(2, 11);
												box_origem_carregado = 2;
												
												posicao_item_carregado = 11;
												book_carregeado = null;
												
												item_carregado_id = shoppagina[11];
												
												quantidade_item_carregado = shopquantidade[posicao_item_carregado];
												item_carregado_eh_box = shoppagina_aux[posicao_item_carregado];
												carregando_item = true;
												durabilidade_item_carregado = shopdurab[posicao_item_carregado];
												
											}else{
												clicouVazio(2, 11); // falha - lock
											}
										}
										
										slot_changed = -1000;
									}
								}
								
								if(!UP && carregando_item){

									System.out.println("soltou item no envil!");
									if(linha==2 && coluna==2 ){

										System.out.println("SOLTOU ITEM NO SHOP");

										System.out.println("Linha "+linha+" , Coluna "+coluna);

										int pos_local = (linha-1)*3 + (coluna-1);

										boolean SO_SOlTA = false;

										if(box_origem_carregado == 2 && pos_local == posicao_item_carregado){
											SO_SOlTA = soltouMsmlocal(); 
										}else{
											// o item pronto nao pode ir para um slot ocupado
											if(box_origem_carregado == 2 && posicao_item_carregado == 11 && pos_local >=0 && pos_local < shoppagina.length && shoppagina[pos_local] != 0)SO_SOlTA = true;
										}

										if(!SO_SOlTA){
											merge_objetos(2, pos_local);
											soltou_item_boxShop(pos_local);
										}
										
										releaseItem();
										
									}else if(box_origem_carregado == 2 && posicao_item_carregado == 11){
										soltouMsmlocal();
									}
								}
							}
						}
					}
				}
			}
		}

		
		
		// pegando item de algum box lateral
		if(UP && id!=-2){
			// gui1.tocando gives -1 off its slots; otherwise its 1-based value goes to
			// gui1.setItem as-is and, minus one, into its arrays. The gui1 slot is emptied on
			// pick.
			int local_cont = gui1.tocando(xx, y2);
			if(local_cont!= -1){
				System.out.println("PEGOU ITEM De algum BOX Lateral");
				
				if(gui1.has_item_box[local_cont-1]){
					clicouItem(3, local_cont);
				
					// adiciona o item carregado no topo da tela
					box_origem_carregado = 3;
					
					posicao_item_carregado = local_cont;
					item_carregado_id = gui1.item_box[local_cont-1];
					item_carregado_eh_box = gui1.is_block_box[local_cont-1];
					quantidade_item_carregado = gui1.quant_box[local_cont-1];
					durabilidade_item_carregado = gui1.durab_box[local_cont-1];
					book_carregeado = gui1.book[local_cont-1];
					
					gui1.setItem(local_cont, false, 0, false, 0, -1, null);
				
					carregando_item = true;
					
					slot_changed = local_cont-1;
				}else{
					clicouVazio(3, local_cont);
				}
			}
		}
		
		// VERIFICAR SE SOLTOU NUM BOX LATERAL
		if(!UP && carregando_item){
			
			// Drop handling for gui1 targets, the bin and invalid spots; it runs for every origin
			// after the tab-specific code above.
			boolean soltou_item;
			
			// A crafting output dropped on a gui1 slot is accepted only when the slot is empty or
			// holds the same id and kind. Empty takes one batch; a matching stack under 64 grows
			// by the batch with anything above 64 thrown on the ground (50 held, batch 20: 64
			// kept, 6 thrown); a full stack rolls the craft back.
			if(box_origem_carregado == 2 && posicao_item_carregado < 0 && qual_aba==0){// item craftado: verifica se soltou num local que cabe
				
				int pos_local = posicao_item_carregado*-1 - 1;// volta a posicao negativa para o indice do produto
				
				int local_cont = gui1.tocando(xx, y2);
				if(local_cont!= -1){
					System.out.println("SOLTOU craft em algum BOX lateral");
					
					int box_lateral = local_cont-1;
					
					if(!gui1.has_item_box[box_lateral] || gui1.item_box[box_lateral]== craft.produto_id[pos_local] && gui1.is_block_box[box_lateral]== craft.produto_eh_box[pos_local]){
						
						if(!gui1.has_item_box[box_lateral]){// se vazio
							gui1.setItem(local_cont, item_carregado_eh_box, item_carregado_id, BlocosTipos.ehEscada(item_carregado_id)!=0,  craft.subtract[pos_local], durabilidade_item_carregado, book_carregeado);
							craft.pegou_craftado(craft.subtract[pos_local],pos_local);
						}else{// ja tem o mesmo item
							
							int max_afod = gui1.quant_box[box_lateral] + craft.subtract[pos_local];
							
							if(gui1.quant_box[box_lateral] < 64){
								if(max_afod <= 64){
									gui1.setItem(local_cont, item_carregado_eh_box, item_carregado_id, BlocosTipos.ehEscada(item_carregado_id)!=0,  gui1.quant_box[box_lateral] + craft.subtract[pos_local], durabilidade_item_carregado, book_carregeado);
									craft.pegou_craftado(craft.subtract[pos_local], pos_local);
								}else{
									// o que passar de 64 vai pro chao
									int diff = craft.subtract[pos_local] + gui1.quant_box[box_lateral] - 64;

									MRenderer.joga_item_no_chao(item_carregado_id, item_carregado_eh_box, diff, -1, null, -1, -1, true, false);

									gui1.setItem(local_cont, item_carregado_eh_box, item_carregado_id, BlocosTipos.ehEscada(item_carregado_id)!=0, 64, durabilidade_item_carregado, book_carregeado);
									craft.pegou_craftado(craft.subtract[pos_local], pos_local);
								}
							}else{
								craft.roll_back_craftado();
							}
						}
						
						soltou_item = true;
					}else{
						soltou_item = false;
					}
				}else{
					soltou_item = false;
				}
				
			}else{
				
				int local_cont = gui1.tocando(xx, y2);
				if(local_cont!= -1){
					System.out.println("SOLTOU ITEM em algum BOX");
					
					boolean solta_aqui = true;
					// The same gui1 slot runs the double-tap test instead of a swap.
					if(box_origem_carregado == 3 && posicao_item_carregado == local_cont){
						solta_aqui = !soltouMsmlocal();
					}
				
					if(solta_aqui){
						
						// After a full merge the target slot is empty, so the swap below writes an
						// empty slot back to the source.
						merge_objetos(3, local_cont);
						
						// soltou_item stays true unless a container refused the target's item, in
						// which case the carried item is not placed and goes back home below.
						if(!contando){
							
							int box_lateral = local_cont-1;
							
							// troca: o item do box lateral vai para a origem do item carregado
							if(box_origem_carregado == 1){
								// Swap: the gui1 slot's current contents go to the inventory
								// source.
								invent.setItem(posicao_item_carregado, gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
							}
							
							if(box_origem_carregado == 2){
								
								if(qual_aba == 0){
									if(podeArmadura(posicao_item_carregado, gui1.item_box[box_lateral], gui1.is_block_box[box_lateral])){
										craft.setItem(posicao_item_carregado, gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], true, gui1.durab_box[box_lateral], gui1.book[box_lateral], mi);
										soltou_item = true;
									}else{
										soltou_item = false;
									}
								}else if(qual_aba == 2){
									BauManager.setItem(bau, posicao_item_carregado,gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral], baupaginaAtual);
									soltou_item = true;
								}else if(qual_aba == 3){
									// Output cell 11 only swaps with an empty gui1 slot or one
									// holding the same id; the manager's setItem result decides
									// the rest.
									if(!gui1.has_item_box[box_lateral] || gui1.item_box[box_lateral] == item_carregado_id || posicao_item_carregado != 11){
										soltou_item = FornoManager.setItem(forno, posicao_item_carregado,gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
									}else{
										soltou_item = false;
									}
								}else if(qual_aba == 4){
									if(!gui1.has_item_box[box_lateral] || gui1.item_box[box_lateral] == item_carregado_id || posicao_item_carregado != 11){
										soltou_item = EnvilManager.setItem(posicao_item_carregado,gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
									}else{
										soltou_item = false;
									}
								}else if(qual_aba == 5){
									if(!gui1.has_item_box[box_lateral] || gui1.item_box[box_lateral] == item_carregado_id || posicao_item_carregado != 11){
										soltou_item = ShopManager.setItem(posicao_item_carregado,gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
									}else{
										soltou_item = false;
									}
								}else{
									soltou_item = true;
								}
							}else{
								soltou_item = true;
							}
							
							// A gui1-to-gui1 swap writes the target's old contents into the source
							// slot.
							if(box_origem_carregado == 3){
								gui1.setItem(posicao_item_carregado, gui1.is_block_box[box_lateral], gui1.item_box[box_lateral], gui1.is_escada_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
							}
							
							// coloca o item carregado no slot viavel
							if(soltou_item){
								gui1.setItem(local_cont, item_carregado_eh_box, item_carregado_id, BlocosTipos.ehEscada(item_carregado_id)!=0, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
							}
						}else{
							soltou_item = true;
						}
					}else{
						soltou_item = true;
					}
				
				}else{
					soltou_item = false;
				}
				
			}
			
			//verificar se jogou lixo
			if(xx >= Xinilixo1 && y2 >= Yinilixo1 && y2 <= Yflixo1){
				
				// The bin counts regardless of what was decided above; jogouLixo throws the item
				// at MRenderer.last_pos.
				System.out.println("SOLTOU ITEM NO LIXO!");
				jogouLixo();
				soltou_item = true;
			}
			
			
			//verificar se tem como soltar aqui
			if(!soltou_item){
				
				// Unplaced items go back to their source. Inventory picks need nothing, since
				// their slot was never emptied, and chest items return to the page they came from.
				System.out.println("SOLTOU ITEM EM LOCAL INVALIDO! RETONRA PRA POSICAO ANTERIOR");
				
				if(box_origem_carregado == 2){
						
						if(qual_aba == 0){
							if(posicao_item_carregado < 0){// soltou um craft em local invalido: volta o craft pra quantidade original
								System.out.println("soltou item craftado em local invalido");
								craft.roll_back_craftado();
							}else{
								craft.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado, mi);
							}
						}else if(qual_aba == 2){
							BauManager.setItem(bau, posicao_item_carregado, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado, paginabaucarregado);
						}else if(qual_aba == 3){
							FornoManager.setItem(forno, posicao_item_carregado, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
						}else if(qual_aba == 4){
							EnvilManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
						}else if(qual_aba == 5){
							ShopManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
						}
						
				}
				
				if(box_origem_carregado == 3){// retorna pra antiga posicao o item da lateral
					boolean hasescada = false;
					if(item_carregado_eh_box)hasescada = BlocosTipos.ehEscada(item_carregado_id)!=0;
					
					gui1.setItem(posicao_item_carregado, item_carregado_eh_box, item_carregado_id, hasescada, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			}
			
			// Every drop event ends the carry, whatever happened to the item.
			releaseItem();
			
		}
		
		// Tracks the touch so the carried item is drawn under it.
		if(carregando_item){
			x = (int) xx;
			y = yi;
		}
			
			/* ------------------------------------ Se estiver contando itens ------------------------------ */
			
					
		}else{
			// Counter mode: hover flags are recomputed on every event.
			SobreMinus = false;
			SobreMais = false;
			// x_slider is the knob's left edge when the touch is at its centre.
			float x_slider = xx - destWslider/2;
			if(mexendo_slider){
				if(x_slider >= Xinislider - destWslider/2 && x_slider <= Xfslider + destWslider/2 && y2 >= Yslider && y2 <= Yfslider){// area do slider
					
					// Crafting outputs count in whole batches: with a batch of 4 and a raw count
					// of 10, the count becomes 8.
					if(contando_posicao_item_carregado < 0){// se for de crafting, conta em multiplos do subtract

							System.out.println("aqui!");
							int item_craft = -1*(contando_posicao_item_carregado) - 1;
							
							// Raw count is pixels past Xinislider over pixels per unit: 47 pixels
							// at 4.7 per unit gives 10, then clamped to 0 through the maximum.
							quantidade_atual_contada = (int) ((x_slider-Xinislider)/xzao_aux);
							
							quantidade_atual_contada = (quantidade_atual_contada/craft.subtract[item_craft])*craft.subtract[item_craft];
							
							if(quantidade_atual_contada <= 0) quantidade_atual_contada = 0;
							if(quantidade_atual_contada >= quantidade_atual) quantidade_atual_contada = quantidade_atual;
					
					}else{
						quantidade_atual_contada = (int) ((x_slider-Xinislider)/xzao_aux);

						if(quantidade_atual_contada <= 0)quantidade_atual_contada = 0;
						if(quantidade_atual_contada >= quantidade_atual) quantidade_atual_contada = quantidade_atual;
					
					}
					
					// Stamps the press time for the quick-tap test on the next event.
					if(UP && id!=-2)click = System.nanoTime();
					
					// toque rapido: arredonda para um quarto do total
					if(!UP && contando_posicao_item_carregado >= 0 && quantidade_atual >= 4){
						// A tap of 150 ms or less snaps the count to a quarter of the maximum: a
						// maximum of 20 gives quarters of 5, so 12 becomes 5 * rint(2.4) = 10.
						// Requiring a maximum of at least 4 keeps the quarter above zero. Crafting
						// outputs are excluded.
						System.out.println("arredondou!");
						click = (System.nanoTime() - click)/1000000.0f;
						if(click <= 150){
							if(quantidade_atual_contada > 0){
								if(quantidade_atual_contada < quantidade_atual){
									int quarto = quantidade_atual /4;
									quantidade_atual_contada = quarto * (int) Math.rint((float)quantidade_atual_contada/ quarto);
								}
							}
						}
					}
				}
				
				// botao ok
				if(xx >= XIni_bot_cont && xx <= XIni_bot_cont+destWbotao && y2 >= YIni_bot_cont && y2 <= YIni_bot_cont+destHbotao){
					// Releasing on OK commits through contou.
					sobre_ok_contando = true;
					if(!UP)contou();
				}else{
					sobre_ok_contando = false;
				}
				
				// Minus and plus act on events without UP, stepping by one batch for outputs and
				// by one otherwise, only while the count is above zero or below the maximum
				// respectively.
				if(xx >= XIniBotMinus && xx <= XIniBotMinus + destWbot_cont){
					if(y2 >= YIniBotMinus && y2 <= YIniBotMinus + destHbot_cont){
						SobreMinus = true;
						
						if(!UP){
							SobreMinus = false;
							if(quantidade_atual_contada > 0){
								if(contando_posicao_item_carregado < 0){
									// item craftado diminui de subtract em subtract
									quantidade_atual_contada = quantidade_atual_contada - craft.subtract[-1*contando_posicao_item_carregado - 1];
								}else{
									quantidade_atual_contada--;
								}
							}					
						}
					}
				}
				
				if(xx >= XIniBotMais && xx <= XIniBotMais + destWbot_cont){
					if(y2 >= YIniBotMais && y2 <= YIniBotMais + destHbot_cont){
						SobreMais = true;
						
						if(!UP){
							SobreMais = false;
							if(quantidade_atual_contada < quantidade_atual){
								if(contando_posicao_item_carregado < 0){
									// item craftado aumenta de subtract em subtract
									quantidade_atual_contada =quantidade_atual_contada +  craft.subtract[-1*contando_posicao_item_carregado - 1];
								}else{
									quantidade_atual_contada++;
								}
							}
						}
					}
				}
			}
			
			// A pick event in counter mode arms the slider for the following moves.
			if(UP && id!=-2){
				mexendo_slider = true;
			}
			
			// Counter events never count as slot hits, so the trailing check drops any lock.
			slot_changed = -1000;
		}
	
		
		// A pick event that touched no slot cancels the lock.
		if(slot_changed == -1000 && UP && id!=-2){
			System.out.println("\u00ef\u00bf\u00bd clicou em nenhum lugar v\u00ef\u00bf\u00bdlido!");
			releaseLockedItem();
		}
		return false;
		
	}

  
  
  /**
   * Scans the inventory in slot order for the first non-block slot holding arrows and returns that
   * id; with gasta set outside creative mode one arrow is removed. Returns 0 when none is found.
   */
  public int gastaFlecha(boolean gasta){

    int QE=invent.pagina.length;
    
	  for(int i=0;i<QE;i++){

        if(invent.pagina_aux[i]!=false)continue; //caso seja bloco

        if(OtherTipos.ehFlecha(invent.pagina[i]) && invent.quantidade[i]>0){
            int ret=invent.pagina[i];


            if(gasta && !MRenderer.CRIATIVO){
                invent.subtractItem(i,1);
            }

      	  return ret;
        }
	  }
	  return 0; //nao tem flecha

  }

    /**
     * Commits the counter's chosen amount. For gui1 and inventory destinations it is taken from
     * crafting output -(source) - 1: an empty slot takes all of it; a matching stackable slot
     * takes it if the sum fits 64, else only up to 64. With 50 held and 20 chosen, 14 are taken
     * and 64 stored.
     */
    private void contou(){


        mexendo_slider = false;

        contando = false;
        sobre_ok_contando = false;

        boolean aux_is_escada;
        //posicoes negativas de origem indicam o item craftado (contando_posicao_item_carregado * -1 - 1)
        if (contando_box_dest == 3) {
            aux_is_escada = ehEscada(contando_item_carregado_id,contando_item_carregado_eh_box);
            // Only gui1 slots 1 to 4 are written; any other destination number changes nothing.
            if(contando_posicao_item_carregado_dest >= 1 && contando_posicao_item_carregado_dest <= 4) {
                if (!gui1.has_item_box[contando_posicao_item_carregado_dest - 1]) {
                    gui1.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_eh_box, contando_item_carregado_id, aux_is_escada, quantidade_atual_contada, contando_durabilidade_item_carregado, null);
                    craft.pegou_craftado(quantidade_atual_contada,contando_posicao_item_carregado * -1 - 1);
                } else {
                    //o item ja tem alguma coisa

                    if (contando_item_carregado_eh_box || OtherTipos.isColecionavel(contando_item_carregado_id)) {

                        if (gui1.quant_box[contando_posicao_item_carregado_dest - 1] < 64) {
                            //ja tinha item_box aqui
                            if (gui1.quant_box[contando_posicao_item_carregado_dest - 1] + quantidade_atual_contada <= 64) {
                                int q = gui1.quant_box[contando_posicao_item_carregado_dest - 1] + quantidade_atual_contada;

                                gui1.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_eh_box, contando_item_carregado_id, aux_is_escada, q, contando_durabilidade_item_carregado, null);

                                craft.pegou_craftado(quantidade_atual_contada,contando_posicao_item_carregado * -1 - 1);

                            } else {
                                //so pega o que cabe ate 64
                                craft.pegou_craftado(64 - gui1.quant_box[contando_posicao_item_carregado_dest - 1], contando_posicao_item_carregado * -1 - 1);

                                gui1.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_eh_box, contando_item_carregado_id, aux_is_escada, 64, contando_durabilidade_item_carregado, null);
                            }
                        }
                    }
                }
            }
        }
        if (contando_box_dest == 1) {
            if (invent.pagina[contando_posicao_item_carregado_dest] == 0) {
                //NAO TEM ITEM NO INVENTARIO (player)
                invent.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, quantidade_atual_contada, contando_durabilidade_item_carregado, null);

                craft.pegou_craftado(quantidade_atual_contada,contando_posicao_item_carregado * -1 - 1);
            } else {
                //ITEM NO INVENTARIO (player)

                if (contando_item_carregado_eh_box || OtherTipos.isColecionavel(contando_item_carregado_id)) {

                    if (invent.quantidade[contando_posicao_item_carregado_dest] < 64) {
                        //ja tinha item aqui
                        if (invent.quantidade[contando_posicao_item_carregado_dest] + quantidade_atual_contada <= 64) {

                            int q = invent.quantidade[contando_posicao_item_carregado_dest] + quantidade_atual_contada;

                            invent.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, q, contando_durabilidade_item_carregado, null);

                            craft.pegou_craftado(quantidade_atual_contada,contando_posicao_item_carregado * -1 - 1);

                        } else {
                            //so pega o que cabe ate 64
                            craft.pegou_craftado((64 - invent.quantidade[contando_posicao_item_carregado_dest]),contando_posicao_item_carregado * -1 - 1);

                            invent.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, 64, contando_durabilidade_item_carregado, null);
                        }
                    }
                }
            }


        }
        // Grid destination: the source keeps the remainder quantidade_atual minus the count, and
        // the grid cell gets the count. From an inventory stack of 12 with 5 chosen, 7 stay and 5
        // move.
        if (contando_box_dest == 2) {

            int Xzap = quantidade_atual - quantidade_atual_contada;
            if (contando_box_origem == 1) {

                invent.setItem(contando_posicao_item_carregado, contando_item_carregado_id, contando_item_carregado_eh_box, Xzap, contando_durabilidade_item_carregado, null);
                craft.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, quantidade_atual_contada, true, contando_durabilidade_item_carregado, null, mi);


            }
            if (contando_box_origem == 2) {

                if (contando_posicao_item_carregado < 0) {
                    craft.pegou_craftado(quantidade_atual_contada,contando_posicao_item_carregado * -1 - 1);

                }
                if (contando_posicao_item_carregado >= 0) {
                    craft.setItem(contando_posicao_item_carregado, contando_item_carregado_id, contando_item_carregado_eh_box, Xzap, false, contando_durabilidade_item_carregado, null, mi);
                }
                craft.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, quantidade_atual_contada, true, contando_durabilidade_item_carregado, null, mi);

            }
            if (contando_box_origem == 3) {
                craft.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, quantidade_atual_contada, true, contando_durabilidade_item_carregado, null, mi);

                aux_is_escada=false;
                if(contando_item_carregado_eh_box ) {
                    aux_is_escada = BlocosTipos.ehEscada(contando_item_carregado_id)!=0;
                }
                gui1.setItem(contando_posicao_item_carregado, contando_item_carregado_eh_box, contando_item_carregado_id, aux_is_escada, Xzap, contando_durabilidade_item_carregado, null);


            }
        }


    }


    /**
     * Splits a stack of more than one in three ways: non-stackable items move exactly one unit at
     * once; pela_metade moves half at once and the carried stack keeps the larger half (11 gives 5
     * moved, 6 kept); otherwise the counter opens at the full amount for manual choice. A stack of
     * one does nothing.
     */
    private void abre_contagem(boolean jogando_no_lixo, int contando_box_dest, int contando_posicao_item_carregado_dest, boolean pela_metade){
        if(quantidade_item_carregado > 1){
            if(!item_carregado_eh_box && !OtherTipos.isColecionavel(item_carregado_id)){
                //item que nao empilha: vai um so
                quantidade_item_carregado = 1;
                quantidade_atual = quantidade_item_carregado;
                quantidade_atual_contada = quantidade_item_carregado;
                this.jogando_no_lixo = jogando_no_lixo;
                contando_box_origem = box_origem_carregado;
                contando_posicao_item_carregado = posicao_item_carregado;
                contando_item_carregado_id = item_carregado_id;
                contando_durabilidade_item_carregado = durabilidade_item_carregado;
                contando_item_carregado_eh_box = item_carregado_eh_box;
                this.contando_box_dest = contando_box_dest;
                this.contando_posicao_item_carregado_dest = contando_posicao_item_carregado_dest;
                contou();
            }else if(!pela_metade){
                //abre o slider para escolher a quantidade
                System.out.println("abriu opcao de contar para objeto carregado");
                contando = true;
                quantidade_atual = quantidade_item_carregado;
                quantidade_atual_contada = quantidade_item_carregado;
                xzao_aux = (float) Xzao / quantidade_atual;
                this.jogando_no_lixo = jogando_no_lixo;
                contando_box_origem = box_origem_carregado;
                contando_posicao_item_carregado = posicao_item_carregado;
                contando_item_carregado_id = item_carregado_id;
                contando_durabilidade_item_carregado = durabilidade_item_carregado;
                contando_item_carregado_eh_box = item_carregado_eh_box;
                this.contando_box_dest = contando_box_dest;
                this.contando_posicao_item_carregado_dest = contando_posicao_item_carregado_dest;
            }else{
                //divide a pilha carregada pela metade
                int metade = quantidade_item_carregado / 2;
                quantidade_item_carregado = quantidade_item_carregado - metade;
                quantidade_atual = quantidade_item_carregado;
                quantidade_atual_contada = metade;
                this.jogando_no_lixo = jogando_no_lixo;
                contando_box_origem = box_origem_carregado;
                contando_posicao_item_carregado = posicao_item_carregado;
                contando_item_carregado_id = item_carregado_id;
                contando_durabilidade_item_carregado = durabilidade_item_carregado;
                contando_item_carregado_eh_box = item_carregado_eh_box;
                this.contando_box_dest = contando_box_dest;
                this.contando_posicao_item_carregado_dest = contando_posicao_item_carregado_dest;
                contou();
            }
        }
    }

  
  /**
   * Returns true when the target slot is empty, so the carried item can go there outright. When it
   * holds the same stackable id and kind below 64, the target is absorbed into the carried stack:
   * a sum up to 64 empties it, otherwise the carried stack becomes 64 and the target keeps the
   * surplus (50 + 30 gives carried 64, target 16).
   */
  private boolean merge_objetos(int box_destino,int posicao_destino){
    boolean pode_criar=false;


    if(box_destino == 1 && posicao_destino>=0 && posicao_destino<invent.pagina.length) {
        if(invent.quantidade[posicao_destino]==0 || invent.pagina[posicao_destino]==0){
            return true;
        }
      // A drop on the source slot itself is not merged with itself.
      if(box_origem_carregado != 1 || posicao_destino!=posicao_item_carregado){
        if(invent.pagina_aux[posicao_destino]==item_carregado_eh_box && invent.pagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& invent.quantidade[posicao_destino]<64){

          int q=invent.quantidade[posicao_destino]+quantidade_item_carregado;

          if(q<=64){
              quantidade_item_carregado=q;
                invent.setItem(posicao_destino,0,false,0,-1,null);
          }else{
              quantidade_item_carregado=64;
              invent.quantidade[posicao_destino]=q-64;
          }
        }
      }
    }
    if(box_destino == 2){
     switch(qual_aba){
       case 0:
         if (posicao_destino < craft.pagina.length) {
           //se tiver vazio ou a quant for zero, cria item
           if (craft.quantidade[posicao_destino] == 0 || craft.pagina[posicao_destino]==0) {
               pode_criar=true;
           } else {
               if(craft.pagina_aux[posicao_destino]==item_carregado_eh_box && craft.pagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& craft.quantidade[posicao_destino]<64){

                 int q=craft.quantidade[posicao_destino]+quantidade_item_carregado;

                 if(q<=64){
                   quantidade_item_carregado=q;
                     craft.zeraItem(posicao_destino);

                 }else{


                     quantidade_item_carregado=64;
                   craft.quantidade[posicao_destino]=q-64;
                 }
               }
           }

         }
       break;
       case 2:
         if (posicao_destino < baupagina.length) {
           //se tiver vazio ou a quant for zero, cria item
           if (bauquantidade[posicao_destino] == 0  || baupagina[posicao_destino]==0) {
               pode_criar=true;
           } else {
             if(box_origem_carregado != 2 || posicao_destino!=posicao_item_carregado){
               if(baupagina_aux[posicao_destino]==item_carregado_eh_box && baupagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& bauquantidade[posicao_destino]<64){

                 int q=bauquantidade[posicao_destino]+quantidade_item_carregado;

                 if(q<=64){
                   quantidade_item_carregado=q;
                   BauManager.setItem(bau,posicao_destino,0,false,0,-1,null, baupaginaAtual);
                 }else{
                   quantidade_item_carregado=64;
                   BauManager.setItem(bau,posicao_destino,item_carregado_id,item_carregado_eh_box,q-64,-1,book_carregeado, baupaginaAtual);
                 }
               }
             }
           }

         }
       break;
       case 3:
         if (posicao_destino < fornopagina.length) {
           //se tiver vazio ou a quant for zero, cria item
           if (fornoquantidade[posicao_destino] == 0 || fornopagina[posicao_destino]==0) {
               pode_criar=true;
           } else {
             if(box_origem_carregado != 2 || posicao_destino!=posicao_item_carregado){
               if(fornopagina_aux[posicao_destino]==item_carregado_eh_box && fornopagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& fornoquantidade[posicao_destino]<64){

                 int q=fornoquantidade[posicao_destino]+quantidade_item_carregado;

                 if(q<=64){
                   quantidade_item_carregado=q;
                   FornoManager.setItem(forno,posicao_destino,0,false,0,-1,null);
                 }else{
                   quantidade_item_carregado=64;
                   FornoManager.setItem(forno,posicao_destino,item_carregado_id,item_carregado_eh_box,q-64,-1,book_carregeado);
                 }
               }
             }
           }

         }
       break;
       case 4:

         if (posicao_destino < envilpagina.length) {
           //se tiver vazio ou a quant for zero, cria item
           if (envilquantidade[posicao_destino] == 0 || envilpagina[posicao_destino]==0) {
               pode_criar=true;
           } else {
             if(box_origem_carregado != 2 || posicao_destino!=posicao_item_carregado){
               if(envilpagina_aux[posicao_destino]==item_carregado_eh_box && envilpagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& envilquantidade[posicao_destino]<64){

                 int q=envilquantidade[posicao_destino]+quantidade_item_carregado;

                 if(q<=64){
                   quantidade_item_carregado=q;

                   EnvilManager.setItem(posicao_destino,0,false,0,-1,null);

                 }else{
                   quantidade_item_carregado=64;
                   EnvilManager.setItem(posicao_destino,item_carregado_id,item_carregado_eh_box,q-64,-1,book_carregeado);
                 }
               }
             }
           }

         }
       break;



       case 5:

         if (posicao_destino < shoppagina.length) {
           //se tiver vazio ou a quant for zero, cria item
           if (shopquantidade[posicao_destino] == 0 || shoppagina[posicao_destino]==0) {
               pode_criar=true;
           } else {
             if(box_origem_carregado != 2 || posicao_destino!=posicao_item_carregado){
               if(shoppagina_aux[posicao_destino]==item_carregado_eh_box && shoppagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& shopquantidade[posicao_destino]<64){

                 int q=shopquantidade[posicao_destino]+quantidade_item_carregado;

                 if(q<=64){
                   quantidade_item_carregado=q;

                   ShopManager.setItem(posicao_destino,0,false,0,-1,null);

                 }else{
                   quantidade_item_carregado=64;
                   ShopManager.setItem(posicao_destino,item_carregado_id,item_carregado_eh_box,q-64,-1,book_carregeado);
                 }
               }
             }
           }

         }
       break;



     }






    }

    // gui1 targets use 1-based positions; pode_criar follows has_item_box, and matching stacks
    // merge as in the other boxes.
    if(box_destino == 3){

        int aux_id_box=posicao_destino-1;

        pode_criar=gui1.has_item_box[aux_id_box]==false;
        if (gui1.is_block_box[aux_id_box]==item_carregado_eh_box && gui1.item_box[aux_id_box]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& gui1.quant_box[aux_id_box] <64) {
                int q = gui1.quant_box[aux_id_box] + quantidade_item_carregado;
                if (q <= 64) {
                  quantidade_item_carregado=q;
                  gui1.setItem(posicao_destino,false,0,false,0,-1,null);

                }else{
                    quantidade_item_carregado=64;
                    gui1.quant_box[aux_id_box]=q-64;
              }
        }
    }


    return pode_criar;


  }


  
  /**
   * Clears the carry fields and the name latch; whatever slot holds the item is left as it is.
   */
  private void releaseItem(){
    box_origem_carregado = -1;
    posicao_item_carregado = -1;
    quantidade_item_carregado = 0;
    durabilidade_item_carregado = -1;
    item_carregado_id = 0;
    item_carregado_eh_box = false;
    carregando_item = false;
    book_carregeado=null;

    exibindoNome=false;

  }

    /**
     * Clears the lock fields and the name latch; the locked item stays in its source slot.
     */
    private void releaseLockedItem(){
        System.out.println("released locked item");
        locked_algum=false;
        locked_pos = -1;
        locked_box = -1;

        locked_quantidade_item_carregado = 0;
        locked_durabilidade_item_carregado = -1;
        locked_item_carregado_id = 0;
        locked_item_carregado_eh_box = false;

        locked_book_carregeado=null;

        exibindoNome=false;

    }


    /**
     * Empties one slot. For box 2 the container is chosen from the exibindo flags, and the
     * crafting grid is used only when none is open and only for non-negative positions, so
     * crafting outputs are left alone.
     */
    private void zeraItem(int req_pos,int req_box){
    if(req_box == 1){
        invent.setItem(req_pos,0,false,0,-1,null);
    }
    if(req_box == 2){
      if(exibindo_bau || exibindo_forno || exibindo_envil|| exibindo_shop){
        if(exibindo_bau){
        BauManager.setItem(bau,req_pos,0,false,0,-1,null, baupaginaAtual);
        }
        if(exibindo_forno){
          FornoManager.setItem(forno,req_pos,0,false,0,-1,null);
        }
       if(exibindo_envil){
        EnvilManager.setItem(req_pos,0,false,0,-1,null);
       }
       if(exibindo_shop){
        ShopManager.setItem(req_pos,0,false,0,-1,null);
       }
      }else{
        if(req_pos >= 0){
          craft.setItem( req_pos, 0, false, 0,true, -1, null, mi);
        }
      }
    }
      if(req_box == 3){
        gui1.setItem(req_pos,false,0,false,0,-1,null);
      }
  }



   /**
    * Re-reads the locked furnace slot, because its contents can change while the lock waits.
    */
   private void atualizaLockedFornoFix()
   {
      if(locked_pos>=0&&locked_box==2&&exibindo_forno)
      {
        System.out.println("atualizou locked!");

        locked_item_carregado_id =FornoManager.getFornosIds(forno)[locked_pos];
        locked_quantidade_item_carregado = FornoManager.getFornosQuantidade(forno)[locked_pos];
        locked_durabilidade_item_carregado = FornoManager.getFornoDur(forno)[locked_pos];
        locked_item_carregado_eh_box = FornoManager.getFornoEhBox(forno)[locked_pos];
        locked_book_carregeado = FornoManager.getFornoBooks(forno)[locked_pos];
      }
   }


   /**
    * Prepares a lock placement onto an occupied slot by writing that slot's contents into the
    * lock's source first, a swap. Refused for locks from crafting outputs and from furnace slot
    * 11. Grid cells 0, 3 and 6 swap only with clothing of the same isRoupa kind, and locks from
    * the grid need podeArmadura to accept the returning item. Returns whether the swap was
    * written.
    */
   private boolean preSwap(int id,int box)
   {
      // retornar true se o item locado (sendo arrastado com o mouse), poder ser colocado na posicao que foi clicada.

      boolean pode_colocar = false;
      int q=0,d=-1,i=0;
      boolean bb=false;
      Book b=null;
      if(!(locked_box==2&&locked_pos<0)&&!(exibindo_forno&&locked_box==2&&locked_pos==11)) // item da saida do craft ou do slot 11 do forno nao troca
      {
          System.out.println("aqui mermo meo irmao ! locked_pos = "+locked_pos);
         if(box == 1&&(podeArmadura(locked_pos,invent.pagina[id], invent.pagina_aux[id])||locked_box!=2) )
         {
            q = invent.quantidade[id];
            d = invent.durabilidade[id];
            i = invent.pagina[id];
            bb = invent.pagina_aux[id];
            b = invent.book[id];
            pode_colocar = true;
         }

         if(box == 2 )
         {
            if((!exibindo_bau&&!exibindo_forno&&!exibindo_envil&&!exibindo_shop))
            {
                if(id>=0)
                {
                    if(id==0||id==3||id==6)
                    {


                            System.out.println("A3");

                          if(locked_item_carregado_eh_box==false&& OtherTipos.isRoupa(locked_item_carregado_id)!=-1 && (OtherTipos.isRoupa(locked_item_carregado_id) == OtherTipos.isRoupa((craft.pagina[id]))))
                          {

                            q = craft.quantidade[id];
                            d = craft.durabilidade[id];
                            i = craft.pagina[id];
                            bb = craft.pagina_aux[id];
                            b = craft.book[id];
                            pode_colocar = true;


                          }
                    }
                    else
                    {
                      if(podeArmadura(locked_pos,craft.pagina[id], craft.pagina_aux[id])||locked_box!=2)
                      {
                        q = craft.quantidade[id];
                        d = craft.durabilidade[id];
                        i = craft.pagina[id];
                        bb = craft.pagina_aux[id];
                        b = craft.book[id];
                        pode_colocar = true;
                      }
                    }
                }
            }
            else
            {
               if(exibindo_bau&&bau!=null)
               {
                  q = BauManager.getBauQuantidade(bau,baupaginaAtual)[id];
                  d = BauManager.getBauDur(bau,baupaginaAtual)[id];
                  i = BauManager.getBauIds(bau,baupaginaAtual)[id];
                  bb = BauManager.getBauEhBox(bau,baupaginaAtual)[id];
                  b = BauManager.getBauBooks(bau,baupaginaAtual)[id];
                  pode_colocar = true;
               }
              if(exibindo_forno&&forno!=null)
               {
                  q = FornoManager.getFornosQuantidade(forno)[id];
                  d = FornoManager.getFornoDur(forno)[id];
                  i = FornoManager.getFornosIds(forno)[id];
                  bb = FornoManager.getFornoEhBox(forno)[id];
                  b = FornoManager.getFornoBooks(forno)[id];
                  pode_colocar = true;
               }
               if(exibindo_envil)
               {
                  q = EnvilManager.getQuantidade()[id];
                  d = EnvilManager.getDur()[id];
                  i = EnvilManager.getIds()[id];
                  bb = EnvilManager.getEhBox()[id];
                  b = EnvilManager.getBooks()[id];
                  pode_colocar = true;
               }
               if(exibindo_shop)
               {
                  q = ShopManager.getQuantidade()[id];
                  d = ShopManager.getDur()[id];
                  i = ShopManager.getIds()[id];
                  bb = ShopManager.getEhBox()[id];
                  b = ShopManager.getBooks()[id];
                  pode_colocar = true;
               }

            }
         }
         if(box == 3)
         {

            if(podeArmadura(locked_pos,gui1.item_box[id-1], gui1.is_block_box[id-1])||locked_box!=2)
            {
                q = gui1.quant_box[id-1];
            d = gui1.durab_box[id-1];
            i = gui1.item_box[id-1];
            bb = gui1.is_block_box[id-1];
            b = gui1.book[id-1];
            pode_colocar = true;
            }

         }

      }

      if(pode_colocar)
           setItem(locked_box, locked_pos,q, d,  i,  bb, b);

      return pode_colocar;
   }

   /**
    * Merges the locked stack into the target when ids and kinds match and the item stacks. A sum
    * over 64 leaves the target at 64 and the surplus at the lock's source (40 + 30 gives 64 and
    * 6); otherwise the source is emptied. The target keeps its own durability and book.
    */
   private boolean mergeItens(int id,int box)
   {
      boolean mergiu = false;
      if(!locked_item_carregado_eh_box&&!OtherTipos.isColecionavel(locked_item_carregado_id))
      {
          return false;
      }
      int q=0,d=-1,i=0;
      boolean bb=false, temmerge = false;
      Book b=null;

      if(box == 1)
      {
         q = invent.quantidade[id];
         d = invent.durabilidade[id];
         i = invent.pagina[id];
         bb = invent.pagina_aux[id];
         b = invent.book[id];
         temmerge = true;
      }

      if(box == 2 )
      {

            if(!exibindo_bau&&!exibindo_forno&&!exibindo_envil&&!exibindo_shop)
            {
            if(id>=0)
            {
               if(id==0||id==3||id==6)
               {
                  if(locked_item_carregado_eh_box==false&& OtherTipos.isRoupa(locked_item_carregado_id)!=-1 && (OtherTipos.isRoupa(locked_item_carregado_id) == OtherTipos.isRoupa((craft.pagina[id]))))
                   {
                            q = craft.quantidade[id];
                            d = craft.durabilidade[id];
                            i = craft.pagina[id];
                            bb = craft.pagina_aux[id];
                            b = craft.book[id];
                            temmerge = true;


                   }
               }
               else
               {

                        q = craft.quantidade[id];
                        d = craft.durabilidade[id];
                        i = craft.pagina[id];
                        bb = craft.pagina_aux[id];
                        b = craft.book[id];
                        temmerge = true;


               }
            }
        }
            else
            {
               if(exibindo_bau&&bau!=null)
               {
                  q = BauManager.getBauQuantidade(bau,baupaginaAtual)[id];
                  d = BauManager.getBauDur(bau,baupaginaAtual)[id];
                  i = BauManager.getBauIds(bau,baupaginaAtual)[id];
                  bb = BauManager.getBauEhBox(bau,baupaginaAtual)[id];
                  b = BauManager.getBauBooks(bau,baupaginaAtual)[id];
                  temmerge = true;
               }
               if(exibindo_forno&&forno!=null)
               {
                  q = FornoManager.getFornosQuantidade(forno)[id];
                  d = FornoManager.getFornoDur(forno)[id];
                  i = FornoManager.getFornosIds(forno)[id];
                  bb = FornoManager.getFornoEhBox(forno)[id];
                  b = FornoManager.getFornoBooks(forno)[id];
                  temmerge = true;
               }
               if(exibindo_envil)
               {
                  q = EnvilManager.getQuantidade()[id];
                  d = EnvilManager.getDur()[id];
                  i = EnvilManager.getIds()[id];
                  bb = EnvilManager.getEhBox()[id];
                  b = EnvilManager.getBooks()[id];
                  temmerge = true;
               }
               if(exibindo_shop)
               {
                  q = ShopManager.getQuantidade()[id];
                  d = ShopManager.getDur()[id];
                  i = ShopManager.getIds()[id];
                  bb = ShopManager.getEhBox()[id];
                  b = ShopManager.getBooks()[id];
                  temmerge = true;
               }

            }
      }

      if(box == 3)
      {
         q = gui1.quant_box[id-1];
         d = gui1.durab_box[id-1];
         i = gui1.item_box[id-1];
         bb = gui1.is_block_box[id-1];
         b = gui1.book[id-1];
         temmerge = true;
      }

      // A target holding a different item leaves everything unchanged and returns false, so
      // clicouItem falls back to a swap.
      if(temmerge&&i==locked_item_carregado_id&&bb==locked_item_carregado_eh_box) // logica do merge
      {
         int qq = q+locked_quantidade_item_carregado; // quantidade final do mesmo slot
         int reset=1;
         if(qq>64)
         {
            qq -=64;
            reset=0;
            setItem(locked_box, locked_pos, qq,  locked_durabilidade_item_carregado,  locked_item_carregado_id, locked_item_carregado_eh_box, locked_book_carregeado);
            qq=64;
         }
         if(reset==1)
         {
            zeraItem(locked_pos,locked_box);
         }

         setItem(box, id, qq, d, i, bb, b);
         mergiu = true;


      }

      return mergiu;


   }


   /**
    * Routes a write by box number to the inventory, the open container or crafting grid, or gui1;
    * negative crafting positions are ignored.
    */
   private void setItem(int box,int posicao,int quant,int durab,int item_id,boolean eh_box,Book book)
   {
      if(box==1)
      {
         invent.setItem(posicao, item_id, eh_box, quant,durab,book);
      }
      if(box==2)
      {
         if((!exibindo_bau&&!exibindo_forno&&!exibindo_envil&&!exibindo_shop))
            {
            if(posicao>=0)
               craft.setItem(posicao, item_id, eh_box, quant, false,durab,book,mi);
            }
         else
         {
               if(exibindo_bau)
               {
                  BauManager.setItem(bau, posicao, item_id, eh_box,quant,durab,book,baupaginaAtual);
               }
               if(exibindo_forno)
               {
                  FornoManager.setItem(forno, posicao, item_id, eh_box,quant,durab,book);
               }
               if(exibindo_envil)
               {
                  EnvilManager.setItem(posicao, item_id, eh_box,quant,durab,book);
               }
               if(exibindo_shop)
               {
                  ShopManager.setItem(posicao, item_id, eh_box,quant,durab,book);
               }
         }
      }
      if(box==3)
      {
         gui1.setItem(posicao, eh_box, item_id,ehEscada(item_id,eh_box),quant,durab,book);
      }
   }


   /**
    * With a lock pending and a different slot tapped, tries a merge and then a swap; after a swap
    * the locked item is written to the tapped slot under per-slot rules. Either way the lock and
    * carry are released and swapou is set. With no lock it only stamps the pick time for the
    * double-tap test.
    */
   private void clicouItem(int box,int id)
    {
       if(locked_algum)
       {
            if(box != locked_box||id != locked_pos) // nao pode colocar em cima do mesmo quadrado que pegou (nao bug)
            {

               if(id >= 0) // nao é menos um
               {
                  System.out.println(id);
                  System.out.println("tinha selecionado algum!");

                 boolean pode_colocar = false;

                 if((locked_box == 2&&locked_pos < 0))// nao pode pegar do craft output pra algum lugar (nao bug)
                 {

                 }
                 else
                 {
                     if(!mergeItens(id,box))
                     {
                        if(preSwap( id, box))
                        {
                            pode_colocar = true;
                        }

                     }
                 }


             if(pode_colocar)
             {
                   if(box == 1)
                  {

                     invent.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                  }

                  if(box == 2)
                  {
                     if((!exibindo_bau&&!exibindo_forno&&!exibindo_envil&&!exibindo_shop))
                     {
                      // Grid armor cells take only clothing whose isRoupa value matches: 3 for
                      // cell 0, 1 for cell 3, 2 for cell 6.
                      if(id==0||id==3||id==6)
                      {
                        if(locked_item_carregado_eh_box==false&& OtherTipos.isRoupa(locked_item_carregado_id)!=-1 )
                        {
                          System.out.println("tentando colocar roupa!");
                          boolean pode=false;
                          if(id==0 && OtherTipos.isRoupa(locked_item_carregado_id)==3)
                          {
                            pode=true;
                          }
                          if(id==3 && OtherTipos.isRoupa(locked_item_carregado_id)==1)
                          {
                            pode=true;
                          }
                          if(id==6 && OtherTipos.isRoupa(locked_item_carregado_id)==2)
                          {
                            pode=true;
                          }
                          if(pode)
                          {
                            craft.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado, true,locked_durabilidade_item_carregado,locked_book_carregeado,mi);
                          }
                        }

                      }
                      else
                      {
                        craft.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado, true,locked_durabilidade_item_carregado,locked_book_carregeado,mi);
                      }

                   }
                   else
                   {
                      if(exibindo_bau)
                      {
                         BauManager.setItem(bau, id, locked_item_carregado_id, locked_item_carregado_eh_box,locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado,baupaginaAtual);
                      }
                      // Locked items reach only the furnace's input cells 1 and 7 and cell 4 of
                      // the anvil or shop.
                      if(exibindo_forno&&(id==1||id==7))
                      {
                         FornoManager.setItem(forno, id, locked_item_carregado_id, locked_item_carregado_eh_box,locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                      }
                      if(exibindo_envil&&id==4)
                      {
                         EnvilManager.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                      }
                      if(exibindo_shop&&id==4)
                      {
                         ShopManager.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                      }
                   }
                  }
                  if(box == 3)
                  {
                    gui1.setItem(id, locked_item_carregado_eh_box, locked_item_carregado_id,BlocosTipos.ehEscada(locked_item_carregado_id)!=0, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                  }



               }

               }
            }

            // A lock taken from the grid changed its contents, so the recipes are checked again.
            if(locked_box == 2)
               craft.verificaReceita();
            releaseLockedItem();
            releaseItem();

            swapou = true;




         }
      else
         {
          System.out.println("pegou item");
           time_aux = System.currentTimeMillis();
         }
    }

   /**
    * Places a pending lock into an empty slot, then releases lock and carry. A lock on a crafting
    * output may go anywhere except box 2: several batches open the counter with the carried fields
    * refilled from the lock, a single batch moves straight over. Other locks follow clicouItem's
    * slot rules.
    */
   private void clicouVazio(int box,int id)
   {
      if(locked_algum)
      {
         if(id >= 0) // nao é menos um
         {
            System.out.println(id);
            System.out.println("tinha selecionado algum!");

            boolean pode_colocar = false;

            if((locked_box == 2&&locked_pos < 0))// algum item do craft table pra algum outro lugar
            {

               if(box != 2)    // do craft table so pode pegar qualquer lugar menos o proprio craft table!
               {
                  int id_real_craft = (locked_pos*-1)-1;

                  if(craft.produto_quant[id_real_craft] > craft.subtract[id_real_craft])
                  {
                     item_carregado_id = locked_item_carregado_id;
                     item_carregado_eh_box = locked_item_carregado_eh_box;
                     posicao_item_carregado = locked_pos;
                     quantidade_item_carregado = craft.produto_quant[id_real_craft];
                     durabilidade_item_carregado = locked_durabilidade_item_carregado;
                     book_carregeado = locked_book_carregeado;
                     abre_contagem(false, box, id, false);
                  }
                  else
                  {
                     setItem(box, id,  craft.produto_quant[id_real_craft],  locked_durabilidade_item_carregado,  locked_item_carregado_id, locked_item_carregado_eh_box, locked_book_carregeado);
                     craft.pegou_craftado(craft.produto_quant[id_real_craft],id_real_craft);
                  }
               }
               else
               {
                  System.out.println("nao pode! pegando do proprio craftable pra craftable");
               }
            }
            else
            {
               if(box == 1)
               {
                  pode_colocar = true;
                  invent.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
               }

               if(box == 2)
               {
                  if((!exibindo_bau&&!exibindo_forno&&!exibindo_envil&&!exibindo_shop))
                  {
                      if(id!=0&&id!=3&&id!=6)
                      {
                          craft.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado, true,locked_durabilidade_item_carregado,locked_book_carregeado,mi);
                          pode_colocar = true;
                      }
                      else
                      {
                        if(locked_item_carregado_eh_box==false&& OtherTipos.isRoupa(locked_item_carregado_id)!=-1 )
                        {
                          System.out.println("tentando colocar roupa!");
                          boolean pode=false;
                          if(id==0 && OtherTipos.isRoupa(locked_item_carregado_id)==3)
                          {
                            pode=true;
                          }
                          if(id==3 && OtherTipos.isRoupa(locked_item_carregado_id)==1)
                          {
                            pode=true;
                          }
                          if(id==6 && OtherTipos.isRoupa(locked_item_carregado_id)==2)
                          {
                            pode=true;
                          }
                          if(pode)
                          {


                            craft.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado, true,locked_durabilidade_item_carregado,locked_book_carregeado,mi);
                            pode_colocar = true;
                          }
                        }
                      }
                  }
                  else
                  {
                     if(exibindo_bau)
                     {
                        BauManager.setItem(bau, id, locked_item_carregado_id, locked_item_carregado_eh_box,locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado,baupaginaAtual);
                        pode_colocar = true;
                     }
                     if(exibindo_forno&&(id==1||id==7))
                     {
                        FornoManager.setItem(forno, id, locked_item_carregado_id, locked_item_carregado_eh_box,locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                        pode_colocar = true;
                     }
                     if(exibindo_envil&&id==4)
                     {
                        EnvilManager.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                        pode_colocar = true;
                     }
                     if(exibindo_shop&&id==4)
                     {
                        ShopManager.setItem(id, locked_item_carregado_id, locked_item_carregado_eh_box, locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
                        pode_colocar = true;
                     }
                  }

               }
               if(box == 3)
               {
                  pode_colocar = true;
                  gui1.setItem(id, locked_item_carregado_eh_box, locked_item_carregado_id,ehEscada(locked_item_carregado_id,locked_item_carregado_eh_box), locked_quantidade_item_carregado,locked_durabilidade_item_carregado,locked_book_carregeado);
               }
            }

            // The source still holds the item until here, so a refused placement loses nothing.
            if(pode_colocar)
            {
               // zera item nao pega item de volta!
               zeraItem(locked_pos,locked_box);
            }


         }
         releaseLockedItem();
         releaseItem();
      }
    }

		
		/**
		 * Drops onto inventory slot pos_id, sending its contents back to the source; since the
		 * merge runs first, a fully absorbed target sends an empty slot. Grid sources refuse items
		 * that do not fit their armor cell, and output cell 11 takes only an empty slot or the
		 * same id. Returns false for out-of-range slots and refusals.
		 */
		private boolean soltou_box_1(int pos_id)
		{
			boolean pode_armadura = true;
			boolean soltou = false;
			
			merge_objetos(1,pos_id);
			
			if(pos_id>=0 && pos_id<pagina.length )
				{
					if(box_origem_carregado==1)// se pegou do box 1
						{
							if(posicao_item_carregado==pos_id)
								{
									if(!soltouMsmlocal())
										{
											invent.setItem(posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], invent.durabilidade[pos_id], invent.book[pos_id]);
											invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
										}
								}
							else
								{
									invent.setItem(posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], invent.durabilidade[pos_id], invent.book[pos_id]);
									invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
								}
						}
					if(box_origem_carregado==2)
						{
							if(qual_aba==0)
							{
								if(podeArmadura(posicao_item_carregado,pagina[pos_id],pagina_aux[pos_id]))
									{
										craft.setItem(posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], true, invent.durabilidade[pos_id], invent.book[pos_id],mi);
									}
								else
									pode_armadura = false;
							}
							else if(qual_aba==2)
							{
								BauManager.setItem(bau,posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id],invent.durabilidade[pos_id] ,invent.book[pos_id],baupaginaAtual);
							}
							else if(qual_aba==3)
							{
								if(pagina[pos_id]==0 || pagina[pos_id]==item_carregado_id || posicao_item_carregado!=11)
									pode_armadura = FornoManager.setItem(forno, posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], invent.durabilidade[pos_id], invent.book[pos_id]);
								else
									pode_armadura = false;
							}
							else if(qual_aba==4)
							{
								if(pagina[pos_id]==0 || pagina[pos_id]==item_carregado_id || posicao_item_carregado!=11)
									pode_armadura = EnvilManager.setItem(posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], invent.durabilidade[pos_id], invent.book[pos_id]);
								else
									pode_armadura = false;
							}
							else if(qual_aba==5)
							{
								if(pagina[pos_id]==0 || pagina[pos_id]==item_carregado_id || posicao_item_carregado!=11)
									pode_armadura = ShopManager.setItem(posicao_item_carregado, pagina[pos_id], pagina_aux[pos_id], invent.quantidade[pos_id], invent.durabilidade[pos_id], invent.book[pos_id]);
								else
									pode_armadura = false;
							}
							
							if(pode_armadura)
								{
									invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);//invent agora recebe o item carregado
								}
						}
					if(box_origem_carregado==3)// pego no box do game
						{
							boolean pode_colocar_item_no_renderer = ehEscada(pagina[pos_id],pagina_aux[pos_id]);
							
							gui1.setItem(posicao_item_carregado, pagina_aux[pos_id], pagina[pos_id], pode_colocar_item_no_renderer, invent.quantidade[pos_id] , invent.durabilidade[pos_id], invent.book[pos_id]);
															
							invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);//invent agora recebe o item carregado
						}
					
					soltou = pode_armadura;
				}
			
			return(soltou);
		}

		
		
		/**
		 * Drops onto grid cell pos, swapping its contents to the source. A carried output is
		 * placed only on an empty cell and moves a single unit. A gui1 source receives the cell's
		 * previous contents, with the block flag taken from that item.
		 */
		private void soltou_item_box2(int pos)
		{
			if(box_origem_carregado==1)// se pegou do box 1
				{
					invent.setItem(posicao_item_carregado, craft.pagina[pos], craft.pagina_aux[pos], craft.quantidade[pos], craft.durabilidade[pos], craft.book[pos]);//item que ja estava no crafting é colocado no inventario normal
					craft.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado, mi); //setar o item carregado no craft simulando drag and drop
				}
			if(box_origem_carregado==2)// pegou do box 2
				{
					if(posicao_item_carregado<0)
						{
							if(craft.pagina[pos]==0) //se pegou algum craft
								{
									craft.pegou_craftado(1,((posicao_item_carregado*-1)-1));
									craft.setItem(pos, item_carregado_id, item_carregado_eh_box, 1, true, durabilidade_item_carregado, null,mi);
								}
						}
					else if(posicao_item_carregado>=0) // pegou item craufavel
						{
							if(posicao_item_carregado==pos)
								{
									if(!soltouMsmlocal())
										{
											craft.setItem(posicao_item_carregado, craft.pagina[pos], craft.pagina_aux[pos], craft.quantidade[pos], false, craft.durabilidade[pos], craft.book[pos],mi);
											craft.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado,mi); //setar o item carregado no craft simulando drag and drop
										}
								}
							else
								{
									craft.setItem(posicao_item_carregado, craft.pagina[pos], craft.pagina_aux[pos], craft.quantidade[pos], false, craft.durabilidade[pos], craft.book[pos],mi);
									craft.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado,mi); //setar o item carregado no craft simulando drag and drop
								}
						}
				}
			if(box_origem_carregado==3)// pego no box do game
				{
					int pagina_temp = craft.pagina[pos];
					boolean paginaaux_temp = craft.pagina_aux[pos];
					int qtd_temp = craft.quantidade[pos];
					int dur_temp = craft.durabilidade[pos];
					Book bok_temp = craft.book[pos];
					craft.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado,mi);
					 
					boolean pode_colocar_item_no_renderer = false;
					
					if(paginaaux_temp)			
						{
							item_carregado_eh_box = true;
							pode_colocar_item_no_renderer = ehEscada(pagina_temp,item_carregado_eh_box);
						}
					else
						{
							item_carregado_eh_box = false;
							pode_colocar_item_no_renderer = false;
						}
					gui1.setItem(posicao_item_carregado, item_carregado_eh_box, pagina_temp, pode_colocar_item_no_renderer, qtd_temp, dur_temp, bok_temp);
				}
		}

		
		
		
		/**
		 * Whether an item may enter a crafting grid cell: always true while a chest, furnace or
		 * anvil is shown and for id 0. Cells 0, 3 and 6 take only non-block clothing with isRoupa
		 * 3, 1 and 2; other cells take anything.
		 */
		private boolean podeArmadura(int posicao,int id_item_novo,boolean coisas_aux)
		{
			if(!exibindo_bau && !exibindo_forno && !exibindo_envil)
				{
					if(id_item_novo==0)
						{
							return(true);
						}
					else
						{
							if(posicao==0 || posicao==3 || posicao==6)
								{
									boolean ret=false;
									if(!coisas_aux)
										{
											if(posicao==0)	{if(OtherTipos.isRoupa(id_item_novo)==3) {ret=true;}else System.out.println("n eh capacete");}
											if(posicao==3)	{if(OtherTipos.isRoupa(id_item_novo)==1) {ret=true;}}
											if(posicao==6)	{if(OtherTipos.isRoupa(id_item_novo)==2) {ret=true;}}
										}
									
									return(ret);
								}
							else
								{
									return(true);
								}
						}
				}
			else return(true);
		}

		
		
		/**
		 * Drops onto chest cell pos by swapping with the source; the same-cell case runs the
		 * double-tap test first. Clears the carry for origins 1 to 3.
		 */
		private void soltou_item_boxBaus(int pos)
		{
			boolean pode_colocar_item_no_renderer = false;
			boolean deu = false;
			
			if(box_origem_carregado==1)// se pegou do box 1
				{
					deu = true;
					boolean paginaaux_temp = baupagina_aux[pos];
					int pag_tmp = baupagina[pos];
					invent.setItem(posicao_item_carregado, pag_tmp, paginaaux_temp, bauquantidade[pos], baudurab[pos], baubook[pos]);
					BauManager.setItem(bau,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado,baupaginaAtual);
				}
			if(box_origem_carregado==2)// pegou do box 2
				{
					deu = true;
					if(posicao_item_carregado==pos)	
						{
							if(!soltouMsmlocal())
								{
									BauManager.setItem(bau,posicao_item_carregado, baupagina[pos], baupagina_aux[pos], bauquantidade[pos], baudurab[pos], baubook[pos],baupaginaAtual);
									BauManager.setItem(bau,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado,baupaginaAtual);
								}
						}
					else
						{
							BauManager.setItem(bau,posicao_item_carregado, baupagina[pos], baupagina_aux[pos], bauquantidade[pos], baudurab[pos], baubook[pos],baupaginaAtual);
							BauManager.setItem(bau,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado,baupaginaAtual);
						}
				}
			if(box_origem_carregado==3)// pego no box do game
				{
					deu = true;
					int pag_tmp = baupagina[pos];
					boolean paginaaux_temp = baupagina_aux[pos];
					int q_tmp = bauquantidade[pos];
					int dur_tmp = baudurab[pos];
					Book book_tmp = baubook[pos];
					
					pode_colocar_item_no_renderer = ehEscada(pag_tmp,paginaaux_temp);
					gui1.setItem(posicao_item_carregado, paginaaux_temp, pag_tmp, pode_colocar_item_no_renderer, q_tmp, dur_tmp, book_tmp);
					BauManager.setItem(bau,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado, baupaginaAtual);
				}
			if(deu)
				{
					releaseItem();
				}
		}

		
		
		/**
		 * Same swap as the chest version for furnace cell pos, through FornoManager; clears the
		 * carry for origins 1 to 3.
		 */
		private void soltou_item_boxForno(int pos)
		{
			boolean pode_colocar_item_no_renderer = false;
			boolean deu = false;
			
			if(box_origem_carregado==1)// se pegou do box 1
				{
					deu = true;
					boolean paginaaux_temp = fornopagina_aux[pos];
					int pag_tmp = fornopagina[pos];
					invent.setItem(posicao_item_carregado, pag_tmp, paginaaux_temp, fornoquantidade[pos], fornodurab[pos], fornobook[pos]);
					FornoManager.setItem(forno,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(box_origem_carregado==2)// pegou do box 2
				{
					deu = true;
					if(posicao_item_carregado==pos)	
						{
							if(!soltouMsmlocal())
								{
									FornoManager.setItem(forno,posicao_item_carregado, fornopagina[pos], fornopagina_aux[pos], fornoquantidade[pos], fornodurab[pos], fornobook[pos]);
									FornoManager.setItem(forno,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
								}
						}
					else
						{
							FornoManager.setItem(forno,posicao_item_carregado, fornopagina[pos], fornopagina_aux[pos], fornoquantidade[pos], fornodurab[pos], fornobook[pos]);
							FornoManager.setItem(forno,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
						}
				}
			if(box_origem_carregado==3)// pego no box do game
				{
					deu = true;
					int pag_tmp = fornopagina[pos];
					boolean paginaaux_temp = fornopagina_aux[pos];
					int q_tmp = fornoquantidade[pos];
					int dur_tmp = fornodurab[pos];
					Book book_tmp = fornobook[pos];
					
					pode_colocar_item_no_renderer = ehEscada(fornopagina[pos],paginaaux_temp);
					gui1.setItem(posicao_item_carregado, paginaaux_temp, pag_tmp, pode_colocar_item_no_renderer, q_tmp, dur_tmp, book_tmp);
					FornoManager.setItem(forno,pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(deu)
				{
					releaseItem();
				}
		}


		
		
		/**
		 * Same swap for anvil cell pos through EnvilManager's static calls.
		 */
		private void soltou_item_boxEnvil(int pos)
		{
			boolean pode_colocar_item_no_renderer = false;
			boolean deu = false;
			
			if(box_origem_carregado==1)// se pegou do box 1
				{
					deu = true;
					boolean paginaaux_temp = envilpagina_aux[pos];
					int pag_tmp = envilpagina[pos];
					invent.setItem(posicao_item_carregado, pag_tmp, paginaaux_temp, envilquantidade[pos], envildurab[pos], envilbook[pos]);
					EnvilManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(box_origem_carregado==2)// pegou do box 2
				{
					deu = true;
					if(posicao_item_carregado==pos)	
						{
							if(!soltouMsmlocal())
								{
									EnvilManager.setItem(posicao_item_carregado, envilpagina[pos], envilpagina_aux[pos], envilquantidade[pos], envildurab[pos], envilbook[pos]);
									EnvilManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
								}
						}
					else
						{
							EnvilManager.setItem(posicao_item_carregado, envilpagina[pos], envilpagina_aux[pos], envilquantidade[pos], envildurab[pos], envilbook[pos]);
							EnvilManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, 
									durabilidade_item_carregado, book_carregeado);
						}
				}
			if(box_origem_carregado==3)// pego no box do game
				{
					deu = true;
					int pag_tmp = envilpagina[pos];
					boolean paginaaux_temp = envilpagina_aux[pos];
					int q_tmp = envilquantidade[pos];
					int dur_tmp = envildurab[pos];
					Book book_tmp = envilbook[pos];
					
					pode_colocar_item_no_renderer = ehEscada(envilpagina[pos],paginaaux_temp);
					gui1.setItem(posicao_item_carregado, paginaaux_temp, pag_tmp, pode_colocar_item_no_renderer, q_tmp, dur_tmp, book_tmp);
					EnvilManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(deu)
				{
					releaseItem();
				}
		}

		
		
		
		/**
		 * Same swap for shop cell pos through ShopManager's static calls.
		 */
		private void soltou_item_boxShop(int pos)
		{
			boolean pode_colocar_item_no_renderer = false;
			boolean deu = false;
			if(box_origem_carregado==1)// se pegou do box 1
				{
					deu = true;
					boolean paginaaux_temp = shoppagina_aux[pos];
					int pag_tmp = shoppagina[pos];
					invent.setItem(posicao_item_carregado, pag_tmp, paginaaux_temp, shopquantidade[pos], shopdurab[pos], shopbook[pos]);
					ShopManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(box_origem_carregado==2)// pegou do box 2
				{
					deu = true;
					if(posicao_item_carregado==pos)	
						{
							if(!soltouMsmlocal())
								{
									ShopManager.setItem(posicao_item_carregado, shoppagina[pos], shoppagina_aux[pos], shopquantidade[pos], shopdurab[pos], shopbook[pos]);
									ShopManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
								}
						}
					else
						{
							ShopManager.setItem(posicao_item_carregado, shoppagina[pos], shoppagina_aux[pos], shopquantidade[pos], shopdurab[pos], shopbook[pos]);
							ShopManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, 
									durabilidade_item_carregado, book_carregeado);
						}
				}
			if(box_origem_carregado==3)// pego no box do game
				{
					deu = true;
					int pag_tmp = shoppagina[pos];
					boolean paginaaux_temp = shoppagina_aux[pos];
					int q_tmp = shopquantidade[pos];
					int dur_tmp = shopdurab[pos];
					Book book_tmp = shopbook[pos];
					
					pode_colocar_item_no_renderer = ehEscada(shoppagina[pos],paginaaux_temp);
					gui1.setItem(posicao_item_carregado, paginaaux_temp, pag_tmp, pode_colocar_item_no_renderer, q_tmp, dur_tmp, book_tmp);
					ShopManager.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			if(deu)
				{
					releaseItem();
				}
		}

		
		/**
		 * True only for blocks whose BlocosTipos.ehEscada is non-zero; items are never stairs.
		 */
		private boolean ehEscada(int pagina_temp,boolean paginaaux_temp)
		{			
				
			boolean ret = false;
			
			if(paginaaux_temp)
				if(BlocosTipos.ehEscada(pagina_temp)!=0)
					ret = true;
			
			return(ret);
		}

			
		
		/**
		 * Trashes the locked item if a lock is pending, else the carried one: its source slot is
		 * emptied, then MRenderer.joga_item_no_chao throws the snapshot at MRenderer.last_pos. An
		 * id of 0 throws nothing. In the unlocked case the caller releases the carry.
		 */
		public void jogouLixo()
		{
			ManejaEfeitos.soltouLixo();
			
			int  _item_carregado_id;
			boolean _item_carregado_eh_box;
			int _quantidade_item_carregado;
			int _durabilidade_item_carregado;
			Book _book_carregeado;
			
			if(locked_algum)
				{
					_item_carregado_id = locked_item_carregado_id;
					_item_carregado_eh_box = locked_item_carregado_eh_box;
					_quantidade_item_carregado =  locked_quantidade_item_carregado;
					_durabilidade_item_carregado = locked_durabilidade_item_carregado;
					_book_carregeado = locked_book_carregeado;
					
					zeraItem(locked_pos, locked_box);//pos e box originais q estava com o lock
					
					releaseLockedItem();
					releaseItem();
				}
			else
				{
					_item_carregado_id=item_carregado_id;
					_item_carregado_eh_box=item_carregado_eh_box;
					_quantidade_item_carregado=quantidade_item_carregado;
					_durabilidade_item_carregado=durabilidade_item_carregado;
					_book_carregeado=book_carregeado;
					
					
					if(box_origem_carregado==1)
						{
							invent.setItem(posicao_item_carregado, 0, false, 0, -1, null);
						}
					if(box_origem_carregado==2)
						{
							if(qual_aba==0)
								{
									craft.setItem(posicao_item_carregado, 0, false, 0, true ,-1, null,mi);
								}
							if(qual_aba==2)
								{
									BauManager.setItem(bau,posicao_item_carregado, 0, false, 0, -1 , null,baupaginaAtual);
								}
							if(qual_aba==3)
								{
									FornoManager.setItem(forno,posicao_item_carregado, 0, false, 0, -1 , null);
								}
							if(qual_aba==4)
								{
									EnvilManager.setItem(posicao_item_carregado, 0, false, 0, -1 , null);
								}
							if(qual_aba==5)
								{
									ShopManager.setItem(posicao_item_carregado, 0, false, 0, -1 , null);
								}
						}
					if(box_origem_carregado==3)
						{
							gui1.setItem(posicao_item_carregado, false, 0, false, 0, -1, null);
						}
				}
			
			if(_item_carregado_id != 0 )
				{
					MRenderer.joga_item_no_chao(
							_item_carregado_id,
							_item_carregado_eh_box,
							_quantidade_item_carregado,
							_durabilidade_item_carregado,
							_book_carregeado,
							MRenderer.last_pos[0],
							MRenderer.last_pos[1],
							false,
							false
							);
				}
		}



		/**
		 * Treats a drop within 300 ms of the pick as a double tap and locks the item via
		 * double_clique, unless a lock exists or a swap just happened. It always clears swapou and
		 * always returns false, since double_clique does.
		 */
		private boolean soltouMsmlocal()
		{
			boolean ret=false;
			
			if(!locked_algum && !swapou)
				{
					time_aux = System.currentTimeMillis() - time_aux;
					
					if(time_aux <= 300) //300 ms para dar o duplo click
						{
							ret = double_clique();
						}
				}
			
			swapou = false;
			
			return(ret);
		}

		/**
		 * Copies the carried item into the lock fields when no lock exists; the callers then put
		 * the item back in its source slot, where the lock marker shows it.
		 */
		private boolean double_clique()
		{
			
			if(!locked_algum)
				{
					System.out.println("double clicou em item!!!!");
					
					locked_algum = true;
					locked_pos = posicao_item_carregado;
					locked_box = box_origem_carregado;
					locked_quantidade_item_carregado = quantidade_item_carregado;
					locked_durabilidade_item_carregado = durabilidade_item_carregado;
					locked_item_carregado_id = item_carregado_id;
					locked_item_carregado_eh_box = item_carregado_eh_box;
					locked_book_carregeado = book_carregeado;
				}
				
			return(false);
		}

}
