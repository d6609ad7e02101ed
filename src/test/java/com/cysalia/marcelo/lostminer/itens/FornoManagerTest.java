package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.MatrixChunk;
import com.cysalia.marcelo.lostminer.game.ManageChunks;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A furnace placed in the world, filled through its screen slots (1 input, 7 fuel) as InventoryGui
 * does, and smelting frame by frame as ManageChunks.processa drives it, or all at once when its chunk
 * comes back (carregaForno).
 */
@RunWith(RobolectricTestRunner.class)
public class FornoManagerTest {
    private static final int COAL = 24, IRON_INGOT = 7, FURNACE = 14;
    private static final int SMELT_MS = 40000, COAL_MS = 80000, FRAME_MS = 50;
    private static int lugar = 1000;

    private Forno forno;

    @Before
    public void setUp() {
        if (FornoRecipes.listaToRecipe.isEmpty()) FornoRecipes.inicializa();
        MatrixChunk chunk = new MatrixChunk();
        chunk.ativo = true;
        forno = FornoManager.addForno(lugar++, 5, chunk, new ManageChunks(null, null, null), 0, FURNACE);
    }

    private void frames(int ms) {
        for (int t = 0; t < ms; t += FRAME_MS) FornoManager.atualizaValores(forno, FRAME_MS);
    }

    @Test
    public void oreAndFuelSmeltOverTimeUntilTheFuelRunsOut() {
        FornoManager.setItem(forno, 1, BlocosTipos.IRON, true, 3, -1, null);
        FornoManager.setItem(forno, 7, COAL, false, 1, -1, null);
        assertTrue("fuel and ore light the furnace", forno.aceso);
        assertEquals("the coal is taken as it lights", 0, forno.quantidade[1]);

        frames(SMELT_MS - FRAME_MS);
        assertEquals("nothing before the smelting time", 0, forno.quantidade[2]);
        assertEquals(3, forno.quantidade[0]);

        frames(FRAME_MS);
        assertEquals(IRON_INGOT, forno.pagina[2]);
        assertFalse(forno.is_block[2]);
        assertEquals("an iron ore gives two ingots", 2, forno.quantidade[2]);
        assertEquals(2, forno.quantidade[0]);

        // one coal lasts two ores; then the fire goes out and the third ore stays
        frames(COAL_MS - SMELT_MS + 3 * SMELT_MS);
        assertEquals(4, forno.quantidade[2]);
        assertEquals(1, forno.quantidade[0]);
        assertEquals(BlocosTipos.IRON, forno.pagina[0]);
        assertFalse(forno.aceso);
    }

    @Test
    public void withoutFuelTheOreStaysAndMoreFuelRelightsIt() {
        FornoManager.setItem(forno, 1, BlocosTipos.IRON, true, 3, -1, null);
        assertFalse(forno.aceso);
        frames(3 * SMELT_MS);
        assertEquals(0, forno.pagina[2]);
        assertEquals(0, forno.quantidade[2]);
        assertEquals(3, forno.quantidade[0]);

        // fuel with no burning time does not light it either
        FornoManager.setItem(forno, 7, IRON_INGOT, false, 5, -1, null);
        assertFalse(forno.aceso);
        assertEquals(5, forno.quantidade[1]);

        FornoManager.setItem(forno, 7, COAL, false, 2, -1, null);
        assertTrue(forno.aceso);
        frames(SMELT_MS);
        assertEquals(2, forno.quantidade[2]);
    }

    @Test
    public void aFurnaceOutOfSightCatchesUpWhenItsChunkComesBack() {
        FornoManager.setItem(forno, 1, BlocosTipos.IRON, true, 3, -1, null);
        FornoManager.setItem(forno, 7, COAL, false, 1, -1, null);
        FornoManager.closeForno(forno, 10);

        // 100 game seconds later: the coal burned through two ores
        FornoManager.carregaForno(forno, 110);
        assertEquals(4, forno.quantidade[2]);
        assertEquals(1, forno.quantidade[0]);
        assertFalse(forno.aceso);
    }
}
