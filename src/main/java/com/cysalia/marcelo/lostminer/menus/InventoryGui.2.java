package com.cysalia.marcelo.lostminer.menus;

import android.content.res.Resources;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.itens.ShopManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

//--> Tela do inventário: craft, baús, bigorna e loja
public class InventoryGui {
    private int YIni = 0;
    private int XIni = 0;

    private int Wbotao = 24, Hbotao = 16;

    private ManageInventario mi;

    private int qual_aba = 0; //4 = envil, 5 = shop


    private AGLFont glFont; //Ponteiro para o objeto de gerenciamento da fonte

    //Coordenadas na tela da barra invisivel onde dá pra selecionar objetos
    private int[] boxGrandeXs = new int[16];
    private int[] boxGrandeYs = new int[16];
    //Coordenadas na tela da barra de craft
    private int[] boxCraftXs = new int[12];
    private int[] boxCraftYs = new int[12];
    //Coordenadas na tela dos resultados do craft
    private int[] boxCraftXs_res;
    private int[] boxCraftYs_res;
    //tamanhos dos blocos desenhados
    private int destWH2, destWH3;
    private int destWH2_pego, destWH3_pego;
    private int yoff_blockp, xoff_blockp, xoff_pego;
    private int destWbox1, destHbox1, destWinvent, destHinvent;
    //valores do craft
    private int destWFaux1, destHFaux1;
    private int Faux1, Faux2;
    private int destWFaux2, destHFaux2;
    private int Faux21, Faux22;
    private int destWFaux3, destHFaux3;
    private int Faux31, Faux32;
    //craft de cima
    private int Faux31_c1, Faux32_c1;
    //valores do bau
    private int destWbox1BauC, destHbox1BauC, YBauC;
    //valores do bau 2
    private int destWbox1BauC2, destHbox1BauC2, XBauC2, XBauC3, XiniBauNum;
    //valores da lateral
    private int destWbox2_new, destHbox2_new;
    //valor do slot para as armaduras
    private int armorSelWH, armorSelAux;
    //valores da lateral
    private int destWbox2;
    private int yoff_block, xoff_block;
    //valores dos botoes
    private int destWbotao, destHbotao, XIniBotVert, YIniBotVert;
    //valores dos contadores
    private int XIni_cont, YIni_cont, destWcont, destHcont, XIni_bot_cont, YIni_bot_cont;
    private int Xaux_cont, Yaux_cont, Xaux2_cont, Yaux2_cont, XIniBotMinus, YIniBotMinus, XIniBotMais, YIniBotMais;
    private int Wbot_cont = 18, Hbot_cont = 16, destWbot_cont = 18, destHbot_cont = 16;
    //valores do slider
    private int Xinislider, Xfslider, Yslider, Yfslider, Xzao;
    private int destWslider, destHslider;
    //valores da lixeira
    private int destWlixo1, destHlixo1;
    public int sombraoffset;
    private int Hboxaux;
    private int destHbarrinha;
    //valores dos furnance gui
    private int Xinifurn1, Yinifurn1, WHfurn1;
    private int Xinifurn2, Yinifurn2, Wfurn2;
    private int Xinifurn3, Yinifurn3, Wfurn3, Hfurn3, Hfurn3b;
    //craft auxiliar
    private int craf_auxX, craf_auxY, destWcraf_aux, destHcraf_aux;
    //valores da lixeira
    private int Xinilixo1, Yflixo1, Yinilixo1;
    //valor do inicio da tela
    public int iniciodeTudoX, iniciodeTudoY;
    //botoes de proxima e anterior pagina do bau
    private int XIniBauNext, YIniBauNext, XfBauNext, YfBauNext;
    private int XIniBauPrev, YIniBauPrev, XfBauPrev, YfBauPrev;
    //icone do envil
    private int destWEnvB, destHEnvB, xEnvb, yEnvB;
    //balao de ajuda
    private int tutW1, tutH1;

    private Texture tut1 = null, guis = null, guis2 = null, guis3 = null, guis4 = null, guis6 = null;
    private Texture blocos = null, itens = null;

    private UsualGui gui1;
    private CraftTable craft;
    private Inventory invent;
    private AGLFont glFont2;

