package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

/**
 * Static state of a single 12-slot page; slot 4 holds the item being sold.
 */
public class ShopManager {
	
	private static int[] pagina=new int[12];//só 12 pois so existe 1 livro!
	private static int[] quantidade=new int[12];//só 12 pois so existe 1 livro!
	private static boolean[] pagina_aux=new boolean[12];//isBlock??
	private static int[] durabilidade = new int[12];
	
	/**
	 * array de ponteiros para os books que estão abertos
	 */
	private static Book[] books = new Book[12];

	/**
	 * These getters return the live arrays, so writes by callers change the shop state.
	 */
	public static int[] getIds() {
		return pagina;
	}
	public static int[] getQuantidade() {
		return quantidade;
	}
	public static boolean[] getEhBox() {
		return pagina_aux;
	}
	
	public static int[] getDur() {
		return durabilidade;
	}
	
	/**
	 * array de ponteiros para os books que estão abertos
	 */
	public static Book[] getBooks(){
		return books;
	}

	/**
	 * seta um unico item numa dada posicao do array de itens que é refletido na GUI
	 * @param pos
	 * @param itemid
	 * @param eh_block
	 * @param quant
	 * @param dur
	 * @param book
	 * @return true
	 */
	public static boolean setItem(int pos,int itemid,boolean eh_block,int quant,int dur,Book book){
		// pos must be 0..11. pode_usar_shop follows whichever slot was set last, not only slot 4.
		books[pos] = book;
		
		pagina[pos]=itemid;
		pagina_aux[pos]=eh_block;
		quantidade[pos]=quant;
		durabilidade[pos]=dur;

		//ajustando a função central da shop
		if(OtherTipos.podeVender(itemid,eh_block)){
			MRenderer.gui2.pode_usar_shop=true;
		}else{
			MRenderer.gui2.pode_usar_shop=false;
		}
		
		return true;
	}
	
	public static void usaShop(){
		setItem(4,0,false,0,-1,null);//limpa o item da posicao 4 depois de ser usado
	}
		
	public static void clear(){
		setItem(4,0,false,0,-1,null);//limpa o item da posicao 4
	}

	/**
	 * Only slot 4 is priced.
	 */
	public static int calculaPreco() {
		return OtherTipos.precoToSell(pagina[4],pagina_aux[4],quantidade[4]);
	}
}
