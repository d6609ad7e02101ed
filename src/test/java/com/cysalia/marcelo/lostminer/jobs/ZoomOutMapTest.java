/*
 * Drives a started game through a real tap on the hotbar's zoom button and checks that the camera
 * pulls away from the player. It then calls the screenshot share handler directly and inspects
 * both the chooser Intent and the PNG written under Pictures. Finally it closes the map twice,
 * once by tapping the menu's back button and once with the Android back key. Button positions,
 * sizes, the camera and the zoom flag are private, so they are read by reflection through
 * GameHost; each tap therefore lands where the GUI itself laid the button out. The camera height
 * taken before zooming is the baseline that later checks compare against.
 */
package com.cysalia.marcelo.lostminer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.cysalia.marcelo.lostminer.game.MCamera;
import com.cysalia.marcelo.lostminer.game.MRenderer;
import com.cysalia.marcelo.lostminer.host.GameHost;
import com.cysalia.marcelo.lostminer.host.ShadowGLView;
import com.cysalia.marcelo.lostminer.menus.MenuZoomOut;
import com.cysalia.marcelo.lostminer.utils.SDManage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The zoom button opens the far map, the back button closes it; its share starts a share Intent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLView.class)
public class ZoomOutMapTest {

    /**
     * The cast to Integer and the unboxing to int mean a field that is not an Integer throws
     * ClassCastException, and a null field throws NullPointerException.
     */
    private static int campo(Object o, String n) {
        return (Integer) GameHost.field(o, n);
    }

    @Test
    public void zoomButtonOpensTheMapBackClosesItAndShareSendsAnImage() {
        GameHost host = GameHost.start(1280, 720);
        host.toMainMenu();
        host.newWorld(false, false);
        // The camera is fetched by reflection as a plain Object, and alturaCam casts it back to
        // MCamera. perto, the height next to the player, is what both the zoom check and the
        // return check compare with.
        Object cam = GameHost.staticField(MRenderer.class, "camera");
        float perto = alturaCam(cam);

        // the zoom button of the hotbar column
        Object gui1 = MRenderer.gui1;
        // The tap goes to the button's centre, its top-left corner plus half its size. For
        // example, Xz=100 with mdestTW=64 gives x=132.
        int xz = campo(gui1, "Xz"), yz = campo(gui1, "Yz"), w = campo(gui1, "mdestTW"), h = campo(gui1, "mdestTH");
        host.tap(xz + w / 2f, yz + h / 2f);
        assertTrue("zoomed", (Boolean) GameHost.staticField(MRenderer.class, "zoomed"));
        host.waitMs(500);
        // The height must drop by more than one unit, so a small drift during the half-second wait
        // does not count as a zoom.
        assertTrue("the camera moved away", alturaCam(cam) < perto - 1);
        assertEquals(null, GameHost.crash);

        MenuZoomOut menu = (MenuZoomOut) GameHost.staticField(MRenderer.class, "menuZoomOut");
        assertNotNull(menu);

        // the screenshot share: the handler the share button reaches (SDManage.canShare hides the button here)
        assertFalse(SDManage.canShare(host.activity()));
        // Drains every activity start queued so far, such as the permission request, so the next
        // getNextStartedActivity can only return what the share handler starts.
        while (shadowOf(host.activity()).getNextStartedActivity() != null) {
            // earlier starts (the permission request)
        }
        // Marks external storage as mounted before the handler runs, since the test then expects a
        // file under the public Pictures directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The handler is called directly rather than tapped, and one frame runs before the started
        // activity is read.
        MRenderer.SaveandShare();
        host.frame();
        Intent chooser = shadowOf(host.activity()).getNextStartedActivity();
        assertNotNull("a share was started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser Intent carries the real ACTION_SEND intent in EXTRA_INTENT, which is how
        // Android's chooser wraps its target.
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("image/png", envio.getType());
        assertNotNull(envio.getParcelableExtra(Intent.EXTRA_STREAM));
        File png = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshots"), "lostminer.png");
        // File.length() returns 0 for a missing file, so this one check covers both a missing file
        // and an empty one.
        assertTrue("the screenshot was written", png.length() > 0);

        // the back button at the top left closes the map, the camera comes back to the player
        int yIni = campo(menu, "YIni"), bw = campo(menu, "destWidth"), bh = campo(menu, "destHeight");
        // YIni is used as both the x and the y offset, so the tap hits the button's centre only
        // while the back button sits equally far from the left and top edges.
        host.tap(yIni + bw / 2f, yIni + bh / 2f);
        assertFalse("closed", (Boolean) GameHost.staticField(MRenderer.class, "zoomed"));
        host.waitMs(300);
        // A tolerance of 0.5 allows for the camera still easing back after 300 ms.
        assertEquals(perto, alturaCam(cam), 0.5f);

        // Android back closes it too
        MRenderer.zoom(true);
        host.frame();
        host.back();
        assertFalse((Boolean) GameHost.staticField(MRenderer.class, "zoomed"));
        assertEquals(null, GameHost.crash);
    }

    private static float alturaCam(Object cam) {
        return ((MCamera) cam).getAltura();
    }
}
