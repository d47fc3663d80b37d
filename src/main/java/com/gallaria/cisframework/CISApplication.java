/*
 * Sends debug messages to Android's log under the caller's tag.
 */
package com.gallaria.cisframework;

import android.util.Log;

public class CISApplication {
    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
