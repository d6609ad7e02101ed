package com.cysalia.marcelo.lostminer.plus;

/**
 * Exception for an unvalidatable String
 */

public class ValidationException extends Exception {
    /**
     * Fixed serial version. Keep it unchanged so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public ValidationException() {
        super();
    }

    public ValidationException(String s) {
        super(s);
    }
}
