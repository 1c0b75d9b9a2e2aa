// Stand-in for the ad SDK, which no registry serves here: it records that the SDK was started and
// answers every request later on the main Looper.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HwAds {
    /** The code of every failed load or show in the stand-in. */
    public static final int ERROR_CODE = 1;

    private static boolean started;

    public static void init(Context context) {
        started = context != null;
    }

    /** Stand-in only: a load succeeds once init has run and the ad ID is not empty. */
    public static boolean canLoad(String adId) {
        return started && !TextUtils.isEmpty(adId);
    }

    /** Stand-in only: runs an answer later on the main Looper, never inside the call that asked. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
