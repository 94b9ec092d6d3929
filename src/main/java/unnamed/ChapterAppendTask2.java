/*
 * Appends a downloaded chapter file to its book through the native core, then flushes the download
 * helper. When the append fails for a chapter book, it sends a rate-limited open-book failure
 * report.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.tools.FILE;

public class ChapterAppendTask2 implements Runnable {
    public final CompletionListener host;

    public ChapterAppendTask2(CompletionListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Out-parameter that appendChapFile fills with the error details when the append fails.
        ZLError err = new ZLError();

        boolean bRet = core.appendChapFile(DownloadTasks.ChapterDownloadTask2.getBookPath(host.callback),
                host.callback.mDownloadInfo.filePath, DownloadTasks.ChapterDownloadTask2.getBookId(host.callback), err);
        // The flush runs whether or not the append succeeded.
        DownloadTasks.ChapterDownloadTask2.getDownloadHelper(host.callback).flush();

        // Reports only for chapter books, only when the append failed, and never for error code
        // 205.
        if (BookTypeUtil.isChapterBook(DownloadTasks.ChapterDownloadTask2.getBookPath(host.callback)) && !bRet && err.code != 205) {
            ArrayMap<String, String> temp_map = new ArrayMap<>();
            temp_map.put("book_id", "" + DownloadTasks.ChapterDownloadTask2.getBookId(host.callback));
            temp_map.put("bookPath", DownloadTasks.ChapterDownloadTask2.getBookPath(host.callback));
            String chapPath = host.callback.mDownloadInfo.filePath;
            // When a ".error" sibling of the chapter file exists, that path is reported instead of
            // the plain one.
            if(FILE.isExist(chapPath + ".error")) {
                chapPath = chapPath + ".error";
            }
            temp_map.put("chapPath", chapPath);
            temp_map.put("scene_reason_code", "" + err.code);
            String detailInfo = "on ChapDownload_Block.headerDownload::" + err.toString();
            temp_map.put("error_msg", detailInfo);
            temp_map.put("scene_reason", "5");
            ReportUtil2.reportLimited( OpenBookReport.OpenBookEvent.OPEN_BOOK, temp_map);
        }
    }
}
