package unnamed;

import java.util.List;

/**
 * Hands the chapter ids that PageDataHttpListener parsed from the asset answer to the task's
 * listener, on the UI thread it is posted to.
 */
public class ResultRunnable implements Runnable {
    public final PageDataHttpListener owner;
    public final List<Integer> chapterIds;

    public ResultRunnable(PageDataHttpListener owner, List<Integer> chapterIds) {
        this.owner = owner;
        this.chapterIds = chapterIds;
    }

    @Override
    public void run() {
        owner.callback.onActionSuccess(chapterIds);
    }
}
