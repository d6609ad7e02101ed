package com.cysalia.marcelo.lostminer.itens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.globalvalues.Achievements;
import com.cysalia.marcelo.lostminer.globalvalues.BlocosTipos;
import com.cysalia.marcelo.lostminer.globalvalues.OtherTipos;
import com.cysalia.marcelo.lostminer.globalvalues.Textos;
import com.cysalia.marcelo.lostminer.utils.ManejaEfeitos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raft.glfont.android.AGLFont;

/** The crafting grid as InventoryGui drives it: items dropped on slots 1, 2, 4, 5, the product dragged out. */
@RunWith(RobolectricTestRunner.class)
public class CraftingTest {
    private static final int STICK = 6, IRON_INGOT = 7;
    private static final int STONE_PICKAXE = OtherTipos.PICARETAS[1];

    private CraftTable craft;
    private final ManageInventario mi = new ManageInventario();

    @Before
    public void setUp() {
        // a first pickaxe shows the achievement banner, which reads the texts and MRenderer's small font
        Textos.init(RuntimeEnvironment.getApplication().getResources());
        MRenderer.glFont3 = new AGLFont(new Paint());
        ManejaEfeitos.playSound = false;
        Achievements.loadAchievements(null);
        craft = new CraftTable();
    }

    private void drop(int slot, int id, boolean box, int quant) {
        craft.setItem(slot, id, box, quant, true, -1, null, mi);
    }

    private int productSlot(int id) {
        for (int i = 0; i < craft.produto_id.length; i++)
            if (craft.has_produto[i] && craft.produto_id[i] == id && !craft.produto_eh_box[i]) return i;
        return -1;
    }

    @Test
    public void craftingAPickaxeGivesItAndConsumesItsIngredients() {
        // cobblestone split over two slots, sticks in a third, one stick more than needed
        drop(1, BlocosTipos.COBLESTONE, true, 2);
        drop(2, BlocosTipos.COBLESTONE, true, 2);
        drop(4, STICK, false, 3);

        int p = productSlot(STONE_PICKAXE);
        assertTrue("the grid offers a stone pickaxe", p >= 0);
        assertEquals(1, craft.subtract[p]);
        assertEquals(OtherTipos.maxGastavel(STONE_PICKAXE, false), craft.produto_durab[p]);

        // picking the product up, then dropping it in the inventory
        craft.pre_pegou_craftado(craft.subtract[p], p);
        craft.pegou_craftado(craft.subtract[p], p);

        // 3 cobblestone and 2 sticks are gone: slot 1 emptied, the rest taken from slot 2
        assertEquals(0, craft.quantidade[1]);
        assertEquals(0, craft.pagina[1]);
        assertEquals(1, craft.quantidade[2]);
        assertEquals(BlocosTipos.COBLESTONE, craft.pagina[2]);
        assertEquals(1, craft.quantidade[4]);
        assertEquals(STICK, craft.pagina[4]);
        // what is left makes no tool
        assertEquals(0, craft.n_produtos);
        assertTrue("crafting a pickaxe completes its achievement", Achievements.jaFezO(8));
    }

    @Test
    public void aGridThatMatchesNoRecipeGivesNothing() {
        // an ingredient missing: the sticks of a pickaxe without its cobblestone
        drop(4, STICK, false, 2);
        assertNoProduct();

        // too few: a stone pickaxe wants 3 cobblestone and 2 sticks, a shovel 1 and 2, a sword 2 and 1
        drop(1, BlocosTipos.COBLESTONE, true, 1);
        drop(4, STICK, false, 1);
        assertNoProduct();

        // enough for a pickaxe, but with an ingredient no recipe takes beside them
        drop(1, BlocosTipos.COBLESTONE, true, 3);
        drop(4, STICK, false, 2);
        drop(5, IRON_INGOT, false, 1);
        assertNoProduct();

        // taking the extra out gives the pickaxe back
        craft.setItem(5, 0, false, 0, true, -1, null, mi);
        assertEquals(STONE_PICKAXE, craft.produto_id[0]);
    }

    private void assertNoProduct() {
        assertEquals(0, craft.n_produtos);
        for (int i = 0; i < craft.has_produto.length; i++) {
            assertFalse(craft.has_produto[i]);
            assertEquals(0, craft.produto_id[i]);
            assertEquals(0, craft.produto_quant[i]);
        }
    }
}
