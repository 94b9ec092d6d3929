package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one resource (image, video, zip) from its url into a given file. The bytes go into
 * "path.tmp" first and the file is renamed to path once complete, so a file at path is always
 * whole. The listener hears start, progress, the finished file or an error message on the main
 * thread (callers touch views there). A download of a url that is already running is not started
 * twice: its caller hears the running one's end. Resume continues an unfinished one from the bytes
 * already in its temporary file.
 */
public final class ResourceDownloader {

    /** Plain outcome of a download, for callers that need nothing more (the Chameleon engine). */
    public interface DownloadListener {
        void onSuccess();

        void onFailure();
    }

    /** What one download reports; adapts the two listener kinds that callers hand in. */
    private interface Events {
        void start(String url);

        void progress(String url, long current, long total);

        void done(String url, File file, long total);

        void error(String url, String message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** url -> target path of every download started, for resume. */
    private static final Map<String, String> PATHS = new HashMap<>();
    /** url -> the listeners of its running download: its caller's and later callers'. */
    private static final Map<String, List<Events>> RUNNING = new HashMap<>();

    private ResourceDownloader() {
    }

    public static void download(String url, String path, final TransferListener listener) {
        start(url, path, false, listener == null ? null : new Events() {
            @Override
            public void start(String url) {
                listener.onStart(url);
            }

            @Override
            public void progress(String url, long current, long total) {
                listener.onProgress(url, current, total, total > 0 ? (float) current / total : 0f);
            }

            @Override
            public void done(String url, File file, long total) {
                listener.onComplete(url, total, total, 0f);
                listener.onFileReady(url, file);
            }

            @Override
            public void error(String url, String message) {
                listener.onMessage(url, message);
            }
        });
    }

    public static void download(String url, String path, DownloadCallback2 callback) {
        start(url, path, false, wrap(callback));
    }

    /** Continues the download of url (to the path it was started with), if it is not running. */
    public static void resume(String url, DownloadCallback2 callback) {
        String path;
        synchronized (ResourceDownloader.class) {
            path = PATHS.get(url);
        }
        if (path != null) {
            start(url, path, true, wrap(callback));
        }
    }

    private static Events wrap(final DownloadCallback2 callback) {
        return callback == null ? null : new Events() {
            @Override
            public void start(String url) {
                callback.onStart(url, 0, 0, 0f);
            }

            @Override
            public void progress(String url, long current, long total) {
                callback.onProgress(url, current, total, total > 0 ? current * 100f / total : 0f);
            }

            @Override
            public void done(String url, File file, long total) {
                callback.onComplete(url, file);
            }

            @Override
            public void error(String url, String message) {
                callback.onError(url, message);
            }
        };
    }

    private static void start(final String url, final String path, boolean resume, final Events events) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            post(events, url, null, 0, 0, "empty url or path");
            return;
        }
        synchronized (ResourceDownloader.class) {
            PATHS.put(url, path);
            boolean running = RUNNING.containsKey(url);
            if (!running) {
                RUNNING.put(url, new ArrayList<Events>());
            }
            if (events != null) {
                RUNNING.get(url).add(events);
            }
            if (running) {
                return;
            }
        }
        final File tmp = new File(path + ".tmp");
        final long offset = resume && tmp.exists() ? tmp.length() : 0;
        if (!resume) {
            tmp.delete();
        }
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        if (events != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    events.start(url);
                }
            });
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(finish(url), url, null, 0, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        post(finish(url), url, null, 0, 0, "HTTP " + response.code());
                        return;
                    }
                    // 206 continues the temporary file; any other answer starts it again.
                    boolean append = offset > 0 && response.code() == 206;
                    long done = append ? offset : 0;
                    long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                    File parent = tmp.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(tmp, append);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        long reported = -1;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress goes out once per percent (per 64 KB when the size is unknown).
                            long step = total > 0 ? done * 100 / total : done >> 16;
                            if (step != reported) {
                                reported = step;
                                post(events, url, null, done, total, null);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    File file = new File(path);
                    file.delete();
                    List<Events> listeners = finish(url);
                    if (tmp.renameTo(file)) {
                        synchronized (ResourceDownloader.class) {
                            PATHS.remove(url);
                        }
                        post(listeners, url, file, done, done, null);
                    } else {
                        post(listeners, url, null, 0, 0, "cannot write " + path);
                    }
                } catch (IOException e) {
                    post(finish(url), url, null, 0, 0, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Ends url's run; returns the listeners that hear its end. */
    private static synchronized List<Events> finish(String url) {
        return RUNNING.remove(url);
    }

    private static void post(List<Events> listeners, String url, File file, long current,
                             long total, String message) {
        for (Events events : listeners) {
            post(events, url, file, current, total, message);
        }
    }

    /** Reports on the main thread: an error (message), the file (file) or progress (neither). */
    private static void post(final Events events, final String url, final File file, final long current,
                             final long total, final String message) {
        if (events == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    events.error(url, message);
                } else if (file != null) {
                    events.done(url, file, total);
                } else {
                    events.progress(url, current, total);
                }
            }
        });
    }
}
