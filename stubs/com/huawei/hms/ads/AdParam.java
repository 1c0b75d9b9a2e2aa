// Stand-in for the ad SDK's request parameters; the stand-in needs none.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
