/*
 * Static tables for the int ids of blocks: each constant names one block, most _SB forms and the
 * colour, edge and cave variants use negative ids, and a stair's second orientation is the
 * negation of its positive id. Most queries first fold an id to a canonical form, using
 * equivalenteComBorda for _SB ids and getRealEscada for either stair orientation. They then switch
 * or compare against the constants to answer tile row and column, name, durability, tool,
 * category, burn range, fire, painting and grass or plant placement. getDurabilidade also reads
 * MRenderer.CRIATIVO and the OtherTipos and TimePedras tables, and podecrescergrama reads a
 * neighbour through AllChunks.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;

/**
 * Every member except ultimoTipoPego is static, so the class serves as a namespace of ids and
 * lookups. Unknown ids raise no error in the lookups: each switch or comparison chain falls to its
 * default value. A new block id must therefore be added to every table that should know it, or it
 * silently gets row 0, column 0, durability 15000, tool 0, category 0 and an empty name.
 */
public class BlocosTipos {
    /**
     * VAZIO is 0, and 0 is also the default row and column in getLinha and getColuna and
     * getRealEscada's result for a non-stair. A 0 from those methods therefore does not by itself
     * mean the empty block.
     */
    public static final int VAZIO = 0;
    public static final int GRAMA = 1;
    public static final int MAR = 2;
    public static final int AREIA = 3;
    public static final int PEDRA = 4;
    public static final int COBLESTONE =5;
    public static final int BEDROCK = 6;
    /**
     * The _SB ids pair with bordered ids through equivalenteComBorda and equivalenteSemBorda.
     * getLinha and getColuna give each pair the same tile cell, for example PEDRA_SB and PEDRA
     * both resolve to row 0, column 4, and BEDROCK_SB and BEDROCK to row 0, column 6.
     */
    public static final int PEDRA_SB = -56;
    public static final int COBLESTONE_SB = -57;
    public static final int BEDROCK_SB = -58;

    /**
     * These grass variants are negative, so the GRAMA_GRASSLAND to GRAMA_FOREST range test used in
     * temObjGrama cannot catch them, and they are listed one by one wherever grass is tested.
     */
    public static final int GRAMA_E=-11;
    public static final int GRAMA_D=-12;
    public static final int GRAMA_flor1=-13;
    public static final int GRAMA_flor2=-14;

    /**
     * TERRA1 to TERRA8 must stay the consecutive values 7 to 14: getDurabilidade switches on the
     * literals 7 to 14 and pegafogo tests the range TERRA1 to TERRA8, so renumbering them would
     * change both results.
     */
    public static final int TERRA1 = 7;
    public static final int TERRA2 = 8;
    public static final int TERRA3 = 9;
    public static final int TERRA4 = 10;
    public static final int TERRA5 = 11;
    public static final int TERRA6 = 12;
    public static final int TERRA7 = 13;
    public static final int TERRA8 = 14;
    /**
     * The dirt _SB ids descend one by one from -59 to -66, which pegafogo relies on when it tests
     * the range TERRA8_SB to TERRA1_SB.
     */
    public static final int TERRA1_SB = -59;
    public static final int TERRA2_SB = -60;
    public static final int TERRA3_SB = -61;
    public static final int TERRA4_SB = -62;
    public static final int TERRA5_SB = -63;
    public static final int TERRA6_SB = -64;
    public static final int TERRA7_SB = -65;
    public static final int TERRA8_SB = -66;
    /**
     * Values 15 to 20 are treated as one range, GRAMA_GRASSLAND to GRAMA_FOREST, by temObjGrama,
     * aceitaPlantaEmCima, getTool and categoria, so any new id placed inside this range becomes
     * grass to all four.
     */
    public static final int GRAMA_GRASSLAND = 15;
    public static final int GRAMA_SHRUBLAND = 16;
    public static final int GRAMA_WETLAND = 17;
    public static final int GRAMA_ALTA = 18;
    public static final int GRAMA_ALTASNOW = 19;
    public static final int GRAMA_FOREST = 20;

    /**
     * categoria tests BRONZE to DIAMANTE as the range 21 to 24, so these four ids must stay
     * consecutive.
     */
    public static final int BRONZE = 21;
    public static final int IRON = 22;
    public static final int GOLD = 23;
    public static final int DIAMANTE = 24;
    public static final int BRONZE_SB = -68;
    public static final int IRON_SB = -69;
    public static final int GOLD_SB = -70;
    public static final int DIAMANTE_SB = -71;

    /**
     * Cave ids count as dirt in ehDirt, getTool and categoria, accept grass in aceitaGrama, and in
     * the tile lookups take row 1 with columns 2, 3 and 4.
     */
    public static final int CAVE1 = -15;
    public static final int CAVE2 = -16;
    public static final int CAVE3 = -17;
    public static final int CAVE1_SB = -72;
    public static final int CAVE2_SB = -73;
    public static final int CAVE3_SB = -74;

    /**
     * The BLOCAO ids share row 7 in getLinha and, in getColuna, the column of the matching ore id:
     * BLOCAO_GOLD and GOLD both use column 3, BLOCAO_CARVAO and CARVAO both column 0.
     */
    public static final int BLOCAO_CARVAO = 25;

    public static final int BLOCAO_BRONZE = 26;
    public static final int BLOCAO_IRON = 27;
    public static final int BLOCAO_GOLD = 28;
    public static final int BLOCAO_DIAMANTE = 29;

    public static final int BLOCO_COBLESTONE = 30;
    public static final int BLOCO_FOLHA=31;
    /**
     * AREIA_E and AREIA_D are the only ids for which hadDifferentSides returns true. They sit on
     * row 1 at columns 10 and 6, and getName calls both SAND.
     */
    public static final int AREIA_E=-31;
    public static final int AREIA_D=-32;
    public static final int WOODPLANKS=32;
    public static final int BLOCO_ARGILA_PURA = 33;
    public static final int BLOCO_LAMA_PURA=34;
    public static final int BLOCO_TERRA=35;

    public static final int BLOCO_PEDRA=36;
    public static final int BLOCO_PEDRA_LISO=37;
    public static final int BLOCO_MADEIRA_CRU=38;
    public static final int PAREDE1=39;
    public static final int PAREDE1_CIM=40;

    public static final int BLOCO_B1=43;
    public static final int BLOCO_B2=44;
    public static final int BLOCO_H1=45;
    public static final int BLOCO_H2=46;
    public static final int BLOCO_C1=47;
    public static final int BLOCO_C2=48;
    public static final int BLOCO_ARGILA=49;
    public static final int BLOCO_ARGILA_SB=-75;

    public static final int BLOCO_PALHA=50;
    public static final int GLOW_STONE=51;
    public static final int BONE_STONE=52;
    public static final int BLOCO_LAMA=53;
    public static final int BLOCO_MADEIRA_PAUBRAZIL=54;

    public static final int SAND=55;
    public static final int SAND_SB=-76;
    public static final int SAND_BRICK=56;
    public static final int SAND_STONE=57;

    /**
     * Each colour family keeps its COR1 to COR8 ids consecutive, getColuna maps COR n to column n,
     * and getLinha gives the whole family one row, 9 here for wool, where uncoloured PROC_WOOL
     * takes column 0. getColored and getName select members by colour number.
     */
    public static final int PROC_WOOL = 58;
    public static final int PROC_WOOL_COR1 = -48;
    public static final int PROC_WOOL_COR2 = -49;
    public static final int PROC_WOOL_COR3 = -50;
    public static final int PROC_WOOL_COR4 = -51;
    public static final int PROC_WOOL_COR5 = -52;
    public static final int PROC_WOOL_COR6 = -53;
    public static final int PROC_WOOL_COR7 = -54;
    public static final int PROC_WOOL_COR8 = -55;

    /**
     * PAREDE_CIM_COR1 to COR8 are the painted forms of PAREDE1_CIM, grouped with it by
     * ehParede1CIM; they share row 8 with it, and uncoloured PAREDE1_CIM sits in column 0 of that
     * row.
     */
    public static final int PAREDE_CIM_COR1 = -40;
    public static final int PAREDE_CIM_COR2 = -41;
    public static final int PAREDE_CIM_COR3 = -42;
    public static final int PAREDE_CIM_COR4 = -43;
    public static final int PAREDE_CIM_COR5 = -44;
    public static final int PAREDE_CIM_COR6 = -45;
    public static final int PAREDE_CIM_COR7 = -46;
    public static final int PAREDE_CIM_COR8 = -47;

    /**
     * Painted planks use row 10, while uncoloured WOODPLANKS lies on row 4, column 5, so for this
     * family the colour row differs from the base block's row.
     */
    public static final int WOODPLANKS_COR1 = -77;
    public static final int WOODPLANKS_COR2 = -78;
    public static final int WOODPLANKS_COR3 = -79;
    public static final int WOODPLANKS_COR4 = -80;
    public static final int WOODPLANKS_COR5 = -81;
    public static final int WOODPLANKS_COR6 = -82;
    public static final int WOODPLANKS_COR7 = -83;
    public static final int WOODPLANKS_COR8 = -84;

    /**
     * Painted bricks use row 11, while uncoloured PAREDE1 lies on row 5, column 6.
     */
    public static final int PAREDE1_COR1 = -85;
    public static final int PAREDE1_COR2 = -86;
    public static final int PAREDE1_COR3 = -87;
    public static final int PAREDE1_COR4 = -88;
    public static final int PAREDE1_COR5 = -89;
    public static final int PAREDE1_COR6 = -90;
    public static final int PAREDE1_COR7 = -91;
    public static final int PAREDE1_COR8 = -92;

    /**
     * CARVAO and CARVAO_SB both resolve to row 3, column 0, and both are named COAL ORE.
     */
    public static final int CARVAO=60;
    public static final int CARVAO_SB=-67;

    /**
     * Each stair has a base id in 112 to 153 equal to its _D constant, and its _E constant is the
     * negation. ehEscada returns -1 for the base and 1 for the negation, getRealEscada turns
     * either into the base, and getColored keeps the sign when painting. A second case for a _D
     * constant would not compile, since it equals the base.
     */
    public static final int ESCADA_SAND_BRICK=112;
    public static final int ESCADA_SAND_BRICK_D=112;
    public static final int ESCADA_SAND_BRICK_E=-112;
    public static final int ESCADA_SAND_STONE=113;
    public static final int ESCADA_SAND_STONE_D=113;
    public static final int ESCADA_SAND_STONE_E=-113;
    public static final int ESCADA_WOODPLANKS=114;
    public static final int ESCADA_WOODPLANKS_D=114;
    public static final int ESCADA_WOODPLANKS_E=-114;
    public static final int ESCADA_COBLESTONE=115;
    public static final int ESCADA_COBLESTONE_D=115;
    public static final int ESCADA_COBLESTONE_E=-115;
    public static final int ESCADA_PEDRA=116;
    public static final int ESCADA_PEDRA_D=116;
    public static final int ESCADA_PEDRA_E=-116;
    public static final int ESCADA_TERRA=117;
    public static final int ESCADA_TERRA_D=117;
    public static final int ESCADA_TERRA_E=-117;
    public static final int ESCADA_PAREDE1=118;
    public static final int ESCADA_PAREDE1_D=118;
    public static final int ESCADA_PAREDE1_E=-118;

    public static final int ESCADA_PAREDE1_CIM=119;
    public static final int ESCADA_PAREDE1_CIM_D=119;
    public static final int ESCADA_PAREDE1_CIM_E=-119;
    public static final int ESCADA_PAREDE1_CIM_COR1=120;
    public static final int ESCADA_PAREDE1_CIM_COR1_D=120;
    public static final int ESCADA_PAREDE1_CIM_COR1_E=-120;
    public static final int ESCADA_PAREDE1_CIM_COR2=121;
    public static final int ESCADA_PAREDE1_CIM_COR2_D=121;
    public static final int ESCADA_PAREDE1_CIM_COR2_E=-121;
    public static final int ESCADA_PAREDE1_CIM_COR3=122;
    public static final int ESCADA_PAREDE1_CIM_COR3_D=122;
    public static final int ESCADA_PAREDE1_CIM_COR3_E=-122;
    public static final int ESCADA_PAREDE1_CIM_COR4=123;
    public static final int ESCADA_PAREDE1_CIM_COR4_D=123;
    public static final int ESCADA_PAREDE1_CIM_COR4_E=-123;
    public static final int ESCADA_PAREDE1_CIM_COR5=124;
    public static final int ESCADA_PAREDE1_CIM_COR5_D=124;
    public static final int ESCADA_PAREDE1_CIM_COR5_E=-124;
    public static final int ESCADA_PAREDE1_CIM_COR6=125;
    public static final int ESCADA_PAREDE1_CIM_COR6_D=125;
    public static final int ESCADA_PAREDE1_CIM_COR6_E=-125;
    public static final int ESCADA_PAREDE1_CIM_COR7=126;
    public static final int ESCADA_PAREDE1_CIM_COR7_D=126;
    public static final int ESCADA_PAREDE1_CIM_COR7_E=-126;
    public static final int ESCADA_PAREDE1_CIM_COR8=127;
    public static final int ESCADA_PAREDE1_CIM_COR8_D=127;
    public static final int ESCADA_PAREDE1_CIM_COR8_E=-127;

    public static final int ESCADA_PALHA=128;
    public static final int ESCADA_PALHA_D=128;
    public static final int ESCADA_PALHA_E=-128;

    public static final int ESCADA_WOODPLANKS_COR1=129;
    public static final int ESCADA_WOODPLANKS_COR1_D=129;
    public static final int ESCADA_WOODPLANKS_COR1_E=-129;
    public static final int ESCADA_WOODPLANKS_COR2=130;
    public static final int ESCADA_WOODPLANKS_COR2_D=130;
    public static final int ESCADA_WOODPLANKS_COR2_E=-130;
    public static final int ESCADA_WOODPLANKS_COR3=131;
    public static final int ESCADA_WOODPLANKS_COR3_D=131;
    public static final int ESCADA_WOODPLANKS_COR3_E=-131;
    public static final int ESCADA_WOODPLANKS_COR4=132;
    public static final int ESCADA_WOODPLANKS_COR4_D=132;
    public static final int ESCADA_WOODPLANKS_COR4_E=-132;
    public static final int ESCADA_WOODPLANKS_COR5=133;
    public static final int ESCADA_WOODPLANKS_COR5_D=133;
    public static final int ESCADA_WOODPLANKS_COR5_E=-133;
    public static final int ESCADA_WOODPLANKS_COR6=134;
    public static final int ESCADA_WOODPLANKS_COR6_D=134;
    public static final int ESCADA_WOODPLANKS_COR6_E=-134;
    public static final int ESCADA_WOODPLANKS_COR7=135;
    public static final int ESCADA_WOODPLANKS_COR7_D=135;
    public static final int ESCADA_WOODPLANKS_COR7_E=-135;
    public static final int ESCADA_WOODPLANKS_COR8=136;
    public static final int ESCADA_WOODPLANKS_COR8_D=136;
    public static final int ESCADA_WOODPLANKS_COR8_E=-136;

    public static final int ESCADA_PAREDE1_COR1=137;
    public static final int ESCADA_PAREDE1_COR1_D=137;
    public static final int ESCADA_PAREDE1_COR1_E=-137;
    public static final int ESCADA_PAREDE1_COR2=138;
    public static final int ESCADA_PAREDE1_COR2_D=138;
    public static final int ESCADA_PAREDE1_COR2_E=-138;
    public static final int ESCADA_PAREDE1_COR3=139;
    public static final int ESCADA_PAREDE1_COR3_D=139;
    public static final int ESCADA_PAREDE1_COR3_E=-139;
    public static final int ESCADA_PAREDE1_COR4=140;
    public static final int ESCADA_PAREDE1_COR4_D=140;
    public static final int ESCADA_PAREDE1_COR4_E=-140;
    public static final int ESCADA_PAREDE1_COR5=141;
    public static final int ESCADA_PAREDE1_COR5_D=141;
    public static final int ESCADA_PAREDE1_COR5_E=-141;
    public static final int ESCADA_PAREDE1_COR6=142;
    public static final int ESCADA_PAREDE1_COR6_D=142;
    public static final int ESCADA_PAREDE1_COR6_E=-142;
    public static final int ESCADA_PAREDE1_COR7=143;
    public static final int ESCADA_PAREDE1_COR7_D=143;
    public static final int ESCADA_PAREDE1_COR7_E=-143;
    public static final int ESCADA_PAREDE1_COR8=144;
    public static final int ESCADA_PAREDE1_COR8_D=144;
    public static final int ESCADA_PAREDE1_COR8_E=-144;

