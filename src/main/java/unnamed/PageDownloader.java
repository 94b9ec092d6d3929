package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the images of the articles that the offline download saves (OfflineDownloadService,
 * ChannelNewsLoader4.fetchNewsImages): enqueue collects the image downloads of a channel,
 * dispatch starts them on a small pool, each finished image is written into the image cache
 * (FileCacheUtil.getImageDir, named by the md5 of its address) and reported to the item's
 * callback and to the listener, and awaitPending blocks the caller until its counter says that
 * no result is outstanding any more.
 */
public class PageDownloader {
    /** Hears each finished image: its name as enqueued, its channel and whether it was saved. */
    public interface ResultListener {
        void onResult(String url, String chnId, boolean isSuccess);
    }

    /** The per-image callback of enqueue. */
    public interface Callback2 {
        void onSuccess(byte[] data);

        void onFailure();
    }

    /** Tells awaitPending how many results are still awaited. */
    public interface PendingCounter {
        int getPendingCount();
    }

    /** One queued image download. */
    public static class Item {
        public final String downloadUrl;
        public final String url;
        public final String chnId;
        public final Callback2 callback;

        public Item(String downloadUrl, String url, String chnId, Callback2 callback) {
            this.downloadUrl = downloadUrl;
            this.url = url;
            this.chnId = chnId;
            this.callback = callback;
        }
    }

    public final Context context;
    public final List<Item> queue = new ArrayList<>();
    /** Download addresses already queued or done, so an image is fetched once. */
    public final Set<String> seen = new HashSet<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public volatile ResultListener listener;

    public PageDownloader(Context context) {
        this.context = context;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Queues the download of downloadUrl; url and chnId are what the listener is told. Returns
     * false (nothing queued) for an empty address or one already queued.
     */
    public synchronized boolean enqueue(String downloadUrl, String url, String chnId, Callback2 callback) {
        if (downloadUrl == null || downloadUrl.length() == 0 || !seen.add(downloadUrl)) {
            return false;
        }
        queue.add(new Item(downloadUrl, url, chnId, callback));
        return true;
    }

    /** Starts every queued download. */
    public void dispatch() {
        List<Item> items;
        synchronized (this) {
            items = new ArrayList<>(queue);
            queue.clear();
        }
        for (final Item item : items) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(item);
                }
            });
        }
    }

    /** Blocks until the counter reports 0, asking it again every 200 ms. */
    public void awaitPending(PendingCounter counter) {
        while (counter.getPendingCount() > 0) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public final void download(Item item) {
        byte[] data = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(item.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                in.close();
                data = out.toByteArray();
                save(item.downloadUrl, data);
            }
        } catch (IOException e) {
            data = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        boolean ok = data != null && data.length > 0;
        if (item.callback != null) {
            if (ok) {
                item.callback.onSuccess(data);
            } else {
                item.callback.onFailure();
            }
        }
        ResultListener l = listener;
        if (l != null) {
            l.onResult(item.url, item.chnId, ok);
        }
    }

    /** Writes the image into the image cache under the md5 of its address. */
    public final void save(String downloadUrl, byte[] data) throws IOException {
        byte[] key = downloadUrl.getBytes("UTF-8");
        Md5Hasher hasher = new Md5Hasher();
        hasher.update(key, key.length);
        File file = new File(FileCacheUtil.getImageDir(), hasher.hexDigest());
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }
}
