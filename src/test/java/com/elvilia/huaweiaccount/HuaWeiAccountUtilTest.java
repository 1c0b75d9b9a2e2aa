/*
 * Exercises HuaWeiAccountUtil against HMS stubs whose static setters script each outcome: who is
 * signed in, what player and extra info the players client returns, and which init or fetch errors
 * occur. setUp clears every script and the singleton, so each test starts with nobody signed in.
 * The stubbed Task posts its listeners to the main Looper, so each call is followed by idle()
 * before events are checked. events keeps login and init callbacks in order, so a list comparison
 * also catches extra reports.
 */
package com.elvilia.huaweiaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.huaweiads.Singletons;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiAccountUtilTest {
    private Activity activity;
    private HuaWeiAccountUtil util;
    private final List<String> events = new ArrayList<>();
    private final HuaWeiLoginListener loginListener = new HuaWeiLoginListener() {
        @Override
        public void success() {
            events.add("success");
        }

        @Override
        public void failed() {
            events.add("failed");
        }
    };
    private final InitCallback initCallback = new InitCallback() {
        @Override
        public void initSuccess() {
            events.add("initSuccess");
        }

        @Override
        public void initFailed() {
            events.add("initFailed");
        }
    };

    @Before
    public void setUp() throws Exception {
        Singletons.reset(HuaWeiAccountUtil.class, "huaWeiAccountUtil");
        JosApps.failInit(0);
        JosApps.offerUpdate(null);
        AccountAuthManager.signIn(null);
        PlayersClientImpl.signIn(null, null);
        PlayersClientImpl.failExtraInfo(0);
        PlayersClientImpl.failGamePlayer(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util = HuaWeiAccountUtil.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scripts one signed-in player; the extra info's adult flag decides what realName reports.
     */
    private void signIn(String openId, boolean isAdult) {
        AuthAccount account = new AuthAccount("Player One");
        AccountAuthManager.signIn(account);
        PlayersClientImpl.signIn(new Player("Player One", "player-1", openId),
                new PlayerExtraInfo("player-1", true, isAdult));
    }

    @Test
    public void loginOfSignedInPlayerGivesSuccessAndOpenId() {
        signIn("open-1", true);
        util.huaweiLogin(activity, loginListener);
        idle();
        assertEquals(List.of("success"), events);
        assertEquals("open-1", util.openid);
        assertEquals("Player One", SignInCenter.get().getAuthAccount().getDisplayName());

        // With no open ID, util.openid is expected to fall back to the player ID, "player-1".
        signIn(null, true);
        util.huaweiLogin(activity, loginListener);
        idle();
        assertEquals("player-1", util.openid);
    }

    @Test
    public void playerFetchAskingForInitInitsAgainAndRetriesLogin() {
        signIn("open-1", true);
        // Although the player fetch fails with 7018, the test expects exactly one success.
        PlayersClientImpl.failGamePlayer(7018);
        util.huaweiLogin(activity, loginListener);
        idle();
        assertEquals(List.of("success"), events);
    }

    @Test
    public void loginWithNobodySignedInStartsSignInAndReadsItsResult() {
        util.huaweiLogin(activity, loginListener);
        idle();
        // With nobody signed in, login is expected to start an activity for result with request
        // code 8888.
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A sign-in result with status code 0 and an account, passed in the HUAWEIID_SIGNIN_RESULT
        // extra for huaweiOnActivityResult to parse.
        String signedIn = "{\"status\":{\"statusCode\":0},\"account\":{\"displayName\":\"Player One\"}}";
        signIn("open-1", true);
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signedIn));
        idle();
        assertEquals(List.of("success"), events);
        assertEquals("Player One", SignInCenter.get().getAuthAccount().getDisplayName());

        events.clear();
        // Same sign-in result, but the players client now returns no player, so login is expected
        // to fail.
        PlayersClientImpl.signIn(null, null);
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signedIn));
        idle();
        assertEquals(List.of("failed"), events);

        events.clear();
        // Four bad results, each expected to report failed once: a non-zero status, unparsable
        // JSON, a missing extra and a cancelled result with null data.
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"status\":{\"statusCode\":2012}}"));
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{bad"));
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_OK, new Intent());
        util.huaweiOnActivityResult(activity, 8888, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("failed", "failed", "failed", "failed"), events);
    }

    @Test
    public void initFailureShowsDialogWhoseContinueTriesAgain() {
        JosApps.failInit(7401);
        util.initHuaWei(activity, initCallback);
        idle();
        // A failed init is expected to show a dialog and report nothing to initCallback yet.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());

        // Clearing the error before the click lets the retried init succeed, so initSuccess is the
        // only event.
        JosApps.failInit(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("initSuccess"), events);
    }

    @Test
    public void offeredUpdateShowsUpdateDialog() {
        JosApps.offerUpdate(new ApkUpgradeInfo());
        util.initHuaWei(activity, initCallback);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void buoyShowsOnResumeAndHidesOnPauseOnceInitIsDone() {
        BuoyClient buoy = Games.getBuoyClient(activity);
        // Hidden first so the test can see that resume before init leaves it hidden.
        buoy.hideFloatWindow();
        util.huaweiOnResume(activity);
        assertFalse(buoy.isShowing());

        util.initHuaWei(activity, initCallback);
        idle();
        // Once init is done, pause is expected to hide the buoy and resume to show it again.
        util.huaweiOnPause(activity);
        assertFalse(buoy.isShowing());
        util.huaweiOnResume(activity);
        assertTrue(buoy.isShowing());
    }

    private List<Boolean> realName() {
        List<Boolean> results = new ArrayList<>();
        // Each answer is appended, so exactly one answer per call is expected; none or two would
        // fail the comparison.
        util.realName(activity, results::add);
        idle();
        return results;
    }

    private List<Boolean> realNameOnError(int errorCode) {
        PlayersClientImpl.failExtraInfo(errorCode);
        return realName();
    }

    @Test
    public void realNameLetsAdultsPlay() {
        signIn("open-1", true);
        assertEquals(List.of(true), realName());
        signIn("open-1", false);
        assertEquals(List.of(false), realName());
    }

    @Test
    public void realNameOnErrorCodes() {
        assertEquals(List.of(true), realNameOnError(7022));
        assertEquals(List.of(true), realNameOnError(7006));
        assertEquals(List.of(true), realNameOnError(7002));
        assertEquals(List.of(false), realNameOnError(7001));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, 7002 now denies play while 7006 still allows it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(List.of(false), realNameOnError(7002));
        assertEquals(List.of(true), realNameOnError(7006));
    }
}