    public static final int ESCADA_PROC_WOOL_COR1=145;
    public static final int ESCADA_PROC_WOOL_COR1_D=145;
    public static final int ESCADA_PROC_WOOL_COR1_E=-145;
    public static final int ESCADA_PROC_WOOL_COR2=146;
    public static final int ESCADA_PROC_WOOL_COR2_D=146;
    public static final int ESCADA_PROC_WOOL_COR2_E=-146;
    public static final int ESCADA_PROC_WOOL_COR3=147;
    public static final int ESCADA_PROC_WOOL_COR3_D=147;
    public static final int ESCADA_PROC_WOOL_COR3_E=-147;
    public static final int ESCADA_PROC_WOOL_COR4=148;
    public static final int ESCADA_PROC_WOOL_COR4_D=148;
    public static final int ESCADA_PROC_WOOL_COR4_E=-148;
    public static final int ESCADA_PROC_WOOL_COR5=149;
    public static final int ESCADA_PROC_WOOL_COR5_D=149;
    public static final int ESCADA_PROC_WOOL_COR5_E=-149;
    public static final int ESCADA_PROC_WOOL_COR6=150;
    public static final int ESCADA_PROC_WOOL_COR6_D=150;
    public static final int ESCADA_PROC_WOOL_COR6_E=-150;
    public static final int ESCADA_PROC_WOOL_COR7=151;
    public static final int ESCADA_PROC_WOOL_COR7_D=151;
    public static final int ESCADA_PROC_WOOL_COR7_E=-151;
    public static final int ESCADA_PROC_WOOL_COR8=152;
    public static final int ESCADA_PROC_WOOL_COR8_D=152;
    public static final int ESCADA_PROC_WOOL_COR8_E=-152;
    public static final int ESCADA_PROC_WOOL=153;
    public static final int ESCADA_PROC_WOOL_D=153;
    public static final int ESCADA_PROC_WOOL_E=-153;

    /**
     * FARMLAND and FARMLANDH are the only ids aceitaAgriEmCima accepts. Both count as dirt, need
     * the OtherTipos.getToolTipo(106) tool, share row 6 in getLinha, and differ only in column, 0
     * against 3.
     */
    public static final int FARMLAND=154;
    public static final int FARMLANDH=155;

    /**
     * EMERALD_SB and RUBY_SB are positive, unlike the other _SB ids. equivalenteComBorda and
     * equivalenteSemBorda still pair them with EMERALD and RUBY, but semBorda does not list them.
     */
    public static final int EMERALD=156;
    public static final int EMERALD_SB=157;
    public static final int BLOCAO_EMERALD=158;
    public static final int RUBY=159;
    public static final int RUBY_SB=160;
    public static final int BLOCAO_RUBY=161;

    /**
     * Instance field starting at -999, a value that no block id declared in this class takes.
     */
    public int ultimoTipoPego=-999;


    /**
     * Returns a random int whose range depends on the block: dirt-like ids (ehDirt) and the wood
     * ids get 10000 to 16999, BLOCO_FOLHA 3000 to 7999, and every other id, VAZIO included, 3000
     * to 9999. Math.random stays below 1.0 and the cast truncates, so the upper bound of each
     * range is never returned.
     */
    public static int tempodequeima(int obj) {
        // The 5000 start value is overwritten in every branch, so it never reaches the caller.
        int tempo = 5000;

        // Example: with Math.random() returning 0.25, a dirt or grass id gives
        // (int)(0.25*7000+10000) = 11750.
        if (ehDirt(obj)) {
            tempo = (int) (Math.random() * 7000 + 10000);
        } else if (obj == BLOCO_FOLHA) {

            // Leaves get the shortest window; Math.random() of 0.5 gives 0.5*5000+3000 = 5500.
            tempo = (int) (Math.random() * 5000 + 3000);

        } else {

            // Raw wood, brazilwood and plain or painted planks share the dirt range; planks stairs
            // are not listed here and fall to the general branch.
            if (obj == WOODPLANKS || obj == BLOCO_MADEIRA_CRU || obj==BLOCO_MADEIRA_PAUBRAZIL ||
                    obj == WOODPLANKS_COR1 || obj == WOODPLANKS_COR2 || obj == WOODPLANKS_COR3 ||
                    obj == WOODPLANKS_COR4 || obj == WOODPLANKS_COR5 || obj == WOODPLANKS_COR6 ||
                    obj == WOODPLANKS_COR7 || obj == WOODPLANKS_COR8) {

                tempo = (int) (Math.random() * 7000 + 10000);

            } else {
                // Any other id, for example stone, wool or a planks stair, lands between 3000 and
                // 9999.
                tempo = (int) (Math.random() * 7000 + 3000);
            }

        }

        return tempo;
    }

    /**
     * Decides whether grass may grow on block type tipo at (x, y). With angulo 1, TERRA1 or
     * TERRA1_SB only qualifies when the block at x-1 is not also TERRA1 or TERRA1_SB. In every
     * other case the answer depends only on tipo being TERRA1, TERRA1_SB or BLOCO_TERRA, so the
     * other dirt levels always return false here even though aceitaGrama accepts them.
     */
    public static boolean podecrescergrama(int tipo, int x, int y, int angulo) {
        boolean pode = false;
        //angulo 1: so cresce se o bloco em x-1 nao for TERRA1
        if( (tipo == TERRA1||tipo==TERRA1_SB) && angulo == 1)
        {

            // Reads layer 0 of the world through AllChunks; this is the only place in the class
            // that reads block data from outside its own tables.
            int tipo2=AllChunks.getBlockTipo(x-1,y,0);

            // Example: tipo TERRA1 at (5, 3) with angulo 1 returns false if (4, 3) holds
            // TERRA1_SB, and true if it holds VAZIO or PEDRA.
            if(tipo2==0||!(tipo2==TERRA1||tipo2==TERRA1_SB))
            {
                pode=true;
            }

        } else {

                // This branch also catches TERRA1 with any angulo other than 1, which returns true
                // without looking at the neighbour.
                if (tipo == TERRA1
                        ||tipo==TERRA1_SB
                        ||tipo == BlocosTipos.BLOCO_TERRA)
                {

                    pode = true;
                } else {
                    pode = false;

                }

        }
        // The result is only true for the three dirt ids named above; grass, stone and every other
        // id return false.
        return pode;
    }

    //filtrar TODOS blocos q não quer q tenha border
    public static boolean blocosNaturais(int tipo)
    {
        // Returns true for farmland, grass, any id equivalenteComBorda changes (every _SB id,
        // RUBY_SB and EMERALD_SB included) and any id semBorda rejects, such as PEDRA, TERRA3 or
        // VAZIO. False therefore comes only for the placed ids that semBorda lists, for example
        // WOODPLANKS, GLOW_STONE or any stair.
        if(tipo==FARMLAND || tipo==FARMLANDH)return true;

        if(temObjGrama(tipo)==true)return true;

        // An id that equivalenteComBorda changes is an _SB form, so this line makes every _SB id
        // return true here, even those semBorda also lists.
        if(tipo!=equivalenteComBorda(tipo))return true;

        //com border
        if(semBorda(tipo)==false)return true;

        // Reached only when semBorda(tipo) is true and none of the earlier tests matched.
        return false;
    }
    /**
     * Membership test used by blocosNaturais. It matches the _SB ids except RUBY_SB and
     * EMERALD_SB, all grass, farmland, both orientations of every stair, and a list of placed
     * blocks such as planks, bricks, walls, wool and most BLOCAO ids. Anything else, including
     * PEDRA, the TERRA ids, the ores, BEDROCK, AREIA, SAND, BLOCAO_RUBY and BLOCAO_EMERALD,
     * returns false.
     */
    public static boolean semBorda(int tipo){

        if(tipo==PEDRA_SB)return true;
        if(tipo==COBLESTONE_SB)return true;
        if(tipo==BEDROCK_SB)return true;
        if(tipo==TERRA1_SB)return true;
        if(tipo==TERRA2_SB)return true;
        if(tipo==TERRA3_SB)return true;
        if(tipo==TERRA4_SB)return true;
        if(tipo==TERRA5_SB)return true;
        if(tipo==TERRA6_SB)return true;
        if(tipo==TERRA7_SB)return true;
        if(tipo==TERRA8_SB)return true;
        if(tipo==CARVAO_SB)return true;
        if(tipo==BRONZE_SB)return true;
        if(tipo==IRON_SB)return true;
        if(tipo==GOLD_SB)return true;
        if(tipo==DIAMANTE_SB)return true;
        if(tipo==CAVE1_SB)return true;
        if(tipo==CAVE2_SB)return true;
        if(tipo==CAVE3_SB)return true;
        if(tipo==BLOCO_ARGILA_SB)return true;
        if(tipo==SAND_SB)return true;
        // Grass ids are matched through temObjGrama, which covers the five explicit grass ids and
        // the 15 to 20 range.
        if(temObjGrama(tipo)==true)return true;
        if(tipo==GLOW_STONE)return true;
        if(tipo==BONE_STONE)return true;
        if(tipo==SAND_BRICK)return true;
        if(tipo==SAND_STONE)return true;
        if(tipo==BLOCO_B1)return true;
        if(tipo==BLOCO_B2)return true;
        if(tipo==BLOCO_H1)return true;
        if(tipo==BLOCO_H2)return true;
        if(tipo==BLOCO_C1)return true;
        if(tipo==BLOCO_C2)return true;
        if(tipo==BLOCO_COBLESTONE)return true;
        if(tipo==BLOCO_FOLHA)return true;
        if(tipo==WOODPLANKS)return true;
        if(tipo==BLOCO_ARGILA_PURA)return true;
        if(tipo==BLOCO_LAMA_PURA)return true;
        if(tipo==BLOCO_TERRA)return true;
        if(tipo==BLOCO_PEDRA)return true;
        if(tipo==BLOCO_PEDRA_LISO)return true;
        if(tipo==BLOCO_B1)return true;
        if(tipo==BLOCO_B2)return true;
        if(tipo==BLOCO_C1)return true;
        if(tipo==BLOCO_C2)return true;
        if(tipo==PAREDE1)return true;
        if(tipo==BLOCO_PALHA)return true;
        if(tipo==PAREDE1_CIM)return true;
        if(tipo==PROC_WOOL)return true;
        if(tipo==PROC_WOOL_COR1)return true;
        if(tipo==PROC_WOOL_COR2)return true;
        if(tipo==PROC_WOOL_COR3)return true;
        if(tipo==PROC_WOOL_COR4)return true;
        if(tipo==PROC_WOOL_COR5)return true;
        if(tipo==PROC_WOOL_COR6)return true;
        if(tipo==PROC_WOOL_COR7)return true;
        if(tipo==PROC_WOOL_COR8)return true;
        if(tipo==BLOCO_MADEIRA_CRU)return true;
        if(tipo==BLOCO_LAMA)return true;
        if(tipo==BLOCO_MADEIRA_PAUBRAZIL)return true;
        if(tipo==AREIA_E)return true;
        if(tipo==AREIA_D)return true;
        if(tipo==BLOCAO_CARVAO)return true;
        if(tipo==BLOCAO_BRONZE)return true;
        if(tipo==BLOCAO_IRON)return true;
        if(tipo==BLOCAO_GOLD)return true;
        if(tipo==BLOCAO_DIAMANTE)return true;
        if(tipo==WOODPLANKS_COR1)return true;
        if(tipo==WOODPLANKS_COR2)return true;
        if(tipo==WOODPLANKS_COR3)return true;
        if(tipo==WOODPLANKS_COR4)return true;
        if(tipo==WOODPLANKS_COR5)return true;
        if(tipo==WOODPLANKS_COR6)return true;
        if(tipo==WOODPLANKS_COR7)return true;
        if(tipo==WOODPLANKS_COR8)return true;
        if(tipo==PAREDE1_COR1)return true;
        if(tipo==PAREDE1_COR2)return true;
        if(tipo==PAREDE1_COR3)return true;
        if(tipo==PAREDE1_COR4)return true;
        if(tipo==PAREDE1_COR5)return true;
        if(tipo==PAREDE1_COR6)return true;
        if(tipo==PAREDE1_COR7)return true;
        if(tipo==PAREDE1_COR8)return true;
        if(tipo==PAREDE_CIM_COR1)return true;
        if(tipo==PAREDE_CIM_COR2)return true;
        if(tipo==PAREDE_CIM_COR3)return true;
        if(tipo==PAREDE_CIM_COR4)return true;
        if(tipo==PAREDE_CIM_COR5)return true;
        if(tipo==PAREDE_CIM_COR6)return true;
        if(tipo==PAREDE_CIM_COR7)return true;
        if(tipo==PAREDE_CIM_COR8)return true;

        // Both orientations of all 42 stairs pass here, because ehEscada is nonzero for each of
        // them.
        if(ehEscada(tipo)!=0)return true;

        if(tipo==FARMLAND || tipo==FARMLANDH)return true;

        // Every id not matched above, VAZIO and MAR included, returns false.
        return false;


    }

