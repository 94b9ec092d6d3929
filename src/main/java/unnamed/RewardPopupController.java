package unnamed;

import android.content.Context;

/**
 * The reward popups of the reading pages, under the name their callers use: AccountChecker does
 * the work (reading timer, shared, commented and watched-video rewards of the love-reward or
 * firecracker campaign). A controller made without a page gets it later through setContext.
 */
public class RewardPopupController extends AccountChecker {

    public RewardPopupController(Context context) {
        super(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The reader reached the end of the document: its reading reward (AccountChecker's type 1 request). */
    public void onReadFinished(String docId) {
        tryShowFirecrackerReward(docId);
    }

    /** After a comment: the comment reward (AccountChecker's type 4 request); true if asked for. */
    public boolean showIfNeeded() {
        return tryShowIdleReward();
    }
}
