/*
 * Mirrors remote dropped-item events in the renderer's visible_dps list: spawning an item from the
 * pool, changing its count, removing it, or moving it into the inventory. An item is identified by
 * owner id, item id and box flag together. Every lookup goes through getDP1, which leaves the list
 * cursor reset.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.GameConfigs;
import com.cysalia.marcelo.lostminer.itens.Book;
import com.cysalia.marcelo.lostminer.itens.DroppedItem;
import com.cysalia.marcelo.lostminer.itens.PoolObjs;

public class OtherFuncs {

	/**
	 * Nothing is spawned when id_item_dp is 0 or tanto is not positive, although the Book is still
	 * built from livro_txt in that case.
	 */
	public static void joga_item_no_chao(int idd, int id_item_dp, boolean eh_box, int tanto, int durabilidade,
			String livro_txt, float x, float y, boolean forca_gravidade, boolean forca_explodir, float forcaexplodir) {
		DroppedItem dp = null;
		Book b = null;
		if (livro_txt != null)
			b = new Book(livro_txt);

		MRenderer.visible_dps.reset();
		{
			if (id_item_dp != 0 && tanto > 0) {

				dp = PoolObjs.getObj(id_item_dp, eh_box, MRenderer.world);
				
				dp.MYID = idd;

				dp.translate(x, y);

				// Cell indices come from dividing the position by 10 and then by 4, truncating
				// each time; for example x = 85 gives 8 and then column 2.
				dp.I = (int) (y / 10) / 4;
				dp.J = (int) (x /10) / 4;

				dp.quantidade = tanto;
				dp.durabilidade = durabilidade;
				
				dp.book = b;

				dp.playerpodepegarlogo = true;

	            // Without forced gravity, the item's timer starts 4 short of TEMPO_TO_DECAY_ITENS.
	            if (forca_gravidade == false)
	            {
	            	dp.dt_aux = GameConfigs.TEMPO_TO_DECAY_ITENS - 4;
	            }
	            if (forca_explodir)
	            {
	            	dp.explode(forcaexplodir);
	            }
				
				MRenderer.visible_dps.insert_beginning(dp);
			}
		}
		MRenderer.visible_dps.reset();

	}

	/**
	 * Overwrites the count of a matching dropped item; an absent item is ignored.
	 */
	public static void setQuant(int idd, int id_item_dp, boolean eh_box, int tanto) {
		DroppedItem dp = getDP1(idd, id_item_dp, eh_box, false);
		if (dp != null)
		{
			dp.quantidade = tanto;
		}
		
	}

	/**
	 * Walks exactly size nodes from the head and returns the first item whose owner, item id and
	 * box flag all match, optionally unlinking it; otherwise returns null.
	 */
	public static DroppedItem getDP1(int idd, int id_item_dp, boolean eh_box, boolean remove) {
    	MRenderer.visible_dps.reset();
    	for (int n=0;n<(MRenderer.visible_dps.size); n++) {
    		DroppedItem dp1 = (DroppedItem) MRenderer.visible_dps.getNext();

    		if (dp1.MYID == idd && dp1.id_item == id_item_dp && dp1.eh_box == eh_box) {
    			if (remove)
    				MRenderer.visible_dps.remove_atual();
    			
    			MRenderer.visible_dps.reset();
    			return dp1;
    		}
    	}
		
    	MRenderer.visible_dps.reset();
		return null;
	}

	public static void clearDP(int idd, int id_item_dp, boolean eh_box) {
		DroppedItem dp = getDP1(idd, id_item_dp, eh_box, true);
		if (dp != null) 
		{
			PoolObjs.freeObj(dp);
		}
		
	}

	/**
	 * The item's count, durability and book go to joga_invetario, then its object is returned to
	 * the pool.
	 */
	public static void pegaDP(int idd, int id_item_dp, boolean eh_box) {
		DroppedItem dp1 = getDP1(idd, id_item_dp, eh_box, true);
		if (dp1 != null)
		{
			MRenderer.joga_invetario(dp1.id_item, dp1.quantidade, dp1.eh_box, false, false, dp1.durabilidade, -1, -1, -1, -1, dp1, dp1.book, true);		
			PoolObjs.freeObj(dp1);
		}
	}

}
