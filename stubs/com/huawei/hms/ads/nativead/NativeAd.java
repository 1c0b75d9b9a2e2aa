// Stand-in for the ad SDK's native ad: a title, an ad source, a call-to-action text, solid-colour
// placeholder images, and the creative type that a test chose.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;

import java.util.Arrays;
import java.util.List;

public class NativeAd {
    private static int testCreativeType = 2;

    private final String adId;
    /**
     * The creative type is fixed from the test setting when the ad is made, unlike the SDK, where
     * it comes with the served ad.
     */
    private final int creativeType = testCreativeType;
    private DislikeAdListener dislikeAdListener;

    NativeAd(String adId) {
        this.adId = adId;
    }

    /** Stand-in only: the creative type of the ads loaded from now on (2, image only, by default). */
    public static void setTestCreativeType(int creativeType) {
        testCreativeType = creativeType;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        return "Ad " + adId;
    }

    public String getAdSource() {
        return "Stand-in ad network";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image(0xFF43A047);
    }

    public List<Image> getImages() {
        return Arrays.asList(new Image(0xFFE53935), new Image(0xFFFB8C00), new Image(0xFF8E24AA));
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    /** Acts out a user's dislike of this ad. */
    public void dislikeAd() {
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        dislikeAdListener = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
