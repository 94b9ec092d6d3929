/*
 * Lazily creates a single shared instance that supplies request options: the push and ads path
 * lists, a limit of 20 and the cache base directory from FileCacheUtil. The lists come from
 * Arrays.asList, so they are fixed-size views backed by the static arrays, and a set() call
 * through them changes those arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class PathConfig implements RequestFactory2.RequestOptions {
    public static volatile PathConfig sInstance;
    public static String[] pushPaths = {
            "push/bind_huawei_push_token",
            "push/bind_umeng_push_token",
            "push/bind_umeng_push_token",
            "push/bind_xiaomi_push_token"
    };
    public static String[] adsPaths = {
            "interact/like-news",
            "interact/dislike-news",
            "proxy/feedback",
            "ads/upload-lingxi-log",
            "ads/upload-xiaomi-log",
            "ads/upload-appx-log"
    };

    /**
     * Double-checked locking on the class object, with a volatile field, so callers share one
     * instance.
     */
    public static PathConfig getInstance() {
        if (sInstance == null) {
            synchronized (PathConfig.class) {
                if (sInstance == null)
                    sInstance = new PathConfig();
            }
        }
        return sInstance;
    }

    @Override
    public List<String> getPushPaths() {
        return Arrays.asList(pushPaths);
    }

    @Override
    public int getLimit() {
        return 20;
    }


    @Override
    public List<String> getAdsPaths() {
        return Arrays.asList(adsPaths);
    }


    @Override
    public String getBaseDir() {
        return FileCacheUtil.getBaseDir();
    }
}
