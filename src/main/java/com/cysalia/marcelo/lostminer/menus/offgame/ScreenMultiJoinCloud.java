/*
 * Shows a scrollable list of game servers found through NearbyConnectionsAux, lets the player pick
 * one and join it, or pick the fixed last row to go to another screen. The static list hortaddrs
 * is filled by carregouRemote and achouLocal under its own lock, and blit and touch read it under
 * the same lock. blit works out every size on its first frame after construction or release. Each
 * frame it then draws the list, the scrollbar and a spinner, and starts a new discovery when asked
 * or after a timed interval. touch moves the scroll window and the selected row, and runs the
 * buttons.
 */
package com.cysalia.marcelo.lostminer.menus.offgame;

import android.content.res.Resources;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.menus.Button_alt;
import com.cysalia.marcelo.lostminer.menus.Button_aux;
import com.cysalia.marcelo.lostminer.menus.Button_search;
import com.cysalia.marcelo.lostminer.menus.ManagerMenusOffGame;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.cysalia.marcelo.lostminer.multiplayer.NearbyConnectionsAux;
import com.cysalia.marcelo.lostminer.multiplayer.ServerInfo;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.net.InetAddress;
import java.util.ArrayList;

import raft.glfont.android.AGLFont;
import raft.glfont.android.Rectangle;

public class ScreenMultiJoinCloud {

	/**
	 * Servers shown in the list, with the local server at index 0 once one is known; every read
	 * and write in this class locks on this list itself.
	 */
	private static ArrayList<ServerInfo> hortaddrs = new ArrayList<ServerInfo>();

	private boolean iniciou = false;

	private Texture guis = null;
	private Texture guis6 = null;

	private boolean other = false;
	/**
	 * Row index on screen, not in hortaddrs: -1 means nothing is picked, quant - 1 is the fixed
	 * last row (with other set), and a server row maps to entry selected + startstring.
	 */
	public static int selected = -1;
	private String tamanho = "You are alive!";
	private int iniy;
	private int titleY = 0;
	private AGLFont glFont;
	private AGLFont glFont2;
	private AGLFont glFont3;
	private Rectangle r;
	private int tamVcb;
	private int tamHcb;
	private int linha2;
	private int linha;
	private Button_aux botao1;
	private Button_alt botaoX;
	private int quant;

	private int miny;
	private int maxy;
	private int tam;
	private int barraW = 0;
	private int barraH = 0;
	/**
	 * Index in hortaddrs of the entry drawn on the first row; touch moves it by one for each
	 * scrollbar step.
	 */
	private int startstring = 0;
	private DialogConnecting wait;

	private int rwidth1 = 0;

	private int Yinnerbarra;
	private int Xbarra;
	private int Yiniblocao;

	private int tam_vert;
	private int btam;
	private int tam1;
	private int descvalue;
	private int ytextosini;
	private Button_search bs;
	private int barrainnerH;
	/**
	 * Starts true so the very first frame runs a discovery.
	 */
	private static boolean refresh = true;
	private static long refreshdt = 0;
	private static boolean show_refreshing = false;

	private static ServerInfo local;

	private ManagerMenusOffGame m;

	/**
	 * Queues a discovery for the next blit and restarts the interval timer; show decides whether
	 * the spinner is drawn until the search ends.
	 */
	public static void refresh(boolean show) {
		refresh = true;
		refreshdt = 0;
		show_refreshing = show;
	}

	public ScreenMultiJoinCloud(AGLFont glfont_reg,
			AGLFont glfont_bold, AGLFont glfont_it, Rectangle rekt,
			Resources res_, ManagerMenusOffGame m) {
		super();

		this.m = m;

		glFont = glfont_reg;
		glFont2 = glfont_bold;
		glFont3 = glfont_it;
		r = rekt;

		guis = TextureManager.getInstance().getTexture("guis");
		guis6 = TextureManager.getInstance().getTexture("guis6");
		btam = GameConfigs.getCorrecterTam(16);
		// Servers are prepared before the first local lookup is started.
		NearbyConnectionsAux.initServers();
		NearbyConnectionsAux.discoverLocalServer(); // checa se ha um servidor local

	}

	int fbW;
	int fbH;

