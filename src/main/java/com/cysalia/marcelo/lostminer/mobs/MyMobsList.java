/*
 * Keeps saved mob records as MyMobsNode entries in a singly linked list, newest first, walked with
 * one cursor. Callers call getNext until it returns null. Between calls they may call remove_atual
 * to drop the node just returned. The cursor then sits on the previous node, or the walk restarts
 * at the new head when the head was dropped, so no node is skipped.
 */
package com.cysalia.marcelo.lostminer.mobs;

import com.cysalia.marcelo.lostminer.mobs.actions.TraderInvent;

public class MyMobsList
{
    public int size;
    private MyMobsNode root;
    private MyMobsNode atual;
    private MyMobsNode atual_ant;
    private boolean percorrendo;

    public MyMobsList()
    {
        size = 0;
        percorrendo = false;
        root = null;
        atual = root;
        atual_ant = null;
    }

    /**
     * Each call prepends, so getFirst returns the most recently inserted record.
     */
    public void insert_beginning(int p_o_tipo,int  p_o_i_global,int  p_o_j_global,int  p_o_coracoes,long  p_o_primeirotiquevisto,long  p_o_ultimotiquevisto,int  idAcao, int seedAcao, int rand, TraderInvent tr) {
        root = new MyMobsNode(p_o_tipo, p_o_i_global, p_o_j_global, root, p_o_coracoes, p_o_primeirotiquevisto, p_o_ultimotiquevisto, idAcao, seedAcao, rand, tr);
        size++;
    }

    public void reset()
    {
        atual_ant = null;
        atual = root;
        percorrendo = false;
    }

    public MyMobsNode getFirst()
    {
        if (size>0)
        {
            return root;
        }
        return null;

    }

    public MyMobsNode getNext()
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

    public MyMobsNode remove_atual()
    {
        MyMobsNode informacao;
        informacao = atual;
        // With a previous node, the cursor moves back to it, and the next getNext returns the
        // removed node's successor.
        if (atual_ant!=null)
        {
            atual_ant.next = atual.next;
            atual = atual_ant;
        }
        else
        {
            if (atual!=null) root = atual.next;
            else root = null;
            atual = root;
            atual_ant = null;
            percorrendo = false;
        }
        // A call with no current node removes nothing and leaves size unchanged; a removed node
        // still holds its old next link.
        if (informacao!=null) size--;
        return informacao;
    }

    public void clear()
    {
        // Dropping root releases every node at once; the percorrendo flag is left as it was.
        root = null;
        atual = root;
        atual_ant = null;
        size = 0;
    }
}
