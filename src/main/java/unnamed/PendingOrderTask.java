package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

/**
 * Finishes a pending chapter order (SpecialBookDownloader's "order" read order, which recorded the
 * book file and chapter): run as the front task behind its progress dialog, it clears the pending
 * state and opens the ordered chapter of the book, its chapters coming on demand. Without the book
 * file there is nothing to open and the task fails.
 */
public class PendingOrderTask extends BaseDownloadTask {
    public final SpecialBookDownloader owner;
    public final String filePath;
    public final int chapterId;

    public PendingOrderTask(SpecialBookDownloader owner) {
        this.owner = owner;
        this.filePath = owner.pendingFilePath;
        this.chapterId = owner.pendingChapterId;
    }

    @Override
    public String getKey() {
        return "PendingOrderTask_" + filePath;
    }

    @Override
    public void start() {
        super.start();
        APP.hideProgressDialog();
        owner.reset();
        if (filePath != null && FILE.isExist(filePath)) {
            ChapterDownloadQueue.sendOpenChapterMessage(filePath, chapterId, true);
            onComplete();
        } else {
            onFailed();
        }
    }
}
