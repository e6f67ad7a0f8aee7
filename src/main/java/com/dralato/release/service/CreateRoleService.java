/*
 * Bridges role creation: wraps the game's callback in a CreateRoleListener, hands it to the
 * platform and passes the platform's success on as createRoleSuccess.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.BasePlatform;

public class CreateRoleService {
    private static final String TAG = CreateRoleService.class.getSimpleName();

    public interface CreateRoleListener {
        void onSuccess();
    }

    public static void createRole(BasePlatform platform, Activity activity, GameInfo gameInfo, final ICallback callback) {
        // The listener has no failure method, so if the platform never reports success, the game
        // hears nothing.
        platform.createRole(activity, gameInfo, new CreateRoleListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: ");
                callback.createRoleSuccess();
            }
        });
    }
}
