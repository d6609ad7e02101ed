/*
 * Fills a treasure chest at a tile with random loot drawn from three static pools: common, medium
 * and rare. init must run once before setTreasure, because an empty common pool makes
 * rand.nextInt(0) throw. setTreasure seeds a Random from the position. For each pool it copies the
 * entries into the shared temp list, shuffles them and makes a random number of draws with
 * replacement. Each draw is kept by chance, given a quantity from getRandomQuant, and added to the
 * chest only if podeAdd allows it.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.itens.Bau;
import com.cysalia.marcelo.lostminer.itens.BauManager;
import com.cysalia.marcelo.lostminer.itens.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TreasureAux
{
    private static ArrayList<TreasureItem> comuns = new ArrayList<TreasureItem>();
    private static ArrayList<TreasureItem> medios = new ArrayList<TreasureItem>();
    private static ArrayList<TreasureItem> raros = new ArrayList<TreasureItem>();
    private static ArrayList<TreasureItem> temp = new ArrayList<TreasureItem>();
    public static void setTreasure(int x, int y)
    {
        // Called with 185 and the position before the chest lookup, so it runs even when no chest
        // is found.
        MRenderer.addDirectObj(185,x,y);
        Bau b = BauManager.getBau(x,y);
        // No chest at the tile means no loot, and the Random is never created.
        if(b!=null)
        {
            // seed depends only on the position, so the same chest always gets the same loot
            Random rand = new Random((long)(((double)(x+(y)))*0.5*(double)(x+(y+1))+(double)y));
            // Counts are 1 to 6 common draws, 0 to 2 medium draws, and one rare draw half the
            // time.
            int total_comuns = 1+rand.nextInt(6);
            int total_medios = 0+rand.nextInt(3);
            int total_raros = 0;
            if(rand.nextFloat()<=0.5)
            {
                total_raros++;
            }
            temp.clear();
            temp.addAll(comuns);
            // Shuffling and then picking a random index still lets the same item be drawn more
            // than once.
            Collections.shuffle(temp,rand);
            int cs = temp.size();
            float chancet = 1;
            for(int i = 0;i<total_comuns;i++)
            {
                float prob = rand.nextFloat();
                TreasureItem it = temp.get(rand.nextInt(cs));
                // The acceptance chance falls by 20% per draw (1, 0.8, 0.64, ...), and the first
                // draw is always tried.
                if((prob<=chancet)||(i==0))
                    if(it!=null)
                    {
                        int qu =  it.quantidade_min;
                        if(it.quantidade_max!=qu)
                        {
                            qu = getRandomQuant(qu,it.quantidade_max,rand);
                        }
                        if(podeAdd(it.id, it.ehBox))
                        BauManager.addAItem(b,it.id,it.ehBox,qu,it.book);
                    }
                // The chance decays even when the draw was rejected, so it depends only on the
                // draw index.
                chancet*=0.8f;


            }
            temp.clear();
            temp.addAll(medios);
            Collections.shuffle(temp,rand);
            cs = temp.size();
            for(int i = 0;i<total_medios;i++)
            {
                float prob = rand.nextFloat();
                TreasureItem it = temp.get(rand.nextInt(cs));
                // Each medium draw is kept with chance 0.7.
                if((prob<=0.7)&&(it!=null))
                {
                    int qu =  it.quantidade_min;
                    if(it.quantidade_max!=qu)
                    {
                        qu = getRandomQuant(qu,it.quantidade_max,rand);
                    }
                    if(podeAdd(it.id, it.ehBox))
                    BauManager.addAItem(b,it.id,it.ehBox,qu,it.book);
                }
            }
            temp.clear();
            temp.addAll(raros);
            Collections.shuffle(temp,rand);
            cs = temp.size();
            for(int i = 0;i<total_raros;i++)
            {
                float prob = rand.nextFloat();
                TreasureItem it = temp.get(rand.nextInt(cs));
                // A rare item thus appears with an overall chance of 0.5 times 0.35, about 17.5%,
                // before podeAdd.
                if((prob<=0.35)&&(it!=null))
                {
                    int qu =  it.quantidade_min;
                    if(it.quantidade_max!=qu)
                    {
                        qu = getRandomQuant(qu,it.quantidade_max,rand);
                    }
                    if(podeAdd(it.id, it.ehBox))
                    BauManager.addAItem(b,it.id,it.ehBox,qu,it.book);
                }
            }
        }
    }
    /**
     * Box items always pass. Among other items, 46 needs achievement 74, while 37, 38 and 39 need
     * both 31 and 22, and 121 needs 22, each as reported by Achievements.jaFezO.
     */
    private static boolean podeAdd(int id, boolean box)
    {
        return (box==true||id!=46||Achievements.jaFezO(74))
                &&(box==true||(id!=39&&id!=37&&id!=38)||Achievements.jaFezO(31))
                &&(box==true||(id!=121&&id!=39&&id!=37&&id!=38)||Achievements.jaFezO(22));
    }
    /**
     * Returns quant_min with chance 0.1 plus 0.9 times 0.1, 19% in all; otherwise it returns
     * ceil(quant_max*p) with p above 0.1 and below 1, so at most quant_max, e.g. max 12 and p 0.5
     * give 6.
     */
    private static int getRandomQuant(int quant_min, int quant_max, Random r)
    {
        if(r.nextFloat()<0.1f)
            return quant_min;
        else
        {
            float p = r.nextFloat();
            if(p<=0.1f)
                return quant_min;
            else
            {
                return (int)Math.ceil((quant_max)*p);
            }

        }

    }
    /**
     * Each call appends to the pools, so repeated calls duplicate entries.
     */
    public static void init()
    {
        initComuns();
        initMedios();
        initRaros();
    }
    private static void initRaros()
    {
        // Only this entry carries a Book; min equal to max means setTreasure skips getRandomQuant.
        raros.add(new TreasureItem(17,false,new Book("Never should I forget this event, in the life of my fatigued retinas. Never should I forget that in the middle of the road there was a stone."),1,1));
        raros.add(new TreasureItem(290,false,null,1,4));
        raros.add(new TreasureItem(46,false,null,2,4));
        raros.add(new TreasureItem(295,false,null,1,1));
        raros.add(new TreasureItem(293,false,null,1,1));
    }
    private static void initMedios()
    {
        // The entries 121, 37, 38 and 39 here are dropped by podeAdd until the matching
        // achievements are done.
        medios.add(new TreasureItem(121,false,null,1,1));
        medios.add(new TreasureItem(287,false,null,1,4));
        medios.add(new TreasureItem(288,false,null,1,4));
        medios.add(new TreasureItem(289,false,null,1,4));
        medios.add(new TreasureItem(39,false,null,1,1));
        medios.add(new TreasureItem(37,false,null,1,1));
        medios.add(new TreasureItem(38,false,null,1,1));
        medios.add(new TreasureItem(186,false,null,1,1));
        medios.add(new TreasureItem(187,false,null,1,1));
        medios.add(new TreasureItem(188,false,null,1,1));
        medios.add(new TreasureItem(189,false,null,1,1));
        medios.add(new TreasureItem(161,false,null,1,1));
        medios.add(new TreasureItem(162,false,null,1,1));
        medios.add(new TreasureItem(163,false,null,1,1));
        medios.add(new TreasureItem(-105,false,null,1,1));
        medios.add(new TreasureItem(-106,false,null,1,1));
        medios.add(new TreasureItem(-107,false,null,1,1));
        medios.add(new TreasureItem(-108,false,null,1,1));
        medios.add(new TreasureItem(-109,false,null,1,1));
        medios.add(new TreasureItem(-110,false,null,1,1));
        medios.add(new TreasureItem(-111,false,null,1,1));
        medios.add(new TreasureItem(-112,false,null,1,1));
    }
    private static void initComuns()
    {
        // Only this entry is a box, so it never goes through the achievement gate; 121 below is
        // also in the medium pool.
        comuns.add(new TreasureItem(33,true,null,2,12));
        comuns.add(new TreasureItem(25,false,null,2,12));
        comuns.add(new TreasureItem(7,false,null,2,12));
        comuns.add(new TreasureItem(16,false,null,8,16));
        comuns.add(new TreasureItem(11,false,null,1,1));
        comuns.add(new TreasureItem(121,false,null,1,1));
        comuns.add(new TreasureItem(82,false,null,8,16));
        comuns.add(new TreasureItem(24,false,null,8,32));
        comuns.add(new TreasureItem(6,false,null,16,32));
        comuns.add(new TreasureItem(318,false,null,1,1));
        comuns.add(new TreasureItem(515,false,null,1,1));
        comuns.add(new TreasureItem(478,false,null,1,1));
        comuns.add(new TreasureItem(454,false,null,4,10));
        comuns.add(new TreasureItem(457,false,null,4,10));
        comuns.add(new TreasureItem(459,false,null,4,10));
        comuns.add(new TreasureItem(462,false,null,4,10));
        comuns.add(new TreasureItem(463,false,null,4,10));
        comuns.add(new TreasureItem(177,false,null,1,1));
        comuns.add(new TreasureItem(178,false,null,1,1));
        comuns.add(new TreasureItem(195,false,null,1,1));
        comuns.add(new TreasureItem(196,false,null,1,1));
        comuns.add(new TreasureItem(198,false,null,1,1));
        comuns.add(new TreasureItem(199,false,null,1,1));
        comuns.add(new TreasureItem(156,false,null,1,1));
        comuns.add(new TreasureItem(157,false,null,1,1));
        comuns.add(new TreasureItem(158,false,null,1,1));
        comuns.add(new TreasureItem(159,false,null,1,1));
        comuns.add(new TreasureItem(160,false,null,1,1));
        comuns.add(new TreasureItem(165,false,null,1,1));
        comuns.add(new TreasureItem(166,false,null,1,1));
        comuns.add(new TreasureItem(167,false,null,1,1));
        comuns.add(new TreasureItem(168,false,null,1,1));
        comuns.add(new TreasureItem(169,false,null,1,1));
    }
}