    //retorna linha e coluna tile ATUAL
    public static int getLinha(int tipo,int angulo){

        // Folds a stair's _E form into its base id so both orientations use one tile row;
        // getColuna does the same. The ehEscada guard matters because getRealEscada returns 0 for
        // a non-stair, which would replace the id.
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        // Ids without a case, such as VAZIO or MAR, keep row 0.
        int linha=0;

        // Together with getColuna this locates a block's tile cell, for example TERRA5 gives row 4
        // and column 15, and BLOCO_PALHA row 4 and column 12.
        switch(tipo)
        {
            case AREIA_E:
            case AREIA_D:
                linha=1;
                break;
            case GRAMA:
                linha=0;
                break;
            case CARVAO:
                linha=3;
                break;

            // Painted bricks take row 11 and getColuna supplies the colour column 1 to 8; the
            // other colour families follow the same scheme on rows 10, 9 and 8.
            case PAREDE1_COR1:
            case PAREDE1_COR2:
            case PAREDE1_COR3:
            case PAREDE1_COR4:
            case PAREDE1_COR5:
            case PAREDE1_COR6:
            case PAREDE1_COR7:
            case PAREDE1_COR8:
                linha = 11;
                break;

            case WOODPLANKS_COR1:
            case WOODPLANKS_COR2:
            case WOODPLANKS_COR3:
            case WOODPLANKS_COR4:
            case WOODPLANKS_COR5:
            case WOODPLANKS_COR6:
            case WOODPLANKS_COR7:
            case WOODPLANKS_COR8:
                linha = 10;
                break;

            // Each _SB id here takes the row of its bordered pair, so no equivalenteComBorda call
            // is needed before this switch; for example TERRA4_SB and TERRA4 both use row 3,
            // CAVE2_SB and CAVE2 both row 1.
            case SAND_SB:
            case BLOCO_ARGILA_SB:
            case DIAMANTE_SB:
            case GOLD_SB:
            case IRON_SB:
            case BRONZE_SB:
            case CARVAO_SB:
            case TERRA4_SB:
                linha=3;
                break;

            case CAVE3_SB:
            case CAVE2_SB:
            case CAVE1_SB:
            case TERRA2_SB:
                linha=1;
                break;

            case TERRA8_SB:
                linha=7;
                break;
            case TERRA7_SB:
                linha=6;
                break;
            case TERRA6_SB:
                linha=5;
                break;
            case TERRA5_SB:
                linha=4;
                break;
            case TERRA3_SB:
                linha=2;
                break;

            case TERRA1_SB:
            case BEDROCK_SB:
            case COBLESTONE_SB:
            case PEDRA_SB:
                linha=0;
                break;

            case PROC_WOOL_COR1:
            case PROC_WOOL_COR2:
            case PROC_WOOL_COR3:
            case PROC_WOOL_COR4:
            case PROC_WOOL_COR5:
            case PROC_WOOL_COR6:
            case PROC_WOOL_COR7:
            case PROC_WOOL_COR8:
                linha = 9;
                break;

            case PAREDE_CIM_COR1:
            case PAREDE_CIM_COR2:
            case PAREDE_CIM_COR3:
            case PAREDE_CIM_COR4:
            case PAREDE_CIM_COR5:
            case PAREDE_CIM_COR6:
            case PAREDE_CIM_COR7:
            case PAREDE_CIM_COR8:
                linha = 8;
                break;

            case CAVE1:
            case CAVE2:
            case CAVE3:
                linha=1;
                break;

            case GRAMA_E:
            case GRAMA_D:
            case GRAMA_flor1:
            case GRAMA_flor2:
                linha=0;
                break;

            case AREIA:
            case PEDRA:
            case COBLESTONE:
            case BEDROCK:
            case TERRA1:
            case BLOCO_PEDRA_LISO:
                linha = 0;
                break;

            case TERRA2:
                linha = 1;
                break;

            case TERRA3:
            case GRAMA_GRASSLAND:
            case GRAMA_SHRUBLAND:
            case GRAMA_WETLAND:
            case GRAMA_ALTA:
            case GRAMA_ALTASNOW:
            case GRAMA_FOREST:
                linha = 2;
                break;

            case TERRA4:
            case BRONZE:
            case IRON:
            case GOLD:
            case DIAMANTE:
                linha = 3;
                break;

            case TERRA5:
            case BLOCO_COBLESTONE:
            case BLOCO_FOLHA:
            case WOODPLANKS:
            case BLOCO_ARGILA_PURA:
            case BLOCO_LAMA_PURA:
            case BLOCO_TERRA:
            case BLOCO_PEDRA:
            case BLOCO_MADEIRA_CRU:
                linha = 4;
                break;

            case TERRA6:
            case PAREDE1:
                linha = 5;
                break;

            case TERRA7:
                linha = 6;
                break;

            case TERRA8:
            case BLOCAO_CARVAO:
            case BLOCAO_BRONZE:
            case BLOCAO_IRON:
            case BLOCAO_GOLD:
            case BLOCAO_DIAMANTE:
                linha = 7;
                break;

            case PAREDE1_CIM:
                linha = 8;
                break;

            case BLOCO_B1:
            case BLOCO_B2:
            case BLOCO_H1:
            case BLOCO_H2:
            case BLOCO_C1:
            case BLOCO_C2:
                linha = 5;
                break;

            case BLOCO_ARGILA:
            case BONE_STONE:
            case BLOCO_LAMA:
            case SAND:
            case SAND_BRICK:
            case SAND_STONE:
                linha = 3;
                break;

            case BLOCO_PALHA:
            case GLOW_STONE:
            case BLOCO_MADEIRA_PAUBRAZIL:
                linha = 4;
                break;

            case PROC_WOOL:
                linha = 9;
                break;

            // Stair rows copy the row of the stair's material: ESCADA_PALHA uses row 4 like
            // BLOCO_PALHA, ESCADA_PAREDE1_CIM_COR3 row 8 like PAREDE_CIM_COR3, and
            // ESCADA_SAND_BRICK row 3 like SAND_BRICK.
            case ESCADA_SAND_BRICK: linha=3;break;
            case ESCADA_SAND_STONE:linha=3;break;
            case EMERALD:linha=3;break;
            case EMERALD_SB:linha=3;break;
            case RUBY:linha=3;break;
            case RUBY_SB:linha=3;break;
            case ESCADA_WOODPLANKS:linha=4;break;
            case ESCADA_COBLESTONE:linha=4;break;
            case ESCADA_PEDRA:linha=4;break;
            case ESCADA_TERRA:linha=4;break;
            case ESCADA_PALHA:linha=4;break;
            case ESCADA_PAREDE1:linha=5;break;
            case ESCADA_PAREDE1_CIM:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR1:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR2:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR3:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR4:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR5:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR6:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR7:linha=8;break;
            case ESCADA_PAREDE1_CIM_COR8:linha=8;break;
            case ESCADA_WOODPLANKS_COR1:linha=10;break;
            case ESCADA_WOODPLANKS_COR2:linha=10;break;
            case ESCADA_WOODPLANKS_COR3:linha=10;break;
            case ESCADA_WOODPLANKS_COR4:linha=10;break;
            case ESCADA_WOODPLANKS_COR5:linha=10;break;
            case ESCADA_WOODPLANKS_COR6:linha=10;break;
            case ESCADA_WOODPLANKS_COR7:linha=10;break;
            case ESCADA_WOODPLANKS_COR8:linha=10;break;
            case ESCADA_PAREDE1_COR1:linha=11;break;
            case ESCADA_PAREDE1_COR2:linha=11;break;
            case ESCADA_PAREDE1_COR3:linha=11;break;
            case ESCADA_PAREDE1_COR4:linha=11;break;
            case ESCADA_PAREDE1_COR5:linha=11;break;
            case ESCADA_PAREDE1_COR6:linha=11;break;
            case ESCADA_PAREDE1_COR7:linha=11;break;
            case ESCADA_PAREDE1_COR8:linha=11;break;
            case ESCADA_PROC_WOOL:linha=9;break;
            case ESCADA_PROC_WOOL_COR1:linha=9;break;
            case ESCADA_PROC_WOOL_COR2:linha=9;break;
            case ESCADA_PROC_WOOL_COR3:linha=9;break;
            case ESCADA_PROC_WOOL_COR4:linha=9;break;
            case ESCADA_PROC_WOOL_COR5:linha=9;break;
            case ESCADA_PROC_WOOL_COR6:linha=9;break;
            case ESCADA_PROC_WOOL_COR7:linha=9;break;
            case ESCADA_PROC_WOOL_COR8:linha=9;break;
            // Both farmland ids share row 6; only getColuna tells them apart.
            case FARMLAND:linha=6;break;
            case FARMLANDH:linha=6;break;
            case BLOCAO_EMERALD:linha=7;break;
            case BLOCAO_RUBY:linha=7;break;

        }


        return linha;
    }
    public static int getColuna(int tipo, int angulo)
    {


        // Same guarded stair fold as in getLinha, so non-stairs keep their id and both stair
        // orientations share a column.
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        // Ids without a case, such as FARMLAND, ESCADA_COBLESTONE or ESCADA_PAREDE1_CIM, resolve
        // to column 0, which still lines up with their material: BLOCO_COBLESTONE on row 4 and
        // PAREDE1_CIM on row 8 are also in column 0.
        int coluna=0;

        switch(tipo)
        {
            case AREIA_D:coluna=6;break;
            case AREIA_E:coluna=10;break;
            case GRAMA:coluna=0;break;
            case CARVAO:coluna=0;break;

            // One column per colour number across the four painted families, so COR8 of any family
            // is column 8 and the row from getLinha picks the family.
            case PAREDE1_COR8:
            case WOODPLANKS_COR8:
            case PROC_WOOL_COR8:
            case PAREDE_CIM_COR8:
                coluna=8;
                break;
            case PAREDE1_COR7:
            case WOODPLANKS_COR7:
            case PROC_WOOL_COR7:
            case PAREDE_CIM_COR7:
                coluna=7;
                break;
            case PAREDE1_COR6:
            case WOODPLANKS_COR6:
            case BEDROCK_SB:
            case PROC_WOOL_COR6:
            case PAREDE_CIM_COR6:
                coluna=6;
                break;
            case PAREDE1_COR5:
            case WOODPLANKS_COR5:
            case COBLESTONE_SB:
            case PROC_WOOL_COR5:
            case PAREDE_CIM_COR5:
                coluna=5;
                break;
            case PAREDE1_COR4:
            case WOODPLANKS_COR4:
            case CAVE3_SB:
            case DIAMANTE_SB:
            case PEDRA_SB:
            case PROC_WOOL_COR4:
            case PAREDE_CIM_COR4:
                coluna=4;
                break;
            case PAREDE1_COR3:
            case WOODPLANKS_COR3:
            case CAVE2_SB:
            case GOLD_SB:
            case PROC_WOOL_COR3:
            case PAREDE_CIM_COR3:
                coluna=3;
                break;
            case PAREDE1_COR2:
            case WOODPLANKS_COR2:
            case CAVE1_SB:
            case IRON_SB:
            case TERRA1_SB:
            case PROC_WOOL_COR2:
            case PAREDE_CIM_COR2:
                coluna=2;
                break;
            case PAREDE1_COR1:
            case WOODPLANKS_COR1:
            case BRONZE_SB:
            case PROC_WOOL_COR1:
            case PAREDE_CIM_COR1:
                coluna=1;
                break;

            case SAND_SB:coluna=11;break;
            case BLOCO_ARGILA_SB:coluna=9;break;
            case CARVAO_SB:coluna=0;break;

            // All dirt levels except TERRA1 share column 15, so only the row separates them:
            // TERRA2 is row 1, TERRA3 row 2, up to TERRA8 on row 7.
            case TERRA2_SB:
            case TERRA3_SB:
            case TERRA4_SB:
            case TERRA5_SB:
            case TERRA6_SB:
            case TERRA7_SB:
            case TERRA8_SB:
                coluna=15;
                break;

            case CAVE3:coluna=4;break;
            case CAVE2:coluna=3;break;
            case CAVE1:coluna=2;break;
            case GRAMA_flor1:coluna=0;break;
            case GRAMA_flor2:coluna=0;break;
            case GRAMA_D:coluna=10;break;
            case GRAMA_E:coluna=7;break;

            case AREIA:
            case GRAMA_ALTASNOW:
            case GOLD:
            case BLOCAO_GOLD:
            case BLOCO_LAMA_PURA:
                coluna=3;
                break;
            case PEDRA:
            case DIAMANTE:
            case BLOCAO_DIAMANTE:
            case BLOCO_TERRA:
            case BLOCO_PEDRA_LISO:
                coluna=4;
                break;
            case COBLESTONE:
            case WOODPLANKS:
                coluna=5;
                break;
            case BEDROCK:
            case GRAMA_WETLAND:
            case BLOCO_MADEIRA_CRU:
            case PAREDE1:
                coluna=6;
                break;
            case TERRA1:
            case IRON:
            case BLOCAO_IRON:
            case BLOCO_ARGILA_PURA:
                coluna=2;
                break;
            case TERRA2:
            case TERRA3:
            case TERRA4:
            case TERRA5:
            case TERRA6:
            case TERRA7:
            case TERRA8:
                coluna=15;
                break;
            case GRAMA_GRASSLAND:coluna=9;break;
            case GRAMA_SHRUBLAND:coluna=12;break;
            case GRAMA_ALTA:
            case GRAMA_FOREST:
            case BLOCAO_CARVAO:
            case BLOCO_COBLESTONE:
            case PAREDE1_CIM:
                coluna=0;
                break;
            case BRONZE:
            case BLOCAO_BRONZE:
            case BLOCO_PEDRA:
                coluna=1;
                break;
            case BLOCO_FOLHA:coluna=13;break;

            case BLOCO_B1:coluna=0;break;
            case BLOCO_B2:coluna=1;break;
            case BLOCO_H1:coluna=2;break;
            case BLOCO_H2:coluna=3;break;
            case BLOCO_C1:coluna=4;break;
            case BLOCO_C2:coluna=5;break;
            case BLOCO_ARGILA:coluna=9;break;
            case BLOCO_PALHA:coluna=12;break;
            case BLOCO_MADEIRA_PAUBRAZIL:
                coluna=9;
                break;

            case SAND:
                coluna=11;
                break;
            case SAND_BRICK:
                coluna=12;
                break;
            case SAND_STONE:
                coluna=13;
                break;
            case GLOW_STONE:
                coluna=14;
                break;
            case BONE_STONE:
                coluna=14;
                break;
            case BLOCO_LAMA:
                coluna=10;
                break;
            case PROC_WOOL:
                coluna=0;
                break;


            // Each stair points at its material's column, for example ESCADA_WOODPLANKS_COR4 uses
            // column 4 on row 10 like WOODPLANKS_COR4, and ESCADA_PEDRA column 1 on row 4 like
            // BLOCO_PEDRA.
            case ESCADA_SAND_BRICK:coluna=12;break;
            case ESCADA_SAND_STONE:coluna=13;break;
            case ESCADA_WOODPLANKS:coluna=5;break;
            case ESCADA_WOODPLANKS_COR1:coluna=1;break;
            case ESCADA_WOODPLANKS_COR2:coluna=2;break;
            case ESCADA_WOODPLANKS_COR3:coluna=3;break;
            case ESCADA_WOODPLANKS_COR4:coluna=4;break;
            case ESCADA_WOODPLANKS_COR5:coluna=5;break;
            case ESCADA_WOODPLANKS_COR6:coluna=6;break;
            case ESCADA_WOODPLANKS_COR7:coluna=7;break;
            case ESCADA_WOODPLANKS_COR8:coluna=8;break;
            case ESCADA_PEDRA:coluna=1;break;
            case ESCADA_TERRA:coluna=4;break;
            case ESCADA_PAREDE1:coluna=6;break;
            case ESCADA_PAREDE1_CIM_COR1:coluna=1;break;
            case ESCADA_PAREDE1_CIM_COR2:coluna=2;break;
            case ESCADA_PAREDE1_CIM_COR3:coluna=3;break;
            case ESCADA_PAREDE1_CIM_COR4:coluna=4;break;
            case ESCADA_PAREDE1_CIM_COR5:coluna=5;break;
            case ESCADA_PAREDE1_CIM_COR6:coluna=6;break;
            case ESCADA_PAREDE1_CIM_COR7:coluna=7;break;
            case ESCADA_PAREDE1_CIM_COR8:coluna=8;break;
            case ESCADA_PAREDE1_COR1:coluna=1;break;
            case ESCADA_PAREDE1_COR2:coluna=2;break;
            case ESCADA_PAREDE1_COR3:coluna=3;break;
            case ESCADA_PAREDE1_COR4:coluna=4;break;
            case ESCADA_PAREDE1_COR5:coluna=5;break;
            case ESCADA_PAREDE1_COR6:coluna=6;break;
            case ESCADA_PAREDE1_COR7:coluna=7;break;
            case ESCADA_PAREDE1_COR8:coluna=8;break;
            case ESCADA_PROC_WOOL_COR1:coluna=1;break;
            case ESCADA_PROC_WOOL_COR2:coluna=2;break;
            case ESCADA_PROC_WOOL_COR3:coluna=3;break;
            case ESCADA_PROC_WOOL_COR4:coluna=4;break;
            case ESCADA_PROC_WOOL_COR5:coluna=5;break;
            case ESCADA_PROC_WOOL_COR6:coluna=6;break;
            case ESCADA_PROC_WOOL_COR7:coluna=7;break;
            case ESCADA_PROC_WOOL_COR8:coluna=8;break;
            case ESCADA_PALHA:coluna=12;break;
            case FARMLANDH:coluna=3;break;
            case EMERALD:coluna=5;break;
            case EMERALD_SB:coluna=5;break;
            case BLOCAO_EMERALD:coluna=5;break;
            case RUBY:coluna=6;break;
            case RUBY_SB:coluna=6;break;
            case BLOCAO_RUBY:coluna=6;break;

        }

        // Combined with getLinha, a 0 here is either a real column-0 tile or an id without a case.
        return coluna;

    }
    /**
     * Returns false for every id, since nothing assigns twosided after its declaration.
     */
    public static boolean isTwoSided(int tipo)
    {
        boolean twosided=false;

        return twosided;
    }

