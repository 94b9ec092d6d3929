/*
 * Builds a plain-text crash report from the throwable's stack trace, each cause's trace, a
 * separator line, OS and device fields from Build, and the cached text if there is any. Returns
 * null for a null throwable.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportBuilder {
    public static String buildReport(Throwable ex, String inCache) {
        if (ex != null) {
            String report = "";
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                // printStackTrace already includes the Caused by chain. The loop then prints each
                // cause's own trace, following getCause until it returns null.
                ex.printStackTrace(printWriter);
                while (true) {
                    Throwable cause = ex.getCause();
                    if (cause == null) {
                        break;
                    }
                    cause.printStackTrace(printWriter);
                    ex = cause;
                }
                report = "" + stringWriter.toString();
                printWriter.close();
                stringWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The separator appears only when a trace was captured. If capturing failed, report
            // stays empty and the device lines begin the text.
            if (!TextUtils.isEmpty(report)) {
                if (!report.endsWith("\n")) {
                    report = report + "\n";
                }
                report = report + "==============================================";
                report = report + "\n";
            }
            report = (((((report + "OS: " + System.getProperty("os.version") + "\n") + "API: " + Build.VERSION.SDK_INT + "\n") + "Manufacturer: " + Build.MANUFACTURER + "\n") + "Device: " + Build.DEVICE + "\n") + "Model: " + Build.MODEL + "\n") + "Product: " + Build.PRODUCT + "\n";
            // Example: with inCache "x", the result ends with "Product: ...\nx".
            if (!TextUtils.isEmpty(inCache)) {
                return report + inCache;
            }
            return report;
        }
        return null;
    }
}
