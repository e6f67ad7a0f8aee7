/*
 * Bridges exit: gives the platform a GameExitListener that passes success on to the game's
 * exitSuccess.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class ExitService {
    private static final String TAG = ExitService.class.getSimpleName();

    public interface GameExitListener {
        void onSuccess();
    }

    public static void exit(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        // gameInfo goes last, after the listener; only success is passed on, and no path leads to
        // onError.
        platform.exit(activity, new GameExitListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: ");
                callback.exitSuccess();
            }
        }, gameInfo);
    }
}
