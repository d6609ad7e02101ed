package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.Inventory;
import com.cysalia.marcelo.lostminer.itens.ShopManager;

public class InventoryGui 
{
	private Inventory invent;
	private CraftTable craft;
	private ManageInventario mi;
	private UsualGui gui1;

	private int[] pagina;

	private int[] baupagina;
	private boolean[] baupagina_aux;
	private int[] bauquantidade;

	private int[] envilpagina;
	private boolean[] envilpagina_aux;
	private int[] envilquantidade;

	private int[] fornopagina;
	private boolean[] fornopagina_aux;
	private int[] fornoquantidade;

	private int[] shoppagina;
	private boolean[] shoppagina_aux;
	private int[] shopquantidade;
  
  /**
   * Divided by the quantity being counted to give the slider step per unit, e.g. 320 over 64 items
   * is 5.0 per unit.
   */
  private int Xzao;
	
	private boolean exibindo_bau=false;
	private Bau bau=null;
    /**
     * Pagina atual do bau.
     */
	private int baupaginaAtual = 0;


	private boolean exibindo_envil=false;
	private boolean exibindo_shop=false;
  
    //FORNOS
	private boolean exibindo_forno=false;
	private Forno forno=null;
	
	private boolean exibindoNome = false;



  
    /**
     * While true, the item_carregado_* fields hold the picked-up stack; releaseItem resets them to
     * the -1/0/false/null empty values.
     */
    public boolean carregando_item = false;
    private int item_carregado_id = 0;
    private boolean item_carregado_eh_box = false;
    /**
     * posicao do item carregado na caixa de origem
     */
    private int posicao_item_carregado = -1;
    private int box_origem_carregado = -1;
    
    private int quantidade_item_carregado = 0;
    private int durabilidade_item_carregado = -1;
    private Book book_carregeado=null;
    //hora de usar Slider
    private boolean mexendo_slider = false;
    private boolean contando = false;
    private boolean sobre_ok_contando = false;
    private int quantidade_atual = 0;
    private int quantidade_atual_contada = 0;
    private float xzao_aux = 0.0f;

    private boolean jogando_no_lixo = false;

    /**
     * Snapshot of the carried item taken when a count starts, so contou moves what was carried
     * then, even if the carried fields change meanwhile.
     */
    private int contando_box_origem = 0;
    private int contando_posicao_item_carregado = 0;

    /**
     * box destino
     */
    private int contando_box_dest = 0;

    private int contando_item_carregado_id = 0;
    private int contando_durabilidade_item_carregado = 0;
    private boolean contando_item_carregado_eh_box = false;

    /**
     * posicao do item no box destino
     */
    private int contando_posicao_item_carregado_dest = 0;

    private boolean locked_algum = false;
    private int locked_pos = 0;
    private int locked_box = 0;
    private int locked_quantidade_item_carregado = 0;
    private int locked_durabilidade_item_carregado = -1;
    private int locked_item_carregado_id = 0;
    private boolean locked_item_carregado_eh_box = false;
    private Book locked_book_carregeado=null;



