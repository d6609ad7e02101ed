/*
 * Keeps every furnace in a map keyed by i then j, runs its smelting and fuel timers, and mirrors
 * the shown furnace into shared 12-slot arrays for the screen. A furnace has three local slots (0
 * input, 1 fuel, 2 output), which appear as screen slots 1, 7 and 11. setItem changes a slot and
 * may light the furnace, and atualizaValores advances it by one time step. carregaForno replays
 * the time since closeForno stored closeddt. The shared arrays are only written while the
 * furnace's id matches the one set by openToShow.
 */
package com.cysalia.marcelo.lostminer.itens;

import android.util.SparseArray;

import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;

public class FornoManager {

    /**
     * Counter behind getUniqID; starting from 0, the first id handed out is 1.
     */
    public static int idGen;

    /**
     * Counts up while positive. On reaching Integer.MAX_VALUE it jumps to -1, and the second block
     * moves it to -2 in the same call. After that, ids count down until Integer.MIN_VALUE resets
     * the counter to 0.
     */
    private static int getUniqID () {
        if (idGen >= 0) {
            idGen += 1;
            if (idGen == Integer.MAX_VALUE) idGen = -1;
        }

        if (idGen < 0) {
            idGen -= 1;
            if (idGen == Integer.MIN_VALUE) idGen = 0;
        }

        return idGen;
    }

    /**
     * Smelting time per upgrade level, in the units of forno.dt: from 40000 at level 0 down to
     * 4000 at level 3.
     */
    private final static int time_to_smelt_0 = 40000;
    private final static int time_to_smelt_1 = 20000;
    private final static int time_to_smelt_2 = 10000;
    private final static int time_to_smelt_3 = 4000;

    public static int getTimeToSmelt (Forno forno) {
        switch (forno.upgrade) {
            case 3:
                return time_to_smelt_3;
            case 2:
                return time_to_smelt_2;
            case 1:
                return time_to_smelt_1;
            case 0:
            default:
                return time_to_smelt_0;
        }
    }

    /**
     * Outer key i, inner key j. addForno creates an inner array on first use; removeForno deletes
     * only the entry and leaves the inner array in place.
     */
    public static SparseArray<SparseArray<Forno>> mapFornos = 
            new SparseArray<SparseArray<Forno>>();

    public static Forno addForno (int i, int j, MatrixChunk chunk,
                                  ManageChunks mc, long agora, int forno_nivel) {

        Forno forno = new Forno();
        forno.id = getUniqID();
        forno.i = i;
        forno.j = j;
        forno.upgrade = OtherTipos.getFornoLevel(forno_nivel);

        int[] pagina_local = new int[3];
        int[] quantidade_local = new int[3];
        boolean[] is_block_local = new boolean[3];

        for (int c = 0; c < 3; c++) {
            pagina_local[c] = 0;
            quantidade_local[c] = 0;
            is_block_local[c] = false;
        }

        forno.pagina = pagina_local;
        forno.quantidade = quantidade_local;
        forno.is_block = is_block_local;
        forno.books = null;

        // Setting closeddt to now means the first carregaForno replays no elapsed time.
        forno.closeddt = agora;

        SparseArray<Forno> fornos = mapFornos.get(i);
        if (fornos == null) {
            fornos = new SparseArray<Forno>();
            mapFornos.put(i, fornos);
        }
        fornos.put(j, forno);
        chunk.fornos += 1;

        mc.adicionou1FornoNoCampoVisivel(chunk, forno);

        return forno;
    }

    public static Forno getForno (int i, int j) {
        Forno forno;
        SparseArray<Forno> fornos = mapFornos.get(i);
        if (fornos == null) return null;
        forno = fornos.get(j);
        return forno;
    }

