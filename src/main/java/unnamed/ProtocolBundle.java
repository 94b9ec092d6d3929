/*
 * Parses a semicolon-separated name field from JSON into protocol entries, each a recognised a_2
 * type with the quoted arguments between its outer parentheses. handleTidParam then stores a key
 * and value when an entry's arguments are exactly tid, key and value.
 */
package unnamed;

import android.text.TextUtils;

import com.alipay.sdk.protocol.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProtocolBundle {
    public String[] params;
    public a_2 protocolType;
    /**
     * The bundle text is not kept; parseBundles sets params afterwards.
     */
    public ProtocolBundle(String bundle, a_2 type){
        protocolType = type;
    }

    public static void handleTidParam(ProtocolBundle bundle) {
        String[] params = bundle.getParams();
        // Needs exactly three arguments: for text ending in ('tid','k','v') they are tid, k and v,
        // and the pair is stored only when both are non-empty.
        if (params.length != 3) {
            return;
        }
        String type = params[0];
        if (TextUtils.equals("tid", type)) {
            TidStorage spi = TidStorage.from(SdkEnvironment.getInstance().getContext());
            String key = params[1];
            String value = params[2];
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                spi.put(key, value);
            }
        }
    }

    public static String[] splitParams(String text) {
        return !TextUtils.isEmpty(text) ? text.split(";") : null;
    }

    public String[] getParams() {
        return params;
    }

    public static List<ProtocolBundle> parseBundles(JSONObject object) {
        List<ProtocolBundle> bundleList = new ArrayList<>();
        if (object == null) {
            return bundleList;
        } else {
            String name = object.optString("name", "");
            // A missing or empty name gives the empty list.
            String[] names = splitParams(name);
            if (names == null) {
                return bundleList;
            }

            for (int i = 0; i < names.length; ++i) {
                a_2 type = a_2.a(names[i]);
                // Names whose type is a_2.None are skipped, so the result can be shorter than
                // names.
                if (type != a_2.None) {
                    ProtocolBundle bundle = new ProtocolBundle(names[i], type);
                    bundle.params = parseArgs(names[i]);
                    bundleList.add(bundle);
                }
            }

            return bundleList;
        }
    }

    public static String[] parseArgs(String text) {
        ArrayList<String> list = new ArrayList<>();
        // 40 and 41 are the codes of '(' and ')'; the first '(' and last ')' bound the arguments,
        // and null is returned when either is missing or out of order.
        int openIndex = text.indexOf(40);
        int closeIndex = text.lastIndexOf(41);
        if (openIndex != -1 && closeIndex != -1 && closeIndex > openIndex) {
            String inner = text.substring(openIndex + 1, closeIndex);
            // Splits on quote, comma, quote with optional spaces, then strips leftover quotes:
            // "'a' , 'b'" splits into "'a" and "b'", which clean to a and b. The -1 limit keeps
            // trailing empty parts.
            String[] split = inner.split("' *, *'", -1);
            String[] parts = split;
            int count = split.length;

            for (int i = 0; i < count; ++i) {
                String part = parts[i];
                String cleaned = part.trim().replaceAll("'", "").replaceAll("\"", "");
                list.add(cleaned);
            }

            return list.toArray(new String[0]);
        } else {
            return null;
        }
    }

    public a_2 getProtocolType() {
        return protocolType;
    }
}
