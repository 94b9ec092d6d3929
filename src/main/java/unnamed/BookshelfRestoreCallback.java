/*
 * Handles the HTTP result of a bookshelf restore. Event type 6 takes the success path: the
 * response bytes are decoded, turned into JSON text and parsed into shelf items. The items are
 * filtered with restoreMode, saved, and the shelf is reloaded; a success toast and a statistics
 * event follow, and optionally another sync. Type 0, and any exception on the success path, shows
 * a failure toast and hides the progress dialog. Other types are ignored, and so is every event
 * while the owner is downloading.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.List;

/**
 * <p>
 *     On Restore of bookshelf Finish
 * </p>
 */
public class BookshelfRestoreCallback implements com.torbedor.net.HttpEventListener {
    public final BookshelfSyncManager owner;
    public final int restoreMode;

    /**
     * Selects between the bookshelf-only and the general toast texts.
     */
    public final boolean bookshelfOnly;
    /**
     * Taken from doSync; when true, a successful restore is followed by syncShelf(true).
     */
    public final boolean resetOnFinish;

    public BookshelfRestoreCallback(BookshelfSyncManager manager, int restoreMode, boolean bookshelfOnly, boolean doSync) {
        this.owner = manager;
        this.restoreMode = restoreMode;
        this.bookshelfOnly = bookshelfOnly;
        this.resetOnFinish = doSync;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest request, int type, Object obj) {
        // While downloading, the event is dropped without a toast or hiding the progress dialog.
        if (owner.downloading) {
            return;
        }

        if (type == 6) {
            try {
                // A payload that is not a byte array throws ClassCastException, which the catch
                // below reports as a failure.
                byte[] decrypted = CryptoUtils.decode((byte[]) obj);
                String jsonString = Util.encrypt(new String(decrypted, "UTF-8"));
                List<BookshelfSyncManager.ShelfItem> shelfItems = owner.filterShelfItems(
                            JSON.parseArray(jsonString, BookshelfSyncManager.ShelfItem.class),
                            restoreMode);
                // Saved before the reload so that the reload sees the restored items.
                owner.shelfStore.saveShelf(shelfItems);

                // reload bookshelf
                owner.reloadShelfData();

                APP.hideProgressDialog();

                APP.showToast(bookshelfOnly ? R.string.bookshelf_sync_restore_success_tip2 : R.string.bookshelf_sync_restore_success);

                // Message 10112 is sent to the base fragment's handler only while the owner is
                // syncing.
                if (owner.syncing) {
                    APP.getBaseFragment().getHandler().sendEmptyMessage(10112);
                }

                // statistics
                ArrayMap<String, String> click = new ArrayMap<>();
                click.put("page_type", "recovery");
                click.put("cli_res_type", "recovery");
                click.put("status", "finish");
                BEvent.clickEvent(click, true, null);

                // restore finish, sync bookshelf
                if (resetOnFinish) {
                    owner.syncShelf(true);
                }

            } catch (Exception e) {
                // Any exception here, even one thrown after the shelf was saved, shows the failure
                // toast.
                LOG.E("log", e.getMessage());
                APP.showToast(bookshelfOnly ? R.string.bookshelf_sync_restore_bookshelf_fail : R.string.bookshelf_sync_restore_fail);
                APP.hideProgressDialog();
            }
        } else if (type == 0) {
            APP.showToast(bookshelfOnly ? R.string.bookshelf_sync_restore_bookshelf_fail : R.string.bookshelf_sync_restore_fail);
            APP.hideProgressDialog();
        }
    }
}
