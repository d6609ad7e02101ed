/*
 * Shows the furnace recipes as pages of up to 14 icons in two rows of seven, with a button above
 * the dialog that opens the crafting recipe book. Touching a cell opens a detail panel with the
 * product, its name and its ingredient. When the recipe has alternatives, the panel cycles through
 * them on a timer. Touching the ingredient once shows its name and looks for a recipe that
 * produces it; touching it again jumps to that recipe, either here or in the crafting book. blit
 * and touch share the page, selection and panel state, and blit applies the pending restart and
 * close flags each frame.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.FornoRecipes;
import com.cysalia.marcelo.lostminer.itens.RecipeSimpleForno;
import com.cysalia.marcelo.lostminer.itens.Recipes;
import com.cysalia.marcelo.lostminer.menus.offgame.DialogsCentral;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class RecipesSmeltDialog {

	private boolean fechou=false;
	/**
	 * One slot per cell; index is row*7+column, so 0..6 form the top row and 7..13 the bottom row.
	 * Null means the cell is empty.
	 */
	public RecipeSimpleForno[] pageitens = new RecipeSimpleForno[14];
	private int pagAtual = 0;
	/**
	 * When true, the next blit reopens the dialog at page 0 with the detail panel hidden.
	 */
	private boolean restart=true;

	private boolean exibindoStats=false;

	private String title="";
	private int textaux2=0;
	private long dtaux = 0l;
	/**
	 * Interval in milliseconds between steps through a recipe's alternatives while the detail
	 * panel is open; dtaux holds the time of the last step.
	 */
	private long timetochange = 2000l;

	/**
	 * Either -1 (no ingredient selected) or 1 (the first and only ingredient slot is selected).
	 */
	private int ing=-1;
	private String nomeing=null;

	public RecipeSimpleForno rsatual=null;
	/**
	 * Global index of a recipe that produces the selected ingredient, or -1. recipeingforno tells
	 * whether that index is in the furnace list or the crafting list.
	 */
	private int recipeing=-1;
	private boolean recipeingforno=false;


	private RGBColor preto = new RGBColor(67,61,53);


	/**
	 * Row and column of the cell under a held finger (-1 when none), and the page slot whose
	 * details are shown.
	 */
	private int lastL=-1, lastC=-1, iClicado=-1;
	/**
	 * Set when jumping to another recipe, so that the next blit clears the ingredient selection
	 * before drawing.
	 */
	private boolean reset_ing=false;


	private AGLFont font1 = MRenderer.glFont3;
	private AGLFont font2 = MRenderer.glFont2;

	private Texture itens;
	private Texture blocos;
	private Texture achivements;
	private Texture guis; 
	private Texture guis3;

	private int destWHp = GameConfigs.getCorrecterTam(5);
	private int br = GameConfigs.getCorrecterTam(1);

	private int WH = 18;
	private int destWH = GameConfigs.getCorrecterTam(WH);

	private int espaX = GameConfigs.getCorrecterTam(3);// espaço entre itens

	private int YIni1 = GameConfigs.getCorrecterTam(12);

	private int margem = GameConfigs.getCorrecterTam(1);
	private int WHm = 16;
	private int destWHm = GameConfigs.getCorrecterTam(WHm);

	private BGDialog background;
	private int textx;
	private int texty;
	private int ofX;
	private int ofY;
	public RecipesSmeltDialog(FrameBuffer fb){
		
		itens =  TextureManager.getInstance().getTexture("itens");
		blocos =  TextureManager.getInstance().getTexture("terrain");
		achivements = TextureManager.getInstance().getTexture("achievements");
		guis = TextureManager.getInstance().getTexture("guis"); 
		guis3 = TextureManager.getInstance().getTexture("guis3");

		destWHm = GameConfigs.getCorrecterTam(WHm);
		// Width handed to the main background; the grid width itself is computed separately as Lf
		// below.
		int L = destWH*2+espaX*5;
		background = new BGDialog(L, true, true,0,0);
		background.hasNext=true;
		background.hasBack=true;
		
		textx = background.destX+GameConfigs.getCorrecterTam(11);
		texty = background.destY;

		Rectangle bounds = new Rectangle();
		font1.getStringBounds("A", bounds);
		
		texty+=bounds.height;// ajusta altura x

		ofX = espaX*-2;
		ofY = espaX*-2;
		background2 =  new BGDialog(0, true,false,ofX,ofY);
		background2.escureceFundo=true;
		int Lf = destWH*7+espaX*6;

		destWf = GameConfigs.getCorrecterTam(13);


		// Keeps the 18x10 aspect of the source region blitted at YInif; for example, a width of 26
		// gives 260/18 = 14.
		destHf = (destWf*10) / 18;

		XInif = background2.destX+GameConfigs.getCorrecterTam(1);
		YInif = background2.destY+GameConfigs.getCorrecterTam(1);

		// Centers the grid width Lf, which is seven cells plus six gaps, inside the dialog, and
		// centers the two rows plus their gap vertically.
		XIni = (background.destW-Lf)/2;
		YIni1 = (background.destHTotal-destWH*2-espaX)/2;
		XIni+=background.destX;
		YIni1+=background.destY;


		XIniS = (background2.destW-Lf)/2;
		YIni1S = GameConfigs.getCorrecterTam(1)*12;
		XIniS+=background2.destX;
		YIni1S+=background2.destY;

		font1.getStringBounds("A", bounds);
		int altTxt=bounds.height;

		
		XiniTextos = XIniS+destWH+espaX;
		YTextos = YIni1S+altTxt/2;
		YTextos+=GameConfigs.getCorrecterTam(1);// extra
		
		font2.getStringBounds("A", bounds);
		int altTxt2 = bounds.height;

		espaco = GameConfigs.getCorrecterTam(18);
		XIng1 = XIniS+margem+espaco;
		YIng1 = YIni1S+margem+altTxt2+GameConfigs.getCorrecterTam(2);

		textx2 = background2.destX+GameConfigs.getCorrecterTam(11);
		texty2 = background2.destY+background2.destHTotal-GameConfigs.getCorrecterTam(3);

		font1.getStringBounds("+", bounds);
		textaux1 = bounds.width/2;
		textaux2 = bounds.height/4;

		destWH2 = GameConfigs.getCorrecterTam(16);
		destWH3 = GameConfigs.getCorrecterTam(9);

		yoff_block = GameConfigs.getCorrecterTam(5);
		xoff_block = GameConfigs.getCorrecterTam(2);
		
		
		//calculos botao livro de receitas
		
		destWidth = GameConfigs.getCorrecterTam(50);
		int hplus = (destWidth*11);
		// Keeps the 40x11 aspect of the button sprite; for example, a width of 100 gives 1100/40 =
		// 27. destY then places the button directly above the dialog's top edge.
		destHeight = hplus/40;// 11/40
		
		destX = background.destX+GameConfigs.getCorrecterTam(8);
		destY = background.destY-destHeight;

	}
	
	private int destWidth,destHeight,destX,destY;

	/**
	 * Loads furnace recipes p*14 through p*14+13 into the slots and resets the alternative cursor
	 * of each to -1. For example, page 1 loads 14..27 and then probes 28 to decide whether a next
	 * arrow is shown. It leaves hasBack alone, so callers set it.
	 */
	private void setPage(int p){
		dtaux = System.currentTimeMillis();
		int limit = 14;
		this.pagAtual = p;
		RecipeSimpleForno aux;
		for(int i2 = 0 ; i2 < limit ; i2++){
			aux = FornoRecipes.getRecipe(p*14+i2);
			if(aux!=null){
				pageitens[i2]=aux;
				aux.pos=-1;
			}else{
				pageitens[i2]=null;
			}
		}
		// verifica se existe o primeiro item da proxima pagina
		if(FornoRecipes.getRecipe(p*14+14) == null){
			background.hasNext = false;
		}else{
			background.hasNext=true;
		}
	}

	private int textaux1=0;

	BGDialog background2;
	int destWf,destHf;
	int XInif,YInif; 
	
	int XIni;
	int XIniS;
	int YIni1S;
	int XiniTextos;
	int YTextos;
	
	int espaco;
	int XIng1,YIng1;

	int textx2,texty2;
	int destWH2,destWH3;
	int yoff_block,xoff_block;

	/**
	 * Draws one frame and returns false exactly once after a close is requested. At that point it
	 * sets restart, so the next time the dialog is shown it starts again at page 0.
	 */
	public boolean blit(FrameBuffer fb,float prog){
		if(reset_ing){
			ing=-1;
			reset_ing=false;
		}
		if(restart){
			background.hasBack = false;
			setPage(0);
			pagAtual=0;
			restart=false;
			exibindoStats=false;
			dtaux = System.currentTimeMillis();
		}

		if(fechou){
			fechou=false;
			restart=true;
			return false;
		}

		background.blit(fb,prog);
		

		fb.blit(guis3,0,117,destX,destY, 40, 11, destWidth, destHeight, 10, false);
		


		
		int aux_y = YIni1;
		int aux_x = XIni;
		for(int i = 0; i < 7 ; i++){

			if(pageitens[i]!=null){
				// Cell frame first, then the product on top of it, then the alternatives badge in
				// the cell's lower right corner.
				fb.blit(achivements,122,2, aux_x+i*(destWH+espaX), aux_y, WH, WH, destWH, destWH, 10, false);

				if(pageitens[i].ehBoxProduto){
					blitBloco(fb,pageitens[i].ehEscada,pageitens[i].X,pageitens[i].Y,aux_x+margem+i*(destWH+espaX),aux_y+margem);//item

				}else{
					fb.blit(itens, pageitens[i].X,pageitens[i].Y, aux_x+margem+i*(destWH+espaX), aux_y+margem,
							WHm, WHm, destWHm, destWHm, 10, false);
				}

				if(pageitens[i].alternatives!=null){
					fb.blit(achivements,182,2, aux_x+(destWH+espaX)*i + destWH-destWHp +br, aux_y+destWH-destWHp +br,7,7, destWHp, destWHp, 10, false);//icon
				}


			}

		}
		int i2 =0;
		aux_y = YIni1+destWH+espaX;

		for(int i = 0 ; i < 7; i ++){
			i2=i+7;
			if(pageitens[i2]!=null){
				fb.blit(achivements,122,2, aux_x+i*(destWH+espaX), aux_y, WH, WH, destWH, destWH, 10, false);

				if(pageitens[i2].ehBoxProduto){
					blitBloco(fb,pageitens[i2].ehEscada,pageitens[i2].X,pageitens[i2].Y,aux_x+(destWH+espaX)*i + margem , aux_y+margem);//item


				}else{
					fb.blit(itens, pageitens[i2].X,pageitens[i2].Y,aux_x+(destWH+espaX)*i + margem , aux_y+margem,
							WHm, WHm, destWHm, destWHm, 10, false);
				}

				if(pageitens[i2].alternatives!=null){
					fb.blit(achivements,182,2, aux_x+(destWH+espaX)*i + destWH-destWHp + br,aux_y+destWH-destWHp+br,7,7, destWHp, destWHp, 10, false);//icon
				}
			}

		}


		font1.blitString(fb, Textos.getString(R.string.ui36), textx, texty, 10,RGBColor.WHITE);

		if(exibindoStats){
			boolean LoadTitle = false;
			// The alternative shown and the title change only when timetochange has elapsed.
			// Between changes, the title set by touch or by the previous step is kept.
			if((System.currentTimeMillis()-dtaux)>=timetochange){
				dtaux = System.currentTimeMillis();
				LoadTitle=true;
			}

			background2.blit(fb,prog);

			fb.blit(achivements,162, 2, XIniS, YIni1S, WH, WH,
					destWH, destWH, 10, false);
			fb.blit(guis3,0,96,XInif,YInif,18,10,destWf,destHf,10,false);
			
			
			// Requires iClicado to have been set by a tap or by setToItemSelected before
			// exibindoStats becomes true.
			RecipeSimpleForno fItem = pageitens[iClicado];

			if(fItem.alternatives!=null)
			{
				if(LoadTitle){

					// Cursor cycles -1, 0 .. size-1, then back to -1, where -1 means the base
					// recipe. With two alternatives the order is base, alt0, alt1, base.
					fItem.pos++;
					if(fItem.pos>=fItem.alternatives.size())
						fItem.pos=-1;
				}




				if(fItem.pos!=-1)
					fItem = fItem.alternatives.get(fItem.pos);

				if(LoadTitle){
					rsatual = fItem;

					if(fItem.ehBoxProduto)
						title = BlocosTipos.getName(fItem.idProduto);//name
					else
						title = OtherTipos.getName(fItem.idProduto);
					
					// While an ingredient is selected, each alternative may have a different
					// ingredient, so its producing recipe and its name are looked up again.
					if(ing==1){
						searchIng(rsatual.ehBox1, rsatual.idIngrediente1);
						int id = fItem.idIngrediente1;
						if(fItem.ehBox1)
							nomeing = BlocosTipos.getName(id);
						else
							nomeing = OtherTipos.getName(id);
					}

				}
			}


			if(fItem.ehBoxProduto){
				blitBloco(fb,fItem.ehEscada,fItem.X,fItem.Y,XIniS+margem,YIni1S+margem);//item
			}
			else{
				fb.blit(itens, fItem.X,fItem.Y, XIniS+margem, YIni1S+margem,
						WHm, WHm, destWHm, destWHm, 10, false);
			}
			font1.blitString(fb, title, XiniTextos,YTextos, 10,preto,false);



			if(ing!=-1)
				if(nomeing!=null){
					font2.blitString(fb, nomeing, textx2, texty2, 10,RGBColor.WHITE);

					// Highlights the selected ingredient slot; slots are espaco apart starting at
					// XIng1, and ing 1 maps to the first slot.
					int aux_x2 = XIng1+((ing-1)*espaco);
					fb.blit(guis,0,96,aux_x2,YIng1,4,4,destWH2,destWH2,3,false);
					fb.blit(guis,0,68,aux_x2,YIng1,18,18,destWH2,destWH2,10,false);
				}

			blitItem(fItem.idIngrediente1, fItem.ehBox1,fItem.ehEscada1,fItem.X1,fItem.Y1,1,fb);

			// Marks the selected ingredient with a badge when it has its own recipe, signalling
			// that a second tap will jump to it.
			if(ing!=-1)
				if(nomeing!=null)
					if(recipeing!=-1)
					{	
						aux_x = XIng1+(espaco*(ing-1))+destWH2;
						fb.blit(achivements,182,13, aux_x-destWHp+br,YIng1-br,7,7, destWHp, destWHp, 10, false);//icon

					}



		}
		return true;
	}
	
	/**
	 * Draws the block texture shrunk to destWH3, offset inside the cell, and then overlays one of
	 * two 16x16 frames from guis chosen by ehEscada.
	 */
	private void blitBloco(FrameBuffer fb, boolean ehEscada,int X, int Y, int aux_x, int aux_y){
		fb.blit(blocos,X,Y,aux_x+xoff_block,aux_y+yoff_block, 16, 16,
				destWH3, destWH3, -1, false);
		if(ehEscada)
			fb.blit(guis,128,16,aux_x,aux_y, 16, 16,
					destWH2, destWH2, 10, false);
		else
			fb.blit(guis,128,0,aux_x,aux_y, 16, 16,
					destWH2, destWH2, 10, false);
	}

	private void blitItem(int id, boolean ehBox, boolean ehEscada,int X, int Y,int index, FrameBuffer fb){
		// An ingredient id of 0 draws nothing, so no empty slot appears below the name.
		if(id==0)// n exibe vazio abaixo do nome
			return;
		if(ehBox){
			blitBloco(fb,ehEscada,X,Y,XIng1+(espaco*(index-1)),YIng1);//item
		}else{
			fb.blit(itens, X,Y, XIng1+(espaco*(index-1)), YIng1,
					WHm, WHm, destWHm, destWHm, 10, false);
		}
		// Slots after the first get a "+" centered in the gap before them, shifted by half the
		// glyph width and a quarter of its height.
		if(index>1){// add sinal +
			font1.blitString(fb,"+", XIng1+espaco*(index-1)-(espaco-destWHm)/2 - textaux1,
					YIng1 + destWHm/2 + textaux2, 10,preto,false);
		}
	}

	/**
	 * Always returns false; the results of a touch are taken up by the next blit through fechou,
	 * restart and the panel fields.
	 */
	public boolean touch(int acao,boolean segurando,float x,float y){
		int aux_x,aux_y;
		
		if(!exibindoStats){
			// A tap on the left half of the book button switches the visible dialog to the
			// crafting recipe book.
			if(!segurando)
			if(acao==0)
			if(x>=destX)
			if(x<=destX+destWidth)
			if(y>=destY&&y<=destY+destHeight)
			if(x<destX+destWidth/2){
				ManejaEfeitos.pressMiniFull();
	    		DialogsCentral.qual = DialogsCentral.RECIPEBOOK;
				
			}
				
			
			
			
			// background.touch returns 2 to close, -1 for back and 1 for next. Going back clamps
			// at page 0 and hides the back arrow there.
			int wow = background.touch(acao, segurando, x, y);
			if(wow!=0){
				if(wow==2){
					TutorialManager.UsualGuiClicou();
					fechou=true;
				}

				if(wow==-1&&background.hasBack){

					pagAtual--;
					if(pagAtual<=0){
						pagAtual=0;
						background.hasBack=false;
					}

					setPage(pagAtual);
				}
				if(wow==1&&background.hasNext){
					background.hasBack = true;

					pagAtual++;
					setPage(pagAtual);

				}
			}
			// On release, the cell last tracked while holding opens its detail panel if it is not
			// empty. The tracking is then cleared, so a release outside every cell does nothing.
			if(!segurando&&acao!=-2)
			{
				if(!segurando)
					if(lastL!=-1)
					{
						int index = lastL*7+lastC;
						if(pageitens[index]!=null){
							iClicado=index;
							rsatual = pageitens[index];
							pageitens[index].pos=-1;//reseta
							dtaux = System.currentTimeMillis();
							int id = pageitens[index].idProduto;

							if(pageitens[index].ehBoxProduto)
								title = BlocosTipos.getName(id);//name
							else
								title = OtherTipos.getName(id);
							ManejaEfeitos.pressMini(false);
							exibindoStats=true;
						}


					}
				lastL=-1;
				lastC=-1;
			}else{
				// While holding, this tracks which cell is under the finger using inclusive
				// bounds, and plays a press sound only when the finger moves onto a different
				// non-empty cell.
				if(!BGDialog.bloqToX){
					int aux_lastc=-1;
					for(int i=0;i<7;i++){
						aux_x = XIni+(espaX + destWH)*i; 
						if(x>=aux_x&&x<=aux_x+destWH)aux_lastc=i;
					}
					if(aux_lastc!=-1){
						aux_y = YIni1;
						if(y>=aux_y&&y<=aux_y+destWH){
							if(lastL!=0||lastC!=aux_lastc){
								lastL=0;
								lastC=aux_lastc;
								int index = lastL*7+lastC;
								if(pageitens[index]!=null)
									ManejaEfeitos.pressMini(true);
							}}else{
								aux_y = YIni1+destWH+espaX;
								if(y>=aux_y&&y<=aux_y+destWH){
									if(lastL!=1||lastC!=aux_lastc){
										lastL=1;
										lastC=aux_lastc;
										int index = lastL*7+lastC;
										if(pageitens[index]!=null)
											ManejaEfeitos.pressMini(true);
									}

								}else{
									lastL=-1;
									lastC=-1;
								}
							}}else{
								lastL=-1;
								lastC=-1;
							}
				}
			}
		}else{
			// Result 2 from the panel background closes the detail panel and drops the ingredient
			// selection.
			int r = background2.touch(acao, segurando, x, y);
			if(r!=0)
				if(r==2){
					ing=-1;
					nomeing = null;
					exibindoStats=false;
					dtaux = System.currentTimeMillis();
			}



			// Only a fresh tap inside the first ingredient slot is handled. Any other touch in the
			// panel, including holds and touches outside that slot, clears the ingredient
			// selection.
			if(y>=YIng1&&y<=YIng1+destWHm)
				if(x>=XIng1&&x<=XIng1+destWHm)
					if(!reset_ing){
						if(!segurando)
							if(acao==0)	
								if(!BGDialog.bloqToX)
									if(rsatual!=null){
										if(rsatual.idIngrediente1!=0){
											// A second tap on the selected ingredient jumps to its
											// recipe. A furnace recipe stays in this dialog; a
											// crafting recipe switches to the recipe book and arms
											// restart here.
											if(ing==1){// sair item
												ing=-1;
												nomeing=null;
												if (recipeing != -1)
												{
													if(recipeingforno){
														setToItemSelected(recipeing);
													}else{// item criavel em bancada
														exibindoStats=false;
														restart=true;
														DialogsCentral.recipes.setToItemSelected(recipeing);
														DialogsCentral.qual = DialogsCentral.RECIPEBOOK;
													}
													recipeing = -1;
												}

											}else{
												ManejaEfeitos.pressMiniFull();
												searchIng(rsatual.ehBox1, rsatual.idIngrediente1);


												ing=1;
												int id = rsatual.idIngrediente1; 
												if(rsatual.ehBox1)
													nomeing = BlocosTipos.getName(id);//name
												else
													nomeing = OtherTipos.getName(id);
											}


										}
										else{
											ing=-1;
											nomeing=null;
											recipeing=-1;
										}}
					}
					else{
						ing=-1;
						nomeing=null;
						recipeing=-1;
					}
					else{
						ing=-1;
						nomeing=null;
						recipeing=-1;
					}
			else{
				ing=-1;
				nomeing=null;
				recipeing=-1;
			}
		}
		return false;
	}



	/**
	 * Looks in the crafting recipes first and falls back to the furnace list, so an ingredient
	 * present in both resolves to the crafting one.
	 */
	private void searchIng(boolean ehBox, int id) {
		recipeing=-1;
		recipeingforno=false;
		recipeing = Recipes.procuraitem(ehBox,id);
		if(recipeing==-1){
			recipeing = FornoRecipes.procuraitem(ehBox,id);
			if(recipeing!=-1){// proc em forno
				recipeingforno=true;
			}
		}
	}
	
	/**
	 * Opens the detail panel for global furnace index pid. For example, pid 31 gives page 31/14 =
	 * 2 and slot 31-28 = 3. pid must name an existing recipe. restart is cleared so that the next
	 * blit does not reset to page 0.
	 */
	public void setToItemSelected(int pid){
		ManejaEfeitos.pressMiniFull();
		reset_ing=true;
		ing=-1;
		restart=false;
		
		int p = pid / 14;

		setPage(p);
		background.hasBack = p>0;
		
		int aux = pid-p*14;// indice relativo na pagina

		rsatual = pageitens[aux];

		iClicado=aux;
		pageitens[aux].pos=-1;//reseta
		dtaux = System.currentTimeMillis();
	      int id = pageitens[aux].idProduto;
	        
	        if(pageitens[aux].ehBoxProduto)
	        	title = BlocosTipos.getName(id);//name
	        else
	        	title = OtherTipos.getName(id);
		exibindoStats=true;	

	}

}