    /**
     * @param obj
     * @return true se o bloco tem a parte de baixo diferente
     */
    public static boolean hadDifferentDown(int obj)
    {
        // Same set as hadDifferentUp: farmland, raw wood, brazilwood, any grass id and the two
        // sand edge ids. Each test only sets the flag, so the order of the lines does not change
        // the result.
        boolean isDiff=false;

        if(obj==FARMLAND||obj==FARMLANDH)isDiff=true;
        if(obj==BlocosTipos.BLOCO_MADEIRA_CRU || obj==BLOCO_MADEIRA_PAUBRAZIL)isDiff=true;
        if(temObjGrama(obj))isDiff=true;
        if(obj==AREIA_E||obj==AREIA_D)isDiff=true;

        return isDiff;
    }
    /**
     * @param obj
     * @return true se o bloco tem a parte de cima diferente
     */
    public static boolean hadDifferentUp(int obj)
    {
        // Matches hadDifferentDown id for id, so a block added to one of the two usually belongs
        // in the other as well.
        boolean isDiff=false;
        if(obj==FARMLAND||obj==FARMLANDH)isDiff=true;
        if(obj==BlocosTipos.BLOCO_MADEIRA_CRU|| obj==BLOCO_MADEIRA_PAUBRAZIL)isDiff=true;
        if(temObjGrama(obj))isDiff=true;
        if(obj==AREIA_E||obj==AREIA_D)isDiff=true;

        return isDiff;
    }
    /**
     * @param obj
     * @return true se o bloco tem os lados diferentes
     */
    public static boolean hadDifferentSides(int obj)
    {
        // Only the two sand edge ids differ on their sides, a subset of the ids that also differ
        // on top and bottom.
        boolean isDiff=false;
        if(obj==AREIA_E || obj==AREIA_D)isDiff=true;
        return isDiff;
    }
    /**
     * True only for the two farmland ids; grass, dirt and sand return false here even though
     * aceitaPlantaEmCima accepts them.
     */
    public static boolean aceitaAgriEmCima(int obj)
    {
        return obj==FARMLAND||obj==FARMLANDH;
    }
    /**
     * Accepts the eight dirt levels, BLOCO_TERRA, the three cave ids and the _SB form of each;
     * grass ids, sand and farmland are rejected. podecrescergrama is narrower and accepts only
     * TERRA1, TERRA1_SB and BLOCO_TERRA.
     */
    public static boolean aceitaGrama(int obj)
    {
        if(obj==BlocosTipos.TERRA1||obj==BlocosTipos.TERRA2
                ||obj==BlocosTipos.TERRA3||obj==BlocosTipos.TERRA4
                ||obj==BlocosTipos.TERRA5||obj==BlocosTipos.TERRA6
                ||obj==BlocosTipos.TERRA7||obj==BlocosTipos.TERRA8
                ||obj==BlocosTipos.BLOCO_TERRA
                ||obj==CAVE1||obj==CAVE2 || obj==CAVE3
                ||obj==TERRA1_SB||obj==TERRA2_SB
                ||obj==TERRA3_SB||obj==TERRA4_SB
                ||obj==TERRA5_SB||obj==TERRA6_SB
                ||obj==TERRA7_SB||obj==TERRA8_SB
                ||obj==CAVE1_SB||obj==CAVE2_SB||obj==CAVE3_SB)
        {
            return true;
        }
        else
        {
            return false;

        }

    }
    /**
     * Wider than aceitaGrama: it also takes every grass id, AREIA and its two edge forms, SAND and
     * both farmland ids, but not SAND_SB.
     */
    public static boolean aceitaPlantaEmCima(int obj)
    {
        // The unparenthesised obj>=GRAMA_GRASSLAND && obj<=GRAMA_FOREST term works because &&
        // binds tighter than ||, so it acts as one range test for 15 to 20.
        if(obj==BlocosTipos.TERRA1
                ||obj==BlocosTipos.TERRA2
                ||obj==BlocosTipos.TERRA3
                ||obj==BlocosTipos.TERRA4
                ||obj==BlocosTipos.TERRA5
                ||obj==BlocosTipos.TERRA6
                ||obj==BlocosTipos.TERRA7
                ||obj==BlocosTipos.TERRA8
                ||obj==TERRA1_SB
                ||obj==TERRA2_SB
                ||obj==TERRA3_SB
                ||obj==TERRA4_SB
                ||obj==TERRA5_SB
                ||obj==TERRA6_SB
                ||obj==TERRA7_SB
                ||obj==TERRA8_SB
                ||obj>=GRAMA_GRASSLAND && obj<=GRAMA_FOREST
                ||obj==BlocosTipos.GRAMA
                ||obj==GRAMA_E
                ||obj==GRAMA_D
                ||obj==GRAMA_flor1
                ||obj==GRAMA_flor2
                ||obj==BlocosTipos.BLOCO_TERRA
                ||obj==BlocosTipos.AREIA
                ||obj==BlocosTipos.AREIA_E
                ||obj==BlocosTipos.AREIA_D
                ||obj==CAVE1
                ||obj==CAVE2
                ||obj==CAVE3
                ||obj==CAVE1_SB
                ||obj==CAVE2_SB
                ||obj==CAVE3_SB
                ||obj==SAND
                ||obj==FARMLAND
                ||obj==FARMLANDH)
        {
            return true;
        }
        else
        {
            return false;

        }
    }

    /**
     * @param obj
     * @return true se o bloco tem grama por cima
     */
    public static boolean temObjGrama(int obj)
    {
        // The negative grass variants and GRAMA (1) lie outside the biome range, so they need
        // explicit tests before it.
        if(obj==BlocosTipos.GRAMA||obj==GRAMA_D||obj==GRAMA_E||obj==GRAMA_flor1||obj==GRAMA_flor2)
        {
            return true;
        }
        // Range 15 to 20 covers GRAMA_GRASSLAND through GRAMA_FOREST; for example GRAMA_ALTA (18)
        // is true and BRONZE (21) false.
        return obj>=GRAMA_GRASSLAND && obj<=GRAMA_FOREST;
    }

    /**
     * Returns false only for MAR, AREIA, its two edge forms, BEDROCK and BEDROCK_SB; every other
     * int, VAZIO included, returns true. SAND and SAND_SB are breakable while AREIA is not.
     */
    public static boolean isDestrutivel(int obj)
    {
        boolean podeQuebrar=true;
        if(obj==MAR || obj==AREIA || obj==AREIA_D || obj==AREIA_E || obj==BEDROCK || obj==BEDROCK_SB)podeQuebrar=false;
        return podeQuebrar;
    }

