package com.cysalia.marcelo.lostminer.plusToo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.cysalia.marcelo.lostminer.plus.AESObfuscator;
import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;
import com.cysalia.marcelo.lostminer.plus.PreferenceObfuscator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Random;

public class Device {

	public static String deviceId = "";
	public static String idFactory = "";
	public final static String PREFS_FILE = "LostMinerO";
	private static PreferenceObfuscator mPreferences;
	private static Activity actv;
	private static String FILENAME = "olddata.dat";
	private static String FILENAME2 = "stats.dat";

	private static String globalExternalPath;

	public static void init(Activity actv, String bckpPath) {

		Device.actv = actv;

		// Ends with a slash so FILENAME can be appended directly; for example, a bckpPath of
		// "/sdcard" gives "/sdcard/<package>/".
		globalExternalPath = bckpPath + "/" + actv.getPackageName() + "/";
		SharedPreferences settings = actv.getApplicationContext()
				.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String packg = actv.getPackageName();
		// Seeded with the constant hash of PREFS_FILE, so temp holds the same 20 bytes, each 0 to
		// 126, on every run.
		Random r2 = new Random(PREFS_FILE.hashCode());
		byte[] temp = new byte[20];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = (byte) r2.nextInt(127);
		}
		idFactory = Settings.Secure.getString(
				actv.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (idFactory == null) {
			idFactory = "nulonulonulo";
		}
    	AESObfuscator o1 = new AESObfuscator(temp, packg, idFactory);

		mPreferences = new PreferenceObfuscator(settings, o1);
		final Random random = new Random();

		// the id is looked up in the preferences, then the internal file, then the external backup
		deviceId = mPreferences.getString("UNIQUE", null);
		if (deviceId == null) {
			deviceId = getData(actv);
			if (deviceId == null) {

				deviceId = getDataBKP();
				if (deviceId == null) {
					System.out.println("CRIOU NOVO");
					// The decimal text of a random long, so the id may start with a minus sign.
					deviceId = Long.valueOf(random.nextLong()).toString();
					mPreferences.putString("UNIQUE", deviceId);
					// commitLight leaves the editor open, so later puts, such as STATS, reuse it.
					mPreferences.commitLight();

					// CRIAR ARQUIVO
					saveData(actv, deviceId);
					saveDataBKP();
				} else {
					System.out.println("CARREGOU DO ARQUIVO EXTERNO");
					mPreferences.putString("UNIQUE", deviceId);
					mPreferences.commitLight();
				}

			} else {
				System.out.println("CARREGOU DO ARQUIVO INTERNO");
				mPreferences.putString("UNIQUE", deviceId);
				mPreferences.commitLight();
			}
		} else {
			System.out.println("CARREGOU DA MEMORIA");
			// Writes an id read from the preferences back to both files, which restores either
			// file if it was deleted.
			saveData(actv, deviceId);
			saveDataBKP();
		}

		System.out.println(deviceId);

		// On the first run, seeds the stats file and the STATS preference with getNone(), so
		// getImportantData has a record to compare.
		if (!actv.getFileStreamPath(FILENAME2).exists()) {
			saveImportantData(getNone());
		}

	}

	/**
	 * Stores "BA" when pack is true and "AB" otherwise; getAB returns true only for "BA", so a
	 * missing value or one that fails validation reads as false.
	 */
	public static void setAB(boolean pack) {

		if (!pack) {
			mPreferences.putString("AB", "AB");
		} else {
			mPreferences.putString("AB", "BA");
		}
		mPreferences.commitLight();
	}

