/*
 * Checks HuaWeiAdSdk against the HMS ads stubs, which answer on the main Looper, so each show is
 * followed by idle(). setUp rebuilds the singleton, fixes the native creative type and calls
 * initOnActivity, which is expected to add a FrameLayout overlay as the content view's last child;
 * ads are looked for there. With isTest true, loads are expected to succeed although every ID
 * passed is empty.
 */
package com.example.huaweiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiAdSdkTest {
    private Activity activity;
    private HuaWeiAdSdk sdk;
    private FrameLayout overlay;
    private final List<String> rewardEvents = new ArrayList<>();
    private final HwAdListener rewardListener = new HwAdListener() {
        @Override
        public void showSuccess() {
            rewardEvents.add("showSuccess");
        }

        @Override
        public void showFailed() {
            rewardEvents.add("showFailed");
        }

        @Override
        public void close() {
            rewardEvents.add("close");
        }
    };

    @Before
    public void setUp() throws Exception {
        Singletons.reset(HuaWeiAdSdk.class, "instance");
        // Fixes the creative type the NativeAd stub reports before any ad loads; tests needing
        // another type set it again.
        NativeAd.setTestCreativeType(2);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = HuaWeiAdSdk.getInstance();
        sdk.onApplication(activity.getApplication());
        initOnActivity(true);
    }

    private void initOnActivity(boolean isTest) {
        sdk.initOnActivity(activity, "", "", "", "", "", isTest);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Taken right after initOnActivity, the last child of android.R.id.content is the overlay
        // it added.
        overlay = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        // Runs the loads posted during init, so tests start with ads already answered.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsAtTheBottomAndSecondCallRemovesIt() {
        sdk.showBannerAd();
        idle();
        // The first call adds one BannerView holding one loaded box; the second call removes it.
        assertEquals(1, overlay.getChildCount());
        BannerView banner = (BannerView) overlay.getChildAt(0);
        assertEquals(1, banner.getChildCount());

        sdk.showBannerAd();
        idle();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void nativeAdShowsItsViewAndDislikeRemovesIt() throws Exception {
        // Type 106 is expected to give a view with a call-to-action button reading "Open".
        NativeAd.setTestCreativeType(106);
        sdk.showNativeAd();
        idle();
        assertEquals(1, overlay.getChildCount());
        Button callToAction = overlay.getChildAt(0).findViewById(R.id.ad_call_to_action);
        assertEquals("Open", callToAction.getText().toString());

        ((NativeAd) Singletons.read(sdk, "globalNativeAd")).dislikeAd();
        // dislikeAd on the ad kept in globalNativeAd must remove the view at once, with no idle.
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void nativeAdOfUnlistedTypeAddsNothing() {
        // A creative type without a view builder adds nothing to the overlay.
        NativeAd.setTestCreativeType(1);
        sdk.showNativeAd();
        idle();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void preloadedRewardAdGivesSuccessThenClose() {
        sdk.rewardAdShow(rewardListener);
        idle();
        assertEquals(List.of("showSuccess", "close"), rewardEvents);
    }

    @Test
    public void rewardAdWithNothingLoadedFails() throws Exception {
        // Rebuilt with isTest false, the empty IDs give no reward ad, and failure is reported
        // inside rewardAdShow with no idle.
        Singletons.reset(HuaWeiAdSdk.class, "instance");
        sdk = HuaWeiAdSdk.getInstance();
        initOnActivity(false);
        sdk.rewardAdShow(rewardListener);
        assertEquals(List.of("showFailed"), rewardEvents);
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        sdk.showInterstitialAd();
        idle();
        List<String> logs = new ArrayList<>();
        // The interstitial is checked only through log lines: onAdOpened and onAdClosed under the
        // HuaWeiAdSdk tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HuaWeiAdSdk")) {
            logs.add(item.msg);
        }
        assertTrue(logs.containsAll(List.of("onAdOpened", "onAdClosed")));
    }
}
