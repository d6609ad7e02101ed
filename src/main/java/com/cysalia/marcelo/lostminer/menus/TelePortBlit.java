/*
 * Shows a teleport menu on a jPCT frame buffer for the teleporter at tile i,j given to setVas.
 * setVas builds a j-ordered copy of MRenderer's active teleporters and picks one of two modes. In
 * the active mode, prev/next arrows page through the teleporters and a Go button jumps to the
 * chosen one. In the inactive mode, the menu shows a countdown and a cost button that calls
 * MRenderer.unlockTeleporte. touch tracks presses and fires clicks; blit draws each frame,
 * performs the jump two frames after Go, and returns false once when exit is flagged. Call setVas
 * before the first blit, because only setVas assigns telAtual, which the inactive branch reads.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

/**
 * Layout values are screen pixels scaled by GameConfigs.getCorrecterTam, except raw sizes such as
 * Wpn and Hpn, which blit uses as source rectangle sizes in the guis texture.
 */
public class TelePortBlit {
	
	private AGLFont glFont;
	private AGLFont glFont2;
	private Texture guis;
	private int fbW;
	private int H;
	private int destH;
	private int destH2;
	private int pixel;
	private int altura_borda1;
    public int tamQ;
    public int tamQdest;
    public int Ws;
    public int Hs;
    public int Wsdest;
    public int Hsdest;
    public int Wpn;
    public int Hpn;
    public int Wpndest;
    public int Hpndest;
	private int destY;
	
    /**
     * Shared bounds rectangle; blit and setTeleportTo refill it with the bounds of TeleportTo so
     * the label can be centered, and blit hands it to the buttons.
     */
    private Rectangle r;
    private int Wpag = 48;
    private Button_aux botao1;
    private Button_aux botao2;
    private Button_cost1 botao2_custo;
    
    private int altura;
    private int largura;

    public int posYQa;
    public int posXQa;
    public int posYQb;

    public int posYs;
    public int posXs;
    public int posXQb;

    private int posXprev;
    private int posXnext;
    private int posYpn;
    public int iBase;
    public int jBase;
    public int posXQa2;
    public int posYQa2;
    public int posXQb2;
    public int posYQb2;
    
    public boolean ehQuest = false;
    public boolean ehMob = false;
    
    public int idIn = 0;
    public boolean ehBoxIn = false;
    public int quantIn = 0;
    
    public int idOut = 0;
    public boolean ehBoxOut = false;
    public int quantOut = 0;
    
    /**
     * TeleportAtual titles the teleporter the menu was opened at; TeleportTo labels the selected
     * destination and is "..." while the selection is that same teleporter.
     */
    private String TeleportAtual = "TELEPORT 1";
    private String empty = "EMPTY";
    private String TeleportTo = empty;
    
    private boolean hasPrev = false;
    private boolean hasNext = false;
    /**
     * Pressed state of the arrows while a finger is down; a click fires only on release while
     * still set.
     */
    private boolean onPrev = false;
    private boolean onNext = false;
    
    /**
     * Set to close the menu; the next blit clears it and returns false.
     */
    private boolean exit = false;
    /**
     * Selection index, into teleportes in active mode or into MRenderer.teleportesToActivate in
     * inactive mode.
     */
    private int indexAtual = 0;
    
    /**
     * -1 means no destination; Go moves the player only when both are set.
     */
    private int iTo = -1;
    private int jTo = -1;
    
    private boolean teleporteAtivo = false;
    
    private ArrayList<ObjetoPaupavel> teleportes = new ArrayList<>();
    private ObjetoPaupavel telAtual;
    
    /**
     * go marks a pending jump and blocks input; go2 is set one frame later so the jump runs on the
     * frame after that.
     */
    private boolean go = false;
    private boolean go2 = false;
    
