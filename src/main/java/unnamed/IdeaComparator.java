package unnamed;

import com.torbedor.iReader.idea.bean.NoteRemarkItem;

import java.util.Comparator;

/**
 * Orders a book's paragraph notes by where they stand: by chapter, then by the position in the
 * chapter (percent, then the start position text, as BookHighLightComparator compares it).
 */
public final class IdeaComparator implements Comparator<NoteRemarkItem> {
    @Override
    public int compare(NoteRemarkItem a, NoteRemarkItem b) {
        if (a.chapterId != b.chapterId) {
            return a.chapterId < b.chapterId ? -1 : 1;
        }
        int byPercent = Double.compare(a.percent, b.percent);
        if (byPercent != 0) {
            return byPercent;
        }
        return String.valueOf(a.positionS).compareTo(String.valueOf(b.positionS));
    }
}
