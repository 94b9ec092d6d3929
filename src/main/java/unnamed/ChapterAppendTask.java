/*
 * Runnable that appends a downloaded chapter file to its book file through the native core and,
 * when the append fails, sends an open-book report through ReportUtil2.reportLimited with the book
 * id, paths and error details.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.tools.FILE;

public class ChapterAppendTask implements Runnable {
     public final ChapterDownloader.ChapterDownloadTask2 task;

     public ChapterAppendTask(ChapterDownloader.ChapterDownloadTask2 task) {
         this.task = task;
     }

     @Override
     public void run() {
         ZLError error = new ZLError();
         boolean success = core.appendChapFile(ChapterDownloader.ChapterDownloadTask2.bookPathOf(task), task.mDownloadInfo.filePath, ChapterDownloader.ChapterDownloadTask2.getBookId(task), error);

         // This check comes after the append, so the append has already run; a book path that
         // fails PathValidator only skips the report.
         if (!PathValidator.isValidPath(ChapterDownloader.ChapterDownloadTask2.bookPathOf(task))) {
             return;
         }

         // A failure with error code 205 is not reported.
         if (!success && error.code != 205) {
             ArrayMap<String,String> params = new ArrayMap<>();
             params.put("book_id", "" + ChapterDownloader.ChapterDownloadTask2.getBookId(task) );
             params.put("bookPath", ChapterDownloader.ChapterDownloadTask2.bookPathOf(task) );
             // Points at the ".error" copy of the chapter file when one exists, else at the
             // chapter file itself.
             params.put("chapPath", FILE.isExist(task.mDownloadInfo.filePath + ".error") ? (task.mDownloadInfo.filePath + ".error") : task.mDownloadInfo.filePath );
             params.put("scene_reason_code", "" + error.code );
             params.put("error_msg", "on ChapDownload_Block.onFinish::" + error.toString());
             params.put("scene_reason", "5");
             ReportUtil2.reportLimited(OpenBookReport.OpenBookEvent.OPEN_BOOK, params);
         }
     }
}
