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
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

public class InventoryGui 
	{
		private ManageInventario mi;
		
		/**
		 * The value 1 is never tested; with it, box-2 drops and clears match no tab.
		 */
		private int qual_aba=0;//0 crafting, 2 bau 3 forno 4 anvil 5shop

		private boolean exibindo_bau=false;
		private Bau bau=null;
		private int baupagina[];
		private boolean baupagina_aux[];
		private int baudurab[];
		private int bauquantidade[];
		private Book baubook[];
		private int baupaginaAtual = 0;
		
		private boolean exibindo_envil=false;
		private int envilpagina[];
		private boolean envilpagina_aux[];
		private int envildurab[];
		private int envilquantidade[];
		private Book envilbook[];
		
		private boolean exibindo_forno=false;
		private Forno forno=null;
		private int fornopagina[];
		private boolean fornopagina_aux[];
		private int fornodurab[];
		private int fornoquantidade[];
		private Book fornobook[];
		
		private Inventory invent;
		private CraftTable craft;
		private Book[] shopbook;
		private int shoppagina[];
		private boolean shoppagina_aux[];
		private int shopdurab[];
		private int shopquantidade[];
		private int pagina[];
		private boolean pagina_aux[];
		
		private int item_carregado_id=0;
		private boolean item_carregado_eh_box=false;
		/**
		 * posicao_item_carregado and box_origem_carregado are -1 when nothing is carried. From box
		 * 2 a negative position instead means a crafted result.
		 */
		private int posicao_item_carregado=-1;
		private int box_origem_carregado=-1;
		private int quantidade_item_carregado=0;
		private int durabilidade_item_carregado=-1;
		private Book book_carregeado=null;
		
		long time_aux=0;
		boolean swapou=false;
		
		/**
		 * While locked_algum is set, the double-click check is skipped and jogouLixo uses the
		 * locked_* snapshot.
		 */
		private boolean locked_algum = false;
		private int locked_pos = 0;
		private int locked_box = 0;
		private int locked_quantidade_item_carregado=0;
		private int locked_durabilidade_item_carregado=-1;
		private int locked_item_carregado_id=0;
		private boolean locked_item_carregado_eh_box=false;
		private Book locked_book_carregeado=null;
		
		private UsualGui gui1;
		
		/**
		 * Drops the carried item on inventory slot pos_id. It runs merge_objetos(1,pos_id) first,
		 * then swaps: the source slot gets the slot's old contents and the slot gets the carried
		 * item. It returns false if pos_id is out of range or the other side refuses the old
		 * contents.
		 */
		private boolean soltou_box_1(int pos_id)
		{
			boolean pode_armadura = true;
			boolean soltou = false;
			
			merge_objetos(1,pos_id);
			
			// An out-of-range pos_id does no swap and returns false, so the caller keeps the item
			// carried.
			if(pos_id>=0 && pos_id<pagina.length )
				{
					if(box_origem_carregado==1)// se pegou do box 1
						{
							// Dropping back on the same slot first runs the double-click check.
							// double_clique always returns false, so the self-swap below still
							// runs and a double click only records a lock.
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
								// On the crafting tab the slot the item came from must accept the
								// inventory item, or both sides stay untouched.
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
								// Source slot 11 only takes back an inventory item that is empty
								// or has the carried id. Any other slot defers to the manager,
								// whose return value decides the swap.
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
							
							// The inventory is written only if the tab slot took its old contents.
							// This keeps the item from being duplicated or lost.
							if(pode_armadura)
								{
									invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);//invent agora recebe o item carregado
								}
						}
					if(box_origem_carregado==3)// pego no box do game
						{
							// The game box may put the item in the renderer only when it is an aux
							// entry that BlocosTipos marks as a ladder.
							boolean pode_colocar_item_no_renderer = ehEscada(pagina[pos_id],pagina_aux[pos_id]);
							
							gui1.setItem(posicao_item_carregado, pagina_aux[pos_id], pagina[pos_id], pode_colocar_item_no_renderer, invent.quantidade[pos_id] , invent.durabilidade[pos_id], invent.book[pos_id]);
															
							invent.setItem(pos_id, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);//invent agora recebe o item carregado
						}
					
					soltou = pode_armadura;
				}
			
			return(soltou);
		}
		
		
		/**
		 * Drops the carried item on crafting slot pos, swapping with wherever it came from.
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
					// A negative position marks a crafted result. Its index is (-pos)-1, so -1
					// gives 0 and -3 gives 2.
					if(posicao_item_carregado<0)
						{
							// A crafted result only lands on an empty slot. It always arrives as
							// quantity 1 with no book.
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
					// The slot's old contents are saved before setItem overwrites them, because
					// they go back to the game box.
					int pagina_temp = craft.pagina[pos];
					boolean paginaaux_temp = craft.pagina_aux[pos];
					int qtd_temp = craft.quantidade[pos];
					int dur_temp = craft.durabilidade[pos];
					Book bok_temp = craft.book[pos];
					craft.setItem(pos, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado, true, durabilidade_item_carregado, book_carregeado,mi);
					 
					boolean pode_colocar_item_no_renderer = false;
					
					// This overwrites the carried-item flag with the slot's old aux flag. Anything
					// reading item_carregado_eh_box afterwards sees the swapped-out item, not the
					// dropped one.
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
		 * Checks whether crafting-tab slot posicao may receive id_item_novo. With a chest, furnace
		 * or anvil shown it always allows. An empty item (id 0) always fits.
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
							// Slots 0, 3 and 6 take only the isRoupa kinds 3, 1 and 2
							// respectively. Aux entries are always refused there. Every other slot
							// takes anything.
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
		 * Drops the carried item on slot pos of the chest's current page, swapping with the source
		 * box.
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
			// The carried item is released only when the origin was box 1, 2 or 3. Any other
			// origin leaves it carried.
			if(deu)
				{
					releaseItem();
				}
		}
		
		
		/**
		 * Same swap as the chest, for the furnace slots.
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
		 * Same swap as the chest, for the anvil slots.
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
		 * Same swap as the chest, for the shop slots.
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
		 * Non-aux entries are never ladders, whatever their id.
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
		 * Throws the carried item, or the locked one if a double click locked it, onto the ground
		 * at MRenderer.last_pos. The source slot is cleared first.
		 */
		public void jogouLixo()
		{
			ManejaEfeitos.soltouLixo();
			
			int  _item_carregado_id;
			boolean _item_carregado_eh_box;
			int _quantidade_item_carregado;
			int _durabilidade_item_carregado;
			Book _book_carregeado;
			
			// The locked branch releases the carried state before the drop. That is why every
			// value is copied into locals first.
			if(locked_algum)
				{
					_item_carregado_id = locked_item_carregado_id;
					_item_carregado_eh_box = locked_item_carregado_eh_box;
					_quantidade_item_carregado =  locked_quantidade_item_carregado;
					_durabilidade_item_carregado = locked_durabilidade_item_carregado;
					_book_carregeado = locked_book_carregeado;
					
					// The locked snapshot's own slot and box are cleared, not the current carried
					// position.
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
					
					
					// A cleared slot is written as id 0, aux false, quantity 0, durability -1 and
					// no book.
					if(box_origem_carregado==1)
						{
							invent.setItem(posicao_item_carregado, 0, false, 0, -1, null);
						}
					// Which box-2 slot to clear depends on the open tab.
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
			
			// An empty hand (id 0) still clears the slot and plays the sound, but spawns nothing.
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
		 * Decides whether a drop on the same slot counts as a double click. Nothing is checked
		 * while a lock is held or right after a swap. The swap flag is always reset here.
		 */
		private boolean soltouMsmlocal()
		{
			boolean ret=false;
			
			if(!locked_algum && !swapou)
				{
					// time_aux is replaced by the elapsed time, so it no longer holds the earlier
					// timestamp after this call.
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
		 * Records a snapshot of the carried item in the locked_* fields, for jogouLixo to use
		 * later. Only the first double click is recorded until the lock is released.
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
				
			// Always false, so the caller still does the self-swap.
			return(false);
		}

	}
