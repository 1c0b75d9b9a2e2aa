/*
 * Wraps the game SDK in a singleton that runs a chain: initialize through JosApps, try silent
 * sign-in, fall back to the interactive sign-in activity (request code 8888), then fetch the
 * current player and store openid before reporting to the HuaWeiLoginListener. The flags initEnd,
 * initing and dialogShowing are shared across calls, so init runs once, a second concurrent init
 * is dropped, and failure dialogs don't stack. The host must call huaweiOnApplication from
 * Application creation, forward onActivityResult to huaweiOnActivityResult so the interactive path
 * can finish, and call huaweiOnResume/huaweiOnPause to show and hide the floating buoy once init
 * has succeeded. realName separately asks the SDK for player extra info and reduces it to one
 * boolean.
 */
package com.elvilia.huaweiaccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

import org.json.JSONException;

public class HuaWeiAccountUtil {
    /**
     * Created lazily on the first getInstance call and shared for the life of the process.
     */
    private static HuaWeiAccountUtil huaWeiAccountUtil;

    /**
     * The last Activity passed to huaweiOnResume or huaweiOnPause; onExit finishes it, and
     * getCurrentPlayer uses it to re-run init.
     */
    private Activity mActivity;
    /**
     * Limits the app update check to one run per process, however often initHuaWei is called.
     */
    private boolean checkUpdated = false;

    /**
     * Replaced on each huaweiLogin call; the later async steps, including huaweiOnActivityResult,
     * report through whichever listener was set last.
     */
    private HuaWeiLoginListener loginListener;
    /**
     * Once true, initHuaWei skips SDK init and calls back at once; only getCurrentPlayer resets
     * it, on status 7400 or 7018.
     */
    private boolean initEnd = false;//是否初始化成功了


    private Activity initingActivity;
    private InitCallback initingCallback;

    /**
     * Stays true after an init failure until a dialog button clears it, so calls made while the
     * dialog is up are dropped.
     */
    private boolean initing = false;//是否正在初始化中 避免多次弹出弹框

    /**
     * Keeps showDialog to one dialog at a time; the buttons or cancel reset it.
     */
    private boolean dialogShowing = false;

    /**
     * Holds the player's openId, or the playerId when openId is empty, after getCurrentPlayer
     * succeeds.
     */
    String openid = "";

    public static HuaWeiAccountUtil getInstance() {
        if (huaWeiAccountUtil == null) {
            huaWeiAccountUtil = new HuaWeiAccountUtil();
        }
        return huaWeiAccountUtil;
    }

    private HuaWeiAccountUtil() {

    }