  /**
   * Tab codes in use; 1 is skipped. merge_objetos picks the container for box 2 by this value.
   */
  private int qual_aba = 0; //0:CRAFT,2:BAU,3:FORNO,4:ENVIL,5:SHOP
  
  
  /**
   * Returns the id of the first arrow stack in the player inventory, or 0 when there is none. One
   * arrow is removed only when gasta is true and the game is not in creative mode.
   */
  public int gastaFlecha(boolean gasta){

    int QE=invent.pagina.length;
    
	  for(int i=0;i<QE;i++){

        // Block slots never hold arrows.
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
     * Finishes a count by moving quantidade_atual_contada units to the destination box. Box 3
     * positions run 1 to 4 and map to gui1 arrays at position - 1.
     */
    private void contou(){


        mexendo_slider = false;

        contando = false;
        sobre_ok_contando = false;

        boolean aux_is_escada;
        //posicoes negativas de origem indicam o item craftado (contando_posicao_item_carregado * -1 - 1)
        if (contando_box_dest == 3) {
            aux_is_escada = ehEscada(contando_item_carregado_id,contando_item_carregado_eh_box);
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
        if (contando_box_dest == 2) {

            // What stays at the origin, e.g. 10 counted down to 4 leaves 6 behind.
            int Xzap = quantidade_atual - quantidade_atual_contada;
            if (contando_box_origem == 1) {

                invent.setItem(contando_posicao_item_carregado, contando_item_carregado_id, contando_item_carregado_eh_box, Xzap, contando_durabilidade_item_carregado, null);
                craft.setItem(contando_posicao_item_carregado_dest, contando_item_carregado_id, contando_item_carregado_eh_box, quantidade_atual_contada, true, contando_durabilidade_item_carregado, null, mi);


            }
            if (contando_box_origem == 2) {

                // A crafted origin is consumed through pegou_craftado; a grid origin is rewritten
                // with the remainder.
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

                // The ladder flag applies only to blocks; a nonzero ehEscada means ladder.
                aux_is_escada=false;
                if(contando_item_carregado_eh_box ) {
                    aux_is_escada = BlocosTipos.ehEscada(contando_item_carregado_id)!=0;
                }
                gui1.setItem(contando_posicao_item_carregado, contando_item_carregado_eh_box, contando_item_carregado_id, aux_is_escada, Xzap, contando_durabilidade_item_carregado, null);


            }
        }


    }

    /**
     * Does nothing unless more than one unit is carried. A single unit is never counted or split
     * here.
     */
    private void abre_contagem(boolean jogando_no_lixo, int contando_box_dest, int contando_posicao_item_carregado_dest, boolean pela_metade){
        if(quantidade_item_carregado > 1){
            // Non-stackable items skip the slider: exactly one unit moves and contou runs at once.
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
   * Pulls a matching destination stack into the carried one. If the sum fits in 64, the carried
   * stack takes it all and the slot is emptied; otherwise carried becomes 64 and the slot keeps
   * the rest, e.g. 40 + 30 leaves 6. Returns true only when the destination is empty, meaning the
   * carried item may be placed there.
   */
  private boolean merge_objetos(int box_destino,int posicao_destino){
    boolean pode_criar=false;


    // An empty player slot returns early, before any merge.
    if(box_destino == 1 && posicao_destino>=0 && posicao_destino<invent.pagina.length) {
        if(invent.quantidade[posicao_destino]==0 || invent.pagina[posicao_destino]==0){
            return true;
        }
      // Dropping back onto the slot the item came from must not merge with itself.
      if(box_origem_carregado != 1 || posicao_destino!=posicao_item_carregado){
        if(invent.pagina_aux[posicao_destino]==item_carregado_eh_box && invent.pagina[posicao_destino]==item_carregado_id && (item_carregado_eh_box || OtherTipos.isColecionavel(item_carregado_id))&& invent.quantidade[posicao_destino]<64){

          int q=invent.quantidade[posicao_destino]+quantidade_item_carregado;

          if(q<=64){
              quantidade_item_carregado=q;
                // The whole stack now travels with the cursor, so the slot is cleared.
                invent.setItem(posicao_destino,0,false,0,-1,null);
          }else{
              quantidade_item_carregado=64;
              // Remainder over 64 stays in the slot.
              invent.quantidade[posicao_destino]=q-64;
          }
        }
      }
    }
    if(box_destino == 2){
     // Box 2 means a different container per tab; the matching page arrays are used.
     switch(qual_aba){
       case 0:
         // Only the upper bound is tested, so positions here are expected to be non-negative.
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
                   // Container slots are written through their managers, not the page arrays, so
                   // the change reaches the stored container.
                   BauManager.setItem(bau,posicao_destino,0,false,0,-1,null, baupaginaAtual);
                 }else{
                   quantidade_item_carregado=64;
                   // The remainder keeps the carried id, block flag and book.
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

    // Box 3 positions are 1-based; position - 1 indexes the gui1 arrays.
    if(box_destino == 3){

        int aux_id_box=posicao_destino-1;

        // Emptiness is decided before the merge, so a slot that was just merged into and cleared
        // still reports false.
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
   * Drops the carried stack: -1 marks no origin box, no position and no durability.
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
     * Same reset for the locked item; locked_pos and locked_box use -1 for none.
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
     * Empties one slot. Box 2 goes to whichever container is open, or the craft grid otherwise.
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
        // Negative craft positions are crafted results, not grid slots, so they are left alone.
        if(req_pos >= 0){
          craft.setItem( req_pos, 0, false, 0,true, -1, null, mi);
        }
      }
    }
      if(req_box == 3){
        // Box 3 position is passed as-is, 1 to 4.
        gui1.setItem(req_pos,false,0,false,0,-1,null);
      }
  }

}
