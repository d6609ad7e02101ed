/*
 * Shows the achievements screen: a paged grid of two rows of seven icons inside a BGDialog, a
 * completion percentage line, and a second dialog with details for a tapped achievement. setPage
 * fills the 14 per-slot arrays for the current page, blit draws from them, and touch turns pointer
 * input into paging, closing, hover sounds and opening the details. Closing is a two-step
 * handshake: touch sets fechou, and the next blit resets the screen and returns false without
 * drawing. While the details dialog is open, touch is routed only to it.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.tutorial.TutorialManager;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class AchievementsList {

	private String percent;

	private boolean fechou = false;


	/**
	 * Filled by Achievements.getQ and shown as quantities[1] / quantities[0], only when
	 * quantities[0] is above 1.
	 */
	private int[] quantities = new int[2];
	
	/**
	 * Per-slot data for the current page; slot i is row i / 7, column i % 7.
	 */
	private int ids[] = new int[14];
	private int Xicons[] = new int[14];
	private int Yicons[] = new int[14];
	
	private boolean completou[] = new boolean[14];
	private boolean temItem[] = new boolean[14];
	
	
    private int pagAtual = 0;
    /**
     * When true, the next blit rewinds to page 0 with the details closed.
     */
    private boolean restart = true;
    
	private boolean exibindoStats = false;
    private String title = "";
    private String desc = "";
    private String desc2 = "";
    private String desc3 = "";
    
    private String quant = null;
    
    private RGBColor preto = new RGBColor(67,61,53);
    
    
    /**
     * Grid cell under the pointer, or -1 when the pointer is over no cell.
     */
    private int lastL = -1,lastC = -1;
    private int iClicado = -1;
    
    
    private boolean calculouPercent = false;
    
    private AGLFont font1 = MRenderer.glFont3;
    private AGLFont font2 = MRenderer.glFont2;
    
    private Texture achivements = TextureManager.getInstance().getTexture("achievements");
	
	private int iconSize = 18;
	private int destWH = GameConfigs.getCorrecterTam(iconSize);
	
	
	private int espaX = GameConfigs.getCorrecterTam(3);
	
	private int YIni1 = GameConfigs.getCorrecterTam(12);
	
	
	private int smallIconMargin;
	private int smallIconSize;
	private int destWHm;
	
	
	private BGDialog background;
	private int textx;
	private int texty;
	
	private int ofX = -espaX*2,ofY = -espaX*2;

	
	
	
	private BGDialog background2;
	
	
	private int XIni,XIniS;
	
	private int YIni1S;
	private int XiniTextos;
	private int YTextos,YTextos2,YTextos4,YTextos5,YTextos3;
	
	private int maxC;
	
	
	
	public AchievementsList(FrameBuffer buffer) {
		int espaY = GameConfigs.getCorrecterTam(1);
	    
	    
	    this.smallIconMargin = GameConfigs.getCorrecterTam(1);
	    this.smallIconSize = 16;
	    this.destWHm = GameConfigs.getCorrecterTam(smallIconSize);
	    
	    this.background = new BGDialog(destWH*2+espaX*5,true,true,0,0);
	    
	    // Top inset of the details dialog; the bottom text lines use the same inset from its lower
	    // edge.
	    int sIni = espaY*12;
		
{
			
			
			background.hasNext = true;
			background.hasBack = true;
			
			this.textx = background.destX+GameConfigs.getCorrecterTam(11);
			this.texty = background.destY;
			
			Rectangle r = new Rectangle();
			
			// The percentage line's baseline sits one glyph height below the dialog top.
			font1.getStringBounds("A", r);
			this.texty += r.height;
			
			
			background2 = new BGDialog(0, true, false,ofX,ofY);
			
			background2.escureceFundo = true;
			
			// Grid width is seven icons and six gaps; with destWH 18 and espaX 3 this is 144, so a
			// 200-wide dialog gets XIni = 28 plus its left edge.
			int larg1 = destWH*7+espaX*6;
			
			
			XIni = (background.destW-larg1);
			
			XIni = XIni /2;
			// Centers the two icon rows and the gap between them vertically.
			YIni1 = (background.destHTotal-destWH*2-espaX)/2;
			
			
			XIni += background.destX;
			YIni1 += background.destY;
			
			// Placeholder only; setPage overwrites all 14 slots on the first blit.
			Xicons[0] = 0;
			Yicons[0] = 22;
			
			// The details icon uses the same left offset inside background2 as the grid does in
			// the main dialog.
			XIniS = (background2.destW - larg1);
			XIniS = XIniS/2;
			
			YIni1S = sIni;
			
			XIniS += background2.destX;
			YIni1S += background2.destY;
			
			Rectangle rect = new Rectangle();
			
			font1.getStringBounds("A", rect);
			    

			int YTextos = YIni1S+rect.height/2+espaY;
			
			// Detail text starts one icon width plus a gap to the right of the icon.
			this.XiniTextos = XIniS+destWH+espaX;
			this.YTextos = YTextos;
			
			font2.getStringBounds("A", rect);
			
			
			this.YTextos2 = YTextos+rect.height+espaY;
			this.YTextos4 = this.YTextos2+rect.height;
			// desc3 and the quantity share this y, inset sIni from the dialog's lower edge.
			this.YTextos3 = background2.destY+background2.destHTotal-sIni;
			this.YTextos5 = background2.destY+background2.destHTotal-sIni;
			
			
			
			
			font2.getStringBounds("A", rect);
			// characters per line in the details dialog
			int maxC = background2.Wpag/rect.width;
			this.maxC = maxC;
			
			
		}
	    
	    
		
		
	}
	
	
	
	
	
	
	
	
	private void setPage(int pag){
		pagAtual = pag;
    	final int maxI = 14;
    	   
    	   for(int i = 0; i < maxI;i++){
    		   // Entries are looked up by global index page × 14 + slot, with the per-slot arrays
    		   // and the slot index passed along; blit and touch then read temItem, completou and
    		   // ids for each slot.
    		   int[] ij = Achievements.getIconPosOrdem(pagAtual*14+i, i, completou, temItem, ids);
    		   
    		   // Same 18-pixel atlas grid mapping as the banner icons.
    		   Xicons[i] = ij[1]*18+1;
    		   Yicons[i] = ij[0]*18+23;
    		   
    	   }
		
		// Probes the first entry of the next page with slot -1 and no arrays; a row value of -1
		// means there is no such entry, so Next is hidden.
		if(Achievements.getIconPosOrdem(pagAtual*14+14, -1, null, null, null)[0] == -1){
			background.hasNext = false;
		}else{
			background.hasNext = true;
		}
		
	}
	
    
    
    
	
    
    
    public boolean blit(FrameBuffer buffer,float apha){
    	// setPage runs here so the grid is refreshed each time the screen is opened.
    	if(restart){
    		background.hasBack = false;
        	
        	setPage(0);
        	pagAtual = 0;
        	restart = false;
        	exibindoStats = false;
        }
    	// Close requested by touch: reset for the next opening and tell the caller the screen is
    	// done, without drawing.
    	if(fechou){
    		calculouPercent = false;
    		
    		fechou = false;
    		restart = true;
    		return false;
    	}
    	
    	background.blit(buffer, apha);
    	
		
		
		
		
     	
    	
    	   // First row, slots 0 to 6: each filled slot draws a frame, the icon inset by
    	   // smallIconMargin, and for unfinished ones an overlay at transparency 6 instead of 10.
    	   for(int i = 0; i < 7;i++){
    		   if(temItem[i]){
    			   buffer.blit(achivements, 122, 2, XIni+i*(destWH+espaX), YIni1, iconSize, iconSize,destWH, destWH, 10, false);
        		   buffer.blit(achivements, Xicons[i], Yicons[i], XIni+i*(destWH+espaX)+smallIconMargin, YIni1+smallIconMargin, smallIconSize, smallIconSize,destWHm, destWHm, 10, false);
        		   if(!completou[i]){
        			   buffer.blit(achivements, 142, 2, XIni+i*(destWH+espaX), YIni1, iconSize, iconSize,destWH, destWH, 6, false);
        		   }
    		   }
    	   }
    	   
    	   // Second row, slots 7 to 13, one icon height plus a gap lower.
    	   for(int i = 7; i < 14;i++){
    		   if(temItem[i]){
    			   buffer.blit(achivements, 122, 2, XIni+(i-7)*(destWH+espaX), YIni1+destWH+espaX, iconSize, iconSize,destWH, destWH, 10, false);
        		   buffer.blit(achivements, Xicons[i], Yicons[i], XIni+(i-7)*(destWH+espaX)+smallIconMargin, YIni1+destWH+espaX+smallIconMargin, smallIconSize, smallIconSize,destWHm, destWHm, 10, false);
        		   if(!completou[i]){
        			   buffer.blit(achivements, 142, 2, XIni+(i-7)*(destWH+espaX), YIni1+destWH+espaX, iconSize, iconSize,destWH, destWH, 6, false);
        		   }
    		   }
    	   }
    	   
    	   // The percentage is computed once per opening and cached; closing clears
    	   // calculouPercent.
    	   if(!calculouPercent){
    		   int vPercent = Achievements.getPercentCompleted();
        	   
        	   this.percent = Textos.getString(R.string.ui74)+" ( "+vPercent+"% )";
        	   calculouPercent = true;
    	   }
    	   

    	   font1.blitString(buffer,this.percent , textx, texty, 10, RGBColor.WHITE);
    	   
    	   if(this.exibindoStats){
    		   background2.blit(buffer, apha);
    		   // The details dialog draws over the grid, using the slot stored in iClicado when it
    		   // was opened.
    		   buffer.blit(achivements, 162, 2, XIniS, YIni1S, iconSize, iconSize,destWH, destWH, 10, false);
    		   buffer.blit(achivements, Xicons[iClicado], Yicons[iClicado], XIniS+smallIconMargin, YIni1S+smallIconMargin, smallIconSize, smallIconSize,destWHm, destWHm, 10, false);
    		   
    		   font1.blitString(buffer, this.title, XiniTextos, YTextos, 10, this.preto,false);
    		   font2.blitString(buffer, this.desc, XiniTextos, YTextos2, 10, this.preto,false);
    		   
    		   if(desc2 != null) font2.blitString(buffer, this.desc2, XiniTextos, YTextos4,  10, this.preto,false);
    		   if(desc3 != null) font2.blitString(buffer, this.desc3, XiniTextos, YTextos5,  10, this.preto,false);
    		   if(quant != null) font2.blitString(buffer, this.quant, XIniS, YTextos3,  10, this.preto,false);
    		   
        	}
    	   
    	   
    	   
    		
	    	
		return true;
		
    }
	
	
	
	public boolean touch(int pointerid, boolean active,float x,float y) {
		
    	
		if(!exibindoStats){
		
		
			// Results acted on here: 2 closes the screen, -1 goes back, 1 goes forward, 0 does
			// nothing.
			int tipo = background.touch(pointerid,active,x,y);
		
			
			
	    	
	    	if(tipo != 0){
	    		if(tipo == 2){
	    			TutorialManager.UsualGuiClicou();
	    			calculouPercent = false;
	    			fechou = true;
	    		}
	    		if(tipo == -1 && background.hasBack){
	    			pagAtual--;
	    			// Reaching page 0 hides Back; the back result is only acted on while hasBack
	    			// is set.
	    			if(pagAtual <= 0){
	    				pagAtual = 0;
	    				background.hasBack = false;
	    			}
	    			
	    			setPage(pagAtual);
	    		}
	    		
	    		// Moving forward always makes Back available, and setPage recomputes hasNext.
	    		if(tipo == 1 && background.hasNext){
	    				
	    			background.hasBack = true;
	    			
	    			pagAtual++;
	    			
	    			setPage(pagAtual);
	    		}
	    	}
	    	
			// Pressed pointers and pointer id -2 update the hovered cell; the gaps between icons
			// hit no cell.
			if(active || pointerid == -2){
				int Cicon = -1,Licon = -1;
					
					if(!BGDialog.bloqToX){
						// column under the pointer
						for(int iL = 0; iL < 7;iL++){
		    				// Column iL spans destWH pixels from XIni + iL × (espaX + destWH);
		    				// with XIni 100, destWH 18 and espaX 3, x = 125 lands in column 1 (121
		    				// to 139).
		    				if(x >= (XIni+iL*(espaX+destWH)) && x <= (XIni+(iL)*(espaX+destWH))+destWH){
		    					Cicon = iL;
			    	 			
		    				}
		    			}
		    			
		    			// row under the pointer (two rows of icons)
		    			if(Cicon != -1){
		    				int yappp = (YIni1);
		    				if(y >= yappp && y <= (yappp)+destWH){
		    			
		    	 			Licon = 0;
		    				}else{
		    	    			yappp = (YIni1+(espaX+destWH));
		    					if(y >= yappp && y <= (yappp+destWH)){
		    							
		    	 				Licon = 1;
		    					}
		    				}
		    			}
		
		    			
						if(Cicon == -1 || Licon == -1){
							lastL = -1;
							lastC = -1;
						}else{
			    			// The hover sound plays only when the pointer enters a different cell,
			    			// and only over a filled slot.
			    			if(lastL != Licon || lastC != Cicon){
			    				lastL = Licon;
			    				lastC = Cicon;
			    				
			    				// row × 7 + column matches the slot order drawn in blit.
			    				int posEmp = lastL*7+lastC;
			    				
			    				if(temItem[posEmp]) ManejaEfeitos.pressMini(true);
			    				
			    			}
			    		}
					}
			}
			
			// On release, details open for the last hovered cell if its slot is filled; the hover
			// is then cleared so the next press starts fresh.
			if(!active && pointerid != -2){

				if(lastL != -1){
					
	    			int posEmp = lastL*7+lastC;
	    			
	    			if(temItem[posEmp]){
	    				this.iClicado = posEmp;
	    				int valor = ids[posEmp];
	    			    
	    			    title = Achievements.getName(valor);
	    			    String CraftDesc = Achievements.getDescri(valor);
	    			    desc = CraftDesc;
	    				
	    				
	    				
	    				// Cleared first so lines from a previously opened achievement don't carry
	    				// over.
	    				desc2 = null;
	    				desc3 = null;
	    				
	    				
	    				// "/n" marks explicit line breaks in the description
	    				String[] parts = desc.split("/n");
	    				if(parts.length > 1){
	    					desc = parts[0];
	    					desc2 = parts[1];
	    					
	    					if(parts.length > 2) desc3 = parts[2];
	    				}
	    				
	        			
	    				// wrap overlong lines at the last space before maxC
	    				if(desc.length() > maxC){
			    			
			    			
			    			String tx = desc;
			    			// Starts at the last index that fits and walks back to a space,
			    			// cutting mid-word at maxC - 1 if none is found; e.g. maxC 10 and
			    			// "open the chest now" find the space at 8, leaving "open the" and
			    			// moving "chest now" to desc2.
			    			int pos = maxC-1;
			    			
			    			for(int i3 = pos; i3 >= 0;i3--){
			    				if(tx.charAt(i3) == ' '){
			    					pos = i3;
			    					break;
			    				}
			    			}
			    			
			    			desc = tx.substring(0, pos);
			    			
			    			
			    			String extra1 = tx.substring(pos);
			    			
			    			if(extra1.charAt(0) == ' ') extra1 = extra1.substring(1);
			    			
			    			// The spill goes in front of any existing second line, which may then
			    			// overflow and is wrapped by the next block.
			    			if(desc2 == null){
			    				desc2 = new String(extra1);
							}else{
				    			desc2 = extra1+" "+desc2;
							}
		    				
		    				
			    		}
	    				
	    				// Same wrap for the second line, spilling into desc3; desc3 itself is not
	    				// wrapped.
	    				if(desc2 != null && desc2.length() > maxC){
			    			
			    			String tx = desc2;
			    			int pos = maxC-1;
			    			
			    			for(int i3 = pos; i3 >= 0;i3--){
			    				if(tx.charAt(i3) == ' '){
			    					pos = i3;
			    					break;
			    				}
			    			}
			    			
			    			desc2 = tx.substring(0, pos);
			    			
			    			
			    			String extra1 = tx.substring(pos);
			    			
			    			if(extra1.charAt(0) == ' ') extra1 = extra1.substring(1);
			    			
			    			if(desc3 == null){
			    				desc3 = new String(extra1);
							}else{
				    			desc3 = extra1+" "+desc3;
							}
		    				
		    				
			    		}
	    				
	    				
	    				quantities = Achievements.getQ(quantities,valor);
	    				
		    			
	    				if(quantities[0] > 1){
	    					quant = ""+quantities[1]+" / "+quantities[0];
	    				}else{
	    					quant = null;
	    				}
	    				
	    				
	    			
	    				
		    			ManejaEfeitos.pressMini(false);
	    				exibindoStats = true;
	    			}
		    			
    			}
				lastL = -1;
				lastC = -1;
			}
			
		}else{
			// With the details open, only background2 receives input; result 2 closes the details
			// and returns to the grid.
			int ButtonInd = background2.touch(pointerid,active,x,y);
			
	    	
	    	if(ButtonInd != 0){
	    		if(ButtonInd == 2){
					exibindoStats = false;
				}
	    		
	    		
	    			return false;
	    		}
    		
		}
		
		// touch returns false on every path.
		return false;
	
	}
	
	
}
