package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The buttons of the restore dialog shown on an empty shelf (cancel / restore): restore takes
 * the whole cloud backup (mode 1); either way the choice is reported and the pending sync ends.
 */
public class RestoreLocalEmptyCallback implements IDefaultFooterListener {

    public final BookshelfSyncManager manager;
    public final String backupId;
    public final boolean loadedFromFile;
    public final boolean conflictMode;

    public RestoreLocalEmptyCallback(BookshelfSyncManager manager, String backupId, boolean loadedFromFile,
                                     boolean conflictMode) {
        this.manager = manager;
        this.backupId = backupId;
        this.loadedFromFile = loadedFromFile;
        this.conflictMode = conflictMode;
    }

    @Override
    public void onEvent(int event, Object msg) {
        ArrayMap<String, String> statParamMap = new ArrayMap<>();
        if (event == 11) {
            manager.restoreFromCloud(backupId, 1, loadedFromFile, conflictMode);
            statParamMap.put("cli_res_type", "recovery");
        } else {
            statParamMap.put("cli_res_type", "cancel");
        }
        statParamMap.put("page_type", conflictMode ? "bookshelf-书架" : "backup_set-书籍备份设置页面");
        statParamMap.put("page_name", conflictMode ? "书架" : "书籍备份设置页面");
        statParamMap.put("block_type", "window");
        statParamMap.put("block_name", "同步书籍备份弹窗2");
        BEvent.clickEvent(statParamMap, true, null);
        manager.cloudSyncPending = false;
        GlobalFieldRely.isShowShelfSync = false;
    }
}
