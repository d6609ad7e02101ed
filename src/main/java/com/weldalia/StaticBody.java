/*
 * Holds a fixed terrain body's position, size and restitution for RigidBody.stepDinamico, which
 * reads pos, tam and ativo of each entry and skips inactive ones. Position is kept twice, in pos
 * and worldt, and each mover updates both.
 */
package com.weldalia;

import com.threed.jpct.SimpleVector;

public class StaticBody {
	public SimpleVector pos = new SimpleVector(0,0,0);
	public boolean ativo = false;
	public float tam;
	public Transform worldt;
	public float restitution;
	
	/**
	 * mass is not stored; only the shape's tam and the restitution are kept.
	 */
	public StaticBody (float mass, CollisionShape shape, float restitution){
		tam = shape.tam;
		worldt = new Transform();
		worldt.set(pos.x, pos.y);
		
		this.restitution = restitution;
	}

	public void translate(float x, float y){
		pos.x+=x;
		pos.y+=y;
		
	worldt.set(pos.x,pos.y);
	}
		
	public Transform getWorldTransform(Transform worldTransform){
		worldTransform.set(worldt);
		return worldTransform;
	}
	
	/**
	 * wants true also switches the body on; false leaves ativo unchanged.
	 */
	public void setWorldTransform(Transform worldt,boolean wants){
		this.worldt.set(worldt);
		pos.x = this.worldt.x;
		pos.y = this.worldt.y;
		pos.z = 0f;
		if (wants)
			ativo = true;
	}
	
	public void dispose(){
		worldt.dispose();
		worldt = null;
		pos = null;
	}
	
	public void ativa(){
		ativo = true;
	}
	
	public void desativa(){
		if (ativo){
			ativo = false;
		}
	}
	
}
