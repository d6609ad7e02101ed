/*
 * Replaces RigidBody's step with one that ignores terrain and vertical force. Only damping, the
 * horizontal force and the current velocity move the body.
 */
package com.weldalia;

public class debugRigidBody extends RigidBody {


	public debugRigidBody(float mass, MotionState motionState, CollisionShape shape, float restitution) {
		super(mass, motionState, shape, restitution);
	}

	@Override
	public void stepDinamico(float timeStep) {
		bateu_chao = false;

		// Doubled as in the base step: with vel.x 2, Ax 4 and timeStep 0.5, t becomes 1, so pos.x
		// grows by 2+2=4 and vel.x becomes 6.
		timeStep *= 2f;
		float oldpos_x,oldpos_y;
		float oldvel_x,oldvel_y;
		
		// With linearDamping 0.1 and a doubled step of 1, each axis velocity is scaled by 0.9.
		vel.x *= (float) Math.pow(1f-linearDamping, timeStep);
		vel.y *= (float) Math.pow(1f-linearDamping, timeStep);
		
		/* LINEAR ACELERACAO (sem aceleracao em y no debug) */
		float Ax = forca.x*invmass;
		// Ay is always zero, so vel.y changes only by damping and the bounces below.
		float Ay = invmass*0f;
		
		/* VELOCIDADE                ## vel + Ax*t*/
		oldvel_x = vel.x;
		vel.x += Ax*timeStep;
		if (vel.x < -100)
			vel.x = -100;
		
		/* LINEAR POSICAO		#pos + vel*t + Ax*t^2 *1/2*/
		oldpos_x = pos.x;
		pos.x = oldvel_x*timeStep + oldpos_x + Ax*.5f*timeStep*timeStep; 
		
		// The fixed 10000 bounds take the place of terrain distances, so they act only on a shift
		// of 10000 or more in one step.
		if (pos.x-oldpos_x >= 10000){
			pos.x = oldpos_x+10000;
			vel.x = 0;
		}
		if (oldpos_x-pos.x >= 10000){
			pos.x = oldpos_x-10000;
			vel.x = 0;
		}
		
		oldvel_y = vel.y;
		vel.y += Ay*timeStep;
		if (vel.y < -100)
			vel.y = -100;
		
		oldpos_y = pos.y;
		pos.y = oldvel_y*timeStep + oldpos_y + Ay*.5f*timeStep*timeStep;
		
		if (oldpos_y - pos.y>= 10000){
			pos.y = oldpos_y-10000;
			
			vanty = vel.y; //do caso "bateu o chao"
			// Stricter than the base step's -10 threshold.
			if (vanty <= -50) //à velocidade mínia para considerar que bateu o chao
				bateu_chao = true;
			
			vel.y = -restitution*oldvel_y;
			
			if (vel.y <= .1f && vel.y >= -.1f)
				vel.y = 0;
		}
		
		if (pos.y-oldpos_y >= 10000){
			pos.y = oldpos_y+10000;
			vel.y = -restitution*oldvel_y;
			if (vel.y <= .1f && vel.y >= -.1f)
				vel.y = 0;
		}
		
		worldt.set(pos.x, pos.y);
	}
	
}
