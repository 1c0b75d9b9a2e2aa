/*
 * Starts MainActivity with both SDK singletons cleared and nobody signed in, then checks that
 * onCreate left an overlay FrameLayout on top of the content and started sign-in for result with
 * request code 8888.
 */
package com.example.huaweiads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLaysOverlayAndStartsSignIn() throws Exception {
        Singletons.reset(HuaWeiAdSdk.class, "instance");
        Singletons.reset(HuaWeiAccountUtil.class, "huaWeiAccountUtil");
        AccountAuthManager.signIn(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets answers posted to the main Looper during onCreate run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof FrameLayout);
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
