/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

/** The game's AppChina settings. orientation: 6 landscape, 7 portrait. */
public class CPInfo {
    public int appId;
    public String appKey;
    public String privateKey;
    public String publicKey;
    public int orientation;
}
