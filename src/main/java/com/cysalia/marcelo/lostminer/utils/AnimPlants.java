/*
 * Drives two animation queues of Planta objects, each kept as parallel lists aligned by index.
 * Swaying plants rock about Z between ±0.1 and then stop. Falling plants tip about X with growing
 * speed until 1.57, then go back to the pool. Adding to either queue sets tem_objeto_pra_animar,
 * and anima clears it once both queues are empty. dropaItem throttles harvest drops per cell with
 * tick stamps and a random arming step.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.itens.PoolPlants;
import com.cysalia.marcelo.lostminer.objs.Planta;

import java.util.ArrayList;

public class AnimPlants {
	public static boolean tem_objeto_pra_animar=false;
	/**
	 * These three value lists run parallel to the sway queue by index. They hold the current
	 * angle, a speed that is multiplied by deltaTime and flips sign at each end, and the number of
	 * ends reached so far.
	 */
	public static ArrayList<Planta> anim_balanca = new ArrayList<Planta>();
	public static ArrayList<Float> anim_balanca_values=new ArrayList<Float>();
	public static ArrayList<Integer> anim_balanca_values2=new ArrayList<Integer>();
	public static ArrayList<Integer> anim_balanca_values3=new ArrayList<Integer>();
	private static int dir=2;
	
	public static ArrayList<Planta> anim_queda = new ArrayList<Planta>();
	public static ArrayList<Float> anim_queda_values=new ArrayList<Float>();
	
	private static int last_i=-1;
	private static int last_j=-1;
	
	/**
	 * Scratch list of indices to remove, reused by both queues.
	 */
	private static ArrayList<Integer> indices=new ArrayList<Integer>();
	
	public static void anima(float deltaTime, PoolPlants plants){
		boolean exibe=false;
		if (anim_balanca.size()>0){
			exibe=true;
			int i=0;
			for(Planta o:anim_balanca){
				o.clearRotation();
				
				float rot=anim_balanca_values.get(i);
				int rot2=anim_balanca_values2.get(i);
				int rot3=anim_balanca_values3.get(i);
				rot=rot+rot2*deltaTime;
				o.rotateZ(rot);
				anim_balanca_values.set(i,rot);
				
				// Trace with dir 2: the angle reaches +0.1 (count goes 0 to 1, reverse), then -0.1
				// (1 to 2, reverse), then +0.1 with count 2. At that point the plant is queued for
				// removal after three ends.
				if(rot>= 0.1f || rot<=-0.1f){
					
					if(rot3>1){
						
						indices.add(i);
						o.clearRotation();
					}else{
						rot3++;
						anim_balanca_values3.set(i,rot3);
						anim_balanca_values2.set(i,rot2*-1);
					}
					
					
				}
					
				i++;
				
			}
			
			if(indices.size()>0){
				// Indices are removed from the highest down so the lower ones stay valid, and all
				// four lists drop the same index to stay aligned.
				for(int ind=indices.size()-1;ind>=0;ind--){
					int rm=indices.get(ind);
					
					
					anim_balanca.remove(rm);
					anim_balanca_values.remove(rm);
					anim_balanca_values2.remove(rm);
					anim_balanca_values3.remove(rm);
					
				}
				indices.clear();
			}
		}
		indices.clear();
		
		if (anim_queda.size()>0){
			exibe=true;
			int i=0;
			for(Planta o:anim_queda){
				o.clearRotation();
				
				float rot=anim_queda_values.get(i);
				// The fall accelerates: each frame adds rot*rot/20 plus 2*deltaTime. From 0 with
				// deltaTime 0.05, the angle goes 0.1 and then 0.2005.
				rot=(rot+rot*rot/20)+2*deltaTime;
				o.rotateX(rot);
				anim_queda_values.set(i,rot);
				
				// The plant returns to the pool here but leaves the list only after this loop.
				if(rot>=1.57f){
					indices.add(i);
					o.setSortOffset(o.offset);
					plants.freePlant(o);
				}
					
				i++;
				
			}
			
			if(indices.size()>0){
				for(int ind=indices.size()-1;ind>=0;ind--){
					int rm=indices.get(ind);
					if(rm<anim_queda.size()){
						
						anim_queda.remove(rm);
						anim_queda_values.remove(rm);
					}
				}
				indices.clear();
			}
		}
		
		// The flag drops only on a call that finds both queues empty, which is one frame after the
		// last removal.
		if(!exibe){
			tem_objeto_pra_animar=false;
		}
	}
	
	public static boolean addToBalanca(Planta b,  int sax, int say){
		if (anim_balanca.size()>0){
			for(Planta o:anim_balanca){
				// A plant whose posvetor is == to a queued one is rejected, and the method returns
				// false.
				if (o.posvetor ==  b.posvetor){
					return false;
				}
			}
		}
		anim_balanca.add(b);
		anim_balanca_values.add(0f);
		anim_balanca_values2.add(dir);
		anim_balanca_values3.add(0);
		tem_objeto_pra_animar=true;
		return true;
	}
	public static void addToQueda(Planta b){
		
		if (anim_queda.size()>0){
			for(Planta o:anim_queda){
				if (o.posvetor ==  b.posvetor){
					return;
				}
			}
		}
		
		// This large sort offset lasts while the plant falls; anima replaces it with o.offset when
		// the fall ends.
		b.setSortOffset(2.1E9f);
		
		ManejaEfeitos.destroiPlanta(b.tipo);
		
		anim_queda.add(b);
		anim_queda_values.add(0f);
		tem_objeto_pra_animar=true;
	}
	
	public static void addToQueda(Planta b ,int sax,int say){
		
		if (anim_queda.size()>0){
			for(Planta o:anim_queda){
				if (o.posvetor ==  b.posvetor){
					return;
				}
			}
		}
		
		b.setSortOffset(2.1E9f);		
		ManejaEfeitos.destroiPlantaMultiPlayer(b.tipo, sax, say);
		
		anim_queda.add(b);
		anim_queda_values.add(0f);
		tem_objeto_pra_animar=true;
	}
	
	private static boolean podedropar=false;
	
	/**
	 * A new cell never drops an item. It is stamped in ultima_colheita[ni][nj] with jitter (70%
	 * now, 20% one tick ahead, 10% one tick behind), remembered in last_i/last_j, and armed.
	 */
	public static boolean dropaItem(long[][] ultima_colheita,int ni, int nj, int sax, int say){
		boolean dropa=true;
		if(last_i==sax&&last_j==say){
			long mult=ultima_colheita[ni][nj];
			// On the same cell, at least one tick must pass since the stamp. Then 50% drops only
			// if armed and stamps two ticks ahead, so the next try needs three ticks. Otherwise
			// 20% arms and 30% disarms.
			if(DayCycle.tiques-mult>=1){
				float rand=(float) Math.random();
				if(rand<=0.5f){
					if(podedropar){
						
						
						ultima_colheita[ni][nj]=DayCycle.tiques+2;
						last_i=sax;
						last_j=say;
						podedropar=false;
					}else{
						podedropar=false;
						ultima_colheita[ni][nj]=DayCycle.tiques;
						dropa=false;
					}
				}else if(rand<=0.7f){
					podedropar=true;
					ultima_colheita[ni][nj]=DayCycle.tiques ;
					dropa=false;
				}else{
					podedropar=false;
					ultima_colheita[ni][nj]=DayCycle.tiques ;
					last_i=sax;
					last_j=say;
					dropa=false;
				}
				
			}else{
				dropa=false;
			}
		}else{
			float rand=(float) Math.random();
			if(rand<=0.7f){
				ultima_colheita[ni][nj]=DayCycle.tiques;
			}else if(rand<=0.9f){
				ultima_colheita[ni][nj]=DayCycle.tiques+1;
			}else{
				ultima_colheita[ni][nj]=DayCycle.tiques-1;
			}
			last_i=sax;
			last_j=say;	
			podedropar=true;
			dropa=false;
		}
		return dropa;
		
	}
}
