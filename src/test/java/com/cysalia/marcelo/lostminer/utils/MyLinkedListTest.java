/*
 * Checks MyLinkedList's cursor API in the call patterns the comments name: reset starts the
 * cursor, getNext returns each value and then null, and remove_atual and insert_beforeThisNode act
 * at the item getNext last returned. Helper lista builds a list, conteudo reads it back with a
 * full reset-and-walk, and de builds the expected ArrayList, so each assertion compares plain
 * lists and then checks the size field. Because conteudo moves the list's one cursor to the end,
 * any test that walks again afterwards calls reset first.
 */
package com.cysalia.marcelo.lostminer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MyLinkedListTest {

	/** Builds a list that iterates as the given values, in that order. */
	private static MyLinkedList lista(Object... v) {
		MyLinkedList l = new MyLinkedList();
		// Inserting at the head from the last value back gives argument order: for (1, 2, 3) it
		// inserts 3, then 2, then 1.
		for (int i = v.length - 1; i >= 0; i--)
			l.insert_beginning(v[i]);
		return l;
	}

	private static List<Object> conteudo(MyLinkedList l) {
		List<Object> r = new ArrayList<Object>();
		l.reset();
		for (Object o = l.getNext(); o != null; o = l.getNext())
			r.add(o);
		return r;
	}

	private static List<Object> de(Object... v) {
		List<Object> r = new ArrayList<Object>();
		for (Object o : v)
			r.add(o);
		return r;
	}

	// PoolFire/PoolPlants.verificaArvs: getNext, maybe remove_atual, getNext again, until null
	@Test
	public void removeWhileIteratingVisitsEveryItemOnceAndDropsOnlyTheRemoved() {
		MyLinkedList l = lista(1, 2, 3, 4, 5);
		List<Object> vistos = new ArrayList<Object>();
		l.reset();
		for (Object o = l.getNext(); o != null; o = l.getNext()) {
			vistos.add(o);
			int v = (Integer) o;
			if (v == 1 || v == 2 || v == 4 || v == 5) // the head twice in a row, a middle one, the tail
				l.remove_atual();
		}
		// vistos holding all five shows that removing the current item, even the head twice
		// running, neither skips nor repeats its successor.
		assertEquals(de(1, 2, 3, 4, 5), vistos);
		assertEquals(de(3), conteudo(l));
		assertEquals(1, l.size);

		MyLinkedList todos = lista("a", "b", "c");
		todos.reset();
		for (Object o = todos.getNext(); o != null; o = todos.getNext())
			todos.remove_atual();
		assertEquals(0, todos.size);
		assertEquals(de(), conteudo(todos));
		todos.insert_beginning("d");
		assertEquals(de("d"), conteudo(todos));
	}

	// Terminal.process and StableManager: a counted loop up to the size read before it
	@Test
	public void countedLoopKeepsTheFirstItemsAndRemovesTheRest() {
		MyLinkedList l = lista("m1", "m2", "m3", "m4", "m5");
		int siz = l.size;
		l.reset();
		// siz is read once because size drops with each removal; with i < l.size the loop would
		// remove m3 and m4, then end at i = 4 with size 3 and keep m5.
		for (int i = 0; i < siz; i++) {
			l.getNext();
			if (i >= 2)
				l.remove_atual();
		}
		assertEquals(de("m1", "m2"), conteudo(l));
		assertEquals(2, l.size);

		MyLinkedList b = lista("x", "y", "z");
		b.reset();
		// Bounding by b.size works here only because the loop breaks right after its single
		// removal.
		for (int k = 0; k < b.size; k++) {
			if ("y".equals(b.getNext())) {
				b.remove_atual();
				break;
			}
		}
		assertEquals(de("x", "z"), conteudo(b));
	}

	// Objs: builds a list sorted by tick, inserting before the first node not earlier, or at the end
	@Test
	public void insertBeforeTheCursorKeepsASortedList() {
		MyLinkedList l = new MyLinkedList();
		// Each value walks from the head to the first item not smaller and goes before it, or at
		// the tail on null: 3 into [1, 5, 5, 9] passes 1 and lands before the first 5.
		for (int t : new int[] { 5, 1, 9, 5, 3, 9, 0 }) {
			l.reset();
			while (true) {
				Object o = l.getNext();
				if (o == null || t <= (Integer) o) {
					l.insert_beforeThisNode(t);
					break;
				}
			}
		}
		assertEquals(de(0, 1, 3, 5, 5, 9, 9), conteudo(l));
		assertEquals(7, l.size);
	}

	@Test
	public void insertBeforeTheCursorGoesBeforeTheLastReturnedItem() {
		MyLinkedList l = lista("a", "b", "c");
		l.reset();
		l.getNext();
		l.getNext();
		// Two getNext calls left the cursor on b, so x goes before b rather than after it.
		l.insert_beforeThisNode("x");
		assertEquals(de("a", "x", "b", "c"), conteudo(l));

		l.reset();
		l.getNext();
		l.insert_beforeThisNode("h");
		assertEquals(de("h", "a", "x", "b", "c"), conteudo(l));

		l.reset();
		while (l.getNext() != null)
			;
		// Once getNext has returned null, insert_beforeThisNode appends at the tail.
		l.insert_beforeThisNode("t");
		assertEquals(de("h", "a", "x", "b", "c", "t"), conteudo(l));
		assertEquals(6, l.size);
	}

	// PoolFire/ManageMobs/PoolObjs: free lists popped with getAndRemoveFirst while size > 0
	@Test
	public void getAndRemoveFirstPopsTheLastPushedNode() {
		MyLinkedList livre = new MyLinkedList();
		livre.insert_beginning("f1");
		livre.insert_beginning("f2");
		livre.insert_beginning("f3");
		// getAndRemoveFirst hands back the head node, not its value, so values leave in reverse
		// order of insertion, like a stack.
		assertEquals("f3", livre.getAndRemoveFirst().value);
		assertEquals(2, livre.size);
		assertEquals("f2", livre.getAndRemoveFirst().value);
		assertEquals("f1", livre.getAndRemoveFirst().value);
		assertEquals(0, livre.size);
		assertNull(livre.getNext());
	}

	// PoolObjs.getGrama/freeGrama and TesteGrama: the popped node moves into another list and back
	@Test
	public void aPoppedNodeMovesToAnotherListAlone() {
		MyLinkedList livre = lista("g1", "g2");
		MyLinkedList visiveis = lista("v1");
		MyLinkedListNode n = livre.getAndRemoveFirst();
		assertEquals("g1", n.value);
		visiveis.insert_Nodebeginning(n);
		assertEquals(de("g1", "v1"), conteudo(visiveis));
		assertEquals(de("g2"), conteudo(livre));

		visiveis.reset();
		// getNextNode yields the node itself, so remove_atual unlinks it and the same object, not
		// a copy, goes back into livre.
		assertSame(n, visiveis.getNextNode());
		visiveis.remove_atual();
		livre.insert_Nodebeginning(n);
		assertEquals(de("v1"), conteudo(visiveis));
		assertEquals(de("g1", "g2"), conteudo(livre));
		assertEquals(2, livre.size);
	}
}
