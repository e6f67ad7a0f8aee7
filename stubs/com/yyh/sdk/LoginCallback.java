/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

public interface LoginCallback {
    void onLoginSuccess(Activity activity, Account account);

    void onLoginCancel();

    void onLoginError(Activity activity, ErrorMsg errorMsg);
}
