/*
 * Bridges the enter-game report: the platform's success reaches the game as setGameInfoSuccess,
 * with the time of the report.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class SetGameInfoService {
    private static final String TAG = SetGameInfoService.class.getSimpleName();

    public interface SetGameInfoListener {
        void onSuccess();
    }

    /**
     * Reports the role as it enters the game; the game hears the time of the report.
     */
    public static void setGameInfo(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        platform.setGameInfo(activity, gameInfo, new SetGameInfoListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: ");
                // The time is taken on success, as epoch milliseconds in decimal text; there is no
                // failure method, so the game hears nothing when the report fails.
                callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis()));
            }
        });
    }
}
