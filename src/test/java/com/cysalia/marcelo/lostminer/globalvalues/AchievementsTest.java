/*
 * Checks Achievements through the game code that feeds it and through the save format. setUp
 * resets all progress and the static banner queue, so each test starts at zero; getQ fills q with
 * an achievement's target in [0] and its count in [1]. The first test counts gold blocks taken
 * from CraftTable. The second writes getCopy with Java serialization, resets, loads the copy back
 * and checks that both finished and partial progress return.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ManageInventario;
import com.cysalia.marcelo.lostminer.itens.CraftTable;
import com.cysalia.marcelo.lostminer.menus.AchievementBlit1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import raft.glfont.android.AGLFont;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private static final int GOLD_INGOT = 26;
    /** CraftTable counts one per gold block taken; it wants 10. */
    private static final int GOLD_BLOCKS = 70, DIAMOND_BLOCKS = 83;

    /**
     * Buffer reused by every getQ call, which returns it.
     */
    private final int[] q = new int[2];

    @Before
    public void setUp() {
        // the banner reads the texts and MRenderer's small font
        Textos.init(RuntimeEnvironment.getApplication().getResources());
        MRenderer.glFont3 = new AGLFont(new Paint());
        Achievements.loadAchievements(null);
        // The banner queue is static, so it is emptied for the size checks below.
        AchievementBlit1.achievementbanner.clear();
    }

    @Test
    public void anAchievementWithACountCompletesOnlyWhenTheCountIsReached() {
        CraftTable craft = new CraftTable();
        craft.setItem(1, GOLD_INGOT, false, 64, true, -1, null, new ManageInventario());
        // 64 + 26 = 90 ingots in two grid slots give a gold block as the product.
        craft.setItem(2, GOLD_INGOT, false, 26, true, -1, null, new ManageInventario());
        assertTrue(craft.produto_eh_box[0]);
        assertEquals(BlocosTipos.BLOCAO_GOLD, craft.produto_id[0]);
        assertEquals(10, Achievements.getQ(q, GOLD_BLOCKS)[0]);

        // taken one at a time from the grid, as InventoryGui does
        for (int n = 1; n <= 9; n++) {
            // Each take runs pre_pegou_craftado and then pegou_craftado with the slot's subtract
            // amount, as one pick from the grid does, and counts one block.
            craft.pre_pegou_craftado(craft.subtract[0], 0);
            craft.pegou_craftado(craft.subtract[0], 0);
            assertEquals(n, Achievements.getQ(q, GOLD_BLOCKS)[1]);
        }
        assertFalse(Achievements.jaFezO(GOLD_BLOCKS));
        // Nine of ten takes leave the achievement open, with no banner queued.
        assertTrue(AchievementBlit1.achievementbanner.isEmpty());

        craft.pre_pegou_craftado(craft.subtract[0], 0);
        craft.pegou_craftado(craft.subtract[0], 0);
        assertTrue(Achievements.jaFezO(GOLD_BLOCKS));
        assertEquals(10, Achievements.getQ(q, GOLD_BLOCKS)[1]);
        assertEquals("the banner shows once", 1, AchievementBlit1.achievementbanner.size());
        // Ten takes used the 90 ingots, 9 per block.
        assertEquals("the 90 ingots are used up", 0, craft.quantidade[1] + craft.quantidade[2]);

        // once done it counts no more
        Achievements.fezO(GOLD_BLOCKS);
        assertEquals(10, Achievements.getQ(q, GOLD_BLOCKS)[1]);
        assertEquals(1, AchievementBlit1.achievementbanner.size());
    }

    @Test
    public void progressSurvivesGetCopyAndLoadAchievementsThroughTheSave() throws Exception {
        for (int i = 0; i < 10; i++) Achievements.fezO(GOLD_BLOCKS);
        for (int i = 0; i < 3; i++) Achievements.fezO(DIAMOND_BLOCKS);
        // Achievement 8 completes on a single call.
        Achievements.fezO(8);
        int percent = Achievements.getPercentCompleted();

        // written and read back as SDManage's serializa and deserializa do
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            oos.writeObject(Achievements.getCopy());
        }
        // Reloading with null clears all progress before the saved copy is read.
        Achievements.loadAchievements(null);
        assertFalse(Achievements.jaFezO(GOLD_BLOCKS));
        assertEquals(0, Achievements.getQ(q, DIAMOND_BLOCKS)[1]);

        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            Achievements.loadAchievements((AchievementItem[]) ois.readObject());
        }
        assertTrue(Achievements.jaFezO(GOLD_BLOCKS));
        assertTrue(Achievements.jaFezO(8));
        // The diamond blocks stay partial, at three of ten, after the round trip.
        assertFalse(Achievements.jaFezO(DIAMOND_BLOCKS));
        assertEquals(3, Achievements.getQ(q, DIAMOND_BLOCKS)[1]);
        assertEquals(percent, Achievements.getPercentCompleted());

        // the loaded progress goes on counting to its end
        for (int i = 0; i < 6; i++) Achievements.fezO(DIAMOND_BLOCKS);
        assertFalse(Achievements.jaFezO(DIAMOND_BLOCKS));
        Achievements.fezO(DIAMOND_BLOCKS);
        assertTrue(Achievements.jaFezO(DIAMOND_BLOCKS));
    }
}
