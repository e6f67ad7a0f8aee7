/*
 * Bridges login: the platform's GameLoginListener reports either the filled user, which goes to
 * loginSuccess, or a failure message, which goes to onError as type 2.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.BasePlatform;

public class LoginService {
    private static final String TAG = LoginService.class.getSimpleName();

    public interface GameLoginListener {
        void LoginSuccess(UserInfoModel userInfoModel);

        void LoginFail(String msg);
    }

    public static void login(BasePlatform platform, Activity activity, final ICallback callback) {
        platform.login(activity, new GameLoginListener() {
            @Override
            public void LoginSuccess(UserInfoModel userInfoModel) {
                // userInfoModel is read for the log, so a null from the platform would throw here
                // before the game hears anything.
                Log.e(TAG, "LoginSuccess: " + userInfoModel.userName);
                callback.loginSuccess(userInfoModel);
            }

            @Override
            public void LoginFail(String msg) {
                Log.e(TAG, "LoginFail: " + msg);
                // 2 is login in onError's list of types.
                callback.onError(2, msg);
            }
        });
    }
}
