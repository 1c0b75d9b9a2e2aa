// Stand-in for the ad SDK's banner view: a loaded banner draws as a plain solid box of its size.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The stand-in keeps the first banner: it does not refresh. */
    public void setBannerRefresh(long seconds) {
    }

    public void loadAd(AdParam adParam) {
        HwAds.post(() -> {
            if (!HwAds.canLoad(adId)) {
                // Every failed load reports the one fixed HwAds.ERROR_CODE here; the HMS ads SDK
                // passes a code naming the cause.
                adListener.onAdFailed(HwAds.ERROR_CODE);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View box = new View(getContext());
            box.setBackgroundColor(0xFF1E88E5);
            addView(box, new LayoutParams(Math.round(bannerAdSize.getWidth() * density),
                    Math.round(bannerAdSize.getHeight() * density)));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
