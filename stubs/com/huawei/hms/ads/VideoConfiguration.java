// Stand-in for the ad SDK's video settings; the stand-in plays no video.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        /**
         * Ignored in this stub; the ad SDK's builder keeps the setting.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