    /**
     * Returns the block's durability for the held tool. comOutros needs at least one slot: slot 0
     * is set true on entry and ends false when the held tool is not counted as suitable, which
     * triples the value with a floor of 25000. Order: fold _SB and stair ids, look up a base, then
     * creative mode, tool bonus, the 100 floor, haste, penalty.
     */
    public static float getDurabilidade(int tipo,int toolEMAO,boolean ignorarFerramenta,boolean[] comOutros, boolean haste)
    {
        // Set before anything else so every return path leaves a defined flag; creative mode
        // returns with it still true. A null or empty array fails on this line.
        comOutros[0]=true;
        float durabilidade=7500;
        // An _SB id takes the value of its bordered pair, for example TERRA3_SB is valued as
        // TERRA3 through case 9, giving 1500.
        tipo=equivalenteComBorda(tipo);
        // Stairs are valued by their base id, so both orientations cost the same.
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        // Base values: grass and farmland 1000, dirt 1100 to 2750, wood and planks 3000, stone,
        // walls and bricks 7500, most ores 15000, BLOCAO ids 1500 to 35000, leaves, wool and hay
        // 100. Unlisted ids, such as VAZIO, BEDROCK, AREIA and EMERALD, take the default 15000.
        switch(tipo)
        {
            case FARMLAND: durabilidade=1000;break;
            case FARMLANDH: durabilidade=1000;break;

            case GRAMA: durabilidade=1000;break;
            case GRAMA_E: durabilidade=1000;break;
            case GRAMA_D: durabilidade=1000;break;
            case GRAMA_flor1:durabilidade=1000;break;
            case GRAMA_flor2:durabilidade=1000;break;

            case CAVE1: durabilidade=1500;break;
            case CAVE2: durabilidade=1500;break;
            case CAVE3: durabilidade=1500;break;
            case SAND_SB: durabilidade=500;break;

            case CARVAO: durabilidade=15000;break;
            case BRONZE:durabilidade=15000;break;
            case IRON:durabilidade=15000;break;
            case GOLD:durabilidade=15000;break;
            case DIAMANTE:durabilidade=15000;break;

            case BLOCO_MADEIRA_CRU:durabilidade=3000;break;
            case WOODPLANKS:durabilidade=3000;break;
            case WOODPLANKS_COR1:durabilidade=3000;break;
            case WOODPLANKS_COR2:durabilidade=3000;break;
            case WOODPLANKS_COR3:durabilidade=3000;break;
            case WOODPLANKS_COR4:durabilidade=3000;break;
            case WOODPLANKS_COR5:durabilidade=3000;break;
            case WOODPLANKS_COR6:durabilidade=3000;break;
            case WOODPLANKS_COR7:durabilidade=3000;break;
            case WOODPLANKS_COR8:durabilidade=3000;break;

            case ESCADA_WOODPLANKS:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR1:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR2:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR3:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR4:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR5:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR6:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR7:durabilidade=3000;break;
            case ESCADA_WOODPLANKS_COR8:durabilidade=3000;break;

            case BLOCO_MADEIRA_PAUBRAZIL:durabilidade=3000;break;

            case COBLESTONE:durabilidade=15000;break;
            case PEDRA:durabilidade=7500;break;

            case BLOCO_PEDRA_LISO:durabilidade=7500;break;
            case BLOCO_PEDRA:durabilidade=7500;break;

            // Literal cases 7 to 14 are TERRA1 to TERRA8: TERRA1 is 1100, and from TERRA2 at 1250
            // each level adds 250, so TERRA8 is 2750.
            case 7:durabilidade=1100; break;
            case 8:durabilidade=1250; break;
            case 9:durabilidade=1500; break;
            case 10:durabilidade=1750; break;
            case 11:durabilidade=2000; break;
            case 12:durabilidade=2250; break;
            case 13:durabilidade=2500; break;
            case 14:durabilidade=2750; break;

            case BLOCAO_DIAMANTE:durabilidade=35000;break;
            case BLOCAO_BRONZE:durabilidade=15000;break;
            case BLOCAO_GOLD:durabilidade=25000;break;
            case BLOCAO_IRON:durabilidade=25000;break;
            case BLOCAO_CARVAO:durabilidade=1500;break;

            case GRAMA_FOREST:durabilidade=1000;break;
            case GRAMA_WETLAND:durabilidade=1000;break;
            case GRAMA_SHRUBLAND:durabilidade=1000;break;
            case GRAMA_GRASSLAND:durabilidade=1000;break;
            case GRAMA_ALTASNOW:durabilidade=1000;break;
            case GRAMA_ALTA:durabilidade=1000;break;
            case BLOCO_TERRA:durabilidade=1000;break;

            case BLOCO_COBLESTONE:durabilidade=15000;break;

            case BLOCO_FOLHA:durabilidade=100;break;
            case BLOCO_ARGILA_PURA:durabilidade=100;break;
            case BLOCO_LAMA_PURA:durabilidade=100;break;

            case PAREDE1:durabilidade=7500;break;

            case PAREDE1_COR1:durabilidade=7500;break;
            case PAREDE1_COR2:durabilidade=7500;break;
            case PAREDE1_COR3:durabilidade=7500;break;
            case PAREDE1_COR4:durabilidade=7500;break;
            case PAREDE1_COR5:durabilidade=7500;break;
            case PAREDE1_COR6:durabilidade=7500;break;
            case PAREDE1_COR7:durabilidade=7500;break;
            case PAREDE1_COR8:durabilidade=7500;break;

            case PROC_WOOL:
                durabilidade=100;
            break;

            case PROC_WOOL_COR1:
                durabilidade=100;
            break;
            case PROC_WOOL_COR2:
                durabilidade=100;
            break;
            case PROC_WOOL_COR3:
                durabilidade=100;
            break;
            case PROC_WOOL_COR4:
                durabilidade=100;
            break;
            case PROC_WOOL_COR5:
                durabilidade=100;
            break;
            case PROC_WOOL_COR6:
                durabilidade=100;
            break;
            case PROC_WOOL_COR7:
                durabilidade=100;
            break;
            case PROC_WOOL_COR8:
                durabilidade=100;
            break;

            case BLOCO_PALHA:durabilidade=100;break;
            case GLOW_STONE:durabilidade=100;break;
            case BONE_STONE:durabilidade=100;break;

            case BLOCO_ARGILA:
                durabilidade=900;
                break;

            case BLOCO_LAMA:
                durabilidade=800;
                break;

            case SAND:durabilidade=500;break;

            case RUBY:durabilidade=15000;break;
            case BLOCAO_RUBY:durabilidade=30000;break;
            case BLOCAO_EMERALD:durabilidade=30000;break;

            case PAREDE1_CIM:durabilidade=7500;break;
            case PAREDE_CIM_COR1:durabilidade=7500;break;
            case PAREDE_CIM_COR2:durabilidade=7500;break;
            case PAREDE_CIM_COR3:durabilidade=7500;break;
            case PAREDE_CIM_COR4:durabilidade=7500;break;
            case PAREDE_CIM_COR5:durabilidade=7500;break;
            case PAREDE_CIM_COR6:durabilidade=7500;break;
            case PAREDE_CIM_COR7:durabilidade=7500;break;
            case PAREDE_CIM_COR8:durabilidade=7500;break;

            case BLOCO_B1:durabilidade=7500;break;
            case BLOCO_B2:durabilidade=7500;break;
            case BLOCO_H1:durabilidade=7500;break;
            case BLOCO_H2:durabilidade=7500;break;
            case BLOCO_C1:durabilidade=7500;break;
            case BLOCO_C2:durabilidade=7500;break;

            case SAND_BRICK:durabilidade=5000;break;
            case SAND_STONE:durabilidade=5000;break;
            case ESCADA_SAND_BRICK:durabilidade=5000;break;
            case ESCADA_SAND_STONE:durabilidade=5000;break;

            case ESCADA_PEDRA:durabilidade=7500;break;
            case ESCADA_PAREDE1:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR1:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR2:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR3:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR4:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR5:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR6:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR7:durabilidade=7500;break;
            case ESCADA_PAREDE1_CIM_COR8:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR1:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR2:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR3:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR4:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR5:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR6:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR7:durabilidade=7500;break;
            case ESCADA_PAREDE1_COR8:durabilidade=7500;break;

            case ESCADA_TERRA:durabilidade=750;break;

            case ESCADA_PALHA:durabilidade=100;break;
            case ESCADA_PROC_WOOL:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR1:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR2:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR3:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR4:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR5:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR6:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR7:durabilidade=100;break;
            case ESCADA_PROC_WOOL_COR8:durabilidade=100;break;

            // The default is as hard as an ore, so a new id with no case breaks slowly rather than
            // instantly.
            default:durabilidade=15000;break;
        }


        // Creative mode short-circuits: every block returns 25 with no tool, floor, haste or
        // penalty step, and comOutros[0] stays true.
        if(MRenderer.CRIATIVO)
        {
            durabilidade=25;
        }
        else
        {

            // Matching branch: tool rules are not ignored and the held item's type from
            // OtherTipos.getToolTipo equals the type getTool asks for this block. A block whose
            // getTool result is 0 enters here only if getToolTipo also gives 0 for the held item.
            if(ignorarFerramenta==false && OtherTipos.getToolTipo(toolEMAO)==getTool(tipo)){

                float durabTEMP;
                // For blocks needing the getToolTipo(100) tool the value comes from TimePedras for
                // this block and tool; a table result equal to the base is read as no entry, which
                // clears the flag and brings the penalty later.
                if(getTool(tipo)==OtherTipos.getToolTipo(100)){
                    durabTEMP=TimePedras.getDurabilidade(tipo,durabilidade,toolEMAO);
                    // Example: PEDRA at 7500 with a tool whose table value is also 7500 clears
                    // comOutros[0], and the end result becomes 7500*3 = 22500, raised to 25000.
                    if(durabTEMP==durabilidade)(comOutros)[0]=false;//se nao achar correspondente em time, nao vai funcionar
                    else
                        durabilidade=durabTEMP;

                }
                else
                {
                    // -1 marks that no table value was taken for this block.
                    durabTEMP=-1;
                }


                // Tier bonus for getToolTipo(106) blocks with n = OtherTipos.getToolN of the held
                // tool: n of 1 or 2 halves the base, and each n above 2 removes a further quarter
                // of the halved value. Example: TERRA3 at 1500 with n = 3 gives 750, then 750 -
                // 0.25*750*1 = 562.5. From n = 6 the value reaches 0 or less and the floor below
                // lifts it to 100.
                if(getTool(tipo)==OtherTipos.getToolTipo(106))
                {
                    int eficiencia = OtherTipos.getToolN(toolEMAO) - 1;
                    if (eficiencia >= 0) {
                        // The first halving applies for any n of at least 1; the decrement that
                        // follows means the quarter steps only start from n = 3.
                        durabilidade = durabilidade - (durabilidade * 0.5f);
                        eficiencia--;
                        if (eficiencia >= 0)
                            durabilidade = durabilidade - (durabilidade * (0.25f) * eficiencia);
                    } else {
                        durabilidade = durabTEMP;

                    }
                    // Keeps durabTEMP equal to the reduced value for the 112 branch that follows.
                    durabTEMP = durabilidade;
                }
                // Same tier formula for getToolTipo(112) blocks; for example WOODPLANKS at 3000
                // with n = 4 gives 1500, then 1500 - 0.25*1500*2 = 750.
                if(getTool(tipo)==OtherTipos.getToolTipo(112))
                {
                    int eficiencia = OtherTipos.getToolN(toolEMAO) - 1;
                    if (eficiencia >= 0) {
                        // As in the 106 branch, n of 1 or 2 only halves the value, and n of 6 or
                        // more drives it to 0 or below before the floor.
                        durabilidade = durabilidade - (0.5f * durabilidade);
                        eficiencia--;
                        if (eficiencia >= 0)
                            durabilidade = durabilidade - (0.25f * durabilidade * eficiencia);
                    } else {
                        durabilidade = durabTEMP;

                    }
                }

            }
            else
            {
                // Mismatched or ignored tool: only blocks needing the getToolTipo(100) tool are
                // checked here, and their base value is never reduced. comOutros[0] is cleared
                // only for those blocks, so any other block, such as dirt or planks with the wrong
                // item, keeps its base value without the penalty.
                if(getTool(tipo)==OtherTipos.getToolTipo(100))
                {
                    // A held item that has a tool type (getToolTipo not -1) is looked up through
                    // its getPicaretaEquivalente equivalent; an item without a tool type, or
                    // ignored tools, clears comOutros[0] and brings the penalty.
                    if(OtherTipos.getToolTipo(toolEMAO)!=-1 && ignorarFerramenta==false)
                    {
                        int pica=toolEMAO;

                        // The table value is only compared, never assigned: a hit keeps the base
                        // value with no penalty, a miss clears comOutros[0].
                        float durabTEMP=TimePedras.getDurabilidade(tipo,durabilidade,OtherTipos.getPicaretaEquivalente(pica));
                        if(durabTEMP==durabilidade){
                            (comOutros)[0]=false;//se nao achar correspondente em time, nao vai funcionar

                        }
                    }
                    else
                    {
                        (comOutros)[0]=false;
                    }
                }

            }

            // Floor of 100 before haste and penalty, so the smallest non-creative result is 100,
            // or 200 with haste, and any negative result of the tier formulas ends at 100.
            if(durabilidade<=100)durabilidade=100;

            // Haste doubles the value before the penalty, so the two multiply: a 7500 block with
            // haste and no suitable tool becomes 15000*3 = 45000.
            if(haste)durabilidade=durabilidade*2;

            // Penalty: triple the value but never return less than 25000. Example: PEDRA at 7500
            // triples to 22500 and is raised to 25000, while BLOCAO_DIAMANTE at 35000 triples to
            // 105000.
            if(comOutros[0]==false)
            {
                //no minimo 25000 sem a ferramenta certa
                if(!(durabilidade*3<25000))durabilidade=durabilidade*3;
                else durabilidade=25000;
            }


        }
        // Non-creative results are therefore at least 100, and at least 25000 whenever
        // comOutros[0] ends false.
        return durabilidade;
    }
    //retorna o tipo de ferramenta (via OtherTipos.getToolTipo) que quebra o bloco, 0 se nenhuma
    public static int getTool(int blocotipo)
    {

        // Tool lookups use the bordered and base-stair forms, so PEDRA_SB and ESCADA_PEDRA_E
        // resolve exactly like PEDRA and ESCADA_PEDRA.
        blocotipo=equivalenteComBorda(blocotipo);
        if(ehEscada(blocotipo)!=0)blocotipo=getRealEscada(blocotipo);

        // Farmland is tested first but belongs to the same getToolTipo(106) group as dirt below;
        // the groups in this method never overlap, so the order of the tests does not change the
        // result.
        if(blocotipo==FARMLAND
        || blocotipo==FARMLANDH){
            return OtherTipos.getToolTipo(106);
        }


        // getToolTipo(106) group: dirt levels, caves, all grass, BLOCO_TERRA, BLOCO_ARGILA,
        // BLOCO_LAMA, ESCADA_TERRA and SAND; the _SB forms arrive here already folded.
        if(blocotipo==TERRA1||blocotipo==TERRA2
                ||blocotipo==TERRA3||blocotipo==TERRA4
                ||blocotipo==TERRA5||blocotipo==TERRA6
                ||blocotipo==TERRA7||blocotipo==TERRA8
                ||blocotipo==CAVE1||blocotipo==CAVE2||blocotipo==CAVE3
                ||blocotipo==GRAMA
                ||blocotipo==GRAMA_flor1||blocotipo==GRAMA_flor2
                ||blocotipo==GRAMA_D||blocotipo==GRAMA_E
                ||blocotipo==BlocosTipos.BLOCO_TERRA
                ||blocotipo==BLOCO_ARGILA
                ||blocotipo==BLOCO_LAMA
                ||blocotipo==ESCADA_TERRA
                ||blocotipo==SAND
                )
        {
            return OtherTipos.getToolTipo(106);
        }

        if(blocotipo>=GRAMA_GRASSLAND&&blocotipo<=GRAMA_FOREST)
        {
            return OtherTipos.getToolTipo(106);
        }

        // getToolTipo(100) group: stone, bedrock, every ore, the BLOCAO ids, walls, bricks, sand
        // bricks and sandstone with their stairs; painted bricks and their stairs are added by the
        // lists further down.
        if(
                blocotipo==PEDRA||
                blocotipo==COBLESTONE||
                blocotipo==BEDROCK||
                blocotipo==CARVAO||
                blocotipo==BRONZE||
                blocotipo==IRON||
                blocotipo==GOLD||
                blocotipo==DIAMANTE||
                blocotipo==BlocosTipos.BLOCO_PEDRA||
                blocotipo==BlocosTipos.BLOCO_PEDRA_LISO||
                blocotipo==BlocosTipos.BLOCO_COBLESTONE||
                blocotipo==BlocosTipos.PAREDE1||
                blocotipo==BLOCAO_CARVAO||
                blocotipo==BLOCAO_BRONZE||
                blocotipo==BLOCAO_IRON||
                blocotipo==BLOCAO_GOLD||
                blocotipo==BLOCAO_DIAMANTE||
                blocotipo==BlocosTipos.BLOCO_B1||
                blocotipo==BlocosTipos.BLOCO_B2||
                blocotipo==BlocosTipos.BLOCO_H1||
                blocotipo==BlocosTipos.BLOCO_H2||
                blocotipo==BlocosTipos.BLOCO_C1||
                blocotipo==BlocosTipos.BLOCO_C2||
                blocotipo==BlocosTipos.PAREDE1_CIM||
                blocotipo==ESCADA_PEDRA||
                blocotipo==ESCADA_COBLESTONE||
                blocotipo==PAREDE_CIM_COR1||
                blocotipo==PAREDE_CIM_COR2||
                blocotipo==PAREDE_CIM_COR3||
                blocotipo==PAREDE_CIM_COR4||
                blocotipo==PAREDE_CIM_COR5||
                blocotipo==PAREDE_CIM_COR6||
                blocotipo==PAREDE_CIM_COR7||
                blocotipo==PAREDE_CIM_COR8||
                blocotipo==BlocosTipos.SAND_BRICK||
                blocotipo==BlocosTipos.SAND_STONE||
                blocotipo==ESCADA_SAND_STONE||
                blocotipo==ESCADA_SAND_BRICK||
                blocotipo==BlocosTipos.RUBY||
                blocotipo==BlocosTipos.BLOCAO_RUBY||
                blocotipo==BlocosTipos.EMERALD||
                blocotipo==BlocosTipos.BLOCAO_EMERALD
                )
            return OtherTipos.getToolTipo(100);

        if(blocotipo==ESCADA_PAREDE1
                ||blocotipo==ESCADA_PAREDE1_CIM
                ||blocotipo==ESCADA_PAREDE1_CIM_COR1
                ||blocotipo==ESCADA_PAREDE1_CIM_COR2
                ||blocotipo==ESCADA_PAREDE1_CIM_COR3
                ||blocotipo==ESCADA_PAREDE1_CIM_COR4
                ||blocotipo==ESCADA_PAREDE1_CIM_COR5
                ||blocotipo==ESCADA_PAREDE1_CIM_COR6
                ||blocotipo==ESCADA_PAREDE1_CIM_COR7
                ||blocotipo==ESCADA_PAREDE1_CIM_COR8)
            return OtherTipos.getToolTipo(100);

        // getToolTipo(112) group: raw wood, brazilwood, planks and planks stairs; the painted
        // forms follow in separate lists with the same result.
        if(
                blocotipo==ESCADA_WOODPLANKS||
                blocotipo==BLOCO_MADEIRA_CRU||
                blocotipo==WOODPLANKS||
                blocotipo==BLOCO_MADEIRA_PAUBRAZIL
                )
            return OtherTipos.getToolTipo(112);

        if(  blocotipo==WOODPLANKS_COR1
                ||blocotipo==WOODPLANKS_COR2
                ||blocotipo==WOODPLANKS_COR3
                ||blocotipo==WOODPLANKS_COR4
                ||blocotipo==WOODPLANKS_COR5
                ||blocotipo==WOODPLANKS_COR6
                ||blocotipo==WOODPLANKS_COR7
                ||blocotipo==WOODPLANKS_COR8)
            return OtherTipos.getToolTipo(112);

        if(  blocotipo==PAREDE1_COR1
                ||blocotipo==PAREDE1_COR2
                ||blocotipo==PAREDE1_COR3
                ||blocotipo==PAREDE1_COR4
                ||blocotipo==PAREDE1_COR5
                ||blocotipo==PAREDE1_COR6
                ||blocotipo==PAREDE1_COR7
                ||blocotipo==PAREDE1_COR8)
        {
            return OtherTipos.getToolTipo(100);
        }

        if(
                blocotipo==ESCADA_WOODPLANKS_COR1||
                blocotipo==ESCADA_WOODPLANKS_COR2||
                blocotipo==ESCADA_WOODPLANKS_COR3||
                blocotipo==ESCADA_WOODPLANKS_COR4||
                blocotipo==ESCADA_WOODPLANKS_COR5||
                blocotipo==ESCADA_WOODPLANKS_COR6||
                blocotipo==ESCADA_WOODPLANKS_COR7||
                blocotipo==ESCADA_WOODPLANKS_COR8
                )
            return OtherTipos.getToolTipo(112);

        if(blocotipo==ESCADA_PAREDE1_COR1
                ||blocotipo==ESCADA_PAREDE1_COR2
                ||blocotipo==ESCADA_PAREDE1_COR3
                ||blocotipo==ESCADA_PAREDE1_COR4
                ||blocotipo==ESCADA_PAREDE1_COR5
                ||blocotipo==ESCADA_PAREDE1_COR6
                ||blocotipo==ESCADA_PAREDE1_COR7
                ||blocotipo==ESCADA_PAREDE1_COR8)
        {
             return OtherTipos.getToolTipo(100);
        }

            // Default 0 for ids in no group, for example AREIA, BLOCO_FOLHA, BLOCO_PALHA,
            // ESCADA_PALHA, PROC_WOOL and its colours, GLOW_STONE, BONE_STONE, BLOCO_ARGILA_PURA
            // and BLOCO_LAMA_PURA.
            return 0;//nao ha tool


    }
    /**
     * Groups an id after folding _SB and stair forms: 1 for farmland, dirt, caves, grass, clay,
     * mud, leaves, hay and their stairs; 2 for stone, ores, bricks, walls, sandstone, BLOCAO, glow
     * and bone blocks; 3 for sand; 4 for wood and planks; 5 for wool, BLOCO_ARGILA_PURA and
     * BLOCO_LAMA_PURA; 0 for anything else, such as VAZIO or MAR.
     */
    public static int categoria(int tipo)
    {

        // The fold means RUBY_SB is grouped as RUBY and TERRA6_SB as TERRA6, so no _SB id needs
        // its own test below.
        tipo=equivalenteComBorda(tipo);
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        if(
                tipo==FARMLAND
                ||tipo==FARMLANDH
                ||tipo==BlocosTipos.TERRA1
                || tipo==BlocosTipos.TERRA2
                || tipo==BlocosTipos.TERRA3
                || tipo==BlocosTipos.TERRA4
                || tipo==BlocosTipos.TERRA5
                || tipo==BlocosTipos.TERRA6
                || tipo==BlocosTipos.TERRA7
                || tipo==BlocosTipos.TERRA8
                ||tipo==CAVE1||tipo==CAVE2||tipo==CAVE3
                || tipo==BlocosTipos.GRAMA
                ||tipo==GRAMA_flor1
                ||tipo==GRAMA_flor2
                || tipo == BlocosTipos.GRAMA_E
                || tipo==BlocosTipos.GRAMA_D
                ||tipo==BlocosTipos.BLOCO_TERRA
                ||tipo==BLOCO_ARGILA
                ||tipo==BLOCO_LAMA
                ||tipo==ESCADA_TERRA
                ||tipo==BLOCO_FOLHA
                ||tipo==BLOCO_PALHA
                ||tipo==ESCADA_PALHA
               )
            return 1;

      // Same 15 to 20 grass range as temObjGrama.
      if(tipo>=GRAMA_GRASSLAND&&tipo<=GRAMA_FOREST
                    ) return 1;

            // The BRONZE to DIAMANTE range covers the four metal ores 21 to 24; RUBY and EMERALD
            // lie outside it and are listed singly.
            if(
                    tipo==BlocosTipos.PEDRA
                            ||tipo==BlocosTipos.COBLESTONE
                            ||tipo==BlocosTipos.BEDROCK
                            ||tipo==BlocosTipos.CARVAO
                            ||(tipo>=BlocosTipos.BRONZE&&tipo<=BlocosTipos.DIAMANTE)
                            ||tipo==BLOCO_PEDRA
                            ||tipo==BLOCO_PEDRA_LISO
                            ||tipo==BLOCO_COBLESTONE
                            ||tipo==PAREDE1
                            ||tipo==-BlocosTipos.BLOCO_B1
                            ||tipo==BlocosTipos.BLOCO_B1
                            ||tipo==BlocosTipos.BLOCO_B2
                            ||tipo==BlocosTipos.BLOCO_H1
                            ||tipo==BlocosTipos.BLOCO_H2
                            ||tipo==BlocosTipos.BLOCO_C1
                            ||tipo==BlocosTipos.BLOCO_C2
                            ||tipo==PAREDE1_CIM
                            ||tipo==ESCADA_PEDRA
                            ||tipo==ESCADA_COBLESTONE
                            ||tipo==BlocosTipos.PAREDE_CIM_COR1
                            ||tipo==BlocosTipos.PAREDE_CIM_COR2
                            ||tipo==BlocosTipos.PAREDE_CIM_COR3
                            ||tipo==BlocosTipos.PAREDE_CIM_COR4
                            ||tipo==BlocosTipos.PAREDE_CIM_COR5
                            ||tipo==BlocosTipos.PAREDE_CIM_COR6
                            ||tipo==BlocosTipos.PAREDE_CIM_COR7
                            ||tipo==BlocosTipos.PAREDE_CIM_COR8
                            ||tipo==SAND_BRICK
                            ||tipo==SAND_STONE
                            ||tipo==ESCADA_SAND_STONE
                            ||tipo==ESCADA_SAND_BRICK
                            ||tipo==BlocosTipos.RUBY
                            ||tipo==BlocosTipos.EMERALD
                           )return 2;

            if(
                        tipo==WOODPLANKS_COR1
                        ||tipo==WOODPLANKS_COR2
                        ||tipo==WOODPLANKS_COR3
                        ||tipo==WOODPLANKS_COR4
                        ||tipo==WOODPLANKS_COR5
                        ||tipo==WOODPLANKS_COR6
                        ||tipo==WOODPLANKS_COR7
                        ||tipo==WOODPLANKS_COR8
                    )
                return 4;

            if(

                    tipo==PAREDE1_COR1
                            ||tipo==PAREDE1_COR2
                            ||tipo==PAREDE1_COR3
                            ||tipo==PAREDE1_COR4
                            ||tipo==PAREDE1_COR5
                            ||tipo==PAREDE1_COR6
                            ||tipo==PAREDE1_COR7
                            ||tipo==PAREDE1_COR8
                            ||tipo==BlocosTipos.BLOCAO_CARVAO
                            ||tipo==BlocosTipos.BLOCAO_BRONZE
                            ||tipo==BlocosTipos.BLOCAO_IRON
                            ||tipo==BlocosTipos.BLOCAO_GOLD
                            ||tipo==BlocosTipos.BLOCAO_DIAMANTE
                            ||tipo==BlocosTipos.BLOCAO_RUBY
                            ||tipo==BlocosTipos.BLOCAO_EMERALD
                            ||tipo==BlocosTipos.GLOW_STONE
                            ||tipo==BlocosTipos.BONE_STONE)
                    return 2;

            // Only the sand ids give 3; SAND_SB reaches here as SAND after the fold at the top.
            if(tipo==SAND||tipo==BlocosTipos.AREIA||tipo==BlocosTipos.AREIA_E||tipo==BlocosTipos.AREIA_D)return 3;

            if(
                        tipo==ESCADA_WOODPLANKS
                        ||tipo==BLOCO_MADEIRA_CRU
                        ||tipo==WOODPLANKS
                        ||tipo==BLOCO_MADEIRA_PAUBRAZIL)
                return 4;

            if(
                        tipo==PROC_WOOL
                        ||tipo==PROC_WOOL_COR1
                        ||tipo==PROC_WOOL_COR2
                        ||tipo==PROC_WOOL_COR3
                        ||tipo==PROC_WOOL_COR4
                        ||tipo==PROC_WOOL_COR5
                        ||tipo==PROC_WOOL_COR6
                        ||tipo==PROC_WOOL_COR7
                        ||tipo==PROC_WOOL_COR8
                        ||tipo==BLOCO_ARGILA_PURA
                        ||tipo==BLOCO_LAMA_PURA)
                return 5;

            if(
                        tipo==ESCADA_PAREDE1
                        ||tipo==ESCADA_PAREDE1_CIM
                        ||tipo==ESCADA_PAREDE1_CIM_COR1
                        ||tipo==ESCADA_PAREDE1_CIM_COR2
                        ||tipo==ESCADA_PAREDE1_CIM_COR3
                        ||tipo==ESCADA_PAREDE1_CIM_COR4
                        ||tipo==ESCADA_PAREDE1_CIM_COR5
                        ||tipo==ESCADA_PAREDE1_CIM_COR6
                        ||tipo==ESCADA_PAREDE1_CIM_COR7
                        ||tipo==ESCADA_PAREDE1_CIM_COR8)
                return 2;

            if(
                        tipo==ESCADA_WOODPLANKS_COR1
                        ||tipo==ESCADA_WOODPLANKS_COR2
                        ||tipo==ESCADA_WOODPLANKS_COR3
                        ||tipo==ESCADA_WOODPLANKS_COR4
                        ||tipo==ESCADA_WOODPLANKS_COR5
                        ||tipo==ESCADA_WOODPLANKS_COR6
                        ||tipo==ESCADA_WOODPLANKS_COR7
                        ||tipo==ESCADA_WOODPLANKS_COR8)
                return 4;

            if(
                        tipo==ESCADA_PAREDE1_COR1
                        ||tipo==ESCADA_PAREDE1_COR2
                        ||tipo==ESCADA_PAREDE1_COR3
                        ||tipo==ESCADA_PAREDE1_COR4
                        ||tipo==ESCADA_PAREDE1_COR5
                        ||tipo==ESCADA_PAREDE1_COR6
                        ||tipo==ESCADA_PAREDE1_COR7
                        ||tipo==ESCADA_PAREDE1_COR8)
                return 2;

            if(
                        tipo==ESCADA_PROC_WOOL
                        ||tipo==ESCADA_PROC_WOOL_COR1
                        ||tipo==ESCADA_PROC_WOOL_COR2
                        ||tipo==ESCADA_PROC_WOOL_COR3
                        ||tipo==ESCADA_PROC_WOOL_COR4
                        ||tipo==ESCADA_PROC_WOOL_COR5
                        ||tipo==ESCADA_PROC_WOOL_COR6
                        ||tipo==ESCADA_PROC_WOOL_COR7
                        ||tipo==ESCADA_PROC_WOOL_COR8)
                return 5;

            // Unmatched ids, including VAZIO, MAR and any new id not added to a list, return 0.
            return 0;


    }

