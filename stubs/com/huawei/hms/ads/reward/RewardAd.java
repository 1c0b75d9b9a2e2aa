// Stand-in for the ad SDK's reward ad: a shown ad is opened, rewarded and closed, and is then no
// longer loaded.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        HwAds.post(() -> {
            loaded = HwAds.canLoad(adId);
            if (loaded) {
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(HwAds.ERROR_CODE);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing, unlike the SDK's full-screen ad: it at once reports opened, rewarded, then
     * closed.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        boolean shown = loaded;
        loaded = false;
        HwAds.post(() -> {
            if (!shown) {
                listener.onRewardAdFailedToShow(HwAds.ERROR_CODE);
                return;
            }
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
