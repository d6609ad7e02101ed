package com.cysalia.marcelo.lostminer.plus;

/**
 * Reversible string transform. Both directions take the key the value is stored under, so a value
 * only round-trips when the same key is passed to each.
 */
public interface Obfuscator {
    /**
     * Interface for obfuscating strings
     *
     * @param original  original string
     * @param key       key the value is stored under
     * @return          obfuscated String
     */
    String obfuscate(String original, String key);

    /**
     * Interface for unobfuscating strings.
     *
     * @param obfuscated    obfuscated string
     * @param key           key the value is stored under
     * @return              unobfuscated string
     * @throws ValidationException   when obfuscated string did not validate
     */
    String unobfuscate(String obfuscated, String key)
            throws ValidationException;
}
