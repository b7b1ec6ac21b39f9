/*
 * POSTs bodies to the server address plus a path through one Volley queue, created on first use,
 * and reports each reply to a RequestListener. getKey sends its body as given, while httpRequest
 * first turns a map into a form body; both then go through post. Reply JSON with a "status" key
 * goes to requestSuccess. Text that is not JSON, JSON without that key, and any network error go
 * to requestFail. initRSA separately makes a new 1024-bit key pair and keeps only its public half
 * in the static pubKey.
 */
package com.solrinor.utils;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solrinor.activity.R;
import com.solrinor.volley.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

/**
 * Posts requests to the app's server (R.string.server_address) through Volley and hands the
 * answer's "status" to a RequestListener.
 */
public class HttpRequestHelper {
    private static HttpRequestHelper instance;
    /** Public half of the key pair that initRSA made last. */
    public static RSAPublicKey pubKey;
    private RequestQueue queue;

    public static synchronized HttpRequestHelper getInstance() {
        if (instance == null) {
            instance = new HttpRequestHelper();
        }
        return instance;
    }

    public void initRSA() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            pubKey = (RSAPublicKey) generator.generateKeyPair().getPublic();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide an RSA KeyPairGenerator, so this is not
            // expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The parameters as a form body: key=value pairs, URL-encoded, joined with "&".
     */
    public static String mapToString(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        // Keys and values are percent-encoded in the map's iteration order, for example {a="x y",
        // b="&"} gives a=x%20y&b=%26.
        return builder.build().getEncodedQuery();
    }

    /** Posts the encoded key handshake body as it is. */
    public void getKey(Activity activity, String tag, String url, String postParams, RequestListener listener) {
        post(activity, tag, url, postParams, listener);
    }

    public void httpRequest(Activity activity, String tag, Map<String, String> params, String url, RequestListener listener) {
        post(activity, tag, url, mapToString(params), listener);
    }

    /**
     * synchronized, so two callers cannot both see a null queue and each build one.
     */
    private synchronized void post(Activity activity, String tag, final String url, final String body,
                                   final RequestListener listener) {
        if (queue == null) {
            // The application context outlives the activity, so the queue does not keep the first
            // caller's screen alive.
            queue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        StringRequest request = new StringRequest(StringRequest.Method.POST,
                activity.getString(R.string.server_address) + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            // The code passed on is always 200; it is not read from the reply.
                            listener.requestSuccess(url, json, new JSONObject(json).getString("status"), 200);
                        } catch (JSONException e) {
                            // Reached when the text is not JSON or has no "status" key; the raw
                            // text is passed on with it.
                            listener.requestFail(url, json, 200, e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        // networkResponse is null when no HTTP reply arrived, for example on a
                        // timeout or with no connection, and that case is reported as code -1.
                        listener.requestFail(url, null, response == null ? -1 : response.statusCode, error.getMessage());
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // This content type matches mapToString's form body, and getKey's body is sent
                // under the same type.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public byte[] getBody() {
                // The body string goes out as its UTF-8 bytes, unchanged.
                return body.getBytes(StandardCharsets.UTF_8);
            }
        };
        // The tag marks the request inside the queue, where cancelAll(tag) can find it.
        request.setTag(tag);
        queue.add(request);
    }
}
