package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.MobsValues;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.utils.DayCycle;
import com.cysalia.marcelo.lostminer.utils.MyLinkedList;

/**
 * Tracks the stable chests currently in view.
 */
public class StableManager {
	
	public static MyLinkedList stables_visiveis = new MyLinkedList();//lista de todos os stables que estao no campo de visão
	private static int quantossAnimais = 6;
	
	private static boolean fezAch1=false;
	private static boolean fezAch2=false;
	
	/**
	 * Caches both achievements so the per-frame checks stop once both are earned.
	 */
	public static void init(){
		fezAch1=Achievements.jaFezO(129);
		fezAch2=Achievements.jaFezO(131);
	}
	
	/**
	 * verifica achievements que necessitam de checagem em campoVisao
	 */
	public static void checkaAchievements(){
		if(!fezAch1 || !fezAch2){
			if(stables_visiveis.size>0){
				stables_visiveis.reset();
				int p;
				for(p=0;p<stables_visiveis.size;p++){
					Bau b=(Bau)stables_visiveis.getNext();
					verificaAchievement(b);
				}
			}
		}
	}
	
	public static void addStable(int itemid,int i,int j) {
		BauManager.addBau(12, i, j);

		addCampoVisao(itemid,i,j,DayCycle.tiques);
		
	}

	/**
	 * @param i
	 * @param j
	 */
	public static void removeStable(int i, int j) {
		Bau p=BauManager.getBau(i,j);
		if(p!=null){
			int tam=p.paginas;
			for(int k=0;k<tam;k++){
				int[] pag=p.paginab;
				int[] quant=p.quantidadeb;
				boolean[] is_block=p.is_block;
				for(int l=0;l<12;l++){//só 12 pois so existe 1 livro!
					if(pag[l]!=0){
						MRenderer.joga_item_no_chao(pag[l],is_block[l],quant[l], -1, null, i, j, true, true);
					}
				}
			}
			BauManager.removeBau(i,j);
			removeuCampoVisao(i,j);
		}
		
	}

	/**
	 * Keeps one entry per (i,j) and checks achievements of listed stables during the scan. A new
	 * entry is first updated with all ticks elapsed since time.
	 */
	public static void addCampoVisao(int itemid, int i,int j, long time){
		Bau b;
		
		stables_visiveis.reset();//procura se n esta na lista faz nada
		for(int k=0;k<stables_visiveis.size;k++){
			b=(Bau)stables_visiveis.getNext();
			
			if(!fezAch1 || !fezAch2){
				verificaAchievement(b);
			}
			
			if(b.i==i && b.j==j){
				return;//se achar nao adiciona e volta...
			}
		}
		
		System.out.println("add stable CampoVisao ");
		
		long tem_passado = (DayCycle.tiques-time);
		System.out.println(tem_passado+" passados");
		
		b=BauManager.getBau(i,j);
		
		if(b!=null){
			stables_visiveis.insert_beginning(b);
			verificaAnimais(b,tem_passado);
		}
		
	}

