/*
 * Wraps an EditableList of reading-history entries together with a Context. History saves and
 * lookups map onto the list's check-state methods. Opening the reader hands the document id,
 * relation and volume order to ComicNavigator.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

public class ComicHistoryManager {
    public EditableList<ComicReadingHistory> historyStore;
    public Context context;

    public ComicHistoryManager(Context context, EditableList<ComicReadingHistory> historyStore) {
        this.context = context;
        this.historyStore = historyStore;
    }

    public void openComicReader(String docId, String docRel, int volumeOrder) {
        ComicNavigator.openAlbumByDocId(context, docId, docRel, true, volumeOrder, false);
    }

    public void saveHistory(ComicReadingHistory history, boolean isUpdateInfo) {
        // Saving means marking the entry through setItemChecked, with isUpdateInfo passed as the
        // checked flag.
        historyStore.setItemChecked(history, isUpdateInfo);
    }

    public boolean hasReadingHistory() {
        // Reports history as present only when the list says every item is selected.
        return historyStore.isAllSelected();
    }

    public boolean containsHistory(ComicReadingHistory history) {
        return historyStore.isItemChecked(history);
    }
}
