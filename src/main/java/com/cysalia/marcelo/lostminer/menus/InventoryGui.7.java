package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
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

/**
 * Touch handling for the inventory screen. It covers picking items from the inventory, the side
 * box of the current tab or the lateral boxes, and carrying them to drop, swap, merge or trash. It
 * also drives the upgrade and sell buttons, chest paging and the quantity counter.
 */
public class InventoryGui {
	
	//Tela geral do inventario

	private Inventory invent;
	private CraftTable craft;
	private UsualGui gui1;
	
	//variaveis de processamento
	private int x;
	private int y;
	private float click;
	
	private ManageInventario mi;
	
	//pagina padrao do inventario
	private int YIni = 0;
	private int XIni = 0;
	
	private int destWinvent;
	private int destHinvent;
	
	private int destWFaux3;
	private int destHFaux3;
	

	private int destWbox2;
	
	private int qual_aba = 0;// 0 == inventario e crafting, 2 == bau, 3 == forno, 4 == bigorna, 5 == loja

	
	//destinos do contador dos botoes de add/dim
	private int destWbot_cont = 18;
	private int destHbot_cont = 16;
	
	
	// posicao do item carregado; negativa se o item veio do resultado do crafting
	private int posicao_item_carregado = -1;
	

	//================ Botoes do Crafting =========================
	
	//vars para identificar se tocou nas roupas
	private boolean botazim1 = false;
	private boolean botazim2 = false;
	private boolean sobreCompra = false;
	
	private int armorSelAux;
	
	private int armorSelWH;
	
	
	//desenha duas roupas ou nao?
	private boolean exibeSegundaRoupa = false;
	
	// ========================= Botao de Baus ================================
	
	//se estiver exibindo o bau
	private boolean exibindo_bau = false;
	private Bau bau = null;
	private Book[] baubook;
	private Book[] shopbook;
	private int[] baupagina;
	private int[] baudurab;
	private boolean[] baupagina_aux;
	private int[] bauquantidade;
	private int baupaginaAtual = 0;
	
	
	//pra saber se pode exibir o botao com > e < pra mudar de pagina
	
	private boolean temBauNext = false;
	private boolean temBauPrev = false;
	
	//qual dos botoes ta pressionado? Next? Prev?
	private boolean sobreBauNext = false;
	private boolean sobreBauPrev = false;
	
	//pode aceitar upgrade ? (add mais paginas)
	private boolean bau_aceita_up = false;
	public boolean colete_aceita_up = false;
	
	// ============================= BOtao de Bigorna ================================
	private boolean exibindo_envil = false;
	public boolean pode_usar_envil = false;
	private Book[] envilbook;
	
	//botao da bigorna e da loja
	private int destWEnvB;
	private int destHEnvB;
	private int xEnvb;
	private int yEnvB;
	
	//=======================================================================
	//============================ Botao da loja ====================================
	
	private boolean exibindo_shop = false;
	public boolean pode_usar_shop = false;
	private Book[] fornobook;
	//=======================================================================
	//=========================== Botoes de Fornalha =================================
	//se estiver exibindo o Forno
	private boolean exibindo_forno = false;
	private Forno forno = null;
	private int fornoUpgrade = 0;

	
	
	//slider de contagem
	private int destWslider;
	private int Xinislider;
	private int Xfslider;
	private int Yslider;
	private int Yfslider;

	private int destWbotao;
	private int destHbotao;
	
	
	private int XIni_bot_cont;
	private int YIni_bot_cont;
	
	private int XIniBotMinus;
	private int YIniBotMinus;
	
	private int XIniBotMais;
	private int YIniBotMais;
	
	
	
	private int[] pagina;
	private boolean[] pagina_aux;
	
	private int[] fornopagina;
	private int[] fornoquantidade;
	private int[] fornodurab;
	private boolean[] fornopagina_aux;
	
