/*
 * Wraps the application's SharedPreferences file named secverify and looks it up through
 * SecPure.getContext() on every call, so SecPure.init must have run first. Writes use apply, which
 * updates memory at once and saves to disk in the background; reads of missing longs return the
 * caller's default.
 */
package com.mob.secverify.pure.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.secverify.SecPure;

/**
 * The SDK's values, kept in one SharedPreferences file of the application.
 */
public class SpStore {
    private static final String FILE_NAME = "secverify";

    /**
     * Shared instance for subclasses and the package to use.
     */
    protected static final SpStore sp = new SpStore();

    private SharedPreferences preferences() {
        return SecPure.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when absent.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
