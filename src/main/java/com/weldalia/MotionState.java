package com.weldalia;

/**
 * Receives the body's position after each step of DynamicsWorld (physics y, x as given).
 */
public abstract class MotionState {
	
	public abstract Transform getWorldTransform(Transform worldTransform);
	
	public abstract void setWorldTransform(float x, float y);
	
}
