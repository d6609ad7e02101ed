package com.weldalia;

/**
 * A square block spanning pos ± tam on both axes, as StaticBody checks it.
 */
public class BoxShape extends CollisionShape {
	
	public BoxShape(float tam){
		this.sphere = false;
		this.tam = tam;
	}

}
