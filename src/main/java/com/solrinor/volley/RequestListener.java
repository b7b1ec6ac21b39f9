package com.solrinor.volley;

/**
 * Receives the answer of a request to the app's server.
 */
public interface RequestListener {
    void requestSuccess(String url, String json, String status, int code);

    void requestFail(String url, String json, int code, String msg);
}