    public TelePortBlit(AGLFont glFont, AGLFont glFont2, FrameBuffer fb){
		this.glFont = glFont;
		this.glFont2 = glFont2;
    	guis = TextureManager.getInstance().getTexture("guis");
        fbW = fb.getWidth();

        H = 42;
        destH = GameConfigs.getCorrecterTam(H);
        destH2 = GameConfigs.getCorrecterTam(25);
        Wpag = 149;
        Wpag = GameConfigs.getCorrecterTam(Wpag);
        int Hpag = 13;
        Hpag = GameConfigs.getCorrecterTam(Hpag);

        pixel = GameConfigs.getCorrecterTam(1);
        altura_borda1 = GameConfigs.getCorrecterTam(3);

        int Hp = 99;
        Hp = GameConfigs.getCorrecterTam(Hp);

        tamQ = 20;
        tamQdest = GameConfigs.getCorrecterTam(tamQ);

        Ws = 27;
        Hs = 10;

        Wsdest = GameConfigs.getCorrecterTam(Ws);
        Hsdest = GameConfigs.getCorrecterTam(Hs);

        int margemInterna = 5;
        margemInterna = GameConfigs.getCorrecterTam(margemInterna);
        int margemInterna2 = 4;
        margemInterna2 = GameConfigs.getCorrecterTam(margemInterna2);

        Wpn = 14;
        Hpn = 12;
        Wpndest = GameConfigs.getCorrecterTam(Wpn);
        Hpndest = GameConfigs.getCorrecterTam(Hpn);

        // Vertical start of the panel, using the scaled Hp.
        destY = (fb.getHeight() / 2 - Hp / 2);
        
        r = new Rectangle();

        r = glFont2.getStringBounds(Textos.getString(R.string.ui7), r);

        int Wp = r.width;
        int Hp2 = r.height * 2;
        int ajusteW = r.height / 4;
        // Both buttons take the size of the ui7 text; botao1 sits right of center and botao2
        // mirrors it to the left with the same offsets.
        botao1 = new Button_aux(guis, Textos.getString(R.string.ui40), (fb.getWidth() / 2 + Wp / 2 + ajusteW + Hp2*8/32), destY + destH + destH2 - Hpag - Hp2, Wp, Hp2);
        botao2 = new Button_aux(guis, Textos.getString(R.string.ui69), (fb.getWidth() / 2 - Wp / 2 - ajusteW - Hp2*8/32), destY + destH + destH2 - Hpag - Hp2, Wp, Hp2);

        botao2_custo = new Button_cost1();
        botao2_custo.setPrize(16);
        
        // The cost button is shifted up and left by half its own size from botao2's position.
        botao2_custo.setXY(fb.getWidth() / 2 - Wp / 2 - ajusteW - Hp2*8/32 - botao2_custo.destWidth/2, destY + destH + destH2 - Hpag - Hp2 - botao2_custo.destHeight/2);
        // Panel height is 2.5 button heights plus two borders, e.g. Hp2 = 20 and a border of 3
        // give 20+20+3+3+10 = 56.
        altura = Hp2 + Hp2 + altura_borda1 + altura_borda1 + Hp2/2;

        r = glFont2.getStringBounds("A", r);
        // Rounds the width down to a multiple of the width of "A" and adds two characters, e.g.
        // Wpag 149 with a glyph 10 wide gives (14+2)*10 = 160.
        largura = (Wpag / r.width + 2) * r.width;

        posYQa = ((destY + destH + destH2 - Hpag - Hp2) - Hp2/2 - destY)/2 + destY - Hsdest/2;
        posYQa = destY + 2 * margemInterna2;

        // The largura terms cancel, so the row of two squares and the separator is centered on the
        // screen.
        posXQa = fb.getWidth() / 2 - largura / 2 + largura / 2 - (2 * margemInterna2 + Wsdest + 2 * tamQdest) / 2;

        posYQb = posYQa;

        posYs = posYQa + margemInterna;
        posXs = posXQa + tamQdest + margemInterna2;

        posXQb = posXs + Wsdest + margemInterna2;

        posXprev = fb.getWidth() / 2 - largura / 2 + margemInterna;
        posXnext = fb.getWidth() / 2 + largura / 2 - margemInterna - Wpndest;
        
        // Vertically centers the arrows on the square height so the label and arrows share a row.
        posYpn = posYQa + (tamQdest - Hpndest)/2;

        posXQa2 = posXQa;
        posYQa2 = posYQa;

        posXQb2 = posXQb;
        posYQb2 = posYQb;

        
        r = glFont.getStringBounds(TeleportTo, r);

    }
    
