/*
 * Static helpers for the app's HTTP layer: one lazily built OkHttpClient, request and response
 * logging, monitoring reports as JSON, and TLS setup. getClient builds the shared client once from
 * createDefaultClient's timeouts plus HttpDnsResolver, a 15-connection pool and two interceptors,
 * and optionally an SSL factory from createSslConfig. Logs and reports go through the static
 * LogSink, which initLogger sets only once and setLogger replaces. Without a sink, logLine and
 * reportMonitor do nothing, while reportNetStatus swallows the resulting exception. The log
 * helpers read a RequestRecord from the request tag, and cancelByTag matches calls by that same
 * tag.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RequestLine;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

import unnamed.TimingInterceptor;
import unnamed.ApiNameInterceptor;

public final class HttpUtil {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Null until initLogger or setLogger runs.
     */
    public static LogSink logger = null;
    /**
     * Built by getClient; cancelByTag passes it straight to cancelCalls, so getClient must have
     * run first.
     */
    public static OkHttpClient client=null;

    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS
    }

    /**
     * volatile so a level set on one thread is seen by logging on others; only HEADERS adds header
     * lines, so BASIC and NONE behave the same here.
     */
    public static volatile LogLevel logLevel = LogLevel.HEADERS;

    /**
     * Read only when getClient first builds the client; later changes do not affect an existing
     * client.
     */
    public static boolean useDefaultSsl = true;

    /**
     * Keeps the first sink and ignores later calls, unlike setLogger.
     */
    public static void initLogger(LogSink logSink){
        if(logger==null){
            logger = logSink;
        }
    }

    /**
     * Although this is an instance method, it changes the static level for all callers.
     */
    public void setLogLevel(LogLevel level){
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        HttpUtil.logLevel = level;
    }

    public static void setUseDefaultSsl(boolean use){
        useDefaultSsl =use;
    }

    public static LogSink getLogger() {
        return logger;
    }

    public static void setLogger(LogSink logSink){
        logger = logSink;
    }

    public static final String TAG_HTTP_NET_STATUS = "http_net_status";
    public static final String TAG_HTTP = "http";
    public static final String TAG_HTTP_MONITOR = "http_monitor";

    /**
     * 网络探测状态
     */
    public static void reportNetStatus(RequestRecord record) {
        try {
            // One tab-separated line: source or else method (left out if both are empty), four
            // timings passed through clampTimeout (75000 becomes 0), bytes, error code, state and
            // content type; cacheKey and errorMessage go under the JSON keys "scheme" and "host".
            StringBuffer sb = new StringBuffer();
            if(!TextUtils.isEmpty(record.source)){
                sb.append(record.source+"\t");
            }else if (!TextUtils.isEmpty(record.method)){
                sb.append(record.method+"\t");
            }
            sb.append(clampTimeout(record.requestEnd) + "\t");
            sb.append(clampTimeout(record.connectEnd) + "\t");
            sb.append(clampTimeout(record.requestStart) + "\t");
            sb.append(clampTimeout(record.responseEnd) + "\t");
            sb.append(record.totalBytes+"\t");
            sb.append(record.errorCode+"\t");
            sb.append(record.state+"\t");
            sb.append(record.contentType);
            JSONObject jo = new JSONObject();
            jo.put("data",sb.toString());
            jo.put("scheme",record.cacheKey);
            jo.put("host",record.errorMessage);
            logger.info(TAG_HTTP_NET_STATUS,jo.toString());
        } catch (Throwable throwable) {
        }
    }

    public static void logRequest(Request request){
        long t = 0;
        try {
            // A tag that is not a RequestRecord, or is null, lands in the catch, which logs one
            // line with t still 0.
            RequestRecord record = (RequestRecord) request.tag();
            t = record.timestamp;

            boolean logHeaders = logLevel == LogLevel.HEADERS;

            if (logHeaders) {
                logLine(t, false, RequestLine.get(request, Proxy.Type.HTTP));

                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    String name = headers.name(i);
                    logLine(t, false, name + ": " + headers.value(i));
                }
            }
        }catch (Exception e){
            logLine(t, false,"--> END " + request.method() + " logRequest error: "+e);
        }
    }

    /**
     * Returns the response unchanged so it can be used inline; the status line is logged at every
     * level, the headers and the END marker only at HEADERS.
     */
    public static Response logResponse(Response response) {
        long t=0;
        try{
            RequestRecord record = (RequestRecord) response.request().tag();
            t = record.timestamp;

            boolean logHeaders = logLevel == LogLevel.HEADERS;

            String message = response.code() + " " + response.message();
            logLine(t,false,"<-- " + message);

            if (logHeaders) {
                Headers headers = response.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    logLine(t,false,headers.name(i) + ": " + headers.value(i));
                }
                logLine(t,false,"<-- END HTTP");
            }
        }catch(Exception e){
            logLine(t, false,"<-- END HTTP logResponse error: "+e);
        }

        return response;
    }

    /** 超出 0~60 秒（毫秒）范围的值记为 0 */
    public static long clampTimeout(long timeout) {
        // 60000 is kept as is; 60001 and -1 both give 0.
        if (timeout > 60 * 1000 || timeout < 0) {
            return 0;
        } else {
            return timeout;
        }
    }

    /**
     * type selects which positional args become JSON fields; type 2 returns without logging, and
     * unknown types log only the type. Too few args throws inside the try, so the JSON is logged
     * with the fields set so far and without "type".
     */
    public static void reportMonitor(int type, Object... args) {

        if (logger == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            switch (type) {
                case 1:
                    json.put("host", args[0]);
                    json.put("ip", args[1]);
                    json.put("fixed", args[2]);
                    break;

                case 2:
                    return;

                case 3:
                    json.put("ip", args[0]);
                    json.put("api", args[1]);
                    json.put("host", args[2]);
                    break;

                case 4:
                    json.put("code", args[0]);
                    json.put("api", args[1]);
                    json.put("ip", args[2]);
                    json.put("host", args[3]);
                    break;

                case 5:
                    json.put("host", args[0]);
                    break;

                case 6:
                    json.put("host", args[0]);
                    break;

                case 999:
                    json.put("ip", args[0]);
                    json.put("more", args[1]);
                    json.put("host", args[2]);
                    json.put("api", args[3]);
                    try {//把错误堆栈信息记录到json中
                        // A call with only four args throws here; the inner catch just prints it,
                        // so the ip, more, host, api and type fields are still logged.
                        if (args[4] instanceof Throwable){
                            putErrorDetail((Throwable) args[4], json);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;
            }
            json.put("type", type);

        } catch (Throwable t) {
            t.printStackTrace();
        }

        logger.error(TAG_HTTP_MONITOR, json.toString());
    }

    public static boolean isTorbedorHost(String host){
        boolean ret=false;

        // Suffix match on the two domain constants, so subdomains count; blank or null gives
        // false.
        if(!NetUtils.isBlankOrNull(host)){
            if(host.endsWith(TORBEDOR_DOMAIN)|| host.endsWith(IREADER_DOMAIN)){
                ret = true;
            }
        }

        return ret;
    }

    public static final String TORBEDOR_DOMAIN = "torbedor.com";
    public static final String IREADER_DOMAIN = "ireader.com";

    /**
     * Writes the stack traces of e and each cause into one string (also printing them to stderr)
     * and cuts it to 2000 characters. It then appends the names of two certificate exceptions if
     * they appeared anywhere in the full text, so these markers survive the cut.
     */
    public static void putErrorDetail(Throwable e, JSONObject json) {
        if (e == null) {
            return;
        }

        PrintWriter pw = null;
        try {
            StringWriter writer = new StringWriter();
            pw = new PrintWriter(writer);
            e.printStackTrace(pw);
            e.printStackTrace();

            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            pw.close();

            String ret = writer.toString();

            String ext="";
            if(ret.contains("CertificateNotYetValidException")){
                ext+="CertificateNotYetValidException";
            }
            if(ret.contains("CertificateExpiredException")){
                ext+="CertificateExpiredException";
            }

            if (ret.length() >= 2000) {
                ret = ret.substring(0, 2000);
            }
            if(!TextUtils.isEmpty(ext)){
                ret+=ext;
            }
            json.put("error_detail", ret);
            // error_name holds the Class object; JSONObject writes it through toString, e.g.
            // "class java.io.IOException".
            json.put("error_name", e.getClass());

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            NetUtils.closeQuietly(pw);
        }
    }

    public static void logLine(long t,boolean isError,String line){
        if (logger != null) {
            // Example: t=42 and "<-- 200 OK" give "42><-- 200 OK"; isError picks error or info on
            // the "http" tag.
            line = t + ">" + line;
            if(isError){
                logger.error(TAG_HTTP,line);
            }else {
                logger.info(TAG_HTTP,line);
            }
        }
    }

    public static boolean isReadableMedia(MediaType mediaType){
        if(mediaType==null){
            return false;
        }
        if(mediaType.type()!=null && mediaType.type().equals("text")){
            return true;
        }
        String subType = mediaType.subtype();
        if(subType!=null) {

            subType = subType.toLowerCase();
            if (subType.contains("x-www-form-urlencoded")
                    || subType.contains("json")
                    || subType.contains("xml")
                    || subType.contains("html") ) {
                return true;
            }
        }
        return false;
    }

    /**
     * OkHttp defaults except a 5 s connect timeout and 10 s read and write timeouts; getClient
     * builds on this.
     */
    public static OkHttpClient createDefaultClient(){
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.connectTimeout(5L, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(10L, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10L,TimeUnit.SECONDS);//设置写入超时时间;
        OkHttpClient client = builder.build();

        return client;
    }

    public static void cancelByTag(Object tag){
        cancelCalls(client,tag);
    }

    /**
     * Checks queued calls, then running ones; tag must be non-null because tag.equals is called,
     * while calls with a null tag simply don't match.
     */
    public static void cancelCalls(OkHttpClient client, Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static OkHttpClient getClient(RequestRecord record){

        // The record argument is not used; the client is built on the first call and reused after
        // that.
        if(client==null) {

            HttpDnsResolver dns = new HttpDnsResolver();

            OkHttpClient.Builder builder;
            OkHttpClient defaultClient = createDefaultClient();
            builder = defaultClient.newBuilder()
                    .dns(dns)
                    .connectionPool(new ConnectionPool(15, 5L, TimeUnit.MINUTES))
                    .addInterceptor(new ApiNameInterceptor())
                    .addNetworkInterceptor(new TimingInterceptor());

            // With useDefaultSsl false, createSslConfig with all nulls yields a TLS context that
            // uses the platform trust manager; if it throws, the client is built with the defaults
            // instead.
            if(useDefaultSsl){
                client = builder.build();
            }else {
                try {
                    SslConfig sslConfig = createSslConfig(null, null, null, null);
                    client = builder.hostnameVerifier(hostnameVerifier)
                            .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager).build();
                } catch (Exception e) {
                    client = builder.build();
                    e.printStackTrace();
                }
            }
        }

        return client;
    }

    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Used only on the custom SSL path in getClient.
     */
    public static HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

    /**
     * Initialized with the class, so a failure in platformTrustManager surfaces as
     * ExceptionInInitializerError when HttpUtil is first used.
     */
    public static X509TrustManager trustManager = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return findX509TrustManager(factory.getTrustManagers());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The trust source is, in order: the manager passed in, then the first X509 manager built from
     * the given certificate streams, then the platform manager. Key managers come from a BKS store
     * only when both the stream and the password are given.
     */
    public static SslConfig createSslConfig(X509TrustManager x509TrustManager, InputStream keyStoreInput,
                                            String keyStorePassword, InputStream[] trustManagerInputs) throws Exception {
        SslConfig sslConfig = new SslConfig();

        KeyManager[] keyManagers = loadKeyManagers(keyStoreInput, keyStorePassword);
        TrustManager[] trustManagers = loadTrustManagers(trustManagerInputs);

        if (x509TrustManager == null) {
            if (trustManagers != null) {
                x509TrustManager = findX509TrustManager(trustManagers);
            } else {
                x509TrustManager = trustManager;
            }
        }

        // Only the one chosen X509TrustManager is installed, and the same object is returned
        // alongside the factory for OkHttp's sslSocketFactory(factory, trustManager).
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{x509TrustManager}, null);
        sslConfig.socketFactory = sslContext.getSocketFactory();
        sslConfig.trustManager = x509TrustManager;
        return sslConfig;
    }

    public static KeyManager[] loadKeyManagers(InputStream keyStoreInput, String keyStorePassword) throws Exception {
        if (keyStoreInput != null && keyStorePassword != null) {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            char[] password = keyStorePassword.toCharArray();
            keyStore.load(keyStoreInput, password);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);
            return keyManagerFactory.getKeyManagers();
        }
        return null;
    }

    public static TrustManager[] loadTrustManagers(InputStream... trustManagerInputs) throws Exception {
        if (trustManagerInputs != null && trustManagerInputs.length > 0) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            // Certificates are stored under the aliases "0", "1", ... in input order, and each
            // stream is closed after it is read.
            for (InputStream trustStoreInput : trustManagerInputs) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(trustStoreInput));
                if (trustStoreInput != null) {
                    try {
                        trustStoreInput.close();
                    } catch (IOException e) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();

        }
        return null;
    }

    /**
     * Returns the first X509TrustManager, or null when there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }
}
