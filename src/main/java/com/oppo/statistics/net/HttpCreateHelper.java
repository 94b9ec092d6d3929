/*
 * Builds Apache HTTP clients and runs one GET or POST per client, returning the response body as a
 * UTF-8 string or null. Each call creates its own client, executes a single request and shuts the
 * connection manager down in finally, so no connection state carries over between calls. POST
 * bodies are gzip-compressed and, when SystemInfoUtil.isWxVersion holds, also AES-encrypted, with
 * a query parameter added to the URL. Any exception is logged and becomes a null result;
 * getResponseBody collects the entity bytes for both request paths.
 */
package com.oppo.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.crypto.AESUtil;
import com.oppo.statistics.provider.URLProvider;
import com.oppo.statistics.util.GzipUtil;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.NetInfoUtil;
import com.oppo.statistics.util.SystemInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpCreateHelper {

    public static final int IO_BUFFER_SIZE = 1024;
    public static final String REQUEST_CONTENT_TYPE = "text/json; charset=UTF-8";
    public static final String REQUEST_CONTENT_ENCODING = "gzip";
    public static final String CHAR_SET = "UTF-8";
    

    public static DefaultHttpClient createHttpClient(Context context) {
        // Only the http scheme on port 80 is registered, so an https URL fails in execute and the
        // request methods here return null.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        PlainSocketFactory ps = PlainSocketFactory.getSocketFactory();
        schemeRegistry.register(new Scheme("http", ps, 80));
        HttpParams params = new BasicHttpParams();
        // WAP networks go through the carrier gateway proxy
        if (NetInfoUtil.isWapNet(context)) {
            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            params.setParameter("http.route.default-proxy", proxy);
        }
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, CHAR_SET);
        HttpProtocolParams.setUseExpectContinue(params, false);
        // Connect and read timeouts are each 50000 ms, so a stalled server can hold the calling
        // thread for up to 50 seconds per phase.
        HttpConnectionParams.setConnectionTimeout(params, 50000);
        HttpConnectionParams.setSoTimeout(params, 50000);
        ThreadSafeClientConnManager threadSafeClientConnManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(threadSafeClientConnManager, params);
        
        return httpClient;
    }

    public static String executeHttpGet(Context context, String mUrl) {
        LogUtil.d("com.android.statistics", "executeHttpGet start.");
        LogUtil.i("com.android.statistics", "executeHttpGet url is " + mUrl);
        // An empty URL returns null before any client is created.
        if (TextUtils.isEmpty(mUrl)) {
            return null;
        }
        // Created after the URL check, so the finally below always has a client to shut down.
        HttpClient httpClient = createHttpClient(context);
        try {
            HttpGet httpGet = new HttpGet(mUrl);

            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse == null) {
                return null;
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                return null;
            }
            byte[] bResult = getResponseBody(entity);
            if (bResult == null) {
                return null;
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            String response = new String(bResult, CHAR_SET);
            LogUtil.i("com.android.statistics", "response is " + response);
            return response;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            // Runs on every path, including the early null returns inside try, releasing the
            // client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only after a caught exception, since every other path returns inside try.
        LogUtil.d("com.android.statistics", "executeHttpGet finish.");
        return null;
    }

    public static String executeHttpPost(Context context, int netAction, String text) {
        LogUtil.d("com.android.statistics", "excuteHttpPost start.");
        // The target URL comes from URLProvider by netAction; an empty URL or empty text gives
        // null without sending a request.
        String urlStr = URLProvider.getHostUrl(context, netAction);
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(text)) {
            return null;
        }
        HttpClient httpClient = createHttpClient(context);
        LogUtil.i("com.android.statistics", "send: " + text);
        try {
            byte[] entityBytes = null;
            // Compression happens before encryption, so the receiver must decrypt first and then
            // decompress; only the encrypted form gets the eid query parameter.
            if(SystemInfoUtil.isWxVersion(context)){
            	urlStr += "?eid=1";
            	byte[] desdata = GzipUtil.compress(text);
            	entityBytes = AESUtil.getInstance().encrypt(desdata);
            }else{
            	entityBytes = GzipUtil.compress(text);
            }
            LogUtil.i("com.android.statistics", "Url: " + urlStr);
            LogUtil.i("com.android.statistics", "EntityBytes: " + entityBytes);
            
            HttpPost httpPost = new HttpPost(urlStr);
            ByteArrayEntity selfEntity = new ByteArrayEntity(entityBytes);
            selfEntity.setContentEncoding(REQUEST_CONTENT_ENCODING);
            selfEntity.setContentType(REQUEST_CONTENT_TYPE);
            httpPost.setEntity(selfEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse == null) {
                return null;
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                return null;
            }
            byte[] bResult = getResponseBody(entity);
            if (bResult == null) {
                return null;
            }
            String response = new String(bResult, CHAR_SET);
            LogUtil.i("com.android.statistics", "response is " + response);
            return response;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only after a caught exception.
        LogUtil.d("com.android.statistics", "executeHttpPost finish.");
        return null;
    }

    /**
    * Reads the whole entity content into a byte array; on a read error
    * the bytes read so far are returned.
    */
    public static byte[] getResponseBody(HttpEntity entity) {
        InputStream content = null;
        ByteArrayOutputStream baos = null;
        try {
            // Reads in 1024-byte chunks; for example, a 2500-byte body takes reads of 1024, 1024
            // and 452 bytes before read returns -1.
            byte[] byData = new byte[IO_BUFFER_SIZE];
            baos = new ByteArrayOutputStream();
            content = entity.getContent();
            int i = 0;
            while ((i = content.read(byData)) != -1) {
                baos.write(byData, 0, i);
                baos.flush();
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {

            // Both streams are closed inside one try, so a failure closing the input skips closing
            // the buffer and is only logged.
            try {
                if (content != null) {
                    content.close();
                }
                if (baos != null){
                	baos.close();
                }
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        // Still valid after close, because closing a ByteArrayOutputStream does not discard its
        // contents.
        return baos.toByteArray();
    }
}
