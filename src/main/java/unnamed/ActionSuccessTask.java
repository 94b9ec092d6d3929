/*
 * Delivers one successful chapter action to the order stored under key in the controller. It first
 * starts the controller's next queued order, then checks the order, copies the order's book and
 * chapter data plus the constructor values into a ChapterPlayInfo, and hands it on in a fixed
 * order: the order callback, the voice player, the controller, and the optional extra callback. It
 * then records the book id as true in the bookstore preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.voice.media.VoicePlayer;

public class ActionSuccessTask implements Runnable {

    public final ClubFeeHelper controller;
    public final String key;
    public final String sourceName;
    public final String sourceType;
    public final boolean local;
    public final String extra;
    public final boolean silent;
    public final int position;
    public final int count;
    public final Runnable callback;

    public ActionSuccessTask(ClubFeeHelper controller, String key, String sourceName, String sourceType, boolean local, String extra, boolean silent, int position, int count, Runnable callback) {
        this.controller = controller;
        this.key = key;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.local = local;
        this.extra = extra;
        this.silent = silent;
        this.position = position;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        DownloadTask4 order = controller.orders.get(key);
        // The next order is started before any check below, so the queue advances even when this
        // result is dropped.
        controller.startNextOrder();
        // Only proceeds when isInvalid reports true for this order; otherwise the result is
        // discarded.
        if (!controller.isInvalid(order)) {
            return;
        }
        if (order == null || order.callback == null) {
            return;
        }
        ChapterPlayInfo info = new ChapterPlayInfo();
        info.bookId = order.bookId;
        info.chapterIds = order.chapterIds;
        info.retryCount = order.retryCount;
        info.mediaUrl = sourceName;
        info.token = sourceType;
        info.isBuy = local;
        info.type = extra;
        info.isCacheAsset = silent;
        info.status = position;
        info.progress = count;
        order.callback.onActionSuccess(info);
        // Callbacks of type ClubFeeFilter skip the voice player notification; all others tell it
        // the book was downloaded.
        if (!(order.callback instanceof ClubFeeFilter)) {
            VoicePlayer.getInstance().onBookDownloaded(info.bookId);
        }
        controller.notifySuccess(info);
        if (callback != null) {
            callback.run();
        }
        SharedPreferences.Editor edit = IreaderApplication.getInstance()
                .getSharedPreferences("com.torbedor.iReader.bookstore.SP", 0)
                .edit();
        // The key is the book id as a decimal string, and commit writes it synchronously before
        // run returns.
        edit.putBoolean(String.valueOf(info.bookId), true);
        edit.commit();
    }
}