    public InventoryGui(AGLFont glFont, Rectangle texture, Resources res, UsualGui gui, FrameBuffer buffer) {
        int a;
        this.glFont= glFont;

        // glFont2 is read from MRenderer's static field at construction, so that font must already
        // exist here.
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
        // A picked-up item is drawn 1.51 times the normal size. The int cast truncates, so for
        // example 16 becomes 24.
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
        // This centres the combined width of the panel and the inventory, then moves it 7 scaled
        // units to the left.
        int med = (buffer.getWidth() - (destWinvent + destWbox2)) / 2 - GameConfigs.getCorrecterTam(7);
        if(med > beg) {
            XIni = beg;
        } else {
            XIni = med;
        }

        // This centres the inventory height vertically on the buffer.
        YIni = (buffer.getHeight()-destHinvent) / 2;

        yoff_block = GameConfigs.getCorrecterTam(5);   xoff_block = GameConfigs.getCorrecterTam(2);

        destWbotao = GameConfigs.getCorrecterTam(Wbotao); destHbotao = GameConfigs.getCorrecterTam(Hbotao); //monte de botao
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
        // XIni_bot_cont and YIni_bot_cont must be shifted while XIni_cont and YIni_cont still hold
        // the screen centre. Moving them to the top-left corner first would subtract the half size
        // twice.
        XIni_cont -= (destWcont / 2);      YIni_cont -= (destHcont / 2);

        // At this point XIni is still the left edge of the side panel. The vertical buttons add
        // destWbox2 by hand because the shift to the right happens further down.
        XIniBotVert += XIni + destWbox2;  YIniBotVert += YIni; //vertical
        // The slider and the minus and plus buttons are offsets from the counter's top-left
        // corner, so they must come after the corner is computed above.
        Xinislider += XIni_cont;   Xfslider += XIni_cont;
        Yslider += YIni_cont;      Yfslider += YIni_cont;

        XIniBotMinus += XIni_cont;   YIniBotMinus += YIni_cont;    XIniBotMais += XIni_cont;   YIniBotMais += YIni_cont;

        //fim da centralizacao

        //grade do craft
        boxCraftXs[0] = XIni + auxY;    boxCraftYs[0] = YIni + auxY;
        // The craft grid is 3 columns by 4 rows, with index = row*3 + col, placed with the
        // unshifted XIni. For example, if auxY=7, auxI=20 and auxY2=19, slot 5 (row 1, col 2) is
        // at (XIni+47, YIni+26).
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
        // Result slots have no cells of their own. They reuse the bottom-right 2x2 of the craft
        // grid (slots 7, 8, 10, 11), so those four positions double as result positions.
        boxCraftXs_res[0] = boxCraftXs[7];  boxCraftYs_res[0] = boxCraftYs[7];
        boxCraftXs_res[1] = boxCraftXs[8];  boxCraftYs_res[1] = boxCraftYs[8];
        boxCraftXs_res[2] = boxCraftXs[10];  boxCraftYs_res[2] = boxCraftYs[10];
        boxCraftXs_res[3] = boxCraftXs[11];  boxCraftYs_res[3] = boxCraftYs[11];

        //grade grande, ao lado da lateral
        XIni += destWbox2;
        // The large grid is 4 columns by 4 rows, with index = row*4 + col. Its origin is the
        // shifted XIni.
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

        // The trash box is centred on the bottom edge of box1, so half of its height hangs below
        // it.
        Yflixo1 = YIni + destHbox1 + destHlixo1/2;      Yinilixo1= Yflixo1 - destHlixo1;

        // This is the original left edge before the shift, shared by the furnace, chest button and
        // anvil offsets below.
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
        XIniBauPrev = XBauC3 + (XIni - destWbox2);      YIniBauPrev = YBauC + YIni;  XfBauPrev = XIniBauPrev + destWbox1BauC2;      YfBauPrev = YIniBauPrev + destWbox1BauC2;
        //icone do envil
        destWEnvB = destWbox1 * 25 / 71;   destHEnvB = destWEnvB * 18 / 25;
        // The icon's position is also proportional to box1: 6/71 across from the panel's left edge
        // and 63/87 down.
        xEnvb = (XIni - destWbox2) + destWbox1 * 6 / 71;   yEnvB= YIni + destHbox1 * 63 / 87;

        //balao de ajuda
        tutW1 = destWbox2 * 70/71;   tutH1 = destHinvent * 66/87;

    }

    //paginas do inventario
    private boolean[] pagina_aux;
    private int[] pagina;
    //variaveis do shop
    private int[] shoppagina;
    private int[] shopquantidade;
    private boolean[] shoppagina_aux;
    private int[] shopdurab;
    private Book[] shopbook;

    //variaveis do envil
    private int[] envilpagina;
    private boolean[] envilpagina_aux;
    private int[] envilquantidade;
    private int[] envildurab;
    private Book[] envilbook;

    public void setVars(Inventory in, ManageInventario handler, CraftTable craftTable) {
        mi= handler;  craft= craftTable;
        // These fields point to the same arrays Inventory holds at this call. If Inventory later
        // swaps in new arrays, setVars has to be called again.
        invent= in;  pagina= in.pagina; pagina_aux= in.pagina_aux;
    }


    private Bau bau = null;
    private int baupaginaAtual = 0;
    private boolean bau_aceita_up = false;

    private boolean exibindo_envil = false;
    public boolean pode_usar_envil = false;
    private boolean exibindo_shop = false;
    public boolean pode_usar_shop = false;

    //abre a aba do envil com os slots do EnvilManager
    public void setEnvil() {
        pode_usar_envil = false;
        exibindo_envil = true;
        qual_aba = 4;

        envilpagina = EnvilManager.getIds(); envilpagina_aux = EnvilManager.getEhBox();
        envilquantidade = EnvilManager.getQuantidade(); envildurab = EnvilManager.getDur();
        envilbook = EnvilManager.getBooks();
    }

    //abre a aba do shop com os slots do ShopManager
    public void setToShop() {
        pode_usar_shop = false;
        exibindo_shop = true;
        qual_aba = 5;

        shoppagina = ShopManager.getIds(); shoppagina_aux = ShopManager.getEhBox();
        shopquantidade = ShopManager.getQuantidade(); shopdurab = ShopManager.getDur();
        shopbook = ShopManager.getBooks();
    }

    /**
     * This needs a chest to be set. The order matters: upgrade first, so setBau reloads it with
     * the new page count and stays on the current page. The 3D type is then taken from the updated
     * bau.paginas.
     */
    public void upgradeCurrentBau() {
        BauManager.upgradeBau(bau);
        setBau(bau, baupaginaAtual, false);
        //atualiza a caixinha 3D
        int type = OtherTipos.getBauTipo(bau.paginas);
        MRenderer.refactObj(bau.i, bau.j, type);
        // The local flag is copied from the chest so both agree on whether one more upgrade is
        // allowed.
        bau.aceita_up = OtherTipos.bauAceitaUp(type);
        bau_aceita_up = bau.aceita_up;
    }

	
}
