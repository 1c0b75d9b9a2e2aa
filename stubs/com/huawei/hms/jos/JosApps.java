// Stand-in for the game service's apps and update clients: init succeeds and no update is offered
// unless a test says otherwise.
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {
    private static int initErrorCode;
    private static ApkUpgradeInfo offeredUpdate;

    /** Stand-in only: init fails with this code from now on; 0 lets it succeed. */
    public static void failInit(int errorCode) {
        initErrorCode = errorCode;
    }

    /** Stand-in only: the update that checkAppUpdate offers; null offers none. */
    public static void offerUpdate(ApkUpgradeInfo info) {
        offeredUpdate = info;
    }

    public static AppsClient getJosAppsClient(Activity activity) {
        return new AppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }

    public static class AppsClient {
        public Task<Void> init(AppParams appParams) {
            if (initErrorCode != 0) {
                return Task.forFailure(new ApiException(initErrorCode));
            }
            return Task.forResult(null);
        }
    }

    public static class AppUpdateClient {
        public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
            Intent intent = new Intent();
            intent.putExtra("status", offeredUpdate == null ? 0 : 1);
            if (offeredUpdate != null) {
                intent.putExtra("updatesdk_update_info", offeredUpdate);
            }
            new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
        }

        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            // Shows a plain dialog and ignores info and forceUpdate, unlike the SDK's update
            // dialog.
            new AlertDialog.Builder(context)
                    .setMessage("A new version is available.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
