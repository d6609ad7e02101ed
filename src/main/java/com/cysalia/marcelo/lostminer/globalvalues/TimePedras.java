/*
 * Works out how long a block takes to break for a given tool tier. getDurabilidade maps the tool
 * to a tier from one to six. Each tier above one first asks the tier below; when that tier found
 * the block, it shortens the time by a fixed share. Only when the lower tiers had no entry does a
 * tier look in its own short table. Tiers five and six have no table and always apply their cut,
 * even to padrao.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

public class TimePedras
{
    /**
     * Any getToolN result other than 1 to 5, including 0 or negatives, falls to tier six.
     */
    public static float getDurabilidade(int bid, float padrao, int id)
    {
        if(OtherTipos.getToolN(id)==1)
        {
            return getDurabilidade1(bid,padrao);
        }
        if(OtherTipos.getToolN(id)==2)
        {
            return getDurabilidade2(bid,padrao);
        }
        if(OtherTipos.getToolN(id)==3)
        {
            return getDurabilidade3(bid,padrao);
        }
        if(OtherTipos.getToolN(id)==4)
        {
            return getDurabilidade4(bid,padrao);
        }
        if(OtherTipos.getToolN(id)==5)
        {
            return getDurabilidade5(bid,padrao);
        }
        return getDurabilidade6(bid,padrao);



    }
    private static float getDurabilidade2(int bid, float padrao)
    {

        float mais = getDurabilidade1(bid,padrao);
        // Comparing with padrao is how a miss in the lower tier is detected, since every tier
        // returns padrao untouched for blocks it does not list.
        if(mais!=padrao)
        {
            // Block 4 at tier two: 2000 from tier one, minus 40%, gives 1200; tier three then
            // gives 840.
            return mais-(0.4f*mais);
        }
        else
        {
            // Reached only for blocks unknown to tier one, so 21 and 26 start here at 1500 and
            // 2500 and are then cut by the tiers above.
            switch (bid) {
                case 21:
                    return 1500f;
                case 26:
                    return 2500f;
            }
        }
        return padrao;
    }
    private static float getDurabilidade3(int bid, float padrao)
    {
        float mais = getDurabilidade2(bid,padrao);
        if(mais!=padrao)
        {
            return mais-(0.3f*mais);
        }
        else
        {
            switch (bid) {
                case 22:
                case 23:
                    return 750f;
                case 27:
                case 28:
                    return 1000f;
            }
        }
        return padrao;
    }
    private static float getDurabilidade4(int bid, float padrao)
    {
        float mais = getDurabilidade3(bid,padrao);
        if(mais!=padrao)
        {
            // Block 21 arrives here as 1500, then 1050, and leaves as 787.5 after this 25% cut.
            return mais-(0.25f*mais);
        }
        else
        {
            switch (bid) {
                case 24:
                case 156:
                case 159:
                    return 750f;
                case 29:
                case 158:
                case 161:
                    return 7000f;
            }
        }
        return padrao;
    }
    private static float getDurabilidade5(int bid, float padrao)
    {
        float mais = getDurabilidade4(bid,padrao);
        // There is no padrao check here, so an unlisted block also drops to 75% of padrao.
        return mais-(0.25f*mais);
    }
    private static float getDurabilidade6(int bid, float padrao)
    {
        float mais = getDurabilidade5(bid,padrao);
        // Block 4 ends at 472.5 from tier five and 330.75 here; an unlisted block ends at 52.5% of
        // padrao.
        return mais-(0.3f*mais);
    }
    private static float getDurabilidade1(int bid, float padrao)
    {
        switch (bid) {
            case -116:
            case 4:
            case 36:
            case 37:
            case 39:
            case 40:
            case 116:
            case -47:
            case -46:
            case -45:
            case -44:
            case -43:
            case -42:
            case -41:
            case -40:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                return 2000f;
            case -115:
            case 5:
            case 115:
            case 30:
                return 3000f;
            case -113:
            case -112:
            case 56:
            case 57:
            case 112:
            case 113:
            case 25:
                return 1000f;
            case 60:
                return 2750f;

        }
        // block ids 118..127 and their negative counterparts
        if((bid==-118)||(bid==118))
        {
            return 2000;
        }
        if((bid==-119)||(bid==119))
        {
            return 2000;
        }
        if((bid==-120)||(bid==120))
        {
            return 2000;
        }
        if((bid==-121)||(bid==121))
        {
            return 2000;
        }
        if((bid==-122)||(bid==122))
        {
            return 2000;
        }
        if((bid==-123)||(bid==123))
        {
            return 2000;
        }
        if((bid==-124)||(bid==124))
        {
            return 2000;
        }
        if((bid==-125)||(bid==125))
        {
            return 2000;
        }
        if((bid==-126)||(bid==126))
        {
            return 2000;
        }
        if((bid==-127)||(bid==127))
        {
            return 2000;
        }

        // Anything not listed, at either sign, keeps the caller's default.
        return padrao;
    }
}
