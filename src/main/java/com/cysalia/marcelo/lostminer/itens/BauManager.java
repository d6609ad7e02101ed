/*
 * Keeps every chest's contents in memory, indexed first by row i and then by column j in mapBaus,
 * plus a separate row of numbered chests stored under linhaBauPig. Each chest holds flat arrays of
 * 12 slots per page, so slot s of page p lives at index 12*p+s. The page getters copy one page
 * into shared static arrays and return those same arrays, so each call overwrites what the last
 * one returned, and setItem also writes the changed slot into them. The setItem variants differ in
 * what they do besides writing the slot: setItem also refreshes the page arrays, setItemDirect
 * broadcasts through a different MultiPlayer call, and setItemMultiPlayer changes only local
 * state.
 */
package com.cysalia.marcelo.lostminer.itens;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.globalvalues.ChunkValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;

public class BauManager {
	
	//ITENS DOS BAUS FICAM NA MEMORIA, POR LINHA E COLUNA
	public static SparseArray <SparseArray <Bau> > mapBaus = new SparseArray<SparseArray<Bau>>();
	
	public static int slotsPpag = 12;
	/**
	 * The extra chests go in a row of mapBaus computed from ChunkValues.MCHUNKS, so ehBauPig can
	 * tell them apart by their i alone.
	 */
	public static int linhaBauPig = 4*ChunkValues.MCHUNKS+10;
	
	/**
	 * Single-page buffers reused by the getters and by setItem; callers must read a result before
	 * the next call replaces it.
	 */
	private static int [] pagina = new int[slotsPpag];
	private static int [] quantidade = new int[slotsPpag];
	private static boolean [] pagina_aux = new boolean[slotsPpag];
	private static int [] durabilidade= new int[slotsPpag];
	private static Book [] books= new Book[slotsPpag];
	
	public static boolean ehBauPig(Bau b){
		return (b.i==linhaBauPig);
	}
	
	/**
	 * Counts the chests stored in the linhaBauPig row, or 0 when that row does not exist yet.
	 */
	public static int getFreePig(){
		SparseArray <Bau> tree = mapBaus.get(linhaBauPig);
		if (tree!=null){
			return tree.size();
		}
		return 0;
	}
	
	/**
	 * Builds a chest whose page count and upgrade flag come from type 12, files it under
	 * (linhaBauPig, idx) and, in multiplayer, announces it.
	 */
	public static Bau addBauPig(int idx){
		
		System.out.println("NOVO BAU PIG EM "+idx);
		Bau bau = new Bau();
		
		int pags=OtherTipos.getBauPags(12);
		int [] id = new int[slotsPpag*pags];
		int [] quantidade= new int [slotsPpag*pags];
		boolean [] is_item= new boolean[slotsPpag*pags];
		
		// The books array starts null and setItem/setItemDirect allocate it only when a slot first
		// receives a book.
		Book[] books = null;
		
		for (int i=0;i<slotsPpag*pags;i++){
			
			id[i]=0;
			quantidade[i]=0;
			is_item[i]=false;
		}
		
		bau.aceita_up=OtherTipos.bauAceitaUp(12);
		bau.paginas=pags;
		bau.paginab=id;
		bau.quantidadeb=quantidade;
		bau.is_block=is_item;
		bau.books=books;
		bau.i=linhaBauPig;
		bau.j=idx;
		
		SparseArray <Bau> tree = mapBaus.get(linhaBauPig);
		if (tree==null){
			tree = new SparseArray <Bau>();
			mapBaus.put(linhaBauPig, tree);
		}
		
		tree.put(idx,bau);
		
		if (MultiPlayer.ehMultiPlayer()){
			MultiPlayer.addPigBau(idx);
		}
		
		
		return bau;
	}
	
	/**
	 * Never returns null: a missing index is created on demand through addBauPig.
	 */
	public static Bau getBauPig(int idx){
		
		Bau b=null;
		
		SparseArray <Bau> tree = mapBaus.get(linhaBauPig);
		if (tree!=null){
			b=tree.get(idx);
		}
		
		if (b==null){
			b=addBauPig(idx);
		}
		
		return b;
	}
	
