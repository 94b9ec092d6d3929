/*
 * A LogSink that posts each message as a Message to a Handler. FileLogHandler handles those
 * messages on its looper thread and appends their text to numbered CSV-named files in one
 * directory. Each message is written separately, and it picks a new file once the latest one
 * reaches maxFileSize.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogger implements LogSink {
    public final Handler handler;

    public HandlerLogger(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int priority, String tag, String message){
        // The priority becomes msg.what and the message becomes msg.obj; the tag is not passed on.
        this.handler.sendMessage(this.handler.obtainMessage(priority, message));
    }

    public static class FileLogHandler extends Handler {

        public final String directory;
        public final int maxFileSize;

        public FileLogHandler(Looper looper, String directory, int maxFileSize) {
            super(looper);
            this.directory = directory;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg) {
            // The object is cast to String, so every message sent to this handler must carry a
            // String in obj.
            String msgContent = (String) msg.obj;
            // The file is resolved again for each message, so the size limit is checked before
            // every write.
            File mFile = resolveLogFile(this.directory, "logs");
            FileWriter mWriter = null;
            try {
                // Opened in append mode so that earlier entries are kept.
                mWriter = new FileWriter(mFile, true);
                writeLine(mWriter, msgContent);
                mWriter.flush();
                mWriter.close();
            } catch (Exception e) {
                if (mWriter != null) {
                    try {
                        mWriter.flush();
                        mWriter.close();
                    } catch (Exception ee) {
                    }
                }
            }

        }

        // Keeps appending to the newest existing file until it reaches maxFileSize,
        // then moves on to the next unused index.
        public final File resolveLogFile(String dir, String env) {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File lastFile = null;
            int count = 0;
            String format = "%s_%s.csv";
            // Numbering starts at 0, as in logs_0.csv.
            File targetFile = new File(folder, String.format(format, env, count));
            // Walks up from index 0 until it finds the first missing file; lastFile ends as the
            // file just before that gap. Example: with logs_0 and logs_1 present, lastFile is
            // logs_1 and targetFile is logs_2.
            while (targetFile.exists()) {
                lastFile = targetFile;
                targetFile = new File(folder, String.format(format, env, ++count));
            }
            if (lastFile != null) {
                // Size is checked before writing, so a file can grow past maxFileSize by one
                // message.
                if (lastFile.length() >= this.maxFileSize) {
                    return targetFile;
                }
                return lastFile;
            }
            // When no logs_0.csv exists, the first index is used.
            return targetFile;
        }

        public final void writeLine(FileWriter writer, String line) throws IOException {
            // The text is appended as given, with no separator added here.
            writer.append(line);
        }
    }


}
