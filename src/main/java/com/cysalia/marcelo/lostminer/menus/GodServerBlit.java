/*
 * Shows a server admin panel that steps through the connected multiplayer players one at a time,
 * and lets the admin jump the view to the selected player, kick or ban them, or close the panel.
 * The constructor works out every scaled screen position once, from the framebuffer size and font
 * bounds. refreshPlayers copies MultiPlayer's list into players, storing each name in text and
 * each id in values_aux; it should run before navigating so that indexAtual and id_atual point at
 * a real entry. touch tracks presses and fires actions on release, mostly by setting the go and
 * exit flags, which later blit calls consume; blit returns false exactly once after exit is set.
 */
package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.itens.ObjetoPaupavel;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.game.PlayerDumb;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class GodServerBlit {
	
	/**
	 * Replaced in the constructor by the scaled value of 149, which sets the panel's width.
	 */
	private int Wpag = 48; 

	
	private String PlayerAtual = "SERVER";
	private String empty = "EMPTY";
	private String PlayerTo = empty;
	private boolean hasPrev = false, hasNext = false;
	private boolean onPrev = false, onNext = false;
	
	private boolean exit = false;
	
	/**
	 * Holds one entry per player, with the player's name in text and their id in values_aux;
	 * indexAtual indexes this list.
	 */
	private ArrayList<ObjetoPaupavel> players = new ArrayList<>();
	
	/**
	 * Both fields are shared by the kick and ban buttons to detect a second release within 100 ms.
	 */
	private float last_cliqued = 0;
	private int cliques = 0;
	
	private int indexAtual = 0;
	
	/**
	 * Kept in step with indexAtual by refreshPlayers, clicouPrev and clicouNext, and read by the
	 * go and kick actions.
	 */
	private int id_atual = 0; //indicate the ID of the player who will be changed information.
	
	/**
	 * go is set by the go button and go2 one frame later; the teleport runs on the frame after go2
	 * is set, and the arrows stay greyed the whole time.
	 */
	private boolean go = false, go2 = false;
	
	/********FONTES***************/
	private AGLFont glFont, glFont2; 
	
	private Texture guis;
	private int fbW;

	
	private int H;
	private int destH, destH2;
	private int pixel;
	private int altura_borda1;
	
	public int tamQ, tamQdest;
	public int Ws, Hs, Wsdest, Hsdest;
	
	public int Wpn, Hpn, Wpndest, Hpndest;
    

	
	private int destY;
	
	/**
	 * One rectangle is reused for every getStringBounds call and reassigned from its result; after
	 * the constructor and setPlayerTo it holds the bounds of PlayerTo.
	 */
	private Rectangle r;
	
	private Button_aux botao1, botao2, botaoKick, botaoBan;
	
	private int altura, largura;
	
	
	public int posYQa, posXQa; 
	public int posYQb;
	public int  posYs, posXs, posXQb; 
	
	
	private int posXprev, posXnext, posYpn;
	
	public int posXQa2, posYQa2, posXQb2,posYQb2;
	
	
	
	public GodServerBlit(AGLFont glFont, AGLFont glFont2, FrameBuffer buffer_fb) {
		this.glFont = glFont;
		this.glFont2 = glFont2;
		guis = TextureManager.getInstance().getTexture("guis");
		
		fbW = buffer_fb.getWidth();
		
		H = 42;
		destH = GameConfigs.getCorrecterTam(H);
		destH2 = GameConfigs.getCorrecterTam(25);
		Wpag = GameConfigs.getCorrecterTam(149);
		
		int destA = GameConfigs.getCorrecterTam(13);
		pixel = GameConfigs.getCorrecterTam(1);
		
		altura_borda1 = GameConfigs.getCorrecterTam(3);
		
		int destA1 = GameConfigs.getCorrecterTam(99);
		
		tamQ = 20;
		tamQdest = GameConfigs.getCorrecterTam(tamQ);
		
		Ws = 27;
		Hs = 10;
		
		Wsdest = GameConfigs.getCorrecterTam(Ws);
		Hsdest = GameConfigs.getCorrecterTam(Hs);
		
		int destA2 = GameConfigs.getCorrecterTam(5);
		int astr = GameConfigs.getCorrecterTam(4);
		
		
		Wpn = 14;
		Hpn = 12;
		
		Wpndest = GameConfigs.getCorrecterTam(Wpn);
		Hpndest = GameConfigs.getCorrecterTam(Hpn);
		
		
		destY = buffer_fb.getHeight()/2 - destA1/2;
		
		r = new Rectangle();
		r = glFont2.getStringBounds(Textos.getString(R.string.ui7), r);
		
		
		int tamRemover = (int) (r.width/2);
		int altb = (int) (r.height*2);
		
		int corr = (int) (r.height/4);
		
		int posYbotoes = destY + destH + destH2 - destA - altb;
		int tamRemover2 = (int) (altb*8/32);
		
		// botao1 and botaoKick sit right of centre and botao2 and botaoBan left of it, mirrored by
		// the same offset; the kick and ban row sits one button height plus 4*corr below.
		botao1 = new Button_aux(guis, Textos.getString(R.string.ui40), (int)(buffer_fb.getWidth()/2) + tamRemover + tamRemover2 + corr, posYbotoes, (int) r.width, (int) r.height*2);
		botao2 = new Button_aux(guis, Textos.getString(R.string.ui69), (int) (buffer_fb.getWidth()/2 - tamRemover - tamRemover2 - corr) , posYbotoes, (int) r.width, (int) r.height*2);
		
		botaoKick = new Button_aux(guis, "KIKAR!", (int)(buffer_fb.getWidth()/2) + tamRemover + tamRemover2 + corr, posYbotoes + corr*4 + altb, (int) r.width, (int) r.height*2);
		botaoBan = new Button_aux(guis, "BANIR!", (int) (buffer_fb.getWidth()/2 - tamRemover - tamRemover2 - corr) , posYbotoes + corr*4 + altb, (int) r.width, (int) r.height*2); 
		
		
		// The panel height is two border strips plus two and a half button heights.
		altura = altura_borda1 + altb/2 + altb*2 + altura_borda1;
		
		r = glFont2.getStringBounds("A", r);
		
		// Rounds the width to whole glyph widths with about two spare. For example, Wpag 149 and a
		// glyph width of 8 give 18 + 2 = 20 glyphs, so largura is 160.
		int divergencia_ladoA = (int) (Wpag/r.width + 2);
		divergencia_ladoA = (int) (divergencia_ladoA*r.width);
		
		largura = divergencia_ladoA;
		
		
		
		
		posYQa = destY + ((posYbotoes - (altb/2) - destY)/2) - (int)(Hsdest/2);
		
		posYQa = destY + (astr*2);
		
		int divLados = (int) (Wsdest + tamQdest + astr + astr + tamQdest);
		
		// The two largura/2 terms cancel, so the row of width divLados is centred on the screen.
		posXQa = fbW/2 - largura/2 + largura/2 - divLados/2;
		
		
		posYQb = posYQa;
		
		
	    posYs = posYQa + destA2;
	    posXs = posXQa + (tamQdest + astr);
	    posXQb = (posXs + Wsdest + astr);
	   
	    
	    
	    
	    posXprev = fbW/2 - largura/2 + destA2;
	    posXnext = fbW/2 + largura/2 - destA2 - Wpndest;
	    
	    // Centres the arrows vertically in a row tamQdest tall; at scale 1, (20 - 12)/2 puts them
	    // 4 pixels below posYQa.
	    posYpn = (tamQdest - Hpndest)/2 + posYQa;
	    
	    
	    posXQa2 = posXQa;
	    posYQa2 = posYQa;
	    posXQb2 = posXQb;
	    posYQb2 = posYQb;
	    
	    r = glFont.getStringBounds(PlayerTo, r);
		
	}



	
	
	/**
	 * Rebuilds the list on every call, so a player who left vanishes and the current selection may
	 * move.
	 */
	public void refreshPlayers(){
		players.clear();

		ArrayList<PlayerDumb> loc = new ArrayList<PlayerDumb>();
		MultiPlayer.getPlayersList(loc);
		
		int tam = loc.size();
		
		
		for(int i = 0; i < tam; i++){
			PlayerDumb p = loc.get(i);
			
			ObjetoPaupavel o = new ObjetoPaupavel();
			o.text = p.my_Name;
			o.values_aux = p.my_ID;
			
			players.add(o);
		}
		
		// With no players, kick and ban are disabled and PlayerTo keeps its last value.
		if(tam == 0){
			botao2.setDisponibilidade(false);
			
			botao2.setDisponibilidade(true);
			
			botaoKick.setDisponibilidade(false);
			botaoBan.setDisponibilidade(false);
		}else{
			botao2.setDisponibilidade(true);
			
			botaoKick.setDisponibilidade(true);
			botaoBan.setDisponibilidade(true);
			
			// Resets the index when the list has shrunk; for example, indexAtual 3 with two
			// players becomes 0.
			if(indexAtual >= tam)indexAtual = 0;
			
			
			ObjetoPaupavel o = MRenderer.getObjetoPaupavel(players, indexAtual);
			if(o != null){
				setPlayerTo(o.text);
				id_atual = o.values_aux;
			}
		}
		
		// The cached flags decide whether blit draws the arrows as active and whether touch reacts
		// to them.
		hasNext = hasNext();
		hasPrev = hasPrev();
	}

	
	
	/**
	 * On the exit frame it draws nothing, re-enables botao1 (which clicouGo had disabled) and
	 * clears the kick and ban counters before returning false.
	 */
	public boolean blit(FrameBuffer buffer_fb){
		if(exit){
			
			exit = false;
			
			botao1.setDisponibilidade(true);
			
			cliques = 0;
			last_cliqued = 0;
			
			return false;
		}
		
		
		//bloco central
		buffer_fb.blit(guis, 5, 236, fbW/2 - largura/2, destY, 1, 1, largura, altura, 10, false);
		
		
		//barras
		buffer_fb.blit(guis, 5, 232, fbW/2 - largura/2, destY - altura_borda1 + pixel, 1, 3, largura, altura_borda1, 10, false);
		buffer_fb.blit(guis, 5, 250, fbW/2 - largura/2, destY + altura - pixel, 1, 3, largura, altura_borda1, 10, false);
		
		//barras laterais
		buffer_fb.blit(guis, 1, 236, fbW/2 - largura/2 - altura_borda1, destY, 3, 1, altura_borda1, altura, 10, false);
		buffer_fb.blit(guis, 49, 236, fbW/2 + largura/2, destY, 3, 1, altura_borda1, altura, 10, false);
		
		
		//bordas
		buffer_fb.blit(guis, 1, 232, fbW/2 - largura/2 - altura_borda1, destY - altura_borda1 + pixel, 3, 3, altura_borda1, altura_borda1, 10, false);
		buffer_fb.blit(guis, 49, 232, fbW/2 + largura/2, destY - altura_borda1 + pixel, 3, 3, altura_borda1, altura_borda1, 10, false);
		
		buffer_fb.blit(guis, 1, 250, fbW/2 - largura/2 - altura_borda1, destY + altura - pixel, 3, 3, altura_borda1, altura_borda1, 10, false);
		buffer_fb.blit(guis, 49, 250, fbW/2 + largura/2, destY + altura - pixel,  3, 3, altura_borda1, altura_borda1, 10, false);
		
	
		botao1.blit(buffer_fb, r, guis, glFont2, 10);
		botao2.blit(buffer_fb, r, guis, glFont2, 10);
		botaoBan.blit(buffer_fb, r, guis, glFont2, 10);
		botaoKick.blit(buffer_fb, r, guis, glFont2, 10);

		
		// Fills the strip between the two arrows as the background for the selected name.
		buffer_fb.blit(guis, 3, 132, posXprev + Wpndest, posYpn, 3, 3, (posXnext - (posXprev + Wpndest)), Hpndest, 10, false);
		
		// Measures the name again so that it stays centred on the next line.
		r = glFont.getStringBounds(PlayerTo, r);
		
		glFont.blitString(buffer_fb, PlayerAtual, fbW/2 - largura/2, destY + r.height, 10, RGBColor.BLACK, false);
		
		glFont.blitString(buffer_fb, PlayerTo, fbW/2 - r.width/2, (int)(posYpn + Hpndest/2 + r.height/4), 10, RGBColor.BLACK, false);
		
		
		
		// The arrow is drawn greyed when there is no neighbour or a go is pending; otherwise the
		// sprite depends on whether it is held down.
		if(!hasPrev || go){
			buffer_fb.blit(guis, 118, 10*10, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
		}else{
			if(onPrev){
				buffer_fb.blit(guis, 10*10, 10*10, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);	
			}else{
				buffer_fb.blit(guis, 10*8+2, 10*10, posXprev, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);	
			}
		}
		
		if(!hasNext || go){
			buffer_fb.blit(guis, 118, ((10*8)+2), posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
		}else{
			if(onNext){
				buffer_fb.blit(guis, 10*10, (10*8)+2, posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);	
			}else{
				buffer_fb.blit(guis, 10*8+2, (10*8)+2, posXnext, posYpn, Wpn, Hpn, Wpndest, Hpndest, 10, false);
			}
		}
		
		
		
		if(go2){
			
			go = false;
			go2 = false;
			
			// The player is looked up again by id, because they may have left since the last
			// refresh; exit is set either way, so the panel closes.
			PlayerDumb p = MultiPlayer.getPlayer(id_atual);
			
			if(p != null){
				MRenderer.playerToPos(p.lastIJ[0], p.lastIJ[1], false);
				System.out.println("clicou Go");
			}
			
			
			exit = true;
		}
		
		// Setting go2 only here delays the teleport by one frame after the press.
		if(go){
			go2 = true;
		}
		
		return true;
	}
	
	
	/**
	 * A touch down or f == -2 counts as press or drag and updates the held states; any other call
	 * counts as a release and fires the actions. All input is ignored while a go is pending, and
	 * the method always returns false.
	 */
	public boolean touch(int f, boolean toque, float xf, float yf){
		if(!go){
			if(toque || f == -2){
				if(hasPrev){
					if(xf >= posXprev && xf <= posXprev + Wpndest){
						if(yf >= posYpn && yf <= posYpn + Hpndest){
							// The press sound plays only when the finger enters the arrow, not on
							// every drag event.
							if(!onPrev){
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
				
				if(hasNext){
					if(xf >= posXnext && xf <= posXnext + Wpndest){
						if(yf >= posYpn && yf <= posYpn + Hpndest){
							if(!onNext){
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
				
				
				
				
				botao1.has_touch((int)xf, (int)yf);
				botao2.has_touch((int)xf, (int)yf);
				botaoBan.has_touch((int)xf, (int)yf);
				botaoKick.has_touch((int)xf, (int)yf);
				
			}else{
				// An arrow fires only if the finger was still on it at release, because dragging
				// off clears onPrev or onNext.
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
				
				if(botao1.soltou()){
					clicouExit();
				}
				
				if(botao2.soltou()){
					clicouGo();
				}
				
				// A release counts as a confirm only within 100 ms of the previous kick or ban
				// release. When last_cliqued is 0, no release came before, so this one only arms
				// the button. cliques and last_cliqued are shared by both buttons.
				if(botaoBan.soltou()){
					float dif = last_cliqued == 0 ? Float.MAX_VALUE : System.currentTimeMillis() - last_cliqued;
					
					last_cliqued = System.currentTimeMillis();
					if(dif <= 100){
						cliques++;
					}else{
						cliques = 0;
					}
					
					
					if(cliques >= 1){
						kick(true);
					}
					
					
					
				}
				
				// For example, a release with last_cliqued 0 gives a difference of
				// Float.MAX_VALUE, so cliques becomes 0 and nothing happens. A second release 60
				// ms later gives 60 <= 100, so cliques becomes 1 and the kick is sent.
				if(botaoKick.soltou()){
					float dif = last_cliqued == 0 ? Float.MAX_VALUE : System.currentTimeMillis() - last_cliqued;
					
					last_cliqued = System.currentTimeMillis();
					if(dif <= 100){
						cliques++;
					}else{
						cliques = 0;
					}	
					
					if(cliques >= 1){
						kick(false);
					}
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * True when getObjetoPaupavel returns an entry for the next index; the size check skips the
	 * lookup on an empty list.
	 */
	private boolean hasNext(){
		if(players.size() > 0){
			ObjetoPaupavel o = MRenderer.getObjetoPaupavel(players, indexAtual + 1);
			return (o != null);
		}else{
			return false;
		}
	}
	
	private boolean hasPrev(){
		if(players.size() > 0){
			ObjetoPaupavel o = MRenderer.getObjetoPaupavel(players, indexAtual - 1);
			return (o != null);
		}else{
			return false;
		}
	}
	
	/**
	 * Keeps r in step with the name, which blit uses for centring.
	 */
	private void setPlayerTo(String name){
		PlayerTo = name;
		r = glFont.getStringBounds(PlayerTo, r);
	}
	
	/**
	 * Also resets the confirm state, so a half-finished kick or ban does not carry over to another
	 * player.
	 */
	private void clicouPrev(){
		ObjetoPaupavel o = MRenderer.getObjetoPaupavel(players, indexAtual -1);
		if(o != null){
			indexAtual--;
			setPlayerTo(o.text);	
			id_atual = o.values_aux;
		}
		cliques = 0;
		last_cliqued = 0;
		
		
		hasNext = hasNext();
		hasPrev = hasPrev();
	}
	
	/**
	 * The index moves only when a neighbour exists; the flags are then recomputed for the new
	 * position.
	 */
	private void clicouNext(){
		ObjetoPaupavel o = MRenderer.getObjetoPaupavel(players, indexAtual +1);
		if(o != null){
			indexAtual++;	
			setPlayerTo(o.text);
			id_atual = o.values_aux;
		}
		cliques = 0;
		hasNext = hasNext();
		hasPrev = hasPrev();
	}
	
	
	/**
	 * Disables all four buttons so that nothing else can fire while blit carries out the go over
	 * the next frames.
	 */
	private void clicouGo(){
		botao1.setDisponibilidade(false);
		botao2.setDisponibilidade(false);
		botaoBan.setDisponibilidade(false);
		botaoKick.setDisponibilidade(false);
		go = true;
	}
	
	
	private void clicouExit(){
		
		System.out.println("clicou exit");	
		
		exit = true;
	}
	
	/**
	 * A player who has already left is skipped, but exit is still set, so the panel closes on the
	 * next blit.
	 */
	private void kick(boolean ban){
		
		PlayerDumb dumb = MultiPlayer.getPlayer(id_atual);
		if(dumb != null){
			if(ban){
				System.out.println("clicou banir" + dumb.my_Name);
			}else{
				System.out.println("clicou kick" + dumb.my_Name);
			}
			MultiPlayer.kickPlayer(dumb.my_ID, ban);
		}
		
		exit = true;
	}
	
}
