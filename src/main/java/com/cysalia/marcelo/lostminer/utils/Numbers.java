/*
 * Manages a pool of two-digit floating number sprites. The constructor adds maxNumbers hidden tens
 * and units sprite pairs to the world. showNumber fills the next slot in turn, and atualiza moves
 * each visible pair up, fades it and hides it once transparency reaches 0. algum_on tells callers
 * whether any number is still showing.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class Numbers {

	private static float tempo_de_duracao = 0.4f;
	private static float fps = GameConfigs.FPS_ANIMS*2;
	private static int tamNum = 3;
	/**
	 * Static, so every new instance recomputes it and all instances share the last value.
	 */
	private static int maxNumbers = 0;
	
	private int pos_liberada = 0;
	
	public boolean algum_on = false;
	private Object3D numeros_10[] = null;
	private Object3D numeros_1[] = null;

	public Numbers(World world) {
		// Slots needed to cover one fade, rounded up; for instance, a ratio of 2.5 gives 3 slots.
		maxNumbers = (int) Math.ceil(tempo_de_duracao / fps);
		if (maxNumbers <= 0) maxNumbers = 1;
		numeros_10 = new Object3D[maxNumbers];
		numeros_1 = new Object3D[maxNumbers];
		
		for (int i = 0; i < maxNumbers; i++) {
			// sprite do numero_10
			Object3D numero_helper_10 = SpriteAux.criaSprite(tamNum, tamNum);
			Object3D numero_helper_1 = SpriteAux.criaSprite(tamNum, tamNum);
			numero_helper_10.setSortOffset(-9E08f);
			numero_helper_10.setTransparency(10);
			numero_helper_1.setSortOffset(-9E08f);
			numero_helper_1.setTransparency(10);
			numero_helper_10.setOrigin(new SimpleVector(-tamNum, -5.0f, -10.0f));
			numero_helper_1.setOrigin(new SimpleVector(-tamNum, -5.0f, -10.0f));

			world.addObject(numero_helper_10);
			world.addObject(numero_helper_1);
			numero_helper_10.setVisibility(false);
			numero_helper_10.compile(true, false);
			numero_helper_10.build(false);
			numero_helper_1.setVisibility(false);
			numero_helper_1.compile(true, false);
			numero_helper_1.build(false);
			numeros_10[i] = numero_helper_10;
			numeros_1[i] = numero_helper_1;
		}

	}
	
	/**
	 * Two-digit display: 47 gives tens 4 and units 7. Below 10 the tens sprite is hidden.
	 * A value of 0 shows nothing but still uses up a slot.
	 */
	public void showNumber(int valor,float x,float y) {
		// Devolve o numero para as dezenas e para as unidades.
		int num_10;
		int num_1;
		// Values of 100 or more still split at ten: 123 gives tens 12 and units 3.
		if (valor >= 10) {
			num_10 = valor/10;
			num_1 = valor-(num_10*10);
		}
		else {
			num_10 = 0;
			num_1 = valor;
		}

		Object3D numero_10 = numeros_10[pos_liberada];
		if (num_10 > 0) {
			// The digit selects the column and row 15 the row in a 16 by 16 grid of the guis
			// texture; 0/16 is integer zero.
			SpriteAux.setTexture(numero_10, "guis", 16, 16,
					0/16 + num_10, 15, true);
			numero_10.touch();
			numero_10.setTransparency(10);
			numero_10.setVisibility(true);
			numero_10.clearTranslation();
			numero_10.translate(x-tamNum, y, 0);
		} else numero_10.setVisibility(false);
		Object3D numero_1 = numeros_1[pos_liberada];
		// Units are drawn whenever either digit is non-zero, so 10 shows both 1 and 0.
		if (num_1 > 0||num_10 > 0) {
			SpriteAux.setTexture(numero_1, "guis", 16, 16,
					0/16 + num_1, 15, true);
			numero_1.touch();
			numero_1.setTransparency(10);
			numero_1.setVisibility(true);
			numero_1.clearTranslation();
			numero_1.translate(x, y, 0);
		}
		algum_on = true;
		// Round-robin: once all slots are used, the oldest one is overwritten.
		pos_liberada++;
		if (pos_liberada >= maxNumbers) pos_liberada = 0;
	}
	
	public void atualiza(float delta) {
		boolean achou = false;
		for (int i = 0; i < maxNumbers; i++) {
			if (numeros_1[i].getVisibility()) {
				// Each call lowers transparency by delta/tempo_de_duracao*10 and truncates. With
				// delta 0.1 it goes 10, 7, 4, 1, -1, hiding the pair on the fourth call. Meanwhile
				// the pair moves by -20 y units per second.
				int transp = (int) (numeros_1[i].getTransparency() - (delta/tempo_de_duracao)*10);
				numeros_1[i].translate(0, -20.0f * delta, 0);
				numeros_1[i].setTransparency(transp);
				// The units sprite decides whether a slot is active, and the tens sprite follows
				// only when it is shown.
				if (numeros_10[i].getVisibility()) {
					numeros_10[i].translate(0, -20.0f * delta, 0);
					numeros_10[i].setTransparency(transp);
				}
				
				if (transp <= 0) {
					numeros_1[i].setVisibility(false);
					numeros_10[i].setVisibility(false);
				}else achou = true;
			}			
		}
		
		if (achou)
			algum_on = true;
		else
			algum_on = false;
	}

}
