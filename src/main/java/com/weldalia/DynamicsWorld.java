package com.weldalia;

/**
 * Keeps the registered RigidBodies. Each step moves the active ones with stepDinamico and hands the
 * new position to their MotionState. Bodies without a motion state (mass 0) never move. One world
 * lives as long as the process: PoolMobs registers its physics mobs once and keeps them.
 */
public class DynamicsWorld {
	private RigidBody[] bodies = new RigidBody[64];
	private int nbodies = 0;
	
	public void addRigidBody(RigidBody body){
		if (body == null)
			return;
		for (int i = 0; i < nbodies; i++)
			if (bodies[i] == body)
				return;
		if (nbodies == bodies.length){
			RigidBody[] aux = new RigidBody[nbodies*2];
			System.arraycopy(bodies, 0, aux, 0, nbodies);
			bodies = aux;
		}
		bodies[nbodies++] = body;
	}
	
	public void removeRigidBody(RigidBody body){
		for (int i = 0; i < nbodies; i++){
			if (bodies[i] == body){
				nbodies--;
				System.arraycopy(bodies, i+1, bodies, i, nbodies-i);
				bodies[nbodies] = null;
				return;
			}
		}
	}
	
	/**
	 * dt in seconds (RigidBody doubles it inside stepDinamico).
	 */
	public void step(float dt){
		for (int i = 0; i < nbodies; i++){
			RigidBody b = bodies[i];
			if (!b.ativo || b.motionState == null)
				continue;
			b.stepDinamico(dt);
			b.motionState.setWorldTransform(b.worldt.x, b.worldt.y);
		}
	}
}
