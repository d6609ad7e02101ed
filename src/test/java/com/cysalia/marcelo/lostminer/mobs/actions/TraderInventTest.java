package com.cysalia.marcelo.lostminer.mobs.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A trader's offers: what he sells for coins (item 125), what he buys, paging over empty slots, stock running out. */
public class TraderInventTest {
    private static final int MOEDA = 125;

    private static TraderInvent trader() {
        TraderInvent t = new TraderInvent(7, 0);
        // slot 0 sells 2 diamonds a pack for 10 coins, 3 packs in stock
        t.setItem(0, 3, 46, false, 2, 10, MOEDA, false, 10);
        // slot 2 buys: (q=20, iid=125, precovar=3, iid2=7) stores id 7, 3 in stock, price 20
        t.setItem(2, 20, MOEDA, false, 20, 3, 7, true, 1);
        t.update();
        return t;
    }

    @Test
    public void aSellOfferAsksCoinsAndABuyOfferPaysThem() {
        TraderInvent t = trader();
        t.startConv();
        assertEquals(MOEDA, t.inId);
        assertFalse(t.inehBox);
        assertEquals(10, t.inPackQ);
        assertEquals(46, t.outId);
        assertEquals(2, t.outPackQ);
        t.getNext();
        assertEquals(7, t.inId);
        assertTrue(t.inehBox);
        assertEquals(1, t.inPackQ);
        assertEquals(MOEDA, t.outId);
        assertEquals(20, t.outPackQ);
    }

    @Test
    public void pagingSkipsEmptySlotsAndStopsAtTheEnds() {
        TraderInvent t = trader();
        t.startConv();
        assertFalse(t.hasPrev());
        assertTrue(t.hasNext());
        t.getNext();
        assertEquals(7, t.inId);
        assertFalse(t.hasNext());
        t.getNext();
        assertEquals(7, t.inId);
        t.getPrev();
        assertEquals(46, t.outId);
    }

    @Test
    public void anOfferBoughtOutEmptiesItsSlot() {
        TraderInvent t = trader();
        t.startConv();
        t.comprouAtual();
        t.comprouAtual();
        assertEquals(1, t.qInterna[0]);
        assertEquals(46, t.id[0]);
        t.comprouAtual();
        assertEquals(0, t.id[0]);
        assertEquals(30, t.Stotal);
        t.startConv();
        assertEquals(7, t.inId);
        assertFalse(t.hasPrev());
    }
}
