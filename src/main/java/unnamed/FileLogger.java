/*
 * Appends comma-joined records to one log file whose directory, name and header are set through
 * configure. Every entry point is synchronized on the class and funnels into writeLines, which
 * writes nothing until a file name and a header are set.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileLogger {

    public static String logDir = "";
    public static String logFileName = "";
    public static String logHeader = "";

    public static synchronized void log(String line) {
        List<String> lines = new ArrayList<String>();
        lines.add(line);
        writeLines(lines);
    }

    public static synchronized void configure(String logDir, String logFileName, String logHeader) {
        FileLogger.logDir = logDir;
        FileLogger.logFileName = logFileName;
        FileLogger.logHeader = logHeader;
    }

    /**
     * A null throwable still writes a record, holding the header and an empty entry.
     */
    public static synchronized void logException(Throwable e) {
        List<String> lines = new ArrayList<String>();
        String msg = "";
        if (e != null) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            msg = sw.toString();
        }
        lines.add(msg);
        writeLines(lines);
    }

    public static synchronized void writeLines(List<String> lines) {
        if (StringUtils2.isEmpty(logFileName) || StringUtils2.isEmpty(logHeader)) {
            return;
        }
        StringBuffer lineBuilder = new StringBuffer();
        lineBuilder.append(logHeader);
        Iterator<String> iter = lines.iterator();
        while (iter.hasNext()) {
            // Each line is preceded by ", ", so header "H" with lines "a" and "b" gives "H, a, b"
            // followed by a newline.
            lineBuilder.append(", " + iter.next());
        }
        lineBuilder.append("\n");
        try {
            // create directory
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // create file
            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // append content to the file
            FileWriter writer = null;
            long fileLength = file.length();
            // This keeps the file near 50 KB. When the file length plus the record length would
            // pass 51,200, the file is opened without append, which truncates it, and it starts
            // over with this record. Example: a 51,000-long file plus a 300-character record makes
            // 51,300, so the old content is dropped.
            if (fileLength + lineBuilder.length() <= 50 * 1024) { // 50K limit
                writer = new FileWriter(file, true);
            } else {
                writer = new FileWriter(file);
            }
            writer.write(lineBuilder.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // ignore
        }
    }
}
