/*
 * Handles HTTP events for a chapter-list download on behalf of ChapterListLoader. Event 0 posts an
 * HttpErrorNotifier to the application handler, so the error UI runs on the UI thread. Event 7
 * parses the downloaded temp file and the cached chapter list, discards the cache when the server
 * version is higher, then saves the merged result and delivers it. Any other event is ignored.
 */
package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class CacheCleanupListener implements HttpEventListener {

    public final ChapterListLoader owner;

    public CacheCleanupListener(ChapterListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int event, Object obj) {
        switch (event) {
            case 0:
                /* ui必须在ui线程，所以这里post一个msg出去 */
                IreaderApplication.getInstance().getHandler().post(new HttpErrorNotifier(this));
                break;

            case 7:
                // The freshly downloaded list is read from the temp path and the existing cache
                // from the chapter-list path; both are parsed before the version check may delete
                // the cache file.
                ChapterListLoader.ChapterListXmlHandler httpChapList = ChapterListLoader.parseChapListFile(owner, ChapterListLoader.getTempPath(owner));
                ChapterListLoader.ChapterListXmlHandler cacheChapList = ChapterListLoader.parseChapListFile(owner, ChapterListLoader.getChapListPath(owner));
                // When the server version is higher, this becomes null, so saveMergedList and
                // deliverUpdate both see no cached list.
                cacheChapList = deleteInvalidVersionCache(httpChapList, cacheChapList);
                ChapterListLoader.saveMergedList(owner, httpChapList, cacheChapList);
                ChapterListLoader.deliverUpdate(owner, httpChapList, cacheChapList);
                return;

            default:
                break;
        }
    }

    /**
     * 服务器返回的版本号如果比本地版本号大，强制删除本地缓存
     *
     * @param httpChapList  服务器xml
     * @param cacheChapList 本地xml
     * @return 删除后为null，否则为cacheChapList
     */
    private ChapterListLoader.ChapterListXmlHandler deleteInvalidVersionCache(ChapterListLoader.ChapterListXmlHandler httpChapList, ChapterListLoader.ChapterListXmlHandler cacheChapList) {
        // For example, server version 3 against cache version 2 deletes the file, while equal
        // versions keep it. Any Throwable from reading versions or deleting is swallowed, and the
        // cache list is returned as it came in.
        try {
            int httpVer = ChapterListLoader.ChapterListXmlHandler.getVersionCode(httpChapList);
            int cacheVer = ChapterListLoader.ChapterListXmlHandler.getVersionCode(cacheChapList);
            if (httpVer > cacheVer) {
                FILE.delete(ChapterListLoader.getChapListPath(owner));
                cacheChapList = null;
            }
        } catch (Throwable e) {
        }
        return cacheChapList;
    }
}
