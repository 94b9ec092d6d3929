/*
 * Handles the button events of the bookshelf backup-sync dialog footer. Events 11 and 13 trigger a
 * cloud restore; any other event may trigger a shelf resync instead. After that it records a click
 * statistic and clears the pending-sync flags. The four fields, fixed at construction, decide
 * which page the statistic names and how the restore behaves.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class BackupSyncFooterListener implements IDefaultFooterListener {

    public final BookshelfSyncManager bookshelfSync;
    public final String pageKey;
    public final boolean finishOnCancel;
    public final boolean isBookshelf;

    public BackupSyncFooterListener(BookshelfSyncManager bookshelfSync, String pageKey, boolean finishOnCancel, boolean isBookshelf) {
        this.bookshelfSync = bookshelfSync;
        this.pageKey = pageKey;
        this.finishOnCancel = finishOnCancel;
        this.isBookshelf = isBookshelf;
    }

    @Override
    public void onEvent(int event, Object msg) {
        boolean isEnd = false;
        ArrayMap<String, String> statParamMap = new ArrayMap<>();
        // Event 11 restores with mode 0 and is recorded as "hold", and event 13 restores with mode
        // 1 and is recorded as "empty". Event 12 only records "cancel", and any other event
        // records no cli_res_type at all.
        switch (event) {
            case 11:
                bookshelfSync.restoreFromCloud(pageKey, 0, finishOnCancel, isBookshelf);
                statParamMap.put("cli_res_type","hold");
                isEnd = true;
                break;
            case 13:
                bookshelfSync.restoreFromCloud(pageKey, 1, finishOnCancel, isBookshelf);
                statParamMap.put("cli_res_type","empty");
                isEnd = true;
                break;
            case 12:
                statParamMap.put("cli_res_type","cancel");
                break;
        }

        // no restore was chosen
        if (!isEnd) {
            // Every event other than 11 and 13 reaches this branch, so with finishOnCancel set, a
            // cancel still runs syncShelf(true).
            if (finishOnCancel) {
                bookshelfSync.syncShelf(true);
            }
        }
        statParamMap.put("page_type", isBookshelf ? "bookshelf-书架" : "backup_set-书籍备份设置页面");
        statParamMap.put("page_name", isBookshelf ? "书架" : "书籍备份设置页面");
        statParamMap.put("block_type", "window");
        statParamMap.put("block_name", "同步书籍备份弹窗1");
        BEvent.clickEvent(statParamMap,true,null);
        // Both flags are cleared on every event, whichever button produced it.
        bookshelfSync.cloudSyncPending = false;
        GlobalFieldRely.isShowShelfSync = false;
    }
}
