/*
 * Checks that Textos, set up with the application's Resources under Robolectric, turns a string
 * resource id into its text.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import static org.junit.Assert.assertEquals;

import com.cysalia.marcelo.lostminer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextosTest {
    @Test
    public void givesTheTextOfAStringIdThroughTheResources() {
        // Textos gets the resources before any getString call.
        Textos.init(RuntimeEnvironment.getApplication().getResources());
        assertEquals("KILL", Textos.getString(R.string.m1));
        assertEquals("ZOMBIES", Textos.getString(R.string.m3));
    }
}
