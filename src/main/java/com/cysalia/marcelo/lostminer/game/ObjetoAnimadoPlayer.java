/*
 * Animates a player sprite as a base animation with up to three armor layers (head, tronco, calca)
 * stacked on it. Each layer is a BaseAnim map keyed by the same animation names as animacoes, so
 * set_animacao switches every equipped layer to the same name, and roda_animacao_atual advances
 * them together each time seg_aux_player reaches FPS_ANIMS. The held item is drawn by one of three
 * left/right sprite pairs (item, bloco, blocoescada) that setItem chooses. setDir shows the facing
 * sprite and clears its transform, and processaItem then rotates and offsets it from pos, so
 * setDir has to run before processaItem on each update. While montado is set, the montaria object
 * follows every animation change, frame advance and restart.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.AnimNomes;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.itens.Armors;
import com.cysalia.marcelo.lostminer.objs.BloodyItens;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.cysalia.marcelo.lostminer.utils.SpriteAux;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.HashMap;

/**
 * Adds armor layers, held-item sprites and a mount on top of the single animation that
 * ObjetoAnimado tracks through the inherited anim_atual, animacoes and anim_equivalente.
 */
public class ObjetoAnimadoPlayer extends ObjetoAnimado {
	/**
	 * Root objects of the equipped armor layers; each is parented to obj_base while equipped and
	 * unparented when it is replaced or removed.
	 */
	private Object3D base_calca, base_tronco, base_head;
	public boolean montado = false;

	/**
	 * Set by setCapacete, setBlusa and setCalca, and checked before every per-layer call, because
	 * the layer fields are null while a layer is unequipped.
	 */
	private boolean tem_head = false;
	private boolean tem_tronco = false;
	private boolean tem_calca = false;

	private BaseAnim anim_atual_calca;
	private BaseAnim anim_atual_tronco;
	/**
	 * Tronco-layer counterpart of anim_equivalente, looked up under last_nome_equivalente so it
	 * can be swapped in alongside the base equivalent.
	 */
	private BaseAnim anim_tronco_equivalente;
	/**
	 * Zero means no equivalent is bound, and setBlusa then skips looking up
	 * anim_tronco_equivalente.
	 */
	private int last_nome_equivalente = 0;
	private BaseAnim anim_atual_head;

	/**
	 * When false, steps use the positional stepMultiPlayer sound and the landing sound is skipped.
	 */
	public boolean principal = true;

	/**
	 * Passed to stepMultiPlayer for non-principal players.
	 */
	public int bloco_abaixo = 0;

	public int itemid = 0;
	public boolean item_eh_box = false;
	public boolean usandoluz = false;
	public boolean usandocapaceteluz = false;
	/**
	 * A value of -1 selects the in_game_e sprite and any other value selects in_game_d;
	 * processaItem also multiplies offsets by it to mirror them.
	 */
	public int qualdirecao = 0;

	/**
	 * Last qual given to setArmor for tipo 1, 2 and 3, recorded even when the qual matches no
	 * branch.
	 */
	public int last_armor_1 = 0;
	public int last_armor_2 = 0;
	public int last_armor_3 = 0;

	/**
	 * set_animacao sets caiu when an airborne animation gives way to another one;
	 * roda_animacao_atual clears it once and plays the landing sound.
	 */
	private boolean wasJumping = false;
	private boolean caiu = false;

	/**
	 * Time accumulator: a frame advances once it reaches FPS_ANIMS, and only FPS_ANIMS is
	 * subtracted, so the remainder carries over.
	 */
	private float seg_aux_player = 0;
	private float FPS_ANIMS = GameConfigs.FPS_ANIMS;

	/**
	 * Makes the step sound fire once per arrival at walk keyframe 1 or 3; keyframes 2 and 0 re-arm
	 * it.
	 */
	private boolean contou_passo = false;

	/**
	 * AnimNomes ids copied into fields for the comparisons in set_animacao and
	 * roda_animacao_atual.
	 */
	private int walk = AnimNomes.walk;
	private int double_jump = AnimNomes.double_jump;
	private int fall = AnimNomes.fall;
	private int fall_p = AnimNomes.fall_p;
	private int fall_bat = AnimNomes.fall_bat;

	private int dormindo = AnimNomes.dormindo;
	private int escada = AnimNomes.escada;

	private int mount_walk = AnimNomes.mount_walk;
	private int mount_fly1 = AnimNomes.mount_fly1;
	private int mount_fly2 = AnimNomes.mount_fly2;

	private int mount_walk_pig = AnimNomes.mount_walk_pig;
	private int mount_fly_pig1 = AnimNomes.mount_fly1_pig;
	private int mount_fly_pig2 = AnimNomes.mount_fly2_pig;

	/**
	 * The two flags alternate, so each escada keyframe sound plays once each time the animation
	 * passes through it.
	 */
	private boolean contou_esc1 = false;
	private boolean contou_esc2 = false;
	/**
	 * True while showEquivalente has replaced anim_atual with anim_equivalente; a frame advance or
	 * an animation change hides the equivalent again.
	 */
	private boolean mostrando_equivalente = false;

	/**
	 * Public so callers can place and show them; this class only creates them, textures them and
	 * adds them hidden.
	 */
	public Object3D arco = SpriteAux.criaSprite(5.4f, 5.4f, false);
	public Object3D arcovazio;

