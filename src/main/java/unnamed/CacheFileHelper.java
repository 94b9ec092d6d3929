package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

/**
 * File side of the download cache's size policy (LimitedFileCache): marks a finished file as just
 * used, and lists the finished files of all stored download records, least recently used first,
 * so the policy can evict from the front of the list.
 */
public final class CacheFileHelper {
    public static final CacheFileHelper instance = new CacheFileHelper();

    private CacheFileHelper() {
    }

    /** Sets the file's modification time to now, which makes it the most recently used one. */
    public void touch(File file) {
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * The existing final files of the store's records, each paired with its record, oldest
     * modification time first. A record's relative path is taken under the download cache
     * directory, an absolute one as it is (the same rule as CachePathResolver).
     */
    public List<Pair<File, ArticleRecord>> listFiles(DownloadTaskStore store) {
        List<Pair<File, ArticleRecord>> files = new ArrayList<>();
        Context context = AppContext.getApplication();
        if (store == null || context == null) {
            return files;
        }
        File cacheDir = FileUtils.INSTANCE.getCacheDirectory(context);
        for (ArticleRecord record : new ArrayList<>(store.getAllData())) {
            if (record == null || record.getTitle() == null) {
                continue;
            }
            String path = store.getCacheUrl(record.getTitle(), 0L, false);
            File file = new File(path).isAbsolute() ? new File(path) : new File(cacheDir, path);
            if (file.exists()) {
                files.add(new Pair<>(file, record));
            }
        }
        Collections.sort(files, new Comparator<Pair<File, ArticleRecord>>() {
            @Override
            public int compare(Pair<File, ArticleRecord> a, Pair<File, ArticleRecord> b) {
                return Long.compare(a.getFirst().lastModified(), b.getFirst().lastModified());
            }
        });
        return files;
    }
}
