/*
 * Adapts HttpRequest to an HttpChannel: each event the request raises is passed to the channel
 * through a TaskEventListener. Most helpers pass the URL through CloudConfigManager.rewriteUrl
 * before delegating to inherited send methods.
 */
package com.torbedor.net;

import java.util.Map;

import unnamed.CloudConfigManager;

/**
 * HTTP 任务包装类
 */
@Deprecated
public abstract class HttpTask extends HttpRequest {
    public static final String CHANNEL_NAME = "httpschannel";

    public HttpChannel channel;

    public HttpTask(HttpChannel channel) {
        this.tracker = createTracker();
        setChannel(channel);
    }

    public static HttpChannel getChannel(HttpTask task) {
        return task.channel;
    }

    /**
     * Hands the rewritten URL and the parameters to postFormSync.
     */
    public void getWithParams(String url, Map<String, String> params) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        postFormSync(processedUrl, params);
    }

    public void postWithParams(String url, Map<String, String> params) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        postForm(processedUrl, params);
    }

    public void setChannel(HttpChannel channel) {
        this.channel = channel;
        // Replacing the channel also installs a new TaskEventListener, so events go to the latest
        // channel.
        setListener(new TaskEventListener(this));
    }

    public void uploadForm(String url, String contentType, Map<String, String> params, boolean encrypted) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        uploadForm(processedUrl, params, contentType, encrypted);
    }

    public void requestCachedDefault(String url, String contentType, Map<String, String> params) {
        // Calls the inherited overload that takes parameters before content type, so the URL is
        // not rewritten here, and encryption is always requested.
        uploadForm(url, params, contentType, true);
    }

    /**
     * 带 Header 的请求
     *
     * @param headers 请求头
     * @param params 表单参数
     */
    public void requestWithHeaders(String url, Map<String, String> headers, Map<String, String> params) {
        CloudConfigManager cloudConfig = CloudConfigManager.getInstance();
        String processedUrl = cloudConfig.rewriteUrl(url);
        // Headers are added to this request before postForm is called.
        this.addHeaders(headers);
        this.postForm(processedUrl, params);
    }
}