	// animacoes das armaduras (cabeca, tronco, calca)
	private HashMap<Integer, BaseAnim> head, tronco, calca;
	/**
	 * Holds the loaded armor maps and root objects; addAnim fills it and setArmor selects from it.
	 */
	public Armors armor_aux;

	// item que player esta segurando
	private Object3D in_game_item_d, in_game_item_e;
	private Object3D in_game_bloco_d, in_game_bloco_e;
	/**
	 * Same as the block pair but built with criaEscada, and chosen when BlocosTipos.ehEscada is
	 * non-zero.
	 */
	private Object3D in_game_blocoescada_d, in_game_blocoescada_e;
	/**
	 * Supplies the texture of the item sprites; setItem points it at a non-block item and frees it
	 * for blocks.
	 */
	public BloodyItens bl;

	// sprites para segurar item
	private Object3D in_game_d, in_game_e;
	/**
	 * Aliases of whichever pair setItem selected; all visibility and transform work in setDir and
	 * processaItem goes through these two.
	 */
	public ObjetoMontaria montaria;

	/**
	 * Builds every sprite, adds it to the world hidden, and creates the montaria on the same base
	 * object.
	 */
	public ObjetoAnimadoPlayer(int id, Object3D base, World w) {
		super(id, base);
		SpriteAux.setTexture(arco, "anim", 32, 32, 11, 6, false);
		arco.setTexture("anim");
		arco.setTransparency(10);
		arco.setVisibility(false);
		arco.setSortOffset(-100200);
		w.addObject(arco);

		arcovazio = SpriteAux.criaSprite(5.4f, 5.4f, false);
		SpriteAux.setTexture(arcovazio, "anim", 32, 32, 11, 5, false);
		arcovazio.setTexture("anim");
		arcovazio.setTransparency(10);
		arcovazio.setVisibility(false);
		arcovazio.setSortOffset(-100200);
		w.addObject(arcovazio);

		head = new HashMap<Integer, BaseAnim>();
		tronco = new HashMap<Integer, BaseAnim>();
		calca = new HashMap<Integer, BaseAnim>();

		armor_aux = new Armors();

		in_game_item_d = SpriteAux.criaSprite(4.5f, 4.5f, false);
		SpriteAux.setTexture(in_game_item_d, "itens", 32, 32, 14, 2, false);
		SpriteAux.setTransparency(in_game_item_d, 10, -100010);
		// The origin is shifted by half the 4.5 sprite size in x and y.
		in_game_item_d.setOrigin(new SimpleVector(-2.25f, -2.25f, -1));

		in_game_item_e = SpriteAux.criaSprite(4.5f, 4.5f, true);
		SpriteAux.setTexture(in_game_item_e, "itens", 32, 32, 14, 2, 1, 1);
		SpriteAux.setTransparency(in_game_item_e, 10, -100010);
		in_game_item_e.setOrigin(new SimpleVector(-2.25f, -2.25f, -1));

		// posicao do bloco, usando textura -- espelhada
		in_game_bloco_d = SpriteAux.criaSprite(2.5f, 2.5f, false);
		SpriteAux.setTexture(in_game_bloco_d, "terrain", 16, GameConfigs.LARGURA_IMAGEM_TERRENO,
		        14, 2, false);
		SpriteAux.setTransparency(in_game_bloco_d, 10, -100010);
		in_game_bloco_d.setOrigin(new SimpleVector(-1.25f, -0.8f, -1));

		in_game_bloco_e = SpriteAux.criaSprite(2.5f, 2.5f, true);
		SpriteAux.setTexture(in_game_bloco_e, "terrain", 16, GameConfigs.LARGURA_IMAGEM_TERRENO,
		        14, 2, 1, 1);
		SpriteAux.setTransparency(in_game_bloco_e, 10, -100010);
		in_game_bloco_e.setOrigin(new SimpleVector(-1.25f, -0.8f, -1));

		// para escada
		in_game_blocoescada_d = SpriteAux.criaEscada(2.5f, 2.5f, false);
		SpriteAux.setTexture(in_game_blocoescada_d, "terrain", 16,
		        GameConfigs.LARGURA_IMAGEM_TERRENO, 14, 2, false);
		SpriteAux.setTransparency(in_game_blocoescada_d, 10, -100010);
		in_game_blocoescada_d.setOrigin(new SimpleVector(-1.25f, -0.8f, -1));

		in_game_blocoescada_e = SpriteAux.criaEscada(2.5f, 2.5f, true);
		SpriteAux.setTexture(in_game_blocoescada_e, "terrain", 16,
		        GameConfigs.LARGURA_IMAGEM_TERRENO, 14, 2, 1, 1);
		SpriteAux.setTransparency(in_game_blocoescada_e, 10, -100010);
		in_game_blocoescada_e.setOrigin(new SimpleVector(-1.25f, -0.8f, -1));

		// The item comes from the shared MRenderer.loadResources.
		bl = MRenderer.loadResources.getABloodyItem();

		String file = bl.getTextName();

		// Both item sprites switch to bl's texture, replacing the "itens" texture set above;
		// touch() follows each texture change.
		SpriteAux.setTexture(in_game_item_e, file, 1, 1, 0, 0, false, 0);
		in_game_item_e.touch();
		SpriteAux.setTexture(in_game_item_d, file, 1, 1, 0, 0, false, 0);
		in_game_item_d.touch();

		// Starts on the item pair, matching the defaults itemid 0 and item_eh_box false.
		in_game_d = in_game_item_d;
		in_game_e = in_game_item_e;

		// Each sprite is initialised before it is added to the world.
		SpriteAux.initObject(in_game_bloco_d, false);
		SpriteAux.initObject(in_game_bloco_e, false);
		SpriteAux.initObject(in_game_blocoescada_d, false);
		SpriteAux.initObject(in_game_blocoescada_e, false);

		SpriteAux.initObject(in_game_item_d, false);
		SpriteAux.initObject(in_game_item_e, false);

		w.addObject(in_game_bloco_d);
		w.addObject(in_game_bloco_e);

		w.addObject(in_game_blocoescada_d);
		w.addObject(in_game_blocoescada_e);

		w.addObject(in_game_item_d);
		w.addObject(in_game_item_e);

		in_game_bloco_d.setVisibility(false);
		in_game_bloco_e.setVisibility(false);

		in_game_blocoescada_d.setVisibility(false);
		in_game_blocoescada_e.setVisibility(false);

		in_game_item_d.setVisibility(false);
		in_game_item_e.setVisibility(false);

		montaria = new ObjetoMontaria(base, w);
	}

