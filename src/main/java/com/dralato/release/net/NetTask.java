/*
 * Runs its Requests one after another through HttpEngine on AsyncTask's background thread, then
 * hands each result to its Request on the main thread.
 */
package com.dralato.release.net;

import android.os.AsyncTask;

/**
 * Runs its requests off the main thread, then hands each body, or the error's message, to the
 * request's response on the main thread.
 */
public class NetTask extends AsyncTask<Request, Void, String[]> {
    private Request[] requests;
    /**
     * failed[i] tells whether results[i] is a body or an error message; both fields are written in
     * the background and read in onPostExecute.
     */
    private boolean[] failed;

    @Override
    protected String[] doInBackground(Request... requests) {
        this.requests = requests;
        failed = new boolean[requests.length];
        String[] results = new String[requests.length];
        for (int i = 0; i < requests.length; i++) {
            try {
                results[i] = HttpEngine.execute(requests[i]);
            } catch (Exception e) {
                failed[i] = true;
                // Some exceptions have no message; toString keeps the text non-null.
                results[i] = e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }
        return results;
    }

    @Override
    protected void onPostExecute(String[] results) {
        for (int i = 0; i < requests.length; i++) {
            if (failed[i]) {
                requests[i].getResponse().requestError(results[i]);
            } else {
                requests[i].deliver(results[i]);
            }
        }
    }
}