	public void blit(FrameBuffer buffer, float elapsed) {

		r = glFont.getStringBounds(tamanho, r);
		int largura = r.width;
		int tamanho1 = (int) (r.height * 2);
		int centralizabotao1 = r.height / 4;
		// Layout needs the frame buffer size, so it is built here once per iniciou cycle; release
		// clears iniciou so the next frame rebuilds it.
		if (!iniciou) {

			tamHcb = GameConfigs.getCorrecterTam(7);
			tamVcb = GameConfigs.getCorrecterTam(5);

			// On the first frame the spinner is shown only when remote hosts are active.
			refresh(MultiPlayer.ativado_remotehosts);

			r = glFont.getStringBounds("A", r);

			iniy = r.height * 2 + centralizabotao1 * 2;
			titleY = iniy / 2 + r.height / 4;

			int ybase = buffer.getHeight() - (r.height * 2 / 4 + r.height * 2) * 2
					- centralizabotao1 * 2 + r.height * 2 / 4 + r.height * 2;
			botao1 = new Button_aux(guis, Textos.getString(R.string.mp7),
					buffer.getWidth() / 2, ybase + tamanho1 / 2
							+ centralizabotao1 * 2, largura, tamanho1);

			botaoX = new Button_alt(guis, 1, -1, -1,
					btam);
			fbW = buffer.getWidth();
			fbH = buffer.getHeight();

			this.Yiniblocao = iniy;
			this.tam_vert = (ybase + tamanho1 / 2 + centralizabotao1 * 2)
					- this.Yiniblocao - tamanho1 / 2 - centralizabotao1 * 3;

			this.tam = (buffer.getWidth() - centralizabotao1 * 2);

			linha = GameConfigs.getCorrecterTam(1) / 2;
			barraW = (int) (GameConfigs.getCorrecterTam(87) * 10f / 87f);

			String tmp = Textos.getString(R.string.mp8);

			r = glFont2.getStringBounds(tmp, r);

			// Rows that fit in the list area, the last one kept for the fixed entry; e.g. tam_vert
			// 400 and a row needing 50 give quant 8 and tam1 50, so 7 server rows.
			quant = (int) Math
					.floor(tam_vert / (r.height + centralizabotao1 * 2));
			tam1 = tam_vert / quant;
			ytextosini = Yiniblocao + tam1;

			linha2 = barraW / 10;
			Xbarra = (tam + centralizabotao1) - barraW - linha;
			Yinnerbarra = Yiniblocao;
			barrainnerH = tam_vert / 4;
			// The scrollbar track spans only the server rows, not the fixed last row.
			barraH = (tam1 * (quant - 1)) - linha * 2;

			descvalue = GameConfigs.getCorrecterTam(4);

			miny = Yinnerbarra;

			r = glFont2.getStringBounds("10/10", r);
			rwidth1 = r.width;

			iniciou = true;

			int pmenor = (int) (0.5f * tam1);

			int yw = ytextosini + (quant - 3) * tam1 - pmenor / 2 + pmenor / 6;
			int xw = tam - barraW + pmenor / 6;

			if (wait == null)
				wait = new DialogConnecting(buffer, pmenor, xw - pmenor,
						yw + pmenor, 3);

			if (bs == null) {
				int tbs = GameConfigs.getCorrecterTam(14);

				bs = new Button_search(tam + centralizabotao1, Yiniblocao
						+ tam_vert + centralizabotao1, tbs, 0);
			}
		}

		// Once refreshdt reaches 10 * 1000 in the units of elapsed, refresh(false) sets it back to
		// 0 and searches again without the spinner.
		refreshdt += elapsed;
		if (refreshdt >= 10 * 1000) {
			refresh(false);
		}

		if (refresh) {
			// The flag is cleared before the calls, so a refresh asked for while they run is kept
			// for the next frame.
			refresh = false;
			NearbyConnectionsAux.discoverLocalServer(); // checa se ha um servidor local
			NearbyConnectionsAux.refreshServers();
		}

		r = glFont.getStringBounds(Textos.getString(R.string.mp23a), r);
		glFont.blitString(buffer, Textos.getString(R.string.mp23a),
				buffer.getWidth() / 2 - r.width / 2, titleY, 10, RGBColor.WHITE);

		glFont3.blitString(
				buffer,
				Textos.getString(R.string.mp23b),
				buffer.getWidth() / 2 + r.width / 2 + centralizabotao1,
				titleY, 10, RGBColor.WHITE);

		botaoX.blit(buffer, r, guis, glFont, 10);

		bs.blit(buffer, guis);

		buffer.blit(guis, 210, 40 + 3, centralizabotao1, Yiniblocao,
				2, 2, tam, tam_vert, 10, false);


		if (selected >= 0) {

			botao1.setDisponibilidade(true);

			// Only server rows get this highlight; the fixed row is highlighted below when other
			// is set.
			if (selected < quant - 1)
				buffer.blit(guis, 16 * 1 + 3, 40 + 30, centralizabotao1,
						Yiniblocao + (selected) * tam1, 1, 1, tam, tam1,
						1, false);

			if (other) {
				buffer.blit(guis, 16 * 1 + 3, 40 + 30, centralizabotao1,
						Yiniblocao + (quant - 1) * tam1, 1, 1, tam, tam1, 1,
						false);
			}
		} else {
			botao1.setDisponibilidade(false);
		}

		botao1.blit(buffer, r, guis, glFont, 10);
        buffer.blit(guis,209 + 0,40, centralizabotao1,Yiniblocao - linha,
                1,1,tam,linha,10,false);
        buffer.blit(guis,209 + 0,40, centralizabotao1,Yiniblocao - linha + tam_vert,
                1,1,tam,linha,10,false);

        buffer.blit(guis,209 + 0,40,centralizabotao1,Yiniblocao - linha,
                1,1,linha,tam_vert + linha ,10,false);
        buffer.blit(guis,209 + 0,40,(tam + centralizabotao1) - linha , Yiniblocao - linha,
                1,1,linha, tam_vert + linha ,10,false);

		// ///////////list//////////////////////
		for (int i = 0; i < quant - 2; i++) {
			buffer.blit(guis, 209 + 0, 40, centralizabotao1, ytextosini
					+ tam1 * i, 1, 1, tam, linha, 2, false);
		}
		// The separator above the fixed last row is drawn on its own, at a different depth from
		// the server-row separators drawn just before.
		buffer.blit(guis, 209 + 0, 40, centralizabotao1, ytextosini
				+ (quant - 2) * tam1, 1, 1, tam, linha, 10, false);

		r = glFont2.getStringBounds("O", r);
        int altura_y = Yiniblocao + tam1 / 2 + r.height / 3 ;
		synchronized (hortaddrs) {

			int size = hortaddrs.size();

			int x3 = 0;
			// Walks the quant - 1 visible entries from startstring; x3 counts screen rows even
			// past the list end, so rows without an entry stay blank.
			for (int i = startstring; i < startstring + (quant - 1); i++) {
				if (i < size) {

					ServerInfo hc = hortaddrs.get(i);

					if (hc != null) {
						String tex2 = hc.servername;
						glFont2.blitString(buffer, tex2, centralizabotao1 * 2,
								altura_y + tam1 * (x3), 10, RGBColor.WHITE);

						// Player counts are shown only for remote servers.
						if (hc.remote) {
							tex2 = hc.conectados + "/" + hc.maxPlayers;
							glFont2.blitString(buffer, tex2, Xbarra - rwidth1
									- centralizabotao1 * 5,
									altura_y + tam1 * (x3), 10, RGBColor.WHITE);

						}
						if (ServerInfo.exibeBandeira(hc.countrie_code)) {
							int line2 = ServerInfo.getLinha(hc.countrie_code);
							int colu = ServerInfo.getColuna(hc.countrie_code);
							// Flags come from a grid in guis6 of 15x10 cells starting at (68, 88),
							// picked by the column and row for the country code.
							buffer.blit(guis6, 15 * (colu) + 68,
									10 * line2 + 88, Xbarra - rwidth1 - tamHcb
											- centralizabotao1 * 8, altura_y
											+ tam1 * (x3) - tamVcb, 15, 10,
									tamHcb, tamVcb, 10, false);
						}
					}
				}
				x3++;
			}

			// When the list has shrunk under the selection, the selection is dropped, unless the
			// fixed row is picked.
			if (selected >= size && !other) {
				selected = -1; // resetou a lista, se a lista foi trocada o selected vai falhar
			}

			// excesso counts entries that don't fit; each shrinks the thumb by descvalue and adds
			// one step of travel. E.g. 10 servers with quant 8 give excesso 3, a thumb of barraH -
			// 3 * descvalue, and maxy three steps below miny.
			int excesso = (size - quant) + 1;
			if (excesso <= 0)
				excesso = 0;

			barrainnerH = barraH - excesso * descvalue;
			maxy = miny + barraH - barrainnerH;
		}

		altura_y = altura_y + (quant - 1) * tam1;

		glFont2.blitString(buffer, Textos.getString(R.string.mp10),
				centralizabotao1 * 2, altura_y, 10, RGBColor.WHITE);

		// Track, then the thumb at Yinnerbarra, then the top and bottom caps.
		buffer.blit(guis, 48 + 49, 0 + 2, Xbarra, Yiniblocao, 10, 2, barraW,
				barraH, 10, false);
		buffer.blit(guis, 48 + 49, 0 + 0, Xbarra, Yinnerbarra, 10, 2, barraW,
				barrainnerH, 10, false);
		buffer.blit(guis, 48 + 49, 0 + 2, Xbarra, Yiniblocao, 1, 1, barraW,
				linha2, 10, false);
		buffer.blit(guis, 48 + 49, 0 + 2, Xbarra, Yiniblocao + barraH, 1, 1,
				barraW, linha2, 10, false);

		if (show_refreshing) {
			// The spinner stays until the check has finished with remote hosts active; achouLocal
			// also clears it when remote hosts are off.
			if (NearbyConnectionsAux.terminou_checkar
					&& MultiPlayer.ativado_remotehosts) {
				show_refreshing = false;
			} else
				wait.blit(buffer, elapsed);
		}
	}