	/**
	 * Returns true while the menu stays open and false once when exit has been flagged,
	 * re-enabling botao1 for the next opening.
	 */
	public boolean blit(FrameBuffer fb){ 
		
		if(exit){
			exit = false;
			botao1.setDisponibilidade(true);
			return false;
		}
		
	    
        // Nine-slice panel: the center fill, then top and bottom edges, left and right edges, and
        // the four corners, each stretched from a small patch of guis.
        fb.blit(guis, 5, 236, fbW / 2 - largura / 2,                   destY                                , 1, 1, largura, altura, 10, false);
        fb.blit(guis, 5, 232, fbW / 2 - largura / 2,                   destY - altura_borda1 + pixel          , 1, 3, largura, altura_borda1, 10, false);
        fb.blit(guis, 5, 250, fbW / 2 - largura / 2,                   destY + altura - pixel                , 1, 3, largura, altura_borda1, 10, false);
        fb.blit(guis, 1, 236, fbW / 2 - largura / 2 - altura_borda1,   destY                                , 3, 1, altura_borda1, altura, 10, false);
        fb.blit(guis, 49, 236, fbW / 2 + largura / 2,                   destY                                , 3, 1, altura_borda1, altura, 10, false);
        fb.blit(guis, 1, 232, fbW / 2 - largura / 2 - altura_borda1,   destY - altura_borda1 + pixel          , 3, 3, altura_borda1, altura_borda1, 10, false);
        fb.blit(guis, 49, 232, fbW / 2 + largura / 2,                   destY - altura_borda1 + pixel          , 3, 3, altura_borda1, altura_borda1, 10, false);
        fb.blit(guis, 1, 250, fbW / 2 - largura / 2 - altura_borda1,   destY + altura - pixel                , 3, 3, altura_borda1, altura_borda1, 10, false);
        fb.blit(guis, 49, 250, fbW / 2 + largura / 2,                   destY + altura - pixel                , 3, 3, altura_borda1, altura_borda1, 10, false);
        
        botao1.blit(fb, r, guis, glFont2, 10);
        if(teleporteAtivo) {
            botao2.blit(fb, r, guis, glFont2, 10);
            // Strip between the two arrows, behind the destination label.
            fb.blit(guis, 3, 132, posXprev + Wpndest, posYpn, 3, 3, posXnext - (posXprev + Wpndest), Hpndest, 10, false);
        }else{
            botao2_custo.blit(fb);
        }
        r = glFont.getStringBounds(TeleportTo, r);

        glFont.blitString(fb, TeleportAtual, fbW / 2 - largura / 2, destY + r.height, 10, RGBColor.BLACK, false);
        
        if(teleporteAtivo) {
            // Centered by the width that setTeleportTo stored in r.
            glFont.blitString(fb, TeleportTo, fbW / 2 - r.width / 2, posYpn + Hpndest/2 + r.height/4, 10, RGBColor.BLACK, false);

            // The disabled sprite shows when there is no neighbour or a jump is pending.
            if(hasPrev && !go) {
                if (onPrev) fb.blit(guis, 100, 100, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
                else fb.blit(guis, 82, 100, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
            }else{
                fb.blit(guis, 118, 100, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
            }

            if(hasNext && !go) {
                if (onNext) fb.blit(guis, 100, 82, posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
                else fb.blit(guis, 82, 82, posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
            }else{
                fb.blit(guis, 118, 82, posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
            }
            
            // Reached on the second blit after clicouGo: the first blit only sets go2 below, this
            // one jumps and flags exit, and the next one closes.
            if(go2){
            	go = false;
            	go2 = false;
            	if(iTo != -1 && jTo != -1){
            		// Achievement 79 is recorded only when a real destination was chosen.
            		Achievements.fezO(79);
            		MRenderer.playerToPos(iTo, jTo, true);
            	}
            	System.out.println("clicou Go");
            	exit = true;
            }
            
            // Checked after go2 so that setting go2 here does not trigger the jump in the same
            // frame.
            if(go){
            	go2 = true;
            }
        }else{
            // values_aux of the pending teleporter is shown as the remaining seconds.
            String aux = "WAIT " + telAtual.values_aux + " SECONDS TO ACTIVATION";

            r = glFont.getStringBounds(aux, r);
            glFont.blitString(fb, aux, fbW / 2 - r.width / 2, posYpn + Hpndest/2 + r.height/4, 10, RGBColor.BLACK, false);

        }
        
		return true;
		
	}
	
	/**
	 * Ignores all input while a jump is pending and always returns false.
	 */
	public boolean touch(int event, boolean gettingUp, float x, float y) {

		if(!go) {
			// A release, unless event is -2: fire any arrow still held and any button that reports
			// soltou, then clear the arrow presses.
			if (!gettingUp && event != -2) {
				if(onPrev && hasPrev){
					ManejaEfeitos.pressMini(false);
					clicouPrev();
				}
				if(onNext && hasNext){
					ManejaEfeitos.pressMini(false);
					clicouNext();
				}

				onPrev = false;
				onNext = false;
				if (botao1.soltou()) {
					clicouExit();
				}
				if(teleporteAtivo){
					if(botao2.soltou()){
						clicouGo();
					}
				}else{
					if (botao2_custo.soltou()) {
						// Pays the fixed price of 16 to activate the teleporter at iBase,jBase;
						// the menu closes if the unlock is refused.
						boolean can = MRenderer.unlockTeleporte(botao2_custo.getPrize(), iBase, jBase);
						
						if (!can) clicouExit();
					}
				}
			}else {
				// Press or move: an arrow counts as held only while the point stays inside its
				// rectangle, and the press sound plays only when it first becomes held.
				if (teleporteAtivo) {
					if(hasPrev) {
						if(x>=posXprev && x<=posXprev+Wpndest) {
							if(y>=posYpn && y<=posYpn+Hpndest) {
								if (!onPrev) {
									ManejaEfeitos.pressMini(true);
									onPrev = true;
								}
							}else{
								onPrev = false;
							}
						}else{
							onPrev = false;
						}
					}

					if(hasNext) {
						if(x>=posXnext && x<=posXnext+Wpndest) {
							if(y>=posYpn && y<=posYpn+Hpndest) {
								if (!onNext) {
									ManejaEfeitos.pressMini(true);
									onNext = true;
								}
							}else{
								onNext = false;
							}
						}else{
							onNext = false;
						}
					}
				}

				// Each visible button gets the point; the cost button takes botao2's place while
				// inactive.
				botao1.has_touch((int)x, (int)y);

				if(teleporteAtivo){
					botao2.has_touch((int)x, (int)y);
				}else{
					botao2_custo.has_touch((int)x, (int)y);
				}
			}
		}
		return false;
	}

	/**
	 * Rebuilds the list on each opening, so changes in MRenderer.teleportes show up the next time
	 * the menu opens.
	 */
	public void setVas(int i, int j) {

    	teleportes.clear();

    	// With ehtop set, every pending teleporter is unlocked first, so the menu opens in active
    	// mode.
    	if(GameConfigs.ehtop && MRenderer.teleportesToActivate.size()>0){
    		MRenderer.UnlockAllTeleports();
		}
        ArrayList<ObjetoPaupavel> lastRep = null;
        boolean isLS = false;
    	for(int k=0; k<MRenderer.teleportes.size(); k++){
            int IBase = MRenderer.teleportes.get(k).i;
            int JBase = MRenderer.teleportes.get(k).j;

            // Records whether tile i,j is an active teleporter, which selects the mode below.
            if(IBase == i && JBase == j) isLS = true;

            boolean sairPor2 = false;

            ObjetoPaupavel novoObj = new ObjetoPaupavel();
            novoObj.text = MRenderer.teleportes.get(k).text;
            novoObj.values_aux = MRenderer.teleportes.get(k).values_aux;
            novoObj.i = MRenderer.teleportes.get(k).i;
            novoObj.j = MRenderer.teleportes.get(k).j;

            // copies are kept ordered by j; duplicated positions are collected for removal
            int iU = k;
            // Finds the first copy whose j is not less than the new one. With copies at j 2,5,9, a
            // new j=5 at another i goes in at index 1, the same i and j goes to lastRep, and j=12
            // finds nothing.
            for (int u = 0; u < teleportes.size(); u++) {
                int iU2 = teleportes.get(u).i;
                int jU2 = teleportes.get(u).j;

                if (jU2 >= JBase) {
                    if (iU2 == IBase && jU2 == JBase) {
                        if (lastRep == null) {
                            lastRep = new ArrayList<>();
                        }
                        lastRep.add(novoObj);
                        sairPor2 = true;
                    }else {
                        iU = u;
                    }
                    break;
                }
            }
            if (!sairPor2) {
                // The copy holds at most k entries, so u never reaches k and iU == k means no
                // larger j was found, so the copy is appended.
                if (iU == k) {
                    teleportes.add(novoObj);
                }
                else {
                    teleportes.add(iU, novoObj);
                }
            }
    	}
        go = false;
        go2 = false;

        // Each duplicate position is removed from the world, object id 293, after the loop so the
        // list is not changed while it is scanned.
        if(lastRep != null) {
            for (int k = 0; k < lastRep.size(); k++) {
                ObjetoPaupavel novoObj = lastRep.get(k);
                MRenderer.removeObjetoPaupavel(293, novoObj.i, novoObj.j);
            }
            lastRep.clear();
        }

        // Not active: look the tile up among the pending teleporters, and close if it is not
        // there.
        if(!isLS) {
        	int t = MRenderer.getObjetoPaupavelIndex(MRenderer.teleportesToActivate, i, j);

        	if(t == -1){
        		exit = true;
			}else {
	        	teleporteAtivo = false;
	        	indexAtual = t;
	        	telAtual = MRenderer.getObjetoPaupavel(MRenderer.teleportesToActivate, indexAtual);
	        	if(telAtual!=null) {
	            	TeleportAtual = telAtual.text;
	            	iBase = i;
	                jBase = j;
	        	}else{
	        		exit = true;
				}
        	}
		}else{
            //desenha menu teleportes
            indexAtual = MRenderer.getObjetoPaupavelIndex(teleportes, i, j);

            // In active mode the selection starts on the base teleporter, so Go stays disabled
            // until an arrow picks another one.
            teleporteAtivo = true;
            TeleportAtual = MRenderer.getObjetoPaupavel(teleportes, indexAtual).text;

            iBase = i;
            jBase = j;

            iTo = -1;
            jTo = -1;

            setTeleportTo("...");

            botao1.setDisponibilidade(true);
            botao2.setDisponibilidade(false);

            hasNext = hasNext();
            hasPrev = hasPrev();
        }
	}
	
	/**
	 * True when getObjetoPaupavel finds an entry after the current selection; hasPrev checks the
	 * entry before it.
	 */
	private boolean hasNext() {
		return MRenderer.getObjetoPaupavel(teleportes, indexAtual+1) != null;
	}

	private boolean hasPrev() {
		return MRenderer.getObjetoPaupavel(teleportes, indexAtual-1) != null;
	}

	/**
	 * Keeps r in step with the label so blit can center it.
	 */
	private void setTeleportTo(String str) {

		TeleportTo = str;
        r = glFont.getStringBounds(TeleportTo, r);
	}

	/**
	 * Steps the selection back one entry. Landing on the base clears the destination and disables
	 * Go; any other entry becomes the target and enables Go. clicouNext does the same going
	 * forward.
	 */
	private void clicouPrev() {
		ObjetoPaupavel objj = MRenderer.getObjetoPaupavel(teleportes, indexAtual-1);
		
		if(objj!=null) {
			indexAtual--;
			if(objj.i==iBase && objj.j==jBase) {
				setTeleportTo("..."); 
				iTo = -1;
				jTo = -1;
				
				botao2.setDisponibilidade(false);
			}else {
				setTeleportTo(objj.text); 
				iTo = objj.i;
				jTo = objj.j;
				
				botao2.setDisponibilidade(true);
			}
		}
		
		hasNext = hasNext();
		hasPrev = hasPrev();
	}

	private void clicouNext() {
		ObjetoPaupavel objj = MRenderer.getObjetoPaupavel(teleportes, indexAtual+1);
		
		if(objj!=null) {
			indexAtual++;
			if(objj.i==iBase && objj.j==jBase) {
				setTeleportTo("..."); 
				iTo = -1;
				jTo = -1;
				
				botao2.setDisponibilidade(false);
			}else {
				setTeleportTo(objj.text); 
				iTo = objj.i;
				jTo = objj.j;
				
				botao2.setDisponibilidade(true);
			}
		}
		
		hasNext = hasNext();
		hasPrev = hasPrev();
	}

	/**
	 * Disables both buttons and starts the two-frame countdown in blit.
	 */
	private void clicouGo() {
		botao1.setDisponibilidade(false);
		botao2.setDisponibilidade(false);
		
		go = true;
	}

	/**
	 * Takes effect on the next blit, which returns false.
	 */
	private void clicouExit() {
		System.out.println("clicou exit");
		exit = true;
	}
}
