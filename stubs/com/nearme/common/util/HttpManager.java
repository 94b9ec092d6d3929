package com.nearme.common.util;

import com.nearme.common.exception.HttpException;
import com.nearme.common.http.RequestParams;
import com.nearme.common.http.ResponseStream;
import com.nearme.common.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the vendor common library's HttpManager (com.nearme.common, not served): sends one
 * request at a time over java.net.HttpURLConnection. sendSync reads the whole answer, so the stream
 * it returns stays readable after shutdown().
 */
public class HttpManager {
    private static final int TIMEOUT_MS = 15000;
    private final List<HttpURLConnection> open = new ArrayList<>();

    /**
     * Sends the request and returns the server's answer; a status of 400 or above, or a failure to
     * connect, throws HttpException.
     */
    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            synchronized (open) {
                open.add(connection);
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method.name());
            HttpEntity entity = params != null ? params.getBodyEntity() : null;
            if (entity != null) {
                connection.setDoOutput(true);
                Header type = entity.getContentType();
                if (type != null) {
                    connection.setRequestProperty("Content-Type", type.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    entity.writeTo(out);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new HttpException("HTTP " + status + " " + connection.getResponseMessage());
            }
            return new ResponseStream(connection.getContentLengthLong(),
                    new ByteArrayInputStream(readAll(connection.getInputStream())));
        } catch (IOException e) {
            throw new HttpException(String.valueOf(e.getMessage()), e);
        }
    }

    /** Closes the connections this manager opened. */
    public void shutdown() {
        synchronized (open) {
            for (HttpURLConnection connection : open) {
                connection.disconnect();
            }
            open.clear();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
