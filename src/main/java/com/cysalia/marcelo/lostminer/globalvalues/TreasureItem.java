/*
 * Holds one loot-pool entry: an item id, whether it is a box, an optional book and a quantity
 * range.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import com.cysalia.marcelo.lostminer.itens.Book;

public class TreasureItem
{
    public int id = 0;
    public boolean ehBox = false;
    public Book book = null;
    /**
     * When min equals max, TreasureAux uses min directly.
     */
    public int quantidade_min = 1;
    public int quantidade_max = 1;
    public TreasureItem(int id, boolean box, Book book, int quantidade_min, int quantidade_max)
    {
        this.id = id;
        this.ehBox = box;
        this.book = book;
        this.quantidade_min = quantidade_min;
        this.quantidade_max = quantidade_max;
    }
}
