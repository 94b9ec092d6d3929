/*
 * Receives the result of a chapter-pack purchase request and routes it. The progress dialog is
 * closed first, and a failure shows a toast. On success the fee info is either posted as an app
 * message or, for any other action value, handed together with the stored catalog and callbacks to
 * ChapterOrderDispatcher.forwardChapPackTask.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;

/**
 * 连载章节包购买结果回调
 */
public class ChapterPackPurchaseCallback implements ResultCallback23 {

    /**
     * 章节订购调度器
     */
    public final ChapterOrderDispatcher chapterPackManager;

    /**
     * 行为
     */
    public final int action;

    /**
     * 连载目录
     */
    public final BookCatalog catalog;

    /**
     * 购买回调
     */
    public final ResultCallback23 callback;

    /**
     * 下载回调
     */
    public final ChapPackDownloadTask.ProgressListener feeCallback;

    /**
     * 构造一个章节包购买回调
     *
     * @param chapterPackManager 章节订购调度器
     * @param action             行为
     * @param catalog            连载目录
     * @param callback           购买回调
     * @param feeCallback        下载回调
     */
    public ChapterPackPurchaseCallback(ChapterOrderDispatcher chapterPackManager, int action,
                                BookCatalog catalog,
                                ResultCallback23 callback, ChapPackDownloadTask.ProgressListener feeCallback) {
        this.chapterPackManager = chapterPackManager;
        this.action = action;
        this.catalog = catalog;
        this.callback = callback;
        this.feeCallback = feeCallback;
    }

    /**
     * 购买结果回调
     *
     * @param source  回调源
     * @param success 是否返回正常
     * @param obj     返回数据
     */
    @Override
    public void onResult(ObservableNotifier source, boolean success, Object obj) {
        // Called before branching, so the dialog is dismissed whether the request succeeded or
        // failed.
        APP.hideProgressDialog();
        if (success) {
            // On success obj must be a ChapPackFeeInfo; any other type throws ClassCastException
            // here.
            ChapPackFeeInfo info = (ChapPackFeeInfo) obj;
            // Action 1 stops after posting the message; every other value, for example 2,
            // continues into the dispatcher with that same action passed along.
            if (action == 1) {
                APP.sendMessage(920018, info);
            } else {
                ChapterOrderDispatcher.forwardChapPackTask(
                        chapterPackManager,
                        catalog,
                        info,
                        action,
                        callback, feeCallback);
            }

        } else {
            APP.showToast(APP.getResources().getString(R.string.pack_accept_fail));
        }
    }

}
