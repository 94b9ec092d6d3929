package unnamed;

/**
 * @Description :下载进度监听器
 */
public class DownloadProgressListener implements ChapPackDownloadTask.ProgressListener {

    public final BookmarkDialogHost mPanel;

    public DownloadProgressListener(BookmarkDialogHost readCatalogNotePanel) {
        mPanel = readCatalogNotePanel;
    }

    @Override
    public void onEventProgress(ChapPackDownloadTask.DownloadProgress progress, boolean isFinished) {
        // Progress is dropped while the panel has no chapter window. currentIndex is the chapter
        // after the one that arrived, so the last one there is currentIndex - 1.
        if (null != mPanel.mList) {
            mPanel.mList.updateChapDownloadProgress(isFinished, progress.startIndex, progress.currentIndex - 1, progress.endIndex);
        }
    }
}
