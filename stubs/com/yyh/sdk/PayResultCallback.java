/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

public interface PayResultCallback {
    void onPaySuccess();

    void onPayFailed(int resultCode, String resultInfo);

    void onPayCanceled();
}