	/**
	 * 
	 * @param i
	 * @param j
	 * @return true -> se removeu
	 */
	public static boolean removeuCampoVisao(int i,int j){
		System.out.println("remove stable CampoVisao");
		stables_visiveis.reset();//procura se esta na lista tira
		for(int k=0;k<stables_visiveis.size;k++){
			Bau b=(Bau)stables_visiveis.getNext();
			if(b.i==i && b.j==j){
				stables_visiveis.remove_atual();
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Each call counts as one tick for stables with an item in slot 0.
	 */
	public static void verificaStables() {//tbm checa animais stable
		if(stables_visiveis!=null && stables_visiveis.size>0){
			stables_visiveis.reset();
			Bau p=(Bau)stables_visiveis.getNext();
			while(p!=null){				
				int id=p.paginab[0];
				if(p.quantidadeb[0]>0){
					if(id!=0){
						verificaAnimais(p,1);						
					}
				}
				
				Object auxo=stables_visiveis.getNext();
				if(auxo!=null){
					p=(Bau) auxo;					
				}else{
					p=null;
				}
			}
		}
	}

	/**
	 * Scans up to 4 cells each way along row i over fence items, stopping at an empty or non-fence
	 * cell; e.g. fences at j-1 and j-2 and empty at j-3 give esq=j-2. Unlike verificaAnimais,
	 * stable items do not end the span.
	 */
	private static boolean verificaAchievement(Bau p){
		System.out.println("verificaAchievement de couchos...");
		//borda do ramo...
		int id=AllChunks.getItem(p.i,p.j);
		int esq=p.j;//ini
		int dir=p.j;//ini
		int i=p.i;
		boolean fimesq=false;
		boolean fimdir=false;//testar se concluiu esq ou dir
		for(int k=1;k<5;k++){
			if(!fimesq){
				int aux=AllChunks.getItem(i,p.j-k);
				if(aux==0){//achou a borda esq
					fimesq=true;
				}else{
					if(OtherTipos.ehCercado(aux)){
						esq=p.j-k;
					}else{
						fimesq=true;//achou a borda esq
					}
				}
			}
			if(!fimdir){
				int aux=AllChunks.getItem(i,p.j+k);
				if(aux==0){//achou a borda dir
					fimdir=true;
				}else{
					if(OtherTipos.ehCercado(aux)){
						dir=p.j+k;
					}else{
						fimdir=true;//achou a borda dir
					}
				}
			}
			if(fimesq && fimdir){
				break;//achou as bordas...
			}
		}
		
		// animais is indexed 0..5 in the order given by InvertArrayAux.
		int animais[]=MRenderer.mm.temMobAnimalRedondeza(i,esq,dir);
		int q_animais_id=0;
		for(int k=0;k<quantossAnimais;k++){
			int animalid=MobsValues.InvertArrayAux(k);
			if(OtherTipos.isAnimalStable(id,animalid)){//soh conta os animais aceitos pelo stable
				int q=animais[k];
				q_animais_id+=q;
			}
		}
		
		if(q_animais_id>0){
			if((OtherTipos.getStableOriginal(id)==561)){
				Achievements.fezO(129);
			}
			if((OtherTipos.getStableOriginal(id)==562)){
				Achievements.fezO(131);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Breeds any accepted kind with at least 2 animals and lets animals eat from slot 0. Always
	 * returns 0.
	 */
	private static int verificaAnimais(Bau p,long tempo) {
		//borda do ramo...
		int id=AllChunks.getItem(p.i,p.j);
		int esq=p.j;//ini
		int dir=p.j;//ini
		int i=p.i;
		boolean fimesq=false;
		boolean fimdir=false;//testar se concluiu esq ou dir
		for(int k=1;k<5;k++){
			if(!fimesq){
				int aux=AllChunks.getItem(i,p.j-k);
				if(aux==0){//achou a borda esq
					fimesq=true;
				}else{
					if(OtherTipos.ehCercado(aux) && !OtherTipos.ehStable(aux)){
						esq=p.j-k;
					}else{
						fimesq=true;//achou a borda esq
					}
				}
			}
			if(!fimdir){
				int aux=AllChunks.getItem(i,p.j+k);
				if(aux==0){//achou a borda dir
					fimdir=true;
				}else{
					if(OtherTipos.ehCercado(aux) && !OtherTipos.ehStable(aux)){//stable n é coberto-stable
						dir=p.j+k;
					}else{
						fimdir=true;//achou a borda dir
					}
				}
			}
			if(fimesq && fimdir){
				break;//achou as bordas...
			}
		}
		
		int larg = dir-esq+1;
		int animais[]=MRenderer.mm.temMobAnimalRedondeza(i,esq,dir);
		int q_animais_id=0;
		for(int k=0;k<quantossAnimais;k++){
			int animalid=MobsValues.InvertArrayAux(k);
			if(OtherTipos.isAnimalStable(id,animalid)){//soh conta os animais aceitos pelo stable
				int q=animais[k];
				q_animais_id+=q;
				if(q>=2){
					MRenderer.mm.regraReproducao2(animalid,i,p.j,q,tempo,larg);
				}
			}
		}
		
		//somar tempo e ver se come os bixos...
		float chance_come=(tempo*4.0f)/24.0f;
		if(q_animais_id==1){
			chance_come*=2;
		}
		
		if(chance_come>=1){
			chance_come=1;
		}
		
		int comeram=0;
		
		for(int k=0;k<q_animais_id;k++){
			if(((float) Math.random())<=chance_come){
				comeram++;
			}
		}
		
		if(comeram>64){
			comeram=64;//max...
		}
		
		if(comeram>0){
			animalUsou(p,comeram);
		}
		
		
		return 0;
	}
	
	/**
	 * Slot 0 drops by comeram, never below 0. When it empties, the slot is cleared and the object
	 * becomes the getStable(...,false) variant.
	 */
	private static void animalUsou(Bau p, int comeram) {
		System.out.println("animais comeram "+comeram+"fenos em "+p.j);
		
		int id=p.paginab[0];
		int quant=p.quantidadeb[0];
		int rem=quant-comeram;
		if(rem<0){
			rem=0;
		}
		if(rem==0){//nao ta servindo mais
			if(quant>0){
				BauManager.setItemDirect(p,0,0,false,0,-1,null,0);
				int itemid=AllChunks.getItem(p.i,p.j);
				MRenderer.refactObj(p.i, p.j, OtherTipos.getStable(OtherTipos.getStableOriginal(itemid), false));
			}
		}else{
			BauManager.setItemDirect(p,0,id,false,rem,-1,null,0);
		}
		
	}
	
	/**
	 * Clears the view list and the flags; init must run again before the next game.
	 */
	public static void exit() {
		if(stables_visiveis!=null){
			stables_visiveis.clear();
		}
		fezAch1=false;
		fezAch2=false;
	}

}
