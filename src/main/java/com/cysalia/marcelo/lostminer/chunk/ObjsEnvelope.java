/*
 * Holds five Object3D references, four boolean flags named after four of them, polygon ids and a
 * MyObject3D grid; it has no methods.
 */
package com.cysalia.marcelo.lostminer.chunk;

import com.cysalia.marcelo.lostminer.utils.MyObject3D;
import com.threed.jpct.Object3D;

public class ObjsEnvelope {
	
	public Object3D obj_fundo,obj_meio,obj_frente,obj_grama,obj_water;
	
	public int[] id_polys;
	
	public MyObject3D[][] objs3D;//Só usar isso pros objetos desse aqui
	
	public int keyWater = -1;
	
	public boolean obj_fundo_sujo = false;
	public boolean obj_meio_sujo = false;
	public boolean obj_frente_sujo = false;
	
	public boolean obj_grama_sujo = false;
	
	

}
