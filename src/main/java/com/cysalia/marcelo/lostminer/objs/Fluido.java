/*
 * Plain holder of a grid cell i, j with tipo and chamada integers, all public and set by the
 * constructor.
 */
package com.cysalia.marcelo.lostminer.objs;

public class Fluido {
    public int i, j, tipo, chamada;

    public Fluido(int i, int j, int tipo, int chamada) {
        this.i = i;
        this.j = j;
        this.tipo = tipo;
        this.chamada = chamada;
    }
}