    /**
     * True for the four paintable families in any colour (walls around PAREDE1_CIM, wool, PAREDE1
     * bricks, WOODPLANKS) and for their stairs in either orientation, which are exactly the ids
     * getColored converts for colours 1 to 8. Raw wood and ESCADA_PALHA are not paintable.
     */
    public static boolean podeSerPintado(int tipo)
    {
        // Non-stair families are tested on the raw id; the fold below only matters for stairs.
        if(ehParede1CIM(tipo)||ehPROC_WOOL(tipo)||ehParede1(tipo)||ehWood(tipo))return true;

        // Folding turns a negative stair id positive, so the up=false helpers below catch both
        // orientations.
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        if(ehESCADA_Parede1CIM(tipo,false)||ehESCADA_PROC_WOOL(tipo,false)
                ||ehESCADA_WoodPlanks(tipo,false)||ehESCADA_Parede1(tipo,false))return true;

        return false;
    }

    //retorna o bloco pintado com a cor (1 a 8), ou o proprio bloco se nao puder ser pintado
    public static int getColored(int tipo, int cor)
    {
        // For colour n in 1 to 8, a block of a paintable family becomes that family's COR n id,
        // already painted blocks included, so repainting works. Stairs keep their orientation:
        // negative ids become the _E form, positive ones the _D form. Example: cor 3 with -114
        // (ESCADA_WOODPLANKS_E) gives ESCADA_WOODPLANKS_COR3_E, -131.
        if(cor==1)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR1;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR1;
            if(ehParede1(tipo))return PAREDE1_COR1;
            if(ehWood(tipo))return WOODPLANKS_COR1;
            // The up=true tests only match negated stair ids, so they must run on the raw tipo;
            // folding it first would lose the orientation.
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR1_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR1_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR1_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR1_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR1_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR1_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR1_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR1_D;
        }
        // Each colour block repeats the same twelve tests with that colour's constants, so a new
        // family needs a test in all eight blocks.
        if(cor==2)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR2;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR2;
            if(ehParede1(tipo))return PAREDE1_COR2;
            if(ehWood(tipo))return WOODPLANKS_COR2;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR2_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR2_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR2_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR2_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR2_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR2_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR2_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR2_D;
        }
        if(cor==3)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR3;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR3;
            if(ehParede1(tipo))return PAREDE1_COR3;
            if(ehWood(tipo))return WOODPLANKS_COR3;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR3_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR3_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR3_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR3_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR3_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR3_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR3_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR3_D;
        }
        if(cor==4)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR4;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR4;
            if(ehParede1(tipo))return PAREDE1_COR4;
            if(ehWood(tipo))return WOODPLANKS_COR4;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR4_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR4_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR4_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR4_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR4_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR4_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR4_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR4_D;
        }
        if(cor==5)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR5;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR5;
            if(ehParede1(tipo))return PAREDE1_COR5;
            if(ehWood(tipo))return WOODPLANKS_COR5;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR5_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR5_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR5_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR5_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR5_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR5_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR5_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR5_D;
        }
        if(cor==6)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR6;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR6;
            if(ehParede1(tipo))return PAREDE1_COR6;
            if(ehWood(tipo))return WOODPLANKS_COR6;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR6_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR6_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR6_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR6_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR6_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR6_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR6_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR6_D;
        }
        if(cor==7)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR7;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR7;
            if(ehParede1(tipo))return PAREDE1_COR7;
            if(ehWood(tipo))return WOODPLANKS_COR7;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR7_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR7_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR7_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR7_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR7_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR7_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR7_D;
            if(ehESCADA_Parede1(tipo,false))return ESCADA_PAREDE1_COR7_D;
        }
        if(cor==8)
        {
            if(ehParede1CIM(tipo))return PAREDE_CIM_COR8;
            if(ehPROC_WOOL(tipo))return PROC_WOOL_COR8;
            if(ehParede1(tipo))return PAREDE1_COR8;
            if(ehWood(tipo))return WOODPLANKS_COR8;
            if(ehESCADA_Parede1CIM(tipo,true))return ESCADA_PAREDE1_CIM_COR8_E;
            if(ehESCADA_PROC_WOOL(tipo,true))return ESCADA_PROC_WOOL_COR8_E;
            if(ehESCADA_WoodPlanks(tipo,true))return ESCADA_WOODPLANKS_COR8_E;
            if(ehESCADA_Parede1(tipo,true))return ESCADA_PAREDE1_COR8_E;
            if(ehESCADA_Parede1CIM(tipo,false))return ESCADA_PAREDE1_CIM_COR8_D;
            if(ehESCADA_PROC_WOOL(tipo,false))return ESCADA_PROC_WOOL_COR8_D;
            if(ehESCADA_WoodPlanks(tipo,false))return ESCADA_WOODPLANKS_COR8_D;
            if(ehESCADA_Parede1(tipo,false))tipo=ESCADA_PAREDE1_COR8_D;
        }
        // An id outside the four families, or a cor outside 1 to 8, comes back unchanged; for
        // example getColored(PEDRA, 2) returns PEDRA.
        return tipo;
    }

    /**
     * Returns an upper-case English display name for the id; ids with no case, VAZIO and MAR among
     * them, return an empty string.
     */
    public static String getName(int tipo)
    {
        // Folding makes both orientations of a stair share one name.
        if(ehEscada(tipo)!=0)tipo=getRealEscada(tipo);

        switch(tipo)
        {
            case AREIA_E:
            case AREIA_D:return "SAND";
            case GRAMA:return "GRASS BLOCK";
            case CARVAO:return "COAL ORE";

            // getName fixes the colour order used by every family: COR1 white, COR2 red, COR3
            // orange, COR4 yellow, COR5 green, COR6 blue, COR7 purple, COR8 black.
            case PAREDE1_COR8:return "BLACK BRICKS";
            case PAREDE1_COR7:return "PURPLE BRICKS";
            case PAREDE1_COR6:return "BLUE BRICKS";
            case PAREDE1_COR5:return "GREEN BRICKS";
            case PAREDE1_COR4:return "YELLOW BRICKS";
            case PAREDE1_COR3:return "ORANGE BRICKS";
            case PAREDE1_COR2:return "RED BRICKS";
            case PAREDE1_COR1:return "WHITE BRICKS";

            case WOODPLANKS_COR8:return "BLACK WOODPLANKS";
            case WOODPLANKS_COR7:return "PURPLE WOODPLANKS";
            case WOODPLANKS_COR6:return "BLUE WOODPLANKS";
            case WOODPLANKS_COR5:return "GREEN WOODPLANKS";
            case WOODPLANKS_COR4:return "YELLOW WOODPLANKS";
            case WOODPLANKS_COR3:return "ORANGE WOODPLANKS";
            case WOODPLANKS_COR2:return "RED WOODPLANKS";
            case WOODPLANKS_COR1:return "WHITE WOODPLANKS";

            // getName does not call equivalenteComBorda, so each _SB id needs its own case, which
            // repeats the name of its bordered pair.
            case SAND_SB:return "SAND";
            case BLOCO_ARGILA_SB:return "BLOCK OF CLAY";
            case CAVE3_SB:
            case CAVE2_SB:
            case CAVE1_SB:return "CAVE BLOCK";
            case DIAMANTE_SB:return "DIAMOND ORE";
            case GOLD_SB:return "GOLD ORE";
            case IRON_SB:return "IRON ORE";
            case BRONZE_SB:return "COPPER ORE";
            case CARVAO_SB:return "COAL ORE";
            case TERRA8_SB:
            case TERRA7_SB:
            case TERRA6_SB:
            case TERRA5_SB:
            case TERRA4_SB:
            case TERRA3_SB:
            case TERRA2_SB:
            case TERRA1_SB:return "DIRT";
            case BEDROCK_SB:return "BEDROCK";
            case COBLESTONE_SB:return "COBLESTONE";
            case PEDRA_SB:return "STONE";

            case PROC_WOOL_COR8:return "BLACK PROCESSED WOOL";
            case PROC_WOOL_COR7:return "PURPLE PROCESSED WOOL";
            case PROC_WOOL_COR6:return "BLUE PROCESSED WOOL";
            case PROC_WOOL_COR5:return "GREEN PROCESSED WOOL";
            case PROC_WOOL_COR4:return "YELLOW PROCESSED WOOL";
            case PROC_WOOL_COR3:return "ORANGE PROCESSED WOOL";
            case PROC_WOOL_COR2:return "RED PROCESSED WOOL";
            case PROC_WOOL_COR1:return "WHITE PROCESSED WOOL";

            case PAREDE_CIM_COR8:return "BLACK WALL";
            case PAREDE_CIM_COR7:return "PURPLE WALL";
            case PAREDE_CIM_COR6:return "BLUE WALL";
            case PAREDE_CIM_COR5:return "GREEN WALL";
            case PAREDE_CIM_COR4:return "YELLOW WALL";
            case PAREDE_CIM_COR3:return "ORANGE WALL";
            case PAREDE_CIM_COR2:return "RED WALL";
            case PAREDE_CIM_COR1:return "WHITE WALL";

            case CAVE3:
            case CAVE2:
            case CAVE1:return "CAVE BLOCK";
            case GRAMA_flor2:
            case GRAMA_flor1:
            case GRAMA_D:
            case GRAMA_E:return "GRASS BLOCK";

            case AREIA:return "SAND";
            case PEDRA:
            case BLOCO_PEDRA_LISO:return "STONE";
            case COBLESTONE:
            case BLOCO_COBLESTONE:return "COBLESTONE";
            case BEDROCK:return "BEDROCK";
            case TERRA1:
            case TERRA2:
            case TERRA3:
            case TERRA4:
            case TERRA5:
            case TERRA6:
            case TERRA7:
            case TERRA8:
            case BLOCO_TERRA:return "DIRT";
            case GRAMA_GRASSLAND:
            case GRAMA_SHRUBLAND:
            case GRAMA_WETLAND:
            case GRAMA_ALTA:
            case GRAMA_ALTASNOW:
            case GRAMA_FOREST:return "GRASS BLOCK";
            case BRONZE:return "COPPER ORE";
            case IRON:return "IRON ORE";
            case GOLD:return "GOLD ORE";
            case DIAMANTE:return "DIAMOND ORE";
            case BLOCAO_CARVAO:return "BLOCK OF COAL";
            case BLOCAO_BRONZE:return "BLOCK OF COPPER";
            case BLOCAO_IRON:return "BLOCK OF IRON";
            case BLOCAO_GOLD:return "BLOCK OF GOLD";
            case BLOCAO_DIAMANTE:return "BLOCK OF DIAMOND";
            case BLOCO_FOLHA:return "LEAF BLOCK";
            case WOODPLANKS:return "WOODPLANKS";
            case BLOCO_ARGILA_PURA:return "BLOCK OF CLAY";
            case BLOCO_LAMA_PURA:return "BLOCK OF BROWN CLAY";
            case BLOCO_PEDRA:return "COBBLESTONE";
            case BLOCO_MADEIRA_CRU:return "WOOD";
            case PAREDE1:return "BRICKS";
            case PAREDE1_CIM:return "WALL";

            case BLOCO_B1:
            case BLOCO_B2:return "FORESTBRICKS";
            case BLOCO_H1:return "HELLSTONE";
            case BLOCO_H2:return "HELLBRICKS";
            case BLOCO_C1:
            case BLOCO_C2:
            // BLOCO_C1 and BLOCO_C2 fall through into the SAND_BRICK case and share its name.
            case SAND_BRICK:return "SANDBRICK";
            case BLOCO_ARGILA:
            case BLOCO_LAMA:return "BLOCK OF CLAY";
            case BLOCO_PALHA:return "HAY BALE";
            case GLOW_STONE:return "GLOWSTONE";
            case BONE_STONE:return "BONESTONE";
            case BLOCO_MADEIRA_PAUBRAZIL:return "BRAZILWOOD";
            case SAND:return "SAND";
            case SAND_STONE:return "SANDSTONE";
            case PROC_WOOL:return "PROCESSED WOOL";

            case ESCADA_SAND_BRICK:return "SANDBRICK STAIRS";
            case ESCADA_SAND_STONE:return "SANDSTONE STAIRS";
            case ESCADA_WOODPLANKS:return "WOOD STAIRS";
            case ESCADA_COBLESTONE:return "COBLESTONE STAIRS";
            case ESCADA_PEDRA:return "STONE STAIRS";
            case ESCADA_TERRA:return "DIRT STAIRS";
            case ESCADA_PAREDE1:return "BRICKS STAIRS";
            case ESCADA_PAREDE1_CIM:return "STAIRS";
            case ESCADA_PAREDE1_CIM_COR1:return "WHITE STAIRS";
            case ESCADA_PAREDE1_CIM_COR2:return "RED STAIRS";
            case ESCADA_PAREDE1_CIM_COR3:return "ORANGE STAIRS";
            case ESCADA_PAREDE1_CIM_COR4:return "YELLOW STAIRS";
            case ESCADA_PAREDE1_CIM_COR5:return "GREEN STAIRS";
            case ESCADA_PAREDE1_CIM_COR6:return "BLUE STAIRS";
            case ESCADA_PAREDE1_CIM_COR7:return "PURPLE STAIRS";
            case ESCADA_PAREDE1_CIM_COR8:return "BLACK STAIRS";
            case ESCADA_PALHA:return "STRAW STAIRS";
            case ESCADA_WOODPLANKS_COR1:return "WHITE WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR2:return "RED WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR3:return "ORANGE WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR4:return "YELLOW WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR5:return "GREEN WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR6:return "BLUE WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR7:return "PURPLE WOODPLANKS STAIRS";
            case ESCADA_WOODPLANKS_COR8:return "BLACK WOODPLANKS STAIRS";
            case ESCADA_PAREDE1_COR1:return "WHITE BRICKS STAIRS";
            case ESCADA_PAREDE1_COR2:return "RED BRICKS STAIRS";
            case ESCADA_PAREDE1_COR3:return "ORANGE BRICKS STAIRS";
            case ESCADA_PAREDE1_COR4:return "YELLOW BRICKS STAIRS";
            case ESCADA_PAREDE1_COR5:return "GREEN BRICKS STAIRS";
            case ESCADA_PAREDE1_COR6:return "BLUE BRICKS STAIRS";
            case ESCADA_PAREDE1_COR7:return "PURPLE BRICKS STAIRS";
            case ESCADA_PAREDE1_COR8:return "BLACK BRICKS STAIRS";
            case ESCADA_PROC_WOOL_COR1:return "WHITE PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR2:return "RED PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR3:return "ORANGE PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR4:return "YELLOW PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR5:return "GREEN PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR6:return "BLUE PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR7:return "PURPLE PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL_COR8:return "BLACK PROCESSED WOOL STAIRS";
            case ESCADA_PROC_WOOL:return "PROCESSED WOOL STAIRS";
            case FARMLAND:
            case FARMLANDH:return "FARMLAND";
            case EMERALD:
            case EMERALD_SB:return "EMERALD ORE";
            case BLOCAO_EMERALD:return "BLOCK OF EMERALD";
            case RUBY:
            case RUBY_SB:return "RUBY ORE";
            case BLOCAO_RUBY:return "BLOCK OF RUBY";
            // The empty string is the only result for an unknown id; no exception is raised.
            default:return "";
        }
    }



    /**
     * Starts from true and clears the flag for dirt, stone, bedrock, sand, clay, mud, ores, caves
     * and their _SB forms, plus the BLOCAO metal and gem blocks. Everything else returns true,
     * including grass, farmland, wood, leaves, wool, bricks, BLOCAO_CARVAO, VAZIO and MAR.
     */
    public static boolean pegafogo(int tipo){
        boolean superaquiece=true;
        if(tipo==BLOCO_TERRA||tipo==BLOCO_LAMA||tipo==PEDRA||tipo==COBLESTONE
                ||tipo==BEDROCK)
            superaquiece=false;
        // Range test for TERRA1 to TERRA8, values 7 to 14.
        if(tipo>=TERRA1&&tipo<=TERRA8)
            superaquiece=false;
        // Range test from -66 to -59, which holds all eight dirt _SB ids because they are
        // consecutive.
        if(tipo>=TERRA8_SB&&tipo<=TERRA1_SB)
            superaquiece=false;
        // The checks only ever clear the flag, so their order does not matter; BLOCAO_CARVAO is
        // not in this list and stays true.
        if(tipo==PEDRA_SB||tipo==COBLESTONE_SB||tipo==BEDROCK_SB
                ||tipo==AREIA||tipo==AREIA_E||tipo==AREIA_D
                ||tipo==SAND_BRICK||tipo==SAND_STONE||tipo==SAND||tipo==SAND_SB
                ||tipo==BLOCO_ARGILA||tipo==BLOCO_ARGILA_SB
                ||tipo==BLOCO_ARGILA_PURA||tipo==BLOCO_LAMA_PURA||tipo==BLOCO_TERRA
                ||tipo==BLOCO_PEDRA||tipo==BLOCO_PEDRA_LISO
                ||tipo==CARVAO||tipo==BRONZE||tipo==IRON||tipo==GOLD||tipo==DIAMANTE
                ||tipo==RUBY||tipo==EMERALD
                ||tipo==BLOCAO_BRONZE||tipo==BLOCAO_IRON||tipo==BLOCAO_GOLD||tipo==BLOCAO_DIAMANTE
                ||tipo==BLOCAO_RUBY||tipo==BLOCAO_EMERALD
                ||tipo==CAVE1||tipo==CAVE2||tipo==CAVE3
                ||tipo==CARVAO_SB||tipo==BRONZE_SB||tipo==IRON_SB||tipo==GOLD_SB||tipo==DIAMANTE_SB
                ||tipo==RUBY_SB||tipo==EMERALD_SB
                ||tipo==CAVE1_SB||tipo==CAVE2_SB||tipo==CAVE3_SB
                )
            superaquiece=false;

        return superaquiece;
    }


    /**
     * Escada positiva retorna -1, escada negativa retorna 1
     * @param tipo
     * @return 0 se nao é escada
     */
