/*
 * Collects download settings through chained setters and packs them into an ArticleRecord on
 * build(). build() rejects an empty url and may create the target directory first. It then copies
 * each field into one record setter. Only the url is checked; every other field passes through as
 * set, or at its default.
 */
package unnamed;

import android.text.TextUtils;

public final class DownloadRequestBuilder {
    /**
     * Stays at Long.MAX_VALUE unless setMaxSize is called; build() stores it as the record's
     * timestamp.
     */
    public long maxSize = Long.MAX_VALUE;
    public String url;
    public String path;
    public String name;
    public long delay;
    public boolean background;
    public boolean retry;
    public boolean notify;
    /** Whether build() makes the target directory (path) when it is missing. */
    public boolean createDir;

    public final DownloadRequestBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public final DownloadRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public final DownloadRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final DownloadRequestBuilder setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public final DownloadRequestBuilder setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public final DownloadRequestBuilder setBackground(boolean background) {
        this.background = background;
        return this;
    }

    public final DownloadRequestBuilder setRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public final DownloadRequestBuilder setCreateDir(boolean createDir) {
        this.createDir = createDir;
        return this;
    }

    public final DownloadRequestBuilder setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }

    /**
     * Throws RuntimeException when url is null or empty. mkdirs runs only when createDir is set
     * and path is non-empty. Its boolean result is ignored, so a directory that can't be made does
     * not stop the build.
     */
    public final ArticleRecord build() {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("下载 url 不能为空");
        }
        if (createDir && !TextUtils.isEmpty(path)) {
            new java.io.File(path).mkdirs();
        }
        // Field mapping: url to title, path to url, delay to update time, name to category, notify
        // to read, background to saved, maxSize to timestamp, retry to favorite. Code that reads
        // the record back must use this same mapping.
        ArticleRecord request = new ArticleRecord();
        request.setTitle(url);
        request.setUrl(path);
        request.setUpdateTime(delay);
        request.setCategory(name);
        request.setRead(notify);
        request.setSaved(background);
        request.setTimestamp(maxSize);
        request.setFavorite(retry);
        return request;
    }
}
