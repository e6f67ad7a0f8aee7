/*
 * Receives one request's outcome from NetTask: the raw body or the error text.
 */
package com.dralato.release.net;

/**
 * The outcome of one request, delivered on the main thread.
 */
public interface IHttpResponse {
    void requestSuccess(String body);

    void requestError(String message);
}