	/* **************************************** */
	/* ****** CAVALO ***** */
	/* **************************************** */

	public void setMontado(boolean a, int tipo) {
		// The type is applied even when dismounting; mount_stand starts only when mounting, and
		// setVisible hides the mount when a is false.
		montaria.setTipo(tipo);
		this.montado = a;
		if (montado)
			montaria.setAnim(AnimNomes.mount_stand, true);
		montaria.setVisible(montado);
	}

	/* **************************************** */
	/* ****** ITENS IN GAME ***** */
	/* **************************************** */

	public void setItemVisible(boolean a, boolean b) {
		// Affects only the currently selected pair: a for the left sprite, b for the right.
		in_game_e.setVisibility(a);
		in_game_d.setVisibility(b);
	}

	/**
	 * Hides or shows all six sprites whatever pair is selected; setVisible(false) relies on this.
	 */
	public void setItemVisible(boolean a) {
		in_game_bloco_d.setVisibility(a);
		in_game_bloco_e.setVisibility(a);

		in_game_blocoescada_d.setVisibility(a);
		in_game_blocoescada_e.setVisibility(a);

		in_game_item_d.setVisibility(a);
		in_game_item_e.setVisibility(a);
	}

	/**
	 * Records the held item, picks the sprite pair, and sets the texture tile from the item's row
	 * and column.
	 */
	public void setItem(int itemid, boolean item_eh_box) {
		// Non-block item 79 sets usandoluz and calls resetLumi on every such call; switching away
		// resets the lighting only if the flag was on.
		if (item_eh_box == false && itemid == 79) {
			usandoluz = true;
			MRenderer.resetLumi();
		} else {
			if (usandoluz) {
				usandoluz = false;
				MRenderer.resetLumi();
			}
		}

		this.itemid = itemid;
		this.item_eh_box = item_eh_box;

		// All six sprites are hidden first so the previous pair doesn't stay on screen after the
		// aliases change; setDir shows the new one.
		in_game_bloco_d.setVisibility(false);
		in_game_bloco_e.setVisibility(false);

		in_game_blocoescada_d.setVisibility(false);
		in_game_blocoescada_e.setVisibility(false);

		in_game_item_d.setVisibility(false);
		in_game_item_e.setVisibility(false);

		// analisando bloco ou item
		if (item_eh_box) {
			if (BlocosTipos.ehEscada(itemid) != 0) {
				in_game_e = in_game_blocoescada_e;
				in_game_d = in_game_blocoescada_d;
			} else {
				in_game_e = in_game_bloco_e;
				in_game_d = in_game_bloco_d;
			}
		} else {
			in_game_e = in_game_item_e;
			in_game_d = in_game_item_d;
		}

		int qual_linha, qual_coluna;

		// Items take row and column from OtherTipos; an item whose representacao_diferente is true
		// and representacao_diferenteAux false uses the row above, qual_linha - 1. Blocks use
		// BlocosTipos with second argument 1.
		if (item_eh_box == false) {
			qual_linha = OtherTipos.getLinha(itemid);
			qual_coluna = OtherTipos.getColuna(itemid);

			/* OFF SET DE DIFERENTES REPRESENTACOES DE ITENS */

			if (OtherTipos.representacao_diferente(itemid)
			        && OtherTipos.representacao_diferenteAux(itemid) == false)
				qual_linha--;
		}

		else {
			qual_linha = BlocosTipos.getLinha(itemid, 1);
			qual_coluna = BlocosTipos.getColuna(itemid, 1);
		}

		// Items retexture through bl. Blocks free bl and put the same tile on all four block
		// sprites, plain and stair, for both sides.
		if (item_eh_box == false) {
			bl.setItem(itemid, qual_linha, qual_coluna);
			in_game_item_d.touch();
			in_game_item_e.touch();
		} else {
			bl.freeItem();
			SpriteAux.setTexture(in_game_bloco_e, "terrain", 16,
			        GameConfigs.LARGURA_IMAGEM_TERRENO, qual_linha, qual_coluna, false);
			in_game_bloco_e.touch();
			SpriteAux.setTexture(in_game_bloco_d, "terrain", 16,
			        GameConfigs.LARGURA_IMAGEM_TERRENO, qual_linha, qual_coluna, false);
			in_game_bloco_d.touch();

			SpriteAux.setTexture(in_game_blocoescada_e, "terrain", 16,
			        GameConfigs.LARGURA_IMAGEM_TERRENO, qual_linha, qual_coluna, false);
			in_game_blocoescada_e.touch();
			SpriteAux.setTexture(in_game_blocoescada_d, "terrain", 16,
			        GameConfigs.LARGURA_IMAGEM_TERRENO, qual_linha, qual_coluna, false);
			in_game_blocoescada_d.touch();
		}
	}

