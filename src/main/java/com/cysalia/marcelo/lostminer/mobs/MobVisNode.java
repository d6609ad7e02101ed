package com.cysalia.marcelo.lostminer.mobs;

/**
 * Node of MobVisList: one visible mob and the link to the next node.
 */
public class MobVisNode
{
    public Mob mob;
    public MobVisNode next;

    public MobVisNode(Mob m, MobVisNode n)
    {
        mob = m;
        next = n;
    }
}
