package com.cysalia.marcelo.lostminer.utils;

/**
 * Growable float[] that keeps its storage on clear(), so rebuilding chunks allocates nothing.
 */
public class FloatArrayList {
	private float[] valores;
	private int tam = 0;

	public FloatArrayList() {
		valores = new float[256];
	}

	public void add(float f) {
		if (tam == valores.length) {
			float[] novo = new float[tam * 2];
			System.arraycopy(valores, 0, novo, 0, tam);
			valores = novo;
		}
		valores[tam++] = f;
	}

	public float get(int i) {
		if (i < 0 || i >= tam)
			throw new IndexOutOfBoundsException("index " + i + ", size " + tam);
		return valores[i];
	}

	public int size() {
		return tam;
	}

	public void clear() {
		tam = 0;
	}
}