	/**
	 * Same construction as addBauPig, but with sizing from id_bau, stored at (i, j), and with no
	 * multiplayer message.
	 */
	public static Bau addBau(int id_bau, int i,int j){
		
		
		System.out.println("adicionou bau!");
		Bau bau = new Bau();
		
		int pags=OtherTipos.getBauPags(id_bau);
		int [] id = new int[slotsPpag*pags];
		int [] quantidade= new int [slotsPpag*pags];
		boolean [] is_item= new boolean[slotsPpag*pags];
		
		Book[] books = null;
		
		for (int i_=0;i_<slotsPpag*pags;i_++){
			
			id[i_]=0;
			quantidade[i_]=0;
			is_item[i_]=false;
		}
		
		bau.aceita_up=OtherTipos.bauAceitaUp(id_bau);
		bau.paginas=pags;
		bau.paginab=id;
		bau.quantidadeb=quantidade;
		bau.is_block=is_item;
		bau.books=books;
		bau.i=i;
		bau.j=j;
		
		SparseArray <Bau> tree = mapBaus.get(i);
		if (tree==null){
			tree = new SparseArray <Bau>();
			mapBaus.put(i, tree);
		}
		
		tree.put(j,bau);
		
		
		return bau;
	}
	
	/**
	 * Places one stack in a free slot chosen by getAfreeSlot, on page 0 with that flat index,
	 * using the item's maximum durability as its starting durability.
	 */
	public static void addAItem(Bau bau,int id,boolean is_bloco_,int quant,Book book){
		
		setItem(bau,getAfreeSlot(bau.paginab),id,is_bloco_,quant,OtherTipos.maxGastavel(id, is_bloco_),book,0);
		
	}
	
	/**
	 * A slot counts as free when its id is 0. Returns the first free index found while scanning,
	 * unless a random probe hits a free slot first, in which case that one wins; returns -1 only
	 * when every slot is taken. For example, with 24 slots where only 5 and 17 are free, a probe
	 * landing on 17 before the scan reaches 5 returns 17.
	 */
	private static int getAfreeSlot(int [] paginab){
		
		
		int A_FREE_SLOT=-1;
		int tam=paginab.length;
		
		//a cada passo tambem testa um indice aleatorio; se estiver livre, usa ele
		
		for (int s=0;s<tam;s++){
			
			if (A_FREE_SLOT==-1 && paginab[s]==0){
				A_FREE_SLOT=s;
			}
			
			int num = (int) (tam*Math.random());
			
			// Keeps the random index inside 0..tam-1.
			if (num>=tam){
				num=tam-1;
			}
			
			if (paginab[num]==0){
				A_FREE_SLOT=num;
				break;
			}
			
		}
		
		return A_FREE_SLOT;
	}
	
	public static Bau getBau(int i,int j){
		Bau b=null;
		
		SparseArray <Bau> tree = mapBaus.get(i);
		if (tree!=null){
			b=tree.get(j);
		}
		
		return b;
	}
	
	/**
	 * Deletes only the column entry; the row's SparseArray stays in mapBaus even when it becomes
	 * empty.
	 */
	public static void removeBau(int i,int j){
		SparseArray <Bau> tree = mapBaus.get(i);
		if (tree!=null){
			Bau b=tree.get(j);
			if (b!=null){
				System.out.println("APAGANDO bau aqui!");
				tree.delete(j);
			}
		}
	}
	
	public static int [] getBauIds(Bau bau,int pag){
		
		
		int j=slotsPpag*pag;
		
		for (int i=0;i<slotsPpag;i++){
			pagina[i]=bau.paginab[j+i];
		}
		
		return pagina;
	}
	
	public static int [] getBauQuantidade(Bau bau,int pag){
		
		
		int j=slotsPpag*pag;
		
		for (int i=0;i<slotsPpag;i++){
			
			// quantidadeb holds a count for blocks and for items without durability (maxGastavel
			// == -1), but a durability for items that wear out, so those report a count of 1.
			if (bau.is_block[j+i] || OtherTipos.maxGastavel(bau.paginab[j+i],false)==-1){
				quantidade[i]=bau.quantidadeb[j+i];
			}else{
				quantidade[i]=1;
			}
		}
		
		
		
		return quantidade;
	}
	
	public static boolean [] getBauEhBox(Bau bau,int pag){
		
		int j=slotsPpag*pag;
		
		for (int i=0;i<slotsPpag;i++){
			pagina_aux[i]=bau.is_block[j+i];
		}
		
		return pagina_aux;
	}
	
	/**
	 * Mirror of getBauQuantidade: -1 means no durability, otherwise the stored quantidadeb value
	 * is the durability.
	 */
	public static int [] getBauDur(Bau bau,int pag){
		
		int j=slotsPpag*pag;
		
		for (int i=0;i<slotsPpag;i++){
			
			if (bau.is_block[j+i] || OtherTipos.maxGastavel(bau.paginab[j+i],false)==-1){
				durabilidade[i]=-1;
			}else{
				durabilidade[i]=bau.quantidadeb[j+i];
			}
		}
		
		return durabilidade;
	}
	
