/*
 * Checks the preference wrapper built by prefs over the real SharedPreferences file "LostMinerO".
 * Values written through one instance read back through a second built the same way, and the
 * stored strings never contain the plain value. A stored string that was edited, replaced by plain
 * text, copied from another key, or read under another device id comes back as the caller's
 * default. prefs rebuilds the wrapper from identical inputs every time, so only the device id
 * passed in varies between instances.
 */
package com.cysalia.marcelo.lostminer.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Random;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObfuscatorTest {

	private SharedPreferences settings;
	private String packg;

	@Before
	public void abre() {
		Application app = RuntimeEnvironment.getApplication();
		settings = app.getSharedPreferences("LostMinerO", Context.MODE_PRIVATE);
		packg = app.getPackageName();
	}

	/** The obfuscator as plusToo.Device builds it, for the given device id. */
	private PreferenceObfuscator prefs(String idFactory) {
		// A Random seeded with a fixed hashCode is deterministic, so every call yields the same 20
		// bytes. nextInt(127) keeps each byte between 0 and 126.
		Random r2 = new Random("LostMinerO".hashCode());
		byte[] temp = new byte[20];
		for (int i = 0; i < temp.length; i++)
			temp[i] = (byte) r2.nextInt(127);
		// The package name and the device id are combined with those bytes, so a wrapper built
		// with another id cannot read the stored values.
		return new PreferenceObfuscator(settings, new AESObfuscator(temp, packg, idFactory));
	}

	@Test
	public void aStoredValueReadsBackOnTheNextRunButIsNotStoredPlain() {
		PreferenceObfuscator p = prefs("9774d56d682e549c");
		p.putString("UNIQUE", "-4811256187032412716");
		p.putString("AB", "BA");
		// commitLight writes the edits into settings, where a second wrapper reads them back.
		p.commitLight();

		PreferenceObfuscator depois = prefs("9774d56d682e549c");
		assertEquals("-4811256187032412716", depois.getString("UNIQUE", null));
		assertEquals("BA", depois.getString("AB", null));
		// A key that was never written returns the default, null.
		assertNull(depois.getString("STATS", null));
		// The raw stored string does not contain the plain value.
		assertFalse(settings.getString("AB", "").contains("BA"));
	}

	@Test
	public void aTamperedValueIsRefused() {
		PreferenceObfuscator p = prefs("9774d56d682e549c");
		p.putString("AB", "AB");
		p.putString("UNIQUE", "1234");
		p.commitLight();
		// guardado keeps the stored form of "AB" so it can be put back later.
		String guardado = settings.getString("AB", null);

		// one character changed by hand
		char c = guardado.charAt(0) == 'A' ? 'B' : 'A';
		settings.edit().putString("AB", c + guardado.substring(1)).commit();
		assertEquals("nada", p.getString("AB", "nada"));

		// the plain value written by hand
		settings.edit().putString("AB", "BA").commit();
		assertEquals("nada", p.getString("AB", "nada"));

		// a value copied from another key
		settings.edit().putString("AB", settings.getString("UNIQUE", null)).commit();
		// UNIQUE's stored form is refused under "AB", so a stored value is tied to its own key.
		assertEquals("nada", p.getString("AB", "nada"));

		// preferences copied from another device
		settings.edit().putString("AB", guardado).commit();
		// Restoring the original string makes the value readable again, but only for a wrapper
		// built with the same device id.
		assertEquals("AB", p.getString("AB", "nada"));
		assertEquals("nada", prefs("nulonulonulo").getString("AB", "nada"));
	}
}