    /**
     * Does nothing when no furnace is at i,j. Otherwise the chunk manager is told before the map
     * entry is deleted and the chunk count drops.
     */
    public static void removeForno (int i, int j, MatrixChunk chunk,
                                    ManageChunks mc) {
        SparseArray<Forno> fornos = mapFornos.get(i);
        if (fornos == null) return;
        Forno forno = fornos.get(j);
        if (forno == null) return;

        mc.removou1FornoNoCampoVisivel(chunk, forno);
        fornos.delete(j);

        chunk.fornos -= 1;
    }

    /**
     * Shared buffers for the shown furnace; the getFornos* methods overwrite and return them, so
     * each call replaces what an earlier call returned.
     */
    private static int[] pagina = new int[12];
    private static int[] quantidade = new int[12];
    private static boolean[] pagina_aux = new boolean[12];
    private static int[] durabilidade = new int[12];
    private static Book[] books = new Book[12];

    /**
     * Id of the furnace on screen, with 0 for none; setItem and copyToMaster compare against it
     * before touching the shared buffers.
     */
    private static int id_forno_atual = 0;

    /**
     * Screen slots 1, 7 and 11 take local slots 0, 1 and 2 in that order; every other slot is
     * zeroed.
     */
    public static int[] getFornosIds(Forno forno) {
        int count = 0;

        for (int c = 0; c < 12; c++) {
            if (c == 1 || c == 7 || c == 11) {
                pagina[c] = forno.pagina[count];
                count += 1;
            } else {
                pagina[c] = 0;
            }
        }

        return pagina;
    }

    public static int[] getFornosQuantidade(Forno forno) {
        int count = 0;
        for (int c = 0; c < 12; c++) {
            if (c == 1 || c == 7 || c == 11) {
                // A wearable item (not a block, maxGastavel not -1) keeps its durability in
                // forno.quantidade, so the screen shows a count of 1. For example, a tool stored
                // with 120 shows quantity 1 here and durability 120 in getFornoDur.
                if (forno.is_block[count] ||
                        OtherTipos.maxGastavel(forno.pagina[count], false) == -1)
                {
                    quantidade[c] = forno.quantidade[count];
                } else {
                    quantidade[c] = 1;
                }
                count += 1;
            } else {
                quantidade[c] = 0;
            }
        }

        return quantidade;
    }

    public static boolean[] getFornoEhBox(Forno forno) {
        int count = 0;

        for (int c = 0; c < 12; c++) {
            if (c == 1 || c == 7 || c == 11) {
                pagina_aux[c] = forno.is_block[count];
                count += 1;
            } else {
                pagina_aux[c] = false;
            }
        }

        return pagina_aux;
    }

    public static int[] getFornoDur(Forno forno) {
        int count = 0;

        for (int c = 0; c < 12; c++) {
            if (c == 1 || c == 7 || c == 11) {
                // Mirrors getFornosQuantidade: only wearable items get a durability, read from
                // forno.quantidade; all other slots get -1.
                if (forno.is_block[count] ||
                    OtherTipos.maxGastavel(forno.pagina[count], false) == -1)
                {
                    durabilidade[c] = -1;
                } else {
                    durabilidade[c] = forno.quantidade[count];
                }

                count += 1;
            } else {
                durabilidade[c] = -1;
            }
        }

        return durabilidade;
    }

    public static Book[] getFornoBooks(Forno forno) {
        if (forno.books != null) {
            int count = 0;

            for (int c = 0; c < 12; c++) {
                if (c == 1 || c == 7 || c == 11) {
                    books[c] = forno.books[count];
                    count += 1;
                } else {
                    books[c] = null;
                }
            }
        } else {
            for (int c = 0; c < 12; c++) {
                books[c] = null;
            }
        }

        return books;
    }

    /**
     * Scratch buffer for FornoRecipes.getResult holding product id, block flag as 0 or 1, and
     * yield; each lookup overwrites it.
     */
    private static int[] res_aux = new int[3];

