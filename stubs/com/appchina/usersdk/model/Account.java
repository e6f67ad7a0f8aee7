/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.appchina.usersdk.model;

/** A signed-in user and the ticket that the game's server checks. */
public class Account {
    public String userName;
    public String ticket;
}
