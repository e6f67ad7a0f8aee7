/*
 * Reads the assets config once, caches it for the process and answers lookups by key;
 * YYReleaseSDK, BasePlatform and PlatformInfo all go through here.
 */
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
    /** The config once it has been read; it does not change while the app runs. */
    private static Properties sConfig;

    /**
     * Returns the config's value for key, or "" when the key is absent.
     */
    public static synchronized String getValue(Context context, String key) {
        // A failed read leaves sConfig null, so the next call tries again; each failing call
        // answers "".
        if (sConfig == null) {
            Properties config = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG)) {
                // Uses a UTF-8 reader, not the ISO-8859-1 default of Properties for streams, so
                // non-Latin values load intact.
                config.load(new InputStreamReader(in, "UTF-8"));
                // Cached only after a full load.
                sConfig = config;
            } catch (IOException e) {
                Log.e(TAG, "getValue: " + CONFIG + " not read " + e.getMessage());
                return "";
            }
        }
        return sConfig.getProperty(key, "");
    }

    /**
     * The release app id, which the release server knows the game by.
     */
    public static String getAppId(Context context) {
        return getValue(context, "ReleaseAppId");
    }
}
