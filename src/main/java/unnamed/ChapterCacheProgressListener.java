/*
 * Refreshes chapter-list rows in the host's extension pager as chapter caching progresses.
 * onProgress scans only the ListView's currently attached row views and skips rows whose
 * ChapterHolder has no chapter item. The first row that has an item decides whether the list is
 * treated as serial EPUB.
 */
package unnamed;

import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem;
import com.torbedor.iReader.ui.window.WindowUIChapList;

public class ChapterCacheProgressListener implements WindowUIChapList.InvalidateChapCacheProgress {
    public final BookmarkDialogHost owner;

    public ChapterCacheProgressListener(BookmarkDialogHost host) {
        this.owner = host;
    }

    @Override
    public void onProgress(int chapterId) {
        ChapListAdapter.ChapterHolder holder;
        // -1: not determined yet, 1: serial epub chapters, 0: other chapters
        int serialState = -1;
        ListView mListview = (ListView) this.owner.mExtPager.findViewById(R.id.list_id);
        int childCount = mListview.getChildCount();
        for (int i = 0; i < childCount; i++) {
            holder = (ChapListAdapter.ChapterHolder) mListview.getChildAt(i).getTag();
            if (holder.chapterItem != null) {
                if (serialState == -1) {
                    serialState = holder.chapterItem instanceof SerialEpubChapterItem ? 1 : 0;
                }
                // Non-serial lists refresh every row that has an item. Serial ids are one below
                // chapterId, so for chapterId 5 only the row whose item id is 4 refreshes.
                if (serialState != 1) {
                    holder.refresh();
                } else if (holder.chapterItem.getId() + 1 == chapterId) {
                    holder.refresh();
                }
            }
        }
    }
}
