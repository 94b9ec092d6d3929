package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the sink that writes the trace log to files in LoggerHub's log directory. Lines go to
 * logs_0.csv, logs_1.csv, ... (time, priority, tag, message), a new file once one reaches
 * MAX_FILE_SIZE; Logger4.exportLogs zips exactly these files. Writing happens on one background
 * thread so logging never blocks the caller.
 */
public final class LogSinkRegistry {
    public static final long MAX_FILE_SIZE = 512 * 1024;
    public static volatile LogSinkRegistry instance;

    public final ExecutorService writer = Executors.newSingleThreadExecutor();
    public final LogSink sink = new LogSink() {
        @Override
        public void log(final int priority, final String tag, final String msg) {
            final long time = System.currentTimeMillis();
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    append(time, priority, tag, msg);
                }
            });
        }
    };
    public int fileIndex;

    public static LogSinkRegistry getInstance() {
        if (instance == null) {
            synchronized (LogSinkRegistry.class) {
                if (instance == null) {
                    instance = new LogSinkRegistry();
                }
            }
        }
        return instance;
    }

    public LogSink getSink() {
        return sink;
    }

    public void append(long time, int priority, String tag, String msg) {
        String dir = LoggerHub.getLogPath();
        if (dir == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        File file = new File(folder, String.format("%s_%s.csv", "logs", fileIndex));
        // After an export the files are gone, so numbering starts again at 0.
        if (!new File(folder, "logs_0.csv").exists()) {
            fileIndex = 0;
            file = new File(folder, "logs_0.csv");
        } else if (file.length() >= MAX_FILE_SIZE) {
            fileIndex++;
            file = new File(folder, String.format("%s_%s.csv", "logs", fileIndex));
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        String line = date + ',' + priority + ',' + csv(tag) + ',' + csv(msg) + '\n';
        try (Writer out = new FileWriter(file, true)) {
            out.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String csv(String value) {
        String text = String.valueOf(value);
        return '"' + text.replace("\"", "\"\"") + '"';
    }
}
