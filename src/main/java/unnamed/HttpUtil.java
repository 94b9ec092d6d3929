package unnamed;

import java.util.List;
import java.util.regex.Pattern;

/**
 * HTTP工具类
 */
public final class HttpUtil {

    static {
        // This pattern is compiled once and not stored.
        Pattern.compile(" +([^ \"=]*)=(:?\"([^\"]*)\"|([^ \"=]*)) *(:?,|$)");
    }

    /**
     * 返回内容长度，如果未知则为-1
     */
    public static long getContentLength(HttpResponse2 response) {
        return getContentLength(response.headers());
    }

    /**
     * 是否有响应body
     */
    public static boolean hasBody(HttpResponse2 response) {
        // HEAD请求没有响应body
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        // 1xx、204、304 以外的响应都有body
        int responseCode = response.code();
        // Any code outside 1xx that is not 204 or 304 has a body without checking headers, so 200
        // returns true even with no Content-Length.
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true;
        }
        // 流式分块传递不能跳过
        return (getContentLength(response) != -1
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding")));
    }

    /**
     * 获取内容长度
     */
    public static long getContentLength(Headers2 headers) {
        return parseContentLength(headers.get("Content-Length"));
    }

    /**
     * A missing or non-numeric value gives -1, the same as "unknown". Any other numeric text,
     * negative ones included, is returned as parsed.
     */
    public static long parseContentLength(String contentLength) {
        if (contentLength == null) {
            return -1;
        }
        try {
            return Long.parseLong(contentLength);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 接收Cookie
     */
    public static void receiveHeaders(CookieJar2 cookieJar, com.bytedance.sdk.a.b.s url, Headers2 headers) {
        // The no-op jar skips header parsing entirely.
        if (cookieJar == CookieJar2.NO_COOKIES) return;

        List<Cookie2> cookies = Cookie2.parseAll(url, headers);
        // saveFromResponse is only called when at least one cookie was parsed.
        if (cookies.isEmpty()) return;

        cookieJar.saveFromResponse(url, cookies);
    }

    /**
     * Parses {@code input} as a long and clamps it to the range 0 to {@link java.lang.Integer#MAX_VALUE}.
     * Returns {@code defaultValue} if {@code input} cannot be parsed.
     */
    public static int parseClampedInt(String input, int defaultValue) {
        try {
            long parsedLong = Long.parseLong(input);
            // Out-of-range values are clamped, e.g. "99999999999" gives Integer.MAX_VALUE and "-7"
            // gives 0. Text beyond the long range, or null, gives defaultValue.
            return parsedLong > Integer.MAX_VALUE ? Integer.MAX_VALUE : parsedLong < 0 ? 0
                    : (int) parsedLong;
        } catch (NumberFormatException ignore) {
        }
        return defaultValue;
    }

    /**
     * Returns the index of the first character at or after {@code pos} that is contained
     * in {@code chars}. If none of {@code chars} are found, the length of the input
     * string is returned.
     */
    public static int skipUntilAny(String input, int pos, String chars) {
        // If pos is already at or past the end, it is returned unchanged rather than clamped to
        // the length.
        for (; pos < input.length(); pos++) {
            if (chars.indexOf(input.charAt(pos)) != -1) {
                break;
            }
        }
        return pos;
    }

    /**
     * Only space and tab count as whitespace, e.g. ("  a", 0) gives 2. An all-blank tail gives
     * input.length().
     */
    public static int skipWhitespace(String input, int pos) {
        for (; pos < input.length(); pos++) {
            char c = input.charAt(pos);
            if (c != ' ' && c != '\t') {
                break;
            }
        }
        return pos;
    }

}
