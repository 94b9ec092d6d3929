package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

/**
 * Reacts to the chapter-pack info request. Success leads to a chapter download. A failed request,
 * an empty body, a rejected response or any exception leads to the same cleanup: remove the cached
 * book, then report the failure (onFailed).
 */
public class ChapPackDownloadCallback implements ResultCallback23 {


    public final ChapPackDownloadTask downloader;

    public ChapPackDownloadCallback(ChapPackDownloadTask downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onResult(ObservableNotifier observableNotifier, boolean result, Object objParam) {
        if (result) {
            if (!StringUtils2.isEmpty((String) objParam)) {
                try {
                    ChapPackDownloadInfo downloadInfo = JSON.parseObject((String) objParam, ChapPackDownloadInfo.class);
                    // Continues when code is 0, or when the response carries a non-empty chapter
                    // list.
                    if (downloadInfo.code == 0 || (downloadInfo != null && downloadInfo.downloadInfos != null && downloadInfo.downloadInfos.chapDownInfoList != null && !downloadInfo.downloadInfos.chapDownInfoList.isEmpty())) {
                        // 如果接口返回值没有问题，则常规下载。
                        downloader.currentIndex = downloadInfo.downloadInfos.end;
                        downloader.queueChapters(downloadInfo.downloadInfos.chapDownInfoList, downloadInfo.downloadInfos.bookId);
                    } else {
                        downloader.removeCachedBook();
                        downloader.onFailed();
                    }
                } catch (Exception e) {
                    // A parse or download exception is handled like a failed request, after the
                    // cached book is removed and the error is logged.
                    downloader.removeCachedBook();
                    LOG.e(e);
                    downloader.onFailed();
                }
            } else {
                // A null or empty body counts as a failure.
                downloader.removeCachedBook();
                downloader.onFailed();
            }
        } else {
            downloader.removeCachedBook();
            downloader.onFailed();
        }
    }
}
