// Stand-in for the ad SDK's interstitial ad: a shown ad is opened, then closed.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private String adId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        HwAds.post(() -> {
            loaded = HwAds.canLoad(adId);
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailed(HwAds.ERROR_CODE);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closed follows opened at once here; the HMS SDK calls onAdClosed when the user closes
        // the ad.
        HwAds.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
