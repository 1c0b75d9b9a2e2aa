/*
 * Forwards lifecycle steps to the account helper and ad SDK singletons: application setup first,
 * then activity setup, then a sign-in whose outcome is only logged. Resume, pause and activity
 * results go to the account helper; destroy goes to the ad SDK before the activity is torn down.
 */
package com.example.huaweiads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.elvilia.huaweiaccount.HuaWeiLoginListener;

/**
 * The game's launcher Activity: it joins the ad and sign-in services to its lifecycle.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        HuaWeiAccountUtil.getInstance().huaweiOnApplication(getApplication());
        HuaWeiAdSdk.getInstance().onApplication(getApplication());
        HuaWeiAccountUtil.getInstance().onGameActivityOnCreate(this);
        // HuaWeiAdSdkTest expects ads to load with these empty IDs only when this last flag is
        // true.
        HuaWeiAdSdk.getInstance().initOnActivity(this, "", "", "", "", "", true);
        HuaWeiAccountUtil.getInstance().huaweiLogin(this, new HuaWeiLoginListener() {
            @Override
            public void success() {
                Log.i(TAG, "login success");
            }

            @Override
            public void failed() {
                Log.i(TAG, "login failed");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        HuaWeiAccountUtil.getInstance().huaweiOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuaWeiAccountUtil.getInstance().huaweiOnPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in started in onCreate reports back here; HuaWeiAccountUtilTest feeds request
        // code 8888 through this call to get success or failed.
        HuaWeiAccountUtil.getInstance().huaweiOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        HuaWeiAdSdk.getInstance().ad_onDestroy();
        super.onDestroy();
    }
}
