package com.cysalia.marcelo.lostminer.plus;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), handed on to the platform codec.
 */
public class Base64 {

	public static String encode(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}

	/**
	 * Whitespace is skipped; any other character outside the alphabet, or a bad length, throws.
	 */
	public static byte[] decode(String s) throws Base64DecoderException {
		if (s == null)
			throw new Base64DecoderException("null input");
		// the platform decoder skips unknown characters, so they are refused here first
		int n = 0, iguais = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == ' ' || c == '\n' || c == '\r' || c == '\t')
				continue;
			boolean alfabeto = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/';
			if (c == '=')
				iguais++;
			else if (!alfabeto || iguais > 0)
				throw new Base64DecoderException("Bad Base64 input character at " + i);
			n++;
		}
		if (iguais > 2 || n % 4 == 1 || (iguais > 0 && n % 4 != 0))
			throw new Base64DecoderException("Bad Base64 input length");
		try {
			return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