	public void release() {
		// The next blit rebuilds layout and buttons; touch does nothing until then.
		iniciou = false;

		botao1 = null;
	}

	private float lasty = 0;

	public void touch(int action, boolean released, float x, float y) {

		if (iniciou) {

			// arrastar a barra de rolagem
			if (y >= Yinnerbarra && y <= Yinnerbarra + barrainnerH) {
				// Dragging on the thumb (action -2) moves it in descvalue steps, kept between miny
				// and maxy.
				if (x >= Xbarra && x <= Xbarra + barraW) {

					if (action == -2) {

						// Each step down scrolls the list one entry and lowers selected by one, so
						// the same server stays picked.
						if (y > lasty + descvalue && Yinnerbarra < maxy) {
							Yinnerbarra += descvalue;
							lasty += descvalue;

							if (!other)
								selected--;

							startstring++;
						}
						if (y < lasty - descvalue && Yinnerbarra > miny) {
							Yinnerbarra -= descvalue;
							lasty -= descvalue;

							if (!other)
								selected++;

							startstring--;
						}

					}

					// Any action other than a drag sets the anchor that drag steps are measured
					// from.
					if (action != -2)
						lasty = y;

				}
			}

			// selecionar uma linha da lista
			if (x >= 0 && x <= tam - barraW * 1.2) {
				// Only hits left of the scrollbar area (tam - 1.2 * barraW) count; ti stays -1
				// when no row matches.
				if (y >= Yiniblocao && y <= Yiniblocao + tam_vert) {
					int ti = -1;
					for (int i = 0; i < quant; i++) {
						if (y >= Yiniblocao + i * tam1
								&& y <= Yiniblocao + i * tam1 + tam1) {
							ti = i;
							break;
						}
					}

					// Only an action other than a drag changes the selection, so dragging over
					// rows does not pick them.
					if (action != -2) {
						selected = ti;
						other = false;

						if (selected == quant - 1) {
							other = true;
						}
					}
				}
			}

			// When released is false and this is not a drag, the buttons are asked whether they
			// were let go; otherwise they only get the touch position.
			if (!released && action != -2) {
				if (bs.soltou()) {
					System.out.println("SEARCH SERVER!");
					wait.reset();
					refresh(true);
				}

				if (botaoX.soltou()) {
					m.onBack();
				}

				if (botao1.soltou()) {
					if (other) {
						m.setScreen(ManagerMenusOffGame.localgame1);

					} else {
						synchronized (hortaddrs) {
							// The screen row becomes a list index by adding startstring, and it is
							// checked against the size under the lock.
							if (selected >= 0 && selected + startstring < hortaddrs.size()) {
								ServerInfo hor = hortaddrs
										.get(selected + startstring);
								NearbyConnectionsAux.connectTo(hor);
							}
						}
					}
				}
			} else {
				botao1.has_touch((int) x, (int) y);
				botaoX.has_touch((int) x, (int) y);
				bs.has_touch((int) x, (int) y);
			}
		}
	}

