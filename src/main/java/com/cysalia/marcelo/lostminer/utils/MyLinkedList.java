package com.cysalia.marcelo.lostminer.utils;

/**
 * Untyped singly linked list with one built-in cursor, same rules as MyProjetilList: new items go
 * to the front, reset() rewinds, getNext() walks, remove_atual() unlinks the item last returned.
 */
public class MyLinkedList {

	public int size = 0;

	private boolean percorrendo = false;

	private MyLinkedListNode root = null;
	private MyLinkedListNode atual = null;
	private MyLinkedListNode atual_ant = null;

	public MyLinkedList() {
		size = 0;
	}

	public void insert_beginning(Object value) {
		MyLinkedListNode n = new MyLinkedListNode(value);
		n.next = root;
		root = n;
		size++;
	}

	/**
	 * Pushes an existing node, allocating nothing. The node must not be in another list.
	 */
	public void insert_Nodebeginning(MyLinkedListNode n) {
		n.next = root;
		root = n;
		size++;
	}

	/**
	 * Inserts before the node last returned by getNext. When the last getNext returned null (past
	 * the end) the value goes to the tail; on an empty list, or before any getNext, to the head.
	 * The cursor stays on the same node, so the next getNext gives the node after it.
	 */
	public void insert_beforeThisNode(Object value) {
		MyLinkedListNode n = new MyLinkedListNode(value);
		if (percorrendo && atual != null && atual == atual_ant) {
			// right after remove_atual the cursor sits between atual and its next node
			n.next = atual.next;
			atual.next = n;
			atual = atual_ant = n;
			size++;
			return;
		}
		MyLinkedListNode depois = percorrendo ? atual : root;
		MyLinkedListNode antes = percorrendo ? atual_ant : null;
		n.next = depois;
		if (antes != null)
			antes.next = n;
		else
			root = n;
		if (percorrendo)
			atual_ant = n;
		size++;
	}

	public void reset() {
		atual_ant = null;
		atual = root;
		percorrendo = false;
	}

	/**
	 * The first call after reset, or after removing the head, returns the head. Later calls
	 * advance the cursor. Returns null at the end or when the list is empty.
	 */
	public Object getNext() {
		MyLinkedListNode n = getNextNode();
		if (n != null)
			return n.value;
		return null;
	}

	public MyLinkedListNode getNextNode() {
		if (size <= 0)
			return null;

		if (percorrendo) {
			if (atual != null) {
				atual_ant = atual;
				atual = atual.next;
				return atual;
			}
		} else {
			percorrendo = true;
			atual_ant = null;
			atual = root;
			return atual;
		}
		return null;
	}

	/**
	 * Removes the item last returned by getNext/getNextNode. The cursor steps back, so the next
	 * getNext gives the item that followed it. Does nothing when there is no such item.
	 */
	public void remove_atual() {
		if (!percorrendo || atual == null)
			return;
		if (atual_ant != null) {
			atual_ant.next = atual.next;
			atual = atual_ant;
		} else {
			root = atual.next;
			atual = root;
			percorrendo = false;
		}
		size--;
	}

	/**
	 * Pops the head node (callers read .value, or keep the node). Expects a non-empty list. This
	 * also restarts iteration.
	 */
	public MyLinkedListNode getAndRemoveFirst() {
		MyLinkedListNode n = root;
		root = n.next;
		n.next = null;
		atual_ant = null;
		atual = root;
		percorrendo = false;
		size--;
		return n;
	}

	public void clear() {
		root = null;
		atual = null;
		atual_ant = null;
		percorrendo = false;
		size = 0;
	}
}
