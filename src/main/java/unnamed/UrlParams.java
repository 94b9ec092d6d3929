/*
 * Builds a URL query string from a map, leaving out entries with an empty key or value and the
 * entry whose key equals sourceParam.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class UrlParams {
    public static final String buildQuery(Map<String, String> params, String sourceParam) {
        StringBuilder sb = new StringBuilder(10);
        sb.setLength(0);

        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // Leave out the excluded key
                if (key.equals(sourceParam)) {
                    continue;
                }
                // Keys are appended unencoded; values go through the one-argument
                // URLEncoder.encode, which uses the platform default charset. For example, a="x y"
                // and src="1" with sourceParam "src" build "a=x+y&", trimmed to "a=x+y".
                sb.append(entry.getKey() + "=" + URLEncoder.encode(entry.getValue()) + "&");
            }
        }

        String result = sb.toString();
        // With no usable entry the builder is empty and trimming would throw, so "" is returned.
        if (result.length() < 1) {
            return "";
        }

        // Remove the trailing '&'
        result = result.substring(0, result.length() - 1);

        return result;
    }
}
