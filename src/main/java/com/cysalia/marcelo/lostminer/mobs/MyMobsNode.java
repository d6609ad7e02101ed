/*
 * A plain data node for MyMobsList holding one mob's saved fields (tipo, i_global, j_global,
 * coracoes, primeirotiquevisto, ultimotiquevisto, idAcao, seedAcao, randomAux and an optional
 * TraderInvent) plus the next link.
 */
package com.cysalia.marcelo.lostminer.mobs;

import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;

public class MyMobsNode
{

    public int tipo;
    public int i_global;
    public int j_global;
    public MyMobsNode next;
    public TraderInvent trader;
    public int idAcao = 0;
    public int seedAcao = 0;
    public int coracoes;
    public long primeirotiquevisto;
    public long ultimotiquevisto;
    public int randomAux=0;

    /**
     * p_o_next becomes the link, which is how MyMobsList.insert_beginning puts a new node in front
     * of the old root.
     */
    public MyMobsNode(int p_o_tipo, int p_o_i_global, int p_o_j_global, MyMobsNode p_o_next,int  p_o_coracoes,long  p_o_primeirotiquevisto,long  p_o_ultimotiquevisto, int ida, int sda,int rand, TraderInvent tr)
    {
        tipo = p_o_tipo;
        i_global = p_o_i_global;
        j_global = p_o_j_global;
        next = p_o_next;
        coracoes= p_o_coracoes;
        primeirotiquevisto = p_o_primeirotiquevisto;
        ultimotiquevisto = p_o_ultimotiquevisto;
        idAcao = ida;
        seedAcao = sda;
        randomAux = rand;
        trader = tr;
    }

}