    /**
     * Only a lit furnace advances. Smelt progress grows while something can be smelted and resets
     * otherwise, but fuel time always runs. Example at upgrade 1: forno.dt at 19000 plus a step of
     * 1500 gives 20500, which is at least 20000. One input is then consumed, the yield is added to
     * the output, and progress restarts at 0, dropping the 500 overshoot.
     */
    public static void atualizaValores (Forno forno, float dt) {
        if (!forno.aceso) return;

        if (temItemPraDerreter(forno)) {
            int to_smelt = getTimeToSmelt(forno);

            forno.dt += dt;

            if (forno.dt >= to_smelt) {
                FornoRecipes.getResult(forno.pagina[0], forno.is_block[0], res_aux);
                forno.quantidade[2] += res_aux[2];

                // Only an empty output takes the product id; a filled output already matches,
                // because temItemPraDerreter checked it.
                if (forno.pagina[2] == 0) {
                    forno.pagina[2] = res_aux[0];
                    forno.is_block[2] = res_aux[1] == 1;
                }

                copyToMaster(forno, 2);

                forno.quantidade[0]--;

                if (forno.quantidade[0] == 0) {
                    forno.pagina[0] = 0;
                    forno.is_block[0] = false;
                }

                copyToMaster(forno, 0);

                forno.dt = 0;
            }
        } else {
            forno.dt = 0;
        }

        forno.dt_comb += dt;

        // When the fuel runs out, the furnace goes dark and at once tries the next fuel item;
        // alocaCombustivel only lights a furnace whose aceso is false.
        if (forno.dt_comb >= forno.TEMPO_COMB) {
            forno.dt_comb = 0;
            forno.aceso = false;
            alocaCombustivel(forno);
        }

    }

    /**
     * Makes this furnace the one whose changes setItem and copyToMaster write into the shared
     * buffers.
     */
    public static void openToShow (Forno forno) {
        id_forno_atual = forno.id;
    }

    //seta o id do forno ativo como 0
    public static void closeShow (Forno forno) {
        id_forno_atual = 0;
    }

    public static void carregaForno (Forno forno, long agora) {
        calculaVariaveis(forno, agora);
    }

    /**
     * Stores the point from which the next carregaForno replays elapsed time.
     */
    public static void closeForno (Forno forno, long agora) {
        forno.closeddt = agora;
    }

    public static boolean setItem (Forno forno, int slot, int id, boolean ehBox,
                                   int quantidade, int dur, Book book) {
        return setItem(forno, slot, id, ehBox, quantidade, dur, book, true);
    }

