/*
 * Wraps the Android Resources passed to init for string lookups, which fail until init runs; the
 * String overload returns its text unchanged.
 */
package com.cysalia.marcelo.lostminer.globalvalues;

import android.content.res.Resources;

public class Textos {
    private static Resources res;

    public static void init(Resources resources){
        res=resources;
    }
    
    public static String getString(int resourceId){
        return res.getString(resourceId);
    }
    
    public static String getString(String text){
        return text;
    }
}
