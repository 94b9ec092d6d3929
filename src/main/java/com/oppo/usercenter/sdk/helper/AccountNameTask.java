package com.oppo.usercenter.sdk.helper;

import android.os.AsyncTask;

import com.oppo.usercenter.sdk.AccountResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the user-center server whether an old user name has to be bound to a new account
 * (parameters: app id, old user name). The server's JSON answer is an AccountResult; with
 * {@code isReconnect} a failed call is tried once more. The server's URL comes from the system
 * property "usercenter.server.url" (for runs and tests on this machine).
 */
public class AccountNameTask extends AsyncTask<String, Void, AccountResult> {
    public static final String SERVER_URL = System.getProperty("usercenter.server.url",
            "http://uc.example/account/checkName");

    /** Told the answer; null when the server could not be asked. */
    public interface onReqAccountCallback {
        void onReqAccountResult(AccountResult result);
    }

    private final onReqAccountCallback callback;
    private final int ucVersion;
    private final boolean isReconnect;

    public AccountNameTask(onReqAccountCallback callback, int ucVersion, boolean isReconnect) {
        this.callback = callback;
        this.ucVersion = ucVersion;
        this.isReconnect = isReconnect;
    }

    @Override
    protected AccountResult doInBackground(String... params) {
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("appId", params[0]);
            json.put("userName", params[1]);
            json.put("ucVersion", ucVersion);
            body = json.toString();
        } catch (JSONException e) {
            return null;
        }
        AccountResult result = post(body);
        if (result == null && isReconnect) {
            result = post(body);
        }
        return result;
    }

    private static AccountResult post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            return AccountResult.fromJson(bytes.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(AccountResult result) {
        if (callback != null) {
            callback.onReqAccountResult(result);
        }
    }
}
