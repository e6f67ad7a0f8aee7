/*
 * Performs one blocking HTTP exchange for a Request. It encodes the params, puts them in the query
 * or the body according to the method, requires status 200 and returns the body as UTF-8 text.
 * NetTask calls it off the main thread.
 */
package com.dralato.release.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request over HttpURLConnection and returns the body. The params go form-encoded in
 * UTF-8: in the body of a POST, in the query of a GET.
 */
public class HttpEngine {
    public enum Method {
        GET, POST
    }

    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Blocks until the server answers, so it runs off the main thread (NetTask). A status other
     * than 200 is an IOException.
     */
    public static String execute(Request request) throws IOException {
        String form = encode(request.getParams());
        String url = request.getUrl();
        if (request.getMethod() == Method.GET && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(request.getMethod().name());
            if (request.getMethod() == Method.POST) {
                // Must come before getOutputStream, which otherwise refuses to give a stream.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Any status but 200, even another 2xx, is an error; the message names the URL without
            // the GET query, so params stay out of it.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + request.getUrl());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The whole body is collected before decoding, so a UTF-8 character split across
                // two 4096-byte reads still decodes.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the status error.
            connection.disconnect();
        }
    }

    /**
     * Joins the pairs with '&' in the map's iteration order, with both sides encoded: {a: "x y",
     * b: "&"} gives a=x+y&b=%26, and an empty map gives "".
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
