/*
 * Builds download tasks for the chapters of one cartoon and queues them in a single batch. run
 * reads the cartoon id from the presenter and the chapter list from the download book. It then
 * loads the cache entries for that id and checks each chapter against the task manager and the
 * cache.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

import java.util.ArrayList;
import java.util.List;

public class CartoonCacheTask implements Runnable {

    public final CartoonDownloadBook chapterSource;
    public final BatchDownloadPresenter loader;

    public CartoonCacheTask(BatchDownloadPresenter loader, CartoonDownloadBook chapterSource) {
        this.loader = loader;
        this.chapterSource = chapterSource;
    }

    @Override
    public void run() {
        String cartoonId = String.valueOf(BatchDownloadPresenter.getCartoonId(loader));
        List<CartoonChapter> chapters = chapterSource == null ? null : chapterSource.getChapters();
        int cartoonCount = chapters == null ? 0 : chapters.size();

        CartoonChapter cartoonChapter;
        ArrayList<PaintDownload.PaintTask> taskInfoList = new ArrayList<PaintDownload.PaintTask>();
        // Loaded once for this cartoon id, before any getEntry lookup in the loop.
        PaintCache.getInstance().load(cartoonId);
        for (int i = 0; i < cartoonCount; i++) {
            cartoonChapter = chapters.get(i);
            // A chapter is skipped when the task manager already holds a state for it.
            if (DownloadTaskManager.getInstance().containsState(cartoonId, cartoonChapter.chapterId)) {
                continue;
            }
            String uri = PaintCache.getInstance().getEntry(cartoonId, cartoonChapter.chapterId);
            // A chapter whose cached address is null or empty gets no task.
            if (TextUtils.isEmpty(uri)) {
                continue;
            }
            PaintDownload.PaintTask info = DownloadTaskManager.getInstance().createTaskInfo(
                    cartoonId, cartoonChapter.chapterId, "", uri);
            taskInfoList.add(info);
        }
        // Nothing is enqueued when every chapter was skipped or there were no chapters; a null
        // book or null chapter list counts as zero chapters.
        if (taskInfoList.size() > 0) {
            DownloadTaskManager.getInstance().enqueueTasks(cartoonId, taskInfoList, 2);
        }
    }
}
