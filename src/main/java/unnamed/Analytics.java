package unnamed;

import com.torbedor.iReader.tools.LOG;

/**
 * The reader's trace log of the fee and playback steps (for example "onLoadFeeTasker",
 * "onFeeSuccess"): each step goes to the debug log under one tag, so a purchase or a play can be
 * followed step by step.
 */
public class Analytics {

    public static final String TAG = "ReaderTrace";

    public static void log(String step) {
        LOG.I(TAG, step);
    }
}
