/*
 * Makes a survival world through the host's newWorld helper and checks where the player is placed.
 * The player's cell must be empty in layer 1 and the cell one row below must be solid. The player
 * must stay on that row through half a second of frames, and the single saved world must be
 * non-creative with the default name.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysalia.marcelo.lostminer.chunk.AllChunks;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.game.ObjetoPlayer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.utils.SDManage;
import com.cysalia.marcelo.lostminer.utils.worldDesc;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new survival world is made on disk and entered, the player standing on its ground. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class NewSurvivalWorldTest {

    @Test
    public void aNewSurvivalWorldIsEnteredStandingOnTheGround() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        assertNull(GameHost.crash);
        assertEquals("game", GameHost.screen());
        assertFalse(MRenderer.CRIATIVO);
        ObjetoPlayer p = MRenderer.player;
        assertNotNull(p);

        // in an empty cell, on a solid one, and he stays there
        int i = MRenderer.last_pos[0], j = MRenderer.last_pos[1];
        assertEquals(0, AllChunks.getBlockTipo(i, j, 1));
        // Rows grow downward, so i + 1 is the cell under the player.
        assertNotEquals(0, AllChunks.getBlockTipo(i + 1, j, 1));
        float y = p.posJPCT.y;
        host.waitMs(500);
        // A drift of more than one unit in 500 ms means the player is falling or sinking rather
        // than standing.
        assertEquals(y, p.posJPCT.y, 1f);
        assertEquals(i, MRenderer.last_pos[0]);
        // Besides the position checks, the player object itself must report being on the ground.
        assertTrue(p.estaNoChaoSimples());

        // the world on disk: one survival world with the default name
        File[] mundos = new File(SDManage.getGlobalDir()).listFiles(File::isDirectory);
        assertEquals(1, mundos.length);
        worldDesc wd = SDManage.getWorldData(mundos[0].getName());
        assertFalse(SDManage.isCreativo(wd.ehcriativo));
        // No name was typed, so the default name must be the one saved.
        assertEquals("NEW WORLD", wd.levelname);
        assertNull(GameHost.crash);
    }
}
