/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.appchina.usersdk.model;

public class ErrorMsg {
    public String message;
}
