package unnamed;

/**
 * Fetches the DRM tokens of a group of a chapter pack's chapters (ChapPackDownloadTask downloads
 * those chapters without DRM and adds one of these per ten chapters). The chapters' token tasks
 * (DrmTokenTask) run one after another; the range fails if any of them fails.
 */
public class ChapterRangeTask extends BaseDownloadTask implements ResultCallback23 {
    public final int bookId;
    /** Comma-separated chapter ids, e.g. "11,12,13". */
    public final String chapterIds;
    public final int[] chapters;
    public int next;
    public boolean allGood = true;
    public DrmTokenTask current;

    public ChapterRangeTask(int bookId, String chapterIds) {
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        String[] parts = chapterIds == null ? new String[0] : chapterIds.split(",");
        int[] ids = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                ids[n] = Integer.parseInt(part.trim());
                n++;
            } catch (NumberFormatException e) {
                // an empty or broken id is left out
            }
        }
        chapters = java.util.Arrays.copyOf(ids, n);
    }

    @Override
    public String getKey() {
        return "ChapterRangeTask_" + bookId + "_" + chapterIds;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public void start() {
        super.start();
        next = 0;
        allGood = true;
        startNextToken();
    }

    @Override
    public void cancel() {
        super.cancel();
        DrmTokenTask task = current;
        current = null;
        if (task != null) {
            task.clearObservers();
            task.cancel();
        }
    }

    public final void startNextToken() {
        if (getStatus() == STATUS_CANCELED) {
            return;
        }
        if (next >= chapters.length) {
            current = null;
            if (allGood) {
                onComplete();
            } else {
                onFailure("DrmTokenTask failed in " + chapterIds);
            }
            return;
        }
        DrmTokenTask task = new DrmTokenTask(bookId, chapters[next++], true);
        task.setCallback(this);
        current = task;
        task.start();
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean result, Object data) {
        if (notifier != current) {
            return;
        }
        allGood &= result;
        startNextToken();
    }
}
