package unnamed;

import com.torbedor.iReader.ui.window.WindowUIChapList;

/**
 * The bottom button of the catalog window: on the chapter tab it downloads the chapters after the
 * current one, on the idea tab it exports the notes.
 */
public class ChapListBottomClickListener implements IndexCallback {

    public final BookmarkDialogHost host;

    public ChapListBottomClickListener(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int index) {
        if (index == WindowUIChapList.TAB_CHAP) {
            host.downloadChapters();
        } else if (index == WindowUIChapList.TAB_IDEA) {
            host.exportNotes();
        }
    }
}
