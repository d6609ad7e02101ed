/*
 * Checks AdControl's static rules against a fresh Robolectric Activity. Each @Before calls init
 * and then idles the main looper so the queued loads have run. An ad type counts as available only
 * while it is loaded and a network is active. showAD only records a request in toshow, which
 * processa consumes, and onResumeGame clears the showing state. A type whose load fails a fourth
 * time is held back until processa has been fed thirty seconds of milliseconds. Private fields are
 * reached through campo.
 */
package com.cysalia.marcelo.lostminer.menus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad rules: availability, the one-shot show request, the retry after failures. */
@RunWith(RobolectricTestRunner.class)
public class AdControlTest {
    private Activity activity;

    @Before
    public void inicia() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // context init takes.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdControl.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdsAreAvailableOnlyWithANetwork() {
        assertTrue(AdControl.hasDisponibel(AdControl.INTERSTIDIAL));
        assertTrue(AdControl.hasDisponibel(AdControl.VIDEO));
        assertTrue(AdControl.hasDisponibel(AdControl.REWVIDEO));
        // An id outside the three known types reports false.
        assertFalse(AdControl.hasDisponibel(7));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, hasnet turns false, and even ads already loaded stop
        // counting as available.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdControl.hasnet());
        assertFalse(AdControl.hasDisponibel(AdControl.INTERSTIDIAL));
        assertFalse(AdControl.hasDisponibel(AdControl.REWVIDEO));
    }

    @Test
    public void aRequestIsShownOnceAndTheReturnClearsIt() {
        AdControl.showAD(AdControl.INTERSTIDIAL);
        assertEquals(AdControl.INTERSTIDIAL, AdControl.toshow);
        // processa takes elapsed milliseconds, here 16 for one frame. It turns the pending request
        // into the ad being shown and resets toshow to -1.
        AdControl.processa(16);
        assertEquals(-1, AdControl.toshow);
        assertTrue(AdControl.isShowingAd());
        assertEquals(AdControl.INTERSTIDIAL, AdControl.getLastTipo());
        // the stand-in opens and closes the ad; the closed type is loaded again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdControl.hasDisponibel(AdControl.INTERSTIDIAL));
        // Returning to the game clears both the showing flag and the last type.
        AdControl.onResumeGame();
        assertFalse(AdControl.isShowingAd());
        assertEquals(-1, AdControl.getLastTipo());
        // nothing asked, nothing shown
        AdControl.processa(16);
        assertFalse(AdControl.isShowingAd());
    }

    @Test
    public void aFailingTypeRetriesThreeTimesThenWaitsThirtySecondsOfProcessa() throws Exception {
        // The interstitial's listener is pulled from its private field so that load failures can
        // be fed to it directly.
        AdListener l = (AdListener) campo(AdControl.mInterstitialAd, "listener");
        boolean[] depois = (boolean[]) campo(AdControl.class, "hasToRetryLater");
        // The first three failures only count up in tries; the fourth, below, sets
        // hasToRetryLater.
        for (int k = 0; k < 3; k++) {
            l.onAdFailedToLoad(3);
            assertFalse(depois[AdControl.INTERSTIDIAL]);
        }
        l.onAdFailedToLoad(3);
        assertTrue(depois[AdControl.INTERSTIDIAL]);
        // 29000 ms is not enough to clear the flag. Another 1500 brings the total to 30500, past
        // thirty seconds, which clears the flag, resets tries to 0 and lets the ad load again once
        // the looper idles.
        AdControl.processa(29000);
        assertTrue(depois[AdControl.INTERSTIDIAL]);
        AdControl.processa(1500);
        assertFalse(depois[AdControl.INTERSTIDIAL]);
        assertEquals(0, ((int[]) campo(AdControl.class, "tries"))[AdControl.INTERSTIDIAL]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdControl.hasDisponibel(AdControl.INTERSTIDIAL));
    }

    /**
     * Accepts either a Class, reading a static field through get(null), or an instance, reading
     * the field declared on its runtime class. getDeclaredField finds only that class's own
     * fields, not inherited ones.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        Field f = c.getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o instanceof Class ? null : o);
    }
}
