/*
 * Holds the release server's base URL as one process-wide, mutable static string.
 */
package com.dralato.release.api;

public class Url {
    /**
     * The release server, ending with '/'. YYReleaseSDK.onCreate sets it from the config's
     * ReleaseBaseUrl.
     */
    public static String BASE_URL = "";
}
