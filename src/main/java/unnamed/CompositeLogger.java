/*
 * Sends each log call to a list of Logger3 sinks, with each level method mapped to an
 * android.util.Log priority. The message is formatted with String.format only when arguments are
 * given. logToAll then appends or substitutes the throwable's stack trace, adds process and thread
 * ids in front, and passes the text to each sink whose isLoggable accepts the priority and tag.
 * Adding, removing and dispatching all synchronize on this instance.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CompositeLogger implements Logger4 {

    public final List<Logger3> loggers = new ArrayList<>();

    @Override
    public void error(String tag, Throwable t, String format, Object... args) {
        logFormatted(Log.ERROR, t, tag, format, args);
    }

    @Override
    public void info(String tag, String format, Object... args) {
        logFormatted(Log.INFO, null, tag, format, args);
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        logFormatted(Log.DEBUG, null, tag, format, args);
    }

    @Override
    public void verbose(String tag, String format, Object... args) {
        logFormatted(Log.VERBOSE, null, tag, format, args);
    }

    @Override
    public void warn(String tag, String format, Object... args) {
        logFormatted(Log.WARN, null, tag, format, args);
    }

    @Override
    public synchronized void addLogger(Logger3 logger) {
        loggers.add(logger);
    }

    public synchronized void logToAll(int priority, String tag, String message, Throwable throwable) {
        // With both a message and a throwable, the trace follows the message after " : "; with
        // only a throwable, the trace becomes the message.
        if (throwable != null && message != null) {
            message += " : " + LogUtils2.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = LogUtils2.getStackTraceString(throwable);
        }
        // Empty or null messages are replaced with a placeholder so sinks always receive some
        // text.
        if (LogUtils2.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        // For example, pid 1234 on thread 5 turns "hi" into "Process: 1234 Thread: 5 : hi".
        message = "Process: " + android.os.Process.myPid() + " Thread: " + Thread.currentThread().getId() + " : " + message;
        for (Logger3 logger : loggers) {
            if (logger.isLoggable(priority, tag)) {
                logger.log(priority, tag, message);
            }
        }
    }

    @Override
    public synchronized void removeLogger(Logger3 logger) {
        loggers.remove(logger);
    }

    public final synchronized void logFormatted(int priority, Throwable t, String tag, String format, Object... args) {
        String message = formatMessage(format, args);
        logToAll(priority, tag, message, t);
    }

    public final String formatMessage(String message, Object... args) {
        // Without arguments the string is used as is, so a lone % in it cannot make String.format
        // throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
