/*
 * Gives the game one singleton facade over a fixed channel platform. onCreate loads the release
 * server URL from the config and starts the platform. Each job method passes the platform,
 * activity and game callback to a static service, which wraps the callback in a listener and calls
 * the platform. Lifecycle calls go straight to the platform's hooks. onCreate should come before
 * sdkInit, and sdkInit before the other jobs, since the platform keeps the activity and callback
 * only in init.
 */
package com.dralato.release;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dralato.release.api.Url;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.platform.BasePlatform;
import com.dralato.release.platform.YingYongHui_Platform;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKUtils;

/**
 * The game's entry to the SDK. Each call goes to the channel platform through its service, and
 * the result comes back to the ICallback that the game gave.
 */
public class YYReleaseSDK {
    private static final String TAG = YYReleaseSDK.class.getSimpleName();
    /**
     * Created on the first getInstance and kept for the process, so every call shares one
     * platform.
     */
    private static YYReleaseSDK instance;

    private final BasePlatform platform;

    private YYReleaseSDK() {
        // The only platform this class can use; no config value switches it.
        platform = new YingYongHui_Platform();
    }

    /**
     * The first call creates the platform, whose Handler needs the main thread's looper.
     */
    public static synchronized YYReleaseSDK getInstance() {
        if (instance == null) {
            instance = new YYReleaseSDK();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        // Set before the platform starts, so every later request reads the configured server; when
        // the config lacks ReleaseBaseUrl or can't be read, BASE_URL becomes "".
        Url.BASE_URL = SDKUtils.getValue(activity, "ReleaseBaseUrl");
        platform.onCreate(activity);
    }

    public void sdkInit(Activity activity, ICallback callback) {
        InitService.init(platform, activity, callback);
    }

    public void sdkLogin(Activity activity, ICallback callback) {
        LoginService.login(platform, activity, callback);
    }

    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        OrderGenerateService.pay(platform, activity, gameInfo, payInfo, callback);
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        CreateRoleService.createRole(platform, activity, gameInfo, callback);
    }

    /**
     * isEnterGame true reports the role entering the game, false its new level.
     */
    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean isEnterGame, ICallback callback) {
        // Both services answer through setGameInfoSuccess with the current time, so the callback
        // alone doesn't tell which report ran.
        if (isEnterGame) {
            SetGameInfoService.setGameInfo(platform, activity, gameInfo, callback);
        } else {
            LevelUpdateService.levelUpdate(platform, activity, gameInfo, callback);
        }
    }

    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        LogOutService.logOut(platform, activity, gameInfo, callback);
    }

    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
        ExitService.exit(platform, activity, gameInfo, callback);
    }

    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {
        // Returns as soon as the dialog shows; exitGame comes later, and only on OK.
        platform.onBackKey(activity, onKeyPress);
    }

    public void onSdkStart(Activity activity) {
        platform.onStart(activity);
    }

    public void onSdkResume(Activity activity) {
        platform.onResume(activity);
    }

    public void onSdkPause(Activity activity) {
        platform.onPause(activity);
    }

    public void onSdkStop(Activity activity) {
        platform.onStop(activity);
    }

    public void onSdkDestory(Activity activity) {
        platform.onDestory(activity);
    }

    /** The platform has no hook for a restart. */
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart: ");
    }

    /** The platform has no hook for a new intent. */
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: ");
    }

    /** The platform has no hook for an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
    }
}
