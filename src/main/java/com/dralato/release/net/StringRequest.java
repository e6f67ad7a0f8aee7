/*
 * Passes the body text on unchanged; a JsonResponse given as the response parses it itself.
 */
package com.dralato.release.net;

/**
 * A request whose result is the response body as text.
 */
public abstract class StringRequest extends Request {
    @Override
    public void deliver(String body) {
        getResponse().requestSuccess(body);
    }
}
