package com.cysalia.marcelo.lostminer.utils;

import java.util.Random;

// Deterministic pseudo-random values derived from a seed and one or two indices.

public class myRandom {

    //permutation array filled by the seed in the constuctor
    int permutation[] = new int[256];


    /*
     * Builds the permutation table from the seed.
     * @param seed The random generator seed.
     */
    public myRandom(long seed) {

        //Fill the permutation array with the seed values
        Random rand = new Random(seed);
        //prepare the array
        for (int i = 0; i < 255; i++) {
            permutation[i] = i;
        }
        //mix the numbers randomly
        for (int i = 0; i < 255; i++) {
            int j = rand.nextInt(255);
            int p = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = p;
        }
    }

    public int randomInt(int numeroescolhido, int intervalomax) {
        // Scales the value by intervalomax+1 and rounds; anything above intervalomax is clamped.
        // Example: 0.9 with max 3 gives round(3.6)=4, returned as 3.
        int tmp = Math.round(random(numeroescolhido) * (intervalomax + 1));
        return tmp > intervalomax ? intervalomax : tmp;
    }

    public int randomInt(int numeroescolhido, int indice1, int intervalomax) {
        int tmp = Math.round(random(numeroescolhido, indice1) * (intervalomax + 1));
        return tmp > intervalomax ? intervalomax : tmp;
    }

    /*
     * Pseudo-random value in [0, 1) for one index
     */
    public float random(int escolhido) {
        // Java's % keeps the sign of the dividend, so abs keeps the index in 0..255. Example: -3 %
        // 256 = -3, giving index 3.
        int i0 = Math.abs(escolhido % 256);
        int val = randomInt(permutation[i0] * escolhido);
        long ll = randomLong(val);
        int i2 = val ^ (val << 11);
        // The mask keeps the low 32 bits as an unsigned value, and 2.328306e-10 is about 2^-32.
        // Input 0 yields val 0, ll 0 and a result of 0.
        float resposta = ((ll ^ (ll >>> 19) ^ (i2 ^ (i2 >>> 8))) & 0x00000000FFFFFFFFl) * 2.328306e-10f;
        return resposta;
    }

    /**
     * Pseudo-random value in [0, 1) for two indices
     */
    public float random(int escolhido, int indice1) {
        int i0 = Math.abs(escolhido % 256);
        int i1 = Math.abs(indice1 % 256);
        // These products can overflow int and wrap. The result is still the same for the same
        // inputs.
        int val = randomInt(permutation[i0] * escolhido+permutation[i1] * indice1);
        long ll = randomLong(val);
        int i2 = val ^ (val << 11);
        float resposta = ((i2 ^ (i2 >>> 8) ^ (ll ^ (ll >>> 19))) & 0x00000000FFFFFFFFl) * 2.328306e-10f;
        return resposta;
    }


    /**
     * Xorshift mixing. >>> keeps the sign bit from spreading, and an input of zero always returns
     * zero.
     */
    private int randomInt(int seed)
    {
        seed^=(seed<<11);
        seed^=(seed >>> 17);
        seed^=(seed<<4);
        return seed;
    }

    private long randomLong(long seed)
    {
        seed^=(seed<<21);
        seed^=(seed >>> 35);
        seed^=(seed<<4);
        return seed;
    }


}
