/*
 * Exposes the config lookup to this package; it shares the SDKUtils cache and returns "" for an
 * absent key.
 */
package com.lanrobex.youxifan_an;

import android.app.Activity;

import com.dralato.release.util.SDKUtils;

public class PlatformInfo {
    /**
     * Returns the config's value for key, or "" when the key is absent.
     */
    public static String getInfoWithKey(Activity activity, String key) {
        return SDKUtils.getValue(activity, key);
    }
}
