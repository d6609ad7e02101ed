/*
 * Serves a fixed text from getBusy and a text from a table of 15 strings from getFala, chosen by a
 * seed through java.util.Random. The table is filled from Textos on the first getFala call and
 * then reused, so each later call only draws an index.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.R;

import java.util.Random;

public class QuestFalas {


    private static String falas[];
    public static String getBusy(){
        return Textos.getString(R.string.s0);
    }
    public static String getFala(int semente){
        if(falas == null){
            falas = new String[15];
            // Starting at -1 lets each pre-increment fill the next slot, from index 0 up to 14,
            // the last slot of the 15-element array.
            int conta = -1;
            falas[++conta] = Textos.getString(R.string.s1);
            falas[++conta] = Textos.getString(R.string.s2);
            falas[++conta] = Textos.getString(R.string.s3);
            falas[++conta] = Textos.getString(R.string.s4);
            falas[++conta] = Textos.getString(R.string.s5);
            falas[++conta] = Textos.getString(R.string.s6);
            falas[++conta] = Textos.getString(R.string.s7);
            falas[++conta] = Textos.getString(R.string.s8);
            falas[++conta] = Textos.getString(R.string.s9);
            falas[++conta] = Textos.getString(R.string.s10);
            falas[++conta] = Textos.getString(R.string.s11);
            falas[++conta] = Textos.getString(R.string.s12);
            falas[++conta] = Textos.getString(R.string.s13);
            falas[++conta] = Textos.getString(R.string.s14);
            falas[++conta] = Textos.getString(R.string.s15);

        }
        // A fresh Random seeded with semente on each call makes the choice repeatable: the same
        // seed always returns the same entry, and nextInt(15) keeps the index within 0 to 14.
        Random metros = new Random(semente);
        int length = falas.length;
        int rand= metros.nextInt(length);
        return falas[rand];
    }


}
