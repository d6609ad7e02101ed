/*
 * Keeps the armor animations for a character model, one dummy jPCT parent object and one animation
 * map for each head, tronco and calca variant, plus an array of extra head variants. The
 * constructor fills the arrays and the tronco5 pair, while the other pairs are created where they
 * are declared. addAnim sends each BaseAnim by tipo and qual to one pair. It hides the animation's
 * sprites, attaches them as children of that parent object and stores the animation under its
 * nome.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.BaseAnim;
import com.threed.jpct.Object3D;

import java.util.HashMap;

public class Armors {
	/**
	 * Sets the length of both extras arrays, so head qual codes 5 through 13 land in them;
	 * changing it moves the top of that range.
	 */
	private int nheadextras = 9;
	
	/**
	 * In each obj_/map pair, the dummy object is the parent of the animation sprites, and the map
	 * holds the same animations keyed by nome.
	 */
	public Object3D obj_headmh=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> headmh=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head0=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head0=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco0=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco0=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca0=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca0=new HashMap<Integer, BaseAnim>();
	
	
	public Object3D obj_head1=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head1=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco1=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco1=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca1=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca1=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head2=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head2=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco2=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco2=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca2=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca2=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head3=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head3=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco3=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco3=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca3=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca3=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head3b=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head3b=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco3b=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco3b=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca3b=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca3b=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head3c=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head3c=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco3c=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco3c=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca3c=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca3c=new HashMap<Integer, BaseAnim>();
	
	public Object3D obj_head4=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> head4=new HashMap<Integer, BaseAnim>();
	public Object3D obj_tronco4=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> tronco4=new HashMap<Integer, BaseAnim>();
	public Object3D obj_calca4=Object3D.createDummyObj();
	public HashMap<Integer, BaseAnim> calca4=new HashMap<Integer, BaseAnim>();

	/**
	 * Parallel arrays: index i in both belongs to the same extra head, reached through head qual
	 * i+5.
	 */
	public Object3D[] obj_heads_extras;
	public HashMap<Integer, BaseAnim>[] heads_extras;
	
	/**
	 * The only tronco slot reached by qual 5, filled in the constructor rather than where it is
	 * declared.
	 */
	public Object3D obj_tronco5;
	public HashMap<Integer, BaseAnim> tronco5;
	
	
	public Armors(){
		obj_heads_extras=new Object3D[nheadextras];
		// A raw HashMap array, because Java cannot create an array of a generic type, so the
		// assignment is unchecked.
		heads_extras = new HashMap[nheadextras];
		
		for(int i=0;i<nheadextras;i++){
			obj_heads_extras[i]=Object3D.createDummyObj();
			heads_extras[i]=new HashMap<Integer, BaseAnim>();
		}
		obj_tronco5=Object3D.createDummyObj();
		tronco5=new HashMap<Integer, BaseAnim>();
	}	
	
	/**
	 * qual must be one of the codes listed for the chosen tipo, because the target locals start as
	 * null and are dereferenced further down.
	 */
	public void addAnim(BaseAnim anim, int tipo, int qual){
		Object3D obj_head=null;HashMap<Integer, BaseAnim> head=null;
		if(tipo==1){//head
			if(qual==1){
				head=head1;
				obj_head=obj_head1;
			}
			if(qual==2){head=head2;obj_head=obj_head2;}
			if(qual==3){head=head3;obj_head=obj_head3;}
			if(qual==16){head=head3b;obj_head=obj_head3b;}
			if(qual==17){head=head3c;obj_head=obj_head3c;}
			if(qual==4){head=head4;obj_head=obj_head4;}
			if(qual==14){head=head0;obj_head=obj_head0;}
			if(qual==15){head=headmh;obj_head=obj_headmh;}

			// The range 5..13 does not overlap the fixed codes 1-4 and 14-17, so this check never
			// competes with them; for example, qual 7 selects heads_extras[2].
			if((qual >= 5) && (qual < 5 + heads_extras.length)){
				head = heads_extras[qual - 5];
				obj_head = obj_heads_extras[qual - 5];
			}
			
			// Only the first anim.steps sprites are attached, each hidden, and as children they
			// move with the parent object.
			for(int i=0;i<anim.steps;i++){
				anim.sprites[i].setVisibility(false);
				obj_head.addChild(anim.sprites[i]);
			}
			
			// A second animation with the same nome replaces the map entry, but its earlier
			// sprites stay attached as children.
			head.put(anim.nome, anim);
		}
		if(tipo==2){//tronco
			HashMap<Integer, BaseAnim> tronco=null;
			Object3D obj_tronco=null;
			if(qual==1){tronco=tronco1;obj_tronco=obj_tronco1;}
			if(qual==2){tronco=tronco2;obj_tronco=obj_tronco2;}
			if(qual==3){tronco=tronco3;obj_tronco=obj_tronco3;}
			if(qual==16){tronco=tronco3b;obj_tronco=obj_tronco3b;}
			if(qual==17){tronco=tronco3c;obj_tronco=obj_tronco3c;}
			if(qual==4){tronco=tronco4;obj_tronco=obj_tronco4;}
			// For tronco, qual 5 selects tronco5, while for head the same code picks the first
			// extra head.
			if(qual==5){tronco=tronco5;obj_tronco=obj_tronco5;}
			if(qual==14){tronco=tronco0;obj_tronco=obj_tronco0;}
			
			for(int i=0;i<anim.steps;i++){
				anim.sprites[i].setVisibility(false);
				obj_tronco.addChild(anim.sprites[i]);
			}
			tronco.put(anim.nome, anim);
		}
		if(tipo==3){//calca
			HashMap<Integer, BaseAnim> calca=null;
			Object3D obj_calca=null;
			if(qual==1){calca=calca1;obj_calca=obj_calca1;}
			if(qual==2){calca=calca2;obj_calca=obj_calca2;}
			if(qual==3){calca=calca3;obj_calca=obj_calca3;}
			if(qual==16){calca=calca3b;obj_calca=obj_calca3b;}
			if(qual==17){calca=calca3c;obj_calca=obj_calca3c;}
			if(qual==4){calca=calca4;obj_calca=obj_calca4;}
			if(qual==14){calca=calca0;obj_calca=obj_calca0;}
			
			// Same pattern as head: hide each step sprite, parent it to the chosen calca object,
			// then store it by nome.
			for(int i=0;i<anim.steps;i++){
				anim.sprites[i].setVisibility(false);
				obj_calca.addChild(anim.sprites[i]);
			}
			calca.put(anim.nome,anim);
		}
	}
}
