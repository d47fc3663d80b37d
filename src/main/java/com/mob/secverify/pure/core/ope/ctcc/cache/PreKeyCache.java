/*
 * Keeps the cached pre-verification JSON and its fetch time in SpStore preferences under fixed
 * keys. Writing an empty key or a zero time removes the entry instead of storing it.
 */
package com.mob.secverify.pure.core.ope.ctcc.cache;

import android.text.TextUtils;

import com.mob.secverify.pure.storage.SpStore;

public class PreKeyCache extends SpStore {

    /**
     * Turns a missing or empty value into "", so callers can test with TextUtils.isEmpty and never
     * receive null.
     */
    public static String getPreKey() {
        String preKey = sp.getString("ct_pre_key");
        if (TextUtils.isEmpty(preKey)) {
            return "";
        } else {
            return preKey;
        }
    }

    public static void setPreKey(String preKey) {
        if (TextUtils.isEmpty(preKey)) {
            sp.remove("ct_pre_key");
        } else {
            sp.putString("ct_pre_key", preKey);
        }
    }

    /**
     * Returns 0 when no time is stored, which makes any cached key look expired to CtccOperator.
     */
    public static long getTimestamp() {
        return sp.getLong("ct_timestamp", 0L);
    }

    public static void setTimestamp(long ts) {
        if (ts == 0) {
            sp.remove("ct_timestamp");
        } else {
            sp.putLong("ct_timestamp", ts);
        }
    }
}
