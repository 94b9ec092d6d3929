package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse2 {
    /**
     * Creates a new network response.
     *
     * @param statusCode   the HTTP status code
     * @param data  Response body
     * @param headers Headers returned with this response, or null for none
     * @param notModified stored as {@link #fromCache}
     * @param networkTimeMs not stored
     */

    @Deprecated
    public NetworkResponse2(int statusCode, byte[] data, Map<String, String> headers,
            boolean notModified, long networkTimeMs) {
        // Builds the header list from the map. Entry order follows the map's iteration order.
        this(statusCode, data, headers, toHeaderList(headers), notModified, networkTimeMs);
    }

    /**
     * A null list gives null, and an empty list gives an immutable empty map. Names match
     * case-insensitively, so for a repeated name the last value wins: "Set-Cookie: a" then
     * "set-cookie: b" leave one entry, holding b.
     */
    public static Map<String, String> toHeaderMap(List<NameValuePair> headerList) {
        if (headerList == null) {
            return null;
        }
        if (headerList.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (NameValuePair entry : headerList) {
            headers.put(entry.getName(), entry.getValue());
        }
        return headers;
    }

    public NetworkResponse2(int statusCode, byte[] data,
            boolean notModified, long networkTimeMs,List<NameValuePair> headerList) {
        this(statusCode, data, toHeaderMap(headerList), headerList, notModified, networkTimeMs);
    }

    @Deprecated
    public NetworkResponse2(byte[] data, Map<String, String> headers) {
        // Defaults: status 200, notModified false, network time 0.
        this(200, data, headers, false, 0);
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] body;

    /** Response headers. */
    public final Map<String, String> headers;

    /** Response headers as an unmodifiable list, or null. */
    public final List<NameValuePair> headerList;

    public final boolean fromCache;

    /**
     * timestamp is not stored. headerList is wrapped as an unmodifiable view, not copied, so
     * changes the caller makes to the list still show through.
     */
    public NetworkResponse2(int statusCode, byte[] data,Map<String, String> headers,
                            List<NameValuePair> headerList, boolean fromCache,long timestamp){
        this.statusCode = statusCode;
        this.body = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.fromCache = fromCache;
    }

    /**
     * A null map gives null, and an empty map gives an immutable empty list.
     */
    public static List<NameValuePair> toHeaderList(Map<String, String> headerMap) {
        if (headerMap == null) {
            return null;
        }
        if (headerMap.isEmpty()) {
            return Collections.emptyList();
        }
        List<NameValuePair> headerList = new ArrayList<NameValuePair>(headerMap.size());
        for (Map.Entry<String, String> header : headerMap.entrySet()) {
            headerList.add(new NameValuePair(header.getKey(), header.getValue()));
        }
        return headerList;
    }
}