    /**
     * Returns true only when the availability check returns 0; any other result counts as
     * unavailable.
     */
    public boolean isInstallHms(Context activity) {
        //调用isHuaweiMobileServicesAvailable()方法，来检测华为终端的HMS Core（APK）是否可用
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity)
                != 0) {
            //未安装或者华为移动服务的apk不可用


            return false;
        } else {
            return true;
        }
    }

    public void onGameActivityOnCreate(Activity activity) {
        // Set resource context
        ResourceLoaderUtil.setmContext(activity);
    }

    //放在 Application OnCreate 中
    public void huaweiOnApplication(Application application) {
        HuaweiMobileServicesUtil.setApplication(application);
    }

    /**
     * 华为登陆 封装了 华为的初始化
     *
     * @param appActivity
     */
    public void huaweiLogin(final Activity appActivity, HuaWeiLoginListener listener) {
        // Stored before init starts, so the sign-in result and player lookup, which finish later,
        // can report back.
        loginListener = listener;
        initHuaWei(appActivity, new InitCallback() {
            @Override
            public void initSuccess() {
                login(appActivity);
            }

            @Override
            public void initFailed() {
                listener.failed();
            }
        });


    }

    /**
     * 进行华为的初始化
     *
     * @param activity
     * @param initCallback
     */
    public void initHuaWei(final Activity activity, final InitCallback initCallback) {
        // The flag checks and dialogs run on the UI thread, but checkUpdate below runs at once on
        // the caller's thread and does not wait for init.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A repeat huaweiLogin after a successful init goes straight to login without
                // touching the SDK.
                if (initEnd) {//如果已经初始化成功了
                    initCallback.initSuccess();
                    return;
                }

                // A second call while init is still running only logs; its callback is never
                // invoked.
                if (initing) {
                    Log.e("HuaWeiAccount", "\u6b63\u5728\u521d\u59cb\u5316");
                    return;
                } else {
                    initing = true;
                }

                initingActivity = activity;
                initingCallback = initCallback;


                // Set resource context
                ResourceLoaderUtil.setmContext(activity);
                //This is the health tip callback;
                AntiAddictionCallback callback = new AntiAddictionCallback() {

                    @Override
                    public void onExit() {

                        initing = false;
                        // With the user agreement, the game calls SDK:exit method to exit, and this callback method is called
                        // Perform Game cleanup after onExit
                        Log.e("HuaWeiAccount", "onExit");

                        if (mActivity != null) {
                            mActivity.finish();
                        }
                        // Finishes the last recorded Activity, then ends the process.
                        System.exit(1);
                    }
                };
                //This is a game entry
                JosApps.getJosAppsClient(activity).init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, callback))
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                //initialization succeeded
                                initing = false;
                                Log.e("HuaWeiAccount", "onSuccess");
                                // Set before huaweiOnResume is called, because that method shows
                                // the buoy only when initEnd is true.
                                initEnd = true;

                                if (initCallback != null) {
                                    initCallback.initSuccess();
                                }
                                huaweiOnResume(activity);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                showLog("onFailure:" + exception.getMessage());

                                if (exception instanceof ApiException) {
                                    int rstCode = ((ApiException) exception).getStatusCode();

                                    // Every branch ends in showDialog; statuses 7400 and 7401 get
                                    // one message, and any other status, or a failure that is not
                                    // an ApiException, gets a second shared message.
                                    if (rstCode == 7401
                                            || rstCode == 7400) {
                                        showLog("has reject the protocol");
                                        showDialog(activity, "\u60a8\u9700\u8981\u540c\u610f\u9690\u79c1\u534f\u8bae\u624d\u53ef\u8fdb\u884c\u6e38\u620f", initCallback);
                                    } else if (rstCode == -10) {
                                        showDialog(activity, "\u60a8\u9700\u8981\u5b89\u88c5\u6216\u8005\u66f4\u65b0HMS\u670d\u52a1\u624d\u53ef\u7ee7\u7eed\u6e38\u620f", initCallback);
                                    } else if (rstCode == 1212) {
                                        showDialog(activity, "\u60a8\u9700\u8981\u5b89\u88c5\u6216\u8005\u66f4\u65b0HMS\u670d\u52a1\u624d\u53ef\u7ee7\u7eed\u6e38\u620f", initCallback);
                                    } else if (rstCode == 907135003) {
                                        showLog("onFailure: rywwwwwwww\u9519\u8bef \u4e86");
                                        showDialog(activity, "\u60a8\u9700\u8981\u5b89\u88c5\u6216\u8005\u66f4\u65b0HMS\u670d\u52a1\u624d\u53ef\u7ee7\u7eed\u6e38\u620f", initCallback);


                                    } else {
                                        showDialog(activity, "\u60a8\u9700\u8981\u5b89\u88c5\u6216\u8005\u66f4\u65b0HMS\u670d\u52a1\u624d\u53ef\u7ee7\u7eed\u6e38\u620f", initCallback);
                                    }
                                } else {
                                    showDialog(activity, "\u60a8\u9700\u8981\u5b89\u88c5\u6216\u8005\u66f4\u65b0HMS\u670d\u52a1\u624d\u53ef\u7ee7\u7eed\u6e38\u620f", initCallback);
                                }
                            }
                        });
            }
        });
        // Called on every initHuaWei, but checkUpdated lets the update check run only once.
        checkUpdate(activity);

    }




    /**
     * 统一弹窗 等待用户操作 退出还是继续
     *
     * @param activity
     */


    private void showDialog(final Activity activity, String tip, final InitCallback initCallback) {
        if (dialogShowing) {
            showLog("\u5df2\u7ecf \u5728\u663e\u793a\u4e86");
            return;
        }
        dialogShowing = true;

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("\u63d0\u793a");
        dialog.setMessage(tip);
        dialog.setCancelable(false);
        dialog.setPositiveButton("\u7ee7\u7eed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // initing must be cleared before the retry, or initHuaWei would stop at its
                // in-progress check.
                initing = false;
                dialogShowing = false;
                initHuaWei(activity, initCallback);
            }
        });
        dialog.setNegativeButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initing = false;
                dialogShowing = false;
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                System.exit(1);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.show();
    }

    /**
     * 获取华为帐号登陆的参数
     *
     * @return
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 华为帐号登陆 如果成功就 可以获取玩家ID等信息了
     *
     * @param appActivity
     */
    private void login(final Activity appActivity) {
        // Tries silent sign-in first; on an ApiException it starts the interactive sign-in with
        // request code 8888, whose result must be forwarded to huaweiOnActivityResult. Any other
        // failure type notifies no listener.
        AccountAuthManager.getService(appActivity, getHuaweiIdParams()).silentSignIn()
                .addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        showLog("signIn success");
                        showLog("display:" + authAccount.getDisplayName());
                        SignInCenter.get().updateAuthAccount(authAccount);
                        // The login listener hears of success only after the player lookup
                        // succeeds, not at sign-in.
                        getCurrentPlayer(appActivity);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            showLog("signIn failed:" + apiException.getStatusCode());
                            showLog("start getSignInIntent");
                            Intent signInIntent = AccountAuthManager.getService(appActivity, getHuaweiIdParams()).getSignInIntent();
                            appActivity.startActivityForResult(signInIntent, 8888);
                        }
                    }
                });
    }


    /**
     * 检测华为游戏的更新
     *
     * @param activity
     */

    private void checkUpdate(final Activity activity) {
        if (checkUpdated) return;
        checkUpdated = true;
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // 666 is the default used when the extra is missing, so it shows up in the log
                    // line below.
                    int status = intent.getIntExtra("status", 666);
                    int rtnCode = intent.getIntExtra("failcause", 666);
                    String rtnMessage = intent.getStringExtra("failreason");

                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The update dialog opens only when the intent carries an ApkUpgradeInfo;
                    // otherwise the status is just logged.
                    if (info instanceof ApkUpgradeInfo) {
                        showLog("There is a new update");
                        // Set a nonsilent update.
                        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
                    }
                    showLog("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }

    /* ---------- 以下为游戏角标的接口  ----- ↓ ------- ↓ -------- ↓ ------------- */
    public void huaweiOnResume(Activity activity) {
        // Records the activity even when the buoy can't be shown yet, so onExit and the re-init in
        // getCurrentPlayer have an activity to use.
        mActivity = activity;
        // Before init succeeds this does nothing; the init success path calls it once the flag is
        // set.
        if (initEnd && isInstallHms(activity)) { // checking Game Buoy is available
            BuoyClient buoyClient = Games.getBuoyClient(activity);
            if (buoyClient != null) {
                //调用显示角标接口
                Log.e("huaweiutil", "\u663e\u793afloatwindow");
                buoyClient.showFloatWindow();
            }
        }
    }

    public void huaweiOnPause(Activity activity) {
        mActivity = activity;
        if (initEnd && isInstallHms(activity)) {
            // checking Game Buoy is available
            BuoyClient buoyClient = Games.getBuoyClient(activity);
            if (buoyClient != null) {
                //调用隐藏角标接口
                buoyClient.hideFloatWindow();
            }
        }
    }

    /**
     * Handles only request code 8888. A null intent, an empty result string, a non-zero status or
     * a JSON parse error each report failed; status 0 goes on to the player lookup.
     */
    public void huaweiOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e("HuaWeiAccountUtil", "huaweiOnActivityResult  " + requestCode + "....resultCode:" + resultCode);
        switch (requestCode) {
            case 8888:

                if (data == null) {
                    Log.e("HuaWeiAccountUtil", "signIn inetnt is null");
                    if (loginListener != null) loginListener.failed();
                    return;
                }
                String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
                if (TextUtils.isEmpty(jsonSignInResult)) {
                    Log.e("HuaWeiAccountUtil", "SignIn result is empty");
                    if (loginListener != null) loginListener.failed();
                    return;
                }
                try {
                    AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
                    // Status code 0 means success; any other value is a failure.
                    if (0 == signInResult.getStatus().getStatusCode()) {
                        Log.e("HuaWeiAccountUtil", "Sign in success.");
                        Log.e("HuaWeiAccountUtil", "Sign in result: " + signInResult.getStatus().getStatusCode());
                        SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                        getCurrentPlayer(activity);

                    } else {
                        Log.e("HuaWeiAccountUtil", "Sign in failed: " + signInResult.getStatus().getStatusCode());
                        if (loginListener != null) loginListener.failed();
                    }
                } catch (JSONException e) {
                    Log.e("HuaWeiAccountUtil", "Failed to convert json from signInResult.");
                    if (loginListener != null) loginListener.failed();
                }
                break;

            default:
                Log.e("HuaWeiAccountUtil", "huaweiOnActivityResult:." + requestCode);
        }
    }


    /**
     * 实名制检查
     *
     * @param activity
     */
    public void realName(final Activity activity, final RealNameListener realNameListener) {
        // Obtain the PlayersClient object.
        PlayersClient client = Games.getPlayersClient(activity);
        // This trial callback only logs the real-name state; the boolean handed to the caller
        // comes from the extra info task below.
        client.setGameTrialProcess(new GameTrialProcess() {
            @Override
            public void onTrialTimeout() {
            }

            @Override
            public void onCheckRealNameResult(boolean isRealName) {
                if (isRealName) {
                    showLog("\u5df2\u7ecf\u5b9e\u540d");
                } else {
                    showLog("\u6ca1\u6709\u5b9e\u540d");
                }
            }
        });
        // Obtain PlayerExtraInfo.
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(null);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo result) {
                if (result != null) {
                    showLog("IsRealName: " + result.getIsRealName() + ", IsAdult: " + result.getIsAdult() + ", PlayerId: "
                            + result.getPlayerId() + ", PlayerDuration: " + result.getPlayerDuration());
                    // An app can set their own real-name logic based on the values of isRealName and isAdult.
                    if (result.getIsAdult()) {
                        showLog("\u6210\u5e74\u4e86");
                        if (realNameListener != null) realNameListener.result(true);
                    } else {
                        showLog("The player is underage\u6ca1\u6210\u5e74");
                        if (realNameListener != null) realNameListener.result(false);
                    }
                } else {
                    showLog("Player extra info is empty.");
                    if (realNameListener != null) realNameListener.result(false);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    showLog(result);
                    int statusCode = apiException.getStatusCode();
                    // Status 7022 reports true at once, before the network-dependent checks.
                    if (statusCode == 7022) {
                        showLog("The player is an adult or has not been authenticated by real name");
                        if (realNameListener != null) realNameListener.result(true);
                        return;
                    }
                    // 7002 only passes while a network is available, 7006 always passes
                    if (statusCode == 7002 && NetworkUtil.getNetworkInfo(activity) != null || statusCode == 7006) {
                        showLog("Allow the player to enter the game without checking the remaining time");
                        if (realNameListener != null) realNameListener.result(true);
                        return;
                    }
                    // Any other ApiException status reports false, as does a failure that is not
                    // an ApiException.
                    if (realNameListener != null) realNameListener.result(false);
                } else {
                    if (realNameListener != null) realNameListener.result(false);
                }
            }
        });
    }

    private void showLog(String log) {
        Log.e("HuaWeiAccountUtil", log);
    }

    private void getCurrentPlayer(final Activity activity) {
        // The cast is needed because getGamePlayer is called on PlayersClientImpl rather than on
        // the PlayersClient type.
        Task<Player> task = ((PlayersClientImpl) Games.getPlayersClient(activity)).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.e("HuaWeiAccountUtil", "display:" + player.getDisplayName() + "\n" + "playerId:" + player.getPlayerId()
                        + "\n" + "playerLevel:" + player.getLevel() + "\n" + "timestamp:" + player.getSignTs() + "\n"
                        + "playerSign:" + player.getPlayerSign());

                // Use the openId if present, otherwise fall back to the playerId.
                String playerId = player.getPlayerId();
                if (TextUtils.isEmpty(player.getOpenId())) {
                    openid = playerId;
                } else {
                    openid = player.getOpenId();
                }
                // openid is set before success is reported, so the listener can read it straight
                // away.
                if (loginListener != null) {
                    loginListener.success();
                }
                Log.e("HuaWeiAccountUtil", "openId:" + player.getOpenId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("HuaWeiAccountUtil", " getCurrentPlayer Exception :" + e.getMessage());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    showLog(result);
                    // For status 7400 or 7018 the chain restarts from init; any other failure
                    // reports failed.
                    if ((7400 == apiException.getStatusCode()) ||

                            (7018 == apiException.getStatusCode())) {

                        // Both flags are cleared so the new initHuaWei call passes both of its
                        // guards and runs SDK init again.
                        initEnd = false;
                        initing = false;
                        // Init uses the last resumed activity in mActivity, while the retried
                        // login uses the activity passed to this method.
                        initHuaWei(mActivity, new InitCallback() {
                            @Override
                            public void initSuccess() {
                                login(activity);
                            }

                            @Override
                            public void initFailed() {
                                if (loginListener != null) loginListener.failed();
                            }
                        });
                        return;
                    }
                }
                if (loginListener != null) loginListener.failed();
            }
        });

    }

}
