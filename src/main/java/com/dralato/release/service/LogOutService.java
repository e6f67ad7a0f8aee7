/*
 * Bridges logout: gives the platform a GameLogoutListener whose success reaches the game as
 * logoutSuccess.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class LogOutService {
    private static final String TAG = LogOutService.class.getSimpleName();

    public interface GameLogoutListener {
        void logoutSuccess();
    }

    public static void logOut(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        // gameInfo goes last; the listener has no failure method, so a failed logout stays silent
        // toward the game.
        platform.logOut(activity, new GameLogoutListener() {
            @Override
            public void logoutSuccess() {
                Log.e(TAG, "logoutSuccess: ");
                callback.logoutSuccess();
            }
        }, gameInfo);
    }
}
