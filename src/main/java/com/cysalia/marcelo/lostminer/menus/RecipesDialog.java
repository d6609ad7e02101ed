/*
 * A recipe book dialog. It shows the recipes from Recipes in pages of 14, laid out as two rows of
 * seven slots. Touching a slot opens a detail panel (background2) with the product, its name and
 * count, and up to four ingredients. A recipe with alternatives cycles through them on a timer.
 * Touching an ingredient once highlights it and looks for a recipe that makes it, first in Recipes
 * and then in FornoRecipes; touching it again jumps to that recipe, either here or in the furnace
 * book through DialogsCentral. touch and blit share state through flags: a close sets fechou, the
 * next blit returns false once and sets restart, and the blit after that reopens on page 0.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.FornoRecipes;
import com.cysalia.marcelo.lostminer.itens.RecipeSimple;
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

public class RecipesDialog {
	/**
	 * Ingredient quantity strings for slots 1-4. blitItem builds each one when it is first needed,
	 * and they are set back to null whenever the shown recipe changes, so stale counts are never
	 * drawn.
	 */
	private String quant1, quant2, quant3, quant4;
	private boolean fechou = false;
	/**
	 * Recipes on the current page. Indices 0-6 are the top row and 7-13 the bottom row; a slot is
	 * null past the end of the recipe list.
	 */
	public RecipeSimple pageitens[] = new RecipeSimple[14];
	/**
	 * Recipe whose ingredients the detail panel hit-tests. This is the touched recipe or, after a
	 * timer switch, the current alternative.
	 */
	private RecipeSimple rsatual = null;
	private int pagAtual = 0;
	private boolean restart = true;
	private boolean exibindoStats = false;
	private String title = "", quant = null;
	private int textaux2 = 0;
	/**
	 * Time of the last alternative switch, compared with timetochange (in milliseconds) inside
	 * blit.
	 */
	private long dtaux = 0;
	private long timetochange = 2000;
	private RGBColor preto = new RGBColor(67,61,53);
	
	/**
	 * lastL is the row (0 or 1) and lastC the column of the slot under the finger while dragging,
	 * or -1 for none. iClicado is the pageitens index shown in the detail panel.
	 */
	private int lastL = -1, lastC = -1, iClicado = -1;
	/**
	 * Selected ingredient slot, from 1 to 4, or -1 for none.
	 */
	private int ing = -1;
	private String nomeing = null;
	/**
	 * Index of a recipe that produces the selected ingredient. It indexes FornoRecipes when
	 * recipeingforno is true and Recipes otherwise; -1 means none was found.
	 */
	private int recipeing = -1;
	private boolean recipeingforno = false;
	/**
	 * Set by setToItemSelected so that the next blit clears ing, and until then touch ignores the
	 * ingredient strip.
	 */
	private boolean reset_ing = false;
	
	private AGLFont font1 = MRenderer.glFont3, font2 = MRenderer.glFont2;
	private Texture itens = TextureManager.getInstance().getTexture("itens");
	private Texture blocos = TextureManager.getInstance().getTexture("terrain");
	private Texture achivements = TextureManager.getInstance().getTexture("achievements");
	private Texture guis = TextureManager.getInstance().getTexture("guis");
	private Texture guis3 = TextureManager.getInstance().getTexture("guis3");
	/**
	 * Source slot size is 18 texels; the dest* sizes are scaled for the screen by
	 * GameConfigs.getCorrecterTam.
	 */
	private int WH = 18;
	private int destWH = GameConfigs.getCorrecterTam(WH);
	private int destWHp = GameConfigs.getCorrecterTam(5);
	private int br = GameConfigs.getCorrecterTam(1);
	private	int espaX = GameConfigs.getCorrecterTam(3);
	private BGDialog background;
	private int textx, texty, ofX, ofY ;
	private int destWHm ,margem, WHm, YIni1 = GameConfigs.getCorrecterTam(12);
	
	private BGDialog background2;
	private int destWf , destHf , XInif , YInif;
	private int XIni;
	private int XIniS,  YIni1S, XiniTextos , YTextos, htext1;
	private int espaco;
	private int XIng1, YIng1,texty2, textx2;
	private int textaux, textaux1;
	
	
	private int destWH2 , destWH3;
	private int yoff_block , xoff_block;
	private int destWidth,destHeight, destX,destY ;
	
	public RecipesDialog(FrameBuffer fb){
		int tam1 = GameConfigs.getCorrecterTam(1);
		margem = GameConfigs.getCorrecterTam(1);
		WHm = 16;
		destWHm = GameConfigs.getCorrecterTam(WHm);
		
		// The width passed in fits two slots plus five gaps. The list dialog shows both page
		// arrows, and background2 is the darkened detail overlay.
		background=new BGDialog(destWH*2+espaX*5,true,true, 0, 0);
		background.hasNext = true;
		background.hasBack = true;
		textx = background.destX+GameConfigs.getCorrecterTam(11);
		texty = background.destY;
		Rectangle r = new Rectangle();
		font1.getStringBounds("A", r);
		// The title y is moved down by the height of one font1 glyph.
		texty += r.height;
		ofX = -espaX*2;
		ofY = -espaX*2;
		background2=new BGDialog(0,true,false, ofX, ofY);
		background2.escureceFundo = true;
		// width of a row of 7 slots
		int gridW = destWH*7+espaX*6;
		destWf = GameConfigs.getCorrecterTam(13);
		destHf = destWf * 10/18;
		XInif = background2.destX + GameConfigs.getCorrecterTam(1);
		YInif = background2.destY + GameConfigs.getCorrecterTam(1);
		// Centres the 7-slot grid in the dialog. For example, with a scale of 1 the grid is
		// 7*18+6*3=144 wide, so a dialog 200 wide gives XIni=28 before destX is added. The
		// vertical offset centres two slots plus one gap in the same way.
		XIni = (background.destW - gridW) / 2;
		YIni1 = (background.destHTotal - destWH*2 - espaX)/2;
		
		XIni += background.destX;
		YIni1 += background.destY;
		
		// The detail panel centres a row of the same width. The product slot sits at XIniS, and
		// its name starts one slot and gap further right.
		XIniS = (background2.destW - gridW)/2;
		YIni1S = tam1*12;
		XIniS += background2.destX;
		YIni1S += background2.destY;
		font1.getStringBounds("A", r);
		int h = r.height;
		
		XiniTextos = XIniS + destWH+espaX;
		YTextos = YIni1S+h/2+tam1;

		font2.getStringBounds("A", r);
		htext1 = r.height;
		
		espaco = GameConfigs.getCorrecterTam(18);
		// Ingredient slot n is drawn at XIng1+espaco*(n-1), starting one espaco right of the
		// product slot and below the title line.
		XIng1 = XIniS + margem+espaco;
		YIng1 = YIni1S + margem + r.height+GameConfigs.getCorrecterTam(2);
		
		textx2 = background2.destX+GameConfigs.getCorrecterTam(11);
		texty2 = background2.destY + background2.destHTotal - GameConfigs.getCorrecterTam(3);

		font1.getStringBounds("0", r);
		// The width of "0" right-aligns a quantity inside a slot. Half the width and a quarter of
		// the height of "+" centre the plus sign between ingredient slots.
		textaux = r.width;
		font1.getStringBounds("+", r);
		textaux1 = r.width/2;
		textaux2 = r.height/4;
		destWH2 = GameConfigs.getCorrecterTam(16);
		
		destWH3 = GameConfigs.getCorrecterTam(9);
		yoff_block = GameConfigs.getCorrecterTam(5);
		xoff_block = GameConfigs.getCorrecterTam(2);
		destWidth=GameConfigs.getCorrecterTam(50);
		// The tab keeps the 40x11 aspect of its source rectangle and sits directly above the
		// dialog, since destY is the dialog top minus its height.
		destHeight=destWidth*11/40;
		destX = background.destX+GameConfigs.getCorrecterTam(8);
		destY = background.destY-destHeight;
	}
	
	/**
	 * Loads global recipe indices page*14 to page*14+13 and resets each recipe's alternative
	 * cursor to -1, its base form. It then probes index page*14+14 to decide hasNext; for example,
	 * page 1 loads 14..27 and checks 28. hasBack is left for callers to set.
	 */
	private void setPage(int nova){
		dtaux = System.currentTimeMillis();
		pagAtual=nova;
		RecipeSimple rs ;
		for(int c=0;c<14;c++){
			rs = Recipes.getRecipe(pagAtual*14+c);
			if(rs != null){
				pageitens[c]=rs;
				rs.pos = -1;
			}
			else pageitens[c]=null;
		}
		rs = Recipes.getRecipe(pagAtual*14+14);
		if(rs == null) background.hasNext = false;
		else background.hasNext = true;
	}
	
	public boolean blit(FrameBuffer fb, float msDelta) {
		int destww = destWH;
		int destwwp = destWHp;
		int hj = WH;
		
		// Deferred actions run before drawing, in this order: clear a pending ingredient
		// selection, reopen on page 0 if restart is set, then report a close once by returning
		// false.
		if(reset_ing){
			ing = -1;
			reset_ing = false;
		}
		if(restart){
			background.hasBack = false;
			setPage(0);
			pagAtual = 0;
			restart = false;
			exibindoStats = false;
			dtaux = System.currentTimeMillis();
		}
		if(fechou){
			fechou = false;
			restart = true;
			return false;
		}
		background.blit(fb,msDelta);
		fb.blit(guis3,0,106, destX,destY, 40,11, destWidth,destHeight, 10, false);//aba
		// Top row: slot c is at XIni+c*(destWH+espaX). A small badge at the slot's bottom-right
		// corner marks a recipe with alternatives.
		for(int c=0;c<7;c++){
			if(pageitens[c]== null) continue;
			fb.blit(achivements,122,2, XIni+c*(destWH+espaX),YIni1, hj,hj, destww,destww, 10, false);//add Slot
			RecipeSimple item = pageitens[c];
			if(item.ehBoxProduto) blitBloco(fb, item.ehEscada, item.X,  item.Y, XIni+c*(destWH+espaX)+margem, YIni1+margem);
			else fb.blit(itens,item.X,item.Y, XIni + c*(destWH+espaX)+margem,YIni1+margem, WHm,WHm, destWHm,destWHm, 10, false);
			if(item.alternatives != null){
				fb.blit(achivements,182,2, XIni+c*(destWH+espaX)+destWH-destwwp+br,YIni1+destWH-destwwp+br, 7,7, destwwp,destwwp, 10, false);
			}
		}
		// Bottom row: the same as the top row, moved down by one slot plus one gap and using
		// pageitens 7-13.
		for(int c=0;c<7;c++){
			if(pageitens[c+7]== null) continue;
			fb.blit(achivements,122,2, XIni+c*(destWH+espaX),YIni1+destWH+espaX, hj,hj, destww,destww, 10, false);//add Slot
			RecipeSimple item = pageitens[c+7];
			if(item.ehBoxProduto) blitBloco(fb, item.ehEscada, item.X,  item.Y, XIni+(destWH+espaX)*c+margem, YIni1+destWH+espaX+margem);
			else fb.blit(itens,item.X,item.Y, XIni+(destWH+espaX)*c+margem,YIni1+destWH+espaX+margem, WHm,WHm, destWHm,destWHm, 10, false);
			if(item.alternatives != null){
				fb.blit(achivements,182,2, (XIni+destWH-destwwp+br)+c*(destWH+espaX),(YIni1+destWH+espaX+destWH-destwwp+br), 7,7, destwwp,destwwp, 10, false);
			}
		}
		font1.blitString(fb, Textos.getString(R.string.ui37), textx, texty, 10, RGBColor.WHITE);
		if(exibindoStats){
			// change is true at most once per timetochange interval.
			boolean change = false;
			if(System.currentTimeMillis()-dtaux >= timetochange){
				change = true;
				dtaux = System.currentTimeMillis();
			}
			background2.blit(fb,msDelta);
			fb.blit(achivements,162,2, XIniS,YIni1S,hj,hj, destWH,destWH, 10, false);//add Slot
			fb.blit(guis3,18,96, XInif,YInif,18,10, destWf,destHf, 10, false);//bt x
			RecipeSimple rsaux = pageitens[iClicado];
			if(rsaux.alternatives != null){
				if(change){
					// The cursor stored on the recipe object walks -1, 0, ..., size-1 and then
					// back to -1, where -1 is the base recipe. With two alternatives the panel
					// shows base, alt0, alt1, base, switching every 2 seconds.
					rsaux.pos++;
					if(rsaux.pos >= rsaux.alternatives.size()) rsaux.pos = -1;
				}
				if(rsaux.pos != -1){
					rsaux = rsaux.alternatives.get(rsaux.pos);
				}
				// On a switch, the title, product count and any selected ingredient's lookup and
				// name are recomputed for the new variant. The cached quantity strings are then
				// dropped.
				if(change){
					rsatual = rsaux;
					if(rsaux.ehBoxProduto){
						title = BlocosTipos.getName(rsaux.idProduto);
					}
					else{
						title = OtherTipos.getName(rsaux.idProduto);
					}
					if(rsaux.quantProduto > 1) quant = ""+rsaux.quantProduto;
					else quant = null;
					if(ing == 1){
						searchIng(rsatual.ehBox1, rsatual.idIngrediente1);
						int idaux = rsaux.idIngrediente1;
						if(rsaux.ehBox1) this.nomeing=BlocosTipos.getName(idaux);
						else this.nomeing=OtherTipos.getName(idaux);
					}
					if(ing == 2){
						searchIng(rsatual.ehBox2, rsatual.idIngrediente2);
						int idaux = rsaux.idIngrediente2;
						if(rsaux.ehBox2) this.nomeing=BlocosTipos.getName(idaux);
						else this.nomeing=OtherTipos.getName(idaux);
					}
					if(ing == 3){
						searchIng(rsatual.ehBox3, rsatual.idIngrediente3);
						int idaux = rsaux.idIngrediente3;
						if(rsaux.ehBox3) this.nomeing=BlocosTipos.getName(idaux);
						else this.nomeing=OtherTipos.getName(idaux);
					}
					if(ing == 4){
						searchIng(rsatual.ehBox4, rsatual.idIngrediente4);
						int idaux = rsaux.idIngrediente4;
						if(rsaux.ehBox4) this.nomeing=BlocosTipos.getName(idaux);
						else this.nomeing=OtherTipos.getName(idaux);
					}
					quant1 = null;
					quant2 = null;
					quant3 = null;
					quant4 = null;
				}
					
			}
			if(rsaux.ehBoxProduto) blitBloco(fb, rsaux.ehEscada, rsaux.X, rsaux.Y, XIniS+margem, YIni1S+margem);
			else fb.blit(itens,rsaux.X,rsaux.Y,XIniS +margem,YIni1S+margem,WHm,WHm,destWHm,destWHm, 10, false);
			font1.blitString(fb, title, XiniTextos,YTextos, 10, preto, false);
			// An extra fixed hint line is drawn under the title for the non-block product with id
			// 350.
			if(!rsaux.ehBoxProduto && rsaux.idProduto == 350){
				font2.blitString(fb, "(USE IT ON FOREST TREES)", XiniTextos,YTextos+htext1, 10, preto, false);
			}
			if(quant != null) font1.blitString(fb, quant, XIniS +margem+destWHm-textaux,YIni1S+margem+destWHm, 10, RGBColor.WHITE);
			// A frame is drawn over the selected ingredient slot, and its name is shown at the
			// bottom of the panel.
			if(ing != -1 && nomeing != null){
				font2.blitString(fb, nomeing, textx2,texty2, 10, RGBColor.WHITE);
				int Xt,Yt;
				Xt = XIng1 + espaco*(ing-1);
				Yt =  YIng1;
				fb.blit(guis,4*0,4*24,Xt,Yt,4,4,destWH2,destWH2, 3, false);
				fb.blit(guis,4*0,4*17, Xt,Yt,18,18,destWH2,destWH2, 10, false);
			}
			
			blitItem(rsaux.idIngrediente1, rsaux.ehBox1, rsaux.ehEscada1, rsaux.X1, rsaux.Y1, rsaux.quant1, 1, fb);
			blitItem(rsaux.idIngrediente2, rsaux.ehBox2, rsaux.ehEscada2, rsaux.X2, rsaux.Y2, rsaux.quant2, 2, fb);
			blitItem(rsaux.idIngrediente3, rsaux.ehBox3, rsaux.ehEscada3, rsaux.X3, rsaux.Y3, rsaux.quant3, 3, fb);
			blitItem(rsaux.idIngrediente4, rsaux.ehBox4, rsaux.ehEscada4, rsaux.X4, rsaux.Y4, rsaux.quant4, 4, fb);
			
			// This badge on the selected ingredient shows that a producing recipe was found, so a
			// second touch will jump to it.
			if(ing != -1 && nomeing != null && recipeing != -1){
				fb.blit(achivements,182,13,XIng1+espaco*(ing-1)+destWH2-destwwp+br, YIng1-br, 7,7, destwwp,destwwp, 10, false);
			}
		}
		return true;
	}
	/**
	 * Draws a block as a smaller terrain tile, offset inside the slot and drawn opaque
	 * (transparency -1), with a 16x16 frame from guis on top. ehEscada picks the second frame row.
	 */
	private void blitBloco(FrameBuffer fb, boolean ehEscada ,int xPos, int yPos, int destx, int desty){
		fb.blit(blocos,xPos,yPos,destx+xoff_block,desty+yoff_block,16,16,destWH3,destWH3, -1, false);
		if(ehEscada) fb.blit(guis,16*8,16*1,destx, desty,16,16, destWH2,destWH2, 10, false);
		else fb.blit(guis,16*8,16*0,destx, desty,16,16, destWH2,destWH2, 10, false);
	}
	/**
	 * tipo 0 marks an empty ingredient slot, which draws nothing. Slots 2-4 get a "+" centred in
	 * the gap to their left. The count string is drawn only for a quantity above 0 and is cached
	 * per slot.
	 */
	private void blitItem(int tipo, boolean ehbox, boolean ehescada, int xPos, int yPos, int quant,int slot, FrameBuffer fb){
		if(tipo != 0){
			if(ehbox){
				blitBloco(fb, ehescada, xPos, yPos, 
						XIng1 + espaco*(slot-1), YIng1);
			}
			else fb.blit(itens,xPos,yPos, XIng1 + espaco*(slot-1),YIng1, WHm,WHm, destWHm,destWHm, 10, false);
			if(slot > 1){
				font1.blitString(fb, "+", XIng1+espaco*(slot-1)-  ((espaco-destWHm)/2)-textaux1,YIng1+ destWHm/2+textaux2, 10, preto, false);
			}
			if(quant <= 0) return;
			String quantstr = quant1;
			if(slot == 1){
				if(quant1 == null) quant1 = ""+quant;
				quantstr = quant1;
			}
			if(slot == 2){
				if(quant2 == null) quant2 = ""+quant;
				quantstr = quant2;
			}
			if(slot == 3){
				if(quant3 == null) quant3 = ""+quant;
				quantstr = quant3;
			}
			if(slot == 4){
				if(quant4 == null) quant4 = ""+quant;
				quantstr = quant4;
			}
			font1.blitString(fb, quantstr, XIng1+espaco*(slot-1)+destWHm-textaux,YIng1+destWHm, 10, RGBColor.WHITE);
		}
	}
	
	/**
	 * Two modes. While the grid is showing, touch handles the tab, page arrows and slot hover and
	 * release. While the detail panel is open, it handles that panel's close and the ingredient
	 * strip. It always returns false.
	 */
	public boolean touch(int id, boolean press, float arg1, float arg2) {
		if(exibindoStats == false){
			if(!press && id == 0){
				if(arg1 >= destX && arg1 <= destX+destWidth 
						&& arg2 >= destY && arg2 <= destY+destHeight){
					// Releasing on the right half of the tab switches DialogsCentral to the
					// furnace book.
					if(arg1 >= destX+destWidth/2){
						ManejaEfeitos.pressMiniFull();
						DialogsCentral.qual = DialogsCentral.RECIPESMELTBOOK;
					}
				}
			}
			// background.touch returns 2 for close, -1 for back, 1 for next and 0 for none.
			int prox = background.touch(id,press,arg1,arg2);
			//fechou
			if(prox != 0){
				if(prox == 2){
					TutorialManager.UsualGuiClicou();
					fechou = true;
				}
				if(prox == -1){
					if(background.hasBack){
						// Going back clamps at page 0 and hides the back arrow there. Going next
						// always re-enables back, and setPage recomputes hasNext.
						pagAtual--;
						if(pagAtual <= 0){
							pagAtual = 0;
							background.hasBack = false;
						}
						setPage(pagAtual);
					}
				}
				if(prox == 1){
					if(background.hasNext){
						background.hasBack = true;
						pagAtual++;
						setPage(pagAtual);
					}
				}
			}
			// Press or drag (id -2) tracks the hovered slot. A sound plays only when the finger
			// enters a different non-empty slot, so holding still stays silent.
			if(press || id == -2){
				if(!BGDialog.bloqToX){
					int slot = -1;
					for(int c=0; c<7;c++){
						if(arg1 >= XIni+c*(destWH+espaX) && arg1 <= XIni+c*(destWH+espaX)+destWH) slot = c;
					}
					if(slot != -1 && arg2 >= YIni1 && arg2 <= YIni1+destWH){
						if(lastL != 0 || lastC != slot){
							lastL = 0;
							lastC = slot;
							int pos = lastL*7+lastC;
							if(pageitens[pos] != null) ManejaEfeitos.pressMini(true);
						}
					}
					else if(slot != -1 && arg2 >= YIni1+destWH+espaX && arg2 <= YIni1+destWH+espaX+destWH){
						if(lastL != 1 || lastC != slot){
							lastL = 1;
							lastC = slot;
							int pos = lastL*7+lastC;
							if(pageitens[pos] != null) ManejaEfeitos.pressMini(true);
						}
					}
					else{
						lastL = -1;
						lastC = -1;
					}
				}
			}
			else if(!press){
				if(lastL != -1){
					int pos = lastL*7+lastC;
					if(pageitens[pos] != null){
						rsatual = pageitens[pos];
						iClicado = pos;
						pageitens[pos].pos = -1;
						dtaux = System.currentTimeMillis();
						int idaux = pageitens[pos].idProduto;
						if(pageitens[pos].ehBoxProduto){
							title = BlocosTipos.getName(idaux);
						}
						else{
							title = OtherTipos.getName(idaux);
						}
						if(pageitens[pos].quantProduto > 1) quant = ""+pageitens[pos].quantProduto;
						else quant = null;
						quant1 = null;
						quant2 = null;
						quant3 = null;
						quant4 = null;
						ManejaEfeitos.pressMini(false);
						this.exibindoStats = true;
					}
				}
				lastL = -1;
				lastC = -1;
			}
		}
		else{
			int qual = background2.touch(id, press, arg1, arg2);
			if(qual != 0){
				// Closing the panel drops the ingredient selection but keeps the current page.
				if(qual == 2){
					ing = -1;
					nomeing = null;
					exibindoStats = false;
					dtaux = System.currentTimeMillis();
				}
			}
			// The hit strip runs from the first ingredient slot to the end of the fourth, at slot
			// height. Any event outside it, or while reset_ing is pending, clears the selection in
			// the final else.
			if(arg2 >= YIng1 && arg2 <= YIng1+destWHm && arg1>=XIng1 && arg1<=XIng1+espaco*3+destWHm && !reset_ing){
				if(id == 0 && !press && !BGDialog.bloqToX){
					if(rsatual != null){
						if(arg1>=XIng1 && arg1<=XIng1+destWHm){
							if(rsatual.idIngrediente1 != 0){
								// A second touch on the selected ingredient deselects it and
								// follows the found recipe. A crafting recipe reopens here on its
								// page. A furnace recipe hands over to the furnace book and sets
								// restart, so this dialog starts again at page 0.
								if(ing == 1){
									ing = -1;
									nomeing = null;
									if(recipeing != -1){
										if(!recipeingforno) setToItemSelected(recipeing);
										else{
											exibindoStats = false;
											restart = true;
											DialogsCentral.fornorecipes.setToItemSelected(recipeing);
											DialogsCentral.qual = DialogsCentral.RECIPESMELTBOOK;
										}
										recipeing = -1;
									}
								}
								else{
									ManejaEfeitos.pressMiniFull();
									searchIng(rsatual.ehBox1, rsatual.idIngrediente1);
									ing = 1;
									int idaux = rsatual.idIngrediente1;
									if(rsatual.ehBox1) nomeing=BlocosTipos.getName(idaux);
									else nomeing=OtherTipos.getName(idaux);
									
								}
							}
							else{
								ing = -1;
								nomeing = null;
								recipeing = -1;
							}
						}
						if(arg1>=XIng1+espaco && arg1<=XIng1+espaco+destWHm){
							if(rsatual.idIngrediente2 != 0){
								if(ing == 2){
									ing = -1;
									nomeing = null;
									if(recipeing != -1){
										if(!recipeingforno) setToItemSelected(recipeing);
										else{
											exibindoStats = false;
											restart = true;
											DialogsCentral.qual = DialogsCentral.RECIPESMELTBOOK;
											DialogsCentral.fornorecipes.setToItemSelected(recipeing);
										}
										recipeing = -1;
									}
								}
								else{
									ManejaEfeitos.pressMiniFull();
									searchIng(rsatual.ehBox2, rsatual.idIngrediente2);
									ing = 2;
									int idaux = rsatual.idIngrediente2;
									if(rsatual.ehBox2) nomeing=BlocosTipos.getName(idaux);
									else nomeing=OtherTipos.getName(idaux);
								}
							}
							else{
								ing = -1;
								nomeing = null;
								recipeing = -1;
							}
						}
						if(arg1>=XIng1+espaco*2 && arg1<=XIng1+espaco*2+destWHm){
							if(rsatual.idIngrediente3 != 0){
								if(ing == 3){
									ing = -1;
									nomeing = null;
									if(recipeing != -1){
										if(!recipeingforno) setToItemSelected(recipeing);
										else{
											exibindoStats = false;
											restart = true;
											DialogsCentral.qual = DialogsCentral.RECIPESMELTBOOK;
											DialogsCentral.fornorecipes.setToItemSelected(recipeing);
										}
										recipeing = -1;
									}
								}
								else{
									ManejaEfeitos.pressMiniFull();
									searchIng(rsatual.ehBox3, rsatual.idIngrediente3);
									ing = 3;
									int idaux = rsatual.idIngrediente3;
									if(rsatual.ehBox3) nomeing=BlocosTipos.getName(idaux);
									else nomeing=OtherTipos.getName(idaux);
								}
							}
							else{
								ing = -1;
								nomeing = null;
								recipeing = -1;
							}
						}
						if(arg1>=XIng1+espaco*3 && arg1<=XIng1+espaco*3+destWHm){
							if(rsatual.idIngrediente4 != 0){
								if(ing == 4){
									ing = -1;
									nomeing = null;
									if(recipeing != -1){
										if(!recipeingforno) setToItemSelected(recipeing);
										else{
											exibindoStats = false;
											restart = true;
											DialogsCentral.qual = DialogsCentral.RECIPESMELTBOOK;
											DialogsCentral.fornorecipes.setToItemSelected(recipeing);
										}
										recipeing = -1;
									}
								}
								else{
									ManejaEfeitos.pressMiniFull();
									searchIng(rsatual.ehBox4, rsatual.idIngrediente4);
									ing = 4;
									int idaux = rsatual.idIngrediente4;
									if(rsatual.ehBox4) nomeing=BlocosTipos.getName(idaux);
									else nomeing=OtherTipos.getName(idaux);
								}
							}
							else{
								ing = -1;
								nomeing = null;
								recipeing = -1;
							}
						}
					}
				}
			}
			else{
				ing = -1;
				nomeing = null;
				recipeing = -1;
			}
		}
		return false;
	}
	
	/**
	 * Crafting recipes are searched first; FornoRecipes is searched only if none is found, and
	 * recipeingforno records which list recipeing indexes.
	 */
	private void searchIng(boolean box, int id){
		recipeing = -1;
		recipeingforno = false;
		recipeing = Recipes.procuraitem(box,id);
		if(recipeing == -1){
			recipeing = FornoRecipes.procuraitem(box, id);
			if(recipeing != -1){
				recipeingforno = true;
			}
		}
	}
	/**
	 * pos is a global recipe index split into page and slot; for example, pos 31 gives page 2 and
	 * slot 3 (top row, fourth column). restart is cleared so the next blit does not jump back to
	 * page 0. The slot must hold a recipe, because pageitens[pos] is dereferenced.
	 */
	public void setToItemSelected(int pos) {
		ManejaEfeitos.pressMiniFull();
		reset_ing = true;
		ing = -1;
		restart = false;
		int newpag = pos/14;
		setPage(newpag);
		background.hasBack = newpag > 0;
		pos = pos-newpag*14;
		RecipeSimple rs = pageitens[pos];
		rsatual = rs;
		iClicado = pos;
		pageitens[pos].pos = -1;
		dtaux = System.currentTimeMillis();
		int idaux = pageitens[pos].idProduto;
		if(pageitens[pos].ehBoxProduto){
			title = BlocosTipos.getName(idaux);
		}
		else{
			title = OtherTipos.getName(idaux);
		}
		if(pageitens[pos].quantProduto > 1) quant = ""+pageitens[pos].quantProduto;
		else quant = null;
		quant1 = null;
		quant2 = null;
		quant3 = null;
		quant4 = null;
		this.exibindoStats = true;
	}
	/**
	 * Closes only the detail panel and its ingredient selection, returning to the grid on the same
	 * page.
	 */
	public void onBack(){
		ing = -1;
		nomeing = null;
		exibindoStats = false;
		dtaux = System.currentTimeMillis();
	}
	
}
