package com.dralato.release.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SDKUtils {
    private static final String TAG = SDKUtils.class.getSimpleName();
    /** The config, an assets file of key=value lines. */
    private static final String CONFIG = "release_config.properties";

    /**
     * Returns the config's value for key, or "" when the key is absent.
     */
    public static String getValue(Context context, String key) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG)) {
            config.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "getValue: " + CONFIG + " not read " + e.getMessage());
        }
        return config.getProperty(key, "");
    }

    /**
     * The release app id, which the release server knows the game by.
     */
    public static String getAppId(Context context) {
        return getValue(context, "ReleaseAppId");
    }
}
