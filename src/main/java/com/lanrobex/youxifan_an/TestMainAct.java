/*
 * Runs a web game inside a WebView and drives the SDK's init, login, pay, role reporting and exit
 * around it. onCreate sets up fullscreen, the layout, the WebView and the SDK, then checks
 * permissions. Once they are granted, initSdk leads to initSuccess, which starts a login 1.5
 * seconds later. loginSuccess stores the session values, and loadGame opens the game URL with
 * them. The page calls back through a JavaScript object named "android": pay and upload fill the
 * shared gameInfo and payInfo on the UI thread, and reach the SDK only when the shown page matches
 * the configured game URL's scheme, host and port.
 */
package com.lanrobex.youxifan_an;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;

public class TestMainAct extends Activity {

    /**
     * Tag for every log line written by this activity.
     */
    private static String TAG = "MainActivity";
    /**
     * Kept so anonymous classes below can pass the activity, since inside them this refers to the
     * inner object.
     */
    private Activity activity = this;
    private WebView webView;
    private ImageView gameBgImageView;
    /**
     * Set in loginSuccess together with appid and platformId; loadGame loads nothing unless all
     * three are non-empty.
     */
    private String sessionid;
    private String appid;
    /**
     * Read once in onCreate and copied into every pay request.
     */
    private String  zy_pay_notify_url;
    /**
     * A single payInfo and a single gameInfo are reused: each pay or upload overwrites their
     * fields, and exit and logout send whatever gameInfo last held.
     */
    private GamePayInfo payInfo = new GamePayInfo();
    private GameInfo gameInfo = new GameInfo();
    private String platformId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the system bars are already hidden when the layout
        // first appears.
        hideBottomUIMenu();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String key = "MT_FULL_SCREEN";//业务参数自行修改调整
            if (PlatformInfo.getInfoWithKey(activity, key).equals("1")) {
                //让内容在 Notch 透明显示
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }

        // Resources are looked up by name at run time; getIdentifier returns 0 when a name is not
        // found.
        setContentView(getIdentifier("my_activity_main", "layout"));
        zy_pay_notify_url = getString(getIdentifier("zy_pay_notify_url","string"));
        initView();
        // The SDK's onCreate runs before configPermissions, so it always comes before sdkInit,
        // which is only reached through configPermissions or the permission result.
        YYReleaseSDK.getInstance().onCreate(this);
        configPermissions();
    }

    /**
     * Calls initSdk at once if both permissions are already granted. Otherwise it requests them
     * with request code 1, and onRequestPermissionsResult continues the flow; a thrown check also
     * ends in the same request.
     */
    private void configPermissions() {
        try {
            int phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (phone == PackageManager.PERMISSION_GRANTED
                    && storage == PackageManager.PERMISSION_GRANTED) {
                initSdk();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        },
                        1);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
                    1);
        }
    }

    /**
     * One callback object is passed to every SDK call and moves the activity from init to login to
     * game loading.
     */
    private ICallback callback = new ICallback() {
        @Override
        public void initSuccess() {
            Log.w(TAG, "初始化成功");
            // After a 1500 ms delay on the main looper, it shows the "bg" image scaled FIT_CENTER
            // and then starts the login.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    gameBgImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    gameBgImageView.setImageResource(getIdentifier("bg","mipmap"));
                    sdkLogin();
                }
            }, 1500);
        }

        @Override
        public void loginSuccess(UserInfoModel userInfoModel) {
            // The fields are stored before the post, so loadGame reads them on the UI thread,
            // where WebView calls must run.
            sessionid = userInfoModel.sessionId;
            appid = userInfoModel.appId;
            platformId = userInfoModel.pid;
            Log.w(TAG, "登陆成功");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadGame();
                }
            });
        }

        @Override
        public void logoutSuccess() {
            Log.w(TAG, "登出成功");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkLogin();
                }
            });
        }

        @Override
        public void paySuccess(String orderId) {
            Log.w(TAG, "支付成功 orderId = " + orderId);
        }

        @Override
        public void setGameInfoSuccess(String loginTime) {
            Log.w(TAG, "调用进入游戏 setGameInfo Success  loginTime =" + loginTime);
        }

        @Override
        public void exitSuccess() {
            // Sends the user to the home screen and then kills this process, the same steps as the
            // back-key exitGame.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Process.killProcess(Process.myPid());
        }

        @Override
        public void onError(int i, String s) {
            // Codes 1 to 5 are logged as init, login, pay, role creation and role update failures;
            // any other code is logged with its raw number.
            switch (i) {
                case 1:
                    Log.w(TAG, "初始化失败 " + s);
                    break;
                case 2:
                    Log.w(TAG, "登陆失败 " + s);
                    break;
                case 3:
                    Log.w(TAG, "支付失败 " + s);
                    break;
                case 4:
                    Log.w(TAG, "创建角色失败 " + s);
                    break;
                case 5:
                    Log.w(TAG, "更新角色信息失败 " + s);
                    break;
                default:
                    Log.w(TAG, "onError type = " + i + "  , message = " + s);
            }
        }

        @Override
        public void createRoleSuccess() {
            Log.w(TAG, "创建角色成功");
        }
    };


    private void initView() {
        gameBgImageView = findViewById(getIdentifier("gameBg", "id"));
        // The orientation string must parse as an int: 0 picks v_bg, any other number picks h_bg,
        // and non-numeric text throws NumberFormatException during onCreate.
        if(Integer.parseInt(this.getString(getIdentifier("zy_app_orientation", "string")))==0){
            gameBgImageView.setImageResource(getIdentifier("v_bg","mipmap"));
        }else{
            gameBgImageView.setImageResource(getIdentifier("h_bg","mipmap"));
        }
        webView = findViewById(getIdentifier("root_web_view", "id"));
        // JavaScript and DOM storage are needed by the web game; the other settings control zoom,
        // viewport, windows and media.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setEnableSmoothTransition(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false); // 默认自动播放
        }

        // 8.0 以上启用 safeBrowsing api 增强安全性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebSettings.setSafeBrowsingEnabled(true);
        }
        // 使用硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Android 和 JS 互调，js里 可以通过android.pay(xx,xx,xx,xx,xx)调用sdk

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void pay(String productName, String money, String cpOrderId, String roleId, String roleName, String zoneId,
                            String roleLevel, String sign) {
                Log.w(TAG, "pay----" + money + "sign--->" + sign);
                // The shared gameInfo and payInfo are written and read on the UI thread, so each
                // call sends its own values even when the page calls again before this runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameInfo.setRoleId(roleId);
                        gameInfo.setRoleLevel(roleLevel);
                        gameInfo.setRoleName(roleName);
                        gameInfo.setZoneId(zoneId);
                        gameInfo.setServerId(zoneId);
                        gameInfo.setZoneName(zoneId);
                        // VIP level, power and balance are always sent as "1", and zoneId also
                        // fills the server id and zone name.
                        gameInfo.setVipLevel("1");
                        gameInfo.setRolePower("1");
                        gameInfo.setBalance("1");

                        // cpOrderId is used both as the extra info and as the order id. Count 1,
                        // product id "001" and ratio "10" are fixed for every order.
                        payInfo.setExtInfo(cpOrderId);
                        payInfo.setMoney(money);
                        payInfo.setNotifyUrl(zy_pay_notify_url);
                        payInfo.setCpOrderId(cpOrderId);
                        payInfo.setProductCount(1);
                        payInfo.setProductId("001");
                        payInfo.setProductName(productName);
                        payInfo.setRatio("10");
                        payInfo.setSign(sign);

                        // The origin is checked against the page shown when this runs, after the
                        // fields are written. A page from elsewhere therefore leaves gameInfo and
                        // payInfo changed, but doPay is not called.
                        if (!isGameOrigin(webView.getUrl())) {
                            Log.w(TAG, "pay ignored for page " + webView.getUrl());
                            return;
                        }
                        YYReleaseSDK.getInstance().doPay(activity, gameInfo, payInfo, callback);
                    }
                });
            }

            @JavascriptInterface
            public void upload(String type, String level, String roleId, String roleName, String zoneId) {

                Log.w(TAG, "upload-->" + roleName + "-->" + level + "--type--->" + type);

                // A non-numeric type throws here on the bridge thread, before gameInfo is updated
                // or anything is posted.
                final int uploadType = Integer.parseInt(type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameInfo.setRoleId(roleId);
                        gameInfo.setRoleLevel(level);
                        gameInfo.setRoleName(roleName);
                        gameInfo.setZoneId(zoneId);
                        gameInfo.setServerId(zoneId);
                        gameInfo.setZoneName(zoneId);
                        gameInfo.setVipLevel("1");
                        gameInfo.setRolePower("1");
                        gameInfo.setBalance("1");
                        // Creation time is the current epoch milliseconds as a string, and the
                        // level change time reuses that same value.
                        gameInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
                        gameInfo.setLevelChangeTime(gameInfo.getCreateTime());
                        gameInfo.setPartyName("");
                        if (!isGameOrigin(webView.getUrl())) {
                            Log.w(TAG, "upload ignored for page " + webView.getUrl());
                            return;
                        }
                        // Type 0 creates the role and then reports game info, type 1 only reports
                        // game info, and any other number is written to gameInfo but sends
                        // nothing.
                        if (uploadType == 0) {
                            YYReleaseSDK.getInstance().createRole(activity, gameInfo, callback);
                            YYReleaseSDK.getInstance().setGameInfo(activity, gameInfo, true, callback);
                        } else if (uploadType == 1) {
                            YYReleaseSDK.getInstance().setGameInfo(activity, gameInfo, true, callback);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void logout() {
                Log.w(TAG, "logout--------------->");
                // The dialog cannot be cancelled, so the only way out is the confirm button, which
                // finishes the activity and then calls System.exit(0).
                new AlertDialog.Builder(TestMainAct.this)
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage("您的账号在其他设备上登录,点击确定退出游戏")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TestMainAct.this.finish();
                                System.exit(0);
                            }
                        }).show();
            }
        }, "android");

    }


    private void initSdk() {
        Log.w(TAG, "调用sdk初始化");
        YYReleaseSDK.getInstance().sdkInit(this, callback);
    }

    private void sdkLogin() {
        Log.w(TAG, "调用登陆");
        YYReleaseSDK.getInstance().sdkLogin(this, callback);
    }

    private void sdkLogout() {
        // Sends the current gameInfo along with the logout; logoutSuccess then starts a new login.
        YYReleaseSDK.getInstance().onSdkLogOut(this, gameInfo, callback);
    }


    //========在登陆成功回调中选择加载游戏（或者其它逻辑）
    private void loadGame() {
        // The background is hidden before the check, so if any session value is empty the WebView
        // stays blank and nothing is loaded.
        gameBgImageView.setVisibility(View.GONE);
        if(TextUtils.isEmpty(sessionid)||TextUtils.isEmpty(appid)||TextUtils.isEmpty(platformId))
            return;
        String baseUrl = getString(getIdentifier("zy_app_url","string"));
        // Example: base B, sessionid s1, appid a2, platformId p3 gives
        // B?sessionId=s1&cpappId=a2&platformId=p3. Values are appended as they are, and the base
        // must not already contain a query.
        String url = baseUrl
                + "?sessionId=" + sessionid + "&cpappId=" + appid + "&platformId=" +platformId;
        // Only the base URL is logged; the session query stays out of the log.
        Log.w(TAG, "url--->" + baseUrl);
        webView.loadUrl(url);
    }


    private void exit() {
        Log.w(TAG, "调用 onSdkExit");
        // The SDK runs its own exit flow and reports back through exitSuccess, which ends the
        // process.
        YYReleaseSDK.getInstance().onSdkExit(this, gameInfo,callback);
    }


    /**
     * Each lifecycle override calls super first and then forwards the same event to the SDK.
     */
    @Override
    protected void onPause() {
        super.onPause();
        YYReleaseSDK.getInstance().onSdkPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YYReleaseSDK.getInstance().onSdkStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YYReleaseSDK.getInstance().onSdkResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YYReleaseSDK.getInstance().onSdkStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YYReleaseSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YYReleaseSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YYReleaseSDK.getInstance().onSdkDestory(this);
    }


    /**
     * Passes activity results on so the SDK can finish flows it started, such as payment screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    void showToast(String str) {
        // Concatenating with "" shows a null argument as the text "null" instead of throwing.
        Toast.makeText(this, "" + str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves a view id by name in the given context's package; the result is 0 when the name is
     * unknown.
     */
    public int getId(Context cxt, String resName) {
        return cxt.getResources().getIdentifier(resName, "id", cxt.getPackageName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is READ_PHONE_STATE given the request order, so
        // a denied storage permission alone still reaches initSdk. An empty result array, as on a
        // cancelled request, exits the process.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSdk();
        }else {
            System.exit(0);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; the SDK decides whether to call exitGame, which goes
        // home and kills the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YYReleaseSDK.getInstance().onBackKey(this, new OnKeyPress() {
                @Override
                public void exitGame() {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Process.killProcess(Process.myPid());
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up resources in this app's own package by name and type, returning 0 if there is no
     * match.
     */
    private int getIdentifier(String name,String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Path and query are ignored: a page on the same scheme, host and port as zy_app_url passes.
     * Scheme and host are compared case-insensitively and the port exactly. getPort is -1 when no
     * port is written, so an implicit default port and an explicit one do not match.
     */
    private boolean isGameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            // A null or empty URL, as before any page loads, never counts as the game origin.
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri game = Uri.parse(getString(getIdentifier("zy_app_url", "string")));
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(game.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(game.getHost())
                && page.getPort() == game.getPort();
    }

    /**
     * API 12 to 18 gets hidden navigation and fullscreen. API 19 and up also gets sticky immersive
     * mode and a layout that extends under the navigation bar. API 11 and below is left unchanged.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
