/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

import java.util.UUID;

/**
 * Signs one local user in with a new ticket at each login, keeps whether the toolbar shows, and
 * answers every pay unpaid. Nothing is shown. Only a test's own call (cancelNextLogin,
 * failNextLogin, succeedNextPay, cancelNextPay, switchAccount) changes the next answer.
 */
public class YYHSDKAPI {
    public static final String LOCAL_USER = "local_user";
    /** The result code of a pay that nobody paid. */
    public static final int UNPAID = 1;

    private static CPInfo sCpInfo;
    private static AccountCallback sAccountCallback;
    private static Account sAccount;
    private static boolean sToolbarShown;
    private static boolean sCancelNextLogin;
    private static String sNextLoginError;
    private static boolean sSucceedNextPay;
    private static boolean sCancelNextPay;

    public static void init(Activity activity, CPInfo cpInfo, AccountCallback accountCallback) {
        sCpInfo = cpInfo;
        sAccountCallback = accountCallback;
    }

    public static void startSplash(Activity activity, int orientation, int millis) {
    }

    public static void login(Activity activity, LoginCallback callback) {
        if (sCancelNextLogin) {
            sCancelNextLogin = false;
            callback.onLoginCancel();
        } else if (sNextLoginError != null) {
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.message = sNextLoginError;
            sNextLoginError = null;
            callback.onLoginError(activity, errorMsg);
        } else {
            sAccount = newAccount(LOCAL_USER);
            callback.onLoginSuccess(activity, sAccount);
        }
    }

    public static void logout() {
        sAccount = null;
        sAccountCallback.onLogout();
    }

    public static void showToolbar(boolean show) {
        sToolbarShown = show;
    }

    public static void hideToolbarAndOffline(Activity activity) {
        sToolbarShown = false;
    }

    public static void startPay(Activity activity, PayParams payParams, PayResultCallback callback) {
        boolean succeed = sSucceedNextPay;
        boolean cancel = sCancelNextPay;
        sSucceedNextPay = false;
        sCancelNextPay = false;
        if (succeed) {
            callback.onPaySuccess();
        } else if (cancel) {
            callback.onPayCanceled();
        } else {
            callback.onPayFailed(UNPAID, "unpaid: " + payParams.price + " yuan for ware " + payParams.waresId);
        }
    }

    public static boolean isToolbarShown() {
        return sToolbarShown;
    }

    /** A test's own call: the next login is cancelled by the user. */
    public static void cancelNextLogin() {
        sCancelNextLogin = true;
    }

    /** A test's own call: the next login fails with message. */
    public static void failNextLogin(String message) {
        sNextLoginError = message;
    }

    /** A test's own call: the next pay is paid. */
    public static void succeedNextPay() {
        sSucceedNextPay = true;
    }

    /** A test's own call: the next pay is cancelled by the user. */
    public static void cancelNextPay() {
        sCancelNextPay = true;
    }

    /** A test's own call: the user switches to another account, as from the toolbar. */
    public static void switchAccount(String userName) {
        Account old = sAccount;
        sAccount = newAccount(userName);
        sAccountCallback.onSwitchAccount(old, sAccount);
    }

    private static Account newAccount(String userName) {
        Account account = new Account();
        account.userName = userName;
        account.ticket = UUID.randomUUID().toString();
        return account;
    }
}
