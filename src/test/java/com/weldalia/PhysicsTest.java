/*
 * Drops a sphere onto three boxes and checks that it settles on top of them. Tracker records the
 * positions the RigidBody reports through setWorldTransform, and each step applies gravity as a
 * force, steps the world and clears the forces.
 */
package com.weldalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhysicsTest {
    static class Tracker extends MotionState {
        float x, y;
        @Override
        public Transform getWorldTransform(Transform t) {
            t.set(x, y);
            return t;
        }

        @Override
        public void setWorldTransform(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    @Test
    public void sphereDroppedOnBlocksComesToRestOnTop() {
        StaticBody[] chao = new StaticBody[3];
        for (int i = 0; i < chao.length; i++) {
            chao[i] = new StaticBody(0, new BoxShape(0.5f), 1f);
            // Offsets -1, 0 and 1 lay the three unit blocks edge to edge, so x = 0.2 falls on the
            // middle one.
            chao[i].translate(i - 1, 0);
            chao[i].ativa();
        }
        Tracker ms = new Tracker();
        RigidBody bola = new RigidBody(1f, ms, new SphereShape(0.5f), 1f);
        bola.setTerreno(chao);
        bola.setPos(0.2f, 6f);
        bola.ativa();
        DynamicsWorld mundo = new DynamicsWorld();
        mundo.addRigidBody(bola);
        for (int i = 0; i < 600; i++) {
            // Gravity is reapplied every step because clearForces drops it; 600 steps of 1/60 s
            // give 10 s to settle.
            bola.applyCentralForce(0, -10f);
            mundo.step(1 / 60f);
            bola.clearForces();
        }
        // block top at 0.5, sphere radius 0.5: the centre rests at 1.0
        assertEquals(1f, ms.y, 0.01f);
        assertEquals(0f, bola.getLinearYVelocity(), 0.01f);
        assertTrue(Math.abs(ms.x - 0.2f) < 0.01f);
    }
}
