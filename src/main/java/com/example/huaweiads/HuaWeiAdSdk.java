/*
 * Wraps the ads SDK behind one lazily created singleton that shows banner, interstitial, native
 * and rewarded ads over a host activity. The SDK is initialised from the Application through
 * onApplication. Then initOnActivity stores the slot IDs in static fields, swaps in test IDs for
 * empty ones when isTest is set, adds a full-screen overlay FrameLayout to the activity, and
 * preloads a rewarded ad. The show methods read those IDs and the stored activity, so
 * initOnActivity must run first. Banner and native views go inside the shared overlay, while the
 * rewarded ad reloads itself after close or reward and reports outcomes through an HwAdListener.
 */
package com.example.huaweiads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class HuaWeiAdSdk {

    private String TAG = "HuaWeiAdSdk";
    /**
     * Overlay created by initAdViewRoot; banner and native views are added as its children, so it
     * must exist before either is shown.
     */
    private FrameLayout hw_ad_view_root;
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static HuaWeiAdSdk instance;
    private Activity mActivity;

    /**
     * Slot IDs are static and keep their values until initOnActivity runs again; an empty string
     * means the slot is not configured and its show method does nothing.
     */
    private static String bannerId = "";
    private static String chapingImgId = "";
    private static String chapingVideoId = "";
    private static String rewardVideoId = "";
    private static String nativeAdId = "";

    /**
     * Created on the first loadRewardAd call; the same object is reused for every later load.
     */
    private RewardAd rewardedAd;
    /**
     * Native ad currently on screen; it is destroyed when a newer one replaces it and in
     * ad_onDestroy.
     */
    private NativeAd globalNativeAd;
    private InterstitialAd interstitialAd;
    /**
     * Non-null while a banner is attached to the overlay; closeBannerAd nulls it on the UI thread.
     */
    private BannerView bannerView ;

    private HuaWeiAdSdk() {
        bannerView = null;
    }

    public static HuaWeiAdSdk getInstance() {
        if (instance == null) {
            instance = new HuaWeiAdSdk();
        }
        return instance;
    }

    //  预加载SDK
    public void onApplication(Application application) {
        // Initialises the ads SDK with the application, ahead of any ad request.
        HwAds.init(application);
    }

    // 初始化ID
    public void initOnActivity(Activity activity, String banner_id, String chapingImg_id, String chapingVideo_id, String rewardVideo_id, String native_id, boolean isTest) {
        // IDs are stored as given first, and the test branch below only overwrites those still
        // empty, so a real ID is kept even in test mode.
        bannerId = banner_id;
        chapingImgId = chapingImg_id;
        chapingVideoId = chapingVideo_id;
        rewardVideoId = rewardVideo_id;
        nativeAdId = native_id;
        mActivity = activity;

        if (isTest) {
            if (TextUtils.isEmpty(banner_id)) {
                bannerId = "testw6vs28auh3";
            }
            if (TextUtils.isEmpty(chapingVideoId)) {
                chapingVideoId = "testb4znbuh3n2";
            }
            if (TextUtils.isEmpty(chapingImgId)) {
                chapingImgId = "teste9ih9j0rc3";
            }
            if (TextUtils.isEmpty(rewardVideoId)) {
                rewardVideoId = "testx9dtjwj8hp";
            }
            if (TextUtils.isEmpty(nativeAdId)) {
                nativeAdId = "testu7m3hc4gvm";
            }
        }
        // The overlay is built here, so each call to initOnActivity adds a new overlay to the
        // activity's content.
        initAdViewRoot();
        // Preloads a rewarded ad so rewardAdShow can show it at once; with rewardVideo_id empty
        // and isTest false nothing loads and rewardAdShow reports showFailed.
        if (!TextUtils.isEmpty(rewardVideoId)) {
            loadRewardAd();
        }
    }

    // 全屏广告View
    private void initAdViewRoot() {
        // MATCH_PARENT with centre gravity makes the overlay cover the whole content area, and
        // addContentView layers it above the activity's existing views.
        hw_ad_view_root = new FrameLayout(mActivity);
        hw_ad_view_root.bringToFront();
        FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame_params.gravity = Gravity.CENTER;
        mActivity.addContentView(hw_ad_view_root, frame_params);
    }

   //原生
    public void showNativeAd() {
        // Without an ID no request is sent and nothing is shown.
        if (TextUtils.isEmpty(nativeAdId)) {
            Log.e(TAG, "nativeAdId  is empty:" );
            return;
        }
        NativeAdLoader.Builder ad_builder = new NativeAdLoader.Builder(mActivity, nativeAdId);

        // Loading is asynchronous; the view is built only when this loaded callback fires.
        ad_builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.w(TAG, "nativeAd  load finish");
                view_showNativeAd(nativeAd);

            }
        })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TAG, "nativeAd  load error:" + errorCode);

                    }
                });
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();

        // Combines the muted-video setting with multi-image requests for this loader.
        NativeAdConfiguration nativeAdConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();

        NativeAdLoader nativeAdLoader = ad_builder.setNativeAdOptions(nativeAdConfiguration).build();
        // Each call sends a new request, and its result replaces whatever native ad is on screen.
        nativeAdLoader.loadAd(new AdParam.Builder().build());

    }

    /**
     * Destroying the previous ad before storing the new one keeps at most one native ad alive.
     */
    private void view_showNativeAd(NativeAd nativeAd) {
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
        globalNativeAd = nativeAd;
        // Create a native ad view.
        final View nativeView = createNativeView(nativeAd, hw_ad_view_root);
        // A creative type with no case in createNativeView yields null; the new ad stays in
        // globalNativeAd but no view is added.
        if (nativeView == null) {
            return;
        }
        // Fixed width of 1080 pixels, centred in the overlay, with height taken from the content.
        FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT);
        frame_params.gravity = Gravity.CENTER;
        nativeView.setLayoutParams(frame_params);

        // Register a dislike listener.
        globalNativeAd.setDislikeAdListener(
                new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                        // Removes only this ad's view, so a view added later is left alone.
                        hw_ad_view_root.removeView(nativeView);
                    }
                });
        // removeAllViews clears every child of the overlay, including a banner if one is attached.
        hw_ad_view_root.removeAllViews();
        hw_ad_view_root.addView(nativeView);
    }

    /**
     * Create a native ad view.
     * 图片广告，视频广告，图文广告,三图广告,应用下载类广告
     */
    private View createNativeView(NativeAd nativeAd, ViewGroup rootview) {
        // Stays null for any creative type the switch does not list.
        View nativeView = null;
        // Obtain the ad type of this NativeAd instance by getCreativeType.
        int creativeType = nativeAd.getCreativeType();
        Log.i(TAG,"Native ad createType is " + creativeType );
        System.out.println("------------Native ad createType is"  + creativeType);
        // Each layout is reached by two type codes, paired as the case comments show.
        switch (creativeType) {
            case 102: //单图
            case 2: { //单图
                nativeView = NativeViewFactory.createImageOnlyAdView(nativeAd, rootview);
                break;
            }
            case 3: //视频
            case 6: { //视频
                // Obtain an ad view with the medium template.
                nativeView = NativeViewFactory.createMediumAdView(nativeAd, rootview);
                break;
            }
            case 107: //图标 | 一行文
            case 7: { //图标 | 一行文
                nativeView = NativeViewFactory.createSmallImageAdView(nativeAd, rootview);
                break;
            }
            case 108: //三图广告
            case 8: { //三图广告
                nativeView = NativeViewFactory.createThreeImagesAdView(nativeAd, rootview);
                break;
            }
            case 103://直接应用下载
            case 106://应用下载
            {
                nativeView = NativeViewFactory.createAppDownloadButtonAdView(nativeAd, rootview);
                break;
            }

        }
        return nativeView;
    }


    //激励视频广告
    private void loadRewardAd() {
        // Runs both at init and after each close or reward, so this check guards every reload.
        if (TextUtils.isEmpty(rewardVideoId)) {
            Log.e(TAG, "rewardVideoId  is empty:" );
            return;
        }

        if (rewardedAd == null) {
            rewardedAd = new RewardAd(mActivity, rewardVideoId);
        }

        // Success is not recorded here; rewardAdShow relies on isLoaded instead.
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onRewardAdFailedToLoad:" + errorCode);
            }
        };
        // The load is asynchronous, so a show right after this call can find isLoaded false and
        // report showFailed.
        rewardedAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    /**
     * Holds the caller's listener for the current show; each rewardAdShow overwrites it, so
     * callbacks from an earlier show reach the latest listener.
     */
    private HwAdListener m_rewardVideo_adListener;

    public void rewardAdShow(HwAdListener videoAdListener) {
        m_rewardVideo_adListener = videoAdListener;

        // Only a fully loaded ad is shown; otherwise the caller gets showFailed right away.
        if (rewardedAd != null && rewardedAd.isLoaded()) {

            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e(TAG, "onRewardAdFailedToShow:" + errorCode);
                    m_rewardVideo_adListener.showFailed();
                }

                @Override
                public void onRewardAdClosed() {
                    // Close and reward both start a reload, so earning the reward and then closing
                    // calls loadRewardAd twice on the same RewardAd.
                    m_rewardVideo_adListener.close();
                    loadRewardAd();
                }

                @Override
                public void onRewarded(Reward reward) {
                    // showSuccess is sent when the reward is granted, separately from close.
                    m_rewardVideo_adListener.showSuccess();
                    loadRewardAd();
                }
            };
            rewardedAd.show(mActivity, rewardAdStatusListener);
        } else {
            Log.e(TAG, "Reward video Ad not load");
            m_rewardVideo_adListener.showFailed();
        }
    }

    //全屏广告
    public void showInterstitialAd() {
        // The image slot wins; the video slot is used only when the image ID is empty, and a new
        // InterstitialAd is created on every call.
        if (!TextUtils.isEmpty(chapingImgId)) {
            interstitialAd = new InterstitialAd(mActivity);
            interstitialAd.setAdId(chapingImgId);
        } else if (!TextUtils.isEmpty(chapingVideoId)) {
            interstitialAd = new InterstitialAd(mActivity);
            interstitialAd.setAdId(chapingVideoId);
        }else{
            Log.e(TAG, "InterstitialAd  not find id");
        }

        // When neither ID is set, an interstitial left from an earlier call, if any, is loaded
        // again.
        if (interstitialAd != null) {
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown as soon as it loads, so one call both requests and displays
                    // it.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show(mActivity);
                    }else{
                        Log.e(TAG, "InterstitialAd  not load");
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.d(TAG, "Ad load failed with error code: " + errorCode);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d(TAG, "onAdClosed");
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "onAdClicked");
                    super.onAdClicked();
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "onAdOpened");
                    super.onAdOpened();
                }
            };

            interstitialAd.setAdListener(adListener);
            AdParam adParam = new AdParam.Builder().build();
            interstitialAd.loadAd(adParam);
        }

    }


    public void showBannerAd() {
        if (TextUtils.isEmpty(bannerId)) {
            Log.e(TAG, "bannerId  is empty" );
            return;
        }

        // A call while a banner exists removes it and returns without loading a new one, so
        // alternating calls toggle the banner.
        if (bannerView != null) {
            Log.e(TAG, "bannerView is not empty" );
            closeBannerAd();
            return;
        }
        // View creation runs on the UI thread, so bannerView is assigned inside this runnable, not
        // before showBannerAd returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "bannerId  load  :" + bannerId );
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.e(TAG,  "Banner  load with error code " + errorCode);
                        // A failed load removes the banner so a later showBannerAd can start
                        // fresh.
                        closeBannerAd();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLeave() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                };
                // Obtain BannerView.
        bannerView = new BannerView(mActivity);
        bannerView.bringToFront();
                // Bottom-centred, 1080 pixels wide, with height taken from the content.
                FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT);
                frame_params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerView.setLayoutParams(frame_params);

                bannerView.setAdId(bannerId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        hw_ad_view_root.addView(bannerView);
        // Set the ad listener for the BannerView.
        bannerView.setAdListener(adListener);

        // Set the refresh interval to 30 seconds.
        bannerView.setBannerRefresh(30);

        // Create an ad request to load an ad.
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
            }
        });
    }

    public void closeBannerAd(){
        // Posted to the UI thread like showBannerAd, so the removal runs after a show runnable
        // queued before it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerView != null) {
                    Log.d(TAG,"clean bannerView ");
                    hw_ad_view_root.removeView(bannerView);
                    // The view is destroyed, and clearing the field lets showBannerAd create a new
                    // banner.
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
    }

    /**
     * Only the native ad is destroyed here; the banner, interstitial and rewarded objects are left
     * as they are.
     */
    public void ad_onDestroy() {

        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
    }
}