    /**
     * Screen slot 7 maps to local slot 1, slot 11 to local 2, and any other slot to 0. A positive
     * quantity, capped at 64, stores the item; zero or less empties the slot. With sync set in a
     * multiplayer game, the change is sent on.
     */
    public static boolean setItem (Forno forno, int slot, int id, boolean ehBox,
                                   int quantidade, int dur, Book book, boolean sync) {

        int preslot = (slot == 7 ? 1 : 0);
        preslot = (slot == 11 ? 2 : preslot);

        if (quantidade > 0) {
			// The cap also keeps the later byte cast of the quantity in range.
			if (quantidade > 64) quantidade = 64;
            if (book != null) {
                if (forno.books == null) forno.books = new Book[3];
                forno.books[preslot] = book;
            }

            forno.pagina[preslot] = id;
            forno.quantidade[preslot] = quantidade;
            forno.is_block[preslot] = ehBox;

            int max_gastavel = OtherTipos.maxGastavel(id, false);

            // For a wearable non-block item, the stored quantity is replaced by its durability.
            if (!ehBox && max_gastavel != -1) {
                forno.quantidade[preslot] = dur;
            }

            if (id_forno_atual == forno.id) {
                books[slot] = book;
                pagina[slot] = id;
                pagina_aux[slot] = ehBox;

                FornoManager.quantidade[slot] = quantidade;

                if (ehBox) {
                    durabilidade[slot] = -1;
                } else if (max_gastavel == -1) {
                    durabilidade[slot] = -1;
                } else {
                    durabilidade[slot] = dur;
                }
            }

            if (sync && MultiPlayer.ehMultiPlayer()) {
                // An item with a book is sent only through setFornoBook.
                if (book != null) {
                    MultiPlayer.setFornoBook((byte)slot, book, forno.i, forno.j);
                } else {
                    MultiPlayer.setItemForno((byte)slot, id, ehBox,
                            (byte)quantidade, dur, forno.i, forno.j);
                }
            }

        } else {
            forno.pagina[preslot] = 0;
            forno.quantidade[preslot] = 0;

            if (id_forno_atual == forno.id) {
                durabilidade[slot] = -1;
                books[slot] = null;
                pagina[slot] = 0;
                pagina_aux[slot] = false;
                FornoManager.quantidade[slot] = 0;
            }

            if (forno.books != null) forno.books[preslot] = null;

            // Emptying the input slot discards smelting progress.
            if (slot == 1) forno.dt = 0;

            if (sync && MultiPlayer.ehMultiPlayer()) {
                MultiPlayer.freeItemForno((byte)slot, forno.i, forno.j);
            }
        }

        // A change to the input or the fuel may let an unlit furnace start burning.
        if (slot == 1 || slot == 7) {
            alocaCombustivel(forno);
        }

        return true;
    }

    /**
     * Maps local slot 1 to screen slot 7, slot 2 to 11 and slot 0 to 1. Copies the id, block flag
     * and raw count, with no durability or book.
     */
    private static void copyToMaster (Forno forno, int i) {
        int c = (i == 1 ? 7 : 1);
        c = (i == 2 ? 11 : c);

        if (id_forno_atual == forno.id) {
            durabilidade[c] = -1;
            books[c] = null;
            pagina[c] = forno.pagina[i];
            pagina_aux[c] = forno.is_block[i];
            quantidade[c] = forno.quantidade[i];
        }
    }

    /**
     * Lights the furnace only when it is dark and something can be smelted. A burning time t sets
     * TEMPO_COMB to t × 1000 (8 gives 8000) and uses up one fuel item. A fuel with no burning time
     * leaves the furnace dark.
     */
    private static void alocaCombustivel (Forno forno) {
        if (forno.aceso || !temItemPraDerreter(forno)) return;

        forno.dt_comb = 0;
        int temp = FornoRecipes.getBurningTime(forno.pagina[1], forno.is_block[1]);

        if (temp > 0) {
            forno.TEMPO_COMB = temp * 1000;
            forno.quantidade[1]--;

            if (forno.quantidade[1] == 0) {
                forno.pagina[1] = 0;
                forno.is_block[1] = false;
            }

            copyToMaster(forno, 1);
            forno.aceso = true;
        }

    }

    /**
     * True when the input has a recipe and the output is empty, or holds the same product with the
     * same block flag, with room for one more yield within 64. For example, 63 in the output with
     * a yield of 2 gives 65, so the result is false.
     */
    private static boolean temItemPraDerreter (Forno forno) {

        FornoRecipes.getResult(forno.pagina[0], forno.is_block[0], res_aux);

        if (res_aux[0] == 0) return false;

        boolean mk_blk = forno.is_block[2];

        if (forno.pagina[2] == 0 || (forno.pagina[2] == res_aux[0] &&
                mk_blk == (res_aux[1] == 1))) {

            if (forno.quantidade[2] + res_aux[2] <= 64) return true;
        }

        return false;
    }

