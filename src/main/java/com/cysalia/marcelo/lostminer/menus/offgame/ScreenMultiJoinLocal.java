/*
 * Screen to join a server by a typed address: it draws a title, one text box holding the address
 * and a join button. setTexts only stores the address and sets a flag, and blit copies it into
 * texto1final on its next frame. Touching the box opens an input dialog through ClassePonte, and
 * the join button passes the text to NearbyConnectionsAux.connectTo. The static iniciou and
 * inicioujogo are shared with conectou and error, which end or reset the screen.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.Context;
import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenMultiJoinLocal {

	/**
	 * Address used to connect; texto1vazio tells whether it holds text.
	 */
	public static volatile String texto1final = "";
	private static String texto1fora = "";
	public static volatile boolean texto1vazio = true;

	private AGLFont glFont;
	private AGLFont glFont2;
	private AGLFont glFont3;
	private Rectangle r;
	private Button_aux botao1;
	private Button_alt botaoX;
	public boolean lock = false;

	private Texture guis = null;

	private int y_ini1 = 0, y_f1 = 0;
	private int y_ini2 = 0, y_f2 = 0;

	public static boolean inicioujogo, conectou;
	public volatile boolean mostrando_teclado = false;
	private String tamanho = "You are alive!";
	private int titleY = 0;

	private boolean sobre_text1 = false, sobre_text2 = false;
	/**
	 * Set by setTexts and cleared by blit once texto1fora has been copied.
	 */
	private static boolean setouporfora = false;
	private ManagerMenusOffGame m;
	private int btam;

	int fbW;
	int fbH;

	/**
	 * Static so conectou and error can mark the layout as stale; touch does nothing while it is
	 * false.
	 */
	public static boolean iniciou = false;

	public ScreenMultiJoinLocal(Context contextMsg, AGLFont glfont_reg,
			AGLFont glfont_bold, AGLFont glfont_it, Rectangle rekt,
			Resources res_, ManagerMenusOffGame m) {

		this.m = m;

		glFont = glfont_reg;
		glFont2 = glfont_bold;
		glFont3 = glfont_it;
		r = rekt;

		guis = TextureManager.getInstance().getTexture("guis");
		btam = GameConfigs.getCorrecterTam(16);
	}

	public void closeScreen() {
		texto1final = "";
		texto1vazio = true;

		setouporfora = false;
	}

	public void blit(FrameBuffer buffer, float elapsed) {

		// After a successful connection nothing more is drawn.
		if (inicioujogo) {
			return;
		}

		r = glFont.getStringBounds(tamanho, r);
		int altura = r.height;
		int largura = r.width;
		int tamanho1 = (int) (r.height * 2);
		int centralizabotao1 = altura / 4;
		int tamalto = centralizabotao1 * 2;
		int altura_y = tamalto + altura * 2;
		int tamlogo = altura * 2;
		int tamlogo1 = tamlogo * 8 / 32;

		if (!iniciou) {

			r = glFont.getStringBounds("A", r);
			int iniy = r.height * 2 + centralizabotao1 * 2;
			titleY = iniy / 2 + r.height / 4;

			int ybase = buffer.getHeight() - iniy * 2 - centralizabotao1 * 2
					+ iniy;
			botao1 = new Button_aux(guis, Textos.getString(R.string.mp7),
					buffer.getWidth() / 2, ybase + tamanho1 / 2
							+ centralizabotao1 * 2, largura, tamanho1);
			
			botaoX = new Button_alt(guis, 1, -1, -1, btam);
			fbW = buffer.getWidth();
			fbH = buffer.getHeight();

			// -1 tells the drawing code below to record the text box bounds on this frame.
			y_ini1 = -1;
			y_f1 = -1;
			y_ini2 = -1;
			y_f2 = -1;

			iniciou = true;

			r = glFont2.getStringBounds("H", r);
			int alturar = tamlogo / 6;

			r = glFont.getStringBounds("AAAAAA", r);

		}

		if (setouporfora) { // a unica forma de setar as textviews por fora(mas
							// não tem garantia que vai chegar a tempo)
			texto1final = texto1fora;
			setouporfora = false;
			// Empty text counts as no text, so the box shows nothing.
			if (texto1final.length() > 0) {
				texto1vazio = false;
			} else {
				texto1vazio = true;
			}

		}

		botao1.blit(buffer, r, guis, glFont, 10);

		botaoX.blit(buffer, r, guis, glFont, 10);

		r = glFont.getStringBounds(Textos.getString(R.string.mp23a), r);
		glFont.blitString(buffer, Textos.getString(R.string.mp23a),
				buffer.getWidth() / 2 - r.width / 2, titleY, 10, RGBColor.WHITE);

		glFont3.blitString(
				buffer,
				Textos.getString(R.string.mp23b),
				buffer.getWidth() / 2 + r.width / 2 + centralizabotao1,
				titleY, 10, RGBColor.WHITE);

		r = glFont2.getStringBounds(Textos.getString(R.string.mp13), r);
		glFont2.blitString(buffer, Textos.getString(R.string.mp13),
				centralizabotao1, altura_y, 10, RGBColor.WHITE);

		r = glFont.getStringBounds("AAAAAA", r);
		altura_y = altura_y + centralizabotao1 + tamlogo;

		// //////fundo1///////////////////////////
		int tamanho3 = tamlogo;
		// The box is drawn from three slices of guis at (207, 40): left and right caps of width
		// tamlogo1 and a center stretched across the rest of the width.
		int yb = altura_y - tamlogo;
		if (y_ini1 == -1) {
			y_ini1 = yb;
			y_f1 = y_ini1 + tamanho3;
		}
		// esquerda
		buffer.blit(guis, 207 + 0, 32 + 8, centralizabotao1, yb, 8, 32,
				tamlogo1, tamanho3, 10, false);
		// centro
		buffer.blit(guis, 207 + 8, 32 + 8, centralizabotao1 + tamlogo1, yb,
				8, 32, buffer.getWidth() - tamlogo1 * 2 - centralizabotao1 * 2,
				tamanho3, 10, false);
		// direita
		buffer.blit(guis, 207 + 16, 32 + 8,
				buffer.getWidth() - tamlogo1 - centralizabotao1, yb, 8, 32,
				tamlogo1, tamanho3, 10, false);

		if (!texto1vazio) {
			glFont2.blitString(buffer, texto1final, centralizabotao1
					+ tamlogo1, yb + tamanho3 / 2 + r.height / 4, 10,
					RGBColor.WHITE);
		}

		r = glFont.getStringBounds("AAAAAA", r);

		altura_y = altura_y + centralizabotao1 + tamlogo;

		// //////fundo2///////////////////////////
		tamanho3 = tamlogo;
		// The second box only has its bounds recorded; nothing is drawn for it.
		yb = altura_y - tamlogo;
		if (y_ini2 == -1) {
			y_ini2 = yb;
			y_f2 = y_ini2 + tamanho3;
		}

	}

	/**
	 * Kept for the next blit rather than written straight to texto1final.
	 */
	public static void setTexts(String texto1) {
		texto1fora = texto1;
		setouporfora = true;
	}

	public void release() {
		iniciou = false;

		botao1 = null;
	}

	public void touch(int action, boolean released, float x, float y) {

		if (iniciou) {

			if (!released && action != -2) {

				// An empty address or a failed connectTo shows the same toast and returns before
				// the back button and text box are checked; the title music is paused only when
				// connectTo accepts the address.
				if (botao1.soltou()) {
					// executa acao do botao1
					if (texto1final.length() <= 0) {
						ClassePonte.showtoast(Textos
								.getString(R.string.mp14));
						return;
					} else {
						if (!NearbyConnectionsAux
								.connectTo(texto1final)) {
							ClassePonte.showtoast(Textos
									.getString(R.string.mp14));
							return;
						} else {
							ManejaEfeitos.pauseMusicTitle();
						}
					}

				}

				if (botaoX.soltou()) {
					m.onBack();
				}

				// sobre_text1 comes from the last touch that only reported a position; an empty
				// box opens the dialog with empty text.
				if (sobre_text1) {
					// editar o texto1

					if (texto1vazio) {
						texto1final = "";
					}

					ClassePonte.showalert(texto1final);
				}

			} else {
				botao1.has_touch((int) x, (int) y);
				
				botaoX.has_touch((int) x, (int) y);

				// While lock is set the box can't be touched.
				if (!lock) {
					if (y >= y_ini1 && y <= y_f1) {
						sobre_text1 = true;
					} else {
						sobre_text1 = false;
					}

				} else {
					sobre_text1 = false;
					sobre_text2 = false;
				}
			}

		}

	}

	public static void conectou() {
		conectou = true;
		// Only a screen that is up switches to the game; conectou is set either way.
		if (iniciou) {
			inicioujogo = true; // entra no jogo

			iniciou = false;

			ClassePonte.showtoast(Textos
					.getString(R.string.mp16));
		}

	}

	public static void error() {
		// Clearing iniciou makes the next blit rebuild the screen and blocks touch until then.
		if (iniciou) { // ja que que ocorreu tente novamente
			iniciou = false;
		}

	}

	public void reset() {
	}

}
