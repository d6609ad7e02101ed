/*
 * Holds one Projetil and the node after it, both set by the constructor; next may be null.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.objs.Projetil;

/**
 * Node of MyProjetilList.
 */
public class MyProjetilNode {
	public Projetil value;
	public MyProjetilNode next;

	public MyProjetilNode(Projetil v, MyProjetilNode n) {
		value = v;
		next = n;
	}
}
