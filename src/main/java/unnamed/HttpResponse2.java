/*
 * Immutable holder for one HTTP response: its status, body bytes, headers, a not-modified flag and
 * the network time. Headers are kept both as a map and as an ordered list. Whichever form a
 * constructor receives, the other is derived from it, and the full constructor stores both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpResponse2 {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final List<Header3> headerList;

    public final boolean notModified;

    public final long networkTimeMs;

    @Deprecated
    public HttpResponse2(int statusCode, byte[] data, Map<String, String> headers,
                         boolean notModified, long networkTimeMs) {
        // The list is built from the map, so its order is the map's iteration order.
        this(statusCode, data, headers, toHeaderList(headers), notModified, networkTimeMs);
    }

    public HttpResponse2(int statusCode, byte[] data, boolean notModified, long networkTimeMs,
                         List<Header3> headerList) {
        this(statusCode, data, toHeaderMap(headerList), headerList, notModified, networkTimeMs);
    }

    @Deprecated
    public HttpResponse2(byte[] data, Map<String, String> headers) {
        // Defaults to status 200, notModified false and zero network time.
        this(200, data, headers, false, 0);
    }

    public HttpResponse2(int statusCode, byte[] data, Map<String, String> headers,
                         List<Header3> headerList, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            // The list is wrapped read-only, while the map is stored as given.
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Null gives null, and empty gives an immutable empty map. Otherwise names compare
     * case-insensitively, so "Set-Cookie: a" followed by "set-cookie: b" leaves one entry whose
     * value is "b", while the list still holds both.
     */
    public static Map<String, String> toHeaderMap(List<Header3> headerList) {
        if (headerList == null) {
            return null;
        }
        if (headerList.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header3 header : headerList) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    public static List<Header3> toHeaderList(Map<String, String> headerMap) {
        if (headerMap == null) {
            return null;
        }
        if (headerMap.isEmpty()) {
            return Collections.emptyList();
        }
        List<Header3> headerList = new ArrayList<>(headerMap.size());
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            headerList.add(new Header3(entry.getKey(), entry.getValue()));
        }
        return headerList;
    }
}