	private int[] shoppagina;
	private int[] shopquantidade;
	private int[] shopdurab;
	private boolean[] shoppagina_aux;
	
	private int[] envildurab;
	private int[] envilpagina;
	private int[] envilquantidade;
	private boolean[] envilpagina_aux;
	
	// area do lixo

	private int Xinilixo1;
	private int Yflixo1;
	private int Yinilixo1;

	private int XIniBauNext;
	private int YIniBauNext;
	private int XfBauNext;
	private int YfBauNext;
	
	private int XIniBauPrev;
	private int YIniBauPrev;
	private int XfBauPrev;
	private int YfBauPrev;
	
	private int Faux31, Faux32;
	private int Faux31_c1, Faux32_c1;
	
	public boolean carregando_item = false;
	private int item_carregado_id = 0;
	private boolean item_carregado_eh_box = false;
	private int box_origem_carregado = -1; // 1 == inventario, 2 == box ao lado (crafting, bau, forno, bigorna, loja), 3 == lateral
	private int quantidade_item_carregado = 0;
	private int durabilidade_item_carregado = -1;

	private int paginabaucarregado = -1;
	private Book book_carregeado = null;
	
	
	//ZONA PRO SLIDER DE CONTAGEM
	
	private boolean mexendo_slider = false;
	
	private boolean contando = false;
	
	private int quantidade_atual = 0;
	private int quantidade_atual_contada = 0;
	private boolean SobreMinus = false;
	private boolean SobreMais = false;
	/**
	 * Slider width per unit; the count is the knob offset divided by this.
	 */
	private float xzao_aux = 0;
	private boolean sobre_ok_contando = false;
	
	/**
	 * Uses the same encoding as posicao_item_carregado: negative means crafting product -(n+1).
	 */
	private int contando_posicao_item_carregado;
	private boolean locked_algum = false;
	
