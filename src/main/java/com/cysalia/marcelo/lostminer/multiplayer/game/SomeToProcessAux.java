/*
 * Static helpers that fill a caller-supplied SomeToProcess record in place: each one writes an
 * action code into acao and spreads its arguments across the record's general-purpose slots (ID,
 * tipo, l, c, h, extra, extraint1/2, extra1 to extra12, float1 to float4, l1 to l3, b1/b2, texto,
 * texto2, invent). No method allocates, returns or reads the record, and each writes only the
 * fields it lists, so any slot it skips keeps its earlier value. Some methods hard-code the action
 * code, while others take it as an argument from the caller. The same slot carries different data
 * per action; for example l receives y in SetToAddBloco but bomb in setToExplode.
 */
package com.cysalia.marcelo.lostminer.multiplayer.game;

import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;

public class SomeToProcessAux{

    /**
     * Uses action code 31. The first boolean d goes to extra1 and skin to extra2, and nick goes to
     * texto. float3 is not written, so a record last filled by SetToDP2b keeps its old liga value
     * here.
     */
    public static void SetToDP(SomeToProcess nova, int x, int y, boolean d, int id, int id2, String nick, float Vx, float Vy, boolean skin){
        nova.acao = 31;
        nova.ID = x;
        nova.tipo = y;
        nova.extra1 = d;
        nova.extra2 = skin;
        nova.extra = id;
        nova.h = id2;
        nova.texto = nick;
        nova.float1 = Vx;
        nova.float2 = Vy;
    }
    /**
     * Same slot layout as SetToDP, under code 69, plus liga in float3.
     */
    public static void SetToDP2b(SomeToProcess nova, int x, int y, boolean d, int id, int id2, String nick, float Vx, float Vy, boolean skin, float liga){
        nova.acao = 69;
        nova.ID = x;
        nova.tipo = y;
        nova.extra1 = d;
        nova.extra2 = skin;
        nova.extra = id;
        nova.h = id2;
        nova.texto = nick;
        nova.float1 = Vx;
        nova.float2 = Vy;
        nova.float3 = liga;
    }
    /**
     * Uses code 30. The boolean order differs from SetToDP: here skin lands in extra1, where
     * SetToDP puts d.
     */
    public static void SetToDP1(SomeToProcess nova, int x, int y, boolean skin, int id){
        nova.acao = 30;
        nova.ID = x;
        nova.extra = id;
        nova.tipo = y;
        nova.extra1 = skin;
    }
    /**
     * SetToDP3, SetToDP4 and SetToDP5 share this exact layout and differ only in the code they
     * write (32, 33 and 34).
     */
    public static void SetToDP3(SomeToProcess nova, int x, int y, boolean d){
        nova.acao = 32;
        nova.ID = x;
        nova.tipo = y;
        nova.extra1 = d;
    }
    public static void SetToDP4(SomeToProcess nova, int x, int y, boolean d){
        nova.acao = 33;
        nova.ID = x;
        nova.tipo = y;
        nova.extra1 = d;
    }
    public static void SetToDP5(SomeToProcess nova, int x, int y, boolean d){
        nova.acao = 34;
        nova.ID = x;
        nova.tipo = y;
        nova.extra1 = d;
    }
    /**
     * Uses code 1. Arguments shift by one slot: x becomes tipo, and y, z, y2 become l, c, h in
     * that order.
     */
    public static void SetToAddBloco(SomeToProcess nova, int x, int y, int z, int y2){
        nova.acao = 1;
        nova.tipo = x;
        nova.l = y;
        nova.c = z;
        nova.h = y2;
    }
    /**
     * Uses code 2, with the same l/c/h layout as SetToAddBloco. tipo is not written, so it keeps
     * whatever the record held before.
     */
    public static void SetToRemoveBloco(SomeToProcess nova, int x, int z, int y2){
        nova.acao = 2;
        nova.l = x;
        nova.c = z;
        nova.h = y2;
    }
    /**
     * Uses code 8. Only l and c are set, so h and tipo keep their earlier values.
     */
    public static void SetToRemovePlanta(SomeToProcess nova,int x, int z){
        nova.acao = 8;
        nova.l = x;
        nova.c = z;
    }
    /**
     * Codes 9 (add) and 10 (grow, below) share this layout. The third argument y2 goes to c, not
     * h.
     */
    public static void SetToAddPlanta(SomeToProcess nova, int x, int y, int y2){
        nova.acao = 9;
        nova.tipo = x;
        nova.l = y;
        nova.c = y2;
    }
    public static void SetToGrowPlanta(SomeToProcess nova, int x, int y, int y2){
        nova.acao = 10;
        nova.tipo = x;
        nova.l = y;
        nova.c = y2;
    }
    /**
     * Uses code 3. The coordinate order differs from SetToAddBloco: z goes to l, y2 to c, and y to
     * h.
     */
    public static void SetToChangeBlock(SomeToProcess nova, int x, int y, int z, int y2, boolean ativa){
        nova.acao = 3;
        nova.tipo = x;
        nova.l = z;
        nova.c = y2;
        nova.h = y;
        // The flag is stored as an int. extra is cleared first so a stale value cannot survive;
        // ativa true yields 1, false yields 0.
        nova.extra = 0;
        if(ativa)
            nova.extra = 1;
    }
    /**
     * Uses code 11. The last argument y2 becomes tipo, while x and y become l and c, unlike the
     * block helpers where the type comes first.
     */
    public static void SetToWater(SomeToProcess nova, int x, int y, int y2){
        nova.acao = 11;
        nova.tipo = y2;
        nova.l = x;
        nova.c = y;
    }
    /**
     * Uses code 12. As in SetToChangeBlock, dif is encoded in extra as 1 for true and 0 for false.
     */
    public static void SetToAddObj(SomeToProcess nova, int x, int y, int z, boolean dif){
        nova.acao = 12;
        nova.tipo = x;
        nova.l = y;
        nova.c = z;
        nova.extra = 0;
        if(dif)
            nova.extra = 1;
    }

