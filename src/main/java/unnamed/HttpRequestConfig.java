/*
 * Read-only description of an HTTP request: method, URL, body, charset, headers, redirect
 * behaviour, two timeouts and a retry count.
 */
package unnamed;

import java.util.Map;

/**
 * HttpRequest的基础配置
 */
public interface HttpRequestConfig {
    /**
     *  返回请求的http方法    GET POST
     */
    String getMethod();

    /**
     * 获取请求体
     */
    String getBody();

    /**
     * 获取请求的URL
     */
    String getUrl();

    /**
     * 获取字符集
     */
    String getCharset();

    /**
     * 获取请求Header
     */
    Map<String, String> getHeaders();

    /**
     * 获取是否自动跟随
     */
    boolean isFollowRedirects();

    /** 超时设置*/
    int getConnectTimeout();

    /**
     * Read timeout, given alongside the connect timeout.
     */
    int getReadTimeout();

    int getRetryCount();
}