	/**
	 * Handles one touch at (xx, y2). UP with id other than -2 is the press that picks up; id -2 is
	 * a move that only updates highlights; UP false is the release that drops. Rows are measured
	 * from YIni.
	 */
	public boolean touch(int id, boolean UP, float xx, float y2) {
		
		int yi = (int) y2;
		int y_relativo = yi - YIni;

		// -1000 marks that no slot or lateral box was hit. It stays set while counting and after
		// taking a smelted, repaired or shop output. A press that ends with it still set releases
		// any locked item at the bottom of the method.
		int slot_changed = -1000;
		
		// On a press with a locked item, atualizaLockedFornoFix runs before any other handling.
		if(UP && locked_algum){
			atualizaLockedFornoFix();
		}
		
		
		// While a count is open, the grid, lateral boxes and buttons are skipped; only the slider,
		// OK and +/- react.
		if(!contando){
		
		if(qual_aba == 0){//inventario local
			
			//upgrade do colete
			boolean deuClick_2 = false;
			// The vest upgrade button is inactive in creative mode.
			if(colete_aceita_up && !MRenderer.CRIATIVO){
						// A press (UP) or a move (id -2) only highlights the button; a release
						// while highlighted fires the action. The chest, furnace, anvil and shop
						// buttons below follow the same pattern.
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
		
				
				
				// Two armor-page toggles sit side by side left of the inventory, each armorSelWH
				// square. A release on a highlighted one switches craft's armor page.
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
						// The page changes on release, and only if that arrow was highlighted.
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
									// Arrows do not light up while an item is carried.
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
			// The shop button shares the anvil's rectangle; its release sells through
			// MRenderer.vendeuItem.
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

			
		
		// Grid and trash handling is skipped while a button or armor toggle is highlighted.
		if(!sobreCompra && !botazim1 && !botazim2){
			
			
			// temos 4 linhas: descobrir a linha e a coluna tocadas
			
			int linha = -1;
			int coluna = 0;
			// A press, not a drag, inside the trash area also calls jogouLixo.
			if(xx >= Xinilixo1 && y2 >= Yinilixo1 && y2 <= Yflixo1 && UP && id!=-2){
				System.out.println("soltou locked no lixo");
				jogouLixo();
			}
			if(y_relativo >= 0 && y_relativo <= destHinvent && xx >= XIni - destWinvent && xx <= XIni + destWinvent ){
			
				float comecou_linha_relativo = y_relativo;
				// Cell height is an integer division done before the float compare: destHinvent
				// 200 gives 50, so y_relativo 120 falls in row 3. Tests run from the largest row
				// down, so the smallest matching row wins; y_relativo 0 is forced to -1
				// afterwards.
				float altura_celula_linha = (destHinvent/4);
				
				linha = -1;
				
				if(comecou_linha_relativo <= altura_celula_linha*4)linha = 4;
				if(comecou_linha_relativo <= altura_celula_linha*3)linha = 3;
				if(comecou_linha_relativo <= altura_celula_linha*2)linha = 2;
				if(comecou_linha_relativo <= altura_celula_linha*1)linha = 1;
				if(y_relativo <= 0)linha = -1;
				
				if(linha != -1){
					if(xx >= XIni){
						// inventario: 4 colunas
						float resto_x_relativo = (xx-XIni);
						// Inventory cells lie right of XIni in 4 columns. With destWinvent 160
						// each is 40 wide, and xx = XIni + 90 gives column 3.
						float largura_celula_linha = (destWinvent/4);
						
						coluna = 0;
						
						if(resto_x_relativo <= largura_celula_linha*4)coluna = 4;
						if(resto_x_relativo <= largura_celula_linha*3)coluna = 3;
						if(resto_x_relativo <= largura_celula_linha*2)coluna = 2;
						if(resto_x_relativo <= largura_celula_linha*1)coluna = 1;
						
						// descobriu a linha e a coluna: agora eh soh verificar o que tem la
						if(UP && id!=-2){
							
							System.out.println("Linha "+linha+" , Coluna "+coluna);
							
							// Inventory index is row-major with 4 per row: row 2, column 3 gives
							// 6.
							int pos_local = (linha-1)*4 + (coluna-1);
							slot_changed = pos_local;
							
							//verificar se tocou num item
							if(pos_local < 0 || pos_local >=pagina.length){
								clicouVazio(1, pos_local);
							}else{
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
							
							// Only crafted outputs carry a negative position; every other drop
							// goes through soltou_box_1.
							if(box_origem_carregado == 2 && posicao_item_carregado < 0 && pos_local >= 0){
								// item craftado solto no inventario
								int pos_craft = posicao_item_carregado*-1 - 1;
								
								if(pos_craft >= 0 && pos_craft < craft.produto_id.length && pos_local >= 0 && pos_local < pagina.length){
									// A crafted product only goes on an empty slot, or on one
									// holding the same item and block flag with fewer than 64.
									// Otherwise the craft is rolled back.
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
										// Overflow past 64 is dropped on the ground: 60 in the
										// slot plus a subtract of 8 leaves the slot at 64 and
										// throws 4.
										int diff = craft.subtract[pos_craft] + invent.quantidade[pos_local] - 64;
										
										MRenderer.joga_item_no_chao(item_carregado_id, item_carregado_eh_box, diff, -1, null, -1, -1, true, false);
										
										invent.setItem(pos_local, item_carregado_id, item_carregado_eh_box, 64, durabilidade_item_carregado, book_carregeado);
										craft.pegou_craftado(craft.subtract[pos_craft], pos_craft);
									}
								}
								soltou_item = true;
							}else{
								soltou_item = soltou_box_1(pos_local);
							}
							
							if(soltou_item){
								releaseItem();
							}
						}
						
					}else{
						
						// box ao lado do inventario: 3 colunas
						float resto_x_relativo = (xx-XIni)+destWbox2;
						float largura_celula_linha = (destWbox2/3);
						
						coluna = 0;
						
						if(resto_x_relativo <= largura_celula_linha*3)coluna = 3;
						if(resto_x_relativo <= largura_celula_linha*2)coluna = 2;
						if(resto_x_relativo <= largura_celula_linha*1)coluna = 1;
						
						//selecionando um item do crafting?
						if(qual_aba == 0){
							// Row 4, column 1 (position 9) has no cell on the crafting page and is
							// ignored for both pick and drop.
							if(!(linha==4 && coluna==1)){
								
								if(UP && id!=-2){
									
									int pos_local = (linha-1)*3 + (coluna-1);
									slot_changed = pos_local;
									
									// Box positions 7, 8, 10 and 11 are the four crafting outputs,
									// mapped below to products 0, 1, 2 and 3. Any other position
									// is an ordinary input or armor slot.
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
											// Crafting outputs are carried with a negative
											// position so they never clash with grid slots.
											// Product n becomes -(n+1), so product 0 is -1 and
											// product 3 is -4. Everywhere else -p-1 turns it back,
											// e.g. -4 gives 3.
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
									// Rows 1 to 3 accept drops except the outputs at row 3,
									// columns 2 and 3. A crafted product released on the output
									// area or row 4 goes back through soltouMsmlocal.
									if(linha != 4 && (linha != 3 || (coluna != 2 && coluna != 3))){
										
										System.out.println("SOLTOU ITEM NO BOX DE CRAFTING");
										
										System.out.println("Linha "+linha+" , Coluna "+coluna);
										
										int pos_local = (linha-1)*3 + (coluna-1);
										
										// as posicoes 0, 3 e 6 so aceitam itens equipaveis
										boolean SLOT_LIVRE = (pos_local != 0 && pos_local != 3 && pos_local != 6) || craft.podeEquipar(pos_local, item_carregado_id, item_carregado_eh_box, quantidade_item_carregado);
										
										boolean nao_pode_armadura;
										// When the item comes from the crafting box, the check is
										// whether the item now in the target may sit in the
										// carried item's origin slot.
										if(box_origem_carregado == 2){
											nao_pode_armadura = pos_local >= 0 && pos_local < craft.pagina.length && !podeArmadura(posicao_item_carregado, craft.pagina[pos_local], craft.pagina_aux[pos_local]);
										}else{
											nao_pode_armadura = !podeArmadura(pos_local, item_carregado_id, item_carregado_eh_box);
										}
										if(nao_pode_armadura){
											SLOT_LIVRE = false;
										}
										
										if(posicao_item_carregado >= 0){
											if(SLOT_LIVRE){
												// A drop on a different slot of the same box that
												// merge_objetos accepts opens the counter instead of
												// moving everything. While contando stays set the
												// item is not placed yet.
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
										soltouMsmlocal();
									}
								}
							}
							
						}else if(qual_aba == 2){// bau
							
							if(UP && id!=-2){
								
								int pos_local = (linha-1)*3 + (coluna-1);
								slot_changed = pos_local;
								
								//verificar se tocou num item
								if(pos_local >= 0 && pos_local < baupagina.length){
									if(baupagina[pos_local] != 0 || baupagina[pos_local] != 0){
										// No pickup while a page arrow is held down.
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
								// A drop back on the same slot counts only while the chest page is
								// still the one the item came from.
								if(box_origem_carregado == 2 && pos_local == posicao_item_carregado && paginabaucarregado == baupaginaAtual){// soltou no msm lugar e a pagina nao mudou?
									soltou_msm_local = soltouMsmlocal();
								}
								
								boolean SO_SOlTA = true;
								// If the chest page changed since pickup, the drop on the chest is
								// refused and only clicouVazio runs.
								if(box_origem_carregado == 2 && paginabaucarregado != baupaginaAtual){
									System.out.println("BUG FIX");
									clicouVazio(2, pos_local); // a pagina do bau mudou desde que o item foi pego
									SO_SOlTA = false;
								}
								
								if(!soltou_msm_local && SO_SOlTA){
									merge_objetos(2, pos_local);
									soltou_item_boxBaus(pos_local);
								}
							}
							
						}else if(qual_aba == 3){// forno
							
							// Only three furnace cells react: position 1 (row 1, column 2),
							// position 7 (row 3, column 2) and the output at position 11 (row 4,
							// column 3).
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
										
										// Bounds guard before reading output position 11.
										if(11 <fornopagina.length ){
											// The output cannot be taken while an item is locked;
											// the attempt is reported as an empty click.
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
												
												// Achievement checks apply only to plain items,
												// never blocks, taken from the furnace output.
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
							
							// The anvil uses position 4 (row 2, column 2) as input and position 11
							// as output.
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

										// Here SO_SOlTA true means the item is not placed: either
										// the same-slot drop was handled by soltouMsmlocal, or the
										// output is being dropped onto an occupied slot.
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
							
							// The shop follows the anvil layout, with position 4 as input and
							// position 11 as output.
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

										// As in the anvil, a true flag skips placement.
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
			int local_cont = gui1.tocando(xx, y2);
			if(local_cont!= -1){
				System.out.println("PEGOU ITEM De algum BOX Lateral");
				
				// tocando returns 1-based box numbers (-1 for none), so the arrays use
				// local_cont-1 while gui1.setItem takes the number itself.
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
			
			boolean soltou_item;
			
			if(box_origem_carregado == 2 && posicao_item_carregado < 0 && qual_aba==0){// item craftado: verifica se soltou num local que cabe
				
				int pos_local = posicao_item_carregado*-1 - 1;// volta a posicao negativa para o indice do produto
				
				int local_cont = gui1.tocando(xx, y2);
				if(local_cont!= -1){
					System.out.println("SOLTOU craft em algum BOX lateral");
					
					int box_lateral = local_cont-1;
					
					// Parses as empty OR (same id AND same block flag); a different item in the
					// box rejects the crafted drop.
					if(!gui1.has_item_box[box_lateral] || gui1.item_box[box_lateral]== craft.produto_id[pos_local] && gui1.is_block_box[box_lateral]== craft.produto_eh_box[pos_local]){
						
						if(!gui1.has_item_box[box_lateral]){// se vazio
							gui1.setItem(local_cont, item_carregado_eh_box, item_carregado_id, BlocosTipos.ehEscada(item_carregado_id)!=0,  craft.subtract[pos_local], durabilidade_item_carregado, book_carregeado);
							craft.pegou_craftado(craft.subtract[pos_local],pos_local);
						}else{// ja tem o mesmo item
							
							int max_afod = gui1.quant_box[box_lateral] + craft.subtract[pos_local];
							
							// A lateral box already at 64 rolls the craft back instead of throwing
							// anything.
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
					// A drop on the same lateral box it came from is left to soltouMsmlocal; when
					// that returns true nothing else is written.
					if(box_origem_carregado == 3 && posicao_item_carregado == local_cont){
						solta_aqui = !soltouMsmlocal();
					}
				
					if(solta_aqui){
						
						merge_objetos(3, local_cont);
						
						if(!contando){
							
							int box_lateral = local_cont-1;
							
							// troca: o item do box lateral vai para a origem do item carregado
							if(box_origem_carregado == 1){
								invent.setItem(posicao_item_carregado, gui1.item_box[box_lateral], gui1.is_block_box[box_lateral], gui1.quant_box[box_lateral], gui1.durab_box[box_lateral], gui1.book[box_lateral]);
							}
							
							if(box_origem_carregado == 2){
								
								if(qual_aba == 0){
									// An item may move into a crafting origin only if podeArmadura
									// allows it there; otherwise the drop is refused.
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
									// From an output (position 11) the swap is allowed only into
									// an empty box or one holding the same item id.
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
				
				System.out.println("SOLTOU ITEM NO LIXO!");
				jogouLixo();
				soltou_item = true;
			}
			
			
			//verificar se tem como soltar aqui
			if(!soltou_item){
				
				System.out.println("SOLTOU ITEM EM LOCAL INVALIDO! RETONRA PRA POSICAO ANTERIOR");
				
				if(box_origem_carregado == 2){
						
						if(qual_aba == 0){
							// A crafted product has no slot to return to, so the craft is rolled
							// back instead.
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
				
				// The ladder flag is recomputed only for blocks; plain items restore with false.
				if(box_origem_carregado == 3){// retorna pra antiga posicao o item da lateral
					boolean hasescada = false;
					if(item_carregado_eh_box)hasescada = BlocosTipos.ehEscada(item_carregado_id)!=0;
					
					gui1.setItem(posicao_item_carregado, item_carregado_eh_box, item_carregado_id, hasescada, quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			}
			
			// Every release while carrying ends the carry, whether the item was placed, trashed or
			// restored.
			releaseItem();
			
		}
		
		// The carried item follows the last touch position.
		if(carregando_item){
			x = (int) xx;
			y = yi;
		}
			
			/* ------------------------------------ Se estiver contando itens ------------------------------ */
			
					
		}else{
			SobreMinus = false;
			SobreMais = false;
			// x_slider shifts the touch by half the knob width, and the hit area reaches half a
			// knob past each end of the slider.
			float x_slider = xx - destWslider/2;
			if(mexendo_slider){
				if(x_slider >= Xinislider - destWslider/2 && x_slider <= Xfslider + destWslider/2 && y2 >= Yslider && y2 <= Yfslider){// area do slider
					
					// Crafted products count in whole batches: with subtract 4, a slider reading
					// of 13 becomes 12. The result is clamped to 0..quantidade_atual.
					if(contando_posicao_item_carregado < 0){// se for de crafting, conta em multiplos do subtract

							System.out.println("aqui!");
							int item_craft = -1*(contando_posicao_item_carregado) - 1;
							
							// xzao_aux is the slider width per unit, so the offset from Xinislider
							// divided by it gives the count.
							quantidade_atual_contada = (int) ((x_slider-Xinislider)/xzao_aux);
							
							quantidade_atual_contada = (quantidade_atual_contada/craft.subtract[item_craft])*craft.subtract[item_craft];
							
							if(quantidade_atual_contada <= 0) quantidade_atual_contada = 0;
							if(quantidade_atual_contada >= quantidade_atual) quantidade_atual_contada = quantidade_atual;
					
					}else{
						quantidade_atual_contada = (int) ((x_slider-Xinislider)/xzao_aux);

						if(quantidade_atual_contada <= 0)quantidade_atual_contada = 0;
						if(quantidade_atual_contada >= quantidade_atual) quantidade_atual_contada = quantidade_atual;
					
					}
					
					// Press time is stored so the release can measure how long the tap lasted.
					if(UP && id!=-2)click = System.nanoTime();
					
					// toque rapido: arredonda para um quarto do total
					if(!UP && contando_posicao_item_carregado >= 0 && quantidade_atual >= 4){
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
					sobre_ok_contando = true;
					// Releasing on OK confirms the count through contou().
					if(!UP)contou();
				}else{
					sobre_ok_contando = false;
				}
				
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
							// Steps up only while below the total.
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
			
			// Slider input is ignored until a press made while counting has set mexendo_slider.
			if(UP && id!=-2){
				mexendo_slider = true;
			}
			
			// Counting mode never marks a slot, so a press here also releases any locked item
			// below.
			slot_changed = -1000;
		}
	
		
		// Only a fresh press reaches this; drags (id -2) and releases keep the locked item.
		if(slot_changed == -1000 && UP && id!=-2){
			System.out.println("\u00ef\u00bf\u00bd clicou em nenhum lugar v\u00ef\u00bf\u00bdlido!");
			releaseLockedItem();
		}
		// Always returns false.
		return false;
		
	}

}