	public static Book [] getBauBooks(Bau bau,int pag){
		
		
		int j=slotsPpag*pag;
		
		// When the chest has never held a book, the buffer is cleared so stale books from another
		// chest are not returned.
		if (bau.books!=null){
			for (int i=0;i<slotsPpag;i++){
				books[i]=bau.books[j+i];
			}
		}else{
			for (int i=0;i<slotsPpag;i++){
				books[i]=null;
			}
		}
		
		return books;
	}
	
	/**
	 * Grows the chest by one page, copying existing slots in place and leaving the new page empty;
	 * 2 pages (24 slots) become 3 pages (36 slots), and slot indices keep their meaning.
	 */
	public static void upgradeBau(Bau bau){
		
		int pags=bau.paginas;
		int [] id=bau.paginab;
		int [] quantidade=bau.quantidadeb;
		boolean [] is_block=bau.is_block;
		Book[] books=bau.books;
		boolean temlivros=(books!=null);
		
		
		int tam=pags*slotsPpag;
		int tam_novo=(pags+1)*slotsPpag;
		
		int [] n_id=new int[tam_novo];
		int [] n_quantidade=new int[tam_novo];
		boolean [] n_is_block=new boolean[tam_novo];
		Book[] n_books=null;
		
		if (temlivros){
			n_books=new Book[tam_novo];
		}
		
		for (int i=0;i<tam_novo;i++){
			n_id[i]=0;
			n_quantidade[i]=0;
			n_is_block[i]=false;
		}
		
		for (int i=0;i<tam;i++){
			n_id[i]=id[i];
			n_quantidade[i]=quantidade[i];
			n_is_block[i]=is_block[i];
			if (temlivros){
				n_books[i]=books[i];
			}
		}
		
		bau.paginas=pags+1;
		bau.paginab=n_id;
		bau.quantidadeb=n_quantidade;
		bau.is_block=n_is_block;
		bau.books=n_books;
	}
	
	/**
	 * A quantity of 0 or less empties the slot, while a positive quantity is capped at 64 before
	 * storing, so the byte casts sent over the network stay in range.
	 */
	public static void setItemDirect(Bau b,int id_Slot,int id_item,boolean eh_bloco_,int quantidade,int durabilidade,Book book,int pag) {
		
		int tam_total=b.paginas*slotsPpag;
		int pag_=slotsPpag*pag;
		
		if (quantidade > 0) {
			
			if (quantidade>64){
				quantidade=64;
			}
			
			if (book!=null){
				
				if (b.books==null){
					b.books=new Book[tam_total];
				}
				
				b.books[pag_ + id_Slot]=book;
			}
			b.paginab[pag_ + id_Slot] = id_item;
			b.quantidadeb[pag_ + id_Slot] = quantidade;
			b.is_block[pag_ + id_Slot] = eh_bloco_;
			
			// For wearable items the count just stored is replaced by the durability, matching how
			// getBauDur reads it back.
			if (!eh_bloco_ && OtherTipos.maxGastavel(id_item,false)!=-1){
				b.quantidadeb[pag_ + id_Slot] = durabilidade;
			}
			
			if (MultiPlayer.ehMultiPlayer()){
				// Ordinary chests are addressed by (i, j), the extra chests only by their j index;
				// a slot with a book sends the book message instead of the item message.
				if (!ehBauPig(b)){
					if (book==null){	
						MultiPlayer.setItemDirect(b.i, b.j, (byte)id_Slot, id_item, eh_bloco_, (byte)quantidade,durabilidade,(byte)pag);
					}else{
						MultiPlayer.setBauBookDirect(b.i, b.j, (byte)id_Slot, book, (byte)pag);
					}
				}else{
					if (book==null){
						MultiPlayer.setItemPigBau(b.j, (byte)id_Slot, id_item, eh_bloco_, (byte)quantidade,durabilidade,(byte)pag);
					}else{
						MultiPlayer.setPigBauBook(b.j, (byte)id_Slot, book, (byte)pag);
					}
				}
				
				
			}
		}else{
			
			b.paginab[pag_ + id_Slot] = 0;
			b.quantidadeb[pag_ + id_Slot] = 0;
		
			if (b.books!=null){
				b.books[pag_ + id_Slot]=null;
			}
			
			if (MultiPlayer.ehMultiPlayer()){
				if (!ehBauPig(b)){
					MultiPlayer.freeItemBauDirect(b.i, b.j, (byte)id_Slot,(byte)pag);
				}else{
					MultiPlayer.freeItemPigBau(b.j,(byte)id_Slot,(byte)pag);
				}
			}
		}
	}
	
