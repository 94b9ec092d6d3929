package com.getui.gtc.base.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/*
 * Stand-in for Getui GTC's GtHttpClient (Getui's common component is not served): runs the
 * request with OkHttp. A status other than 2xx fails with IOException("http response code = N"),
 * as the Getui client does.
 */
public final class GtHttpClient {
    private static final GtHttpClient DEFAULT = new GtHttpClient(new OkHttpClient());

    private final OkHttpClient client;

    private GtHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public static GtHttpClient getDefaultInstance() {
        return DEFAULT;
    }

    public Call newCall(Request request) {
        return new Call(request);
    }

    /** One request, run with execute(). */
    public final class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        public Response execute() throws IOException {
            okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(request.url);
            String contentType = null;
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    b.header(h.getKey(), h.getValue());
                    if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                        contentType = h.getValue();
                    }
                }
            }
            RequestBody body = null;
            if (request.body != null || "POST".equalsIgnoreCase(request.method) || "PUT".equalsIgnoreCase(request.method)) {
                body = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null,
                        request.body != null ? request.body : new byte[0]);
            }
            b.method(request.method.toUpperCase(), body);
            try (okhttp3.Response r = client.newCall(b.build()).execute()) {
                if (!r.isSuccessful()) {
                    throw new IOException("http response code = " + r.code());
                }
                ResponseBody rb = r.body();
                return new Response(r.code(), r.headers().toMultimap(), rb != null ? rb.bytes() : null);
            }
        }
    }
}
