/*
 * Wraps the app's default SharedPreferences in a lazily created singleton for reading and writing
 * strings. init must run first with a Context, because getInstance checks for the preferences and
 * throws if they are not set.
 */
package com.fennolor.instasaver.helper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SessionManager {

    private static SessionManager instance;
    /**
     * Static and set only by init; every instance method reads it.
     */
    private static SharedPreferences preferences;

    private SessionManager() {
    }

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public static SessionManager getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from building two instances.
        if (instance == null) {
            checkInitialized();
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private static void checkInitialized() {
        if (preferences == null)
            throw new RuntimeException(" init this class to your fucking extends application class ~");
    }

    public String getString(String key, String defValue) {
        // A missing key is logged as an error through containsKey and yields defValue.
        return containsKey(key) ? preferences.getString(key, defValue) : defValue;
    }

    public void clear() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }

    public boolean containsKey(String key) {
        if (preferences.getAll().containsKey(key))
            return true;
        Log.e("SharedPref", "No element founded in sharedPrefs with the key " + key);
        return false;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }
}
