package com.cysalia.marcelo.lostminer.utils;

import java.io.Serializable;

import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.DroppedItem;

/**
 * Saved state of one dropped item (itens.DroppedItem): what it is, how many, where it lies and how
 * old it is (dt_aux, seconds towards DroppedItem.time_to_decay). I and J follow from x and y.
 */
public class DPtoSave implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public boolean ehBox;
	public int quant;
	public int dur = -1;
	public Book book = null;
	public float x;
	public float y;
	public float dt_aux = 0;

	public DPtoSave() {
	}

	public DPtoSave(DroppedItem d) {
		id = d.id_item;
		ehBox = d.eh_box;
		quant = d.quantidade;
		dur = d.durabilidade;
		book = d.book;
		x = d.x;
		y = d.y;
		dt_aux = d.dt_aux;
	}

	/**
	 * Puts the saved state back on a DroppedItem taken from PoolObjs.getObj(id, ehBox, world), as
	 * multiplayer.game.OtherFuncs.joga_item_no_chao does for a new drop.
	 */
	public void aplica(DroppedItem d) {
		d.id_item = id;
		d.eh_box = ehBox;
		d.translate(x, y);
		d.I = (int) (y / 10) / 4;
		d.J = (int) (x / 10) / 4;
		d.quantidade = quant;
		d.durabilidade = dur;
		d.book = book;
		d.dt_aux = dt_aux;
		d.playerpodepegarlogo = true;
	}
}