    /**
     * Uses code 13. Only l and c are set.
     */
    public static void SetToRemObj(SomeToProcess nova, int x, int y){
        nova.acao = 13;
        nova.l = x;
        nova.c = y;
    }
    /**
     * Uses code 29. bomb goes to l and the coordinates x and z go to c and h. The four booleans
     * fill extra1 to extra4 in argument order, and chunk goes to extraint1.
     */
    public static void setToExplode(SomeToProcess nova, int bomb, int x, int z, boolean toB, boolean casa, boolean sync, boolean first, int chunk){
        nova.acao = 29;
        nova.l = bomb;
        nova.c = x;
        nova.h = z;
        nova.extra1 = toB;
        nova.extra2 = casa;
        nova.extra3 = sync;
        nova.extra4 = first;
        nova.extraint1 = chunk;
    }
    /**
     * Uses code 35. The three longs go to l1, l2 and l3.
     */
    public static void setToTime(SomeToProcess nova,float dayTime, float sunA, long t1, long t2, long dif){
        nova.acao = 35;
        nova.float1 = dayTime;
        nova.float2 = sunA;
        nova.l1 = t1;
        nova.l2 = t2;
        nova.l3 = dif;
    }



    /**
     * Uses code 6, with eight values packed in argument order: ID, tipo, l, c, h, extra
     * (mineNivel), extraint1 and extraint2.
     */
    public static void SetToRestartChunks(SomeToProcess nova, int a, int x2, int y, int z, int corre, int mineNivel, int kx, int ky){
        nova.acao = 6;
        nova.ID = a;
        nova.tipo = x2;
        nova.l = y;
        nova.c = z;
        nova.h = corre;
        nova.extra = mineNivel;
        nova.extraint1 = kx;
        nova.extraint2 = ky;
    }
    /**
     * Uses code 7. Only extraint1 and extraint2 are written.
     */
    public static void SetToFreeLoad(SomeToProcess nova, int chunks, int max){
        nova.acao = 7;
        nova.extraint1 = chunks;
        nova.extraint2 = max;
    }
    /**
     * Codes 15 and 16 open and close at position l/c.
     */
    public static void SetToOpenBau(SomeToProcess nova, int a, int b){
        nova.acao = 15;
        nova.l = a;
        nova.c = b;
    }
    public static void SetToCloseBau(SomeToProcess nova, int a, int b){
        nova.acao = 16;
        nova.l = a;
        nova.c = b;
    }
    /**
     * Codes 20 and 21 mirror the Bau pair with the same l/c layout.
     */
    public static void SetToOpenForno(SomeToProcess nova, int a, int b){
        nova.acao = 20;
        nova.l = a;
        nova.c = b;
    }
    public static void SetToCloseForno(SomeToProcess nova, int a, int b){
        nova.acao = 21;
        nova.l = a;
        nova.c = b;
    }
    //ID = id , extra == tag, extra1 == ench book, l = width, c = column, extraint1 = k
    public static void SetToSetItemForno(SomeToProcess nova, int id, int tag, boolean book_ench, int width, int column, int k, int mineNivel){
        nova.acao = 22;
        nova.ID = id;
        nova.extra = tag;
        nova.extra1 = book_ench;
        nova.l = width;
        nova.c = column;
        nova.extraint1 = k;
        nova.extraint2 = mineNivel;
    }
    //l = k
    public static void SetToFreeItemForno(SomeToProcess nova, int k, int mine, int ni){
        // Uses code 23. mine goes to extraint1 and ni to extraint2.
        nova.acao = 23;
        nova.l = k;
        nova.extraint1 = mine;
        nova.extraint2 = ni;
    }
    //update info desencantamento, l = k, texto2 = info
    public static void SetToSetBookForno(SomeToProcess nova, int k, String info, int mine, int ni){
        // Uses code 24, with the same extraint1/extraint2 layout as SetToFreeItemForno.
        nova.acao = 24;
        nova.l = k;
        nova.texto2 = info;
        nova.extraint1 = mine;
        nova.extraint2 = ni;
    }
    //h = progrecao
    public static void SetToUpForno(SomeToProcess nova, int progrecao, int mine, int mineLevel){
        // Uses code 25. progrecao goes to h rather than l, which the other forno helpers use for
        // k.
        nova.acao = 25;
        nova.h = progrecao;
        nova.extraint1 = mine;
        nova.extraint2 = mineLevel;
    }

