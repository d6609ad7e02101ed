/*
 * Builds random trader offers from seven item pools, one pool per category flag. init fills the
 * pools. getRandomTypes returns a mask of one to four flags, the same form getAItem reads from
 * invent.types. For each flagged pool, getAItem has getItem draw one eligible entry into parallel
 * arrays. It then picks one slot at random, chooses which side of the trade the item takes and
 * writes the offer with setItem. An entry is eligible based on the player level, what the
 * inventory already holds and achievements 41 to 44, and all state here is static.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.game.ManejaXP;
import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;

import java.util.ArrayList;
import java.util.Collections;

public class Shop {
    /**
     * SEM_VALOR marks a price slot that stays unset, and it is also the category that yields only
     * a give price; CATEGORIA_PREMIO yields only a get price and CATEGORIA_AMBAS yields both.
     */
    private static final int SEM_VALOR = -1;
    private static final int CATEGORIA_PREMIO = 1;
    private static final int CATEGORIA_AMBAS = 0;

    /**
     * Each flag is a single bit, so a mask can combine categories with |; getAItem tests them with
     * & and quantosTipos counts them.
     */
    public static int MOVEIS=16;
    public static int MINEIRACAO=4;
    public static int POCOES=2;
    public static int ALIMENTOS=1;
    public static int ARTESANATO=8;
    public static int FERRAGENS=32;
    public static int LUMINARIAS=64;
    /**
     * Each of the seven flags appears here once, so a mask drawn by getRandomTypes never repeats a
     * flag.
     */
    private static ArrayList<Integer> escolha = new ArrayList<>();

    /**
     * Scratch copy that getItem shuffles and trims; every draw shares it, so getItem calls must
     * not overlap across threads.
     */
    private static ArrayList<ShopPrice> temp;
    /**
     * Pools filled by init; getItem reads temp.get(0) before any size check, so an empty pool
     * throws.
     */
    private static ArrayList<ShopPrice> alimentos;
    private static ArrayList<ShopPrice> magic;
    private static ArrayList<ShopPrice> mineiro;
    private static ArrayList<ShopPrice> artesao;
    private static ArrayList<ShopPrice> moveis;
    private static ArrayList<ShopPrice> ferragens;
    private static ArrayList<ShopPrice> luminarias;

    static{
        escolha.clear();
        escolha.add(ALIMENTOS);
        escolha.add(POCOES);
        escolha.add(MINEIRACAO);
        escolha.add(ARTESANATO);
        escolha.add(MOVEIS);
        escolha.add(FERRAGENS);
        escolha.add(LUMINARIAS);
        temp=new ArrayList<>();
        alimentos=new ArrayList<>();
        magic=new ArrayList<>();
        mineiro=new ArrayList<>();
        artesao=new ArrayList<>();
        moveis=new ArrayList<>();
        ferragens=new ArrayList<>();
        luminarias=new ArrayList<>();
    }

    /**
     * Draws one entry from list into slot indice of the parallel arrays. It shuffles a copy of
     * list and drops entries from the head until one passes three checks: invent does not already
     * hold it, its minLevel is within the player's level and it passes the achievement gate. If an
     * entry passes, its id, quantity, offer count and prices go into the slot; if every entry is
     * rejected, the slot is set to zeros.
     */
    private static ShopPrice getItem(TraderInvent invent, int seed, int numero, ArrayList<ShopPrice> list, int indice, int[] id, int[] oferta, boolean[] ehBox, int[] quant, int[] PriceGet, int[] PriceGive) {
        ShopPrice res;
        boolean feito=false;
        int size;
        // Read once per draw; the minLevel of each candidate is compared against this value.
        int lev=ManejaXP.levelAtual;

        temp.clear();
        temp.addAll(list);
        Collections.shuffle(temp);
        res=temp.get(0);
        size=temp.size();

        //Itens 70, 72, 71 e 68 so sao aceitos apos as conquistas 41 a 44
        if(res.ehBox || (res.id!=70 && res.id!=72 && res.id!=71 && res.id!=68) || (Achievements.jaFezO(41) && Achievements.jaFezO(42) && Achievements.jaFezO(43) && Achievements.jaFezO(44))){
            feito=true;
            while(true){
                // The head is removed while it is already held, above the level or gated, and
                // feito is recomputed for the new head. The loop stops at the first acceptable
                // head or when size reaches 0.
                if((invent.jahPossueElem(res.id, res.ehBox) || lev<res.minLevel || !feito) && size>0) {
                    temp.remove(0);
                    size=temp.size();
                    if(size>0) {
                        res = temp.get(0);
                        if (res.ehBox || (res.id != 70 && res.id != 72 && res.id != 71 && res.id != 68) || (Achievements.jaFezO(41) && Achievements.jaFezO(42) && Achievements.jaFezO(43) && Achievements.jaFezO(44)))
                            feito = true;
                        else
                            feito = false;
                    }
                }else
                    break;
            }
        }else{
            while(true){
                if((invent.jahPossueElem(res.id, res.ehBox) || lev<res.minLevel || !feito) && size>0) {
                    temp.remove(0);
                    size=temp.size();
                    if(size>0) {
                        res = temp.get(0);
                        if (res.ehBox || (res.id != 70 && res.id != 72 && res.id != 71 && res.id != 68) || (Achievements.jaFezO(41) && Achievements.jaFezO(42) && Achievements.jaFezO(43) && Achievements.jaFezO(44)))
                            feito = true;
                        else
                            feito = false;
                    }
                }else
                    break;
            }
        }

        // size > 0 means the current head passed every check; size 0 means every entry was
        // rejected.
        if(size>0) {
            id[indice] = res.id;
            quant[indice] = res.quant;
            // The result is truncated to int, so quantOfertasMin 1 with quantOfertasMax 4 yields
            // 1, 2 or 3, and equal bounds yield that bound.
            oferta[indice]=(int)(res.quantOfertasMin+(res.quantOfertasMax-res.quantOfertasMin)*Math.random());
            ehBox[indice] = res.ehBox;
            int categ=res.categoria;
            // Both prices start unset. Category -1 fills only PriceGive, category 1 fills only
            // PriceGet and category 0 fills both, so any side still at SEM_VALOR tells getAItem it
            // cannot be used.
            PriceGet[indice]=SEM_VALOR;
            PriceGive[indice]=SEM_VALOR;
            // The value is truncated between minPrize and maxPrize; for example, 6 and 10 give 6
            // to 9.
            if(categ==CATEGORIA_PREMIO || categ==CATEGORIA_AMBAS)
                PriceGet[indice]=(int)(res.minPrize+(res.maxPrize-res.minPrize)*Math.random());
            if(categ==SEM_VALOR || categ==CATEGORIA_AMBAS){
                // Up to 40% of minPrize is taken off, rounded up. With minPrize 10 the cut is ceil
                // of [0, 4), so the result is 6 to 10. With minPrize 1 the result can be 0, which
                // the clamp below raises to 1.
                PriceGive[indice]=(int)(res.minPrize-Math.ceil(res.minPrize*(float)(Math.random()*0.4f)));
                if(PriceGive[indice]<1)
                    PriceGive[indice]=1;
            }
        }else{
            id[indice]=0;
            quant[indice]=0;
            oferta[indice]=0;
            ehBox[indice]=false;
            PriceGet[indice]=0;
            PriceGive[indice]=0;
        }
        return res;
    }

    /**
     * Builds one offer at position in invent and increments invent.itens_n. invent.types needs at
     * least one bit set; with 0, numId is 0 and the clamp below turns sort into -1, so indexing
     * the empty arrays throws.
     */
    public static void getAItem(TraderInvent invent, int position){
        int numero=invent.itens_n++;
        int seed=invent.seed;
        int types=invent.types;
        int indice=0;
        boolean aposta=false;

        // There is one slot per set bit. A bit outside the seven flags gets a slot that no pool
        // fills, so that slot keeps its zero values from array creation.
        int numId=quantosTipos(types);
        int[] id = new int[numId];//poe de modo ordenado os ids em posicoes ordenadas
        int[] qtd = new int[numId];//poe de modo ordenado os quantidades em posicoes ordenadas correspondente aos ids anteriores
        int[] qOfertas = new int[numId];//poe de modo ordenado a quantidade de itens ofertados de cada elemento das listas.
        boolean[] ehBox = new boolean[numId];//boolean que informa se cada id é uma caixa
        int [] quantGet= new int[numId];
        int [] quantGive= new int[numId];
        int idGet;
        int qtdGet;
        int qOfertasGet;
        boolean ehBoxGet;
        int idGive;
        int qOfertasGive;
        boolean ehBoxGive;

        // Pools fill consecutive slots in the fixed order ALIMENTOS, POCOES, MINEIRACAO,
        // ARTESANATO, MOVEIS, FERRAGENS, LUMINARIAS, skipping any flag that is not set.
        if((types & ALIMENTOS)==ALIMENTOS){
            getItem(invent, seed, numero, alimentos, 0, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            // ALIMENTOS, when present, always takes slot 0, so the next index is simply 1.
            indice=1;
        }
        if((types & POCOES)==POCOES) {
            getItem(invent, seed, numero, magic, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            indice++;
        }
        if((types & MINEIRACAO)==MINEIRACAO) {
            getItem(invent, seed, numero, mineiro, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            indice++;
        }
        if((types & ARTESANATO)==ARTESANATO) {
            getItem(invent, seed, numero, artesao, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            indice++;
        }
        if((types & MOVEIS)==MOVEIS) {
            getItem(invent, seed, numero, moveis, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            indice++;
        }
        if((types & FERRAGENS)==FERRAGENS) {
            getItem(invent, seed, numero, ferragens, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
            indice++;
        }
        if((types & LUMINARIAS)==LUMINARIAS) {
            // LUMINARIAS is the last pool, so indice needs no increment here.
            getItem(invent, seed, numero, luminarias, indice, id, qOfertas, ehBox, qtd, quantGet, quantGive);
        }

        // floor(numId * random) already falls in 0 to numId-1, and the clamp covers the float cast
        // rounding a product just under numId up to numId. For example, numId 3 with random 0.5
        // picks slot 1.
        int sort=(int)Math.floor((float)(numId*Math.random()));
        if(sort>=numId)
            sort=numId-1;

        idGet=id[sort];
        qtdGet=qtd[sort];
        qOfertasGet=qOfertas[sort];
        ehBoxGet=ehBox[sort];
        // Despite the names, idGive holds the slot's PriceGet value and qOfertasGive holds its
        // PriceGive value.
        idGive=quantGet[sort];
        qOfertasGive=quantGive[sort];
        ehBoxGive=false;

        // If either price is SEM_VALOR, the side is forced: with only a give price, aposta is
        // true, and with only a get price, it is false. When both prices are set, including a
        // zeroed slot where both are 0, aposta is random: 60% when invent.Vendedor is false and
        // 40% when it is true.
        if(qOfertasGive==SEM_VALOR || idGive==SEM_VALOR)
            aposta=qOfertasGive!=SEM_VALOR;
        else if(!invent.Vendedor){
            if((float)Math.random()<=0.6f)
                aposta=true;
        }else{
            if((float)Math.random()<=0.4f)
                aposta=true;
        }
        // Without aposta, the drawn item fills the first group of setItem arguments and id 125, in
        // quantity idGive, fills the second. With aposta the two groups swap: id 125 comes first,
        // in quantity qOfertasGive.
        if(!aposta)
            invent.setItem(position, qOfertasGet, idGet, ehBoxGet, qtdGet, idGive, 125, ehBoxGive, idGive);
        else
            invent.setItem(position, qOfertasGive, 125, ehBoxGive, qOfertasGive, qOfertasGet, idGet, ehBoxGet, qtdGet);
        invent.update();
    }

    /**
     * Returns a mask of one to four distinct flags. It takes one base flag and, with 70% chance,
     * tries three extras with independent chances of 20%, 10% and 4%. Each extra is removed from
     * the shuffled copy, so no flag repeats; for example, MINEIRACAO (4) plus MOVEIS (16) gives
     * 20.
     */
    public static int getRandomTypes(){
        int res=0;
        ArrayList<Integer> list=new ArrayList<>();
        // Working on a copy leaves escolha intact for later calls.
        list.addAll(escolha);

        Collections.shuffle(list);
        res=list.remove(0);

        if((float)Math.random()<=0.7) {
            if ((float)Math.random() <= 0.2) {
                res = res | (list.remove(0));
            }
            if ((float)Math.random() <= 0.1) {
                res = res | (list.remove(0));
            }
            if ((float)Math.random() <= 0.04) {
                res = res | (list.remove(0));
            }
        }
        return res;
    }

    /**
     * Appends to the pools; it must run before getAItem, because getItem throws on an empty pool.
     */
    public static void init(){
        initAlimentos();
        initMagic();
        initMineiro();
        initArtesao();
        initMoveis();
        initFerragens();
        initLuminarias();
    }

    private static void initAlimentos(){
        alimentos.add(new ShopPrice(4, 16, false, 6,SEM_VALOR,1,1));
        alimentos.add(new ShopPrice(4, 77, false, 6,SEM_VALOR,1,1));
        alimentos.add(new ShopPrice(4, 15, false, 8,1,4,1));
        alimentos.add(new ShopPrice(4, 90, false, 8,1,4,1));
        alimentos.add(new ShopPrice(4, 447, false, 8,1,4,1));

        alimentos.add(new ShopPrice(4, 83, false, 6,SEM_VALOR,1,4));
        alimentos.add(new ShopPrice(4, 82, false, 6,1,2,4));

        alimentos.add(new ShopPrice(4, 92, false, 8,1,4,1));
        alimentos.add(new ShopPrice(1, 292, false, 8,1,2,4));

        alimentos.add(new ShopPrice(64, 358, false, 12,1,2,1));
        alimentos.add(new ShopPrice(2, 452, false, 6,1,2,1));
        alimentos.add(new ShopPrice(2, 454, false, 16,1,2,1));
        alimentos.add(new ShopPrice(2, 456, false, 12,1,2,1));
        alimentos.add(new ShopPrice(2, 457, false, 16,1,2,1));
        alimentos.add(new ShopPrice(2, 458, false, 16,1,2,1));
        alimentos.add(new ShopPrice(2, 459, false, 12,1,2,1));
        alimentos.add(new ShopPrice(2, 462, false, 8,1,2,1));
        alimentos.add(new ShopPrice(2, 463, false, 16,1,2,1));
        alimentos.add(new ShopPrice(1, 96, false, 6,1,2,1));
        alimentos.add(new ShopPrice(1, 97, false, 6,1,2,1));
        alimentos.add(new ShopPrice(1, 98, false, 6,1,2,1));
        alimentos.add(new ShopPrice(1, -96,false, 2,1,2,1));
        alimentos.add(new ShopPrice(1, 99, false, 14,1,2,1));

        alimentos.add(new ShopPrice(1, -100, false, 6,1,2,1));
        alimentos.add(new ShopPrice(1, -101, false, 8,1,2,1));

        alimentos.add(new ShopPrice(1, -97, false, 4,1,2,1));
        alimentos.add(new ShopPrice(1, -98, false, 14,1,2,1));
        alimentos.add(new ShopPrice(1, -99, false, 6,1,2,1));

        alimentos.add(new ShopPrice(1, -122, false, 8,1,2,1));
        alimentos.add(new ShopPrice(1, -123, false, 4,1,2,1));
        alimentos.add(new ShopPrice(1, -125, false, 24,1,2,1));
    }

    private static void initMagic(){
        magic.add(new ShopPrice(1, 293, false, 30,1,2,6));
        magic.add(new ShopPrice(1, 295, false, 60,1,1,6));

        magic.add(new ShopPrice(1, 287, false, 4,1,4,6));
        magic.add(new ShopPrice(1, 288, false, 4,1,4,6));
        magic.add(new ShopPrice(1, 289, false, 16,1,4,6));
        magic.add(new ShopPrice(1, 290, false, 16,1,4,6));

        magic.add(new ShopPrice(2, 66, false, 3,SEM_VALOR,1,1));
        // Ids 70, 72, 71 and 68 are the non-box entries that getItem holds back until achievements
        // 41 to 44 are all done.
        magic.add(new ShopPrice(2, 70, false, 6,0,1,2));
        magic.add(new ShopPrice(2, 72, false, 6,0,1,2));
        magic.add(new ShopPrice(2, 71, false, 6,0,1,2));
        magic.add(new ShopPrice(2, 68, false, 6,0,1,2));
    }

    private static void initMineiro(){
        // Box entries bypass the achievement gate in getItem, which applies only to non-box ids.
        mineiro.add(new ShopPrice(16, -76, true, 8,SEM_VALOR,1,1));
        mineiro.add(new ShopPrice(16, 44, true, 12,0,1,1));
        mineiro.add(new ShopPrice(16, 47, true, 12,0,1,1));
        mineiro.add(new ShopPrice(16, 48, true, 12,0,1,1));
        mineiro.add(new ShopPrice(16, 36, true, 12,0,1,1));
        mineiro.add(new ShopPrice(16, 35, true, 8,SEM_VALOR,1,1));

        mineiro.add(new ShopPrice(16, 24, false, 12,1,6,1));
        mineiro.add(new ShopPrice(16, 515, false, 12,1,6,1));

        mineiro.add(new ShopPrice(8, 62, false, 16,0,1,1));

        mineiro.add(new ShopPrice(16, 25, false, 32,0,1,2));

        mineiro.add(new ShopPrice(4,7,false,24,0,1,4));
        mineiro.add(new ShopPrice(2,26,false,15,0,1,4));

        mineiro.add(new ShopPrice(2, 534, false, 20, SEM_VALOR, 1, 6));
        mineiro.add(new ShopPrice(2, 533, false, 25, SEM_VALOR, 1, 6));
        mineiro.add(new ShopPrice(2, 46, false, 30, SEM_VALOR, 1, 6));
    }

    private static void initArtesao() {
        artesao.add(new ShopPrice(4, 62, false, 10,SEM_VALOR,1,1));

        artesao.add(new ShopPrice(2,67,false,3,SEM_VALOR,1,1));

        // These are the same gated ids as in magic, so here too they are offered only after
        // achievements 41 to 44.
        artesao.add(new ShopPrice(2, 70, false, 6,SEM_VALOR,1,2));
        artesao.add(new ShopPrice(2, 72, false, 6,SEM_VALOR,1,2));
        artesao.add(new ShopPrice(2, 71, false, 6,SEM_VALOR,1,2));
        artesao.add(new ShopPrice(2, 68, false, 6,SEM_VALOR,1,2));

        artesao.add(new ShopPrice(2, 94, false, 3,SEM_VALOR,1,1));

        artesao.add(new ShopPrice(1, 191, false, 8,1,1,4));

        artesao.add(new ShopPrice(1, -81, false, 8,1,1,4));

        artesao.add(new ShopPrice(1, -105, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -106, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -107, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -108, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -109, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -110, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -111, false, 16,1,1,6));
        artesao.add(new ShopPrice(1, -112, false, 16,1,1,6));

        artesao.add(new ShopPrice(1, 442, false, 30,SEM_VALOR,1,1));
    }

    private static void initMoveis() {
        moveis.add(new ShopPrice(1, 186, false, 12,1,1,1));
        moveis.add(new ShopPrice(1, 187, false, 16,1,1,2));
        moveis.add(new ShopPrice(1, 188, false, 18,1,1,2));
        moveis.add(new ShopPrice(1, 189, false, 24,1,1,2));
        moveis.add(new ShopPrice(1, 183, false, 16,1,1,4));
        moveis.add(new ShopPrice(1, 184, false, 20,1,1,4));

        moveis.add(new ShopPrice(2, 254, false, 8,1,4,4));
        moveis.add(new ShopPrice(2, 257, false, 8,1,4,4));

        moveis.add(new ShopPrice(1, 27, false, 8,1,1,1));

        moveis.add(new ShopPrice(2, 142, false, 8,1,4,4));

        moveis.add(new ShopPrice(2, 143, false, 10,1,4,4));
        moveis.add(new ShopPrice(2, 144, false, 12,1,4,4));
        moveis.add(new ShopPrice(2, 145, false, 12,1,4,4));
        moveis.add(new ShopPrice(2, 146, false, 12,1,4,4));
        moveis.add(new ShopPrice(2, 147, false, 12,1,4,4));

        moveis.add(new ShopPrice(1, 236, false, 12,1,2,4));
        moveis.add(new ShopPrice(1, 238, false, 14,1,2,4));
        moveis.add(new ShopPrice(1, 237, false, 16,1,2,4));
        moveis.add(new ShopPrice(1, 239, false, 18,1,2,4));

        moveis.add(new ShopPrice(1, 195, false, 20,1,2,4));
        moveis.add(new ShopPrice(1, 196, false, 30,1,2,4));
        moveis.add(new ShopPrice(1, 198, false, 25,1,2,4));
        moveis.add(new ShopPrice(1, 199, false, 35,1,2,4));

        moveis.add(new ShopPrice(2, 179, false, 12,1,2,6));

        moveis.add(new ShopPrice(1, 176, false, 12,1,1,6));
        moveis.add(new ShopPrice(1, 177, false, 24,1,1,6));
        moveis.add(new ShopPrice(1, 178, false, 28,1,1,6));
    }

    private static void initFerragens() {
        ferragens.add(new ShopPrice(4, -114, false, 8,1,4,1));
        ferragens.add(new ShopPrice(4, -115, false, 12,1,4,1));
        ferragens.add(new ShopPrice(4, -116, false, 14,1,4,2));
        ferragens.add(new ShopPrice(4, -117, false, 12,1,4,2));
        ferragens.add(new ShopPrice(4, -118, false, 12,1,4,2));
        ferragens.add(new ShopPrice(4, -119, false, 18,1,4,2));
        ferragens.add(new ShopPrice(4, -120, false, 12,1,4,2));
        ferragens.add(new ShopPrice(4, -121, false, 12,1,4,2));

        ferragens.add(new ShopPrice(4, 137, false, 8,1,4,1));
        ferragens.add(new ShopPrice(4, 138, false, 12,1,4,1));
        ferragens.add(new ShopPrice(4, 139, false, 14,1,4,1));
        ferragens.add(new ShopPrice(4, 140, false, 16,1,4,1));
        ferragens.add(new ShopPrice(4, 141, false, 18,1,4,1));
    }

    private static void initLuminarias() {
        luminarias.add(new ShopPrice(1, 161, false, 8,1,4,1));
        luminarias.add(new ShopPrice(1, 162, false, 8,1,4,1));
        luminarias.add(new ShopPrice(1, 163, false, 8,1,4,1));

        luminarias.add(new ShopPrice(1, 170, false, 12,1,1,3));
        luminarias.add(new ShopPrice(1, 171, false, 14,1,1,3));
        luminarias.add(new ShopPrice(1, 172, false, 16,1,1,3));
        luminarias.add(new ShopPrice(1, 173, false, 18,1,1,3));
        luminarias.add(new ShopPrice(1, 174, false, 20,1,1,3));
        luminarias.add(new ShopPrice(1, 175, false, 24,1,1,3));

        luminarias.add(new ShopPrice(1, 165, false, 12,1,4,1));
        luminarias.add(new ShopPrice(1, 166, false, 12,1,4,1));
        luminarias.add(new ShopPrice(1, 167, false, 16,1,4,1));
        luminarias.add(new ShopPrice(1, 168, false, 16,1,4,1));
        luminarias.add(new ShopPrice(1, 169, false, 18,1,4,1));

        luminarias.add(new ShopPrice(1, 156, false, 16,1,4,1));
        luminarias.add(new ShopPrice(1, 157, false, 18,1,4,1));
        luminarias.add(new ShopPrice(1, 158, false, 12,1,4,1));
        luminarias.add(new ShopPrice(1, 159, false, 16,1,4,1));
        luminarias.add(new ShopPrice(1, 160, false, 16,1,4,1));
    }

    public static int getPrecoVenda(int id, boolean ehBox, int quant){
        int res=10;
        return res;
    }

    /**
     * Counts set bits over all 32 positions, including the sign bit, the same as Integer.bitCount.
     * For example, 20 (MOVEIS | MINEIRACAO) gives 2, and 0 gives 0.
     */
    public static int quantosTipos(int types){
        int result=0;
        int teste;
        for(int k=0;k<=31;k++){
            teste=1<<k;
            if((types & teste)==teste)
                result++;
        }
        return result;
    }
}
