/*
 * Holds mobs in a singly linked list that grows at the head and has one cursor for walking it and
 * deleting during the walk. The first getNext after construction, reset or a head removal returns
 * the head, and each later call advances one node. remove_atual unlinks the node the cursor is on
 * and steps the cursor back, so the following getNext returns the node that came after the removed
 * one.
 */
package com.cysalia.marcelo.lostminer.mobs;

public class MobVisList
{
    public int size;
    private MobVisNode root;
    private MobVisNode atual;
    private MobVisNode atual_ant;
    private boolean percorrendo;

    public MobVisList()
    {
        size = 0;
        percorrendo = false;
        root = null;
        atual = root;
        atual_ant = null;
    }

    public void insert_beginning(Mob m)
    {
        root = new MobVisNode(m,root);
        size++;
    }

    public void reset()
    {
        atual_ant = null;
        atual = root;
        percorrendo = false;
    }

    public MobVisNode getFirst()
    {
        if (size>0)
        {
            return root;
        }
        return null;

    }

    /**
     * Once the cursor passes the last node, every call returns null until reset or a head removal
     * restarts the walk.
     */
    public MobVisNode getNext()
    {
        if (size>0)
        {
            if (!percorrendo)
            {
                atual_ant = null;
                atual = root;
                percorrendo = true;
                if (atual!=null) return atual;
                else return null;
            }
            else
            {
                if (atual!=null)
                {
                    atual_ant = atual;
                    atual = atual.next;
                    if (atual!=null) return atual;
                    else return null;
                }
                else return null;
            }
        }
        else return null;
    }

    public MobVisNode remove_atual()
    {
        MobVisNode informacao;
        informacao = atual;
        if (atual_ant!=null)
        {
            if (atual!=null)
                atual_ant.next = atual.next;
            atual = atual_ant;
        }
        else
        {
            // Removing the head leaves no previous node to step back to, so the walk is marked
            // unstarted and the next getNext begins at the new head.
            if (atual!=null) root = atual.next;
            atual_ant = null;
            percorrendo = false;
        }
        size--;
        return informacao;
    }
}
