package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Base of the upgrade SDK's HTTP clients: makes a fresh Apache client for each call, retries a
 * request up to twice when the connection dropped, and tells whether the phone is on mobile data
 * (where the system proxy is used).
 */
public class MyHttpClient {
    public static final int MAX_RETRIES = 2;
    protected final Context mContext;

    protected final HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
        @Override
        public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
            if (executionCount > MAX_RETRIES || exception instanceof UnknownHostException) {
                return false;
            }
            return exception instanceof NoHttpResponseException || exception instanceof SocketException;
        }
    };

    public MyHttpClient(Context ctx) {
        mContext = ctx;
    }

    protected DefaultHttpClient create() {
        return new DefaultHttpClient(new BasicHttpParams());
    }

    protected static boolean isMobileActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
