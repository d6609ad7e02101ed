/*
 * Sets up a collision shape as a sphere of size tam.
 */
package com.weldalia;

public class SphereShape extends CollisionShape {
	
	public SphereShape(float tam){
		this.sphere = true;
		this.tam = tam;
	}

}
