/*
 * Defines the game's listener: services call a success method when the platform reports success,
 * and onError with a type code when it reports failure.
 */
package com.dralato.release;

import com.dralato.release.model.UserInfoModel;

/**
 * The game's side of the SDK: each job reports its result here. onError's type is 1 to 5 for
 * init, login, pay, create-role and update-role failures.
 */
public interface ICallback {
    void initSuccess();

    void loginSuccess(UserInfoModel userInfoModel);

    void logoutSuccess();

    void paySuccess(String orderId);

    void setGameInfoSuccess(String loginTime);

    void exitSuccess();

    void onError(int type, String message);

    void createRoleSuccess();
}
