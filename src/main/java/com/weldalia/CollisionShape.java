package com.weldalia;

/**
 * Shape handed to RigidBody and StaticBody: sphere tells a circle (SphereShape) from a square block
 * (BoxShape), and tam is the circle's radius or the block's half side.
 */
public class CollisionShape {
	public boolean sphere;
	public float tam;
}