    /**
     * Replays the elapsed time in steps that each stop at the next smelt completion or fuel
     * burn-out, so every consumed item and refuel happens in order.
     */
    private static void calculaVariaveis (Forno forno, long agora) {
        int to_smelt = getTimeToSmelt(forno);

        long dt = agora - forno.closeddt;
        // Scales the elapsed time by 1000 into the units of forno.dt and TEMPO_COMB.
        dt *= 1000;

        alocaCombustivel(forno);

        // Example: to_smelt 20000 with 5000 done leaves 15000; with 8000 of fuel left, the first
        // step is 8000, or the whole elapsed time if that is less.
        float tempo1 = to_smelt - forno.dt;
        float tempo2 = forno.TEMPO_COMB - forno.dt_comb;

        if (tempo1 > tempo2)
            tempo1 = tempo2;

        if (!temItemPraDerreter(forno))
            tempo1 = tempo2;

        if (tempo1 >= dt)
            tempo1 = dt;

        atualizaValores(forno, tempo1);

        long t3 = (long)(dt - tempo1);

        // With nothing left to smelt, the remaining time only burns fuel, and the furnace goes
        // dark without refuelling once the fuel runs out.
        if (!temItemPraDerreter(forno)) {
            forno.dt_comb += t3;

            if (forno.dt_comb >= forno.TEMPO_COMB) {
                forno.dt_comb = 0;
                forno.aceso = false;
            }

            return;
        }

        while (temItemPraDerreter(forno) && t3 > 0) {
            tempo1 = to_smelt - forno.dt;
            tempo2 = forno.TEMPO_COMB - forno.dt_comb;

            if (tempo1 > tempo2)
                tempo1 = tempo2;

            if (tempo1 >= t3)
                tempo1 = t3;

            // Stops when refuelling failed or the step has no time left, so the loop cannot spin
            // without progress.
            if (!forno.aceso || tempo1 <= 0)
                break;

            atualizaValores(forno, tempo1);

            t3 -= tempo1;
        }

        if (!temItemPraDerreter(forno)) {
            forno.dt_comb += t3;

            if (forno.dt_comb >= forno.TEMPO_COMB) {
                forno.dt_comb = 0;
                forno.aceso = false;
            }
        }
    }

    /**
     * Same step as atualizaValores: advances smelting and fuel by dt, produces output on
     * completion and refuels on burn-out.
     */
    public static void processaValores (Forno forno, float dt) {
        if (!forno.aceso)
            return;

        if (temItemPraDerreter(forno)) {
            int to_smelt = getTimeToSmelt(forno);

            forno.dt += dt;

            if (forno.dt >= to_smelt) {
                FornoRecipes.getResult(forno.pagina[0], forno.is_block[0], res_aux);
                forno.quantidade[2] += res_aux[2];

                if (forno.pagina[2] == 0) {
                    forno.pagina[2] = res_aux[0];
                    forno.is_block[2] = res_aux[1] == 1;
                }

                copyToMaster(forno, 2);

                forno.quantidade[0]--;

                if (forno.quantidade[0] == 0) {
                    forno.pagina[0] = 0;
                    forno.is_block[0] = false;
                }

                copyToMaster(forno, 0);

                forno.dt = 0;
            }
        } else {
            forno.dt = 0;
        }

        forno.dt_comb += dt;

        if (forno.dt_comb >= forno.TEMPO_COMB) {
            forno.dt_comb = 0;
            forno.aceso = false;
            alocaCombustivel(forno);
        }
    }

    /**
     * Smelting progress from 0 to 1 for the screen, or -1 when no progress is held; 5000 of 20000
     * gives 0.25.
     */
    public static float processaComTelaOn (Forno forno, float dt) {
        if (forno.dt > 0) {
            int to_smelt = getTimeToSmelt(forno);
            return ((float) forno.dt / to_smelt);
        }

        return -1f;
    }

    /**
     * Share of the current fuel already burned, or -1 when the furnace is dark.
     */
    public static float processaComTelaOnComb (Forno forno, float dt) {
        if (forno.aceso)
            return ((float) forno.dt_comb / forno.TEMPO_COMB);

        return -1f;
    }

}
