/*
 * Groups furnaces under one id in a list, with n counting them. Adding a furnace catches up its
 * progress through FornoManager.carregaForno, and removing or closing one records its closing time
 * through FornoManager.closeForno.
 */
package com.cysalia.marcelo.lostminer.itens;

import java.util.LinkedList;
import java.util.ListIterator;

public class FornoAux {
    public int id;
    public LinkedList<Forno> fornos;
    public byte n = 0;

    public FornoAux (int id) {
        this.id = id;
        fornos = new LinkedList<Forno>();
    }

    public FornoAux (int id, Forno forno, long agora) {
        this.id = id;
        fornos = new LinkedList<Forno>();
        fornos.add(forno);
        n++;
        FornoManager.carregaForno(forno, agora);
    }

    public void add (Forno forno, long agora) {
        fornos.add(forno);
        n++;
        FornoManager.carregaForno(forno, agora);
    }

    /**
     * Matches by furnace id and removes only the first match. Returns true once the group is
     * empty, even if nothing matched.
     */
    public boolean remove (Forno forno, long agora) {
        ListIterator<Forno> li = fornos.listIterator();
        while (li.hasNext()) {
            Forno f = li.next();
            if (f.id == forno.id) {
                li.remove();
                n--;
                FornoManager.closeForno(forno, agora);
                break;
            }
        }
        return n <= 0; //true quando não resta nenhum forno
    }

    public void close (long agora) {
        ListIterator<Forno> li = fornos.listIterator();
        while (li.hasNext()) {
            FornoManager.closeForno(li.next(), agora);
        }
    }

    /**
     * Leaves fornos null, so this must be the last call on the object.
     */
    public void clear () {
        fornos.clear();
        fornos = null;
    }
}
