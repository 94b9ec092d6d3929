package unnamed;

import android.util.SparseArray;

import com.torbedor.iReader.idea.bean.ParagraphMark;

/**
 * Keeps the paragraph marks (the idea data of a highlighted paragraph) of the open books by
 * paragraph id, so that a new highlight in a paragraph that the layout core reports as already
 * marked takes over that paragraph's mark.
 */
public class ParagraphMarkManager {
    public static volatile ParagraphMarkManager instance;

    public final SparseArray<ParagraphMark> marks = new SparseArray<>();

    public static ParagraphMarkManager getInstance() {
        if (instance == null) {
            synchronized (ParagraphMarkManager.class) {
                if (instance == null) {
                    instance = new ParagraphMarkManager();
                }
            }
        }
        return instance;
    }

    /** The mark saved for this paragraph, or null. */
    public synchronized ParagraphMark getParagraphMark(int paragraphId) {
        return marks.get(paragraphId);
    }

    /** Saves (or replaces) the mark of its paragraph; null is ignored. */
    public synchronized void saveParagraphMark(ParagraphMark mark) {
        if (mark != null) {
            marks.put(mark.paragraphId, mark);
        }
    }
}
