package unnamed;

import com.wellatro.network.intercepter.PersistentRequestData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Keeps the requests that must reach the server although the network failed (push token binding,
 * likes, feedback, ad logs: the options' push and ads paths) and sends them again later. The
 * network layer's error handler (RequestErrorHandlerFactory) saves a failed one here; the app
 * starts a retry round at each session start (HipuApplication.startRetryRequests). Each request
 * is one file under the options' base directory; at most getLimit() are kept (the oldest go), a
 * request that got an HTTP answer is dropped, and one that failed getLimit() rounds is given up.
 */
public class RequestFactory2 {

    /** What is kept and where: PathConfig. */
    public interface RequestOptions {
        List<String> getPushPaths();

        int getLimit();

        List<String> getAdsPaths();

        String getBaseDir();
    }

    /** Hears a retry round: skipRetry can hold the round back (throttling), onRetryDone ends it. */
    public interface RetryCallback {
        void onRetryDone();

        boolean skipRetry();
    }

    private static final String DIR_NAME = "persistent_requests";
    private static volatile RequestFactory2 instance;

    public final RequestOptions options;
    public final Executor executor;
    public final List<RetryCallback> callbacks = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private boolean running;

    private RequestFactory2(RequestOptions options, Executor executor) {
        this.options = options;
        this.executor = executor;
    }

    /** The one retry queue of the app (the first options and executor win). */
    public static RequestFactory2 create(RequestOptions options, Executor executor) {
        if (instance == null) {
            synchronized (RequestFactory2.class) {
                if (instance == null) {
                    instance = new RequestFactory2(options, executor);
                }
            }
        }
        return instance;
    }

    public static RequestFactory2 obtain(RequestOptions options, Executor executor) {
        return create(options, executor);
    }

    public void addCallback(RetryCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Keeps a failed request when its path is one of the options' push or ads paths. */
    public void savePersistentRequest(final PersistentRequestData data) {
        if (data == null || data.url == null || !isPersistent(data.url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                write(data, new File(dir(), Integer.toHexString(data.hashCode())));
                trim();
            }
        });
    }

    /** Starts a retry round on the executor, unless one is running or a callback holds it back. */
    public void start() {
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (RetryCallback callback : callbacks) {
                        if (callback.skipRetry()) {
                            return;
                        }
                    }
                    retryAll();
                    for (RetryCallback callback : callbacks) {
                        callback.onRetryDone();
                    }
                } finally {
                    synchronized (RequestFactory2.this) {
                        running = false;
                    }
                }
            }
        });
    }

    private boolean isPersistent(String url) {
        List<String> paths = new ArrayList<>();
        if (options.getPushPaths() != null) {
            paths.addAll(options.getPushPaths());
        }
        if (options.getAdsPaths() != null) {
            paths.addAll(options.getAdsPaths());
        }
        for (String path : paths) {
            if (path != null && url.contains(path)) {
                return true;
            }
        }
        return false;
    }

    private void retryAll() {
        for (File file : files()) {
            PersistentRequestData data = read(file);
            if (data == null) {
                file.delete();
                continue;
            }
            Response response = null;
            try {
                response = client.newCall(data.toRequest()).execute();
                // The server answered: the request arrived, whatever it said.
                file.delete();
            } catch (Exception e) {
                data.increaseRetryCount();
                if (data.getRetryCount() >= options.getLimit()) {
                    file.delete();
                } else {
                    write(data, file);
                }
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }
    }

    private File dir() {
        File dir = new File(options.getBaseDir(), DIR_NAME);
        dir.mkdirs();
        return dir;
    }

    /** The kept requests, oldest first. */
    private List<File> files() {
        File[] files = dir().listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return new ArrayList<>(Arrays.asList(files));
    }

    private void trim() {
        List<File> files = files();
        for (int i = 0; i < files.size() - options.getLimit(); i++) {
            files.get(i).delete();
        }
    }

    private static void write(PersistentRequestData data, File file) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(data);
        } catch (Exception e) {
            file.delete();
        } finally {
            closeQuietly(out);
        }
    }

    private static PersistentRequestData read(File file) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Object object = in.readObject();
            return object instanceof PersistentRequestData ? (PersistentRequestData) object : null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing more to do with a closed or broken stream
            }
        }
    }
}
