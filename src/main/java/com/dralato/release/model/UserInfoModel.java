/*
 * The channel fills id and userName; TokenListener then adds sessionId, appId and pid before login
 * reaches the game.
 */
package com.dralato.release.model;

/**
 * The signed-in user: the channel's user id and name, the release server's session token as
 * sessionId, the release app id and the platform id.
 */
public class UserInfoModel {
    public String id;
    public String userName;
    public String sessionId;
    public String appId;
    public String pid;
}