	/**
	 * Like setItemDirect, but it also writes the slot into the shared page buffers at id_Slot,
	 * whatever page pag is, so a page previously fetched through the getters shows the change.
	 */
	public static void setItem(Bau b,int id_Slot,int id_item,boolean eh_bloco_,int quantidade,int durabilidade,Book book,int pag){
		
		int tam_total=b.paginas*slotsPpag;
		int pag_=slotsPpag*pag;
		
		if (quantidade > 0) {
			
			if (quantidade>64){
				quantidade=64;
			}
			
			if (book!=null){
				
				if (b.books==null){
					b.books=new Book[tam_total];
				}
				
				b.books[pag_ + id_Slot]=book;
			}
			b.paginab[pag_ + id_Slot] = id_item;
			b.quantidadeb[pag_ + id_Slot] = quantidade;
			b.is_block[pag_ + id_Slot] = eh_bloco_;
			
			books[id_Slot]=book;
			pagina[id_Slot]=id_item;
			pagina_aux[id_Slot]=eh_bloco_;
			BauManager.quantidade[id_Slot]=quantidade;
			
			if (eh_bloco_){
				BauManager.durabilidade[id_Slot] = -1;
			}else{
				if (OtherTipos.maxGastavel(id_item,false)==-1){
					BauManager.durabilidade[id_Slot] = -1;
				}else{
					b.quantidadeb[pag_ + id_Slot] = durabilidade;
					BauManager.durabilidade[id_Slot] = durabilidade;
				}
			}
			
			if (MultiPlayer.ehMultiPlayer()){
				if (!ehBauPig(b)){
					if (book==null){	
						MultiPlayer.setItemBau((byte)id_Slot, id_item, eh_bloco_, (byte)quantidade,durabilidade,(byte)pag,b.i, b.j);
					}else{
						MultiPlayer.setBauBook((byte)id_Slot, book, (byte)pag,b.i, b.j);
					}
				}else{
					if (book==null){
						MultiPlayer.setItemPigBau(b.j, (byte)id_Slot, id_item, eh_bloco_, (byte)quantidade,durabilidade,(byte)pag);
					}else{
						MultiPlayer.setPigBauBook(b.j, (byte)id_Slot, book, (byte)pag);
					}
				}
			}
			
			
		} else {
			
			b.paginab[pag_ + id_Slot] = 0;
			b.quantidadeb[pag_ + id_Slot] = 0;
			BauManager.durabilidade[id_Slot] = -1;
			
			books[id_Slot]=null;
			pagina[id_Slot]=0;
			pagina_aux[id_Slot]=false;
			BauManager.quantidade[id_Slot]=0;
			
			if (b.books!=null){
				b.books[pag_ + id_Slot]=null;
			}
			
			if (MultiPlayer.ehMultiPlayer()){
				if (!ehBauPig(b)){
					MultiPlayer.freeItemBau((byte)id_Slot,(byte)pag,b.i, b.j);
				}else{
					MultiPlayer.freeItemPigBau(b.j,(byte)id_Slot,(byte)pag);
				}
			}
		}
	}
	
	/**
	 * Applies a slot change locally with no MultiPlayer call, so a received update is not sent
	 * back out.
	 */
	public static void setItemMultiPlayer(Bau b,int id_Slot,int id_item,boolean eh_bloco_,int quantidade,int durabilidade,Book book,int pag){
		
		int tam_total=b.paginas*slotsPpag;
		int pag_=slotsPpag*pag;
		
		if (quantidade > 0) {
			
			if (quantidade>64){
				quantidade=64;
			}
			
			if (book!=null){
				
				if (b.books==null){
					b.books=new Book[tam_total];
				}
				
				b.books[pag_ + id_Slot]=book;
			}
			
			b.paginab[pag_ + id_Slot] = id_item;
			b.quantidadeb[pag_ + id_Slot] = quantidade;
			b.is_block[pag_ + id_Slot] = eh_bloco_;
			
			
			if (!eh_bloco_ && OtherTipos.maxGastavel(id_item,false)!=-1){
				b.quantidadeb[pag_ + id_Slot] = durabilidade;
			}
			
		} else {
			
			b.paginab[pag_ + id_Slot] = 0;
			b.quantidadeb[pag_ + id_Slot] = 0;
		
			if (b.books!=null){
				b.books[pag_ + id_Slot]=null;
			}
		}
	}

}
