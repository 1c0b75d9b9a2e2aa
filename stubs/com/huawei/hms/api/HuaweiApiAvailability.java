// Stand-in for the HMS SDK's availability check: HMS Core counts as installed (status 0).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        // Always 0 here; the SDK checks the device.
        return 0;
    }
}
