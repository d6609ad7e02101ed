package com.cysalia.marcelo.lostminer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two values SDManage.saveBasicDados encodes into BasicInfoToSave (wdir, cEncrip) and that
 * loadBasicDados decodes: the world dir must come back equal (else the load exits) and the coins
 * string must come back parseable by Integer.valueOf. Encode and decode are written as SDManage
 * writes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SDManageBase64Test {

	private static String salva(String s) {
		return new String(Base64.encode(s.getBytes()));
	}

	private static String carrega(String s) throws Base64DecoderException {
		return new String(Base64.decode(s));
	}

	@Test
	public void theWorldDirComesBackEqual() throws Exception {
		// createAndSetUniqueDir: timestamp + "s" + seed, then "p" and letters when taken
		String[] dirs = { "20261217041712s-6917529027641081856", "20261217041712s4611686018427387904pq7z",
				"20261217041712s1125899906842597", "a", "ab", "abc",
				"20261217041712s-1234567890123456789p0123456789abcdefghijklmnopqrstuvxyz" };
		for (String worlddir : dirs) {
			String wdir = salva(worlddir);
			assertFalse(wdir.contains(worlddir));
			assertEquals(worlddir, carrega(wdir));
		}
	}

	@Test
	public void theCoinsComeBackAsTheSameNumber() throws Exception {
		for (int coins : new int[] { 0, 7, 150, 99999, Integer.MAX_VALUE }) {
			String cEncrip = salva(coins + "");
			assertEquals(coins, Integer.valueOf(carrega(cEncrip)).intValue());
		}
	}

	@Test
	public void anAlteredValueIsRefusedNotMisread() {
		String cEncrip = salva("150");
		for (String alterado : new String[] { "#" + cEncrip.substring(1), cEncrip + "A", cEncrip.substring(0, 2) + "=" + cEncrip.substring(3) }) {
			try {
				carrega(alterado);
				fail(alterado);
			} catch (Base64DecoderException e) {
				// loadBasicDados keeps "0" then
			}
		}
	}
}
