/*
 * Singly linked node: a Mob in value, the following node in next.
 */
package com.cysalia.marcelo.lostminer.mobs.poolmobs;

import com.cysalia.marcelo.lostminer.mobs.Mob;

/**
 * Node of LinkedRBList.
 */
public class LinkedRBNode {
	public Mob value;
	public LinkedRBNode next;

	public LinkedRBNode(Mob v, LinkedRBNode n) {
		value = v;
		next = n;
	}
}
