/*
 * Stand-in for the AppChina channel SDK, a sign-in and billing service that no registry serves.
 * Written for this project from its callers; see the README.
 */
package com.yyh.sdk;

/** One purchase: the ware, the game's order id and the price in yuan. */
public class PayParams {
    public int waresId;
    public String cpOrderId;
    public int price;
}