public static int ehEscada(int tipo)
{
    // Every stair base in 112 to 153 has a pair of tests here, so the result is nonzero exactly
    // when the absolute value of tipo lies in 112 to 153. A new stair must be added here and in
    // getRealEscada, or the methods that fold stairs will treat it as a plain block.
    if(tipo==ESCADA_PROC_WOOL)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL)
    {
        return 1;
    }

    if(tipo==ESCADA_PALHA)
    {
        return -1;
    }
    if(tipo==-ESCADA_PALHA)
    {
        return 1;
    }

    if(tipo==ESCADA_WOODPLANKS)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS)
    {
        return 1;
    }

    if(tipo==ESCADA_SAND_BRICK)
    {
        return -1;
    }
    if(tipo==-ESCADA_SAND_BRICK)
    {
        return 1;
    }
    if(tipo==ESCADA_SAND_STONE)
    {
        return -1;
    }
    if(tipo==-ESCADA_SAND_STONE)
    {
        return 1;
    }
    if(tipo==ESCADA_COBLESTONE)
    {
        return -1;
    }
    if(tipo==-ESCADA_COBLESTONE)
    {
        return 1;
    }
    if(tipo==ESCADA_PEDRA)
    {
        return -1;
    }
    if(tipo==-ESCADA_PEDRA)
    {
        return 1;
    }
    if(tipo==ESCADA_TERRA)
    {
        return -1;
    }
    if(tipo==-ESCADA_TERRA)
    {
        return 1;
    }

    if(tipo==ESCADA_PAREDE1)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1)
    {
        return 1;
    }

    if(tipo==ESCADA_PAREDE1_CIM)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM)
    {
        return 1;
    }

    if(tipo==ESCADA_PAREDE1_CIM_COR1)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR1)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR2)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR2)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR3)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR3)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR4)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR4)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR5)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR5)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR6)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR6)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR7)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR7)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_CIM_COR8)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_CIM_COR8)
    {
        return 1;
    }

    if(tipo==ESCADA_WOODPLANKS_COR1)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR1)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR2)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR2)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR3)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR3)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR4)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR4)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR5)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR5)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR6)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR6)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR7)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR7)
    {
        return 1;
    }
    if(tipo==ESCADA_WOODPLANKS_COR8)
    {
        return -1;
    }
    if(tipo==-ESCADA_WOODPLANKS_COR8)
    {
        return 1;
    }

    if(tipo==ESCADA_PAREDE1_COR1)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR1)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR2)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR2)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR3)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR3)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR4)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR4)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR5)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR5)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR6)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR6)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR7)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR7)
    {
        return 1;
    }
    if(tipo==ESCADA_PAREDE1_COR8)
    {
        return -1;
    }
    if(tipo==-ESCADA_PAREDE1_COR8)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR1)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR1)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR2)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR2)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR3)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR3)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR4)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR4)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR5)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR5)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR6)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR6)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR7)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR7)
    {
        return 1;
    }
    if(tipo==ESCADA_PROC_WOOL_COR8)
    {
        return -1;
    }
    if(tipo==-ESCADA_PROC_WOOL_COR8)
    {
        return 1;
    }

    // Zero for every non-stair, which is what guards the getRealEscada calls elsewhere in the
    // class.
    return 0;//nao é escada
}

    /**
     * True for farmland, the dirt levels, caves, BLOCO_TERRA, every grass id and the dirt and cave
     * _SB forms; tempodequeima uses it to pick the longer range. BLOCO_ARGILA, BLOCO_LAMA and SAND
     * are not included, though getTool groups them with dirt.
     */
    public static boolean ehDirt(int tipo)
    {
       if(
               tipo==FARMLAND||tipo==FARMLANDH
                ||tipo==TERRA1||tipo==TERRA2
                ||tipo==TERRA3||tipo==TERRA4
                ||tipo==TERRA5||tipo==TERRA6
                ||tipo==TERRA7||tipo==TERRA8
                ||tipo==CAVE1||tipo==CAVE2||tipo==CAVE3
                ||tipo==BlocosTipos.BLOCO_TERRA

                        || tipo==BlocosTipos.GRAMA||tipo==BlocosTipos.GRAMA_GRASSLAND
                        || tipo==BlocosTipos.GRAMA_FOREST || tipo==BlocosTipos.GRAMA_SHRUBLAND
                        || tipo==BlocosTipos.GRAMA_WETLAND
                        || tipo==BlocosTipos.GRAMA_ALTA || tipo==BlocosTipos.GRAMA_ALTASNOW

                        ||  tipo==BlocosTipos.GRAMA_D || tipo==BlocosTipos.GRAMA_E
                        || tipo==GRAMA_flor1 || tipo==GRAMA_flor2
                        ||tipo==TERRA1_SB
                        ||tipo==TERRA2_SB
                        ||tipo==TERRA3_SB
                        ||tipo==TERRA4_SB
                        ||tipo==TERRA5_SB
                        ||tipo==TERRA6_SB
                        ||tipo==TERRA7_SB
                        ||tipo==TERRA8_SB
                        ||tipo==CAVE1_SB
                        ||tipo==CAVE2_SB
                        ||tipo==CAVE3_SB
        )
        {
            return true;
        }


        return false;
    }


    //versao sem borda (_SB) do bloco, se existir
    public static int equivalenteSemBorda(int tipo)
{
    // Maps a bordered id to its _SB pair for the same 23 pairs equivalenteComBorda undoes, so
    // equivalenteComBorda(equivalenteSemBorda(t)) == t for every bordered t. Ids without a pair,
    // including the _SB ids themselves, come back unchanged.
    if(tipo==PEDRA)return PEDRA_SB;
    if(tipo==COBLESTONE)return COBLESTONE_SB;
    if(tipo==BEDROCK)return BEDROCK_SB;

    if(tipo==TERRA1)return TERRA1_SB;
    if(tipo==TERRA2)return TERRA2_SB;
    if(tipo==TERRA3)return TERRA3_SB;
    if(tipo==TERRA4)return TERRA4_SB;
    if(tipo==TERRA5)return TERRA5_SB;
    if(tipo==TERRA6)return TERRA6_SB;
    if(tipo==TERRA7)return TERRA7_SB;
    if(tipo==TERRA8)return TERRA8_SB;

    if(tipo==CARVAO)return CARVAO_SB;
    if(tipo==BRONZE)return BRONZE_SB;
    if(tipo==IRON)return IRON_SB;
    if(tipo==GOLD)return GOLD_SB;
    if(tipo==DIAMANTE)return DIAMANTE_SB;

    // Ruby and emerald map to their positive _SB ids, 160 and 157.
    if(tipo==RUBY)return RUBY_SB;
    if(tipo==EMERALD)return EMERALD_SB;

    if(tipo==CAVE1)return CAVE1_SB;
    if(tipo==CAVE2)return CAVE2_SB;
    if(tipo==CAVE3)return CAVE3_SB;

    if(tipo==BLOCO_ARGILA)return BLOCO_ARGILA_SB;
    if(tipo==SAND)return SAND_SB;

    // Returning the input, rather than an error value, lets callers apply this to any id.
    return tipo;
}
    //versao com borda de um bloco _SB
    public static int equivalenteComBorda(int tipo)
    {
        // getDurabilidade, getTool and categoria call this first so an _SB id is treated as its
        // bordered pair; for example TERRA5_SB (-63) becomes TERRA5 (11).
        if(tipo==PEDRA_SB)return PEDRA;
        if(tipo==COBLESTONE_SB)return COBLESTONE;
        if(tipo==BEDROCK_SB)return BEDROCK;

        if(tipo==TERRA1_SB)return TERRA1;
        if(tipo==TERRA2_SB)return TERRA2;
        if(tipo==TERRA3_SB)return TERRA3;
        if(tipo==TERRA4_SB)return TERRA4;
        if(tipo==TERRA5_SB)return TERRA5;
        if(tipo==TERRA6_SB)return TERRA6;
        if(tipo==TERRA7_SB)return TERRA7;
        if(tipo==TERRA8_SB)return TERRA8;

        if(tipo==CARVAO_SB)return CARVAO;

        if(tipo==BRONZE_SB)return BRONZE;
        if(tipo==IRON_SB)return IRON;
        if(tipo==GOLD_SB)return GOLD;
        if(tipo==DIAMANTE_SB)return DIAMANTE;

        if(tipo==RUBY_SB)return RUBY;
        if(tipo==EMERALD_SB)return EMERALD;

        if(tipo==CAVE1_SB)return CAVE1;
        if(tipo==CAVE2_SB)return CAVE2;
        if(tipo==CAVE3_SB)return CAVE3;

        if(tipo==BLOCO_ARGILA_SB)return BLOCO_ARGILA;
        if(tipo==SAND_SB)return SAND;

        // Bordered ids and all other ids without a pair pass through unchanged, so calling this
        // twice is harmless.
        return tipo;
    }


/**
 * Maps both orientations of a stair to its positive base id and every non-stair to 0, which is why
 * callers in this class only call it after ehEscada reports a stair. Example: -120 becomes 120,
 * ESCADA_PAREDE1_CIM_COR1.
 */
