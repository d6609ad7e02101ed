/*
 * Averages elapsed time per numbered slot. A call with iniciar true stamps the start, and a later
 * call with iniciar false adds the elapsed nanoseconds and counts one interval. After 60 intervals
 * it prints the mean in milliseconds and resets that slot. A start must come first for each index,
 * since it grows the static arrays.
 */
package com.cysalia.marcelo.lostminer.utils;

public class perfMeasure {

    private static int[] counts;

    private static long[] time_aux;
    private static double[] time_aux2;
    private static int current_size;

    /**
     * Reallocates all three arrays at current_size, keeping old values; new slots are zero.
     */
    private static void copy(){
        int novo_size=current_size;
        int[] counts_a = new int[novo_size];
        long[] time_aux_a =new long[novo_size];
        double[] time_aux2_a =new double[novo_size];
        if (counts!=null)
        {
            for (int i = 0; i < counts.length; i++) {
                counts_a[i]=counts[i];
                time_aux_a[i]=time_aux[i];
                time_aux2_a[i]=time_aux2[i];
            }
        }
        counts=counts_a;
        time_aux=time_aux_a;
        time_aux2=time_aux2_a;

    }


    public static void measure(int indice,String nome,boolean iniciar) {
        if (iniciar) {
            // Only an index past the end grows the arrays, e.g. index 4 with size 2 makes size 5.
            if (indice >= current_size) {
                current_size = indice + 1;
                copy();
                counts[indice] = 0;
                time_aux[indice] = 0;
                time_aux2[indice] = 0;
            }
            time_aux[indice] = System.nanoTime();


        } else { // FIM
            time_aux2[indice] += (double) (System.nanoTime() - time_aux[indice]);
            counts[indice]++;
            if (counts[indice] == 60) {
                // Example: 90,000,000 ns over 60 intervals gives 90e6/(60×1e6) = 1.5 ms, rounded
                // to two decimals.
                float valoresp = (float) (Math.round(((double) time_aux2[indice] / (counts[indice] * 1000000.0d)) * 100.0d) / 100.0d);
                if (nome == null) System.out.println("PERFORMANCE " + indice + " = " + valoresp + " ms");
                else
                    System.out.println("PERFORMANCE " + nome + "(" + indice + ") = " + valoresp + " ms");
                // Limpar os contadores
                counts[indice] = 0;
                time_aux[indice] = 0;
                time_aux2[indice] = 0;
            }

        }

    }
}
