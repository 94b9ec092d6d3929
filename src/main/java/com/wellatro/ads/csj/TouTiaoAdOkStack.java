package com.wellatro.ads.csj;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.adnet.face.IHttpStack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.Header3;
import unnamed.HttpResult;
import unnamed.HttpStack2;

/**
 * HTTP stack handed to the CSJ (TouTiao) SDK (TTAdConfig.httpStack), so its requests run on the
 * app's OkHttp instead of the SDK's own connection code. Methods follow the SDK request's method
 * numbers (0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH). HttpStack2 is
 * the app's copy of the SDK stack contract (performRequest).
 */
public class TouTiaoAdOkStack implements IHttpStack, HttpStack2 {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public HttpResult performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, VAdError {
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>();
        if (request.getHeaders() != null) {
            headers.putAll(request.getHeaders());
        }
        if (additionalHeaders != null) {
            headers.putAll(additionalHeaders);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }

        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case 1:
                builder.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case 2:
                builder.put(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case 3:
                builder.delete(requestBody);
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            case 7:
                builder.patch(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            default:
                builder.get();
                break;
        }

        Response response = client.newCall(builder.build()).execute();
        List<Header3> resultHeaders = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            resultHeaders.add(new Header3(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResult(response.code(), resultHeaders);
        }
        return new HttpResult(response.code(), resultHeaders, (int) responseBody.contentLength(),
                responseBody.byteStream());
    }
}
