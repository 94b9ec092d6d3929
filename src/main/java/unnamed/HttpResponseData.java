package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 网络返回数据类
 */
public final class HttpResponseData {
    /**
     * 返回的body
     */
    public byte[] body;
    /**
     * 网络请求消息
     */
    public String message;
    /**
     * 返回的httpheader
     */
    public Map<String, List<String>> headers;
    /**
     * 返回的URL
     */
    public String url;
    /**
     * 是否来自缓存
     */
    public boolean cached;
}
