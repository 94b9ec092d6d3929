/*
 * Handles cancellation of a chapter download. The task keyed by the cancelled object is removed
 * through the shared BookDownloader. If the owner's current task has already written its file,
 * that chapter is still reported as downloaded, under a path name built from its index and id.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class ChapterCancelListener implements APP.CancelCallback {

    public final BookDownloader owner;

    public ChapterCancelListener(BookDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Object obj) {
        // The cast requires the key to be a String.
        BookDownloader.getInstance().cancelAndRemoveTask((String) obj);
        if (owner.downloadTask != null) {
            if (FILE.isExist(owner.downloadTask.getFilePath())) {
                int chapIndex = owner.downloadTask.getChapterIndex();
                String chapterName = PATH.getChapPathName(chapIndex, owner.downloadTask.getChapterId());
                owner.onChapterDownloaded(owner.downloadTask.getFilePath(), chapterName, chapIndex,
                        owner.downloadTask.getChapterId());
            }
        }
    }

}
