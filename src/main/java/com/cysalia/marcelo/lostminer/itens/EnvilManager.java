/*
 * Holds the anvil screen's slots in shared static arrays indexed by slot, with slot 4 as the item
 * to repair and slot 11 as the result. Every setItem call recomputes whether the anvil may be
 * used, and usaEnvil moves the slot-4 item to slot 11 with its durability set to the maximum.
 */
package com.cysalia.marcelo.lostminer.itens;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

public class EnvilManager {

    private static int pagina[] = new int[12];
    private static int quantidade[] = new int[12];
    private static boolean pagina_aux[] = new boolean[12];
    private static int durabilidade[] = new int[12];
    private static Book books[] = new Book[12];

    /**
     * Returns the live array, so callers read and change the anvil state directly.
     */
    public static int[] getIds() {
        return pagina;
    }

    public static int[] getQuantidade() {
        return quantidade;
    }

    public static boolean[] getEhBox() {
        return pagina_aux;
    }

    public static int[] getDur() {
        return durabilidade;
    }

    public static Book[] getBooks() {
        return books;
    }

    public static boolean setItem(int slot, int id, boolean ehBox,
                                  int quantidade, int dur, Book book) {

        books[slot] = book;
        pagina[slot] = id;
        pagina_aux[slot] = ehBox;

        EnvilManager.quantidade[slot] = quantidade;
        durabilidade[slot] = dur;

        // The anvil is enabled only for a wearable item (maxGastavel not -1), other than id 295,
        // whose durability differs from its maximum.
        if (OtherTipos.maxGastavel(pagina[4], pagina_aux[4]) != -1 &&
                pagina[4] != 295) {
            if (OtherTipos.maxGastavel(pagina[4], pagina_aux[4]) != durabilidade[4]) {
                MRenderer.gui2.pode_usar_envil = true;
            } else {
                MRenderer.gui2.pode_usar_envil = false;
            }
        } else {
            MRenderer.gui2.pode_usar_envil = false;
        }

        // An occupied result slot always blocks the anvil, whatever slot 4 holds.
        if (EnvilManager.quantidade[11] != 0)
            MRenderer.gui2.pode_usar_envil = false;

        return true;
    }

    public static void usaEnvil() {
        ManejaEfeitos.doAnvil();

        int p4 = OtherTipos.maxGastavel(pagina[4], pagina_aux[4]);

        // Writes the result before clearing slot 4; after both calls slot 11 is full, so
        // pode_usar_envil ends false.
        setItem(11, pagina[4], pagina_aux[4], quantidade[4], p4, books[4]);
        setItem(4, 0, false, 0, -1, null);
    }

    public static void clear() {
        setItem(4, 0, false, 0, -1, null);
        setItem(11, 0, false, 0, -1, null);
    }

    public static int calculaPreco() {
        return OtherTipos.precoToFix(pagina[4], pagina_aux[4], durabilidade[4]);
    }

}
