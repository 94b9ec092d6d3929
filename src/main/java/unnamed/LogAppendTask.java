/*
 * Runnable that appends one message to the owner's error log, creating the StringBuilder on first
 * use. Every entry after the first starts with "\r\n## ". Each entry ends with ", time=", a
 * millisecond timestamp and ")", so the message "x" gives "x, time=<timestamp>)".
 */
package unnamed;

import com.torbedor.iReader.tools.Util;

public class LogAppendTask implements Runnable {

    public final OpenBookSlientUploader owner;
    public final String message;

    public LogAppendTask(OpenBookSlientUploader openBookSlientUploader, String message) {
        this.owner = openBookSlientUploader;
        this.message = message;
    }

    @Override
    public void run() {
        if (OpenBookSlientUploader.getErrorLog(owner) == null) {
            OpenBookSlientUploader.setErrorLog(owner, new StringBuilder());
        } else {
            OpenBookSlientUploader.getErrorLog(owner).append("\r\n## ");
        }

        OpenBookSlientUploader.getErrorLog(owner).append(message);
        OpenBookSlientUploader.getErrorLog(owner).append(", time=");
        OpenBookSlientUploader.getErrorLog(owner).append(Util.getTimeFormatStr(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss SSS"));
        OpenBookSlientUploader.getErrorLog(owner).append(")");

    }
}
