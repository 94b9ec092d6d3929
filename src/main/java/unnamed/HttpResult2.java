/*
 * Plain holder for one HTTP response: success flag, response headers, raw body bytes, content type
 * and charset.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Http 请求结果
 */
public final class HttpResult2 {

    public boolean success;
    public Map<String, List<String>> headers;

    public byte[] data;
    public String contentType;
    public String charset;

}
