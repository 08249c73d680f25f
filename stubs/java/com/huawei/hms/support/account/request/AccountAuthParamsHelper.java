/*
 * Stand-in for the HMS sign-in parameter builder.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {

    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
