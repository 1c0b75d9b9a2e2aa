// Stand-in for the ad SDK's ad image: a solid-colour placeholder.
package com.huawei.hms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class Image {
    private final Drawable drawable;

    public Image(int color) {
        drawable = new ColorDrawable(color);
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
