/*
 * Connects the game's BasePlatform calls to YYHSDKAPI. init reads the CP settings, shows a splash
 * and registers an account callback. login runs the SDK login, then two server POSTs in sequence,
 * YingYongHui_CheckToken and then YYH_RealName, before a token reaches TokenListener. Logouts and
 * account switches share one path that reports to the listener stored by logOut, or to mCallback
 * if logOut has not been called yet. init, login, pay and the three reporting methods store the
 * Activity they are given, and the login toasts use the stored one.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;
import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.PayParams;
import com.yyh.sdk.PayResultCallback;
import com.yyh.sdk.YYHSDKAPI;

import java.util.HashMap;

import org.json.JSONObject;

public class YingYongHui_Platform extends BasePlatform {

    private static final String TAG = YingYongHui_Platform.class.getSimpleName();

    /**
     * Built by initCpInfo during init; login reads appId and appKey from it, so login must follow
     * init.
     */
    private CPInfo mCpInfo;
    /**
     * Stays null until logOut runs; after that, every SDK logout or account switch is reported to
     * the last listener given.
     */
    private LogOutService.GameLogoutListener mLogOutListener;
   public   Handler mHandler = new Handler();
    boolean islogin;


    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        Log.e(TAG, "application oncreate: ");

    }

    /**
     * Fills mCpInfo from config values read through getValue. The app id must parse as an int. The
     * key keeps only the part after the first colon, so "abc:def" gives "def" and "a:b:c" gives
     * "b", while a value with no colon throws ArrayIndexOutOfBoundsException.
     */
    private void initCpInfo(Activity activity) {
        mCpInfo = new CPInfo();
        mCpInfo.appId = Integer.parseInt(getValue(activity,"YingYongHui_AppId"));
        mCpInfo.appKey = getValue(activity,"YingYongHui_AppKey").split(":")[1];
        mCpInfo.privateKey = getValue(activity,"YingYongHui_PrivateKey");
        mCpInfo.publicKey = getValue(activity,"YingYongHui_PublicKey");

        String screenOrientation = getValue(activity, "screenOrientation");
        // Any '0' anywhere in the value selects landscape. For example, "10" also selects landscape.
        if(screenOrientation.contains("0")){
            mCpInfo.orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }else{
            mCpInfo.orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }        //6横，7竖屏
        // The splash uses the orientation just stored, so it must come after the branch above.
        YYHSDKAPI.startSplash(activity,mCpInfo.orientation,3000); //3秒 

    }

    @Override
    public void init(final Activity mActivity, final InitService.GameInitListener initListener, ICallback callback) {
        super.init(mActivity, initListener, callback);
        this.mActivity = mActivity;
        Log.e(TAG, "init: ");
        // Must run before YYHSDKAPI.init, which is handed mCpInfo.
        initCpInfo(mActivity);
        YYHSDKAPI.init(mActivity, mCpInfo, new AccountCallback() {
            @Override
            public void onLogout() {
                Log.d(TAG, "logout success");
                if (mLogOutListener == null) {
                    mCallback.logoutSuccess();
                } else {
                    mLogOutListener.logoutSuccess();
                }
            }

            @Override
            public void onSwitchAccount(Account oldAccount, Account currentAccount) {
                Log.d(TAG, "old:"+oldAccount.userName + "\n current:"+currentAccount.userName);
                if (mLogOutListener == null) {
                    mCallback.logoutSuccess();
                } else {
                    mLogOutListener.logoutSuccess();
                }
            }
        });


        // Reported as soon as YYHSDKAPI.init returns, without waiting for any SDK callback.
        initListener.initSuccess(false, null);
    }


    @Override
    public void login(Activity mActivity, final LoginService.GameLoginListener loginListener) {
        Log.e(TAG, "login: ");
        this.mActivity = mActivity;
        YYHSDKAPI.login(mActivity, new LoginCallback() {
            @Override
            public void onLoginSuccess(Activity activity, final Account account) {
                // The toolbar is shown before the server checks run, and none of the failure paths
                // below hide it again.
                YYHSDKAPI.showToolbar(true);
                final UserInfoModel userInfoModel = new UserInfoModel();
                // The SDK user name serves as both the id and the userName of the game user.
                userInfoModel.id = account.userName;
                userInfoModel.userName = account.userName;
                // Created now but used only when the real-name step returns code 0.
                final TokenListener tokenListener = new TokenListener(userInfoModel, loginListener);
                HashMap<String, String> params = new HashMap<>();
                params.put("ticket", account.ticket);
                // Both values come from mCpInfo, so they are the ones parsed in initCpInfo, with
                // appKey already cut after the colon.
                params.put("login_id", String.valueOf(mCpInfo.appId));
                params.put("login_key", mCpInfo.appKey);

                //开始校验
                YingYongHui_CheckToken.check(YingYongHui_Platform.this, params, new JsonResponse() {
                    @Override
                    public void requestError(String e) {
                        loginListener.LoginFail(e);
                        Log.e(TAG, "login: check requestError "+e);
                    }

                    @Override
                    public void requestSuccess(JSONObject json) {

                        // optInt returns 0 when "code" is missing, so a reply with no code field
                        // counts as a pass.
                        if (json.optInt("code") != 0) {
                            loginListener.LoginFail(json.optString("msg"));
                            return;
                        } else {
                            Log.e(TAG, "login: check requestSuccess ");

                            HashMap<String, String> params = new HashMap<>();
                            // The second request sends the same account and app values as the
                            // session check, under different key names.
                            params.put("sdkUid", account.userName);
                            params.put("appId", String.valueOf(mCpInfo.appId));
                            params.put("appKey", mCpInfo.appKey);

                            //开始实名认证
                            YYH_RealName.check(YingYongHui_Platform.this, params, new JsonResponse() {
                                @Override
                                public void requestError(String e) {
                                    loginListener.LoginFail(e);
                                }

                                @Override
                                public void requestSuccess(JSONObject response) {
                                    // Only a non-null response with code 0 reaches TokenListener.
                                    // The toast branches end in loginListener's failure.
                                    if (response != null) {
                                        int code = response.optInt("code");
                                        // the response carries the session token, so only the code is logged
                                        Log.e(TAG, "BasePlatform grS: code = " + code);
                                        String msg = response.optString("msg");
                                        if (code == 0) {
                                            // optString returns an empty string when "token" is
                                            // absent, and that empty string is still handed to
                                            // TokenListener.
                                            String token = response.optString("token");
                                            tokenListener.onGetTokenListener(token);
                                        } else {
                                            Toast.makeText(YingYongHui_Platform.this.mActivity, "登陆异常", Toast.LENGTH_SHORT).show();
                                            loginListener.LoginFail(msg);
                                        }
                                    } else {
                                        Toast.makeText(YingYongHui_Platform.this.mActivity, "登陆异常 json is null", Toast.LENGTH_SHORT).show();
                                        loginListener.LoginFail("json is null");
                                    }
                                }
                            });

                        }
                    }
                });




            }

            @Override
            public void onLoginCancel() {
                // A cancelled login goes through the same failure callback as an error.
                loginListener.LoginFail("取消登录");
            }

            @Override
            public void onLoginError(Activity activity, ErrorMsg errorMsg) {
                loginListener.LoginFail(errorMsg.message);
            }
        });
    }

    private void printArgs(String name, String value) {
        Log.e(TAG, "printArgs -> name = " + name + "  value = " + value);

    }

    @Override
    public void showFloat(Activity mActivity) {
        Log.e(TAG, "showFloat: ");
    }

    @Override
    public void logOut(Activity mActivity, LogOutService.GameLogoutListener logoutListener, GameInfo ginfo) {
        Log.e(TAG, "logOut: ");
        // The listener is stored before the SDK call so that the AccountCallback registered in
        // init reports the resulting logout to it.
        mLogOutListener = logoutListener;
        YYHSDKAPI.logout();
    }

    @Override
    public void exit(Activity mActivity, ExitService.GameExitListener gameExitListener, GameInfo ginfo) {
        Log.e(TAG, "exit: ");
        // Takes the toolbar offline and reports success at once, without any confirmation from the
        // SDK.
        YYHSDKAPI.hideToolbarAndOffline(mActivity);
        gameExitListener.onSuccess();
    }

    @Override
    public void pay(Activity mActivity, GamePayInfo payInfo, String orderId, GameInfo ginfo, String url, final OrderGenerateService.OrderGenerateListener orderGenerateListener) {

        // getMoney must parse as a double, or parseDouble throws. Dividing by 100 and casting
        // truncates, so "1999" becomes 19.99 and a price of 19, and any amount under "100" becomes
        // 0.
        double v = Double.parseDouble(payInfo.getMoney());
        int price = (int) (v / 100);
        Log.e(TAG, "pay: ");
        this.mActivity = mActivity;

        PayParams pp = new PayParams();
        // The ware id is read from config, not from payInfo.
        pp.waresId = Integer.parseInt(getValue(mActivity,"YingYongHui_WareId"));
        pp.cpOrderId = orderId;
        pp.price = price;

        YYHSDKAPI.startPay(mActivity, pp, new PayResultCallback() {
            @Override
            public void onPaySuccess() {
                // Success carries an empty string. Failure and cancel differ only in their "fail"
                // and "cancel" texts.
                orderGenerateListener.onSuccess("");
            }

            @Override
            public void onPayFailed(int resultCode, String resultInfo) {
                orderGenerateListener.onFail("fail");
                Log.e(TAG, "onPayFaild: "+"resultCode = "+resultCode+"resultInfo"+resultInfo );

            }

            @Override
            public void onPayCanceled() {
                orderGenerateListener.onFail("cancel");
            }
        });
    }

    @Override
    public void createRole(Activity mActivity, GameInfo ginfo, CreateRoleService.CreateRoleListener createRoleListener) {
        Log.e(TAG, "createRole: ");
        createRoleListener.onSuccess();
        this.mActivity = mActivity;
    }

    @Override
    public void setGameInfo(Activity mActivity, GameInfo ginfo, SetGameInfoService.SetGameInfoListener setGameInfoListener) {
        Log.e(TAG, "setGameInfo: ");
        setGameInfoListener.onSuccess();
        this.mActivity = mActivity;
    }

    @Override
    public void levelUpdate(Activity mActivity, GameInfo ginfo, LevelUpdateService.LevelUpdateListener levelUpdateListener) {
        Log.e(TAG, "levelUpdate: ");
        levelUpdateListener.LevelUpdateSuccess();
        this.mActivity = mActivity;
    }


    @Override
    public String getPlatformId() {
        // Sent as platformId by both server requests.
        return "72";
    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.e(TAG, "onCreate: ");

    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.e(TAG, "onStart: ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.e(TAG, "onResume: ");
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.e(TAG, "onPause: ");

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.e(TAG, "onStop: ");

    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
        Log.e(TAG, "onDestory: ");
    }


    @Override
    public void onBackKey(final Activity activity, final OnKeyPress onKeyPress) {
        super.onBackKey(activity, new OnKeyPress() {
            @Override
            public void exitGame() {
                YYHSDKAPI.hideToolbarAndOffline(activity);
                onKeyPress.exitGame();
            }
        });
    }

}
