/*
 * Keeps a 16-slot item inventory as parallel arrays indexed by slot: item type, an auxiliary flag,
 * a stack count capped at 64, durability and an optional Book. A slot counts as empty when its
 * type is 0 or its count is at most 0, and clear, freeSlot and setItem reset slots to type 0,
 * count 0, durability -1. joga_inventario adds items by first topping up matching stacks when
 * stacking is allowed, then filling empty slots. temespaco_inventario walks the same way without
 * writing, to tell whether the items would fit. Both return the shared static array res_invent,
 * whose slot 0 is 1 for success or 0 for failure and whose slot 1 is the leftover quantity.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;

public class Inventory {

	/**
	 * Shared by every instance, so each call overwrites the previous result.
	 */
	private static int[] res_invent=new int[2];
	public int[] pagina=new int[16];
	public boolean[] pagina_aux=new boolean[16];
	public int[] quantidade=new int[16];
	public int[] durabilidade=new int[16];
	public Book[] book=new Book[16];
	
	public Inventory () {
		for (int i=0;i<16;i++) {
			pagina[i]=0;
			pagina_aux[i]=false;
			quantidade[i]=0;
			durabilidade[i]=-1;
			book[i]=null;
		}
	}
	
	public void clear(){
		for (int i=0;i<16;i++) {
			pagina[i]=0;
			pagina_aux[i]=false;
			quantidade[i]=0;
			durabilidade[i]=-1;
			book[i]=null;
		}
	}
	
	public void setItem(int i,int t_pagina,boolean t_aux,int quant,int dur,Book bookW) {
		
		if (quant>0) {
			// Type 0 means no item, so the count is forced to 0 as well.
			if (t_pagina==0) {
				pagina[i]=0;
				pagina_aux[i]=false;
				quantidade[i]=0;
				durabilidade[i]=-1;
				book[i]=null;
				quant=0;
			}
			
			int m=64;
			// Larger counts are clipped, not split: asking for 70 stores 64.
			if (quant>=m) {
				quantidade[i]=m;
			} else {
				quantidade[i]=quant;
			}
			book[i]=bookW;
			pagina[i]=t_pagina;
			pagina_aux[i]=t_aux;
			
			// Durability is kept only for non-aux items for which OtherTipos.maxGastavel does not
			// return -1.
			if (pagina_aux[i]) {
				durabilidade[i]=-1;
			} else if (OtherTipos.maxGastavel(t_pagina,false)==-1) {
				durabilidade[i]=-1;
			} else {
				durabilidade[i]=dur;
			}
			
			
		} else {
			pagina[i]=0;
			pagina_aux[i]=false;
			quantidade[i]=0;
			durabilidade[i]=-1;
			book[i]=null;
		}
	}
	
	public int[] joga_inventario(int quant,int t_pagina,boolean t_aux,boolean tem_p_empilhar,int selecionado,Book bookW) {
		
		res_invent[1]=quant;
		int m=64;
		int p_livre=-1;
		boolean tem_p_livre=false;
		if (tem_p_empilhar==false) {
			for (int i=0;i<=15;i++) {
				if (pagina[i]==0 || quantidade[i]<=0) {
					p_livre=i;
					break;
				}
			}
		} else {
			for (int i=0;i<=15;i++) { 
				if ((pagina[i]==0 || quantidade[i]<=0) && p_livre==-1) {
					p_livre=i;
				}
				if (quantidade[i]>0) {
					if (pagina[i]==t_pagina && pagina_aux[i]==t_aux) {
						
						// Example: a stack of 60 plus 10 gives 70, which is over 64, so the stack
						// is filled to 64, quant drops to 6 and the search goes on.
						if (quantidade[i]+quant<=m) {
							setItem(i,t_pagina,t_aux,quantidade[i]+quant,-1,bookW);
							tem_p_livre=true;
							break;
						} else {
							quant-=(m-quantidade[i]);
							setItem(i,t_pagina,t_aux,m,-1,bookW);
						}
					}
				}
			}
		}
		
		if (tem_p_livre) {
			res_invent[0]=1;
			return res_invent;
		}
		
		// There is no empty slot, so the quantity left after topping up stacks is reported back.
		if (p_livre==-1) {
			res_invent[0]=0;
			res_invent[1]=quant;
			return res_invent;
		}
		
		if (quant<=m) {
			pagina[p_livre]=0;
			quantidade[p_livre]=0;
			setItem(p_livre,t_pagina,t_aux,quant,selecionado,bookW);
			res_invent[0]=1;
			return res_invent;
		}else{
			setItem(p_livre,t_pagina,t_aux,m,selecionado,bookW);
			quant-=m;
		}
			

		
		// Any amount still above 64 spills into further empty slots, 64 at a time.
		for (int i=0;i<=15;i++) { 
			if (pagina[i]==0 || quantidade[i]<=0) {
				if (quant<=m) {
					setItem(i,t_pagina,t_aux,quant,selecionado,bookW);
					res_invent[0]=1;
					return res_invent;
				}else{
					setItem(i,t_pagina,t_aux,m,selecionado,bookW);
					quant-=m;
				}
			}
		}
		
		res_invent[0]=0;
		res_invent[1]=quant;
		return res_invent;
	}
	
	public int[] temespaco_inventario(int quant,int t_pagina,boolean t_aux,boolean tem_p_empilhar,Book bookW) {
		
		res_invent[1]=quant;
		int m=64;
		int p_livre=-1;
		boolean tem_p_livre=false;
	
		if (tem_p_empilhar==false) {
			for (int i=0;i<=15;i++) {
				if (pagina[i]==0 || quantidade[i]<=0) {
					p_livre=i;
					break;
				}
			}
		} else {
			for (int i=0;i<=15;i++) { 
				if ((pagina[i]==0 || quantidade[i]<=0) && p_livre==-1) {
					p_livre=i;
				}
				if (quantidade[i]>0) {
					if (pagina[i]==t_pagina && pagina_aux[i]==t_aux) {
						
						if (quantidade[i]+quant<=m) {
							tem_p_livre=true;
							break;
						} else {
							quant-=(m-quantidade[i]);
						}
					}
				}
			}
		}
		
		if (tem_p_livre) {
			res_invent[0]=1;
			return res_invent;
		}
		
		if (p_livre==-1) {
			res_invent[0]=0;
			res_invent[1]=quant;
			return res_invent;
		}
		
		if (quant<=m) {
			res_invent[0]=1;
			return res_invent;
		}else{
			quant-=m;
		}
			
		for (int i=0;i<=15;i++) { 
			// Nothing was written to p_livre, so it is skipped here to avoid counting it twice.
			if (i!=p_livre && (pagina[i]==0 || quantidade[i]<=0)) {
				if (quant<=m) {
					res_invent[0]=1;
					return res_invent;
				}else{
					quant-=m;
				}
			}
		}
		
		res_invent[0]=0;
		res_invent[1]=quant;
		return res_invent;
	}
	
	public void freeSlot(int i) {
		pagina[i]=0;
		pagina_aux[i]=false;
		quantidade[i]=0;
		durabilidade[i]=-1;
		book[i]=null;
	}
	
	public void subtractItem(int i,int value) {
		// When the count reaches 0 or goes below it, the whole slot is reset.
		quantidade[i]-=value;
		if (quantidade[i]<=0) freeSlot(i);
	}
	
}
