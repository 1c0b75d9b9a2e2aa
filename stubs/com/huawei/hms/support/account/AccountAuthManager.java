// Stand-in for the HMS account sign-in: silent sign-in succeeds only for the account that a test
// signed in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthManager {
    /** The code of a request that needs a signed-in player. */
    public static final int SIGN_IN_REQUIRED = 2002;

    private static AuthAccount signedIn;

    /** Stand-in only: the signed-in account; null signs nobody in. */
    public static void signIn(AuthAccount account) {
        signedIn = account;
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static class AccountAuthService {
        public Task<AuthAccount> silentSignIn() {
            if (signedIn == null) {
                return Task.forFailure(new ApiException(SIGN_IN_REQUIRED));
            }
            return Task.forResult(signedIn);
        }

        /** The sign-in page answers with the result JSON under "HUAWEIID_SIGNIN_RESULT". */
        public Intent getSignInIntent() {
            return new Intent("com.huawei.hms.account.SIGN_IN");
        }
    }
}