	/**
	 * Shows only the facing sprite and resets it to identity, so the offsets from processaItem
	 * don't build up across frames; the other side's visibility is left unchanged.
	 */
	public void setDir(int direcao) {
		qualdirecao = direcao;
		if (direcao == -1) {
			in_game_e.setVisibility(true);
			in_game_e.clearTranslation();
			in_game_e.clearRotation();
		} else {
			in_game_d.setVisibility(true);
			in_game_d.clearTranslation();
			in_game_d.clearRotation();
		}
	}

	// return center of visible item
	public boolean pescandoAux(SimpleVector dest, boolean esquerda) {
		// Writes into dest only when the chosen side is visible; on false, dest is left as it was.
		if (esquerda) {
			if (in_game_e.getVisibility() == true) {
				in_game_e.getTransformedCenter(dest);
				return true;
			} else
				return false;
		} else {
			if (in_game_d.getVisibility() == true) {
				in_game_d.getTransformedCenter(dest);
				return true;
			} else
				return false;
		}
	}

	/**
	 * Can only hide both held sprites, never show them: it hides them when the current animation
	 * is dormindo, no item is held, or any bau flag is set.
	 */
	public void setMultiPlayerVisible(int modo, boolean dormindo, float ang,
	        boolean bau1, boolean bau2, boolean bau3) {

		// this.dormindo is the animation id field, not the boolean parameter with the same name.
		if (this.dormindo == getAnimacaoAtual())
			setItemVisible(false, false);

		if (itemid == 0)
			setItemVisible(false, false);

		if (bau1)
			setItemVisible(false, false);
		if (bau2)
			setItemVisible(false, false);
		if (bau3)
			setItemVisible(false, false);

	}

	/* **************************************** */
	/* **************************************** */
	/* **************************************** */
	/* **************************************** */

