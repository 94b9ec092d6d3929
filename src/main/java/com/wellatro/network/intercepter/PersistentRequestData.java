/*
 * A Serializable snapshot of an OkHttp Request: URL, method, headers as a multimap, the API name
 * from the "ApiName" header and the body bytes with their media type. fromRequest or the
 * constructor captures it. toRequest rebuilds a new Request from the stored fields.
 * increaseRetryCount and getRetryCount keep a counter that the snapshot carries along but that
 * plays no part in hashCode.
 */
package com.wellatro.network.intercepter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class PersistentRequestData implements Serializable {

    public String url;
    public String method;
    public Map<String, List<String>> headers;
    public String mediaType;
    public byte[] body;
    public String apiName;
    public int retryCount;

    /**
     * A fixed serialVersionUID keeps serialized snapshots readable as long as the field layout
     * stays compatible.
     */
    public static final long serialVersionUID = 356500723035998088L;

    public PersistentRequestData(Request request) {
        this.url = request.url().toString();
        this.method = request.method();
        this.headers = request.headers().toMultimap();
        // OkHttp returns null when the header is absent, so apiName is null for requests without
        // "ApiName".
        this.apiName = request.header("ApiName");

        // Only a body with a positive declared length is captured; an unknown length (-1) or a
        // zero length leaves mediaType and body null.
        if (hasRequestBody(request)) {
            try {
                this.mediaType = request.body().contentType().toString();
                this.body = readBody(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static PersistentRequestData fromRequest(Request request) {
        return new PersistentRequestData(request);
    }

    private boolean hasRequestBody(Request request) {
        try {
            return request.body() != null && request.body().contentLength() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    private byte[] readBody(Request request) throws IOException {
        if (!hasRequestBody(request)) {
            return new byte[0];
        }

        Request copy = request.newBuilder().build();
        Buffer buffer = new Buffer();
        // writeTo copies the body into an okio Buffer, and readByteArray takes all of its bytes.
        copy.body().writeTo(buffer);
        return buffer.readByteArray();
    }

    public String getApiName() {
        return apiName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public int hashCode() {

        // The hash covers url, method, headers, mediaType and body contents, but not apiName or
        // retryCount, so incrementing the retry count leaves the hash unchanged.
        int result = 31 + ((url == null) ? 0 : url.hashCode());
        result = 31 * result + (method == null ? 0 : method.hashCode());
        result = 31 * result + (headers == null ? 0 : headers.hashCode());
        result = 31 * result + (mediaType == null ? 0 : mediaType.hashCode());
        result = 31 * result + (body != null ? Arrays.hashCode(body) : 0);
        return result;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public Request toRequest() {
        Request.Builder builder = new Request.Builder();
        builder
                .url(this.url)
                .method(this.method,
                        body == null ? null : RequestBody.create(MediaType.parse(mediaType), body));

        // Each stored value is added with addHeader, so a header name with several values is
        // replayed once per value.
        if (headers.size() > 0) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    builder.addHeader(header.getKey(), value);
                }
            }
        }

        return builder.build();
    }
}
