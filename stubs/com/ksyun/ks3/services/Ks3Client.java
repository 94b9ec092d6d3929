package com.ksyun.ks3.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectACLResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/*
 * Stand-in for the KS3 Android SDK's Ks3Client (Kingsoft cloud storage; the Android SDK is not
 * served): speaks KS3's S3-style REST API over HttpURLConnection on a background thread and
 * reports to the handlers on the main thread. Every request is signed by the AuthListener (its
 * answer goes in the Authorization header). The bucket goes in the host name in domain mode, in
 * the path otherwise.
 */
public class Ks3Client {
    private final AuthListener authListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Future<?>> running = new ArrayList<>();
    private String endpoint = "kss.ksyun.com";
    private Ks3ClientConfiguration configuration = Ks3ClientConfiguration.getDefaultConfiguration();

    public Ks3Client(AuthListener authListener, Context context) {
        this.authListener = authListener;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setConfiguration(Ks3ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Cancels the calls of this client that are still running; their answers are dropped. */
    public void cancel(Context context) {
        synchronized (running) {
            for (Future<?> future : running) {
                future.cancel(true);
            }
            running.clear();
        }
    }

    public void putObject(final PutObjectRequest request, final PutObjectResponseHandler handler) {
        submit(() -> {
            post(handler::onTaskStart);
            Map<String, String> kss = new TreeMap<>();
            if (request.cannedAcl != null) {
                kss.put("x-kss-acl", request.cannedAcl.toString());
            }
            Response response = call("PUT", request.bucket, request.key, null, kss, "application/octet-stream",
                    request.file.getAbsolutePath(), 0, request.file.length(),
                    percent -> post(() -> handler.onTaskProgress(percent)));
            if (Thread.currentThread().isInterrupted()) {
                post(handler::onTaskCancel);
            } else if (response.ok()) {
                post(() -> {
                    handler.onTaskSuccess(response.status, response.headers);
                    handler.onTaskFinish();
                });
            } else {
                post(() -> handler.onTaskFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    public void putObjectACL(String bucket, String key, CannedAccessControlList acl,
                             final PutObjectACLResponseHandler handler) {
        submit(() -> {
            Map<String, String> kss = new TreeMap<>();
            kss.put("x-kss-acl", acl.toString());
            Response response = call("PUT", bucket, key, "acl", kss, null, null, 0, 0, null);
            if (response.ok()) {
                post(() -> handler.onSuccess(response.status, response.headers));
            } else {
                post(() -> handler.onFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    public void initiateMultipartUpload(final InitiateMultipartUploadRequest request,
                                        final InitiateMultipartUploadResponceHandler handler) {
        submit(() -> {
            Response response = call("POST", request.bucket, request.key, "uploads", new TreeMap<>(), null, null, 0, 0,
                    null);
            Element root = response.ok() ? response.xml() : null;
            if (root != null) {
                InitiateMultipartUploadResult result = new InitiateMultipartUploadResult(text(root, "Bucket"),
                        text(root, "Key"), text(root, "UploadId"));
                post(() -> handler.onSuccess(response.status, response.headers, result));
            } else {
                post(() -> handler.onFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    public void uploadPart(final UploadPartRequest request, final UploadPartResponceHandler handler) {
        submit(() -> {
            String sub = "partNumber=" + request.partNumber + "&uploadId=" + request.uploadId;
            Response response = call("PUT", request.bucket, request.key, sub, new TreeMap<>(),
                    "application/octet-stream", request.getFile().getAbsolutePath(), request.fileOffset,
                    request.contentLength, percent -> post(() -> handler.onTaskProgress(percent)));
            String eTag = response.header("ETag");
            if (response.ok() && eTag != null) {
                PartETag result = new PartETag(request.partNumber, eTag);
                post(() -> handler.onSuccess(response.status, response.headers, result));
            } else {
                post(() -> handler.onFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    public void listParts(final ListPartsRequest request, final ListPartsResponseHandler handler) {
        submit(() -> {
            Response response = call("GET", request.bucket, request.key, "uploadId=" + request.uploadId,
                    new TreeMap<>(), null, null, 0, 0, null);
            Element root = response.ok() ? response.xml() : null;
            if (root != null) {
                ListPartsResult result = new ListPartsResult(request.bucket, request.key, request.uploadId);
                NodeList parts = root.getElementsByTagName("Part");
                for (int i = 0; i < parts.getLength(); i++) {
                    Element part = (Element) parts.item(i);
                    result.getParts().add(new PartETag(Integer.parseInt(text(part, "PartNumber").trim()),
                            text(part, "ETag")));
                }
                post(() -> handler.onSuccess(response.status, response.headers, result));
            } else {
                post(() -> handler.onFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    public void completeMultipartUpload(final CompleteMultipartUploadRequest request,
                                        final CompleteMultipartUploadResponseHandler handler) {
        submit(() -> {
            StringBuilder xml = new StringBuilder("<CompleteMultipartUpload>");
            for (PartETag part : request.partETags) {
                xml.append("<Part><PartNumber>").append(part.getPartNumber()).append("</PartNumber><ETag>")
                        .append(part.getETag()).append("</ETag></Part>");
            }
            xml.append("</CompleteMultipartUpload>");
            byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
            Response response = call("POST", request.bucket, request.key, "uploadId=" + request.uploadId,
                    new TreeMap<>(), "text/xml", body, 0, body.length, null);
            Element root = response.ok() ? response.xml() : null;
            if (root != null && root.getElementsByTagName("Error").getLength() == 0) {
                CompleteMultipartUploadResult result = new CompleteMultipartUploadResult(text(root, "Location"),
                        text(root, "Bucket"), text(root, "Key"), text(root, "ETag"));
                post(() -> handler.onSuccess(response.status, response.headers, result));
            } else {
                post(() -> handler.onFailure(response.status, response.error(), response.headers, response.body,
                        response.failure));
            }
        });
    }

    private void submit(Runnable task) {
        synchronized (running) {
            running.removeIf(Future::isDone);
            running.add(executor.submit(task));
        }
    }

    private void post(Runnable callback) {
        if (!Thread.currentThread().isInterrupted()) {
            mainHandler.post(callback);
        }
    }

    private interface Progress {
        void onProgress(double percent);
    }

    /**
     * Sends one signed request. The body is a byte array or a file region (path, offset, length),
     * or nothing when body is null.
     */
    private Response call(String method, String bucket, String key, String subResource, Map<String, String> kss,
                          String contentType, Object body, long offset, long length, Progress progress) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            String path = encodePath(key);
            String resource = "/" + bucket + "/" + path + (subResource != null ? "?" + subResource : "");
            String host = configuration.isDomainMode() ? bucket + "." + endpoint : endpoint;
            String url = "http://" + host + (configuration.isDomainMode() ? "/" + path : "/" + bucket + "/" + path)
                    + (subResource != null ? "?" + subResource : "");
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            StringBuilder canonical = new StringBuilder();
            for (Map.Entry<String, String> header : kss.entrySet()) {
                canonical.append(header.getKey()).append(':').append(header.getValue()).append('\n');
            }
            String auth = authListener.onCalculateAuth(method, "", contentType == null ? "" : contentType, date,
                    canonical.toString(), resource);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(configuration.getTimeoutMs());
            connection.setReadTimeout(configuration.getTimeoutMs());
            connection.setRequestMethod(method);
            connection.setRequestProperty("Date", date);
            if (auth != null) {
                connection.setRequestProperty("Authorization", auth);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            for (Map.Entry<String, String> header : kss.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null || "PUT".equals(method) || "POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(length);
                try (OutputStream out = connection.getOutputStream()) {
                    writeBody(out, body, offset, length, progress);
                }
            }
            response.status = connection.getResponseCode();
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        headers.add(new BasicHeader(field.getKey(), value));
                    }
                }
            }
            response.headers = headers.toArray(new Header[0]);
            InputStream in = response.status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.body = in != null ? new String(readAll(in), StandardCharsets.UTF_8) : "";
        } catch (IOException | RuntimeException e) {
            response.failure = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private static void writeBody(OutputStream out, Object body, long offset, long length, Progress progress)
            throws IOException {
        if (body instanceof byte[]) {
            out.write((byte[]) body);
        } else if (body instanceof String) {
            try (RandomAccessFile file = new RandomAccessFile((String) body, "r")) {
                file.seek(offset);
                byte[] buffer = new byte[64 * 1024];
                long sent = 0;
                while (sent < length) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    int n = file.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                    if (n < 0) {
                        throw new IOException("file ended early");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(sent * 100.0 / length);
                    }
                }
            }
        }
    }

    private static String encodePath(String key) throws IOException {
        StringBuilder path = new StringBuilder();
        for (String segment : key.split("/", -1)) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return path.toString();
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

    private static String text(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
    }

    /** One answer: status (0 when none came), headers, body text and the failure if any. */
    private static final class Response {
        int status;
        Header[] headers = new Header[0];
        String body = "";
        Throwable failure;

        boolean ok() {
            return failure == null && status >= 200 && status < 300;
        }

        String header(String name) {
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase(name)) {
                    return header.getValue();
                }
            }
            return null;
        }

        Ks3Error error() {
            return new Ks3Error(status, failure != null ? String.valueOf(failure.getMessage()) : body, failure);
        }

        Element xml() {
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
                return document.getDocumentElement();
            } catch (Exception e) {
                failure = e;
                return null;
            }
        }
    }
}
