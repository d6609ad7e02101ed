/*
 * Generates a kill quest from an integer seed and stores it in static fields. setSeed runs
 * setValues, which seeds a java.util.Random, derives a tier from 1 to 5 out of the XP level and
 * achievement progress, and calls one or more getNV methods. The chosen getNV method writes q1,
 * quant, id1, prize and ehBlocoPrize. setSeed then builds desc from q1 and getMobNome's name for
 * id1. The same seed with the same progress gives the same quest, as long as the order of random
 * draws is left unchanged.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.R;
import com.cysalia.marcelo.lostminer.game.ManejaXP;

import java.util.Random;

public class QuestKill {

    /**
     * q1 is the count shown in desc, and quant is derived from it. Each getNV method overwrites
     * these fields on every setSeed call.
     */
    public static int q1 = 10;
    public static int id1 = 5, prize = 125, quant = 10;
    public static String desc;
    public static final String[] res = new String[2];
    public static boolean ehBlocoPrize = false;

    /**
     * Maps a mob id to its singular or plural name string. Ids 5, 6, 12, 10, 9 and 7 have their
     * own pair, and any other id falls through to the m14/m15 pair.
     */
    public static String getMobNome(int id, boolean singular){
        if (id == 5) {
            if (singular){
                return Textos.getString(R.string.m2);
            }
            else{
                return Textos.getString(R.string.m3);
            }
        }
        else if (id == 6){
            if (singular){
                return Textos.getString(R.string.m4);
            }
            else{
                return Textos.getString(R.string.m5);
            }
        }
        else if (id == 12){
            if (singular){
                return Textos.getString(R.string.m6);
            }
            else{
                return Textos.getString(R.string.m7);
            }
        }
        else if (id == 10){
            if (singular){
                return Textos.getString(R.string.m8);
            }
            else{
                return Textos.getString(R.string.m9);
            }
        }
        else if (id == 9){
            if (singular){
                return Textos.getString(R.string.m10);
            }
            else{
                return Textos.getString(R.string.m11);
            }
        }
        else if (id == 7){
            if (singular){
                return Textos.getString(R.string.m12);
            }
            else{
                return Textos.getString(R.string.m13);
            }
        }
        else{
            if (singular){
                return Textos.getString(R.string.m14);
            }
            else{
                return Textos.getString(R.string.m15);
            }
        }
    }

    /**
     * Scratch array shared by both getQ calls below. Slot 1 is read right after each call, before
     * the next call reuses the array.
     */
    private static int[] inearray = new int[2];
    private static void setValues(int seed){
        int nivelxp = ManejaXP.levelAtual;

        Achievements.getQ(inearray, 87);
        int qtd_sanguinarios = inearray[1];
        boolean fez_foras = Achievements.jaFezO(49) && Achievements.jaFezO(50) && Achievements.jaFezO(51);
        boolean fez_dragao = Achievements.jaFezO(60);

        Achievements.getQ(inearray, 85);
        int qtd_dragoes = inearray[1];

        // Each later nextFloat/nextInt draw comes from this seeded sequence, so reordering or
        // adding draws changes the quest produced for an existing seed.
        Random random = new Random(seed);

        // Tiers form a ladder where each step needs the one before it. For example, level 6 with a
        // count of 12 and achievements 49-51 done gives tier 3. A count of 20 is needed for tier
        // 4, and tier 5 also needs achievement 60 plus a count of at least 1.
        int nivelNum = 1;
        if (nivelxp >= 5 && qtd_sanguinarios >= 5) nivelNum++;
        if (nivelNum == 2 && fez_foras && qtd_sanguinarios >= 10) nivelNum++;
        if (nivelNum == 3 && qtd_sanguinarios >= 20) nivelNum++;
        if (nivelNum == 4 && fez_dragao && qtd_dragoes >= 1) nivelNum++;

        if (nivelNum == 1){
            getNV1(random);
        }
        else if (nivelNum == 2){
            float r = random.nextFloat();
            if (r <= 0.3f){
                getNV2(random);
            }
            else{
                getNV1(random);
            }
        }
        else if (nivelNum == 3){
            float r = random.nextFloat();
            if (r <= 0.3f){
                getNV2(random);
            }
            else{
                getNV3(random);
            }
        }
        else if (nivelNum == 4){
            // For r <= 0.25 this picks NV2, for r <= 0.6 NV3, and otherwise NV4, which is roughly
            // 25%, 35% and 40%.
            float r = random.nextFloat();
            if (r <= 0.25f){
                getNV2(random);
            }
            else if (r <= 0.6f){
                getNV3(random);
            }
            else{
                getNV4(random);
            }
        }
        else{
            // The cut points 0.1, 0.3 and 0.6 give NV2, NV3, NV4 and NV5 roughly 10%, 20%, 30% and
            // 40% each.
            float r = random.nextFloat();
            if (r <= 0.1f){
                getNV2(random);
            }
            else if (r <= 0.3f){
                getNV3(random);
            }
            else if (r <= 0.6f){
                getNV4(random);
            }
            else{
                getNV5(random);
            }
        }
    }

    private static void getNV1(Random random){
        prize = 125;
        ehBlocoPrize = false;
        q1 = 4;
        // nextInt(12) returns 0-11, which is where the 4-15 range comes from.
        q1 += random.nextInt(12); //4-15
        double rquant = random.nextFloat();
        // With q1 = 7, quant is 14-23 when rquant >= 0.5, 14 when rquant <= 0.35, and 7 in
        // between.
        if (rquant >= 0.5){
            quant = q1*2+random.nextInt(10);
        }
        else if (rquant <= 0.35){
            quant = q1*2;
        }
        else{
            quant = q1;
        }

        double ridquant = random.nextFloat();
        // Id 12 has about 40% odds (<= 0.4), id 5 about 30% (0.4 to 0.7) and id 6 about 30% (above
        // 0.7).
        if (ridquant > 0.4) {
            if (ridquant <= 0.7) {
                id1 = 5;
            } else {
                id1 = 6;
            }
        } else {
            id1 = 12;
        }
    }

    private static void getNV2(Random random){
        prize = 125;
        ehBlocoPrize = false;
        q1 = 8;
        q1 += random.nextInt(16); //8-23
        double rquant = random.nextFloat();
        if (rquant >= 0.5){
            quant = q1*2+random.nextInt(10);
        }
        else if (rquant <= 0.35){
            // Subtracting nextInt(3) takes 0-2 off, so q1 = 10 gives 18-20.
            quant = q1*2-random.nextInt(3);
        }
        else{
            quant = q1;
        }

        double ridquant = random.nextFloat();
        if (ridquant > 0.4) {
            if (ridquant <= 0.7) {
                id1 = 5;
            } else {
                id1 = 6;
            }
        } else {
            id1 = 12;
        }
    }

    private static void getNV3(Random random){
        float r = random.nextFloat();
        // In about 10% of cases the quest gets a different prize, a smaller q1 (10-14 or 7-9) and
        // a fixed quant of 1.
        if (r <= 0.1F) {
            if (random.nextFloat() <= 0.5f){
                prize = 295;
                ehBlocoPrize = false;
                q1 = 10+random.nextInt(5);
            }
            else{
                prize = 293;
                ehBlocoPrize = false;
                q1 = 7+random.nextInt(3);
            }
            quant = 1;

            double ridquant = random.nextFloat();
            if (ridquant >= 0.5) {
                id1 = 9;
            }
            else{
                id1 = 10;
            }
        }
        else{
            prize = 125;
            ehBlocoPrize = false;
            q1 = 4;
            q1 += random.nextInt(12); //4-15
            double rquant = random.nextFloat();
            if (rquant >= 0.5){
                // These are the same bands as getNV1, but with multipliers 4, 4 and 2. For
                // example, q1 = 5 gives 20-29, 20 or 10.
                quant = q1*4+random.nextInt(10);
            }
            else if (rquant <= 0.35){
                quant = q1*4;
            }
            else{
                quant = q1*2;
            }

            double ridquant = random.nextFloat();
            if (ridquant >= 0.5) {
                id1 = 9;
            }
            else{
                id1 = 10;
            }
        }
    }

    private static void getNV4(Random random){
        prize = 125;
        ehBlocoPrize = false;
        q1 = 8;
        q1 += random.nextInt(16); //8-23
        double rquant = random.nextFloat();
        if (rquant >= 0.5){
            quant = q1*4+random.nextInt(10);
        }
        else if (rquant <= 0.35){
            quant = q1*4;
        }
        else{
            quant = q1*2;
        }

        double ridquant = random.nextFloat();
        // Id 9 and id 10 each have about even odds.
        if (ridquant >= 0.5) {
            id1 = 9;
        }
        else{
            id1 = 10;
        }
    }

    private static void getNV5(Random random){
        prize = 125;
        ehBlocoPrize = false;
        q1 = 4;
        q1 += random.nextInt(12); //4-15
        double rquant = random.nextFloat();
        if (rquant >= 0.5){
            // With q1 = 5, quant is 50-59, 50 or 30. The mob id here is always 7.
            quant = q1*10+random.nextInt(10);
        }
        else if (rquant <= 0.35){
            quant = q1*10;
        }
        else{
            quant = q1*6;
        }

        id1 = 7;
    }

    public static void setSeed(int seed){
        setValues(seed);

        String st1 = "";
        String st2 = " ";
        // If q1 were 0 or negative, st1 would stay empty and desc would show only the number.
        if (q1 > 0){
            // Only q1 = 1 uses the singular name. For example, q1 = 7 with id1 = 5 uses the m3
            // string.
            boolean e_plural = (q1 > 1);
            st1 = getMobNome(id1, true);
            String st1b = getMobNome(id1, false);
            if (e_plural){
                st1 = st1b;
            }
        }

        String s = q1+st2+st1;
        // desc is m1, a space, q1, a space and the mob name.
        desc = Textos.getString(R.string.m1)+" "+s;
    }
}
