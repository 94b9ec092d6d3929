/*
 * Keeps a process-wide registry of static images, mapping each id to a StringPair3 of remote URL
 * (first) and expected local file path (second). initResources fills the registry.
 * downloadResources queues downloads for entries whose file is missing, but only when the
 * connection type is 1. getLocalPathById and hasAllResources report a path only once its file
 * exists. onNetworkChanged resumes downloading on type 1 and otherwise pauses each task by its
 * URL.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

public final class StaticImageCache {
    public static volatile StaticImageCache instance;
    public final SparseArray<StringPair3> resources = new SparseArray<>();

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static StaticImageCache getInstance() {
        if (instance == null) {
            synchronized (StaticImageCache.class) {
                if (instance == null) {
                    instance = new StaticImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * Registers ids 0 to 3 and 9 to 11, with id 1 from cityDisUrl and id 2 from cityOnServerUrl.
     * Local paths are fixed at this point, so if the image directory is unavailable now, those
     * entries keep a null path and count as missing.
     */
    public void initResources(String cityOnServerUrl, String cityDisUrl) {
        resources.put(0, new StringPair3("http://static.newsapp.example/c/popup_beauty.png", getLocalPath("http://static.newsapp.example/c/popup_beauty.png"), true));
        resources.put(1, new StringPair3(cityDisUrl, getLocalPath(cityDisUrl), true));
        resources.put(2, new StringPair3(cityOnServerUrl, getLocalPath(cityOnServerUrl), true));
        resources.put(3, new StringPair3("http://static.newsapp.example/c/card_weather_bg.png", getLocalPath("http://static.newsapp.example/c/card_weather_bg.png"), true));
        resources.put(9, new StringPair3("http://static.newsapp.example/c/book_hint_in_content.png",
                getLocalPath("http://static.newsapp.example/c/book_hint_in_content.png"), true));
        resources.put(10, new StringPair3("http://static.newsapp.example/c/tips_article_share.png",
                getLocalPath("http://static.newsapp.example/c/tips_article_share.png"), true));
        resources.put(11, new StringPair3("http://static.newsapp.example/c/fenleiqipao.png",
                getLocalPath("http://static.newsapp.example/c/fenleiqipao.png"), true));
    }

    public void refreshResources() {
        downloadResources();
    }

    /**
     * Joins the static image directory with the name from getFileName. downloadResources saves
     * under that same directory and name, which is what lets the existence checks find the file.
     */
    public static String getLocalPath(String imagePath) {
        String static_imageDir = getStaticImageDir();
        if (TextUtils.isEmpty(static_imageDir)) {
            return null;
        }

        return static_imageDir + File.separator + getFileName(imagePath);
    }

    @Nullable
    public static String getStaticImageDir() {
        String dir = FileCacheUtil.getImageDir() + File.separator + "static_image";
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        // The directory path comes from FileHashVerifier.getDirPath and may be null, which callers
        // check.
        return FileHashVerifier.getDirPath(new File(dir));
    }

    public StringPair3 getResource(int resource) {
        return this.resources.get(resource);
    }

    public static String getFileName(String url) {
        return FileCacheUtil.buildImageUrl(url, 0, null);
    }

    // Downloads every resource that is not cached yet, only while on Wi-Fi
    public final void downloadResources() {
        DebugFlags.log(false, "downloadResourceInWifi");

        if (1 != PushNewsConfig.getConnectionType()) {
            return;
        }

        for (int i = 0; i < this.resources.size(); i++) {
            int id = this.resources.keyAt(i);
            StringPair3 data = this.resources.get(id);
            if (data == null) {
                continue;
            }
            // Entries whose local file already exists are skipped, so repeated calls only queue
            // what is still missing.
            if (!TextUtils.isEmpty(data.second) && new File(data.second).exists()) {
                continue;
            }

            synchronized (this) {
                ArticleRecord request;
                final String dir = getStaticImageDir();

                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                builder.setUrl(data.first);
                builder.setName(getFileName(data.first));

                // Without a directory, the request is built with no path and no directory
                // creation.
                if (TextUtils.isEmpty(dir)) {
                    request = builder.build();
                } else {
                    builder.setPath(dir);
                    builder.setCreateDir(true);
                    request = builder.build();
                }

                YDDownloadManager.Companion.getInstance().addTask(request, null);
            }


        }
    }

    /**
     * Returns true for a null or empty array. Otherwise it returns false at the first id without a
     * file, including ids never registered: {0, 5} is false because 5 is not in the registry.
     */
    public boolean hasAllResources(int[] staticImageTypes) {
        if (staticImageTypes == null || staticImageTypes.length == 0) {
            return true;
        }
        for (int type : staticImageTypes) {
            if (getLocalPathById(type) == null) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public String getLocalPathById(int resourceId) {
        StringPair3 staticData = getResource(resourceId);
        if (staticData == null) {
            return null;
        }
        return TextUtils.isEmpty(staticData.second) || !new File(staticData.second).exists() ? null : staticData.second;
    }

    public void onNetworkChanged() {
        DebugFlags.log(false, "onNetworkChanged");
        if (1 == PushNewsConfig.getConnectionType()) {
            downloadResources();
        } else {
            for (int i = 0; i < resources.size(); i++) {
                int id = this.resources.keyAt(i);
                StringPair3 data = this.resources.get(id);
                if (data != null) {
                    // The URL in first is the key used to pause the task.
                    YDDownloadManager.Companion.getInstance().pauseTask(data.first);
                }
            }
        }
    }

}
