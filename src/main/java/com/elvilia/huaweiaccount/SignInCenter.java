/*
 * One lazily created shared instance hands the AuthAccount stored by updateAuthAccount to any
 * later reader; before the first update, getAuthAccount gives null, and a later update replaces
 * the earlier account.
 */
package com.elvilia.huaweiaccount;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Keeps the account of the player who signed in last.
 */
public class SignInCenter {
    private static SignInCenter signInCenter;

    private AuthAccount authAccount;

    public static SignInCenter get() {
        if (signInCenter == null) {
            signInCenter = new SignInCenter();
        }
        return signInCenter;
    }

    private SignInCenter() {

    }

    public void updateAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
