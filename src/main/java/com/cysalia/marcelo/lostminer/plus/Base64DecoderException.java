package com.cysalia.marcelo.lostminer.plus;

/**
 * Thrown by Base64.decode when the input is not valid Base64.
 */
public class Base64DecoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public Base64DecoderException() {
		super();
	}

	public Base64DecoderException(String s) {
		super(s);
	}
}
