package com.cysalia.marcelo.lostminer.plus;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscator for PreferenceObfuscator: AES/CBC with key and IV derived by PBKDF2WithHmacSHA1 from
 * the application id and device id with the given salt. A fixed header and the preference key go
 * in front of the value before encryption, so a value copied from another key, another device or
 * altered by hand does not validate.
 */
public class AESObfuscator implements Obfuscator {
	private static final String HEADER = "plus.AESObfuscator-1|";
	private static final String CIPHER = "AES/CBC/PKCS5Padding";
	private static final int ITERACOES = 1024;

	private final SecretKeySpec chave;
	private final IvParameterSpec iv;

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, ITERACOES, 384);
			byte[] bytes = factory.generateSecret(spec).getEncoded();
			chave = new SecretKeySpec(Arrays.copyOfRange(bytes, 0, 32), "AES");
			iv = new IvParameterSpec(Arrays.copyOfRange(bytes, 32, 48));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public String obfuscate(String original, String key) {
		if (original == null)
			return null;
		try {
			Cipher c = Cipher.getInstance(CIPHER);
			c.init(Cipher.ENCRYPT_MODE, chave, iv);
			return Base64.encode(c.doFinal((HEADER + key + original).getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException("Invalid environment", e);
		}
	}

	public String unobfuscate(String obfuscated, String key) throws ValidationException {
		if (obfuscated == null)
			return null;
		String texto;
		try {
			Cipher c = Cipher.getInstance(CIPHER);
			c.init(Cipher.DECRYPT_MODE, chave, iv);
			texto = new String(c.doFinal(Base64.decode(obfuscated)), StandardCharsets.UTF_8);
		} catch (Base64DecoderException e) {
			throw new ValidationException(e.getMessage() + ":" + obfuscated);
		} catch (GeneralSecurityException e) {
			throw new ValidationException(e.getMessage() + ":" + obfuscated);
		}
		String prefixo = HEADER + key;
		if (!texto.startsWith(prefixo))
			throw new ValidationException("Header not found (invalid data or key):" + obfuscated);
		return texto.substring(prefixo.length());
	}
}
