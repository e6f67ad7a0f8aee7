/*
 * Forms the base for a channel platform. Services call its abstract job methods with one listener
 * each, and the platform calls that listener back when the channel finishes. init stores the
 * activity and the game's callback for later jobs. The lifecycle hooks are empty here, and
 * onBackKey shows a confirm dialog. TokenListener completes a login by adding the release token,
 * app id and platform id to the user and passing the user on.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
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
 * One channel platform: the jobs that it does through its channel SDK, and the lifecycle hooks,
 * which do nothing unless the platform overrides them.
 */
public abstract class BasePlatform {
    private static final String TAG = BasePlatform.class.getSimpleName();

    /**
     * Both fields stay null until init; TokenListener reads mActivity, so init must have run
     * before a token arrives.
     */
    protected Activity mActivity;
    protected ICallback mCallback;

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * The config's value for key, or "" when the key is absent.
     */
    public String getValue(Activity activity, String key) {
        return SDKUtils.getValue(activity, key);
    }

    /**
     * Keeps the activity and the game's callback; the platform reports to initListener itself.
     */
    public void init(Activity activity, InitService.GameInitListener initListener, ICallback callback) {
        // An override of init that skips this leaves both fields null.
        mActivity = activity;
        mCallback = callback;
    }

    public abstract void login(Activity activity, LoginService.GameLoginListener loginListener);

    public abstract void showFloat(Activity activity);

    public abstract void logOut(Activity activity, LogOutService.GameLogoutListener logoutListener, GameInfo ginfo);

    public abstract void exit(Activity activity, ExitService.GameExitListener gameExitListener, GameInfo ginfo);

    /**
     * orderId is the game's cpOrderId and url is its notify URL, as OrderGenerateService passes
     * them.
     */
    public abstract void pay(Activity activity, GamePayInfo payInfo, String orderId, GameInfo ginfo, String url, OrderGenerateService.OrderGenerateListener orderGenerateListener);

    public abstract void createRole(Activity activity, GameInfo ginfo, CreateRoleService.CreateRoleListener createRoleListener);

    public abstract void setGameInfo(Activity activity, GameInfo ginfo, SetGameInfoService.SetGameInfoListener setGameInfoListener);

    public abstract void levelUpdate(Activity activity, GameInfo ginfo, LevelUpdateService.LevelUpdateListener levelUpdateListener);

    /**
     * Becomes UserInfoModel.pid when TokenListener completes a login.
     */
    public abstract String getPlatformId();

    public void onAppCreate(Application app) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }

    /**
     * Asks the user to confirm leaving the game: OK calls onKeyPress.exitGame(), cancel only
     * closes the dialog.
     */
    public void onBackKey(Activity activity, final OnKeyPress onKeyPress) {
        Log.e(TAG, "onBackKey: ");
        // AlertDialog is cancelable by default, so back or a tap outside closes it like cancel,
        // without calling onKeyPress.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onKeyPress.exitGame();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Takes the release server's token as the session id, fills in the release app id and the
     * platform id, and hands the user to the login listener.
     */
    public class TokenListener {
        private final UserInfoModel userInfoModel;
        private final LoginService.GameLoginListener loginListener;

        /**
         * An inner class, so it needs an enclosing platform (platform.new TokenListener(...)); it
         * reads that platform's mActivity and getPlatformId.
         */
        public TokenListener(UserInfoModel userInfoModel, LoginService.GameLoginListener loginListener) {
            this.userInfoModel = userInfoModel;
            this.loginListener = loginListener;
        }

        /**
         * Changes the given model in place and passes the same object on, so the game's
         * loginSuccess sees the channel's id and name plus the three fields set here; appId is ""
         * when the config lacks ReleaseAppId.
         */
        public void onGetTokenListener(String token) {
            userInfoModel.sessionId = token;
            userInfoModel.appId = SDKUtils.getAppId(mActivity);
            userInfoModel.pid = getPlatformId();
            loginListener.LoginSuccess(userInfoModel);
        }
    }
}
