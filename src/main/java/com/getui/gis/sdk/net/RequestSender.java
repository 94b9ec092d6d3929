/*
 * Posts a JSON string to a pool of interchangeable servers and returns the first response body
 * that parses as a JSON object with "error_info", "data" or "result". The key selects the pool in
 * ServerManager, and each attempt formats the url with the current server. On an empty,
 * unparseable or unexpected reply, or on an I/O or HTTP-status error, it asks ServerManager to
 * switch servers and tries again. A server that answers properly is confirmed to ServerManager.
 * The call returns null when the SDK is disabled, switching fails, or any other error occurs.
 */
package com.getui.gis.sdk.net;

import android.text.TextUtils;

import com.getui.gtc.base.http.GtHttpClient;
import com.getui.gtc.base.http.Request;
import com.getui.gtc.base.http.Response;
import com.getui.gtc.server.ServerManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.getui.gis.sdk.core.SdkConfig;

public class RequestSender {


    /**
     * Gets the raw body and the response headers keyed by upper-cased name, first value only;
     * returning null counts as an empty reply and triggers a server switch.
     */
    public interface ResponseDecoder {
        byte[] apply(byte[] resp, Map<String, String> headers);
    }

    /**
     * Gets the body bytes and the live request header map, so it can add headers; its result
     * replaces the body that is sent.
     */
    public interface RequestEncoder {
        byte[] apply(byte[] body, Map<String, String> headers);
    }

    /**
     * url is a format string with one %s for the server, e.g. "%s/bind" with server s becomes s +
     * "/bind"; data must be non-null.
     */
    public static String sendRequest(String key, String url, String data, Map<String, String> headers, RequestEncoder encoder, ResponseDecoder decoder) {
        if (!Availability.isAvailable(SdkConfig.enabled)) {
            return null;
        }
        Map<String, String> requestHeaders;
        // A map passed in by the caller is modified in place, because the two headers below are
        // added to it.
        if (null == headers) {
            requestHeaders = new HashMap<>(16);
        } else {
            requestHeaders = headers;
        }
        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("Connection", "close");

        // Converted with the platform default charset; when an encoder is present, it gets its own
        // fresh copy of the bytes.
        byte[] requestData = data.getBytes();
        if (null != encoder) {
            requestData = encoder.apply(data.getBytes(), requestHeaders);
        }
        // The builder is shared by all attempts; only headers and url are set again on each pass.
        Request.Builder requestBuilder = new Request.Builder()
                .method("POST")
                .body(requestData);
        boolean shouldTry = true;
        // set once the request succeeded or was aborted, so no retry message is logged
        boolean finished = false;
        Map<String, String> upperCaseHeaders = new HashMap<>(16);

        // retries on another server for as long as switching servers succeeds
        while (shouldTry) {
            String server = ServerManager.getServer(key);
            try {
                String apiUrl = String.format(url, server);
                Logger2.logInfo("【http request】 " + apiUrl + "\n" + data);
                Request request = requestBuilder.headers(requestHeaders).url(apiUrl).build();
                Response response = GtHttpClient.getDefaultInstance().newCall(request).execute();

                byte[] resp = response.getBody();

                if (null != decoder) {
                    for (String rKey : response.getHeaders().keySet()) {
                        // Keeps only the first value of each header; a null header name stays null
                        // instead of being upper-cased.
                        upperCaseHeaders.put(null == rKey ? null : rKey.toUpperCase(), response.getHeaders().get(rKey).get(0));
                    }
                    resp = decoder.apply(resp, upperCaseHeaders);
                }
                // A null body, which only a decoder can produce here, is treated like a bad
                // server: switch and loop again, with the finally block logging the outcome.
                if (null == resp) {
                    Logger2.logInfo("返回为空，尝试切换域名重试请求");
                    shouldTry = ServerManager.switchServer(key, server);
                    continue;
                }
                String finalResp = new String(resp);
                Logger2.logInfo("【http response】 :" + apiUrl + "  ------  " + finalResp);
                JSONObject respObj = new JSONObject(finalResp);
                // Any of the three keys counts as a valid reply, so an "error_info" response also
                // ends the retries and confirms the server.
                if (respObj.has("error_info") || respObj.has("data") || respObj.has("result")) {
                    ServerManager.confirmServer(key, server);
                    finished = true;
                    return finalResp;
                } else {
                    shouldTry = ServerManager.switchServer(key, server);
                }
            } catch (Throwable e) {
                Logger2.logInfo(e);
                // I/O failures, and exceptions whose message starts with "http response code = ",
                // count as server faults and lead to a switch; JSON parse errors do the same, and
                // anything else aborts without retrying.
                if (e instanceof IOException || (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().startsWith("http response code = "))) {
                    shouldTry = ServerManager.switchServer(key, server);
                } else if (e instanceof JSONException) {
                    Logger2.logInfo("数据不合法-解析异常，重试请求");
                    shouldTry = ServerManager.switchServer(key, server);
                } else {
                    shouldTry = false;
                    finished = true;
                    Logger2.logInfo("请求错误，当前连接中止");
                }
            } finally {
                // Runs after each attempt, including the continue path, and reports whether the
                // switch succeeded, except when the request returned or was aborted.
                if (!finished) {
                    Logger2.logInfo(shouldTry ? "切换域名成功，重试请求" : "切换域名失败，当前请求中止");
                }
            }
        }
        // Reached only after ServerManager could not switch to another server.
        return null;
    }

}
