/*
 * The five public builders each inflate one layout against the parent's context, then fill its
 * image and text slots from the NativeAd through three helpers. A missing image leaves the slot as
 * the layout draws it, while text is always set, so a null string blanks the field. The caller
 * attaches the returned view; HuaWeiAdSdkTest expects a call-to-action button reading the ad's
 * text.
 */
package com.example.huaweiads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Builds the view of a native ad for each creative type that HuaWeiAdSdk lists; each view is
 * inflated into the given parent without being attached to it.
 */
public class NativeViewFactory {

    // 单图
    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView) {
        View nativeView = inflate(R.layout.native_image_only, parentView);
        // The first image of the ad fills the media slot; an ad with no images keeps the layout's
        // own content there.
        setImage(nativeView, R.id.ad_media, image(nativeAd, 0));
        return nativeView;
    }

    // 视频 / 大图: media image, title, source and call to action
    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView) {
        View nativeView = inflate(R.layout.native_medium, parentView);
        setImage(nativeView, R.id.ad_media, image(nativeAd, 0));
        setText(nativeView, R.id.ad_title, nativeAd.getTitle());
        setText(nativeView, R.id.ad_source, nativeAd.getAdSource());
        setText(nativeView, R.id.ad_call_to_action, nativeAd.getCallToAction());
        return nativeView;
    }

    // 图标 | 一行文
    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView) {
        View nativeView = inflate(R.layout.native_small_image, parentView);
        // The icon, not the image list, is used here; a null icon is skipped by setImage.
        setImage(nativeView, R.id.ad_icon, nativeAd.getIcon());
        setText(nativeView, R.id.ad_title, nativeAd.getTitle());
        return nativeView;
    }

    // 三图
    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView) {
        View nativeView = inflate(R.layout.native_three_images, parentView);
        setText(nativeView, R.id.ad_title, nativeAd.getTitle());
        // Images 0 to 2 go to the three slots in order; with only two images, image(nativeAd, 2)
        // gives null and the third slot keeps the layout's drawable.
        setImage(nativeView, R.id.ad_image_1, image(nativeAd, 0));
        setImage(nativeView, R.id.ad_image_2, image(nativeAd, 1));
        setImage(nativeView, R.id.ad_image_3, image(nativeAd, 2));
        return nativeView;
    }

    // 应用下载
    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView) {
        View nativeView = inflate(R.layout.native_app_download, parentView);
        setImage(nativeView, R.id.ad_icon, nativeAd.getIcon());
        setText(nativeView, R.id.ad_title, nativeAd.getTitle());
        setText(nativeView, R.id.ad_call_to_action, nativeAd.getCallToAction());
        return nativeView;
    }

    private static View inflate(int layout, ViewGroup parentView) {
        // attachToRoot false keeps the view out of parentView while still letting the parent build
        // its layout params; the caller adds it later.
        return LayoutInflater.from(parentView.getContext()).inflate(layout, parentView, false);
    }

    private static Image image(NativeAd nativeAd, int index) {
        List<Image> images = nativeAd.getImages();
        // Gives null rather than throwing when the list is null or too short: index 2 of a
        // two-image list gives null.
        return images != null && images.size() > index ? images.get(index) : null;
    }

    private static void setImage(View nativeView, int id, Image image) {
        // Skipping null keeps the layout's drawable; the id must name an ImageView in the inflated
        // layout, else the cast or call fails.
        if (image != null) {
            ((ImageView) nativeView.findViewById(id)).setImageDrawable(image.getDrawable());
        }
    }

    /**
     * No null check: TextView shows a null text as empty.
     */
    private static void setText(View nativeView, int id, String text) {
        ((TextView) nativeView.findViewById(id)).setText(text);
    }
}
