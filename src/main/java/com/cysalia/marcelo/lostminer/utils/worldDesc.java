/*
 * Holds one saved world's description as plain String fields, including the seed, flags such as
 * ehcriativo and counters such as segundos_jogados. It has no methods, so converting these values
 * to numbers or booleans is left to the code using it.
 */
package com.cysalia.marcelo.lostminer.utils;

public class worldDesc {
    public String levelname;
    public String dirname;
    public String seed;
    public String v;
    public String showUpB;
    public String showUpBCabide;
    public String showUpBMoldura;
    public String showUpBForno;
    public String showUpBBau;
    public String showUpBCama;
    public String ehcriativo;
    public String real_seed;
    public String firstdata;
    public String lastdata;
    public String segundos_jogados;
    public String showTutFlecha;
    public String showZoomOut;
    public String percentchs;

}
