package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The value argument is never read, so any string, including null, is accepted.
 */
public class StringUtils2 {
    // Intentionally does nothing.
    public static final void apply(String value) {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** The throwable's stack trace as printed text; empty for null. */
    public static String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
