package unnamed;

/**
 * @Description :下载进度监听器
 */
public class DownloadProgressListener implements ChapPackDownloadTask.ProgressListener {

    public final ReadCatalogNotePanel mPanel;

    public DownloadProgressListener(ReadCatalogNotePanel readCatalogNotePanel) {
        mPanel = readCatalogNotePanel;
    }

    @Override
    public void onEventProgress(ChapPackDownloadTask.DownloadProgress progress, boolean isFinished) {
        // Progress is dropped while the panel has no chapter list dictator.
        if (null != mPanel.mChapterListDictator) {
            // The total is passed minus one: a pack of 10 chapters is reported as 9.
            mPanel.mChapterListDictator.updateChapDownloadProgress(isFinished, progress.chapPackId, progress.completedChapNum, progress.totalChapNum - 1);
        }
    }
}
