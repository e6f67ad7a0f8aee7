/*
 * Describes one release-server call: subclasses supply the URL, method and params for HttpEngine,
 * and choose in deliver how the body reaches the response.
 */
package com.dralato.release.net;

import java.util.Map;

/**
 * One request to the release server: its URL, method and params, and the response its outcome
 * goes to.
 */
public abstract class Request {
    /**
     * Must be set before NetTask runs, because NetTask and deliver use it with no null check.
     */
    private IHttpResponse response;

    public abstract String getUrl();

    public abstract HttpEngine.Method getMethod();

    public abstract Map<String, String> getParams();

    /**
     * Hands the response body to the response, in the form that this kind of request gives.
     */
    public abstract void deliver(String body);

    public IHttpResponse getResponse() {
        return response;
    }

    public void setResponse(IHttpResponse response) {
        this.response = response;
    }
}
