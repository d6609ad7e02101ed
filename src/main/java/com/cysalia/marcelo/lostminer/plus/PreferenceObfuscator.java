package com.cysalia.marcelo.lostminer.plus;

import android.content.SharedPreferences;

/**
 * An obfuscating wrapper around {@link SharedPreferences}.
 *
 */

public class PreferenceObfuscator {
    private final SharedPreferences mPreferences;
    private final Obfuscator mObfuscator;
    private SharedPreferences.Editor mEditor;
    
    public PreferenceObfuscator(SharedPreferences prefs, Obfuscator o) {
        mPreferences = prefs;
        mObfuscator = o;
        mEditor = null;
    }
    
    public void putString(String key, String value) {
        // Created lazily, so one editor collects every put until a commit.
        if (mEditor == null) mEditor = mPreferences.edit();
        String obfuscated = mObfuscator.obfuscate(value, key);
        mEditor.putString(key, obfuscated);
    }
    
    public String getString(String key, String defValue) {
        String result = defValue;
        String val = mPreferences.getString(key, null);
        if (val != null) {
            try {
                result = mObfuscator.unobfuscate(val, key);
            } catch (ValidationException e) {
                // Unable to validate, result already set to default
            }
        }
        return result;
    }
    
    /**
     * Keeps the editor, so later puts go into the same editor and are written again with the next
     * commit. Commit drops it instead, and the next put starts a new editor.
     */
    public void commitLight(){
    	if (mEditor != null) {
    		mEditor.commit();
    	}
    }

    /**
     * Commits any changes to SharedPreferences.
     */
    public void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }
}
