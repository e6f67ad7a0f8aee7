/*
 * Turns the body into a JSONObject for subclasses and sends parse failures to requestError.
 */
package com.dralato.release.net;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the body into a JSONObject for requestSuccess(JSONObject). A body that isn't JSON is a
 * requestError.
 */
public abstract class JsonResponse implements IHttpResponse {
    private static final String TAG = JsonResponse.class.getSimpleName();

    @Override
    public void requestSuccess(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            // Bad JSON and network failures both reach requestError, so a subclass that overrides
            // it sees both; the default here only logs.
            requestError(e.getMessage());
            return;
        }
        requestSuccess(json);
    }

    public abstract void requestSuccess(JSONObject json);

    @Override
    public void requestError(String message) {
        Log.e(TAG, "requestError: " + message);
    }
}
