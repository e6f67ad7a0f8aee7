/*
 * Bridges the level report: the platform's success becomes setGameInfoSuccess, the same callback
 * the enter-game report uses.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class LevelUpdateService {
    private static final String TAG = LevelUpdateService.class.getSimpleName();

    public interface LevelUpdateListener {
        void LevelUpdateSuccess();
    }

    /**
     * Reports the role's new level; the game hears the time of the report.
     */
    public static void levelUpdate(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        platform.levelUpdate(activity, gameInfo, new LevelUpdateListener() {
            @Override
            public void LevelUpdateSuccess() {
                Log.e(TAG, "LevelUpdateSuccess: ");
                // The time is taken when the platform reports success, not when the game asked, as
                // epoch milliseconds in decimal text; no failure path exists.
                callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis()));
            }
        });
    }
}
