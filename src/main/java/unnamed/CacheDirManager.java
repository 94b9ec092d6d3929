/*
 * Provides a cache folder under the app cache path and keeps it to at most 50 entries by deleting
 * every entry past position 50 in FileModifiedComparator order.
 */
package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * cache 文件管理
 */

public class CacheDirManager {

    public static CacheDirManager instance = null;
    public static CacheDirManager getInstance() {
        if(instance == null) {
            synchronized (CacheDirManager.class) {
                if(instance == null) {
                    instance = new CacheDirManager();
                }
            }
        }
        return instance;
    }

    //缓存文件夹的绝对路径
    public String getCacheDir(){
        String cacheBase = PATH.getCacheDir() + "cacheBase/";
        File temp = new File(cacheBase);
        if (!temp.exists()) {
            // mkdir makes only the last folder and its result is ignored, so the path is returned
            // even when creation failed.
            temp.mkdir();
        }

        return cacheBase;
    }

    public void trimCacheFiles(){
        int max = 50;
        try {
            File baseFile = new File(CacheDirManager.this.getCacheDir());
            if (!baseFile.exists() || !baseFile.isDirectory()) {
                return;
            }

            File[] files = baseFile.listFiles();
            if (files == null) {
                return;
            }

            int fileCount = files.length;
            if (fileCount > max) {
                List fileList = Arrays.asList(files);
                Collections.sort(fileList, new FileModifiedComparator(CacheDirManager.this));

                // With 63 entries, indices 50 to 62 are deleted, 13 in all. The list from
                // Arrays.asList is backed by the array, so the sort reorders that array.
                for (int index = max; index < fileList.size(); index++) {
                    FILE.deleteFileSafe((File) fileList.get(index));
                }
            }
        } catch (Exception e) {
        }
    }
}
