package unnamed;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import com.torbedor.iReader.read.Book.BookMark;

/**
 * Posted after the bookmark list is set up: reads the book's bookmarks anew (a mark may have been
 * added while the window was built), puts them in order and shows them.
 */
public class MarkListRefreshRunnable implements Runnable {

    public final BookmarkDialogHost host;
    public final ListView listView;

    public MarkListRefreshRunnable(BookmarkDialogHost host, ListView listView) {
        this.host = host;
        this.listView = listView;
    }

    @Override
    public void run() {
        if (host.mBook == null || host.mMarkListAdapter == null || listView.getAdapter() != host.mMarkListAdapter) {
            return;
        }
        ArrayList<BookMark> marks = host.mBook.getBookMarks();
        if (marks == null) {
            return;
        }
        Collections.sort(marks, CloudBookUtils.bookMarkComparator());
        host.mMarkListAdapter.setItems(marks);
        host.mMarkListAdapter.notifyDataSetChanged();
        host.updateEmptyView(host.mMarkListAdapter, host.mListPager);
    }
}
