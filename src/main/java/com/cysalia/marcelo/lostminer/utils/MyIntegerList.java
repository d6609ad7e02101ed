package com.cysalia.marcelo.lostminer.utils;

/**
 * Stack of ints (free pool indices). insert_beginning pushes, removeFirst pops the last pushed
 * value, or gives -1 when empty.
 */
public class MyIntegerList {
	public int size = 0;
	private int[] valores = new int[16];

	public void insert_beginning(int v) {
		if (size == valores.length) {
			int[] novo = new int[size * 2];
			System.arraycopy(valores, 0, novo, 0, size);
			valores = novo;
		}
		valores[size++] = v;
	}

	public int removeFirst() {
		if (size <= 0)
			return -1;
		size--;
		return valores[size];
	}
}
