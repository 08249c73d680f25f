/*
 * Stand-in for the HMS account sign-in entry; the sign-in service is not rebuilt. The signed-in
 * account travels in the sign-in screen's result intent, which parseAuthResultFromIntent reads.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthManager {

    /** Extra of the sign-in result intent holding the AuthAccount. */
    public static final String EXTRA_AUTH_ACCOUNT = "com.huawei.hms.account.AUTH_ACCOUNT";
    /** Status code of a sign-in that was cancelled or carried no account. */
    public static final int SIGN_IN_CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra(EXTRA_AUTH_ACCOUNT);
        if (account == null) {
            return Task.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Task.forResult(account);
    }
}