    /**
     * The action code comes from the caller's type. This is the only helper that sets invent; it
     * stores the reference, so the record and the caller share the same TraderInvent object. The
     * mob's long identifier goes to l2 here, while the other mob helpers put it in l1.
     */
    public static void setToMobAdd(SomeToProcess nova, byte type, int mobID, int mobID2,  long mobIA, float a, float b, int max, int hurt, int moedas, TraderInvent invent, long time, byte dir, int w, int c){
        nova.acao = type;
        nova.l1 = time;
        nova.l2 = mobIA;
        nova.ID = mobID;
        nova.extra = mobID2;
        nova.extraint1 = max;
        nova.extraint2 = hurt;
        nova.h = moedas;
        nova.b1 = dir;
        nova.invent = invent;
        nova.float1 = a;
        nova.float2 = b;
        nova.l = w;
        nova.c = c;
    }


    /**
     * extra2 is forced to false here, and the three-argument overload below sets it to true, so
     * extra2 records which overload filled the record.
     */
    public static void setToMobHurt(SomeToProcess nova, byte mobID, long mobIA, int hurt, boolean levanta, byte dir, int pontos){
        nova.acao = mobID;
        nova.l1 = mobIA;
        nova.extraint1 = hurt;
        nova.extra1 = levanta;
        nova.b1 = dir;
        nova.extra2 = false;
        nova.extraint2 = pontos;
    }
    /**
     * The mob is addressed by the long in l1, and dir goes to b1.
     */
    public static void setToMobEmpurra(SomeToProcess nova, byte mobID, long mobIA, byte dir){
        nova.acao = mobID;
        nova.l1 = mobIA;
        nova.b1 = dir;
    }
    public static void setToMobRemove(SomeToProcess nova, byte mobID, long mobIA){
        nova.acao = mobID;
        nova.l1 = mobIA;
    }
    /**
     * The three quest ids fill extra, extraint1 and extraint2 in that order.
     */
    public static void setToMobQuest(SomeToProcess nova, byte mobID, long mobIA, int ID1, int ID2, int ID3){
        nova.acao = mobID;
        nova.l1 = mobIA;
        nova.extra = ID1;
        nova.extraint1 = ID2;
        nova.extraint2 = ID3;
    }
    /**
     * The int mobID2 goes to extraint1 and the last int extra goes to extra. The four floats fill
     * float1 to float4.
     */
    public static void setToMobProcessa(SomeToProcess nova, byte mobID, int mobID2,  long mobIA, byte dir, float dirx, float diry, float va, float vx, boolean ants, boolean on,int extra){
        nova.acao = mobID;
        nova.l1 = mobIA;
        nova.b1 = dir;
        nova.float1 = dirx;
        nova.float2 = diry;
        nova.float3 = va;
        nova.float4 = vx;
        nova.extra1 = ants;
        nova.extra2 = on;
        nova.extra = extra;
        nova.extraint1 = mobID2;
    }
    /**
     * Only acao and extra1 are written.
     */
    public static void setToProtect(SomeToProcess nova, byte mobID, boolean p){
        nova.acao = mobID;
        nova.extra1 = p;
    }
    public static void setToTimeSync(SomeToProcess nova, byte mobID, float timeD){
        nova.acao = mobID;
        nova.float1 = timeD;
    }
    /**
     * Stores the two point values in extraint1 and extraint2.
     */
    public static void setToHurt(SomeToProcess nova, byte mobID, int pontos, int pontos2){
        nova.acao = mobID;
        nova.extraint1 = pontos;
        nova.extraint2 = pontos2;
    }
    /**
     * Same shape as setToCarrega below: code plus one long in l1.
     */
    public static void setToTalk(SomeToProcess nova, byte type, long time){
        nova.acao = type;
        nova.l1 = time;
    }
    /**
     * Writes only l1, extraint2 and extra2 (true). extraint1, extra1 and b1 keep earlier values,
     * unlike in the longer overload.
     */
    public static void setToMobHurt(SomeToProcess nova, byte mobID, long mobIA, int pontos){
        nova.acao = mobID;
        nova.l1 = mobIA;
        nova.extraint2 = pontos;
        nova.extra2 = true;
    }
    /**
     * The byte arguments d, e and f are widened to int in extra, extraint1 and extraint2. h goes
     * to ID and i to the field h.
     */
    public static void setToAtualizaForno(SomeToProcess nova, byte a, int b, int c,byte d,byte e,byte f, boolean g,int h,int i){
        nova.acao = a;
        nova.l = b;
        nova.c = c;
        nova.extra = d;
        nova.extraint1 = e;
        nova.extraint2 = f;
        nova.extra1 = g;
        nova.ID = h;
        nova.h = i;
    }
    /**
     * Arguments are not stored in order: d and e become l and c, while b and c go to extra and
     * extraint1.
     */
    public static void SetToAddObjetoPaupavel(SomeToProcess nova, byte a,int b,int c,int d,int e,String texto){
        nova.acao = a;
        nova.l = d;
        nova.c = e;
        nova.extra = b;
        nova.extraint1 = c;
        nova.texto = texto;
    }
    public static void setToAtivateTeleport(SomeToProcess nova, byte a, int b, int c){
        nova.acao = a;
        nova.l = b;
        nova.c = c;
    }
    /**
     * bloco goes to tipo and the meta string to texto.
     */
    public static void setToChangeMoldura(SomeToProcess nova, byte a, int b, int c, int id, int bloco, String meta){
        nova.acao = a;
        nova.l = b;
        nova.c = c;
        nova.ID = id;
        nova.tipo = bloco;
        nova.texto = meta;
    }
    /**
     * Parameter names collide with field names: argument m goes to field h, argument l to extra,
     * and argument h to extraint2.
     */
    public static void setToChangeCabide(SomeToProcess nova, byte a, int b, int c, int mID, int lID, int m, int l, int w, int h){
        nova.acao = a;
        nova.l = b;
        nova.c = c;
        nova.ID = mID;
        nova.tipo = lID;
        nova.h = m;
        nova.extra = l;
        nova.extraint1 = w;
        nova.extraint2 = h;
    }
    public static void setToFire(SomeToProcess nova, byte a, int b, int c){
        nova.acao = a;
        nova.l = b;
        nova.c = c;
    }
    /**
     * onoff goes to extra1.
     */
    public static void setToPause(SomeToProcess nova, byte a, boolean onoff){
        nova.acao = a;
        nova.extra1 = onoff;
    }
    /**
     * The angle goes to float1.
     */
    public static void updateAngleAtirar(SomeToProcess nova, byte a, float angle){
        nova.acao = a;
        nova.float1 = angle;
    }
    /**
     * The x and y floats go to float1 and float2.
     */
    public static void setAnzolPos(SomeToProcess nova, byte type, float x, float y){
        nova.acao = type;
        nova.float1 = x;
        nova.float2 = y;
    }
    /**
     * box goes to tipo and minaLevel to ID.
     */
    public static void setArmor(SomeToProcess nova, byte a, int box, int minaLevel){
        nova.acao = a;
        nova.tipo = box;
        nova.ID = minaLevel;
    }
    /**
     * Uses code 70. Only ID is written.
     */
    public static void SetToSkin(SomeToProcess nova, int ID){
        nova.acao = 70;
        nova.ID = ID;
    }
    /**
     * tipo goes to ID. Position and direction fill float1 to float4, mainID goes to extraint1 and
     * meta to extraint2.
     */
    public static void setToShoot(SomeToProcess nova, byte acao, int tipo, boolean haste, float x, float y, int mainID, float dirX, float dirY, int meta){
        nova.acao = acao;
        nova.ID = tipo;
        nova.extra1 = haste;
        nova.float1 = x;
        nova.float2 = y;
        nova.extraint1 = mainID;
        nova.float3 = dirX;
        nova.float4 = dirY;
        nova.extraint2 = meta;
    }
    /**
     * Writes all twelve boolean slots, all four floats, b1/b2 and extraint1/2. tipo goes to extra
     * and direction to b2. Fields such as c, h and ID are left untouched.
     */
    public static void updatePos(SomeToProcess nova, byte acao, int tipo, float x, float y, byte animacao, float dirx, float diry, boolean caca, boolean mb, byte direction, int mainID, boolean protec, boolean ligado, boolean escondido, boolean montado, int tipo2, boolean no_ar, boolean ligado_unicorn,boolean below, boolean calda, boolean calda_hornet, boolean vida, boolean invert_mirror){
        nova.acao = acao;
        nova.extra = tipo;
        nova.float1 = x;
        nova.float2 = y;
        nova.b1 = animacao;
        nova.float3 = dirx;
        nova.float4 = diry;
        nova.extra1 = caca;
        nova.extra2 = mb;
        nova.b2 = direction;
        nova.extraint1 = mainID;
        nova.extra3 = protec;
        nova.extra4 = ligado;
        nova.extraint2 = tipo2;
        nova.extra5 = escondido;
        nova.extra6 = montado;
        nova.extra7 = no_ar;
        nova.extra8 = ligado_unicorn;
        nova.extra9 = below;
        nova.extra10 = calda;
        nova.extra11 = calda_hornet;
        nova.extra12 = vida;
        // invert_mirror is encoded in l as 1 or 0.
        if(invert_mirror)
            nova.l = 1;
        else
            nova.l = 0;
    }
    public static void setToCarrega(SomeToProcess nova, byte acao, long tempo){
        nova.acao = acao;
        nova.l1 = tempo;
    }

