/*
 * Turns a chapter download result into an app message: message 90073 with the chapter id on
 * success, or message 90072 with the book id and chapter id on failure.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class ChapterMessageListener implements ResultCallback23 {
    public final ChapDownloadTask chapterController;

    public ChapterMessageListener(ChapDownloadTask chapterDownloadTask) {
        this.chapterController = chapterDownloadTask;
    }

    // 根据章节下载结果发送成功或失败消息
    @Override
    public void onResult(ObservableNotifier notifier, boolean downSuc, Object obj) {
        // Only downSuc decides the message; notifier and obj are not read.
        if (downSuc) {
            // Both ids come from the download info of the wrapped ChapDownloadTask.
            APP.sendMessage(90073, Integer.valueOf(ChapDownloadTask.getDownloadInfo(this.chapterController).chapterId));
        } else {
            APP.sendMessage(90072, ChapDownloadTask.getDownloadInfo(this.chapterController).bookId, ChapDownloadTask.getDownloadInfo(this.chapterController).chapterId);
        }
    }

}
