package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝SDK支付结果解析
 */
public class PayResultParser {

    /**
     * Any failure, including null input or a malformed section, is logged and yields the canceled
     * result instead.
     */
    public static Map<String, String> parse(String rawResult) {
        Map<String, String> result = canceledResult();
        try {
            result = parseResult(rawResult);
        } catch (Throwable e) {
            CrashLogger.logExceptionWithType("biz", "FormatResultEx", e);
        }
        return result;
    }

    public static Map<String, String> parseResult(String src) {
        String[] params = src.split(";");
        Map<String, String> kvs = new HashMap<>();
        for (String param : params) {
            // A section without "={" gives -1, so substring throws. parse then falls back to
            // canceled.
            int index = param.indexOf("={");
            String key = param.substring(0, index);
            // A repeated key keeps its last value.
            String value = extractSection(param, key);
            kvs.put(key, value);
        }
        return kvs;
    }

    /**
     * Result used when the payment is canceled.
     *
     * @return canceled result with empty data
     */
    public static Map<String, String> canceledResult() {
        com.alipay.sdk.app.k canceledResult = com.alipay.sdk.app.k.b(com.alipay.sdk.app.k.CANCELED.a());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", Integer.toString(canceledResult.a()));
        result.put("memo", canceledResult.b());
        result.put("result", "");
        return result;
    }

    /**
     * Parse each data block
     * e.g.:
     * memo={xxxxxx};result={xxxxxx};resultStatus={9000}
     *
     * @param src      resource string
     * @param targetId target id
     * @return target string
     */
    public static String extractSection(String src, String targetId) {
        // Example: src "memo={abc}", targetId "memo" gives start 0+6 and the last '}' at 9, so the
        // result is "abc".
        String targetIdNumExtension = targetId + "={";
        int indexOfTargetId = src.indexOf(targetIdNumExtension);
        // the value ends at the last closing brace
        int lastIndexOfCurlyBraces = src.lastIndexOf("}");
        return src.substring(indexOfTargetId + targetIdNumExtension.length(), lastIndexOfCurlyBraces);
    }
}