    /**
     * Uses code 76. pig, k and i go to l, c and h, and mine goes to extraint1.
     */
    public static void SetToSetItemPigBau(SomeToProcess nova, int id, int tag, boolean book_ench, int pig, int k, int i, int mine){
        nova.acao = 76;
        nova.ID = id;
        nova.extra = tag;
        nova.extra1 = book_ench;
        nova.l = pig;
        nova.c = k;
        nova.h = i;
        nova.extraint1 = mine;
    }

    /**
     * Uses code 77. id goes to extraint1; SetToFreeItemBau instead puts mine there and id in
     * extraint2.
     */
    public static void SetToFreeItemPigBau(SomeToProcess nova, int pig, int i, int id){
        nova.acao = 77;
        nova.l = pig;
        nova.h = i;
        nova.extraint1 = id;
    }

    /**
     * Uses code 78. info goes to texto2 and id to extraint1.
     */
    public static void SetToSetBookPigBau(SomeToProcess nova, int pig, int i, String info, int id){
        nova.acao = 78;
        nova.l = pig;
        nova.h = i;
        nova.texto2 = info;
        nova.extraint1 = id;
    }

    /**
     * Same layout as SetToSetItemPigBau, but the code comes from the caller and an extra bau value
     * goes to extraint2.
     */
    public static void SetToSetItemBau(SomeToProcess nova, int acao, int id, int tag, boolean book_ench, int idPig, int k, int i, int mine, int bau){
        nova.acao = acao;
        nova.ID = id;
        nova.extra = tag;
        nova.extra1 = book_ench;
        nova.l = idPig;
        nova.c = k;
        nova.h = i;
        nova.extraint1 = mine;
        nova.extraint2 = bau;
    }
    /**
     * Takes the code as a byte and stores mine and id in extraint1 and extraint2.
     */
    public static void SetToFreeItemBau(SomeToProcess nova, byte acao, int pig, int i, int mine, int id){
        nova.acao = acao;
        nova.l = pig;
        nova.h = i;
        nova.extraint1 = mine;
        nova.extraint2 = id;
    }
    /**
     * Uses the extraint1/extraint2 layout of SetToFreeItemBau, plus info in texto2.
     */
    public static void SetToSetBookBau(SomeToProcess nova, byte acao, int pig, int i, String info, int mine, int id){
        nova.acao = acao;
        nova.l = pig;
        nova.h = i;
        nova.texto2 = info;
        nova.extraint1 = mine;
        nova.extraint2 = id;
    }
    /**
     * Uses code 82. Only extraint1 is set.
     */
    public static void SetToAddPigBau(SomeToProcess nova, int id){
        nova.acao = 82;
        nova.extraint1 = id;
    }
    /**
     * Sets only acao; every other slot keeps its earlier value.
     */
    public static void setToAction(SomeToProcess nova, byte acao){
        nova.acao = acao;
    }
}
