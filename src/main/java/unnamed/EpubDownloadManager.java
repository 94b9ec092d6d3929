/*
 * Keeps EPUB Downloader tasks in a concurrent map keyed by a string and starts, resumes, looks up
 * or removes them. All three operations are synchronized, and each one returns without effect when
 * the map is null or the key is empty.
 */
package unnamed;

import clouddownload.Downloader;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.concurrent.ConcurrentHashMap;

public class EpubDownloadManager extends DownloadTaskManager2 {
    public ConcurrentHashMap<String, Downloader> tasks;

    /**
     * The map is created only if super.ensureTaskMap() left it null.
     */
    public EpubDownloadManager() {
        super.ensureTaskMap();
        if (tasks == null) {
            tasks = new ConcurrentHashMap<String, Downloader>();
        }
    }

    public synchronized void startTask(String key, Downloader downloader) {
        // A null map, empty key or null downloader is ignored with no error.
        if (tasks == null || StringUtils2.isEmpty(key) || downloader == null) {

        } else {

            if (tasks.containsKey(key)) {
                LOG.D("SERIALIZEDEPUB", "SerializedEpubDownloadManager startCommonTask  containsKey::" + key);
                // For a known key the stored downloader is used and the one passed in is
                // discarded.
                downloader = tasks.get(key);
                int status = downloader.mDownloadInfo.status;
                switch (status) {
                    case 1:
                    case 3:
                        LOG.E("SERIALIZEDEPUB", "SerializedEpubDownloadManager startCommonTask  STATUS_RUN STATUS_WAIT::" + status);
                        break;
                    // Only status 2 restarts the task; 1 and 3 are just logged, and any other
                    // status is left as is.
                    case 2:
                        LOG.E("SERIALIZEDEPUB", "SerializedEpubDownloadManager startCommonTask  STATUS_PAUSE::");
                        downloader.start();
                        break;
                }
            } else {
                LOG.D("SERIALIZEDEPUB", "SerializedEpubDownloadManager startCommonTask ::" + key);
                // New keys are stored first, so a later startTask with the same key takes the
                // known-key branch instead of starting a second download.
                tasks.put(key, downloader);
                downloader.start();
            }
        }
    }



    public synchronized void  removeTask(String key){
        if (tasks == null || StringUtils2.isEmpty(key)) {
            return;
        }
        tasks.remove(key);
    }
    /**
     * Returns null for an empty key, a missing key or a null map.
     */
    public synchronized  Downloader getTask2(String key){
        if (tasks == null || StringUtils2.isEmpty(key)) {
            return null;
        }
        return tasks.get(key);
    }
}
