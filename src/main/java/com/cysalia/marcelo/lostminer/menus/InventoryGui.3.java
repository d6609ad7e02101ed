package com.cysalia.marcelo.lostminer.menus;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.EnvilManager;
import com.cysalia.marcelo.lostminer.itens.Forno;
import com.cysalia.marcelo.lostminer.itens.FornoManager;
import com.cysalia.marcelo.lostminer.itens.ShopManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class InventoryGui {
	private int[] baupagina;
	private boolean[] baupagina_aux;
	private int[] bauquantidade;
	private int[] baudurab;
	private int baupaginas;
	private int baupaginaAtual = 0;

	private boolean ehBauGrande = false;
	private boolean temBauNext = false;
	private boolean temBauPrev = false;
	private boolean sobreBauNext;
	private boolean sobreBauPrev = false;
	private String numBauPag = "";

	private boolean bau_aceita_up = false;

	private Texture guis2 = null;

	private int YIni = 0;
	private int XIni = 0;

	private int qual_aba = 0;

	private boolean exibindo_bau = false;
	private Bau bau = null;

	public boolean pig_bau = false;

	private boolean exibindo_envil = false;
	private boolean exibindo_shop = false;

	private boolean exibindo_forno = false;
	private Forno forno = null;

	private int WHfurn1;
	private int Xinifurn1;
	private int Yinifurn1;
	private int Wfurn2;
	private int Xinifurn2;
	private int Yinifurn2;
	private int Wfurn3;
	private int Xinifurn3;
	private int Yinifurn3;
	private int Hfurn3;
	private int Hfurn3b;

	private int Faux21;
	private int Faux22;
	private int destWFaux2;
	private int destWbox2;
	private int Hboxaux;

	private int fornoUpgrade = 0;

	private int[] fornoquantidade;
	private Book[] fornobook;
	private int[] fornopagina;
	private int[] fornodurab;
	private boolean[] fornopagina_aux;

	private Book[] baubook;

	public boolean carregando_item = false;
	private int item_carregado_id = 0;
	private boolean item_carregado_eh_box = false;
	private int posicao_item_carregado = -1;
	private int box_origem_carregado = -1;
	private int quantidade_item_carregado = 0;
	private int durabilidade_item_carregado = -1;
	private Book book_carregeado = null;

	private UsualGui gui1;

	private boolean contando = false;
	private int quantidade_atual_contada = 0;

	public void setBau(Bau b, int pag,boolean isPig) {
		MRenderer.last_pos_opened[0] = b.i;
		MRenderer.last_pos_opened[1] = b.j;
		pig_bau = isPig;
		baupaginaAtual = pag;
		qual_aba = 2;
		exibindo_bau = true;
		// Must be assigned before hasBauNextPage, which reads bau.paginas.
		bau = b;
		baupagina = BauManager.getBauIds(bau, baupaginaAtual);
		baupagina_aux = BauManager.getBauEhBox(bau, baupaginaAtual);
		bauquantidade = BauManager.getBauQuantidade(bau, baupaginaAtual);
		baudurab = BauManager.getBauDur(bau, baupaginaAtual);
		baubook = BauManager.getBauBooks(bau, baupaginaAtual);
		temBauNext = hasBauNextPage();
		temBauPrev = hasBauPreviousPage();
		sobreBauNext = false;
		baupaginas = bau.paginas;
		if (baupaginas > 1) {
			ehBauGrande = true;
		} else {
			ehBauGrande = false;
		}
		sobreBauPrev = false;
		// Shown as one-based: index 0 of a 3-page chest reads "1/3".
		numBauPag = (baupaginaAtual + 1) + "/" + baupaginas;
		this.bau_aceita_up = b.aceita_up;
	}

	/**
	 * Requires a chest to be set.
	 */
	public boolean hasBauNextPage() {
		int maximo = bau.paginas;
		return (((baupaginaAtual + 1) < maximo) ? true : false);
	}

	public boolean hasBauPreviousPage() {
		return (((baupaginaAtual - 1) >= 0) ? true : false);
	}

	private void changeBauPag(int pag) {
		// Page changes are refused while an item is being carried, so the carried item's origin
		// page stays current.
		if (bau != null && bau.paginas > pag && !carregando_item) {
			releaseLockedItem();
			this.baupaginaAtual = pag;
			baupagina = BauManager.getBauIds(bau, baupaginaAtual);
			baupagina_aux = BauManager.getBauEhBox(bau, baupaginaAtual);
			bauquantidade = BauManager.getBauQuantidade(bau, baupaginaAtual);
			baudurab = BauManager.getBauDur(bau, baupaginaAtual);
			baubook = BauManager.getBauBooks(bau, baupaginaAtual);

			temBauNext = hasBauNextPage();
			temBauPrev = hasBauPreviousPage();
			
			sobreBauNext = false;
			sobreBauPrev = false;
			
			baupaginas = bau.paginas;
			numBauPag = (baupaginaAtual + 1) + "/" + baupaginas;
		}
	}

	public void setForno(Forno f) {
		qual_aba = 3;
		MRenderer.last_pos_opened[0] = f.i;
		MRenderer.last_pos_opened[1] = f.j;
		exibindo_forno = true;
		forno = f;
		fornopagina = FornoManager.getFornosIds(forno);
		fornopagina_aux = FornoManager.getFornoEhBox(forno);
		fornoquantidade = FornoManager.getFornosQuantidade(forno);
		fornodurab = FornoManager.getFornoDur(forno);
		fornobook = FornoManager.getFornoBooks(forno);
		fornoUpgrade = f.upgrade;
		FornoManager.openToShow(forno);
	}

	/**
	 * Any carried item must be returned first: the branches below read qual_aba, bau and forno,
	 * which are cleared further down.
	 */
	public void close() {
		if (carregando_item) {
			// return the carried item to the container it came from
			if (box_origem_carregado == 2) {
				if (qual_aba == 2) {
					BauManager.setItem(bau, posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado, baupaginaAtual);
				} else if (qual_aba == 3) {
					FornoManager.setItem(forno, posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				} else if (qual_aba == 4) {
					EnvilManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				} else if (qual_aba == 5) {
					ShopManager.setItem(posicao_item_carregado, item_carregado_id, item_carregado_eh_box,
							quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
				}
			} else if (box_origem_carregado == 3) {
				// The ladder flag is looked up only for block items; other items always pass
				// false.
				gui1.setItem(posicao_item_carregado, item_carregado_eh_box, item_carregado_id,
						((item_carregado_eh_box) ? BlocosTipos.ehEscada(item_carregado_id) != 0 : false),
						quantidade_item_carregado, durabilidade_item_carregado, book_carregeado);
			}
			releaseItem();
			carregando_item = false;
		}
		if (exibindo_envil) {
			exibindo_envil = false;
		}
		if (exibindo_shop) {
			exibindo_shop = false;
		}
		if (exibindo_bau) {
			exibindo_bau = false;
			bau = null;
		}
		if (exibindo_forno) {
			exibindo_forno = false;
			// Notified before the reference is dropped, since closeShow needs the furnace.
			FornoManager.closeShow(forno);
			forno = null;
		}
		if (contando) {
			quantidade_atual_contada = 0;
			contou();
		}
		// Reset last because the item return above depends on the tab.
		qual_aba = 0;
	}

	// draws the furnace's smelting progress bar and its remaining fuel bar
	private void atualizaTemposForno(FrameBuffer buffer, float tempo) {
		// Both timers advance on every call, even when the furnace tab is not the one drawn.
		float temp = FornoManager.processaComTelaOn(forno, tempo);
		float temp2 = FornoManager.processaComTelaOnComb(forno, tempo);
		if (qual_aba == 3) {
			// A negative value means there is nothing to show for that bar.
			if (temp >= 0f) {
				buffer.blit(guis2, 2, 97, Xinifurn1, Yinifurn1, 4, 4, WHfurn1, WHfurn1, 10, false);
				// Progress maps onto a 22-texel-wide source strip: 0.5 gives 11 texels.
				int falta = (int) (temp * 22f);
				Wfurn2 = GameConfigs.getCorrecterTam(falta);
				buffer.blit(guis2, 7, 94, Xinifurn2, Yinifurn2, falta, 10, Wfurn2, Hboxaux, 10, false);
			}
			if (temp2 >= 0f) {
				// temp2 is the used fraction of a 12-texel-tall fuel bar: 0.25 skips the top 3
				// rows and draws the remaining 9. Source and destination both shift down by that
				// amount, so the bar shrinks from the top.
				int falta2 = (int) (temp2 * 12f);
				int falta3 = (int) ((1f - temp2) * 12f);
				Hfurn3 = GameConfigs.getCorrecterTam(falta3);
				Hfurn3b = GameConfigs.getCorrecterTam(falta2);
				if (fornoUpgrade == 0) {
					buffer.blit(guis2, 32, 94 + falta2, Xinifurn3, Yinifurn3 + Hfurn3b, 8, falta3, Wfurn3, Hfurn3, 10,
							false);
				}
				// Upgraded furnaces use their own fuel graphic, with source rows 24 apart per
				// level, drawn at a different position.
				if (fornoUpgrade == 1) {
					buffer.blit(guis2, 216, 100 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
				if (fornoUpgrade == 2) {
					buffer.blit(guis2, 216, 124 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
				if (fornoUpgrade == 3) {
					buffer.blit(guis2, 216, 148 + falta2, XIni - destWbox2 + Faux21, YIni + Faux22 + Hfurn3b, 22, falta3,
							destWFaux2, Hfurn3, 10, false);
				}
			}
		}
	}
}
