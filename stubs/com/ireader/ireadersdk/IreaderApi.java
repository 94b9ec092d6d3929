package com.ireader.ireadersdk;

/*
 * Stand-in for the iReader SDK's IreaderApi (the embedded reader's host API; not served): the
 * listener the host app sets to hear when the novel (bookstore) page is first shown.
 */
public final class IreaderApi {
    /** Hears that the novel page was shown. */
    public interface ShowListener {
        void onNovelShow();
    }

    private static volatile ShowListener sShowListener;

    private IreaderApi() {
    }

    public static void setShowListener(ShowListener listener) {
        sShowListener = listener;
    }

    public static ShowListener getShowListener() {
        return sShowListener;
    }

    public static void resetShowListener() {
        sShowListener = null;
    }
}
