/*
 * Plays a frame animation by keeping one Object3D per frame and showing only the frame at index
 * i_atual. The constructor hides all frames, start or setKey shows one, and the anima overloads
 * hide the current frame and show the next, returning false when a cycle ends. release must be the
 * last call, because it nulls every frame.
 */
package com.cysalia.marcelo.lostminer.game;

import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class BaseAnim {

	public Object3D sprites[];
	public byte steps;
	public byte i_atual = 0;
	public int nome;	// Nome para referencia e logica do jogo
	/**
	 * Time gathered since the last frame change; restart also reads it.
	 */
	private float seg_aux = 0;
	private float FPS_ANIMS = GameConfigs.FPS_ANIMS;// frequencia do item em segundos

	public BaseAnim(Object3D sp[], int n) {

		nome = n;
		sprites = sp;
		steps = (byte) sp.length;

		// Iniciando as animacoes
		// Desativando as animacoes
		for (int a = 0; a < steps; a++) {
			sprites[a].setVisibility(false);
		}
	}

	public void translate(SimpleVector v) {
		for (int a = 0; a < steps; a++) {
			// Clearing first makes v an absolute offset rather than adding to earlier moves.
			sprites[a].clearTranslation();
			sprites[a].translate(v);
		}
	}

	public void start() {
		i_atual = 0;
		sprites[i_atual].setVisibility(true);
	}

	public void start(byte start) {
		i_atual = start;
		sprites[i_atual].setVisibility(true);
	}

	public void setKey(byte key) {

		if (key < steps) {
			sprites[i_atual].setVisibility(false);
			i_atual = key;
			sprites[i_atual].setVisibility(true);
		}
	}

	public void restart() {
		sprites[i_atual].setVisibility(false);

		// Frame 0 with time already gathered means a cycle has just wrapped, so the last frame is
		// shown instead of frame 0.
		if (i_atual == 0 && seg_aux != 0) {
			i_atual = steps;
			i_atual--;
			sprites[i_atual].setVisibility(true);
		} else {
			i_atual = 0;
			sprites[i_atual].setVisibility(true);
		}
	}

	public void stop() {
		sprites[i_atual].setVisibility(false);
		i_atual = 0;
	}

	public boolean anima(boolean despausar) {
		sprites[i_atual].setVisibility(false);
		i_atual += 1;

		// Without despausar it holds on the last frame; with it, it wraps. E.g. with 3 frames at
		// index 2, true wraps to 0 and returns false.
		if (i_atual >= steps) {
			if (despausar == false) {
				i_atual -= 1;
				sprites[i_atual].setVisibility(true);
				return false;
			}
			i_atual = 0;
		}
		sprites[i_atual].setVisibility(true);

		if (i_atual == 0 && despausar == true) {
			return false;
		}
		return true;
	}

	public boolean anima(float delta) {

		boolean terminou = true;

		seg_aux += delta;

		if (seg_aux >= FPS_ANIMS) {
			// Time left over past the period is dropped, not carried into the next frame.
			seg_aux = 0;
			sprites[i_atual].setVisibility(false);
			i_atual += 1;

			// Terminando a animacao (reiniciando)
			if (i_atual >= steps) {
				i_atual = 0;
			}
			sprites[i_atual].setVisibility(true);

			if (i_atual == 0) {
				terminou = false;
			}
		}
		return terminou;
	}

	public boolean getVisible() {
		return sprites[i_atual].getVisibility();
	}

	public void setVisible(boolean ativa) {
		sprites[i_atual].setVisibility(ativa);
	}
	
	public void release(World world)
	{
		for (int a = 0; a < steps; a++) {
			world.removeObject(sprites[a]);
			sprites[a] = null;
		}
	}
	
	public Object3D getAtualSprite () {
		return sprites[i_atual];
	}
}
