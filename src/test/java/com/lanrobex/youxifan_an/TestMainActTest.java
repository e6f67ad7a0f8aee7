/*
 * Exercises TestMainAct under Robolectric, with ReleaseServer started on the config's base URL
 * before each test. Each test launches the activity and drives the main looper with idle, which
 * uses the looper clock, or with waitFor, which also gives the network threads real time. The
 * outcome is read from log lines under the MainActivity and YingYongHui_Platform tags, the shadow
 * WebView's last loaded URL, dialogs, toasts and YYHSDKAPI's state. Bridge calls go by reflection
 * through the WebView's "android" interface. Login failures come from local HttpServer instances,
 * swapped in through Url.BASE_URL during the 1.5 s before login starts.
 */
package com.lanrobex.youxifan_an;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dralato.release.api.Url;
import com.dralato.release.util.SDKUtils;
import com.sun.net.httpserver.HttpServer;
import com.yyh.sdk.YYHSDKAPI;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import releaseserver.ReleaseServer;

/**
 * Each job from TestMainAct through the release SDK and the stand-ins in stubs/, then the rules
 * and error paths that login and the JavaScript bridge rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMainActTest {
    /**
     * In the order the activity requests them; launch grants both beforehand.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void startReleaseServer() throws Exception {
        // Runs before every test, so each launch's login finds a server at the configured URL.
        ReleaseServer.start(SDKUtils.getValue(RuntimeEnvironment.getApplication(), "ReleaseBaseUrl"));
    }

    // ---- the jobs

    @Test
    public void startWithBothPermissionsSetsUpViewsAndStartsSdk() {
        TestMainAct activity = launch().get();
        ImageView background = activity.findViewById(id(activity, "gameBg", "id"));
        // Before login the background is v_bg; login swaps it to bg.
        assertEquals(id(activity, "v_bg", "mipmap"), shadowOf(background.getDrawable()).getCreatedFromResId());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView(activity)).getJavascriptInterface("android"));
        assertTrue(logged("调用sdk初始化"));
        // No request is made when both permissions are already granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startWithoutPermissionsAsksAndAllowStartsSdk() {
        TestMainAct activity = Robolectric.buildActivity(TestMainAct.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Code 1 with both permissions, and no init until the answer comes.
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertFalse(logged("调用sdk初始化"));

        activity.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(logged("调用sdk初始化"));
    }

    @Test
    public void initWaitsOneAndAHalfSecondsThenSwapsBackgroundAndLogsIn() {
        // init succeeds within onCreate, before the clock moves
        long initTime = SystemClock.uptimeMillis();
        TestMainAct activity = launch().get();
        assertTrue(logged("初始化成功"));
        // The clock still stands at initTime after launch, so this idles 1499 ms and login must
        // not have begun; one more millisecond and it has, which pins the delay at 1500 ms.
        idle(initTime + 1499 - SystemClock.uptimeMillis());
        assertFalse(logged("调用登陆"));
        idle(1);
        assertTrue(logged("调用登陆"));
        ImageView background = activity.findViewById(id(activity, "gameBg", "id"));
        assertEquals(id(activity, "bg", "mipmap"), shadowOf(background.getDrawable()).getCreatedFromResId());
        // Lets the login finish before the test ends.
        waitFor(() -> gameUrl(activity) != null);
    }

    @Test
    public void loginLoadsGameWithSessionReleaseAppIdAndPlatform() {
        TestMainAct activity = loggedIn();
        String url = gameUrl(activity);
        // The page URL is zy_app_url plus a query built from the logged-in user: sessionId,
        // cpappId from the config's ReleaseAppId and platformId from the platform.
        assertEquals(activity.getString(id(activity, "zy_app_url", "string")), url.substring(0, url.indexOf('?')));
        Uri uri = Uri.parse(url);
        assertFalse(uri.getQueryParameter("sessionId").isEmpty());
        assertEquals("2001", uri.getQueryParameter("cpappId"));
        assertEquals("72", uri.getQueryParameter("platformId"));
        // After login the background is hidden and the channel toolbar shows.
        assertEquals(View.GONE, activity.findViewById(id(activity, "gameBg", "id")).getVisibility());
        assertTrue(YYHSDKAPI.isToolbarShown());
    }

    @Test
    public void payThroughBridgeReportsUnpaidCancelAndPaid() throws Exception {
        TestMainAct activity = loggedIn();
        // With no setup the channel leaves a pay unpaid, and the app logs that as a failure.
        pay(activity, "order-1");
        assertTrue(logged("支付失败 fail"));
        // money 1999 fen is 19 yuan; the ware id comes from the config
        assertTrue(logs("YingYongHui_Platform").contains("onPayFaild: resultCode = 1resultInfounpaid: 19 yuan for ware 1"));

        // These settings last for one pay: order-4 and order-5 below come back unpaid again.
        YYHSDKAPI.cancelNextPay();
        pay(activity, "order-2");
        assertTrue(logged("支付失败 cancel"));

        YYHSDKAPI.succeedNextPay();
        pay(activity, "order-3");
        assertTrue(logged("支付成功 orderId = order-3"));

        // two calls from the page's thread before the UI thread runs either: each pays its own sum
        Thread page = new Thread(() -> {
            try {
                invoke(activity, "pay", "gems", "2999", "order-4", "r1", "hero", "z1", "5", "sign");
                invoke(activity, "pay", "gems", "4999", "order-5", "r1", "hero", "z1", "5", "sign");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Both bridge calls run on this thread and queue on the main looper; idle(0) then runs
        // both, and each must show its own sum, 2999 fen as 29 yuan and 4999 as 49.
        page.start();
        page.join();
        idle(0);
        assertTrue(logs("YingYongHui_Platform").containsAll(Arrays.asList(
                "onPayFaild: resultCode = 1resultInfounpaid: 29 yuan for ware 1",
                "onPayFaild: resultCode = 1resultInfounpaid: 49 yuan for ware 1")));
    }

    @Test
    public void roleReportCreatesOnTypeZeroAndReportsOnZeroAndOne() throws Exception {
        TestMainAct activity = loggedIn();
        // Counts add up across the calls: type 0 adds one creation and one enter-game report, type
        // 1 adds only a report and type 2 adds neither.
        bridge(activity, "upload", "0", "5", "r1", "hero", "z1");
        assertEquals(1, count("创建角色成功"));
        assertEquals(1, count("调用进入游戏 setGameInfo Success"));

        bridge(activity, "upload", "1", "6", "r1", "hero", "z1");
        assertEquals(1, count("创建角色成功"));
        assertEquals(2, count("调用进入游戏 setGameInfo Success"));

        bridge(activity, "upload", "2", "7", "r1", "hero", "z1");
        assertEquals(1, count("创建角色成功"));
        assertEquals(2, count("调用进入游戏 setGameInfo Success"));
    }

    @Test
    public void signedInElsewhereShowsDialogThatCannotBeCancelled() throws Exception {
        TestMainAct activity = launch().get();
        // Works without a login, straight after launch.
        bridge(activity, "logout");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside tap can't close it; only its button leaves.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("您的账号在其他设备上登录,点击确定退出游戏", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void sdkLogoutAndAccountSwitchEachLogInAgain() throws Exception {
        TestMainAct activity = loggedIn();
        String first = gameUrl(activity);
        // Reached by reflection because it is private; callPrivate's idle(0) lets it finish on the
        // looper.
        callPrivate(activity, "sdkLogout");
        assertTrue(logged("登出成功"));
        // A fresh login loads a new URL, different from the first.
        waitFor(() -> !first.equals(gameUrl(activity)));

        String second = gameUrl(activity);
        // A switch started on the channel's side also ends in a new login and page, with no call
        // from the game.
        YYHSDKAPI.switchAccount("other_user");
        waitFor(() -> !second.equals(gameUrl(activity)));
    }

    @Test
    public void exitHidesToolbarGoesHomeAndEndsProcess() throws Exception {
        TestMainAct activity = loggedIn();
        callPrivate(activity, "exit");
        assertFalse(YYHSDKAPI.isToolbarShown());
        // A home intent was started and the process was killed.
        assertWentHome(activity);
    }

    @Test
    public void backKeyAsksFirstAndExitsOnlyOnOk() {
        TestMainAct activity = loggedIn();
        // onKeyDown must consume back and show the platform's dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and changes nothing else.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(YYHSDKAPI.isToolbarShown());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(YYHSDKAPI.isToolbarShown());
        assertWentHome(activity);
    }

    @Test
    public void lifecycleReachesPlatformHooks() {
        // setup gives create, start and resume, and the chain adds pause, stop and destroy; each
        // reaches its platform hook, which logs under YingYongHui_Platform.
        launch().pause().stop().destroy();
        assertTrue(logs("YingYongHui_Platform").containsAll(Arrays.asList(
                "onCreate: ", "onStart: ", "onResume: ", "onPause: ", "onStop: ", "onDestory: ")));
    }

    // ---- the rules and error paths

    @Test
    public void failedLoginStepsEndInLoginErrorWithNoGamePage() throws Exception {
        // Three servers, each with a fixed session answer and real-name answer: a refused ticket
        // whose msg becomes the error, a session answer that isn't JSON, and a good session
        // followed by a real-name answer that isn't JSON.
        HttpServer refusing = server("{\"code\":1,\"msg\":\"ticket refused\"}", "");
        HttpServer notJson = server("not json", "");
        HttpServer realNameNotJson = server("{\"code\":0}", "not json");
        try {
            assertEquals("ticket refused", loginError("http://127.0.0.1:" + refusing.getAddress().getPort() + "/"));
            assertTrue(loginError("http://127.0.0.1:" + notJson.getAddress().getPort() + "/").length() > 0);
            assertTrue(loginError("http://127.0.0.1:" + realNameNotJson.getAddress().getPort() + "/").length() > 0);
        } finally {
            refusing.stop(0);
            notJson.stop(0);
            realNameNotJson.stop(0);
        }
        // nothing listens on port 1
        assertTrue(loginError("http://127.0.0.1:1/").length() > 0);

        // Back on the config URL: a channel cancel gives its own fixed message, and a channel
        // failure passes its message through.
        YYHSDKAPI.cancelNextLogin();
        assertEquals("取消登录", loginError(null));
        YYHSDKAPI.failNextLogin("no network");
        assertEquals("no network", loginError(null));
    }

    @Test
    public void refusedRealNameCheckShowsToastAndEndsInLoginError() throws Exception {
        HttpServer server = server("{\"code\":0}", "{\"code\":1,\"msg\":\"minor\"}");
        try {
            TestMainAct activity = launch().get();
            // Set after launch but within the 1.5 s before login, so login's requests reach this
            // server.
            Url.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            idle(1500);
            // The refused check shows a toast, and the login error carries the server's msg.
            waitFor(() -> "登陆异常".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(gameUrl(activity));
            assertTrue(logged("登陆失败 minor"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bridgeCallsFromAnotherOriginAreIgnored() throws Exception {
        TestMainAct activity = loggedIn();
        // Moves the page to another origin; bridge calls from it must be logged as ignored and
        // have no other effect.
        webView(activity).loadUrl("http://127.0.0.1:9/other.html");
        pay(activity, "order-x");
        bridge(activity, "upload", "0", "5", "r1", "hero", "z1");
        assertTrue(logged("pay ignored for page http://127.0.0.1:9/other.html"));
        assertTrue(logged("upload ignored for page http://127.0.0.1:9/other.html"));
        // Neither a pay result nor a role creation may appear.
        assertFalse(logs("MainActivity").stream().anyMatch(m -> m.startsWith("支付") || m.equals("创建角色成功")));
    }

    // ---- helpers

    private static ActivityController<TestMainAct> launch() {
        // Granting first skips the permission request, so init starts during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(TestMainAct.class).setup();
    }

    private static TestMainAct loggedIn() {
        TestMainAct activity = launch().get();
        waitFor(() -> gameUrl(activity) != null);
        return activity;
    }

    /** Logs in against baseUrl (or the config's when null) and returns the login error's message. */
    private static String loginError(String baseUrl) {
        // Clears the log so that a login failure line from an earlier call can't match.
        ShadowLog.clear();
        TestMainAct activity = launch().get();
        if (baseUrl != null) {
            // Takes effect only because login waits 1.5 s after init.
            Url.BASE_URL = baseUrl;
        }
        idle(1500);
        waitFor(() -> logs("MainActivity").stream().anyMatch(m -> m.startsWith("登陆失败 ")));
        assertNull(gameUrl(activity));
        // substring(5) drops the five-character prefix and leaves the message.
        return logs("MainActivity").stream().filter(m -> m.startsWith("登陆失败 ")).findFirst().get().substring(5);
    }

    /** A release server that answers every ticket check and real-name check with the given bodies. */
    private static HttpServer server(String sessionBody, String wallowBody) throws Exception {
        // Port 0 lets the system pick a free port; the tests read it back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths ending in /session get sessionBody; all others get wallowBody.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/session") ? sessionBody : wallowBody).getBytes("UTF-8");
            // The length is given up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static void pay(TestMainAct activity, String cpOrderId) throws Exception {
        // 1999 is the money in fen; the other strings fill the bridge's pay parameters in order.
        bridge(activity, "pay", "gems", "1999", cpOrderId, "r1", "hero", "z1", "5", "sign");
    }

    private static void bridge(TestMainAct activity, String name, String... args) throws Exception {
        invoke(activity, name, args);
        // Runs what the call posted to the main looper.
        idle(0);
    }

    private static void invoke(TestMainAct activity, String name, String... args) throws Exception {
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("android");
        // Every public method with that name is called; args must match its parameter count, or
        // invoke throws.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                // Needed when the bridge's class is not public, even for a public method.
                method.setAccessible(true);
                method.invoke(bridge, (Object[]) args);
            }
        }
    }

    private static void callPrivate(TestMainAct activity, String name) throws Exception {
        // Looks only in TestMainAct itself, not in its superclasses.
        Method method = TestMainAct.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(activity);
        idle(0);
    }

    private static void assertWentHome(TestMainAct activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        // Robolectric records the kill rather than carrying it out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(id(activity, "root_web_view", "id"));
    }

    private static String gameUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static int id(Activity activity, String name, String type) {
        // Looks a resource up by name and type; the result is 0 when it is absent.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only entries with exactly this tag are returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean logged(String message) {
        return logs("MainActivity").contains(message);
    }

    private static long count(String prefix) {
        return logs("MainActivity").stream().filter(m -> m.startsWith(prefix)).count();
    }

    private static void idle(long millis) {
        // Advances the looper's clock by millis and runs everything due by then, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, as the app's clock and the network go on, until done or 10 s. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The loop is bounded by 10 s of real time; the sleep lets background threads progress
        // between looper steps.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test when time ran out first.
        assertTrue(done.getAsBoolean());
    }
}
