/*
 * Stores a 2D position as two floats, copied by value through set.
 */
package com.weldalia;

public class Transform {
	
	public float x;
	public float y;
	
	public Transform(){};
	/**
	 * Copies x and y from the given transform.
	 */
	public Transform(Transform transform){
		this.set(transform);
	}
	
	public void set(Transform transform){
		this.x = transform.x;
		this.y = transform.y;
	}
	
	public void setIdentity(){
		this.x = 0;
		this.y = 0;
	}
	
	public void set(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	public void dispose(){
		
	}
	
}