	public static boolean getAB() {
		String temp = mPreferences.getString("AB", null);
		if (temp == null) {
			return false;
		} else {
			if (temp.equals("BA")) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns the decoded constant, or null if decoding fails; getFull works the same way with a
	 * different constant.
	 */
	public static String getNone() {
		String temp = null;
		try {
			temp = new String(Base64.decode("Q09ERUFVWA=="));
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}
		return temp;
	}

	public static String getFull() {
		String temp = null;
		try {
			temp = new String(Base64.decode("Q09ERUFYVQ=="));
		} catch (Base64DecoderException e) {
			e.printStackTrace();
		}
		return temp;
	}

	private static String vals = "abcdefghijklmnopqrstuvxyz.@ABCDEFGHIJKLMNOPQRSTUVXYZ";
	/**
	 * Builds a seven-character string from fixed positions in vals. When aqui is 1, the last two
	 * characters come from positions 49 and 47; any other value takes them from 47 and 49, which
	 * swaps them.
	 */
	public static String getAux(int aqui) {

		int pos = 47;
		int pos2 = 2;
		if (aqui == 1) {
			pos = 49;
			pos2 = -2;
		}

		String temp = vals.charAt(29) + "";
		temp += vals.charAt(41);
		temp += vals.charAt(30);
		temp += vals.charAt(31);
		temp += vals.charAt(27);
		temp += vals.charAt(pos);
		temp += vals.charAt(pos + pos2);

		return temp;
	}

	public static String getDeviceID() {
		return deviceId;
	}

	/**
	 * True when the stats file, read byte by byte as chars, ends with the current deviceId.
	 */
	private static boolean getImportantDataValidade() {
		String stats = null;
		try {
			FileInputStream fis = actv.openFileInput(FILENAME2);
			StringBuilder builder = new StringBuilder();
			int ch;
			while ((ch = fis.read()) != -1) {
				builder.append((char) ch);
			}
			stats = builder.toString();

		} catch (FileNotFoundException e) {
			stats = null;
			e.printStackTrace();
		} catch (IOException e) {
			stats = null;
			e.printStackTrace();
		}
		if (stats != null) {
			String temp = stats.substring(stats.length() - deviceId.length());
			if (deviceId.equals(temp)) {
				return true;
			}
		}
		return false;
	}

	public static String getImportantData() {
		String key = null;
		String stats = null;
		try {
			FileInputStream fis = actv.openFileInput(FILENAME2);
			StringBuilder builder = new StringBuilder();
			int ch;
			while ((ch = fis.read()) != -1) {
				builder.append((char) ch);
			}
			stats = builder.toString();

		} catch (FileNotFoundException e) {
			stats = null;
			e.printStackTrace();
		} catch (IOException e) {
			stats = null;
			e.printStackTrace();
		}
		// The preference copy of the record, which the file copy must match.
		String temp = mPreferences.getString("STATS", null);
		if (stats != null) {
			// Strips the trailing id; for example, a file "XYZ123" with deviceId "123" gives pos 3
			// and stats "XYZ". A file shorter than the id gives a negative pos and no record.
			int pos = stats.length() - deviceId.length();
			if (pos >= stats.length() || pos < 0) {
				stats = null;
			} else {
				stats = stats.substring(0, pos);
			}

			// Returns the data only when the stripped file text equals the preference copy and the
			// file still ends with this deviceId; any other case gives null.
			if (stats == null || !stats.equals(temp) || !getImportantDataValidade()) {
				key = null;
			} else {
				key = stats;
			}
		} else {
			key = null;
		}

		return key;
	}

	public static void saveImportantData(String dados) {
		mPreferences.putString("STATS", dados);
		mPreferences.commitLight();
		// the file holds the data followed by the device id
		String ab = dados.concat(deviceId);
		try {
			FileOutputStream fos = actv.openFileOutput(FILENAME2,
					Context.MODE_PRIVATE);
			fos.write(ab.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes two lines: the Base64 of deviceId, then the Base64 of idFactory. Any IOException is
	 * ignored, so a failed write leaves no backup and gives no sign.
	 */
	public static void saveDataBKP() {

		File file = new File(globalExternalPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		File ax = new File(globalExternalPath + FILENAME);
		PrintWriter pw;
		try {
			pw = new PrintWriter(ax);
			pw.println(new String((Base64.encode(deviceId.getBytes()))));
			pw.println(new String((Base64.encode(idFactory.getBytes()))));
			pw.close();
		} catch (IOException e1) {

		}

	}

	public static String getDataBKP() {
		String key = null;

		File ax = new File(globalExternalPath + FILENAME);
		if (!ax.exists()) {
			return null;
		} else {

			try {
				BufferedReader br = new BufferedReader(new FileReader(ax));
				String dados = br.readLine();
				String b = br.readLine();

				if (b != null) {
					String b2;

					b2 = new String((Base64.decode(b)));
					// The backup is used only when its second line matches the current ANDROID_ID,
					// so a backup from another device returns null.
					if (idFactory.equals(b2)) {
						key = new String((Base64.decode(dados)));
					}

				} else {
					// A file without a second line gives null.
					System.out.println("b eh nulo!");
				}
				br.close();

			} catch (FileNotFoundException e2) {
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (Base64DecoderException e1) {
				e1.printStackTrace();
			}
		}

		return key;
	}

	/**
	 * Writes the raw id without a newline, so getData reads back exactly the same characters.
	 */
	private static void saveData(Activity actv, String key) {

		try {
			FileOutputStream fos = actv.openFileOutput(FILENAME,
					Context.MODE_PRIVATE);
			fos.write(key.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the whole file as text, or null when it is missing or unreadable.
	 */
	private static String getData(Activity actv) {
		String key = null;
		try {
			FileInputStream fis = actv.openFileInput(FILENAME);
			StringBuilder builder = new StringBuilder();
			int ch;
			while ((ch = fis.read()) != -1) {
				builder.append((char) ch);
			}
			key = builder.toString();

		} catch (FileNotFoundException e) {
			key = null;
			e.printStackTrace();
		} catch (IOException e) {
			key = null;
			e.printStackTrace();
		}
		return key;
	}


}
