/*
 * Runs the app end to end on the desktop. main runs the single Robolectric test through JUnitCore.
 * start brings up ReleaseServer, builds TestMainAct, answers its permission request and drives the
 * main looper until the WebView loads a page.
 */
package com.lanrobex.youxifan_an;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.dralato.release.util.SDKUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import releaseserver.ReleaseServer;

/**
 * The start, not one of the tests: launches TestMainAct under Robolectric, the host here, with the
 * release server stand-in up, taps Allow on the permission request, and runs the main looper until
 * the game page has loaded or 20 s have passed. The app's log goes to the terminal.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        List<Failure> failures = new JUnitCore().run(StartApp.class).getFailures();
        for (Failure failure : failures) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test has no failures; each failure's trace goes to
        // stderr.
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so its log from onCreate on is printed.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Started before the activity, on the same config key that the SDK reads in onCreate, so
        // login finds a server.
        ReleaseServer.start(SDKUtils.getValue(app, "ReleaseBaseUrl"));
        TestMainAct activity = Robolectric.buildActivity(TestMainAct.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // null when nothing was asked, for example when both permissions were already granted.
        if (request != null) {
            // Granted on the app as well, so later permission checks agree with the result passed
            // below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        WebView webView = activity.findViewById(activity.getId(activity, "root_web_view"));
        long end = System.currentTimeMillis() + 20000;
        // idleFor moves the looper clock 100 ms and runs what falls due, such as the delayed
        // login; the sleep gives the network threads real time.
        while (shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        String url = shadowOf(webView).getLastLoadedUrl();
        // A page that never loads is reported, not failed.
        System.out.println(url == null ? "The game page did not load." : "Game page loaded: " + url);
    }
}
