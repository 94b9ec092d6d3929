/*
 * Downloads a URL to a file on a background thread. doInBackground takes the URL as its first
 * argument and the target path as its second. It streams the body into the file while publishing a
 * percentage, and returns the path on success or null otherwise. A TimeoutTask on a separate Timer
 * disconnects the shared connection after 180 seconds, which can cut off a read still in progress.
 * The connection, stream and timer are fields so that both the finally block and the timer thread
 * can reach them.
 */
package unnamed;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class GifDownloadTask extends AsyncTask<String, String, String> {
    public HttpURLConnection connection;
    public InputStream input;
    /**
     * Last percentage published; a new value is published only when the computed percentage
     * changes.
     */
    public int progress;
    public Timer timer;

    @Override
    @Nullable
    public String doInBackground(String... strArr) {
        String str = strArr[1];
        boolean z = false;
        FileOutputStream fileOutputStream = null;
        try {
            this.connection = (HttpURLConnection) new URL(strArr[0]).openConnection();
            this.connection.setRequestMethod("GET");
            // Connect timeout is 10 s and each read may wait 40 s; the overall limit is the 180 s
            // timer scheduled below.
            this.connection.setConnectTimeout(10000);
            this.connection.setReadTimeout(40000);
            this.connection.setDoInput(true);
            this.connection.connect();
            int contentLength = this.connection.getContentLength();
            this.input = new BufferedInputStream(this.connection.getInputStream());
            ensureParentDirectory(str);
            fileOutputStream = new FileOutputStream(str);
            this.timer = new Timer();
            this.timer.schedule(new TimeoutTask(), 180000L);
            readLoop:
            {
                try {
                    byte[] bArr = new byte[4096];
                    long j = 0;
                    // Reads 4096-byte chunks. With a known length the loop ends once j reaches
                    // contentLength; with no length it runs until end of stream. Reaching end of
                    // stream early with a known length, or being cancelled, leaves through
                    // readLoop without setting the success flag.
                    do {
                        int read = this.input.read(bArr);
                        if (read == -1 || isCancelled()) {
                            if (read == -1 && contentLength <= 0 && !isCancelled()) {
                                break;
                            }
                            break readLoop;
                        }
                        j += (long) read;
                        // Percentage of bytes read so far: with contentLength 8192, the first
                        // 4096-byte read gives 4096*100/8192 = 50.
                        int i = (int) ((j * 100) / ((long) contentLength));
                        if (i != this.progress) {
                            this.progress = i;
                            publishProgress(String.valueOf(i));
                        }
                        if (read > 0) {
                            fileOutputStream.write(bArr, 0, read);
                        }
                    } while (contentLength <= 0 || j < contentLength);
                } catch (IOException e) {
                    // Any read or write error leaves the success flag false, so the partial file
                    // is removed below.
                    e.printStackTrace();
                    break readLoop;
                }
                // Only a body read up to the announced length, or to end of stream when no length
                // is announced, counts as complete
                z = true;
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
            closeQuietly(this.input);
            closeQuietly(fileOutputStream);
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.cancel();
            }
        }
        // An incomplete or cancelled download deletes the partly written file and reports null
        // instead of the path.
        if (!z || isCancelled()) {
            new File(str).delete();
            return null;
        }
        File file = new File(str);
        if (file.exists()) {
            return str;
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates any missing parent folders of the target path before the output stream opens it.
     */
    public static void ensureParentDirectory(String str) {
        File file = new File(new File(str).getParent());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Runs on the Timer's own thread; it only disconnects the shared connection and leaves closing
     * the streams to doInBackground's finally block.
     */
    public class TimeoutTask extends TimerTask {
        public TimeoutTask() {
        }

        public final void forceDisconnect() {
            if (GifDownloadTask.this.connection != null) {
                LogUtil2.log("Gif", "Force close connection!");
                GifDownloadTask.this.connection.disconnect();
            }
        }

        @Override
        public void run() {
            forceDisconnect();
        }
    }
}
