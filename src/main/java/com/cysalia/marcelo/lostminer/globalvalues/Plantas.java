/*
 * Catalogues plant type ids as int constants and answers each per-type question with switch or if
 * chains over them: the next growth form (randomly chosen for some saplings), how many items a
 * type yields (drawn through getRand), how many hits break it (also reading the tool and the
 * CRIATIVO flag), its getPlantColuna, getPlantLinha and getTextureNumber values, and several
 * boolean category tests. Nothing is stored between calls. Types a lookup does not list fall to a
 * fixed default: 0 from crescida and getDownTipo, -1 from getPlantQUANT, getPlantColuna and
 * getPlantLinha, 1 from getTextureNumber, false from the tests.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.game.MRenderer;

public class Plantas {

    /**
     * No constant here is 0, so the 0 that crescida and getDownTipo return for an unlisted type
     * never matches a real id; all values are distinct, and getDownTipo depends on some of them
     * being consecutive.
     */
    public static final int INGAMESAPLING1 = 1;


    // Random value between a and b; the lowest and highest 15% snap to the ends
    private static int getRand(int a, int b){
        float rm = (float)Math.random();

        double rm_random = rm;
        if(rm_random<=0.15)
            return a;

        if(rm_random>=0.85)
            return b;

        // Middle draws truncate, so b is reached only through the top snap; for getRand(2,4), rm
        // up to 0.15 gives 2, rm under 0.5 gives 2+(int)(2*rm)=2, 0.5 to under 0.85 gives 3, and
        // 0.85 up gives 4, so roughly 50%, 35% and 15%.
        return a + (int)((b - a) * rm);
    }

    public static final int FORESTSAPLING1 = 31;
    public static final int FOREST1 = 32;
    public static final int FOREST2 = 33;
    public static final int FOREST3 = 34;
    public static final int FOREST4 = 35;
    public static final int DAFODILSSAPLING = 9;
    public static final int DAFODILS = 10;
    public static final int TRIGO0 = 16;
    public static final int TRIGO1 = 17;
    public static final int TRIGO2 = 18;
    public static final int TRIGO3 = 19;
    public static final int TUNDRASAPLING1 = 20;
    public static final int TUNDRA1 = 21;
    public static final int TUNDRA2 = 22;
    public static final int TUNDRA3 = 23;
    public static final int BRAZILWOODSAPLING = 24;
    public static final int BRAZILWOOD = 25;
    public static final int BRAZILWOOD2 = 26;
    public static final int BLUEBERRYSAPLING = 27;
    public static final int BLUEBERRY = 28;
    public static final int CACTUSSAPLING = 29;
    public static final int CACTUS = 30;
    public static final int ARV1 = 2;
    public static final int ARV2 = 3;
    public static final int ARV3 = 4;
    public static final int ARV4 = 5;
    public static final int ARBINGAMESAPLING = 6;
    public static final int ARB1 = 7;
    public static final int ARB2 = 8;
    public static final int ARVWETSAPLING = 11;
    public static final int ARVWET = 12;
    public static final int CENOURA0 = 40;
    public static final int CENOURA1 = 41;
    public static final int CENOURA2 = 42;
    public static final int BATATA0 = 50;
    public static final int BATATA1 = 51;
    public static final int BATATA2 = 52;
    public static final int ALFACE0 = 60;
    public static final int ALFACE1 = 61;
    public static final int CEBOLA0 = 70;
    public static final int CEBOLA1 = 71;
    public static final int CEBOLA2 = 72;
    public static final int CANA0 = 80;
    public static final int CANA1 = 81;
    public static final int CANA2 = 82;
    public static final int CANA2B = 83;

    public static final int COGUA = 90;
    public static final int COGUAF = 91;
    public static final int COGUB = 92;
    public static final int COGUBF = 93;
    public static final int COGUC = 94;
    public static final int COGUCF = 95;

    public static final int TOMATESUPORTE = 100;
    public static final int TOMATE0 = 101;
    public static final int TOMATE1 = 102;
    public static final int TOMATE2 = 103;
    public static final int TOMATE3 = 104;



    /**
     * Returns the form a type grows into, or 0 when it has no case, which covers every final form
     * and TOMATESUPORTE. Multi-stage crops jump straight to their last stage: TRIGO0, TRIGO1 and
     * TRIGO2 all return TRIGO3, and CENOURA0 returns CENOURA2, so intermediate stages never come
     * from this method. Saplings with several grown forms draw one Math.random value per call and
     * pick by threshold.
     */
    public static int crescida(int tipo){
        switch (tipo){
            case INGAMESAPLING1:
                // Quarter bands make the four forms equally likely; e.g. arvv = 0.6 fails the
                // first two tests and returns ARV3.
                float arvv = (float)Math.random();
                if(arvv<0.25f)
                    return ARV1;
                else
                    if(arvv<0.5f)
                        return ARV2;
                else
                    if(arvv<0.75f)
                        return ARV3;
                return ARV4;


            // The sapling and its first form both lead to ARB2.
            case ARBINGAMESAPLING:
            case ARB1:
                return ARB2;
            case ARVWETSAPLING:
                return ARVWET;

            case DAFODILSSAPLING:
                return DAFODILS;

            case FORESTSAPLING1:
                float arvvf = (float)Math.random();
                if(arvvf<0.25f)
                    return FOREST1;
                else
                if(arvvf<0.5f)
                    return FOREST2;
                else
                if(arvvf<0.75f)
                    return FOREST3;
                return FOREST4;

            case TUNDRASAPLING1:
                float arvvt = (float)Math.random();
                // Thresholds 0.33 and 0.66 give TUNDRA1 and TUNDRA2 33% each and leave 34% for
                // TUNDRA3.
                if(arvvt<0.33f)
                    return TUNDRA1;
                else
                if(arvvt<0.66f)
                    return TUNDRA2;
                return TUNDRA3;

            case TRIGO0:
            case TRIGO1:
            case TRIGO2:
                return TRIGO3;

            case BRAZILWOODSAPLING:
                float arvvb = (float)Math.random();
                if(arvvb<0.5f)
                    return BRAZILWOOD;
                else
                    return BRAZILWOOD2;

            case BLUEBERRYSAPLING:
                return BLUEBERRY;

            case CACTUSSAPLING:
                return CACTUS;

            case CENOURA0:
            case CENOURA1:
                return CENOURA2;

            case BATATA0:
            case BATATA1:
                return BATATA2;

            case ALFACE0:
                return ALFACE1;

            case CEBOLA0:
            case CEBOLA1:
                return CEBOLA2;
            // CANA0 and CANA1 use the same even coin flip between the two final forms.
            case CANA0:
                if((float)Math.random()<0.5f)
                    return CANA2;
                else
                    return CANA2B;

            case CANA1:
                if((float)Math.random()<0.5f)
                    return CANA2;
                else
                    return CANA2B;

            case COGUA:
                return COGUAF;
            case COGUB:
                return COGUBF;
            case COGUC:
                return COGUCF;
            case TOMATE0:
            case TOMATE1:
            case TOMATE2:
                return TOMATE3;
        }
        // Reached by every type without a case above.
        return 0;
    }

    /**
     * Returns the item count a type yields: a fixed small count for saplings and early stages, a
     * getRand range for grown forms, and -1 for types not listed, so a negative result means an
     * unknown type. The same type can give different counts on different calls.
     */
    public static int getPlantQUANT(int tipo){

            switch (tipo){
                case INGAMESAPLING1:
                case ARBINGAMESAPLING:
                case DAFODILSSAPLING:
                case ARVWETSAPLING:
                case BRAZILWOODSAPLING:
                    return 1;
                case ARV1:
                case ARV2:
                case ARB1:
                case ARB2:
                case DAFODILS:
                case ARVWET:
                    // getRand(2,4) yields 2, 3 or 4 at about 50/35/15% because of the edge
                    // snapping.
                    return getRand(2,4);
                case ARV3:
                case ARV4:
                    return getRand(4,6);

                case FORESTSAPLING1:
                    return 1;
                case FOREST1:
                case FOREST3:
                    return getRand(4,8);
                case FOREST2:
                case FOREST4:
                    return getRand(6,10);
                case TUNDRASAPLING1:
                    return 1;
                case TUNDRA1:
                    return getRand(2,4);
                case TUNDRA2:
                    return getRand(2,6);
                case TUNDRA3:
                    return getRand(4,6);
                // Wheat yield rises with stage: 1, then 1 or 2, then 2, then 3 to 6.
                case TRIGO0:
                    return 1;
                case TRIGO1:
                    // getRand(1,2) returns 2 only for the top 15% of draws, since 1+(int)(1*rm)
                    // stays 1 below that.
                    return getRand(1,2);
                case TRIGO2:
                    return 2;
                case TRIGO3:
                    return getRand(3,6);
                case BRAZILWOOD:
                    return getRand(2,4);
                case BRAZILWOOD2:
                    return getRand(2,6);
                case BLUEBERRYSAPLING:
                    return 1;
                case BLUEBERRY:
                    return getRand(2,4);
                case CACTUSSAPLING:
                    return 1;
                case CACTUS:
                    return getRand(2,4);
                case CENOURA0:
                case CENOURA1:
                    return 1;
                case CENOURA2:
                    return getRand(3,6);
                case BATATA0:
                case BATATA1:
                    return 1;
                case BATATA2:
                    return getRand(3,6);
                case ALFACE0:
                    return 1;
                case ALFACE1:
                    return getRand(3,6);
                case CEBOLA0:
                case CEBOLA1:
                    return 1;
                case CEBOLA2:
                    return getRand(3,6);
                case CANA0:
                case CANA1:
                    return 1;
                case CANA2:
                    return getRand(3,6);
                case CANA2B:
                    return getRand(3,6);

                case COGUA:
                case COGUB:
                case COGUC:
                    return 1;
                case COGUAF:
                    return getRand(2,4);
                case COGUBF:
                    return getRand(2,4);
                case COGUCF:
                    return getRand(2,4);

                // TOMATESUPORTE gives a fixed 2, while the tomato stages before TOMATE3 give 1.
                case TOMATESUPORTE:
                    return 2;
                case TOMATE0:
                case TOMATE1:
                case TOMATE2:
                    return 1;
                case TOMATE3:
                    return getRand(2,4);

            }

        return -1;
    }

    /**
     * Returns the hits needed to break a type. It starts at 32 times SOCOS_PADRAO_QUEBRA, drops to
     * 3 times when force is false and OtherTipos.ehMachado accepts the tool, then any matching
     * type check overwrites that value whatever the tool; ids are distinct, so at most one type
     * check matches. E.g. ARV1 with such a tool and force false needs 3x, otherwise 32x, while
     * ARB1 needs 2x with any tool.
     */
    public static int getNSocos(int tipo, int tool, boolean force){

        int socos = GameConfigs.SOCOS_PADRAO_QUEBRA *32;

        // With force true the 32x start value stays even for such a tool.
        if(!force && OtherTipos.ehMachado(tool))
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA *3;

        if(tipo == ARB1 || tipo == ARB2 || tipo == DAFODILS|| tipo == BLUEBERRY)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA *2;

        if(tipo == TRIGO0 || tipo == TRIGO1 || tipo == TRIGO2 || tipo == TRIGO3)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == INGAMESAPLING1 || tipo == ARBINGAMESAPLING|| tipo == TUNDRASAPLING1 || tipo == ARVWETSAPLING)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == DAFODILSSAPLING || tipo == BRAZILWOODSAPLING || tipo == BLUEBERRYSAPLING)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == FORESTSAPLING1 || tipo == CACTUSSAPLING)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == CACTUS)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA*2;

        if(tipo == CENOURA0 || tipo == CENOURA1 || tipo == CENOURA2)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == BATATA0 || tipo == BATATA1 || tipo == BATATA2)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == ALFACE0 || tipo == ALFACE1)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == CEBOLA0 || tipo == CEBOLA1 || tipo == CEBOLA2)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == CANA0 || tipo == CANA1 || tipo == CANA2 || tipo == CANA2B)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == COGUA || tipo == COGUB || tipo == COGUC)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;
        if(tipo == COGUAF || tipo == COGUBF || tipo == COGUCF)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        if(tipo == TOMATE1 || tipo == TOMATE2 || tipo == TOMATE0 || tipo == TOMATE3 || tipo == TOMATESUPORTE)
            socos = GameConfigs.SOCOS_PADRAO_QUEBRA;

        // Tested after all type rules, so in creative mode every type, unlisted ones included,
        // takes one hit.
        if(MRenderer.CRIATIVO)
            return 1;

        return socos;
    }


    /**
     * True only for FOREST1 to FOREST4; FORESTSAPLING1 and all other types give false.
     */
    public static boolean arvorederubber(int tipo){
        if(tipo == FOREST1 || tipo == FOREST2 || tipo == FOREST3 || tipo == FOREST4)
            return true;
        return false;
    }

    /**
     * tipo-1 relies on each listed form's id being one above the form before it: BLUEBERRY 28
     * gives BLUEBERRYSAPLING 27, ARB2 8 gives ARB1 7, ARB1 7 gives ARBINGAMESAPLING 6, DAFODILS 10
     * gives DAFODILSSAPLING 9, so renumbering either id in a pair changes the result. Every other
     * type except TOMATE3 gives 0.
     */
    public static int getDownTipo(int tipo){
        if(tipo == BLUEBERRY || tipo == ARB1 || tipo == ARB2|| tipo == DAFODILS)
            return tipo-1;
        if(tipo == TOMATE3)
            return TOMATE2;


        return 0;
    }

    /**
     * getPlantColuna, getPlantLinha and getTextureNumber are keyed on the same ids, and only all
     * three together tell the listed types apart: ALFACE0 and DAFODILSSAPLING both get 0 here and
     * 4 from getPlantLinha, and differ only in getTextureNumber, 2 against 1. Unlisted types give
     * -1. Values step by 2 except CANA2B at 5.
     */
    public static int getPlantColuna(int tipo){


        switch (tipo){
            case ARV1:
                return 8;
            case ARV2:
                return 10;
            case ARV3:
                return 12;
            case ARV4:
                return 14;
            case FORESTSAPLING1:
                return 10;
            case FOREST1:
            case FOREST3:
                return 12;
            case FOREST2:
            case FOREST4:
                return 14;
            case INGAMESAPLING1:
            case ARVWET:
                return 6;
            case DAFODILSSAPLING:
            case ARBINGAMESAPLING:
                return 0;
            case DAFODILS:
            case ARB1:
                return 2;
            case ARB2:
            case ARVWETSAPLING:
                return 4;
            // The four wheat stages share getPlantLinha 4 and advance here from 8 to 14.
            case TRIGO0:
                return 8;
            case TRIGO1:
                return 10;
            case TRIGO2:
                return 12;
            case TRIGO3:
                return 14;
            case TUNDRASAPLING1:
                return 0;
            case TUNDRA1:
                return 2;
            case TUNDRA2:
                return 4;
            case TUNDRA3:
                return 6;
            case BRAZILWOODSAPLING:
                return 4;
            case BRAZILWOOD:
                return 6;
            case BRAZILWOOD2:
                return 8;
            case BLUEBERRYSAPLING:
                return 0;
            case BLUEBERRY:
                return 2;
            case CACTUSSAPLING:
                return 8;
            case CACTUS:
                return 10;
            case CENOURA0:
                return 0;
            case CENOURA1:
                return 2;
            case CENOURA2:
                return 4;
            case BATATA0:
                return 6;
            case BATATA1:
                return 8;
            case BATATA2:
                return 10;
            case ALFACE0:
                return 0;
            case ALFACE1:
                return 2;
            case CEBOLA0:
                return 4;
            case CEBOLA1:
                return 6;
            case CEBOLA2:
                return 8;
            case CANA0:
                return 0;
            case CANA1:
                return 2;
            case CANA2:
                return 4;
            case CANA2B:
                return 5;
            case COGUA:
                return 0;
            case COGUB:
                return 2;
            case COGUC:
                return 4;
            case COGUAF:
                return 6;
            case COGUBF:
                return 8;
            case COGUCF:
                return 10;
            case TOMATESUPORTE:
                return 0;
            case TOMATE0:
                return 2;
            case TOMATE1:
                return 4;
            case TOMATE2:
                return 6;
            case TOMATE3:
                return 8;
        }

        return -1;
    }

    /**
     * Unlisted types give -1 here as in getPlantColuna, so a type that appears in one of the two
     * switches and not the other gets -1 from the missing one.
     */
    public static int getPlantLinha(int tipo){


        switch (tipo){
            case INGAMESAPLING1:
            case ARV1:
            case ARV2:
            case ARV3:
            case ARV4:
            case ARBINGAMESAPLING:
            case ARB1:
            case ARB2:
                return 0;
            case FORESTSAPLING1:
            case FOREST1:
            case FOREST2:
                return 12;
            case FOREST3:
            case FOREST4:
            case TUNDRASAPLING1:
            case TUNDRA1:
            case TUNDRA2:
            case TUNDRA3:
            case CACTUS:
            case CACTUSSAPLING:
                return 8;
            case DAFODILS:
            case DAFODILSSAPLING:
            case ARVWET:
            case ARVWETSAPLING:
                return 4;
            case BRAZILWOODSAPLING:
            case BRAZILWOOD:
            case BRAZILWOOD2:
            case BLUEBERRY:
            case BLUEBERRYSAPLING:
                return 12;
            case TRIGO0:
            case TRIGO1:
            case TRIGO2:
            case TRIGO3:
                return 4;
            case CENOURA0:
            case CENOURA1:
            case CENOURA2:
                return 0;
            case BATATA0:
            case BATATA1:
            case BATATA2:
                return 0;
            case ALFACE0:
            case ALFACE1:
                return 4;
            case CEBOLA0:
            case CEBOLA1:
            case CEBOLA2:
                return 4;
            case CANA0:
            case CANA1:
            case CANA2:
            case CANA2B:
                return 6;
            case COGUA:
            case COGUB:
            case COGUC:
            case COGUAF:
            case COGUBF:
            case COGUCF:
                return 8;
            case TOMATESUPORTE:
            case TOMATE0:
            case TOMATE1:
            case TOMATE2:
            case TOMATE3:
                return 2;

        }

        return -1;
    }

    /**
     * Returns 2 for the CENOURA, BATATA, ALFACE, CEBOLA, CANA, COGU and tomato forms and 1 for
     * every other type, unknown ids included, so unlike the two switches above it has no failure
     * value.
     */
    public static int getTextureNumber(int tipo){

        if(tipo == ALFACE0 || tipo == ALFACE1 || tipo == CENOURA0 || tipo == CENOURA1 || tipo == CENOURA2 || tipo == BATATA0
                || tipo == BATATA1 || tipo == BATATA2 || tipo == CEBOLA0|| tipo == CEBOLA1|| tipo == CEBOLA2|| tipo == CANA0|| tipo == CANA1|| tipo == CANA2|| tipo == CANA2B)
            return 2;

        if(tipo == COGUA || tipo == COGUB || tipo == COGUC|| tipo == COGUAF || tipo == COGUBF || tipo == COGUCF)
            return 2;
        if(tipo == TOMATE0 || tipo == TOMATE1 || tipo == TOMATE2 || tipo == TOMATE3|| tipo == TOMATESUPORTE)
            return 2;

        return 1;
    }

    /**
     * The first if and the switch are additive: a type in either gives true, anything else false,
     * including the ARV, FOREST, TUNDRA1 to TUNDRA3, BRAZILWOOD, BRAZILWOOD2 and ARVWET forms and
     * unknown ids.
     */
    public static boolean plantaFraca(int tipo){
        boolean back = false;


        if( tipo == INGAMESAPLING1 ||tipo == ARBINGAMESAPLING || tipo == ARB1 || tipo == ARB2 || tipo == DAFODILSSAPLING || tipo == DAFODILS
                || tipo == ARVWETSAPLING || tipo == BRAZILWOODSAPLING|| tipo == ALFACE0|| tipo == ALFACE1)
            return true;

        switch (tipo){
            case TRIGO0:
            case TRIGO1:
            case TRIGO2:
            case TRIGO3:
            case TUNDRASAPLING1:
            case BLUEBERRYSAPLING:
            case BLUEBERRY:
            case CACTUSSAPLING:
            case CACTUS:
            case FORESTSAPLING1:
            case CENOURA0:
            case CENOURA1:
            case CENOURA2:
            case BATATA0:
            case BATATA1:
            case BATATA2:
            case CEBOLA0:
            case CEBOLA1:
            case CEBOLA2:
            case CANA0:
            case CANA1:
            case CANA2:
            case CANA2B:
            case COGUA:
            case COGUB:
            case COGUC:
            case COGUAF:
            case COGUBF:
            case COGUCF:
            case TOMATE3:
            case TOMATE2:
            case TOMATE1:
            case TOMATE0:
            case TOMATESUPORTE:
                back =true;
        }

        return back;
    }


    /**
     * back starts true, is set false for the listed types, and the negation is returned, so the
     * result is true exactly for the listed types. That set matches crescida's cases one for one;
     * final forms, TOMATESUPORTE and unknown ids give false.
     */
    public static boolean podeCrescer(int tipo){
        boolean back = true;
        switch (tipo){
            case INGAMESAPLING1:
            case ARBINGAMESAPLING:
            case ARB1:
            case DAFODILSSAPLING:
            case ARVWETSAPLING:
            case TUNDRASAPLING1:
            case FORESTSAPLING1:
            case BRAZILWOODSAPLING:
            case BLUEBERRYSAPLING:
            case CACTUSSAPLING:
            case TRIGO1:
            case TRIGO0:
            case TRIGO2:
            case ALFACE0:
            case CENOURA1:
            case CENOURA0:
            case CANA0:
            case CANA1:
            case CEBOLA1:
            case CEBOLA0:
            case BATATA1:
            case BATATA0:
            case COGUA:
            case COGUB:
            case COGUC:
            case TOMATE1:
            case TOMATE0:
            case TOMATE2:
                back = false;

        }

        return !back;
    }



    /**
     * True for the early CENOURA, BATATA, ALFACE and CEBOLA stages, the first three tomato stages
     * and TOMATESUPORTE; CANA and COGU stages have their own tests below. It differs from
     * tipoAgricola only by including TOMATESUPORTE.
     */
    public static boolean saplingAgricultura(int idtipo){

        if(idtipo == CENOURA0 || idtipo == CENOURA1 || idtipo == BATATA0 || idtipo == BATATA1 || idtipo == ALFACE0
                || idtipo == CEBOLA0 || idtipo == CEBOLA1 || idtipo == TOMATE1 || idtipo == TOMATE0 || idtipo == TOMATE2|| idtipo == TOMATESUPORTE)
            return true;

        return false;
    }

    public static boolean saplingCana(int idtipo){

        // The final forms CANA2 and CANA2B give false.
        if(idtipo == CANA0 || idtipo == CANA1)
            return true;

        return false;
    }
    public static boolean saplingCogumelo(int idtipo){

        // Only the three forms before the F variants; COGUAF, COGUBF and COGUCF give false.
        if(idtipo == COGUA || idtipo == COGUB || idtipo == COGUC)
            return true;

        return false;
    }

    public static boolean tipoAgricola(int idtipo){

        // Same ids as saplingAgricultura except TOMATESUPORTE, which gives false here.
        if(idtipo == CENOURA1 || idtipo == CENOURA0 || idtipo == BATATA1 || idtipo == BATATA0 || idtipo == ALFACE0
                || idtipo == CEBOLA0 || idtipo == CEBOLA1 || idtipo == TOMATE1 || idtipo == TOMATE0 || idtipo == TOMATE2)
            return true;

        return false;
    }


}
