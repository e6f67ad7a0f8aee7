/*
 * Bridges payment: passes the purchase to the platform with the game's own order id and notify
 * URL, and passes the result on as paySuccess or as onError type 3.
 */
package com.dralato.release.service;

import android.app.Activity;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.BasePlatform;

public class OrderGenerateService {
    private static final String TAG = OrderGenerateService.class.getSimpleName();

    public interface OrderGenerateListener {
        void onSuccess(String result);

        void onFail(String reason);
    }

    /**
     * The game's cpOrderId is the order id, and its notify URL is the one the platform gets.
     */
    public static void pay(BasePlatform platform, Activity activity, GameInfo gameInfo, GamePayInfo payInfo, final ICallback callback) {
        // Final, so both listener methods can use it; the game gets back its own cpOrderId, not
        // the platform's result string.
        final String orderId = payInfo.getCpOrderId();
        platform.pay(activity, payInfo, orderId, gameInfo, payInfo.getNotifyUrl(), new OrderGenerateListener() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + orderId);
                callback.paySuccess(orderId);
            }

            @Override
            public void onFail(String reason) {
                Log.e(TAG, "onFail: " + reason);
                // 3 is pay in onError's list of types.
                callback.onError(3, reason);
            }
        });
    }
}
