/*
 * Singly linked node: one BaseMob in value and the following node in next, both given to the
 * constructor.
 */
package com.cysalia.marcelo.lostminer.mobs.poolmobs;

import com.cysalia.marcelo.lostminer.mobs.tiposmobs.BaseMob;

/**
 * Node of LinkedBaseMobList.
 */
public class LinkedBaseMobNode {
	public BaseMob value;
	public LinkedBaseMobNode next;

	public LinkedBaseMobNode(BaseMob v, LinkedBaseMobNode n) {
		value = v;
		next = n;
	}
}
