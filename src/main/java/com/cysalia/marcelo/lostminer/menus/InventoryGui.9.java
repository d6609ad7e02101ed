package com.cysalia.marcelo.lostminer.menus;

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

/**
 * Routes drag-and-drop of items between the inventory (box 1), the craft grid or the open chest,
 * furnace, anvil or shop (box 2), and the gui1 slots (box 3). An item is picked with one click and
 * dropped with the next.
 */
public class InventoryGui
{
   private ManageInventario mi;
   private Inventory invent;
   private CraftTable craft;

   private boolean exibindo_bau = false;
   private Bau bau = null;
   private int baupaginaAtual = 0;
   private boolean exibindo_envil = false;
   private boolean exibindo_shop = false;
   private boolean exibindo_forno = false;
   private Forno forno = null;
   private int item_carregado_id = 0;
   private boolean item_carregado_eh_box = false;
   private int posicao_item_carregado = -1, quantidade_item_carregado = 0,durabilidade_item_carregado=-1;
   private Book book_carregeado = null;
   long time_aux = 0;
   boolean swapou = false;

   /**
    * The locked_* fields copy the item being dragged and where it came from. A negative locked_pos
    * in box 2 marks a craft output slot. Box 3 ids are 1-based, so gui1 arrays are read at id-1.
    */
   private boolean locked_algum = false;
   private int locked_pos = 0, locked_box = 0, locked_quantidade_item_carregado = 0,locked_durabilidade_item_carregado=-1, locked_item_carregado_id = 0;
   private boolean locked_item_carregado_eh_box = false;
   private Book locked_book_carregeado = null;

   private UsualGui gui1;


   /**
    * Re-reads the held copy from the furnace slot it came from, so the locked_* fields match that
    * slot's current contents. A negative locked_pos (craft output) is never re-read.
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
    * First half of a swap. It writes the clicked slot's contents into the slot the dragged item
    * came from and returns true. The caller then writes the dragged item into the clicked slot.
    * Reversing that order would overwrite the clicked slot before it is copied.
    */
   private boolean preSwap(int id,int box)
   {
      // retornar true se o item locado (sendo arrastado com o mouse), poder ser colocado na posicao que foi clicada.

      boolean pode_colocar = false;
      int q=0,d=-1,i=0;
      boolean bb=false;
      Book b=null;
      // A craft output slot and furnace slot 11 never take part in a swap, so an item dragged from
      // either is never exchanged.
      if(!(locked_box==2&&locked_pos<0)&&!(exibindo_forno&&locked_box==2&&locked_pos==11)) // item da saida do craft ou do slot 11 do forno nao troca
      {
          System.out.println("aqui mermo meo irmao ! locked_pos = "+locked_pos);
         // When the drag started in box 2, the clicked item is about to land in that box 2 slot,
         // so it must pass podeArmadura for locked_pos. Drags from other boxes skip this check.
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
                    // With no container open, craft slots 0, 3 and 6 hold clothing. isRoupa gives
                    // -1 for anything else. A swap there needs both items to be clothing of the
                    // same isRoupa kind.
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
               // These checks are separate ifs, not else-ifs, so if several exibindo_* flags were
               // set, the last matching container would win.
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

            // gui1 arrays are 0-based, while box 3 ids start at 1.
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
    * Drops the dragged stack onto a stack of the same kind. It returns false without changing
    * anything when the kinds differ or the dragged item is neither a block nor a collectible. The
    * caller then tries a swap instead.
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

      // A merge needs the same id and the same block flag. An item and a block sharing a numeric
      // id do not stack.
      if(temmerge&&i==locked_item_carregado_id&&bb==locked_item_carregado_eh_box) // logica do merge
      {
         int qq = q+locked_quantidade_item_carregado; // quantidade final do mesmo slot
         int reset=1;
         // Stacks cap at 64. For example, 50 in the slot plus 30 dragged gives 80: the origin
         // keeps 16 and the slot gets 64. With 20 plus 30, the origin is cleared and the slot gets
         // 50.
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

         // The merged stack keeps the clicked slot's own durability and book, not the dragged
         // item's.
         setItem(box, id, qq, d, i, bb, b);
         mergiu = true;


      }

      return mergiu;


   }

   /**
    * Writes one slot, choosing the target by box and, for box 2, by which container is open. With
    * no container open, a negative position (craft output) is ignored, so outputs cannot be
    * written here.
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

   private void clicouItem(int box,int id)
    {
       if(locked_algum)
       {
            // Clicking the slot the item was picked from just releases it. Nothing is written.
            if(box != locked_box||id != locked_pos) // nao pode colocar em cima do mesmo quadrado que pegou (nao bug)
            {

               if(id >= 0) // nao é menos um
               {
                  System.out.println(id);
                  System.out.println("tinha selecionado algum!");

                 boolean pode_colocar = false;

                 // A craft output can only be dropped on an empty slot (clicouVazio). Here it is
                 // released without effect.
                 if((locked_box == 2&&locked_pos < 0))// nao pode pegar do craft output pra algum lugar (nao bug)
                 {

                 }
                 else
                 {
                     // A merge is tried first, and a swap only when the stacks cannot merge.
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
                      // Slot 0 accepts clothing of isRoupa kind 3, slot 3 kind 1, and slot 6 kind
                      // 2.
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

            // Any drag that started in box 2 may have changed the grid, so the recipe is checked
            // again.
            if(locked_box == 2)
               craft.verificaReceita();
            // Both the dragged copy and the carried state are cleared even when nothing was
            // placed. The origin slot was never emptied by picking, so a refused drop leaves the
            // item where it was.
            releaseLockedItem();
            releaseItem();

            swapou = true;




         }
      else
         {
          System.out.println("pegou item");
           // With nothing held, the click only starts a pick and records its time in milliseconds.
           time_aux = System.currentTimeMillis();
         }
    }
   /**
    * Drops the held item on an empty slot. Unlike clicouItem, the origin is cleared only after the
    * item is placed. A refused drop leaves it untouched.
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
                  // Craft output positions are stored as -(index+1). For example, -1 maps to index
                  // 0 and -3 to index 2.
                  int id_real_craft = (locked_pos*-1)-1;

                  // When the output amount is larger than subtract, the carried fields are filled
                  // and abre_contagem handles the pick. Otherwise the whole output goes to the
                  // slot and pegou_craftado consumes it.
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

               // Furnace slots 1 and 7 and anvil or shop slot 4 are the only box 2 slots that
               // accept a drop while those views are open. Any other slot leaves pode_colocar
               // false.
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

            // The origin is emptied only after the item was written to its new slot. Clearing it
            // on a refused drop would lose the item.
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

}
