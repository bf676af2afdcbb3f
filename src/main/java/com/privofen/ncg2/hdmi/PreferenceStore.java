/*
 * Wraps a SharedPreferences file, named "LocalStorage" unless another name is given, with one
 * editor that is created in the constructor and reused. putString writes and commits at once, and
 * saveString goes through putString, so each stored string is committed before the call returns.
 */
package com.privofen.ncg2.hdmi;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceStore {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public PreferenceStore(Context c) {
        this(c, "LocalStorage");
    }

    public PreferenceStore(Context c, String prefName) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = c.getSharedPreferences(prefName, 0);
        editor = prefs.edit();
    }

    public String getString(String tag, String defaultValue) {
        return prefs.getString(tag, defaultValue);
    }

    public void commit() {
        editor.commit();
    }

    public void putString(String tag, String sValue, boolean isCommit) {
        editor.putString(tag, sValue);
        commit();
    }

    public void saveString(String tag, String sValue) {
        putString(tag, sValue, false);
    }
}
