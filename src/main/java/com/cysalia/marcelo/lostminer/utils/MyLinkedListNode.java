package com.cysalia.marcelo.lostminer.utils;

/**
 * Node of MyLinkedList. A node can move from one list to another (the grass pool re-uses them).
 */
public class MyLinkedListNode {
	public Object value;
	public MyLinkedListNode next;

	public MyLinkedListNode(Object v) {
		value = v;
		next = null;
	}
}
