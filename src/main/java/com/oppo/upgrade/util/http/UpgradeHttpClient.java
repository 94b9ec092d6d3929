/*
 * Sends GET and POST requests that carry the Ext-System, Ext-User and device-model User-Agent
 * headers, and wraps the status code and body in an UpgradeResponse. Each call builds its own
 * client with the inherited create(), attaches the inherited retry handler, and routes through the
 * system default proxy when isMobileActive reports a mobile network. The client's connection
 * manager is shut down before the method returns. ExtSystem and ExtUser are static, so every
 * instance sends whatever values were last assigned. Exceptions are printed, and the method then
 * returns null or a partly filled response.
 */
package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.AllClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UpgradeHttpClient extends MyHttpClient {

    /**
     * Milliseconds, so 30000 is 30 seconds; it is used as both the connect timeout and the socket
     * read timeout.
     */
    public final static int CONNECTION_TIMEOUT = 30000;
    /**
     * Static and shared by all instances; until assigned, the header is sent with an empty value.
     */
    public static String ExtSystem = "";
    public static String ExtUser = "";

    public UpgradeHttpClient(Context ctx) {
        super(ctx);
    }

    public UpgradeResponse httpGet(String url, String request) {
        if ((null != request && (!request.equals("")))) {
            url += "?" +  request;
        }
        LogUtil.debugMsg("Ext-System:" + ExtSystem);
        LogUtil.debugMsg("Ext-User:" + ExtUser);
        DefaultHttpClient httpClient = create();
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("Ext-System", ExtSystem);
        httpGet.addHeader("Ext-User", ExtUser);
        String MODEL = Build.MODEL;
        httpGet.addHeader("User-Agent", MODEL);
        HttpConnectionParams.setConnectionTimeout(httpGet.getParams(), CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpGet.getParams(), CONNECTION_TIMEOUT);

        httpClient.setHttpRequestRetryHandler(requestRetryHandler);
        // A proxy is set only when the mobile check passes and the system reports a default host;
        // otherwise the request goes direct.
        if (isMobileActive(mContext)) {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            if (null != proxyHost) {
                HttpHost proxy = new HttpHost(proxyHost, proxyPort);
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
        UpgradeResponse response = null;

        try{
            HttpResponse httpResponse = httpClient.execute(httpGet);
            response = new UpgradeResponse();
            response.statusCode = httpResponse.getStatusLine().getStatusCode();
            // The body is read for every status code, not only 200 as httpPost does.
            response.content = EntityUtils.toString(httpResponse.getEntity());
        }catch(Exception e){
            e.printStackTrace();
        }

        // The client is created per call, so its connections are released here on both the success
        // and the exception paths.
        if (null != httpClient && null != httpClient.getConnectionManager()) {
            httpClient.getConnectionManager().shutdown();
        }
        return response;
    }

    /**
     * Sends json as a UTF-8 string entity. The body is read only on HTTP 200; any other status
     * yields a response with a status code and null content.
     */
    public UpgradeResponse httpPost(String url, String json) {
        DefaultHttpClient httpClient = create();
        HttpPost httpPost = new HttpPost(url);

        LogUtil.debugMsg("Ext-System:" + ExtSystem);
        LogUtil.debugMsg("Ext-User:" + ExtUser);
        httpPost.addHeader("Ext-System", ExtSystem);
        httpPost.addHeader("Ext-User", ExtUser);
        String MODEL = Build.MODEL;
        httpPost.addHeader("User-Agent", MODEL);
        try {
            httpPost.setEntity(new StringEntity(json, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }

        LogUtil.debugMsg("post_url="+url);
        LogUtil.debugMsg("post_request="+json);
        // The socket timeout is set by parameter name here and again through HttpConnectionParams
        // below, with the same value.
        httpPost.getParams().setParameter(AllClientPNames.SO_TIMEOUT, CONNECTION_TIMEOUT);
        HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpPost.getParams(), CONNECTION_TIMEOUT);

        httpClient.setHttpRequestRetryHandler(requestRetryHandler);
        if (isMobileActive(mContext)) {// 移动网络时使用系统默认代理
            String host = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            if (host != null) {
                HttpHost proxy = new HttpHost(host, port);
                httpClient.getParams().setParameter(
                        ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
        UpgradeResponse response = null;
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if( null != httpResponse ){
                response = new UpgradeResponse();
                response.statusCode = httpResponse.getStatusLine().getStatusCode();
                if (response.statusCode == HttpStatus.SC_OK) {// 连接成功读取数据
                    // Copies the stream in 2048-byte chunks until read returns -1, then passes the
                    // whole byte array to Util.getUTF8String.
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    int length = 0;
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    while ((length = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                    inputStream.close();
                    response.content = Util.getUTF8String(outStream.toByteArray());
                }
            }else{
                response = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != httpClient && null != httpClient.getConnectionManager()) {
            httpClient.getConnectionManager().shutdown();
        }

        // Logs nothing when execute threw before a response was built.
        if( null != response ){
            LogUtil.debugMsg("post_statusCode="+response.statusCode);
            LogUtil.debugMsg("post_response="+response.content);
        }
        return response;
    }

}
