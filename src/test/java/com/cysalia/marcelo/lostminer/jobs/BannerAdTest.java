package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.ads.BannerAux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A free player's creative inventory raises the banner ad (loaded through the ad stand-in)
 * into its panel; closing the inventory takes the banner away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class BannerAdTest {

    private static boolean criativo() {
        return (Boolean) GameHost.staticField(MRenderer.class, "exibindoCriativo");
    }

    @Test
    public void theCreativeInventoryShowsTheLoadedBannerAndClosingItRemovesIt() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(true, false);
        View banner = (View) GameHost.staticField(BannerAux.class, "banner1");
        assertNotNull(banner);
        assertTrue(BannerAux.iniciou);
        assertNull("not shown before the inventory", banner.getParent());

        // the creative inventory button (the achievements place in creative)
        Object g = MRenderer.gui1;
        int x = (Integer) GameHost.field(g, "Xach"), y = (Integer) GameHost.field(g, "Yach");
        int w = (Integer) GameHost.field(g, "mdestTW"), h = (Integer) GameHost.field(g, "mdestTH");
        host.tap(x + w / 2f, y + h / 2f);
        assertTrue(criativo());
        assertTrue(host.until(() -> BannerAux.realadded, 200));
        host.waitMs(500);
        assertNotNull(banner.getParent());
        assertTrue(banner.getVisibility() == View.VISIBLE);
        assertTrue("the stand-in ad loaded", BannerAux.hasnet);
        // placed and scaled into the inventory's banner box
        assertTrue(banner.getScaleX() > 0);

        // back closes the inventory: the banner goes first, then the panel
        host.back();
        assertTrue(host.until(() -> !criativo(), 100));
        assertTrue(BannerAux.realremoved);
        assertNull(banner.getParent());
        assertFalse(banner.getVisibility() == View.VISIBLE);
        assertNull(GameHost.crash);
    }
}
