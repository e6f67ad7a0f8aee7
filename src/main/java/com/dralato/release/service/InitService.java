/*
 * Bridges init: gives the platform a GameInitListener that tells the game initSuccess, along with
 * the raw callback for the platform to keep.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.BasePlatform;

public class InitService {
    private static final String TAG = InitService.class.getSimpleName();

    public interface GameInitListener {
        /**
         * isAutoLogin and userInfoModel tell of a user that the channel signed in during init; the
         * game is told of init alone.
         */
        void initSuccess(boolean isAutoLogin, UserInfoModel userInfoModel);
    }

    public static void init(BasePlatform platform, Activity activity, final ICallback callback) {
        // The callback goes in twice, wrapped and raw; BasePlatform.init keeps the raw one as
        // mCallback.
        platform.init(activity, new GameInitListener() {
            @Override
            public void initSuccess(boolean isAutoLogin, UserInfoModel userInfoModel) {
                Log.e(TAG, "initSuccess: ");
                // No failure path exists here, so onError type 1 never comes from this listener.
                callback.initSuccess();
            }
        }, callback);
    }
}
