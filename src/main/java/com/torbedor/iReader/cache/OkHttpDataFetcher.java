/*
 * Fetches image bytes for a GlideUrl with OkHttp, copying its headers onto the request. loadData
 * blocks the calling thread until the response arrives and throws IOException for non-success
 * codes. It keeps the response body and stream in fields so that cleanup can close both
 * afterwards.
 */
package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.glide.Priority;
import com.torbedor.iReader.cache.glide.load.data.DataFetcher;
import com.torbedor.iReader.cache.glide.load.model.GlideUrl;
import com.torbedor.iReader.cache.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDataFetcher implements DataFetcher<InputStream> {

    public final OkHttpClient client;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody body;

    public OkHttpDataFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());

        for (Map.Entry<String, String> header : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        Request request = requestBuilder.build();
        // execute is synchronous, so this must not run on the main thread.
        final Response response = client.newCall(request).execute();
        // Stored before the success check so cleanup still closes the body when the request fails.
        body = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // OkHttp reports -1 here when the length is unknown.
        long contentLength = body.contentLength();
        stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
        return stream;
    }


    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        // Runs even when closing the stream threw, so the body is always released.
        if (body != null) {
            body.close();
        }
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    /**
     * Has no effect: an in-flight call runs to completion.
     */
    @Override
    public void cancel() {
    }
}