	/**
	 * Rebuilds the list from the entries of NearbyConnectionsAux.hortaddrs marked disponivel, then
	 * puts the known local server back in front.
	 */
	public static void carregouRemote() {
		synchronized (hortaddrs) {
			hortaddrs.clear();

			int size = NearbyConnectionsAux.hortaddrs.size();

			for (int t = 0; t < size; t++) {

				if (NearbyConnectionsAux.hortaddrs.get(t).disponivel) {
					hortaddrs.add(NearbyConnectionsAux.hortaddrs.get(t));
				}

			}

			if (local != null)
				hortaddrs.add(0, local);

		}
	}

	public static void achouLocal(InetAddress endereco) {

		synchronized (hortaddrs) {

			if (!MultiPlayer.ativado_remotehosts) {
				show_refreshing = false;
			}

			// local is replaced when none was known or when the address or ports differ; the old
			// one is taken from index 0, where this method and carregouRemote put it.
			boolean altera_local = false;

			if (local == null) {
				altera_local = true;
			} else {
				if (!local
						.equals(endereco, NearbyConnectionsAux.TCP_port, NearbyConnectionsAux.UDP_port)) {
					altera_local = true;
					hortaddrs.remove(0);
				}
			}

			if (altera_local) {
				local = new ServerInfo(endereco, NearbyConnectionsAux.TCP_port, NearbyConnectionsAux.UDP_port);
				hortaddrs.add(0, local);
			}

		}

	}

	public static void error() {
	}

}
