/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

import com.appchina.usersdk.model.Account;

public interface AccountCallback {
    void onLogout();

    void onSwitchAccount(Account oldAccount, Account currentAccount);
}
