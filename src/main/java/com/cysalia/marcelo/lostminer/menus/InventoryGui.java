package com.cysalia.marcelo.lostminer.menus;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class InventoryGui {
	/**
	 * Static, so every InventoryGui instance shares this one value. It starts at -1.
	 */
	public static int tutorialAux = -1;

private ManageInventario mi;
	
	private boolean sobreBauNext;
	private boolean contando = false;
	private boolean sobre_ok_contando = false;
	private boolean sobreCompra = false;
	private boolean item_carregado_eh_box = false;
	private boolean locked_item_carregado_eh_box = false;
	
	
	private Inventory invent;
	/**
	 * Null means no chest is open. The same applies to forno below.
	 */
	private Bau bau = null;
	private Book[] baubook;
	private int[] baupagina;
	private boolean[] baupagina_aux;
	private int baupaginas; //numero total de paginas do bau
	private int[] bauquantidade;
	private int[] baudurab;
	
	
	private Forno forno = null;
	private Book[] fornobook;
	private int[] fornopagina;
	private boolean[] fornopagina_aux;
	private int[] fornoquantidade;
	private int[] fornodurab;
	
	private Book[] envilbook;
	private int[] envilpagina;
	private boolean[] envilpagina_aux;
	private int[] envilquantidade;
	private int[] envildurab;
	
	private Book[] shopbook;
	private int[] shoppagina;
	private boolean[] shoppagina_aux;
	private int[] shopquantidade;
	private int[] shopdurab;
	
	private CraftTable craft;
	
	private int[] pagina;
	private boolean[] pagina_aux;
	
	
	/* Drawing properties */
	private float click;
	private AGLFont glFont;
	private AGLFont glFont2;
	private UsualGui gui1;
	private int x,y;
	private RGBColor cor_w = new RGBColor(255,255,255);
	private RGBColor cor_b = new RGBColor(109,104,85);

	private Texture tut1=null; //tutorial
	private Texture guis=null;
	private Texture guis2=null;
	private Texture guis3=null;
	private Texture guis4=null;
	private Texture guis6=null;
	private Texture blocos=null;
	private Texture itens=null;

	/**
	 * None of these layout sizes has an initializer, so each is 0 until assigned.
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
	public int sombraoffset;

	private int[] boxGrandeXs = new int[16];
	private int[] boxGrandeYs = new int[16];
	private int[] boxCraftXs = new int[12];
	private int[] boxCraftYs = new int[12];
	/**
	 * Unlike the 16- and 12-slot arrays above, these have no initializer and stay null until
	 * assigned.
	 */
	private int[] boxCraftXs_res;
	private int[] boxCraftYs_res;

	public int iniciodeTudoX, iniciodeTudoY;
	private int XIniBauNext, YIniBauNext, XfBauNext, YfBauNext;
	private int XIniBauPrev, YIniBauPrev, XfBauPrev, YfBauPrev;
	private int destWEnvB, destHEnvB, xEnvb, yEnvB;
	private int tutW1, tutH1;

	private int YIni = 0, XIni = 0; //Coordenadas do canto superior esquerdo do InventoryGui
	private int Wbotao = 24, Hbotao = 16;
	/**
	 * Starts at 0, which equals ABA_CRAFT, so a new instance opens on the craft tab.
	 */
	private int qual_aba = 0; //aba atual
	/**
	 * No tab constant is given the value 1. Any code comparing qual_aba must use these names, not
	 * raw numbers.
	 */
	private static final int ABA_CRAFT=0, ABA_BAU=2, ABA_FORNO=3, ABA_ENVIL=4, ABA_SHOP=5;
	private int Wbot_cont = 18, Hbot_cont = 16; //tamanho dos botoes ok e cancel (da contagem de itens)
	private int destWbot_cont = Wbot_cont, destHbot_cont = Hbot_cont;
	private int transpMax = 10;
	private boolean botazim1 = false;
	private boolean botazim2 = false;
	private boolean exibeSegundaRoupa = false;
	private boolean exibindo_bau = false; //estou exibindo o bau
	private boolean temBauNext = false;
	private boolean temBauPrev = false;
	private boolean sobreBauPrev = false;
	private int baupaginaAtual = 0;
	private String numBauPag = "";
	private boolean ehBauGrande=false;
	private boolean bau_aceita_up=false;
	public boolean colete_aceita_up=false;
	public boolean pig_bau=false;
	
	private boolean exibindo_envil = false;
	public boolean pode_usar_envil = false;

	private boolean exibindo_shop = false;
	public boolean pode_usar_shop = false;

	private boolean exibindo_forno = false;
	private int fornoUpgrade=0;
	
	private boolean exibindoNome=false;
	private String lastName="";
	
	public boolean carregando_item = false; //estou carregando um item??
	private int item_carregado_id = 0;
	/**
	 * Durability, position and origin box use -1 when nothing is carried. The contando_ fields
	 * without an initializer default to 0, the same as contando_box_origem.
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
	private boolean contando_item_carregado_eh_box;


	private Book book_carregeado = null;
	private int quantidade_item_carregado = 0;
	private int paginabaucarregado=-1;
	private boolean mexendo_slider=false;
	private int quantidade_atual=0,quantidade_atual_contada=0;
	private boolean SobreMinus=false, SobreMais=false;
	private float xzao_aux=0;


	private boolean jogando_no_lixo=false;

	long time_aux = 0L;
	long time_aux2 = 0L;
	boolean swapou = false;

	/**
	 * The locked_ fields mirror the carried-item fields and start at the same values: id 0,
	 * durability -1, quantity 0 and a null book.
	 */
	private boolean locked_algum = false;
	private int locked_pos = 0;
	private int locked_box = 0;
	private int locked_quantidade_item_carregado = 0;
	private int locked_durabilidade_item_carregado = -1;
	private int locked_item_carregado_id = 0;
	private Book locked_book_carregeado = null;

	private Rectangle r_aux = new Rectangle();

}
