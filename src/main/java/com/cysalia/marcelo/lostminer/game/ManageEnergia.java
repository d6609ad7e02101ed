/*
 * Tracks the player's health, hunger, armor and breath bubbles, each counted in quarter points
 * where four points make one icon. It also draws these as HUD rows. processaEnergia is meant to
 * run every frame with a delta. It drains saturation and then hunger, heals or starves, applies
 * poison and drowns. blitInfos draws hearts, food, armor, the level text, the XP bar and bubbles,
 * and it also advances the flash and wave animation timers. setplayer must run before
 * processaEnergia, dano or add_coracao, which dereference player. setdestXini must run before
 * blitInfos because it sets glFont and the layout.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

//manage life regen death hearts and foods
public class ManageEnergia {

	public AGLFont glFont;
	public int Ytext;

	public int bA;
	public int bB;
	public int bC;
	public int bD;
	public int destHbarrinha;
	public int longbarra;

	/**
	 * Each icon holds 4 points, so the point caps are icon counts times 4. For example, 3 hearts
	 * give BARRA_CORACAO 12, and a starting health of 10 shows two full hearts and one heart with
	 * 2 points.
	 */
	public int TAMANHO_ICONS_NA_TELA = 11;
	public int BLIT_CORACAO = 3;
	public int BLIT_FOME = 5;

	/**
	 * The armor row has as many icons as the food row, so armor is capped at 5*4 = 20 points.
	 */
	public int BLIT_ARMADURA = BLIT_FOME;

	public int BARRA_ARMADURA = BLIT_ARMADURA*4;
	public int armadura_atual = 0;

	public int BARRA_CORACAO = BLIT_CORACAO*4;
	public int coracao_atual = 10;

	public int BARRA_FOME = BLIT_FOME*4;
	public int fome_atual = BARRA_FOME;
	/**
	 * Passive healing in processaEnergia needs at least this much hunger.
	 */
	public int FOME_PARA_RECUPERAR = 12;

	public int destY = 5;
	public int destYb = destY+TAMANHO_ICONS_NA_TELA;

	public int destXini = 0;
	public int destXinic = 0;

	public float segF = 0;
	public float segE = 0;
	public final float SAT_FOME = 120f;
	/**
	 * Saturation acts as a buffer that must drain to zero before hunger points start to drop.
	 */
	public float sat_fomeatual = 0f+SAT_FOME;
	/**
	 * With the defaults this is 1.5*(120*4)/20 = 36 delta units per lost hunger point once
	 * saturation is empty.
	 */
	private final float TEMPO_PARA_FOME = (1.5f*((float)(SAT_FOME*4))/(float)BARRA_FOME);
	private final float TEMPO_PARA_RECUPERAR = 4f;

	/**
	 * A value of -1 means no piece is counted for that slot; otherwise the value is that slot's
	 * defense currently included in armadura_total.
	 */
	public int last_armor_tipo1_defesa = -1;
	public int last_armor_tipo2_defesa = -1;
	public int last_armor_tipo3_defesa = -1;
	private int armadura_total = 0;

	public int pixel = 0;

	public int bolhas = GameConfigs.BUBBLES;
	
    public boolean naAgua = false;
    public int bolha_atual = bolhas;
    private ObjetoPlayer player;

	public ManageEnergia() {
		super();
		
        System.out.println(TEMPO_PARA_FOME);
	}
	
	/**
	 * If the player is set while already in water, the player object is flagged to match.
	 */
	public void setplayer(ObjetoPlayer player) {
		this.player = player;
		if(naAgua) this.player.was_agua = true;
	}

	/**
	 * Only health and hunger are restored from the saved values.
	 */
	public void load(int loadBubbles, int healthAtu,
            int armorAtu, int fomeAtu) {
		
		coracao_atual = healthAtu;
		fome_atual = fomeAtu;
	}
	
	private Rectangle r = new Rectangle();
	
	public boolean enveneado = false;
	private int destYc = 0;

	// tempo desde o ultimo dano por veneno e tempo total envenenado
	private float poisonSeconds = 0;
	private float segEVTotal = 0;
	
	/**
	 * Re-poisoning while already poisoned keeps the running timers, so the 120-unit duration still
	 * counts from the first application.
	 */
	public void setEnvenenado(boolean saberDe) {
		
		if(!saberDe) {
			enveneado = false;
			poisonSeconds = 0;
			segEVTotal = 0;
		}else {
			if(!enveneado) {
				enveneado = true;
				poisonSeconds = 0;
				segEVTotal = 0;
			}
		}
	}
	
	/**
	 * Worked example with i=0, i2=5 and icon size 11: destYb=16, destXinic=55, destYc=16+33+2=51,
	 * pixel=2. Ytext also depends on the measured font height.
	 */
	public void setdestXini(int i, int i2, int TAMANHO_ICONS_NA_TELA2, AGLFont f) {
		destXini = i;
		
		TAMANHO_ICONS_NA_TELA = TAMANHO_ICONS_NA_TELA2;
		
		destY = i2;

		destYb = destY+TAMANHO_ICONS_NA_TELA;

		destXinic = destXini*2+5*TAMANHO_ICONS_NA_TELA;
		
		destYc = destYb+TAMANHO_ICONS_NA_TELA*3+TAMANHO_ICONS_NA_TELA/4;
		
		pixel = TAMANHO_ICONS_NA_TELA/5;

		
		
		f.getStringBounds("lvl 1",r);
		
		Ytext = pixel+(pixel/2)+destYb+TAMANHO_ICONS_NA_TELA+r.height/2;
		
		glFont = f;
		
		
		longbarra = (TAMANHO_ICONS_NA_TELA*5-pixel-(pixel/2));
		
		destHbarrinha = GameConfigs.getCorrecterTam(2);
		
		// The XP bar length becomes the width of "lvl 1" as measured just above.
		longbarra = r.width;
		
		// These values frame the XP bar. With pixel=2 the frame starts at x=1 against the bar's
		// x=2 and is pixel units longer, which leaves a one-pixel border on each side.
		bA = pixel-(pixel/2);
		bB = pixel+Ytext-(pixel/2);
		
		bC = longbarra+pixel;
		bD = destHbarrinha+pixel;
	}

	public void processaEnergia(float delta) {
		
		// In god mode, no hunger, poison, regen or drowning logic runs.
		if(GameConfigs.SERVER_GODMOD) return;
		
		sat_fomeatual-=delta;
		if (sat_fomeatual <= 0) {
			sat_fomeatual = 0;
			segF +=delta;
			if (segF >= TEMPO_PARA_FOME) {
				mais_fome();
				segF = 0;
			}
		}
		
		// Poison hurts every 8 units while health is above 1. At 1 or below, it waits 24 units
		// between hits. After 120 units in total it clears itself.
		if(enveneado) {
			exibindociclo = true;
			poisonSeconds += delta;
			segEVTotal += delta;
			if(segEVTotal>=120f) {
				setEnvenenado(false);
			} else
			if(poisonSeconds>=8f) {
				
				if(coracao_atual>1) {
					
					player.hurt(1,false,false,false);
					poisonSeconds = 0;
					
				} else {
					
					if(poisonSeconds>=8f*3f) {
						player.hurt(1,false,false,false);
						poisonSeconds = 0;
					}
					
				}
				
			}
		}else {
			poisonSeconds = 0f;
			segEVTotal = 0f;
		}

		// segE is shared by regeneration and starvation. Hunger of 12 or more heals 1 point every
		// 4 units unless poisoned. Hunger 0 hurts every 4 units, or every 16 once health is at 1
		// or below. Any hunger in between resets the timer.
		if (fome_atual >= FOME_PARA_RECUPERAR) {
			segE += delta;
			if(segE>=TEMPO_PARA_RECUPERAR) {
				if(!enveneado) add_coracao(1);
				segE = 0;
			}
		} else {
			if(fome_atual==0) {
				exibindociclo = true;
				segE += delta;
				if(segE>=TEMPO_PARA_RECUPERAR) {
					if(coracao_atual>1) {
						
						player.hurt(1,false,false,false);
						segE = 0;
						
					} else {
						
						if(segE>=TEMPO_PARA_RECUPERAR*4f) {
							player.hurt(1,false,false,false);
							segE = 0;
						}
						
					}
				} 
			} else {
				segE = 0f;
			}
		}

		// Each bubble pops after `time` units and sets estorou. Drowning damage waits until
		// blitInfos clears estorou after its burst animation, and then deals 4 damage every 2
		// units.
		if (naAgua && !MRenderer.CRIATIVO) {
			
			if(bolha_atual<=0 && !estorou) {
				
				breathSeconds+=delta;
				if(breathSeconds>=2f) {
					MRenderer.player.afogando = true;
					MRenderer.player.hurt(4, false,false,false);
					if(coracao_atual<=0) {
						setNaAgua(false);
					}
					breathSeconds = 0;
				}
				
			} else {
				if(bolha_atual>0) {
					breathSeconds+=delta;
					if(breathSeconds>=time) {
						breathSeconds = 0;
						bolha_atual--;
						estorou = true;
					}
				}
			}
		}

	}

	private float breathSeconds = 0;
	private float msup = 0f;

	private int fomeAnimIndex = -1;
	private boolean exibindociclo = false;

	private float hurtFlashSeconds = 0;
	private boolean exibindoh = false;
	private boolean exibindoh2 = false;
	private float healFlashSeconds = 0;

	private boolean estorou = false;
	private float burstSeconds = 0;

	private float time = GameConfigs.SEGS_TO_POPA_BUBBLE;

	private String levelString = "lvl 1";

	public void blitInfos(FrameBuffer buffer, Texture texture, int alpha, float delta) {
		
		int numero1 = BLIT_CORACAO; // Número de corações a exibir
		// Integer division already floors this. With health 10: floor 2 and remainder 2, so icons
		// 0 and 1 are full and icon 2 is partial.
		int coracaoFloor = (int) Math.floor(coracao_atual / 4);
		int numeraoDeCoracao = coracao_atual % 4;
		boolean cui2concai = numeraoDeCoracao != 0;

		// The food-row wave steps one icon every 40 units. After the last icon it restarts, and it
		// keeps looping only while hunger is 0 and the player is alive.
		if(exibindociclo) {
			msup=msup+delta;
			if(msup>=40f) {
				msup=0f;
				fomeAnimIndex++;
				if(fomeAnimIndex >= BLIT_FOME) {

					fomeAnimIndex=-1;

					if(fome_atual!=0 || player.morreu) exibindociclo = false;

				}
			}
		}

		if(exibindoh) {
			hurtFlashSeconds += delta;
			if(hurtFlashSeconds>=100f) {
				hurtFlashSeconds = 0;
				exibindoh = false;
			}
		}
		
		if(exibindoh2) {
			healFlashSeconds += delta;
			if(healFlashSeconds>=100f) {
				healFlashSeconds = 0;
				exibindoh2 = false;
			}
		}

		for (int i = 0; i < numero1; i++) {
			
			
			int afh1 = 0;
			
			// During a heal or hurt flash, the heart at the health edge grows by 40% of the icon
			// size, and on hurt the heart before it shrinks by 20%. When health is a multiple of
			// 4, the edge is the last full heart, so both indices shift left by one. Subtracting
			// afh1/2 keeps a resized icon centred; size 11 gives +4 and a -2 offset.
			if(exibindoh || exibindoh2) {
				if(cui2concai) {
					if (i == coracaoFloor) {
						afh1 = (int) (TAMANHO_ICONS_NA_TELA * 0.4f);
					}
					if (exibindoh) {
						if (i == coracaoFloor - 1) {
							afh1 = (int) (TAMANHO_ICONS_NA_TELA * -0.2f);
						}
					}
				}else {
					if (cui2concai) {
					} else {
						if (i == coracaoFloor - 1) {
							afh1 = (int) (TAMANHO_ICONS_NA_TELA * 0.4f);
						}
						if (exibindoh) {
							if (i == coracaoFloor - 2) {
								afh1 = (int) (TAMANHO_ICONS_NA_TELA * -0.2f);
							}
						}
					}
				}
			}
			
			if (i < coracaoFloor) { // Se matem a todas

				buffer.blit(texture, 190, 0, (i * TAMANHO_ICONS_NA_TELA) + destXini - (afh1/2), destY - (afh1/2),
					11, 11, TAMANHO_ICONS_NA_TELA+afh1, TAMANHO_ICONS_NA_TELA+afh1, alpha, false);
					
			} else if (cui2concai) { // Desenha apenas metade se precisar
				
				buffer.blit(texture, 146 + (numeraoDeCoracao * 11), 0, (i * TAMANHO_ICONS_NA_TELA) + destXini - (afh1/2), destY - (afh1/2),
					11, 11, TAMANHO_ICONS_NA_TELA+afh1, TAMANHO_ICONS_NA_TELA+afh1, alpha, false);
					
				// Only the first icon past the full ones can be partial. The rest are drawn empty.
				cui2concai = false; // Desativa a metade para os próximos

			} else { // Desenha vazio

				buffer.blit(texture, 146, 0, (i * TAMANHO_ICONS_NA_TELA) + destXini - (afh1/2), destY - (afh1/2),
					11, 11, TAMANHO_ICONS_NA_TELA+afh1, TAMANHO_ICONS_NA_TELA+afh1, alpha, false);
                    
			}
			
			// The poison and heal overlays are drawn on top of every heart, whatever its fill.
			if(enveneado)
			buffer.blit(texture, 213, 0, (i * TAMANHO_ICONS_NA_TELA) + destXini - (afh1/2), destY - (afh1/2),
					11, 11, TAMANHO_ICONS_NA_TELA+afh1, TAMANHO_ICONS_NA_TELA+afh1, alpha, false);
			
			if(exibindoh2)
			buffer.blit(texture, 202, 0, (i * TAMANHO_ICONS_NA_TELA) + destXini - (afh1/2), destY - (afh1/2),
					11, 11, TAMANHO_ICONS_NA_TELA+afh1, TAMANHO_ICONS_NA_TELA+afh1, (int) (alpha*0.8f), false);
		}
		
		
		

		int numero2 = BLIT_FOME; // Número de comidas a exibir
		int comidaFloor = (int) Math.floor(fome_atual / 4);
		int numeraoDeComida = fome_atual % 4;
		boolean temcomida = numeraoDeComida != 0;

		for (int i = 0; i < numero2; i++) { // Desenha as comidas disponíveis
			
			int afh1 = 0;
			
			// The wave raises the current food icon by pixel/2 and lowers the next one by the same
			// amount.
			if(exibindociclo) {
				if(i==fomeAnimIndex) {
					afh1 = -(pixel/2);
				}
				if(i==fomeAnimIndex+1) {
					afh1 = (pixel/2);
				}
			}

			if (i < comidaFloor) {// Se matem a todas

				buffer.blit(texture, 190, 11, (i * TAMANHO_ICONS_NA_TELA) + destXini, destYb+afh1,
						11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
					
			} else if (temcomida) { // Desenha apenas metade se precisar
				
				buffer.blit(texture, 146 + (numeraoDeComida * 11), 11, (i * TAMANHO_ICONS_NA_TELA) + destXini, destYb+afh1,
						11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
					
				temcomida = false;
			} else { // Desenha vazio

				buffer.blit(texture, 146, 11, (i * TAMANHO_ICONS_NA_TELA) + destXini, destYb+afh1,
						11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
		
			}
			
		}
		
		
		
		// The armor row shares the food row's y position but starts at destXinic, and it is drawn
		// only when armor is above zero.
		if(armadura_atual>0) {

			int numero3 = BLIT_ARMADURA; // Número de armaduras a exibir
			int armadurafloor = (int) Math.floor(armadura_atual / 4);
			int numerozinho3 = armadura_atual % 4;
			boolean temarmadu = numerozinho3 != 0;

			for (int i = 0; i < numero3; i++) { // Desenha as armaduras

				
				if (i < armadurafloor) {// Se matem a todas

					buffer.blit(texture, 190, 22, (i * TAMANHO_ICONS_NA_TELA)
							+ destXinic, (destYb),
							11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
					
				} else if (temarmadu) { // Desenha apenas metade se precisar
					
					buffer.blit(texture, 146 + (numerozinho3 * 11), 22, (i * TAMANHO_ICONS_NA_TELA)
							+ destXinic, (destYb),
							11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
					
					temarmadu = false;
					
				} else { // Desenha vazio
					buffer.blit(texture, 146, 22, (i * TAMANHO_ICONS_NA_TELA) + destXinic,
							(destYb),
							11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
				
				}
			}
		}
		
		{
			glFont.getStringBounds(levelString, r);
			
			glFont.blitString(buffer, levelString, pixel, Ytext, alpha,RGBColor.WHITE);
			

			int desYC = pixel+Ytext;
			
			// The background frame is drawn first, then the empty bar, then the filled part. For
			// example, a percent of 0.5 on a 40-pixel bar fills 20 pixels.
			buffer.blit(texture, 132,42, bA,bB, 6,6, bC,bD, alpha, false);
			
			buffer.blit(texture, 50,6, pixel,desYC, 6,6, longbarra,destHbarrinha, alpha, false);
			
			float porceto = ManejaXP.percent;
			if(porceto>0f) {
				buffer.blit(texture, 50,0, pixel,desYC, 6,6, (int) (porceto*(float)longbarra),destHbarrinha, alpha, false);
			}
			
		}
		

		if (naAgua) {
			if(bolha_atual>0) {		
				for (int i = 0; i < bolha_atual; i++) {

					buffer.blit(texture, 202, 12, (i * TAMANHO_ICONS_NA_TELA)+ destXini, destYc,
							11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
				}
			}
			
			// The popped bubble is drawn at index bolha_atual, just past the remaining ones, for
			// 200 units. Clearing estorou here is what lets drowning damage start in
			// processaEnergia.
			if(estorou) {
				buffer.blit(texture, 213, 12, (bolha_atual * TAMANHO_ICONS_NA_TELA)+ destXini, destYc,
						11, 11, TAMANHO_ICONS_NA_TELA, TAMANHO_ICONS_NA_TELA, alpha, false);
				burstSeconds+=delta;
				if(burstSeconds>=200f) {
					burstSeconds=0f;
					estorou = false;
				}
			}
			
		}
		
	}

	/**
	 * Entering water resets breath only on the transition, so repeated calls don't refill bubbles.
	 * Leaving water plays sounds only if the player was in water, with the air sound when fewer
	 * than 4 bubbles remain, and it always refills.
	 */
	public void setNaAgua(boolean agua) {
		
		if(GameConfigs.SERVER_GODMOD) return;

		if (agua) {
			if(!naAgua) {
				naAgua = true;
				breathSeconds = 0;
				burstSeconds = 0;
				estorou = false;
				bolha_atual = bolhas;
			}
		} else {
			if(naAgua) {
				if (bolha_atual < 4) {
					ManejaEfeitos.getAir();
				}
				ManejaEfeitos.swim();
			}
			naAgua = false;
			breathSeconds = 0;
			burstSeconds = 0;
			estorou = false;
			bolha_atual = bolhas;
		}

	}

	/**
	 * Filled by the craft calls. Index 0 maps to armor slot 3, index 1 to slot 1 and index 2 to
	 * slot 2 in addArmorToPlayer.
	 */
	private boolean [] quebrou = new boolean[3];//armaduras
	
	/**
	 * The heart count is 3 plus the XP extras, capped at GameConfigs.maxHearts. The cap is
	 * recomputed, but current health is left unchanged.
	 */
	public void setNewLevel(int nivel) {
		levelString = "lvl " + nivel;
		
		BLIT_CORACAO = 3 + ManejaXP.getXPExtrasHearts();
		if (BLIT_CORACAO>=GameConfigs.maxHearts) {
			BLIT_CORACAO = GameConfigs.maxHearts;
			Achievements.fezO(88);
		}
		BARRA_CORACAO = BLIT_CORACAO*4;

	}

	private float ener_aux = 0;
	
	/**
	 * Armored hits lose 4% per armor point, then up to a further 30% scaled by XP precision, then
	 * the result is floored. For example, 5 damage with 10 armor gives 5-2 = 3 before the XP
	 * reduction. Durability cost np is 60% of the raw damage, at least 1.
	 */
	public boolean dano(int dano, boolean armor, boolean afogando) {

		if(armor) {
			int np = (int)(dano*0.6f)<1 ? 1 : (int)(dano*0.6f);
			float xdano = dano;
			
			xdano = xdano-(float)armadura_atual*0.04f*xdano;
			
			quebrou[0] = false;
			quebrou[1] = false;
			quebrou[2] = false;
			MRenderer.craft.gastaArmor(np,quebrou);
			
			if(quebrou[0]) {
				MRenderer.addArmorToPlayer(-1,3,-1);
				ManejaEfeitos.quebra();
			}
			if(quebrou[1]) {
				MRenderer.addArmorToPlayer(-1,1,-1);
				ManejaEfeitos.quebra();
			}
			if(quebrou[2]) {
				MRenderer.addArmorToPlayer(-1,2,-1);
				ManejaEfeitos.quebra();
			}
			
			xdano = xdano-(ManejaXP.getXPPrecisao2()/100f)*0.3f*xdano;
			dano = (int) Math.floor(xdano);
			
			// Fractional damage below 1 accumulates in ener_aux only across armored hits less than
			// 1000 ms apart. Once it reaches 1, there is a 70% chance to deal 1 point and reset.
			if(System.currentTimeMillis()-lastDamage>=1000) {
				ener_aux = 0;
			}
			lastDamage = System.currentTimeMillis();
			
			if(dano<1) {
				ener_aux+=xdano;
				
				if(ener_aux>=1) {
					if(((float)Math.random())>=0.3f) {
						ener_aux = 0;
						dano = 1;
					}
				}
				
			}
			
			
		}
		
		// The method returns true only when health actually dropped, which also restarts the hurt
		// flash unless the player is dead.
		boolean foiParaO = false;
		if (dano > 0) {
			coracao_atual -= dano;
			if(!player.morreu)	exibindoh = true;
			foiParaO = true;
			hurtFlashSeconds = 0;
		}

		// On death, health is clamped to 0 and armor is penalised before morre runs.
		if (coracao_atual <= 0) {
			
			quebrou[0] = false;
			quebrou[1] = false;
			quebrou[2] = false;
			MRenderer.craft.penalizaArmor(quebrou);
			
			if(quebrou[0]) {
				MRenderer.addArmorToPlayer(-1,3,-1);
				ManejaEfeitos.quebra();
			}
			if(quebrou[1]) {
				MRenderer.addArmorToPlayer(-1,1,-1);
				ManejaEfeitos.quebra();
			}
			if(quebrou[2]) {
				MRenderer.addArmorToPlayer(-1,2,-1);
				ManejaEfeitos.quebra();
			}
			
			coracao_atual = 0;
			player.morre(afogando);
		}
		return foiParaO;
	}
	
	private long lastDamage = 0;

	/**
	 * A slot's new defense replaces its previous value in the total. For example, slot 1 going
	 * from 4 to 6 gives total -4+6. Only the displayed armadura_atual is capped at BARRA_ARMADURA.
	 */
	public void add_armadura(int morreuif, int tipo) {
		
		if(tipo==1) {
			if (last_armor_tipo1_defesa != -1)
				armadura_total = armadura_total - last_armor_tipo1_defesa;
			last_armor_tipo1_defesa = morreuif;
		}
		
		if(tipo==2) {
			if (last_armor_tipo2_defesa != -1)
				armadura_total = armadura_total - last_armor_tipo2_defesa;
			last_armor_tipo2_defesa = morreuif;
		}
		
		if(tipo==3) {
			if (last_armor_tipo3_defesa != -1)
				armadura_total = armadura_total - last_armor_tipo3_defesa;
			last_armor_tipo3_defesa = morreuif;
		}
		
		if(morreuif>0) armadura_total+=morreuif;
		armadura_atual = armadura_total;
		
		if(armadura_atual>= BARRA_ARMADURA) {
			armadura_atual = BARRA_ARMADURA;
			Achievements.fezO(82);
		}
	}
	
	/**
	 * For types 1 to 3, the argument is replaced by the stored slot defense. For any other type,
	 * the passed value itself is subtracted.
	 */
	public void tira_armadura(int morreuif,int tipo) {
		if(tipo==1) {
			morreuif = last_armor_tipo1_defesa;
			last_armor_tipo1_defesa = -1;
		}
		
		if(tipo==2) {
			morreuif = last_armor_tipo2_defesa;
			last_armor_tipo2_defesa = -1;
		}
		
		if(tipo==3) {
			morreuif = last_armor_tipo3_defesa;
			last_armor_tipo3_defesa = -1;
		}
		
		if(morreuif>0) armadura_total-=morreuif;
		if(armadura_total<0) armadura_total = 0;
		armadura_atual = Math.min(armadura_total, BARRA_ARMADURA);
	}
	
	/**
	 * Health refills to the current cap, which setNewLevel may have raised.
	 */
	public void reset_coracao() {
		coracao_atual = BARRA_CORACAO;
		exibindoh2 = false;
	}
	public void reset_fome() {
		sat_fomeatual = 0f+SAT_FOME;
		fome_atual = BARRA_FOME;
	}
	
	/**
	 * Only when healing can take effect does it show the heal flash, restart the food wave and
	 * cost 10 saturation. Saturation may dip below zero here, and processaEnergia clamps it next
	 * frame.
	 */
	public void add_coracao(int i) {
		if(coracao_atual<BARRA_CORACAO && !player.morreu) {
			exibindoh2 = true;
			exibindociclo = true;
			
			msup = 0f;

			fomeAnimIndex = -1;
			
			sat_fomeatual = sat_fomeatual - 10;
		}
		
		coracao_atual+=i;
		if(coracao_atual>BARRA_CORACAO) coracao_atual = BARRA_CORACAO;
	}

	/**
	 * A negative amount hurts by its magnitude. Otherwise hunger rises up to the cap and
	 * saturation is reset proportionally; for example, hunger 10 of 20 gives 60.
	 */
	public void comeu(int i) {
		if(i<0) {
			
			MRenderer.player.hurt(i*-1, false,false,false);
			
		}else {
		segF = 0;
		fome_atual+=i;
		if(fome_atual>BARRA_FOME) fome_atual = BARRA_FOME;
		sat_fomeatual = ((float)fome_atual/(float)BARRA_FOME)*(SAT_FOME/1f);
		}
	}

	/**
	 * Hunger is never lost in creative or god mode or after death, and it stops at 0.
	 */
	public void mais_fome() {
		
		if(!(MRenderer.CRIATIVO || GameConfigs.SERVER_GODMOD) && !player.morreu) {
		
		exibindociclo = true;
		msup = 0f;

		fomeAnimIndex = -1;
		
		fome_atual--;
		if(fome_atual<0) fome_atual = 0;
		
		}
	}

	
}
