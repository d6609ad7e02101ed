/*
 * A singly linked list of Projetil values with one built-in cursor: the first getNext after reset
 * starts at the head, each later call advances, and remove_atual unlinks the element under the
 * cursor. New elements are inserted at the head.
 */
package com.cysalia.marcelo.lostminer.utils;

import com.cysalia.marcelo.lostminer.objs.Projetil;

public class MyProjetilList  {

	public int size = 0;
	
	/**
	 * While false, the next getNext returns the head.
	 */
	private boolean percorrendo = false;
	
	private MyProjetilNode rootProj = null;
	private MyProjetilNode atualProj = rootProj;
	private MyProjetilNode atualProj_ant = null;
	
	public MyProjetilList() {
		size = 0;
	}

	public void insert_beginning(Projetil value) {
		rootProj = new MyProjetilNode(value, rootProj);
		size++;
	}

	public void reset() {
		atualProj_ant = null;
		atualProj = rootProj;
		percorrendo = false;
	}
	
	public Object getFirst() {
		if (size > 0)
			return rootProj;

		return null;
	}

	public Projetil getNext() {
		if (size <= 0)
			return null;

		if (percorrendo) {
			if (atualProj != null) {
				atualProj_ant = atualProj;
				atualProj = atualProj.next;
				if (atualProj != null) {
					return atualProj.value;
				}
			}
		} else {
			percorrendo = true;
			atualProj_ant = null;
			atualProj = rootProj;
			if (atualProj != null) {
				return atualProj.value;
			}
		}
		return null;
	}

	public void remove_atual() {
		if (atualProj_ant != null) {
			atualProj_ant.next = atualProj.next;
			// The cursor steps back to the previous node, so the following getNext yields the
			// element after the removed one.
			atualProj = atualProj_ant;
		} else {
			// Removing the head clears percorrendo, so the next getNext restarts at the new head.
			rootProj = atualProj.next;
			atualProj_ant = null;
			percorrendo = false;
		}
		size--;
	}

	/**
	 * The list must not be empty; with a null rootProj the next line throws.
	 */
	public Projetil getAndRemoveFirst() {
		MyProjetilNode n = rootProj;
		rootProj = rootProj.next;
		atualProj_ant = null;
		percorrendo = false;
		size--;
		return n.value;
	}

}
