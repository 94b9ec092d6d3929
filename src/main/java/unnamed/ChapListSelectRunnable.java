package unnamed;

import android.widget.ListView;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

/**
 * Posted once the chapter list is laid out: scrolls it to the current chapter.
 */
public class ChapListSelectRunnable implements Runnable {

    public final BookmarkDialogHost host;
    public final ListView listView;
    public final ChapterItem current;
    public final ArrayList<ChapterItem> chapters;

    public ChapListSelectRunnable(BookmarkDialogHost host, ListView listView, ChapterItem current,
            ArrayList<ChapterItem> chapters) {
        this.host = host;
        this.listView = listView;
        this.current = current;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        listView.setSelection(host.findChapterIndex(current, chapters));
    }
}
