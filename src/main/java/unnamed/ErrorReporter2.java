/*
 * When ConfigHolder.enabled is set, renders a throwable's stack trace into a string, unless some
 * link in its cause chain is an UnknownHostException. The loop follows getCause until it reaches
 * null, and that null triggers rendering of the original throwable, not of the last cause.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ErrorReporter2 {
    public static volatile ErrorLogger logger;

    public static void logThrowable(Throwable th) {
        if (ConfigHolder.enabled) {
            Throwable th2 = th;
            // Walk the cause chain; unknown-host failures are not rendered
            while (true) {
                if (th2 == null) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    th.printStackTrace(printWriter);
                    printWriter.flush();
                    stringWriter.toString();
                    break;
                } else if (th2 instanceof UnknownHostException) {
                    break;
                } else {
                    th2 = th2.getCause();
                }
            }
            ErrorLogger currentLogger = logger;
        }
    }
}
