package unnamed;

import android.text.TextUtils;

/**
 * The answer string of the Alipay payment task (PayTask.pay), e.g.
 * "resultStatus={9000};memo={...};result={...}", split into status and result. "9000" is a finished
 * payment, "8000" one still being confirmed; other codes (6001 cancelled, 6002 network error, ...)
 * are failures. The constructor parses; parse() may be called again and gives the same parts.
 */
public class PayResult {
    public final String rawResult;
    public String resultStatus;
    public String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        resultStatus = null;
        result = null;
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between "key={" and the last "}" of one part. */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