public static int getRealEscada(int tipo)
{
if(tipo==ESCADA_PROC_WOOL)return ESCADA_PROC_WOOL;
    if(tipo==-ESCADA_PROC_WOOL)return ESCADA_PROC_WOOL;

    if(tipo==ESCADA_PALHA)return ESCADA_PALHA;
    if(tipo==-ESCADA_PALHA)return ESCADA_PALHA;


    if(tipo==ESCADA_WOODPLANKS)return ESCADA_WOODPLANKS;
    if(tipo==-ESCADA_WOODPLANKS)return ESCADA_WOODPLANKS;
    if(tipo==ESCADA_COBLESTONE)return ESCADA_COBLESTONE;
    if(tipo==-ESCADA_COBLESTONE)return ESCADA_COBLESTONE;
    if(tipo==ESCADA_SAND_STONE)return ESCADA_SAND_STONE;
    if(tipo==-ESCADA_SAND_STONE)return ESCADA_SAND_STONE;

    if(tipo==ESCADA_SAND_BRICK)return ESCADA_SAND_BRICK;
    if(tipo==-ESCADA_SAND_BRICK)return ESCADA_SAND_BRICK;



    if(tipo==ESCADA_PEDRA)return ESCADA_PEDRA;
    if(tipo==-ESCADA_PEDRA)return ESCADA_PEDRA;

    if(tipo==ESCADA_TERRA)return ESCADA_TERRA;
        if(tipo==-ESCADA_TERRA)return ESCADA_TERRA;

        if(tipo==ESCADA_PAREDE1)return ESCADA_PAREDE1;
        if(tipo==-ESCADA_PAREDE1)return ESCADA_PAREDE1;

        if(tipo==ESCADA_PAREDE1_CIM)return ESCADA_PAREDE1_CIM;
        if(tipo==-ESCADA_PAREDE1_CIM)return ESCADA_PAREDE1_CIM;

    if(tipo==ESCADA_PAREDE1_CIM_COR1)return ESCADA_PAREDE1_CIM_COR1;
    if(tipo==-ESCADA_PAREDE1_CIM_COR1)return ESCADA_PAREDE1_CIM_COR1;
    if(tipo==ESCADA_PAREDE1_CIM_COR2)return ESCADA_PAREDE1_CIM_COR2;
    if(tipo==-ESCADA_PAREDE1_CIM_COR2)return ESCADA_PAREDE1_CIM_COR2;
    if(tipo==ESCADA_PAREDE1_CIM_COR3)return ESCADA_PAREDE1_CIM_COR3;
    if(tipo==-ESCADA_PAREDE1_CIM_COR3)return ESCADA_PAREDE1_CIM_COR3;
    if(tipo==ESCADA_PAREDE1_CIM_COR4)return ESCADA_PAREDE1_CIM_COR4;
    if(tipo==-ESCADA_PAREDE1_CIM_COR4)return ESCADA_PAREDE1_CIM_COR4;
    if(tipo==ESCADA_PAREDE1_CIM_COR5)return ESCADA_PAREDE1_CIM_COR5;
    if(tipo==-ESCADA_PAREDE1_CIM_COR5)return ESCADA_PAREDE1_CIM_COR5;
    if(tipo==ESCADA_PAREDE1_CIM_COR6)return ESCADA_PAREDE1_CIM_COR6;
    if(tipo==-ESCADA_PAREDE1_CIM_COR6)return ESCADA_PAREDE1_CIM_COR6;
    if(tipo==ESCADA_PAREDE1_CIM_COR7)return ESCADA_PAREDE1_CIM_COR7;
    if(tipo==-ESCADA_PAREDE1_CIM_COR7)return ESCADA_PAREDE1_CIM_COR7;
    if(tipo==ESCADA_PAREDE1_CIM_COR8)return ESCADA_PAREDE1_CIM_COR8;
    if(tipo==-ESCADA_PAREDE1_CIM_COR8)return ESCADA_PAREDE1_CIM_COR8;

    if(tipo==ESCADA_WOODPLANKS_COR1)return ESCADA_WOODPLANKS_COR1;
    if(tipo==-ESCADA_WOODPLANKS_COR1)return ESCADA_WOODPLANKS_COR1;
    if(tipo==ESCADA_WOODPLANKS_COR2)return ESCADA_WOODPLANKS_COR2;
    if(tipo==-ESCADA_WOODPLANKS_COR2)return ESCADA_WOODPLANKS_COR2;
    if(tipo==ESCADA_WOODPLANKS_COR3)return ESCADA_WOODPLANKS_COR3;
    if(tipo==-ESCADA_WOODPLANKS_COR3)return ESCADA_WOODPLANKS_COR3;
    if(tipo==ESCADA_WOODPLANKS_COR4)return ESCADA_WOODPLANKS_COR4;
    if(tipo==-ESCADA_WOODPLANKS_COR4)return ESCADA_WOODPLANKS_COR4;
    if(tipo==ESCADA_WOODPLANKS_COR5)return ESCADA_WOODPLANKS_COR5;
    if(tipo==-ESCADA_WOODPLANKS_COR5)return ESCADA_WOODPLANKS_COR5;
    if(tipo==ESCADA_WOODPLANKS_COR6)return ESCADA_WOODPLANKS_COR6;
    if(tipo==-ESCADA_WOODPLANKS_COR6)return ESCADA_WOODPLANKS_COR6;
    if(tipo==ESCADA_WOODPLANKS_COR7)return ESCADA_WOODPLANKS_COR7;
    if(tipo==-ESCADA_WOODPLANKS_COR7)return ESCADA_WOODPLANKS_COR7;
    if(tipo==ESCADA_WOODPLANKS_COR8)return ESCADA_WOODPLANKS_COR8;
    if(tipo==-ESCADA_WOODPLANKS_COR8)return ESCADA_WOODPLANKS_COR8;

    if(tipo==ESCADA_PAREDE1_COR1)return ESCADA_PAREDE1_COR1;
    if(tipo==-ESCADA_PAREDE1_COR1)return ESCADA_PAREDE1_COR1;
    if(tipo==ESCADA_PAREDE1_COR2)return ESCADA_PAREDE1_COR2;
    if(tipo==-ESCADA_PAREDE1_COR2)return ESCADA_PAREDE1_COR2;
    if(tipo==ESCADA_PAREDE1_COR3)return ESCADA_PAREDE1_COR3;
    if(tipo==-ESCADA_PAREDE1_COR3)return ESCADA_PAREDE1_COR3;
    if(tipo==ESCADA_PAREDE1_COR4)return ESCADA_PAREDE1_COR4;
    if(tipo==-ESCADA_PAREDE1_COR4)return ESCADA_PAREDE1_COR4;
    if(tipo==ESCADA_PAREDE1_COR5)return ESCADA_PAREDE1_COR5;
    if(tipo==-ESCADA_PAREDE1_COR5)return ESCADA_PAREDE1_COR5;
    if(tipo==ESCADA_PAREDE1_COR6)return ESCADA_PAREDE1_COR6;
    if(tipo==-ESCADA_PAREDE1_COR6)return ESCADA_PAREDE1_COR6;
    if(tipo==ESCADA_PAREDE1_COR7)return ESCADA_PAREDE1_COR7;
    if(tipo==-ESCADA_PAREDE1_COR7)return ESCADA_PAREDE1_COR7;
    if(tipo==ESCADA_PAREDE1_COR8)return ESCADA_PAREDE1_COR8;
    if(tipo==-ESCADA_PAREDE1_COR8)return ESCADA_PAREDE1_COR8;

    if(tipo==ESCADA_PROC_WOOL_COR1)return ESCADA_PROC_WOOL_COR1;
    if(tipo==-ESCADA_PROC_WOOL_COR1)return ESCADA_PROC_WOOL_COR1;
    if(tipo==ESCADA_PROC_WOOL_COR2)return ESCADA_PROC_WOOL_COR2;
    if(tipo==-ESCADA_PROC_WOOL_COR2)return ESCADA_PROC_WOOL_COR2;
    if(tipo==ESCADA_PROC_WOOL_COR3)return ESCADA_PROC_WOOL_COR3;
    if(tipo==-ESCADA_PROC_WOOL_COR3)return ESCADA_PROC_WOOL_COR3;
    if(tipo==ESCADA_PROC_WOOL_COR4)return ESCADA_PROC_WOOL_COR4;
    if(tipo==-ESCADA_PROC_WOOL_COR4)return ESCADA_PROC_WOOL_COR4;
    if(tipo==ESCADA_PROC_WOOL_COR5)return ESCADA_PROC_WOOL_COR5;
    if(tipo==-ESCADA_PROC_WOOL_COR5)return ESCADA_PROC_WOOL_COR5;
    if(tipo==ESCADA_PROC_WOOL_COR6)return ESCADA_PROC_WOOL_COR6;
    if(tipo==-ESCADA_PROC_WOOL_COR6)return ESCADA_PROC_WOOL_COR6;
    if(tipo==ESCADA_PROC_WOOL_COR7)return ESCADA_PROC_WOOL_COR7;
    if(tipo==-ESCADA_PROC_WOOL_COR7)return ESCADA_PROC_WOOL_COR7;
    if(tipo==ESCADA_PROC_WOOL_COR8)return ESCADA_PROC_WOOL_COR8;
    if(tipo==-ESCADA_PROC_WOOL_COR8)return ESCADA_PROC_WOOL_COR8;


    // 0 equals VAZIO, so an unguarded call on a non-stair would turn the block into the empty
    // type.
    return 0;
}


    /**
     * Wool stair family test: up=true matches only the negated (_E) ids, up=false only the base
     * ids; podeSerPintado and getColored use it to keep a stair's orientation when painting.
     */
    private static boolean ehESCADA_PROC_WOOL(int bloco,boolean up){
        boolean is=false;
        if(up) {
            if(bloco==-ESCADA_PROC_WOOL
                    ||bloco==-ESCADA_PROC_WOOL_COR1
                    ||bloco==-ESCADA_PROC_WOOL_COR2
                    ||bloco==-ESCADA_PROC_WOOL_COR3
                    ||bloco==-ESCADA_PROC_WOOL_COR4
                    ||bloco==-ESCADA_PROC_WOOL_COR5
                    ||bloco==-ESCADA_PROC_WOOL_COR6
                    ||bloco==-ESCADA_PROC_WOOL_COR7
                    ||bloco==-ESCADA_PROC_WOOL_COR8)
            {
                is=true;
            }
        }
        else
        {
            if(bloco==ESCADA_PROC_WOOL
                    ||bloco==ESCADA_PROC_WOOL_COR1
                    ||bloco==ESCADA_PROC_WOOL_COR2
                    ||bloco==ESCADA_PROC_WOOL_COR3
                    ||bloco==ESCADA_PROC_WOOL_COR4
                    ||bloco==ESCADA_PROC_WOOL_COR5
                    ||bloco==ESCADA_PROC_WOOL_COR6
                    ||bloco==ESCADA_PROC_WOOL_COR7
                    ||bloco==ESCADA_PROC_WOOL_COR8)
                        {
                            is=true;
                        }
                    }
            return is;
                    }
    /**
     * Same two-orientation test for the stairs of PAREDE1_CIM and its eight colours.
     */
    private static boolean ehESCADA_Parede1CIM(int bloco,boolean up){
        boolean is=false;
        if(up) {
            if(bloco==-ESCADA_PAREDE1_CIM
                    ||bloco==-ESCADA_PAREDE1_CIM_COR1
                    ||bloco==-ESCADA_PAREDE1_CIM_COR2
                    ||bloco==-ESCADA_PAREDE1_CIM_COR3
                    ||bloco==-ESCADA_PAREDE1_CIM_COR4
                    ||bloco==-ESCADA_PAREDE1_CIM_COR5
                    ||bloco==-ESCADA_PAREDE1_CIM_COR6
                    ||bloco==-ESCADA_PAREDE1_CIM_COR7
                    ||bloco==-ESCADA_PAREDE1_CIM_COR8)
            {
                is=true;
            }
        }
        else
        {
            if(bloco==ESCADA_PAREDE1_CIM
                    ||bloco==ESCADA_PAREDE1_CIM_COR1
                    ||bloco==ESCADA_PAREDE1_CIM_COR2
                    ||bloco==ESCADA_PAREDE1_CIM_COR3
                    ||bloco==ESCADA_PAREDE1_CIM_COR4
                    ||bloco==ESCADA_PAREDE1_CIM_COR5
                    ||bloco==ESCADA_PAREDE1_CIM_COR6
                    ||bloco==ESCADA_PAREDE1_CIM_COR7
                    ||bloco==ESCADA_PAREDE1_CIM_COR8)
            {
                is=true;
            }
        }
        return is;
    }

    /**
     * Same two-orientation test for the PAREDE1 brick stairs and their eight colours.
     */
    private static boolean ehESCADA_Parede1(int bloco,boolean up){
        boolean is=false;
        if(up) {
            if(bloco==-ESCADA_PAREDE1
                    ||bloco==-ESCADA_PAREDE1_COR1
                    ||bloco==-ESCADA_PAREDE1_COR2
                    ||bloco==-ESCADA_PAREDE1_COR3
                    ||bloco==-ESCADA_PAREDE1_COR4
                    ||bloco==-ESCADA_PAREDE1_COR5
                    ||bloco==-ESCADA_PAREDE1_COR6
                    ||bloco==-ESCADA_PAREDE1_COR7
                    ||bloco==-ESCADA_PAREDE1_COR8)
            {
                is=true;
            }
        }
        else
        {
            if(bloco==ESCADA_PAREDE1
                    ||bloco==ESCADA_PAREDE1_COR1
                    ||bloco==ESCADA_PAREDE1_COR2
                    ||bloco==ESCADA_PAREDE1_COR3
                    ||bloco==ESCADA_PAREDE1_COR4
                    ||bloco==ESCADA_PAREDE1_COR5
                    ||bloco==ESCADA_PAREDE1_COR6
                    ||bloco==ESCADA_PAREDE1_COR7
                    ||bloco==ESCADA_PAREDE1_COR8)
            {
                is=true;
            }
        }

        return is;
    }
    /**
     * Same two-orientation test for the planks stairs and their eight colours; raw wood has no
     * stair and is not matched.
     */
    private static boolean ehESCADA_WoodPlanks(int bloco,boolean up){
        boolean is=false;
        if(up) {
            if(bloco==-ESCADA_WOODPLANKS
                    ||bloco==-ESCADA_WOODPLANKS_COR1
                    ||bloco==-ESCADA_WOODPLANKS_COR2
                    ||bloco==-ESCADA_WOODPLANKS_COR3
                    ||bloco==-ESCADA_WOODPLANKS_COR4
                    ||bloco==-ESCADA_WOODPLANKS_COR5
                    ||bloco==-ESCADA_WOODPLANKS_COR6
                    ||bloco==-ESCADA_WOODPLANKS_COR7
                    ||bloco==-ESCADA_WOODPLANKS_COR8)
            {
                is=true;
            }
        }
        else
        {
            if(bloco==ESCADA_WOODPLANKS
                    ||bloco==ESCADA_WOODPLANKS_COR1
                    ||bloco==ESCADA_WOODPLANKS_COR2
                    ||bloco==ESCADA_WOODPLANKS_COR3
                    ||bloco==ESCADA_WOODPLANKS_COR4
                    ||bloco==ESCADA_WOODPLANKS_COR5
                    ||bloco==ESCADA_WOODPLANKS_COR6
                    ||bloco==ESCADA_WOODPLANKS_COR7
                    ||bloco==ESCADA_WOODPLANKS_COR8)
            {
                is=true;
            }
        }



        return is;
    }

    /**
     * True for PAREDE1 and its eight painted forms; stairs of this family are matched by
     * ehESCADA_Parede1 instead.
     */
    private static boolean ehParede1(int cordepixel){
        boolean is=false;
if(cordepixel==PAREDE1
        ||cordepixel==PAREDE1_COR1
        ||cordepixel==PAREDE1_COR2
        ||cordepixel==PAREDE1_COR3
        ||cordepixel==PAREDE1_COR4
        ||cordepixel==PAREDE1_COR5
        ||cordepixel==PAREDE1_COR6
        ||cordepixel==PAREDE1_COR7
        ||cordepixel==PAREDE1_COR8)
        {
    is=true;
}

    return is;
    }

    /**
     * True for PROC_WOOL and its eight painted forms, the wool family painted by getColored.
     */
    private static boolean ehPROC_WOOL(int cordepixel){
        boolean is=false;
        if(cordepixel==PROC_WOOL
                ||cordepixel==PROC_WOOL_COR1
                ||cordepixel==PROC_WOOL_COR2
                ||cordepixel==PROC_WOOL_COR3
                ||cordepixel==PROC_WOOL_COR4
                ||cordepixel==PROC_WOOL_COR5
                ||cordepixel==PROC_WOOL_COR6
                ||cordepixel==PROC_WOOL_COR7
                ||cordepixel==PROC_WOOL_COR8)
        {
            is=true;
        }

        return is;
    }
    /**
     * True for PAREDE1_CIM and its eight painted forms, whose ids are the PAREDE_CIM_COR
     * constants.
     */
    private static boolean ehParede1CIM(int cordepixel){
        boolean is=false;
if(cordepixel==PAREDE1_CIM
        ||cordepixel==PAREDE_CIM_COR1
        ||cordepixel==PAREDE_CIM_COR2
        ||cordepixel==PAREDE_CIM_COR3
        ||cordepixel==PAREDE_CIM_COR4
        ||cordepixel==PAREDE_CIM_COR5
        ||cordepixel==PAREDE_CIM_COR6
        ||cordepixel==PAREDE_CIM_COR7
        ||cordepixel==PAREDE_CIM_COR8)
        {
    is=true;
}
    return is;
    }

    /**
     * True for WOODPLANKS and its eight painted forms; BLOCO_MADEIRA_CRU and
     * BLOCO_MADEIRA_PAUBRAZIL are not matched and so cannot be painted.
     */
    private static boolean ehWood(int cordepixel){
        boolean is=false;
        if(cordepixel==WOODPLANKS
                ||cordepixel==WOODPLANKS_COR1
                ||cordepixel==WOODPLANKS_COR2
                ||cordepixel==WOODPLANKS_COR3
                ||cordepixel==WOODPLANKS_COR4
                ||cordepixel==WOODPLANKS_COR5
                ||cordepixel==WOODPLANKS_COR6
                ||cordepixel==WOODPLANKS_COR7
                ||cordepixel==WOODPLANKS_COR8)
        {
            is=true;
        }

        return is;
    }

}
