/*
 * Sends every message to Logcat at error level, tagged "LogUtil".
 */
package com.elvilia.apkupdate;

import android.util.Log;

public class LogUtil {
    public static void log(String log) {
        Log.e("LogUtil", log);
    }
}
