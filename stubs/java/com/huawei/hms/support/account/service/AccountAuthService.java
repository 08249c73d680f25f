/*
 * Stand-in for the HMS sign-in service. No account is remembered on this device, so a silent
 * sign-in fails and the caller opens the sign-in screen.
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {

    /** Status code of a silent sign-in that needs the user to sign in. */
    public static final int SIGN_IN_REQUIRED = 2002;
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Task<AuthAccount> silentSignIn() {
        return Task.forException(new ApiException(new Status(SIGN_IN_REQUIRED)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