	// posiciona e rotaciona o item segurado conforme o modo da animacao
	public void processaItem(SimpleVector pos, int modoAnim, boolean bola,
	        boolean acocorado, boolean modo_jump, boolean anda) {

		// Writes the field, not a local, so an isNotDiagonal item takes the box paths on later
		// frames too, until setItem sets item_eh_box again.
		if (item_eh_box == false && OtherTipos.isNotDiagonal(itemid))
			item_eh_box = true;

		// MODO AR
		if (modo_jump) {

			// For modoAnim 0 and facing -1, the left sprite turns +45° and moves to (-2.4, 0.6);
			// facing 1 mirrors this to -45° and (+2.4, 0.6).
			if (modoAnim == 0) {
				if (qualdirecao == -1) {
					in_game_e.rotateZ((float) Math.toRadians(45));
					in_game_e.translate(qualdirecao * 2.4f, 0.6f, 0);
				} else {
					in_game_d.rotateZ(-(float) Math.toRadians(45));
					in_game_d.translate(qualdirecao * 2.4f, 0.6f, 0);
				}
			} else {

				if (qualdirecao == -1) {
					in_game_e.rotateZ((float) Math.toRadians(45));
					in_game_e.translate(qualdirecao * 2, 0, 0);
				} else {
					in_game_d.rotateZ(-(float) Math.toRadians(45));
					in_game_d.translate(qualdirecao * 2, 0, 0);
				}

			}

		}
		// SUPER ATAQUES
		else {
			// Of the values above 15, only 16 and 26 get an offset; any other value gets only pos.
			if (modoAnim > 15) {

				// The sign is the opposite of the air case: facing -1 gives x = +3.4. Non-box
				// items turn 90° and box items 45°.
				if (modoAnim == 16) {
					if (qualdirecao == -1) {
						if (item_eh_box == false) {
							in_game_e.rotateZ(-(float) Math.toRadians(90));
						} else {
							in_game_e.rotateZ(-(float) Math.toRadians(45));
						}
						in_game_e.translate(-qualdirecao * 3.4f, -0.6f, 0);
					} else {
						if (item_eh_box == false) {
							in_game_d.rotateZ(+(float) Math.toRadians(90));
						} else {
							in_game_d.rotateZ((float) Math.toRadians(45));
						}
						in_game_d.translate(-qualdirecao * 3.4f, -0.6f, 0);
					}
				}

				else if (modoAnim == 26) {

					// -toRadians(-45) is +45°, so only box items tilt; every item moves forward by
					// 3.6 and down by 1.2.
					if (qualdirecao == -1) {
						if (item_eh_box) {
							in_game_e.rotateZ(-(float) Math.toRadians(-45));
						}
						in_game_e.translate(qualdirecao * 3.6f, -1.2f, 0);
					}

					else {
						if (item_eh_box) {
							in_game_d.rotateZ(+(float) Math.toRadians(-45));
						}
						in_game_d.translate(qualdirecao * 3.6f, -1.2f, 0);
					}

				}

			}

			else {
				// When acocorado, every item turns 90°, box or not, and moves to (-dir*2.4, -2.4).
				if (acocorado) {
					if (qualdirecao == -1) {
						in_game_e.rotateZ(-(float) Math.toRadians(90));
						in_game_e.translate(-qualdirecao * 2.4f, -2.4f, 0);
					} else {
						in_game_d.rotateZ(+(float) Math.toRadians(90));
						in_game_d.translate(-qualdirecao * 2.4f, -2.4f, 0);
					}
				} else {
					// While walking, the x offset depends on modoAnim: 2.5 for modes 0 and 2, 3.5
					// for mode 3 and 1.5 for the rest.
					if (bola == false) {
						if (anda) {
							if (modoAnim == 0 || modoAnim == 2) {
								if (qualdirecao == -1) {
									if (item_eh_box == false) {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(90));
									} else {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(45));
									}
									in_game_e.translate(-qualdirecao * 2.5f,
									        0.5f, 0);
								} else {
									if (item_eh_box == false) {
										in_game_d.rotateZ((float) Math
										        .toRadians(90));
									} else {
										in_game_d.rotateZ((float) Math
										        .toRadians(45));
									}
									in_game_d.translate(-qualdirecao * 2.5f,
									        0.5f, 0);
								}

							}

							else if (modoAnim == 3) {

								if (qualdirecao == -1) {
									if (item_eh_box == false) {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(90));
									} else {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(45));
									}
									in_game_e.translate(-qualdirecao * 3.5f, 0,
									        0);
								} else {
									if (item_eh_box == false) {
										in_game_d.rotateZ((float) Math
										        .toRadians(90));
									} else {
										in_game_d.rotateZ((float) Math
										        .toRadians(45));
									}
									in_game_d.translate(-qualdirecao * 3.5f, 0,
									        0);
								}

							} else {
								if (qualdirecao == -1) {
									if (item_eh_box == false) {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(90));
									} else {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(45));
									}
									in_game_e.translate(-qualdirecao * 1.5f, 0,
									        0);
								} else {
									if (item_eh_box == false) {
										in_game_d.rotateZ((float) Math
										        .toRadians(90));
									} else {
										in_game_d.rotateZ((float) Math
										        .toRadians(45));
									}
									in_game_d.translate(-qualdirecao * 1.5f, 0,
									        0);
								}
							}

						}

						else {

							// When standing in mode 1 with walk current, the equivalent animation
							// is swapped in; the other standing modes swap it back out.
							if (modoAnim == 1) {
								if (walk == getAnimacaoAtual()) {
									showEquivalente();
								}

								if (qualdirecao == -1) {
									if (item_eh_box == false) {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(45));
									}
									in_game_e.translate(qualdirecao * 2.5f,
									        -0.8f, 0);
								} else {
									if (item_eh_box == false) {
										in_game_d.rotateZ((float) Math
										        .toRadians(45));
									}
									in_game_d.translate(qualdirecao * 2.5f,
									        -0.8f, 0);
								}
							} else {
								if (walk == getAnimacaoAtual()) {
									desshowEquivalente();
								}

								if (qualdirecao == -1) {
									if (item_eh_box == false) {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(90));
									} else {
										in_game_e.rotateZ(-(float) Math
										        .toRadians(45));
									}
									in_game_e.translate(-qualdirecao * 2.5f,
									        0.5f, 0);
								} else {
									if (item_eh_box == false) {
										in_game_d.rotateZ((float) Math
										        .toRadians(90));
									} else {
										in_game_d.rotateZ((float) Math
										        .toRadians(45));
									}
									in_game_d.translate(-qualdirecao * 2.5f,
									        0.5f, 0);
								}

							}
						}
					} else {

						// The bola pose tilts the item only in mode 1; other modes just raise it
						// by 1.0.
						if (modoAnim == 1) {
							if (qualdirecao == -1) {
								in_game_e.rotateZ((float) Math.toRadians(45));
								in_game_e.translate(qualdirecao * 2.5f, 2.0f, 0);
							} else {
								in_game_d
										.rotateZ(-(float) Math.toRadians(45));
								in_game_d.translate(qualdirecao * 2.5f, 2.0f, 0);
							}

						}

						else {
							if (qualdirecao == -1) {
								in_game_e.translate(0, 1.0f, 0);

							} else {
								in_game_d.translate(0, 1.0f, 0);

							}
						}

					}

				}
			}
		}

		// pos is added last, so the final translation of the sprite cleared by setDir is its
		// offset plus pos.
		in_game_d.translate(pos);
		in_game_e.translate(pos);
	}

	/* **************************************** */
	/* ****** INVENTARIO ***** */
	/* **************************************** */

	public void addAnim(BaseAnim anim, int qualanim, int qualfoto) {
		// qualanim 0 goes to the inherited base map; any other value goes to armor_aux under
		// qualanim and qualfoto.
		if (qualanim == 0)
			addAnim(anim);
		else
			armor_aux.addAnim(anim, qualanim, qualfoto);
	}

	/**
	 * tipo 1 equips tronco, 2 calca and 3 head; qual -1 unequips that layer.
	 */
	public void setArmor(int tipo, int qual) {
		if (tipo == 1) {
			last_armor_1 = qual;
			if (qual == 1)
				setBlusa(armor_aux.tronco1, armor_aux.obj_tronco1);

			if (qual == 2)
				setBlusa(armor_aux.tronco2, armor_aux.obj_tronco2);

			if (qual == 3)
				setBlusa(armor_aux.tronco3, armor_aux.obj_tronco3);

			if (qual == 16)
				setBlusa(armor_aux.tronco3b, armor_aux.obj_tronco3b);
			if (qual == 17)
				setBlusa(armor_aux.tronco3c, armor_aux.obj_tronco3c);

			if (qual == 4)
				setBlusa(armor_aux.tronco4, armor_aux.obj_tronco4);

			if (qual == 5)
				setBlusa(armor_aux.tronco5, armor_aux.obj_tronco5);

			if (qual == 14)
				setBlusa(armor_aux.tronco0, armor_aux.obj_tronco0);

			if (qual == -1)
				setBlusa(null, null);

		}

		if (tipo == 2) {
			last_armor_2 = qual;
			if (qual == 1)
				setCalca(armor_aux.calca1, armor_aux.obj_calca1);

			if (qual == 2)
				setCalca(armor_aux.calca2, armor_aux.obj_calca2);

			if (qual == 3)
				setCalca(armor_aux.calca3, armor_aux.obj_calca3);

			if (qual == 16)
				setCalca(armor_aux.calca3b, armor_aux.obj_calca3b);
			if (qual == 17)
				setCalca(armor_aux.calca3c, armor_aux.obj_calca3c);
			if (qual == 4)
				setCalca(armor_aux.calca4, armor_aux.obj_calca4);

			if (qual == 14)
				setCalca(armor_aux.calca0, armor_aux.obj_calca0);

			if (qual == -1)
				setCalca(null, null);

		}

		if (tipo == 3) {
			last_armor_3 = qual;

			// The helmet light is turned off, with a lighting reset, before any new head is
			// applied; only qual 15 turns it back on and records achievement 110.
			if (usandocapaceteluz) {
				usandocapaceteluz = false;
				MRenderer.resetLumi();
			}

			if (qual == 1)
				setCapacete(armor_aux.head1, armor_aux.obj_head1);

			if (qual == 2)
				setCapacete(armor_aux.head2, armor_aux.obj_head2);

			if (qual == 3)
				setCapacete(armor_aux.head3, armor_aux.obj_head3);

			if (qual == 16)
				setCapacete(armor_aux.head3b, armor_aux.obj_head3b);
			if (qual == 17)
				setCapacete(armor_aux.head3c, armor_aux.obj_head3c);
			if (qual == 4)
				setCapacete(armor_aux.head4, armor_aux.obj_head4);

			// qual values from 5 up index heads_extras from zero, so qual 5 selects
			// heads_extras[0].
			if (qual >= 5 && qual < armor_aux.heads_extras.length + 5)
				setCapacete(armor_aux.heads_extras[qual - 5],
				        armor_aux.obj_heads_extras[qual - 5]);

			if (qual == 14)
				setCapacete(armor_aux.head0, armor_aux.obj_head0);

			if (qual == 15) {
				MRenderer.resetLumi();
				usandocapaceteluz = true;
				Achievements.fezO(110);
				setCapacete(armor_aux.headmh, armor_aux.obj_headmh);
			}

			if (qual == -1)
				setCapacete(null, null);

		}

	}

	/**
	 * Needs anim_atual set, and calca2 must contain the current animation name, because the new
	 * layer starts on that same animation.
	 */
	private void setCalca(HashMap<Integer, BaseAnim> calca2, Object3D obj_calca2) {

		if (calca2 != null) {

			tem_calca = true;

			// The old layer animation is stopped and hidden before the map is replaced, so no
			// stale layer stays drawn.
			if (anim_atual_calca != null) {
				anim_atual_calca.stop();
				anim_atual_calca.setVisible(false);
			}

			calca = calca2;
			anim_atual_calca = calca.get(anim_atual.nome);
			anim_atual_calca.start();

			// The root object is moved: the old one is unparented from obj_base and the new one
			// parented.
			if (base_calca != null)
				base_calca.removeParent(obj_base);

			base_calca = obj_calca2;
			base_calca.addParent(obj_base);

		} else {
			tem_calca = false;

			calca = null;
			// The root is unparented only when a layer animation was active.
			if (anim_atual_calca != null) {
				anim_atual_calca.stop();
				anim_atual_calca.setVisible(false);
				anim_atual_calca = null;

				base_calca.removeParent(obj_base);
				base_calca = null;
			}
		}

	}

	/**
	 * Works like setCalca, and also rebinds the tronco equivalent when one is bound, starting it
	 * hidden.
	 */
	private void setBlusa(HashMap<Integer, BaseAnim> tronco2, Object3D obj_tronco2) {

		if (tronco2 != null) {

			tem_tronco = true;

			if (anim_atual_tronco != null) {
				anim_atual_tronco.stop();
				anim_atual_tronco.setVisible(false);
			}

			tronco = tronco2;
			anim_atual_tronco = tronco.get(anim_atual.nome);
			anim_atual_tronco.start();

			if (base_tronco != null)
				base_tronco.removeParent(obj_base);
			base_tronco = obj_tronco2;
			base_tronco.addParent(obj_base);

			if (last_nome_equivalente != 0) {
				anim_tronco_equivalente = tronco.get(last_nome_equivalente);
				anim_tronco_equivalente.setVisible(false);
			}

		} else {
			tem_tronco = false;

			tronco = null;
			if (anim_atual_tronco != null) {
				anim_atual_tronco.stop();
				anim_atual_tronco.setVisible(false);
				anim_atual_tronco = null;

				base_tronco.removeParent(obj_base);
				base_tronco = null;
			}
		}

	}

	/**
	 * Works like setCalca for the head layer.
	 */
	private void setCapacete(HashMap<Integer, BaseAnim> head2, Object3D obj_head2) {
		if (head2 != null) {

			tem_head = true;

			if (anim_atual_head != null) {
				anim_atual_head.stop();
				anim_atual_head.setVisible(false);
			}

			head = head2;
			anim_atual_head = head.get(anim_atual.nome);
			anim_atual_head.start();

			if (base_head != null)
				base_head.removeParent(obj_base);
			base_head = obj_head2;
			base_head.addParent(obj_base);
		} else {
			tem_head = false;

			head = null;
			if (anim_atual_head != null) {
				anim_atual_head.stop();
				anim_atual_head.setVisible(false);
				anim_atual_head = null;

				base_head.removeParent(obj_base);
				base_head = null;
			}
		}

	}

	/* **************************************** */
	/* ****** ANIMACOES ***** */
	/* **************************************** */

	public void set_animacao(int nome_anim) {

		// Any airborne or flying name sets wasJumping; the first other name after it sets caiu.
		// For example, fall followed by walk raises caiu, while walk followed by walk does not.
		if (nome_anim == double_jump || nome_anim == fall || nome_anim == fall_p
		        || nome_anim == fall_bat || nome_anim == mount_fly1 || nome_anim == mount_fly2
		        || nome_anim == mount_fly_pig1 || nome_anim == mount_fly_pig2)
			wasJumping = true;
		else if (wasJumping) {
			caiu = true;
			wasJumping = false;
		}

		if (anim_atual != null) {
			// Repeating the current name restarts nothing; only the speed dependencies below are
			// refreshed.
			if (anim_atual.nome != nome_anim) {
				if (montado)
					montaria.setAnim(nome_anim, true);

				anim_atual.stop();
				anim_atual = animacoes.get(nome_anim);
				// The accumulator is cleared so the new animation starts its timing from zero.
				anim_atual.start();

				seg_aux_player = 0;

				// Each equipped layer switches to the same name, so its map must contain that key.
				if (tem_head) {
					anim_atual_head.stop();
					anim_atual_head = head.get(nome_anim);
					anim_atual_head.start();
				}

				if (tem_calca) {
					anim_atual_calca.stop();
					anim_atual_calca = calca.get(nome_anim);
					anim_atual_calca.start();
				}

				if (tem_tronco) {
					anim_atual_tronco.stop();
					anim_atual_tronco = tronco.get(nome_anim);
					anim_atual_tronco.start();
				}

				// A showing equivalent belongs to the old animation, so it is hidden here.
				if (mostrando_equivalente == true) {
					anim_equivalente.setVisible(false);
					mostrando_equivalente = false;

					if (tem_tronco)
						anim_tronco_equivalente.setVisible(false);
				}

			}

		} else {
			// First call: there is nothing to stop, and the mount gets false as its second
			// argument.
			if (montado)
				montaria.setAnim(nome_anim, false);

			anim_atual = animacoes.get(nome_anim);
			anim_atual.start();

			seg_aux_player = 0;

			if (tem_head) {
				anim_atual_head = head.get(nome_anim);
				anim_atual_head.start();
			}

			if (tem_tronco) {
				anim_atual_tronco = tronco.get(nome_anim);
				anim_atual_tronco.start();
			}

			if (tem_calca) {
				anim_atual_calca = calca.get(nome_anim);
				anim_atual_calca.start();
			}

		}

		// These flags decide whether roda_animacao_atual scales time by speed.
		vel_dependx = AnimNomes.getVelXdep(nome_anim);
		vel_dependy = AnimNomes.getVelYdep(nome_anim);

	}

	public void set_animacao(int nome_anim, int nome_equivalente) {
		// A new nome_equivalente replaces the bound one, which is hidden first if it is showing.
		if (anim_equivalente == null || last_nome_equivalente != nome_equivalente) {
			if (mostrando_equivalente)
				desshowEquivalente();
			last_nome_equivalente = nome_equivalente;
			anim_equivalente = animacoes.get(nome_equivalente);
			if (tem_tronco)
				anim_tronco_equivalente = tronco.get(nome_equivalente);
		}

		// The bound equivalent persists across later single-argument calls.
		set_animacao(nome_anim);
	}

	@Override
	public void restart() {
		// Restarts the base animation, the mount and every equipped layer, and clears the
		// accumulator; it does nothing before the first set_animacao.
		if (anim_atual != null) {
			if (montado)
				montaria.restart();
			anim_atual.restart();
			seg_aux_player = 0;

			if (tem_head)
				anim_atual_head.restart();

			if (tem_tronco)
				anim_atual_tronco.restart();
			if (tem_calca)
				anim_atual_calca.restart();
		}
	}

	/**
	 * Advances at most one frame per call. It returns the base animation's anima result when a
	 * frame advances, and true otherwise.
	 */
	public boolean roda_animacao_atual(float f, SimpleVector dir, boolean modo_normal,
	        boolean acui_sound, boolean no_agua, SimpleVector pos) {

		if (anim_atual != null) {
			if (caiu) {
				caiu = false;
				if (acui_sound && principal)
					ManejaEfeitos.floorHit();
			}

			if (vel_dependx == false && vel_dependy == false)
				seg_aux_player += f;

			else {

				// Speed scaling uses the larger of |dir.x|/22 and |dir.y|/22 over the dependent
				// axes. With only x dependent and dir.x = 11, time runs at 0.5×f. With dir.x = 0
				// the factor is 0, aux equals 0, which is at least -1, and the animation holds
				// still.
				float qual = -1;
				float aux;

				if (vel_dependx)
					aux = Math.abs(dir.x / 22f);
				else
					aux = -1;

				if (vel_dependy)
					qual = Math.abs(dir.y / 22f);

				if (aux >= qual)
					seg_aux_player += f * aux;
				else
					seg_aux_player += f * qual;

				// Step sounds are handled inside the speed-scaled branch, so they apply only to
				// velocity-dependent animations. When mounted, the mount's keyframe sets the
				// timing.
				if (anim_atual.nome == walk || anim_atual.nome == mount_walk
				        || anim_atual.nome == mount_walk_pig) {
					int walk_keyframe_atual = getKeyFrame();

					if (montado)
						walk_keyframe_atual = montaria.getKeyFrame();

					if (walk_keyframe_atual == 1) {
						if (contou_passo == false) {
							contou_passo = true;
							if (acui_sound) {
								if (principal)
									ManejaEfeitos.step(no_agua);
								else
									ManejaEfeitos.stepMultiPlayer(no_agua, pos.x, pos.y,
									        bloco_abaixo);
							}
						}
					}

					else if (walk_keyframe_atual == 2) {
						contou_passo = false;
					}

					if (walk_keyframe_atual == 3) {
						if (contou_passo == false) {
							contou_passo = true;
							if (acui_sound) {
								if (principal)
									ManejaEfeitos.step(no_agua);
								else
									ManejaEfeitos.stepMultiPlayer(no_agua, pos.x, pos.y,
									        bloco_abaixo);
							}
						}
					}

					else if (walk_keyframe_atual == 0) {
						contou_passo = false;
					}

				}

				else if (anim_atual.nome == escada) {
					// Keyframes 0 and 1 each clear the other's flag, so the escada sounds
					// alternate 0, 1, 0.
					int keyframe_path = getKeyFrame();
					if (keyframe_path == 0) {
						if (contou_esc1 == false) {
							contou_esc2 = false;
							contou_esc1 = true;
							ManejaEfeitos.stair(0);
						}
					}

					if (keyframe_path == 1) {
						if (contou_esc2 == false) {
							contou_esc1 = false;
							contou_esc2 = true;
							ManejaEfeitos.stair(1);
						}
					}
				}

			}

			// Only one FPS_ANIMS is subtracted: if the accumulator reaches 2.5×FPS_ANIMS, one
			// frame advances and 1.5×FPS_ANIMS carries into the next call.
			if (seg_aux_player >= FPS_ANIMS) {

				if (mostrando_equivalente == true) {
					anim_equivalente.setVisible(false);
					mostrando_equivalente = false;

					if (tem_tronco)
						anim_tronco_equivalente.setVisible(false);
				}

				// Only the base animation's result is returned; the layers advance alongside it
				// and their results are ignored.
				boolean nova_animacao = anim_atual.anima(modo_normal);

				seg_aux_player -= FPS_ANIMS;

				if (montado)
					montaria.anima(modo_normal);

				if (tem_head)
					anim_atual_head.anima(modo_normal);

				if (tem_tronco)
					anim_atual_tronco.anima(modo_normal);
				if (tem_calca)
					anim_atual_calca.anima(modo_normal);

				return nova_animacao;
			} else
				return true;
		} else
			return true;
	}

	@Override
	public int getAnimacaoAtual() {
		// Before any animation is set, falls back to the inherited nome.
		if (anim_atual != null) {
			return anim_atual.nome;
		} else
			return nome;
	}

	@Override
	public BaseAnim getBaseAnim(int anim) {
		// Looks up the base map only; HashMap.get returns null for an unknown name.
		return animacoes.get(anim);
	}

	@Override
	public void setVisible(boolean v) {
		// Hiding also hides all six item sprites, but showing brings none back (setDir does that).
		// Nothing happens before an animation is set.
		if (anim_atual != null) {
			if (v == false)
				setItemVisible(v);
			anim_atual.setVisible(v);
			if (montado)
				montaria.setVisible(v);

			if (tem_head)
				anim_atual_head.setVisible(v);
			if (tem_tronco)
				anim_atual_tronco.setVisible(v);
			if (tem_calca)
				anim_atual_calca.setVisible(v);

		}

	}

	@Override
	public void showEquivalente() {
		// The equivalent starts at anim_atual's current frame i_atual, so the pose continues
		// without a jump. With tronco equipped, anim_tronco_equivalente must already be bound.
		if (anim_atual != null && anim_equivalente != null) {
			anim_atual.setVisible(false);
			anim_equivalente.start(anim_atual.i_atual);
			mostrando_equivalente = true;

			if (tem_tronco) {
				anim_atual_tronco.setVisible(false);
				anim_tronco_equivalente.start(anim_atual.i_atual);
			}

		}

	}

	@Override
	public void desshowEquivalente() {
		// Reverses showEquivalente by restoring the base and tronco animations and hiding both
		// equivalents.
		if (anim_atual != null && anim_equivalente != null) {
			anim_atual.setVisible(true);
			anim_equivalente.setVisible(false);
			mostrando_equivalente = false;

			if (tem_tronco) {
				anim_atual_tronco.setVisible(true);
				anim_tronco_equivalente.setVisible(false);
			}

		}
	}

}
